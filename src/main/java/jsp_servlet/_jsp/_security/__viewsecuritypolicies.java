/*
 * Renders the security policy summary page: it clears the session's return location, reads the
 * name and path search filter from the session, and fetches policy metadata. It then builds the
 * row delegates, all sized to the number of results. It drives a fixed nesting of custom tags:
 * page start, then a summary form holding a header, search fields, a five-column table and a
 * delete button row, then page end. Pre-encoded text blocks are written between the tags. Each tag
 * goes through inject, setPageContext, setParent, its attribute setters, doStartTag, doEndTag and
 * release, while __activeTag tracks the innermost open tag so the error path can release it and
 * its parents.
 */
package jsp_servlet._jsp._security;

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
import com.bea.alsb.console.security.Actions;
import com.bea.alsb.console.security.Constants;
import com.bea.alsb.console.security.SecurityHelper;
import com.bea.alsb.console.security.SecurityText;
import com.bea.alsb.console.security.SecurityUIHelper;
import com.bea.alsb.console.support.SearchFilter;
import com.bea.alsb.console.taglibs.core.ResourceSearchFilters;
import com.bea.wli.config.project.ResourceMetadata;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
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
 * Compiled form of /jsp/security/ViewSecurityPolicies.jsp.
 */
public final class __viewsecuritypolicies extends JspBase implements StaleIndicator {

  // releases the given tag and all of its parents
  private final static void _releaseTags(PageContext pageContext, JspTag t)
  {
    // Walks from the given tag up to the root, so the error path and SKIP_PAGE exits free every
    // open ancestor. A null tag makes this a no-op. Classic Tag instances are preDestroyed and
    // released, and a failing release is ignored so the walk still reaches the remaining parents.
    // SimpleTag instances are only preDestroyed.
    while (t != null) {
      DependencyInjectionHelper.preDestroy(pageContext, t);
      if (t instanceof Tag) {
        Tag tmp = (Tag)t;
        // The parent is read into t before release() runs, so the walk continues from the link as
        // it stood before the tag was released.
        t = ((Tag)t).getParent();
        try { tmp.release(); }
        catch (Exception e) {}
      }
      else {
        t = ((SimpleTag) t).getParent();
      }
    }
  }


  /**
   * The cast requires the servlet context to implement StaleChecker; any other context fails here
   * with a ClassCastException.
   */
  public boolean _isStale() {
    boolean _stale = _staticIsStale((StaleChecker)getServletConfig().getServletContext());
    return _stale;
  }

  public static boolean _staticIsStale (StaleChecker sci) {
    // The checker compares the page resource against the fixed path, timestamp, version and zone
    // given here. A true result reports the page as stale; otherwise false is returned.
    if (sci.isResourceStale("/jsp/security/ViewSecurityPolicies.jsp", 1354205244000L, "10.3.6.0", "PST8PDT"))
        return true;

    return false;
  }


    /**
     * Static fields initialise in textual order, so this flag is set to true before the block
     * fields below call _getBytes. A failed encoding can then flip it to false without being reset
     * afterwards. The flag is handed to the writer at 181.
     */
    private static boolean _WL_ENCODED_BYTES_OK = true;
    
    /**
     * The same encoding is used to pre-encode the blocks and is declared to the writer at 181, and
     * it matches the charset in the Content-Type header set at 178.
     */
    private static final String _WL_ORIGINAL_ENCODING = "UTF-8".intern();

  /**
   * Returns null and clears _WL_ENCODED_BYTES_OK if the encoding is unsupported. Every Java
   * platform is required to support UTF-8, so each block normally gets its bytes.
   */
  private static byte[] _getBytes(String block) {
    try {
      return block.getBytes(_WL_ORIGINAL_ENCODING);
    }
    catch (UnsupportedEncodingException ex) {
      _WL_ENCODED_BYTES_OK = false;
      return null;
    }
  }

  /**
   * Each text block is kept both as a String and as bytes encoded once at class load.
   * ByteWriter.write receives both forms, so requests do not re-encode static text.
   */
  private final static String _wl_block0 ="\n\n";
  private final static byte[] _wl_block0Bytes = _getBytes(_wl_block0);


  private final static String _wl_block1 ="\n";
  private final static byte[] _wl_block1Bytes = _getBytes(_wl_block1);


