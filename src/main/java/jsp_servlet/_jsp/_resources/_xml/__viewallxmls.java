/*
 * Renders the console page that lists XML resources in a paged, sortable summary table, with name
 * and path search fields and a delete button. For each request it reads the saved search filter
 * from the session and fetches resource metadata through XmlHelper. It then builds the column
 * delegates, the button title and the row count, and drives a fixed nest of tags: page start, then
 * a summary form. The form holds a header, search filters, a table cell with four columns, a
 * button cell, and an inline script call. Page end follows the form. __currentTag tracks the
 * innermost open tag, so a skipped page or an error releases exactly the chain that is still open.
 */
package jsp_servlet._jsp._resources._xml;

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
import com.bea.alsb.console.resources.xml.Actions;
import com.bea.alsb.console.resources.xml.Constants;
import com.bea.alsb.console.resources.xml.XmlHelper;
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
import weblogic.jsp.internal.jsp.utils.JspRuntimeUtils;
import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.DependencyInjectionHelper;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;
import weblogic.utils.StringUtils;

/**
 * Serves as the servlet for one JSP page. The container can call _isStale to check the page source
 * and calls _jspService once per request. All request data lives in locals. The only mutable
 * static state is encodedBytesOk, which is written only while the class initializes.
 */
public final class __viewallxmls extends JspBase implements StaleIndicator {

/**
 * Walks from the given tag up through its parents. For each tag it runs the injection helper's
 * pre-destroy step, and for classic tags it also calls release(), so every enclosing tag that is
 * still open is cleaned up when the page stops early. A null tag ends the loop at once, so passing
 * null does nothing. A JspTag that is neither a Tag nor a SimpleTag would fail the SimpleTag cast.
 */
private static void _releaseTags(PageContext pageContext, JspTag tag) {
  while (tag!=null) {
    DependencyInjectionHelper.preDestroy(pageContext, tag);
    if (tag instanceof Tag) {
      Tag t = (Tag) tag;
      // The parent is read before release() because release may reset the tag's fields, including
      // its parent link.
      tag = ((Tag) tag).getParent();
	  // Exceptions from release() are swallowed so that one failing tag cannot stop the rest of
	  // the chain from being cleaned up.
	  try {
          t.release();
      }
	  catch (Exception tagReleaseExpt) {
          //do nothing
      }
    } else {
      // Simple tags get only the pre-destroy step, since the JSP SimpleTag interface has no
      // release() method.
      tag = ((SimpleTag) tag).getParent();
    }
  }
}

/**
 * Reports whether the page source behind this servlet has changed since the recorded timestamp,
 * using the servlet context as the checker. This works only where the context implements
 * StaleChecker; otherwise the cast throws ClassCastException.
 */
public boolean _isStale() {
  boolean __result = _staticIsStale((StaleChecker) getServletConfig().getServletContext());
  return __result;
}

  /**
   * Asks the checker about the page path together with a timestamp in milliseconds, a server
   * version string and a time zone id. A true answer from the checker means the page is stale. The
   * if/return pair is equivalent to returning the call's result directly.
   */
  public static boolean _staticIsStale(StaleChecker checker) {
    if (checker.isResourceStale("/jsp/resources/xml/ViewAllXmls.jsp", 1354205244000L, "10.3.6.0", "PST8PDT")) {
            return true;
        }
    return false;
  }

/**
 * Cleared only when encoding fails in _getBytes during class initialization, and passed to the
 * writer on each request so it knows whether the byte arrays can be used. It must stay declared
 * above the first _getBytes call. Static initializers run in textual order, so a later initializer
 * would reset it to true after a failure.
 */
private static boolean encodedBytesOk = true;
/**
 * Charset for both the byte blocks and the response writer. Because intern() makes this a runtime
 * value rather than a compile-time constant, it is assigned in textual order. Moving it below the
 * blockNBytes fields would make _getBytes call getBytes(null), which throws NullPointerException
 * during class initialization.
 */
private static final String originalEncoding = "UTF-8".intern();
   /**
    * Fixed text written between tags. Each blockN has a blockNBytes twin holding its UTF-8 bytes,
    * and the two must be kept in step because every write() call receives both forms.
    */
   private static final String block0="\n\n";
    /**
     * Encodes s in originalEncoding. On UnsupportedEncodingException it records the failure and
     * returns null, so the writer must fall back to the string form. Every Java platform is
     * required to support UTF-8, so the catch is not expected to run.
     */
    private static byte[] _getBytes(String s) {
    try {
      return s.getBytes(originalEncoding);
    }
    catch (UnsupportedEncodingException e) {
      encodedBytesOk = false;
      return null;
    }
  }

    /**
     * Each byte twin must be declared after its string so that the string is set when _getBytes
     * reads it.
     */
    private static final byte[] block0Bytes = _getBytes(block0);
    private static final String block1="\n";
    private static final byte[] block1Bytes = _getBytes(block1);
    private static final String block2=" \n\n";
    private static final byte[] block2Bytes = _getBytes(block2);
    /**
     * block3 and block4 wrap the sorter URL printed between them. Together they form a
     * refreshWindow script function whose body calls FireUrlHrefEvent with that URL as a
     * single-quoted string.
     */
    private static final String block3="\n<script type=\"text/javascript\">\n    function refreshWindow(type){\n        FireUrlHrefEvent('";
    private static final byte[] block3Bytes = _getBytes(block3);
    private static final String block4="')\n    }\n</script>\n";
    private static final byte[] block4Bytes = _getBytes(block4);
    private static final String block5="\n\n    <!-- Header details -->\n    ";
    private static final byte[] block5Bytes = _getBytes(block5);
    private static final String block6="\n\n    <!-- Search fields -->\n    ";
    private static final byte[] block6Bytes = _getBytes(block6);
    private static final String block7="\n\n    ";
    private static final byte[] block7Bytes = _getBytes(block7);
    private static final String block8="\n        <!--  table of Xml resources  -->\n        ";
    private static final byte[] block8Bytes = _getBytes(block8);
    private static final String block9="\n\n            ";
    private static final byte[] block9Bytes = _getBytes(block9);
    private static final String block10="\n\n        ";
    private static final byte[] block10Bytes = _getBytes(block10);
    private static final String block11="\n    ";
    private static final byte[] block11Bytes = _getBytes(block11);
    private static final String block12="\n        ";
    private static final byte[] block12Bytes = _getBytes(block12);
    /**
     * block13, three copies of block14 and block15 frame four printed values into one call to
     * updateHeaderCheckBoxAndButtonState. block14 separates the quoted arguments, so the argument
     * count depends on how many times it is written between block13 and block15.
     */
    private static final String block13="\n\n    <script type=\"text/javascript\">\n        updateHeaderCheckBoxAndButtonState('";
    private static final byte[] block13Bytes = _getBytes(block13);
    private static final String block14="', '";
    private static final byte[] block14Bytes = _getBytes(block14);
    private static final String block15="');\n    </script>\n\n";
    private static final byte[] block15Bytes = _getBytes(block15);

private static JspFunctionMapper jspxFnMap = JspFunctionMapper.getInstance();
  

/**
 * Renders the page for one request. All data work comes first, before any output beyond the
 * leading blank text: the filter, resource list, delegates, button title and row count are
 * computed, and then the tags run in nesting order. out and bwrite always point at the innermost
 * writer, because each buffered tag body pushes a new one and its finally block pops it back. Any
 * Throwable other than SkipPageException is routed through the page context to the error page.
 */
public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {
        ServletConfig config = getServletConfig();
        config.getServletContext();
        // Innermost open tag, null while no tag is running; the catch at the end releases from
        // here upward.
        JspTag __currentTag = null;
        Object page = this;
        // The arguments are the error page, whether a session is needed, an 8192-byte buffer, and
        // autoflush on. The error page named here is where handlePageException at the end sends
        // failures.
        PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response,
			"/jsp/main/ErrorPage.jsp", true, 8192, true);
        // Set before any body text is written, so the declared charset matches the UTF-8 bytes in
        // the blocks.
        response.setHeader("Content-Type", "text/html; charset=UTF-8");
        JspWriter out = pageContext.getOut();
        // The cast assumes the container's page writer implements ByteWriter; every block write
        // below depends on it.
        ByteWriter bwrite = (ByteWriter) out;
        // Tells the writer which charset the byte blocks use and whether their encoding succeeded,
        // so it can choose between the byte and string form of each block.
        bwrite.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
        // Keeps the outermost writer so the error path can pop pushed bodies until it gets back to
        // this one.
        JspWriter initout = out;
        // Creates the session if it does not exist yet; the return-location calls and the filter
        // lookup below both use it.
        HttpSession session = request.getSession(true);

