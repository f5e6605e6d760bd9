/*
 * Renders the console page that lists JCA resources in a sortable summary table with name and path
 * search fields, per-row columns and a Delete button. `_jspService` reads the search filter from
 * the session, fetches the matching resource metadata, and builds column delegates sized to the
 * result count. It then drives nested custom tags in a fixed order: page start, a summary form
 * holding a header, search fields, a cell with the table and its five columns, a button cell and a
 * closing script, and finally page end. `__JSPTAG` tracks the innermost open tag so `_releaseTags`
 * can release it and its ancestors when a tag skips the page or an exception escapes. Static
 * markup is written from UTF-8 byte arrays built once when the class loads.
 */
package jsp_servlet._jsp._resources._jca;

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
import com.bea.alsb.console.resources.jca.Actions;
import com.bea.alsb.console.resources.jca.Constants;
import com.bea.alsb.console.resources.jca.JcaRepositoryHelper;
import com.bea.alsb.console.resources.jca.UIHelper;
import com.bea.alsb.console.support.SearchFilter;
import com.bea.alsb.console.taglibs.core.ResourceSearchFilters;
import com.bea.wli.config.project.ResourceMetadata;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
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
import weblogic.servlet.jsp.ByteWriter;
import weblogic.utils.StringUtils;

/**
 * Implements `StaleIndicator` so the container can ask, through `_isStale`, whether the page
 * source has changed since this class was built.
 */