  private final static String  _wl_block2 ="\n    <!-- Header details -->\n    ";
  private final static byte[] _wl_block2Bytes = _getBytes(_wl_block2);


  private final static String  _wl_block3 ="\n    <!-- Search fields -->\n    ";
  private final static byte[] _wl_block3Bytes = _getBytes(_wl_block3);


  private final static String  _wl_block4 ="\n\n        ";
  private final static byte[] _wl_block4Bytes = _getBytes(_wl_block4);


  private final static String  _wl_block5 ="\n            ";
  private final static byte[] _wl_block5Bytes = _getBytes(_wl_block5);


  private final static String  _wl_block6 ="\n\n                ";
  private final static byte[] _wl_block6Bytes = _getBytes(_wl_block6);


  private final static String  _wl_block7 ="\n\n            ";
  private final static byte[] _wl_block7Bytes = _getBytes(_wl_block7);


  private final static String  _wl_block8 ="\n\n    ";
  private final static byte[] _wl_block8Bytes = _getBytes(_wl_block8);


  private final static String  _wl_block9 ="\n    ";
  private final static byte[] _wl_block9Bytes = _getBytes(_wl_block9);


  private final static String  _wl_block10 ="\n        ";
  private final static byte[] _wl_block10Bytes = _getBytes(_wl_block10);


  /**
   * Blocks 11, 12 and 13 frame a JavaScript call whose four quoted arguments are printed at 650 to
   * 656. Block 12 supplies each "', '" separator between two arguments.
   */
  private final static String  _wl_block11 ="\n    <script type=\"text/javascript\">\n        updateHeaderCheckBoxAndButtonState('";
  private final static byte[] _wl_block11Bytes = _getBytes(_wl_block11);


  private final static String  _wl_block12 ="', '";
  private final static byte[] _wl_block12Bytes = _getBytes(_wl_block12);


  private final static String  _wl_block13 ="');\n    </script>\n";
  private final static byte[] _wl_block13Bytes = _getBytes(_wl_block13);

