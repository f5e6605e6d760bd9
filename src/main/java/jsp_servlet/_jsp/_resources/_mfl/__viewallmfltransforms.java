/*
 * Renders the MFL resource summary page for one request. It reads the search filter from the
 * session, loads the matching resource metadata, and shows it in a paged, sortable table with
 * checkbox, name, path, actions and delete columns, a delete button, and a script call for the
 * header checkbox. _jspService writes fixed text from pre-encoded bytes and drives each nested tag
 * through start, body and end. It moves _activeTag inward as each tag opens and back to the parent
 * as it closes, so the catch block can release whatever is still open. Buffered bodies push a
 * writer and pop it in finally, changing out and _bw together. renderPageEnd draws the closing tag
 * and reports whether to stop.
 */
package jsp_servlet._jsp._resources._mfl;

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
import com.bea.alsb.console.resources.mfl.Actions;
import com.bea.alsb.console.resources.mfl.Constants;
import com.bea.alsb.console.resources.mfl.MflHelper;
import com.bea.alsb.console.resources.mfl.MflUIHelper;
import com.bea.alsb.console.support.SearchFilter;
import com.bea.alsb.console.taglibs.core.ResourceSearchFilters;
import com.bea.wli.config.project.ResourceMetadata;

import java.io.IOException;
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
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;

import weblogic.jsp.internal.jsp.JspFunctionMapper;
import weblogic.servlet.jsp.ByteWriter;
import weblogic.utils.StringUtils;

/**
 * The container calls _jspService once per request and may call _isStale to decide whether the
 * page must be rebuilt. The only fields are static: the text blocks, their bytes, the encoding
 * flag and the function mapper. Every tag, writer and list is a local that _jspService creates
 * with new, so two concurrent requests never share a tag instance or a table list.
 */
public final class __viewallmfltransforms extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {

