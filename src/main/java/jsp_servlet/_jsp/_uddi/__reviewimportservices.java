/*
 * Renders the review step of a UDDI service import as an HTML page: it reads the services picked
 * for import from the session attribute "importedServices", builds the action URLs and commands
 * for Back, Import, Cancel and table sorting, and then drives a nested chain of custom tags that
 * write the markup. The chain is page start, task layout, form, form table, then a table with five
 * columns and a button cell holding three buttons. Every tag goes through the same sequence: set
 * context and parent, doStartTag, an optional buffered body, a doAfterBody loop, doEndTag, then
 * preDestroy and release. The _activeTag variable tracks the innermost open tag, so that on
 * SKIP_PAGE or an exception releaseTags can walk the parent chain. When services exist, a script
 * block after the layout initialises the select-all checkbox and the row colours, and writePageEnd
 * emits the closing page tag.
 */
package jsp_servlet._jsp._uddi;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.AuthorizationConstants;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskLayout;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.FormTable;
import com.bea.alsb.console.common.taglibs.form.SimpleFormTag;
import com.bea.alsb.console.common.taglibs.table.SimpleColumnTag;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.alsb.console.common.taglibs.table.SimpleTableTag;
import com.bea.alsb.console.uddi.UDDIText;
import com.bea.alsb.console.uddi.UIHelper;
import com.bea.alsb.console.uddi.forms.UDDIBusinessService;
import com.bea.netuix.servlets.controls.portlet.PortletPresentationContext;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Collection;
import java.util.Locale;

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
import weblogic.utils.StringUtils;

/**
 * Implementing StaleIndicator lets the container ask, through _isStale, whether the page source
 * this servlet renders has changed on disk.
 */
public final class __reviewimportservices extends JspBase implements StaleIndicator {
	/**
	 * Walks from the given tag up through getParent until it reaches null, calling preDestroy on
	 * each tag; a null start does nothing. Only classic Tag instances get release(), and any
	 * exception from it is swallowed so that cleanup of the remaining ancestors still runs.
	 */
	static private void releaseTags(PageContext p, JspTag t) {
			while (t != null) {
				DependencyInjectionHelper.preDestroy(p, t);
				if (t instanceof Tag) {
					// The parent is read into t before release() runs, so the walk does not depend
					// on fields that release may reset.
					Tag tmp = (Tag)t;
					t = ((Tag)t).getParent();
					try { tmp.release(); } catch (Exception e) { } //ignore
				} else {
					// A SimpleTag has no release method, so the walk only moves on to its parent.
					t = ((SimpleTag)t).getParent();
				}
			}
	}
    
   public boolean _isStale() {
     // Casts the servlet context to StaleChecker, so this only works when the container's context
     // implements that interface.
     boolean _stale = _staticIsStale((StaleChecker)getServletConfig().getServletContext());
     return _stale;
   }


   public static boolean _staticIsStale(StaleChecker sci) {

      // Compares the JSP resource against a fixed timestamp, server release string and time zone;
      // any mismatch reported by the checker makes the page stale.
      if(sci.isResourceStale("/jsp/uddi/ReviewImportServices.jsp", 1354205244000L, "10.3.6.0", "PST8PDT")) return true;

    return false;
  }

 
  /**
   * Cleared by getBytes when UTF-8 encoding fails, and handed to the writer in _jspService so the
   * writer knows whether the pre-encoded byte arrays can be used.
   */
  private static boolean encodedBytesOk = true;
  private static final String originalEncoding = "UTF-8".intern();
  /**
   * Returns null instead of throwing when the encoding is unsupported; every write call below
   * passes both the byte array and its string, so the string is still available when the bytes are
   * null.
   */
  private static final byte[] getBytes(String block) { try { return block.getBytes(originalEncoding); } catch (UnsupportedEncodingException e) { encodedBytesOk = false;  return null; } }

/**
 * Each textBlockN string is a literal fragment of page output, paired with a textBlockNBytes copy
 * encoded once at class load. Most blocks are only the newlines and indentation between tags.
 */
private static final String textBlock0 = "\n\n";
private static final byte[] textBlock0Bytes = getBytes(textBlock0);
private static final String textBlock1 = "\n";
private static final byte[] textBlock1Bytes = getBytes(textBlock1);
private static final String textBlock2 = "\n    ";
private static final byte[] textBlock2Bytes = getBytes(textBlock2);
private static final String textBlock3 = "\n        ";
private static final byte[] textBlock3Bytes = getBytes(textBlock3);
private static final String textBlock4 = "\n            ";
private static final byte[] textBlock4Bytes = getBytes(textBlock4);
private static final String textBlock5 = "\n                ";
private static final byte[] textBlock5Bytes = getBytes(textBlock5);
private static final String textBlock6 = "\n\n                    ";
private static final byte[] textBlock6Bytes = getBytes(textBlock6);
private static final String textBlock7 = "\n             ";
private static final byte[] textBlock7Bytes = getBytes(textBlock7);
private static final String textBlock8 = "\n\n            ";
private static final byte[] textBlock8Bytes = getBytes(textBlock8);
private static final String textBlock9 = "\n                 ";
private static final byte[] textBlock9Bytes = getBytes(textBlock9);
private static final String textBlock10 = "\n\n        ";
private static final byte[] textBlock10Bytes = getBytes(textBlock10);
/**
 * Blocks 11 to 14 build two hidden inputs whose name and id are printed in between; the value
 * attribute is left empty so the client script can fill it in before the form is submitted.
 */
private static final String textBlock11 = "\n        <input type=\"hidden\" name=\"";
private static final byte[] textBlock11Bytes = getBytes(textBlock11);
private static final String textBlock12 = "\" id=\"";
private static final byte[] textBlock12Bytes = getBytes(textBlock12);
private static final String textBlock13 = "\" value=\"\"/>\n        <input type=\"hidden\" name=\"";
private static final byte[] textBlock13Bytes = getBytes(textBlock13);
private static final String textBlock14 = "\" value=\"\"/>\n\n    ";
private static final byte[] textBlock14Bytes = getBytes(textBlock14);
/**
 * Blocks 15 to 20 open a script element and supply the quote and comma separators for two on-load
 * calls; the arguments themselves are printed between the blocks.
 */
private static final String textBlock15 = "\n<script type=\"text/javascript\">\n    updateSelectAllHeaderCheckBoxOnPageLoad('";
private static final byte[] textBlock15Bytes = getBytes(textBlock15);
private static final String textBlock16 = "' , '";
private static final byte[] textBlock16Bytes = getBytes(textBlock16);
private static final String textBlock17 = "', '";
private static final byte[] textBlock17Bytes = getBytes(textBlock17);
private static final String textBlock18 = "');\n    updateTableRowsBgColorOnPageLoad('";
private static final byte[] textBlock18Bytes = getBytes(textBlock18);
private static final String textBlock19 = "', ";
private static final byte[] textBlock19Bytes = getBytes(textBlock19);
private static final String textBlock20 = ");\n\n</script>\n";
private static final byte[] textBlock20Bytes = getBytes(textBlock20);
	private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();


