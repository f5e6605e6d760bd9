/*
 * Renders one floating portal button as an HTML link that wraps an image, and writes the markup as
 * UTF-8. _jspService reads the ButtonPresentationContext from the request and resolves a rollover
 * image URL. It then drives a BeginRender tag whose body writes the opening anchor with its id,
 * class and style attributes, an href filled by renderPortletUrl, and an img element carrying src,
 * alt, title and longdesc. renderEndRender then runs an EndRender tag whose body closes the
 * anchor. Every tag goes through the same lifecycle (page context, parent, attributes, doStartTag,
 * doEndTag, preDestroy, release), and the local currentTag records which tag chain to release if
 * anything throws.
 */
package jsp_servlet._framework._skeletons._wliconsole;

import com.bea.netuix.servlets.controls.window.ButtonPresentationContext;
import com.bea.netuix.servlets.jsp.taglib.BeginRender;
import com.bea.netuix.servlets.jsp.taglib.EndRender;
import com.bea.netuix.servlets.jsp.taglib.ResourceURLTag;
import com.bea.netuix.servlets.jsp.taglib.StandalonePortletURLTag;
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

/**
 * Serves the page and, through StaleIndicator, reports whether the page resource at the recorded
 * path is newer than the stamp held in _staticIsStale.
 */
public final class __buttonfloat extends JspBase implements StaleIndicator {
  /**
   * Walks from the given tag up through getParent, calling preDestroy on each tag and release on
   * each classic Tag. An exception from release is ignored, so one failing release does not stop
   * the walk. A SimpleTag is only stepped past, not released, and a null start does nothing.
   */
  private static void _releaseTags(PageContext pageContext, JspTag t) {
    while (t != null) {
      DependencyInjectionHelper.preDestroy(pageContext, t);
      if (t instanceof Tag) {
        Tag tmp = (Tag) t;
        // The parent is read before release, so the next step of the walk does not depend on the
        // tag's state after release.
        t = ((Tag) t).getParent();
        try {
          tmp.release();
        } catch (Exception e) {
        }
      } else {
        t = ((SimpleTag) t).getParent();
      }
    }
  }

  /**
   * The servlet context must implement StaleChecker; any other context makes the cast throw
   * ClassCastException.
   */
  public boolean _isStale() {
    boolean _stale = _staticIsStale((StaleChecker)
                                     getServletConfig().getServletContext());
    return _stale;
  }

  /**
   * Delegates entirely to the checker, passing the page path, the recorded stamp, a release string
   * and a time zone id. The result is true exactly when the checker reports the resource stale.
   */
  public static boolean _staticIsStale(StaleChecker checker) {
    if (checker.isResourceStale("/framework/skeletons/wliconsole/buttonfloat.jsp",
                                1354205237000L, "10.3.6.0", "PST8PDT")) {
        return true;
    }
    return false;
  }

  /**
   * Static initializers run in textual order, so this is set to true before any byte array below
   * is built. _getBytes can then clear it without the clear being overwritten.
   */
  private static boolean _encodedBytesOk = true;
  /**
   * Declared ahead of the byte arrays so it is already set when _getBytes runs. It is also the
   * charset handed to the writer, and it matches the UTF-8 Content-Type header.
   */
  private static final String _originalEncoding = "UTF-8".intern();
  private static final String _block0 =
    "<a target=\"_blank\"\n";
  /**
   * Encodes one literal block with _originalEncoding. On an unsupported encoding it records the
   * failure in _encodedBytesOk and returns null, so the arrays and the flag have to be read
   * together.
   */
  private static byte[] _getBytes(String block) {
    try {
      return block.getBytes(_originalEncoding);
    } catch (UnsupportedEncodingException ueex) {
      _encodedBytesOk = false;
      return null;
    }
  }
  /**
   * Each literal block is kept both as a String and as its bytes. byteWriter.write receives both
   * forms, and the flag passed to setInitCharacterEncoding says whether the byte forms were
   * produced.
   */
  private static final byte[] _block0Bytes =
     _getBytes("<a target=\"_blank\"\n");

  private static final String _block1 =
    "\n";
  private static final byte[] _block1Bytes =
     _getBytes("\n");

  private static final String _block2 =
    "href=\"";
  private static final byte[] _block2Bytes =
     _getBytes("href=\"");

