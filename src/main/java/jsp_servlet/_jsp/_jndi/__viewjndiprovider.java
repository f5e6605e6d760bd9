/*
 * Renders a read-only console page for one foreign JNDI provider held in the session under
 * provider_object. _jspService derives a Ref, URLs and display values from that provider. It then
 * writes fixed text blocks mixed with nested custom tags: page start, a task layout holding a
 * metadata table, an actions header, and a form with a four-row view frame plus Back and Edit
 * buttons, then page end. Each tag runs setPageContext, setParent, attributes, doStartTag, an
 * optional body loop, doEndTag and release, and a SKIP_PAGE from any doEndTag stops output. Each
 * private render helper runs one such tag and reports SKIP_PAGE as true.
 */
package jsp_servlet._jsp._jndi;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.taglibs.core.ActionsHeaderTag;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskLayout;
import com.bea.alsb.console.common.taglibs.form.ActionButton;
import com.bea.alsb.console.common.taglibs.form.SimpleFormTag;
import com.bea.alsb.console.common.taglibs.table.TaskTableTag;
import com.bea.alsb.console.common.taglibs.view.Element;
import com.bea.alsb.console.common.taglibs.view.Frame;
import com.bea.alsb.console.jndi.Actions;
import com.bea.alsb.console.jndi.JndiProviderObject;
import com.bea.alsb.console.jndi.JndiProviderText;
import com.bea.alsb.console.resources.ResourceHelper;
import com.bea.alsb.console.support.ReferenceParams;
import com.bea.alsb.console.taglibs.projects.ProjectExplorerReference;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.resources.config.JndiProviderEntry;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyContent;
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
import weblogic.utils.StringUtils;

/**
  *
  * Servlet class: jsp_servlet._jsp._jndi.__viewjndiprovider
  * Source name:   jsp/jndi/ViewJndiProvider.jsp
  *
  */

public final class __viewjndiprovider extends JspBase implements StaleIndicator {

	/**
	 * Walks from t up through each parent until null, calling preDestroy on every tag and release
	 * on classic Tag instances. On an early return or an error this cleans up the whole open chain
	 * of tags, not only the innermost one. The parent is read before release is called, so the
	 * walk continues even if release clears the tag's state. A null t does nothing.
	 */
	private static void releaseTags( PageContext pageContext, JspTag t ) {
		while (t != null) {
			DependencyInjectionHelper.preDestroy(pageContext, t);
			if (t instanceof Tag) {
				Tag tmp = (Tag) t;
				t = ((Tag)t).getParent();
				try {
					// Exceptions from release are swallowed so that one failing tag cannot stop
					// the remaining ancestors from being cleaned up.
					tmp.release();
				} catch (Exception e) {
				}
			} else {
				// SimpleTag has no release method in this API, so only the parent link is
				// followed.
				t = ((SimpleTag)t).getParent();
			}
		}
	}

	/**
	 * Lets the container ask whether this servlet is out of date. The servlet context is cast to
	 * StaleChecker, so the context must implement that interface or the cast throws
	 * ClassCastException.
	 */
	public boolean _isStale() {
		boolean stale = _staticIsStale((StaleChecker)getServletConfig().getServletContext());
		return stale;
	}


	/**
	 * Delegates to the given StaleChecker with the page path and the fixed arguments recorded
	 * here, and returns true only when the checker reports that resource stale.
	 */
	public static boolean _staticIsStale( StaleChecker stale) {

		if (stale.isResourceStale("/jsp/jndi/ViewJndiProvider.jsp", 1354205243000L, "10.3.6.0", "PST8PDT")) {
			return true;
		}

		return false;
	}



	/**
	 * Stays true unless encoding some block fails. It is handed to the writer in _jspService
	 * together with the encoding name, so the writer knows whether the byte arrays below can be
	 * used.
	 */
	private static boolean ENCODED_BYTES_OK = true;
	private static final String ORIGINAL_ENCODING = "UTF-8".intern();
	/**
	 * Encodes a text block with ORIGINAL_ENCODING. On UnsupportedEncodingException it clears
	 * ENCODED_BYTES_OK and returns null instead of throwing, so class initialization still
	 * completes. Static initializers run in text order, so these two fields must stay declared
	 * above the block fields that call this method.
	 */
	private static byte[] getBytes(String s) {
		try {
			return s.getBytes(ORIGINAL_ENCODING);
		} catch( UnsupportedEncodingException e ) {
			ENCODED_BYTES_OK = false;
		}
		return null;
	}
	/**
	 * Each static text block is kept both as a String and as its pre-encoded bytes, and every
	 * out.write call passes both forms of the same block.
	 */
	private static final String BLOCK0 = "\n\n";
	private static final byte[] BLOCK0_BYTES = getBytes(BLOCK0);
	private static final String BLOCK1 = "\n";
	private static final byte[] BLOCK1_BYTES = getBytes(BLOCK1);
	/**
	 * BLOCK2 to BLOCK4 wrap two runtime values in an inline script. The first printed value
	 * becomes the if condition and the second becomes the location.href target, so the browser
	 * navigates only when the first value prints as true.
	 */
	private static final String BLOCK2 = "\n\n<script type=\"text/javascript\">\n     // reload page with session/core data, if necessary\n     if(";
	private static final byte[] BLOCK2_BYTES = getBytes(BLOCK2);
	private static final String BLOCK3 = "){\n         document.location.href = '";
	private static final byte[] BLOCK3_BYTES = getBytes(BLOCK3);
	private static final String BLOCK4 = "';\n     }\n\n</script>\n\n";
	private static final byte[] BLOCK4_BYTES = getBytes(BLOCK4);
	private static final String BLOCK5 = "\n\n\n";
	private static final byte[] BLOCK5_BYTES = getBytes(BLOCK5);
	private static final String BLOCK6 = "\n\n   <!-- Meta data table     -->\n   ";
	private static final byte[] BLOCK6_BYTES = getBytes(BLOCK6);
	private static final String BLOCK7 = "\n\n        ";
	private static final byte[] BLOCK7_BYTES = getBytes(BLOCK7);
	private static final String BLOCK8 = "\n\n    ";
	private static final byte[] BLOCK8_BYTES = getBytes(BLOCK8);
	private static final String BLOCK9 = "\n\n        <!--  view frame  -->\n        ";
	private static final byte[] BLOCK9_BYTES = getBytes(BLOCK9);
	private static final String BLOCK10 = "\n                   ";
	private static final byte[] BLOCK10_BYTES = getBytes(BLOCK10);
	private static final String BLOCK11 = "\n            ";
	private static final byte[] BLOCK11_BYTES = getBytes(BLOCK11);
	private static final String BLOCK12 = "\n\n            ";
	private static final byte[] BLOCK12_BYTES = getBytes(BLOCK12);
	private static final String BLOCK13 = "\n        ";
	private static final byte[] BLOCK13_BYTES = getBytes(BLOCK13);
	private static final String BLOCK14 = "\n\n\n        <!-- command buttons -->\n        ";
	private static final byte[] BLOCK14_BYTES = getBytes(BLOCK14);


