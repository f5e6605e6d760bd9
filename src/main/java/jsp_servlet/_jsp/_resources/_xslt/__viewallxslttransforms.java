/*
 * Renders the console summary page that lists XSLT resources. It reads the session's search
 * filter, fetches the matching resource metadata and builds one delegate per table column. It then
 * drives a fixed nesting of custom tags (page start, summary form, task header, search filters, a
 * five-column table, a delete button, page end) and writes static HTML fragments between them.
 * Every tag follows the same lifecycle: set context and parent, call doStartTag, loop over an
 * optional body, then call doEndTag. A SKIP_PAGE from any doEndTag ends the response at once. Any
 * other throwable unwinds pushed body writers and releases the active tag chain before going to
 * the error page.
 */
package jsp_servlet._jsp._resources._xslt;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.common.support.CommonDelegatesUtil;
import com.bea.alsb.console.common.support.Filter;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskPageHeader;
import com.bea.alsb.console.common.taglibs.form.ActionButton;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.SummaryTableFormTag;
import com.bea.alsb.console.common.taglibs.table.SimpleColumnTag;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.alsb.console.common.taglibs.table.SimpleTableTag;
import com.bea.alsb.console.resources.ResourceHelper;
import com.bea.alsb.console.resources.xslt.Actions;
import com.bea.alsb.console.resources.xslt.Constants;
import com.bea.alsb.console.resources.xslt.XsltHelper;
import com.bea.alsb.console.resources.xslt.XsltUIHelper;
import com.bea.alsb.console.support.SearchFilter;
import com.bea.alsb.console.taglibs.core.ResourceSearchFilters;
import com.bea.wli.config.project.ResourceMetadata;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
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
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;

import weblogic.jsp.internal.jsp.JspFunctionMapper;
import weblogic.jsp.internal.jsp.utils.JspRuntimeUtils;
import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.DependencyInjectionHelper;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;
import weblogic.utils.StringUtils;

/**
 * Generated from ViewAllXsltTransforms.jsp
 */

