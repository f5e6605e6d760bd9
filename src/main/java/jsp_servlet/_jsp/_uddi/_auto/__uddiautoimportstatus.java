/*
 * Renders the UDDI auto-import status page as HTML. It shows a table of the services stored in the
 * session under "autoImportStatusColl", with a checkbox, name, change, last sync time and message
 * column, plus Synchronize and Detach buttons that submit the form to import or detach action
 * URLs. It also emits scripts that list status messages and set the checkbox and button state.
 * _jspService reads the session collection and the request attributes "vrslt" and
 * "autoImportInfoColl", builds the action URLs and commands, then drives each custom tag through
 * the standard tag life cycle in page order, writing fixed markup between tags. activeTag tracks
 * the innermost open tag so that after an error the catch handler can release it and its parents
 * through _releaseTags. writePageEnd closes the page with PageEnd, and _isStale/_staticIsStale
 * report staleness through a StaleChecker.
 */
package jsp_servlet._jsp._uddi._auto;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.AuthorizationConstants;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskPageHeader;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.FormTable;
import com.bea.alsb.console.common.taglibs.form.SummaryTableFormTag;
import com.bea.alsb.console.common.taglibs.table.SimpleColumnTag;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.alsb.console.common.taglibs.table.SimpleTableTag;
import com.bea.alsb.console.uddi.UDDIText;
import com.bea.alsb.console.uddi.UIHelper;
import com.bea.alsb.console.uddi.forms.UDDIAutoImportStatus;
import com.bea.netuix.servlets.controls.portlet.PortletPresentationContext;
import com.bea.wli.sb.uddi.auto.AutoImportInfo;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;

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
 * Servlet for one page: the static block fields hold its fixed markup, _jspService writes it, and
 * StaleIndicator exposes the staleness check on the two resources named in _staticIsStale.
 */