	private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();

	/**
	 * Serves one request for the page. When a tag asks for a buffered body, the current writer is
	 * replaced by a pushed body and restored in a finally block, so out and _textOut always name
	 * the innermost open writer. _activeTag follows the innermost open tag so that the catch block
	 * can release the right chain.
	 */
	public void _jspService( HttpServletRequest request, HttpServletResponse response )
		throws ServletException, IOException {
		ServletConfig config = getServletConfig();

		config.getServletContext();
		JspTag _activeTag = null;
		Object page = this;
		JspWriter _originalOut;
		JspWriter _textOut;
		ByteWriter out;
		// The page context is created with an error page, session support, an 8192-byte buffer and
		// auto-flush. handlePageException in the catch block depends on that error page setting.
		PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, "/jsp/main/ErrorPage.jsp", true, 8192, true);
		response.setHeader("Content-Type", "text/html; charset=UTF-8");
		_originalOut = pageContext.getOut();
		// The cast requires the container's writer to be a ByteWriter, which provides the
		// byte-and-string write calls used throughout.
		out = (ByteWriter) _originalOut;
		out.setInitCharacterEncoding( ORIGINAL_ENCODING, ENCODED_BYTES_OK );
		// _textOut starts as the page writer; the catch block compares it with _originalOut to
		// decide how many pushed bodies to pop.
		_textOut = _originalOut;

		// getSession(true) creates a session if none exists. The provider and the back-navigation
		// data are then read from it.
		HttpSession session = request.getSession(true);


