/*
 * Renders the import selection page: the uploaded import's items, an Import button when there is
 * anything to import, a Cancel button and three hidden fields, all inside one form named
 * "theform". _jspService reads the ImportExportInfo from session attribute "importInfo" and the
 * ValidationResult from request attribute "vrslt". It then drives a fixed sequence of custom tags
 * (PageStart, TaskPageHeader, SimpleFormTag holding a FormTable and its nested elements, PageEnd)
 * and writes pre-encoded static text blocks between them. Every tag goes through the same cycle:
 * create, inject, set page context and parent, start, end, preDestroy, release. A SKIP_PAGE from
 * any doEndTag stops output at once, and the private helpers return true to ask their caller to
 * stop the same way.
 */
package jsp_servlet._jsp._deployment._import;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskPageHeader;
import com.bea.alsb.console.common.taglibs.form.ActionButton;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.FormTable;
import com.bea.alsb.console.common.taglibs.form.SimpleFormTag;
import com.bea.alsb.console.common.taglibs.form.SubmitButton;
import com.bea.alsb.console.deployment.Actions;
import com.bea.alsb.console.deployment.DeploymentText;
import com.bea.alsb.console.deployment.ImportExportInfo;
import com.bea.alsb.console.taglibs.sysadmin.ImportExportTag;

import java.io.IOException;
import java.util.Collection;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.JspBase;
import weblogic.utils.StringUtils;

/**
 * Implements StaleIndicator through _isStale, which checks this page's source resource against the
 * fixed values held in _staticIsStale.
 */