    try {
        // Plain text optimized as an array of bytes in a static final String
        // Use byte version of write method
        bwrite.write( block0Bytes, block0);
        bwrite.write( block0Bytes, block0);
        bwrite.write( block1Bytes, block1);
        bwrite.write( block1Bytes, block1);
        bwrite.write( block1Bytes, block1);
        bwrite.write( block2Bytes, block2);
        bwrite.write( block0Bytes, block0);

            // Resets the session's return-location state before recording the back tooltip text
            // for this page.
            ReturnLocation.clear(session);
            Text tipsText = Constants.TEXT_BACK_TO_SUMMARY_XMLS_PAGE;
            ReturnLocation.setBackToolTip(session, tipsText);

            // The saved search filter, if there is one, comes from the session. With no filter,
            // both name and path are null, and the same possibly-null filter is later passed to
            // XmlHelper to select resources.
            final Filter of = (Filter) session.getAttribute("OBJECT_SEARCH_FILTER");
            final String name = of != null ? of.getName() : null;
            final String path = of != null ? of.getPath() : null;

            // Name first, then path. This list order is the order handed to the search filter tag
            // at setSearchFields.
            final List<SearchFilter> searchFields = new LinkedList<SearchFilter>();
            // The search filter helpers receive the page context together with a value that is
            // null when no filter is saved.
            searchFields.add(Utils.getNameSearchFilter(name, pageContext));
            searchFields.add(Utils.getPathSearchFilter(path, pageContext));

            // XML resources; on failure the table is shown empty
            List<ResourceMetadata> resources = new ArrayList<ResourceMetadata>();
            // The exception is written to the servlet context log and not rethrown, so a lookup
            // failure never reaches the error page.
            try {
                resources = XmlHelper.getXmlMetadata(request, of);
            }
            catch (Exception ie) {
                config.getServletContext().log("Failed to get XML resource metadata", ie);
            }

            // One URL, with the refreshSort parameter set to true, serves the name, path and
            // options delegates. It is also printed into the refreshWindow script.
            final String sorterActionURL = ActionUrl.getURL(pageContext, Actions.ACTION_VIEW_ALL, "refreshSort", "true");
            // Summary table
            final String TABLE_ID = "xmls";
            // The manage-resource command drives the checkbox column, the button title and the
            // button's disabled flag, so all three follow the same isCommandEnabled result.
            final CommandId cmdDeleteXml = Actions.ACTION_MANAGE_RESOURCE;
            // Every delegate receives the row count up front. With 3 resources each one is built
            // with 3, and after a failed lookup with 0.
            final SimpleTableColumn.Delegate theCheckboxDlgt = new CommonDelegatesUtil.ResSummaryCheckboxDelegate(resources.size(), TABLE_ID, cmdDeleteXml);
            final SimpleTableColumn.Delegate theNameDlgt = new CommonDelegatesUtil.ResourcesNameSummaryDelegate(resources.size(),
                    Constants.TEXT_XML_NAMES_HEADER, sorterActionURL);
            final SimpleTableColumn.Delegate thePathDlgt = new CommonDelegatesUtil.ProjectOrFolderPathDelegate(resources.size(),
                    sorterActionURL);
            final SimpleTableColumn.Delegate theOptionsDlgt = new CommonDelegatesUtil.DeleteResourceDelegate(resources.size(), sorterActionURL);

            final String theFormName = "searchform";
            // Chooses the button tooltip. When the command is enabled for this request, the title
            // is the XML delete text; otherwise it is the projects help text for a disabled
            // delete, which matches the disabled flag set on the button.
            final String theDeleteButtonTitle = cmdDeleteXml.isCommandEnabled(request) ?
                    Constants.TEXT_XMLS_DELETE.get(request) :com.bea.alsb.console.projects.Constants.TEXT_HELP_DELETE_DISABLED.get(request);
            // Page size for this table, later passed to the table tag as its maximum row count.
            int rowsPerPage = Utils.getRowsPerPageForTable(request, TABLE_ID);
            
        
        // Plain text optimized as an array of bytes in a static final String
        // Use byte version of write method
        bwrite.write( block3Bytes, block3);

        // String.valueOf prints the text null if the URL is null.
        out.print(String.valueOf(sorterActionURL));

        // Plain text optimized as an array of bytes in a static final String
        // Use byte version of write method
        bwrite.write( block4Bytes, block4);

        
    
      // Each tag follows the same steps: create, inject, set page context, parent and attributes,
      // then call doStartTag and doEndTag. The null check is always true because the variable was
      // just set to null, so each request uses a new tag instance. PageStart has no body, so its
      // doStartTag result is kept but not acted on.
      PageStart __jws_com_bea_alsb_console_common_taglibs_core_PageStart = null;
          int __jws_com_bea_alsb_console_common_taglibs_core_PageStartResult=com.bea.alsb.console.common.taglibs.core.PageStart.SKIP_BODY;
      if (__jws_com_bea_alsb_console_common_taglibs_core_PageStart  == null) {
          __jws_com_bea_alsb_console_common_taglibs_core_PageStart = new com.bea.alsb.console.common.taglibs.core.PageStart();
          DependencyInjectionHelper.inject(pageContext, __jws_com_bea_alsb_console_common_taglibs_core_PageStart);
        
      }
        __jws_com_bea_alsb_console_common_taglibs_core_PageStart.setPageContext(pageContext);
        __jws_com_bea_alsb_console_common_taglibs_core_PageStart.setParent(null);
        __jws_com_bea_alsb_console_common_taglibs_core_PageStart.setBrowserTitle(Constants.TEXT_XML_SUMMARY_TITLE);
        __jws_com_bea_alsb_console_common_taglibs_core_PageStart.setJspId("Resources_ViewAllXmlDocuments");
      // __currentTag must name the innermost open tag before doStartTag, so that an exception from
      // this point releases this tag and its parents.
      __currentTag =__jws_com_bea_alsb_console_common_taglibs_core_PageStart;
        __jws_com_bea_alsb_console_common_taglibs_core_PageStartResult = __jws_com_bea_alsb_console_common_taglibs_core_PageStart.doStartTag();
      // SKIP_PAGE from doEndTag ends the whole request: the open chain is released and nothing
      // more is written, not even page end.
      if (__jws_com_bea_alsb_console_common_taglibs_core_PageStart.doEndTag()==Tag.SKIP_PAGE) {
          __currentTag = null;
          _releaseTags(pageContext, __jws_com_bea_alsb_console_common_taglibs_core_PageStart);
          return;
      }
      // Steps back to the parent, which is null for this top-level tag, before this tag is torn
      // down.
      __currentTag = __jws_com_bea_alsb_console_common_taglibs_core_PageStart.getParent();
      
    // Normal teardown is pre-destroy and then release, the same pair that _releaseTags applies on
    // the early-exit path.
    DependencyInjectionHelper.preDestroy(pageContext, __jws_com_bea_alsb_console_common_taglibs_core_PageStart);
__jws_com_bea_alsb_console_common_taglibs_core_PageStart.release();
    
        
        // Plain text optimized as an array of bytes in a static final String
        // Use byte version of write method
        bwrite.write( block0Bytes, block0);

        
    
      // The summary form wraps everything up to page end; the header, search fields, table row,
      // button row and script are all part of its body.
      SummaryTableFormTag __jws_com_bea_alsb_console_common_taglibs_form_SummaryTableFormTag = null;
          int __jws_com_bea_alsb_console_common_taglibs_form_SummaryTableFormTagResult=com.bea.alsb.console.common.taglibs.form.SummaryTableFormTag.SKIP_BODY;
      if (__jws_com_bea_alsb_console_common_taglibs_form_SummaryTableFormTag  == null) {
          __jws_com_bea_alsb_console_common_taglibs_form_SummaryTableFormTag = new com.bea.alsb.console.common.taglibs.form.SummaryTableFormTag();
          DependencyInjectionHelper.inject(pageContext, __jws_com_bea_alsb_console_common_taglibs_form_SummaryTableFormTag);
        
      }
        __jws_com_bea_alsb_console_common_taglibs_form_SummaryTableFormTag.setPageContext(pageContext);
        __jws_com_bea_alsb_console_common_taglibs_form_SummaryTableFormTag.setParent(null);
        // The form submits to the view-all action under the name searchform, the same name given
        // to the table tag and printed into the script.
        __jws_com_bea_alsb_console_common_taglibs_form_SummaryTableFormTag.setAction(Actions.ACTION_VIEW_ALL);
        __jws_com_bea_alsb_console_common_taglibs_form_SummaryTableFormTag.setName(theFormName);
        // Initial focus goes to the rewritten form of the srname field name.
        __jws_com_bea_alsb_console_common_taglibs_form_SummaryTableFormTag.setInitialFocus(Utils.rewriteName(pageContext, "srname"));
        __jws_com_bea_alsb_console_common_taglibs_form_SummaryTableFormTag.setSummaryTitle(Constants.TEXT_XML_SUMMARY_TITLE);
      __currentTag =__jws_com_bea_alsb_console_common_taglibs_form_SummaryTableFormTag;
        __jws_com_bea_alsb_console_common_taglibs_form_SummaryTableFormTagResult = __jws_com_bea_alsb_console_common_taglibs_form_SummaryTableFormTag.doStartTag();
      // SKIP_BODY drops the whole body, so no header, filters, table, button or script is written,
      // although the form's doEndTag still runs.
      if (__jws_com_bea_alsb_console_common_taglibs_form_SummaryTableFormTagResult != Tag.SKIP_BODY) {
        try {
          // EVAL_BODY_BUFFERED sends the body into a pushed BodyContent. out and bwrite are
          // switched to it, so later block writes land in that buffer instead of the page. Any
          // other non-skip result writes straight through the current writer.
          if (__jws_com_bea_alsb_console_common_taglibs_form_SummaryTableFormTagResult == BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.pushBody();
            bwrite = (ByteWriter) out;
            __jws_com_bea_alsb_console_common_taglibs_form_SummaryTableFormTag.setBodyContent((BodyContent) out);
            __jws_com_bea_alsb_console_common_taglibs_form_SummaryTableFormTag.doInitBody();
          }
        // The body repeats while doAfterBody returns EVAL_BODY_AGAIN, and every pass creates a new
        // set of inner tags.
        do {
          
        
        // Plain text optimized as an array of bytes in a static final String
        // Use byte version of write method
        bwrite.write( block5Bytes, block5);

        
    
      TaskPageHeader __jws_com_bea_alsb_console_common_taglibs_core_TaskPageHeader = null;
          int __jws_com_bea_alsb_console_common_taglibs_core_TaskPageHeaderResult=
              com.bea.alsb.console.common.taglibs.core.TaskPageHeader.SKIP_BODY;
      if (__jws_com_bea_alsb_console_common_taglibs_core_TaskPageHeader  == null) {
          __jws_com_bea_alsb_console_common_taglibs_core_TaskPageHeader = new com.bea.alsb.console.common.taglibs.core.TaskPageHeader();
          DependencyInjectionHelper.inject(pageContext, __jws_com_bea_alsb_console_common_taglibs_core_TaskPageHeader);
        
      }
        __jws_com_bea_alsb_console_common_taglibs_core_TaskPageHeader.setPageContext(pageContext);
        // The header, the search filters and both row cells name the form as their parent,
        // matching their nesting in the form body.
        __jws_com_bea_alsb_console_common_taglibs_core_TaskPageHeader.setParent(__jws_com_bea_alsb_console_common_taglibs_form_SummaryTableFormTag);
        __jws_com_bea_alsb_console_common_taglibs_core_TaskPageHeader.setIcon(Icon.ICON_RESOURCES_XML);
        __jws_com_bea_alsb_console_common_taglibs_core_TaskPageHeader.setTitle(Constants.TEXT_XML_SUMMARY_TITLE);
        __jws_com_bea_alsb_console_common_taglibs_core_TaskPageHeader.setIconTitle(Constants.TEXT_XML);
        __jws_com_bea_alsb_console_common_taglibs_core_TaskPageHeader.setDescription(Constants.TEXT_XML_SUMMARY_DESC);
      __currentTag =__jws_com_bea_alsb_console_common_taglibs_core_TaskPageHeader;
        __jws_com_bea_alsb_console_common_taglibs_core_TaskPageHeaderResult = __jws_com_bea_alsb_console_common_taglibs_core_TaskPageHeader.doStartTag();
      // Same early-exit rule as PageStart, but the chain released here also includes the enclosing
      // form.
      if (__jws_com_bea_alsb_console_common_taglibs_core_TaskPageHeader.doEndTag()==Tag.SKIP_PAGE) {
          __currentTag = null;
          _releaseTags(pageContext, __jws_com_bea_alsb_console_common_taglibs_core_TaskPageHeader);
          return;
      }
      __currentTag = __jws_com_bea_alsb_console_common_taglibs_core_TaskPageHeader.getParent();
      
    DependencyInjectionHelper.preDestroy(pageContext, __jws_com_bea_alsb_console_common_taglibs_core_TaskPageHeader);
__jws_com_bea_alsb_console_common_taglibs_core_TaskPageHeader.release();
    
        
        // Plain text optimized as an array of bytes in a static final String
        // Use byte version of write method
        bwrite.write( block6Bytes, block6);

        
    
      // Renders the search inputs from the name and path filters built before any output.
      ResourceSearchFilters __jws_com_bea_alsb_console_taglibs_core_ResourceSearchFilters = null;
          int __jws_com_bea_alsb_console_taglibs_core_ResourceSearchFiltersResult=
              com.bea.alsb.console.taglibs.core.ResourceSearchFilters.SKIP_BODY;
      if (__jws_com_bea_alsb_console_taglibs_core_ResourceSearchFilters  == null) {
          __jws_com_bea_alsb_console_taglibs_core_ResourceSearchFilters = new com.bea.alsb.console.taglibs.core.ResourceSearchFilters();
          DependencyInjectionHelper.inject(pageContext, __jws_com_bea_alsb_console_taglibs_core_ResourceSearchFilters);
        
      }
        __jws_com_bea_alsb_console_taglibs_core_ResourceSearchFilters.setPageContext(pageContext);
        __jws_com_bea_alsb_console_taglibs_core_ResourceSearchFilters.setParent(__jws_com_bea_alsb_console_common_taglibs_form_SummaryTableFormTag);
        __jws_com_bea_alsb_console_taglibs_core_ResourceSearchFilters.setSearchFields(searchFields);
      __currentTag =__jws_com_bea_alsb_console_taglibs_core_ResourceSearchFilters;
        __jws_com_bea_alsb_console_taglibs_core_ResourceSearchFiltersResult = __jws_com_bea_alsb_console_taglibs_core_ResourceSearchFilters.doStartTag();
      if (__jws_com_bea_alsb_console_taglibs_core_ResourceSearchFilters.doEndTag()==Tag.SKIP_PAGE) {
          __currentTag = null;
          _releaseTags(pageContext, __jws_com_bea_alsb_console_taglibs_core_ResourceSearchFilters);
          return;
      }
      __currentTag = __jws_com_bea_alsb_console_taglibs_core_ResourceSearchFilters.getParent();
      
    DependencyInjectionHelper.preDestroy(pageContext, __jws_com_bea_alsb_console_taglibs_core_ResourceSearchFilters);
__jws_com_bea_alsb_console_taglibs_core_ResourceSearchFilters.release();
    
        
        // Plain text optimized as an array of bytes in a static final String
        // Use byte version of write method
        bwrite.write( block7Bytes, block7);

        
    
      // First row cell, holding the resource table.
      Element __jws_com_bea_alsb_console_common_taglibs_form_Element = null;
          int __jws_com_bea_alsb_console_common_taglibs_form_ElementResult=
              com.bea.alsb.console.common.taglibs.form.Element.SKIP_BODY;
      if (__jws_com_bea_alsb_console_common_taglibs_form_Element  == null) {
          __jws_com_bea_alsb_console_common_taglibs_form_Element = new com.bea.alsb.console.common.taglibs.form.Element();
          DependencyInjectionHelper.inject(pageContext, __jws_com_bea_alsb_console_common_taglibs_form_Element);
        
      }
        __jws_com_bea_alsb_console_common_taglibs_form_Element.setPageContext(pageContext);
        __jws_com_bea_alsb_console_common_taglibs_form_Element.setParent(__jws_com_bea_alsb_console_common_taglibs_form_SummaryTableFormTag);
        __jws_com_bea_alsb_console_common_taglibs_form_Element.setType((java.lang.String) JspRuntimeUtils.convertType("newrowcell", java.lang.String.class, "type"));
      __currentTag =__jws_com_bea_alsb_console_common_taglibs_form_Element;
        __jws_com_bea_alsb_console_common_taglibs_form_ElementResult = __jws_com_bea_alsb_console_common_taglibs_form_Element.doStartTag();
      if (__jws_com_bea_alsb_console_common_taglibs_form_ElementResult != Tag.SKIP_BODY) {
        try {
          if (__jws_com_bea_alsb_console_common_taglibs_form_ElementResult == BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.pushBody();
            bwrite = (ByteWriter) out;
            __jws_com_bea_alsb_console_common_taglibs_form_Element.setBodyContent((BodyContent) out);
            __jws_com_bea_alsb_console_common_taglibs_form_Element.doInitBody();
          }
        do {
          
        
        // Plain text optimized as an array of bytes in a static final String
        // Use byte version of write method
        bwrite.write( block8Bytes, block8);

        
    
      // The table's parent is the row cell, so a SKIP_PAGE inside the table releases the cell and
      // the form as well.
      SimpleTableTag __jws_com_bea_alsb_console_common_taglibs_table_SimpleTableTag = null;
          int __jws_com_bea_alsb_console_common_taglibs_table_SimpleTableTagResult=
              com.bea.alsb.console.common.taglibs.table.SimpleTableTag.SKIP_BODY;
      if (__jws_com_bea_alsb_console_common_taglibs_table_SimpleTableTag  == null) {
          __jws_com_bea_alsb_console_common_taglibs_table_SimpleTableTag = new com.bea.alsb.console.common.taglibs.table.SimpleTableTag();
          DependencyInjectionHelper.inject(pageContext, __jws_com_bea_alsb_console_common_taglibs_table_SimpleTableTag);
        
      }
        __jws_com_bea_alsb_console_common_taglibs_table_SimpleTableTag.setPageContext(pageContext);
        __jws_com_bea_alsb_console_common_taglibs_table_SimpleTableTag.setParent(__jws_com_bea_alsb_console_common_taglibs_form_Element);
        __jws_com_bea_alsb_console_common_taglibs_table_SimpleTableTag.setId(TABLE_ID);
        // Rows come from resources, which is the empty list when the lookup failed; NO_DATA_XML is
        // the text supplied for the null or empty case.
        __jws_com_bea_alsb_console_common_taglibs_table_SimpleTableTag.setCollection(resources);
        __jws_com_bea_alsb_console_common_taglibs_table_SimpleTableTag.setNullOrEmptyString(Text.NO_DATA_XML.get(request));
        // Sort links on the table use the paged-sort action, while the column delegates use
        // sorterActionURL.
        __jws_com_bea_alsb_console_common_taglibs_table_SimpleTableTag.setSortLink(Actions.ACTION_VIEW_ALL_PG_SORT);
        __jws_com_bea_alsb_console_common_taglibs_table_SimpleTableTag.setPreferences(
        Boolean.valueOf(StringUtils.valueOf("true")));
        __jws_com_bea_alsb_console_common_taglibs_table_SimpleTableTag.setFormName(theFormName);
        // Limits each page to the rowsPerPage value looked up by table id.
        __jws_com_bea_alsb_console_common_taglibs_table_SimpleTableTag.setMaxRows(rowsPerPage);
      __currentTag =__jws_com_bea_alsb_console_common_taglibs_table_SimpleTableTag;
        __jws_com_bea_alsb_console_common_taglibs_table_SimpleTableTagResult = __jws_com_bea_alsb_console_common_taglibs_table_SimpleTableTag.doStartTag();
      // The table body holds only the column tags, so skipping it means no column tag runs.
      if (__jws_com_bea_alsb_console_common_taglibs_table_SimpleTableTagResult != Tag.SKIP_BODY) {
        try {
          if (__jws_com_bea_alsb_console_common_taglibs_table_SimpleTableTagResult == BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.pushBody();
            bwrite = (ByteWriter) out;
            __jws_com_bea_alsb_console_common_taglibs_table_SimpleTableTag.setBodyContent((BodyContent) out);
            __jws_com_bea_alsb_console_common_taglibs_table_SimpleTableTag.doInitBody();
          }
        do {
          
        
        // Plain text optimized as an array of bytes in a static final String
        // Use byte version of write method
        bwrite.write( block9Bytes, block9);

        
    
      // Four bodiless column tags follow, each with the table as parent; their widths of 1%, 40%,
      // 57% and 2% add up to 100%.
      SimpleColumnTag __jws_com_bea_alsb_console_common_taglibs_table_SimpleColumnTag = null;
          int __jws_com_bea_alsb_console_common_taglibs_table_SimpleColumnTagResult=
              com.bea.alsb.console.common.taglibs.table.SimpleColumnTag.SKIP_BODY;
      if (__jws_com_bea_alsb_console_common_taglibs_table_SimpleColumnTag  == null) {
          __jws_com_bea_alsb_console_common_taglibs_table_SimpleColumnTag = new com.bea.alsb.console.common.taglibs.table.SimpleColumnTag();
          DependencyInjectionHelper.inject(pageContext, __jws_com_bea_alsb_console_common_taglibs_table_SimpleColumnTag);
        
      }
        __jws_com_bea_alsb_console_common_taglibs_table_SimpleColumnTag.setPageContext(pageContext);
        __jws_com_bea_alsb_console_common_taglibs_table_SimpleColumnTag.setParent(__jws_com_bea_alsb_console_common_taglibs_table_SimpleTableTag);
        // Checkbox column with preference SHOW_ONLY, centered, backed by the checkbox delegate
        // built with the delete command.
        __jws_com_bea_alsb_console_common_taglibs_table_SimpleColumnTag.setAttribute((java.lang.String) JspRuntimeUtils.convertType("checkboxColumn", java.lang.String.class, "attribute"));
        __jws_com_bea_alsb_console_common_taglibs_table_SimpleColumnTag.setWidth((java.lang.String) JspRuntimeUtils.convertType("1%", java.lang.String.class, "width"));
        __jws_com_bea_alsb_console_common_taglibs_table_SimpleColumnTag.setDelegate(theCheckboxDlgt);
        __jws_com_bea_alsb_console_common_taglibs_table_SimpleColumnTag.setPreference(Utils.ColumnPreference.SHOW_ONLY.toString());
        __jws_com_bea_alsb_console_common_taglibs_table_SimpleColumnTag.setAlign((java.lang.String) JspRuntimeUtils.convertType("center", java.lang.String.class, "align"));
      __currentTag =__jws_com_bea_alsb_console_common_taglibs_table_SimpleColumnTag;
        __jws_com_bea_alsb_console_common_taglibs_table_SimpleColumnTagResult = __jws_com_bea_alsb_console_common_taglibs_table_SimpleColumnTag.doStartTag();
      if (__jws_com_bea_alsb_console_common_taglibs_table_SimpleColumnTag.doEndTag()==Tag.SKIP_PAGE) {
          __currentTag = null;
          _releaseTags(pageContext, __jws_com_bea_alsb_console_common_taglibs_table_SimpleColumnTag);
          return;
      }
      __currentTag = __jws_com_bea_alsb_console_common_taglibs_table_SimpleColumnTag.getParent();
      
    DependencyInjectionHelper.preDestroy(pageContext, __jws_com_bea_alsb_console_common_taglibs_table_SimpleColumnTag);
__jws_com_bea_alsb_console_common_taglibs_table_SimpleColumnTag.release();
    
        
        // Plain text optimized as an array of bytes in a static final String
        // Use byte version of write method
        bwrite.write( block9Bytes, block9);

        
    
      SimpleColumnTag __jws_com_bea_alsb_console_common_taglibs_table_SimpleColumnTag2 = null;
          int __jws_com_bea_alsb_console_common_taglibs_table_SimpleColumnTag2Result=
              com.bea.alsb.console.common.taglibs.table.SimpleColumnTag.SKIP_BODY;
      if (__jws_com_bea_alsb_console_common_taglibs_table_SimpleColumnTag2  == null) {
          __jws_com_bea_alsb_console_common_taglibs_table_SimpleColumnTag2 = new com.bea.alsb.console.common.taglibs.table.SimpleColumnTag();
          DependencyInjectionHelper.inject(pageContext, __jws_com_bea_alsb_console_common_taglibs_table_SimpleColumnTag2);
        
      }
        __jws_com_bea_alsb_console_common_taglibs_table_SimpleColumnTag2.setPageContext(pageContext);
        __jws_com_bea_alsb_console_common_taglibs_table_SimpleColumnTag2.setParent(__jws_com_bea_alsb_console_common_taglibs_table_SimpleTableTag);
        // Name column with preference REQUIRED, sorted ascending, backed by the name delegate
        // built with the XML names header.
        __jws_com_bea_alsb_console_common_taglibs_table_SimpleColumnTag2.setAttribute((java.lang.String) JspRuntimeUtils.convertType("nameColumn", java.lang.String.class, "attribute"));
        __jws_com_bea_alsb_console_common_taglibs_table_SimpleColumnTag2.setDelegate(theNameDlgt);
        __jws_com_bea_alsb_console_common_taglibs_table_SimpleColumnTag2.setWidth((java.lang.String) JspRuntimeUtils.convertType("40%", java.lang.String.class, "width"));
        __jws_com_bea_alsb_console_common_taglibs_table_SimpleColumnTag2.setPreference(Utils.ColumnPreference.REQUIRED.toString());
        __jws_com_bea_alsb_console_common_taglibs_table_SimpleColumnTag2.setSorting((java.lang.String) JspRuntimeUtils.convertType("asc", java.lang.String.class, "sorting"));
      __currentTag =__jws_com_bea_alsb_console_common_taglibs_table_SimpleColumnTag2;
        __jws_com_bea_alsb_console_common_taglibs_table_SimpleColumnTag2Result = __jws_com_bea_alsb_console_common_taglibs_table_SimpleColumnTag2.doStartTag();
      if (__jws_com_bea_alsb_console_common_taglibs_table_SimpleColumnTag2.doEndTag()==Tag.SKIP_PAGE) {
          __currentTag = null;
          _releaseTags(pageContext, __jws_com_bea_alsb_console_common_taglibs_table_SimpleColumnTag2);
          return;
      }
      __currentTag = __jws_com_bea_alsb_console_common_taglibs_table_SimpleColumnTag2.getParent();
      
    DependencyInjectionHelper.preDestroy(pageContext, __jws_com_bea_alsb_console_common_taglibs_table_SimpleColumnTag2);
__jws_com_bea_alsb_console_common_taglibs_table_SimpleColumnTag2.release();
    
        
        // Plain text optimized as an array of bytes in a static final String
        // Use byte version of write method
        bwrite.write( block9Bytes, block9);

        
    
      SimpleColumnTag __jws_com_bea_alsb_console_common_taglibs_table_SimpleColumnTag3 = null;
          int __jws_com_bea_alsb_console_common_taglibs_table_SimpleColumnTag3Result=
              com.bea.alsb.console.common.taglibs.table.SimpleColumnTag.SKIP_BODY;
      if (__jws_com_bea_alsb_console_common_taglibs_table_SimpleColumnTag3  == null) {
          __jws_com_bea_alsb_console_common_taglibs_table_SimpleColumnTag3 = new com.bea.alsb.console.common.taglibs.table.SimpleColumnTag();
          DependencyInjectionHelper.inject(pageContext, __jws_com_bea_alsb_console_common_taglibs_table_SimpleColumnTag3);
        
      }
        __jws_com_bea_alsb_console_common_taglibs_table_SimpleColumnTag3.setPageContext(pageContext);
        __jws_com_bea_alsb_console_common_taglibs_table_SimpleColumnTag3.setParent(__jws_com_bea_alsb_console_common_taglibs_table_SimpleTableTag);
        // Path column with preference SHOW, also sorted ascending.
        __jws_com_bea_alsb_console_common_taglibs_table_SimpleColumnTag3.setAttribute((java.lang.String) JspRuntimeUtils.convertType("pathColumn", java.lang.String.class, "attribute"));
        __jws_com_bea_alsb_console_common_taglibs_table_SimpleColumnTag3.setWidth((java.lang.String) JspRuntimeUtils.convertType("57%", java.lang.String.class, "width"));
        __jws_com_bea_alsb_console_common_taglibs_table_SimpleColumnTag3.setDelegate(thePathDlgt);
        __jws_com_bea_alsb_console_common_taglibs_table_SimpleColumnTag3.setPreference(Utils.ColumnPreference.SHOW.toString());
        __jws_com_bea_alsb_console_common_taglibs_table_SimpleColumnTag3.setSorting((java.lang.String) JspRuntimeUtils.convertType("asc", java.lang.String.class, "sorting"));
      __currentTag =__jws_com_bea_alsb_console_common_taglibs_table_SimpleColumnTag3;
        __jws_com_bea_alsb_console_common_taglibs_table_SimpleColumnTag3Result = __jws_com_bea_alsb_console_common_taglibs_table_SimpleColumnTag3.doStartTag();
      if (__jws_com_bea_alsb_console_common_taglibs_table_SimpleColumnTag3.doEndTag()==Tag.SKIP_PAGE) {
          __currentTag = null;
          _releaseTags(pageContext, __jws_com_bea_alsb_console_common_taglibs_table_SimpleColumnTag3);
          return;
      }
      __currentTag = __jws_com_bea_alsb_console_common_taglibs_table_SimpleColumnTag3.getParent();
      
    DependencyInjectionHelper.preDestroy(pageContext, __jws_com_bea_alsb_console_common_taglibs_table_SimpleColumnTag3);
__jws_com_bea_alsb_console_common_taglibs_table_SimpleColumnTag3.release();
    
        
        // Plain text optimized as an array of bytes in a static final String
        // Use byte version of write method
        bwrite.write( block9Bytes, block9);

        
    
      SimpleColumnTag __jws_com_bea_alsb_console_common_taglibs_table_SimpleColumnTag4 = null;
          int __jws_com_bea_alsb_console_common_taglibs_table_SimpleColumnTag4Result=
              com.bea.alsb.console.common.taglibs.table.SimpleColumnTag.SKIP_BODY;
      if (__jws_com_bea_alsb_console_common_taglibs_table_SimpleColumnTag4  == null) {
          __jws_com_bea_alsb_console_common_taglibs_table_SimpleColumnTag4 = new com.bea.alsb.console.common.taglibs.table.SimpleColumnTag();
          DependencyInjectionHelper.inject(pageContext, __jws_com_bea_alsb_console_common_taglibs_table_SimpleColumnTag4);
        
      }
        __jws_com_bea_alsb_console_common_taglibs_table_SimpleColumnTag4.setPageContext(pageContext);
        __jws_com_bea_alsb_console_common_taglibs_table_SimpleColumnTag4.setParent(__jws_com_bea_alsb_console_common_taglibs_table_SimpleTableTag);
        // Options column, backed by the delete-resource delegate that was built with the same row
        // count and sort URL.
        __jws_com_bea_alsb_console_common_taglibs_table_SimpleColumnTag4.setAttribute((java.lang.String) JspRuntimeUtils.convertType("optionsColumn", java.lang.String.class, "attribute"));
        __jws_com_bea_alsb_console_common_taglibs_table_SimpleColumnTag4.setDelegate(theOptionsDlgt);
        __jws_com_bea_alsb_console_common_taglibs_table_SimpleColumnTag4.setWidth((java.lang.String) JspRuntimeUtils.convertType("2%", java.lang.String.class, "width"));
        __jws_com_bea_alsb_console_common_taglibs_table_SimpleColumnTag4.setPreference(Utils.ColumnPreference.SHOW.toString());
        __jws_com_bea_alsb_console_common_taglibs_table_SimpleColumnTag4.setAlign((java.lang.String) JspRuntimeUtils.convertType("center", java.lang.String.class, "align"));
      __currentTag =__jws_com_bea_alsb_console_common_taglibs_table_SimpleColumnTag4;
        __jws_com_bea_alsb_console_common_taglibs_table_SimpleColumnTag4Result = __jws_com_bea_alsb_console_common_taglibs_table_SimpleColumnTag4.doStartTag();
      if (__jws_com_bea_alsb_console_common_taglibs_table_SimpleColumnTag4.doEndTag()==Tag.SKIP_PAGE) {
          __currentTag = null;
          _releaseTags(pageContext, __jws_com_bea_alsb_console_common_taglibs_table_SimpleColumnTag4);
          return;
      }
      __currentTag = __jws_com_bea_alsb_console_common_taglibs_table_SimpleColumnTag4.getParent();
      
    DependencyInjectionHelper.preDestroy(pageContext, __jws_com_bea_alsb_console_common_taglibs_table_SimpleColumnTag4);
__jws_com_bea_alsb_console_common_taglibs_table_SimpleColumnTag4.release();
    
        
        // Plain text optimized as an array of bytes in a static final String
// Use byte version of write method
bwrite.write( block10Bytes, block10);
} while (__jws_com_bea_alsb_console_common_taglibs_table_SimpleTableTag.doAfterBody()==BodyTag.EVAL_BODY_AGAIN);
        } finally {
          // The doStartTag result decides the pop, so a body is popped only if one was pushed. The
          // finally block runs even when a column tag throws, which keeps out and bwrite in line
          // with the page context.
          if (__jws_com_bea_alsb_console_common_taglibs_table_SimpleTableTagResult == BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.popBody();
            bwrite = (ByteWriter) out;
          }
        }
      }
      // The table's doEndTag runs after its body; returning here also skips the rest of the form
      // and page end.
      if (__jws_com_bea_alsb_console_common_taglibs_table_SimpleTableTag.doEndTag()==Tag.SKIP_PAGE) {
          __currentTag = null;
          _releaseTags(pageContext, __jws_com_bea_alsb_console_common_taglibs_table_SimpleTableTag);
          return;
      }
      __currentTag = __jws_com_bea_alsb_console_common_taglibs_table_SimpleTableTag.getParent();
      
    DependencyInjectionHelper.preDestroy(pageContext, __jws_com_bea_alsb_console_common_taglibs_table_SimpleTableTag);
__jws_com_bea_alsb_console_common_taglibs_table_SimpleTableTag.release();
    
        
        // Plain text optimized as an array of bytes in a static final String
// Use byte version of write method
bwrite.write( block11Bytes, block11);
} while (__jws_com_bea_alsb_console_common_taglibs_form_Element.doAfterBody()==BodyTag.EVAL_BODY_AGAIN);
        } finally {
          // Pops the row cell's buffer, if one was pushed, before the cell's doEndTag.
          if (__jws_com_bea_alsb_console_common_taglibs_form_ElementResult == BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.popBody();
            bwrite = (ByteWriter) out;
          }
        }
      }
      if (__jws_com_bea_alsb_console_common_taglibs_form_Element.doEndTag()==Tag.SKIP_PAGE) {
          __currentTag = null;
          _releaseTags(pageContext, __jws_com_bea_alsb_console_common_taglibs_form_Element);
          return;
      }
      __currentTag = __jws_com_bea_alsb_console_common_taglibs_form_Element.getParent();
      
    DependencyInjectionHelper.preDestroy(pageContext, __jws_com_bea_alsb_console_common_taglibs_form_Element);
__jws_com_bea_alsb_console_common_taglibs_form_Element.release();
    
        
        // Plain text optimized as an array of bytes in a static final String
        // Use byte version of write method
        bwrite.write( block11Bytes, block11);

        
    
      // Second row cell, 32 high with the buttons_no_top_border class, holding the delete button.
      Element __jws_com_bea_alsb_console_common_taglibs_form_Element2 = null;
          int __jws_com_bea_alsb_console_common_taglibs_form_Element2Result=
              com.bea.alsb.console.common.taglibs.form.Element.SKIP_BODY;
      if (__jws_com_bea_alsb_console_common_taglibs_form_Element2  == null) {
          __jws_com_bea_alsb_console_common_taglibs_form_Element2 = new com.bea.alsb.console.common.taglibs.form.Element();
          DependencyInjectionHelper.inject(pageContext, __jws_com_bea_alsb_console_common_taglibs_form_Element2);
        
      }
        __jws_com_bea_alsb_console_common_taglibs_form_Element2.setPageContext(pageContext);
        __jws_com_bea_alsb_console_common_taglibs_form_Element2.setParent(__jws_com_bea_alsb_console_common_taglibs_form_SummaryTableFormTag);
        __jws_com_bea_alsb_console_common_taglibs_form_Element2.setType((java.lang.String) JspRuntimeUtils.convertType("newrowcell", java.lang.String.class, "type"));
        __jws_com_bea_alsb_console_common_taglibs_form_Element2.setHeight((java.lang.String) JspRuntimeUtils.convertType("32", java.lang.String.class, "height"));
        __jws_com_bea_alsb_console_common_taglibs_form_Element2.setClass((java.lang.String) JspRuntimeUtils.convertType("buttons_no_top_border", java.lang.String.class, "class"));
      __currentTag =__jws_com_bea_alsb_console_common_taglibs_form_Element2;
        __jws_com_bea_alsb_console_common_taglibs_form_Element2Result = __jws_com_bea_alsb_console_common_taglibs_form_Element2.doStartTag();
      if (__jws_com_bea_alsb_console_common_taglibs_form_Element2Result != Tag.SKIP_BODY) {
        try {
          if (__jws_com_bea_alsb_console_common_taglibs_form_Element2Result == BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.pushBody();
            bwrite = (ByteWriter) out;
            __jws_com_bea_alsb_console_common_taglibs_form_Element2.setBodyContent((BodyContent) out);
            __jws_com_bea_alsb_console_common_taglibs_form_Element2.doInitBody();
          }
        do {
          
        
        // Plain text optimized as an array of bytes in a static final String
        // Use byte version of write method
        bwrite.write( block12Bytes, block12);

        
    
      ActionButton __jws_com_bea_alsb_console_common_taglibs_form_ActionButtonTag2 = null;
          int __jws_com_bea_alsb_console_common_taglibs_form_ActionButtonTag2Result=
              com.bea.alsb.console.common.taglibs.form.ActionButton.SKIP_BODY;
      if (__jws_com_bea_alsb_console_common_taglibs_form_ActionButtonTag2  == null) {
          __jws_com_bea_alsb_console_common_taglibs_form_ActionButtonTag2 = new com.bea.alsb.console.common.taglibs.form.ActionButton();
          DependencyInjectionHelper.inject(pageContext, __jws_com_bea_alsb_console_common_taglibs_form_ActionButtonTag2);
        
      }
        __jws_com_bea_alsb_console_common_taglibs_form_ActionButtonTag2.setPageContext(pageContext);
        __jws_com_bea_alsb_console_common_taglibs_form_ActionButtonTag2.setParent(__jws_com_bea_alsb_console_common_taglibs_form_Element2);
        // The button is disabled exactly when the manage-resource command is not enabled for this
        // request, and its title was chosen from the same check.
        __jws_com_bea_alsb_console_common_taglibs_form_ActionButtonTag2.setButtonOnly(
        Boolean.valueOf(StringUtils.valueOf("true")));
        __jws_com_bea_alsb_console_common_taglibs_form_ActionButtonTag2.setDisabled(!cmdDeleteXml.isCommandEnabled(request));
        __jws_com_bea_alsb_console_common_taglibs_form_ActionButtonTag2.setLabel(Text.DELETE);
        __jws_com_bea_alsb_console_common_taglibs_form_ActionButtonTag2.setName("delete");
        // The button points at the delete-resources URL from ResourceHelper rather than at the
        // form's view-all action.
        __jws_com_bea_alsb_console_common_taglibs_form_ActionButtonTag2.setAction(ResourceHelper.getDeleteResourcesUrl(pageContext));
        __jws_com_bea_alsb_console_common_taglibs_form_ActionButtonTag2.setTitle(theDeleteButtonTitle);
      __currentTag =__jws_com_bea_alsb_console_common_taglibs_form_ActionButtonTag2;
        __jws_com_bea_alsb_console_common_taglibs_form_ActionButtonTag2Result = __jws_com_bea_alsb_console_common_taglibs_form_ActionButtonTag2.doStartTag();
      if (__jws_com_bea_alsb_console_common_taglibs_form_ActionButtonTag2.doEndTag()==Tag.SKIP_PAGE) {
          __currentTag = null;
          _releaseTags(pageContext, __jws_com_bea_alsb_console_common_taglibs_form_ActionButtonTag2);
          return;
      }
      __currentTag = __jws_com_bea_alsb_console_common_taglibs_form_ActionButtonTag2.getParent();
      
    DependencyInjectionHelper.preDestroy(pageContext, __jws_com_bea_alsb_console_common_taglibs_form_ActionButtonTag2);
__jws_com_bea_alsb_console_common_taglibs_form_ActionButtonTag2.release();
    
        
        // Plain text optimized as an array of bytes in a static final String
// Use byte version of write method
bwrite.write( block11Bytes, block11);
} while (__jws_com_bea_alsb_console_common_taglibs_form_Element2.doAfterBody()==BodyTag.EVAL_BODY_AGAIN);
        } finally {
          if (__jws_com_bea_alsb_console_common_taglibs_form_Element2Result == BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.popBody();
            bwrite = (ByteWriter) out;
          }
        }
      }
      if (__jws_com_bea_alsb_console_common_taglibs_form_Element2.doEndTag()==Tag.SKIP_PAGE) {
          __currentTag = null;
          _releaseTags(pageContext, __jws_com_bea_alsb_console_common_taglibs_form_Element2);
          return;
      }
      __currentTag = __jws_com_bea_alsb_console_common_taglibs_form_Element2.getParent();
      
    DependencyInjectionHelper.preDestroy(pageContext, __jws_com_bea_alsb_console_common_taglibs_form_Element2);
__jws_com_bea_alsb_console_common_taglibs_form_Element2.release();
    
        
        // Plain text optimized as an array of bytes in a static final String
        // Use byte version of write method
        bwrite.write( block13Bytes, block13);

        
    
        // The script arguments, in order, are the form name, the rewritten resourcename, the
        // literal headerCheckBoxName and the rewritten delete name. The call sits after the table
        // and button text in the form body.
        out.print( String.valueOf( theFormName));

        // Plain text optimized as an array of bytes in a static final String
        // Use byte version of write method
        bwrite.write( block14Bytes, block14);

        
    
        out.print( String.valueOf( Utils.rewriteName(pageContext, "resourcename")));

        // Plain text optimized as an array of bytes in a static final String
        // Use byte version of write method
        bwrite.write( block14Bytes, block14);

        
    
        out.print( String.valueOf( "headerCheckBoxName"));

        // Plain text optimized as an array of bytes in a static final String
        // Use byte version of write method
        bwrite.write( block14Bytes, block14);

        
    
        // Printed through Utils.rewriteName, while the button itself was given the plain name
        // delete at setName.
        out.print( String.valueOf( Utils.rewriteName(pageContext, "delete")));

        // Plain text optimized as an array of bytes in a static final String
        // Use byte version of write method
        bwrite.write( block15Bytes, block15);

        
} while (__jws_com_bea_alsb_console_common_taglibs_form_SummaryTableFormTag.doAfterBody()==BodyTag.EVAL_BODY_AGAIN);
        } finally {
          // The last pop restores the page writer before the form's doEndTag, so the form sees its
          // full buffered body.
          if (__jws_com_bea_alsb_console_common_taglibs_form_SummaryTableFormTagResult == BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.popBody();
            bwrite = (ByteWriter) out;
          }
        }
      }
      // The form's doEndTag runs only after its whole body, including the script, has been written
      // or buffered.
      if (__jws_com_bea_alsb_console_common_taglibs_form_SummaryTableFormTag.doEndTag()==Tag.SKIP_PAGE) {
          __currentTag = null;
          _releaseTags(pageContext, __jws_com_bea_alsb_console_common_taglibs_form_SummaryTableFormTag);
          return;
      }
      __currentTag = __jws_com_bea_alsb_console_common_taglibs_form_SummaryTableFormTag.getParent();
      
    DependencyInjectionHelper.preDestroy(pageContext, __jws_com_bea_alsb_console_common_taglibs_form_SummaryTableFormTag);
__jws_com_bea_alsb_console_common_taglibs_form_SummaryTableFormTag.release();
    
        
        // Plain text optimized as an array of bytes in a static final String
        // Use byte version of write method
        bwrite.write( block0Bytes, block0);

        
    // renderPageEnd returns true when PageEnd asked to skip the page, in which case nothing more
    // is written. __currentTag is passed by value, so changes made inside do not reach this
    // variable; here it holds the form's parent, which is null.
    if (renderPageEnd(request, response, pageContext, __currentTag, null)) return;
       // Plain text optimized as an array of bytes in a static final String
         // Use byte version of write method
         bwrite.write( block1Bytes, block1);
       
    } catch (Throwable t) {
      // SkipPageException means a tag asked to stop the page, so nothing more is done.
      if ((t instanceof SkipPageException))
       {
          // do nothing
      } else {
        // page error - pop out all tags and write out error
        while(out != null && out != initout) {
          // Unwinds any bodies still pushed at the point of failure, so the error output goes to
          // the page writer.
          out = pageContext.popBody();
        }
        // Releases the innermost open tag and all its parents, then hands the error to the page
        // context, which uses the error page given when the context was obtained.
        _releaseTags(pageContext, __currentTag);
        pageContext.handlePageException(t);
      }
    }
  }

  /**
   * Runs the bodiless PageEnd tag with no parent and reports whether it ended the page. By this
   * point every pushed body has been popped, so pageContext.getOut() is the page writer again.
   * Returns true on SKIP_PAGE after releasing the tag, and false after normal teardown.
   */
  private boolean renderPageEnd(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag __currentTag, JspTag parent) throws Throwable {
    JspWriter out = pageContext.getOut();
    ByteWriter bwrite = (ByteWriter)out;
 
 PageEnd __jws_com_bea_alsb_console_common_taglibs_core_PageEnd = null;
     int __jws_com_bea_alsb_console_common_taglibs_core_PageEndResult=com.bea.alsb.console.common.taglibs.core.PageEnd.SKIP_BODY;
 if (__jws_com_bea_alsb_console_common_taglibs_core_PageEnd  == null) {
     __jws_com_bea_alsb_console_common_taglibs_core_PageEnd = new com.bea.alsb.console.common.taglibs.core.PageEnd();
   DependencyInjectionHelper.inject(pageContext, __jws_com_bea_alsb_console_common_taglibs_core_PageEnd);
     
 }
   __jws_com_bea_alsb_console_common_taglibs_core_PageEnd.setPageContext(pageContext);
   __jws_com_bea_alsb_console_common_taglibs_core_PageEnd.setParent(null);
 // Updates only this method's copy of __currentTag. If PageEnd throws, the caller's catch releases
 // the caller's own __currentTag instead.
 __currentTag =__jws_com_bea_alsb_console_common_taglibs_core_PageEnd;
   __jws_com_bea_alsb_console_common_taglibs_core_PageEndResult = __jws_com_bea_alsb_console_common_taglibs_core_PageEnd.doStartTag();
 // SKIP_PAGE from PageEnd releases the tag and reports true, so _jspService returns without
 // writing its final text block.
 if (__jws_com_bea_alsb_console_common_taglibs_core_PageEnd.doEndTag()==Tag.SKIP_PAGE) {
   __currentTag = null;
     _releaseTags(pageContext, __jws_com_bea_alsb_console_common_taglibs_core_PageEnd);
   return true;
 }
 __currentTag = __jws_com_bea_alsb_console_common_taglibs_core_PageEnd.getParent();
 
    DependencyInjectionHelper.preDestroy(pageContext, __jws_com_bea_alsb_console_common_taglibs_core_PageEnd);
  __jws_com_bea_alsb_console_common_taglibs_core_PageEnd.release();
 
   
     // On the normal path the caller goes on to write its last text block.
     return false;
}


}
