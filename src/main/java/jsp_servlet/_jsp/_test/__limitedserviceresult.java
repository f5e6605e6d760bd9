/*
 * Renders the result page of a service test run as HTML. It reads the test configuration and form
 * from the HTTP session, takes the request, response, error, transport metadata and optional
 * pipeline trace out of the invocation result, and hands each piece to a console tag that draws
 * one section. _jspService drives the whole page and nests every section inside one TestPage form
 * tag. The private render helpers each draw one small tag and report whether that tag asked to
 * skip the rest of the page. When a service response arrives without error, only its first 500
 * characters are shown, and the full payload is stored in the session attribute "content".
 */
package jsp_servlet._jsp._test;

import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.taglibs.test.TestButtonSection;
import com.bea.alsb.console.taglibs.test.TestExpandableDataSection;
import com.bea.alsb.console.taglibs.test.TestInput;
import com.bea.alsb.console.taglibs.test.TestPage;
import com.bea.alsb.console.taglibs.test.TestPageSection;
import com.bea.alsb.console.taglibs.test.TestTitleSection;
import com.bea.alsb.console.taglibs.test.TestViewData;
import com.bea.alsb.console.taglibs.test.TestViewTrace;
import com.bea.alsb.console.test.Constants;
import com.bea.alsb.console.test.TestServiceText;
import com.bea.alsb.console.test.TestServiceUIHelper;
import com.bea.alsb.console.test.service.ServiceForm;
import com.bea.alsb.console.test.service.ServiceObject;
import com.bea.wli.sb.services.metadata.bindings.Binding;
import com.bea.wli.sb.test.config.BaseServiceInvocationResultType;
import com.bea.wli.sb.test.config.PipelineInvocationResultType;
import com.bea.wli.sb.test.config.ServiceInvMsgDataType;
import com.bea.wli.sb.test.config.ServiceInvMsgType;
import com.bea.wli.sb.test.config.ServiceInvocationErrorType;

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
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;

import weblogic.jsp.internal.jsp.JspFunctionMapper;
import weblogic.jsp.internal.jsp.utils.JspRuntimeUtils;
import weblogic.jsp.internal.jsp.utils.SMAPUtils;
import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.DependencyInjectionHelper;
import weblogic.servlet.jsp.ExpressionInterceptor;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;
import weblogic.utils.StringUtils;

/**
 * Servlet class for the result page; it implements StaleIndicator so the container can query
 * _isStale, and it keeps its static markup as pre-encoded byte arrays shared by all requests.
 */
public final class __limitedserviceresult extends JspBase implements StaleIndicator {
	/**
	 * Releases a tag and every ancestor reachable through getParent, from the innermost tag
	 * outwards. It runs when a tag returns SKIP_PAGE or when an exception escapes, so no tag in
	 * the open chain is left unreleased. Each tag first gets preDestroy. Classic Tag instances are
	 * then released, and any exception is swallowed so one failing release cannot stop the walk.
	 * SimpleTag instances are only stepped past. A null argument does nothing, which is the case
	 * when no tag was open.
	 */
	private static void releaseTags(PageContext pageContext, JspTag t) {
		while (t != null) {
			DependencyInjectionHelper.preDestroy(pageContext, t);
			if (t instanceof Tag) {
				Tag tmp = (Tag) t;
				// The parent is read before release() because release may reset the tag's state,
				// including its parent link, and the walk would then stop early.
				t = ((Tag) t).getParent();
				try {
					tmp.release();
				} catch (Exception e) {
					// release failures are ignored
				}
			} else {
				// Anything that is not a classic Tag is treated as a SimpleTag and only moved
				// past; it gets preDestroy above but no release call.
				t = ((SimpleTag) t).getParent();
			}
		}
	}

	/**
	 * Ends the life of a single tag once its handling finishes: preDestroy first, then release for
	 * classic tags. Unlike releaseTags, it touches only this tag and not its parents, and an
	 * exception thrown by release propagates to the caller.
	 */
	private static void releaseTagWithInjection(PageContext pageContext, JspTag tag) {
		DependencyInjectionHelper.preDestroy(pageContext, tag);
		if (tag instanceof Tag) {
			((Tag) tag).release();
		}
	}

	/**
	 * Reports staleness by passing the servlet context, cast to StaleChecker, to the static check;
	 * the container's context must implement that interface or the cast throws.
	 */
	public boolean _isStale() {
		boolean _stale = _staticIsStale((StaleChecker) getServletConfig().getServletContext());
		return _stale;
	}

	/**
	 * Asks the checker whether the page resource at the fixed path is stale against the stamp,
	 * version string and zone id recorded here, and returns that answer unchanged.
	 */
	public static boolean _staticIsStale(StaleChecker sci) {
		if (sci.isResourceStale("/jsp/test/LimitedServiceResult.jsp", 1382096682000l, "12.2.1.4.0", "PST8PDT")) {
			return true;
		}
		return false;
	}

	/**
	 * Starts as the no-op interceptor so the field holds a usable value before _jspInit runs;
	 * _jspInit then replaces it with the interceptor configured for this servlet.
	 */
	private ExpressionInterceptor expressionInterceptor = JspRuntimeUtils.getNonOperExpressionInterceptor();
	/**
	 * Cleared by getBytes if UTF-8 encoding ever fails. It must be declared above the textBlock
	 * fields because static initializers run in source order. If it came later, its initializer
	 * would reset it to true after getBytes had already cleared it.
	 */
	private static boolean encodedBytesOk = true;
	/**
	 * Must also precede the textBlock fields. Its value comes from intern() rather than a
	 * compile-time constant, so if it were declared later, getBytes would see null at class load
	 * and String.getBytes would throw.
	 */
	private static final String originalEncoding = "UTF-8".intern();

	/**
	 * Encodes one static text block to UTF-8 once, at class load. On UnsupportedEncodingException
	 * it records the failure in encodedBytesOk and returns null, so that block's bytes field stays
	 * null. The flag is later handed to setInitCharacterEncoding on every request.
	 */
	private static byte[] getBytes(String text) {
		try {
			return text.getBytes(originalEncoding);
		} catch (UnsupportedEncodingException e) {
			encodedBytesOk = false;
			return null;
		}
	}

	/**
	 * Each piece of static markup between tags is kept twice, as a string and as its encoded
	 * bytes, and every write in _jspService passes both forms together. Blocks 3, 5, 11 and 12
	 * carry HTML comments that label the request, response, transport metadata and trace sections.
	 */
	private static String textBlock0 = "\n";
	private static final byte[] textBlock0Bytes = getBytes(textBlock0);
	private static String textBlock1 = "\n\n";
	private static final byte[] textBlock1Bytes = getBytes(textBlock1);
	private static String textBlock2 = "\n\n    ";
	private static final byte[] textBlock2Bytes = getBytes(textBlock2);
	private static String textBlock3 = "\n\n\n    <!--\n            request section\n    -->\n    ";
	private static final byte[] textBlock3Bytes = getBytes(textBlock3);
	private static String textBlock4 = "\n            ";
	private static final byte[] textBlock4Bytes = getBytes(textBlock4);
	private static String textBlock5 = "\n\n\n    <!--\n            response section\n    -->\n    ";
	private static final byte[] textBlock5Bytes = getBytes(textBlock5);
	private static String textBlock6 = "\n                ";
	private static final byte[] textBlock6Bytes = getBytes(textBlock6);
	private static String textBlock7 = "\n                    ";
	private static final byte[] textBlock7Bytes = getBytes(textBlock7);
	/**
	 * Body text of the bold page section drawn by renderPageSection15 as the heading above the
	 * limited response preview.
	 */
	private static String textBlock8 = "Limited View";
	private static final byte[] textBlock8Bytes = getBytes(textBlock8);
	/**
	 * Table row with a link to jsp/test/SaveResponse.jsp. It is written after the preview only in
	 * the branch that found a service response payload and stored it in the session under
	 * "content".
	 */
	private static String textBlock9 = "\n                    <tr><td><a href=\"jsp/test/SaveResponse.jsp\" >Save Response</a></td></tr>                                                                 \n";
	private static final byte[] textBlock9Bytes = getBytes(textBlock9);
	private static String textBlock10 = "\n    ";
	private static final byte[] textBlock10Bytes = getBytes(textBlock10);
	private static String textBlock11 = "\n\n\n    <!--\n            response transport metadata\n    -->\n    ";
	private static final byte[] textBlock11Bytes = getBytes(textBlock11);
	private static String textBlock12 = "\n\n\n    <!--\n            trace section\n    -->\n";
	private static final byte[] textBlock12Bytes = getBytes(textBlock12);
	private static String textBlock13 = "\n\n                    ";
	private static final byte[] textBlock13Bytes = getBytes(textBlock13);
	private static String textBlock14 = "\n\n            ";
	private static final byte[] textBlock14Bytes = getBytes(textBlock14);
	private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();

