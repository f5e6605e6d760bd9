/*
 * Renders the find-and-replace page for environment values as a servlet. Each request builds two
 * menus, one of simple environment-value types sorted by localized display name and one of
 * projects. It then reads the FindAndReplaceForm from the session, or uses a fresh one, and drives
 * a fixed nest of custom tags: page start, task layout, task table, and a form holding the find,
 * session, scope and replace rows. A results table follows only when the form carries a non-empty
 * environment value list, and the page end closes the page. Every tag goes through the same
 * lifecycle, and the private write helpers each render one bodiless element, returning true when
 * the page must stop. Static text between tags comes from paired string and UTF-8 byte constants,
 * and _isStale reports whether the page resource has changed.
 */
package jsp_servlet._jsp._customization;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.CommonDelegatesUtil;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.ObjectPair;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskLayout;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.SimpleFormTag;
import com.bea.alsb.console.common.taglibs.form.SubmitButton;
import com.bea.alsb.console.common.taglibs.table.SimpleColumnTag;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.alsb.console.common.taglibs.table.SimpleTableTag;
import com.bea.alsb.console.common.taglibs.table.TaskTableTag;
import com.bea.alsb.console.customization.Actions;
import com.bea.alsb.console.customization.CustomizationHelper;
import com.bea.alsb.console.customization.CustomizationText;
import com.bea.alsb.console.customization.forms.FindAndReplaceForm;
import com.bea.alsb.console.projects.ProjectsHelper;
import com.bea.alsb.console.struts.StrutsUtils;
import com.bea.wli.config.env.EnvValueMetadata;
import com.bea.wli.config.env.QualifiedEnvValue;
import com.bea.wli.sb.ALSBConfigService;
import com.bea.wli.sb.resources.ResourceEnvValueMetadata;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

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
 * Serves one page through _jspService and answers the container's staleness check through
 * StaleIndicator; it keeps no per-request fields, so all request state lives in locals and the
 * page context.
 */