public final class __viewalljcas extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {
  /**
   * Walks from the given tag up its parent chain, calling `preDestroy` on every tag and `release`
   * on classic `Tag`s; the walk ends at a tag whose parent is null, which is how every top-level
   * tag on this page is set up.
   */
  private static void _releaseTags(PageContext pageContext, JspTag t) {
    while (t != null) {
      javax.servlet.jsp.tagext.JspTag parent = null;
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, t);
      // `SimpleTag` has no `release` method, so for those only the parent is read before moving
      // up.
      if (t instanceof javax.servlet.jsp.tagext.Tag) {
        Tag x = (Tag) t;
        parent = x.getParent();
        try {
          // Exceptions from `release` are swallowed so that the remaining ancestors are still
          // released.
          x.release();
        } catch (Exception e) {}
      } else {
        parent = ((SimpleTag) t).getParent();
      }
      t = parent;
    }
  }

 public boolean _isStale() {
   // Casts the servlet context to `StaleChecker`; a container whose context does not implement it
   // would fail here with `ClassCastException`.
   boolean _stale = _staticIsStale(
     (weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext());
   return _stale;
 }

 public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker sci) {
   // Returns true when the checker reports the JSP at this path stale relative to the fixed stamp
   // arguments recorded here.
   if (sci.isResourceStale("/jsp/resources/jca/ViewAllJcas.jsp", 1354205244000L, "10.3.6.0", "PST8PDT"))
     return true;
   return false;
 }

  /**
   * Starts true and becomes false only if a block fails to convert. Because it is declared above
   * every `blockNBytes` field, its initializer runs first. If it were declared after them, its `=
   * true` would overwrite a false set during their initialization.
   */
  private static boolean encodedBytesOk = true;
  /**
   * Not a compile-time constant because of the `intern` call, so it must stay above the byte-array
   * fields; otherwise `_getBytes` would run while it is still null.
   */
  private static final String ORIGINAL_ENCODING = "UTF-8".intern();
  private static final String block0 = "\n\n";
  /**
   * Returns null on failure and records that in `encodedBytesOk`. UTF-8 is a charset every Java
   * platform must support, so in practice the catch does not run.
   */
  private static byte[] _getBytes(String s) {
    try {
      return s.getBytes(ORIGINAL_ENCODING);
    } catch (UnsupportedEncodingException ex) {
      encodedBytesOk = false;
      return null;
    }
  }
  private static final byte[] block0Bytes = _getBytes(block0);
  private static final String block1 = "\n";
  private static final byte[] block1Bytes = _getBytes(block1);
  private static final String block2 = " \n\n";
  private static final byte[] block2Bytes = _getBytes(block2);
  /**
   * Opens a script defining `refreshWindow`; the action URL printed after this block becomes the
   * string literal that `FireUrlHrefEvent` receives, and `block4` closes the call and the script.
   */
  private static final String block3 = "\n<script type=\"text/javascript\">\n    function refreshWindow(type){\n        FireUrlHrefEvent('";
  private static final byte[] block3Bytes = _getBytes(block3);
  private static final String block4 = "')\n    }\n</script>\n";
  private static final byte[] block4Bytes = _getBytes(block4);
  private static final String block5 = "\n\n    <!-- Header details -->\n    ";
  private static final byte[] block5Bytes = _getBytes(block5);
  private static final String block6 = "\n\n    <!-- Search fields -->\n    ";
  private static final byte[] block6Bytes = _getBytes(block6);
  private static final String block7 = "\n\n    ";
  private static final byte[] block7Bytes = _getBytes(block7);
  private static final String block8 = "\n        <!--  table of Jca resources  -->\n        ";
  private static final byte[] block8Bytes = _getBytes(block8);
  private static final String block9 = "\n\n            ";
  private static final byte[] block9Bytes = _getBytes(block9);
  private static final String block10 = "\n\n        ";
  private static final byte[] block10Bytes = _getBytes(block10);
  private static final String block11 = "\n    ";
  private static final byte[] block11Bytes = _getBytes(block11);
  private static final String block12 = "\n        ";
  private static final byte[] block12Bytes = _getBytes(block12);
  /**
   * Together with `block14` (the `', '` separator) and `block15`, this wraps the four arguments of
   * the `updateHeaderCheckBoxAndButtonState` call printed at the end of the form body.
   */
  private static final String block13 = "\n\n    <script type=\"text/javascript\">\n        updateHeaderCheckBoxAndButtonState('";
  private static final byte[] block13Bytes = _getBytes(block13);
  private static final String block14 = "', '";
  private static final byte[] block14Bytes = _getBytes(block14);
  private static final String block15 = "');\n    </script>\n\n";
  private static final byte[] block15Bytes = _getBytes(block15);

  private static JspFunctionMapper functionMapper = JspFunctionMapper
    .getInstance();

  /**
   * Runs once per request and writes the whole page. Any throwable, including a failed resource
   * lookup, reaches the catch at the bottom, which unwinds buffered bodies and open tags before
   * handing the error to the page context.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    ServletConfig config = getServletConfig();
    config.getServletContext();
    JspTag __JSPTAG = null;
    Object page = this;
    JspWriter out = null;
    // Per the `JspFactory` contract this names the error page, requests a session, and uses an
    // 8192-byte buffer with autoflush on.
    final PageContext pageContext = JspFactory.getDefaultFactory()
      .getPageContext(this, request, response, "/jsp/main/ErrorPage.jsp", true, 8192, true);
    response.setHeader("Content-Type", "text/html; charset=UTF-8");
    out = pageContext.getOut();
    // The writer is assumed to be WebLogic's `ByteWriter` so the precomputed byte arrays can be
    // written next to their string forms; `setInitCharacterEncoding` tells it whether those arrays
    // are usable.
    ByteWriter jwtmp = (ByteWriter) out;
    jwtmp.setInitCharacterEncoding(ORIGINAL_ENCODING, encodedBytesOk);
    // Keeps the top-level writer so the catch block can pop every pushed body until `out` is back
    // to it.
    JspWriter __out = out;
    // Creates a session if none exists, because both the return location and the search filter
    // live in the session.
    final HttpSession session = request.getSession(true);

    try
    {
      jwtmp.write(block0Bytes, block0);
      jwtmp.write(block1Bytes, block1);
      jwtmp.write(block0Bytes, block0);
      jwtmp.write(block1Bytes, block1);
      jwtmp.write(block1Bytes, block1);
      jwtmp.write(block1Bytes, block1);
      jwtmp.write(block2Bytes, block2);
 
            // The session's return location is reset before this page stores its own back tooltip
            // for pages reached from here.
            ReturnLocation.clear(session);

            final Text backToolTip = Constants.TEXT_BACK_TO_SUMMARY_JCAS_PAGE;
            ReturnLocation.setBackToolTip(session, backToolTip);

            // The filter is null until a search has been made; name and path are then null, and
            // the lookup below also receives a null filter.
            Filter filter = (Filter) session.getAttribute("OBJECT_SEARCH_FILTER");
            String name = filter != null? filter.getName() : null;
            String path = filter != null? filter.getPath() : null;
            
            // List order sets the order of the search fields passed to `ResourceSearchFilters`:
            // name first, then path.
            List<SearchFilter> sf = new LinkedList<SearchFilter>();  
            sf.add(Utils.getNameSearchFilter(name, pageContext));
            sf.add(Utils.getPathSearchFilter(path, pageContext));

            // The empty list is only a starting value and is replaced by the lookup result.
            List<ResourceMetadata> jca = new ArrayList<ResourceMetadata>();
            // If the lookup throws, the error is passed on to the page's error handling.
            try {
          	  jca = JcaRepositoryHelper.getJcaMetadatas(filter, request);
            } catch (Exception ex) {
              throw ex;
            }
             
            // This URL re-runs the view-all action with `refreshSort=true`. It is shared by the
            // name, path and options delegates and is printed into the `refreshWindow` script.
            String actionUrl = ActionUrl.getURL(pageContext, Actions.ACTION_VIEW_ALL, "refreshSort", "true");
            // The same id names the table, keys the checkbox delegate and looks up rows per page,
            // so all three must agree.
            String id = "jca_bindings";
            CommandId permission = Actions.ACTION_MANAGE_RESOURCE;

            // Every delegate receives the result count `jca.size()`; the checkbox and options
            // delegates also receive the manage permission or the action URL they need to build
            // their cells.
            SimpleTableColumn.Delegate resourceCheckboxDelegate = new CommonDelegatesUtil.ResSummaryCheckboxDelegate(jca.size(), id, permission);
            SimpleTableColumn.Delegate nameDelegate = new CommonDelegatesUtil.ResourcesNameSummaryDelegate(
                  jca.size(), Constants.TEXT_JCA_NAMES_HEADER, actionUrl);
            SimpleTableColumn.Delegate pathDelegate = new CommonDelegatesUtil.ProjectOrFolderPathDelegate(
                  jca.size(), actionUrl);
            SimpleTableColumn.Delegate actionDelegate = new UIHelper.JcaSummaryDelegateAction(jca.size());  
            SimpleTableColumn.Delegate optionsDelegate = new CommonDelegatesUtil.DeleteResourceDelegate(
                  jca.size(), actionUrl);
            String form = "searchform";
            // Uses the same permission check that disables the Delete button below. When
            // management is allowed the tooltip is the delete text; otherwise it is the
            // disabled-help text. Either is resolved against the request.
            String deleteTooltip = (permission.isCommandEnabled(request)? Constants.TEXT_JCAS_DELETE : com.bea.alsb.console.projects.Constants.TEXT_HELP_DELETE_DISABLED).get(request);
            // The page size comes from `Utils` for this table id and is applied through
            // `setMaxRows`.
            int rows = Utils.getRowsPerPageForTable(request, id);
        
      jwtmp.write(block3Bytes, block3);
      __out.print(String.valueOf(actionUrl));
      jwtmp.write(block4Bytes, block4);
// Top-level tag with a null parent. Only its `doEndTag` result matters: `SKIP_PAGE` releases it
// and ends the request with nothing further written.
PageStart __JSPTAG18 = null;
int __StartTagEvalResult = Tag.EVAL_BODY_INCLUDE;
if (__JSPTAG18 == null) {
  __JSPTAG18 = new PageStart();
  weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __JSPTAG18);
  
}
__JSPTAG18.setPageContext(pageContext);
    __JSPTAG18.setParent(null);
    __JSPTAG18.setBrowserTitle(Constants.TEXT_JCA_SUMMARY_TITLE);
    __JSPTAG18.setJspId("Resources_ViewAllJcas");
__JSPTAG = __JSPTAG18;
__StartTagEvalResult = __JSPTAG18.doStartTag();
if (__JSPTAG18.doEndTag() == Tag.SKIP_PAGE) {
  __JSPTAG = null;
  _releaseTags(pageContext, __JSPTAG18); return;
}
// After a tag finishes, `__JSPTAG` moves back to its parent, which is null here, so a later
// failure does not try to release this tag again.
__JSPTAG = __JSPTAG18.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __JSPTAG18);
__JSPTAG18.release();

      jwtmp.write(block0Bytes, block0);
// Outer form named `searchform` that posts to the view-all action. Every later tag except page end
// is nested in it, and the header, search-field and cell tags take it as their parent.
SummaryTableFormTag __JSPTAG19 = null;
int __StartTagEvalResult1 = Tag.EVAL_BODY_INCLUDE;
if (__JSPTAG19 == null) {
  __JSPTAG19 = new SummaryTableFormTag();
  weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __JSPTAG19);
  
}
__JSPTAG19.setPageContext(pageContext);
    __JSPTAG19.setParent(null);
    __JSPTAG19.setAction(Actions.ACTION_VIEW_ALL);
    __JSPTAG19.setName(form);
    // Initial focus goes to the rewritten form of the name `srname`, so the field name must match
    // what the search-field tag renders.
    __JSPTAG19.setInitialFocus( Utils.rewriteName(pageContext, "srname"));
    __JSPTAG19.setSummaryTitle( Constants.TEXT_JCA_SUMMARY_TITLE );
__JSPTAG = __JSPTAG19;
__StartTagEvalResult1 = __JSPTAG19.doStartTag();
// The body runs unless the tag returns `SKIP_BODY`. With `EVAL_BODY_BUFFERED`, output goes into a
// `BodyContent`, and `jwtmp` is rebound so later byte writes land in that buffer too.
if (__StartTagEvalResult1 != Tag.SKIP_BODY) {
  try {
    if (__StartTagEvalResult1 == BodyTag.EVAL_BODY_BUFFERED) {
      out = pageContext.pushBody();
      jwtmp = (ByteWriter) out;
      __JSPTAG19.setBodyContent((BodyContent)out);
      __JSPTAG19.doInitBody();
    }
    // The whole body is rendered again for as long as `doAfterBody` returns `EVAL_BODY_AGAIN`.
    do {
      jwtmp.write(block5Bytes, block5);
TaskPageHeader __JSPTAG20 = null;
int __StartTagEvalResult2 = Tag.EVAL_BODY_INCLUDE;
if (__JSPTAG20 == null) {
  __JSPTAG20 = new TaskPageHeader();
  weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __JSPTAG20);
  
}
__JSPTAG20.setPageContext(pageContext);
__JSPTAG20.setParent(__JSPTAG19);
__JSPTAG20.setIcon(Icon.ICON_RESOURCES_JCA);
__JSPTAG20.setTitle(Constants.TEXT_JCA_SUMMARY_TITLE);
__JSPTAG20.setIconTitle(Constants.TEXT_JCA);
__JSPTAG20.setDescription(Constants.TEXT_JCA_SUMMARY_DESC);
__JSPTAG = __JSPTAG20;
__StartTagEvalResult2 = __JSPTAG20.doStartTag();
if (__JSPTAG20.doEndTag() == Tag.SKIP_PAGE) {
  __JSPTAG = null;
  _releaseTags(pageContext, __JSPTAG20); return;
}
__JSPTAG = __JSPTAG20.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __JSPTAG20);
__JSPTAG20.release();

      jwtmp.write(block6Bytes, block6);
ResourceSearchFilters __JSPTAG21 = null;
int __StartTagEvalResult3 = Tag.EVAL_BODY_INCLUDE;
if (__JSPTAG21 == null) {
  __JSPTAG21 = new ResourceSearchFilters();
  weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __JSPTAG21);
  
}
__JSPTAG21.setPageContext(pageContext);
__JSPTAG21.setParent(__JSPTAG19);
// Receives the name and path search filters built from the session filter, in that order.
__JSPTAG21.setSearchFields(sf);
__JSPTAG = __JSPTAG21;
__StartTagEvalResult3 = __JSPTAG21.doStartTag();
if (__JSPTAG21.doEndTag() == Tag.SKIP_PAGE) {
  __JSPTAG = null;
  _releaseTags(pageContext, __JSPTAG21); return;
}
__JSPTAG = __JSPTAG21.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __JSPTAG21);
__JSPTAG21.release();

      jwtmp.write(block7Bytes, block7);
Element __JSPTAG22 = null;
int __StartTagEvalResult4 = Tag.EVAL_BODY_INCLUDE;
if (__JSPTAG22 == null) {
  __JSPTAG22 = new Element();
  weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __JSPTAG22);
  
}
__JSPTAG22.setPageContext(pageContext);
__JSPTAG22.setParent(__JSPTAG19);
// A `newrowcell` element wrapping the resource table; the Delete button gets its own cell further
// down.
__JSPTAG22.setType("newrowcell");
__JSPTAG = __JSPTAG22;
__StartTagEvalResult4 = __JSPTAG22.doStartTag();
if (__StartTagEvalResult4 != Tag.SKIP_BODY) {
  try {
    if (__StartTagEvalResult4 == BodyTag.EVAL_BODY_BUFFERED) {
      out = pageContext.pushBody();
      jwtmp = (ByteWriter) out;
      __JSPTAG22.setBodyContent((BodyContent)out);
      __JSPTAG22.doInitBody();
    }
    do {
      jwtmp.write(block8Bytes, block8);
SimpleTableTag __JSPTAG23 = null;
int __StartTagEvalResult5 = Tag.EVAL_BODY_INCLUDE;
if (__JSPTAG23 == null) {
  __JSPTAG23 = new SimpleTableTag();
  weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __JSPTAG23);
  
}
__JSPTAG23.setPageContext(pageContext);
__JSPTAG23.setParent(__JSPTAG22);
__JSPTAG23.setId(id);
// Renders the lookup result. When it is empty, the table shows the localized `NO_DATA_JCA` text
// instead.
__JSPTAG23.setCollection( jca);
__JSPTAG23.setNullOrEmptyString(Text.NO_DATA_JCA.get(request));
__JSPTAG23.setSortLink(Actions.ACTION_VIEW_ALL_PG_SORT);
// Evaluates to `Boolean.TRUE`, which turns on column preferences; the columns below then pass
// `SHOW_ONLY`, `REQUIRED` or `SHOW`.
__JSPTAG23.setPreferences(Boolean.valueOf(StringUtils.valueOf("true")));
// Ties the table to the form named `searchform`, the same name later passed to the header-checkbox
// script.
__JSPTAG23.setFormName(form);
__JSPTAG23.setMaxRows(rows);
__JSPTAG = __JSPTAG23;
__StartTagEvalResult5 = __JSPTAG23.doStartTag();
if (__StartTagEvalResult5 != Tag.SKIP_BODY) {
  try {
    if (__StartTagEvalResult5 == BodyTag.EVAL_BODY_BUFFERED) {
      out = pageContext.pushBody();
      jwtmp = (ByteWriter) out;
      __JSPTAG23.setBodyContent((BodyContent)out);
      __JSPTAG23.doInitBody();
    }
    do {
      jwtmp.write(block9Bytes, block9);
SimpleColumnTag __JSPTAG24 = null;
int __StartTagEvalResult6 = Tag.EVAL_BODY_INCLUDE;
if (__JSPTAG24 == null) {
  __JSPTAG24 = new SimpleColumnTag();
  weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __JSPTAG24);
  
}
__JSPTAG24.setPageContext(pageContext);
__JSPTAG24.setParent(__JSPTAG23);
__JSPTAG24.setAttribute("checkboxColumn");
// Column widths add up to the full table: 1% checkbox, 40% name, 55% path, 2% action and 2%
// options, giving 100%.
__JSPTAG24.setWidth("1%");
__JSPTAG24.setDelegate(resourceCheckboxDelegate);
__JSPTAG24.setPreference(Utils.ColumnPreference.SHOW_ONLY.toString());
__JSPTAG24.setAlign("center");
__JSPTAG = __JSPTAG24;
__StartTagEvalResult6 = __JSPTAG24.doStartTag();
if (__JSPTAG24.doEndTag() == Tag.SKIP_PAGE) {
  __JSPTAG = null;
  _releaseTags(pageContext, __JSPTAG24); return;
}
__JSPTAG = __JSPTAG24.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __JSPTAG24);
__JSPTAG24.release();

      jwtmp.write(block9Bytes, block9);
SimpleColumnTag __JSPTAG25 = null;
int __StartTagEvalResult7 = Tag.EVAL_BODY_INCLUDE;
if (__JSPTAG25 == null) {
  __JSPTAG25 = new SimpleColumnTag();
  weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __JSPTAG25);
  
}
__JSPTAG25.setPageContext(pageContext);
__JSPTAG25.setParent(__JSPTAG23);
__JSPTAG25.setAttribute("nameColumn");
__JSPTAG25.setDelegate(nameDelegate);
__JSPTAG25.setWidth("40%");
__JSPTAG25.setPreference(Utils.ColumnPreference.REQUIRED.toString());
// Name and path are the only sortable columns, both ascending by default; sort requests go to the
// table's sort link.
__JSPTAG25.setSorting("asc");
__JSPTAG = __JSPTAG25;
__StartTagEvalResult7 = __JSPTAG25.doStartTag();
if (__JSPTAG25.doEndTag() == Tag.SKIP_PAGE) {
  __JSPTAG = null;
  _releaseTags(pageContext, __JSPTAG25); return;
}
__JSPTAG = __JSPTAG25.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __JSPTAG25);
__JSPTAG25.release();

      jwtmp.write(block9Bytes, block9);
SimpleColumnTag __JSPTAG26 = null;
int __StartTagEvalResult8 = Tag.EVAL_BODY_INCLUDE;
if (__JSPTAG26 == null) {
  __JSPTAG26 = new SimpleColumnTag();
  weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __JSPTAG26);
  
}
__JSPTAG26.setPageContext(pageContext);
__JSPTAG26.setParent(__JSPTAG23);
__JSPTAG26.setAttribute("pathColumn");
__JSPTAG26.setWidth("55%");
__JSPTAG26.setDelegate(pathDelegate);
__JSPTAG26.setPreference(Utils.ColumnPreference.SHOW.toString());
__JSPTAG26.setSorting("asc");
__JSPTAG = __JSPTAG26;
__StartTagEvalResult8 = __JSPTAG26.doStartTag();
if (__JSPTAG26.doEndTag() == Tag.SKIP_PAGE) {
  __JSPTAG = null;
  _releaseTags(pageContext, __JSPTAG26); return;
}
__JSPTAG = __JSPTAG26.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __JSPTAG26);
__JSPTAG26.release();

      jwtmp.write(block9Bytes, block9);
SimpleColumnTag __JSPTAG27 = null;
int __StartTagEvalResult9 = Tag.EVAL_BODY_INCLUDE;
if (__JSPTAG27 == null) {
  __JSPTAG27 = new SimpleColumnTag();
  weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __JSPTAG27);
  
}
__JSPTAG27.setPageContext(pageContext);
__JSPTAG27.setParent(__JSPTAG23);
__JSPTAG27.setAttribute("actionColumn");
__JSPTAG27.setWidth("2%");
__JSPTAG27.setDelegate(actionDelegate);
__JSPTAG27.setPreference(Utils.ColumnPreference.SHOW.toString());
__JSPTAG = __JSPTAG27;
__StartTagEvalResult9 = __JSPTAG27.doStartTag();
if (__JSPTAG27.doEndTag() == Tag.SKIP_PAGE) {
  __JSPTAG = null;
  _releaseTags(pageContext, __JSPTAG27); return;
}
__JSPTAG = __JSPTAG27.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __JSPTAG27);
__JSPTAG27.release();

      jwtmp.write(block9Bytes, block9);
SimpleColumnTag __JSPTAG28 = null;
int __StartTagEvalResult10 = Tag.EVAL_BODY_INCLUDE;
if (__JSPTAG28 == null) {
  __JSPTAG28 = new SimpleColumnTag();
  weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __JSPTAG28);
  
}
__JSPTAG28.setPageContext(pageContext);
__JSPTAG28.setParent(__JSPTAG23);
__JSPTAG28.setAttribute("optionsColumn");
__JSPTAG28.setDelegate(optionsDelegate);
__JSPTAG28.setWidth("2%");
__JSPTAG28.setPreference(Utils.ColumnPreference.SHOW.toString());
__JSPTAG28.setAlign("center");
__JSPTAG = __JSPTAG28;
__StartTagEvalResult10 = __JSPTAG28.doStartTag();
if (__JSPTAG28.doEndTag() == Tag.SKIP_PAGE) {
  __JSPTAG = null;
  _releaseTags(pageContext, __JSPTAG28); return;
}
__JSPTAG = __JSPTAG28.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __JSPTAG28);
__JSPTAG28.release();

      jwtmp.write(block10Bytes, block10);
    } while (__JSPTAG23.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
  } finally {
    // Pops only when a body was actually pushed, and does so inside `finally` so the outer writer
    // is restored even if a column tag throws.
    if (__StartTagEvalResult5 == BodyTag.EVAL_BODY_BUFFERED) {
      out = pageContext.popBody();
      jwtmp = (ByteWriter) out;
    }
  }
}
// The table's end tag runs after its body loop and any pop, so whatever it writes goes to the
// enclosing writer.
if (__JSPTAG23.doEndTag() == Tag.SKIP_PAGE) {
  __JSPTAG = null;
  _releaseTags(pageContext, __JSPTAG23); return;
}
__JSPTAG = __JSPTAG23.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __JSPTAG23);
__JSPTAG23.release();

      jwtmp.write(block11Bytes, block11);
    } while (__JSPTAG22.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
  } finally {
    if (__StartTagEvalResult4 == BodyTag.EVAL_BODY_BUFFERED) {
      out = pageContext.popBody();
      jwtmp = (ByteWriter) out;
    }
  }
}
if (__JSPTAG22.doEndTag() == Tag.SKIP_PAGE) {
  __JSPTAG = null;
  _releaseTags(pageContext, __JSPTAG22); return;
}
__JSPTAG = __JSPTAG22.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __JSPTAG22);
__JSPTAG22.release();

      jwtmp.write(block11Bytes, block11);
Element __JSPTAG29 = null;
int __StartTagEvalResult11 = Tag.EVAL_BODY_INCLUDE;
if (__JSPTAG29 == null) {
  __JSPTAG29 = new Element();
  weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __JSPTAG29);
  
}
__JSPTAG29.setPageContext(pageContext);
__JSPTAG29.setParent(__JSPTAG19);
// A second `newrowcell`, 32 high and styled without a top border, that holds only the Delete
// button.
__JSPTAG29.setType("newrowcell");
__JSPTAG29.setHeight("32");
__JSPTAG29.setClass("buttons_no_top_border");
__JSPTAG = __JSPTAG29;
__StartTagEvalResult11 = __JSPTAG29.doStartTag();
if (__StartTagEvalResult11 != Tag.SKIP_BODY) {
  try {
    if (__StartTagEvalResult11 == BodyTag.EVAL_BODY_BUFFERED) {
      out = pageContext.pushBody();
      jwtmp = (ByteWriter) out;
      __JSPTAG29.setBodyContent((BodyContent)out);
      __JSPTAG29.doInitBody();
    }
    do {
      jwtmp.write(block12Bytes, block12);
ActionButton __JSPTAG30 = null;
int __StartTagEvalResult12 = Tag.EVAL_BODY_INCLUDE;
if (__JSPTAG30 == null) {
  __JSPTAG30 = new ActionButton();
  weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __JSPTAG30);
  
}
__JSPTAG30.setPageContext(pageContext);
__JSPTAG30.setParent(__JSPTAG29);
// Evaluates to `Boolean.TRUE`, so only the button itself is rendered.
__JSPTAG30.setButtonOnly(Boolean.valueOf(StringUtils.valueOf("true")));
// Disabled when the manage-resource command is not enabled for this request, matching the tooltip
// chosen earlier.
__JSPTAG30.setDisabled(!permission.isCommandEnabled(request));
__JSPTAG30.setLabel(Text.DELETE);
// The name `delete` is rewritten and passed to the closing script, so changing one requires
// changing the other.
__JSPTAG30.setName("delete");
__JSPTAG30.setAction(ResourceHelper.getDeleteResourcesUrl(pageContext));
__JSPTAG30.setTitle(deleteTooltip);
__JSPTAG = __JSPTAG30;
__StartTagEvalResult12 = __JSPTAG30.doStartTag();
if (__JSPTAG30.doEndTag() == Tag.SKIP_PAGE) {
  __JSPTAG = null;
  _releaseTags(pageContext, __JSPTAG30); return;
}
__JSPTAG = __JSPTAG30.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __JSPTAG30);
__JSPTAG30.release();

      jwtmp.write(block11Bytes, block11);
    } while (__JSPTAG29.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
  } finally {
    if (__StartTagEvalResult11 == BodyTag.EVAL_BODY_BUFFERED) {
      out = pageContext.popBody();
      jwtmp = (ByteWriter) out;
    }
  }
}
if (__JSPTAG29.doEndTag() == Tag.SKIP_PAGE) {
  __JSPTAG = null;
  _releaseTags(pageContext, __JSPTAG29); return;
}
__JSPTAG = __JSPTAG29.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __JSPTAG29);
__JSPTAG29.release();

      // Emitted inside the form body after the table and button cells, so the script runs only
      // after the checkboxes and the button it updates are already in the HTML.
      jwtmp.write(block13Bytes, block13);
      // Uses `out` rather than `__out` so that, inside a buffered form body, the text goes into
      // the same buffer as the surrounding bytes.
      out.print(String.valueOf(form));
      jwtmp.write(block14Bytes, block14);
      out.print(String.valueOf(Utils.rewriteName(pageContext, "resourcename")));
      jwtmp.write(block14Bytes, block14);
      // A literal rather than a rewritten name, unlike the other three arguments.
      out.print(String.valueOf("headerCheckBoxName"));
      jwtmp.write(block14Bytes, block14);
      out.print(String.valueOf(Utils.rewriteName(pageContext, "delete")));
      jwtmp.write(block15Bytes, block15);
    } while (__JSPTAG19.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
  } finally {
    if (__StartTagEvalResult1 == BodyTag.EVAL_BODY_BUFFERED) {
      out = pageContext.popBody();
      jwtmp = (ByteWriter) out;
    }
  }
}
if (__JSPTAG19.doEndTag() == Tag.SKIP_PAGE) {
  __JSPTAG = null;
  _releaseTags(pageContext, __JSPTAG19); return;
}
__JSPTAG = __JSPTAG19.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __JSPTAG19);
__JSPTAG19.release();

      jwtmp.write(block0Bytes, block0);
      // `renderPageEnd` returns true when the page-end tag asked to skip the rest of the page; the
      // request then ends without the final newline.
      if (renderPageEnd(request, response, pageContext, __JSPTAG, null)) { return; }
      jwtmp.write(block1Bytes, block1);

  }
  catch (Throwable e)
  {
    // A `SkipPageException` just ends the request, without error-page handling.
    if (e instanceof SkipPageException) return;
    // Pops every buffered body pushed by the nested tags so the error page writes to the top-level
    // writer.
    while (out != null && out != __out) {
      out = pageContext.popBody();
    }
    // Releases the innermost tag that was open when the failure happened, along with all its
    // ancestors.
    _releaseTags(pageContext, __JSPTAG);
    // Hands the throwable to the page context, which forwards to the error page configured when
    // the page context was created.
    pageContext.handlePageException(e);
  }
}

    /**
     * Renders the page-end tag against the writer currently held by the page context. It returns
     * true if that tag returned `SKIP_PAGE` and false otherwise. Because `__JSPTAG` is a
     * parameter, reassigning it here does not change the caller's variable.
     */
    private boolean renderPageEnd(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag __JSPTAG, JspTag parent) throws Throwable {
      JspWriter out = null;
      JspTag t2 = __JSPTAG;
      out = pageContext.getOut();
      ByteWriter jwtmp = (ByteWriter) out;
PageEnd __JSPTAG86 = null;
int __StartTagEvalResult = Tag.EVAL_BODY_INCLUDE;
if (__JSPTAG86 == null) {
  __JSPTAG86 = new PageEnd();
  weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __JSPTAG86);
  
}
__JSPTAG86.setPageContext(pageContext);
__JSPTAG86.setParent(null);
__JSPTAG = __JSPTAG86;
__StartTagEvalResult = __JSPTAG86.doStartTag();
if (__JSPTAG86.doEndTag() == Tag.SKIP_PAGE) {
  __JSPTAG = null;
  _releaseTags(pageContext, __JSPTAG86); return true;
}
__JSPTAG = __JSPTAG86.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __JSPTAG86);
__JSPTAG86.release();

      // False tells `_jspService` to continue and write the trailing text.
      return false;
    }

}