  private static JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance();

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    ServletConfig config = getServletConfig();
    config.getServletContext();
    JspTag __activeTag = null;
    Object page = this;
    // The arguments are the error page URL, that a session is needed, an 8192-byte buffer and
    // autoflush on. Exceptions passed to handlePageException at 682 are routed to ErrorPage.jsp.
    PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, "/jsp/main/ErrorPage.jsp", true,8192, true);
    response.setHeader("Content-Type", "text/html; charset=UTF-8");
    JspWriter out = pageContext.getOut();
    // The cast assumes the container's writer is a ByteWriter. setInitCharacterEncoding tells it
    // which encoding produced the block bytes and whether all of them encoded.
    ByteWriter _byteWriter = (ByteWriter)out;
    _byteWriter.setInitCharacterEncoding(_WL_ORIGINAL_ENCODING, _WL_ENCODED_BYTES_OK);
    // This is the page-level writer, kept so the catch block can pop any bodies pushed by buffered
    // tags until output is back at this writer.
    JspWriter _originalOut = out;
    // Passing true creates a session when none exists, because the return location, back tooltip
    // and search filter below all live in it.
    HttpSession session = request.getSession(true);

    try {
_byteWriter.write(_wl_block0Bytes, _wl_block0);
_byteWriter.write(_wl_block1Bytes, _wl_block1);
_byteWriter.write(_wl_block1Bytes, _wl_block1);
_byteWriter.write(_wl_block1Bytes, _wl_block1);
_byteWriter.write(_wl_block1Bytes, _wl_block1);
_byteWriter.write(_wl_block0Bytes, _wl_block0);
_byteWriter.write(_wl_block1Bytes, _wl_block1);
_byteWriter.write(_wl_block1Bytes, _wl_block1);
_byteWriter.write(_wl_block1Bytes, _wl_block1);
_byteWriter.write(_wl_block0Bytes, _wl_block0);

// clear the return location from the web session
    ReturnLocation.clear(session);
    
    // set backToolTip for this page
    Text backToolTip = Constants.TEXT_BACK_TO_SUMMARY_WS_POLICIES_PAGE;
    // Called after ReturnLocation.clear, so this tooltip is not affected by that reset.
    ReturnLocation.setBackToolTip(session, backToolTip);

/****************** Search Filter Fields *******************/
    Filter filter = (Filter) session.getAttribute("OBJECT_SEARCH_FILTER");
    // With no filter in the session, both values are null. The search fields are then built with
    // null values, and the null filter is also passed to getPolicyMetadata at 219.
    String searchName = (filter != null) ? filter.getName() : null;
    String searchPath = (filter != null) ? filter.getPath() : null;
    
    // List order is the order handed to the ResourceSearchFilters tag at 354: name field first,
    // then path.
    List<SearchFilter> searchFileds = new LinkedList<SearchFilter>();
    searchFileds.add(Utils.getNameSearchFilter(searchName, pageContext));
    searchFileds.add(Utils.getPathSearchFilter(searchPath, pageContext));
    
    Collection<String> attrsToReturn = new ArrayList<String>();
    // policyId is the single extra attribute requested with each metadata entry.
    attrsToReturn.add("policyId");
    
    // mds starts as an empty list, so if getPolicyMetadata throws, the page still renders: every
    // delegate is sized 0 and the table shows the NO_DATA_WS_POLICY text set at 405.
    List<ResourceMetadata> mds = new ArrayList<ResourceMetadata>();
    try 
    { 
        mds = SecurityHelper.getPolicyMetadata(request, filter, attrsToReturn);
    } 
    catch (Exception e) 
    {
    }
    
    // The view-all action URL with refreshSort=true is shared by the name, path and options
    // delegates.
    String returnUrl =  ActionUrl.getURL(pageContext,
                        Actions.ACTION_VIEW_ALL, 
                        "refreshSort", 
                        "true"); 
    
    // ------------- Start of command and delegate initialization ----------
    
    // constants
    String tableId = "wspolicies";
    // This one command drives three things: the checkbox delegate, the delete button tooltip
    // chosen at 256, and the button's disabled state at 623.
    CommandId deleteCommandId = Actions.ACTION_MANAGE_SECURITY_POLICY;
    
   
    
    // initialize the check box delegate
    SimpleTableColumn.Delegate chkDlg = new CommonDelegatesUtil.ResSummaryCheckboxDelegate(mds.size(), tableId, deleteCommandId);
    
    // ------------- End of command and delegate initialization ------------
    
    // delegates
    SimpleTableColumn.Delegate nameDlg = new CommonDelegatesUtil.ResourcesNameSummaryDelegate(mds.size(), 
                                            SecurityText.VIEW_WS_POLICY_NAME, 
                                            returnUrl);
    // Every delegate gets mds.size(), the same count as the collection handed to the table at 404.
    // They must therefore be built after mds holds its final value.
    SimpleTableColumn.Delegate policyIdDlg = new SecurityUIHelper.WsPolicySummaryPolicyIdDelegate(mds.size());
    SimpleTableColumn.Delegate pathDlg = new CommonDelegatesUtil.ProjectOrFolderPathDelegate(mds.size(), returnUrl);
    
    SimpleTableColumn.Delegate optionsDlg = new CommonDelegatesUtil.DeleteResourceDelegate(
                                                        mds.size(), 
                                                        returnUrl);
    // The same form name goes to the form tag at 300, the table at 408 and the script argument at
    // 650, so all three refer to one form.
    String formName = "searchform";
    
    // Title and help text for delete command
    Text tmp  = (deleteCommandId.isCommandEnabled(request))?
                    SecurityText.TEXT_POLICY_DELETE:
                    com.bea.alsb.console.projects.Constants.TEXT_HELP_DELETE_DISABLED;
    // The policy-delete text is resolved when the delete command is enabled, and the
    // disabled-delete help text otherwise; the result becomes the button title at 627.
    String deleteTitle = tmp.get(request);
    
    // The row count is looked up by tableId, so it follows the same "wspolicies" id given to the
    // table at 403.
    int maxrows = Utils.getRowsPerPageForTable(request, tableId);

_byteWriter.write(_wl_block0Bytes, _wl_block0);

// tag declaration

      PageStart __tag0 = null;

      int __result__tag0 = 0;
      // A fresh tag instance is made for each request, and dependency injection runs before any
      // setter.
      if (__tag0 ==null) { __tag0 = new PageStart(); DependencyInjectionHelper.inject(pageContext,__tag0); }
      
      

// The page context and parent are set before the attribute setters. A null parent marks PageStart
// as a top-level tag.
__tag0.setPageContext(pageContext);
__tag0.setParent(null);
 __tag0.setBrowserTitle(SecurityText.VIEW_POLICIES_TITLE);
 __tag0.setJspId("Resources_ViewAllSecurityPolicies");
      
      
      __activeTag = __tag0;
      __result__tag0 = __tag0.doStartTag();
      // PageStart's body is never evaluated, because its doStartTag result is not checked. If
      // doEndTag returns SKIP_PAGE, the rest of the page is abandoned: the active tag is cleared
      // and the tag and its parents are released before returning.
      if (__tag0.doEndTag()==Tag.SKIP_PAGE)  { __activeTag = null;_releaseTags(pageContext,__tag0); return; }
      __activeTag = __tag0.getParent();
      // On normal completion, __activeTag moves back to the parent (null here) and the tag is
      // released, so the catch block never releases it twice.
      DependencyInjectionHelper.preDestroy(pageContext, __tag0);__tag0.release();

_byteWriter.write(_wl_block0Bytes, _wl_block0);

// tag declaration

      SummaryTableFormTag __tag1 = null;

      int __result__tag1 = 0;
      if (__tag1 ==null) { __tag1 = new SummaryTableFormTag(); DependencyInjectionHelper.inject(pageContext,__tag1); }
      
      

__tag1.setPageContext(pageContext);
__tag1.setParent(null);
 __tag1.setAction(Actions.ACTION_VIEW_ALL);
 __tag1.setName(formName);
 // The focused field name goes through Utils.rewriteName, the same rewriting applied to the names
 // printed at 652 and 656.
 __tag1.setInitialFocus(Utils.rewriteName(pageContext, "srname"));
 __tag1.setSummaryTitle(SecurityText.VIEW_POLICIES_TITLE);
      
      
      __activeTag = __tag1;
      __result__tag1 = __tag1.doStartTag();
      // The body runs unless doStartTag returns SKIP_BODY. With EVAL_BODY_BUFFERED, output goes to
      // a pushed BodyContent, and _byteWriter is re-pointed so every nested write lands in the
      // form's buffer.
      if (__result__tag1!=Tag.SKIP_BODY) {
        try {
if (__result__tag1==javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
          out = pageContext.pushBody();
          _byteWriter = ((ByteWriter)out);
          __tag1.setBodyContent((BodyContent)out);
          __tag1.doInitBody();
        }
        // The body is emitted at least once and repeats while doAfterBody returns EVAL_BODY_AGAIN.
        do {
_byteWriter.write(_wl_block2Bytes, _wl_block2);

// tag declaration

      TaskPageHeader __tag2 = null;

      int __result__tag2 = 0;
      if (__tag2 ==null) { __tag2 = new TaskPageHeader(); DependencyInjectionHelper.inject(pageContext,__tag2); }
      
      

__tag2.setPageContext(pageContext);
__tag2.setParent(__tag1);
 __tag2.setIcon(Icon.ICON_SECURITY);
 __tag2.setTitle(SecurityText.VIEW_POLICIES_TITLE);
 __tag2.setIconTitle(SecurityText.WS_POLICY_LABEL);
 __tag2.setDescription(SecurityText.VIEW_POLICIES_DESC);
      
      
      __activeTag = __tag2;
      __result__tag2 = __tag2.doStartTag();
      if (__tag2.doEndTag()==Tag.SKIP_PAGE)  { __activeTag = null;_releaseTags(pageContext,__tag2); return; }
      __activeTag = __tag2.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, __tag2);__tag2.release();

_byteWriter.write(_wl_block3Bytes, _wl_block3);

// tag declaration

      ResourceSearchFilters __tag3 = null;

      int __result__tag3 = 0;
      if (__tag3 ==null) { __tag3 = new ResourceSearchFilters(); DependencyInjectionHelper.inject(pageContext,__tag3); }
      
      

__tag3.setPageContext(pageContext);
// The search filters tag is nested in the form and receives the name and path fields built at 209
// to 211.
__tag3.setParent(__tag1);
 __tag3.setSearchFields(searchFileds);
      
      
      __activeTag = __tag3;
      __result__tag3 = __tag3.doStartTag();
      if (__tag3.doEndTag()==Tag.SKIP_PAGE)  { __activeTag = null;_releaseTags(pageContext,__tag3); return; }
      __activeTag = __tag3.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, __tag3);__tag3.release();

_byteWriter.write(_wl_block4Bytes, _wl_block4);

// tag declaration

      Element __tag4 = null;

      int __result__tag4 = 0;
      if (__tag4 ==null) { __tag4 = new Element(); DependencyInjectionHelper.inject(pageContext,__tag4); }
      
      

__tag4.setPageContext(pageContext);
__tag4.setParent(__tag1);
 // convertType here turns a literal String into a String, so the attribute is the plain text
 // newrowcell.
 __tag4.setType(((String)JspRuntimeUtils.convertType("newrowcell" , String.class, "type")));
      
      
      __activeTag = __tag4;
      __result__tag4 = __tag4.doStartTag();
      if (__result__tag4!=Tag.SKIP_BODY) {
        try {
if (__result__tag4==javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
          out = pageContext.pushBody();
          _byteWriter = ((ByteWriter)out);
          __tag4.setBodyContent((BodyContent)out);
          __tag4.doInitBody();
        }
        do {
_byteWriter.write(_wl_block5Bytes, _wl_block5);

// tag declaration

      SimpleTableTag __tag5 = null;

      int __result__tag5 = 0;
      if (__tag5 ==null) { __tag5 = new SimpleTableTag(); DependencyInjectionHelper.inject(pageContext,__tag5); }
      
      

__tag5.setPageContext(pageContext);
__tag5.setParent(__tag4);
 // The table id must stay equal to tableId, which keys the row count at 261 and the checkbox
 // delegate.
 __tag5.setId(tableId);
 __tag5.setCollection(mds);
 __tag5.setNullOrEmptyString(Text.NO_DATA_WS_POLICY.get(request));
 __tag5.setSortLink(Actions.ACTION_VIEW_ALL_PG_OR_SORT);
 // Preferences are switched on, and sorting or paging links go to ACTION_VIEW_ALL_PG_OR_SORT.
 __tag5.setPreferences(Boolean.valueOf(StringUtils.valueOf("true")));
 __tag5.setFormName(formName);
 __tag5.setMaxRows(maxrows);
      
      
      __activeTag = __tag5;
      __result__tag5 = __tag5.doStartTag();
      if (__result__tag5!=Tag.SKIP_BODY) {
        try {
if (__result__tag5==javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
          out = pageContext.pushBody();
          _byteWriter = ((ByteWriter)out);
          __tag5.setBodyContent((BodyContent)out);
          __tag5.doInitBody();
        }
        do {
_byteWriter.write(_wl_block6Bytes, _wl_block6);

// tag declaration

      SimpleColumnTag __tag6 = null;

      int __result__tag6 = 0;
      if (__tag6 ==null) { __tag6 = new SimpleColumnTag(); DependencyInjectionHelper.inject(pageContext,__tag6); }
      
      

__tag6.setPageContext(pageContext);
__tag6.setParent(__tag5);
 // Column widths add up to the full table: 1% checkbox + 35% name + 37% path + 25% policy ID + 2%
 // options = 100%. The checkbox column is SHOW_ONLY, name is REQUIRED, and the other three are
 // SHOW.
 __tag6.setAttribute(((String)JspRuntimeUtils.convertType("checkboxColumn" , String.class, "attribute")));
 __tag6.setWidth(((String)JspRuntimeUtils.convertType("1%" , String.class, "width")));
 __tag6.setDelegate(chkDlg);
 __tag6.setPreference(Utils.ColumnPreference.SHOW_ONLY.toString());
 __tag6.setAlign(((String)JspRuntimeUtils.convertType("center" , String.class, "align")));
      
      
      __activeTag = __tag6;
      __result__tag6 = __tag6.doStartTag();
      if (__tag6.doEndTag()==Tag.SKIP_PAGE)  { __activeTag = null;_releaseTags(pageContext,__tag6); return; }
      __activeTag = __tag6.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, __tag6);__tag6.release();

_byteWriter.write(_wl_block6Bytes, _wl_block6);

// tag declaration

      SimpleColumnTag __tag7 = null;

      int __result__tag7 = 0;
      if (__tag7 ==null) { __tag7 = new SimpleColumnTag(); DependencyInjectionHelper.inject(pageContext,__tag7); }
      
      

__tag7.setPageContext(pageContext);
__tag7.setParent(__tag5);
 __tag7.setAttribute(((String)JspRuntimeUtils.convertType("nameColumn" , String.class, "attribute")));
 __tag7.setDelegate(nameDlg);
 __tag7.setWidth(((String)JspRuntimeUtils.convertType("35%" , String.class, "width")));
 __tag7.setPreference(Utils.ColumnPreference.REQUIRED.toString());
 // Name, path and policy ID columns carry ascending sorting. The checkbox and options columns set
 // no sorting.
 __tag7.setSorting(((String)JspRuntimeUtils.convertType("asc" , String.class, "sorting")));
      
      
      __activeTag = __tag7;
      __result__tag7 = __tag7.doStartTag();
      if (__tag7.doEndTag()==Tag.SKIP_PAGE)  { __activeTag = null;_releaseTags(pageContext,__tag7); return; }
      __activeTag = __tag7.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, __tag7);__tag7.release();

_byteWriter.write(_wl_block6Bytes, _wl_block6);

// tag declaration

      SimpleColumnTag __tag8 = null;

      int __result__tag8 = 0;
      if (__tag8 ==null) { __tag8 = new SimpleColumnTag(); DependencyInjectionHelper.inject(pageContext,__tag8); }
      
      

__tag8.setPageContext(pageContext);
__tag8.setParent(__tag5);
 __tag8.setAttribute(((String)JspRuntimeUtils.convertType("pathColumn" , String.class, "attribute")));
 __tag8.setWidth(((String)JspRuntimeUtils.convertType("37%" , String.class, "width")));
 __tag8.setDelegate(pathDlg);
 __tag8.setPreference(Utils.ColumnPreference.SHOW.toString());
 __tag8.setSorting(((String)JspRuntimeUtils.convertType("asc" , String.class, "sorting")));
      
      
      __activeTag = __tag8;
      __result__tag8 = __tag8.doStartTag();
      if (__tag8.doEndTag()==Tag.SKIP_PAGE)  { __activeTag = null;_releaseTags(pageContext,__tag8); return; }
      __activeTag = __tag8.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, __tag8);__tag8.release();

_byteWriter.write(_wl_block6Bytes, _wl_block6);

// tag declaration

      SimpleColumnTag __tag9 = null;

      int __result__tag9 = 0;
      if (__tag9 ==null) { __tag9 = new SimpleColumnTag(); DependencyInjectionHelper.inject(pageContext,__tag9); }
      
      

__tag9.setPageContext(pageContext);
__tag9.setParent(__tag5);
 __tag9.setAttribute(((String)JspRuntimeUtils.convertType("policyIdColumn" , String.class, "attribute")));
 __tag9.setWidth(((String)JspRuntimeUtils.convertType("25%" , String.class, "width")));
 __tag9.setDelegate(policyIdDlg);
 __tag9.setPreference(Utils.ColumnPreference.SHOW.toString());
 __tag9.setSorting(((String)JspRuntimeUtils.convertType("asc" , String.class, "sorting")));
      
      
      __activeTag = __tag9;
      __result__tag9 = __tag9.doStartTag();
      if (__tag9.doEndTag()==Tag.SKIP_PAGE)  { __activeTag = null;_releaseTags(pageContext,__tag9); return; }
      __activeTag = __tag9.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, __tag9);__tag9.release();

_byteWriter.write(_wl_block6Bytes, _wl_block6);

// tag declaration

      SimpleColumnTag __tag10 = null;

      int __result__tag10 = 0;
      if (__tag10 ==null) { __tag10 = new SimpleColumnTag(); DependencyInjectionHelper.inject(pageContext,__tag10); }
      
      

__tag10.setPageContext(pageContext);
__tag10.setParent(__tag5);
 __tag10.setAttribute(((String)JspRuntimeUtils.convertType("optionsColumn" , String.class, "attribute")));
 __tag10.setDelegate(optionsDlg);
 __tag10.setWidth(((String)JspRuntimeUtils.convertType("2%" , String.class, "width")));
 __tag10.setPreference(Utils.ColumnPreference.SHOW.toString());
 __tag10.setAlign(((String)JspRuntimeUtils.convertType("center" , String.class, "align")));
      
      
      __activeTag = __tag10;
      __result__tag10 = __tag10.doStartTag();
      if (__tag10.doEndTag()==Tag.SKIP_PAGE)  { __activeTag = null;_releaseTags(pageContext,__tag10); return; }
      __activeTag = __tag10.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, __tag10);__tag10.release();

_byteWriter.write(_wl_block7Bytes, _wl_block7);
        } while (__tag5.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
        } finally {
// The finally block pops the table's buffered body even when the body throws, restoring
// _byteWriter to the enclosing output before doEndTag or the catch block runs.
if (__result__tag5==javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
          out = pageContext.popBody();
          _byteWriter = ((ByteWriter)out);
        }
}
      }
      // The table's doEndTag runs after its body loop has finished; a SKIP_PAGE result abandons
      // the page as at 282.
      if (__tag5.doEndTag()==Tag.SKIP_PAGE)  { __activeTag = null;_releaseTags(pageContext,__tag5); return; }
      __activeTag = __tag5.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, __tag5);__tag5.release();