public final class __viewimportrepository extends JspBase implements
		weblogic.servlet.jsp.StaleIndicator {

	/**
	 * Cleans up a tag and then each tag above it by following getParent until null, calling
	 * preDestroy on each one. Because it walks the parent chain, calling it on a nested tag also
	 * cleans up every enclosing tag. For example, an Element whose parent is a FormTable inside
	 * the SimpleFormTag gets all three handled.
	 */
	private static void _releaseTags(javax.servlet.jsp.PageContext pageContext,
			javax.servlet.jsp.tagext.JspTag t) {
		while (t != null) {
			weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(
					pageContext, t);
			// Only classic Tag instances have release(); a SimpleTag is just skipped past via its
			// own getParent.
			if (t instanceof javax.servlet.jsp.tagext.Tag) {
				javax.servlet.jsp.tagext.Tag tmp = (javax.servlet.jsp.tagext.Tag) t;
				// The parent is read before release() so the walk does not depend on any state
				// release might reset.
				t = ((javax.servlet.jsp.tagext.Tag) t).getParent();
				try {
					// Exceptions from release are swallowed so that one failing tag cannot stop
					// cleanup of the tags above it.
					tmp.release();
				} catch (Exception e) {
				}
			} else {
				t = ((javax.servlet.jsp.tagext.SimpleTag) t).getParent();
			}
		}
	}

	public boolean _isStale() {
		// The servlet context is cast to StaleChecker, so this only works in a container whose
		// context implements that interface.
		boolean stale = _staticIsStale((weblogic.servlet.jsp.StaleChecker) getServletConfig()
				.getServletContext());
		return stale;
	}

	public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker sci) {
		// Passes the page path, a fixed timestamp in milliseconds, a version string and a time
		// zone; the result is whatever isResourceStale reports for them.
		if (sci.isResourceStale("/jsp/deployment/import/ViewImportRepository.jsp",
				1354205243000L, "10.3.6.0", "PST8PDT"))
			return true;
		return false;
	}

	/**
	 * Shared by every block: once any _getBytes call fails it becomes false and stays false, and
	 * _jspService passes it to setInitCharacterEncoding with the encoding name.
	 */
	private static boolean encodedBytesOk = true;
	/**
	 * Not a compile-time constant because of intern(), so it must stay declared above the
	 * byte-array fields whose initializers read it.
	 */
	private static final String originalEncoding = "UTF-8".intern();

	/**
	 * Each piece of static markup is kept both as a String and as its UTF-8 bytes, and
	 * ByteWriter.write receives both forms together.
	 */
	private static final String block0 = "\n\n";
	// Falls back to character output when the encoding is not supported
	private static byte[] _getBytes(String block) {
		// On failure this returns null and clears encodedBytesOk, so the writer is told that the
		// byte forms cannot be used.
		try {
			return block.getBytes(originalEncoding);
		} catch (java.io.UnsupportedEncodingException e) {
			encodedBytesOk = false;
			return null;
		}
	}

	/**
	 * Static fields initialise in textual order, so these calls see originalEncoding and
	 * encodedBytesOk already set. Moving them above those fields would pass a null encoding, or
	 * let a later initializer reset the flag to true.
	 */
	private static final byte[] block0Bytes = _getBytes("\n\n");
	private static final String block1 = "\n";
	private static final byte[] block1Bytes = _getBytes("\n");
	/**
	 * block2 and block3 wrap the form name printed at the point of use, producing an importData()
	 * script that submits document.forms['theform'].
	 */
	private static final String block2 = "\n\n<script language=\"javascript\">\n\n    function importData() {\n        var formObj = document.forms['";
	private static final byte[] block2Bytes = _getBytes("\n\n<script language=\"javascript\">\n\n    function importData() {\n        var formObj = document.forms['");
	private static final String block3 = "'];\n        formObj.submit();\n    }\n\n</script>\n\n";
	private static final byte[] block3Bytes = _getBytes("'];\n        formObj.submit();\n    }\n\n</script>\n\n");
	private static final String block4 = "\n\n        ";
	private static final byte[] block4Bytes = _getBytes("\n\n        ");
	private static final String block5 = "\n            ";
	private static final byte[] block5Bytes = _getBytes("\n            ");
	private static final String block6 = "\n                    ";
	private static final byte[] block6Bytes = _getBytes("\n                    ");
	private static final String block7 = "\n\n                    ";
	private static final byte[] block7Bytes = _getBytes("\n\n                    ");
	private static final String block8 = "\n\n\n                    ";
	private static final byte[] block8Bytes = _getBytes("\n\n\n                    ");
	private static final String block9 = "\n                        ";
	private static final byte[] block9Bytes = _getBytes("\n                        ");
	private static final String block10 = "\n\n                        ";
	private static final byte[] block10Bytes = _getBytes("\n\n                        ");
	private static final String block11 = "                    \n\n                    ";
	private static final byte[] block11Bytes = _getBytes("                    \n\n                    ");
	/**
	 * block12 to block15 build three hidden inputs. Each input is opened, gets its name, then
	 * block13 separates the name from the id, and block14 closes one input and opens the next;
	 * block15 closes the last.
	 */
	private static final String block12 = "\n\n                    <input type=\"hidden\" name=\"";
	private static final byte[] block12Bytes = _getBytes("\n\n                    <input type=\"hidden\" name=\"");
	private static final String block13 = "\" id=\"";
	private static final byte[] block13Bytes = _getBytes("\" id=\"");
	private static final String block14 = "\" />\n                    <input type=\"hidden\" name=\"";
	private static final byte[] block14Bytes = _getBytes("\" />\n                    <input type=\"hidden\" name=\"");
	private static final String block15 = "\" />\n\n            ";
	private static final byte[] block15Bytes = _getBytes("\" />\n\n            ");
	private static final String block16 = "                    \n    ";
	private static final byte[] block16Bytes = _getBytes("                    \n    ");
	private static final String block17 = "\n\n\n";
	private static final byte[] block17Bytes = _getBytes("\n\n\n");

	private static weblogic.jsp.internal.jsp.JspFunctionMapper functionMapper = weblogic.jsp.internal.jsp.JspFunctionMapper
			.getInstance();

	/**
	 * Writes the whole page in one pass. The locals out and byteWriter always point at the current
	 * writer, and activeTag always names the innermost tag still open, so the catch block can
	 * unwind both.
	 */
	public void _jspService(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		javax.servlet.ServletConfig config = getServletConfig();

		javax.servlet.ServletContext application = config.getServletContext();
		javax.servlet.jsp.tagext.JspTag activeTag = null;

		Object page = this;
		// Arguments are the error page URL, needsSession=true, an 8192-byte buffer and
		// autoflush=true, so uncaught errors are forwarded to ErrorPage.jsp.
		javax.servlet.jsp.PageContext pageContext = javax.servlet.jsp.JspFactory
				.getDefaultFactory().getPageContext(this, request, response,
						"/jsp/main/ErrorPage.jsp", true, 8192, true);

		response.setHeader("Content-Type", "text/html; charset=UTF-8");
		Object out = pageContext.getOut();

		// The page writer must be a ByteWriter; the cast is repeated after every pushBody/popBody
		// so writes follow the active body.
		ByteWriter byteWriter = (ByteWriter) out;
		byteWriter.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
		// Remembered so the catch block can pop any pushed bodies until the writer is back to this
		// one.
		Object originalOut = out;
		// Creates a session if none exists, but the code below still needs "importInfo" to be
		// present in it.
		javax.servlet.http.HttpSession session = request.getSession(true);
		try {
			byteWriter.write(block0Bytes, block0);

			byteWriter.write(block0Bytes, block0);
			byteWriter.write(block1Bytes, block1);
			byteWriter.write(block1Bytes, block1);
			byteWriter.write(block1Bytes, block1);
			byteWriter.write(block0Bytes, block0);

			// consoleInfo is used without a null check. If the session has no "importInfo",
			// getItems throws and the catch block hands the exception to handlePageException.
			ImportExportInfo consoleInfo = (ImportExportInfo) session
					.getAttribute("importInfo");
			Collection items = consoleInfo.getItems();
			// May be null when no validation ran; it is passed straight to FormTable.setValidator.
			ValidationResult result = (ValidationResult) request
					.getAttribute("vrslt");
			// Used as the Import button's action: it calls openPopup('true') and then importData()
			// from the script block written below.
			String submitImport = "javascript:openPopup('true');importData()";
			// The default is the resource-jar title with the resource description. Project-level
			// imports replace both with the project-jar title and the project description, and the
			// two variables are read later by TaskPageHeader.
			String subTilte = DeploymentText.IMPORT_SELECT_RESOURCES_TITLE
					.get(request, DeploymentText.IMPORT_RESOURCE_JAR_TITLE);
			DeploymentText subDesc = DeploymentText.IMPORT_SELECT_RESOURCES_DESC;
			if (consoleInfo.isProjectLevelResources()) {
				subTilte = DeploymentText.IMPORT_SELECT_RESOURCES_TITLE
						.get(request, DeploymentText.IMPORT_PROJECT_JAR_TITLE);
				subDesc = DeploymentText.IMPORT_SELECT_PROJECTS_DESC;
			}
			byteWriter.write(block0Bytes, block0);
			// The same cycle is used for every tag below. For a tag without a body, doStartTag's
			// result is ignored and only doEndTag decides whether output continues.
			PageStart pageStartTag = null;
			int pageStartResult = Tag.SKIP_BODY;
			if (pageStartTag == null) {
				pageStartTag = new PageStart();
				weblogic.servlet.jsp.DependencyInjectionHelper.inject(
						pageContext, pageStartTag);
			}
			pageStartTag.setPageContext(pageContext);
			pageStartTag.setParent(null);
			pageStartTag
					.setBrowserTitle(DeploymentText.VIEW_IMPORT_REPS_TITLE);
			pageStartTag
					.setBrowserSubTitle(DeploymentText.IMPORT_EXPORT_RESOURCE_SUMMARY);
			pageStartTag.setJspId("Deployment_Import_ViewImportRepository");
			activeTag = pageStartTag;
			pageStartResult = pageStartTag.doStartTag();
			// SKIP_PAGE: clean up this tag and its ancestors, then return without writing the rest
			// of the page.
			if (pageStartTag.doEndTag() == Tag.SKIP_PAGE) {
				activeTag = null;
				_releaseTags(pageContext, pageStartTag);
				return;
			}
			// Resetting activeTag to the parent (null here) keeps the catch block from cleaning up
			// a tag that is already released.
			activeTag = pageStartTag.getParent();
			weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(
					pageContext, pageStartTag);
			pageStartTag.release();
			byteWriter.write(block2Bytes, block2);
			((JspWriter) out).print(String.valueOf("theform"));
			byteWriter.write(block3Bytes, block3);

			TaskPageHeader taskPageHeaderTag = null;
			int taskPageHeaderResult = Tag.SKIP_BODY;
			if (taskPageHeaderTag == null) {
				taskPageHeaderTag = new TaskPageHeader();
				weblogic.servlet.jsp.DependencyInjectionHelper.inject(
						pageContext, taskPageHeaderTag);
			}
			taskPageHeaderTag.setPageContext(pageContext);
			taskPageHeaderTag.setParent(null);
			taskPageHeaderTag.setIcon(Icon.ICON_IMPORT);
			taskPageHeaderTag.setTitle(subTilte);
			taskPageHeaderTag.setDescription(subDesc);
			taskPageHeaderTag
					.setClass((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils
							.convertType("taskPageHeader_no_bottom_border",
									java.lang.String.class, "class"));
			activeTag = taskPageHeaderTag;
			taskPageHeaderResult = taskPageHeaderTag.doStartTag();
			if (taskPageHeaderTag.doEndTag() == Tag.SKIP_PAGE) {
				activeTag = null;
				_releaseTags(pageContext, taskPageHeaderTag);
				return;
			}
			activeTag = taskPageHeaderTag.getParent();
			weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(
					pageContext, taskPageHeaderTag);
			taskPageHeaderTag.release();
			byteWriter.write(block4Bytes, block4);

			SimpleFormTag simpleFormTag = null;
			// Unlike the tags before it, the form tag has a body, so its doStartTag result decides
			// whether the body is written and whether it is buffered.
			int simpleFormResult = Tag.SKIP_BODY;
			if (simpleFormTag == null) {
				simpleFormTag = new SimpleFormTag();
				weblogic.servlet.jsp.DependencyInjectionHelper.inject(
						pageContext, simpleFormTag);
			}
			simpleFormTag.setPageContext(pageContext);
			simpleFormTag.setParent(null);
			simpleFormTag.setAction(Actions.UPDATE_IMPORT_ACTION);
			simpleFormTag
					.setWidth((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils
							.convertType("100%", java.lang.String.class, "width"));
			simpleFormTag.setName("theform");
			activeTag = simpleFormTag;
			simpleFormResult = simpleFormTag.doStartTag();
			if (simpleFormResult != Tag.SKIP_BODY) {
				try {
					// With EVAL_BODY_BUFFERED, output is redirected into a BodyContent that the
					// tag receives. The matching finally pops it again, even when an exception or
					// return leaves the loop.
					if (simpleFormResult == BodyTag.EVAL_BODY_BUFFERED) {
						out = pageContext.pushBody();
						byteWriter = (ByteWriter) out;
						simpleFormTag.setBodyContent((BodyContent) out);
						simpleFormTag.doInitBody();
					}
					// The body is written at least once and repeated while doAfterBody returns
					// EVAL_BODY_AGAIN.
					do {
						byteWriter.write(block5Bytes, block5);

						FormTable formTableTag = null;
						int formTableResult = Tag.SKIP_BODY;
						if (formTableTag == null) {
							formTableTag = new FormTable();
							weblogic.servlet.jsp.DependencyInjectionHelper
									.inject(pageContext, formTableTag);
						}
						formTableTag.setPageContext(pageContext);
						// Nesting is expressed only through setParent: FormTable under the form,
						// and the elements and ImportExportTag under FormTable.
						formTableTag.setParent(simpleFormTag);
						// Parses the literal "false", so the table is always configured as not
						// required.
						formTableTag.setRequired(Boolean.valueOf(StringUtils
								.valueOf("false")));
						formTableTag.setValidator(result);
						activeTag = formTableTag;
						formTableResult = formTableTag.doStartTag();
						if (formTableResult != Tag.SKIP_BODY) {
							try {
								if (formTableResult == BodyTag.EVAL_BODY_BUFFERED) {
									out = pageContext.pushBody();
									byteWriter = (ByteWriter) out;
									formTableTag
											.setBodyContent((BodyContent) out);
									formTableTag.doInitBody();
								}
								do {
									byteWriter.write(block6Bytes, block6);

									ImportExportTag importExportTag = null;
									int importExportResult = Tag.SKIP_BODY;
									if (importExportTag == null) {
										importExportTag = new ImportExportTag();
										weblogic.servlet.jsp.DependencyInjectionHelper
												.inject(pageContext,
														importExportTag);
									}
									importExportTag.setPageContext(pageContext);
									importExportTag.setParent(formTableTag);
									// Tells ImportExportTag to work in import mode on the
									// session's ImportExportInfo and to bind to "theform".
									importExportTag.setAction("import");
									importExportTag.setInfo(consoleInfo);
									importExportTag.setFormName("theform");
									activeTag = importExportTag;
									importExportResult = importExportTag
											.doStartTag();
									if (importExportTag.doEndTag() == Tag.SKIP_PAGE) {
										activeTag = null;
										_releaseTags(pageContext,
												importExportTag);
										return;
									}
									activeTag = importExportTag.getParent();
									weblogic.servlet.jsp.DependencyInjectionHelper
											.preDestroy(pageContext,
													importExportTag);
									importExportTag.release();

									byteWriter.write(block7Bytes, block7);

									// The helper renders the "newrow" element and returns true
									// only when that element asked to skip the page; the service
									// method then returns too.
									if (this.newRowElement(request, response,
											pageContext, activeTag,
											formTableTag))
										return;
									byteWriter.write(block8Bytes, block8);

									// The "include" element holds the button row. Its body may be
									// buffered and repeated the same way as the form's body.
									Element elementTag = null;
									int elementResult = Tag.SKIP_BODY;
									if (elementTag == null) {
										elementTag = new Element();
										weblogic.servlet.jsp.DependencyInjectionHelper
												.inject(pageContext, elementTag);
									}
									elementTag.setPageContext(pageContext);
									elementTag.setParent(formTableTag);
									elementTag
											.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils
													.convertType("include",
															java.lang.String.class,
															"type"));
									activeTag = elementTag;
									elementResult = elementTag.doStartTag();
									if (elementResult != Tag.SKIP_BODY) {
										try {
											if (elementResult == BodyTag.EVAL_BODY_BUFFERED) {
												out = pageContext.pushBody();
												byteWriter = (ByteWriter) out;
												elementTag
														.setBodyContent((BodyContent) out);
												elementTag.doInitBody();
											}
											do {
												byteWriter.write(block7Bytes,
														block7);

												// The Import button, a separator icon and two empty
												// elements are written only when there are items.
												// For example, an empty or null collection leaves
												// just the Cancel button in the row.
												if (items != null
														&& items.size() > 0) {
													byteWriter
															.write(block9Bytes,
																	block9);

													ActionButton importButtonTag = null;
													int importButtonResult = Tag.SKIP_BODY;
													if (importButtonTag == null) {
														importButtonTag = new ActionButton();
														weblogic.servlet.jsp.DependencyInjectionHelper
																.inject(pageContext,
																		importButtonTag);
													}
													importButtonTag
															.setPageContext(pageContext);
													importButtonTag
															.setParent(elementTag);
													importButtonTag
															.setLabel(DeploymentText.BUTTON_IMPORT);
													// The action is the javascript: URL built above, so
													// clicking Import runs the popup call and submits
													// the form through script.
													importButtonTag
															.setAction(submitImport);
													activeTag = importButtonTag;
													importButtonResult = importButtonTag
															.doStartTag();
													if (importButtonTag
															.doEndTag() == Tag.SKIP_PAGE) {
														activeTag = null;
														_releaseTags(
																pageContext,
																importButtonTag);
														return;
													}
													activeTag = importButtonTag
															.getParent();
													weblogic.servlet.jsp.DependencyInjectionHelper
															.preDestroy(
																	pageContext,
																	importButtonTag);
													importButtonTag.release();

													byteWriter
															.write(block10Bytes,
																	block10);

													// Adds an empty "null"-typed element after the
													// Import button, stopping the page if that element
													// returns SKIP_PAGE.
													if (this
															.emptyElementAfterButton(
																	request,
																	response,
																	pageContext,
																	activeTag,
																	elementTag))
														return;
													byteWriter
															.write(block9Bytes,
																	block9);

													Element iconElementTag = null;
													int iconElementResult = Tag.SKIP_BODY;
													if (iconElementTag == null) {
														iconElementTag = new Element();
														weblogic.servlet.jsp.DependencyInjectionHelper
																.inject(pageContext,
																		iconElementTag);
													}
													iconElementTag
															.setPageContext(pageContext);
													iconElementTag
															.setParent(elementTag);
													iconElementTag
															.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils
																	.convertType(
																			"icon",
																			java.lang.String.class,
																			"type"));
													// A separator icon between the Import button and
													// what follows.
													iconElementTag
															.setIcon(Icon.ICON_WIZ_SEP);
													activeTag = iconElementTag;
													iconElementResult = iconElementTag
															.doStartTag();
													if (iconElementTag
															.doEndTag() == Tag.SKIP_PAGE) {
														activeTag = null;
														_releaseTags(
																pageContext,
																iconElementTag);
														return;
													}
													activeTag = iconElementTag
															.getParent();
													weblogic.servlet.jsp.DependencyInjectionHelper
															.preDestroy(
																	pageContext,
																	iconElementTag);
													iconElementTag.release();

													byteWriter
															.write(block9Bytes,
																	block9);

													// A second empty element, this time after the icon;
													// same stop rule as the one after the button.
													if (this
															.emptyElementAfterIcon(
																	request,
																	response,
																	pageContext,
																	activeTag,
																	elementTag))
														return;
													byteWriter
															.write(block6Bytes,
																	block6);
												}
												byteWriter.write(block10Bytes,
														block10);

												// Written on every pass through the element body,
												// whether or not items exist. It is a submit button
												// named "cancel" for "theform".
												SubmitButton submitButtonTag = null;
												int submitButtonResult = Tag.SKIP_BODY;
												if (submitButtonTag == null) {
													submitButtonTag = new SubmitButton();
													weblogic.servlet.jsp.DependencyInjectionHelper
															.inject(pageContext,
																	submitButtonTag);
												}
												submitButtonTag
														.setPageContext(pageContext);
												submitButtonTag
														.setParent(elementTag);
												submitButtonTag
														.setForm("theform");
												submitButtonTag
														.setLabel(Text.CANCEL);
												submitButtonTag
														.setName("cancel");
												activeTag = submitButtonTag;
												submitButtonResult = submitButtonTag
														.doStartTag();
												if (submitButtonTag.doEndTag() == Tag.SKIP_PAGE) {
													activeTag = null;
													_releaseTags(pageContext,
															submitButtonTag);
													return;
												}
												activeTag = submitButtonTag
														.getParent();
												weblogic.servlet.jsp.DependencyInjectionHelper
														.preDestroy(
																pageContext,
																submitButtonTag);
												submitButtonTag.release();

												byteWriter.write(block11Bytes,
														block11);

												// Leaves the loop unless the element asks for its
												// body again.
												if (!(elementTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN))
													break;
											} while (true);
										} finally {
											// Pops only if this element pushed a body, keeping
											// pushes and pops paired as the nesting unwinds.
											if (elementResult == BodyTag.EVAL_BODY_BUFFERED) {
												out = pageContext.popBody();
												byteWriter = (ByteWriter) out;
											}
										}
									}
									if (elementTag.doEndTag() == Tag.SKIP_PAGE) {
										activeTag = null;
										_releaseTags(pageContext, elementTag);
										return;
									}
									activeTag = elementTag.getParent();
									weblogic.servlet.jsp.DependencyInjectionHelper
											.preDestroy(pageContext, elementTag);
									elementTag.release();

									// Each hidden input gets a name from Utils.rewriteName and a
									// fixed id. For example, the first one gets the rewritten form
									// of "projectname" as its name and "sysadmin.projectname" as
									// its id; the other two use "ref" and "id" for both.
									byteWriter.write(block12Bytes, block12);

									((JspWriter) out)
											.print(String.valueOf(Utils
													.rewriteName(pageContext,
															"projectname")));
									byteWriter.write(block13Bytes, block13);

									((JspWriter) out)
											.print(String.valueOf("sysadmin.projectname"));
									byteWriter.write(block14Bytes, block14);

									((JspWriter) out).print(String
											.valueOf(Utils.rewriteName(
													pageContext, "ref")));
									byteWriter.write(block13Bytes, block13);

									((JspWriter) out).print(String.valueOf("ref"));
									byteWriter.write(block14Bytes, block14);

									((JspWriter) out).print(String
											.valueOf(Utils.rewriteName(
													pageContext, "id")));
									byteWriter.write(block13Bytes, block13);

									((JspWriter) out).print(String.valueOf("id"));
									byteWriter.write(block15Bytes, block15);

								} while (formTableTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
							} finally {
								// Same pairing rule for the FormTable body.
								if (formTableResult == BodyTag.EVAL_BODY_BUFFERED) {
									out = pageContext.popBody();
									byteWriter = (ByteWriter) out;
								}
							}
						}
						if (formTableTag.doEndTag() == Tag.SKIP_PAGE) {
							activeTag = null;
							_releaseTags(pageContext, formTableTag);
							return;
						}
						activeTag = formTableTag.getParent();
						weblogic.servlet.jsp.DependencyInjectionHelper
								.preDestroy(pageContext, formTableTag);
						formTableTag.release();

						byteWriter.write(block16Bytes, block16);

					} while (simpleFormTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
				} finally {
					// Same pairing rule for the form body; afterwards out is back to the page
					// writer.
					if (simpleFormResult == BodyTag.EVAL_BODY_BUFFERED) {
						out = pageContext.popBody();
						byteWriter = (ByteWriter) out;
					}
				}
			}
			if (simpleFormTag.doEndTag() == Tag.SKIP_PAGE) {
				activeTag = null;
				_releaseTags(pageContext, simpleFormTag);
				return;
			}
			activeTag = simpleFormTag.getParent();
			weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(
					pageContext, simpleFormTag);
			simpleFormTag.release();

			byteWriter.write(block0Bytes, block0);

			// PageEnd is rendered by a helper at top level with no parent; a true result means
			// stop without writing block17.
			if (pageEnd(request, response, pageContext, activeTag, null))
				return;
			byteWriter.write(block17Bytes, block17);

		} catch (Throwable t) {
			// SkipPageException ends the page without error handling. Any other throwable unwinds
			// pushed bodies and cleans up the open tags before handlePageException forwards it to
			// the error page.
			if (!(t instanceof javax.servlet.jsp.SkipPageException)) {
				// popBody returns the enclosing writer, so the loop ends once the original page
				// writer is restored.
				while (out != null && out != originalOut) {
					out = pageContext.popBody();
				}
				// Only tags recorded in activeTag, plus their ancestors, are cleaned up here.
				_releaseTags(pageContext, activeTag);
				pageContext.handlePageException(t);
			}
		}
	}

	/**
	 * Renders one bodiless Element of type "newrow" with hspace 20 under the given FormTable.
	 * Returns true after cleaning up it and its ancestors if doEndTag returned SKIP_PAGE,
	 * otherwise false after the normal cleanup.
	 */
	private boolean newRowElement(javax.servlet.ServletRequest request,
			javax.servlet.ServletResponse response,
			javax.servlet.jsp.PageContext pageContext,
			javax.servlet.jsp.tagext.JspTag activeTag, FormTable parent)
			throws Throwable {
		javax.servlet.jsp.tagext.JspTag currentTag = activeTag;
		javax.servlet.jsp.JspWriter out = pageContext.getOut();
		ByteWriter byteWriter = (ByteWriter) out;

		Element newRowTag = null;
		int newRowResult = Tag.SKIP_BODY;
		if (newRowTag == null) {
			newRowTag = new Element();
			weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,
					newRowTag);
		}
		newRowTag.setPageContext(pageContext);
		newRowTag.setParent(parent);
		newRowTag.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils
				.convertType("newrow", java.lang.String.class, "type"));
		// The literal "20" is parsed into an Integer for the horizontal spacing.
		newRowTag.setHspace(Integer
				.valueOf(weblogic.utils.StringUtils.valueOf("20")));
		currentTag = newRowTag;
		newRowResult = newRowTag.doStartTag();
		if (newRowTag.doEndTag() == Tag.SKIP_PAGE) {
			currentTag = null;
			_releaseTags(pageContext, newRowTag);
			return true;
		}
		currentTag = newRowTag.getParent();
		weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,
				newRowTag);
		newRowTag.release();

		return false;
	}

	/**
	 * Renders one bodiless Element of type "null" under the given include element, at the point
	 * right after the Import button; same return rule as newRowElement.
	 */
	private boolean emptyElementAfterButton(
			javax.servlet.ServletRequest request,
			javax.servlet.ServletResponse response,
			javax.servlet.jsp.PageContext pageContext,
			javax.servlet.jsp.tagext.JspTag activeTag, Element parent)
			throws Throwable {
		javax.servlet.jsp.tagext.JspTag currentTag = activeTag;
		javax.servlet.jsp.JspWriter out = pageContext.getOut();
		ByteWriter byteWriter = (ByteWriter) out;

		Element element = null;
		int elementResult = Tag.SKIP_BODY;
		if (element == null) {
			element = new Element();
			weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,
					element);
		}
		element.setPageContext(pageContext);
		element.setParent(parent);
		// The type is the four-character string "null", not a Java null.
		element.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils
				.convertType("null", java.lang.String.class, "type"));
		currentTag = element;
		elementResult = element.doStartTag();
		if (element.doEndTag() == Tag.SKIP_PAGE) {
			currentTag = null;
			_releaseTags(pageContext, element);
			return true;
		}
		currentTag = element.getParent();
		weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,
				element);
		element.release();

		return false;
	}

	/**
	 * Does the same as emptyElementAfterButton, only called from the point after the separator
	 * icon; the two stay separate so each call site keeps its own helper.
	 */
	private boolean emptyElementAfterIcon(javax.servlet.ServletRequest request,
			javax.servlet.ServletResponse response,
			javax.servlet.jsp.PageContext pageContext,
			javax.servlet.jsp.tagext.JspTag activeTag, Element parent)
			throws Throwable {
		javax.servlet.jsp.tagext.JspTag currentTag = activeTag;
		javax.servlet.jsp.JspWriter out = pageContext.getOut();
		ByteWriter byteWriter = (ByteWriter) out;

		Element element = null;
		int elementResult = Tag.SKIP_BODY;
		if (element == null) {
			element = new Element();
			weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,
					element);
		}
		element.setPageContext(pageContext);
		element.setParent(parent);
		element.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils
				.convertType("null", java.lang.String.class, "type"));
		currentTag = element;
		elementResult = element.doStartTag();
		if (element.doEndTag() == Tag.SKIP_PAGE) {
			currentTag = null;
			_releaseTags(pageContext, element);
			return true;
		}
		currentTag = element.getParent();
		weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,
				element);
		element.release();

		return false;
	}

	/**
	 * Renders the closing PageEnd tag with a null parent, so a SKIP_PAGE cleans up only that tag.
	 * It returns true in that case so _jspService skips its final text block.
	 */
	private boolean pageEnd(javax.servlet.ServletRequest request,
			javax.servlet.ServletResponse response,
			javax.servlet.jsp.PageContext pageContext,
			javax.servlet.jsp.tagext.JspTag activeTag, JspTag parent)
			throws Throwable {
		javax.servlet.jsp.tagext.JspTag currentTag = activeTag;
		javax.servlet.jsp.JspWriter out = pageContext.getOut();
		ByteWriter byteWriter = (ByteWriter) out;

		PageEnd pageEndTag = null;
		int pageEndResult = Tag.SKIP_BODY;
		if (pageEndTag == null) {
			pageEndTag = new PageEnd();
			weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,
					pageEndTag);
		}
		pageEndTag.setPageContext(pageContext);
		pageEndTag.setParent(null);
		currentTag = pageEndTag;
		pageEndResult = pageEndTag.doStartTag();
		if (pageEndTag.doEndTag() == Tag.SKIP_PAGE) {
			currentTag = null;
			_releaseTags(pageContext, pageEndTag);
			return true;
		}
		currentTag = pageEndTag.getParent();
		weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,
				pageEndTag);
		pageEndTag.release();

		return false;
	}
}