	/**
	 * Runs once when the servlet is initialized, swapping the default no-op expression interceptor
	 * for the one derived from this servlet's configuration.
	 */
	protected void _jspInit() {
		expressionInterceptor = JspRuntimeUtils.getExpressionInterceptor(getServletConfig());
	}

	/**
	 * Renders the whole page for one request. Every tag follows the same cycle: setPageContext,
	 * setParent, attributes, then doStartTag. If the body is evaluated and the tag wants it
	 * buffered, a body writer is pushed and popped around a doAfterBody loop; then doEndTag runs.
	 * A SKIP_PAGE from any doEndTag releases that tag's chain and returns at once, leaving the
	 * rest of the page unrendered. activeTag follows the innermost open tag so the catch block can
	 * release the right chain.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		ServletConfig config = this.getServletConfig();
		config.getServletContext();
		JspTag activeTag = null;
		Object page = this;
		// Page context arguments: no error page URL, a session is required, an 8192-byte output
		// buffer, and autoflush enabled.
		PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
		// Set before anything is written so the header still takes effect and names the same UTF-8
		// charset the text blocks were encoded with.
		response.setHeader("Content-Type", "text/html; charset=UTF-8");
		JspWriter out = pageContext.getOut();
		// The page writer is cast to ByteWriter. Every pushBody and popBody below reassigns both
		// out and writer, so writes always go to the innermost current body.
		ByteWriter writer = (ByteWriter) out;
		writer.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
		// Remembered so the error path can pop body writers until out is back to this page-level
		// writer.
		Object initialOut = out;
		// Passing true creates a session if none exists; the page reads all its inputs from
		// session attributes and may store "content" back.
		HttpSession session = request.getSession(true);
		try {
			writer.write(textBlock0Bytes, textBlock0);
			writer.write(textBlock1Bytes, textBlock1);
			writer.write(textBlock0Bytes, textBlock0);
			writer.write(textBlock1Bytes, textBlock1);
			// Cleared first so a payload stored by an earlier run does not remain when this result
			// has no service response. Only the no-error branch with a found payload sets it
			// again.
			session.removeAttribute("content");
			// Both session attributes must be present and of these types, because svcObj and
			// svcForm are dereferenced without checks. The invocation result must also be a
			// BaseServiceInvocationResultType, or the cast throws into the catch block below.
			ServiceObject svcObj = (ServiceObject) session.getAttribute("com.bea.alsb.console.test.Config");
			ServiceForm svcForm = (ServiceForm) session.getAttribute("com.bea.alsb.console.test.form");
			BaseServiceInvocationResultType resultType = (BaseServiceInvocationResultType) svcObj.getInvocationResult();
			ServiceInvMsgType reqType = resultType.getRequest();
			// The request section opens expanded only for SOAP bindings when the form is not in
			// XML edit mode. For any other binding, or in XML edit mode, it starts collapsed.
			boolean expandReqSection = svcObj.getBindingType() == Binding.Type.SOAP && !svcForm.isXmlEdit();
			ServiceInvMsgType respType = resultType.getResponse();
			// Title used for the browser and the title section: the page title for the reference,
			// resolved for this request, followed by " - " and the reference's local name. For
			// example, a title "Test" with local name "Orders" becomes "Test - Orders".
			Object title = TestServiceUIHelper.getPageTitle(svcObj.getRef()).get(request);
			title = title + " - " + svcObj.getRef().getLocalName();
			String jspId = TestServiceUIHelper.getResultPageJspId(svcObj.getRef());
			String url = TestServiceUIHelper.getRequestPageUrl(svcObj.getRef(), pageContext);
			// One form id links the parts: it names the TestPage form and is also passed to
			// getResponseFormButtons when building the buttons.
			String formId = "theform";
			// The same button array is given to both button sections, the one below the title and
			// the one at the bottom of the form.
			Object buttons[] = TestServiceUIHelper.getResponseFormButtons(formId);
			writer.write(textBlock0Bytes, textBlock0);
			{
				// PageStart opens the page using the browser title and the result page's jsp id.
				// It has no parent, and since it takes no body, doEndTag follows doStartTag
				// directly.
				PageStart _jspx_th_tsch_0 = null;
				int _jspx_eval_tsch_0 = 0;
				if (_jspx_th_tsch_0 == null) {
					_jspx_th_tsch_0 = new PageStart();
					DependencyInjectionHelper.inject(pageContext, _jspx_th_tsch_0);
				}
				_jspx_th_tsch_0.setPageContext(pageContext);
				_jspx_th_tsch_0.setParent(null);
				_jspx_th_tsch_0.setBrowserTitle(title);
				_jspx_th_tsch_0.setJspId(jspId);
				activeTag = _jspx_th_tsch_0;
				try {
					_jspx_eval_tsch_0 = _jspx_th_tsch_0.doStartTag();
					if (_jspx_th_tsch_0.doEndTag() == Tag.SKIP_PAGE) {
						activeTag = null;
						releaseTags(pageContext, _jspx_th_tsch_0);
						return;
					}
				} finally {
					// Runs on every exit path, including the early return and exceptions:
					// activeTag falls back to this tag's parent (null here), and the tag is
					// released.
					activeTag = _jspx_th_tsch_0.getParent();
					releaseTagWithInjection(pageContext, _jspx_th_tsch_0);
				}
			}
			writer.write(textBlock1Bytes, textBlock1);
			{
				// TestPage is the form that wraps every section below. Its name is formId and its
				// action is the URL from getRequestPageUrl; all section tags take it as their
				// parent.
				TestPage _jspx_th_alsb_1 = null;
				int _jspx_eval_alsb_1 = 0;
				if (_jspx_th_alsb_1 == null) {
					_jspx_th_alsb_1 = new TestPage();
					DependencyInjectionHelper.inject(pageContext, _jspx_th_alsb_1);
				}
				_jspx_th_alsb_1.setPageContext(pageContext);
				_jspx_th_alsb_1.setParent(null);
				_jspx_th_alsb_1.setFormname(formId);
				_jspx_th_alsb_1.setFormaction(url);
				activeTag = _jspx_th_alsb_1;
				try {
					_jspx_eval_alsb_1 = _jspx_th_alsb_1.doStartTag();
					// SKIP_BODY leaves the entire body unrendered, that is every section and both
					// button rows, and control goes straight to doEndTag.
					if (_jspx_eval_alsb_1 != Tag.SKIP_BODY) {
						try {
							// A new BodyContent is pushed only for a buffered body; for
							// EVAL_BODY_INCLUDE the body writes straight through the current
							// writer.
							if (_jspx_eval_alsb_1 == BodyTag.EVAL_BODY_BUFFERED) {
								out = pageContext.pushBody();
								writer = (ByteWriter) out;
								_jspx_th_alsb_1.setBodyContent((BodyContent) out);
								_jspx_th_alsb_1.doInitBody();
							}
							// The body repeats while doAfterBody returns EVAL_BODY_AGAIN, and each
							// pass renders every section again.
							do {
					writer.write(textBlock2Bytes, textBlock2);
					{
						TestTitleSection _jspx_th_alsb_2 = null;
						int _jspx_eval_alsb_2 = 0;
						if (_jspx_th_alsb_2 == null) {
							_jspx_th_alsb_2 = new TestTitleSection();
							DependencyInjectionHelper.inject(pageContext, _jspx_th_alsb_2);
						}
						_jspx_th_alsb_2.setPageContext(pageContext);
						// Nested tags take the enclosing TestPage as parent, so they can reach it
						// through getParent while they render.
						_jspx_th_alsb_2.setParent(_jspx_th_alsb_1);
						_jspx_th_alsb_2.setTitle(title);
						// The icon comes from the same service reference that supplied the title
						// and jsp id.
						_jspx_th_alsb_2.setIcon(TestServiceUIHelper.getPageIcon(svcObj.getRef()));
						activeTag = _jspx_th_alsb_2;
						try {
							_jspx_eval_alsb_2 = _jspx_th_alsb_2.doStartTag();
							if (_jspx_th_alsb_2.doEndTag() == Tag.SKIP_PAGE) {
								activeTag = null;
								releaseTags(pageContext, _jspx_th_alsb_2);
								return;
							}
						} finally {
							activeTag = _jspx_th_alsb_2.getParent();
							releaseTagWithInjection(pageContext, _jspx_th_alsb_2);
						}
					}
					writer.write(textBlock2Bytes, textBlock2);
					{
						TestButtonSection _jspx_th_alsb_3 = null;
						int _jspx_eval_alsb_3 = 0;
						if (_jspx_th_alsb_3 == null) {
							_jspx_th_alsb_3 = new TestButtonSection();
							DependencyInjectionHelper.inject(pageContext, _jspx_th_alsb_3);
						}
						_jspx_th_alsb_3.setPageContext(pageContext);
						_jspx_th_alsb_3.setParent(_jspx_th_alsb_1);
						_jspx_th_alsb_3.setButtons(buttons);
						activeTag = _jspx_th_alsb_3;
						try {
							_jspx_eval_alsb_3 = _jspx_th_alsb_3.doStartTag();
							if (_jspx_th_alsb_3.doEndTag() == Tag.SKIP_PAGE) {
								activeTag = null;
								releaseTags(pageContext, _jspx_th_alsb_3);
								return;
							}
						} finally {
							activeTag = _jspx_th_alsb_3.getParent();
							releaseTagWithInjection(pageContext, _jspx_th_alsb_3);
						}
					}
					writer.write(textBlock3Bytes, textBlock3);
					{
						// Request section with id sectionRespRequest. It holds the user-side
						// request and, when present, the service-side request; it is always
						// expandable, and its expanded state follows expandReqSection.
						TestExpandableDataSection _jspx_th_alsb_4 = null;
						int _jspx_eval_alsb_4 = 0;
						if (_jspx_th_alsb_4 == null) {
							_jspx_th_alsb_4 = new TestExpandableDataSection();
							DependencyInjectionHelper.inject(pageContext, _jspx_th_alsb_4);
						}
						_jspx_th_alsb_4.setPageContext(pageContext);
						_jspx_th_alsb_4.setParent(_jspx_th_alsb_1);
						_jspx_th_alsb_4.setIcon(Constants.ICON_REQUEST);
						_jspx_th_alsb_4.setTitle(TestServiceText.TEXT_SVC_HDR_REQUEST);
						_jspx_th_alsb_4.setDesc(TestServiceText.TEXT_SVC_HDR_REQUEST_RESULT_TOOLTIP);
						_jspx_th_alsb_4.setExpandable(Boolean.valueOf(weblogic.utils.StringUtils.valueOf("true")));
						_jspx_th_alsb_4.setExpanded(expandReqSection);
						_jspx_th_alsb_4.setId("sectionRespRequest");
						activeTag = _jspx_th_alsb_4;
						try {
							_jspx_eval_alsb_4 = _jspx_th_alsb_4.doStartTag();
							if (_jspx_eval_alsb_4 != Tag.SKIP_BODY) {
								try {
									if (_jspx_eval_alsb_4 == BodyTag.EVAL_BODY_BUFFERED) {
										out = pageContext.pushBody();
										writer = (ByteWriter) out;
										_jspx_th_alsb_4.setBodyContent((BodyContent) out);
										_jspx_th_alsb_4.doInitBody();
									}
									do {
									writer.write(textBlock1Bytes, textBlock1);
									// The view type comes from whichever of xml, text or binary is
									// set on the user request. The checks run in that order, so if
									// more than one is set, xml wins over text and text over
									// binary.
									String inputType = null;
									Object data = null;
									if (reqType.isSetUser()) {
										ServiceInvMsgDataType msg = reqType.getUser();
										if (msg.isSetXml()) {
											inputType = "xml";
											data = msg.getXml();
										} else if (msg.isSetText()) {
											inputType = "text";
											data = msg.getText();
										} else if (msg.isSetBinary()) {
											inputType = "binary";
											data = msg.getBinary();
										}
									}
									// If the user request is absent, or none of its three forms is
									// set, the section shows the "no request" text in its place.
									if (inputType == null) {
										writer.write(textBlock4Bytes, textBlock4);
										{
											TestViewData _jspx_th_alsb_5 = null;
											int _jspx_eval_alsb_5 = 0;
											if (_jspx_th_alsb_5 == null) {
												_jspx_th_alsb_5 = new TestViewData();
												DependencyInjectionHelper.inject(pageContext, _jspx_th_alsb_5);
											}
											_jspx_th_alsb_5.setPageContext(pageContext);
											_jspx_th_alsb_5.setParent(_jspx_th_alsb_4);
											_jspx_th_alsb_5.setType((String) JspRuntimeUtils.convertType("text", String.class, "type"));
											// The "no request" text object is passed as is, while
											// the "no response" text below is first resolved with
											// get(request).
											_jspx_th_alsb_5.setData(TestServiceText.TEXT_SVC_NO_REQUEST);
											activeTag = _jspx_th_alsb_5;
											try {
												_jspx_eval_alsb_5 = _jspx_th_alsb_5.doStartTag();
												if (_jspx_th_alsb_5.doEndTag() == Tag.SKIP_PAGE) {
													activeTag = null;
													releaseTags(pageContext, _jspx_th_alsb_5);
													return;
												}
											} finally {
												activeTag = _jspx_th_alsb_5.getParent();
												releaseTagWithInjection(pageContext, _jspx_th_alsb_5);
											}
										}
										writer.write(textBlock0Bytes, textBlock0);
									} else {
										writer.write(textBlock4Bytes, textBlock4);
										{
											TestViewData _jspx_th_alsb_6 = null;
											int _jspx_eval_alsb_6 = 0;
											if (_jspx_th_alsb_6 == null) {
												_jspx_th_alsb_6 = new TestViewData();
												DependencyInjectionHelper.inject(pageContext, _jspx_th_alsb_6);
											}
											_jspx_th_alsb_6.setPageContext(pageContext);
											_jspx_th_alsb_6.setParent(_jspx_th_alsb_4);
											_jspx_th_alsb_6.setType(inputType);
											_jspx_th_alsb_6.setData(data);
											activeTag = _jspx_th_alsb_6;
											try {
												_jspx_eval_alsb_6 = _jspx_th_alsb_6.doStartTag();
												if (_jspx_th_alsb_6.doEndTag() == Tag.SKIP_PAGE) {
													activeTag = null;
													releaseTags(pageContext, _jspx_th_alsb_6);
													return;
												}
											} finally {
												activeTag = _jspx_th_alsb_6.getParent();
												releaseTagWithInjection(pageContext, _jspx_th_alsb_6);
											}
										}
										writer.write(textBlock1Bytes, textBlock1);
									}
									// Reset before the service-side check. Without it, a user
									// request would leave inputType non-null, and the service
									// block would render again with the user data even when no
									// service request exists. data is not reset, but it is only
									// read when inputType is non-null.
									inputType = null;
									if (reqType.isSetService()) {
										ServiceInvMsgDataType msg = reqType.getService();
										if (msg.isSetXml()) {
											inputType = "xml";
											data = msg.getXml();
										} else if (msg.isSetText()) {
											inputType = "text";
											data = msg.getText();
										} else if (msg.isSetBinary()) {
											inputType = "binary";
											data = msg.getBinary();
										}
									}
									// The service request is shown only when present, after a
									// size-16 vertical spacer. The helper returns true if the
									// spacer tag asked to skip the page, and the method then
									// returns.
									if (inputType != null) {
										writer.write(textBlock4Bytes, textBlock4);
										if (

											renderSpacer7(request, response, pageContext, activeTag, _jspx_th_alsb_4)

										) {
											return;
										}
										writer.write(textBlock4Bytes, textBlock4);
										{
											TestViewData _jspx_th_alsb_8 = null;
											int _jspx_eval_alsb_8 = 0;
											if (_jspx_th_alsb_8 == null) {
												_jspx_th_alsb_8 = new TestViewData();
												DependencyInjectionHelper.inject(pageContext, _jspx_th_alsb_8);
											}
											_jspx_th_alsb_8.setPageContext(pageContext);
											_jspx_th_alsb_8.setParent(_jspx_th_alsb_4);
											_jspx_th_alsb_8.setType(inputType);
											_jspx_th_alsb_8.setData(data);
											activeTag = _jspx_th_alsb_8;
											try {
												_jspx_eval_alsb_8 = _jspx_th_alsb_8.doStartTag();
												if (_jspx_th_alsb_8.doEndTag() == Tag.SKIP_PAGE) {
													activeTag = null;
													releaseTags(pageContext, _jspx_th_alsb_8);
													return;
												}
											} finally {
												activeTag = _jspx_th_alsb_8.getParent();
												releaseTagWithInjection(pageContext, _jspx_th_alsb_8);
											}
										}
										writer.write(textBlock1Bytes, textBlock1);
									}
									writer.write(textBlock2Bytes, textBlock2);
									} while (_jspx_th_alsb_4.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
								} finally {
									// Pops only when a body was pushed, matching the push above,
									// so out and writer return to the enclosing writer even if the
									// body threw.
									if (_jspx_eval_alsb_4 == BodyTag.EVAL_BODY_BUFFERED) {
										out = pageContext.popBody();
										writer = (ByteWriter) out;
									}
								}
							}
							// doEndTag runs after the body loop, or straight after doStartTag when
							// the body was skipped.
							if (_jspx_th_alsb_4.doEndTag() == Tag.SKIP_PAGE) {
								activeTag = null;
								releaseTags(pageContext, _jspx_th_alsb_4);
								return;
							}
						} finally {
							activeTag = _jspx_th_alsb_4.getParent();
							releaseTagWithInjection(pageContext, _jspx_th_alsb_4);
						}
					}
					writer.write(textBlock5Bytes, textBlock5);
					{
						// Response section with id sectionRespResult, always expandable and
						// expanded. What it shows depends on whether the result records an error.
						TestExpandableDataSection _jspx_th_alsb_9 = null;
						int _jspx_eval_alsb_9 = 0;
						if (_jspx_th_alsb_9 == null) {
							_jspx_th_alsb_9 = new TestExpandableDataSection();
							DependencyInjectionHelper.inject(pageContext, _jspx_th_alsb_9);
						}
						_jspx_th_alsb_9.setPageContext(pageContext);
						_jspx_th_alsb_9.setParent(_jspx_th_alsb_1);
						_jspx_th_alsb_9.setIcon(Constants.ICON_RESPONSE);
						_jspx_th_alsb_9.setTitle(TestServiceText.TEXT_SVC_HDR_LIMITED_RESPONSE);
						_jspx_th_alsb_9.setDesc(TestServiceText.TEXT_SVC_HDR_LIMITED_RESPONSE_TOOLTIP);
						_jspx_th_alsb_9.setExpandable(Boolean.valueOf(weblogic.utils.StringUtils.valueOf("true")));
						_jspx_th_alsb_9.setExpanded(Boolean.valueOf(weblogic.utils.StringUtils.valueOf("true")));
						_jspx_th_alsb_9.setId("sectionRespResult");
						activeTag = _jspx_th_alsb_9;
						try {
							_jspx_eval_alsb_9 = _jspx_th_alsb_9.doStartTag();
							if (_jspx_eval_alsb_9 != Tag.SKIP_BODY) {
								try {
									if (_jspx_eval_alsb_9 == BodyTag.EVAL_BODY_BUFFERED) {
										out = pageContext.pushBody();
										writer = (ByteWriter) out;
										_jspx_th_alsb_9.setBodyContent((BodyContent) out);
										_jspx_th_alsb_9.doInitBody();
									}
									do {
									writer.write(textBlock1Bytes, textBlock1);
									// Error case: the fault is shown as XML if set, otherwise the
									// error message is shown as text with the error-message flag.
									// After that, any service-side response is shown in full,
									// without the 500-character limit.
									if (resultType.isSetError()) {
										ServiceInvocationErrorType errorType = resultType.getError();
										if (errorType.isSetFault()) {
											writer.write(textBlock6Bytes, textBlock6);
											{
												TestViewData _jspx_th_alsb_10 = null;
												int _jspx_eval_alsb_10 = 0;
												if (_jspx_th_alsb_10 == null) {
													_jspx_th_alsb_10 = new TestViewData();
													DependencyInjectionHelper.inject(pageContext, _jspx_th_alsb_10);
												}
												_jspx_th_alsb_10.setPageContext(pageContext);
												_jspx_th_alsb_10.setParent(_jspx_th_alsb_9);
												_jspx_th_alsb_10.setType((String) JspRuntimeUtils.convertType("xml", String.class, "type"));
												_jspx_th_alsb_10.setData(errorType.getFault());
												activeTag = _jspx_th_alsb_10;
												try {
													_jspx_eval_alsb_10 = _jspx_th_alsb_10.doStartTag();
													if (_jspx_th_alsb_10.doEndTag() == Tag.SKIP_PAGE) {
														activeTag = null;
														releaseTags(pageContext, _jspx_th_alsb_10);
														return;
													}
												} finally {
													activeTag = _jspx_th_alsb_10.getParent();
													releaseTagWithInjection(pageContext, _jspx_th_alsb_10);
												}
											}
											writer.write(textBlock1Bytes, textBlock1);
										} else {
											writer.write(textBlock6Bytes, textBlock6);
											{
												TestViewData _jspx_th_alsb_11 = null;
												int _jspx_eval_alsb_11 = 0;
												if (_jspx_th_alsb_11 == null) {
													_jspx_th_alsb_11 = new TestViewData();
													DependencyInjectionHelper.inject(pageContext, _jspx_th_alsb_11);
												}
												_jspx_th_alsb_11.setPageContext(pageContext);
												_jspx_th_alsb_11.setParent(_jspx_th_alsb_9);
												_jspx_th_alsb_11.setType((String) JspRuntimeUtils.convertType("text", String.class, "type"));
												_jspx_th_alsb_11.setData(errorType.getMessage());
												_jspx_th_alsb_11.setErrorMessage(Boolean.valueOf(weblogic.utils.StringUtils.valueOf("true")));
												activeTag = _jspx_th_alsb_11;
												try {
													_jspx_eval_alsb_11 = _jspx_th_alsb_11.doStartTag();
													if (_jspx_th_alsb_11.doEndTag() == Tag.SKIP_PAGE) {
														activeTag = null;
														releaseTags(pageContext, _jspx_th_alsb_11);
														return;
													}
												} finally {
													activeTag = _jspx_th_alsb_11.getParent();
													releaseTagWithInjection(pageContext, _jspx_th_alsb_11);
												}
											}
											writer.write(textBlock1Bytes, textBlock1);
										}
										// respType is checked for null before use here. Only the
										// service side of the response is shown in the error case;
										// the user side is not drawn.
										if (respType != null && respType.isSetService()) {
											String inputType = null;
											Object data = null;
											ServiceInvMsgDataType msg = respType.getService();
											if (msg.isSetXml()) {
												inputType = "xml";
												data = msg.getXml();
											} else if (msg.isSetText()) {
												inputType = "text";
												data = msg.getText();
											} else if (msg.isSetBinary()) {
												inputType = "binary";
												data = msg.getBinary();
											}
											if (inputType != null) {
												writer.write(textBlock7Bytes, textBlock7);
												if (

													renderSpacer12(request, response, pageContext, activeTag, _jspx_th_alsb_9)

												) {
													return;
												}
												writer.write(textBlock7Bytes, textBlock7);
												{
													TestViewData _jspx_th_alsb_13 = null;
													int _jspx_eval_alsb_13 = 0;
													if (_jspx_th_alsb_13 == null) {
														_jspx_th_alsb_13 = new TestViewData();
														DependencyInjectionHelper.inject(pageContext, _jspx_th_alsb_13);
													}
													_jspx_th_alsb_13.setPageContext(pageContext);
													_jspx_th_alsb_13.setParent(_jspx_th_alsb_9);
													_jspx_th_alsb_13.setType(inputType);
													_jspx_th_alsb_13.setData(data);
													activeTag = _jspx_th_alsb_13;
													try {
														_jspx_eval_alsb_13 = _jspx_th_alsb_13.doStartTag();
														if (_jspx_th_alsb_13.doEndTag() == Tag.SKIP_PAGE) {
															activeTag = null;
															releaseTags(pageContext, _jspx_th_alsb_13);
															return;
														}
													} finally {
														activeTag = _jspx_th_alsb_13.getParent();
														releaseTagWithInjection(pageContext, _jspx_th_alsb_13);
													}
												}
												writer.write(textBlock1Bytes, textBlock1);
											}
										}
									} else {
										// No-error case: the service response appears as a
										// truncated text preview, its full payload goes into the
										// session, and the user-side response follows untruncated.
										String inputType = null;
										Object data = null;
										// truncated preview of the response, at most maxLen characters
										String limited = "";
										// Preview length limit, in characters.
										int maxLen = 500;
										if (

										respType != null && respType.isSetService()

										) {
											ServiceInvMsgDataType msg = respType.getService();
											if (msg.isSetXml()) {
												inputType = "xml";
												data = msg.getXml();
												// The end index is min(maxLen, length). A
												// 1200-character XML body gives substring(0, 500), a
												// 120-character body gives the whole string, and an
												// empty body gives "".
												int end = maxLen < msg.getXml().length() ? maxLen : msg.getXml().length();
												limited = msg.getXml().substring(0, end);
											} else if (msg.isSetText()) {
												inputType = "text";
												data = msg.getText();
												int end = maxLen < msg.getText().length() ? maxLen : msg.getText().length();
												limited = msg.getText().substring(0, end);
											} else if (msg.isSetBinary()) {
												inputType = "binary";
												data = msg.getBinary();
												// Binary payloads are not cut; a fixed label is
												// shown in place of the preview.
												limited = "Binary Content";
											}
										}
										// If there is no service response, or none of its three
										// forms is set, the localized "no response" text is shown
										// and nothing is stored under "content".
										if (inputType == null) {
											writer.write(textBlock6Bytes, textBlock6);
											{
												TestViewData _jspx_th_alsb_14 = null;
												int _jspx_eval_alsb_14 = 0;
												if (_jspx_th_alsb_14 == null) {
													_jspx_th_alsb_14 = new TestViewData();
													DependencyInjectionHelper.inject(pageContext, _jspx_th_alsb_14);
												}
												_jspx_th_alsb_14.setPageContext(pageContext);
												_jspx_th_alsb_14.setParent(_jspx_th_alsb_9);
												_jspx_th_alsb_14.setType((String) JspRuntimeUtils.convertType("text", String.class, "type"));
												_jspx_th_alsb_14.setData(TestServiceText.TEXT_SVC_NO_RESPONSE.get(request));
												activeTag = _jspx_th_alsb_14;
												try {
													_jspx_eval_alsb_14 = _jspx_th_alsb_14.doStartTag();
													if (_jspx_th_alsb_14.doEndTag() == Tag.SKIP_PAGE) {
														activeTag = null;
														releaseTags(pageContext, _jspx_th_alsb_14);
														return;
													}
												} finally {
													activeTag = _jspx_th_alsb_14.getParent();
													releaseTagWithInjection(pageContext, _jspx_th_alsb_14);
												}
											}
											writer.write(textBlock1Bytes, textBlock1);
										} else {
											// The untruncated payload, in whichever form was
											// found, is stored in the session; this page renders
											// only the preview.
											session.setAttribute("content", data);
											writer.write(textBlock6Bytes, textBlock6);
											// Preview layout, in order: a bold "Limited View"
											// heading, a spacer, the preview text, another spacer,
											// then the Save Response link row. A helper returning
											// true means a tag asked to skip the page, and
											// rendering stops there.
											if (

												renderPageSection15(request, response, pageContext, activeTag, _jspx_th_alsb_9)

											) {
												return;
											}
											writer.write(textBlock6Bytes, textBlock6);
											if (

												renderSpacer16(request, response, pageContext, activeTag, _jspx_th_alsb_9)

											) {
												return;
											}
											writer.write(textBlock6Bytes, textBlock6);
											{
												TestViewData _jspx_th_alsb_17 = null;
												int _jspx_eval_alsb_17 = 0;
												if (_jspx_th_alsb_17 == null) {
													_jspx_th_alsb_17 = new TestViewData();
													DependencyInjectionHelper.inject(pageContext, _jspx_th_alsb_17);
												}
												_jspx_th_alsb_17.setPageContext(pageContext);
												_jspx_th_alsb_17.setParent(_jspx_th_alsb_9);
												// The preview is always rendered with type text,
												// whatever form the payload had.
												_jspx_th_alsb_17.setType((String) JspRuntimeUtils.convertType("text", String.class, "type"));
												_jspx_th_alsb_17.setData(limited);
												activeTag = _jspx_th_alsb_17;
												try {
													_jspx_eval_alsb_17 = _jspx_th_alsb_17.doStartTag();
													if (_jspx_th_alsb_17.doEndTag() == Tag.SKIP_PAGE) {
														activeTag = null;
														releaseTags(pageContext, _jspx_th_alsb_17);
														return;
													}
												} finally {
													activeTag = _jspx_th_alsb_17.getParent();
													releaseTagWithInjection(pageContext, _jspx_th_alsb_17);
												}
											}
											writer.write(textBlock6Bytes, textBlock6);
											if (

												renderSpacer18(request, response, pageContext, activeTag, _jspx_th_alsb_9)

											) {
												return;
											}
											writer.write(textBlock9Bytes, textBlock9);
										}
										// Same reset as in the request section, so a found service
										// response does not make an absent user response render.
										inputType = null;
										// The user-side response is read only when respType is
										// non-null. Its form is chosen in the same xml, text,
										// binary order, and it is shown in full.
										if (respType != null && respType.isSetUser()) {
											ServiceInvMsgDataType msg = respType.getUser();
											if (msg.isSetXml()) {
												inputType = "xml";
												data = msg.getXml();
											} else if (msg.isSetText()) {
												inputType = "text";
												data = msg.getText();
											} else if (msg.isSetBinary()) {
												inputType = "binary";
												data = msg.getBinary();
											}
										}
										if (inputType != null) {
											writer.write(textBlock6Bytes, textBlock6);
											if (

												renderSpacer19(request, response, pageContext, activeTag, _jspx_th_alsb_9)

											) {
												return;
											}
											writer.write(textBlock6Bytes, textBlock6);
											{
												TestViewData _jspx_th_alsb_21 = null;
												int _jspx_eval_alsb_21 = 0;
												if (_jspx_th_alsb_21 == null) {
													_jspx_th_alsb_21 = new TestViewData();
													DependencyInjectionHelper.inject(pageContext, _jspx_th_alsb_21);
												}
												_jspx_th_alsb_21.setPageContext(pageContext);
												_jspx_th_alsb_21.setParent(_jspx_th_alsb_9);
												_jspx_th_alsb_21.setType(inputType);
												_jspx_th_alsb_21.setData(data);
												activeTag = _jspx_th_alsb_21;
												try {
													_jspx_eval_alsb_21 = _jspx_th_alsb_21.doStartTag();
													if (_jspx_th_alsb_21.doEndTag() == Tag.SKIP_PAGE) {
														activeTag = null;
														releaseTags(pageContext, _jspx_th_alsb_21);
														return;
													}
												} finally {
													activeTag = _jspx_th_alsb_21.getParent();
													releaseTagWithInjection(pageContext, _jspx_th_alsb_21);
												}
											}
											writer.write(textBlock1Bytes, textBlock1);
										}
									}
									// Closes the section body; it is written after both the error
									// and the no-error branches.
									writer.write(textBlock10Bytes, textBlock10);
									} while (_jspx_th_alsb_9.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
								} finally {
									if (_jspx_eval_alsb_9 == BodyTag.EVAL_BODY_BUFFERED) {
										out = pageContext.popBody();
										writer = (ByteWriter) out;
									}
								}
							}
							if (_jspx_th_alsb_9.doEndTag() == Tag.SKIP_PAGE) {
								activeTag = null;
								releaseTags(pageContext, _jspx_th_alsb_9);
								return;
							}
						} finally {
							activeTag = _jspx_th_alsb_9.getParent();
							releaseTagWithInjection(pageContext, _jspx_th_alsb_9);
						}
					}
					writer.write(textBlock11Bytes, textBlock11);
					{
						// Transport metadata section with id sectionRespMetadata. Its expanded
						// attribute is not set, so the tag's own default applies.
						TestExpandableDataSection _jspx_th_alsb_22 = null;
						int _jspx_eval_alsb_22 = 0;
						if (_jspx_th_alsb_22 == null) {
							_jspx_th_alsb_22 = new TestExpandableDataSection();
							DependencyInjectionHelper.inject(pageContext, _jspx_th_alsb_22);
						}
						_jspx_th_alsb_22.setPageContext(pageContext);
						_jspx_th_alsb_22.setParent(_jspx_th_alsb_1);
						_jspx_th_alsb_22.setIcon(Constants.ICON_TRANSPORT);
						_jspx_th_alsb_22.setTitle(TestServiceText.TEXT_SVC_HDR_RESPONSE_META);
						_jspx_th_alsb_22.setDesc(TestServiceText.TEXT_SVC_HDR_RESPONSE_META_TOOLTIP);
						_jspx_th_alsb_22.setExpandable(Boolean.valueOf(weblogic.utils.StringUtils.valueOf("true")));
						_jspx_th_alsb_22.setId("sectionRespMetadata");
						activeTag = _jspx_th_alsb_22;
						try {
							_jspx_eval_alsb_22 = _jspx_th_alsb_22.doStartTag();
							if (_jspx_eval_alsb_22 != Tag.SKIP_BODY) {
								try {
									if (_jspx_eval_alsb_22 == BodyTag.EVAL_BODY_BUFFERED) {
										out = pageContext.pushBody();
										writer = (ByteWriter) out;
										_jspx_th_alsb_22.setBodyContent((BodyContent) out);
										_jspx_th_alsb_22.doInitBody();
									}
									do {
									writer.write(textBlock1Bytes, textBlock1);
									// The metadata is shown as XML only when the result carries
									// it; otherwise the section body holds just whitespace.
									if (resultType.isSetMetadata()) {
										writer.write(textBlock4Bytes, textBlock4);
										{
											TestViewData _jspx_th_alsb_23 = null;
											int _jspx_eval_alsb_23 = 0;
											if (_jspx_th_alsb_23 == null) {
												_jspx_th_alsb_23 = new TestViewData();
												DependencyInjectionHelper.inject(pageContext, _jspx_th_alsb_23);
											}
											_jspx_th_alsb_23.setPageContext(pageContext);
											_jspx_th_alsb_23.setParent(_jspx_th_alsb_22);
											_jspx_th_alsb_23.setType((String) JspRuntimeUtils.convertType("xml", String.class, "type"));
											_jspx_th_alsb_23.setData(resultType.getMetadata());
											activeTag = _jspx_th_alsb_23;
											try {
												_jspx_eval_alsb_23 = _jspx_th_alsb_23.doStartTag();
												if (_jspx_th_alsb_23.doEndTag() == Tag.SKIP_PAGE) {
													activeTag = null;
													releaseTags(pageContext, _jspx_th_alsb_23);
													return;
												}
											} finally {
												activeTag = _jspx_th_alsb_23.getParent();
												releaseTagWithInjection(pageContext, _jspx_th_alsb_23);
											}
										}
										writer.write(textBlock0Bytes, textBlock0);
									}
									writer.write(textBlock10Bytes, textBlock10);
									} while (_jspx_th_alsb_22.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
								} finally {
									if (_jspx_eval_alsb_22 == BodyTag.EVAL_BODY_BUFFERED) {
										out = pageContext.popBody();
										writer = (ByteWriter) out;
									}
								}
							}
							if (_jspx_th_alsb_22.doEndTag() == Tag.SKIP_PAGE) {
								activeTag = null;
								releaseTags(pageContext, _jspx_th_alsb_22);
								return;
							}
						} finally {
							activeTag = _jspx_th_alsb_22.getParent();
							releaseTagWithInjection(pageContext, _jspx_th_alsb_22);
						}
					}
					writer.write(textBlock12Bytes, textBlock12);
					// The trace section is drawn only for pipeline results that carry a trace. Any
					// other result type, or a pipeline result without a trace, adds only the
					// surrounding text and no section.
					if (resultType instanceof PipelineInvocationResultType) {
						PipelineInvocationResultType pipelineResult = (PipelineInvocationResultType) resultType;
						if (pipelineResult.isSetTrace()) {
							writer.write(textBlock4Bytes, textBlock4);
							{
								TestExpandableDataSection _jspx_th_alsb_24 = null;
								int _jspx_eval_alsb_24 = 0;
								if (_jspx_th_alsb_24 == null) {
									_jspx_th_alsb_24 = new TestExpandableDataSection();
									DependencyInjectionHelper.inject(pageContext, _jspx_th_alsb_24);
								}
								_jspx_th_alsb_24.setPageContext(pageContext);
								// Its parent is the TestPage tag, like the other sections, even
								// though it sits inside the type check.
								_jspx_th_alsb_24.setParent(_jspx_th_alsb_1);
								_jspx_th_alsb_24.setIcon(Constants.ICON_TRACE);
								_jspx_th_alsb_24.setTitle(TestServiceText.TEXT_SVC_HDR_TRACE);
								_jspx_th_alsb_24.setDesc(TestServiceText.TEXT_SVC_HDR_TRACE_TOOLTIP);
								_jspx_th_alsb_24.setExpandable(Boolean.valueOf(weblogic.utils.StringUtils.valueOf("true")));
								_jspx_th_alsb_24.setId("sectionRespTrace");
								activeTag = _jspx_th_alsb_24;
								try {
									_jspx_eval_alsb_24 = _jspx_th_alsb_24.doStartTag();
									if (_jspx_eval_alsb_24 != Tag.SKIP_BODY) {
										try {
											if (_jspx_eval_alsb_24 == BodyTag.EVAL_BODY_BUFFERED) {
												out = pageContext.pushBody();
												writer = (ByteWriter) out;
												_jspx_th_alsb_24.setBodyContent((BodyContent) out);
												_jspx_th_alsb_24.doInitBody();
											}
											do {
											writer.write(textBlock13Bytes, textBlock13);
											{
												TestViewTrace _jspx_th_alsb_25 = null;
												int _jspx_eval_alsb_25 = 0;
												if (_jspx_th_alsb_25 == null) {
													_jspx_th_alsb_25 = new TestViewTrace();
													DependencyInjectionHelper.inject(pageContext, _jspx_th_alsb_25);
												}
												_jspx_th_alsb_25.setPageContext(pageContext);
												_jspx_th_alsb_25.setParent(_jspx_th_alsb_24);
												// The trace object is handed to TestViewTrace
												// unchanged; this page does no formatting of its
												// own.
												_jspx_th_alsb_25.setTrace(pipelineResult.getTrace());
												activeTag = _jspx_th_alsb_25;
												try {
													_jspx_eval_alsb_25 = _jspx_th_alsb_25.doStartTag();
													if (_jspx_th_alsb_25.doEndTag() == Tag.SKIP_PAGE) {
														activeTag = null;
														releaseTags(pageContext, _jspx_th_alsb_25);
														return;
													}
												} finally {
													activeTag = _jspx_th_alsb_25.getParent();
													releaseTagWithInjection(pageContext, _jspx_th_alsb_25);
												}
											}
											writer.write(textBlock14Bytes, textBlock14);
											} while (_jspx_th_alsb_24.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
										} finally {
											if (_jspx_eval_alsb_24 == BodyTag.EVAL_BODY_BUFFERED) {
												out = pageContext.popBody();
												writer = (ByteWriter) out;
											}
										}
									}
									if (_jspx_th_alsb_24.doEndTag() == Tag.SKIP_PAGE) {
										activeTag = null;
										releaseTags(pageContext, _jspx_th_alsb_24);
										return;
									}
								} finally {
									activeTag = _jspx_th_alsb_24.getParent();
									releaseTagWithInjection(pageContext, _jspx_th_alsb_24);
								}
							}
							writer.write(textBlock1Bytes, textBlock1);
						}
					}
					writer.write(textBlock2Bytes, textBlock2);
					{
						// Bottom button row, using the same buttons array as the top row.
						TestButtonSection _jspx_th_alsb_26 = null;
						int _jspx_eval_alsb_26 = 0;
						if (_jspx_th_alsb_26 == null) {
							_jspx_th_alsb_26 = new TestButtonSection();
							DependencyInjectionHelper.inject(pageContext, _jspx_th_alsb_26);
						}
						_jspx_th_alsb_26.setPageContext(pageContext);
						_jspx_th_alsb_26.setParent(_jspx_th_alsb_1);
						_jspx_th_alsb_26.setButtons(buttons);
						activeTag = _jspx_th_alsb_26;
						try {
							_jspx_eval_alsb_26 = _jspx_th_alsb_26.doStartTag();
							if (_jspx_th_alsb_26.doEndTag() == Tag.SKIP_PAGE) {
								activeTag = null;
								releaseTags(pageContext, _jspx_th_alsb_26);
								return;
							}
						} finally {
							activeTag = _jspx_th_alsb_26.getParent();
							releaseTagWithInjection(pageContext, _jspx_th_alsb_26);
						}
					}
					writer.write(textBlock1Bytes, textBlock1);
							} while (_jspx_th_alsb_1.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
						} finally {
							if (_jspx_eval_alsb_1 == BodyTag.EVAL_BODY_BUFFERED) {
								out = pageContext.popBody();
								writer = (ByteWriter) out;
							}
						}
					}
					if (_jspx_th_alsb_1.doEndTag() == Tag.SKIP_PAGE) {
						activeTag = null;
						releaseTags(pageContext, _jspx_th_alsb_1);
						return;
					}
				} finally {
					activeTag = _jspx_th_alsb_1.getParent();
					releaseTagWithInjection(pageContext, _jspx_th_alsb_1);
				}
			}
			// Once the TestPage tag has closed, PageEnd is drawn through renderPageEnd26 with no
			// parent. A true result means skip the page, which simply returns.
			writer.write(textBlock0Bytes, textBlock0);
			if (

				renderPageEnd26(request, response, pageContext, activeTag, null)

			) {
				return;
			}
		} catch (java.lang.Throwable t) {
			// Rewrites the stack trace using the SMAP data loaded for this class before the error
			// is reported.
			t.setStackTrace(SMAPUtils.loadSMAP(this.getClass()).processStackTrace(t.getStackTrace()));
			// A SkipPageException is swallowed, so the page ends with whatever had already been
			// written.
			if (!(t instanceof SkipPageException)) {
				// Pops any body writers that are still pushed, so error handling writes through
				// the page-level writer kept in initialOut.
				while ((out != null) && (out != initialOut)) {
					out = pageContext.popBody();
				}
				// Releases the tag chain starting at activeTag; when activeTag is null, nothing is
				// released.
				releaseTags(pageContext, activeTag);
				// Hands the error to the page context's exception handling; no error page URL was
				// given when the context was created.
				pageContext.handlePageException(t);
			}
		} finally {
			// Always returns the page context to the factory, whether the page finished, returned
			// early or failed.
			JspFactory.getDefaultFactory().releasePageContext(pageContext);
		}
	}


/**
 * Draws a TestInput of type vspacer with size 16 under the given parent. It returns true only when
 * the tag's doEndTag returns SKIP_PAGE, after releasing the tag and its ancestors, and the caller
 * must then return. _activeTag is local, so the caller's activeTag does not follow this tag.
 */
private boolean

