/*
 * Renders a portal window toggle button as an HTML anchor wrapped around an image. _jspService
 * runs a BeginRender tag, and its body reads the ToggleButtonPresentationContext from the request.
 * That body writes the anchor's id, class and style, an href from a ToggleButtonURLTag, and an img
 * with a resolved image URL plus alt, title and longdesc attributes; an EndRender tag then writes
 * the closing anchor. Each tag is built per request, given the shared PageContext and its parent,
 * run through doStartTag and doEndTag, then pre-destroyed and released. activeTag follows the tag
 * in progress so that a failure releases it and its ancestors, and the markup text is held as
 * UTF-8 bytes encoded once at class load.
 */
package jsp_servlet._framework._skeletons._wliconsole;

import com.bea.netuix.servlets.controls.window.ToggleButtonPresentationContext;
import com.bea.netuix.servlets.jsp.taglib.BeginRender;
import com.bea.netuix.servlets.jsp.taglib.EndRender;
import com.bea.netuix.servlets.jsp.taglib.ResourceURLTag;
import com.bea.netuix.servlets.jsp.taglib.ToggleButtonURLTag;
import com.bea.netuix.servlets.jsp.taglib.WriteAttribute;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;

import weblogic.jsp.internal.jsp.JspFunctionMapper;
import weblogic.jsp.internal.jsp.utils.JspRuntimeUtils;
import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.DependencyInjectionHelper;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;

public final class __togglebutton extends JspBase implements StaleIndicator {


	public __togglebutton()
	{
	}

	// Releases the given tag and every ancestor above it.
	private static	void _releaseTags(PageContext pageContext, JspTag t) {
		// Walks up the parent chain until a tag has no parent, and each tag gets its pre-destroy
		// callback before anything else.
		for(;t != null;) {
			DependencyInjectionHelper.preDestroy(pageContext, t);
			if (t instanceof Tag) {
				Tag t2 = (Tag) t;
				// The parent is read before release() so the walk does not depend on whatever
				// state release leaves in the tag.
				t = ((Tag)t).getParent();
				// An exception from one release is swallowed so the remaining ancestors are still
				// released.
				try {
					t2.release();
				} catch (Exception e) {
				}
			} else {
				// Anything that is not a classic Tag is treated as a SimpleTag, which has no
				// release method, so only its parent is followed.
				SimpleTag st = (SimpleTag) t;
				t = st.getParent();
			}
		}
	}

    public boolean _isStale() {
		// The servlet context must be a StaleChecker; the static method does the actual check so
		// it can run without an instance.
		boolean _stale = _staticIsStale((StaleChecker)getServletConfig().getServletContext());
		return _stale;
	}

	public static boolean _staticIsStale(StaleChecker sci) {
		// Reports stale when the container finds the JSP resource at this path changed against the
		// recorded modification time and the other values passed with it.
		if (sci.isResourceStale("/framework/skeletons/wliconsole/togglebutton.jsp",
			1354205237000L, "10.3.6.0", "PST8PDT")) {
			return true;
		}

		return false;
	}
	/**
	 * Cleared by toBytes when UTF-8 encoding fails. It is declared before the byte fields, so its
	 * initializer runs first and a failure is not reset to true afterwards.
	 */
	private static boolean encodedBytesOk = true;

	private static final String originalEncoding = "UTF-8".intern();

	private static final String openAnchorText = "<a ";
	/**
	 * Encodes a markup fragment once at class load. On an unsupported encoding it returns null and
	 * records the failure, which _jspService passes on to the writer.
	 */
	private static byte[] toBytes(String block)
	{
		try 
		{
			return block.getBytes(originalEncoding);
		} 
		catch (UnsupportedEncodingException u) 
		{
			encodedBytesOk = false;
			return null;
		}
	}
	/**
	 * Each fragment is kept as text and as pre-encoded bytes, and both forms are handed to
	 * ByteWriter.write together.
	 */
	private static final byte[] openAnchorBytes = toBytes(openAnchorText);
	private static final String newlineText = "\n";
	private static final byte[] newlineBytes = toBytes(newlineText);
	private static final String hrefStartText = "href=\"";
	private static final byte[] hrefStartBytes = toBytes(hrefStartText);
	/**
	 * Closes the href value and the anchor start tag, then opens the img src value.
	 */
	private static final String imgSrcStartText = "\"><img src=\"";
	private static final byte[] imgSrcStartBytes = toBytes(imgSrcStartText);
	/**
	 * Closes the src value, and the img attributes that follow go on a new line.
	 */
	private static final String imgAttributesEndText = "\"\n";
	private static final byte[] imgAttributesEndBytes = toBytes(imgAttributesEndText);
	private static final String imgEndText = "/>";
	private static final byte[] imgEndBytes = toBytes(imgEndText);
	private static final String anchorEndText = "</a>";
	private static final byte[] anchorEndBytes = toBytes(anchorEndText);