_byteWriter.write(_wl_block8Bytes, _wl_block8);

        } while (__tag4.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
        } finally {
// This pops the buffered body of the first row cell, returning output to the form's writer before
// the button row starts.
if (__result__tag4==javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
          out = pageContext.popBody();
          _byteWriter = ((ByteWriter)out);
        }
}
      }
      if (__tag4.doEndTag()==Tag.SKIP_PAGE)  { __activeTag = null;_releaseTags(pageContext,__tag4); return; }
      __activeTag = __tag4.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, __tag4);__tag4.release();

_byteWriter.write(_wl_block9Bytes, _wl_block9);

// tag declaration

      Element __tag11 = null;

      int __result__tag11 = 0;
      if (__tag11 ==null) { __tag11 = new Element(); DependencyInjectionHelper.inject(pageContext,__tag11); }
      
      

__tag11.setPageContext(pageContext);
__tag11.setParent(__tag1);
 __tag11.setType(((String)JspRuntimeUtils.convertType("newrowcell" , String.class, "type")));
 // The button row is a second new row cell in the form, 32 high, with its own CSS class.
 __tag11.setHeight(((String)JspRuntimeUtils.convertType("32" , String.class, "height")));
 __tag11.setClass(((String)JspRuntimeUtils.convertType("buttons_no_top_border" , String.class, "class")));
      
      
      __activeTag = __tag11;
      __result__tag11 = __tag11.doStartTag();
      if (__result__tag11!=Tag.SKIP_BODY) {
        try {
if (__result__tag11==javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
          out = pageContext.pushBody();
          _byteWriter = ((ByteWriter)out);
          __tag11.setBodyContent((BodyContent)out);
          __tag11.doInitBody();
        }
        do {
_byteWriter.write(_wl_block10Bytes, _wl_block10);

// tag declaration

      ActionButton __tag12 = null;

      int __result__tag12 = 0;
      if (__tag12 ==null) { __tag12 = new ActionButton(); DependencyInjectionHelper.inject(pageContext,__tag12); }
      
      

__tag12.setPageContext(pageContext);
__tag12.setParent(__tag11);
 __tag12.setButtonOnly(Boolean.valueOf(StringUtils.valueOf("true")));
 // The button is disabled whenever the delete command is not enabled for this request, and the
 // title from 259 then carries the disabled help text.
 __tag12.setDisabled(!deleteCommandId.isCommandEnabled(request));
 __tag12.setLabel(Text.DELETE);
 __tag12.setName("delete");
 // The button submits to the delete-resources URL from ResourceHelper rather than to the form's
 // own view-all action.
 __tag12.setAction(ResourceHelper.getDeleteResourcesUrl(pageContext));
 __tag12.setTitle(deleteTitle);
      
      
      __activeTag = __tag12;
      __result__tag12 = __tag12.doStartTag();
      if (__tag12.doEndTag()==Tag.SKIP_PAGE)  { __activeTag = null;_releaseTags(pageContext,__tag12); return; }
      __activeTag = __tag12.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, __tag12);__tag12.release();

_byteWriter.write(_wl_block9Bytes, _wl_block9);
        } while (__tag11.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
        } finally {
if (__result__tag11==javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
          out = pageContext.popBody();
          _byteWriter = ((ByteWriter)out);
        }
}
      }
      if (__tag11.doEndTag()==Tag.SKIP_PAGE)  { __activeTag = null;_releaseTags(pageContext,__tag11); return; }
      __activeTag = __tag11.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, __tag11);__tag11.release();