	renderSpacer7(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, JspTag parent) throws Throwable {
		javax.servlet.jsp.tagext.JspTag _activeTag = activeTag;
		JspWriter out = pageContext.getOut();
		ByteWriter writer = (ByteWriter) out;
		TestInput _jspx_th_alsb_TEST_SECTION_Spacer = null;
		int _jspx_eval_alsb_TEST_SECTION_Spacer = 0;
		if (_jspx_th_alsb_TEST_SECTION_Spacer == null) {
			_jspx_th_alsb_TEST_SECTION_Spacer = new TestInput();
			DependencyInjectionHelper.inject(pageContext, _jspx_th_alsb_TEST_SECTION_Spacer);
		}
		_jspx_th_alsb_TEST_SECTION_Spacer.setPageContext(pageContext);
		// Links the spacer to the parent passed in by the caller; in this page that parent is
		// always the enclosing section tag.
		JspRuntimeUtils.setParentForClassicTag(_jspx_th_alsb_TEST_SECTION_Spacer, parent);
		_jspx_th_alsb_TEST_SECTION_Spacer.setType((String) JspRuntimeUtils.convertType("vspacer", String.class, "type"));
		_jspx_th_alsb_TEST_SECTION_Spacer.setSize(Integer.valueOf(weblogic.utils.StringUtils.valueOf("16")));
		_activeTag = _jspx_th_alsb_TEST_SECTION_Spacer;
		try {
			_jspx_eval_alsb_TEST_SECTION_Spacer = _jspx_th_alsb_TEST_SECTION_Spacer.doStartTag();
			if (_jspx_th_alsb_TEST_SECTION_Spacer.doEndTag() == Tag.SKIP_PAGE) {
				_activeTag = null;
				releaseTags(pageContext, _jspx_th_alsb_TEST_SECTION_Spacer);
				return true;
			}
		} finally {
			_activeTag = _jspx_th_alsb_TEST_SECTION_Spacer.getParent();
			releaseTagWithInjection(pageContext, _jspx_th_alsb_TEST_SECTION_Spacer);
		}
		return false;
	}


/**
 * Same vertical spacer as renderSpacer7. It is used in the error branch of the response section,
 * before the full service response, with that section as parent.
 */
private boolean