	private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();

	public void _jspService(HttpServletRequest request, HttpServletResponse response)
					throws ServletException, IOException
	{
		ServletConfig config = getServletConfig();
		config.getServletContext();
		Object page = this;
		JspTag activeTag = null;
		// Page context with no error page URL, no session, an 8192-byte buffer and auto flush.
		PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, false, 8192, true);
		response.setHeader("Content-Type","text/html; charset=UTF-8");
		JspWriter out = pageContext.getOut();
		// The page writer must be a ByteWriter so the pre-encoded fragments can be written; the
		// init encoding call tells it whether those bytes were produced.
		ByteWriter byteWriter = (ByteWriter)out;
		byteWriter.setInitCharacterEncoding(originalEncoding, encodedBytesOk);



		// Kept so the error path can pop any pushed body writers back to this one.
		JspWriter originalOut = out;
        try
		{

				BeginRender beginRenderTag = null;
				int beginRenderResult = Tag.SKIP_BODY;

					if (beginRenderTag == null)
					{
						
						beginRenderTag = new BeginRender();
						DependencyInjectionHelper.inject(pageContext, beginRenderTag);
					}
					beginRenderTag.setPageContext(pageContext);
					beginRenderTag.setParent(null);
					// activeTag names the innermost tag still open, and the catch block releases
					// from it upward.
					activeTag = beginRenderTag;
				
					beginRenderResult = beginRenderTag.doStartTag();
					// The body runs only when BeginRender asks for it; buffered evaluation is
					// refused because the tag is not a BodyTag.
					if (beginRenderResult != Tag.SKIP_BODY)
					{
						if (beginRenderResult == BodyTag.EVAL_BODY_BUFFERED)
						{
							throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.BeginRender does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
						}
						do
						{

								// The button's presentation data comes from the request, and every
								// attribute written below reads from this object.
								ToggleButtonPresentationContext button = ToggleButtonPresentationContext.getToggleButtonPresentationContext(request);
							String buttonClass = button.getPresentationClass();

							// Resolves the rollover image URL into the "rolloverImgSrc" attribute.
								ResourceURLTag rolloverUrlTag = null;
								int rolloverUrlResult = Tag.SKIP_BODY;

									if (rolloverUrlTag == null)
									{
										
										rolloverUrlTag = new ResourceURLTag();
										DependencyInjectionHelper.inject(pageContext, rolloverUrlTag);
									}
									rolloverUrlTag.setPageContext(pageContext);
									rolloverUrlTag.setParent(beginRenderTag);
								// The resolved URL is published under the page attribute name
								// rolloverImgSrc instead of going to the output.
								rolloverUrlTag.setVar((java.lang.String)JspRuntimeUtils.convertType("rolloverImgSrc", java.lang.String.class, "var"));
							rolloverUrlTag.setPath(button.getRolloverImageSrc());
				
								java.lang.String rolloverImgSrc = null;
						
								activeTag = rolloverUrlTag;
								rolloverUrlResult = rolloverUrlTag.doStartTag();

								// findAttribute searches page, request, session and application
								// scope. The value is read again after doEndTag in case the tag
								// sets it only when it ends.
								rolloverImgSrc = (java.lang.String)pageContext.findAttribute("rolloverImgSrc"); 
								
								if (rolloverUrlResult != Tag.SKIP_BODY)
								{
									
					rolloverImgSrc = (java.lang.String)pageContext.findAttribute("rolloverImgSrc");
								}
					// SKIP_PAGE ends the whole request: the tag and its ancestors are released and
					// nothing more is written, including the closing anchor.
					if (rolloverUrlTag.doEndTag() == Tag.SKIP_PAGE)
					{
						activeTag = null;
						_releaseTags(pageContext,rolloverUrlTag);
						return;
					}
					// The parent, BeginRender, becomes the open tag again before this tag is
					// destroyed and released.
					activeTag = rolloverUrlTag.getParent();

					DependencyInjectionHelper.preDestroy(pageContext, rolloverUrlTag);
					rolloverUrlTag.release();
							
					rolloverImgSrc = (java.lang.String)pageContext.findAttribute("rolloverImgSrc");
					
							// From here the output is "<a ", then id, class and style, each
							// written by its own WriteAttribute tag and separated by newlines.
							byteWriter.write(openAnchorBytes, openAnchorText);
							
								WriteAttribute idAttributeTag = null;
								int idAttributeResult = Tag.SKIP_BODY;

									if (idAttributeTag == null)
									{
										
										idAttributeTag = new WriteAttribute();
										DependencyInjectionHelper.inject(pageContext, idAttributeTag);
									}
									idAttributeTag.setPageContext(pageContext);
									idAttributeTag.setParent(beginRenderTag);
								idAttributeTag.setName((java.lang.String)JspRuntimeUtils.convertType("id", java.lang.String.class, "name"));
							idAttributeTag.setValue(button.getPresentationId());
					
								activeTag = idAttributeTag;
								idAttributeResult = idAttributeTag.doStartTag();

								// SKIP_BODY and EVAL_BODY_BUFFERED are distinct values, so this
								// throws only when the tag requests a buffered body.
								if (idAttributeResult != Tag.SKIP_BODY && idAttributeResult == BodyTag.EVAL_BODY_BUFFERED)
								{
									throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
								}

					if (idAttributeTag.doEndTag() == Tag.SKIP_PAGE)
					{
						activeTag = null;
						_releaseTags(pageContext,idAttributeTag);
						return;
					}
					activeTag = idAttributeTag.getParent();

					DependencyInjectionHelper.preDestroy(pageContext, idAttributeTag);
					idAttributeTag.release();

							// Puts the next attribute on its own line of markup.
							byteWriter.write(newlineBytes, newlineText);
							
								WriteAttribute classAttributeTag = null;
								int classAttributeResult = Tag.SKIP_BODY;

									if (classAttributeTag == null)
									{
										
										classAttributeTag = new WriteAttribute();
										DependencyInjectionHelper.inject(pageContext, classAttributeTag);
									}
									classAttributeTag.setPageContext(pageContext);
									classAttributeTag.setParent(beginRenderTag);
								classAttributeTag.setName((java.lang.String)JspRuntimeUtils.convertType("class", java.lang.String.class, "name"));
							classAttributeTag.setValue(buttonClass);
								classAttributeTag.setDefaultValue((java.lang.String)JspRuntimeUtils.convertType("bea-portal-button", java.lang.String.class, "defaultValue"));
					
								activeTag = classAttributeTag;
								classAttributeResult = classAttributeTag.doStartTag();

								if (classAttributeResult != Tag.SKIP_BODY && classAttributeResult == BodyTag.EVAL_BODY_BUFFERED)
								{
									throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
								}

					if (classAttributeTag.doEndTag() == Tag.SKIP_PAGE)
					{
						activeTag = null;
						_releaseTags(pageContext,classAttributeTag);
						return;
					}
					activeTag = classAttributeTag.getParent();

					DependencyInjectionHelper.preDestroy(pageContext, classAttributeTag);
					classAttributeTag.release();

							byteWriter.write(newlineBytes, newlineText);
							
								WriteAttribute styleAttributeTag = null;
								int styleAttributeResult = Tag.SKIP_BODY;

									if (styleAttributeTag == null)
									{
										
										styleAttributeTag = new WriteAttribute();
										DependencyInjectionHelper.inject(pageContext, styleAttributeTag);
									}
									styleAttributeTag.setPageContext(pageContext);
									styleAttributeTag.setParent(beginRenderTag);
								styleAttributeTag.setName((java.lang.String)JspRuntimeUtils.convertType("style", java.lang.String.class, "name"));
							styleAttributeTag.setValue(button.getPresentationStyle());
					
								activeTag = styleAttributeTag;
								styleAttributeResult = styleAttributeTag.doStartTag();

								if (styleAttributeResult != Tag.SKIP_BODY && styleAttributeResult == BodyTag.EVAL_BODY_BUFFERED)
								{
									throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
								}

					if (styleAttributeTag.doEndTag() == Tag.SKIP_PAGE)
					{
						activeTag = null;
						_releaseTags(pageContext,styleAttributeTag);
						return;
					}
					activeTag = styleAttributeTag.getParent();

					DependencyInjectionHelper.preDestroy(pageContext, styleAttributeTag);
					styleAttributeTag.release();

							// The helper writes the href value between this opening quote and the
							// quote that starts imgSrcStartText. A true return means SKIP_PAGE was
							// hit and the tags are already released.
							byteWriter.write(hrefStartBytes, hrefStartText);
								if (writeToggleButtonUrl(request, response,pageContext,activeTag,beginRenderTag)) return;
							byteWriter.write(imgSrcStartBytes, imgSrcStartText);
							
								ResourceURLTag imageUrlTag = null;
								int imageUrlResult = Tag.SKIP_BODY;

									if (imageUrlTag == null)
									{
										
										imageUrlTag = new ResourceURLTag();
										DependencyInjectionHelper.inject(pageContext, imageUrlTag);
									}
									imageUrlTag.setPageContext(pageContext);
									imageUrlTag.setParent(beginRenderTag);
								// With no var set, the tag's output fills the src value opened
								// just before it.
								imageUrlTag.setPath(button.getImageSrc());
					
								activeTag = imageUrlTag;
								imageUrlResult = imageUrlTag.doStartTag();
					// The start result is not inspected; the tag goes straight to doEndTag with no
					// body.
					if (imageUrlTag.doEndTag() == Tag.SKIP_PAGE)
					{
						activeTag = null;
						_releaseTags(pageContext,imageUrlTag);
						return;
					}
					activeTag = imageUrlTag.getParent();

					DependencyInjectionHelper.preDestroy(pageContext, imageUrlTag);
					imageUrlTag.release();

							byteWriter.write(imgAttributesEndBytes, imgAttributesEndText);
							
								WriteAttribute altAttributeTag = null;
								int altAttributeResult = Tag.SKIP_BODY;

									if (altAttributeTag == null)
									{
										
										altAttributeTag = new WriteAttribute();
										DependencyInjectionHelper.inject(pageContext, altAttributeTag);
									}
									altAttributeTag.setPageContext(pageContext);
									altAttributeTag.setParent(beginRenderTag);
								altAttributeTag.setName((java.lang.String)JspRuntimeUtils.convertType("alt", java.lang.String.class, "name"));
							// alt and title both carry the button's alt text.
							altAttributeTag.setValue(button.getAltText());
					
								activeTag = altAttributeTag;
								altAttributeResult = altAttributeTag.doStartTag();

								if (altAttributeResult != Tag.SKIP_BODY && altAttributeResult == BodyTag.EVAL_BODY_BUFFERED)
								{
									throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
								}

					if (altAttributeTag.doEndTag() == Tag.SKIP_PAGE)
					{
						activeTag = null;
						_releaseTags(pageContext,altAttributeTag);
						return;
					}
					activeTag = altAttributeTag.getParent();

					DependencyInjectionHelper.preDestroy(pageContext, altAttributeTag);
					altAttributeTag.release();
							
								WriteAttribute titleAttributeTag = null;
								int titleAttributeResult = Tag.SKIP_BODY;

									if (titleAttributeTag == null)
									{
										
										titleAttributeTag = new WriteAttribute();
										DependencyInjectionHelper.inject(pageContext, titleAttributeTag);
									}
									titleAttributeTag.setPageContext(pageContext);
									titleAttributeTag.setParent(beginRenderTag);
								titleAttributeTag.setName((java.lang.String)JspRuntimeUtils.convertType("title", java.lang.String.class, "name"));
							titleAttributeTag.setValue(button.getAltText());
					
								activeTag = titleAttributeTag;
								titleAttributeResult = titleAttributeTag.doStartTag();

								if (titleAttributeResult != Tag.SKIP_BODY && titleAttributeResult == BodyTag.EVAL_BODY_BUFFERED)
								{
									throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
								}

					if (titleAttributeTag.doEndTag() == Tag.SKIP_PAGE)
					{
						activeTag = null;
						_releaseTags(pageContext,titleAttributeTag);
						return;
					}
					activeTag = titleAttributeTag.getParent();

					DependencyInjectionHelper.preDestroy(pageContext, titleAttributeTag);
					titleAttributeTag.release();
							
								WriteAttribute longdescAttributeTag = null;
								int longdescAttributeResult = Tag.SKIP_BODY;

									if (longdescAttributeTag == null)
									{
										
										longdescAttributeTag = new WriteAttribute();
										DependencyInjectionHelper.inject(pageContext, longdescAttributeTag);
									}
									longdescAttributeTag.setPageContext(pageContext);
									longdescAttributeTag.setParent(beginRenderTag);
								longdescAttributeTag.setName((java.lang.String)JspRuntimeUtils.convertType("longdesc", java.lang.String.class, "name"));
							// longdesc receives the rollover URL captured earlier, which is how
							// that URL reaches the markup.
							longdescAttributeTag.setValue(rolloverImgSrc);
					
								activeTag = longdescAttributeTag;
								longdescAttributeResult = longdescAttributeTag.doStartTag();

								if (longdescAttributeResult != Tag.SKIP_BODY && longdescAttributeResult == BodyTag.EVAL_BODY_BUFFERED)
								{
									throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
								}

					if (longdescAttributeTag.doEndTag() == Tag.SKIP_PAGE)
					{
						activeTag = null;
						_releaseTags(pageContext,longdescAttributeTag);
						return;
					}
					activeTag = longdescAttributeTag.getParent();

					DependencyInjectionHelper.preDestroy(pageContext, longdescAttributeTag);
					longdescAttributeTag.release();

							// "/>" ends the img, and the anchor stays open until EndRender.
							byteWriter.write(imgEndBytes, imgEndText);
						} while(beginRenderTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
					}
					// Once the body loop stops, BeginRender's end tag decides whether the page
					// continues.
					if (beginRenderTag.doEndTag() == Tag.SKIP_PAGE)
					{
						activeTag = null;
						_releaseTags(pageContext,beginRenderTag);
						return;
					}
					activeTag = beginRenderTag.getParent();

					DependencyInjectionHelper.preDestroy(pageContext, beginRenderTag);
					beginRenderTag.release();

				// EndRender runs as a top-level tag after BeginRender has been released; a true
				// return means the page was skipped.
				if (writeEndRender(request, response,pageContext,activeTag,null)) return;


		}
        catch (Throwable t)
        {
            // A SkipPageException simply ends the page. Any other failure unwinds nested body
            // writers, releases the open tag chain, then goes to the page's error handling.
            if (!(t instanceof SkipPageException )) {

					while (out != null && out != originalOut)
					{
						out = pageContext.popBody();
					}

					_releaseTags(pageContext, activeTag);

                pageContext.handlePageException(t);
            }
        }
    }

