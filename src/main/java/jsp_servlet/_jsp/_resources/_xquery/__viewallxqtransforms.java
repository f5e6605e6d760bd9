/*
 * Renders the console summary page that lists XQuery transformation resources. It reads the
 * session's search filter, loads the matching resource metadata and writes the page as a sequence
 * of custom tags: a page start, then a summary form holding a header, search fields, a paginated
 * five-column table and a delete-button row, then an inline script call, then a page end. Static
 * markup is written from UTF-8 byte arrays that are paired with their strings, and each tag is
 * driven by hand through the Tag lifecycle. _activeTag always names the innermost open tag, so
 * that on SKIP_PAGE or an exception releaseTags can walk the parent chain and release every tag
 * still open. Body-buffering tags swap both out and byteWriter for a pushed BodyContent, and
 * finally blocks restore them so that later writes land in the right writer.
 */
package jsp_servlet._jsp._resources._xquery;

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
import com.bea.alsb.console.resources.xquery.Actions;
import com.bea.alsb.console.resources.xquery.Constants;
import com.bea.alsb.console.resources.xquery.XqHelper;
import com.bea.alsb.console.resources.xquery.XqUIHelper;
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
import javax.servlet.ServletContext;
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
 * Implements StaleIndicator so the servlet context can be asked, through _isStale, whether the
 * page resource named in _staticIsStale is out of date.
 */
public final class __viewallxqtransforms extends JspBase implements StaleIndicator {
    /**
     * This method will pre-destroy and release any tags that are currently
     * active on the tag stack specified.  The last active tag is _activeTag
     * and we then use getParent() to get to all the other active tags in
     * reverse order that they were placed on the stack.
     */
    private static void releaseTags(PageContext pageContext
                                    , JspTag    _activeTag
    ) {
      // Walks outward from the innermost open tag until a null parent ends the loop. For example,
      // if a column tag is active, the order is column, table, Element, form. Every tag gets
      // preDestroy first. For a classic Tag, the parent is read before release(), because
      // TagSupport.release() clears the parent reference, and reading it afterwards would stop the
      // walk early. Exceptions from release are swallowed so that the remaining ancestors are
      // still released. SimpleTags have no release method, so for them only the parent is
      // followed.
      while (_activeTag != null) {
          DependencyInjectionHelper.preDestroy( pageContext, _activeTag );
          if (_activeTag instanceof Tag) {
              Tag tmpTag = (Tag)_activeTag;
              _activeTag = ((Tag)_activeTag).getParent();
              try { 
                tmpTag.release();
              } catch (Exception ex) { 
                // quietly ignore
              }
          } else {
              _activeTag = ((SimpleTag)_activeTag).getParent();
          }
      }
    }

    /**
     * The cast requires the servlet context to implement StaleChecker; any other context type
     * makes this throw ClassCastException instead of returning false.
     */
    public boolean _isStale() {
        ServletContext _srvCtx = getServletConfig().getServletContext();
        boolean _stale = __viewallxqtransforms._staticIsStale((StaleChecker) _srvCtx);
        return _stale;
    }

    /**
     * Returns exactly the checker's answer for this page's resource path and the fixed arguments
     * passed with it. The if/return pair adds no other condition.
     */
    public static boolean _staticIsStale(StaleChecker sci) {
        if (sci.isResourceStale("/jsp/resources/xquery/ViewAllXqTransforms.jsp"
                    , 1354205244000L, "10.3.6.0", "PST8PDT")
        ) {
            return true;
        }
        return false;
    }

    /**
     * Static text blocks of the page, pre-encoded in the original encoding.
     */
    private static boolean encodedBytesOk = true;
    /**
     * Declared before every block field on purpose. The call to intern() means this is not a
     * compile-time constant, so it is assigned in textual order. If it moved below the blocks,
     * getBytes would receive a null charset name and throw NullPointerException during class
     * initialisation. encodedBytesOk likewise sits above the blocks, so that its initialiser
     * cannot reset a false value set by a failed getBytes call.
     */
    private final static String originalEncoding = "UTF-8".intern();
    /**
     * Called only from the static initialisers of the block fields. On failure it returns null and
     * clears encodedBytesOk for the whole class. _jspService then hands that flag to the writer
     * along with the charset name. Every write passes the String beside its possibly-null bytes.
     */
    private static byte[] getBytes(String block) {
        try {
            return block.getBytes(__viewallxqtransforms.originalEncoding);
        } catch (UnsupportedEncodingException uee) {
            __viewallxqtransforms.encodedBytesOk = false;
            return null;
        }
    }
    /**
     * Each markup fragment is stored twice: as text, and as bytes pre-encoded in originalEncoding.
     * The writes in _jspService always pass both forms of the same block together. Repeated
     * fragments such as block1 are reused rather than duplicated.
     */
    private final static String block0="\n\n";
    private final static byte[] block0Bytes=getBytes(block0);
    private final static String block1="\n";
    private final static byte[] block1Bytes=getBytes(block1);
    private final static String block2="\n    <!-- Header details -->\n    ";
    private final static byte[] block2Bytes=getBytes(block2);
    private final static String block3="\n    <!-- Search fields -->\n    ";
    private final static byte[] block3Bytes=getBytes(block3);
    private final static String block4="\n\n    ";
    private final static byte[] block4Bytes=getBytes(block4);
    private final static String block5="\n\n            <!--  table of xQueryTransformations  -->\n            ";
    private final static byte[] block5Bytes=getBytes(block5);
    private final static String block6="\n\n                ";
    private final static byte[] block6Bytes=getBytes(block6);
    private final static String block7="\n\n            ";
    private final static byte[] block7Bytes=getBytes(block7);
    private final static String block8="\n    ";
    private final static byte[] block8Bytes=getBytes(block8);
    private final static String block9="\n        ";
    private final static byte[] block9Bytes=getBytes(block9);
    /**
     * Blocks 10 to 12 are stitched around four printed values to form one script call. block10,
     * formName, block11, the rewritten resourcename, block11, "headerCheckBoxName", block11, the
     * rewritten delete name, then block12. This produces
     * updateHeaderCheckBoxAndButtonState('searchform', '<resourcename>', 'headerCheckBoxName',
     * '<delete>'); where the bracketed parts are whatever Utils.rewriteName returns.
     */
    private final static String block10="\n    <script type=\"text/javascript\">\n        updateHeaderCheckBoxAndButtonState('";
    private final static byte[] block10Bytes=getBytes(block10);
    private final static String block11="', '";
    private final static byte[] block11Bytes=getBytes(block11);
    private final static String block12="');\n    </script>\n";
    private final static byte[] block12Bytes=getBytes(block12);
    private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();

