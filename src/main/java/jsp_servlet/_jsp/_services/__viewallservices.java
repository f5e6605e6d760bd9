/*
 * Renders the console summary page that lists either proxy services or business services, picking
 * the kind for each request from the isproxy parameter or request attribute. _jspService reads any
 * search filter remembered in the session and builds a service query narrowed by name and path. It
 * fetches the matching metadata and then writes fixed UTF-8 text blocks interleaved with custom
 * tags. The tags, in order, are a page start, a summary form, and a page end. The form holds a
 * header, search fields, a paged and sortable five-column table, a Delete button, a hidden isproxy
 * field and a script call. Every tag goes through the same steps: inject, set page context and
 * parent, start, end, preDestroy and release. _activeTag tracks the innermost live tag so
 * _releaseTags can unwind the chain when the page is skipped or fails.
 */
package jsp_servlet._jsp._services;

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
import com.bea.alsb.console.resources.Constants;
import com.bea.alsb.console.resources.ResourceHelper;
import com.bea.alsb.console.services.ServiceActions;
import com.bea.alsb.console.services.ServiceHelper;
import com.bea.alsb.console.services.ServiceText;
import com.bea.alsb.console.services.UIHelper;
import com.bea.alsb.console.support.SearchFilter;
import com.bea.alsb.console.taglibs.core.ResourceSearchFilters;
import com.bea.wli.config.project.ResourceMetadata;
import com.bea.wli.config.resource.ResourceQuery;
import com.bea.wli.sb.management.query.BusinessServiceQuery;
import com.bea.wli.sb.management.query.ProxyServiceQuery;
import com.bea.wli.sb.management.query.ServiceQuery;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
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
import javax.servlet.jsp.tagext.BodyTag;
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
 * Holds only static state: the text blocks, their UTF-8 bytes and the encoding flag. All
 * per-request values live in locals of _jspService, so concurrent requests share nothing mutable
 * apart from that flag.
 */
public final class __viewallservices extends JspBase implements StaleIndicator {

  /**
   * Walks from the given tag up through its parents, calling preDestroy on each and release on
   * classic Tag instances; simple tags get preDestroy only. An exception from release is swallowed
   * so the rest of the chain is still cleaned up. With a null start tag it does nothing. Any tag
   * that is not a Tag is cast to SimpleTag to reach its parent.
   */
  private static void _releaseTags(final PageContext pageContext, final JspTag _activeTag) {
    JspTag t = _activeTag;
    while(t != null) {
      DependencyInjectionHelper.preDestroy(pageContext, t);
      if (t instanceof Tag) {
        final Tag tmp = (Tag)t;
        // The parent is read before release() is called, so the walk does not depend on what
        // release() leaves in the tag's fields.
        t = ((Tag)t).getParent();
        try {
          tmp.release();
        } catch (Exception e) {}
      } else {
        t = ((SimpleTag)t).getParent();
      }
    }
  }
  /**
   * Lets the container ask whether this page must be rebuilt; it casts the servlet context to
   * StaleChecker and delegates to the static check.
   */
  public boolean _isStale() {
    final boolean _stale = _staticIsStale((StaleChecker) getServletConfig().getServletContext());
    return _stale;
  }
  public static boolean _staticIsStale(final StaleChecker sci) {
    // Asks the checker whether the page resource differs from the stored timestamp, version string
    // and time-zone id; any staleness returns true, otherwise false.
    if (sci.isResourceStale("/jsp/services/ViewAllServices.jsp", 1354205244000L, "10.3.6.0", "PST8PDT")) return true;
    
    return false;
  }
  /**
   * Starts true and is cleared by _getBytes if the encoding is unsupported; it is then passed to
   * the writer at 164 so the writer knows whether the byte arrays can be used. It is declared
   * before the block fields so its initializer runs first; declared after them, it would reset a
   * false value back to true.
   */
  private static boolean _WL_ENCODED_BYTES_OK = true;
  /**
   * Must be initialized before the block fields below call _getBytes, since static initializers
   * run in textual order and a null encoding name would fail the conversion.
   */
  private static final String _WL_ORIGINAL_ENCODING = "UTF-8".intern();

  /**
   * Converts a text block to UTF-8 bytes once at class load; on UnsupportedEncodingException it
   * returns null and records the failure in the shared flag instead of throwing.
   */
  private static byte[] _getBytes(final String block) {
    try {
      return block.getBytes(_WL_ORIGINAL_ENCODING);
    } catch (UnsupportedEncodingException u) {
      _WL_ENCODED_BYTES_OK = false;
      return null;
    }
  }
  
  /**
   * Each text block is kept both as a String and as its encoded bytes; ByteWriter.write receives
   * both and can write the bytes directly or fall back to the string.
   */
  private static final String _wl_block0 ="\n\n";
  private static final byte[] _wl_block0Bytes = _getBytes(_wl_block0);
  
  private static final String _wl_block1 ="\n";
  private static final byte[] _wl_block1Bytes = _getBytes(_wl_block1);
  
