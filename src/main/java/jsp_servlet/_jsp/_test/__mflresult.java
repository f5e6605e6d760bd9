/*
 * Renders the MFL invocation result page for the test object held in the session. _jspService
 * writes fixed UTF-8 text blocks and runs a nested sequence of custom tags: page start, the test
 * page form, a title, buttons, an expandable result section, buttons again, and page end. Each tag
 * is injected, given the page context and a parent, run through doStartTag and doEndTag, then
 * pre-destroyed and released. A SKIP_PAGE from any doEndTag stops rendering after releasing that
 * tag's parent chain through releaseTags. Tags that buffer their body swap the shared out writer
 * with pushBody and restore it with popBody in finally blocks.
 */
package jsp_servlet._jsp._test;

import com.bea.alsb.console.test.Constants;
import com.bea.alsb.console.test.TestServiceText;
import com.bea.alsb.console.test.TestServiceUIHelper;
import com.bea.alsb.console.test.model.ITestObject;
import com.bea.wli.sb.test.config.MflInvocationResultType;

import weblogic.jsp.internal.jsp.utils.JspRuntimeUtils;
import weblogic.servlet.jsp.JspBase;
import weblogic.utils.StringUtils;

public final class __mflresult extends JspBase implements
		weblogic.servlet.jsp.StaleIndicator {

	// To release the tags in the parents chain
	private static void releaseTags(javax.servlet.jsp.PageContext pageContext,
			javax.servlet.jsp.tagext.JspTag jspTag) {
		// Walks from the given tag up through its parents and calls preDestroy on each; classic
		// Tag instances are also released. The parent is read before release so the chain is
		// captured first, and exceptions from release are ignored so the walk still reaches the
		// top. A null start does nothing.
		while (jspTag != null) {
			weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(
					pageContext, jspTag);
			if (jspTag instanceof javax.servlet.jsp.tagext.Tag) {
				javax.servlet.jsp.tagext.Tag tag = (javax.servlet.jsp.tagext.Tag) jspTag;
				jspTag = ((javax.servlet.jsp.tagext.Tag) jspTag).getParent();
				try {
					tag.release();
				} catch (Exception e) {
				}
			} else {
				jspTag = ((javax.servlet.jsp.tagext.SimpleTag) jspTag)
						.getParent();
			}
		}
	}

	/**
	 * Casts the servlet context to StaleChecker, so this only works where the context implements
	 * that interface, then delegates to the static check.
	 */
	public boolean _isStale() {
		boolean x = _staticIsStale((weblogic.servlet.jsp.StaleChecker) getServletConfig()
				.getServletContext());
		return x;
	}

	/**
	 * Returns the checker's verdict for this page resource, compared against the fixed values
	 * passed with it; true means stale.
	 */
	public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker) {
		if (checker.isResourceStale("/jsp/test/MflResult.jsp", 1354205244000L,
				"10.3.6.0", "PST8PDT")) {
			return true;
		}
		return false;
	}

	/**
	 * Static initializers run in textual order, so this is set to true before the block byte
	 * arrays below call toBytes, and a failure recorded there is not overwritten. Each request
	 * passes it to setInitCharacterEncoding along with the encoding.
	 */
	private static boolean encodedBytesOk = true;

	private static final java.lang.String originalEncoding = "UTF-8"
			.intern();

	private static final String block0 = "\n";

	/**
	 * Encodes a text block as UTF-8. On UnsupportedEncodingException it clears encodedBytesOk and
	 * returns null, so that block's byte field is null.
	 */
	private static byte[] toBytes(String str) {
		try {
			return str.getBytes(originalEncoding);
		} catch (java.io.UnsupportedEncodingException e) {
			encodedBytesOk = false;
			return null;
		}
	}

	/**
	 * Each blockN string gets a byte twin, encoded once at class load. Every write passes both
	 * forms.
	 */
	private final static byte block0Bytes[] = toBytes(block0);

	private static final String block1 = "\n\n";

	private final static byte block1Bytes[] = toBytes(block1);

	private static final String block2 = "\n\n    ";

	private final static byte block2Bytes[] = toBytes(block2);

	private static final String block3 = "\n            ";

	private final static byte block3Bytes[] = toBytes(block3);

	private static weblogic.jsp.internal.jsp.JspFunctionMapper functionMapper = weblogic.jsp.internal.jsp.JspFunctionMapper
			.getInstance();

	public void _jspService(javax.servlet.http.HttpServletRequest request,
			javax.servlet.http.HttpServletResponse response)
			throws javax.servlet.ServletException, java.io.IOException {
		// The page context is created with a session, an 8192-byte buffer and autoflush on, and
		// the content type is forced to UTF-8 HTML before anything is written.
		javax.servlet.ServletConfig config = getServletConfig();
		javax.servlet.ServletContext application = config.getServletContext();
		javax.servlet.jsp.PageContext pageContext = null;
		javax.servlet.jsp.tagext.JspTag tag0 = null;
		Object page = this;
		javax.servlet.jsp.JspWriter _originalOut = null;
		javax.servlet.http.HttpSession session = null;
		pageContext = javax.servlet.jsp.JspFactory.getDefaultFactory()
				.getPageContext(this, request, response, null, true, 8192,
						true);
		response.setHeader("Content-Type", "text/html; charset=UTF-8");
		javax.servlet.jsp.JspWriter out = pageContext.getOut();
		// The writer is cast to ByteWriter so the precomputed byte blocks can be written directly.
		// This variable and out are always reassigned together when a body is pushed or popped.
		weblogic.servlet.jsp.ByteWriter toByteWriter2781665773 = (weblogic.servlet.jsp.ByteWriter) out;
		toByteWriter2781665773.setInitCharacterEncoding(originalEncoding,
				encodedBytesOk);
		_originalOut = out;
		session = request.getSession(true);

		try {
			toByteWriter2781665773.write(block0Bytes, block0);
			toByteWriter2781665773.write(block0Bytes, block0);
			toByteWriter2781665773.write(block1Bytes, block1);
			toByteWriter2781665773.write(block0Bytes, block0);
			toByteWriter2781665773.write(block0Bytes, block0);

			// The test object must already be in the session under this key. If it is missing,
			// testObject is null and the next statement throws NullPointerException. A result of
			// another type throws ClassCastException. Either exception goes through the catch to
			// handlePageException.
			ITestObject testObject = (ITestObject) session
					.getAttribute("com.bea.alsb.console.test.Config");

			final MflInvocationResultType result = (MflInvocationResultType) testObject
					.getInvocationResult();

			// Combines the localized MFL title with the referenced resource's local name; for
			// example, title text "T" and name "N" give "T - N".
			final String pageTitle = TestServiceText.TEXT_MFL_TITLE.get(request) + " - "
					+ testObject.getRef().getLocalName();

			final String formAction;
			formAction = TestServiceUIHelper.getRequestPageUrl(
					testObject.getRef(), pageContext);

			final String formName;
			formName = "theform";

			final Object[] buttons;
			// Both button sections below are built from this one array, and the array is built
			// from the same form name the test page tag receives.
			buttons = TestServiceUIHelper.getResponseFormButtons(formName);

			toByteWriter2781665773.write(block1Bytes, block1);

			// ////PageStart Start
			{
				com.bea.alsb.console.common.taglibs.core.PageStart __tag = null;

				// //get tag instance

				__tag = new com.bea.alsb.console.common.taglibs.core.PageStart();
				weblogic.servlet.jsp.DependencyInjectionHelper.inject(
						pageContext, __tag);

				__tag.setPageContext(pageContext);
				__tag.setParent(null);

				// ////set attribute
				__tag.setBrowserTitle(TestServiceText.TEXT_MFL_TITLE);
				__tag.setJspId("Test_MflResult");

				// ////do start tag
				int status = __tag.doStartTag();

				// The start status is not consulted because this tag has no body. Only a SKIP_PAGE
				// from doEndTag ends the request early, after the tag is released.
				if (__tag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
					tag0 = null;
					releaseTags(pageContext, __tag);
					return;
				}
				// tag0 holds the parent of the last finished tag. Here that parent is null, so the
				// catch block has no chain to release.
				tag0 = __tag.getParent();
				weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(
						pageContext, __tag);
				__tag.release();
			}
			// ////PageStart End

			toByteWriter2781665773.write(block1Bytes, block1);

			// ////_TestPage Start
			{
				com.bea.alsb.console.taglibs.test.TestPage __tag = null;

				// //get tag instance

				__tag = new com.bea.alsb.console.taglibs.test.TestPage();
				weblogic.servlet.jsp.DependencyInjectionHelper.inject(
						pageContext, __tag);

				__tag.setPageContext(pageContext);
				__tag.setParent(null);

				// ////set attribute
				__tag.setFormname(formName);
				__tag.setFormaction(formAction);

				// ////do start tag
				int status = __tag.doStartTag();

				// The body runs unless doStartTag returns SKIP_BODY. With EVAL_BODY_BUFFERED,
				// output is redirected into a BodyContent before doInitBody. The do-while repeats
				// the body for as long as doAfterBody returns EVAL_BODY_AGAIN.
				if (status != __tag.SKIP_BODY) {
					try {
						if (status == __tag.EVAL_BODY_BUFFERED) {
							out = pageContext.pushBody();
							toByteWriter2781665773 = (weblogic.servlet.jsp.ByteWriter) out;
							__tag.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
							__tag.doInitBody();
						}
						do {
							toByteWriter2781665773.write(block2Bytes, block2);
							// ////_TestTitleSection Start
							{
								com.bea.alsb.console.taglibs.test.TestTitleSection __tag1 = null;

								// //get tag instance

								__tag1 = new com.bea.alsb.console.taglibs.test.TestTitleSection();
								weblogic.servlet.jsp.DependencyInjectionHelper
										.inject(pageContext, __tag1);

								__tag1.setPageContext(pageContext);
								// Each child gets the test page tag as its parent, so a SKIP_PAGE
								// inside a child releases the chain up to and including the test
								// page tag.
								__tag1.setParent(__tag);

								// ////set attribute
								__tag1.setTitle(pageTitle);
								__tag1.setIcon(Constants.ICON_MFL);

								// ////do start tag
								int status1 = __tag1.doStartTag();

								if (__tag1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
									tag0 = null;
									releaseTags(pageContext, __tag1);
									return;
								}
								// tag0 now points at the enclosing test page tag, so an exception
								// before that tag finishes still releases it in the catch.
								tag0 = __tag1.getParent();
								weblogic.servlet.jsp.DependencyInjectionHelper
										.preDestroy(pageContext, __tag1);
								__tag1.release();
							} // /////_TestTitleSection End
							toByteWriter2781665773.write(block2Bytes, block2);
							// ////_TestButtonSection Start
							{
								com.bea.alsb.console.taglibs.test.TestButtonSection __tag1 = null;

								// //get tag instance

								__tag1 = new com.bea.alsb.console.taglibs.test.TestButtonSection();
								weblogic.servlet.jsp.DependencyInjectionHelper
										.inject(pageContext, __tag1);

								__tag1.setPageContext(pageContext);
								__tag1.setParent(__tag);

								// ////set attribute
								__tag1.setButtons(buttons);

								// ////do start tag
								int status1 = __tag1.doStartTag();

								if (__tag1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
									tag0 = null;
									releaseTags(pageContext, __tag1);
									return;
								}
								tag0 = __tag1.getParent();
								weblogic.servlet.jsp.DependencyInjectionHelper
										.preDestroy(pageContext, __tag1);
								__tag1.release();
							} // /////_TestButtonSection End
							toByteWriter2781665773.write(block2Bytes, block2);
							// ////_TestExpandableDataSection Start
							{
								com.bea.alsb.console.taglibs.test.TestExpandableDataSection __tag1 = null;

								// //get tag instance

								__tag1 = new com.bea.alsb.console.taglibs.test.TestExpandableDataSection();
								weblogic.servlet.jsp.DependencyInjectionHelper
										.inject(pageContext, __tag1);

								__tag1.setPageContext(pageContext);
								__tag1.setParent(__tag);

								// ////set attribute
								__tag1
										.setIcon(result.isSetError() ? Constants.ICON_ERROR
												: Constants.ICON_RESULT);
								__tag1.setTitle(TestServiceText.TEXT_RESULT_DEFAULT);
								__tag1.setDesc(TestServiceText.TEXT_RESULT_DEFAULT_TOOLTIP);
								// setExpandable receives Boolean.FALSE, parsed from the literal
								// "false". The icon chosen above switches to the error icon
								// whenever the result has an error set.
								__tag1.setExpandable(Boolean
										.valueOf(StringUtils.valueOf("false")));
								__tag1.setId((String) JspRuntimeUtils.convertType("result",
										String.class, "id"));

								// ////do start tag
								int status1 = __tag1.doStartTag();

								if (status1 != __tag1.SKIP_BODY) {
									try {
										if (status1 == __tag1.EVAL_BODY_BUFFERED) {
											out = pageContext.pushBody();
											toByteWriter2781665773 = (weblogic.servlet.jsp.ByteWriter) out;
											__tag1
													.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
											__tag1.doInitBody();
										}
										do {
											toByteWriter2781665773.write(
													block1Bytes, block1);
											// At most one view is rendered. An error takes
											// priority over XML, and XML over binary. A result
											// with both an error and XML shows only the error as
											// text. When none is set, the body holds only
											// whitespace.
											if (result.isSetError()) {
												toByteWriter2781665773.write(
														block3Bytes, block3);
												// ////_TestViewData Start
												{
													com.bea.alsb.console.taglibs.test.TestViewData __tag2 = null;

													// //get tag instance

													__tag2 = new com.bea.alsb.console.taglibs.test.TestViewData();
													weblogic.servlet.jsp.DependencyInjectionHelper
															.inject(
																	pageContext,
																	__tag2);

													__tag2
															.setPageContext(pageContext);
													__tag2.setParent(__tag1);

													// ////set attribute
													__tag2
															.setType((String) JspRuntimeUtils.convertType(
																	"text",
																	String.class,
																	"type"));
													__tag2.setData(result
															.getError());

													// ////do start tag
													int status2 = __tag2
															.doStartTag();

													if ((__tag2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)) {
														tag0 = null;
														releaseTags(pageContext,
																__tag2);
														return;
													}
													tag0 = __tag2.getParent();
													weblogic.servlet.jsp.DependencyInjectionHelper
															.preDestroy(
																	pageContext,
																	__tag2);
													__tag2.release();
												} // /////_TestViewData End
												toByteWriter2781665773.write(
														block1Bytes, block1);
											} else {
												// XML is rendered only when no error is set.
												if (result.isSetXml()) {
													toByteWriter2781665773
															.write(block3Bytes,
																	block3);
													// ////_TestViewData Start
													{
														com.bea.alsb.console.taglibs.test.TestViewData __tag2 = null;

														// //get tag instance

														__tag2 = new com.bea.alsb.console.taglibs.test.TestViewData();
														weblogic.servlet.jsp.DependencyInjectionHelper
																.inject(
																		pageContext,
																		__tag2);

														__tag2
																.setPageContext(pageContext);
														__tag2
																.setParent(__tag1);

														// ////set attribute
														__tag2
																.setType((String) JspRuntimeUtils.convertType(
																		"xml",
																		String.class,
																		"type"));
														__tag2.setData(result
																.getXml());

														// ////do start tag
														int status2 = __tag2
																.doStartTag();

														if ((__tag2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)) {
															tag0 = null;
															releaseTags(
																	pageContext,
																	__tag2);
															return;
														}
														tag0 = __tag2
																.getParent();
														weblogic.servlet.jsp.DependencyInjectionHelper
																.preDestroy(
																		pageContext,
																		__tag2);
														__tag2.release();
													} // /////_TestViewData End
													toByteWriter2781665773
															.write(block1Bytes,
																	block1);
												} else {
													// Binary is the last choice and is reached only when
													// neither an error nor XML is set.
													if (result.isSetBinary()) {
														toByteWriter2781665773
																.write(
																		block3Bytes,
																		block3);
														// ////_TestViewData
														// Start
														{
															com.bea.alsb.console.taglibs.test.TestViewData __tag2 = null;

															// //get tag
															// instance

															__tag2 = new com.bea.alsb.console.taglibs.test.TestViewData();
															weblogic.servlet.jsp.DependencyInjectionHelper
																	.inject(
																			pageContext,
																			__tag2);

															__tag2
																	.setPageContext(pageContext);
															__tag2
																	.setParent(__tag1);

															// ////set
															// attribute
															__tag2
																	.setType((String) JspRuntimeUtils.convertType(
																			"binary",
																			String.class,
																			"type"));
															__tag2
																	.setData(result
																			.getBinary());

															// ////do start tag
															int status2 = __tag2
																	.doStartTag();

															if ((__tag2
																	.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)) {
																tag0 = null;
																releaseTags(
																		pageContext,
																		__tag2);
																return;
															}
															tag0 = __tag2
																	.getParent();
															weblogic.servlet.jsp.DependencyInjectionHelper
																	.preDestroy(
																			pageContext,
																			__tag2);
															__tag2.release();
														} // /////_TestViewData End
														toByteWriter2781665773
																.write(
																		block1Bytes,
																		block1);
													}
												}
											}
											toByteWriter2781665773.write(
													block2Bytes, block2);
										} while ((__tag1.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN));
									} finally {
										// The outer writer is restored only if this tag pushed a
										// body, which keeps pushBody and popBody balanced even
										// when the body throws.
										if (status1 == __tag1.EVAL_BODY_BUFFERED) {
											out = pageContext.popBody();
											toByteWriter2781665773 = (weblogic.servlet.jsp.ByteWriter) out;
										}
									}
								}

								// doEndTag runs once after the body loop, whether or not the body
								// ran.
								if (__tag1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
									tag0 = null;
									releaseTags(pageContext, __tag1);
									return;
								}
								tag0 = __tag1.getParent();
								weblogic.servlet.jsp.DependencyInjectionHelper
										.preDestroy(pageContext, __tag1);
								__tag1.release();
							} // /////_TestExpandableDataSection End
							// The same buttons are rendered again below the result section.
							toByteWriter2781665773.write(block2Bytes, block2);
							// ////_TestButtonSection Start
							{
								com.bea.alsb.console.taglibs.test.TestButtonSection __tag1 = null;

								// //get tag instance

								__tag1 = new com.bea.alsb.console.taglibs.test.TestButtonSection();
								weblogic.servlet.jsp.DependencyInjectionHelper
										.inject(pageContext, __tag1);

								__tag1.setPageContext(pageContext);
								__tag1.setParent(__tag);

								// ////set attribute
								__tag1.setButtons(buttons);

								// ////do start tag
								int status1 = __tag1.doStartTag();

								if (__tag1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
									tag0 = null;
									releaseTags(pageContext, __tag1);
									return;
								}
								tag0 = __tag1.getParent();
								weblogic.servlet.jsp.DependencyInjectionHelper
										.preDestroy(pageContext, __tag1);
								__tag1.release();
							} // /////_TestButtonSection End
							toByteWriter2781665773.write(block1Bytes, block1);
						} while ((__tag.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN));
					} finally {
						// This pop mirrors the push at the top of the test page body and runs in
						// finally for the same reason.
						if (status == __tag.EVAL_BODY_BUFFERED) {
							out = pageContext.popBody();
							toByteWriter2781665773 = (weblogic.servlet.jsp.ByteWriter) out;
						}
					}
				}

				if (__tag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
					tag0 = null;
					releaseTags(pageContext, __tag);
					return;
				}
				tag0 = __tag.getParent();
				weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(
						pageContext, __tag);
				__tag.release();
			} // //_TestPage End
			toByteWriter2781665773.write(block0Bytes, block0);

			// Returns true when the closing tag asks to skip the rest of the page; in that case
			// the final newline is not written.
			if (renderPageEnd(request, response, pageContext, tag0, null)) {
				return;
			}
			toByteWriter2781665773.write(block0Bytes, block0);
		} catch (Throwable e) {
			// A SkipPageException ends the request silently. Any other error first pops every body
			// pushed above the original writer, so the error handler writes to the page's own
			// writer, then releases the chain recorded in tag0.
			if (!(e instanceof javax.servlet.jsp.SkipPageException)) {
				while (out != null && out != _originalOut) {
					out = pageContext.popBody();
				}
				releaseTags(pageContext, tag0);
				pageContext.handlePageException(e);
			}
		}
	}

	/**
	 * Runs the PageEnd tag with no parent on the page context's current writer. Any exception the
	 * tag throws propagates to the catch in _jspService.
	 */
	private boolean renderPageEnd(javax.servlet.ServletRequest request,
			javax.servlet.ServletResponse response,
			javax.servlet.jsp.PageContext pageContext,
			javax.servlet.jsp.tagext.JspTag tag0,
			javax.servlet.jsp.tagext.JspTag jspTag) throws Throwable {
		javax.servlet.jsp.tagext.JspTag tag1 = tag0;
		javax.servlet.jsp.JspWriter out = pageContext.getOut();
		weblogic.servlet.jsp.ByteWriter toByteWriter = (weblogic.servlet.jsp.ByteWriter) out;
		{
			com.bea.alsb.console.common.taglibs.core.PageEnd __tag2 = null;

			// //get tag instance

			__tag2 = new com.bea.alsb.console.common.taglibs.core.PageEnd();
			weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,
					__tag2);

			__tag2.setPageContext(pageContext);
			__tag2.setParent(null);

			// //do start tag
			int status2 = __tag2.doStartTag();

			if (__tag2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
				tag1 = null;
				releaseTags(pageContext, __tag2);
				return true;
			}
			tag1 = __tag2.getParent();
			weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(
					pageContext, __tag2);
			__tag2.release();
		} // /////_PageEnd End
		return false;
	}
}
