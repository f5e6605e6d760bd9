/*
 * Renders the console summary page that lists flow resource metadata in a sortable table, with
 * name and path search fields and a delete button. _jspService reads the saved search filter from
 * the session and fetches the matching metadata. It sizes four column delegates to the row count,
 * then drives a nested tag tree: the page start, then a summary form holding the header, the
 * search filters, a table cell with a four-column table, a button cell and a script, then the page
 * end. Static markup between tags is written from string blocks pre-encoded as UTF-8. Each tag is
 * set up, started, optionally looped over its body, ended and released, and any end returning
 * SKIP_PAGE stops the page after the open tag chain is released; _isStale and _staticIsStale let
 * the container check whether the page source has changed.
 */
package jsp_servlet._jsp._resources._flow;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.common.support.CommonDelegatesUtil;
import com.bea.alsb.console.common.support.Filter;
import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.alsb.console.projects.Constants;
import com.bea.alsb.console.resources.flow.FlowActions;
import com.bea.alsb.console.resources.flow.FlowConsoleMsgsText;
import com.bea.alsb.console.resources.flow.FlowRepositoryHelper;
import com.bea.alsb.console.resources.flow.FlowUIConstants;
import com.bea.alsb.console.support.SearchFilter;
import com.bea.wli.config.project.ResourceMetadata;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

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
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;

import weblogic.jsp.internal.jsp.JspFunctionMapper;
import weblogic.jsp.internal.jsp.utils.JspRuntimeUtils;
import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.DependencyInjectionHelper;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.utils.StringUtils;

/**
 * Tag handler objects are created fresh inside each request, so the class itself keeps only
 * static, read-only encoding state and no per-request fields.
 */