public final class __findandreplace extends JspBase implements
		StaleIndicator {

	/**
	 * Walks from the given tag up through its parent chain, calling preDestroy on each one and
	 * release on classic Tag instances, while a SimpleTag only contributes its parent. A null
	 * start ends the loop at once, which matters because the catch block in _jspService may pass a
	 * null activeTag. For example, releasing from findStringTag visits findStringTag,
	 * findFieldsTag, outerElementTag, simpleFormTag, taskTableTag and taskLayoutTag in that order.
	 */
	private static void releaseTags(PageContext pageContext, JspTag p) {
		while (p != null) {
			DependencyInjectionHelper.preDestroy(pageContext, p);
			if (p instanceof Tag) {
				Tag t = (Tag) p;
				// The parent is read before release is called, because release may reset the tag's
				// state, and the walk would then lose its way up.
				p = ((Tag) p).getParent();
				try {
					// An exception from one tag's release is swallowed so the remaining ancestors
					// still get preDestroy and release.
					t.release();
				} catch (Exception ex) {
				}
			} else {
				p = ((SimpleTag) p).getParent();
			}
		}
	}

	/**
	 * Casts the servlet context to StaleChecker, so this only works where the container's context
	 * implements that interface; any other context fails with a ClassCastException.
	 */
	public boolean _isStale() {
		boolean result = _staticIsStale((StaleChecker) getServletConfig()
				.getServletContext());
		return result;
	}

	/**
	 * Returns exactly what the checker reports for the recorded page path, stamp and zone
	 * arguments; it keeps no state of its own and can be called without an instance.
	 */
	public static boolean _staticIsStale(
			StaleChecker stalechecker) {
		if (stalechecker
				.isResourceStale("/jsp/customization/FindAndReplace.jsp",
						1354205243000L, "10.3.6.0", "PST8PDT"))
			return true;
		return false;
	}

	/**
	 * Starts true and is cleared by toBytes when the encoding is unsupported. It must stay
	 * declared above the first toBytes call, because static initializers run in textual order: if
	 * it came later, its "= true" initializer would run after a failure and overwrite the false.
	 */
	private static boolean encodedBytesOk = true;

	/**
	 * Used both to pre-encode every text block and to initialise the page writer, and it must
	 * agree with the charset in the Content-Type header set in _jspService. It is not a
	 * compile-time constant, so it too must be initialised before the first toBytes call;
	 * otherwise getBytes would receive null and throw NullPointerException.
	 */
	private static final String originalEncoding = "UTF-8".intern();

	/**
	 * Each static text block is kept twice, as a String and as its encoded bytes, because
	 * ByteWriter.write takes both forms of the same text.
	 */
	private static final String textBlock0 = "\n\n";

	/**
	 * Encodes with originalEncoding. On UnsupportedEncodingException it returns null for that
	 * block and clears encodedBytesOk, which is handed to the writer along with the encoding name.
	 */
	private static byte[] toBytes(String str) {
		try {
			return str.getBytes(originalEncoding);
		} catch (UnsupportedEncodingException exc) {
			encodedBytesOk = false;
			return null;
		}
	}

	/**
	 * Initialised during class loading after encodedBytesOk and originalEncoding, which is why
	 * those two fields sit above the first call to toBytes.
	 */
	private static final byte[] textBlock0Bytes = toBytes("\n\n");

	private static final String textBlock1 = "\n";

	private static final byte[] textBlock1Bytes = toBytes("\n");

	private static final String textBlock2 = "\n\n    ";

	private static final byte[] textBlock2Bytes = toBytes("\n\n    ");

	private static final String textBlock3 = "\n\n        ";

	private static final byte[] textBlock3Bytes = toBytes("\n\n        ");

	private static final String textBlock4 = "\n            ";

	private static final byte[] textBlock4Bytes = toBytes("\n            ");

	private static final String textBlock5 = "\n\n            ";

	private static final byte[] textBlock5Bytes = toBytes("\n\n            ");

	private static final String textBlock6 = "\n                ";

	private static final byte[] textBlock6Bytes = toBytes("\n                ");

	private static final String textBlock7 = "\n\n                ";

	private static final byte[] textBlock7Bytes = toBytes("\n\n                ");

	/**
	 * Opens a raw HTML table inside the scope element and starts its first cell. _jspService fills
	 * that cell with the localized find-in label, and textBlock9 then closes the cell before the
	 * type menu element.
	 */
	private static final String textBlock8 = "\n                <table cellpadding=\"0\" cellspacing=\"10\">\n                    <tr>\n                        <td>";

	private static final byte[] textBlock8Bytes = toBytes("\n                <table cellpadding=\"0\" cellspacing=\"10\">\n                    <tr>\n                        <td>");

	private static final String textBlock9 = "</td>\n                        ";

	private static final byte[] textBlock9Bytes = toBytes("</td>\n                        ");

	/**
	 * Ends the type-menu row and opens the project row's first cell, which receives the localized
	 * in-project label.
	 */
	private static final String textBlock10 = "\n                    </tr>\n                    <tr>\n                        <td>";

	private static final byte[] textBlock10Bytes = toBytes("\n                    </tr>\n                    <tr>\n                        <td>");

	/**
	 * Closes the project row and the whole scope table before the scope element's body ends.
	 */
	private static final String textBlock11 = "\n                    </tr>\n                </table>\n            ";

	private static final byte[] textBlock11Bytes = toBytes("\n                    </tr>\n                </table>\n            ");

	private static final String textBlock12 = "\n\n\n            ";

	private static final byte[] textBlock12Bytes = toBytes("\n\n\n            ");

	private static final String textBlock13 = "\n        ";

	private static final byte[] textBlock13Bytes = toBytes("\n        ");

	/**
	 * Whitespace-only text written between the type column and the environment value column of the
	 * results table.
	 */
	private static final String textBlock14 = "\n                                 \n\n                ";

	private static final byte[] textBlock14Bytes = toBytes("\n                                 \n\n                ");

	private static final String textBlock15 = "\n    ";

	private static final byte[] textBlock15Bytes = toBytes("\n    ");

	private static JspFunctionMapper functionMapper = JspFunctionMapper
			.getInstance();

	/**
	 * Renders one request. Control descends through nested tag bodies, and any doEndTag that
	 * answers SKIP_PAGE releases the open tag chain and returns immediately. Any Throwable other
	 * than SkipPageException goes to the page's error handling.
	 */
	public void _jspService(HttpServletRequest request,
			HttpServletResponse response) throws ServletException,
			IOException {
		ServletConfig config = getServletConfig();
		config.getServletContext();
		// Always holds the innermost tag currently open, so the catch block can release from the
		// right place; each tag sets it on start and moves it back to its parent on a normal end.
		JspTag activeTag = null;
		Object pageScope = this;
		// The arguments name the error page used by handlePageException, ask for a session, set an
		// 8192-byte output buffer and turn auto-flush on.
		PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this,
				request, response, "/jsp/main/ErrorPage.jsp", true, 8192,
				true);
		// The charset here has to match originalEncoding, or the pre-encoded text blocks would be
		// sent under a different declared encoding.
		response.setHeader("Content-Type", "text/html; charset=UTF-8");
		JspWriter out = pageContext.getOut();
		// Assumes the container's page writer is a ByteWriter. The same cast is repeated after
		// every pushBody and popBody, so byteWriter always refers to the same object as out.
		ByteWriter byteWriter = (ByteWriter) out;
		byteWriter.setInitCharacterEncoding(originalEncoding,
				encodedBytesOk);
		// Remembered so the catch block can pop body buffers back down to the page's own writer.
		JspWriter previousOut = out;
		// Creates a session when none exists, because the form is looked up as a session attribute
		// a few steps later.
		HttpSession session = request.getSession(true);
		try {
			byteWriter.write(textBlock0Bytes, textBlock0);
			byteWriter.write(textBlock0Bytes, textBlock0);
			byteWriter.write(textBlock1Bytes, textBlock1);
			byteWriter.write(textBlock1Bytes, textBlock1);
			byteWriter.write(textBlock1Bytes, textBlock1);
			byteWriter.write(textBlock1Bytes, textBlock1);
			byteWriter.write(textBlock1Bytes, textBlock1);
			byteWriter.write(textBlock1Bytes, textBlock1);
			byteWriter.write(textBlock1Bytes, textBlock1);
			byteWriter.write(textBlock1Bytes, textBlock1);
			byteWriter.write(textBlock1Bytes, textBlock1);
			byteWriter.write(textBlock1Bytes, textBlock1);
			byteWriter.write(textBlock1Bytes, textBlock1);
			byteWriter.write(textBlock1Bytes, textBlock1);
			byteWriter.write(textBlock1Bytes, textBlock1);
			byteWriter.write(textBlock1Bytes, textBlock1);
			byteWriter.write(textBlock1Bytes, textBlock1);
			byteWriter.write(textBlock1Bytes, textBlock1);
			byteWriter.write(textBlock1Bytes, textBlock1);
			byteWriter.write(textBlock0Bytes, textBlock0);
			byteWriter.write(textBlock1Bytes, textBlock1);
			byteWriter.write(textBlock1Bytes, textBlock1);
			byteWriter.write(textBlock0Bytes, textBlock0);
			// Collects the names of environment-category value types from the config service, then
			// loads their metadata for this request.
			Set<String> etSet = ALSBConfigService.get().getEnvValueTypes (ResourceEnvValueMetadata.Category.environment, true, false);
			Collection<EnvValueMetadata> mdColl = ProjectsHelper.getEnvValueMetadata(request, etSet);
			SortedMap<String, EnvValueMetadata> mdMap = new TreeMap<String, EnvValueMetadata>();
			// Keeps only simple environment values, assuming each is a ResourceEnvValueMetadata.
			// The TreeMap is keyed by localized display name, so the menu comes out in
			// case-sensitive String order; for example "Zeta", "Alpha" and "beta" become Alpha,
			// Zeta, beta. Two types with the same display name collapse into one entry, and the
			// later one wins.
			for (EnvValueMetadata md: mdColl) {
				if (md.isSimpleEnvValue()) {
					ResourceEnvValueMetadata rmd = (ResourceEnvValueMetadata) md;
					mdMap.put(rmd.getDisplayName(request.getLocale()), rmd);
				}
			}
			// The all-types entry is added before the sorted types, so it always heads the menu,
			// and it carries an empty value; each later entry pairs a display name with its
			// environment value type.
			List<ObjectPair> envValueMenu = new ArrayList<ObjectPair>();
			envValueMenu.add(new ObjectPair(Text.ALL_TYPES.get(request), ""));
			for (Map.Entry<String, EnvValueMetadata> e : mdMap.entrySet()) {
				String displayName = e.getKey();
				EnvValueMetadata md = e.getValue();
				envValueMenu.add(new ObjectPair(displayName, md.getEnvValueType()));
			}
			// The project menu follows the same pattern: an all-projects entry first, then one
			// entry per project in the order getSortedProjects returns, using the project name as
			// both label and value.
			List<ObjectPair> projects = new ArrayList<ObjectPair>();
			projects.add(new ObjectPair(CustomizationText.ALL_PROJECTS
					.get(request), ""));
			Collection<String> sortedProjects = ProjectsHelper
					.getSortedProjects(request);
			for (String project : sortedProjects) {
				projects.add(new ObjectPair(project, project));
			}
			// Get the form, if it exists. Otherwise, create one.
			FindAndReplaceForm theForm = (FindAndReplaceForm) session
					.getAttribute("FindAndReplaceForm");
			if (theForm == null) {
				// A freshly created form serves only this render: it is not stored back into the
				// session here, so its getters supply the initial field values.
				theForm = new FindAndReplaceForm();
			}
			// Get the ValidationResult - if it exists, it will contain any
			// validation errors from the last
			// operation.
			ValidationResult result = StrutsUtils.getValidationResult(request);
			// The list drives two decisions: whether the column delegates are built, and whether
			// the results table is rendered. A null list and an empty list are treated alike in
			// both places.
			List<QualifiedEnvValue> envValueList = theForm.getEnvValueList();
			// Builds the portlet page URL for the sort action with refreshSort=true, and hands it
			// to the name and path delegates.
			String returnUrl = ActionUrl.getPageURL(request,
					"SysAdmin_FindAndReplace", "FindAndReplacePortlet",
					Actions.SORT_FOUND_AND_REPLACED.getActionPathWithPrefix(),
					"refreshSort", "true");
			SimpleTableColumn.Delegate nameDlg = null;
			SimpleTableColumn.Delegate pathDlg = null;
			SimpleTableColumn.Delegate typeDlg = null;
			SimpleTableColumn.Delegate envValueDlg = null;
			// Each delegate is built with the list size, and the environment value delegate also
			// receives the form's highlight text. When the list is empty or null they stay null,
			// but the columns that use them sit under the same condition further down, so a null
			// delegate never reaches a column.
			if (envValueList != null && envValueList.size() > 0) {
				// Formulate the Delegates needed by the SimpleTables.
				nameDlg = new CommonDelegatesUtil.ResourcesNameDelegate(
						envValueList.size(), returnUrl);
				pathDlg = new CommonDelegatesUtil.ProjectOrFolderPathDelegate(
						envValueList.size(), returnUrl);
				envValueDlg = new CommonDelegatesUtil.HighliteTextDelegate(
						CustomizationText.COL_HEADER_ENV_VALUE,
						envValueList.size(), theForm.getHiliteText());
				typeDlg = new CustomizationHelper.DelegateEnvType(
						envValueList.size());
			}
			// tableId is used both to look up the user's rows-per-page setting and as the results
			// table's id, so the two stay in step. formName names the form and is given to the
			// results table, and the two submit buttons repeat the same literal "theform".
			String tableId = "env_values";
			int maxrows = Utils.getRowsPerPageForTable(request, tableId);
			String formName = "theform";
			byteWriter.write(textBlock0Bytes, textBlock0);
			// PageStart is handled as a bodiless tag: the result of doStartTag is kept but not
			// used, and only doEndTag decides whether rendering continues.
			PageStart pageStartTag = null;
			int pageStartResult = 0;
			// Initialize tag
			if (pageStartTag == null) {
				pageStartTag = new PageStart();
				DependencyInjectionHelper.inject(pageContext, pageStartTag);
			}
			pageStartTag.setPageContext(pageContext);
			pageStartTag.setParent(null);
			pageStartTag
					.setBrowserTitle(CustomizationText.PAGE_HEADER_FIND_AND_REPLACE);
			pageStartTag.setJspId("SysAdmin_Find_And_Replace");
			activeTag = pageStartTag;
			pageStartResult = pageStartTag.doStartTag();
			// When the tag asks to skip the page, its chain is released and nothing more is
			// written; the page-end tag is not rendered in that case either.
			if (pageStartTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
				activeTag = null;
				releaseTags(pageContext, pageStartTag);
				return;
			}
			// Moving activeTag back to the parent, which is null for a top-level tag, keeps the
			// catch block from releasing a tag that has already been released here.
			activeTag = pageStartTag.getParent();
			DependencyInjectionHelper.preDestroy(pageContext, pageStartTag);
			pageStartTag.release();
			byteWriter.write(textBlock0Bytes, textBlock0);
			TaskLayout taskLayoutTag = null;
			int taskLayoutResult = 0;
			// Initialize tag
			if (taskLayoutTag == null) {
				taskLayoutTag = new TaskLayout();
				DependencyInjectionHelper.inject(pageContext, taskLayoutTag);
			}
			taskLayoutTag.setPageContext(pageContext);
			taskLayoutTag.setParent(null);
			activeTag = taskLayoutTag;
			taskLayoutResult = taskLayoutTag.doStartTag();
			// The same body protocol repeats for every tag with a body. SKIP_BODY skips straight
			// to doEndTag. EVAL_BODY_BUFFERED pushes a BodyContent and points out and byteWriter
			// at it, so the body goes into the tag's buffer. The body repeats while doAfterBody
			// returns EVAL_BODY_AGAIN.
			if (taskLayoutResult != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
				try {
					if (taskLayoutResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
						out = pageContext.pushBody();
						byteWriter = (ByteWriter) out;
						taskLayoutTag.setBodyContent((BodyContent) out);
						taskLayoutTag.doInitBody();
					}
					// Writing through byteWriter inside the loop is only correct because
					// byteWriter was reassigned right after pushBody; writing through a stale
					// reference would bypass the tag's buffer.
					do {
						byteWriter.write(textBlock2Bytes, textBlock2);
						TaskTableTag taskTableTag = null;
						int taskTableResult = 0;
						if (taskTableTag == null) {
							taskTableTag = new TaskTableTag();
							DependencyInjectionHelper.inject(pageContext, taskTableTag);
						}
						taskTableTag.setPageContext(pageContext);
						// Parent links form the chain that releaseTags walks; each nested tag
						// names its enclosing tag here.
						taskTableTag.setParent(taskLayoutTag);
						taskTableTag.setIcon(Icon.ICON_SEARCH);
						taskTableTag.setSmallimage(Boolean.valueOf(StringUtils
								.valueOf("true")));
						taskTableTag.setTitle(CustomizationText.PAGE_HEADER_FIND_AND_REPLACE);
						taskTableTag.setDescription(CustomizationText.FIND_AND_REPLACE_DESC);
						activeTag = taskTableTag;
						taskTableResult = taskTableTag.doStartTag();
						if (taskTableResult != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
							try {
								if (taskTableResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
									out = pageContext.pushBody();
									byteWriter = (ByteWriter) out;
									taskTableTag
											.setBodyContent((BodyContent) out);
									taskTableTag.doInitBody();
								}
								do {
									byteWriter.write(textBlock2Bytes, textBlock2);
									SimpleFormTag simpleFormTag = null;
									int simpleFormResult = 0;
									if (simpleFormTag == null) {
										simpleFormTag = new SimpleFormTag();
										DependencyInjectionHelper.inject(pageContext,
												simpleFormTag);
									}
									simpleFormTag.setPageContext(pageContext);
									simpleFormTag.setParent(taskTableTag);
									// The form posts to the perform-find-and-replace action, spans
									// the full width and is named by formName, which the submit
									// buttons and the results table refer to.
									simpleFormTag.setAction(Actions.PERFORM_FIND_AND_REPLACE);
									simpleFormTag.setWidth((String) JspRuntimeUtils.convertType(
											"100%", String.class, "width"));
									simpleFormTag.setName(formName);
									activeTag = simpleFormTag;
									simpleFormResult = simpleFormTag.doStartTag();
									if (simpleFormResult != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
										try {
											if (simpleFormResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
												out = pageContext.pushBody();
												byteWriter = (ByteWriter) out;
												simpleFormTag
														.setBodyContent((BodyContent) out);
												simpleFormTag.doInitBody();
											}
											do {
												byteWriter.write(textBlock3Bytes, textBlock3);
												Element outerElementTag = null;
												int outerElementResult = 0;
												if (outerElementTag == null) {
													outerElementTag = new Element();
													DependencyInjectionHelper.inject(pageContext,
															outerElementTag);
												}
												outerElementTag.setPageContext(pageContext);
												outerElementTag.setParent(simpleFormTag);
												// An include element that groups the find, session,
												// scope and replace rows; every element inside it
												// takes outerElementTag as its parent.
												outerElementTag.setType((String) JspRuntimeUtils
														.convertType("include", String.class, "type"));
												activeTag = outerElementTag;
												outerElementResult = outerElementTag.doStartTag();
												if (outerElementResult != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
													try {
														if (outerElementResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
															out = pageContext.pushBody();
															byteWriter = (ByteWriter) out;
															outerElementTag
																	.setBodyContent((BodyContent) out);
															outerElementTag.doInitBody();
														}
														do {
															byteWriter.write(textBlock4Bytes, textBlock4);
															Element findErrorTag = null;
															int findErrorResult = 0;
															if (findErrorTag == null) {
																findErrorTag = new Element();
																DependencyInjectionHelper.inject(pageContext,
																		findErrorTag);
															}
															findErrorTag.setPageContext(pageContext);
															findErrorTag.setParent(outerElementTag);
															// An error element for the findString field,
															// spanning three columns. It receives the validation
															// result from the last operation, so it sits above
															// the find row. The replace field has a matching
															// error element further down.
															findErrorTag
																	.setType((String) JspRuntimeUtils
																			.convertType("error", String.class,
																					"type"));
															findErrorTag.setColspan(Integer.valueOf(StringUtils
																	.valueOf("3")));
															findErrorTag.setName("findString");
															findErrorTag.setValidator(result);
															activeTag = findErrorTag;
															findErrorResult = findErrorTag.doStartTag();
															if (findErrorTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
																activeTag = null;
																releaseTags(pageContext, findErrorTag);
																return;
															}
															activeTag = findErrorTag.getParent();
															DependencyInjectionHelper.preDestroy(pageContext,
																	findErrorTag);
															findErrorTag.release();
															byteWriter.write(textBlock5Bytes, textBlock5);
															Element findLabelTag = null;
															int findLabelResult = 0;
															if (findLabelTag == null) {
																findLabelTag = new Element();
																DependencyInjectionHelper.inject(pageContext,
																		findLabelTag);
															}
															findLabelTag.setPageContext(pageContext);
															findLabelTag.setParent(outerElementTag);
															findLabelTag
																	.setType((String) JspRuntimeUtils
																			.convertType("label", String.class,
																					"type"));
															// A right-aligned bold label showing the localized
															// find text, written before the field group in the
															// same row.
															findLabelTag.setAlign((String) JspRuntimeUtils
																	.convertType("right", String.class, "align"));
															findLabelTag.setBold(Boolean.valueOf(StringUtils
																	.valueOf("true")));
															findLabelTag
																	.setValue(CustomizationText.LABEL_FIND_VALUE
																			.get(request));
															activeTag = findLabelTag;
															findLabelResult = findLabelTag.doStartTag();
															if (findLabelTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
																activeTag = null;
																releaseTags(pageContext, findLabelTag);
																return;
															}
															activeTag = findLabelTag.getParent();
															DependencyInjectionHelper.preDestroy(pageContext,
																	findLabelTag);
															findLabelTag.release();
															byteWriter.write(textBlock5Bytes, textBlock5);
															Element findFieldsTag = null;
															int findFieldsResult = 0;
															if (findFieldsTag == null) {
																findFieldsTag = new Element();
																DependencyInjectionHelper.inject(pageContext,
																		findFieldsTag);
															}
															findFieldsTag.setPageContext(pageContext);
															findFieldsTag.setParent(outerElementTag);
															// Groups the find text box and the Find button as a
															// single child of the outer element.
															findFieldsTag.setType((String) JspRuntimeUtils
																	.convertType("include", String.class,
																			"type"));
															activeTag = findFieldsTag;
															findFieldsResult = findFieldsTag.doStartTag();
															if (findFieldsResult != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
																try {
																	if (findFieldsResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
																		out = pageContext.pushBody();
																		byteWriter = (ByteWriter) out;
																		findFieldsTag
																				.setBodyContent((BodyContent) out);
																		findFieldsTag.doInitBody();
																	}
																	do {
																		byteWriter.write(textBlock6Bytes, textBlock6);
																		Element findStringTag = null;
																		int findStringResult = 0;
																		if (findStringTag == null) {
																			findStringTag = new Element();
																			DependencyInjectionHelper.inject(
																					pageContext, findStringTag);
																		}
																		findStringTag.setPageContext(pageContext);
																		findStringTag.setParent(findFieldsTag);
																		findStringTag.setType((String) JspRuntimeUtils
																				.convertType("textbox", String.class,
																						"type"));
																		// A 50-wide text box named findString, prefilled
																		// with the form's last search string so the user
																		// sees what was searched.
																		findStringTag.setSize(Integer
																				.valueOf(StringUtils.valueOf("50")));
																		findStringTag.setName("findString");
																		findStringTag
																				.setValue(theForm.getFindString());
																		activeTag = findStringTag;
																		findStringResult = findStringTag.doStartTag();
																		if (findStringTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
																			activeTag = null;
																			releaseTags(pageContext, findStringTag);
																			return;
																		}
																		activeTag = findStringTag.getParent();
																		DependencyInjectionHelper.preDestroy(
																				pageContext, findStringTag);
																		findStringTag.release();
																		byteWriter.write(textBlock7Bytes, textBlock7);
																		SubmitButton findButtonTag = null;
																		int findButtonResult = 0;
																		if (findButtonTag == null) {
																			findButtonTag = new SubmitButton();
																			DependencyInjectionHelper.inject(
																					pageContext, findButtonTag);
																		}
																		findButtonTag.setPageContext(pageContext);
																		findButtonTag.setParent(findFieldsTag);
																		// The literal must name the same form as formName,
																		// which is set to "theform" above.
																		findButtonTag.setForm("theform");
																		findButtonTag
																				.setLabel(CustomizationText.BUTTON_LABEL_FIND);
																		findButtonTag.setName("find");
																		activeTag = findButtonTag;
																		findButtonResult = findButtonTag.doStartTag();
																		if (findButtonTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
																			activeTag = null;
																			releaseTags(pageContext, findButtonTag);
																			return;
																		}
																		activeTag = findButtonTag.getParent();
																		DependencyInjectionHelper.preDestroy(
																				pageContext, findButtonTag);
																		findButtonTag.release();
																		// Closes the field group's body text. If the group
																		// asked for a buffered body, the finally block below
																		// pops it even when an exception escapes the loop.
																		byteWriter.write(textBlock4Bytes, textBlock4);
																	} while (findFieldsTag.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
																} finally {
																	if (findFieldsResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
																		out = pageContext.popBody();
																		byteWriter = (ByteWriter) out;
																	}
																}
															}
															if (findFieldsTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
																activeTag = null;
																releaseTags(pageContext, findFieldsTag);
																return;
															}
															activeTag = findFieldsTag.getParent();
															DependencyInjectionHelper.preDestroy(pageContext,
																	findFieldsTag);
															findFieldsTag.release();
															byteWriter.write(textBlock5Bytes, textBlock5);
															// Each write helper renders one bodiless element
															// under outerElementTag. A true result means its
															// doEndTag returned SKIP_PAGE and the helper has
															// already released that element and every ancestor
															// up the parent chain, so the only thing left is to
															// return.
															if (writeFindRowBreak(request, response,
																	pageContext, activeTag, outerElementTag)) {
																return;
															}
															byteWriter.write(textBlock5Bytes, textBlock5);
															// Puts a blank right-aligned label before the
															// session checkbox group, the same label-then-fields
															// shape as the find row above.
															if (writeFindRowLabel(request, response,
																	pageContext, activeTag, outerElementTag)) {
																return;
															}
															byteWriter.write(textBlock5Bytes, textBlock5);
															Element sessionFieldsTag = null;
															int sessionFieldsResult = 0;
															if (sessionFieldsTag == null) {
																sessionFieldsTag = new Element();
																DependencyInjectionHelper.inject(pageContext,
																		sessionFieldsTag);
															}
															sessionFieldsTag.setPageContext(pageContext);
															sessionFieldsTag.setParent(outerElementTag);
															sessionFieldsTag
																	.setType((String) JspRuntimeUtils.convertType(
																			"include", String.class, "type"));
															activeTag = sessionFieldsTag;
															sessionFieldsResult = sessionFieldsTag.doStartTag();
															if (sessionFieldsResult != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
																try {
																	if (sessionFieldsResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
																		out = pageContext.pushBody();
																		byteWriter = (ByteWriter) out;
																		sessionFieldsTag
																				.setBodyContent((BodyContent) out);
																		sessionFieldsTag.doInitBody();
																	}
																	do {
																		byteWriter.write(textBlock6Bytes, textBlock6);
																		Element sessionCheckboxTag = null;
																		int sessionCheckboxResult = 0;
																		if (sessionCheckboxTag == null) {
																			sessionCheckboxTag = new Element();
																			DependencyInjectionHelper.inject(pageContext,
																					sessionCheckboxTag);
																		}
																		sessionCheckboxTag.setPageContext(pageContext);
																		sessionCheckboxTag.setParent(sessionFieldsTag);
																		sessionCheckboxTag
																				.setType((String) JspRuntimeUtils
																						.convertType("checkbox",
																								String.class, "type"));
																		// The sessionSpecific checkbox takes its checked
																		// state from the form, so the choice survives from
																		// one find to the next while the form stays in the
																		// session.
																		sessionCheckboxTag.setName("sessionSpecific");
																		sessionCheckboxTag.setChecked(theForm
																				.getSessionSpecific());
																		activeTag = sessionCheckboxTag;
																		sessionCheckboxResult = sessionCheckboxTag
																				.doStartTag();
																		if (sessionCheckboxTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
																			activeTag = null;
																			releaseTags(pageContext, sessionCheckboxTag);
																			return;
																		}
																		activeTag = sessionCheckboxTag.getParent();
																		DependencyInjectionHelper.preDestroy(pageContext,
																				sessionCheckboxTag);
																		sessionCheckboxTag.release();
																		byteWriter.write(textBlock6Bytes, textBlock6);
																		Element sessionLabelTag = null;
																		int sessionLabelResult = 0;
																		if (sessionLabelTag == null) {
																			sessionLabelTag = new Element();
																			DependencyInjectionHelper.inject(pageContext,
																					sessionLabelTag);
																		}
																		sessionLabelTag.setPageContext(pageContext);
																		sessionLabelTag.setParent(sessionFieldsTag);
																		sessionLabelTag.setType((String) JspRuntimeUtils
																				.convertType("label", String.class, "type"));
																		// The checkbox's label text is localized for this
																		// request and sits in the same group as the
																		// checkbox.
																		sessionLabelTag
																				.setValue(CustomizationText.ITEMS_CHANGED_IN_CURRENT_SESSION
																						.get(request));
																		activeTag = sessionLabelTag;
																		sessionLabelResult = sessionLabelTag.doStartTag();
																		if (sessionLabelTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
																			activeTag = null;
																			releaseTags(pageContext, sessionLabelTag);
																			return;
																		}
																		activeTag = sessionLabelTag.getParent();
																		DependencyInjectionHelper.preDestroy(pageContext,
																				sessionLabelTag);
																		sessionLabelTag.release();
																		byteWriter.write(textBlock4Bytes, textBlock4);
																	} while (sessionFieldsTag.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
																} finally {
																	if (sessionFieldsResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
																		out = pageContext.popBody();
																		byteWriter = (ByteWriter) out;
																	}
																}
															}
															if (sessionFieldsTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
																activeTag = null;
																releaseTags(pageContext, sessionFieldsTag);
																return;
															}
															activeTag = sessionFieldsTag.getParent();
															DependencyInjectionHelper.preDestroy(pageContext,
																	sessionFieldsTag);
															sessionFieldsTag.release();
															byteWriter.write(textBlock5Bytes, textBlock5);
															// Ends the session row and adds a blank label, the
															// same pattern as after the find row, before the
															// scope table starts.
															if (writeSessionRowBreak(request, response,
																	pageContext, activeTag, outerElementTag)) {
																return;
															}
															byteWriter.write(textBlock4Bytes, textBlock4);
															if (writeSessionRowLabel(request, response,
																	pageContext, activeTag, outerElementTag)) {
																return;
															}
															byteWriter.write(textBlock5Bytes, textBlock5);
															Element scopeTableFieldsTag = null;
															int scopeTableFieldsResult = 0;
															if (scopeTableFieldsTag == null) {
																scopeTableFieldsTag = new Element();
																DependencyInjectionHelper.inject(pageContext,
																		scopeTableFieldsTag);
															}
															scopeTableFieldsTag.setPageContext(pageContext);
															scopeTableFieldsTag.setParent(outerElementTag);
															// An includetable element whose body mixes raw table
															// markup with two menu elements: the find-in label
															// and type menu make up the first row, and the
															// in-project label and project menu make up the
															// second.
															scopeTableFieldsTag.setType((String) JspRuntimeUtils
																	.convertType("includetable", String.class, "type"));
															activeTag = scopeTableFieldsTag;
															scopeTableFieldsResult = scopeTableFieldsTag.doStartTag();
															if (scopeTableFieldsResult != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
																try {
																	if (scopeTableFieldsResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
																		out = pageContext.pushBody();
																		byteWriter = (ByteWriter) out;
																		scopeTableFieldsTag
																				.setBodyContent((BodyContent) out);
																		scopeTableFieldsTag.doInitBody();
																	}
																	do {
																		byteWriter.write(textBlock8Bytes, textBlock8);
																		// Localized text is printed through out, because it
																		// is computed per request and has no pre-encoded
																		// byte form.
																		out.print(String
																				.valueOf(CustomizationText.LABEL_FIND_IN
																						.get(request)));
																		byteWriter.write(textBlock9Bytes, textBlock9);
																		Element envTypeMenuTag = null;
																		int envTypeMenuResult = 0;
																		if (envTypeMenuTag == null) {
																			envTypeMenuTag = new Element();
																			DependencyInjectionHelper.inject(pageContext,
																					envTypeMenuTag);
																		}
																		envTypeMenuTag.setPageContext(pageContext);
																		envTypeMenuTag.setParent(scopeTableFieldsTag);
																		envTypeMenuTag.setType((String) JspRuntimeUtils
																				.convertType("menu", String.class, "type"));
																		// A single-line menu named findEnvType built from
																		// envValueMenu. Its selection is the form's
																		// findEnvType wrapped in a one-element list, so at
																		// most that one value is marked.
																		envTypeMenuTag.setName("findEnvType");
																		envTypeMenuTag.setList(envValueMenu);
																		envTypeMenuTag.setSize(Integer.valueOf(StringUtils
																				.valueOf("1")));
																		envTypeMenuTag.setWidth((String) JspRuntimeUtils
																				.convertType("100", String.class, "width"));
																		envTypeMenuTag.setCheckedValues(Collections
																				.singletonList(theForm.getFindEnvType()));
																		activeTag = envTypeMenuTag;
																		envTypeMenuResult = envTypeMenuTag.doStartTag();
																		if (envTypeMenuTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
																			activeTag = null;
																			releaseTags(pageContext, envTypeMenuTag);
																			return;
																		}
																		activeTag = envTypeMenuTag.getParent();
																		DependencyInjectionHelper.preDestroy(pageContext,
																				envTypeMenuTag);
																		envTypeMenuTag.release();
																		byteWriter.write(textBlock10Bytes, textBlock10);
																		out.print(String
																				.valueOf(CustomizationText.LABEL_IN_PROJECT
																						.get(request)));
																		byteWriter.write(textBlock9Bytes, textBlock9);
																		Element projectMenuTag = null;
																		int projectMenuResult = 0;
																		if (projectMenuTag == null) {
																			projectMenuTag = new Element();
																			DependencyInjectionHelper.inject(pageContext,
																					projectMenuTag);
																		}
																		projectMenuTag.setPageContext(pageContext);
																		projectMenuTag.setParent(scopeTableFieldsTag);
																		projectMenuTag.setType((String) JspRuntimeUtils
																				.convertType("menu", String.class, "type"));
																		// A single-line menu named location built from the
																		// project list, with the form's saved location as
																		// its one checked value.
																		projectMenuTag.setName("location");
																		projectMenuTag.setList(projects);
																		projectMenuTag.setSize(Integer.valueOf(StringUtils
																				.valueOf("1")));
																		projectMenuTag.setWidth((String) JspRuntimeUtils
																				.convertType("100", String.class, "width"));
																		projectMenuTag.setCheckedValues(Collections
																				.singletonList(theForm.getLocation()));
																		activeTag = projectMenuTag;
																		projectMenuResult = projectMenuTag.doStartTag();
																		if (projectMenuTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
																			activeTag = null;
																			releaseTags(pageContext, projectMenuTag);
																			return;
																		}
																		activeTag = projectMenuTag.getParent();
																		DependencyInjectionHelper.preDestroy(pageContext,
																				projectMenuTag);
																		projectMenuTag.release();
																		byteWriter.write(textBlock11Bytes, textBlock11);
																	} while (scopeTableFieldsTag.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
																} finally {
																	if (scopeTableFieldsResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
																		out = pageContext.popBody();
																		byteWriter = (ByteWriter) out;
																	}
																}
															}
															if (scopeTableFieldsTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
																activeTag = null;
																releaseTags(pageContext, scopeTableFieldsTag);
																return;
															}
															activeTag = scopeTableFieldsTag.getParent();
															DependencyInjectionHelper.preDestroy(pageContext,
																	scopeTableFieldsTag);
															scopeTableFieldsTag.release();
															// After the scope table come a row break, a
															// full-width line, another row break, and then the
															// replace row with its own error, label and fields.
															byteWriter.write(textBlock12Bytes, textBlock12);
															if (writeScopeRowBreak(request, response,
																	pageContext, activeTag, outerElementTag)) {
																return;
															}
															byteWriter.write(textBlock4Bytes, textBlock4);
															// Renders a three-column, full-width line element
															// that separates the find section from the replace
															// section.
															if (writeLine(request, response,
																	pageContext, activeTag, outerElementTag)) {
																return;
															}
															byteWriter.write(textBlock5Bytes, textBlock5);
															if (writeReplaceFieldsBreak(request, response,
																	pageContext, activeTag, outerElementTag)) {
																return;
															}
															byteWriter.write(textBlock5Bytes, textBlock5);
															Element replaceErrorTag = null;
															int replaceErrorResult = 0;
															if (replaceErrorTag == null) {
																replaceErrorTag = new Element();
																DependencyInjectionHelper.inject(pageContext,
																		replaceErrorTag);
															}
															replaceErrorTag.setPageContext(pageContext);
															replaceErrorTag.setParent(outerElementTag);
															replaceErrorTag.setType((String) JspRuntimeUtils.convertType(
																	"error", String.class, "type"));
															replaceErrorTag.setColspan(Integer.valueOf(StringUtils
																	.valueOf("3")));
															replaceErrorTag.setName("replaceString");
															// Shares the same validation result as the find
															// error, while the name selects the replaceString
															// field.
															replaceErrorTag.setValidator(result);
															activeTag = replaceErrorTag;
															replaceErrorResult = replaceErrorTag.doStartTag();
															if (replaceErrorTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
																activeTag = null;
																releaseTags(pageContext, replaceErrorTag);
																return;
															}
															activeTag = replaceErrorTag.getParent();
															DependencyInjectionHelper
																	.preDestroy(pageContext, replaceErrorTag);
															replaceErrorTag.release();
															byteWriter.write(textBlock5Bytes, textBlock5);
															Element replaceLabelTag = null;
															int replaceLabelResult = 0;
															if (replaceLabelTag == null) {
																replaceLabelTag = new Element();
																DependencyInjectionHelper
																		.inject(pageContext, replaceLabelTag);
															}
															replaceLabelTag.setPageContext(pageContext);
															replaceLabelTag.setParent(outerElementTag);
															replaceLabelTag.setType((String) JspRuntimeUtils.convertType(
																	"label", String.class, "type"));
															replaceLabelTag.setAlign((String) JspRuntimeUtils.convertType(
																	"right", String.class, "align"));
															replaceLabelTag.setBold(Boolean.valueOf(StringUtils
																	.valueOf("true")));
															replaceLabelTag
																	.setValue(CustomizationText.LABEL_REPLACE_WITH
																			.get(request));
															activeTag = replaceLabelTag;
															replaceLabelResult = replaceLabelTag.doStartTag();
															if (replaceLabelTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
																activeTag = null;
																releaseTags(pageContext, replaceLabelTag);
																return;
															}
															activeTag = replaceLabelTag.getParent();
															DependencyInjectionHelper
																	.preDestroy(pageContext, replaceLabelTag);
															replaceLabelTag.release();
															byteWriter.write(textBlock5Bytes, textBlock5);
															Element replaceFieldsTag = null;
															int replaceFieldsResult = 0;
															if (replaceFieldsTag == null) {
																replaceFieldsTag = new Element();
																DependencyInjectionHelper
																		.inject(pageContext, replaceFieldsTag);
															}
															replaceFieldsTag.setPageContext(pageContext);
															replaceFieldsTag.setParent(outerElementTag);
															replaceFieldsTag
																	.setType((String) JspRuntimeUtils.convertType(
																			"include", String.class, "type"));
															activeTag = replaceFieldsTag;
															replaceFieldsResult = replaceFieldsTag.doStartTag();
															if (replaceFieldsResult != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
																try {
																	if (replaceFieldsResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
																		out = pageContext.pushBody();
																		byteWriter = (ByteWriter) out;
																		replaceFieldsTag
																				.setBodyContent((BodyContent) out);
																		replaceFieldsTag.doInitBody();
																	}
																	do {
																		byteWriter.write(textBlock6Bytes, textBlock6);
																		Element replaceStringTag = null;
																		int replaceStringResult = 0;
																		if (replaceStringTag == null) {
																			replaceStringTag = new Element();
																			DependencyInjectionHelper.inject(pageContext,
																					replaceStringTag);
																		}
																		replaceStringTag.setPageContext(pageContext);
																		replaceStringTag.setParent(replaceFieldsTag);
																		replaceStringTag.setType((String) JspRuntimeUtils
																				.convertType("textbox", String.class, "type"));
																		replaceStringTag.setSize(Integer.valueOf(StringUtils
																				.valueOf("50")));
																		// The replace text box is disabled whenever the
																		// REPLACE_ALL command is not enabled for this
																		// request. The Replace All button below is bound to
																		// that same command through setCommand.
																		replaceStringTag.setDisabled(!Actions.REPLACE_ALL
																				.isCommandEnabled(request));
																		replaceStringTag.setName("replaceString");
																		replaceStringTag.setValue(theForm.getReplaceString());
																		activeTag = replaceStringTag;
																		replaceStringResult = replaceStringTag.doStartTag();
																		if (replaceStringTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
																			activeTag = null;
																			releaseTags(pageContext, replaceStringTag);
																			return;
																		}
																		activeTag = replaceStringTag.getParent();
																		DependencyInjectionHelper.preDestroy(pageContext,
																				replaceStringTag);
																		replaceStringTag.release();
																		byteWriter.write(textBlock7Bytes, textBlock7);
																		SubmitButton replaceAllButtonTag = null;
																		int replaceAllButtonResult = 0;
																		if (replaceAllButtonTag == null) {
																			replaceAllButtonTag = new SubmitButton();
																			DependencyInjectionHelper.inject(pageContext,
																					replaceAllButtonTag);
																		}
																		replaceAllButtonTag.setPageContext(pageContext);
																		replaceAllButtonTag.setParent(replaceFieldsTag);
																		replaceAllButtonTag.setForm("theform");
																		replaceAllButtonTag
																				.setLabel(CustomizationText.BUTTON_LABEL_REPLACE_ALL);
																		replaceAllButtonTag
																				.setCommand(Actions.REPLACE_ALL);
																		// The button is named replaceAll and labelled with
																		// the localized Replace All text; the find button is
																		// named find.
																		replaceAllButtonTag.setName("replaceAll");
																		activeTag = replaceAllButtonTag;
																		replaceAllButtonResult = replaceAllButtonTag.doStartTag();
																		if (replaceAllButtonTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
																			activeTag = null;
																			releaseTags(pageContext, replaceAllButtonTag);
																			return;
																		}
																		activeTag = replaceAllButtonTag.getParent();
																		DependencyInjectionHelper.preDestroy(pageContext,
																				replaceAllButtonTag);
																		replaceAllButtonTag.release();
																		byteWriter.write(textBlock4Bytes, textBlock4);
																	} while (replaceFieldsTag.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
																} finally {
																	if (replaceFieldsResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
																		out = pageContext.popBody();
																		byteWriter = (ByteWriter) out;
																	}
																}
															}
															if (replaceFieldsTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
																activeTag = null;
																releaseTags(pageContext, replaceFieldsTag);
																return;
															}
															activeTag = replaceFieldsTag.getParent();
															DependencyInjectionHelper.preDestroy(pageContext, replaceFieldsTag);
															replaceFieldsTag.release();
															byteWriter.write(textBlock13Bytes, textBlock13);
														} while (outerElementTag.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
													} finally {
														if (outerElementResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
															out = pageContext.popBody();
															byteWriter = (ByteWriter) out;
														}
													}
												}
												if (outerElementTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
													activeTag = null;
													releaseTags(pageContext, outerElementTag);
													return;
												}
												activeTag = outerElementTag.getParent();
												DependencyInjectionHelper.preDestroy(pageContext, outerElementTag);
												outerElementTag.release();
												byteWriter.write(textBlock1Bytes, textBlock1);
												// The results section renders only for a non-null,
												// non-empty list, the same test that built the
												// delegates, so all four column delegates are
												// non-null here.
												if (envValueList != null && envValueList.size() > 0) {
													byteWriter.write(textBlock13Bytes, textBlock13);
													// The header row break hangs directly under the form
													// rather than the outer element, and carries its own
													// CSS class.
													if (writeHeaderRowBreak(request, response,
															pageContext, activeTag, simpleFormTag)) {
														return;
													}
													byteWriter.write(textBlock13Bytes, textBlock13);
													Element resultsContainerTag = null;
													int resultsContainerResult = 0;
													if (resultsContainerTag == null) {
														resultsContainerTag = new Element();
														DependencyInjectionHelper.inject(pageContext,
																resultsContainerTag);
													}
													resultsContainerTag.setPageContext(pageContext);
													resultsContainerTag.setParent(simpleFormTag);
													resultsContainerTag.setType((String) JspRuntimeUtils
															.convertType("includetable", String.class, "type"));
													activeTag = resultsContainerTag;
													resultsContainerResult = resultsContainerTag
															.doStartTag();
													if (resultsContainerResult != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
														try {
															if (resultsContainerResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
																out = pageContext.pushBody();
																byteWriter = (ByteWriter) out;
																resultsContainerTag
																		.setBodyContent((BodyContent) out);
																resultsContainerTag.doInitBody();
															}
															do {
																byteWriter.write(textBlock4Bytes, textBlock4);
																SimpleTableTag resultsTableTag = null;
																int resultsTableResult = 0;
																if (resultsTableTag == null) {
																	resultsTableTag = new SimpleTableTag();
																	DependencyInjectionHelper.inject(pageContext,
																			resultsTableTag);
																}
																resultsTableTag.setPageContext(pageContext);
																resultsTableTag.setParent(resultsContainerTag);
																// The table pages envValueList by the user's
																// rows-per-page setting and sorts through the
																// sort-found-and-replaced action. Its id and
																// formName match the values used for the preference
																// lookup and the form.
																resultsTableTag.setId(tableId);
																resultsTableTag
																		.setCollection(envValueList);
																resultsTableTag.setMaxRows(maxrows);
																resultsTableTag
																		.setSortLink(Actions.SORT_FOUND_AND_REPLACED);
																resultsTableTag.setFormName(formName);
																resultsTableTag.setPreferences(Boolean
																		.valueOf(StringUtils.valueOf("true")));
																activeTag = resultsTableTag;
																resultsTableResult = resultsTableTag
																		.doStartTag();
																if (resultsTableResult != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
																	try {
																		if (resultsTableResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
																			out = pageContext.pushBody();
																			byteWriter = (ByteWriter) out;
																			resultsTableTag
																					.setBodyContent((BodyContent) out);
																			resultsTableTag.doInitBody();
																		}
																		do {
																			byteWriter.write(textBlock7Bytes, textBlock7);
																			SimpleColumnTag nameColumnTag = null;
																			int nameColumnResult = 0;
																			if (nameColumnTag == null) {
																				nameColumnTag = new SimpleColumnTag();
																				DependencyInjectionHelper.inject(pageContext,
																						nameColumnTag);
																			}
																			nameColumnTag.setPageContext(pageContext);
																			nameColumnTag.setParent(resultsTableTag);
																			// The column widths add up to the full table: name
																			// 15%, path 20%, type 20% and environment value 45%,
																			// for 100%. Only the name column is REQUIRED; the
																			// other three are shown by default, and all four
																			// start sorted ascending.
																			nameColumnTag.setAttribute((String) JspRuntimeUtils
																					.convertType("nameColumn", String.class,
																							"attribute"));
																			nameColumnTag.setWidth((String) JspRuntimeUtils
																					.convertType("15%", String.class, "width"));
																			nameColumnTag.setDelegate(nameDlg);
																			nameColumnTag
																					.setPreference(Utils.ColumnPreference.REQUIRED
																							.toString());
																			nameColumnTag.setSorting((String) JspRuntimeUtils
																					.convertType("asc", String.class, "sorting"));
																			activeTag = nameColumnTag;
																			nameColumnResult = nameColumnTag.doStartTag();
																			if (nameColumnTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
																				activeTag = null;
																				releaseTags(pageContext, nameColumnTag);
																				return;
																			}
																			activeTag = nameColumnTag.getParent();
																			DependencyInjectionHelper.preDestroy(pageContext,
																					nameColumnTag);
																			nameColumnTag.release();
																			byteWriter.write(textBlock7Bytes, textBlock7);
																			SimpleColumnTag pathColumnTag = null;
																			int pathColumnResult = 0;
																			if (pathColumnTag == null) {
																				pathColumnTag = new SimpleColumnTag();
																				DependencyInjectionHelper.inject(pageContext,
																						pathColumnTag);
																			}
																			pathColumnTag.setPageContext(pageContext);
																			pathColumnTag.setParent(resultsTableTag);
																			pathColumnTag.setAttribute((String) JspRuntimeUtils
																					.convertType("pathColumn", String.class,
																							"attribute"));
																			pathColumnTag.setWidth((String) JspRuntimeUtils
																					.convertType("20%", String.class, "width"));
																			pathColumnTag.setDelegate(pathDlg);
																			pathColumnTag.setPreference(Utils.ColumnPreference.SHOW
																					.toString());
																			pathColumnTag.setSorting((String) JspRuntimeUtils
																					.convertType("asc", String.class, "sorting"));
																			activeTag = pathColumnTag;
																			pathColumnResult = pathColumnTag.doStartTag();
																			if (pathColumnTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
																				activeTag = null;
																				releaseTags(pageContext, pathColumnTag);
																				return;
																			}
																			activeTag = pathColumnTag.getParent();
																			DependencyInjectionHelper.preDestroy(pageContext,
																					pathColumnTag);
																			pathColumnTag.release();
																			byteWriter.write(textBlock7Bytes, textBlock7);
																			SimpleColumnTag typeColumnTag = null;
																			int typeColumnResult = 0;
																			if (typeColumnTag == null) {
																				typeColumnTag = new SimpleColumnTag();
																				DependencyInjectionHelper.inject(pageContext,
																						typeColumnTag);
																			}
																			typeColumnTag.setPageContext(pageContext);
																			typeColumnTag.setParent(resultsTableTag);
																			// The type column binds the envValueType attribute
																			// and formats it through the DelegateEnvType
																			// delegate.
																			typeColumnTag.setAttribute("envValueType");
																			typeColumnTag.setWidth((String) JspRuntimeUtils
																					.convertType("20%", String.class, "width"));
																			typeColumnTag.setDelegate(typeDlg);
																			typeColumnTag.setPreference(Utils.ColumnPreference.SHOW
																					.toString());
																			typeColumnTag.setSorting((String) JspRuntimeUtils
																					.convertType("asc", String.class, "sorting"));
																			activeTag = typeColumnTag;
																			typeColumnResult = typeColumnTag.doStartTag();
																			if (typeColumnTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
																				activeTag = null;
																				releaseTags(pageContext, typeColumnTag);
																				return;
																			}
																			activeTag = typeColumnTag.getParent();
																			DependencyInjectionHelper.preDestroy(pageContext,
																					typeColumnTag);
																			typeColumnTag.release();
																			byteWriter.write(textBlock14Bytes, textBlock14);
																			SimpleColumnTag envValueColumnTag = null;
																			int envValueColumnResult = 0;
																			if (envValueColumnTag == null) {
																				envValueColumnTag = new SimpleColumnTag();
																				DependencyInjectionHelper.inject(pageContext,
																						envValueColumnTag);
																			}
																			envValueColumnTag.setPageContext(pageContext);
																			envValueColumnTag.setParent(resultsTableTag);
																			envValueColumnTag
																					.setAttribute((String) JspRuntimeUtils
																							.convertType("envValueColumn",
																									String.class, "attribute"));
																			envValueColumnTag.setWidth((String) JspRuntimeUtils
																					.convertType("45%", String.class, "width"));
																			// The environment value column uses the highlight
																			// delegate built with the form's highlight text, and
																			// it wraps long values.
																			envValueColumnTag.setDelegate(envValueDlg);
																			envValueColumnTag
																					.setPreference(Utils.ColumnPreference.SHOW
																							.toString());
																			envValueColumnTag.setSorting((String) JspRuntimeUtils
																					.convertType("asc", String.class, "sorting"));
																			envValueColumnTag.setWrap((String) JspRuntimeUtils
																					.convertType("true", String.class, "wrap"));
																			activeTag = envValueColumnTag;
																			envValueColumnResult = envValueColumnTag.doStartTag();
																			if (envValueColumnTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
																				activeTag = null;
																				releaseTags(pageContext, envValueColumnTag);
																				return;
																			}
																			activeTag = envValueColumnTag.getParent();
																			DependencyInjectionHelper.preDestroy(pageContext,
																					envValueColumnTag);
																			envValueColumnTag.release();
																			byteWriter.write(textBlock5Bytes, textBlock5);
																		} while (resultsTableTag.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
																	} finally {
																		if (resultsTableResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
																			out = pageContext.popBody();
																			byteWriter = (ByteWriter) out;
																		}
																	}
																}
																// Closing the results table moves activeTag back to
																// the container, then the container itself is
																// closed, so the chain unwinds in reverse order of
																// opening.
																if (resultsTableTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
																	activeTag = null;
																	releaseTags(pageContext, resultsTableTag);
																	return;
																}
																activeTag = resultsTableTag.getParent();
																DependencyInjectionHelper.preDestroy(pageContext,
																		resultsTableTag);
																resultsTableTag.release();
																byteWriter.write(textBlock13Bytes, textBlock13);
															} while (resultsContainerTag.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
														} finally {
															if (resultsContainerResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
																out = pageContext.popBody();
																byteWriter = (ByteWriter) out;
															}
														}
													}
													if (resultsContainerTag
															.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
														activeTag = null;
														releaseTags(pageContext,
																resultsContainerTag);
														return;
													}
													activeTag = resultsContainerTag
															.getParent();
													DependencyInjectionHelper.preDestroy(pageContext,
															resultsContainerTag);
													resultsContainerTag.release();
													byteWriter.write(textBlock1Bytes,
															textBlock1);
												}
												byteWriter.write(textBlock15Bytes, textBlock15);
											} while (simpleFormTag.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
										} finally {
											if (simpleFormResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
												out = pageContext.popBody();
												byteWriter = (ByteWriter) out;
											}
										}
									}
									if (simpleFormTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
										activeTag = null;
										releaseTags(pageContext, simpleFormTag);
										return;
									}
									activeTag = simpleFormTag.getParent();
									DependencyInjectionHelper.preDestroy(pageContext, simpleFormTag);
									simpleFormTag.release();
									byteWriter.write(textBlock15Bytes, textBlock15);
								} while (taskTableTag.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
							} finally {
								if (taskTableResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
									out = pageContext.popBody();
									byteWriter = (ByteWriter) out;
								}
							}
						}
						if (taskTableTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
							activeTag = null;
							releaseTags(pageContext, taskTableTag);
							return;
						}
						activeTag = taskTableTag.getParent();
						DependencyInjectionHelper.preDestroy(pageContext, taskTableTag);
						taskTableTag.release();
						byteWriter.write(textBlock1Bytes, textBlock1);
					} while (taskLayoutTag.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
				} finally {
					if (taskLayoutResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
						out = pageContext.popBody();
						byteWriter = (ByteWriter) out;
					}
				}
			}
			if (taskLayoutTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
				activeTag = null;
				releaseTags(pageContext, taskLayoutTag);
				return;
			}
			activeTag = taskLayoutTag.getParent();
			DependencyInjectionHelper.preDestroy(pageContext, taskLayoutTag);
			taskLayoutTag.release();
			byteWriter.write(textBlock0Bytes, textBlock0);
			// The page-end tag is rendered as a top-level tag after the task layout closes; a true
			// result means it asked to skip the rest and has been released.
			if (writePageEnd(request, response, pageContext, activeTag, null)) {
				return;
			}
			byteWriter.write(textBlock1Bytes, textBlock1);
			return;
		} catch (Throwable t) {
			// A SkipPageException ends rendering quietly. Any other Throwable pops body buffers
			// until out is back to the page writer, releases tags from activeTag upward, and
			// passes the error to handlePageException, which uses the error page named in
			// getPageContext.
			if (!(t instanceof SkipPageException)) {
				for (; out != null && out != previousOut; out = pageContext.popBody()) {
				}
				releaseTags(pageContext, activeTag);
				pageContext.handlePageException(t);
			}
		}
	}

	/**
	 * Renders a single newrow element under the given parent to end the find row. A true result
	 * tells the caller that SKIP_PAGE was requested and the tag chain is already released; false
	 * means the element was destroyed and released normally.
	 */
	private boolean writeFindRowBreak(ServletRequest request,
			ServletResponse response, PageContext pageContext, JspTag activeTag,
			Element parent) throws Throwable {
		JspTag currentTag = activeTag;
		JspWriter out = pageContext.getOut();
		ByteWriter byteWriter = (ByteWriter) out;
		Element newRowTag = null;
		int newRowResult = 0;
		if (newRowTag == null) {
			newRowTag = new Element();
			DependencyInjectionHelper.inject(pageContext, newRowTag);
		}
		newRowTag.setPageContext(pageContext);
		newRowTag.setParent(parent);
		newRowTag.setType((String) JspRuntimeUtils.convertType("newrow",
				String.class, "type"));
		currentTag = newRowTag;
		newRowResult = newRowTag.doStartTag();
		// Releasing from newRowTag climbs through the parent passed in and that parent's
		// ancestors, so the caller must not release any of those tags again.
		if (newRowTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			currentTag = null;
			releaseTags(pageContext, newRowTag);
			return true;
		}
		currentTag = newRowTag.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, newRowTag);
		newRowTag.release();
		return false;
	}

	/**
	 * Renders a right-aligned label with an empty value under the given parent, leaving the label
	 * position of the next row blank.
	 */
	private boolean writeFindRowLabel(ServletRequest request,
			ServletResponse response, PageContext pageContext, JspTag activeTag,
			Element parent) throws Throwable {
		JspTag currentTag = activeTag;
		JspWriter out = pageContext.getOut();
		ByteWriter byteWriter = (ByteWriter) out;
		Element labelTag = null;
		int labelResult = 0;
		if (labelTag == null) {
			labelTag = new Element();
			DependencyInjectionHelper.inject(pageContext, labelTag);
		}
		labelTag.setPageContext(pageContext);
		labelTag.setParent(parent);
		labelTag.setType((String) JspRuntimeUtils.convertType("label",
				String.class, "type"));
		labelTag.setAlign((String) JspRuntimeUtils.convertType("right",
				String.class, "align"));
		labelTag.setValue(JspRuntimeUtils.convertType("", Object.class,
				"value"));
		currentTag = labelTag;
		labelResult = labelTag.doStartTag();
		if (labelTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			currentTag = null;
			releaseTags(pageContext, labelTag);
			return true;
		}
		currentTag = labelTag.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, labelTag);
		labelTag.release();
		return false;
	}

	/**
	 * Behaves the same as writeFindRowBreak, and is used to end the session checkbox row.
	 */
	private boolean writeSessionRowBreak(ServletRequest request,
			ServletResponse response, PageContext pageContext, JspTag activeTag,
			Element parent) throws Throwable {
		JspTag currentTag = activeTag;
		JspWriter out = pageContext.getOut();
		ByteWriter byteWriter = (ByteWriter) out;
		Element newRowTag = null;
		int newRowResult = 0;
		if (newRowTag == null) {
			newRowTag = new Element();
			DependencyInjectionHelper.inject(pageContext, newRowTag);
		}
		newRowTag.setPageContext(pageContext);
		newRowTag.setParent(parent);
		newRowTag.setType((String) JspRuntimeUtils.convertType("newrow",
				String.class, "type"));
		currentTag = newRowTag;
		newRowResult = newRowTag.doStartTag();
		if (newRowTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			currentTag = null;
			releaseTags(pageContext, newRowTag);
			return true;
		}
		currentTag = newRowTag.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, newRowTag);
		newRowTag.release();
		return false;
	}

	/**
	 * Renders the same blank right-aligned label as writeFindRowLabel, this time ahead of the
	 * scope table.
	 */
	private boolean writeSessionRowLabel(ServletRequest request,
			ServletResponse response, PageContext pageContext, JspTag activeTag,
			Element parent) throws Throwable {
		JspTag currentTag = activeTag;
		JspWriter out = pageContext.getOut();
		ByteWriter byteWriter = (ByteWriter) out;
		Element labelTag = null;
		int labelResult = 0;
		if (labelTag == null) {
			labelTag = new Element();
			DependencyInjectionHelper.inject(pageContext, labelTag);
		}
		labelTag.setPageContext(pageContext);
		labelTag.setParent(parent);
		labelTag.setType((String) JspRuntimeUtils.convertType("label",
				String.class, "type"));
		labelTag.setAlign((String) JspRuntimeUtils.convertType("right",
				String.class, "align"));
		labelTag.setValue(JspRuntimeUtils.convertType("", Object.class,
				"value"));
		currentTag = labelTag;
		labelResult = labelTag.doStartTag();
		if (labelTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			currentTag = null;
			releaseTags(pageContext, labelTag);
			return true;
		}
		currentTag = labelTag.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, labelTag);
		labelTag.release();
		return false;
	}

	/**
	 * Renders a newrow element that ends the scope table row before the separator line.
	 */
	private boolean writeScopeRowBreak(ServletRequest request,
			ServletResponse response, PageContext pageContext, JspTag activeTag,
			Element parent) throws Throwable {
		JspTag currentTag = activeTag;
		JspWriter out = pageContext.getOut();
		ByteWriter byteWriter = (ByteWriter) out;
		Element newRowTag = null;
		int newRowResult = 0;
		if (newRowTag == null) {
			newRowTag = new Element();
			DependencyInjectionHelper.inject(pageContext, newRowTag);
		}
		newRowTag.setPageContext(pageContext);
		newRowTag.setParent(parent);
		newRowTag.setType((String) JspRuntimeUtils.convertType("newrow",
				String.class, "type"));
		currentTag = newRowTag;
		newRowResult = newRowTag.doStartTag();
		if (newRowTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			currentTag = null;
			releaseTags(pageContext, newRowTag);
			return true;
		}
		currentTag = newRowTag.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, newRowTag);
		newRowTag.release();
		return false;
	}

	/**
	 * Renders a line element three columns wide at 100% width. Like the other helpers, it returns
	 * true only after a SKIP_PAGE, once the chain has been released.
	 */
	private boolean writeLine(ServletRequest request,
			ServletResponse response, PageContext pageContext, JspTag activeTag,
			Element parent) throws Throwable {
		JspTag currentTag = activeTag;
		JspWriter out = pageContext.getOut();
		ByteWriter byteWriter = (ByteWriter) out;
		Element lineTag = null;
		int lineResult = 0;
		if (lineTag == null) {
			lineTag = new Element();
			DependencyInjectionHelper.inject(pageContext, lineTag);
		}
		lineTag.setPageContext(pageContext);
		lineTag.setParent(parent);
		lineTag.setType((String) JspRuntimeUtils.convertType("line",
				String.class, "type"));
		lineTag.setColspan(Integer.valueOf(StringUtils.valueOf("3")));
		lineTag.setWidth((String) JspRuntimeUtils.convertType("100%",
				String.class, "width"));
		currentTag = lineTag;
		lineResult = lineTag.doStartTag();
		if (lineTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			currentTag = null;
			releaseTags(pageContext, lineTag);
			return true;
		}
		currentTag = lineTag.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, lineTag);
		lineTag.release();
		return false;
	}

	/**
	 * Renders the newrow element that starts the replace section after the separator line.
	 */
	private boolean writeReplaceFieldsBreak(ServletRequest request,
			ServletResponse response, PageContext pageContext, JspTag activeTag,
			Element parent) throws Throwable {
		JspTag currentTag = activeTag;
		JspWriter out = pageContext.getOut();
		ByteWriter byteWriter = (ByteWriter) out;
		Element newRowTag = null;
		int newRowResult = 0;
		if (newRowTag == null) {
			newRowTag = new Element();
			DependencyInjectionHelper.inject(pageContext, newRowTag);
		}
		newRowTag.setPageContext(pageContext);
		newRowTag.setParent(parent);
		newRowTag.setType((String) JspRuntimeUtils.convertType("newrow",
				String.class, "type"));
		currentTag = newRowTag;
		newRowResult = newRowTag.doStartTag();
		if (newRowTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			currentTag = null;
			releaseTags(pageContext, newRowTag);
			return true;
		}
		currentTag = newRowTag.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, newRowTag);
		newRowTag.release();
		return false;
	}

	/**
	 * Unlike the other row breaks, its parent is the form tag itself, and it sets a CSS class on
	 * the header row placed above the results container.
	 */
	private boolean writeHeaderRowBreak(ServletRequest request,
			ServletResponse response, PageContext pageContext, JspTag activeTag,
			SimpleFormTag parent) throws Throwable {
		JspTag currentTag = activeTag;
		JspWriter out = pageContext.getOut();
		ByteWriter byteWriter = (ByteWriter) out;
		Element headerRowTag = null;
		int headerRowResult = 0;
		if (headerRowTag == null) {
			headerRowTag = new Element();
			DependencyInjectionHelper.inject(pageContext, headerRowTag);
		}
		headerRowTag.setPageContext(pageContext);
		headerRowTag.setParent(parent);
		headerRowTag.setType((String) JspRuntimeUtils.convertType("newrow",
				String.class, "type"));
		headerRowTag.setClass((String) JspRuntimeUtils.convertType(
				"table_header_shell_508_tweak", String.class, "class"));
		currentTag = headerRowTag;
		headerRowResult = headerRowTag.doStartTag();
		if (headerRowTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			currentTag = null;
			releaseTags(pageContext, headerRowTag);
			return true;
		}
		currentTag = headerRowTag.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, headerRowTag);
		headerRowTag.release();
		return false;
	}

	/**
	 * Renders the page-end tag with its parent set to null, matching the top-level page-start tag;
	 * the parent argument does not change that.
	 */
	private boolean writePageEnd(ServletRequest request,
			ServletResponse response, PageContext pageContext, JspTag activeTag,
			JspTag parent) throws Throwable {
		JspTag currentTag = activeTag;
		JspWriter out = pageContext.getOut();
		ByteWriter byteWriter = (ByteWriter) out;
		PageEnd pageEndTag = null;
		int pageEndResult = 0;
		if (pageEndTag == null) {
			pageEndTag = new PageEnd();
			DependencyInjectionHelper.inject(pageContext, pageEndTag);
		}
		pageEndTag.setPageContext(pageContext);
		pageEndTag.setParent(null);
		currentTag = pageEndTag;
		pageEndResult = pageEndTag.doStartTag();
		if (pageEndTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			currentTag = null;
			releaseTags(pageContext, pageEndTag);
			return true;
		}
		currentTag = pageEndTag.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, pageEndTag);
		pageEndTag.release();
		return false;
	}

}