		try {
			out.write(BLOCK0_BYTES, BLOCK0);
			out.write(BLOCK1_BYTES, BLOCK1);
			out.write(BLOCK0_BYTES, BLOCK0);
			out.write(BLOCK1_BYTES, BLOCK1);
			out.write(BLOCK1_BYTES, BLOCK1);
			out.write(BLOCK1_BYTES, BLOCK1);
			out.write(BLOCK1_BYTES, BLOCK1);
			out.write(BLOCK2_BYTES, BLOCK2);
			// String.valueOf turns the boolean into the text true or false, which is placed
			// directly inside the script's if condition.
			_textOut.print(String.valueOf(ResourceHelper.isResourceModificationCheckReqd(request)));
			out.write(BLOCK3_BYTES, BLOCK3);
			_textOut.print(String.valueOf(ResourceHelper.getRefreshDataUrl(pageContext, Actions.MANAGE_JNDI_PROVIDER)));
			out.write(BLOCK4_BYTES, BLOCK4);

			// Precondition: the session must hold a JndiProviderObject under provider_object
			// before this page is requested. If the attribute is absent, provider.getFullName()
			// throws NullPointerException, and the catch block routes it to the error page.
			JndiProviderObject provider = (JndiProviderObject)session.getAttribute("provider_object");
			// The Ref is built from the fixed type name ForeignJNDIProvider and the names
			// Ref.getNames returns for the provider's full name. Its local name becomes the
			// namespace shown in titles, and its type id selects the metadata scripts.
			Ref ref = Ref.makeRef("ForeignJNDIProvider", Ref.getNames(provider.getFullName()));

			ReferenceParams refParamsObj = (ReferenceParams)request.getSession().getAttribute("refparamobj");

			// Target of the Edit button: the MANAGE_JNDI_PROVIDER action with the parameter pairs
			// jndi_provider_name set to the provider's full name and edit set to true.
			String actionURL = ActionUrl.getURL(pageContext, Actions.MANAGE_JNDI_PROVIDER, "jndi_provider_name", provider.getFullName(), "edit", "true");

			// The Back button has a fixed label, but its target URL comes from the request and its
			// tooltip from the session.
			String actionBackURL = ReturnLocation.getBackToParentUrl(request);
			Text backToolTip = ReturnLocation.getBackToolTip(session);

			final String namespace = ref.getLocalName();

			// The entry is cast to JndiProviderEntry, and its description feeds the metadata row.
			// userName stays null unless a user/password pair is set; only the user name is read
			// from that pair.
			JndiProviderEntry entry = (JndiProviderEntry)provider.getEntry();
			String description = entry.getDescription();
			String userName = null;
			if (entry.isSetUserPassword()) {
				userName = entry.getUserPassword().getUsername();
			}

			// The configuration title is localized for the request with the namespace as its
			// argument. It is computed before any tag runs, so the actions header receives a
			// finished string.
			String actionsHeaderTitle = JndiProviderText.JNDI_PROVIDER_CONFIGURATION_TITLE.get(request, namespace);

			out.write(BLOCK5_BYTES, BLOCK5);

			PageStart pageStartTag_1 = null;
			int status_1 = 0;
			if (pageStartTag_1 == null) {
				pageStartTag_1 = new PageStart();
				DependencyInjectionHelper.inject(pageContext, pageStartTag_1);
			}
			pageStartTag_1.setPageContext(pageContext);
			pageStartTag_1.setParent(null);
			pageStartTag_1.setBrowserTitle(JndiProviderText.VIEW_JNDI_PROVIDER_TITLE1);
			pageStartTag_1.setJspId("SysAdmin_ViewJndiProvider");
			_activeTag = pageStartTag_1;
			// The doStartTag result of PageStart is not used for a body; doEndTag alone decides
			// whether rendering goes on. On SKIP_PAGE the tag is released and nothing further is
			// written.
			status_1 = pageStartTag_1.doStartTag();
			if (pageStartTag_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
				_activeTag = null;
				releaseTags(pageContext, pageStartTag_1);
				return;
			}

			// After a normal end, _activeTag goes back to the parent (null at top level) before
			// preDestroy and release. Without this, a later failure would release this tag a
			// second time.
			_activeTag = pageStartTag_1.getParent();
			DependencyInjectionHelper.preDestroy(pageContext, pageStartTag_1);
			pageStartTag_1.release();

			out.write(BLOCK0_BYTES, BLOCK0);

			TaskLayout taskLayoutTag_2 = null;
			int status_2 = 0;
			if (taskLayoutTag_2 == null) {
				taskLayoutTag_2 = new TaskLayout();
				DependencyInjectionHelper.inject(pageContext, taskLayoutTag_2);
			}
			taskLayoutTag_2.setPageContext(pageContext);
			taskLayoutTag_2.setParent(null);
			taskLayoutTag_2.setIcon(Icon.ICON_CLEAR );
			Object tmp_3 = "";
			taskLayoutTag_2.setTitle(JspRuntimeUtils.convertType( tmp_3, java.lang.Object.class, "title"));
			Object tmp_4 = "";
			taskLayoutTag_2.setDescription(JspRuntimeUtils.convertType( tmp_4, java.lang.Object.class, "description"));
			_activeTag = taskLayoutTag_2;
			status_2 = taskLayoutTag_2.doStartTag();
			// The body runs only when doStartTag does not return SKIP_BODY. With
			// EVAL_BODY_BUFFERED a body writer is pushed and handed to the tag before doInitBody,
			// so everything written in the loop goes into the tag's buffer instead of the page.
			if (status_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
				try {
					if (status_2 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
						_textOut = pageContext.pushBody();
						out = (ByteWriter)_textOut;
						taskLayoutTag_2.setBodyContent((BodyContent)_textOut);
						taskLayoutTag_2.doInitBody();
					}
					// The body is written at least once and repeated while doAfterBody returns
					// EVAL_BODY_AGAIN.
					do {
						out.write(BLOCK6_BYTES, BLOCK6);

						TaskTableTag taskTableTag_5 = null;
						int status_5 = 0;
						if (taskTableTag_5 == null) {
							taskTableTag_5 = new TaskTableTag();
							DependencyInjectionHelper.inject(pageContext, taskTableTag_5);
						}
						taskTableTag_5.setPageContext(pageContext);
						// The parent links set here mirror the nesting of the body loops, and they
						// are the links releaseTags walks on failure.
						taskTableTag_5.setParent(taskLayoutTag_2);
						taskTableTag_5.setIcon(Icon.ICON_JNDI_PROVIDERS);
						taskTableTag_5.setTitle(JndiProviderText.VIEW_JNDI_PROVIDER_TITLE.get(request, namespace));
						Object tmp_6 = "Test";
						taskTableTag_5.setDescription(JspRuntimeUtils.convertType( tmp_6, java.lang.Object.class, "description"));
						String tmp_7 = "true";
						// Boolean.valueOf parses the string case-insensitively, so the text true
						// gives TRUE and any other text would give FALSE.
						taskTableTag_5.setNostartrow(Boolean.valueOf(StringUtils.valueOf(tmp_7)));
						taskTableTag_5.setSmallimage(Boolean.valueOf(StringUtils.valueOf("true")));
						Object tmp_8 = "100%";
						taskTableTag_5.setHspace((String)JspRuntimeUtils.convertType( tmp_8, java.lang.String.class, "hspace"));
						taskTableTag_5.setToggle(Boolean.valueOf(StringUtils.valueOf("true")));
						// The metadata scripts are chosen by the Ref's type id, so they match the
						// ForeignJNDIProvider type built above.
						taskTableTag_5.setScripts(ResourceHelper.getAjaxRequestScriptsForMetaData(request, ref.getTypeId()));
						_activeTag = taskTableTag_5;
						status_5 = taskTableTag_5.doStartTag();
						if (status_5 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
							try {
								if (status_5 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
									_textOut = pageContext.pushBody();
									out = (ByteWriter)_textOut;
									taskTableTag_5.setBodyContent((BodyContent)_textOut);
									taskTableTag_5.doInitBody();
								}
								do {
									out.write(BLOCK7_BYTES, BLOCK7);

									ProjectExplorerReference projectExplorerReferenceTag_9 = null;
									int status_9 = 0;
									if (projectExplorerReferenceTag_9 == null) {
										projectExplorerReferenceTag_9 = new ProjectExplorerReference();
										DependencyInjectionHelper.inject(pageContext, projectExplorerReferenceTag_9);
									}
									projectExplorerReferenceTag_9.setPageContext(pageContext);
									projectExplorerReferenceTag_9.setParent(taskTableTag_5);
									Object tmp_10 = "";
									projectExplorerReferenceTag_9.setName((String)JspRuntimeUtils.convertType( tmp_10, java.lang.String.class, "name"));
									projectExplorerReferenceTag_9.setIcon(Icon.ICON_PAGE);
									Object tmp_11 = "";
									projectExplorerReferenceTag_9.setIconText(JspRuntimeUtils.convertType( tmp_11, java.lang.Object.class, "iconText"));
									Object tmp_12 = "";
									projectExplorerReferenceTag_9.setTitle(JspRuntimeUtils.convertType( tmp_12, java.lang.Object.class, "title"));
									Object tmp_13 = "";
									projectExplorerReferenceTag_9.setTitleText(JspRuntimeUtils.convertType( tmp_13, java.lang.Object.class, "titleText"));
									// The reference row shows the entry's description and links
									// the provider Ref through the /resources/ResourceReference
									// URL. Its name, icon text and titles are given as empty
									// strings.
									projectExplorerReferenceTag_9.setDescription((description));
									projectExplorerReferenceTag_9.setRef(ref);
									projectExplorerReferenceTag_9.setRefurl("/resources/ResourceReference");
									String tmp_14 = "true";
									projectExplorerReferenceTag_9.setToggle(Boolean.valueOf(StringUtils.valueOf(tmp_14)));
									_activeTag = projectExplorerReferenceTag_9;
									status_9 = projectExplorerReferenceTag_9.doStartTag();
									if (projectExplorerReferenceTag_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
										_activeTag = null;
										releaseTags(pageContext, projectExplorerReferenceTag_9);
										return;
									}

									_activeTag = projectExplorerReferenceTag_9.getParent();
									DependencyInjectionHelper.preDestroy(pageContext, projectExplorerReferenceTag_9);
									projectExplorerReferenceTag_9.release();

									out.write(BLOCK8_BYTES, BLOCK8);
								} while (taskTableTag_5.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
							} finally {
								// The pushed body is popped only when one was pushed. This
								// restores out to the enclosing writer even if the body throws, so
								// writes after the table go to the layout's body again.
								if (status_5 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
									_textOut = pageContext.popBody();
									out = (ByteWriter) _textOut;
								}
							}
						}
						// doEndTag runs whether or not the body ran. On SKIP_PAGE the table and
						// its ancestors are released and the service method ends.
						if (taskTableTag_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
							_activeTag = null;
							releaseTags(pageContext, taskTableTag_5);
							return;
						}

						_activeTag = taskTableTag_5.getParent();
						DependencyInjectionHelper.preDestroy(pageContext, taskTableTag_5);
						taskTableTag_5.release();

						out.write(BLOCK8_BYTES, BLOCK8);

						// A newrow element between the table and the actions header is delegated
						// to a helper. A true result means a tag asked to skip the rest of the
						// page, so the service method returns at once. The helper keeps its own
						// local _activeTag, so the caller's stays on the layout.
						if (renderRowBreak(request, response, pageContext, _activeTag, taskLayoutTag_2)) return;

						out.write(BLOCK8_BYTES, BLOCK8);

						ActionsHeaderTag actionsHeaderTag_14 = null;
						int status_14 = 0;
						if (actionsHeaderTag_14 == null) {
							actionsHeaderTag_14 = new ActionsHeaderTag();
							DependencyInjectionHelper.inject(pageContext, actionsHeaderTag_14);
						}
						actionsHeaderTag_14.setPageContext(pageContext);
						actionsHeaderTag_14.setParent(taskLayoutTag_2);
						// The header receives the precomputed localized title and a description
						// text constant.
						actionsHeaderTag_14.setTitle(actionsHeaderTitle);
						actionsHeaderTag_14.setDescription(JndiProviderText.JNDI_PROVIDER_CONFIGURATION_DESC);
						_activeTag = actionsHeaderTag_14;
						status_14 = actionsHeaderTag_14.doStartTag();
						if (actionsHeaderTag_14.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
							_activeTag = null;
							releaseTags(pageContext, actionsHeaderTag_14);
							return;
						}

						_activeTag = actionsHeaderTag_14.getParent();
						DependencyInjectionHelper.preDestroy(pageContext, actionsHeaderTag_14);
						actionsHeaderTag_14.release();

						out.write(BLOCK8_BYTES, BLOCK8);

						// Same newrow element as renderRowBreak, but without the hspace attribute.
						if (renderRowBreakPlain(request, response, pageContext, _activeTag, taskLayoutTag_2)) return;

						out.write(BLOCK8_BYTES, BLOCK8);

						SimpleFormTag simpleFormTag_19 = null;
						int status_19 = 0;
						if (simpleFormTag_19 == null) {
							simpleFormTag_19 = new SimpleFormTag();
							DependencyInjectionHelper.inject(pageContext, simpleFormTag_19);
						}
						simpleFormTag_19.setPageContext(pageContext);
						simpleFormTag_19.setParent(taskLayoutTag_2);
						// The form submits to MANAGE_JNDI_PROVIDER under the name theform. The
						// view frame, the row break and the button group are rendered inside its
						// body.
						simpleFormTag_19.setAction(Actions.MANAGE_JNDI_PROVIDER);
						simpleFormTag_19.setName("theform");
						Object tmp_20 = "100%";
						simpleFormTag_19.setWidth((String)JspRuntimeUtils.convertType( tmp_20, java.lang.String.class, "width"));
						_activeTag = simpleFormTag_19;
						status_19 = simpleFormTag_19.doStartTag();
						if (status_19 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
							try {
								if (status_19 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
									_textOut = pageContext.pushBody();
									out = (ByteWriter)_textOut;
									simpleFormTag_19.setBodyContent((BodyContent)_textOut);
									simpleFormTag_19.doInitBody();
								}
								do {
									out.write(BLOCK9_BYTES, BLOCK9);

									Frame frameTag_21 = null;
									int status_21 = 0;
									if (frameTag_21 == null) {
										frameTag_21 = new Frame();
										DependencyInjectionHelper.inject(pageContext, frameTag_21);
									}
									frameTag_21.setPageContext(pageContext);
									frameTag_21.setParent(simpleFormTag_19);
									_activeTag = frameTag_21;
									status_21 = frameTag_21.doStartTag();
									if (status_21 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
										try {
											if (status_21 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
												_textOut = pageContext.pushBody();
												out = (ByteWriter)_textOut;
												frameTag_21.setBodyContent((BodyContent)_textOut);
												frameTag_21.doInitBody();
											}
											do {
												out.write(BLOCK10_BYTES, BLOCK10);
												// caching is shown as enabled unless the entry says otherwise
												boolean cacheStatus = true ;
												if (entry.isSetCacheValues()) {
													cacheStatus = entry.getCacheValues();
												}
												out.write(BLOCK11_BYTES, BLOCK11);

												Element elementTag_22 = null;
												int status_22 = 0;
												if (elementTag_22 == null) {
													elementTag_22 = new com.bea.alsb.console.common.taglibs.view.Element();
													DependencyInjectionHelper.inject(pageContext, elementTag_22);
												}
												elementTag_22.setPageContext(pageContext);
												elementTag_22.setParent(frameTag_21);
												elementTag_22.setLabel(JndiProviderText.LABEL_JNDI_CACHE);
												// Worked cases: with cacheValues unset, cacheStatus
												// stays true and the enabled label shows. With
												// cacheValues set to false, the disabled label
												// shows; set to true, the enabled label shows. Both
												// labels are localized for the request.
												elementTag_22.setValue(cacheStatus ? JndiProviderText.LABEL_JNDI_CACHE_ENABLED.get(request):JndiProviderText.LABEL_JNDI_CACHE_DISABLED.get(request) );
												Object tmp_23 = "15%";
												// Every row in the frame uses a 15% label width,
												// passed as a String through convertType.
												elementTag_22.setLabelWidth((String)JspRuntimeUtils.convertType( tmp_23, java.lang.String.class, "labelWidth"));
												_activeTag = elementTag_22;
												status_22 = elementTag_22.doStartTag();
												if (elementTag_22.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
													_activeTag = null;
													releaseTags(pageContext, elementTag_22);
													return;
												}

												_activeTag = elementTag_22.getParent();
												DependencyInjectionHelper.preDestroy(pageContext, elementTag_22);
												elementTag_22.release();

												out.write(BLOCK12_BYTES, BLOCK12);

												Element elementTag_25 = null;
												int status_25 = 0;
												if (elementTag_25 == null) {
													elementTag_25 = new com.bea.alsb.console.common.taglibs.view.Element();
													DependencyInjectionHelper.inject(pageContext, elementTag_25);
												}
												elementTag_25.setPageContext(pageContext);
												elementTag_25.setParent(frameTag_21);
												elementTag_25.setLabel(JndiProviderText.LABEL_JNDI_PROVIDER_URL);
												// The provider URL goes straight from the entry into
												// the value attribute, and the request timeout row
												// below does the same; neither is formatted here.
												elementTag_25.setValue((entry.getProviderUrl()));
												Object tmp_26 = "15%";
												elementTag_25.setLabelWidth((String)JspRuntimeUtils.convertType( tmp_26, java.lang.String.class, "labelWidth"));
												_activeTag = elementTag_25;
												status_25 = elementTag_25.doStartTag();
												if (elementTag_25.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
													_activeTag = null;
													releaseTags(pageContext, elementTag_25);
													return;
												}

												_activeTag = elementTag_25.getParent();
												DependencyInjectionHelper.preDestroy(pageContext, elementTag_25);
												elementTag_25.release();

												out.write(BLOCK12_BYTES, BLOCK12);

												Element elementTag_28 = null;
												int status_28 = 0;
												if (elementTag_28 == null) {
													elementTag_28 = new com.bea.alsb.console.common.taglibs.view.Element();
													DependencyInjectionHelper.inject(pageContext, elementTag_28);
												}
												elementTag_28.setPageContext(pageContext);
												elementTag_28.setParent(frameTag_21);
												elementTag_28.setLabel(JndiProviderText.LABEL_JNDI_PROVIDER_REQUEST_TIMEOUT);
												elementTag_28.setValue((entry.getRequestTimeout()));
												Object tmp_29 = "15%";
												elementTag_28.setLabelWidth((String)JspRuntimeUtils.convertType( tmp_29, java.lang.String.class, "labelWidth"));
												_activeTag = elementTag_28;
												status_28 = elementTag_28.doStartTag();
												if (elementTag_28.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
													_activeTag = null;
													releaseTags(pageContext, elementTag_28);
													return;
												}

												_activeTag = elementTag_28.getParent();
												DependencyInjectionHelper.preDestroy(pageContext, elementTag_28);
												elementTag_28.release();

												out.write(BLOCK12_BYTES, BLOCK12);

												Element elementTag_31 = null;
												int status_31 = 0;
												if (elementTag_31 == null) {
													elementTag_31 = new com.bea.alsb.console.common.taglibs.view.Element();
													DependencyInjectionHelper.inject(pageContext, elementTag_31);
												}
												elementTag_31.setPageContext(pageContext);
												elementTag_31.setParent(frameTag_21);
												elementTag_31.setLabel(JndiProviderText.LABEL_JNDI_PROVIDER_USER_NAME);
												// userName is null when no user/password pair is
												// configured, so in that case this row receives a
												// null value.
												elementTag_31.setValue((userName));
												Object tmp_32 = "15%";
												elementTag_31.setLabelWidth((String)JspRuntimeUtils.convertType( tmp_32, java.lang.String.class, "labelWidth"));
												_activeTag = elementTag_31;
												status_31 = elementTag_31.doStartTag();
												if (elementTag_31.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
													_activeTag = null;
													releaseTags(pageContext, elementTag_31);
													return;
												}

												_activeTag = elementTag_31.getParent();
												DependencyInjectionHelper.preDestroy(pageContext, elementTag_31);
												elementTag_31.release();

												out.write(BLOCK7_BYTES, BLOCK7);
											} while (frameTag_21.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
										} finally {
											// Pops the frame's pushed body, if any, so the
											// following writes go to the form's writer again.
											if (status_21 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
												_textOut = pageContext.popBody();
												out = (ByteWriter) _textOut;
											}
										}
									}
									if (frameTag_21.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
										_activeTag = null;
										releaseTags(pageContext, frameTag_21);
										return;
									}

									_activeTag = frameTag_21.getParent();
									DependencyInjectionHelper.preDestroy(pageContext, frameTag_21);
									frameTag_21.release();

									out.write(BLOCK13_BYTES, BLOCK13);

									// A newrow element with hspace 20 inside the form separates
									// the frame from the command buttons; a true result ends the
									// service method.
									if (renderSpacedRowBreak(request, response, pageContext, _activeTag, simpleFormTag_19)) return;

									out.write(BLOCK14_BYTES, BLOCK14);

									com.bea.alsb.console.common.taglibs.form.Element elementTag_36 = null;
									int status_36 = 0;
									if (elementTag_36 == null) {
										elementTag_36 = new com.bea.alsb.console.common.taglibs.form.Element();
										DependencyInjectionHelper.inject(pageContext, elementTag_36);
									}
									elementTag_36.setPageContext(pageContext);
									elementTag_36.setParent(simpleFormTag_19);
									Object tmp_37 = "include";
									// An include-type form element that is the parent of the Back
									// button, the separator icon and the Edit button written in
									// its body.
									elementTag_36.setType((String)JspRuntimeUtils.convertType( tmp_37, java.lang.String.class, "type"));
									_activeTag = elementTag_36;
									status_36 = elementTag_36.doStartTag();
									if (status_36 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
										try {
											if (status_36 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
												_textOut = pageContext.pushBody();
												out = (ByteWriter)_textOut;
												elementTag_36.setBodyContent((BodyContent)_textOut);
												elementTag_36.doInitBody();
											}
											do {
												out.write(BLOCK12_BYTES, BLOCK12);

												ActionButton actionButtonTag_38 = null;
												int status_38 = 0;
												if (actionButtonTag_38 == null) {
													actionButtonTag_38 = new ActionButton();
													DependencyInjectionHelper.inject(pageContext, actionButtonTag_38);
												}
												actionButtonTag_38.setPageContext(pageContext);
												actionButtonTag_38.setParent(elementTag_36);
												// The label is the fixed BACK text, while the
												// tooltip and target were computed before rendering
												// began.
												actionButtonTag_38.setLabel(Text.BACK);
												actionButtonTag_38.setTitle((backToolTip));
												actionButtonTag_38.setAction((actionBackURL));
												_activeTag = actionButtonTag_38;
												status_38 = actionButtonTag_38.doStartTag();
												if (actionButtonTag_38.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
													_activeTag = null;
													releaseTags(pageContext, actionButtonTag_38);
													return;
												}

												_activeTag = actionButtonTag_38.getParent();
												DependencyInjectionHelper.preDestroy(pageContext, actionButtonTag_38);
												actionButtonTag_38.release();

												out.write(BLOCK12_BYTES, BLOCK12);

												com.bea.alsb.console.common.taglibs.form.Element elementTag_41 = null;
												int status_41 = 0;
												if (elementTag_41 == null) {
													elementTag_41 = new com.bea.alsb.console.common.taglibs.form.Element();
													DependencyInjectionHelper.inject(pageContext, elementTag_41);
												}
												elementTag_41.setPageContext(pageContext);
												elementTag_41.setParent(elementTag_36);
												Object tmp_42 = "icon";
												elementTag_41.setType((String)JspRuntimeUtils.convertType( tmp_42, java.lang.String.class, "type"));
												// An icon-type element that places the separator
												// icon between the Back and Edit buttons.
												elementTag_41.setIcon(Icon.ICON_WIZ_SEP);
												_activeTag = elementTag_41;
												status_41 = elementTag_41.doStartTag();
												if (elementTag_41.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
													_activeTag = null;
													releaseTags(pageContext, elementTag_41);
													return;
												}

												_activeTag = elementTag_41.getParent();
												DependencyInjectionHelper.preDestroy(pageContext, elementTag_41);
												elementTag_41.release();

												out.write(BLOCK12_BYTES, BLOCK12);

												ActionButton actionButtonTag_43 = null;
												int status_43 = 0;
												if (actionButtonTag_43 == null) {
													actionButtonTag_43 = new ActionButton();
													DependencyInjectionHelper.inject(pageContext, actionButtonTag_43);
												}
												actionButtonTag_43.setPageContext(pageContext);
												actionButtonTag_43.setParent(elementTag_36);
												actionButtonTag_43.setLabel(Text.EDIT);
												// Sends command EDIT_JNDI_PROVIDER to actionURL,
												// which carries the provider's name and edit=true.
												actionButtonTag_43.setCommand(Actions.EDIT_JNDI_PROVIDER);
												actionButtonTag_43.setAction((actionURL));
												_activeTag = actionButtonTag_43;
												status_43 = actionButtonTag_43.doStartTag();
												if (actionButtonTag_43.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
													_activeTag = null;
													releaseTags(pageContext, actionButtonTag_43);
													return;
												}

												_activeTag = actionButtonTag_43.getParent();
												DependencyInjectionHelper.preDestroy(pageContext, actionButtonTag_43);
												actionButtonTag_43.release();

												out.write(BLOCK13_BYTES, BLOCK13);
											} while (elementTag_36.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
										} finally {
											if (status_36 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
												_textOut = pageContext.popBody();
												out = (ByteWriter) _textOut;
											}
										}
									}
									if (elementTag_36.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
										_activeTag = null;
										releaseTags(pageContext, elementTag_36);
										return;
									}

									_activeTag = elementTag_36.getParent();
									DependencyInjectionHelper.preDestroy(pageContext, elementTag_36);
									elementTag_36.release();

									out.write(BLOCK7_BYTES, BLOCK7);

									// A final newrow element inside the form, after the button
									// group and without hspace.
									if (renderRowBreakAfterInclude(request, response, pageContext, _activeTag, simpleFormTag_19)) return;

									out.write(BLOCK8_BYTES, BLOCK8);
								} while (simpleFormTag_19.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
							} finally {
								if (status_19 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
									_textOut = pageContext.popBody();
									out = (ByteWriter) _textOut;
								}
							}
						}
						if (simpleFormTag_19.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
							_activeTag = null;
							releaseTags(pageContext, simpleFormTag_19);
							return;
						}

						_activeTag = simpleFormTag_19.getParent();
						DependencyInjectionHelper.preDestroy(pageContext, simpleFormTag_19);
						simpleFormTag_19.release();

						out.write(BLOCK0_BYTES, BLOCK0);
					} while (taskLayoutTag_2.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
				} finally {
					if (status_2 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
						_textOut = pageContext.popBody();
						out = (ByteWriter) _textOut;
					}
				}
			}
			// The layout's end tag runs only after its body loop has closed and any pushed writer
			// has been popped.
			if (taskLayoutTag_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
				_activeTag = null;
				releaseTags(pageContext, taskLayoutTag_2);
				return;
			}

			_activeTag = taskLayoutTag_2.getParent();
			DependencyInjectionHelper.preDestroy(pageContext, taskLayoutTag_2);
			taskLayoutTag_2.release();

			out.write(BLOCK0_BYTES, BLOCK0);

			// PageEnd is rendered outside the layout with a null parent, pairing with the
			// PageStart at the top. A true result skips the trailing newline.
			if (renderPageEnd(request, response, pageContext, _activeTag, null)) return;

			out.write(BLOCK1_BYTES, BLOCK1);
		} catch (Throwable e) {
			// SkipPageException means a tag ended the page on purpose, so it is dropped quietly.
			// Every other Throwable, including a failed session lookup, is handled below.
			if (!( e instanceof SkipPageException)) {
				// unwind any pushed body writers back to the page writer
				while ((_textOut != null) && (_textOut != _originalOut))
					_textOut = pageContext.popBody();
				// _activeTag is the innermost open tag at the point of failure, so releaseTags
				// cleans it and all its ancestors. handlePageException then passes the error to
				// the error page given when the page context was created.
				releaseTags( pageContext, _activeTag );
				pageContext.handlePageException( e );
			}
		}
	}


	/**
	 * Renders a newrow form element under the task layout with hspace 10. It returns true only
	 * when doEndTag returns SKIP_PAGE, after releasing the element and its ancestors. Otherwise it
	 * releases just this element and returns false.
	 */
	private boolean renderRowBreak( ServletRequest request, ServletResponse response,
		PageContext pageContext, JspTag parent, TaskLayout parentTag ) throws Throwable {
		JspTag _activeTag = parent;
		JspWriter out = pageContext.getOut();
		ByteWriter _writer = (ByteWriter) out;

		com.bea.alsb.console.common.taglibs.form.Element elementTag_15 = null;
		int status_15 = 0;
		if (elementTag_15 == null) {
			elementTag_15 = new com.bea.alsb.console.common.taglibs.form.Element();
			DependencyInjectionHelper.inject(pageContext, elementTag_15);
		}
		elementTag_15.setPageContext(pageContext);
		elementTag_15.setParent(parentTag);
		Object tmp_16 = "newrow";
		elementTag_15.setType((String)JspRuntimeUtils.convertType( tmp_16, java.lang.String.class, "type"));
		String tmp_17 = "10";
		// Integer.valueOf parses the string, so the text 10 becomes the Integer 10; non-numeric
		// text would throw NumberFormatException and reach the caller's catch block.
		elementTag_15.setHspace(Integer.valueOf(StringUtils.valueOf(tmp_17)));
		_activeTag = elementTag_15;
		status_15 = elementTag_15.doStartTag();
		if (elementTag_15.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_activeTag = null;
			releaseTags(pageContext, elementTag_15);
			return true;
		}

		_activeTag = elementTag_15.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, elementTag_15);
		elementTag_15.release();
		return false;
	}


	/**
	 * Same lifecycle as renderRowBreak with the layout as parent, but with no hspace attribute
	 * set.
	 */
	private boolean renderRowBreakPlain( ServletRequest request, ServletResponse response,
		PageContext pageContext, JspTag parent, TaskLayout parentTag ) throws Throwable {
		JspTag _activeTag = parent;
		JspWriter out = pageContext.getOut();
		ByteWriter _writer = (ByteWriter) out;

		com.bea.alsb.console.common.taglibs.form.Element elementTag_18 = null;
		int status_18 = 0;
		if (elementTag_18 == null) {
			elementTag_18 = new com.bea.alsb.console.common.taglibs.form.Element();
			DependencyInjectionHelper.inject(pageContext, elementTag_18);
		}
		elementTag_18.setPageContext(pageContext);
		elementTag_18.setParent(parentTag);
		Object tmp_19 = "newrow";
		elementTag_18.setType((String)JspRuntimeUtils.convertType( tmp_19, java.lang.String.class, "type"));
		_activeTag = elementTag_18;
		status_18 = elementTag_18.doStartTag();
		if (elementTag_18.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_activeTag = null;
			releaseTags(pageContext, elementTag_18);
			return true;
		}

		_activeTag = elementTag_18.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, elementTag_18);
		elementTag_18.release();
		return false;
	}


	/**
	 * Like renderRowBreak, but parented to the form and with hspace parsed from 20 instead of 10.
	 */
	private boolean renderSpacedRowBreak( ServletRequest request, ServletResponse response,
		PageContext pageContext, JspTag parent, SimpleFormTag parentTag ) throws Throwable {
		JspTag _activeTag = parent;
		JspWriter out = pageContext.getOut();
		ByteWriter _writer = (ByteWriter) out;

		com.bea.alsb.console.common.taglibs.form.Element elementTag_30 = null;
		int status_30 = 0;
		if (elementTag_30 == null) {
			elementTag_30 = new com.bea.alsb.console.common.taglibs.form.Element();
			DependencyInjectionHelper.inject(pageContext, elementTag_30);
		}
		elementTag_30.setPageContext(pageContext);
		elementTag_30.setParent(parentTag);
		Object tmp_31 = "newrow";
		elementTag_30.setType((String)JspRuntimeUtils.convertType( tmp_31, java.lang.String.class, "type"));
		String tmp_32 = "20";
		elementTag_30.setHspace(Integer.valueOf(StringUtils.valueOf(tmp_32)));
		_activeTag = elementTag_30;
		status_30 = elementTag_30.doStartTag();
		if (elementTag_30.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_activeTag = null;
			releaseTags(pageContext, elementTag_30);
			return true;
		}

		_activeTag = elementTag_30.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, elementTag_30);
		elementTag_30.release();
		return false;
	}


	/**
	 * A newrow element under the form, rendered after the button group. Apart from the parent type
	 * it follows the same lifecycle as renderRowBreakPlain.
	 */
	private boolean renderRowBreakAfterInclude( ServletRequest request, ServletResponse response,
		PageContext pageContext, JspTag parent, SimpleFormTag parentTag ) throws Throwable {
		JspTag _activeTag = parent;
		JspWriter out = pageContext.getOut();
		ByteWriter _writer = (ByteWriter) out;

		com.bea.alsb.console.common.taglibs.form.Element elementTag_35 = null;
		int status_35 = 0;
		if (elementTag_35 == null) {
			elementTag_35 = new com.bea.alsb.console.common.taglibs.form.Element();
			DependencyInjectionHelper.inject(pageContext, elementTag_35);
		}
		elementTag_35.setPageContext(pageContext);
		elementTag_35.setParent(parentTag);
		Object tmp_36 = "newrow";
		elementTag_35.setType((String)JspRuntimeUtils.convertType( tmp_36, java.lang.String.class, "type"));
		_activeTag = elementTag_35;
		status_35 = elementTag_35.doStartTag();
		if (elementTag_35.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_activeTag = null;
			releaseTags(pageContext, elementTag_35);
			return true;
		}

		_activeTag = elementTag_35.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, elementTag_35);
		elementTag_35.release();
		return false;
	}


	/**
	 * Closes the page with a PageEnd tag that has no parent and no attributes. It returns true on
	 * SKIP_PAGE, so the service method skips its trailing newline.
	 */
	private boolean renderPageEnd( ServletRequest request, ServletResponse response,
		PageContext pageContext, JspTag parent, JspTag parentTag ) throws Throwable {
		JspTag _activeTag = parent;
		JspWriter out = pageContext.getOut();
		ByteWriter _writer = (ByteWriter) out;

		PageEnd pageEndTag_45 = null;
		int status_45 = 0;
		if (pageEndTag_45 == null) {
			pageEndTag_45 = new PageEnd();
			DependencyInjectionHelper.inject(pageContext, pageEndTag_45);
		}
		pageEndTag_45.setPageContext(pageContext);
		pageEndTag_45.setParent(null);
		_activeTag = pageEndTag_45;
		status_45 = pageEndTag_45.doStartTag();
		if (pageEndTag_45.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_activeTag = null;
			releaseTags(pageContext, pageEndTag_45);
			return true;
		}

		_activeTag = pageEndTag_45.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, pageEndTag_45);
		pageEndTag_45.release();
		return false;
	}
}