@SuppressWarnings("nls")
public final class __viewallflows
        extends weblogic.servlet.jsp.JspBase
        implements weblogic.servlet.jsp.StaleIndicator {

    /**
     * Walks from the given tag up through its ancestors, running preDestroy on each one and
     * release on classic Tags. It lets the exception handler and every SKIP_PAGE exit close all
     * still-open tags in one call; a null start tag makes the loop do nothing.
     */
    private static void releaseTags(PageContext pageContext, JspTag currentTag) {

        // The walk ends when a tag reports no parent, which holds for the page-level tags here
        // because each of them is given setParent(null).
        while (currentTag != null) {
            DependencyInjectionHelper.preDestroy(pageContext, currentTag);
            if (currentTag instanceof javax.servlet.jsp.tagext.Tag) {
                Tag tag = (Tag)currentTag;
                // The parent is read before release is called, so the upward walk does not depend
                // on what release leaves in the tag.
                currentTag = tag.getParent();
                try {
                    tag.release();
                } catch (Exception ex) {
                    // just release remaining tags even when an error occurs during tag release
                }
            } else {
                // A SimpleTag has no release method in its interface, so only its parent link is
                // followed after preDestroy.
                currentTag = ((SimpleTag)currentTag).getParent();
            }
        }
    }

    /**
     * The cast relies on the container's servlet context also implementing StaleChecker; it
     * delegates to the static check so the same test can run without an instance.
     */
    public boolean _isStale() {
    	boolean stale =  _staticIsStale((StaleChecker)getServletConfig().getServletContext());
    	return stale;
    }

    public static boolean _staticIsStale(StaleChecker checker) {
    	// Asks the checker whether the named page resource is stale compared with the recorded
    	// stamp values; true tells the caller the page should be reloaded.
    	if(checker.isResourceStale("/jsp/resources/flow/ViewAllFlows.jsp", 1354205244000L, "10.3.6.0", "PST8PDT"))
    		return true;

    	return false;
    }

    private static boolean encodedBytesOk = true;
    private static final String originalEncoding = "UTF-8".intern();

    /**
     * Runs only from static field initializers. It returns null instead of throwing on an
     * unsupported charset, so class loading continues and the failure is recorded in
     * encodedBytesOk.
     */
    private static byte[] encode(String block) {
    	try {
    	    return block.getBytes(originalEncoding);
    	} catch (java.io.UnsupportedEncodingException e) {
    	    encodedBytesOk = false;
    	    return null;
        }
    }

    /**
     * Each static markup block is kept both as a string and as its UTF-8 bytes, and every write
     * passes both forms to the byte writer.
     */
    private static final String block0 = "\n\n";
    private static final byte[] block0Bytes = encode(block0);


    private static final String block1 = "\n";
    private static final byte[] block1Bytes = encode(block1);


    private static final String block2 = "\n\n    <!-- Header details -->\n    ";
    private static final byte[] block2Bytes = encode(block2);


    private static final String block3 = "\n\n    <!-- Search fields -->\n    ";
    private static final byte[] block3Bytes = encode(block3);


    private static final String block4 = "\n\n    ";
    private static final byte[] block4Bytes = encode(block4);


    private static final String block5 = "\n        <!--  table of flow Fields  -->\n        ";
    private static final byte[] block5Bytes = encode(block5);


    private static final String block6 = "\n\n            ";
    private static final byte[] block6Bytes = encode(block6);


    private static final String block7 = "\n\n        ";
    private static final byte[] block7Bytes = encode(block7);


    private static final String block8 = "\n    ";
    private static final byte[] block8Bytes = encode(block8);


    private static final String block9 = "\n        ";
    private static final byte[] block9Bytes = encode(block9);


    private static final String block10 = "\n    <script type=\"text/javascript\">\n        updateHeaderCheckBoxAndButtonState('";
    private static final byte[] block10Bytes = encode(block10);


    /**
     * Separator between the script's string arguments: it closes one quoted argument and opens the
     * next.
     */
    private static final String block11 = "', '";
    private static final byte[] block11Bytes = encode(block11);


    /**
     * Closes the last quoted argument, the call and the script element.
     */
    private static final String block12 = "');\n    </script>\n\n";
    private static final byte[] block12Bytes = encode(block12);


    private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();




  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    ServletConfig config = getServletConfig();
    config.getServletContext();
    JspTag activeTag = null;
    Object page = this;
    javax.servlet.jsp.JspFactory jspFactory = JspFactory.getDefaultFactory();
    // Arguments follow JspFactory.getPageContext: the error page that handlePageException forwards
    // to, a session required, an 8192-character buffer and automatic flushing.
    PageContext pageContext = jspFactory.getPageContext(this, request, response, "/jsp/main/ErrorPage.jsp", true, 8192, true);
      response.setHeader("Content-Type", "text/html; charset=UTF-8");
      JspWriter initialOut = pageContext.getOut();
      JspWriter out = initialOut;
      // Every static write goes through byteWriter, so it must be re-cast each time out changes
      // through pushBody or popBody. Otherwise blocks would land in the wrong writer.
      ByteWriter byteWriter = (ByteWriter)out;
      byteWriter.setInitCharacterEncoding(originalEncoding,encodedBytesOk);
      // Passing true creates a session when none exists, so the session-based return location and
      // filter lookups below have a session to work with.
      HttpSession session = request.getSession(true);
    try {
      // Emits the whitespace that lies between directives at the top of the page, in source order;
      // these writes only affect blank lines in the output.
      byteWriter.write(block0Bytes, block0);
      byteWriter.write(block1Bytes, block1);
      byteWriter.write(block1Bytes, block1);
      byteWriter.write(block1Bytes, block1);
      byteWriter.write(block1Bytes, block1);
      byteWriter.write(block1Bytes, block1);
      byteWriter.write(block1Bytes, block1);
      byteWriter.write(block0Bytes, block0);
      byteWriter.write(block1Bytes, block1);
      byteWriter.write(block1Bytes, block1);
      byteWriter.write(block1Bytes, block1);
      byteWriter.write(block0Bytes, block0);

// return link and title
      ReturnLocation.clear(session);
      // setBackToolTip runs after clear, so the tooltip is not wiped by the clear.
      Text backToolTip = FlowConsoleMsgsText.TEXT_BACK_TO_SUMMARY_FLOWS_PAGE;
      ReturnLocation.setBackToolTip(session, backToolTip);

// Build up the search fields
      String searchName = null;
      String searchPath = null;

      // The filter is null until a search has been stored in the session; both search values then
      // stay null and the metadata fetch receives a null filter.
      Filter filter = (Filter)session.getAttribute("OBJECT_SEARCH_FILTER");

      // Both lookups are null-guarded, so a missing filter yields empty search fields instead of
      // an exception.
      searchName = (filter != null?filter.getName():null);
      searchPath = (filter != null?filter.getPath():null);

      List<SearchFilter> searchFileds = new LinkedList<SearchFilter>();

      searchFileds.add (Utils.getNameSearchFilter(searchName, pageContext));

      searchFileds.add (Utils.getPathSearchFilter(searchPath, pageContext));

// get the flow list
      Collection<String> attrsToReturn = new ArrayList<String>();

      // Starts as an empty list rather than null, so the flows.size() calls for the delegates and
      // the table's collection stay valid when the fetch throws.
      List<ResourceMetadata> flows = new ArrayList<ResourceMetadata>();
      try {
        // Passes the possibly-null session filter, so the result reflects the current search.
        flows = FlowRepositoryHelper.getFlowMetadata (request, filter, attrsToReturn);

      } catch (Exception e) {
        // on failure the table shows an empty flow list
        config.getServletContext().log("Failed to get split-join metadata", e);
      }

      String tableId = "flows";
      // The view-all action URL with refreshSort=true; the name, path and delete delegates receive
      // it as their return URL.
      String returnUrl = ActionUrl.getURL (
        pageContext, FlowActions.ACTION_VIEW_ALL, "refreshSort", "true");

      CommandId deleteCommandId = FlowActions.ACTION_MANAGE_RESOURCE;
// checkbox delegated  methods object , required to find which objects are selected
      SimpleTableColumn.Delegate chkDlg = new CommonDelegatesUtil.ResSummaryCheckboxDelegate (
          flows.size(), tableId, deleteCommandId);

// name  Delegate methods  object, required to create the table
      SimpleTableColumn.Delegate nameDlg = new CommonDelegatesUtil.ResourcesNameSummaryDelegate (
        flows.size (), FlowConsoleMsgsText.TEXT_FLOW_NAMES_HEADER, returnUrl);

// path Delegate methods object
      SimpleTableColumn.Delegate pathDlg =
        new CommonDelegatesUtil.ProjectOrFolderPathDelegate(flows.size(), returnUrl);

// delete Delegate methods object
      SimpleTableColumn.Delegate optionsDlg = new CommonDelegatesUtil.DeleteResourceDelegate (
          flows.size(), returnUrl);

// create the Form and Table tags
      String formName = "searchform";


      // The title is the delete text when the command is enabled for this request and the
      // disabled-help text otherwise; get(request) resolves the chosen text to a string.
      String deleteTitle =
        (deleteCommandId.isCommandEnabled (request) ?
            FlowConsoleMsgsText.TEXT_FLOWS_DELETE :
            Constants.TEXT_HELP_DELETE_DISABLED).get(request);



      // Every tag in the tree follows the same lifecycle. It gets its page context, parent and
      // attributes, then doStartTag, then a body loop for tags that have content, then doEndTag,
      // and finally preDestroy and release.
      byteWriter.write(block0Bytes, block0);

  {
    // com.bea.alsb.console.common.taglibs.core.PageStart
    com.bea.alsb.console.common.taglibs.core.PageStart __th_com_bea_alsb_console_common_taglibs_core_PageStart_1 = null;
    int __tr_com_bea_alsb_console_common_taglibs_core_PageStart_1;
    if (__th_com_bea_alsb_console_common_taglibs_core_PageStart_1 == null) {
      __th_com_bea_alsb_console_common_taglibs_core_PageStart_1 = new com.bea.alsb.console.common.taglibs.core.PageStart();
      DependencyInjectionHelper.inject(pageContext, __th_com_bea_alsb_console_common_taglibs_core_PageStart_1);
    }
    __th_com_bea_alsb_console_common_taglibs_core_PageStart_1.setPageContext(pageContext);
    __th_com_bea_alsb_console_common_taglibs_core_PageStart_1.setParent(null);
    // The page start tag gets the browser title and a fixed page id; it has no body, so only its
    // end result is acted on.
    __th_com_bea_alsb_console_common_taglibs_core_PageStart_1.setBrowserTitle(FlowConsoleMsgsText.TEXT_SUMMARY_TITLE);
    __th_com_bea_alsb_console_common_taglibs_core_PageStart_1.setJspId("Resources_ViewAllFlows");
    activeTag = __th_com_bea_alsb_console_common_taglibs_core_PageStart_1;
    __tr_com_bea_alsb_console_common_taglibs_core_PageStart_1 = __th_com_bea_alsb_console_common_taglibs_core_PageStart_1.doStartTag();
    // A SKIP_PAGE end result stops the page: the tag chain is released and the method returns
    // before writing anything further.
    if (__th_com_bea_alsb_console_common_taglibs_core_PageStart_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      activeTag = null;
      releaseTags(pageContext, __th_com_bea_alsb_console_common_taglibs_core_PageStart_1);
      return;
    }
    // Resetting activeTag to the parent (null for a top-level tag) keeps the exception handler
    // from releasing a tag that is already released.
    activeTag = __th_com_bea_alsb_console_common_taglibs_core_PageStart_1.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, __th_com_bea_alsb_console_common_taglibs_core_PageStart_1);
    __th_com_bea_alsb_console_common_taglibs_core_PageStart_1.release();
  }

      byteWriter.write(block0Bytes, block0);
// The summary form is the outermost content tag; everything up to and including the script is
// written inside its body.
com.bea.alsb.console.common.taglibs.form.SummaryTableFormTag _bea_wls_summarytableform_3 = null;
int __eventval__bea_wls_summarytableform_3 = 0;
if (_bea_wls_summarytableform_3 == null){
  _bea_wls_summarytableform_3 = new com.bea.alsb.console.common.taglibs.form.SummaryTableFormTag();
  DependencyInjectionHelper.inject(pageContext, _bea_wls_summarytableform_3);
}
_bea_wls_summarytableform_3.setPageContext(pageContext);
_bea_wls_summarytableform_3.setParent(null);
_bea_wls_summarytableform_3.setAction(FlowActions.ACTION_VIEW_ALL);
_bea_wls_summarytableform_3.setName(formName);
// Initial focus goes to the name search field, and its name passes through Utils.rewriteName so it
// matches the field name rendered by the search filters tag.
_bea_wls_summarytableform_3.setInitialFocus(Utils.rewriteName(pageContext, "srname"));
_bea_wls_summarytableform_3.setSummaryTitle(FlowConsoleMsgsText.TEXT_SUMMARY_TITLE);
activeTag = _bea_wls_summarytableform_3;
__eventval__bea_wls_summarytableform_3 = _bea_wls_summarytableform_3.doStartTag();
// SKIP_BODY skips the body entirely. EVAL_BODY_BUFFERED redirects output into a pushed BodyContent
// that the tag can process, while any other start result writes the body straight to the current
// writer.
if (__eventval__bea_wls_summarytableform_3 != Tag.SKIP_BODY) {
  try {
    if (__eventval__bea_wls_summarytableform_3 == BodyTag.EVAL_BODY_BUFFERED) {
      out = pageContext.pushBody();
      byteWriter = (ByteWriter) out;
      _bea_wls_summarytableform_3.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
      _bea_wls_summarytableform_3.doInitBody();
    }
    // The body is written at least once and repeated for as long as doAfterBody returns
    // EVAL_BODY_AGAIN.
    do {
      byteWriter.write(block2Bytes, block2);

  {
    // com.bea.alsb.console.common.taglibs.core.TaskPageHeader
    com.bea.alsb.console.common.taglibs.core.TaskPageHeader __th_com_bea_alsb_console_common_taglibs_core_TaskPageHeader_5 = null;
    int __tr_com_bea_alsb_console_common_taglibs_core_TaskPageHeader_5;
    if (__th_com_bea_alsb_console_common_taglibs_core_TaskPageHeader_5 == null) {
      __th_com_bea_alsb_console_common_taglibs_core_TaskPageHeader_5 = new com.bea.alsb.console.common.taglibs.core.TaskPageHeader();
      DependencyInjectionHelper.inject(pageContext, __th_com_bea_alsb_console_common_taglibs_core_TaskPageHeader_5);
    }
    __th_com_bea_alsb_console_common_taglibs_core_TaskPageHeader_5.setPageContext(pageContext);
    // The header is nested under the form tag, so the exception handler's parent walk reaches the
    // form after the header.
    __th_com_bea_alsb_console_common_taglibs_core_TaskPageHeader_5.setParent(_bea_wls_summarytableform_3);
    __th_com_bea_alsb_console_common_taglibs_core_TaskPageHeader_5.setIcon(FlowUIConstants.ICON_FLOW_16);
    __th_com_bea_alsb_console_common_taglibs_core_TaskPageHeader_5.setTitle(FlowConsoleMsgsText.TEXT_SUMMARY_TITLE);
    __th_com_bea_alsb_console_common_taglibs_core_TaskPageHeader_5.setIconTitle(FlowConsoleMsgsText.TEXT_FLOW_LABEL);
    __th_com_bea_alsb_console_common_taglibs_core_TaskPageHeader_5.setDescription(FlowConsoleMsgsText.TEXT_SUMMARY_DESC);
    activeTag = __th_com_bea_alsb_console_common_taglibs_core_TaskPageHeader_5;
    // The header gets an icon, a title, an icon title and a description; it has no body, so its
    // start result is stored but only its end result is checked.
    __tr_com_bea_alsb_console_common_taglibs_core_TaskPageHeader_5 = __th_com_bea_alsb_console_common_taglibs_core_TaskPageHeader_5.doStartTag();
    if (__th_com_bea_alsb_console_common_taglibs_core_TaskPageHeader_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      activeTag = null;
      releaseTags(pageContext, __th_com_bea_alsb_console_common_taglibs_core_TaskPageHeader_5);
      return;
    }
    activeTag = __th_com_bea_alsb_console_common_taglibs_core_TaskPageHeader_5.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, __th_com_bea_alsb_console_common_taglibs_core_TaskPageHeader_5);
    __th_com_bea_alsb_console_common_taglibs_core_TaskPageHeader_5.release();
  }

      byteWriter.write(block3Bytes, block3);

  {
    // com.bea.alsb.console.taglibs.core.ResourceSearchFilters
    com.bea.alsb.console.taglibs.core.ResourceSearchFilters __th_com_bea_alsb_console_taglibs_core_ResourceSearchFilters_7 = null;
    int __tr_com_bea_alsb_console_taglibs_core_ResourceSearchFilters_7;
    if (__th_com_bea_alsb_console_taglibs_core_ResourceSearchFilters_7 == null) {
      __th_com_bea_alsb_console_taglibs_core_ResourceSearchFilters_7 = new com.bea.alsb.console.taglibs.core.ResourceSearchFilters();
      DependencyInjectionHelper.inject(pageContext, __th_com_bea_alsb_console_taglibs_core_ResourceSearchFilters_7);
    }
    __th_com_bea_alsb_console_taglibs_core_ResourceSearchFilters_7.setPageContext(pageContext);
    __th_com_bea_alsb_console_taglibs_core_ResourceSearchFilters_7.setParent(_bea_wls_summarytableform_3);
    // Hands over the name and path search fields built earlier, in that order.
    __th_com_bea_alsb_console_taglibs_core_ResourceSearchFilters_7.setSearchFields(searchFileds);
    activeTag = __th_com_bea_alsb_console_taglibs_core_ResourceSearchFilters_7;
    __tr_com_bea_alsb_console_taglibs_core_ResourceSearchFilters_7 = __th_com_bea_alsb_console_taglibs_core_ResourceSearchFilters_7.doStartTag();
    if (__th_com_bea_alsb_console_taglibs_core_ResourceSearchFilters_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      activeTag = null;
      releaseTags(pageContext, __th_com_bea_alsb_console_taglibs_core_ResourceSearchFilters_7);
      return;
    }
    activeTag = __th_com_bea_alsb_console_taglibs_core_ResourceSearchFilters_7.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, __th_com_bea_alsb_console_taglibs_core_ResourceSearchFilters_7);
    __th_com_bea_alsb_console_taglibs_core_ResourceSearchFilters_7.release();
  }

      byteWriter.write(block4Bytes, block4);
com.bea.alsb.console.common.taglibs.form.Element _bea_wls_newrowcell_9 = null;
int __eventval__bea_wls_newrowcell_9 = 0;
if (_bea_wls_newrowcell_9 == null){
  _bea_wls_newrowcell_9 = new com.bea.alsb.console.common.taglibs.form.Element();
  DependencyInjectionHelper.inject(pageContext, _bea_wls_newrowcell_9);
}
_bea_wls_newrowcell_9.setPageContext(pageContext);
_bea_wls_newrowcell_9.setParent(_bea_wls_summarytableform_3);
// A new-row cell inside the form that holds the results table.
_bea_wls_newrowcell_9.setType((String) JspRuntimeUtils.convertType("newrowcell", String.class, "type"));
activeTag = _bea_wls_newrowcell_9;
__eventval__bea_wls_newrowcell_9 = _bea_wls_newrowcell_9.doStartTag();
if (__eventval__bea_wls_newrowcell_9 != Tag.SKIP_BODY) {
  try {
    if (__eventval__bea_wls_newrowcell_9 == BodyTag.EVAL_BODY_BUFFERED) {
      out = pageContext.pushBody();
      byteWriter = (ByteWriter) out;
      _bea_wls_newrowcell_9.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
      _bea_wls_newrowcell_9.doInitBody();
    }
    do {
      byteWriter.write(block5Bytes, block5);
com.bea.alsb.console.common.taglibs.table.SimpleTableTag _bea_wls_simpletable_11 = null;
int __eventval__bea_wls_simpletable_11 = 0;
if (_bea_wls_simpletable_11 == null){
  _bea_wls_simpletable_11 = new com.bea.alsb.console.common.taglibs.table.SimpleTableTag();
  DependencyInjectionHelper.inject(pageContext, _bea_wls_simpletable_11);
}
_bea_wls_simpletable_11.setPageContext(pageContext);
_bea_wls_simpletable_11.setParent(_bea_wls_newrowcell_9);
_bea_wls_simpletable_11.setId(tableId);
// The table renders the fetched metadata list; when the list is empty it shows the no-data text
// set on the next line, resolved for this request.
_bea_wls_simpletable_11.setCollection((java.util.List)flows);
_bea_wls_simpletable_11.setNullOrEmptyString(FlowConsoleMsgsText.NO_DATA_FLOW.get(request));
_bea_wls_simpletable_11.setSortLink(FlowActions.ACTION_VIEW_ALL_PG_SORT);
// The literal "15" is parsed to the integer 15 and set as the table's maximum row count.
_bea_wls_simpletable_11.setMaxRows(Integer.valueOf(StringUtils.valueOf("15")));
_bea_wls_simpletable_11.setFormName(formName);
// Enables the table's column preferences, which the preference values on each column below feed
// into.
_bea_wls_simpletable_11.setPreferences(Boolean.valueOf(StringUtils.valueOf("true")));
activeTag = _bea_wls_simpletable_11;
__eventval__bea_wls_simpletable_11 = _bea_wls_simpletable_11.doStartTag();
if (__eventval__bea_wls_simpletable_11 != Tag.SKIP_BODY) {
  try {
    if (__eventval__bea_wls_simpletable_11 == BodyTag.EVAL_BODY_BUFFERED) {
      out = pageContext.pushBody();
      byteWriter = (ByteWriter) out;
      _bea_wls_simpletable_11.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
      _bea_wls_simpletable_11.doInitBody();
    }
    do {
      byteWriter.write(block6Bytes, block6);
com.bea.alsb.console.common.taglibs.table.SimpleColumnTag _bea_wls_simplecolumn_13 = null;
int __eventval__bea_wls_simplecolumn_13 = 0;
if (_bea_wls_simplecolumn_13 == null){
  _bea_wls_simplecolumn_13 = new com.bea.alsb.console.common.taglibs.table.SimpleColumnTag();
  DependencyInjectionHelper.inject(pageContext, _bea_wls_simplecolumn_13);
}
_bea_wls_simplecolumn_13.setPageContext(pageContext);
_bea_wls_simplecolumn_13.setParent(_bea_wls_simpletable_11);
// First column: the selection checkboxes, 1% wide and centred. The four column widths add up to
// 100% (1 + 45 + 47 + 7).
_bea_wls_simplecolumn_13.setAttribute((String) JspRuntimeUtils.convertType("checkBoxColumn", String.class, "attribute"));
_bea_wls_simplecolumn_13.setWidth((String) JspRuntimeUtils.convertType("1%", String.class, "width"));
_bea_wls_simplecolumn_13.setDelegate(chkDlg);
// The preference here comes from the enum's toString, while the other columns use literal strings.
_bea_wls_simplecolumn_13.setPreference(Utils.ColumnPreference.SHOW_ONLY.toString());
_bea_wls_simplecolumn_13.setAlign((String) JspRuntimeUtils.convertType("center", String.class, "align"));
activeTag = _bea_wls_simplecolumn_13;
__eventval__bea_wls_simplecolumn_13 = _bea_wls_simplecolumn_13.doStartTag();
// Column tags have no body, so only their end result is checked before they are released.
if (_bea_wls_simplecolumn_13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  activeTag = null;
  releaseTags(pageContext, _bea_wls_simplecolumn_13);
  return;
}
activeTag = _bea_wls_simplecolumn_13.getParent();
DependencyInjectionHelper.preDestroy(pageContext, _bea_wls_simplecolumn_13);
_bea_wls_simplecolumn_13.release();
      byteWriter.write(block6Bytes, block6);
com.bea.alsb.console.common.taglibs.table.SimpleColumnTag _bea_wls_simplecolumn_14 = null;
int __eventval__bea_wls_simplecolumn_14 = 0;
if (_bea_wls_simplecolumn_14 == null){
  _bea_wls_simplecolumn_14 = new com.bea.alsb.console.common.taglibs.table.SimpleColumnTag();
  DependencyInjectionHelper.inject(pageContext, _bea_wls_simplecolumn_14);
}
_bea_wls_simplecolumn_14.setPageContext(pageContext);
_bea_wls_simplecolumn_14.setParent(_bea_wls_simpletable_11);
// Name column, 45% wide, marked required and sorted ascending; its delegate renders each name
// using the return URL.
_bea_wls_simplecolumn_14.setAttribute((String) JspRuntimeUtils.convertType("nameColumn", String.class, "attribute"));
_bea_wls_simplecolumn_14.setDelegate(nameDlg);
_bea_wls_simplecolumn_14.setWidth((String) JspRuntimeUtils.convertType("45%", String.class, "width"));
_bea_wls_simplecolumn_14.setPreference((String) JspRuntimeUtils.convertType("required", String.class, "preference"));
_bea_wls_simplecolumn_14.setSorting((String) JspRuntimeUtils.convertType("asc", String.class, "sorting"));
activeTag = _bea_wls_simplecolumn_14;
__eventval__bea_wls_simplecolumn_14 = _bea_wls_simplecolumn_14.doStartTag();
if (_bea_wls_simplecolumn_14.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  activeTag = null;
  releaseTags(pageContext, _bea_wls_simplecolumn_14);
  return;
}
activeTag = _bea_wls_simplecolumn_14.getParent();
DependencyInjectionHelper.preDestroy(pageContext, _bea_wls_simplecolumn_14);
_bea_wls_simplecolumn_14.release();
      byteWriter.write(block6Bytes, block6);
com.bea.alsb.console.common.taglibs.table.SimpleColumnTag _bea_wls_simplecolumn_15 = null;
int __eventval__bea_wls_simplecolumn_15 = 0;
if (_bea_wls_simplecolumn_15 == null){
  _bea_wls_simplecolumn_15 = new com.bea.alsb.console.common.taglibs.table.SimpleColumnTag();
  DependencyInjectionHelper.inject(pageContext, _bea_wls_simplecolumn_15);
}
_bea_wls_simplecolumn_15.setPageContext(pageContext);
_bea_wls_simplecolumn_15.setParent(_bea_wls_simpletable_11);
// Path column, 47% wide, shown and sorted ascending, rendered by the project-or-folder path
// delegate.
_bea_wls_simplecolumn_15.setAttribute((String) JspRuntimeUtils.convertType("pathColumn", String.class, "attribute"));
_bea_wls_simplecolumn_15.setWidth((String) JspRuntimeUtils.convertType("47%", String.class, "width"));
_bea_wls_simplecolumn_15.setDelegate(pathDlg);
_bea_wls_simplecolumn_15.setPreference((String) JspRuntimeUtils.convertType("show", String.class, "preference"));
_bea_wls_simplecolumn_15.setSorting((String) JspRuntimeUtils.convertType("asc", String.class, "sorting"));
activeTag = _bea_wls_simplecolumn_15;
__eventval__bea_wls_simplecolumn_15 = _bea_wls_simplecolumn_15.doStartTag();
if (_bea_wls_simplecolumn_15.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  activeTag = null;
  releaseTags(pageContext, _bea_wls_simplecolumn_15);
  return;
}
activeTag = _bea_wls_simplecolumn_15.getParent();
DependencyInjectionHelper.preDestroy(pageContext, _bea_wls_simplecolumn_15);
_bea_wls_simplecolumn_15.release();
      byteWriter.write(block6Bytes, block6);
com.bea.alsb.console.common.taglibs.table.SimpleColumnTag _bea_wls_simplecolumn_16 = null;
int __eventval__bea_wls_simplecolumn_16 = 0;
if (_bea_wls_simplecolumn_16 == null){
  _bea_wls_simplecolumn_16 = new com.bea.alsb.console.common.taglibs.table.SimpleColumnTag();
  DependencyInjectionHelper.inject(pageContext, _bea_wls_simplecolumn_16);
}
_bea_wls_simplecolumn_16.setPageContext(pageContext);
_bea_wls_simplecolumn_16.setParent(_bea_wls_simpletable_11);
// Options column, 7% wide and centred, rendered by the delete delegate.
_bea_wls_simplecolumn_16.setAttribute((String) JspRuntimeUtils.convertType("optionColumn", String.class, "attribute"));
_bea_wls_simplecolumn_16.setDelegate(optionsDlg);
_bea_wls_simplecolumn_16.setWidth((String) JspRuntimeUtils.convertType("7%", String.class, "width"));
_bea_wls_simplecolumn_16.setAlign((String) JspRuntimeUtils.convertType("center", String.class, "align"));
_bea_wls_simplecolumn_16.setPreference((String) JspRuntimeUtils.convertType("show", String.class, "preference"));
activeTag = _bea_wls_simplecolumn_16;
__eventval__bea_wls_simplecolumn_16 = _bea_wls_simplecolumn_16.doStartTag();
if (_bea_wls_simplecolumn_16.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  activeTag = null;
  releaseTags(pageContext, _bea_wls_simplecolumn_16);
  return;
}
activeTag = _bea_wls_simplecolumn_16.getParent();
DependencyInjectionHelper.preDestroy(pageContext, _bea_wls_simplecolumn_16);
_bea_wls_simplecolumn_16.release();
      // The table's body loop repeats all four column declarations whenever doAfterBody returns
      // EVAL_BODY_AGAIN.
      byteWriter.write(block7Bytes, block7);
      } while (_bea_wls_simpletable_11.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    } finally {
      // This runs in a finally block, so the pushed body is popped even when the body throws, and
      // the outer writer is back in place before the exception reaches the outer catch.
      if (__eventval__bea_wls_simpletable_11 == BodyTag.EVAL_BODY_BUFFERED) {
        out = pageContext.popBody();
        byteWriter = (ByteWriter) out;
      }
    }
  }
// The table's end tag runs after its body writer has been popped, so it writes to the enclosing
// cell's writer.
if (_bea_wls_simpletable_11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  activeTag = null;
  releaseTags(pageContext, _bea_wls_simpletable_11);
  return;
}
activeTag = _bea_wls_simpletable_11.getParent();
DependencyInjectionHelper.preDestroy(pageContext, _bea_wls_simpletable_11);
_bea_wls_simpletable_11.release();
      byteWriter.write(block8Bytes, block8);
      } while (_bea_wls_newrowcell_9.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    } finally {
      if (__eventval__bea_wls_newrowcell_9 == BodyTag.EVAL_BODY_BUFFERED) {
        out = pageContext.popBody();
        byteWriter = (ByteWriter) out;
      }
    }
  }
if (_bea_wls_newrowcell_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  activeTag = null;
  releaseTags(pageContext, _bea_wls_newrowcell_9);
  return;
}
activeTag = _bea_wls_newrowcell_9.getParent();
DependencyInjectionHelper.preDestroy(pageContext, _bea_wls_newrowcell_9);
_bea_wls_newrowcell_9.release();
      // A second new-row cell, 32 high with the buttons_no_top_border class, holds the delete
      // button below the table.
      byteWriter.write(block8Bytes, block8);
com.bea.alsb.console.common.taglibs.form.Element _bea_wls_newrowcell_18 = null;
int __eventval__bea_wls_newrowcell_18 = 0;
if (_bea_wls_newrowcell_18 == null){
  _bea_wls_newrowcell_18 = new com.bea.alsb.console.common.taglibs.form.Element();
  DependencyInjectionHelper.inject(pageContext, _bea_wls_newrowcell_18);
}
_bea_wls_newrowcell_18.setPageContext(pageContext);
_bea_wls_newrowcell_18.setParent(_bea_wls_summarytableform_3);
_bea_wls_newrowcell_18.setType((String) JspRuntimeUtils.convertType("newrowcell", String.class, "type"));
_bea_wls_newrowcell_18.setHeight((String) JspRuntimeUtils.convertType("32", String.class, "height"));
_bea_wls_newrowcell_18.setClass((String) JspRuntimeUtils.convertType("buttons_no_top_border", String.class, "class"));
activeTag = _bea_wls_newrowcell_18;
__eventval__bea_wls_newrowcell_18 = _bea_wls_newrowcell_18.doStartTag();
if (__eventval__bea_wls_newrowcell_18 != Tag.SKIP_BODY) {
  try {
    if (__eventval__bea_wls_newrowcell_18 == BodyTag.EVAL_BODY_BUFFERED) {
      out = pageContext.pushBody();
      byteWriter = (ByteWriter) out;
      _bea_wls_newrowcell_18.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
      _bea_wls_newrowcell_18.doInitBody();
    }
    do {
      byteWriter.write(block9Bytes, block9);
com.bea.alsb.console.common.taglibs.form.SubmitButton _bea_wls_submitbutton_20 = null;
int __eventval__bea_wls_submitbutton_20 = 0;
if (_bea_wls_submitbutton_20 == null){
  _bea_wls_submitbutton_20 = new com.bea.alsb.console.common.taglibs.form.SubmitButton();
  DependencyInjectionHelper.inject(pageContext, _bea_wls_submitbutton_20);
}
_bea_wls_submitbutton_20.setPageContext(pageContext);
_bea_wls_submitbutton_20.setParent(_bea_wls_newrowcell_18);
_bea_wls_submitbutton_20.setButtonOnly(Boolean.valueOf(StringUtils.valueOf("true")));
_bea_wls_submitbutton_20.setCommand(deleteCommandId);
_bea_wls_submitbutton_20.setForm(formName);
_bea_wls_submitbutton_20.setLabel(Text.DELETE);
_bea_wls_submitbutton_20.setName("delete");
_bea_wls_submitbutton_20.setTitle(deleteTitle);
activeTag = _bea_wls_submitbutton_20;
__eventval__bea_wls_submitbutton_20 = _bea_wls_submitbutton_20.doStartTag();
if (_bea_wls_submitbutton_20.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  activeTag = null;
  releaseTags(pageContext, _bea_wls_submitbutton_20);
  return;
}
activeTag = _bea_wls_submitbutton_20.getParent();
DependencyInjectionHelper.preDestroy(pageContext, _bea_wls_submitbutton_20);
_bea_wls_submitbutton_20.release();
      byteWriter.write(block8Bytes, block8);
      } while (_bea_wls_newrowcell_18.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    } finally {
      if (__eventval__bea_wls_newrowcell_18 == BodyTag.EVAL_BODY_BUFFERED) {
        out = pageContext.popBody();
        byteWriter = (ByteWriter) out;
      }
    }
  }
if (_bea_wls_newrowcell_18.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  activeTag = null;
  releaseTags(pageContext, _bea_wls_newrowcell_18);
  return;
}
activeTag = _bea_wls_newrowcell_18.getParent();
DependencyInjectionHelper.preDestroy(pageContext, _bea_wls_newrowcell_18);
_bea_wls_newrowcell_18.release();
      // With formName "searchform", the script call becomes
      // updateHeaderCheckBoxAndButtonState('searchform', rewritten resourcename,
      // 'headerCheckBoxName', rewritten delete), with every argument inside single quotes.
      byteWriter.write(block10Bytes, block10);
      // out and byteWriter refer to the same writer here, so printed values and static blocks
      // interleave in order.
      out.print(String.valueOf(formName));
      byteWriter.write(block11Bytes, block11);
      out.print(String.valueOf(Utils.rewriteName(pageContext, "resourcename")));
      byteWriter.write(block11Bytes, block11);
      out.print(String.valueOf("headerCheckBoxName"));
      byteWriter.write(block11Bytes, block11);
      out.print(String.valueOf(Utils.rewriteName(pageContext, "delete")));
      byteWriter.write(block12Bytes, block12);
      } while (_bea_wls_summarytableform_3.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    } finally {
      if (__eventval__bea_wls_summarytableform_3 == BodyTag.EVAL_BODY_BUFFERED) {
        out = pageContext.popBody();
        byteWriter = (ByteWriter) out;
      }
    }
  }
// The form's end tag runs last among the content tags, after all nested tags have been released.
if (_bea_wls_summarytableform_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  activeTag = null;
  releaseTags(pageContext, _bea_wls_summarytableform_3);
  return;
}
activeTag = _bea_wls_summarytableform_3.getParent();
DependencyInjectionHelper.preDestroy(pageContext, _bea_wls_summarytableform_3);
_bea_wls_summarytableform_3.release();
      byteWriter.write(block1Bytes, block1);
      // The page end is rendered in a separate method; a true result means SKIP_PAGE was
      // requested, so the trailing newline is not written.
      if (renderPageEnd(request, response, pageContext, activeTag, null)) return;
      byteWriter.write(block1Bytes, block1);
    } catch (Throwable e) {
      // A SkipPageException is a normal early stop, so the method returns without error handling.
      if (e instanceof SkipPageException)
          return;
      // Make sure that the JspWriter is popped back enough
      while (out != null && out != initialOut)
          out = pageContext.popBody();
      // Releases the innermost open tag and all of its ancestors, which is why activeTag is kept
      // current after every tag.
      releaseTags(pageContext, activeTag);
      pageContext.handlePageException(e);
  }
}


  /**
   * Renders the page end tag and reports whether it requested SKIP_PAGE. It reads the current
   * writer from the page context, so it writes wherever the caller's output currently goes.
   */
  private boolean renderPageEnd(ServletRequest request, ServletResponse response,
        PageContext pageContext, JspTag currentTag, JspTag parent) throws Throwable
  {
    Tag _bea_wls_pageend_1 = null;
    JspWriter out = pageContext.getOut();
    ByteWriter byteWriter = (ByteWriter) out;
    int __eventval__bea_wls_pageend_1 = 0;
    if (_bea_wls_pageend_1 == null) {
      _bea_wls_pageend_1 = new com.bea.alsb.console.common.taglibs.core.PageEnd();
      DependencyInjectionHelper.inject(pageContext, _bea_wls_pageend_1);
    }
    _bea_wls_pageend_1.setPageContext(pageContext);
    // The page end tag sits at the top level, outside the form, so it has no parent.
    _bea_wls_pageend_1.setParent(null);
    currentTag = (JspTag) _bea_wls_pageend_1;
    __eventval__bea_wls_pageend_1 = _bea_wls_pageend_1.doStartTag();
    // On SKIP_PAGE the tag is released here and true is returned, so the caller stops without
    // writing more.
    if (_bea_wls_pageend_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      currentTag = null;
      releaseTags(pageContext, _bea_wls_pageend_1);
      return true;
    }

    currentTag = (JspTag) _bea_wls_pageend_1.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, _bea_wls_pageend_1);
    _bea_wls_pageend_1.release();
    // false tells the caller to finish the page normally.
    return false;
  }

} //-- END __viewallflows --