  /**
   * Blocks 2 and 3 wrap returnUrl, which is printed between them at 297, so refreshWindow fires an
   * event with the page URL as a single-quoted script string.
   */
  private static final String _wl_block2 ="\n<script type=\"text/javascript\">\n    function refreshWindow(type){\n        FireUrlHrefEvent('";
  private static final byte[] _wl_block2Bytes = _getBytes(_wl_block2);
  
  private static final String _wl_block3 ="')\n    }\n</script>\n\n";
  private static final byte[] _wl_block3Bytes = _getBytes(_wl_block3);
  
  private static final String _wl_block4 ="\n    <!-- Header details -->\n    ";
  private static final byte[] _wl_block4Bytes = _getBytes(_wl_block4);
  
  private static final String _wl_block5 ="\n\n    <!-- Search fields -->\n    ";
  private static final byte[] _wl_block5Bytes = _getBytes(_wl_block5);
  
  private static final String _wl_block6 ="\n\n     <!--  table of services  -->\n    ";
  private static final byte[] _wl_block6Bytes = _getBytes(_wl_block6);
  
  private static final String _wl_block7 ="\n        ";
  private static final byte[] _wl_block7Bytes = _getBytes(_wl_block7);
  
  private static final String _wl_block8 ="\n\n            ";
  private static final byte[] _wl_block8Bytes = _getBytes(_wl_block8);
  
  private static final String _wl_block9 ="\n\n        ";
  private static final byte[] _wl_block9Bytes = _getBytes(_wl_block9);
  
  private static final String _wl_block10 ="\n        <script type=\"text/\">\n            \n        </script>\n    ";
  private static final byte[] _wl_block10Bytes = _getBytes(_wl_block10);
  
  private static final String _wl_block11 ="\n    ";
  private static final byte[] _wl_block11Bytes = _getBytes(_wl_block11);
  
  /**
   * Blocks 12, 13 and 14 open the call, separate its arguments with quote-comma-quote, and close
   * it; four arguments are printed between them at 700 to 709.
   */
  private static final String _wl_block12 ="\n\n    <script type=\"text/javascript\">\n        updateHeaderCheckBoxAndButtonState('";
  private static final byte[] _wl_block12Bytes = _getBytes(_wl_block12);
  
  private static final String _wl_block13 ="', '";
  private static final byte[] _wl_block13Bytes = _getBytes(_wl_block13);
  
  private static final String _wl_block14 ="');\n    </script>\n\n";
  private static final byte[] _wl_block14Bytes = _getBytes(_wl_block14);
  
  private static JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance();
  