	renderSpacer12(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, JspTag parent) throws Throwable {
		javax.servlet.jsp.tagext.JspTag _activeTag = activeTag;
		JspWriter out = pageContext.getOut();
		ByteWriter writer = (ByteWriter) out;
		TestInput _jspx_th_alsb_TEST_SECTION_Spacer = null;
		int _jspx_eval_alsb_TEST_SECTION_Spacer = 0;
		if (_jspx_th_alsb_TEST_SECTION_Spacer == null) {
			_jspx_th_alsb_TEST_SECTION_Spacer = new TestInput();
			DependencyInjectionHelper.inject(pageContext, _jspx_th_alsb_TEST_SECTION_Spacer);
		}
		_jspx_th_alsb_TEST_SECTION_Spacer.setPageContext(pageContext);
		JspRuntimeUtils.setParentForClassicTag(_jspx_th_alsb_TEST_SECTION_Spacer, parent);
		_jspx_th_alsb_TEST_SECTION_Spacer.setType((String) JspRuntimeUtils.convertType("vspacer", String.class, "type"));
		_jspx_th_alsb_TEST_SECTION_Spacer.setSize(Integer.valueOf(weblogic.utils.StringUtils.valueOf("16")));
		_activeTag = _jspx_th_alsb_TEST_SECTION_Spacer;
		try {
			_jspx_eval_alsb_TEST_SECTION_Spacer = _jspx_th_alsb_TEST_SECTION_Spacer.doStartTag();
			if (_jspx_th_alsb_TEST_SECTION_Spacer.doEndTag() == Tag.SKIP_PAGE) {
				_activeTag = null;
				releaseTags(pageContext, _jspx_th_alsb_TEST_SECTION_Spacer);
				return true;
			}
		} finally {
			_activeTag = _jspx_th_alsb_TEST_SECTION_Spacer.getParent();
			releaseTagWithInjection(pageContext, _jspx_th_alsb_TEST_SECTION_Spacer);
		}
		return false;
	}


/**
 * Draws a TestPageSection in bold style whose body is the "Limited View" text. It follows the same
 * buffered-body cycle as the sections in _jspService and returns true only if doEndTag asks to
 * skip the page.
 */
private boolean