// The script is written inside the form body, before the form's doEndTag. For example, the call
// becomes updateHeaderCheckBoxAndButtonState('searchform', R1, 'headerCheckBoxName', R2), where R1
// and R2 are the rewritten "resourcename" and "delete" names, each quoted.
_byteWriter.write(_wl_block11Bytes, _wl_block11);
    // String.valueOf prints "null" for a null argument, and the text is written unescaped between
    // the quotes.
    out.print( String.valueOf(formName) );
_byteWriter.write(_wl_block12Bytes, _wl_block12);
    out.print( String.valueOf(Utils.rewriteName(pageContext, "resourcename")) );
_byteWriter.write(_wl_block12Bytes, _wl_block12);
    out.print( String.valueOf("headerCheckBoxName") );
_byteWriter.write(_wl_block12Bytes, _wl_block12);
    out.print( String.valueOf(Utils.rewriteName(pageContext, "delete")) );
_byteWriter.write(_wl_block13Bytes, _wl_block13);

        } while (__tag1.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
        } finally {
if (__result__tag1==javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
          out = pageContext.popBody();
          _byteWriter = ((ByteWriter)out);
        }
}
      }
      // The form's doEndTag runs only after its body, including the script, has been written to
      // its buffer.
      if (__tag1.doEndTag()==Tag.SKIP_PAGE)  { __activeTag = null;_releaseTags(pageContext,__tag1); return; }
      __activeTag = __tag1.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, __tag1);__tag1.release();