public final class __uddiautoimportstatus extends JspBase implements
		StaleIndicator {

	public __uddiautoimportstatus() {
	}

	/**
	 * Walks from the given tag up its parent chain and runs the pre-destroy hook on every tag it
	 * reaches. Classic Tag instances are also released; SimpleTag instances are only stepped past.
	 * A null start tag does nothing. Callers pass the innermost open tag, so one call cleans up
	 * the whole open nesting, for example a column tag, then its SimpleTableTag, then the Element
	 * cell, then the summary form tag.
	 */
	private static void _releaseTags(PageContext pageContext, JspTag jspTag) {
		while (jspTag != null) {
			DependencyInjectionHelper.preDestroy(pageContext, jspTag);
			if (jspTag instanceof Tag) {
				Tag tag = (Tag) jspTag;
				// The parent is read before release() is called, so the walk can still continue if
				// release clears the tag's fields.
				jspTag = tag.getParent();
				try {
					tag.release();
				} catch (Exception ignored) {
					// a failing release does not stop the cleanup of the parents
				}
			} else {
				// The JSP SimpleTag interface has no release method, so for these tags the loop
				// only moves on to the parent.
				jspTag = ((SimpleTag) jspTag).getParent();
			}
		}
	}

	/**
	 * The servlet context is cast to StaleChecker, so this works only in a container whose context
	 * implements that interface; any other context causes a ClassCastException.
	 */
	public boolean _isStale() {
		boolean _stale = _staticIsStale((StaleChecker) getServletConfig()
				.getServletContext());
		return _stale;
	}

	/**
	 * Checks the page resource first and then the included message fragment, and returns true as
	 * soon as either one reports stale. It returns false only when both checks pass.
	 */
	public static boolean _staticIsStale(StaleChecker stalechecker) {
		if (stalechecker
				.isResourceStale("/jsp/uddi/auto/UDDIAutoImportStatus.jsp",
						1354205244000L, "10.3.6.0", "PST8PDT"))
			return true;
		if (stalechecker
				.isResourceStale("/jsp/main/DisplayAdditionalMessages.inc",
						1354205243000L, "10.3.6.0", "PST8PDT"))
			return true;
		return false;
	}

	/**
	 * Set to false by _getBytes if the encoding is not supported. Every blockNBytes initializer
	 * calls _getBytes during class initialization, so the flag is settled before _jspService
	 * passes it to setInitCharacterEncoding.
	 */
	private static boolean encodedBytesOk = true;

	/**
	 * Encoding used both to pre-encode the fixed blocks and as the writer's initial character
	 * encoding, so the bytes and the declared charset agree.
	 */
	private static final String originalEncoding = "UTF-8".intern();

	/**
	 * Encodes one fixed block with originalEncoding. If the encoding is unsupported it returns
	 * null and clears encodedBytesOk instead of throwing, so class initialization still completes.
	 */
	private static byte[] _getBytes(String block) {
		try {
			return block.getBytes(originalEncoding);
		} catch (UnsupportedEncodingException u) {
			encodedBytesOk = false;
			return null;
		}
	}

	/**
	 * Each blockN string is paired with blockNBytes, the same text pre-encoded. _jspService hands
	 * both to ByteWriter.write. Several blocks are reused at different places, for example block0
	 * between top-level tags and block17 as the separator between quoted script arguments.
	 */
	private static final String block0 = "\n\n";

	private static final byte block0Bytes[] = _getBytes("\n\n");

	private static final String block1 = "\n";

	private static final byte block1Bytes[] = _getBytes("\n");

	private static final String block2 = "\n    <!-- Header details -->\n    ";

	private static final byte block2Bytes[] = _getBytes("\n    <!-- Header details -->\n    ");

	private static final String block3 = "\n\n    ";

	private static final byte block3Bytes[] = _getBytes("\n\n    ");

	private static final String block4 = "\n        <!-- data table start -->\n        ";

	private static final byte block4Bytes[] = _getBytes("\n        <!-- data table start -->\n        ");

	private static final String block5 = "\n\n            ";

	private static final byte block5Bytes[] = _getBytes("\n\n            ");

	private static final String block6 = "\n        ";

	private static final byte block6Bytes[] = _getBytes("\n        ");

	private static final String block7 = "\n        <!-- data table end -->\n    ";

	private static final byte block7Bytes[] = _getBytes("\n        <!-- data table end -->\n    ");

	private static final String block8 = "\n    <!-- button row -->\n    ";

	private static final byte block8Bytes[] = _getBytes("\n    <!-- button row -->\n    ");

	private static final String block9 = "\n    ";

	private static final byte block9Bytes[] = _getBytes("\n    ");

	/**
	 * block10 to block15 form a script that sets divId and tableId, fills the additionalMessages
	 * array with one entry per status message, and calls appendStatusMessage only when the array
	 * is non-empty.
	 */
	private static final String block10 = "<script type=\"text/javascript\">\n    var divId = '";

	private static final byte block10Bytes[] = _getBytes("<script type=\"text/javascript\">\n    var divId = '");

	private static final String block11 = "';\n    var tableId = '";

	private static final byte block11Bytes[] = _getBytes("';\n    var tableId = '");

	private static final String block12 = "';\n    var additionalMessages = new Array();\n    var index = 0;\n    ";

	private static final byte block12Bytes[] = _getBytes("';\n    var additionalMessages = new Array();\n    var index = 0;\n    ");

	/**
	 * block13 and block14 enclose each message in single quotes as one array element; they are
	 * written once per entry in statusList.
	 */
	private static final String block13 = "\n                additionalMessages[index++] = '";

	private static final byte block13Bytes[] = _getBytes("\n                additionalMessages[index++] = '");

	private static final String block14 = "';\n    ";

	private static final byte block14Bytes[] = _getBytes("';\n    ");

	private static final String block15 = "\n    if ( additionalMessages.length > 0 ) {\n        appendStatusMessage(divId, tableId, additionalMessages);\n    }\n</script>\n";

	private static final byte block15Bytes[] = _getBytes("\n    if ( additionalMessages.length > 0 ) {\n        appendStatusMessage(divId, tableId, additionalMessages);\n    }\n</script>\n");

	/**
	 * block16 to block25 build the page-load script. With the values printed between them, it
	 * comes out as: updateHeaderCheckBoxAndButtonState('importServicesForm', 'K', 'selallcb',
	 * 'S'); the same call with the detach name D; then if(true or false){
	 * updateSelectAllHeaderCheckBoxOnPageLoad('K' , 'importServicesForm', 'headerCheckBoxName');
	 * updateTableRowsBgColorOnPageLoad('headerCheckBoxName', 'K' , 'importServicesForm',
	 * 'uddi_auti_import_status', N); }. Here K is the rewritten "selectedServiceKeys" name and N
	 * is the row count.
	 */
	private static final String block16 = "\n\n    <!-- To disable the buttons if there are no services to select -->\n    <script type=\"text/javascript\">\n        updateHeaderCheckBoxAndButtonState('";

	private static final byte block16Bytes[] = _getBytes("\n\n    <!-- To disable the buttons if there are no services to select -->\n    <script type=\"text/javascript\">\n        updateHeaderCheckBoxAndButtonState('");

	private static final String block17 = "', '";

	private static final byte block17Bytes[] = _getBytes("', '");

	private static final String block18 = "', 'selallcb', '";

	private static final byte block18Bytes[] = _getBytes("', 'selallcb', '");

	private static final String block19 = "');\n        updateHeaderCheckBoxAndButtonState('";

	private static final byte block19Bytes[] = _getBytes("');\n        updateHeaderCheckBoxAndButtonState('");

	private static final String block20 = "');\n        if(";

	private static final byte block20Bytes[] = _getBytes("');\n        if(");

	private static final String block21 = "){\n            updateSelectAllHeaderCheckBoxOnPageLoad('";

	private static final byte block21Bytes[] = _getBytes("){\n            updateSelectAllHeaderCheckBoxOnPageLoad('");

	private static final String block22 = "' , '";

	private static final byte block22Bytes[] = _getBytes("' , '");

	private static final String block23 = "');\n            updateTableRowsBgColorOnPageLoad('";

	private static final byte block23Bytes[] = _getBytes("');\n            updateTableRowsBgColorOnPageLoad('");

	private static final String block24 = "', ";

	private static final byte block24Bytes[] = _getBytes("', ");

	private static final String block25 = ");\n        }\n    </script>\n\n";

	private static final byte block25Bytes[] = _getBytes(");\n        }\n    </script>\n\n");

	private static JspFunctionMapper functionMapper = JspFunctionMapper
			.getInstance();

	/**
	 * Produces the whole response in one pass. It gathers data and URLs first, then opens tags
	 * strictly in nesting order: PageStart, FormTable, the summary form, and inside that the
	 * header, the table cell with SimpleTableTag and its five columns, the button row, and the
	 * scripts. PageEnd comes last. Any tag whose doEndTag returns SKIP_PAGE ends the method at
	 * that point after its chain is released.
	 */
	public void _jspService(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		ServletConfig servletConfig = getServletConfig();
		servletConfig.getServletContext();
		JspTag activeTag = null;

		Object page = this;
		// Uses the standard JspFactory arguments: error page "/jsp/main/ErrorPage.jsp", a session
		// required, an 8192-byte buffer and autoflush on. The error page is where
		// handlePageException in the catch block sends failures.
		PageContext pageContext = JspFactory.getDefaultFactory()
				.getPageContext(this, request, response,
						"/jsp/main/ErrorPage.jsp", true, 8192, true);
		response.setHeader("Content-Type", "text/html; charset=UTF-8");

		JspWriter out = pageContext.getOut();
		// The container's writer must be a ByteWriter, because the fixed blocks are written as
		// pre-encoded bytes through it; any other writer fails the cast before the try block
		// starts.
		ByteWriter byteWriter = (ByteWriter) out;
		byteWriter.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
		// Kept so the error handler can pop any pushed body buffers until out is the page's own
		// writer again.
		JspWriter originalOut = out;

		// getSession(true) creates a session when none exists, so the getAttribute call on it
		// further down cannot hit a null session.
		HttpSession session = request.getSession(true);

		try {
			byteWriter.write(block0Bytes, block0);
			byteWriter.write(block1Bytes, block1);

			byteWriter.write(block0Bytes, block0);

			byteWriter.write(block1Bytes, block1);
			byteWriter.write(block1Bytes, block1);

			byteWriter.write(block0Bytes, block0);

			// The collection may be null when no status is stored in the session. In that case the
			// three delegates stay null, the table gets a null collection, and the printed row
			// count and the "has rows" flag become 0 and false.
			Collection<UDDIAutoImportStatus> coll = (Collection<UDDIAutoImportStatus>) session
					.getAttribute("autoImportStatusColl");
			SimpleTableColumn.Delegate delegate = null;
			SimpleTableColumn.Delegate changeDelegate = null;
			SimpleTableColumn.Delegate msgDelegate = null;

			PortletPresentationContext ppc = PortletPresentationContext
					.getPortletPresentationContext(request);

			// Builds the common prefix from the page URL, "&" and the portlet instance label, with
			// no separator after the label. For a page URL P and label L, importServicesURL
			// becomes
			// "P&L_actionOverride=/com/bea/alsb/console/uddi/pageflow/auto/importSelectedServices",
			// so the parameter name is the label followed by "_actionOverride".
			String urlPrefix = new StringBuilder(String.valueOf(ActionUrl
					.createPageURL(request, response))).append("&")
					.append(ppc.getInstanceLabel()).toString();

			String importServicesURL = new StringBuilder(String
					.valueOf(urlPrefix)).append(
					"_actionOverride=/com/bea/alsb/console/uddi/pageflow/auto/importSelectedServices")
					.toString();
			// The import and detach commands both carry the UDDI_IMPORT permission constant. The
			// sort command further down uses a three-argument constructor with UDDI_STATUS.
			CommandId importServicesCommand = new CommandId(importServicesURL,
					null, true, AuthorizationConstants.UDDI_IMPORT);
			// The Synchronize click handler calls openPopup('true') and then submits
			// importServicesForm to the import URL. The detach handler below submits the same form
			// to the detach URL without the popup call.
			String synchronizeClick = new StringBuilder(
					"JavaScript:openPopup('true');setActionAndSubmitForm('importServicesForm','")
					.append(importServicesURL).append("')").toString();

			String detachServicesURL = new StringBuilder(String
					.valueOf(urlPrefix)).append(
					"_actionOverride=/com/bea/alsb/console/uddi/pageflow/auto/detachSelectedServices")
					.toString();
			CommandId detachServicesCommand = new CommandId(detachServicesURL,
					null, true, AuthorizationConstants.UDDI_IMPORT);
			String detachClick = new StringBuilder(
					"JavaScript:setActionAndSubmitForm('importServicesForm','")
					.append(detachServicesURL).append("')").toString();

			// Used both as the summary form's action and as the table's sort link, so sorting and
			// plain form posts both go to updateAutoImportStatus.
			String sortURL = new StringBuilder(String.valueOf(urlPrefix))
					.append("_actionOverride=/com/bea/alsb/console/uddi/pageflow/auto/updateAutoImportStatus")
					.toString();

			CommandId sortCommand = new CommandId(sortURL, null,
					AuthorizationConstants.UDDI_STATUS);

			// The delegates are only created when the collection exists and are each sized with
			// its element count. The checkbox delegate also receives the import command.
			if (coll != null) {
				delegate = new UIHelper.AutoSyncStatusDelegateCheckbox(coll
						.size(), importServicesCommand, true);
				changeDelegate = new UIHelper.AutoImportServicesDelegateChange(
						coll.size());
				msgDelegate = new UIHelper.AutoImportServicesDelegateMsg(coll
						.size());
			}

			// May be null. It is passed unchanged to FormTable as its validator.
			ValidationResult result = (ValidationResult) request
					.getAttribute("vrslt");

			ArrayList<String> statusList = new ArrayList<String>();
			String statusMessageHtml = null;
			Collection<StatusMessage> statusMsgColl = new ArrayList<StatusMessage>();

			Collection<AutoImportInfo> autoImportInfos = (Collection<AutoImportInfo>) request
					.getAttribute("autoImportInfoColl");

			// Each AutoImportInfo adds at most two messages, an error for a session commit failure
			// first and then a warning. For example, three infos where one has both texts, one has
			// only a warning and one has neither give three messages in the order error, warning,
			// warning. A null or empty attribute gives none.
			if ((autoImportInfos != null) && (autoImportInfos.size() != 0)) {
				for (final AutoImportInfo autoImportInfo : autoImportInfos) {
					if (autoImportInfo.getSessionCommitErrorMessage() != null) {
						statusMsgColl
								.add(new StatusMessage(
										StatusMessage.StatusCode.Error,
										autoImportInfo
												.getSessionCommitErrorMessage()));
					}
					if (autoImportInfo.getWarningMessage() != null) {
						statusMsgColl
								.add(new StatusMessage(
										StatusMessage.StatusCode.Warning,
										autoImportInfo.getWarningMessage()));
					}

				}
			}
			// Every message is turned into HTML once; statusList keeps them in the same order for
			// the script that lists additional messages.
			for (StatusMessage sm : statusMsgColl) {
				statusMessageHtml = Utils.makeStatusMessageHtml(request, sm);
				statusList.add(statusMessageHtml);
			}

			// This name must match the form named in the click handlers built above and in the
			// page-load script, because those scripts look the form up by it.
			String formName = "importServicesForm";

			// The same id selects the rows-per-page preference, identifies the rendered table, and
			// is passed to updateTableRowsBgColorOnPageLoad at the end.
			String tableId = "uddi_auti_import_status";

			int maxrows = Utils.getRowsPerPageForTable(request, tableId);
			byteWriter.write(block0Bytes, block0);

			// Standard life cycle for a tag without a body: inject, set context and parent, set
			// attributes, then doStartTag and doEndTag. The doStartTag result is not used.
			PageStart pageStartTag = null;
			int pageStartResult = 0;
			if (pageStartTag == null) {
				pageStartTag = new PageStart();
				DependencyInjectionHelper.inject(pageContext, pageStartTag);
			}

			pageStartTag.setPageContext(pageContext);
			pageStartTag.setParent(null);

			pageStartTag
					.setBrowserTitle(UDDIText.AUTO_IMPORT_STATUS_TITLE);

			pageStartTag.setJspId("UDDIImport_UDDIAutoImportStatus");

			activeTag = pageStartTag;

			pageStartResult = pageStartTag.doStartTag();

			// 5 is Tag.SKIP_PAGE. On it the tag chain is released and nothing more of the page is
			// written.
			if (pageStartTag.doEndTag() == 5) {
				activeTag = null;
				_releaseTags(pageContext, (JspTag) pageStartTag);
				return;
			}
			// Moving activeTag back to the parent before release keeps the error handler from
			// releasing a tag that has already been released.
			activeTag = pageStartTag.getParent();
			DependencyInjectionHelper.preDestroy(pageContext, pageStartTag);
			pageStartTag.release();
			byteWriter.write(block0Bytes, block0);

			FormTable formTableTag = null;
			int formTableResult = 0;
			if (formTableTag == null) {
				formTableTag = new FormTable();
				DependencyInjectionHelper.inject(pageContext, formTableTag);
			}

			formTableTag.setPageContext(pageContext);
			formTableTag.setParent(null);

			// result comes from the "vrslt" request attribute and may be null.
			formTableTag.setValidator(result);

			activeTag = formTableTag;

			formTableResult = formTableTag.doStartTag();

			if (formTableTag.doEndTag() == 5) {
				activeTag = null;
				_releaseTags(pageContext, (JspTag) formTableTag);
				return;
			}
			activeTag = formTableTag.getParent();
			DependencyInjectionHelper.preDestroy(pageContext, formTableTag);
			formTableTag.release();
			byteWriter.write(block0Bytes, block0);

			// Unlike the tags above, this tag has a body, and every remaining piece of markup up
			// to PageEnd is written inside it, including the buttons and both scripts.
			SummaryTableFormTag summaryTableTag = null;
			int summaryTableResult = 0;
			if (summaryTableTag == null) {
				summaryTableTag = new SummaryTableFormTag();
				DependencyInjectionHelper.inject(pageContext, summaryTableTag);
			}

			summaryTableTag.setPageContext(pageContext);
			summaryTableTag.setParent(null);

			summaryTableTag.setAction(sortCommand);
			summaryTableTag.setName(formName);

			summaryTableTag
					.setSummaryTitle(UDDIText.AUTO_IMPORT_STATUS_TITLE);

			activeTag = summaryTableTag;

			summaryTableResult = summaryTableTag.doStartTag();
			// 0 is SKIP_BODY, so the body is left out. 2 is EVAL_BODY_BUFFERED, so a BodyContent
			// buffer is pushed and the writes below go to it instead of to the page writer. The
			// body then repeats while doAfterBody returns 2 (EVAL_BODY_AGAIN).
			if (summaryTableResult != 0) {
				try {
					if (summaryTableResult == 2) {
						out = pageContext.pushBody();
						// byteWriter has to follow out, because all the fixed-block writes go
						// through byteWriter; otherwise they would skip the buffer.
						byteWriter = (ByteWriter) out;
						summaryTableTag
								.setBodyContent((BodyContent) byteWriter);
						summaryTableTag.doInitBody();
					}
					do {
						byteWriter.write(block2Bytes, block2);

						TaskPageHeader taskHeaderTag = null;
						int taskHeaderResult = 0;
						if (taskHeaderTag == null) {
							taskHeaderTag = new TaskPageHeader();
							DependencyInjectionHelper.inject(pageContext,
									taskHeaderTag);
						}

						taskHeaderTag.setPageContext(pageContext);
						// Nested tags get the summary form tag as parent so they can find the
						// enclosing form through getParent.
						taskHeaderTag.setParent(summaryTableTag);

						taskHeaderTag.setIcon(Icon.ICON_UDDI_16);

						taskHeaderTag
								.setTitle(UDDIText.AUTO_IMPORT_STATUS_TITLE);

						taskHeaderTag
								.setIconTitle(UDDIText.AUTO_IMPORT_STATUS_TITLE_HELP);

						taskHeaderTag
								.setDescription(UDDIText.AUTO_IMPORT_STATUS_TITLE_HELP);

						// convertType on a string literal with String as the target type gives the
						// same text; only the attribute name is passed along.
						taskHeaderTag
								.setClass((String) JspRuntimeUtils
										.convertType(
												"taskPageHeader_no_bottom_border",
												java.lang.String.class, "class"));

						activeTag = taskHeaderTag;

						taskHeaderResult = taskHeaderTag.doStartTag();

						if (taskHeaderTag.doEndTag() == 5) {
							activeTag = null;
							_releaseTags(pageContext, (JspTag) taskHeaderTag);
							return;
						}
						activeTag = taskHeaderTag.getParent();
						DependencyInjectionHelper.preDestroy(pageContext,
								taskHeaderTag);
						taskHeaderTag.release();
						byteWriter.write(block3Bytes, block3);

						// This cell tag is the parent of the data table. It uses the same push,
						// loop and pop pattern as the summary form tag.
						Element rowCellTag = null;
						int rowCellResult = 0;
						if (rowCellTag == null) {
							rowCellTag = new Element();
							DependencyInjectionHelper.inject(pageContext,
									rowCellTag);
						}

						rowCellTag.setPageContext(pageContext);
						rowCellTag.setParent(summaryTableTag);

						rowCellTag
								.setType((String) JspRuntimeUtils.convertType(
										"newrowcell", java.lang.String.class, "type"));

						activeTag = rowCellTag;

						rowCellResult = rowCellTag.doStartTag();
						if (rowCellResult != 0) {
							try {
								if (rowCellResult == 2) {
									out = pageContext.pushBody();
									byteWriter = (ByteWriter) out;
									rowCellTag
											.setBodyContent((BodyContent) byteWriter);
									rowCellTag.doInitBody();
								}
								do {
									byteWriter.write(block4Bytes, block4);

									SimpleTableTag simpleTableTag = null;
									int simpleTableResult = 0;
									if (simpleTableTag == null) {
										simpleTableTag = new SimpleTableTag();
										DependencyInjectionHelper.inject(pageContext,
												simpleTableTag);
									}

									simpleTableTag.setPageContext(pageContext);
									simpleTableTag.setParent(rowCellTag);

									simpleTableTag.setId(tableId);

									// The table rows come from the session collection. When it is
									// null or empty, the table gets the text set by
									// setNullOrEmptyString, which is looked up against the current
									// request.
									simpleTableTag.setCollection(coll);

									// Boolean.valueOf of the string "true" is Boolean.TRUE, so
									// both of these flags are switched on.
									simpleTableTag
											.setToSubmitForm(Boolean.valueOf(StringUtils
													.valueOf("true")));

									simpleTableTag
											.setPreferences(Boolean.valueOf(StringUtils
													.valueOf("true")));

									// maxrows comes from Utils.getRowsPerPageForTable for this
									// table id, so the page size follows the stored preference.
									simpleTableTag.setMaxRows(maxrows);

									simpleTableTag
											.setNullOrEmptyString(Text.NO_DATA_BUSINESS_SERVICE
													.get(request));

									simpleTableTag.setSortLink(sortCommand);

									simpleTableTag
											.setWrap((String) JspRuntimeUtils
													.convertType("force",
															java.lang.String.class,
															"wrap"));

									simpleTableTag.setFormName(formName);

									activeTag = simpleTableTag;

									simpleTableResult = simpleTableTag.doStartTag();
									if (simpleTableResult != 0) {
										try {
											if (simpleTableResult == 2) {
												out = pageContext.pushBody();
												byteWriter = (ByteWriter) out;
												simpleTableTag
														.setBodyContent((BodyContent) byteWriter);
												simpleTableTag.doInitBody();
											}
											do {
												byteWriter.write(block5Bytes, block5);

												// The five columns share one width budget: 4% for
												// the checkbox plus four columns of 24% each gives 4
												// + 96 = 100%.
												SimpleColumnTag checkboxColumnTag = null;
												int checkboxColumnResult = 0;
												if (checkboxColumnTag == null) {
													checkboxColumnTag = new SimpleColumnTag();
													DependencyInjectionHelper.inject(
															pageContext,
															checkboxColumnTag);
												}

												checkboxColumnTag.setPageContext(pageContext);
												checkboxColumnTag
														.setParent(simpleTableTag);

												checkboxColumnTag
														.setAttribute((String) JspRuntimeUtils
																.convertType(
																		"checkboxColumn",
																		java.lang.String.class,
																		"attribute"));

												// The delegate is null when the collection is null,
												// so the checkbox column then has no delegate.
												checkboxColumnTag.setDelegate(delegate);

												// SHOW_ONLY here, REQUIRED for the name column and
												// SHOW for the others are passed as their string
												// form to the column preferences.
												checkboxColumnTag
														.setPreference(Utils.ColumnPreference.SHOW_ONLY
																.toString());

												checkboxColumnTag
														.setWidth((String) JspRuntimeUtils
																.convertType("4%",
																		java.lang.String.class,
																		"width"));

												activeTag = checkboxColumnTag;

												checkboxColumnResult = checkboxColumnTag
														.doStartTag();

												if (checkboxColumnTag.doEndTag() == 5) {
													activeTag = null;
													_releaseTags(pageContext,
															(JspTag) checkboxColumnTag);
													return;
												}
												activeTag = checkboxColumnTag.getParent();
												DependencyInjectionHelper.preDestroy(
														pageContext, checkboxColumnTag);
												checkboxColumnTag.release();
												byteWriter.write(block5Bytes,
														block5);

												SimpleColumnTag nameColumnTag = null;
												int nameColumnResult = 0;
												if (nameColumnTag == null) {
													nameColumnTag = new SimpleColumnTag();
													DependencyInjectionHelper.inject(
															pageContext, nameColumnTag);
												}

												nameColumnTag.setPageContext(pageContext);
												nameColumnTag.setParent(simpleTableTag);

												nameColumnTag
														.setAttribute((String) JspRuntimeUtils
																.convertType(
																		"serviceName",
																		java.lang.String.class,
																		"attribute"));

												// Only the name, timestamp and message columns get a
												// header text. The checkbox and change columns set
												// none, and the change and message columns get their
												// cell content from delegates.
												nameColumnTag.setHeader(UDDIText.NAME);

												nameColumnTag
														.setPreference(Utils.ColumnPreference.REQUIRED
																.toString());

												nameColumnTag
														.setWidth((String) JspRuntimeUtils
																.convertType("24%",
																		java.lang.String.class,
																		"width"));

												// Every column except the checkbox column sets "asc"
												// as its sorting value, and the table's sort link
												// sends sort requests to the sortCommand URL.
												nameColumnTag
														.setSorting((String) JspRuntimeUtils
																.convertType("asc",
																		java.lang.String.class,
																		"sorting"));

												activeTag = nameColumnTag;

												nameColumnResult = nameColumnTag
														.doStartTag();

												if (nameColumnTag.doEndTag() == 5) {
													activeTag = null;
													_releaseTags(pageContext,
															(JspTag) nameColumnTag);
													return;
												}
												activeTag = nameColumnTag.getParent();
												DependencyInjectionHelper.preDestroy(
														pageContext, nameColumnTag);
												nameColumnTag.release();
												byteWriter.write(block0Bytes,
														block0);

												byteWriter.write(block5Bytes,
														block5);

												SimpleColumnTag changeColumnTag = null;
												int changeColumnResult = 0;
												if (changeColumnTag == null) {
													changeColumnTag = new SimpleColumnTag();
													DependencyInjectionHelper.inject(
															pageContext, changeColumnTag);
												}

												changeColumnTag.setPageContext(pageContext);
												changeColumnTag.setParent(simpleTableTag);

												changeColumnTag
														.setAttribute((String) JspRuntimeUtils
																.convertType(
																		"changeColumn",
																		java.lang.String.class,
																		"attribute"));

												changeColumnTag
														.setDelegate(changeDelegate);

												changeColumnTag
														.setPreference(Utils.ColumnPreference.SHOW
																.toString());

												changeColumnTag
														.setWidth((String) JspRuntimeUtils
																.convertType("24%",
																		java.lang.String.class,
																		"width"));

												changeColumnTag
														.setSorting((String) JspRuntimeUtils
																.convertType("asc",
																		java.lang.String.class,
																		"sorting"));

												activeTag = changeColumnTag;

												changeColumnResult = changeColumnTag
														.doStartTag();

												if (changeColumnTag.doEndTag() == 5) {
													activeTag = null;
													_releaseTags(pageContext,
															(JspTag) changeColumnTag);
													return;
												}
												activeTag = changeColumnTag.getParent();
												DependencyInjectionHelper.preDestroy(
														pageContext, changeColumnTag);
												changeColumnTag.release();
												byteWriter.write(block5Bytes,
														block5);

												SimpleColumnTag timestampColumnTag = null;
												int timestampColumnResult = 0;
												if (timestampColumnTag == null) {
													timestampColumnTag = new SimpleColumnTag();
													DependencyInjectionHelper.inject(
															pageContext,
															timestampColumnTag);
												}

												timestampColumnTag
														.setPageContext(pageContext);
												timestampColumnTag.setParent(simpleTableTag);

												timestampColumnTag
														.setAttribute((String) JspRuntimeUtils
																.convertType(
																		"lastSyncTime",
																		java.lang.String.class,
																		"attribute"));

												timestampColumnTag
														.setHeader(UDDIText.TIMESTAMP);

												timestampColumnTag
														.setPreference(Utils.ColumnPreference.SHOW
																.toString());

												timestampColumnTag
														.setWidth((String) JspRuntimeUtils
																.convertType("24%",
																		java.lang.String.class,
																		"width"));

												timestampColumnTag
														.setSorting((String) JspRuntimeUtils
																.convertType("asc",
																		java.lang.String.class,
																		"sorting"));

												activeTag = timestampColumnTag;

												timestampColumnResult = timestampColumnTag
														.doStartTag();

												if (timestampColumnTag.doEndTag() == 5) {
													activeTag = null;
													_releaseTags(pageContext,
															(JspTag) timestampColumnTag);
													return;
												}
												activeTag = timestampColumnTag.getParent();
												DependencyInjectionHelper.preDestroy(
														pageContext, timestampColumnTag);
												timestampColumnTag.release();
												byteWriter.write(block5Bytes,
														block5);

												SimpleColumnTag msgColumnTag = null;
												int msgColumnResult = 0;
												if (msgColumnTag == null) {
													msgColumnTag = new SimpleColumnTag();
													DependencyInjectionHelper.inject(
															pageContext, msgColumnTag);
												}

												msgColumnTag.setPageContext(pageContext);
												msgColumnTag.setParent(simpleTableTag);

												msgColumnTag
														.setAttribute((String) JspRuntimeUtils
																.convertType(
																		"msgColumn",
																		java.lang.String.class,
																		"attribute"));

												msgColumnTag.setDelegate(msgDelegate);

												msgColumnTag
														.setHeader(UDDIText.IMPORT_MESSAGE);

												msgColumnTag
														.setPreference(Utils.ColumnPreference.SHOW
																.toString());

												msgColumnTag
														.setWidth((String) JspRuntimeUtils
																.convertType("24%",
																		java.lang.String.class,
																		"width"));

												msgColumnTag
														.setSorting((String) JspRuntimeUtils
																.convertType("asc",
																		java.lang.String.class,
																		"sorting"));

												activeTag = msgColumnTag;

												msgColumnResult = msgColumnTag
														.doStartTag();

												if (msgColumnTag.doEndTag() == 5) {
													activeTag = null;
													_releaseTags(pageContext,
															(JspTag) msgColumnTag);
													return;
												}
												activeTag = msgColumnTag.getParent();
												DependencyInjectionHelper.preDestroy(
														pageContext, msgColumnTag);
												msgColumnTag.release();
												byteWriter.write(block6Bytes,
														block6);
											} while (simpleTableTag.doAfterBody() == 2);
										} finally {
											// Pops the buffer only if this tag pushed one, and
											// does it in finally so an exception in the body still
											// restores the enclosing writer.
											if (simpleTableResult == 2) {
												out = pageContext.popBody();
												byteWriter = (ByteWriter) out;
											}
										}
									}

									// doEndTag runs whether or not the body was evaluated, so a
									// SKIP_BODY start still reaches the release and the SKIP_PAGE
									// check.
									if (simpleTableTag.doEndTag() == 5) {
										activeTag = null;
										_releaseTags(pageContext, (JspTag) simpleTableTag);
										return;
									}
									activeTag = simpleTableTag.getParent();
									DependencyInjectionHelper.preDestroy(pageContext,
											simpleTableTag);
									simpleTableTag.release();
									byteWriter.write(block7Bytes, block7);
								} while (rowCellTag.doAfterBody() == 2);
							} finally {
								if (rowCellResult == 2) {
									out = pageContext.popBody();
									byteWriter = (ByteWriter) out;
								}
							}
						}

						if (rowCellTag.doEndTag() == 5) {
							activeTag = null;
							_releaseTags(pageContext, (JspTag) rowCellTag);
							return;
						}
						activeTag = rowCellTag.getParent();
						DependencyInjectionHelper.preDestroy(pageContext, rowCellTag);
						rowCellTag.release();
						byteWriter.write(block8Bytes, block8);

						Element buttonRowTag = null;
						int buttonRowResult = 0;
						if (buttonRowTag == null) {
							buttonRowTag = new Element();
							DependencyInjectionHelper.inject(pageContext, buttonRowTag);
						}

						buttonRowTag.setPageContext(pageContext);
						buttonRowTag.setParent(summaryTableTag);

						buttonRowTag
								.setType((String) JspRuntimeUtils.convertType("newrowcell",
										java.lang.String.class, "type"));

						// The "29" height and the button-row class reach the tag as strings.
						buttonRowTag.setHeight((String) JspRuntimeUtils.convertType("29",
								java.lang.String.class, "height"));

						buttonRowTag.setClass((String) JspRuntimeUtils.convertType(
								"buttons_no_top_border", java.lang.String.class, "class"));

						activeTag = buttonRowTag;

						buttonRowResult = buttonRowTag.doStartTag();
						if (buttonRowResult != 0) {
							try {
								if (buttonRowResult == 2) {
									out = pageContext.pushBody();
									byteWriter = (ByteWriter) out;
									buttonRowTag
											.setBodyContent((BodyContent) byteWriter);
									buttonRowTag.doInitBody();
								}
								do {
									byteWriter.write(block6Bytes, block6);

									// The button's name is the plain SYNCHRONIZE_BUTTON text, and
									// the page-load script later passes the rewritten form of that
									// same text, so the two must stay in step.
									Element syncButtonTag = null;
									int syncButtonResult = 0;
									if (syncButtonTag == null) {
										syncButtonTag = new Element();
										DependencyInjectionHelper.inject(pageContext,
												syncButtonTag);
									}

									syncButtonTag.setPageContext(pageContext);
									syncButtonTag.setParent(buttonRowTag);

									syncButtonTag
											.setType((String) JspRuntimeUtils.convertType(
													"buttonControlOnly",
													java.lang.String.class, "type"));

									syncButtonTag.setName(UDDIText.SYNCHRONIZE_BUTTON.get());

									syncButtonTag.setValue(UDDIText.SYNCHRONIZE_BUTTON);

									syncButtonTag.setOnClick(synchronizeClick);

									// Both buttons carry their command ids, which hold the URL and
									// the UDDI_IMPORT permission constant built at the top of the
									// method.
									syncButtonTag.setCommandId(importServicesCommand);

									activeTag = syncButtonTag;

									syncButtonResult = syncButtonTag.doStartTag();

									if (syncButtonTag.doEndTag() == 5) {
										activeTag = null;
										_releaseTags(pageContext, (JspTag) syncButtonTag);
										return;
									}
									activeTag = syncButtonTag.getParent();
									DependencyInjectionHelper.preDestroy(pageContext,
											syncButtonTag);
									syncButtonTag.release();
									byteWriter.write(block6Bytes, block6);

									Element detachButtonTag = null;
									int detachButtonResult = 0;
									if (detachButtonTag == null) {
										detachButtonTag = new Element();
										DependencyInjectionHelper.inject(pageContext,
												detachButtonTag);
									}

									detachButtonTag.setPageContext(pageContext);
									detachButtonTag.setParent(buttonRowTag);

									detachButtonTag
											.setType((String) JspRuntimeUtils.convertType(
													"buttonControlOnly",
													java.lang.String.class, "type"));

									detachButtonTag.setName(UDDIText.DETACH_BUTTON.get());

									detachButtonTag.setValue(UDDIText.DETACH_BUTTON);

									detachButtonTag.setOnClick(detachClick);

									detachButtonTag.setCommandId(detachServicesCommand);

									activeTag = detachButtonTag;

									detachButtonResult = detachButtonTag.doStartTag();

									if (detachButtonTag.doEndTag() == 5) {
										activeTag = null;
										_releaseTags(pageContext, (JspTag) detachButtonTag);
										return;
									}
									activeTag = detachButtonTag.getParent();
									DependencyInjectionHelper.preDestroy(pageContext,
											detachButtonTag);
									detachButtonTag.release();
									byteWriter.write(block9Bytes, block9);
								} while (buttonRowTag.doAfterBody() == 2);
							} finally {
								if (buttonRowResult == 2) {
									out = pageContext.popBody();
									byteWriter = (ByteWriter) out;
								}
							}
						}

						if (buttonRowTag.doEndTag() == 5) {
							activeTag = null;
							_releaseTags(pageContext, (JspTag) buttonRowTag);
							return;
						}
						activeTag = buttonRowTag.getParent();
						DependencyInjectionHelper.preDestroy(pageContext, buttonRowTag);
						buttonRowTag.release();
						byteWriter.write(block3Bytes, block3);

						// The div and table ids are printed as constant strings. Each entry in
						// statusList is printed between single quotes as an array element.
						byteWriter.write(block10Bytes, block10);
						out.print(String.valueOf("status_message_div"));
						byteWriter.write(block11Bytes, block11);
						out.print(String.valueOf("status_messages_table"));
						byteWriter.write(block12Bytes, block12);
						// If there are no messages, no array entries are written, and the script's
						// length test then skips appendStatusMessage.
						if (statusList.size() > 0) {
							for (String st_msg : statusList) {
								byteWriter.write(block13Bytes, block13);
								out.print(String.valueOf(st_msg));
								byteWriter.write(block14Bytes, block14);
							}
						}
						byteWriter.write(block15Bytes, block15);

						byteWriter.write(block16Bytes, block16);
						out.print(String.valueOf(formName));
						byteWriter.write(block17Bytes, block17);
						// Utils.rewriteName is applied to each field name before it goes into the
						// script, so the script refers to names as transformed for this
						// pageContext rather than to the raw strings.
						out.print(String.valueOf(Utils.rewriteName(pageContext,
								"selectedServiceKeys")));
						byteWriter.write(block18Bytes, block18);
						out.print(String.valueOf(Utils.rewriteName(pageContext,
								UDDIText.SYNCHRONIZE_BUTTON.get())));
						byteWriter.write(block19Bytes, block19);
						out.print(String.valueOf(formName));
						byteWriter.write(block17Bytes, block17);
						out.print(String.valueOf(Utils.rewriteName(pageContext,
								"selectedServiceKeys")));
						byteWriter.write(block18Bytes, block18);
						out.print(String.valueOf(Utils.rewriteName(pageContext,
								UDDIText.DETACH_BUTTON.get())));
						byteWriter.write(block20Bytes, block20);
						// Prints "true" or "false" as the JavaScript if condition. A null or empty
						// collection gives false, so the select-all and row-color page-load calls
						// do not run.
						out.print(String.valueOf(coll != null && coll.size() > 0));
						byteWriter.write(block21Bytes, block21);
						out.print(String.valueOf(Utils.rewriteName(pageContext,
								"selectedServiceKeys")));
						byteWriter.write(block22Bytes, block22);
						out.print(String.valueOf(formName));
						byteWriter.write(block17Bytes, block17);
						out.print(String.valueOf("headerCheckBoxName"));
						byteWriter.write(block23Bytes, block23);
						out.print(String.valueOf("headerCheckBoxName"));
						byteWriter.write(block17Bytes, block17);
						out.print(String.valueOf(Utils.rewriteName(pageContext,
								"selectedServiceKeys")));
						byteWriter.write(block22Bytes, block22);
						out.print(String.valueOf(formName));
						byteWriter.write(block17Bytes, block17);
						out.print(String.valueOf(tableId));
						byteWriter.write(block24Bytes, block24);
						// The last argument is the row count, for example 12 for twelve stored
						// statuses and 0 when the collection is null.
						out.print(String.valueOf(coll != null ? coll.size() : 0));
						byteWriter.write(block25Bytes, block25);
					} while (summaryTableTag.doAfterBody() == 2);
				} finally {
					if (summaryTableResult == 2) {
						out = pageContext.popBody();
						byteWriter = (ByteWriter) out;
					}
				}
			}

			// The summary form tag ends after its body buffer has been popped, so its own end
			// output goes to the page writer.
			if (summaryTableTag.doEndTag() == 5) {
				activeTag = null;
				_releaseTags(pageContext, (JspTag) summaryTableTag);
				return;
			}
			activeTag = summaryTableTag.getParent();
			DependencyInjectionHelper.preDestroy(pageContext, summaryTableTag);
			summaryTableTag.release();
			byteWriter.write(block0Bytes, block0);

			// PageEnd is written through a separate method. A true result means PageEnd returned
			// SKIP_PAGE and its tags were already released.
			if (writePageEnd(request, response, pageContext, activeTag,
					((JspTag) (null)))) {
				return;
			}
		} catch (Throwable throwable) {
			// SkipPageException only stops the page, with no cleanup or error handling. Any other
			// throwable first pops every pushed body buffer back to originalOut, then releases the
			// open tag chain, and then goes to handlePageException, which routes it to the
			// configured error page.
			if (!(throwable instanceof SkipPageException)) {
				for (; (out != null) && (out != originalOut); out = pageContext
						.popBody())
					;
				_releaseTags(pageContext, activeTag);
				pageContext.handlePageException(throwable);
			}
			return;
		}
	}

	/**
	 * Closes the page with the PageEnd tag, using the current writer from pageContext; by now any
	 * body buffers have been popped, so this is the page writer. activeTag is a parameter, so the
	 * changes made here track the open tag only inside this method. It returns true when PageEnd
	 * asks to skip the rest of the page and false after a normal release.
	 */
	private boolean writePageEnd(ServletRequest request,
			ServletResponse response, PageContext pageContext, JspTag activeTag,
			JspTag patternTag)

	throws Throwable {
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

		activeTag = pageEndTag;

		pageEndResult = pageEndTag.doStartTag();

		// As elsewhere, 5 is Tag.SKIP_PAGE; true tells _jspService to return at once.
		if (pageEndTag.doEndTag() == 5) {
			activeTag = null;
			_releaseTags(pageContext, (JspTag) pageEndTag);
			return true;
		}
		activeTag = pageEndTag.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, pageEndTag);
		pageEndTag.release();

		return false;
	}
}