	renderPageSection15(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, JspTag parent) throws Throwable {
		javax.servlet.jsp.tagext.JspTag _activeTag = activeTag;
		JspWriter out = pageContext.getOut();
		ByteWriter writer = (ByteWriter) out;
		TestPageSection _jspx_th_alsb_PAGE_SECTION_PageSection = null;
		int _jspx_eval_alsb_PAGE_SECTION_PageSection = 0;
		if (_jspx_th_alsb_PAGE_SECTION_PageSection == null) {
			_jspx_th_alsb_PAGE_SECTION_PageSection = new TestPageSection();
			DependencyInjectionHelper.inject(pageContext, _jspx_th_alsb_PAGE_SECTION_PageSection);
		}
		_jspx_th_alsb_PAGE_SECTION_PageSection.setPageContext(pageContext);
		JspRuntimeUtils.setParentForClassicTag(_jspx_th_alsb_PAGE_SECTION_PageSection, parent);
		_jspx_th_alsb_PAGE_SECTION_PageSection.setStyle((String) JspRuntimeUtils.convertType("bold", String.class, "style"));
		_activeTag = _jspx_th_alsb_PAGE_SECTION_PageSection;
		try {
			_jspx_eval_alsb_PAGE_SECTION_PageSection = _jspx_th_alsb_PAGE_SECTION_PageSection.doStartTag();
			if (_jspx_eval_alsb_PAGE_SECTION_PageSection != Tag.SKIP_BODY) {
				try {
					// A body writer is pushed only for a buffered body, and the finally block
					// below pops it under the same condition.
					if (_jspx_eval_alsb_PAGE_SECTION_PageSection == BodyTag.EVAL_BODY_BUFFERED) {
						out = pageContext.pushBody();
						writer = (ByteWriter) out;
						_jspx_th_alsb_PAGE_SECTION_PageSection.setBodyContent((BodyContent) out);
						_jspx_th_alsb_PAGE_SECTION_PageSection.doInitBody();
					}
					do {
					writer.write(textBlock8Bytes, textBlock8);
					} while (_jspx_th_alsb_PAGE_SECTION_PageSection.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
				} finally {
					if (_jspx_eval_alsb_PAGE_SECTION_PageSection == BodyTag.EVAL_BODY_BUFFERED) {
						out = pageContext.popBody();
						writer = (ByteWriter) out;
					}
				}
			}
			if (_jspx_th_alsb_PAGE_SECTION_PageSection.doEndTag() == Tag.SKIP_PAGE) {
				_activeTag = null;
				releaseTags(pageContext, _jspx_th_alsb_PAGE_SECTION_PageSection);
				return true;
			}
		} finally {
			_activeTag = _jspx_th_alsb_PAGE_SECTION_PageSection.getParent();
			releaseTagWithInjection(pageContext, _jspx_th_alsb_PAGE_SECTION_PageSection);
		}
		return false;
	}


/**
 * Same vertical spacer, placed between the Limited View heading and the preview.
 */
private boolean

	renderSpacer16(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, JspTag parent) throws Throwable {
		javax.servlet.jsp.tagext.JspTag _activeTag = activeTag;
		JspWriter out = pageContext.getOut();
		ByteWriter writer = (ByteWriter) out;
		TestInput _jspx_th_alsb_TEST_SECTION_Spacer = null;
		int _jspx_eval_alsb_TEST_SECTION_Spacer = 0;
		if (_jspx_th_alsb_TEST_SECTION_Spacer == null) {
			_jspx_th_alsb_TEST_SECTION_Spacer = new TestInput();
			DependencyInjectionHelper.inject(pageContext, _jspx_th_alsb_TEST_SECTION_Spacer);
		}
		_jspx_th_alsb_TEST_SECTION_Spacer.setPageContext(pageContext);
		JspRuntimeUtils.setParentForClassicTag(_jspx_th_alsb_TEST_SECTION_Spacer, parent);
		_jspx_th_alsb_TEST_SECTION_Spacer.setType((String) JspRuntimeUtils.convertType("vspacer", String.class, "type"));
		_jspx_th_alsb_TEST_SECTION_Spacer.setSize(Integer.valueOf(weblogic.utils.StringUtils.valueOf("16")));
		_activeTag = _jspx_th_alsb_TEST_SECTION_Spacer;
		try {
			_jspx_eval_alsb_TEST_SECTION_Spacer = _jspx_th_alsb_TEST_SECTION_Spacer.doStartTag();
			if (_jspx_th_alsb_TEST_SECTION_Spacer.doEndTag() == Tag.SKIP_PAGE) {
				_activeTag = null;
				releaseTags(pageContext, _jspx_th_alsb_TEST_SECTION_Spacer);
				return true;
			}
		} finally {
			_activeTag = _jspx_th_alsb_TEST_SECTION_Spacer.getParent();
			releaseTagWithInjection(pageContext, _jspx_th_alsb_TEST_SECTION_Spacer);
		}
		return false;
	}


/**
 * Same vertical spacer, placed between the preview and the Save Response link row.
 */
private boolean

	renderSpacer18(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, JspTag parent) throws Throwable {
		javax.servlet.jsp.tagext.JspTag _activeTag = activeTag;
		JspWriter out = pageContext.getOut();
		ByteWriter writer = (ByteWriter) out;
		TestInput _jspx_th_alsb_TEST_SECTION_Spacer = null;
		int _jspx_eval_alsb_TEST_SECTION_Spacer = 0;
		if (_jspx_th_alsb_TEST_SECTION_Spacer == null) {
			_jspx_th_alsb_TEST_SECTION_Spacer = new TestInput();
			DependencyInjectionHelper.inject(pageContext, _jspx_th_alsb_TEST_SECTION_Spacer);
		}
		_jspx_th_alsb_TEST_SECTION_Spacer.setPageContext(pageContext);
		JspRuntimeUtils.setParentForClassicTag(_jspx_th_alsb_TEST_SECTION_Spacer, parent);
		_jspx_th_alsb_TEST_SECTION_Spacer.setType((String) JspRuntimeUtils.convertType("vspacer", String.class, "type"));
		_jspx_th_alsb_TEST_SECTION_Spacer.setSize(Integer.valueOf(weblogic.utils.StringUtils.valueOf("16")));
		_activeTag = _jspx_th_alsb_TEST_SECTION_Spacer;
		try {
			_jspx_eval_alsb_TEST_SECTION_Spacer = _jspx_th_alsb_TEST_SECTION_Spacer.doStartTag();
			if (_jspx_th_alsb_TEST_SECTION_Spacer.doEndTag() == Tag.SKIP_PAGE) {
				_activeTag = null;
				releaseTags(pageContext, _jspx_th_alsb_TEST_SECTION_Spacer);
				return true;
			}
		} finally {
			_activeTag = _jspx_th_alsb_TEST_SECTION_Spacer.getParent();
			releaseTagWithInjection(pageContext, _jspx_th_alsb_TEST_SECTION_Spacer);
		}
		return false;
	}


/**
 * Same vertical spacer, placed before the user-side response in the no-error case.
 */
private boolean

	renderSpacer19(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, JspTag parent) throws Throwable {
		javax.servlet.jsp.tagext.JspTag _activeTag = activeTag;
		JspWriter out = pageContext.getOut();
		ByteWriter writer = (ByteWriter) out;
		TestInput _jspx_th_alsb_TEST_SECTION_Spacer = null;
		int _jspx_eval_alsb_TEST_SECTION_Spacer = 0;
		if (_jspx_th_alsb_TEST_SECTION_Spacer == null) {
			_jspx_th_alsb_TEST_SECTION_Spacer = new TestInput();
			DependencyInjectionHelper.inject(pageContext, _jspx_th_alsb_TEST_SECTION_Spacer);
		}
		_jspx_th_alsb_TEST_SECTION_Spacer.setPageContext(pageContext);
		JspRuntimeUtils.setParentForClassicTag(_jspx_th_alsb_TEST_SECTION_Spacer, parent);
		_jspx_th_alsb_TEST_SECTION_Spacer.setType((String) JspRuntimeUtils.convertType("vspacer", String.class, "type"));
		_jspx_th_alsb_TEST_SECTION_Spacer.setSize(Integer.valueOf(weblogic.utils.StringUtils.valueOf("16")));
		_activeTag = _jspx_th_alsb_TEST_SECTION_Spacer;
		try {
			_jspx_eval_alsb_TEST_SECTION_Spacer = _jspx_th_alsb_TEST_SECTION_Spacer.doStartTag();
			if (_jspx_th_alsb_TEST_SECTION_Spacer.doEndTag() == Tag.SKIP_PAGE) {
				_activeTag = null;
				releaseTags(pageContext, _jspx_th_alsb_TEST_SECTION_Spacer);
				return true;
			}
		} finally {
			_activeTag = _jspx_th_alsb_TEST_SECTION_Spacer.getParent();
			releaseTagWithInjection(pageContext, _jspx_th_alsb_TEST_SECTION_Spacer);
		}
		return false;
	}


/**
 * Draws PageEnd as the last tag of the page, outside the TestPage form and with no parent or
 * attributes. It returns true on SKIP_PAGE, which makes _jspService return.
 */
private boolean

	renderPageEnd26(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, JspTag parent) throws Throwable {
		javax.servlet.jsp.tagext.JspTag _activeTag = activeTag;
		JspWriter out = pageContext.getOut();
		ByteWriter writer = (ByteWriter) out;
		PageEnd _jspx_th_tsch_PAGE_END_PageEnd = null;
		int _jspx_eval_tsch_PAGE_END_PageEnd = 0;
		if (_jspx_th_tsch_PAGE_END_PageEnd == null) {
			_jspx_th_tsch_PAGE_END_PageEnd = new PageEnd();
			DependencyInjectionHelper.inject(pageContext, _jspx_th_tsch_PAGE_END_PageEnd);
		}
		_jspx_th_tsch_PAGE_END_PageEnd.setPageContext(pageContext);
		JspRuntimeUtils.setParentForClassicTag(_jspx_th_tsch_PAGE_END_PageEnd, parent);
		_activeTag = _jspx_th_tsch_PAGE_END_PageEnd;
		try {
			_jspx_eval_tsch_PAGE_END_PageEnd = _jspx_th_tsch_PAGE_END_PageEnd.doStartTag();
			if (_jspx_th_tsch_PAGE_END_PageEnd.doEndTag() == Tag.SKIP_PAGE) {
				_activeTag = null;
				releaseTags(pageContext, _jspx_th_tsch_PAGE_END_PageEnd);
				return true;
			}
		} finally {
			_activeTag = _jspx_th_tsch_PAGE_END_PageEnd.getParent();
			releaseTagWithInjection(pageContext, _jspx_th_tsch_PAGE_END_PageEnd);
		}
		return false;
	}


}