  /**
   * Handles one GET or POST for the page. Processing and rendering happen in one pass: the query
   * runs before any tag, so a lookup failure reaches the error page before the form starts. After
   * that, the tags are written in document order, and any SKIP_PAGE from a doEndTag returns at
   * once.
   */
  public void _jspService(final HttpServletRequest request, final HttpServletResponse response)
    throws ServletException, IOException {
    final ServletConfig config = getServletConfig();
    config.getServletContext();
    JspTag _activeTag = null;
    Object page = this;
    //initialize pagecontext
    final PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, "/jsp/main/ErrorPage.jsp", true, 8192, true);
    // Declares UTF-8 explicitly so the browser decodes the prebuilt UTF-8 byte blocks correctly.
    response.setHeader("Content-Type", "text/html; charset=UTF-8");
    JspWriter out = pageContext.getOut();
    // The writer must be the container's ByteWriter, since byte blocks are written through it; it
    // is re-cast each time a body is pushed or popped.
    ByteWriter _bw = (ByteWriter) out;
    // Tells the writer which encoding the prebuilt bytes use and whether they were built
    // successfully.
    _bw.setInitCharacterEncoding(_WL_ORIGINAL_ENCODING, _WL_ENCODED_BYTES_OK);
    // Keeps the outermost writer so the error path can pop every body that nested tags pushed and
    // get back to it.
    final JspWriter o = out;
    // Creates a session if none exists, because the return location is written to the session and
    // the search filter is read from it.
    final HttpSession session = request.getSession(true);
    try {
      _bw.write(_wl_block0Bytes, _wl_block0);

      _bw.write(_wl_block1Bytes, _wl_block1);

      _bw.write(_wl_block1Bytes, _wl_block1);

      _bw.write(_wl_block1Bytes, _wl_block1);

      _bw.write(_wl_block1Bytes, _wl_block1);

      _bw.write(_wl_block0Bytes, _wl_block0);

      _bw.write(_wl_block1Bytes, _wl_block1);

      _bw.write(_wl_block1Bytes, _wl_block1);

      _bw.write(_wl_block1Bytes, _wl_block1);

      _bw.write(_wl_block0Bytes, _wl_block0);

      // The same form name is given to the form tag, to the table tag and as the first script
      // argument at 700, so all three refer to one form.
      final String formName = "searchform";
    
      // the request parameter wins over the request attribute; neither set means business services
      final String paramIsProxy = request.getParameter("isproxy");
      // Example: ?isproxy=true gives true; with no parameter and an attribute of "TRUE",
      // parseBoolean ignores case and gives true; with neither, parseBoolean(null) gives false, so
      // business services are shown. The attribute is cast to String, so a non-String attribute
      // throws.
      boolean isproxy = false;
      if (paramIsProxy ==  null) {
        final Object requestAttribute = request.getAttribute("isproxy");
        isproxy = Boolean.parseBoolean(((String) requestAttribute));
      }
      else {
        isproxy = Boolean.parseBoolean(paramIsProxy);
      }
    
      // The table id keys the rows-per-page preference on the next line, the table tag and the
      // checkbox delegate, so proxy and business tables keep separate settings.
      final String tableId = isproxy ? "proxies" : "bus_svcs";
    
      //Table Row Count
      final int maxrows = Utils.getRowsPerPageForTable(request,tableId);
    
      // clear return location
      ReturnLocation.clear( session );
      // The return location is cleared first and only then given a new back tooltip, so the
      // tooltip always belongs to the list currently shown.
      Text backToolTip =  isproxy ? Constants.TEXT_BACK_TO_SUMMARY_PROXY_SVCS_PAGE : Constants.TEXT_BACK_TO_SUMMARY_BUS_SVCS_PAGE;
      ReturnLocation.setBackToolTip( session,backToolTip);
    
      // examine session to see if there is a filter setting to remember
      final Filter filter = (Filter)session.getAttribute("OBJECT_SEARCH_FILTER");
      // With no remembered filter both values are null; the search fields are still built, just
      // without preset values.
      final String searchName = (filter != null) ? filter.getName() : null;
      final String searchPath = (filter != null) ? filter.getPath() : null;
    
      // Set up search fields
      final List<SearchFilter> searchFileds = new LinkedList<SearchFilter>();
    
      // The order of this list is the order in which the search tag receives the fields: name
      // first, then path.
      searchFileds.add(Utils.getNameSearchFilter(searchName,pageContext));
      searchFileds.add(Utils.getPathSearchFilter(searchPath,pageContext));
    
    
      // This empty list is replaced by the lookup result; if the lookup throws, the list is never
      // used.
      List<ResourceMetadata> mds=new ArrayList<ResourceMetadata>();
    
      // Both query kinds are cast to ServiceQuery below, so each must be a ServiceQuery or the
      // cast throws.
      final ResourceQuery query  = isproxy ? new ProxyServiceQuery() :  new BusinessServiceQuery();
      // Each result is asked to carry the wsdlbased and transporttyped attributes, whichever
      // service kind is queried.
      final String[] attrsToReturn = isproxy ? new String [] {"wsdlbased", "transporttyped" } :new String [] {"wsdlbased", "transporttyped" };
    
      // An empty name is treated like a missing one: neither "" nor null narrows the query.
      if (searchName != null && searchName.length() != 0) {
        ((ServiceQuery) query).setLocalName(searchName);
      }
    
      // The same rule applies to the path: an empty or null path leaves the query unrestricted by
      // location.
      if (searchPath != null && searchPath.length() != 0) {
        ((ServiceQuery)query).setPath(searchPath);
      }
      ((ServiceQuery) query).setAttrsToReturn( (attrsToReturn==null) ? null:Arrays.asList(attrsToReturn));
    
      // If the lookup throws, the error is passed on to the page's error handling rather than
      // shown as an empty table.
      try {
        // The returned list feeds both the table rows and the row count given to every column
        // delegate.
        mds=ServiceHelper.getServiceMetadata((ServiceQuery) query,request);
      }
      catch (Exception e) {
        throw e;
      }
    
      // The plain action is the form's submit target and part of returnUrl; the paging or sort
      // action drives the table's sort links.
      final CommandId viewSvcsAction = isproxy ? ServiceActions.VIEW_PROXY_SERVICES : ServiceActions.VIEW_BUSINESS_SERVICES;
      final CommandId viewSvcsPgSortAction = isproxy ? ServiceActions.VIEW_PROXY_SERVICES_PG_OR_SORT : ServiceActions.VIEW_BUSINESS_SERVICES_PG_OR_SORT;
    
      // The URL picks the page label and portlet for the current kind, points at the view action
      // and adds refreshSort=true. It is used by the refresh script, the path delegate and the
      // delete-options delegate.
      final String returnUrl = ActionUrl.getPageURL(pageContext, isproxy ?"ServConf_Proxy_ViewProxy" : "ServConf_Service_ViewBusinessService", isproxy ?"ProxyServicesPortlet" :"ExternalServicesPortlet",viewSvcsAction.getActionPathWithPrefix(),"refreshSort","true");
    
      final CommandId deleteCommandId = ServiceActions.DELETE_SERVICES;
    
      // Zero matches give 0 here; the delegates get 0, and the table falls back to the no-data
      // text set at 412.
      final int rowCount = mds.size();
    
      final SimpleTableColumn.Delegate chkBoxDlg = new CommonDelegatesUtil.ResSummaryCheckboxDelegate(rowCount,tableId,deleteCommandId);
      final SimpleTableColumn.Delegate nameDlg = new UIHelper.SvcSummaryDelegateName(rowCount);
      // mds.size() is the same value as rowCount, so all five delegates are sized alike.
      final SimpleTableColumn.Delegate pathDlg =  new CommonDelegatesUtil.ProjectOrFolderPathDelegate(mds.size(),returnUrl);
      final SimpleTableColumn.Delegate actionsDlg = new UIHelper.SvcSummaryDelegateActions(rowCount);
      final SimpleTableColumn.Delegate optionsDlg = new  CommonDelegatesUtil.DeleteResourceDelegate(rowCount,returnUrl);
    
      final ServiceText title = isproxy ? ServiceText.PROXIES_SUMMARY_TITLE : ServiceText.SERVICES_SUMMARY_TITLE;
      final ServiceText desc = isproxy ? ServiceText.PROXIES_SUMMARY_DESC : ServiceText.SERVICES_SUMMARY_DESC;
      final ServiceText iconTitle = isproxy ? ServiceText.PROXY_SERVICE : ServiceText.BUSINESS_SERVICE;
      final ServiceText delTilte = isproxy ? ServiceText.PROXY_SERVICES_DELETE : ServiceText.BUS_SERVICES_DELETE;
    
      final Icon icon = isproxy ? Icon.ICON_PROXY_SERVICE : Icon.ICON_BUSINESS_SERVICE;
      // When the delete command is disabled for this request, the tooltip explains why instead of
      // describing the delete; get(request) resolves the chosen text for this request.
      final String deleteTitle = (ServiceActions.DELETE_SERVICES.isCommandEnabled(request) ? delTilte : com.bea.alsb.console.projects.Constants.TEXT_HELP_DELETE_DISABLED).get(request);
    
      // The page id passed to PageStart differs per kind, so the two lists are identified as
      // separate pages.
      final String jspId = isproxy ? "Services_ViewAllProxyServices" : "Services_ViewAllExternalServices";
    
      _bw.write(_wl_block1Bytes, _wl_block1);

      // PageStart opens the page with the browser title and page id; it has no body, so only its
      // doEndTag result matters.
      PageStart __tag0 = null;
      int __result__tag0 = 0;
      if(__tag0 == null) {
        __tag0 = new PageStart();
        DependencyInjectionHelper.inject(pageContext, __tag0);
      }
      // set up page start
      __tag0.setPageContext(pageContext);
      __tag0.setParent(null);
      // Set the attributes of the tag
      __tag0.setBrowserTitle(title);
      __tag0.setJspId(jspId);
      _activeTag = __tag0; 
      __result__tag0 = __tag0.doStartTag();
      // SKIP_PAGE from any doEndTag releases the tag chain and returns immediately, so nothing
      // further is written for the page.
      if (__tag0.doEndTag() == Tag.SKIP_PAGE) {
        _activeTag = null;
        _releaseTags(pageContext, __tag0);
        return;
      }
      // The active tag goes back to the parent before release, so a later failure does not release
      // this tag a second time.
      _activeTag = __tag0.getParent(); 
      DependencyInjectionHelper.preDestroy(pageContext, __tag0);
      __tag0.release();
      _bw.write(_wl_block2Bytes, _wl_block2);

      // returnUrl is placed between the quotes written by blocks 2 and 3.
      out.print(String.valueOf(returnUrl));
      _bw.write(_wl_block3Bytes, _wl_block3);

      // The form encloses every later tag up to the page end; each child gets it as parent so the
      // child can locate its enclosing form.
      SummaryTableFormTag __tag1 = null;
      int __result__tag1 = 0;
      if(__tag1 == null) {
        __tag1 = new SummaryTableFormTag();
        DependencyInjectionHelper.inject(pageContext, __tag1);
      }
      // Set up the tag hierarchy
      __tag1.setPageContext(pageContext);
      __tag1.setParent(null);
      // get tag atributes
      __tag1.setAction(viewSvcsAction);
      __tag1.setName(formName);
      // Initial focus is set to the rewritten form of the field name srname, not the raw name.
      __tag1.setInitialFocus(Utils.rewriteName(pageContext,"srname"));
      __tag1.setSummaryTitle(title);
      _activeTag = __tag1;
      __result__tag1 =__tag1.doStartTag();
      // SKIP_BODY skips the body entirely. EVAL_BODY_BUFFERED pushes a BodyContent, so body output
      // is captured for the tag, and out and _bw are switched to it. The do-while repeats the body
      // while doAfterBody returns EVAL_BODY_AGAIN.
      if (__result__tag1 != Tag.SKIP_BODY) {
        try {
          if (__result__tag1 == BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.pushBody();
            _bw = (ByteWriter) out;
            __tag1.setBodyContent((BodyContent) out);
            __tag1.doInitBody();
          }
          do {
            _bw.write(_wl_block4Bytes, _wl_block4);

            TaskPageHeader __tag2 = null;
            int __result__tag2 = 0;
            if(__tag2 == null) {
              __tag2 = new TaskPageHeader();
              DependencyInjectionHelper.inject(pageContext, __tag2);
            }
            // Set up the tag hierarchy
            __tag2.setPageContext(pageContext);
            __tag2.setParent(__tag1);
            // get tag atributes
            __tag2.setIcon(icon);
            __tag2.setTitle(title);
            __tag2.setIconTitle(iconTitle);
            __tag2.setDescription(desc);
            _activeTag = __tag2;
            __result__tag2 =__tag2.doStartTag();
            if (__tag2.doEndTag() == Tag.SKIP_PAGE) {
              _activeTag = null;
              _releaseTags(pageContext, __tag2);
              return;
            }
            _activeTag = __tag2.getParent(); 
            DependencyInjectionHelper.preDestroy(pageContext, __tag2);
            __tag2.release();
            _bw.write(_wl_block5Bytes, _wl_block5);

            ResourceSearchFilters __tag3 = null;
            int __result__tag3 = 0;
            if(__tag3 == null) {
              __tag3 = new ResourceSearchFilters();
              DependencyInjectionHelper.inject(pageContext, __tag3);
            }
            // Set up the tag hierarchy
            __tag3.setPageContext(pageContext);
            __tag3.setParent(__tag1);
            // get tag atributes
            __tag3.setSearchFields(searchFileds);
            _activeTag = __tag3;
            __result__tag3 =__tag3.doStartTag();
            if (__tag3.doEndTag() == Tag.SKIP_PAGE) {
              _activeTag = null;
              _releaseTags(pageContext, __tag3);
              return;
            }
            _activeTag = __tag3.getParent(); 
            DependencyInjectionHelper.preDestroy(pageContext, __tag3);
            __tag3.release();
            _bw.write(_wl_block6Bytes, _wl_block6);

            Element __tag4 = null;
            int __result__tag4 = 0;
            if(__tag4 == null) {
              __tag4 = new Element();
              DependencyInjectionHelper.inject(pageContext, __tag4);
            }
            // Set up the tag hierarchy
            __tag4.setPageContext(pageContext);
            __tag4.setParent(__tag1);
            // get tag atributes
            __tag4.setType((String)JspRuntimeUtils.convertType("newrowcell",String.class,"type"));
            _activeTag = __tag4;
            __result__tag4 =__tag4.doStartTag();
            if (__result__tag4 != Tag.SKIP_BODY) {
              try {
                if (__result__tag4 == BodyTag.EVAL_BODY_BUFFERED) {
                  out = pageContext.pushBody();
                  _bw = (ByteWriter) out;
                  __tag4.setBodyContent((BodyContent) out);
                  __tag4.doInitBody();
                }
                do {
                  _bw.write(_wl_block7Bytes, _wl_block7);

                  SimpleTableTag __tag5 = null;
                  int __result__tag5 = 0;
                  if(__tag5 == null) {
                    __tag5 = new SimpleTableTag();
                    DependencyInjectionHelper.inject(pageContext, __tag5);
                  }
                  // Set up the tag hierarchy
                  __tag5.setPageContext(pageContext);
                  __tag5.setParent(__tag4);
                  __tag5.setId(tableId);
                  // The table receives the whole metadata list and pages it with maxrows rows per
                  // page.
                  __tag5.setCollection(mds);
                  __tag5.setMaxRows(maxrows);
                  // This text is shown in place of rows when the list is empty, with separate
                  // wording for proxy and business services.
                  __tag5.setNullOrEmptyString(isproxy ? Text.NO_DATA_PROXY_SERVICE.get(request):Text.NO_DATA_BUSINESS_SERVICE.get(request));
                  // The expression evaluates to Boolean.TRUE; it enables the per-column preference
                  // settings that the column tags set below.
                  __tag5.setPreferences(Boolean.valueOf(StringUtils.valueOf("true")));
                  __tag5.setFormName(formName);
                  __tag5.setSortLink(viewSvcsPgSortAction);
                  _activeTag = __tag5;
                  __result__tag5 =__tag5.doStartTag();
                  if (__result__tag5 != Tag.SKIP_BODY) {
                    try {
                      if (__result__tag5 == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.pushBody();
                        _bw = (ByteWriter) out;
                        __tag5.setBodyContent((BodyContent) out);
                        __tag5.doInitBody();
                      }
                      // The five columns are declared inside the table body; their widths are 1%,
                      // 48%, 47%, 2% and 2%, which add up to 100%.
                      do {
                        _bw.write(_wl_block8Bytes, _wl_block8);

                        SimpleColumnTag __tag6 = null;
                        int __result__tag6 = 0;
                        if(__tag6 == null) {
                          __tag6 = new SimpleColumnTag();
                          DependencyInjectionHelper.inject(pageContext, __tag6);
                        }
                        // Set up the tag hierarchy
                        __tag6.setPageContext(pageContext);
                        __tag6.setParent(__tag5);
                        // get tag atributes
                        __tag6.setAttribute((String)JspRuntimeUtils.convertType("checkBoxColumn",String.class,"attribute"));
                        __tag6.setWidth((String)JspRuntimeUtils.convertType("1%",String.class,"width"));
                        __tag6.setDelegate(chkBoxDlg);
                        __tag6.setPreference(Utils.ColumnPreference.SHOW_ONLY.toString());
                        __tag6.setAlign((String)JspRuntimeUtils.convertType("center",String.class,"align"));
                        _activeTag = __tag6;
                        __result__tag6 =__tag6.doStartTag();
                        if (__tag6.doEndTag() == Tag.SKIP_PAGE) {
                          _activeTag = null;
                          _releaseTags(pageContext, __tag6);
                          return;
                        }
                        _activeTag = __tag6.getParent(); 
                        DependencyInjectionHelper.preDestroy(pageContext, __tag6);
                        __tag6.release();
                        _bw.write(_wl_block8Bytes, _wl_block8);

                        SimpleColumnTag __tag7 = null;
                        int __result__tag7 = 0;
                        if(__tag7 == null) {
                          __tag7 = new SimpleColumnTag();
                          DependencyInjectionHelper.inject(pageContext, __tag7);
                        }
                        // Set up the tag hierarchy
                        __tag7.setPageContext(pageContext);
                        __tag7.setParent(__tag5);
                        // get tag atributes
                        __tag7.setAttribute((String)JspRuntimeUtils.convertType("nameColumn",String.class,"attribute"));
                        __tag7.setWidth((String)JspRuntimeUtils.convertType("48%",String.class,"width"));
                        __tag7.setDelegate(nameDlg);
                        // The name column is marked required and sorts ascending; the path column
                        // sorts ascending as well.
                        __tag7.setPreference((String)JspRuntimeUtils.convertType("required",String.class,"preference"));
                        __tag7.setSorting((String)JspRuntimeUtils.convertType("asc",String.class,"sorting"));
                        _activeTag = __tag7;
                        __result__tag7 =__tag7.doStartTag();
                        if (__tag7.doEndTag() == Tag.SKIP_PAGE) {
                          _activeTag = null;
                          _releaseTags(pageContext, __tag7);
                          return;
                        }
                        _activeTag = __tag7.getParent(); 
                        DependencyInjectionHelper.preDestroy(pageContext, __tag7);
                        __tag7.release();
                        _bw.write(_wl_block8Bytes, _wl_block8);

                        SimpleColumnTag __tag8 = null;
                        int __result__tag8 = 0;
                        if(__tag8 == null) {
                          __tag8 = new SimpleColumnTag();
                          DependencyInjectionHelper.inject(pageContext, __tag8);
                        }
                        // Set up the tag hierarchy
                        __tag8.setPageContext(pageContext);
                        __tag8.setParent(__tag5);
                        // get tag atributes
                        __tag8.setAttribute((String)JspRuntimeUtils.convertType("pathColumn",String.class,"attribute"));
                        __tag8.setWidth((String)JspRuntimeUtils.convertType("47%",String.class,"width"));
                        __tag8.setDelegate(pathDlg);
                        __tag8.setPreference((String)JspRuntimeUtils.convertType("show",String.class,"preference"));
                        __tag8.setSorting((String)JspRuntimeUtils.convertType("asc",String.class,"sorting"));
                        _activeTag = __tag8;
                        __result__tag8 =__tag8.doStartTag();
                        if (__tag8.doEndTag() == Tag.SKIP_PAGE) {
                          _activeTag = null;
                          _releaseTags(pageContext, __tag8);
                          return;
                        }
                        _activeTag = __tag8.getParent(); 
                        DependencyInjectionHelper.preDestroy(pageContext, __tag8);
                        __tag8.release();
                        _bw.write(_wl_block8Bytes, _wl_block8);

                        SimpleColumnTag __tag9 = null;
                        int __result__tag9 = 0;
                        if(__tag9 == null) {
                          __tag9 = new SimpleColumnTag();
                          DependencyInjectionHelper.inject(pageContext, __tag9);
                        }
                        // Set up the tag hierarchy
                        __tag9.setPageContext(pageContext);
                        __tag9.setParent(__tag5);
                        // get tag atributes
                        __tag9.setAttribute((String)JspRuntimeUtils.convertType("actionColumn",String.class,"attribute"));
                        __tag9.setWidth((String)JspRuntimeUtils.convertType("2%",String.class,"width"));
                        __tag9.setDelegate(actionsDlg);
                        __tag9.setPreference((String)JspRuntimeUtils.convertType("show",String.class,"preference"));
                        // no sorting has been configured for this column    
                        __tag9.setAlign((String)JspRuntimeUtils.convertType("center",String.class,"align"));
                        _activeTag = __tag9;
                        __result__tag9 =__tag9.doStartTag();
                        if (__tag9.doEndTag() == Tag.SKIP_PAGE) {
                          _activeTag = null;
                          _releaseTags(pageContext, __tag9);
                          return;
                        }
                        _activeTag = __tag9.getParent(); 
                        DependencyInjectionHelper.preDestroy(pageContext, __tag9);
                        __tag9.release();
                        _bw.write(_wl_block8Bytes, _wl_block8);

                        SimpleColumnTag __tag10 = null;
                        int __result__tag10 = 0;
                        if(__tag10 == null) {
                          __tag10 = new SimpleColumnTag();
                          DependencyInjectionHelper.inject(pageContext, __tag10);
                        }
                        // Set up the tag hierarchy
                        __tag10.setPageContext(pageContext);
                        __tag10.setParent(__tag5);
                        // get tag atributes
                        __tag10.setAttribute((String)JspRuntimeUtils.convertType("optionsColumn",String.class,"attribute"));
                        __tag10.setWidth((String)JspRuntimeUtils.convertType("2%",String.class,"width"));
                        __tag10.setDelegate(optionsDlg);
                        __tag10.setPreference((String)JspRuntimeUtils.convertType("show",String.class,"preference"));
                        // no sorting has been configured for this column    
                        __tag10.setAlign((String)JspRuntimeUtils.convertType("center",String.class,"align"));
                        _activeTag = __tag10;
                        __result__tag10 =__tag10.doStartTag();
                        if (__tag10.doEndTag() == Tag.SKIP_PAGE) {
                          _activeTag = null;
                          _releaseTags(pageContext, __tag10);
                          return;
                        }
                        _activeTag = __tag10.getParent(); 
                        DependencyInjectionHelper.preDestroy(pageContext, __tag10);
                        __tag10.release();
                        _bw.write(_wl_block9Bytes, _wl_block9);

                      } while (__tag5.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                    } finally {
                      // The body is popped only if it was pushed. The finally block restores out
                      // and _bw even when the body throws, so later writes go to the right writer.
                      if (__result__tag5 == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.popBody();
                        _bw = (ByteWriter) out;
                      }
                    }
                  }
                  // The table's end tag runs after its body loop finishes, whether the body ran or
                  // was skipped.
                  if (__tag5.doEndTag() == Tag.SKIP_PAGE) {
                    _activeTag = null;
                    _releaseTags(pageContext, __tag5);
                    return;
                  }
                  _activeTag = __tag5.getParent(); 
                  DependencyInjectionHelper.preDestroy(pageContext, __tag5);
                  __tag5.release();
                  _bw.write(_wl_block10Bytes, _wl_block10);

                } while (__tag4.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
              } finally {
                if (__result__tag4 == BodyTag.EVAL_BODY_BUFFERED) {
                  out = pageContext.popBody();
                  _bw = (ByteWriter) out;
                }
              }
            }
            if (__tag4.doEndTag() == Tag.SKIP_PAGE) {
              _activeTag = null;
              _releaseTags(pageContext, __tag4);
              return;
            }
            _activeTag = __tag4.getParent(); 
            DependencyInjectionHelper.preDestroy(pageContext, __tag4);
            __tag4.release();
            _bw.write(_wl_block11Bytes, _wl_block11);

            Element __tag11 = null;
            int __result__tag11 = 0;
            if(__tag11 == null) {
              __tag11 = new Element();
              DependencyInjectionHelper.inject(pageContext, __tag11);
            }
            // Set up the tag hierarchy
            __tag11.setPageContext(pageContext);
            __tag11.setParent(__tag1);
            // get tag atributes
            __tag11.setType((String)JspRuntimeUtils.convertType("newrowcell",String.class,"type"));
            __tag11.setHeight((String)JspRuntimeUtils.convertType("32",String.class,"height"));
            __tag11.setClass((String)JspRuntimeUtils.convertType("buttons_no_top_border",String.class,"class"));
            _activeTag = __tag11;
            __result__tag11 =__tag11.doStartTag();
            if (__result__tag11 != Tag.SKIP_BODY) {
              try {
                if (__result__tag11 == BodyTag.EVAL_BODY_BUFFERED) {
                  out = pageContext.pushBody();
                  _bw = (ByteWriter) out;
                  __tag11.setBodyContent((BodyContent) out);
                  __tag11.doInitBody();
                }
                do {
                  _bw.write(_wl_block7Bytes, _wl_block7);

                  ActionButton __tag12 = null;
                  int __result__tag12 = 0;
                  if(__tag12 == null) {
                    __tag12 = new ActionButton();
                    DependencyInjectionHelper.inject(pageContext, __tag12);
                  }
                  // Set up the tag hierarchy
                  __tag12.setPageContext(pageContext);
                  __tag12.setParent(__tag11);
                  // get tag atributes
                  __tag12.setButtonOnly(Boolean.valueOf(StringUtils.valueOf("true")));
                  // The same isCommandEnabled check chose the tooltip at 267, so a disabled button
                  // always carries the explanation text.
                  __tag12.setDisabled( !deleteCommandId.isCommandEnabled(request));
                  __tag12.setLabel(Text.DELETE);
                  // The button keeps the raw name delete; the script at 709 refers to it through
                  // Utils.rewriteName.
                  __tag12.setName("delete");
                  __tag12.setAction(ResourceHelper.getDeleteResourcesUrl(pageContext));
                  __tag12.setTitle( deleteTitle);
                  _activeTag = __tag12;
                  __result__tag12 =__tag12.doStartTag();
                  if (__tag12.doEndTag() == Tag.SKIP_PAGE) {
                    _activeTag = null;
                    _releaseTags(pageContext, __tag12);
                    return;
                  }
                  _activeTag = __tag12.getParent(); 
                  DependencyInjectionHelper.preDestroy(pageContext, __tag12);
                  __tag12.release();
                  _bw.write(_wl_block11Bytes, _wl_block11);

                } while (__tag11.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
              } finally {
                if (__result__tag11 == BodyTag.EVAL_BODY_BUFFERED) {
                  out = pageContext.popBody();
                  _bw = (ByteWriter) out;
                }
              }
            }
            if (__tag11.doEndTag() == Tag.SKIP_PAGE) {
              _activeTag = null;
              _releaseTags(pageContext, __tag11);
              return;
            }
            _activeTag = __tag11.getParent(); 
            DependencyInjectionHelper.preDestroy(pageContext, __tag11);
            __tag11.release();
            _bw.write(_wl_block11Bytes, _wl_block11);

            // add hidden field for 'isproxy' value
            Element __tag13 = null;
            int __result__tag13 = 0;
            if(__tag13 == null) {
              __tag13 = new Element();
              DependencyInjectionHelper.inject(pageContext, __tag13);
            }
            // Set up the tag hierarchy
            __tag13.setPageContext(pageContext);
            __tag13.setParent(__tag1);
            // get tag atributes
            __tag13.setType((String)JspRuntimeUtils.convertType("hidden",String.class,"type"));
            __tag13.setName("isproxy");
            __tag13.setValue(Boolean.toString(isproxy));
            _activeTag = __tag13;
            __result__tag13 =__tag13.doStartTag();
            if (__tag13.doEndTag() == Tag.SKIP_PAGE) {
              _activeTag = null;
              _releaseTags(pageContext, __tag13);
              return;
            }
            _activeTag = __tag13.getParent(); 
            DependencyInjectionHelper.preDestroy(pageContext, __tag13);
            __tag13.release();
            // The script receives, in order, the form name, the rewritten resourcename field, the
            // literal headerCheckBoxName and the rewritten delete button name. It is written
            // inside the form body, after the table and button exist.
            _bw.write(_wl_block12Bytes, _wl_block12);

            out.print(String.valueOf(formName));
            _bw.write(_wl_block13Bytes, _wl_block13);

            out.print(String.valueOf(Utils.rewriteName(pageContext,"resourcename")));
            _bw.write(_wl_block13Bytes, _wl_block13);

            out.print(String.valueOf("headerCheckBoxName"));
            _bw.write(_wl_block13Bytes, _wl_block13);

            out.print(String.valueOf(Utils.rewriteName(pageContext,"delete")));
            _bw.write(_wl_block14Bytes, _wl_block14);

          } while (__tag1.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
        } finally {
          if (__result__tag1 == BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.popBody();
            _bw = (ByteWriter) out;
          }
        }
      }
      // The form ends only after its whole body, including the script, has been written.
      if (__tag1.doEndTag() == Tag.SKIP_PAGE) {
        _activeTag = null;
        _releaseTags(pageContext, __tag1);
        return;
      }
      _activeTag = __tag1.getParent(); 
      DependencyInjectionHelper.preDestroy(pageContext, __tag1);
      __tag1.release();
      _bw.write(_wl_block0Bytes, _wl_block0);

      // The page end tag is rendered by the helper below; the method returns on either outcome.
      if (!_jsp__tag14(request, response, pageContext, _activeTag, null))
        return;
      return;
    }
    catch (Throwable __ee) {
      // SkipPageException ends the request quietly. Any other throwable pops bodies until out is
      // the original writer, releases the tag chain from the innermost active tag, and hands the
      // error to the page context for the error page.
      if (!(__ee instanceof SkipPageException)) {
        while (out != null && out != o) {
          out = pageContext.popBody();
        }
        _releaseTags(pageContext, _activeTag);
        pageContext.handlePageException(__ee);
      }
      return;
    }
  }
  /**
   * Renders the PageEnd tag with no parent and releases it. It returns true when its doEndTag asks
   * to skip the rest of the page, after releasing the chain, and false in the normal case.
   */
  private boolean _jsp__tag14(final ServletRequest request, final ServletResponse response, final PageContext pageContext, JspTag _activeTag, final JspTag parent) throws Throwable {
    final JspWriter out = pageContext.getOut();
    ByteWriter _bw = (ByteWriter)out;
    PageEnd __tag14 = null;
    int __result__tag14 = 0;
    if(__tag14 == null) {
      __tag14 = new PageEnd();
      DependencyInjectionHelper.inject(pageContext, __tag14);
    }
    // Set up the tag hierarchy
    __tag14.setPageContext(pageContext);
    __tag14.setParent(null);
    _activeTag = __tag14;
    __result__tag14 =__tag14.doStartTag();
    if (__tag14.doEndTag() == Tag.SKIP_PAGE) {
      _activeTag = null;
      _releaseTags(pageContext, __tag14);
      return true;
    }
    _activeTag = __tag14.getParent(); 
    DependencyInjectionHelper.preDestroy(pageContext, __tag14);
    __tag14.release();
    return false;
  }
}