  private static final String _block3 =
    "\"><img src=\"";
  private static final byte[] _block3Bytes =
     _getBytes("\"><img src=\"");

  private static final String _block4 =
    "\"\n";
  private static final byte[] _block4Bytes =
     _getBytes("\"\n");

  private static final String _block5 =
    "/>";
  private static final byte[] _block5Bytes =
     _getBytes("/>");

  private static final String _block6 =
    "</a>";
  private static final byte[] _block6Bytes =
     _getBytes("</a>");

  private static JspFunctionMapper functionMapper =
    JspFunctionMapper.getInstance();

  /**
   * The statement order fixes the output order: anchor start, id, class, style, href, image src,
   * alt, title, longdesc, the img close, then the anchor close from renderEndRender. Any early
   * return on SKIP_PAGE stops the markup at that point.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException {

    ServletConfig config = getServletConfig();
    config.getServletContext();
    JspTag currentTag = null;

    Object page = this;

    // No error page, no session, an 8192-byte buffer and auto-flush.
    PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, (String) null, false, 8192, true);
    // The header's UTF-8 charset matches the encoding of the pre-built byte blocks.
    response.setHeader("Content-Type", "text/html; charset=UTF-8");
    JspWriter out = pageContext.getOut();

    // The cast requires the container's JspWriter to be a ByteWriter, which is the only path used
    // here to write the pre-encoded arrays.
    ByteWriter byteWriter     = (ByteWriter) out;
    byteWriter.setInitCharacterEncoding(_originalEncoding, _encodedBytesOk);
    // Kept so the catch block can pop any pushed body writers back down to this one.
    JspWriter originalOut = out;


        try {

          // retrieve button presentation context
          ButtonPresentationContext  button = ButtonPresentationContext.getButtonPresentationContext(request);
          String buttonClass = button.getPresentationClass();
          // Passed to the class WriteAttribute tag as its default value, alongside the context's
          // presentation class.
          String defaultButtonClass = "bea-portal-button-float";
    
          ResourceURLTag resourceURLTag = null;
          int __bytesAndEval = 0;
          if (resourceURLTag == null)
          {
            resourceURLTag = new ResourceURLTag();
            DependencyInjectionHelper.inject(pageContext, resourceURLTag);
          }
          resourceURLTag.setPageContext(pageContext);
          resourceURLTag.setParent(null);
          // With var set, the tag exposes its result under the attribute name rolloverImgSrc,
          // which findAttribute reads back below.
          resourceURLTag.setVar((String) JspRuntimeUtils.convertType("rolloverImgSrc", String.class, "var"));
          resourceURLTag.setPath(button.getRolloverImageSrc());
    
          String rolloverImgSrc = null;

          // In every tag block, currentTag is set before doStartTag, so a throw from the tag makes
          // the catch block release this tag and its ancestors.
          currentTag = resourceURLTag;
          __bytesAndEval = resourceURLTag.doStartTag();

          // The attribute is read again after the start result check and after doEndTag. The last
          // read, taken once the tag has finished, is the value later written as longdesc; if the
          // tag publishes a resolved rollover URL, that exact string becomes the img's longdesc.
          rolloverImgSrc = (String)pageContext.findAttribute("rolloverImgSrc");

          if (__bytesAndEval != 0) {
            rolloverImgSrc = (String)pageContext.findAttribute("rolloverImgSrc");

          }

          // SKIP_PAGE ends the request here: the tag chain is released and nothing is written, so
          // the anchor is never started.
          if (resourceURLTag.doEndTag() == Tag.SKIP_PAGE) {
            currentTag = null;
            _releaseTags(pageContext, resourceURLTag);

            return;
          }
          // On the normal path the tag is released directly and currentTag falls back to its
          // parent. For a top-level tag that parent is null, which leaves nothing for the catch
          // block to release.
          currentTag = resourceURLTag.getParent();
          DependencyInjectionHelper.preDestroy(pageContext, resourceURLTag);
          resourceURLTag.release();
          rolloverImgSrc = (String)pageContext.findAttribute("rolloverImgSrc");

          if(true) {
            BeginRender beginRenderTag = null;
            int __bytesAndEvalRender = 0;
            if (beginRenderTag == null)
            {
              beginRenderTag = new BeginRender();
              DependencyInjectionHelper.inject(pageContext, beginRenderTag);
            }
            beginRenderTag.setPageContext(pageContext);
            beginRenderTag.setParent(null);

            currentTag = beginRenderTag;
            __bytesAndEvalRender = beginRenderTag.doStartTag();

            // SKIP_BODY skips the whole anchor start and img. doEndTag still runs below, and
            // renderEndRender is still called afterwards.
            if (__bytesAndEvalRender != Tag.SKIP_BODY) {

              // BeginRender is not a BodyTag, so no buffered body can be set up for it; that
              // return value is rejected with a JspTagException.
              if (__bytesAndEvalRender == BodyTag.EVAL_BODY_BUFFERED) {
                throw new JspTagException("Since tag class " + "com.bea.netuix.servlets.jsp.taglib.BeginRender" + " does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
              }
              // The body repeats for as long as doAfterBody returns EVAL_BODY_AGAIN, and each pass
              // writes the full anchor start and img again.
              do {
                byteWriter.write(_block0Bytes, _block0);
    
                WriteAttribute writeAttributeTag = null;
                int __bytesAndEvalLocal = 0;
                if (writeAttributeTag == null)
                {
                  writeAttributeTag = new WriteAttribute();
                  DependencyInjectionHelper.inject(pageContext, writeAttributeTag);
                }
                writeAttributeTag.setPageContext(pageContext);
                // Nested tags take beginRenderTag as parent, so a SKIP_PAGE or an exception
                // releases BeginRender together with the nested tag through _releaseTags.
                writeAttributeTag.setParent(beginRenderTag);
                writeAttributeTag.setName((String) JspRuntimeUtils.convertType("id", String.class, "name"));
                writeAttributeTag.setValue(button.getPresentationId());

                currentTag = writeAttributeTag;
                __bytesAndEvalLocal = writeAttributeTag.doStartTag();

                if (__bytesAndEvalLocal != Tag.SKIP_BODY) {

                  if (__bytesAndEvalLocal == BodyTag.EVAL_BODY_BUFFERED) {
                    throw new JspTagException("Since tag class " + "com.bea.netuix.servlets.jsp.taglib.WriteAttribute" + " does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
                  }
                }

                if (writeAttributeTag.doEndTag() == Tag.SKIP_PAGE) {
                  currentTag = null;
                  _releaseTags(pageContext, writeAttributeTag);

                  return;
                }
                // Returns currentTag to beginRenderTag, so a later failure inside the body still
                // releases BeginRender.
                currentTag = writeAttributeTag.getParent();
                DependencyInjectionHelper.preDestroy(pageContext, writeAttributeTag);
                writeAttributeTag.release();
    
                byteWriter.write(_block1Bytes, _block1);
    
                WriteAttribute writeAttributeTag_1 = null;
                int __bytesAndEvalLocal_1 = 0;
                if (writeAttributeTag_1 == null)
                {
                  writeAttributeTag_1 = new WriteAttribute();
                  DependencyInjectionHelper.inject(pageContext, writeAttributeTag_1);
                }
                writeAttributeTag_1.setPageContext(pageContext);
                writeAttributeTag_1.setParent(beginRenderTag);
                writeAttributeTag_1.setName((String) JspRuntimeUtils.convertType("class", String.class, "name"));
                writeAttributeTag_1.setValue(buttonClass);
                // The attribute is named class. Its value is the context's presentation class,
                // with bea-portal-button-float passed as the default.
                writeAttributeTag_1.setDefaultValue(defaultButtonClass);

                currentTag = writeAttributeTag_1;
                __bytesAndEvalLocal_1 = writeAttributeTag_1.doStartTag();

                if (__bytesAndEvalLocal_1 != Tag.SKIP_BODY) {

                  if (__bytesAndEvalLocal_1 == BodyTag.EVAL_BODY_BUFFERED) {
                    throw new JspTagException("Since tag class " + "com.bea.netuix.servlets.jsp.taglib.WriteAttribute" + " does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
                  }
                }

                if (writeAttributeTag_1.doEndTag() == Tag.SKIP_PAGE) {
                  currentTag = null;
                  _releaseTags(pageContext, writeAttributeTag_1);

                  return;
                }
                currentTag = writeAttributeTag_1.getParent();
                DependencyInjectionHelper.preDestroy(pageContext, writeAttributeTag_1);
                writeAttributeTag_1.release();
    
                byteWriter.write(_block1Bytes, _block1);
    
                WriteAttribute writeAttributeTag_2 = null;
                int __bytesAndEvalLocal_2 = 0;
                if (writeAttributeTag_2 == null)
                {
                  writeAttributeTag_2 = new WriteAttribute();
                  DependencyInjectionHelper.inject(pageContext, writeAttributeTag_2);
                }
                writeAttributeTag_2.setPageContext(pageContext);
                writeAttributeTag_2.setParent(beginRenderTag);
                writeAttributeTag_2.setName((String) JspRuntimeUtils.convertType("style", String.class, "name"));
                writeAttributeTag_2.setValue(button.getPresentationStyle());

                currentTag = writeAttributeTag_2;
                __bytesAndEvalLocal_2 = writeAttributeTag_2.doStartTag();

                if (__bytesAndEvalLocal_2 != Tag.SKIP_BODY) {

                  if (__bytesAndEvalLocal_2 == BodyTag.EVAL_BODY_BUFFERED) {
                    throw new JspTagException("Since tag class " + "com.bea.netuix.servlets.jsp.taglib.WriteAttribute" + " does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
                  }
                }

                if (writeAttributeTag_2.doEndTag() == Tag.SKIP_PAGE) {
                  currentTag = null;
                  _releaseTags(pageContext, writeAttributeTag_2);

                  return;
                }
                currentTag = writeAttributeTag_2.getParent();
                DependencyInjectionHelper.preDestroy(pageContext, writeAttributeTag_2);
                writeAttributeTag_2.release();
    
                // Opens the href attribute. renderPortletUrl fills it, and the next literal block
                // closes the quote.
                byteWriter.write(_block2Bytes, _block2);
    
                // A true result means the portlet URL tag asked to skip the page and its chain has
                // already been released, so the service method returns without writing anything
                // more.
                if (renderPortletUrl(request, response, pageContext, currentTag, beginRenderTag)) {
                  return;
                }
                byteWriter.write(_block3Bytes, _block3);
    
                ResourceURLTag resourceURLTag_1 = null;
                int __bytesAndEvalLocal_4 = 0;
                if (resourceURLTag_1 == null)
                {
                  resourceURLTag_1 = new ResourceURLTag();
                  DependencyInjectionHelper.inject(pageContext, resourceURLTag_1);
                }
                resourceURLTag_1.setPageContext(pageContext);
                resourceURLTag_1.setParent(beginRenderTag);
                // Unlike the rollover lookup, no var is set for this tag. It runs between the src
                // quote opened just before and the quote written just after.
                resourceURLTag_1.setPath(button.getImageSrc());

                currentTag = resourceURLTag_1;
                __bytesAndEvalLocal_4 = resourceURLTag_1.doStartTag();

                // For this tag only the doEndTag result is checked; the doStartTag return value is
                // not inspected.
                if (resourceURLTag_1.doEndTag() == Tag.SKIP_PAGE) {
                  currentTag = null;
                  _releaseTags(pageContext, resourceURLTag_1);

                  return;
                }
                currentTag = resourceURLTag_1.getParent();
                DependencyInjectionHelper.preDestroy(pageContext, resourceURLTag_1);
                resourceURLTag_1.release();
    
                byteWriter.write(_block4Bytes, _block4);
    
                WriteAttribute writeAttributeTag_3 = null;
                int __bytesAndEvalLocal_5 = 0;
                if (writeAttributeTag_3 == null)
                {
                  writeAttributeTag_3 = new WriteAttribute();
                  DependencyInjectionHelper.inject(pageContext, writeAttributeTag_3);
                }
                writeAttributeTag_3.setPageContext(pageContext);
                writeAttributeTag_3.setParent(beginRenderTag);
                writeAttributeTag_3.setName((String) JspRuntimeUtils.convertType("alt", String.class, "name"));
                writeAttributeTag_3.setValue(button.getAltText());

                currentTag = writeAttributeTag_3;
                __bytesAndEvalLocal_5 = writeAttributeTag_3.doStartTag();

                if (__bytesAndEvalLocal_5 != Tag.SKIP_BODY) {

                  if (__bytesAndEvalLocal_5 == BodyTag.EVAL_BODY_BUFFERED) {
                    throw new JspTagException("Since tag class " + "com.bea.netuix.servlets.jsp.taglib.WriteAttribute" + " does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
                  }
                }

                if (writeAttributeTag_3.doEndTag() == Tag.SKIP_PAGE) {
                  currentTag = null;
                  _releaseTags(pageContext, writeAttributeTag_3);

                  return;
                }
                currentTag = writeAttributeTag_3.getParent();
                DependencyInjectionHelper.preDestroy(pageContext, writeAttributeTag_3);
                writeAttributeTag_3.release();
    
                WriteAttribute writeAttributeTag_4 = null;
                int __bytesAndEvalLocal_6 = 0;
                if (writeAttributeTag_4 == null)
                {
                  writeAttributeTag_4 = new WriteAttribute();
                  DependencyInjectionHelper.inject(pageContext, writeAttributeTag_4);
                }
                writeAttributeTag_4.setPageContext(pageContext);
                writeAttributeTag_4.setParent(beginRenderTag);
                writeAttributeTag_4.setName((String) JspRuntimeUtils.convertType("title", String.class, "name"));
                // alt and title both receive getAltText, so the two attributes always carry the
                // same text.
                writeAttributeTag_4.setValue(button.getAltText());

                currentTag = writeAttributeTag_4;
                __bytesAndEvalLocal_6 = writeAttributeTag_4.doStartTag();

                if (__bytesAndEvalLocal_6 != Tag.SKIP_BODY) {

                  if (__bytesAndEvalLocal_6 == BodyTag.EVAL_BODY_BUFFERED) {
                    throw new JspTagException("Since tag class " + "com.bea.netuix.servlets.jsp.taglib.WriteAttribute" + " does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
                  }
                }

                if (writeAttributeTag_4.doEndTag() == Tag.SKIP_PAGE) {
                  currentTag = null;
                  _releaseTags(pageContext, writeAttributeTag_4);

                  return;
                }
                currentTag = writeAttributeTag_4.getParent();
                DependencyInjectionHelper.preDestroy(pageContext, writeAttributeTag_4);
                writeAttributeTag_4.release();
    
                WriteAttribute writeAttributeTag_5 = null;
                int __bytesAndEvalLocal_7 = 0;
                if (writeAttributeTag_5 == null)
                {
                  writeAttributeTag_5 = new WriteAttribute();
                  DependencyInjectionHelper.inject(pageContext, writeAttributeTag_5);
                }
                writeAttributeTag_5.setPageContext(pageContext);
                writeAttributeTag_5.setParent(beginRenderTag);
                writeAttributeTag_5.setName((String) JspRuntimeUtils.convertType("longdesc", String.class, "name"));
                // This is the value read back after the first ResourceURLTag finished. It is null
                // if no scope held rolloverImgSrc at that point.
                writeAttributeTag_5.setValue(rolloverImgSrc);

                currentTag = writeAttributeTag_5;
                __bytesAndEvalLocal_7 = writeAttributeTag_5.doStartTag();

                if (__bytesAndEvalLocal_7 != Tag.SKIP_BODY) {

                  if (__bytesAndEvalLocal_7 == BodyTag.EVAL_BODY_BUFFERED) {
                    throw new JspTagException("Since tag class " + "com.bea.netuix.servlets.jsp.taglib.WriteAttribute" + " does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
                  }
                }

                if (writeAttributeTag_5.doEndTag() == Tag.SKIP_PAGE) {
                  currentTag = null;
                  _releaseTags(pageContext, writeAttributeTag_5);

                  return;
                }
                currentTag = writeAttributeTag_5.getParent();
                DependencyInjectionHelper.preDestroy(pageContext, writeAttributeTag_5);
                writeAttributeTag_5.release();
    
                // Closes the img element. The anchor itself stays open until EndRender's body
                // writes the closing tag.
                byteWriter.write(_block5Bytes, _block5);
    
              } while (beginRenderTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
            }

            // doEndTag runs whether or not the body was evaluated.
            if (beginRenderTag.doEndTag() == Tag.SKIP_PAGE) {
              currentTag = null;
              _releaseTags(pageContext, beginRenderTag);

              return;
            }
            currentTag = beginRenderTag.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, beginRenderTag);
            beginRenderTag.release();
  
          }
    
    
          // EndRender runs as a separate top-level tag with a null parent, after BeginRender has
          // been released. A true result means SKIP_PAGE, and the method simply returns.
          if (renderEndRender(request, response, pageContext, currentTag, null)) return;
        } catch( Throwable exception1 ) {
          // SkipPageException is treated as a normal stop and is not reported. Any other throwable
          // goes to the page's error handling.
          if( !(exception1 instanceof SkipPageException) )
          {
            // Pops body writers pushed by tags until the writer is back to the one obtained at the
            // start.
            while( out != null && out != originalOut )
              out = pageContext.popBody();
            // currentTag is whichever tag was active when the failure happened, so this releases
            // it and every ancestor; when it is null nothing is released.
            _releaseTags(pageContext, currentTag);
            pageContext.handlePageException(exception1);
          }
          return;

        }
  }


  /**
   * Runs a StandalonePortletURLTag as a child of the given BeginRender, at the point between the
   * href quotes. Returns true only when doEndTag returns SKIP_PAGE, after releasing the tag chain;
   * otherwise it releases the tag itself and returns false. Its currentTag is local, so the
   * caller's currentTag stays as it was before the call.
   */
  private boolean renderPortletUrl( ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, BeginRender parent)
    throws Throwable
  {
    JspTag currentTag = activeTag;
    JspWriter out = pageContext.getOut();
    ByteWriter byteWriter     = (ByteWriter) out;

    if(true) {
      StandalonePortletURLTag portletUrlTag = null;
      int __bytesAndEvalLocal = 0;
      if (portletUrlTag == null)
      {
        portletUrlTag = new StandalonePortletURLTag();
        DependencyInjectionHelper.inject(pageContext, portletUrlTag);
      }
      portletUrlTag.setPageContext(pageContext);
      // With the BeginRender tag as parent, a SKIP_PAGE here releases the portlet URL tag and
      // BeginRender together.
      portletUrlTag.setParent(parent);

      currentTag = portletUrlTag;
      __bytesAndEvalLocal = portletUrlTag.doStartTag();

      if (portletUrlTag.doEndTag() == Tag.SKIP_PAGE) {
        currentTag = null;
        _releaseTags(pageContext, portletUrlTag);

        return true;

      }
      currentTag = portletUrlTag.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, portletUrlTag);
      portletUrlTag.release();

    }