_byteWriter.write(_wl_block0Bytes, _wl_block0);

// A true result means PageEnd asked to skip the page, so the final newline block is not written.
if (renderPageEnd(request, response, pageContext, __activeTag, null)) return;
_byteWriter.write(_wl_block1Bytes, _wl_block1);

    } catch( Throwable _ex) {
      // SkipPageException ends the request quietly, without error-page handling.
      if (_ex instanceof SkipPageException)
        return;

      while (out!=null && out!=_originalOut) out = pageContext.popBody();
      // Releases the innermost open tag and its parents. __activeTag is null when no tag was open,
      // making this a no-op.
      _releaseTags(pageContext,__activeTag);
      // Hands the failure to the page context, which forwards it to the error page configured at
      // 177.
      pageContext.handlePageException(_ex);
    }
  }

  /**
   * Renders the top-level PageEnd tag and returns true when its doEndTag asks to skip the rest of
   * the page. The writer is read from pageContext, which by now is the page-level writer because
   * every buffered body has been popped.
   */
  private boolean renderPageEnd(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, JspTag parent) throws Throwable {
JspTag __activeTag = activeTag;
    JspWriter out = pageContext.getOut();
    ByteWriter _byteWriter = (ByteWriter)out;

// tag declaration

      PageEnd __tag13 = null;

      int __result__tag13 = 0;
      if (__tag13 ==null) { __tag13 = new PageEnd(); DependencyInjectionHelper.inject(pageContext,__tag13); }
      
      

__tag13.setPageContext(pageContext);
__tag13.setParent(null);
      
      
      __activeTag = __tag13;
      __result__tag13 = __tag13.doStartTag();
      // Before returning true, PageEnd and any parents are released, mirroring the SKIP_PAGE
      // handling in _jspService.
      if (__tag13.doEndTag()==Tag.SKIP_PAGE)   { __activeTag = null;_releaseTags(pageContext,__tag13); return true; }
      __activeTag = __tag13.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, __tag13); __tag13.release();

    // False tells the caller to keep writing the remaining output.
    return false;
  }

}