public final class __viewallxslttransforms
  extends weblogic.servlet.jsp.JspBase
  implements StaleIndicator
{
  /**
   * Walks from the given tag up its parent chain, running pre-destroy on each tag and calling
   * release on classic Tag instances. The parent is read into t before release runs, so the walk
   * does not depend on what release leaves in the tag. Exceptions from release are swallowed so
   * the walk still reaches the root. A SimpleTag has no release, so only its parent is followed. A
   * null argument does nothing.
   */
  private static void releaseTags(PageContext pageContext, JspTag t) {
    while (t != null) {
      DependencyInjectionHelper.preDestroy(pageContext,t);
      if (t instanceof Tag) {
        Tag tmp = (Tag)t;
        t=((Tag)t).getParent();
        try {
          tmp.release();
        }
        catch (Exception e) {}
      }
      else { 
        t = ((SimpleTag) t).getParent();
      }
    }
  }
  /**
   * Delegates to the static check. The servlet context must implement StaleChecker, otherwise the
   * cast throws ClassCastException.
   */
  public boolean _isStale() {
    boolean stale = _staticIsStale((StaleChecker)getServletConfig().getServletContext() );
    return stale  ;
  }
  /**
   * Returns true only when the checker reports the page source at this path as stale relative to
   * the recorded arguments; the surrounding if/return adds nothing beyond the checker's answer.
   */
  public static boolean _staticIsStale(StaleChecker sci)    {
    if (sci.isResourceStale("/jsp/resources/xslt/ViewAllXsltTransforms.jsp", 1354205244000L, "10.3.6.0", "PST8PDT")) 
      return true;
    return false;
  }
  /**
   * Cleared by toBytes when the UTF-8 encoding is unavailable. It is later handed to the writer
   * together with the encoding name, so the writer is told whether the pre-encoded arrays are
   * usable.
   */
  private static boolean encodedBytesOk = true;
  /**
   * Encoding used both for pre-encoding the static blocks and for initialising the response
   * writer, so the two always agree.
   */
  private static final String originalEncoding = "UTF-8".intern();

  /**
   * Returns null instead of throwing on an encoding failure and records the failure in
   * encodedBytesOk. Because the block arrays below are static initializers, the flag is settled
   * before the first request is served.
   */
  private static byte[] toBytes(String block) {
    try {
      return block.getBytes(originalEncoding);
    } catch (UnsupportedEncodingException u) {
      encodedBytesOk = false;
    }
    return null;
  }

  /**
   * Each static fragment is kept both as a String and as its UTF-8 bytes, and ByteWriter.write
   * receives the pair. The short newline blocks (block0, block1) are reused many times in the
   * output.
   */
  private static final String block0 = "\n\n";
  private static final byte[] block0Bytes = 
  toBytes("\n\n");

  private static final String block1 = "\n";
  private static final byte[] block1Bytes = 
  toBytes("\n");

  private static final String block2 = "\n\n\n";
  private static final byte[] block2Bytes = 
  toBytes("\n\n\n");

  private static final String block3 = "\n    <!-- Header details -->\n    ";
  private static final byte[] block3Bytes = 
  toBytes("\n    <!-- Header details -->\n    ");

  private static final String block4 = "\n\n    <!-- Search fields -->\n    ";
  private static final byte[] block4Bytes = 
  toBytes("\n\n    <!-- Search fields -->\n    ");

  private static final String block5 = "\n\n    ";
  private static final byte[] block5Bytes = 
  toBytes("\n\n    ");

  private static final String block6 = "\n        <!--  table of XsltTransformations  -->\n            ";
  private static final byte[] block6Bytes = 
  toBytes("\n        <!--  table of XsltTransformations  -->\n            ");

  private static final String block7 = "\n\n                ";
  private static final byte[] block7Bytes = 
  toBytes("\n\n                ");

  private static final String block8 = "\n\n            ";
  private static final byte[] block8Bytes = 
  toBytes("\n\n            ");

  private static final String block9 = "\n    ";
  private static final byte[] block9Bytes = 
  toBytes("\n    ");

  private static final String block10 = "\n        ";
  private static final byte[] block10Bytes = 
  toBytes("\n        ");

  /**
   * block11, block12 and block13 wrap a script call: block11 opens it, block12 separates the four
   * single-quoted arguments printed between writes, and block13 closes the call and the script
   * element.
   */
  private static final String block11 = "\n    <script type=\"text/javascript\">\n        updateHeaderCheckBoxAndButtonState('";
  private static final byte[] block11Bytes = 
  toBytes("\n    <script type=\"text/javascript\">\n        updateHeaderCheckBoxAndButtonState('");

  /**
   * Written three times, giving the sequence 'searchform', '<rewritten resourcename>',
   * 'headerCheckBoxName', '<rewritten delete>' inside the call.
   */
  private static final String block12 = "', '";
  private static final byte[] block12Bytes = 
  toBytes("', '");

  private static final String block13 = "');\n    </script>\n";
  private static final byte[] block13Bytes = 
  toBytes("');\n    </script>\n");

  /**
   * Function mapper singleton fetched once at class load and shared by all requests to this class.
   */
  static private JspFunctionMapper fnMap = JspFunctionMapper.getInstance();

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    ServletConfig config = getServletConfig();
    config.getServletContext();
 JspTag activeTag = null;
    Object page = this;
    PageContext pageContext;
    HttpSession session = null;
  // Arguments: error page for exceptions passed to handlePageException, session required, an
  // 8192-byte buffer and auto-flush on.
  pageContext = JspFactory.getDefaultFactory().getPageContext(
  this, request, response, "/jsp/main/ErrorPage.jsp", true, 8192, true);
     // Set before anything is written so the header still reaches the client once the buffer
     // flushes.
     response.setHeader( "Content-Type", "text/html; charset=UTF-8" );
    JspWriter out = pageContext.getOut();
    // All static output goes through the ByteWriter view of the same writer, so out and byteWriter
    // must be reassigned together whenever a body is pushed or popped.
    ByteWriter byteWriter = (ByteWriter) out;
    byteWriter.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
     
    // Root writer remembered so the catch block can pop every pushed body back down to it.
    Object topOut = out;
  
    // Creates a session if none exists. The return-location helpers and the filter lookup below
    // read and write session attributes.
    session = request.getSession(true);
 

    try {


    // Whitespace-only fragments from the page source are emitted before the page body starts.
    byteWriter.write( block0Bytes, block0);


    byteWriter.write( block1Bytes, block1);


    byteWriter.write( block1Bytes, block1);


    byteWriter.write( block1Bytes, block1);


    byteWriter.write( block1Bytes, block1);


    byteWriter.write( block0Bytes, block0);


    byteWriter.write( block1Bytes, block1);


    byteWriter.write( block1Bytes, block1);


    byteWriter.write( block1Bytes, block1);


    byteWriter.write( block0Bytes, block0);



// Cleaning up the BackToolTip
ReturnLocation.clear(session);

// Updating the return location
final Text backToolTip = Constants.TEXT_BACK_TO_SUMMARY_XSLTS_PAGE;
// Runs after the clear so the summary tooltip is the only return-location state left for this
// page.
ReturnLocation.setBackToolTip(session, backToolTip);

// Setting stuff for Searching //
final Filter filter = (Filter) session.getAttribute("OBJECT_SEARCH_FILTER");
// With no filter stored in the session, both search values are null and the search fields are
// built from nulls.
final String searchName = filter != null ? filter.getName() : null;
final String searchPath = filter != null ? filter.getPath() : null;
List<SearchFilter> searchFields = new LinkedList<SearchFilter>();
// Name filter first, then path; the list is handed unchanged to the search-filters tag, which
// receives them in this order.
searchFields.add(Utils.getNameSearchFilter(searchName, pageContext));
searchFields.add(Utils.getPathSearchFilter(searchPath, pageContext));

////// Fetching data to populate the table //////
List<ResourceMetadata> mds = new ArrayList<ResourceMetadata>();
// mds starts as an empty list only so the variable is assigned. The call replaces it, and it may
// receive a null filter when none is stored.
try {
	// If the lookup throws, the failure is passed on to the error page instead of showing an
	// empty table.
	mds = XsltHelper.getXsltMetadata(request, filter, Collections.emptyList());
} catch (Exception e)  {
	throw new ServletException(e);
}

// One return URL carrying refreshSort=true is shared by the name, path and options delegates, so
// links from those columns come back to this view with that flag.
final String returnUrl = ActionUrl.getURL(pageContext,Actions.ACTION_VIEW_ALL,"refreshSort","true");

// Set all the delegates
final String tableId = "xslts";
// The same command decides three things: the checkbox delegate's behaviour, the delete button's
// tooltip, and whether the button is disabled.
final CommandId deleteCommandId = Actions.ACTION_MANAGE_RESOURCE;
// Every delegate is given the row count taken from mds at this point. The table later receives the
// same list object, so the counts match only while that list is not changed in between.
final SimpleTableColumn.Delegate chkDlg = new CommonDelegatesUtil.ResSummaryCheckboxDelegate(mds.size(), tableId, deleteCommandId);
final SimpleTableColumn.Delegate xsltTransNameDlg = new CommonDelegatesUtil.ResourcesNameSummaryDelegate(mds.size(), Constants.TEXT_SUMMARY_NAMES_HEADER, returnUrl);
final SimpleTableColumn.Delegate pathDlg = new CommonDelegatesUtil.ProjectOrFolderPathDelegate(mds.size(), returnUrl);
final SimpleTableColumn.Delegate actionsDlg = new XsltUIHelper.ResSummaryDelegateActions(mds.size());
final SimpleTableColumn.Delegate optionsDlg = new CommonDelegatesUtil.DeleteResourceDelegate(mds.size(), returnUrl);

// The form name is used for the form tag, the table tag and the first script argument, so all
// three must stay the same.
final String formName = "searchform";

// Title for Delete button
final String deleteTitle;
// When the delete command is enabled, the tooltip is the XSLT delete text; otherwise it is the
// generic disabled-delete help from the project constants. The same check is repeated for the
// button's disabled flag.
if(deleteCommandId.isCommandEnabled(request)) {
	deleteTitle = Constants.TEXT_XSLTS_DELETE.get(request);
}
else {
	deleteTitle = com.bea.alsb.console.projects.Constants.TEXT_HELP_DELETE_DISABLED.get(request);
}

// Rows per page for the table
final int maxrows = Utils.getRowsPerPageForTable(request, tableId);

// put body of JSP in this block
{

    byteWriter.write( block2Bytes, block2);

 // Each tag below follows one pattern: create it, inject dependencies, set the page context,
 // parent and attributes, then mark it as activeTag so the error path knows where to start
 // releasing.
 PageStart pageStartTag = null;
   int result0 = 0;
  if (pageStartTag == null) {
    pageStartTag = new PageStart();
    DependencyInjectionHelper.inject(pageContext,pageStartTag);
  }
  pageStartTag.setPageContext(pageContext);
  pageStartTag.setParent(null);
  pageStartTag.setBrowserTitle(Constants.TEXT_SUMMARY_TITLE);
  pageStartTag.setJspId( "Resources_ViewAllXslts");
activeTag = pageStartTag;

 result0 = pageStartTag.doStartTag();
// SKIP_PAGE releases this tag and its parents and returns at once, so the page-end tag and the
// trailing output are not written.
if (pageStartTag.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
activeTag = null; releaseTags(pageContext, pageStartTag);
return;
}
else { activeTag = pageStartTag.getParent(); }
// On a normal end the tag is pre-destroyed and released, and activeTag has already moved back to
// its parent.
DependencyInjectionHelper.preDestroy(pageContext,pageStartTag);
pageStartTag.release();


    byteWriter.write( block0Bytes, block0);

 SummaryTableFormTag summaryTableFormTag = null;
   int result1 = 0;
  if (summaryTableFormTag == null) {
    summaryTableFormTag = new SummaryTableFormTag();
    DependencyInjectionHelper.inject(pageContext,summaryTableFormTag);
  }
  summaryTableFormTag.setPageContext(pageContext);
  summaryTableFormTag.setParent(null);
  // The form posts back to the view-all action and puts initial focus on the rewritten name of the
  // name search input.
  summaryTableFormTag.setAction(Actions.ACTION_VIEW_ALL);
  summaryTableFormTag.setName(formName);
  summaryTableFormTag.setInitialFocus(Utils.rewriteName(pageContext,"srname"));
  summaryTableFormTag.setSummaryTitle(Constants.TEXT_SUMMARY_TITLE);
activeTag = summaryTableFormTag;

 result1 = summaryTableFormTag.doStartTag();
 // The body runs unless the tag returns SKIP_BODY. For EVAL_BODY_BUFFERED a body writer is pushed,
 // and out and byteWriter both switch to it so that nested output is captured for the tag.
 if (result1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
  try {
    if (result1 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
      out = pageContext.pushBody(); byteWriter = (ByteWriter) out;
      summaryTableFormTag.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
      summaryTableFormTag.doInitBody();
    }
    // The body repeats while doAfterBody returns EVAL_BODY_AGAIN. With any other result it runs
    // exactly once.
    do {

    byteWriter.write( block3Bytes, block3);

 TaskPageHeader taskPageHeaderTag = null;
   int result2 = 0;
  if (taskPageHeaderTag == null) {
    taskPageHeaderTag = new TaskPageHeader();
    DependencyInjectionHelper.inject(pageContext,taskPageHeaderTag);
  }
  taskPageHeaderTag.setPageContext(pageContext);
  // The header's parent is the form tag, so a lookup of enclosing tags from the header finds the
  // form.
  taskPageHeaderTag.setParent(summaryTableFormTag);
  taskPageHeaderTag.setIcon(Icon.ICON_RESOURCES_XSLT);
  taskPageHeaderTag.setTitle(Constants.TEXT_SUMMARY_TITLE);
  taskPageHeaderTag.setIconTitle(Constants.TEXT_XSLT_LABEL);
  taskPageHeaderTag.setDescription(Constants.TEXT_SUMMARY_DESC);
activeTag = taskPageHeaderTag;

 result2 = taskPageHeaderTag.doStartTag();
if (taskPageHeaderTag.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
activeTag = null; releaseTags(pageContext, taskPageHeaderTag);
return;
}
else { activeTag = taskPageHeaderTag.getParent(); }
DependencyInjectionHelper.preDestroy(pageContext,taskPageHeaderTag);
taskPageHeaderTag.release();


    byteWriter.write( block4Bytes, block4);

 ResourceSearchFilters resourceSearchFiltersTag = null;
   int result3 = 0;
  if (resourceSearchFiltersTag == null) {
    resourceSearchFiltersTag = new ResourceSearchFilters();
    DependencyInjectionHelper.inject(pageContext,resourceSearchFiltersTag);
  }
  resourceSearchFiltersTag.setPageContext(pageContext);
  resourceSearchFiltersTag.setParent(summaryTableFormTag);
  // Passes the name and path filters built above, which carry the current filter values or nulls.
  resourceSearchFiltersTag.setSearchFields(searchFields);
activeTag = resourceSearchFiltersTag;

 result3 = resourceSearchFiltersTag.doStartTag();
if (resourceSearchFiltersTag.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
activeTag = null; releaseTags(pageContext, resourceSearchFiltersTag);
return;
}
else { activeTag = resourceSearchFiltersTag.getParent(); }
DependencyInjectionHelper.preDestroy(pageContext,resourceSearchFiltersTag);
resourceSearchFiltersTag.release();


    byteWriter.write( block5Bytes, block5);

 Element rowCellTag = null;
   int result4 = 0;
  if (rowCellTag == null) {
    rowCellTag = new Element();
    DependencyInjectionHelper.inject(pageContext,rowCellTag);
  }
  rowCellTag.setPageContext(pageContext);
  rowCellTag.setParent(summaryTableFormTag);
  // The type is a literal passed through the runtime converter, which leaves a String value as a
  // String.
  rowCellTag.setType((java.lang.String) JspRuntimeUtils.convertType("newrowcell",java.lang.String.class, "type"));
activeTag = rowCellTag;

 result4 = rowCellTag.doStartTag();
 if (result4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
  try {
    if (result4 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
      out = pageContext.pushBody(); byteWriter = (ByteWriter) out;
      rowCellTag.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
      rowCellTag.doInitBody();
    }
    do {

    byteWriter.write( block6Bytes, block6);

 SimpleTableTag simpleTableTag = null;
   int result5 = 0;
  if (simpleTableTag == null) {
    simpleTableTag = new SimpleTableTag();
    DependencyInjectionHelper.inject(pageContext,simpleTableTag);
  }
  simpleTableTag.setPageContext(pageContext);
  simpleTableTag.setParent(rowCellTag);
  simpleTableTag.setId(tableId);
  // The fetched metadata becomes the table's rows. When it is empty, the no-data XSLT text is
  // shown instead.
  simpleTableTag.setCollection(mds);
  simpleTableTag.setNullOrEmptyString(Text.NO_DATA_XSLT.get(request));
  // Sorting and paging link to their own action rather than to the form's view-all action.
  simpleTableTag.setSortLink(Actions.ACTION_VIEW_ALL_PG_OR_SORT);
  simpleTableTag.setPreferences(Boolean.valueOf(StringUtils.valueOf("true")));
  simpleTableTag.setFormName(formName);
  // The row limit comes from the per-table preference read earlier.
  simpleTableTag.setMaxRows(maxrows);
activeTag = simpleTableTag;

 result5 = simpleTableTag.doStartTag();
 if (result5 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
  try {
    if (result5 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
      out = pageContext.pushBody(); byteWriter = (ByteWriter) out;
      simpleTableTag.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
      simpleTableTag.doInitBody();
    }
    do {

    byteWriter.write( block7Bytes, block7);

 SimpleColumnTag checkboxColumnTag = null;
   int result6 = 0;
  if (checkboxColumnTag == null) {
    checkboxColumnTag = new SimpleColumnTag();
    DependencyInjectionHelper.inject(pageContext,checkboxColumnTag);
  }
  checkboxColumnTag.setPageContext(pageContext);
  checkboxColumnTag.setParent(simpleTableTag);
  // Checkbox column, 1% wide. With name 45%, path 50%, actions 2% and options 2%, the widths add
  // up to 100%.
  checkboxColumnTag.setAttribute((java.lang.String) JspRuntimeUtils.convertType("checkboxColumn",java.lang.String.class, "attribute"));
  checkboxColumnTag.setWidth((java.lang.String) JspRuntimeUtils.convertType("1%",java.lang.String.class, "width"));
  checkboxColumnTag.setDelegate(chkDlg);
  checkboxColumnTag.setPreference(Utils.ColumnPreference.SHOW_ONLY.toString());
  checkboxColumnTag.setAlign((java.lang.String) JspRuntimeUtils.convertType("center",java.lang.String.class, "align"));
activeTag = checkboxColumnTag;

 result6 = checkboxColumnTag.doStartTag();
if (checkboxColumnTag.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
activeTag = null; releaseTags(pageContext, checkboxColumnTag);
return;
}
else { activeTag = checkboxColumnTag.getParent(); }
DependencyInjectionHelper.preDestroy(pageContext,checkboxColumnTag);
checkboxColumnTag.release();


    byteWriter.write( block7Bytes, block7);

 SimpleColumnTag nameColumnTag = null;
   int result7 = 0;
  if (nameColumnTag == null) {
    nameColumnTag = new SimpleColumnTag();
    DependencyInjectionHelper.inject(pageContext,nameColumnTag);
  }
  nameColumnTag.setPageContext(pageContext);
  nameColumnTag.setParent(simpleTableTag);
  nameColumnTag.setAttribute((java.lang.String) JspRuntimeUtils.convertType("nameColumn",java.lang.String.class, "attribute"));
  nameColumnTag.setDelegate(xsltTransNameDlg);
  nameColumnTag.setWidth((java.lang.String) JspRuntimeUtils.convertType("45%",java.lang.String.class, "width"));
  // The name column is required, so it cannot be hidden through preferences, and it sorts
  // ascending.
  nameColumnTag.setPreference(Utils.ColumnPreference.REQUIRED.toString());
  nameColumnTag.setSorting((java.lang.String) JspRuntimeUtils.convertType("asc",java.lang.String.class, "sorting"));
activeTag = nameColumnTag;

 result7 = nameColumnTag.doStartTag();
if (nameColumnTag.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
activeTag = null; releaseTags(pageContext, nameColumnTag);
return;
}
else { activeTag = nameColumnTag.getParent(); }
DependencyInjectionHelper.preDestroy(pageContext,nameColumnTag);
nameColumnTag.release();


    byteWriter.write( block7Bytes, block7);

 SimpleColumnTag pathColumnTag = null;
   int result8 = 0;
  if (pathColumnTag == null) {
    pathColumnTag = new SimpleColumnTag();
    DependencyInjectionHelper.inject(pageContext,pathColumnTag);
  }
  pathColumnTag.setPageContext(pageContext);
  pathColumnTag.setParent(simpleTableTag);
  pathColumnTag.setAttribute((java.lang.String) JspRuntimeUtils.convertType("pathColumn",java.lang.String.class, "attribute"));
  pathColumnTag.setWidth((java.lang.String) JspRuntimeUtils.convertType("50%",java.lang.String.class, "width"));
  pathColumnTag.setDelegate(pathDlg);
  // The path column is shown by default and also sorts ascending.
  pathColumnTag.setPreference(Utils.ColumnPreference.SHOW.toString());
  pathColumnTag.setSorting((java.lang.String) JspRuntimeUtils.convertType("asc",java.lang.String.class, "sorting"));
activeTag = pathColumnTag;

 result8 = pathColumnTag.doStartTag();
if (pathColumnTag.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
activeTag = null; releaseTags(pageContext, pathColumnTag);
return;
}
else { activeTag = pathColumnTag.getParent(); }
DependencyInjectionHelper.preDestroy(pageContext,pathColumnTag);
pathColumnTag.release();


    byteWriter.write( block7Bytes, block7);

 SimpleColumnTag actionsColumnTag = null;
   int result9 = 0;
  if (actionsColumnTag == null) {
    actionsColumnTag = new SimpleColumnTag();
    DependencyInjectionHelper.inject(pageContext,actionsColumnTag);
  }
  actionsColumnTag.setPageContext(pageContext);
  actionsColumnTag.setParent(simpleTableTag);
  actionsColumnTag.setAttribute((java.lang.String) JspRuntimeUtils.convertType("actionsColumn",java.lang.String.class, "attribute"));
  actionsColumnTag.setWidth((java.lang.String) JspRuntimeUtils.convertType("2%",java.lang.String.class, "width"));
  actionsColumnTag.setDelegate(actionsDlg);
  // The actions column is centred, 2% wide, and rendered by the XSLT-specific actions delegate.
  actionsColumnTag.setPreference(Utils.ColumnPreference.SHOW.toString());
  actionsColumnTag.setAlign((java.lang.String) JspRuntimeUtils.convertType("center",java.lang.String.class, "align"));
activeTag = actionsColumnTag;

 result9 = actionsColumnTag.doStartTag();
if (actionsColumnTag.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
activeTag = null; releaseTags(pageContext, actionsColumnTag);
return;
}
else { activeTag = actionsColumnTag.getParent(); }
DependencyInjectionHelper.preDestroy(pageContext,actionsColumnTag);
actionsColumnTag.release();


    byteWriter.write( block7Bytes, block7);

 SimpleColumnTag optionsColumnTag = null;
   int result10 = 0;
  if (optionsColumnTag == null) {
    optionsColumnTag = new SimpleColumnTag();
    DependencyInjectionHelper.inject(pageContext,optionsColumnTag);
  }
  optionsColumnTag.setPageContext(pageContext);
  optionsColumnTag.setParent(simpleTableTag);
  optionsColumnTag.setAttribute((java.lang.String) JspRuntimeUtils.convertType("optionsColumn",java.lang.String.class, "attribute"));
  // The options column uses the delete-resource delegate, which receives the shared return URL.
  optionsColumnTag.setDelegate(optionsDlg);
  optionsColumnTag.setWidth((java.lang.String) JspRuntimeUtils.convertType("2%",java.lang.String.class, "width"));
  optionsColumnTag.setPreference(Utils.ColumnPreference.SHOW.toString());
  optionsColumnTag.setAlign((java.lang.String) JspRuntimeUtils.convertType("center",java.lang.String.class, "align"));
activeTag = optionsColumnTag;

 result10 = optionsColumnTag.doStartTag();
if (optionsColumnTag.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
activeTag = null; releaseTags(pageContext, optionsColumnTag);
return;
}
else { activeTag = optionsColumnTag.getParent(); }
DependencyInjectionHelper.preDestroy(pageContext,optionsColumnTag);
optionsColumnTag.release();


    byteWriter.write( block8Bytes, block8);
    } while (simpleTableTag.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
  } finally {
    // Runs even when the body throws, so a buffered body is always popped and out and byteWriter
    // point back to the enclosing writer.
    if (result5 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) { out = pageContext.popBody(); byteWriter = (ByteWriter) out; }
  }
 }
// The table's end tag runs after its body writer is popped, so the table sees the whole buffered
// body.
if (simpleTableTag.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
activeTag = null; releaseTags(pageContext, simpleTableTag);
return;
}
else { activeTag = simpleTableTag.getParent(); }
DependencyInjectionHelper.preDestroy(pageContext,simpleTableTag);
simpleTableTag.release();


    byteWriter.write( block5Bytes, block5);
    } while (rowCellTag.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
  } finally {
    if (result4 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) { out = pageContext.popBody(); byteWriter = (ByteWriter) out; }
  }
 }
if (rowCellTag.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
activeTag = null; releaseTags(pageContext, rowCellTag);
return;
}
else { activeTag = rowCellTag.getParent(); }
DependencyInjectionHelper.preDestroy(pageContext,rowCellTag);
rowCellTag.release();


    byteWriter.write( block9Bytes, block9);

 Element buttonCellTag = null;
   int result11 = 0;
  if (buttonCellTag == null) {
    buttonCellTag = new Element();
    DependencyInjectionHelper.inject(pageContext,buttonCellTag);
  }
  buttonCellTag.setPageContext(pageContext);
  buttonCellTag.setParent(summaryTableFormTag);
  buttonCellTag.setType((java.lang.String) JspRuntimeUtils.convertType("newrowcell",java.lang.String.class, "type"));
  // The button row is given a fixed height of 32 and a style class that drops the top border.
  buttonCellTag.setHeight((java.lang.String) JspRuntimeUtils.convertType("32",java.lang.String.class, "height"));
  buttonCellTag.setClass((java.lang.String) JspRuntimeUtils.convertType("buttons_no_top_border",java.lang.String.class, "class"));
activeTag = buttonCellTag;

 result11 = buttonCellTag.doStartTag();
 if (result11 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
  try {
    if (result11 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
      out = pageContext.pushBody(); byteWriter = (ByteWriter) out;
      buttonCellTag.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
      buttonCellTag.doInitBody();
    }
    do {

    byteWriter.write( block10Bytes, block10);

 ActionButton actionButtonTag = null;
   int result12 = 0;
  if (actionButtonTag == null) {
    actionButtonTag = new ActionButton();
    DependencyInjectionHelper.inject(pageContext,actionButtonTag);
  }
  actionButtonTag.setPageContext(pageContext);
  actionButtonTag.setParent(buttonCellTag);
  actionButtonTag.setButtonOnly(Boolean.valueOf(StringUtils.valueOf("true")));
  // The button is disabled exactly when the delete command is not enabled for this request,
  // matching the tooltip chosen earlier.
  actionButtonTag.setDisabled(!deleteCommandId.isCommandEnabled(request));
  actionButtonTag.setLabel(Text.DELETE);
  actionButtonTag.setName("delete");
  // The delete action URL comes from the shared resource helper rather than this page's action
  // constants.
  actionButtonTag.setAction(ResourceHelper.getDeleteResourcesUrl(pageContext));
  actionButtonTag.setTitle(deleteTitle);
activeTag = actionButtonTag;

 result12 = actionButtonTag.doStartTag();
if (actionButtonTag.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
activeTag = null; releaseTags(pageContext, actionButtonTag);
return;
}
else { activeTag = actionButtonTag.getParent(); }
DependencyInjectionHelper.preDestroy(pageContext,actionButtonTag);
actionButtonTag.release();


    byteWriter.write( block9Bytes, block9);
    } while (buttonCellTag.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
  } finally {
    if (result11 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) { out = pageContext.popBody(); byteWriter = (ByteWriter) out; }
  }
 }
if (buttonCellTag.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
activeTag = null; releaseTags(pageContext, buttonCellTag);
return;
}
else { activeTag = buttonCellTag.getParent(); }
DependencyInjectionHelper.preDestroy(pageContext,buttonCellTag);
buttonCellTag.release();


    byteWriter.write( block11Bytes, block11);
    // out and byteWriter are the same writer at this point, so printed values and byte blocks stay
    // in order.
    out.print( String.valueOf(formName));

    byteWriter.write( block12Bytes, block12);
    // The rewritten names are used so the script refers to the same field names the tags rendered.
    out.print( String.valueOf(Utils.rewriteName(pageContext, "resourcename")));

    byteWriter.write( block12Bytes, block12);
    out.print( String.valueOf("headerCheckBoxName"));

    byteWriter.write( block12Bytes, block12);
    out.print( String.valueOf(Utils.rewriteName(pageContext, "delete")));

    byteWriter.write( block13Bytes, block13);
    } while (summaryTableFormTag.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
  } finally {
    if (result1 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) { out = pageContext.popBody(); byteWriter = (ByteWriter) out; }
  }
 }
// The form's end tag comes after the script, so the script is part of the form's body output.
if (summaryTableFormTag.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
activeTag = null; releaseTags(pageContext, summaryTableFormTag);
return;
}
else { activeTag = summaryTableFormTag.getParent(); }
DependencyInjectionHelper.preDestroy(pageContext,summaryTableFormTag);
summaryTableFormTag.release();


    byteWriter.write( block0Bytes, block0);

} // put body of JSP in this block

    // A true result means the page-end tag asked to skip the page, so the trailing newline is not
    // written.
    if (writePageEnd(request, response, pageContext, activeTag, null)) 
      return;
    byteWriter.write( block1Bytes, block1);
}
catch (Throwable t) { 
// SkipPageException ends the request quietly. Any other throwable pops every pushed body down to
// the root writer, releases the active tag chain and is handed to the page context, which forwards
// it to the error page.
if (!(t instanceof SkipPageException)){
      if (out != null && out != topOut)
        do { out = pageContext.popBody(); byteWriter = (ByteWriter) out; } while (out != null && out != topOut) ;
      releaseTags(pageContext,activeTag);
      pageContext.handlePageException(t);
}
} 
}
  /**
   * Renders the page-end tag using the writer currently held by the page context, which is the
   * root writer once all bodies have been popped. It returns true when the tag ends with
   * SKIP_PAGE, after releasing the tag, and false after a normal release.
   */
  private boolean writePageEnd(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag currentTag, JspTag parent) throws Throwable {
 JspTag activeTag = currentTag; JspWriter out = pageContext.getOut(); ByteWriter byteWriter = (ByteWriter) out;


 PageEnd pageEndTag = null;
   int result13 = 0;
  if (pageEndTag == null) {
    pageEndTag = new PageEnd();
    DependencyInjectionHelper.inject(pageContext,pageEndTag);
  }
  pageEndTag.setPageContext(pageContext);
  // A null parent makes this a top-level tag, matching the page-start tag.
  pageEndTag.setParent(null);
activeTag = pageEndTag;

 result13 = pageEndTag.doStartTag();
if (pageEndTag.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
activeTag = null; releaseTags(pageContext, pageEndTag);
return true;
}
else { activeTag = pageEndTag.getParent(); }
DependencyInjectionHelper.preDestroy(pageContext,pageEndTag);
pageEndTag.release();

// False tells the caller to continue writing after the page end.
return false;
  }
}