    return false;
  }

  /**
   * Runs an EndRender tag whose body writes the closing anchor tag. Returns true when doEndTag
   * returns SKIP_PAGE, after releasing the chain, and false after a normal release.
   */
  private boolean renderEndRender( ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, JspTag parent)
    throws Throwable
  {
    JspTag currentTag = activeTag;
    JspWriter out = pageContext.getOut();
    ByteWriter byteWriter     = (ByteWriter) out;

    if(true) {
      EndRender endRenderTag = null;
      int __bytesAndEvalLocal = 0;
      if (endRenderTag == null)
      {
        endRenderTag = new EndRender();
        DependencyInjectionHelper.inject(pageContext, endRenderTag);
      }
      endRenderTag.setPageContext(pageContext);
      // EndRender is a root tag, so _releaseTags stops at it.
      endRenderTag.setParent(null);

      currentTag = endRenderTag;
      __bytesAndEvalLocal = endRenderTag.doStartTag();

      // As with BeginRender, SKIP_BODY omits the closing tag entirely, and EVAL_BODY_BUFFERED is
      // rejected because EndRender is not a BodyTag.
      if (__bytesAndEvalLocal != Tag.SKIP_BODY) {

        if (__bytesAndEvalLocal == BodyTag.EVAL_BODY_BUFFERED) {
          throw new JspTagException("Since tag class " + "com.bea.netuix.servlets.jsp.taglib.EndRender" + " does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
        }
        do {
          // Written once per pass; each EVAL_BODY_AGAIN from doAfterBody writes it again.
          byteWriter.write(_block6Bytes, _block6);

        } while (endRenderTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
      }

      if (endRenderTag.doEndTag() == Tag.SKIP_PAGE) {
        currentTag = null;
        _releaseTags(pageContext, endRenderTag);

        return true;

      }
      currentTag = endRenderTag.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, endRenderTag);
      endRenderTag.release();

    }

    return false;
  }

}