    /**
     * Handles one request. It first computes all data and column delegates, then renders the tag
     * tree in document order. Any Throwable is routed to the page's error handling, except
     * SkipPageException, which just ends the response.
     */
    public void _jspService(HttpServletRequest request, 
                            HttpServletResponse response)
        throws ServletException, IOException
    {
        ServletConfig _config = getServletConfig();
        _config.getServletContext();
        JspTag    _activeTag = null;
        Object page = this;
        // Requests a page context with "/jsp/main/ErrorPage.jsp" as the error page, a required
        // session, an 8192-character buffer and autoflush on. handlePageException in the catch
        // block relies on this error page setting.
        javax.servlet.jsp.PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(
                            this, 
                            request,       // ServletRequest 
                            response,      // ServletResponse 
                            "/jsp/main/ErrorPage.jsp", // errorPageURL 
                            true,          // needsSession 
                            8192,          // buffersize 
                            true);         // autoflush 
        // Declares UTF-8 explicitly so the browser decodes the output with the same charset that
        // was used to pre-encode the static blocks.
        response.setHeader("Content-Type", "text/html; charset=UTF-8");
        JspWriter out = pageContext.getOut();
        // Assumes the container's writer is a ByteWriter. From here on, every reassignment of out
        // is followed by a matching reassignment of byteWriter, so that byte writes and out.print
        // calls always reach the same writer.
        ByteWriter byteWriter = (ByteWriter) out;
        byteWriter.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
        // Remembers the top-level writer. If an exception escapes while bodies are pushed, the
        // catch block pops back to this writer.
        JspWriter initialOut = out;

        // Creates the session if there is none, because the return location and the search filter
        // both live in it.
        HttpSession session = request.getSession(true);

        try
        {
          // Emits the whitespace that precedes the page markup. Removing these writes changes only
          // the blank lines in the output.
          byteWriter.write(block0Bytes, block0);
          byteWriter.write(block1Bytes, block1);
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
           
            // Resets the session's return location and then sets its back tooltip to the XQuery
            // summary text. The clear must come first, or the tooltip set here would be wiped.
            ReturnLocation.clear(session);
            Text backToolTip = Constants.TEXT_BACK_TO_SUMMARY_XQUERIES_PAGE;
            ReturnLocation.setBackToolTip(session, backToolTip);
            // The filter is absent until a search has been stored in the session. In that case
            // both search values stay null, and null is also passed as the filter to
            // getXqMetadata.
            Filter filter = (Filter) session.getAttribute("OBJECT_SEARCH_FILTER");

            String searchName = filter != null ? filter.getName() : null;
            String searchPath = filter != null ? filter.getPath() : null;
            
            // Builds exactly two search fields, name first and then path, each pre-filled from the
            // stored filter (null when no search has been stored). The list is handed unchanged to
            // the search filters tag.
            List<SearchFilter> searchFileds = new LinkedList<SearchFilter>();
            searchFileds.add(Utils.getNameSearchFilter(searchName, pageContext));
            searchFileds.add(Utils.getPathSearchFilter(searchPath, pageContext));
            // Starts as an empty list so mds is never null, but the call below replaces it. Its
            // size is read repeatedly when the column delegates are built.
            List<ResourceMetadata> mds = new ArrayList<ResourceMetadata>(); 
            // Any failure while loading metadata is passed on to the page's error handling, so the
            // error page reports it instead of the table showing the no-data text.
            try {
                // Passes an empty list as the third argument. The returned list becomes the
                // table's collection.
                mds = XqHelper.getXqMetadata(request, filter, Collections.emptyList());
            }
            catch(Exception e) {
                throw e;
            }
            
            // This is the view-all action URL with refreshSort=true. It is passed to the name,
            // path and delete delegates, which receive it as their return URL.
            String returnUrl = ActionUrl.getURL(pageContext, Actions.ACTION_VIEW_ALL, "refreshSort","true");
            String tableId = "xqtranforms";
            CommandId deleteCommandId = Actions.ACTION_MANAGE_RESOURCE;
            // Every column delegate is told the row count through mds.size(). With 0 rows, each
            // delegate gets 0 and the table shows its empty text instead. The checkbox delegate
            // also gets the table id and the command whose enabled state gates deletion.
            SimpleTableColumn.Delegate   chkDlg = new CommonDelegatesUtil.ResSummaryCheckboxDelegate(mds.size(), tableId, deleteCommandId);
            SimpleTableColumn.Delegate    xqTransNameDlg = new CommonDelegatesUtil.ResourcesNameSummaryDelegate(mds.size(), Constants.TEXT_SUMMARY_NAMES_HEADER, returnUrl);
            SimpleTableColumn.Delegate    pathDlg = new CommonDelegatesUtil.ProjectOrFolderPathDelegate(mds.size(), returnUrl);
            SimpleTableColumn.Delegate    actionsDlg = new XqUIHelper.ResSummaryDelegateActions(mds.size());
            SimpleTableColumn.Delegate    optionsDlg = new CommonDelegatesUtil.DeleteResourceDelegate(mds.size(), returnUrl);
            String formName = "searchform";
            
            // If the manage-resource command is enabled for this request, the delete text is used
            // as the button title. Otherwise the disabled-help text is used. The same check drives
            // setDisabled on the button, so the title and the disabled state always agree.
            String deleteTitle = (deleteCommandId.isCommandEnabled(request) ? Constants.XQUERIES_DELETE : com.bea.alsb.console.projects.Constants.TEXT_HELP_DELETE_DISABLED).get(request);
            // The page size is looked up per table id, so it must use the same "xqtranforms" id
            // that the table tag is given.
            int maxrows = Utils.getRowsPerPageForTable(request, tableId);
            
          byteWriter.write(block0Bytes, block0);
  

    PageStart _jspx_th_Resources_005fViewAllXQs_005f160_005f0 = null;
    int _jspx_eval_Resources_005fViewAllXQs_005f160_005f0 = 0;
    // start the page
    if (_jspx_th_Resources_005fViewAllXQs_005f160_005f0 == null) {
        _jspx_th_Resources_005fViewAllXQs_005f160_005f0 = new PageStart();
       DependencyInjectionHelper.inject(pageContext, _jspx_th_Resources_005fViewAllXQs_005f160_005f0);
    }
    _jspx_th_Resources_005fViewAllXQs_005f160_005f0.setPageContext(pageContext);
    _jspx_th_Resources_005fViewAllXQs_005f160_005f0.setParent(null);
        // Opens the page with the summary title as the browser title. The tag is created fresh for
        // each request and has no parent, so it sits at the root of the tag tree.
        _jspx_th_Resources_005fViewAllXQs_005f160_005f0.setBrowserTitle(Constants.TEXT_SUMMARY_TITLE);
    
  // The tag receives "Resources_ViewAllXQs" as its JSP id.
  _jspx_th_Resources_005fViewAllXQs_005f160_005f0.setJspId("Resources_ViewAllXQs");
    // set the active tag
    _activeTag = _jspx_th_Resources_005fViewAllXQs_005f160_005f0;
    // PageStart has no body, so its doStartTag result is stored but never checked. Only its
    // doEndTag result decides whether rendering continues.
    _jspx_eval_Resources_005fViewAllXQs_005f160_005f0 = _jspx_th_Resources_005fViewAllXQs_005f160_005f0.doStartTag();
    // A SKIP_PAGE result stops the request. The tag and any ancestors still open are released, and
    // the method returns without writing the rest of the page. Every tag below repeats this check.
    if (_jspx_th_Resources_005fViewAllXQs_005f160_005f0.doEndTag() == Tag.SKIP_PAGE)  {
         // reset the active tag
         _activeTag = null;
         // release any active tags remaining on the stack
         releaseTags(pageContext, _jspx_th_Resources_005fViewAllXQs_005f160_005f0);
             return;
    }
    // set the active tag
    _activeTag = _jspx_th_Resources_005fViewAllXQs_005f160_005f0.getParent();
    // After a normal end, _activeTag falls back to the parent (null here). The tag then gets
    // preDestroy before release, the same order releaseTags uses.
    DependencyInjectionHelper.preDestroy( pageContext, _jspx_th_Resources_005fViewAllXQs_005f160_005f0);
    _jspx_th_Resources_005fViewAllXQs_005f160_005f0.release();

byteWriter.write(block0Bytes, block0);
SummaryTableFormTag _jspx_th_form_005fSummaryTableForm_005f0 = null;
int _jspx_eval_form_005fSummaryTableForm_005f0 = 0;
// Start the table form 
if (_jspx_th_form_005fSummaryTableForm_005f0 == null) {
  // Creates the root form. The header, the search fields and both Element rows below are parented
  // to it.
  _jspx_th_form_005fSummaryTableForm_005f0 = new SummaryTableFormTag();
    DependencyInjectionHelper.inject(pageContext, _jspx_th_form_005fSummaryTableForm_005f0);
 }
_jspx_th_form_005fSummaryTableForm_005f0.setPageContext(pageContext);
_jspx_th_form_005fSummaryTableForm_005f0.setParent(null);
    _jspx_th_form_005fSummaryTableForm_005f0.setAction(Actions.ACTION_VIEW_ALL);
    _jspx_th_form_005fSummaryTableForm_005f0.setName(formName);
    // The initial focus goes to the search name field, using the same Utils.rewriteName mapping
    // that the script at the bottom uses for its field names.
    _jspx_th_form_005fSummaryTableForm_005f0.setInitialFocus(Utils.rewriteName(pageContext, "srname"));
    _jspx_th_form_005fSummaryTableForm_005f0.setSummaryTitle(Constants.TEXT_SUMMARY_TITLE);
// _activeTag is set before doStartTag so that an exception thrown inside the start, or inside the
// body, releases this tag from the catch block.
_activeTag = _jspx_th_form_005fSummaryTableForm_005f0;
_jspx_eval_form_005fSummaryTableForm_005f0 = _jspx_th_form_005fSummaryTableForm_005f0.doStartTag();
// The whole form body, including the table and the script call, is skipped if doStartTag returns
// SKIP_BODY. doEndTag still runs either way.
if (_jspx_eval_form_005fSummaryTableForm_005f0 != Tag.SKIP_BODY) {
  try {
    // A buffered body means the child output goes into a BodyContent. out and byteWriter must both
    // be switched to it. The matching finally block pops the body and restores both, even if the
    // body throws.
    if (_jspx_eval_form_005fSummaryTableForm_005f0 == BodyTag.EVAL_BODY_BUFFERED) {
      out = pageContext.pushBody();
      byteWriter = (ByteWriter) out;
      _jspx_th_form_005fSummaryTableForm_005f0.setBodyContent((BodyContent) out);
      _jspx_th_form_005fSummaryTableForm_005f0.doInitBody();
    }
  // The body runs at least once and repeats while doAfterBody returns EVAL_BODY_AGAIN. Each pass
  // re-creates every child tag.
  do {
          byteWriter.write(block2Bytes, block2);
  

    TaskPageHeader _jspx_th_Resources_005fViewAllXQs_005f163_005f5 = null;
    int _jspx_eval_Resources_005fViewAllXQs_005f163_005f5 = 0;
    if (_jspx_th_Resources_005fViewAllXQs_005f163_005f5 == null) {
        _jspx_th_Resources_005fViewAllXQs_005f163_005f5 = new TaskPageHeader();
       DependencyInjectionHelper.inject(pageContext, _jspx_th_Resources_005fViewAllXQs_005f163_005f5);
    }
    _jspx_th_Resources_005fViewAllXQs_005f163_005f5.setPageContext(pageContext);
    // Parented to the form so the header tag can reach its enclosing form through getParent().
    _jspx_th_Resources_005fViewAllXQs_005f163_005f5.setParent(_jspx_th_form_005fSummaryTableForm_005f0);
        _jspx_th_Resources_005fViewAllXQs_005f163_005f5.setIcon(Icon.ICON_RESOURCES_XQ);
    
        _jspx_th_Resources_005fViewAllXQs_005f163_005f5.setTitle(Constants.TEXT_SUMMARY_TITLE);
    
        _jspx_th_Resources_005fViewAllXQs_005f163_005f5.setIconTitle(Constants.TEXT_XQUERY_LABEL);
    
        _jspx_th_Resources_005fViewAllXQs_005f163_005f5.setDescription(Constants.TEXT_SUMMARY_DESC);
    // set the active tag
    _activeTag = _jspx_th_Resources_005fViewAllXQs_005f163_005f5;
    // The header tag has no body, so only doEndTag can end the page early.
    _jspx_eval_Resources_005fViewAllXQs_005f163_005f5 = _jspx_th_Resources_005fViewAllXQs_005f163_005f5.doStartTag();
    if (_jspx_th_Resources_005fViewAllXQs_005f163_005f5.doEndTag() == Tag.SKIP_PAGE)  {
         // reset the active tag
         _activeTag = null;
         // release any active tags remaining on the stack
         releaseTags(pageContext, _jspx_th_Resources_005fViewAllXQs_005f163_005f5);
             return;
    }
    // set the active tag
    _activeTag = _jspx_th_Resources_005fViewAllXQs_005f163_005f5.getParent();
    DependencyInjectionHelper.preDestroy( pageContext, _jspx_th_Resources_005fViewAllXQs_005f163_005f5);
    _jspx_th_Resources_005fViewAllXQs_005f163_005f5.release();

          byteWriter.write(block3Bytes, block3);
  

    ResourceSearchFilters _jspx_th_Resources_005fViewAllXQs_005f172_005f6 = null;
    int _jspx_eval_Resources_005fViewAllXQs_005f172_005f6 = 0;
    if (_jspx_th_Resources_005fViewAllXQs_005f172_005f6 == null) {
        _jspx_th_Resources_005fViewAllXQs_005f172_005f6 = new ResourceSearchFilters();
       DependencyInjectionHelper.inject(pageContext, _jspx_th_Resources_005fViewAllXQs_005f172_005f6);
    }
    _jspx_th_Resources_005fViewAllXQs_005f172_005f6.setPageContext(pageContext);
    _jspx_th_Resources_005fViewAllXQs_005f172_005f6.setParent(_jspx_th_form_005fSummaryTableForm_005f0);
        // Hands over the two-entry name and path field list built before rendering started.
        _jspx_th_Resources_005fViewAllXQs_005f172_005f6.setSearchFields(searchFileds);
    // set the active tag
    _activeTag = _jspx_th_Resources_005fViewAllXQs_005f172_005f6;
    _jspx_eval_Resources_005fViewAllXQs_005f172_005f6 = _jspx_th_Resources_005fViewAllXQs_005f172_005f6.doStartTag();
    if (_jspx_th_Resources_005fViewAllXQs_005f172_005f6.doEndTag() == Tag.SKIP_PAGE)  {
         // reset the active tag
         _activeTag = null;
         // release any active tags remaining on the stack
         releaseTags(pageContext, _jspx_th_Resources_005fViewAllXQs_005f172_005f6);
             return;
    }
    // set the active tag
    _activeTag = _jspx_th_Resources_005fViewAllXQs_005f172_005f6.getParent();
    DependencyInjectionHelper.preDestroy( pageContext, _jspx_th_Resources_005fViewAllXQs_005f172_005f6);
    _jspx_th_Resources_005fViewAllXQs_005f172_005f6.release();

          // Opens a new row cell that holds the results table.
          byteWriter.write(block4Bytes, block4);
Element  _jspx_th_form_005frow_005fDetail_005f3_005f1 = null;
int _jspx_eval_form_005frow_005fDetail_005f3_005f1 = 0;
if (_jspx_th_form_005frow_005fDetail_005f3_005f1 == null) {
  _jspx_th_form_005frow_005fDetail_005f3_005f1 = new Element();
    DependencyInjectionHelper.inject(pageContext, _jspx_th_form_005frow_005fDetail_005f3_005f1);
 }
_jspx_th_form_005frow_005fDetail_005f3_005f1.setPageContext(pageContext);
_jspx_th_form_005frow_005fDetail_005f3_005f1.setParent(_jspx_th_form_005fSummaryTableForm_005f0);
        // Constructs an Element with type "newrowcell". The table below is its child, and it is
        // released only after the table finishes.
        _jspx_th_form_005frow_005fDetail_005f3_005f1.setType((String) JspRuntimeUtils.convertType(
          "newrowcell",
          java.lang.String.class,
          "type"));
_activeTag = _jspx_th_form_005frow_005fDetail_005f3_005f1;
_jspx_eval_form_005frow_005fDetail_005f3_005f1 = _jspx_th_form_005frow_005fDetail_005f3_005f1.doStartTag();
if (_jspx_eval_form_005frow_005fDetail_005f3_005f1 != Tag.SKIP_BODY) {
  try {
    if (_jspx_eval_form_005frow_005fDetail_005f3_005f1 == BodyTag.EVAL_BODY_BUFFERED) {
      out = pageContext.pushBody();
      byteWriter = (ByteWriter) out;
      _jspx_th_form_005frow_005fDetail_005f3_005f1.setBodyContent((BodyContent) out);
      _jspx_th_form_005frow_005fDetail_005f3_005f1.doInitBody();
    }
  do {
          byteWriter.write(block5Bytes, block5);
  
      SimpleTableTag _jspx_th_table_005flist_005f2_005f2 = null;
      int _jspx_eval_table_005flist_005f2_005f2 = 0;

    if (_jspx_th_table_005flist_005f2_005f2 == null) {
      _jspx_th_table_005flist_005f2_005f2 = new SimpleTableTag();
	  DependencyInjectionHelper.inject(pageContext, _jspx_th_table_005flist_005f2_005f2);
     }

      _jspx_th_table_005flist_005f2_005f2.setPageContext(pageContext);
      // The table's parent is this Element, not the form. releaseTags therefore walks table,
      // Element, form.
      _jspx_th_table_005flist_005f2_005f2.setParent(_jspx_th_form_005frow_005fDetail_005f3_005f1);

      // table id
        _jspx_th_table_005flist_005f2_005f2.setId(tableId);
      // table values
        _jspx_th_table_005flist_005f2_005f2.setCollection(mds);
      // rows per page
        _jspx_th_table_005flist_005f2_005f2.setMaxRows(maxrows);
      // what to show if no data exist
        _jspx_th_table_005flist_005f2_005f2.setNullOrEmptyString(Text.NO_DATA_XQUERY_TRANSFORM.get(request));
      // enable column preferences
        _jspx_th_table_005flist_005f2_005f2.setPreferences(Boolean.valueOf(StringUtils.valueOf("true")));
      // owning form
        _jspx_th_table_005flist_005f2_005f2.setFormName(formName);
      // sort link
        _jspx_th_table_005flist_005f2_005f2.setSortLink(Actions.ACTION_VIEW_ALL_PG_OR_SORT);  

      // set the active tag
      _activeTag = _jspx_th_table_005flist_005f2_005f2;
	  // Before this call, the table was given the id, the collection mds, the page size, the
	  // no-data text, column preferences, the owning form name and the sort link. With an empty
	  // mds, the table is expected to show NO_DATA_XQUERY_TRANSFORM.
	  _jspx_eval_table_005flist_005f2_005f2 = _jspx_th_table_005flist_005f2_005f2.doStartTag();
      if (_jspx_eval_table_005flist_005f2_005f2 != Tag.SKIP_BODY) {
        try {
          // This buffered-body branch mirrors the one on the form. If it is taken, column tags
          // write into the table's BodyContent until the finally block pops it.
          if (_jspx_eval_table_005flist_005f2_005f2 == BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.pushBody();
            byteWriter = (ByteWriter) out;
            _jspx_th_table_005flist_005f2_005f2.setBodyContent((BodyContent) out);
            _jspx_th_table_005flist_005f2_005f2.doInitBody();
          }
        // The column tags are re-run on every body pass the table requests through doAfterBody.
        do {
                  byteWriter.write(block6Bytes, block6);
  
      
          SimpleColumnTag _jspx_th_col_005fcheckbox_005f3_005f3_005f2 = null;
          int _jspx_eval_col_005fcheckbox_005f3_005f3_005f2 = 0;
          if (_jspx_th_col_005fcheckbox_005f3_005f3_005f2 == null) {
              // The checkbox column gets a 1% width. Together with the name (45%), path (50%),
              // actions (2%) and options (2%) columns, the widths add up to exactly 100%.
              _jspx_th_col_005fcheckbox_005f3_005f3_005f2 = new SimpleColumnTag();
	     DependencyInjectionHelper.inject(pageContext, _jspx_th_col_005fcheckbox_005f3_005f3_005f2);
          }
          _jspx_th_col_005fcheckbox_005f3_005f3_005f2.setPageContext(pageContext);
          _jspx_th_col_005fcheckbox_005f3_005f3_005f2.setParent(_jspx_th_table_005flist_005f2_005f2);
            _jspx_th_col_005fcheckbox_005f3_005f3_005f2.setAttribute(
	    (String) JspRuntimeUtils.convertType(
              "checkboxColumn",
              java.lang.String.class,
              "attribute"));
            _jspx_th_col_005fcheckbox_005f3_005f3_005f2.setWidth(
	    (String) JspRuntimeUtils.convertType(
              "1%",
              java.lang.String.class,
              "width"));
            // Uses the checkbox delegate built earlier. A column tag only describes its column,
            // and the delegate is what renders each cell.
            _jspx_th_col_005fcheckbox_005f3_005f3_005f2.setDelegate(chkDlg);
            // The preference is SHOW_ONLY here, REQUIRED for the name column and SHOW for the
            // other three. The preference set differs per column, so changing it changes which
            // columns a user can hide.
            _jspx_th_col_005fcheckbox_005f3_005f3_005f2.setPreference(Utils.ColumnPreference.SHOW_ONLY.toString());
            _jspx_th_col_005fcheckbox_005f3_005f3_005f2.setAlign(
	    (String) JspRuntimeUtils.convertType(
              "center",
              java.lang.String.class,
              "align"));
          // set the active tag
          _activeTag = _jspx_th_col_005fcheckbox_005f3_005f3_005f2;
          // Column tags have no body, so their doStartTag result is stored but not checked.
          _jspx_eval_col_005fcheckbox_005f3_005f3_005f2 = _jspx_th_col_005fcheckbox_005f3_005f3_005f2.doStartTag();
          if (_jspx_th_col_005fcheckbox_005f3_005f3_005f2.doEndTag() == Tag.SKIP_PAGE)  {
               // reset the active tag
               _activeTag = null;
               // release any active tags remaining on the stack
               releaseTags(pageContext, _jspx_th_col_005fcheckbox_005f3_005f3_005f2);
                   return;
          }
          // set the active tag
          _activeTag = _jspx_th_col_005fcheckbox_005f3_005f3_005f2.getParent();
          DependencyInjectionHelper.preDestroy( pageContext, _jspx_th_col_005fcheckbox_005f3_005f3_005f2);
          _jspx_th_col_005fcheckbox_005f3_005f3_005f2.release();

          byteWriter.write(block6Bytes, block6);
  

    SimpleColumnTag _jspx_th_col_005fXqName_005f3_005f8 = null;
    int _jspx_eval_col_005fXqName_005f3_005f8 = 0;
    if (_jspx_th_col_005fXqName_005f3_005f8 == null) {
        // The name column sorts ascending, as does the path column. No other column sets sorting.
        _jspx_th_col_005fXqName_005f3_005f8 = new SimpleColumnTag();
       DependencyInjectionHelper.inject(pageContext, _jspx_th_col_005fXqName_005f3_005f8);
    }
    _jspx_th_col_005fXqName_005f3_005f8.setPageContext(pageContext);
    _jspx_th_col_005fXqName_005f3_005f8.setParent(_jspx_th_table_005flist_005f2_005f2);
        _jspx_th_col_005fXqName_005f3_005f8.setAttribute(
	    (String) JspRuntimeUtils.convertType(
              "nameColumn",
              java.lang.String.class,
              "attribute"));
        // The name delegate was built with the summary names header and returnUrl, so it is the
        // delegate that receives the list's return URL.
        _jspx_th_col_005fXqName_005f3_005f8.setDelegate(xqTransNameDlg);
        _jspx_th_col_005fXqName_005f3_005f8.setWidth(
	    (String) JspRuntimeUtils.convertType(
              "45%",
              java.lang.String.class,
              "width"));
        _jspx_th_col_005fXqName_005f3_005f8.setPreference(Utils.ColumnPreference.REQUIRED.toString());
        _jspx_th_col_005fXqName_005f3_005f8.setSorting(
	    (String) JspRuntimeUtils.convertType(
              "asc",
              java.lang.String.class,
              "sorting"));
    // set the active tag
    _activeTag = _jspx_th_col_005fXqName_005f3_005f8;
    _jspx_eval_col_005fXqName_005f3_005f8 = _jspx_th_col_005fXqName_005f3_005f8.doStartTag();
    if (_jspx_th_col_005fXqName_005f3_005f8.doEndTag() == Tag.SKIP_PAGE)  {
         // reset the active tag
         _activeTag = null;
         // release any active tags remaining on the stack
         releaseTags(pageContext, _jspx_th_col_005fXqName_005f3_005f8);
             return;
    }
    // set the active tag
    _activeTag = _jspx_th_col_005fXqName_005f3_005f8.getParent();
    DependencyInjectionHelper.preDestroy( pageContext, _jspx_th_col_005fXqName_005f3_005f8);
    _jspx_th_col_005fXqName_005f3_005f8.release();

          byteWriter.write(block6Bytes, block6);
  

    SimpleColumnTag _jspx_th_col_005fProjectOrFolderPath_005f3_005f9 = null;
    int _jspx_eval_col_005fProjectOrFolderPath_005f3_005f9 = 0;
    if (_jspx_th_col_005fProjectOrFolderPath_005f3_005f9 == null) {
        // The path column uses the project-or-folder path delegate, which shares returnUrl and the
        // row count with the name column.
        _jspx_th_col_005fProjectOrFolderPath_005f3_005f9 = new SimpleColumnTag();
       DependencyInjectionHelper.inject(pageContext, _jspx_th_col_005fProjectOrFolderPath_005f3_005f9);
    }
    _jspx_th_col_005fProjectOrFolderPath_005f3_005f9.setPageContext(pageContext);
    _jspx_th_col_005fProjectOrFolderPath_005f3_005f9.setParent(_jspx_th_table_005flist_005f2_005f2);
        _jspx_th_col_005fProjectOrFolderPath_005f3_005f9.setAttribute(
	    (String) JspRuntimeUtils.convertType(
              "pathColumn",
              java.lang.String.class,
              "attribute"));
        _jspx_th_col_005fProjectOrFolderPath_005f3_005f9.setWidth(
	    (String) JspRuntimeUtils.convertType(
              "50%",
              java.lang.String.class,
              "width"));
        _jspx_th_col_005fProjectOrFolderPath_005f3_005f9.setDelegate(pathDlg);
        _jspx_th_col_005fProjectOrFolderPath_005f3_005f9.setPreference(Utils.ColumnPreference.SHOW.toString());
        _jspx_th_col_005fProjectOrFolderPath_005f3_005f9.setSorting(
	    (String) JspRuntimeUtils.convertType(
              "asc",
              java.lang.String.class,
              "sorting"));
    // set the active tag
    _activeTag = _jspx_th_col_005fProjectOrFolderPath_005f3_005f9;
    _jspx_eval_col_005fProjectOrFolderPath_005f3_005f9 = _jspx_th_col_005fProjectOrFolderPath_005f3_005f9.doStartTag();
    if (_jspx_th_col_005fProjectOrFolderPath_005f3_005f9.doEndTag() == Tag.SKIP_PAGE)  {
         // reset the active tag
         _activeTag = null;
         // release any active tags remaining on the stack
         releaseTags(pageContext, _jspx_th_col_005fProjectOrFolderPath_005f3_005f9);
             return;
    }
    // set the active tag
    _activeTag = _jspx_th_col_005fProjectOrFolderPath_005f3_005f9.getParent();
    DependencyInjectionHelper.preDestroy( pageContext, _jspx_th_col_005fProjectOrFolderPath_005f3_005f9);
    _jspx_th_col_005fProjectOrFolderPath_005f3_005f9.release();

          byteWriter.write(block6Bytes, block6);
  

    SimpleColumnTag _jspx_th_col_005factions_005f3_005f10 = null;
    int _jspx_eval_col_005factions_005f3_005f10 = 0;
    if (_jspx_th_col_005factions_005f3_005f10 == null) {
        // The actions column is the only one whose delegate comes from XqUIHelper rather than
        // CommonDelegatesUtil.
        _jspx_th_col_005factions_005f3_005f10 = new SimpleColumnTag();
       DependencyInjectionHelper.inject(pageContext, _jspx_th_col_005factions_005f3_005f10);
    }
    _jspx_th_col_005factions_005f3_005f10.setPageContext(pageContext);
    _jspx_th_col_005factions_005f3_005f10.setParent(_jspx_th_table_005flist_005f2_005f2);
        _jspx_th_col_005factions_005f3_005f10.setAttribute(
	    (String) JspRuntimeUtils.convertType(
              "actionsColumn",
              java.lang.String.class,
              "attribute"));
        _jspx_th_col_005factions_005f3_005f10.setWidth(
	    (String) JspRuntimeUtils.convertType(
              "2%",
              java.lang.String.class,
              "width"));
        _jspx_th_col_005factions_005f3_005f10.setDelegate(actionsDlg);
        _jspx_th_col_005factions_005f3_005f10.setPreference(Utils.ColumnPreference.SHOW.toString());
        _jspx_th_col_005factions_005f3_005f10.setAlign(
	    (String) JspRuntimeUtils.convertType(
              "center",
              java.lang.String.class,
              "align"));
    // set the active tag
    _activeTag = _jspx_th_col_005factions_005f3_005f10;
    _jspx_eval_col_005factions_005f3_005f10 = _jspx_th_col_005factions_005f3_005f10.doStartTag();
    if (_jspx_th_col_005factions_005f3_005f10.doEndTag() == Tag.SKIP_PAGE)  {
         // reset the active tag
         _activeTag = null;
         // release any active tags remaining on the stack
         releaseTags(pageContext, _jspx_th_col_005factions_005f3_005f10);
             return;
    }
    // set the active tag
    _activeTag = _jspx_th_col_005factions_005f3_005f10.getParent();
    DependencyInjectionHelper.preDestroy( pageContext, _jspx_th_col_005factions_005f3_005f10);
    _jspx_th_col_005factions_005f3_005f10.release();

          byteWriter.write(block6Bytes, block6);
  

    SimpleColumnTag _jspx_th_col_005foptions_005f3_005f11 = null;
    int _jspx_eval_col_005foptions_005f3_005f11 = 0;
    if (_jspx_th_col_005foptions_005f3_005f11 == null) {
        // The options column uses the delete-resource delegate, which also gets returnUrl.
        _jspx_th_col_005foptions_005f3_005f11 = new SimpleColumnTag();
       DependencyInjectionHelper.inject(pageContext, _jspx_th_col_005foptions_005f3_005f11);
    }
    _jspx_th_col_005foptions_005f3_005f11.setPageContext(pageContext);
    _jspx_th_col_005foptions_005f3_005f11.setParent(_jspx_th_table_005flist_005f2_005f2);
        _jspx_th_col_005foptions_005f3_005f11.setAttribute(
	    (String) JspRuntimeUtils.convertType(
              "optionsColumn",
              java.lang.String.class,
              "attribute"));
        _jspx_th_col_005foptions_005f3_005f11.setDelegate(optionsDlg);
        _jspx_th_col_005foptions_005f3_005f11.setWidth(
	    (String) JspRuntimeUtils.convertType(
              "2%",
              java.lang.String.class,
              "width"));
        _jspx_th_col_005foptions_005f3_005f11.setPreference(Utils.ColumnPreference.SHOW.toString());
        _jspx_th_col_005foptions_005f3_005f11.setAlign(
	    (String) JspRuntimeUtils.convertType(
              "center",
              java.lang.String.class,
              "align"));
    // set the active tag
    _activeTag = _jspx_th_col_005foptions_005f3_005f11;
    _jspx_eval_col_005foptions_005f3_005f11 = _jspx_th_col_005foptions_005f3_005f11.doStartTag();
    if (_jspx_th_col_005foptions_005f3_005f11.doEndTag() == Tag.SKIP_PAGE)  {
         // reset the active tag
         _activeTag = null;
         // release any active tags remaining on the stack
         releaseTags(pageContext, _jspx_th_col_005foptions_005f3_005f11);
             return;
    }
    // set the active tag
    _activeTag = _jspx_th_col_005foptions_005f3_005f11.getParent();
    DependencyInjectionHelper.preDestroy( pageContext, _jspx_th_col_005foptions_005f3_005f11);
    _jspx_th_col_005foptions_005f3_005f11.release();

          // Closes the table body's markup before doAfterBody decides whether to repeat it.
          byteWriter.write(block7Bytes, block7);
  
        } while (_jspx_th_table_005flist_005f2_005f2.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
        } finally {
          // This check uses the saved doStartTag result, so a body is popped only if one was
          // pushed. Popping an unpushed body would corrupt the writer stack.
          if (_jspx_eval_table_005flist_005f2_005f2 == BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.popBody();
            byteWriter = (ByteWriter) out;
          }
        }
      }
        // doEndTag is called whether or not the body ran. This is the point where the table is
        // expected to finish its output.
        if (_jspx_th_table_005flist_005f2_005f2.doEndTag() == Tag.SKIP_PAGE)  {
           // reset the active tag
           _activeTag = null;
           // release any active tags remaining on the stack
           releaseTags(pageContext, _jspx_th_table_005flist_005f2_005f2);
           return;
        }
      // set the active tag
        _activeTag = _jspx_th_table_005flist_005f2_005f2.getParent();
      // The table's parent, the Element, becomes active again before the table is released.
      DependencyInjectionHelper.preDestroy( pageContext, _jspx_th_table_005flist_005f2_005f2);
       _jspx_th_table_005flist_005f2_005f2.release();

          byteWriter.write(block4Bytes, block4);
} while (_jspx_th_form_005frow_005fDetail_005f3_005f1.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
  } finally {
    // This restores the writer that the Element's buffered body replaced.
    if (_jspx_eval_form_005frow_005fDetail_005f3_005f1 == BodyTag.EVAL_BODY_BUFFERED) {
      out = pageContext.popBody();
      byteWriter = (ByteWriter) out;
    }
  }
  }
// Ends the table row cell. SKIP_PAGE here releases the Element and the form above it.
if (_jspx_th_form_005frow_005fDetail_005f3_005f1.doEndTag() == Tag.SKIP_PAGE)  {
   // reset the active tag
   _activeTag = null;
   // release any active tags remaining on the stack
   releaseTags(pageContext, _jspx_th_form_005frow_005fDetail_005f3_005f1);
   return;
}
// set the active tag
_activeTag = _jspx_th_form_005frow_005fDetail_005f3_005f1.getParent();
DependencyInjectionHelper.preDestroy( pageContext, _jspx_th_form_005frow_005fDetail_005f3_005f1);
_jspx_th_form_005frow_005fDetail_005f3_005f1.release();
          byteWriter.write(block8Bytes, block8);
// Creates a second row cell for the buttons, with a height of 32 and the buttons_no_top_border
// class, also parented to the form.
Element  _jspx_th_form_005frow_005fDetail_005f14_005f4 = null;
int _jspx_eval_form_005frow_005fDetail_005f14_005f4 = 0;
if (_jspx_th_form_005frow_005fDetail_005f14_005f4 == null) {
  _jspx_th_form_005frow_005fDetail_005f14_005f4 = new Element();
    DependencyInjectionHelper.inject(pageContext, _jspx_th_form_005frow_005fDetail_005f14_005f4);
 }
_jspx_th_form_005frow_005fDetail_005f14_005f4.setPageContext(pageContext);
_jspx_th_form_005frow_005fDetail_005f14_005f4.setParent(_jspx_th_form_005fSummaryTableForm_005f0);
        _jspx_th_form_005frow_005fDetail_005f14_005f4.setType((String) JspRuntimeUtils.convertType(
          "newrowcell",
          java.lang.String.class,
          "type"));
        _jspx_th_form_005frow_005fDetail_005f14_005f4.setHeight((String) JspRuntimeUtils.convertType(
          "32",
          java.lang.String.class,
          "height"));
        _jspx_th_form_005frow_005fDetail_005f14_005f4.setClass((String) JspRuntimeUtils.convertType(
          "buttons_no_top_border",
          java.lang.String.class,
          "class"));
_activeTag = _jspx_th_form_005frow_005fDetail_005f14_005f4;
_jspx_eval_form_005frow_005fDetail_005f14_005f4 = _jspx_th_form_005frow_005fDetail_005f14_005f4.doStartTag();
if (_jspx_eval_form_005frow_005fDetail_005f14_005f4 != Tag.SKIP_BODY) {
  try {
    if (_jspx_eval_form_005frow_005fDetail_005f14_005f4 == BodyTag.EVAL_BODY_BUFFERED) {
      out = pageContext.pushBody();
      byteWriter = (ByteWriter) out;
      _jspx_th_form_005frow_005fDetail_005f14_005f4.setBodyContent((BodyContent) out);
      _jspx_th_form_005frow_005fDetail_005f14_005f4.doInitBody();
    }
  do {
          byteWriter.write(block9Bytes, block9);
  

    ActionButton _jspx_th_form_005fbutton_005f15_005f5 = null;
    int _jspx_eval_form_005fbutton_005f15_005f5 = 0;
    if (_jspx_th_form_005fbutton_005f15_005f5 == null) {
        _jspx_th_form_005fbutton_005f15_005f5 = new ActionButton();
       DependencyInjectionHelper.inject(pageContext, _jspx_th_form_005fbutton_005f15_005f5);
    }
    _jspx_th_form_005fbutton_005f15_005f5.setPageContext(pageContext);
    _jspx_th_form_005fbutton_005f15_005f5.setParent(_jspx_th_form_005frow_005fDetail_005f14_005f4);
    // Marks the tag to render only the button.
    _jspx_th_form_005fbutton_005f15_005f5.setButtonOnly(Boolean.valueOf(StringUtils.valueOf("true")));
            // The button is disabled exactly when the manage-resource command is not enabled for
            // this request. This is the same condition used to choose deleteTitle.
            _jspx_th_form_005fbutton_005f15_005f5.setDisabled(!deleteCommandId.isCommandEnabled(request));
            _jspx_th_form_005fbutton_005f15_005f5.setLabel(Text.DELETE);
            // The button name is "delete". The script below receives this name after it passes
            // through Utils.rewriteName.
            _jspx_th_form_005fbutton_005f15_005f5.setName("delete");
            // Submits to the delete-resources URL built from the page context, not to the form's
            // view-all action.
            _jspx_th_form_005fbutton_005f15_005f5.setAction(ResourceHelper.getDeleteResourcesUrl(pageContext));
            _jspx_th_form_005fbutton_005f15_005f5.setTitle(deleteTitle);
    // set the active tag
    _activeTag = _jspx_th_form_005fbutton_005f15_005f5;
    _jspx_eval_form_005fbutton_005f15_005f5 = _jspx_th_form_005fbutton_005f15_005f5.doStartTag();
    if (_jspx_th_form_005fbutton_005f15_005f5.doEndTag() == Tag.SKIP_PAGE)  {
         // reset the active tag
         _activeTag = null;
         // release any active tags remaining on the stack
         releaseTags(pageContext, _jspx_th_form_005fbutton_005f15_005f5);
             return;
    }
    // set the active tag
    _activeTag = _jspx_th_form_005fbutton_005f15_005f5.getParent();
    DependencyInjectionHelper.preDestroy( pageContext, _jspx_th_form_005fbutton_005f15_005f5);
    _jspx_th_form_005fbutton_005f15_005f5.release();

          byteWriter.write(block8Bytes, block8);
} while (_jspx_th_form_005frow_005fDetail_005f14_005f4.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
  } finally {
    // This pops the button row's buffered body, if one was pushed, before its doEndTag runs.
    if (_jspx_eval_form_005frow_005fDetail_005f14_005f4 == BodyTag.EVAL_BODY_BUFFERED) {
      out = pageContext.popBody();
      byteWriter = (ByteWriter) out;
    }
  }
  }
if (_jspx_th_form_005frow_005fDetail_005f14_005f4.doEndTag() == Tag.SKIP_PAGE)  {
   // reset the active tag
   _activeTag = null;
   // release any active tags remaining on the stack
   releaseTags(pageContext, _jspx_th_form_005frow_005fDetail_005f14_005f4);
   return;
}
// set the active tag
_activeTag = _jspx_th_form_005frow_005fDetail_005f14_005f4.getParent();
DependencyInjectionHelper.preDestroy( pageContext, _jspx_th_form_005frow_005fDetail_005f14_005f4);
_jspx_th_form_005frow_005fDetail_005f14_005f4.release();
          // Writes the script call after both rows. It uses the same formName and rewritten field
          // names as the form, checkboxes and button, so the names in the script match the
          // rendered elements.
          byteWriter.write(block10Bytes, block10);
          // out and byteWriter point to the same writer at this point, so printed values and byte
          // blocks interleave in order.
          out.print( String.valueOf(formName ));
          byteWriter.write(block11Bytes, block11);
          out.print( String.valueOf(Utils.rewriteName(pageContext, "resourcename") ));
          byteWriter.write(block11Bytes, block11);
          out.print( String.valueOf("headerCheckBoxName" ));
          byteWriter.write(block11Bytes, block11);
          out.print( String.valueOf(Utils.rewriteName(pageContext, "delete") ));
          byteWriter.write(block12Bytes, block12);
  } while (_jspx_th_form_005fSummaryTableForm_005f0.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
  } finally {
    // This restores the top-level writer. Everything after this point, including the page end,
    // writes directly to the response writer.
    if (_jspx_eval_form_005fSummaryTableForm_005f0 == BodyTag.EVAL_BODY_BUFFERED) {
      out = pageContext.popBody();
      byteWriter = (ByteWriter) out;
    }
  }
}
// Ends the form. After this, _activeTag becomes the form's parent, which is null.
if (_jspx_th_form_005fSummaryTableForm_005f0.doEndTag() == Tag.SKIP_PAGE)  {
   // reset the active tag
   _activeTag = null;
   // release any active tags remaining on the stack
   releaseTags(pageContext, _jspx_th_form_005fSummaryTableForm_005f0);
   return;
}
// set the active tag
_activeTag = _jspx_th_form_005fSummaryTableForm_005f0.getParent();
DependencyInjectionHelper.preDestroy( pageContext, _jspx_th_form_005fSummaryTableForm_005f0);
_jspx_th_form_005fSummaryTableForm_005f0.release();

          byteWriter.write(block0Bytes, block0);
  // A true result means the page-end tag returned SKIP_PAGE and has already released itself, so
  // the request stops here.
  if ( renderPageEnd(request, response, pageContext, _activeTag, null)) { return; }

          byteWriter.write(block1Bytes, block1);
        }
        catch( Throwable _jspx_exception )
        {
          // SkipPageException ends the response quietly, without tag release or the error page.
          if((_jspx_exception instanceof SkipPageException))
            return;
          // Pops every pushed body until the top-level writer is back. This keeps error-page
          // output from being trapped in a body buffer that the finally blocks could no longer
          // pop.
          while (out != null && out != initialOut)
            out = pageContext.popBody();
          // Releases whatever tag was innermost when the exception occurred, together with all of
          // its ancestors.
          releaseTags(pageContext, _activeTag);
          // Forwards the exception to the error page configured when the page context was created.
          pageContext.handlePageException(_jspx_exception);
        }
    }

   /**
    * Renders the closing tag in a separate method. It fetches out again from pageContext, which by
    * now is the top-level writer. _activeTag is a local copy, so the assignments made here do not
    * change the caller's variable. The method returns true only when the tag asked to skip the
    * rest of the page.
    */
   private boolean renderPageEnd(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag    _activeTag, JspTag _parentTag) throws Throwable {
        JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter) out;

        PageEnd _jspx_th_Resources_005fViewAllXQs_005f182_005f7 = null;
        int _jspx_eval_Resources_005fViewAllXQs_005f182_005f7 = 0;
        // finish the page
        if (_jspx_th_Resources_005fViewAllXQs_005f182_005f7 == null) {
            _jspx_th_Resources_005fViewAllXQs_005f182_005f7 = new PageEnd();
            DependencyInjectionHelper.inject( pageContext, _jspx_th_Resources_005fViewAllXQs_005f182_005f7 );
        }
        _jspx_th_Resources_005fViewAllXQs_005f182_005f7.setPageContext(pageContext);
        _jspx_th_Resources_005fViewAllXQs_005f182_005f7.setParent(null);

        // The page-end tag is marked active before doStartTag, following the same pattern as every
        // other tag in this page.
        _activeTag = _jspx_th_Resources_005fViewAllXQs_005f182_005f7;
        _jspx_eval_Resources_005fViewAllXQs_005f182_005f7 = _jspx_th_Resources_005fViewAllXQs_005f182_005f7.doStartTag();
        // On SKIP_PAGE, this tag is released through releaseTags, and true tells _jspService to
        // return immediately.
        if (_jspx_th_Resources_005fViewAllXQs_005f182_005f7.doEndTag() == Tag.SKIP_PAGE) {
            _activeTag = null;
            releaseTags(pageContext, _jspx_th_Resources_005fViewAllXQs_005f182_005f7);
            return true;
        }
        // On a normal end, _activeTag falls back to the null parent, and the tag gets preDestroy
        // and release.
        _activeTag = _jspx_th_Resources_005fViewAllXQs_005f182_005f7.getParent();
        DependencyInjectionHelper.preDestroy( pageContext, _jspx_th_Resources_005fViewAllXQs_005f182_005f7);
        _jspx_th_Resources_005fViewAllXQs_005f182_005f7.release();
          // false lets _jspService write its final newline block.
          return false;
    }
}