	/**
	 * Runs a ToggleButtonURLTag under the BeginRender tag to write the toggle URL into the href
	 * value. It returns true when the tag asks to skip the rest of the page, and false after a
	 * normal release.
	 */
	private boolean writeToggleButtonUrl(ServletRequest request, ServletResponse response,PageContext pageContext,JspTag activeTag,BeginRender parent) throws Throwable
	{

		JspTag currentTag = activeTag;

		JspWriter out = pageContext.getOut();
		ByteWriter byteWriter = (ByteWriter)out;
						
							ToggleButtonURLTag toggleUrlTag = null;
							int toggleUrlResult = Tag.SKIP_BODY;

								if (toggleUrlTag == null)
								{
									
									toggleUrlTag = new ToggleButtonURLTag();
									DependencyInjectionHelper.inject(pageContext, toggleUrlTag);
								}
								toggleUrlTag.setPageContext(pageContext);
								toggleUrlTag.setParent(parent);
				
							currentTag = toggleUrlTag;
							toggleUrlResult = toggleUrlTag.doStartTag();
				if (toggleUrlTag.doEndTag() == Tag.SKIP_PAGE)
				{
					currentTag = null;
					_releaseTags(pageContext,toggleUrlTag);
					return true;
				}
				currentTag = toggleUrlTag.getParent();

				DependencyInjectionHelper.preDestroy(pageContext, toggleUrlTag);
				toggleUrlTag.release();

		return false;
	}
	/**
	 * Runs the top-level EndRender tag, whose body writes the closing anchor once per iteration.
	 * It returns true when EndRender ends with SKIP_PAGE, and false after a normal release.
	 */
	private boolean writeEndRender(ServletRequest request, ServletResponse response,PageContext pageContext,JspTag activeTag,JspTag parent) throws Throwable
	{

		JspTag currentTag = activeTag;

		JspWriter out = pageContext.getOut();
		ByteWriter byteWriter = (ByteWriter)out;

						
							EndRender endRenderTag = null;
							int endRenderResult = Tag.SKIP_BODY;

								if (endRenderTag == null)
								{
									
									endRenderTag = new EndRender();
									DependencyInjectionHelper.inject(pageContext, endRenderTag);
								}
								endRenderTag.setPageContext(pageContext);
								endRenderTag.setParent(null);
								currentTag = endRenderTag;
								endRenderResult = endRenderTag.doStartTag();
								if (endRenderResult != Tag.SKIP_BODY)
								{
									if (endRenderResult == BodyTag.EVAL_BODY_BUFFERED)
									{
										throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.EndRender does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
									}
									do
									{

										// Closes the anchor opened inside the BeginRender body.
										byteWriter.write(anchorEndBytes, anchorEndText);
									} while(endRenderTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
								}
								if (endRenderTag.doEndTag() == Tag.SKIP_PAGE)
								{
									currentTag = null;
									_releaseTags(pageContext,endRenderTag);
									return true;
								}
								currentTag = endRenderTag.getParent();

								DependencyInjectionHelper.preDestroy(pageContext, endRenderTag);
								endRenderTag.release();

		return false;
	}
}