    /**
     * Walks from the given tag up through its parents and runs pre-destroy on each one. Only
     * classic Tag instances are released; a SimpleTag is only stepped past to reach its parent. An
     * exception from release() is ignored so the rest of the chain is still released. A null tag
     * does nothing, which is why callers clear the active tag before handing a tag over.
     */
    private static void releaseTags(PageContext pageContext, JspTag t) {
    	// The loop ends at the first tag whose parent is null, and every outermost tag on this
    	// page is given setParent(null). For example, an error while the name column is active
    	// walks name column, table, first row cell and form, then stops, releasing four tags.
    	while (t != null) {
        	// preDestroy runs for every tag in the chain, classic or simple, before the type check
        	// decides whether release() is also called.
        	weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, t);
        	if (t instanceof Tag) {
	            Tag tmp = (Tag) t;
    	        // The parent is read before release() because release() may reset the tag's state,
    	        // parent link included.
    	        t = ((Tag) t).getParent();
        	    try {
            	    tmp.release();
            	} catch (Exception  e) {}
	        } else {
    	        // Any JspTag that reaches this branch is cast to SimpleTag. The walk therefore
    	        // expects each tag in the chain to be one of these two kinds.
    	        t = ((SimpleTag) t).getParent();
        	}
    	}
    }

    /**
     * Reports whether the page must be recompiled, using the servlet context as the stale checker.
     */
    public boolean _isStale() {
        // The servlet context is cast to StaleChecker, so this check relies on the container's
        // context implementing that interface; otherwise the cast throws ClassCastException.
        boolean _stale = _staticIsStale((weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext());
        return _stale;
    }

    /**
     * Compares the JSP source against the timestamp, version and time-zone strings stored here.
     * Any change to the source makes the page stale.
     */
    public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker sci) {
    // All four arguments are constants fixed in this class, so the answer depends only on the
    // current state of the resource at that path as the checker sees it.
    if (sci.isResourceStale("/jsp/resources/mfl/ViewAllMflTransforms.jsp",1354205244000L,"10.3.6.0","PST8PDT")) {
        return true;
    }
        return false;
    }

    /**
     * Set to false if any block fails to encode. The matching byte array is then null.
     */
    private static boolean encodedBytesOk = true;
    /**
     * The same name is used to encode every block below and is passed to the writer at the start
     * of each request, so the stored bytes and the declared encoding always agree.
     */
    private static final String ORIGINAL_ENCODING = "UTF-8".intern();

    /**
     * Every Java platform must support UTF-8, so the catch branch is not expected to run.
     */
    private static byte[] getBytes(String block) {
        try {
            // Each call encodes one block during class initialization. Because this runs from
            // static field initializers, ORIGINAL_ENCODING and encodedBytesOk must be declared
            // above the text blocks. A flag declared later would have its initializer run
            // afterwards and reset any failure back to true.
            return block.getBytes(ORIGINAL_ENCODING);
        } catch (java.io.UnsupportedEncodingException ex) {
            // Nothing in this class sets the flag back to true, so one failed block leaves it
            // false for every later request.
            encodedBytesOk = false;
        return null;
        }
    }

    /**
     * Each text block is kept both as a String and as its UTF-8 bytes. The two fields of a pair
     * must hold the same text.
     */
    private static final String textBlock0 = "\n\n";
    /**
     * Static fields are initialized in declaration order. Each byte array is therefore filled by
     * getBytes right after its String twin is assigned, and both exist before the first request
     * runs.
     */
    private static final byte[] textBlock0Bytes = getBytes("\n\n");
    private static final String textBlock1 = "\n";
    private static final byte[] textBlock1Bytes = getBytes("\n");
    /**
     * Blocks 2, 3 and 5 contain HTML comments. These are sent to the browser exactly as written
     * and add nothing but markup.
     */
    private static final String textBlock2 = "\n    <!-- Header details -->\n    ";
    private static final byte[] textBlock2Bytes = getBytes("\n    <!-- Header details -->\n    ");
    private static final String textBlock3 = "\n\n    <!-- Search fields -->\n    ";
    private static final byte[] textBlock3Bytes = getBytes("\n\n    <!-- Search fields -->\n    ");
    private static final String textBlock4 = "\n\n    ";
    private static final byte[] textBlock4Bytes = getBytes("\n\n    ");
    private static final String textBlock5 = "\n            <!--  table of MflTransformations  -->\n            ";
    private static final byte[] textBlock5Bytes = getBytes("\n            <!--  table of MflTransformations  -->\n            ");
    private static final String textBlock6 = "\n\n                ";
    private static final byte[] textBlock6Bytes = getBytes("\n\n                ");
    private static final String textBlock7 = "\n\n            ";
    private static final byte[] textBlock7Bytes = getBytes("\n\n            ");
    private static final String textBlock8 = "\n    ";
    private static final byte[] textBlock8Bytes = getBytes("\n    ");
    private static final String textBlock9 = "\n        ";
    private static final byte[] textBlock9Bytes = getBytes("\n        ");
    /**
     * This block opens a script call. The arguments that follow are separated by the
     * quote-comma-quote block and closed by the last block.
     */
    private static final String textBlock10 = "\n    <script type=\"text/javascript\">\n        updateHeaderCheckBoxAndButtonState('";
    private static final byte[] textBlock10Bytes = getBytes("\n    <script type=\"text/javascript\">\n        updateHeaderCheckBoxAndButtonState('");
    /**
     * This single separator is written three times, between each of the four script arguments, by
     * the last part of the form body.
     */
    private static final String textBlock11 = "', '";
    private static final byte[] textBlock11Bytes = getBytes("', '");
    /**
     * Closes the argument list, the statement and the script element that the opening block
     * started, so the three blocks must always be written as opening, separators, then this one.
     */
    private static final String textBlock12 = "');\n    </script>\n";
    private static final byte[] textBlock12Bytes = getBytes("');\n    </script>\n");
    private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {
        // config is kept because the metadata load below logs through its servlet context when it
        // fails.
        ServletConfig config = getServletConfig();
        config.getServletContext();
        JspTag _activeTag = null;
        Object page = this;


        // This sets the error page, asks for a session, and uses an 8192-byte buffer with
        // auto-flush.
        PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this,
            request, response,
        "/jsp/main/ErrorPage.jsp", true, 8192, true);
        // The charset in this header must match ORIGINAL_ENCODING. The pre-encoded UTF-8 bytes are
        // written to the response unchanged, and a different declared charset would make the
        // browser misread every non-ASCII character.
        response.setHeader("Content-Type",
            "text/html; charset=UTF-8");
        // This is the writer bound to the response; every buffered body pushed later sits on top
        // of it.
        JspWriter out = pageContext.getOut();
        // The writer is cast to ByteWriter so each static block can be written from its
        // pre-encoded bytes. This only works with the container's own writer class.
        ByteWriter _bw = (ByteWriter)out;
        // Passes the page encoding and whether every text block was encoded into bytes.
        _bw.setInitCharacterEncoding(ORIGINAL_ENCODING, encodedBytesOk);
        // originalOut keeps the response writer so the catch block knows when it has popped every
        // pushed body back off.
        JspWriter originalOut = out;
        // Passing true creates a session when none exists, so the session attribute reads below
        // always have a session.
        HttpSession session = request.getSession(true);
        // Everything that writes output or runs a tag is inside this try, so any throwable from
        // setup, the metadata load or a tag ends in the catch below.
        try {
            _bw.write(textBlock0Bytes, textBlock0);
            








// These writes send only line breaks and indentation. They shape the response text but carry no
// markup, so removing them changes no page content.
_bw.write(textBlock1Bytes, textBlock1);
_bw.write(textBlock0Bytes, textBlock0);

    
    

_bw.write(textBlock1Bytes, textBlock1);
_bw.write(textBlock1Bytes, textBlock1);
_bw.write(textBlock1Bytes, textBlock1);
_bw.write(textBlock0Bytes, textBlock0);
	// The clear must come before setBackToolTip. Calling it afterwards would wipe the tooltip that
	// was just set.
	ReturnLocation.clear(session);
	// The tooltip text tells the user where the back link leads when a page opened from this
	// summary offers a way back.
	Text backToolTip=Constants.TEXT_BACK_TO_SUMMARY_MFLS_PAGE;
	ReturnLocation.setBackToolTip(session, backToolTip);
	// The filter may be missing from the session. Name and path are then null and the search
	// fields are built without values.
	Filter filter  = (Filter) session.getAttribute("OBJECT_SEARCH_FILTER");
	// With no filter in the session, searchName and searchPath are both null. The search helpers
	// below then receive null and build empty fields.
	String  searchName = (filter!=null?filter.getName():null);
	String searchPath = (filter!=null?filter.getPath():null);
	// The order of this list is the order in which the fields are given to the search filter tag:
	// name first, then path.
	List<SearchFilter> searchFileds =new LinkedList<SearchFilter>();
	// Each helper also gets the page context, which it needs to build the field for this page.
	searchFileds.add( Utils.getNameSearchFilter(searchName, pageContext));
	searchFileds.add(Utils.getPathSearchFilter(searchPath, pageContext));
	
	// mds starts as an empty list. If the lookup below throws, the error is logged and passed on
	// to the error page.
	List<ResourceMetadata> mds = new ArrayList<ResourceMetadata>();

	try {
	    // The session filter is passed on unchanged, even when it is null, together with an empty
	    // immutable list as the last argument. The returned list replaces the starting one and
	    // feeds both the table and every delegate's size, so a null result would fail at the first
	    // mds.size() call below.
	    mds = MflHelper.getMflMetadata(request, filter, Collections.emptyList());
	} catch (Exception e) {
	    // Logging here records the stack trace with a fixed message before the rethrow hands the
	    // same exception to the error page.
	    config.getServletContext().log("Could not load MFL resource metadata", e);
	    // The outer catch receives this exception. No tag has been opened yet, so _activeTag is
	    // null and releaseTags does nothing before handlePageException runs.
	    throw e;
	}
	
	// One return URL with refreshSort=true is shared by the name, path and delete delegates.
	String returnUrl = ActionUrl.getURL(pageContext, Actions.ACTION_VIEW_ALL,"refreshSort", "true"); 
	// The same id is given to the checkbox delegate, the rows-per-page lookup and the table tag.
	// All three must stay equal.
	String tableId = "mfls";
	// The same command id is checked in three places: by the checkbox delegate, by the delete
	// title below and by the delete button's disabled flag. Changing it here changes all three
	// together.
	CommandId deleteCommandId = Actions.ACTION_MANAGE_RESOURCE;
	
	// Every delegate takes mds.size(), so they have to be built after mds is loaded and from that
	// same list. A list of a different length would not match the table.
	SimpleTableColumn.Delegate chkDlg = new CommonDelegatesUtil.ResSummaryCheckboxDelegate(mds.size(), tableId, deleteCommandId);
	
	// The name column gets its header text and the shared return URL, so a link from a name comes
	// back to this page with refreshSort=true.
	SimpleTableColumn.Delegate mflTransNameDlg = new CommonDelegatesUtil.ResourcesNameSummaryDelegate(mds.size(),
		Constants.TEXT_SUMMARY_NAMES_HEADER,
		returnUrl);

	// The path delegate uses the same return URL, which makes the project or folder links in the
	// path column come back here as well.
	SimpleTableColumn.Delegate pathDlg = new CommonDelegatesUtil.ProjectOrFolderPathDelegate(mds.size(), returnUrl );
	
	// The actions delegate receives only the row count: no return URL and no table id.
	SimpleTableColumn.Delegate actionsDlg = new MflUIHelper.ResSummaryDelegateActions(mds.size());
	
	// The delete delegate in the last column also comes back to the shared return URL after it
	// acts.
	SimpleTableColumn.Delegate optionsDlg = new CommonDelegatesUtil.DeleteResourceDelegate(mds.size(), returnUrl );
	
	
	// formName must match in three places: the form tag, the table's setFormName and the first
	// argument of the script call. Changing one alone would point the table or the script at a
	// form that does not exist.
	String formName = "searchform";
	// This uses the same isCommandEnabled check that disables the delete button. When the command
	// is off, the title shows the disabled help text instead of the delete text, so the two must
	// stay in step.
	String deleteTitle =	deleteCommandId.isCommandEnabled(request)?
				    Constants.MFLS_DELETE.get(request): 
				    com.bea.alsb.console.projects.Constants.TEXT_HELP_DELETE_DISABLED.get(request);
	// The rows-per-page setting is read with the same tableId that the table tag later receives.
	// The value is passed to the table as maxRows.
	int maxrows = Utils.getRowsPerPageForTable(request,tableId);

            _bw.write(textBlock0Bytes, textBlock0);
            // The always-true block only scopes the tag's local variables to this one use.
            if (true) {
                PageStart _jspx_th_alsbc_pageStart_0 = null;
                int _eval_alsbc_pageStart_0 = 0;
                // The tag is always null here, so a new instance is created and injected on every
                // request.
                if (_jspx_th_alsbc_pageStart_0 == null) {
                    _jspx_th_alsbc_pageStart_0 = new PageStart();
                    // Injection happens right after construction and before any setter. Injected
                    // resources are therefore in place before doStartTag runs. The same order is
                    // used for every tag on the page.
                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, _jspx_th_alsbc_pageStart_0);
                }
                _jspx_th_alsbc_pageStart_0.setPageContext(pageContext);
                // A null parent makes this an outermost tag, so if it is released through
                // releaseTags the walk stops after it.
                _jspx_th_alsbc_pageStart_0.setParent(null);
                _jspx_th_alsbc_pageStart_0.setBrowserTitle(Constants.TEXT_SUMMARY_TITLE);
                _jspx_th_alsbc_pageStart_0.setJspId("Resources_ViewAllMfls");
                _activeTag = _jspx_th_alsbc_pageStart_0;
                // This tag and the other tags without a body go straight from doStartTag to
                // doEndTag. The start result is kept in a local but never selects a body.
                _eval_alsbc_pageStart_0 = _jspx_th_alsbc_pageStart_0.doStartTag();
                // If the tag returns SKIP_PAGE, the rest of the page is dropped. The tag and its
                // ancestors are released here, and _activeTag is cleared first so the error path
                // cannot release them a second time.
                if (_jspx_th_alsbc_pageStart_0.doEndTag() == BodyTag.SKIP_PAGE) {
                    _activeTag = null;
                    releaseTags(pageContext, _jspx_th_alsbc_pageStart_0);
                    return;
                }
                // Once a tag has closed, its parent becomes the active tag again, so an error
                // thrown later releases the right chain.
                _activeTag = _jspx_th_alsbc_pageStart_0.getParent();
                // On the normal path only this tag gets preDestroy and release, the same two steps
                // releaseTags would apply. The walk is not used here because the parent may still
                // be open.
                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_alsbc_pageStart_0);
                _jspx_th_alsbc_pageStart_0.release();
            }
            _bw.write(textBlock0Bytes, textBlock0);
            if (true) {
                SummaryTableFormTag _jspx_th_alsbc_summaryTableForm_0 = null;
                int _eval_alsbc_summaryTableForm_0 = 0;
                if (_jspx_th_alsbc_summaryTableForm_0 == null) {
                    _jspx_th_alsbc_summaryTableForm_0 = new SummaryTableFormTag();
                    // The form tag is the parent of the header, search filter and both row cells.
                    // Any error inside them therefore releases the form last.
                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, _jspx_th_alsbc_summaryTableForm_0);
                }
                _jspx_th_alsbc_summaryTableForm_0.setPageContext(pageContext);
                _jspx_th_alsbc_summaryTableForm_0.setParent(null);
                // The form submits to the same view-all action that the shared return URL points
                // at, so a search reloads this page.
                _jspx_th_alsbc_summaryTableForm_0.setAction(Actions.ACTION_VIEW_ALL);
                _jspx_th_alsbc_summaryTableForm_0.setName(formName);
                // Puts initial focus on the rewritten search-name field.
                _jspx_th_alsbc_summaryTableForm_0.setInitialFocus(Utils.rewriteName(pageContext, "srname"));
                _jspx_th_alsbc_summaryTableForm_0.setSummaryTitle(Constants.TEXT_SUMMARY_TITLE);
                _activeTag = _jspx_th_alsbc_summaryTableForm_0;
                // The form is the only tag whose body writes the script call. Whether that script
                // is sent at all therefore depends on this doStartTag result.
                _eval_alsbc_summaryTableForm_0 = _jspx_th_alsbc_summaryTableForm_0.doStartTag();
                // The body runs only when doStartTag does not return SKIP_BODY. With
                // EVAL_BODY_BUFFERED the body goes to a new pushed writer, so out and _bw must
                // both be switched to it.
                if (_eval_alsbc_summaryTableForm_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                  try {
                    if (_eval_alsbc_summaryTableForm_0 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                      // pushBody gives a new BodyContent writer and makes it the page context's
                      // current writer. The cast to ByteWriter requires the container's body
                      // content to support the byte writes below.
                      out = pageContext.pushBody();
                      _bw = (ByteWriter) out;
                      _jspx_th_alsbc_summaryTableForm_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                      // doInitBody is called only in the buffered case, after the body content is
                      // attached, so the tag can prepare before the first body output.
                      _jspx_th_alsbc_summaryTableForm_0.doInitBody();
                    }
                    // The body is written again each time doAfterBody returns EVAL_BODY_AGAIN. Any
                    // other value ends the loop.
                    do {
                      _bw.write(textBlock2Bytes, textBlock2);
                      if (true) {
                          TaskPageHeader _jspx_th_alsbc_taskPageHeader_0 = null;
                          int _eval_alsbc_taskPageHeader_0 = 0;
                          if (_jspx_th_alsbc_taskPageHeader_0 == null) {
                              _jspx_th_alsbc_taskPageHeader_0 = new TaskPageHeader();
                              weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, _jspx_th_alsbc_taskPageHeader_0);
                          }
                          _jspx_th_alsbc_taskPageHeader_0.setPageContext(pageContext);
                          // The header's parent is the form. If the header throws, releaseTags
                          // walks from the header to the form and releases both.
                          _jspx_th_alsbc_taskPageHeader_0.setParent(_jspx_th_alsbc_summaryTableForm_0);
                          _jspx_th_alsbc_taskPageHeader_0.setIcon(Icon.ICON_RESOURCES_MFL);
                          _jspx_th_alsbc_taskPageHeader_0.setTitle(Constants.TEXT_SUMMARY_TITLE);
                          _jspx_th_alsbc_taskPageHeader_0.setIconTitle(Constants.TEXT_MFL_LABEL);
                          _jspx_th_alsbc_taskPageHeader_0.setDescription(Constants.TEXT_SUMMARY_DESC);
                          _activeTag = _jspx_th_alsbc_taskPageHeader_0;
                          // The header is built entirely from the setters above: icon, title, icon
                          // title and description. No body is written between its start and end.
                          _eval_alsbc_taskPageHeader_0 = _jspx_th_alsbc_taskPageHeader_0.doStartTag();
                          if (_jspx_th_alsbc_taskPageHeader_0.doEndTag() == BodyTag.SKIP_PAGE) {
                              _activeTag = null;
                              releaseTags(pageContext, _jspx_th_alsbc_taskPageHeader_0);
                              return;
                          }
                          _activeTag = _jspx_th_alsbc_taskPageHeader_0.getParent();
                          weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_alsbc_taskPageHeader_0);
                          _jspx_th_alsbc_taskPageHeader_0.release();
                      }
                      // The block before the search filter carries the HTML comment naming the
                      // search fields section.
                      _bw.write(textBlock3Bytes, textBlock3);
                      if (true) {
                          ResourceSearchFilters _jspx_th_alsbc_searchFilter_0 = null;
                          int _eval_alsbc_searchFilter_0 = 0;
                          if (_jspx_th_alsbc_searchFilter_0 == null) {
                              _jspx_th_alsbc_searchFilter_0 = new ResourceSearchFilters();
                              weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, _jspx_th_alsbc_searchFilter_0);
                          }
                          _jspx_th_alsbc_searchFilter_0.setPageContext(pageContext);
                          _jspx_th_alsbc_searchFilter_0.setParent(_jspx_th_alsbc_summaryTableForm_0);
                          // The list is handed over as built, so the filter tag shows name and
                          // path in that order. A null name or path only leaves a field empty.
                          _jspx_th_alsbc_searchFilter_0.setSearchFields(searchFileds);
                          _activeTag = _jspx_th_alsbc_searchFilter_0;
                          _eval_alsbc_searchFilter_0 = _jspx_th_alsbc_searchFilter_0.doStartTag();
                          if (_jspx_th_alsbc_searchFilter_0.doEndTag() == BodyTag.SKIP_PAGE) {
                              _activeTag = null;
                              releaseTags(pageContext, _jspx_th_alsbc_searchFilter_0);
                              return;
                          }
                          _activeTag = _jspx_th_alsbc_searchFilter_0.getParent();
                          weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_alsbc_searchFilter_0);
                          _jspx_th_alsbc_searchFilter_0.release();
                      }
                      _bw.write(textBlock4Bytes, textBlock4);
                      if (true) {
                          Element _jspx_th_alsbc_rowCell_0 = null;
                          int _eval_alsbc_rowCell_0 = 0;
                          if (_jspx_th_alsbc_rowCell_0 == null) {
                              // This row cell wraps the table. Its body holds the table tag, so it
                              // follows the same push, loop and pop steps as the form.
                              _jspx_th_alsbc_rowCell_0 = new Element();
                              weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, _jspx_th_alsbc_rowCell_0);
                          }
                          _jspx_th_alsbc_rowCell_0.setPageContext(pageContext);
                          _jspx_th_alsbc_rowCell_0.setParent(_jspx_th_alsbc_summaryTableForm_0);
                          // Both row cells on the page use the type "newrowcell". They differ only
                          // in the height and class set on the second one.
                          _jspx_th_alsbc_rowCell_0.setType("newrowcell");
                          _activeTag = _jspx_th_alsbc_rowCell_0;
                          _eval_alsbc_rowCell_0 = _jspx_th_alsbc_rowCell_0.doStartTag();
                          if (_eval_alsbc_rowCell_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                            try {
                              if (_eval_alsbc_rowCell_0 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                out = pageContext.pushBody();
                                _bw = (ByteWriter) out;
                                _jspx_th_alsbc_rowCell_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                                _jspx_th_alsbc_rowCell_0.doInitBody();
                              }
                              do {
                                _bw.write(textBlock5Bytes, textBlock5);
                                if (true) {
                                    SimpleTableTag _jspx_th_alsbc_simpleTable_0 = null;
                                    int _eval_alsbc_simpleTable_0 = 0;
                                    if (_jspx_th_alsbc_simpleTable_0 == null) {
                                        _jspx_th_alsbc_simpleTable_0 = new SimpleTableTag();
                                        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, _jspx_th_alsbc_simpleTable_0);
                                    }
                                    _jspx_th_alsbc_simpleTable_0.setPageContext(pageContext);
                                    // The table's parent is the first row cell. An error in a
                                    // column therefore releases the column, table, row cell and
                                    // form, in that order.
                                    _jspx_th_alsbc_simpleTable_0.setParent(_jspx_th_alsbc_rowCell_0);
                                    _jspx_th_alsbc_simpleTable_0.setId(tableId);
                                    // The table shows exactly the mds list whose size every
                                    // delegate was built with, so the table rows and the delegate
                                    // counts come from one list.
                                    _jspx_th_alsbc_simpleTable_0.setCollection(mds);
                                    // The localized text for this request is passed in as the
                                    // table's text for when it has no rows to show.
                                    _jspx_th_alsbc_simpleTable_0.setNullOrEmptyString(Text.NO_DATA_MFL_TRANSFORM.get(request));
                                    // Sorting and paging use a separate action from the form's
                                    // view-all action. Only the return URL adds refreshSort=true.
                                    _jspx_th_alsbc_simpleTable_0.setSortLink(Actions.ACTION_VIEW_ALL_PG_OR_SORT);
                                    // This evaluates to Boolean.TRUE, which turns on table
                                    // preferences.
                                    _jspx_th_alsbc_simpleTable_0.setPreferences(Boolean.valueOf(StringUtils.valueOf("true")));
                                    _jspx_th_alsbc_simpleTable_0.setFormName(formName);
                                    // The number of rows per page comes from the per-table setting
                                    // looked up above.
                                    _jspx_th_alsbc_simpleTable_0.setMaxRows(maxrows);
                                    _activeTag = _jspx_th_alsbc_simpleTable_0;
                                    // The table body declares the five columns. If doAfterBody
                                    // asks for EVAL_BODY_AGAIN, all five columns are declared
                                    // again on the next pass.
                                    _eval_alsbc_simpleTable_0 = _jspx_th_alsbc_simpleTable_0.doStartTag();
                                    if (_eval_alsbc_simpleTable_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                      try {
                                        if (_eval_alsbc_simpleTable_0 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                          out = pageContext.pushBody();
                                          _bw = (ByteWriter) out;
                                          _jspx_th_alsbc_simpleTable_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                                          _jspx_th_alsbc_simpleTable_0.doInitBody();
                                        }
                                        do {
                                          // The same indentation block is written before each of
                                          // the five columns.
                                          _bw.write(textBlock6Bytes, textBlock6);
                                          if (true) {
                                              SimpleColumnTag _jspx_th_alsbc_simpleColumn_0 = null;
                                              int _eval_alsbc_simpleColumn_0 = 0;
                                              if (_jspx_th_alsbc_simpleColumn_0 == null) {
                                                  _jspx_th_alsbc_simpleColumn_0 = new SimpleColumnTag();
                                                  weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, _jspx_th_alsbc_simpleColumn_0);
                                              }
                                              _jspx_th_alsbc_simpleColumn_0.setPageContext(pageContext);
                                              _jspx_th_alsbc_simpleColumn_0.setParent(_jspx_th_alsbc_simpleTable_0);
                                              // Each column gets its own attribute name: checkbox,
                                              // name, path, actions and options. No two columns
                                              // share one.
                                              _jspx_th_alsbc_simpleColumn_0.setAttribute("checkboxColumn");
                                              // Column widths add up to the full table: 1% + 45% +
                                              // 50% + 2% + 2% = 100%.
                                              _jspx_th_alsbc_simpleColumn_0.setWidth("1%");
                                              _jspx_th_alsbc_simpleColumn_0.setDelegate(chkDlg);
                                              // The checkbox column uses SHOW_ONLY, unlike the
                                              // SHOW of the path, actions and options columns and
                                              // the REQUIRED of the name column.
                                              _jspx_th_alsbc_simpleColumn_0.setPreference(Utils.ColumnPreference.SHOW_ONLY.toString());
                                              _jspx_th_alsbc_simpleColumn_0.setAlign("center");
                                              _activeTag = _jspx_th_alsbc_simpleColumn_0;
                                              // Each column tag has its delegate and settings in
                                              // place before doStartTag, so the table can read
                                              // them when the column starts.
                                              _eval_alsbc_simpleColumn_0 = _jspx_th_alsbc_simpleColumn_0.doStartTag();
                                              if (_jspx_th_alsbc_simpleColumn_0.doEndTag() == BodyTag.SKIP_PAGE) {
                                                  _activeTag = null;
                                                  releaseTags(pageContext, _jspx_th_alsbc_simpleColumn_0);
                                                  return;
                                              }
                                              _activeTag = _jspx_th_alsbc_simpleColumn_0.getParent();
                                              weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_alsbc_simpleColumn_0);
                                              _jspx_th_alsbc_simpleColumn_0.release();
                                          }
                                          _bw.write(textBlock6Bytes, textBlock6);
                                          if (true) {
                                              SimpleColumnTag _jspx_th_alsbc_simpleColumn_1 = null;
                                              int _eval_alsbc_simpleColumn_1 = 0;
                                              if (_jspx_th_alsbc_simpleColumn_1 == null) {
                                                  _jspx_th_alsbc_simpleColumn_1 = new SimpleColumnTag();
                                                  weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, _jspx_th_alsbc_simpleColumn_1);
                                              }
                                              _jspx_th_alsbc_simpleColumn_1.setPageContext(pageContext);
                                              _jspx_th_alsbc_simpleColumn_1.setParent(_jspx_th_alsbc_simpleTable_0);
                                              _jspx_th_alsbc_simpleColumn_1.setAttribute("nameColumn");
                                              // The name delegate carries the header text. Nothing
                                              // else gives this column a heading on the page.
                                              _jspx_th_alsbc_simpleColumn_1.setDelegate(mflTransNameDlg);
                                              _jspx_th_alsbc_simpleColumn_1.setWidth("45%");
                                              // Only the name column is required; the other
                                              // columns use SHOW or SHOW_ONLY preferences.
                                              _jspx_th_alsbc_simpleColumn_1.setPreference(Utils.ColumnPreference.REQUIRED.toString());
                                              // Name and path columns sort in ascending order.
                                              _jspx_th_alsbc_simpleColumn_1.setSorting("asc");
                                              _activeTag = _jspx_th_alsbc_simpleColumn_1;
                                              _eval_alsbc_simpleColumn_1 = _jspx_th_alsbc_simpleColumn_1.doStartTag();
                                              if (_jspx_th_alsbc_simpleColumn_1.doEndTag() == BodyTag.SKIP_PAGE) {
                                                  _activeTag = null;
                                                  releaseTags(pageContext, _jspx_th_alsbc_simpleColumn_1);
                                                  return;
                                              }
                                              _activeTag = _jspx_th_alsbc_simpleColumn_1.getParent();
                                              weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_alsbc_simpleColumn_1);
                                              _jspx_th_alsbc_simpleColumn_1.release();
                                          }
                                          _bw.write(textBlock6Bytes, textBlock6);
                                          if (true) {
                                              SimpleColumnTag _jspx_th_alsbc_simpleColumn_2 = null;
                                              int _eval_alsbc_simpleColumn_2 = 0;
                                              if (_jspx_th_alsbc_simpleColumn_2 == null) {
                                                  _jspx_th_alsbc_simpleColumn_2 = new SimpleColumnTag();
                                                  weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, _jspx_th_alsbc_simpleColumn_2);
                                              }
                                              _jspx_th_alsbc_simpleColumn_2.setPageContext(pageContext);
                                              _jspx_th_alsbc_simpleColumn_2.setParent(_jspx_th_alsbc_simpleTable_0);
                                              _jspx_th_alsbc_simpleColumn_2.setAttribute("pathColumn");
                                              _jspx_th_alsbc_simpleColumn_2.setWidth("50%");
                                              // The path column is the widest at 50%, and the name
                                              // column follows at 45%.
                                              _jspx_th_alsbc_simpleColumn_2.setDelegate(pathDlg);
                                              _jspx_th_alsbc_simpleColumn_2.setPreference(Utils.ColumnPreference.SHOW.toString());
                                              _jspx_th_alsbc_simpleColumn_2.setSorting("asc");
                                              _activeTag = _jspx_th_alsbc_simpleColumn_2;
                                              // The path column sorts ascending, and so does the
                                              // name column. These two are the only columns given
                                              // a sort order.
                                              _eval_alsbc_simpleColumn_2 = _jspx_th_alsbc_simpleColumn_2.doStartTag();
                                              if (_jspx_th_alsbc_simpleColumn_2.doEndTag() == BodyTag.SKIP_PAGE) {
                                                  _activeTag = null;
                                                  releaseTags(pageContext, _jspx_th_alsbc_simpleColumn_2);
                                                  return;
                                              }
                                              _activeTag = _jspx_th_alsbc_simpleColumn_2.getParent();
                                              weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_alsbc_simpleColumn_2);
                                              _jspx_th_alsbc_simpleColumn_2.release();
                                          }
                                          _bw.write(textBlock6Bytes, textBlock6);
                                          if (true) {
                                              SimpleColumnTag _jspx_th_alsbc_simpleColumn_3 = null;
                                              int _eval_alsbc_simpleColumn_3 = 0;
                                              if (_jspx_th_alsbc_simpleColumn_3 == null) {
                                                  _jspx_th_alsbc_simpleColumn_3 = new SimpleColumnTag();
                                                  weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, _jspx_th_alsbc_simpleColumn_3);
                                              }
                                              _jspx_th_alsbc_simpleColumn_3.setPageContext(pageContext);
                                              _jspx_th_alsbc_simpleColumn_3.setParent(_jspx_th_alsbc_simpleTable_0);
                                              _jspx_th_alsbc_simpleColumn_3.setAttribute("actionsColumn");
                                              _jspx_th_alsbc_simpleColumn_3.setWidth("2%");
                                              // The actions column gets the MFL-specific delegate;
                                              // the checkbox, name, path and options delegates
                                              // come from the common utility class.
                                              _jspx_th_alsbc_simpleColumn_3.setDelegate(actionsDlg);
                                              _jspx_th_alsbc_simpleColumn_3.setPreference(Utils.ColumnPreference.SHOW.toString());
                                              _jspx_th_alsbc_simpleColumn_3.setAlign("center");
                                              _activeTag = _jspx_th_alsbc_simpleColumn_3;
                                              _eval_alsbc_simpleColumn_3 = _jspx_th_alsbc_simpleColumn_3.doStartTag();
                                              if (_jspx_th_alsbc_simpleColumn_3.doEndTag() == BodyTag.SKIP_PAGE) {
                                                  _activeTag = null;
                                                  releaseTags(pageContext, _jspx_th_alsbc_simpleColumn_3);
                                                  return;
                                              }
                                              _activeTag = _jspx_th_alsbc_simpleColumn_3.getParent();
                                              weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_alsbc_simpleColumn_3);
                                              _jspx_th_alsbc_simpleColumn_3.release();
                                          }
                                          _bw.write(textBlock6Bytes, textBlock6);
                                          if (true) {
                                              SimpleColumnTag _jspx_th_alsbc_simpleColumn_4 = null;
                                              int _eval_alsbc_simpleColumn_4 = 0;
                                              if (_jspx_th_alsbc_simpleColumn_4 == null) {
                                                  _jspx_th_alsbc_simpleColumn_4 = new SimpleColumnTag();
                                                  weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, _jspx_th_alsbc_simpleColumn_4);
                                              }
                                              _jspx_th_alsbc_simpleColumn_4.setPageContext(pageContext);
                                              _jspx_th_alsbc_simpleColumn_4.setParent(_jspx_th_alsbc_simpleTable_0);
                                              _jspx_th_alsbc_simpleColumn_4.setAttribute("optionsColumn");
                                              // The options column gets the delete delegate. Its
                                              // rows therefore use the shared return URL built
                                              // above.
                                              _jspx_th_alsbc_simpleColumn_4.setDelegate(optionsDlg);
                                              _jspx_th_alsbc_simpleColumn_4.setWidth("2%");
                                              _jspx_th_alsbc_simpleColumn_4.setPreference(Utils.ColumnPreference.SHOW.toString());
                                              _jspx_th_alsbc_simpleColumn_4.setAlign("center");
                                              _activeTag = _jspx_th_alsbc_simpleColumn_4;
                                              _eval_alsbc_simpleColumn_4 = _jspx_th_alsbc_simpleColumn_4.doStartTag();
                                              if (_jspx_th_alsbc_simpleColumn_4.doEndTag() == BodyTag.SKIP_PAGE) {
                                                  _activeTag = null;
                                                  releaseTags(pageContext, _jspx_th_alsbc_simpleColumn_4);
                                                  return;
                                              }
                                              _activeTag = _jspx_th_alsbc_simpleColumn_4.getParent();
                                              weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_alsbc_simpleColumn_4);
                                              _jspx_th_alsbc_simpleColumn_4.release();
                                          }
                                          // The block after the last column only closes the
                                          // indentation of the table body.
                                          _bw.write(textBlock7Bytes, textBlock7);
                                        } while (_jspx_th_alsbc_simpleTable_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                      } finally {
                                        // The pop happens only if a push was made, and it runs
                                        // even when a column throws. Without it the page context
                                        // would keep the table's body writer as the current one.
                                        if (_eval_alsbc_simpleTable_0 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                          out = pageContext.popBody();
                                          _bw = (ByteWriter) out;
                                        }
                                      }
                                    }
                                    // By this point out and _bw are back at the row cell's writer,
                                    // so anything the table's end tag writes goes into the
                                    // enclosing body or the response.
                                    if (_jspx_th_alsbc_simpleTable_0.doEndTag() == BodyTag.SKIP_PAGE) {
                                        _activeTag = null;
                                        releaseTags(pageContext, _jspx_th_alsbc_simpleTable_0);
                                        return;
                                    }
                                    // The table's parent is the row cell, so after this line an
                                    // error would release the row cell and then the form.
                                    _activeTag = _jspx_th_alsbc_simpleTable_0.getParent();
                                    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_alsbc_simpleTable_0);
                                    _jspx_th_alsbc_simpleTable_0.release();
                                }
                                // This block closes the first row cell's body before doAfterBody
                                // decides whether to repeat it.
                                _bw.write(textBlock4Bytes, textBlock4);
                              } while (_jspx_th_alsbc_rowCell_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                            } finally {
                              if (_eval_alsbc_rowCell_0 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                out = pageContext.popBody();
                                _bw = (ByteWriter) out;
                              }
                            }
                          }
                          // The first row cell ends after its body has been popped. Its end tag
                          // therefore writes to the form's writer, not to its own buffer.
                          if (_jspx_th_alsbc_rowCell_0.doEndTag() == BodyTag.SKIP_PAGE) {
                              _activeTag = null;
                              releaseTags(pageContext, _jspx_th_alsbc_rowCell_0);
                              return;
                          }
                          _activeTag = _jspx_th_alsbc_rowCell_0.getParent();
                          weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_alsbc_rowCell_0);
                          _jspx_th_alsbc_rowCell_0.release();
                      }
                      // This block separates the table's row cell from the button row cell.
                      _bw.write(textBlock8Bytes, textBlock8);
                      if (true) {
                          Element _jspx_th_alsbc_rowCell_1 = null;
                          int _eval_alsbc_rowCell_1 = 0;
                          if (_jspx_th_alsbc_rowCell_1 == null) {
                              _jspx_th_alsbc_rowCell_1 = new Element();
                              weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, _jspx_th_alsbc_rowCell_1);
                          }
                          _jspx_th_alsbc_rowCell_1.setPageContext(pageContext);
                          _jspx_th_alsbc_rowCell_1.setParent(_jspx_th_alsbc_summaryTableForm_0);
                          _jspx_th_alsbc_rowCell_1.setType("newrowcell");
                          // The button row is 32 high and uses a class without a top border.
                          _jspx_th_alsbc_rowCell_1.setHeight("32");
                          // The class name is passed as a literal string and its look is defined
                          // outside this page.
                          _jspx_th_alsbc_rowCell_1.setClass("buttons_no_top_border");
                          _activeTag = _jspx_th_alsbc_rowCell_1;
                          _eval_alsbc_rowCell_1 = _jspx_th_alsbc_rowCell_1.doStartTag();
                          if (_eval_alsbc_rowCell_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                            try {
                              if (_eval_alsbc_rowCell_1 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                // The button row cell pushes its own body, separate from the first
                                // row cell's, because the first one was already popped in its
                                // finally block.
                                out = pageContext.pushBody();
                                _bw = (ByteWriter) out;
                                _jspx_th_alsbc_rowCell_1.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                                _jspx_th_alsbc_rowCell_1.doInitBody();
                              }
                              do {
                                _bw.write(textBlock9Bytes, textBlock9);
                                if (true) {
                                    ActionButton _jspx_th_alsbc_actionButton_0 = null;
                                    int _eval_alsbc_actionButton_0 = 0;
                                    if (_jspx_th_alsbc_actionButton_0 == null) {
                                        _jspx_th_alsbc_actionButton_0 = new ActionButton();
                                        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, _jspx_th_alsbc_actionButton_0);
                                    }
                                    _jspx_th_alsbc_actionButton_0.setPageContext(pageContext);
                                    // The button's parent is the second row cell. An error in the
                                    // button releases the button, that row cell and the form.
                                    _jspx_th_alsbc_actionButton_0.setParent(_jspx_th_alsbc_rowCell_1);
                                    // This evaluates to Boolean.TRUE, so only the button is
                                    // rendered.
                                    _jspx_th_alsbc_actionButton_0.setButtonOnly(Boolean.valueOf(StringUtils.valueOf("true")));
                                    // The button is disabled exactly when the delete command is
                                    // not enabled for this request.
                                    _jspx_th_alsbc_actionButton_0.setDisabled(!deleteCommandId.isCommandEnabled(request));
                                    // The label is the same Text.DELETE constant whether the
                                    // button is enabled or not. Only the title and the disabled
                                    // flag change with the command state.
                                    _jspx_th_alsbc_actionButton_0.setLabel(Text.DELETE);
                                    // The script call at the end of the form body passes the
                                    // rewritten form of this same name, "delete". The two strings
                                    // must change together.
                                    _jspx_th_alsbc_actionButton_0.setName("delete");
                                    // The delete action URL is built from the page context.
                                    _jspx_th_alsbc_actionButton_0.setAction(ResourceHelper.getDeleteResourcesUrl(pageContext));
                                    // The title comes from the ternary computed earlier, so it
                                    // matches the disabled flag set two lines above.
                                    _jspx_th_alsbc_actionButton_0.setTitle(deleteTitle);
                                    _activeTag = _jspx_th_alsbc_actionButton_0;
                                    _eval_alsbc_actionButton_0 = _jspx_th_alsbc_actionButton_0.doStartTag();
                                    if (_jspx_th_alsbc_actionButton_0.doEndTag() == BodyTag.SKIP_PAGE) {
                                        _activeTag = null;
                                        releaseTags(pageContext, _jspx_th_alsbc_actionButton_0);
                                        return;
                                    }
                                    _activeTag = _jspx_th_alsbc_actionButton_0.getParent();
                                    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_alsbc_actionButton_0);
                                    // The button is released before the closing block is written,
                                    // so it is no longer active when the row cell's loop checks
                                    // doAfterBody.
                                    _jspx_th_alsbc_actionButton_0.release();
                                }
                                // The indentation block after the button closes the second row
                                // cell's body.
                                _bw.write(textBlock8Bytes, textBlock8);
                              } while (_jspx_th_alsbc_rowCell_1.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                            } finally {
                              if (_eval_alsbc_rowCell_1 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                out = pageContext.popBody();
                                _bw = (ByteWriter) out;
                              }
                            }
                          }
                          // The second row cell's end tag runs on the form's writer, because its
                          // own pushed body was popped in the finally block above.
                          if (_jspx_th_alsbc_rowCell_1.doEndTag() == BodyTag.SKIP_PAGE) {
                              _activeTag = null;
                              releaseTags(pageContext, _jspx_th_alsbc_rowCell_1);
                              return;
                          }
                          _activeTag = _jspx_th_alsbc_rowCell_1.getParent();
                          weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_alsbc_rowCell_1);
                          _jspx_th_alsbc_rowCell_1.release();
                      }
                      // Writes the script call with four quoted arguments in this order: form
                      // name, rewritten resource-name field, header checkbox name, and rewritten
                      // delete name. "delete" is the same name given to the delete button.
                      _bw.write(textBlock10Bytes, textBlock10);
                      // The four arguments have no pre-encoded bytes, so they are printed through
                      // out. Here out and _bw are the same writer object, which keeps these prints
                      // and the byte writes in page order.
                      out.print(String.valueOf(formName));
                      _bw.write(textBlock11Bytes, textBlock11);
                      // Only the field names, "resourcename" here and "delete" later, pass through
                      // rewriteName. The form name and the checkbox name are printed unchanged.
                      out.print(String.valueOf(Utils.rewriteName(pageContext, "resourcename")));
                      _bw.write(textBlock11Bytes, textBlock11);
                      // String.valueOf of a literal just returns that literal, so the checkbox
                      // name is printed as written.
                      out.print(String.valueOf("headerCheckBoxName"));
                      _bw.write(textBlock11Bytes, textBlock11);
                      out.print(String.valueOf(Utils.rewriteName(pageContext, "delete")));
                      _bw.write(textBlock12Bytes, textBlock12);
                    } while (_jspx_th_alsbc_summaryTableForm_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                  } finally {
                    // This is in a finally block so the pushed body is popped even when the body
                    // throws. out and _bw then point at the enclosing writer again. The pop
                    // happens only when a push was made, which keeps pushes and pops paired.
                    if (_eval_alsbc_summaryTableForm_0 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                      out = pageContext.popBody();
                      _bw = (ByteWriter) out;
                    }
                  }
                }
                // The form's end tag writes to the response writer again, because any body it
                // pushed was popped in the finally block above.
                if (_jspx_th_alsbc_summaryTableForm_0.doEndTag() == BodyTag.SKIP_PAGE) {
                    _activeTag = null;
                    releaseTags(pageContext, _jspx_th_alsbc_summaryTableForm_0);
                    return;
                }
                // The form's parent is null, so after this line _activeTag is null. An error after
                // this point releases no tags.
                _activeTag = _jspx_th_alsbc_summaryTableForm_0.getParent();
                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_alsbc_summaryTableForm_0);
                _jspx_th_alsbc_summaryTableForm_0.release();
            }
            // The whitespace between the form and the page-end tag is written straight to the
            // response writer.
            _bw.write(textBlock0Bytes, textBlock0);
            // A true result means the page-end tag asked to skip the rest of the page, so nothing
            // more is written.
            if (renderPageEnd(request, response, pageContext, _activeTag, null)) {
                return;
            }
            // The trailing newline is written only when the page-end tag did not ask to skip the
            // rest of the page.
            _bw.write(textBlock1Bytes, textBlock1);
        } catch (Throwable error) {
            // SkipPageException only ends the page early. It is not an error, so no tags are
            // released and no error page is shown.
            if (error instanceof SkipPageException)
                ;

            else {
                // Pops every pushed body until the writer is the response writer again. Otherwise
                // the error page would be written into a tag's buffered body instead of the
                // response.
                for (; out != null && out != originalOut; out = pageContext.popBody());
                // _activeTag is the innermost tag still open when the error was thrown. Releasing
                // from there also releases every enclosing tag.
                releaseTags(pageContext, _activeTag);
                // The throwable goes to the page context, which uses the error page given when
                // this context was obtained. By now out is the response writer again and all open
                // tags have been released.
                pageContext.handlePageException(error);
            }
        }
    }

    /**
     * Renders the page-end tag with no parent. Returns true when its doEndTag gives SKIP_PAGE,
     * after releasing it. Changes to the _activeTag parameter stay inside this method and never
     * reach the caller.
     */
    private boolean renderPageEnd(final ServletRequest request, final ServletResponse response, PageContext pageContext, JspTag _activeTag, JspTag parent) throws Throwable {
        // The current writer is read from the page context. At this call every body has been
        // popped, so it is the response writer.
        JspWriter out = pageContext.getOut();
        ByteWriter _bw = (ByteWriter)out;
        PageEnd _jspx_th_alsbc_pageEnd_1 = null;
        int _eval_alsbc_pageEnd_1 = 0;
        if (_jspx_th_alsbc_pageEnd_1 == null) {
            // A new page-end tag is created and injected for each call, like every other tag on
            // the page.
            _jspx_th_alsbc_pageEnd_1 = new PageEnd();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, _jspx_th_alsbc_pageEnd_1);
        }
        _jspx_th_alsbc_pageEnd_1.setPageContext(pageContext);
        // The parent argument of this method is not used. The tag is always made an outermost tag.
        _jspx_th_alsbc_pageEnd_1.setParent(null);
        // Assigning _activeTag changes only this method's parameter. If doStartTag or doEndTag
        // throws, the caller's catch still sees its own _activeTag, which is null at the call
        // site.
        _activeTag = _jspx_th_alsbc_pageEnd_1;
        _eval_alsbc_pageEnd_1 = _jspx_th_alsbc_pageEnd_1.doStartTag();
        if (_jspx_th_alsbc_pageEnd_1.doEndTag() == BodyTag.SKIP_PAGE) {
            _activeTag = null;
            releaseTags(pageContext, _jspx_th_alsbc_pageEnd_1);
            return true;
        }
        // getParent returns the null set above, so this only resets the local copy before the tag
        // is released.
        _activeTag = _jspx_th_alsbc_pageEnd_1.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_alsbc_pageEnd_1);
        _jspx_th_alsbc_pageEnd_1.release();
        // A false result tells _jspService to go on and write its last block.
        return false;
    }

}