  /**
   * Builds every URL, command and delegate first, then renders the tag tree in document order. Any
   * Throwable, apart from SkipPageException, ends up on the error page.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse  response)
    throws ServletException, IOException
  {
    ServletConfig config = getServletConfig();
    config.getServletContext();
    JspTag _activeTag = null;
    Object page = this;
    JspFactory factory = JspFactory.getDefaultFactory();
    // Arguments are the error page path, needsSession true, a buffer of 8192 bytes and autoFlush
    // true; exceptions reach that error page through handlePageException in the catch block.
    PageContext pageContext = factory.getPageContext(this, request, response,
        "/jsp/main/ErrorPage.jsp", true, 8192, true);

    response.setHeader("Content-Type", "text/html; charset=UTF-8");


    JspWriter out = pageContext.getOut();
    // All literal output goes through ByteWriter.write(bytes, string), so out must be the
    // container's ByteWriter. Each pushBody and popBody below reassigns both out and _bw to keep
    // them in step.
    ByteWriter _bw = (ByteWriter) out;
    _bw.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
    // Remembered so that the catch block can pop every body pushed by tags that were still open
    // when the failure happened.
    Object oldOut = out;


// getSession(true) creates a session when none exists. That new session lacks "importedServices",
// so the first size() call below would throw and the catch block would send the error to the error
// page.
HttpSession session = request.getSession( true );
    try {
      ((ByteWriter)out).write(textBlock0Bytes, textBlock0);
      ((ByteWriter)out).write(textBlock0Bytes, textBlock0);
      ((ByteWriter)out).write(textBlock1Bytes, textBlock1);
      ((ByteWriter)out).write(textBlock1Bytes, textBlock1);
      ((ByteWriter)out).write(textBlock1Bytes, textBlock1);
      ((ByteWriter)out).write(textBlock0Bytes, textBlock0);

  Locale locale = request.getLocale();
  // This is an unchecked cast, so the attribute must be a Collection of UDDIBusinessService. It is
  // shared by the delegates, the table and the trailing script.
  Collection<UDDIBusinessService> importedServices =
                             (Collection)session.getAttribute("importedServices");
  SimpleTableColumn.Delegate checkBoxDelegate = null;
  SimpleTableColumn.Delegate statusMessageDelegate = null;
  SimpleTableColumn.Delegate nameDelegate = null;
  SimpleTableColumn.Delegate serviceTypeDelegate = null;

  // The name, status and type delegates, like the checkbox delegate built later, each receive the
  // current row count.
  nameDelegate = new UIHelper.ImportServicesDelegateName(importedServices.size());

  statusMessageDelegate = new UIHelper.DelegateDiagnosticsMessage(importedServices.size());
  serviceTypeDelegate = new UIHelper.ServiceTypeDelegate(importedServices.size());
  PortletPresentationContext ppc =
            PortletPresentationContext.getPortletPresentationContext(request);
  // Every action URL is this prefix followed directly by "_actionOverride=...", with no separator.
  // If the page URL is "P?a=1" and the instance label is "L", the Back URL becomes
  // "P?a=1&L_actionOverride=/com/bea/alsb/console/uddi/pageflow/uddiimport/selectImportLocation".
  String urlPrefix =
  		ActionUrl.createPageURL(request,response) + "&" + ppc.getInstanceLabel();

  String selectImportLocationURL = urlPrefix  +
  "_actionOverride=/com/bea/alsb/console/uddi/pageflow/uddiimport/selectImportLocation";

  // The Back, Update and Import commands pass true as the third argument together with the
  // UDDI_IMPORT authorization; the Cancel command uses the three-argument constructor instead.
  CommandId selectImportLocationCommand = new CommandId(selectImportLocationURL, null, true, AuthorizationConstants.UDDI_IMPORT);

  // The Back handler sets the hidden backButton field to "back" and then submits
  // reviewServicesForm to the selectImportLocation action. The handler, the form name and the
  // hidden field all have to agree on these literal names.
  String onPrevClick = "JavaScript:" +
				"setFormParam('reviewServicesForm','backButton','back');" +
				"setActionAndSubmitForm('reviewServicesForm','" + selectImportLocationURL + "');";


  String updateReviewServicesURL = urlPrefix  +
  "_actionOverride=/com/bea/alsb/console/uddi/pageflow/uddiimport/updateReviewImportServices";

  // This command is used both as the form action and as the table's sort link, so sorting posts
  // the form back to updateReviewImportServices.
  CommandId updateReviewServicesCommand = new CommandId(updateReviewServicesURL, null, true, AuthorizationConstants.UDDI_IMPORT);

  ////For Cancel Button
  String uddiImportURL =
	    		urlPrefix +
		  		"_actionOverride=/com/bea/alsb/console/uddi/pageflow/uddiimport/getRegistries_import" + "&"  +
		  		Utils.rewriteName(pageContext, "cancelClicked") +  "=" +  "true";

  CommandId uddiImportURLCommand = new CommandId(uddiImportURL, null, AuthorizationConstants.UDDI_IMPORT);
  // Cancel navigates with setLocation rather than through setActionAndSubmitForm.
  String  onCancelClick = "JavaScript:setLocation('" + uddiImportURL + "');";

  String importServicesURL = urlPrefix  +
  "_actionOverride=/com/bea/alsb/console/uddi/pageflow/uddiimport/importServices";

  CommandId importServicesCommand = new CommandId(importServicesURL, null, true, AuthorizationConstants.UDDI_IMPORT);

  // Built after importServicesCommand because the checkbox delegate takes that command along with
  // the row count.
  checkBoxDelegate = new UIHelper.ImportServicesDelegateCheckbox(importedServices.size(), importServicesCommand);

  // The Import handler sets the hidden currentPage field to "reviewImportServicesPage", calls
  // openPopup('true') and then submits the form to the importServices action.
  String onNextClick = "JavaScript:" +
				"setFormParam('reviewServicesForm','currentPage','reviewImportServicesPage');" + "openPopup('true');" +
				"setActionAndSubmitForm('reviewServicesForm','" + importServicesURL + "');";

  // The validation result is stored under request attribute "vrslt" and may be null; it becomes
  // the FormTable validator.
  ValidationResult result = (ValidationResult) request.getAttribute("vrslt");
  // Stores the localized import wait message in the session under "custom_wait_message" before any
  // output is produced.
  session.setAttribute("custom_wait_message", UDDIText.WAIT_MESSAGE_IMPORT.get(request));
  String formName = "reviewServicesForm";
  String tableId = "review_import_services";
  // The rows-per-page setting is looked up by table id and passed to the table as its page size.
  int maxrows = Utils.getRowsPerPageForTable(request, tableId);
      ((ByteWriter)out).write(textBlock1Bytes, textBlock1);

{
  // The variable is null just above, so a fresh PageStart is always created and injected. Every
  // tag block below follows the same create, inject and configure pattern.
  PageStart pageStartTag = null;
  int pageStartResult = Tag.SKIP_BODY;
	if (pageStartTag == null) {
		pageStartTag = new PageStart();
		//initialize
		DependencyInjectionHelper.inject(pageContext, pageStartTag);
	}
  pageStartTag.setPageContext(pageContext);
  pageStartTag.setParent(null);

  pageStartTag.setBrowserTitle(UDDIText.UDDI_IMPORT_REVIEW_IMPORT_SERVICES_TITLE);
pageStartTag.setJspId("UDDIImport_ReviewImportServices");
_activeTag = pageStartTag;
    // The start result is not used. Only doEndTag decides whether the page continues; SKIP_PAGE
    // releases the tag chain and stops rendering.
    pageStartResult = pageStartTag.doStartTag();
    if (pageStartTag.doEndTag() == Tag.SKIP_PAGE) {
      _activeTag = null;
		releaseTags(pageContext, (JspTag) pageStartTag);
      return;}
    // The parent is null here, so after the page start closes no tag is tracked as active.
    _activeTag = pageStartTag.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, pageStartTag);
	  pageStartTag.release();
} ((ByteWriter)out).write(textBlock0Bytes, textBlock0);
 {

  TaskLayout taskLayoutTag = null;
  int taskLayoutResult = Tag.SKIP_BODY;
	if (taskLayoutTag == null) {
		taskLayoutTag = new TaskLayout();
		//initialize
		DependencyInjectionHelper.inject(pageContext, taskLayoutTag);
	}
  taskLayoutTag.setPageContext(pageContext);
  taskLayoutTag.setParent(null);

  taskLayoutTag.setIcon(Icon.ICON_UDDI_16);
taskLayoutTag.setTitle(UDDIText.UDDI_IMPORT_REVIEW_IMPORT_SERVICES_TITLE);
taskLayoutTag.setDescription(UDDIText.UDDI_IMPORT_TITLE_HELP);
_activeTag = taskLayoutTag;
    taskLayoutResult = taskLayoutTag.doStartTag();
    // The body is rendered only when doStartTag does not return SKIP_BODY.
    if (taskLayoutResult != Tag.SKIP_BODY) {
      try {
        // With EVAL_BODY_BUFFERED the body is written into a pushed BodyContent, which the tag
        // receives before doInitBody. The matching popBody runs in the finally block.
        if (taskLayoutResult == BodyTag.EVAL_BODY_BUFFERED) {
        out = pageContext.pushBody();
	_bw = (ByteWriter) out;
        taskLayoutTag.setBodyContent((BodyContent) out);
        taskLayoutTag.doInitBody();
      }
      // The do-while renders the body at least once and repeats it for as long as doAfterBody
      // returns EVAL_BODY_AGAIN.
      do {
        ((ByteWriter)out).write(textBlock2Bytes, textBlock2);
 {

  SimpleFormTag simpleFormTag = null;
  int simpleFormResult = Tag.SKIP_BODY;
	if (simpleFormTag == null) {
		simpleFormTag = new SimpleFormTag();
		//initialize
		DependencyInjectionHelper.inject(pageContext, simpleFormTag);
	}
  simpleFormTag.setPageContext(pageContext);
  // The parent links mirror the nesting: form inside task layout, form table inside form, row cell
  // inside form table, table inside row cell, and columns inside table.
  simpleFormTag.setParent(taskLayoutTag);

  simpleFormTag.setAction(updateReviewServicesCommand);
simpleFormTag.setName(formName);
simpleFormTag.setWidth((String) JspRuntimeUtils.convertType("100%", String.class,"width"));
_activeTag = simpleFormTag;
    simpleFormResult = simpleFormTag.doStartTag();
    if (simpleFormResult != Tag.SKIP_BODY) {
      try {
        if (simpleFormResult == BodyTag.EVAL_BODY_BUFFERED) {
        out = pageContext.pushBody();
	_bw = (ByteWriter) out;
        simpleFormTag.setBodyContent((BodyContent) out);
        simpleFormTag.doInitBody();
      }
      do {
        ((ByteWriter)out).write(textBlock3Bytes, textBlock3);
 {

  FormTable formTableTag = null;
  int formTableResult = Tag.SKIP_BODY;
	if (formTableTag == null) {
		formTableTag = new FormTable();
		//initialize
		DependencyInjectionHelper.inject(pageContext, formTableTag);
	}
  formTableTag.setPageContext(pageContext);
  formTableTag.setParent(simpleFormTag);

  // The form table receives the request's validation result, which may be null.
  formTableTag.setValidator(result);
formTableTag.setStyle((String) JspRuntimeUtils.convertType("dummy-class", String.class,"style"));
_activeTag = formTableTag;
    formTableResult = formTableTag.doStartTag();
    if (formTableResult != Tag.SKIP_BODY) {
      try {
        if (formTableResult == BodyTag.EVAL_BODY_BUFFERED) {
        out = pageContext.pushBody();
	_bw = (ByteWriter) out;
        formTableTag.setBodyContent((BodyContent) out);
        formTableTag.doInitBody();
      }
      do {
        ((ByteWriter)out).write(textBlock4Bytes, textBlock4);
 {

  Element rowCellTag = null;
  int rowCellResult = Tag.SKIP_BODY;
	if (rowCellTag == null) {
		rowCellTag = new Element();
		//initialize
		DependencyInjectionHelper.inject(pageContext, rowCellTag);
	}
  rowCellTag.setPageContext(pageContext);
  rowCellTag.setParent(formTableTag);

  rowCellTag.setType((String) JspRuntimeUtils.convertType("newrowcell", String.class,"type"));
_activeTag = rowCellTag;
    rowCellResult = rowCellTag.doStartTag();
    if (rowCellResult != Tag.SKIP_BODY) {
      try {
        if (rowCellResult == BodyTag.EVAL_BODY_BUFFERED) {
        out = pageContext.pushBody();
	_bw = (ByteWriter) out;
        rowCellTag.setBodyContent((BodyContent) out);
        rowCellTag.doInitBody();
      }
      do {
        ((ByteWriter)out).write(textBlock5Bytes, textBlock5);
 {

  // The table renders importedServices, submits the enclosing form for its actions, shows the
  // localized no-data text when the collection is empty, and pages by maxrows.
  SimpleTableTag tableTag = null;
  int tableResult = Tag.SKIP_BODY;
	if (tableTag == null) {
		tableTag = new SimpleTableTag();
		//initialize
		DependencyInjectionHelper.inject(pageContext, tableTag);
	}
  tableTag.setPageContext(pageContext);
  tableTag.setParent(rowCellTag);

  tableTag.setId(tableId);
tableTag.setCollection(importedServices);
tableTag.setToSubmitForm(Boolean.valueOf(StringUtils.valueOf("true")));
tableTag.setNullOrEmptyString(Text.NO_DATA_RESOURCE.get(request));
tableTag.setSortLink(updateReviewServicesCommand);
tableTag.setPreferences(Boolean.valueOf(StringUtils.valueOf("true")));
tableTag.setMaxRows(maxrows);
tableTag.setFormName(formName);
tableTag.setWrap((String) JspRuntimeUtils.convertType("force", String.class,"wrap"));
_activeTag = tableTag;
    tableResult = tableTag.doStartTag();
    if (tableResult != Tag.SKIP_BODY) {
      try {
        if (tableResult == BodyTag.EVAL_BODY_BUFFERED) {
        out = pageContext.pushBody();
	_bw = (ByteWriter) out;
        tableTag.setBodyContent((BodyContent) out);
        tableTag.doInitBody();
      }
      do {
        ((ByteWriter)out).write(textBlock6Bytes, textBlock6);
 {

  // There are five columns, with widths of 4% + 25% + 25% + 25% + 21% = 100%. The checkbox, name,
  // type and status columns render through delegates; the path column reads servicePath and has
  // its own header.
  SimpleColumnTag checkBoxColumnTag = null;
  int checkBoxColumnResult = Tag.SKIP_BODY;
	if (checkBoxColumnTag == null) {
		checkBoxColumnTag = new SimpleColumnTag();
		//initialize
		DependencyInjectionHelper.inject(pageContext, checkBoxColumnTag);
	}
  checkBoxColumnTag.setPageContext(pageContext);
  checkBoxColumnTag.setParent(tableTag);

  checkBoxColumnTag.setAttribute((String) JspRuntimeUtils.convertType("checkboxColumn", String .class,"attribute"));
checkBoxColumnTag.setWidth((String) JspRuntimeUtils.convertType("4%", String .class,"width"));
// SHOW_ONLY for the checkbox column, REQUIRED for the name column and SHOW for the others are
// passed as the column preference values.
checkBoxColumnTag.setPreference(Utils.ColumnPreference.SHOW_ONLY.toString());
checkBoxColumnTag.setDelegate(checkBoxDelegate);
_activeTag = checkBoxColumnTag;
    checkBoxColumnResult = checkBoxColumnTag.doStartTag();
    // Column tags are run start then end with no body handling, so only the doEndTag result can
    // stop the page.
    if (checkBoxColumnTag.doEndTag() == Tag.SKIP_PAGE) {
      _activeTag = null;
		releaseTags(pageContext, (JspTag) checkBoxColumnTag);
      return;}
    _activeTag = checkBoxColumnTag.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, checkBoxColumnTag);
	  checkBoxColumnTag.release();
} ((ByteWriter)out).write(textBlock6Bytes, textBlock6);
 {

  SimpleColumnTag nameColumnTag = null;
  int nameColumnResult = Tag.SKIP_BODY;
	if (nameColumnTag == null) {
		nameColumnTag = new SimpleColumnTag();
		//initialize
		DependencyInjectionHelper.inject(pageContext, nameColumnTag);
	}
  nameColumnTag.setPageContext(pageContext);
  nameColumnTag.setParent(tableTag);

  nameColumnTag.setAttribute((String) JspRuntimeUtils.convertType("nameColumn", String .class,"attribute"));
nameColumnTag.setWidth((String) JspRuntimeUtils.convertType("25%", String .class,"width"));
nameColumnTag.setDelegate(nameDelegate);
nameColumnTag.setPreference(Utils.ColumnPreference.REQUIRED.toString());
// The name, path and type columns are given ascending sorting; the status column has no sorting
// set.
nameColumnTag.setSorting((String) JspRuntimeUtils.convertType("asc", String .class,"sorting"));
_activeTag = nameColumnTag;
    nameColumnResult = nameColumnTag.doStartTag();
    if (nameColumnTag.doEndTag() == Tag.SKIP_PAGE) {
      _activeTag = null;
		releaseTags(pageContext, (JspTag) nameColumnTag);
      return;}
    _activeTag = nameColumnTag.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, nameColumnTag);
	  nameColumnTag.release();
} ((ByteWriter)out).write(textBlock6Bytes, textBlock6);
 {

  SimpleColumnTag pathColumnTag = null;
  int pathColumnResult = Tag.SKIP_BODY;
	if (pathColumnTag == null) {
		pathColumnTag = new SimpleColumnTag();
		//initialize
		DependencyInjectionHelper.inject(pageContext, pathColumnTag);
	}
  pathColumnTag.setPageContext(pageContext);
  pathColumnTag.setParent(tableTag);

  pathColumnTag.setAttribute((String) JspRuntimeUtils.convertType("servicePath", String .class,"attribute"));
pathColumnTag.setWidth((String) JspRuntimeUtils.convertType("25%", String .class,"width"));
pathColumnTag.setHeader(UDDIText.PATH);
pathColumnTag.setPreference(Utils.ColumnPreference.SHOW.toString());
pathColumnTag.setSorting((String) JspRuntimeUtils.convertType("asc", String .class,"sorting"));
_activeTag = pathColumnTag;
    pathColumnResult = pathColumnTag.doStartTag();
    if (pathColumnTag.doEndTag() == Tag.SKIP_PAGE) {
      _activeTag = null;
		releaseTags(pageContext, (JspTag) pathColumnTag);
      return;}
    _activeTag = pathColumnTag.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, pathColumnTag);
	  pathColumnTag.release();
} ((ByteWriter)out).write(textBlock6Bytes, textBlock6);
 {

  SimpleColumnTag typeColumnTag = null;
  int typeColumnResult = Tag.SKIP_BODY;
	if (typeColumnTag == null) {
		typeColumnTag = new SimpleColumnTag();
		//initialize
		DependencyInjectionHelper.inject(pageContext, typeColumnTag);
	}
  typeColumnTag.setPageContext(pageContext);
  typeColumnTag.setParent(tableTag);

  typeColumnTag.setAttribute((String) JspRuntimeUtils.convertType("typeColumn", String .class,"attribute"));
typeColumnTag.setWidth((String) JspRuntimeUtils.convertType("25%", String .class,"width"));
typeColumnTag.setDelegate(serviceTypeDelegate);
typeColumnTag.setPreference(Utils.ColumnPreference.SHOW.toString());
typeColumnTag.setSorting((String) JspRuntimeUtils.convertType("asc", String .class,"sorting"));
_activeTag = typeColumnTag;
    typeColumnResult = typeColumnTag.doStartTag();
    if (typeColumnTag.doEndTag() == Tag.SKIP_PAGE) {
      _activeTag = null;
		releaseTags(pageContext, (JspTag) typeColumnTag);
      return;}
    _activeTag = typeColumnTag.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, typeColumnTag);
	  typeColumnTag.release();
} ((ByteWriter)out).write(textBlock6Bytes, textBlock6);
 {

  SimpleColumnTag statusColumnTag = null;
  int statusColumnResult = Tag.SKIP_BODY;
	if (statusColumnTag == null) {
		statusColumnTag = new SimpleColumnTag();
		//initialize
		DependencyInjectionHelper.inject(pageContext, statusColumnTag);
	}
  statusColumnTag.setPageContext(pageContext);
  statusColumnTag.setParent(tableTag);

  statusColumnTag.setAttribute((String) JspRuntimeUtils.convertType("statusColumn", String .class,"attribute"));
statusColumnTag.setWidth((String) JspRuntimeUtils.convertType("21%", String .class,"width"));
statusColumnTag.setPreference(Utils.ColumnPreference.SHOW.toString());
statusColumnTag.setDelegate(statusMessageDelegate);
_activeTag = statusColumnTag;
    statusColumnResult = statusColumnTag.doStartTag();
    if (statusColumnTag.doEndTag() == Tag.SKIP_PAGE) {
      _activeTag = null;
		releaseTags(pageContext, (JspTag) statusColumnTag);
      return;}
    _activeTag = statusColumnTag.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, statusColumnTag);
	  statusColumnTag.release();
} ((ByteWriter)out).write(textBlock5Bytes, textBlock5);
      }
      while (tableTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
      } finally {
      // A body is popped only if one was pushed for this tag, so the writer stack is back to its
      // earlier state even when the body throws.
      if (tableResult == BodyTag.EVAL_BODY_BUFFERED) {
        out = pageContext.popBody();
	_bw = (ByteWriter) out;
      }
      }
    }
    // doEndTag runs after the body loop and the pop, so the table ends against the writer that was
    // current before its body started.
    if (tableTag.doEndTag() == Tag.SKIP_PAGE) {
      _activeTag = null;
		releaseTags(pageContext, (JspTag) tableTag);
      return;}
    _activeTag = tableTag.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, tableTag);
	  tableTag.release();
} ((ByteWriter)out).write(textBlock7Bytes, textBlock7);
      }
      while (rowCellTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
      } finally {
      if (rowCellResult == BodyTag.EVAL_BODY_BUFFERED) {
        out = pageContext.popBody();
	_bw = (ByteWriter) out;
      }
      }
    }
    if (rowCellTag.doEndTag() == Tag.SKIP_PAGE) {
      _activeTag = null;
		releaseTags(pageContext, (JspTag) rowCellTag);
      return;}
    _activeTag = rowCellTag.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, rowCellTag);
	  rowCellTag.release();
} ((ByteWriter)out).write(textBlock8Bytes, textBlock8);
 {

  // The second row cell holds the buttons; the height "29" and the class "buttons_no_top_border"
  // are passed as strings.
  Element buttonCellTag = null;
  int buttonCellResult = Tag.SKIP_BODY;
	if (buttonCellTag == null) {
		buttonCellTag = new Element();
		//initialize
		DependencyInjectionHelper.inject(pageContext, buttonCellTag);
	}
  buttonCellTag.setPageContext(pageContext);
  buttonCellTag.setParent(formTableTag);

  buttonCellTag.setType((String) JspRuntimeUtils.convertType("newrowcell", String.class,"type"));
buttonCellTag.setHeight((String) JspRuntimeUtils.convertType("29", String.class,"height"));
buttonCellTag.setClass((String) JspRuntimeUtils.convertType("buttons_no_top_border", String.class,"class"));
_activeTag = buttonCellTag;
    buttonCellResult = buttonCellTag.doStartTag();
    if (buttonCellResult != Tag.SKIP_BODY) {
      try {
        if (buttonCellResult == BodyTag.EVAL_BODY_BUFFERED) {
        out = pageContext.pushBody();
	_bw = (ByteWriter) out;
        buttonCellTag.setBodyContent((BodyContent) out);
        buttonCellTag.doInitBody();
      }
      do {
        ((ByteWriter)out).write(textBlock9Bytes, textBlock9);
 {

  // The Back button label is the localized previous-prefix text followed by the localized "back"
  // text. Its command is the selectImportLocation command.
  Element backButtonTag = null;
  int backButtonResult = Tag.SKIP_BODY;
	if (backButtonTag == null) {
		backButtonTag = new Element();
		//initialize
		DependencyInjectionHelper.inject(pageContext, backButtonTag);
	}
  backButtonTag.setPageContext(pageContext);
  backButtonTag.setParent(buttonCellTag);

  backButtonTag.setType((String) JspRuntimeUtils.convertType("buttonControlOnly", String.class,"type"));
backButtonTag.setName("back");
backButtonTag.setValue(Text.PREV_PREFIX.get(locale) + Text.BACK.get(locale));
backButtonTag.setOnClick(onPrevClick);
backButtonTag.setCommandId(selectImportLocationCommand);
_activeTag = backButtonTag;
    backButtonResult = backButtonTag.doStartTag();
    if (backButtonResult != Tag.SKIP_BODY) {
      try {
        if (backButtonResult == BodyTag.EVAL_BODY_BUFFERED) {
        out = pageContext.pushBody();
	_bw = (ByteWriter) out;
        backButtonTag.setBodyContent((BodyContent) out);
        backButtonTag.doInitBody();
      }
      do {
        ((ByteWriter)out).write(textBlock9Bytes, textBlock9);
      }
      while (backButtonTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
      } finally {
      if (backButtonResult == BodyTag.EVAL_BODY_BUFFERED) {
        out = pageContext.popBody();
	_bw = (ByteWriter) out;
      }
      }
    }
    if (backButtonTag.doEndTag() == Tag.SKIP_PAGE) {
      _activeTag = null;
		releaseTags(pageContext, (JspTag) backButtonTag);
      return;}
    _activeTag = backButtonTag.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, backButtonTag);
	  backButtonTag.release();
} ((ByteWriter)out).write(textBlock9Bytes, textBlock9);
 {

  // The Import button runs onNextClick and is bound to importServicesCommand, the same command
  // given to the checkbox delegate.
  Element importButtonTag = null;
  int importButtonResult = Tag.SKIP_BODY;
	if (importButtonTag == null) {
		importButtonTag = new Element();
		//initialize
		DependencyInjectionHelper.inject(pageContext, importButtonTag);
	}
  importButtonTag.setPageContext(pageContext);
  importButtonTag.setParent(buttonCellTag);

  importButtonTag.setType((String) JspRuntimeUtils.convertType("buttonControlOnly", String.class,"type"));
importButtonTag.setName("importitems");
importButtonTag.setValue(Text.IMPORT.get(locale));
importButtonTag.setOnClick(onNextClick);
importButtonTag.setCommandId(importServicesCommand);
_activeTag = importButtonTag;
    importButtonResult = importButtonTag.doStartTag();
    if (importButtonResult != Tag.SKIP_BODY) {
      try {
        if (importButtonResult == BodyTag.EVAL_BODY_BUFFERED) {
        out = pageContext.pushBody();
	_bw = (ByteWriter) out;
        importButtonTag.setBodyContent((BodyContent) out);
        importButtonTag.doInitBody();
      }
      do {
        ((ByteWriter)out).write(textBlock9Bytes, textBlock9);
      }
      while (importButtonTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
      } finally {
      if (importButtonResult == BodyTag.EVAL_BODY_BUFFERED) {
        out = pageContext.popBody();
	_bw = (ByteWriter) out;
      }
      }
    }
    if (importButtonTag.doEndTag() == Tag.SKIP_PAGE) {
      _activeTag = null;
		releaseTags(pageContext, (JspTag) importButtonTag);
      return;}
    _activeTag = importButtonTag.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, importButtonTag);
	  importButtonTag.release();
} ((ByteWriter)out).write(textBlock9Bytes, textBlock9);
 {
  //For Cancel button
  Element cancelButtonTag = null;
  // Cancel is bound to uddiImportURLCommand, whose URL carries the cancelClicked flag.
  int cancelButtonResult = Tag.SKIP_BODY;
	if (cancelButtonTag == null) {
		cancelButtonTag = new Element();
		//initialize
		DependencyInjectionHelper.inject(pageContext, cancelButtonTag);
	}
  cancelButtonTag.setPageContext(pageContext);
  cancelButtonTag.setParent(buttonCellTag);

  cancelButtonTag.setType((String) JspRuntimeUtils.convertType("buttonControlOnly", String.class,"type"));
cancelButtonTag.setName("cancel");
cancelButtonTag.setValue(Text.CANCEL.get(locale));
cancelButtonTag.setOnClick(onCancelClick);
cancelButtonTag.setCommandId(uddiImportURLCommand);

_activeTag = cancelButtonTag;
    cancelButtonResult = cancelButtonTag.doStartTag();
    if (cancelButtonResult != Tag.SKIP_BODY) {
      try {
        if (cancelButtonResult == BodyTag.EVAL_BODY_BUFFERED) {
        out = pageContext.pushBody();
	_bw = (ByteWriter) out;
        cancelButtonTag.setBodyContent((BodyContent) out);
        cancelButtonTag.doInitBody();
      }
      do {
        ((ByteWriter)out).write(textBlock9Bytes, textBlock9);
      }
      while (cancelButtonTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
      } finally {
      if (cancelButtonResult == BodyTag.EVAL_BODY_BUFFERED) {
        out = pageContext.popBody();
	_bw = (ByteWriter) out;
      }
      }
    }
    if (cancelButtonTag.doEndTag() == Tag.SKIP_PAGE) {
      _activeTag = null;
		releaseTags(pageContext, (JspTag) cancelButtonTag);
      return;}
    _activeTag = cancelButtonTag.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, cancelButtonTag);
	  cancelButtonTag.release();
} ((ByteWriter)out).write(textBlock4Bytes, textBlock4);
      }
      while (buttonCellTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
      } finally {
      if (buttonCellResult == BodyTag.EVAL_BODY_BUFFERED) {
        out = pageContext.popBody();
	_bw = (ByteWriter) out;
      }
      }
    }
    if (buttonCellTag.doEndTag() == Tag.SKIP_PAGE) {
      _activeTag = null;
		releaseTags(pageContext, (JspTag) buttonCellTag);
      return;}
    _activeTag = buttonCellTag.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, buttonCellTag);
	  buttonCellTag.release();
} ((ByteWriter)out).write(textBlock10Bytes, textBlock10);
      }
      while (formTableTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
      } finally {
      if (formTableResult == BodyTag.EVAL_BODY_BUFFERED) {
        out = pageContext.popBody();
	_bw = (ByteWriter) out;
      }
      }
    }
    if (formTableTag.doEndTag() == Tag.SKIP_PAGE) {
      _activeTag = null;
		releaseTags(pageContext, (JspTag) formTableTag);
      return;}
    _activeTag = formTableTag.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, formTableTag);
	  formTableTag.release();
} ((ByteWriter)out).write(textBlock11Bytes, textBlock11);
      // Each hidden input gets a rewritten name and a literal id. For example, the first one
      // renders as <input type="hidden" name="<rewritten currentPage>" id="currentPage"
      // value=""/>.
      out.print(String.valueOf(Utils.rewriteName(pageContext, "currentPage")));
      ((ByteWriter)out).write(textBlock12Bytes, textBlock12);
      out.print( String.valueOf("currentPage"));
      ((ByteWriter)out).write(textBlock13Bytes, textBlock13);
      out.print(String.valueOf(Utils.rewriteName(pageContext, "backButton")));
      ((ByteWriter)out).write(textBlock12Bytes, textBlock12);
      out.print( String.valueOf("backButton"));
      ((ByteWriter)out).write(textBlock14Bytes, textBlock14);
      }
      while (simpleFormTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
      } finally {
      if (simpleFormResult == BodyTag.EVAL_BODY_BUFFERED) {
        out = pageContext.popBody();
	_bw = (ByteWriter) out;
      }
      }
    }
    if (simpleFormTag.doEndTag() == Tag.SKIP_PAGE) {
      _activeTag = null;
		releaseTags(pageContext, (JspTag) simpleFormTag);
      return;}
    _activeTag = simpleFormTag.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, simpleFormTag);
	  simpleFormTag.release();
} ((ByteWriter)out).write(textBlock1Bytes, textBlock1);
      }
      while (taskLayoutTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
      } finally {
      if (taskLayoutResult == BodyTag.EVAL_BODY_BUFFERED) {
        out = pageContext.popBody();
	_bw = (ByteWriter) out;
      }
      }
    }
    if (taskLayoutTag.doEndTag() == Tag.SKIP_PAGE) {
      _activeTag = null;
		releaseTags(pageContext, (JspTag) taskLayoutTag);
      return;}
    _activeTag = taskLayoutTag.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, taskLayoutTag);
	  taskLayoutTag.release();
} ((ByteWriter)out).write(textBlock0Bytes, textBlock0);
      // The script is emitted only when services exist. With 3 services it writes
      // updateSelectAllHeaderCheckBoxOnPageLoad('<key>' , 'reviewServicesForm',
      // 'headerCheckBoxName'); and updateTableRowsBgColorOnPageLoad('headerCheckBoxName', '<key>'
      // , 'reviewServicesForm', 'review_import_services', 3);
      if (  importedServices != null &&  importedServices.size() > 0 ) {
        ((ByteWriter)out).write(textBlock15Bytes, textBlock15);
        // The checkbox name is rewritten the same way here as for the hidden inputs, so the script
        // receives the same name the page uses for the "individualServiceKey" parameter.
        out.print(String.valueOf(Utils.rewriteName(pageContext, "individualServiceKey")));
        ((ByteWriter)out).write(textBlock16Bytes, textBlock16);
        out.print(String.valueOf(formName));
        ((ByteWriter)out).write(textBlock17Bytes, textBlock17);
        out.print(String.valueOf("headerCheckBoxName"));
        ((ByteWriter)out).write(textBlock18Bytes, textBlock18);
        out.print(String.valueOf("headerCheckBoxName"));
        ((ByteWriter)out).write(textBlock17Bytes, textBlock17);
        out.print(String.valueOf(Utils.rewriteName(pageContext, "individualServiceKey")));
        ((ByteWriter)out).write(textBlock16Bytes, textBlock16);
        out.print(String.valueOf(formName));
        ((ByteWriter)out).write(textBlock17Bytes, textBlock17);
        out.print(String.valueOf(tableId));
        ((ByteWriter)out).write(textBlock19Bytes, textBlock19);
        out.print(String.valueOf( importedServices.size()));
        ((ByteWriter)out).write(textBlock20Bytes, textBlock20);
      }
      ((ByteWriter)out).write(textBlock1Bytes, textBlock1);
{
      // writePageEnd returns true when the page-end tag asks to skip the rest of the page, and the
      // service method then returns without writing the final newline.
      if(writePageEnd(request, response, pageContext, _activeTag, null)) return;
        }
      ((ByteWriter)out).write(textBlock1Bytes, textBlock1);
  }
  catch (Throwable _t) {
    // SkipPageException ends the page without reaching the error page. Every other Throwable first
    // unwinds the body stack back to oldOut, then releases the still-open tags from _activeTag
    // upward, and finally hands the error to the error page.
    if (!(_t instanceof SkipPageException)){
      for(;out != null && out != oldOut; out = pageContext.popBody(), _bw = (ByteWriter) out);
      releaseTags(pageContext, _activeTag);
      pageContext.handlePageException(_t);
    }
  }
}

/**
 * Writes the PageEnd tag to the page context's current writer and returns true only when its
 * doEndTag returns SKIP_PAGE. The _activeTag parameter is a local copy, so the caller's own
 * variable is unaffected.
 */
private boolean writePageEnd(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag _activeTag, JspTag parent) throws Throwable {
JspWriter out = pageContext.getOut();

ByteWriter _bw = (ByteWriter)out;
          PageEnd pageEndTag = null;
          int pageEndResult = Tag.SKIP_BODY;
	if (pageEndTag == null) {
		pageEndTag = new PageEnd();
		//initialize
		DependencyInjectionHelper.inject(pageContext, pageEndTag);
	}
          pageEndTag.setPageContext(pageContext);
          pageEndTag.setParent(null);
{
_activeTag = pageEndTag;
    pageEndResult = pageEndTag.doStartTag();
    // On SKIP_PAGE the tag is released through releaseTags and true tells _jspService to return at
    // once.
    if (pageEndTag.doEndTag() == Tag.SKIP_PAGE) {
      _activeTag = null;
		releaseTags(pageContext, (JspTag) pageEndTag);
      return true; }
    _activeTag = pageEndTag.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, pageEndTag);
	  pageEndTag.release();
}
    return false; }
}
