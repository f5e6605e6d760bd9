/*
 * Renders the summary page that lists alert destinations, with a search area, a selectable table
 * and a delete button. Each request reads the name and path filter from the session, loads the
 * matching resource metadata through DestinationsHelper, and builds four column delegates that
 * share the row count and return URL. It then drives a fixed tree of tag handlers: PageStart, then
 * a summary form holding a header, search filters, the table, a button row and a closing script,
 * and then PageEnd. Each handler goes through the same steps in the same order: create, inject,
 * set context and parent, start, optional buffered body loop, end, preDestroy and release. A
 * SKIP_PAGE result from any end call stops the response at once.
 */
package jsp_servlet._jsp._resources._alertdestinations;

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
import com.bea.alsb.console.resources.alertdestinations.Actions;
import com.bea.alsb.console.resources.alertdestinations.DestinationsHelper;
import com.bea.alsb.console.resources.alertdestinations.DestinationsText;
import com.bea.alsb.console.support.SearchFilter;
import com.bea.wli.config.project.ResourceMetadata;
import com.bea.wli.config.resource.ResourceQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Servlet for the alert-destination summary page; implementing StaleIndicator lets the container
 * call _isStale to ask whether the page source has changed since this class was built.
 */
public final class __viewallalertdestinations extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {

    /*  Begin tag cleanup functions.  */
    private static void _releaseTags(javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag tag) {
        // Walks from the given tag up through its parents, so one call cleans up the failing tag
        // and every tag that encloses it. Each handler gets preDestroy. Only classic Tag handlers
        // also get release(), and an exception from release() is swallowed so the climb still
        // reaches the root. A null tag means nothing is open, and the loop does not run.
        while (tag != null) {
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag);
            if (tag instanceof javax.servlet.jsp.tagext.Tag) {
                javax.servlet.jsp.tagext.Tag t = (javax.servlet.jsp.tagext.Tag)tag;
                // The parent is read before release() is called, so the climb does not depend on
                // what release() leaves in the handler's fields.
                tag = ((javax.servlet.jsp.tagext.Tag)tag).getParent();
                try {
                    t.release();
                } catch (Exception e) { }
            } else {
                // A SimpleTag has no release() in its contract, so the walk only moves to its
                // parent.
                tag = ((javax.servlet.jsp.tagext.SimpleTag)tag).getParent();
            }
        }
    }
    /**  begin method to detect if JSP is modified
    */
    public boolean _isStale() {
        // Delegates to the static check with the servlet context. The cast assumes the container's
        // context also implements StaleChecker; any other context would throw ClassCastException
        // here.
        boolean result =  _staticIsStale((weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext());
        return result;
    }

    /** returns true if the JSP is definitely stale
    */
    public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker) {
        // Compares the page source at this path with the fixed values recorded for this class. A
        // true result marks the page stale; otherwise it counts as current.
        if (checker.isResourceStale("/jsp/resources/alertdestinations/ViewAllAlertDestinations.jsp", 1354205243000L, "10.3.6.0", "PST8PDT"))
                return true;
        return false;
    }

    /*  static data for servicing requests
    */
    private static boolean encodedBytesOk = true;
    /**
     * One charset name serves two purposes: encoding every template block below and, at request
     * time, telling the writer how those bytes were produced. The two must match, or the
     * pre-encoded bytes and the declared UTF-8 content type would disagree.
     */
    private static final String originalEncoding = "UTF-8".intern();
    private static final String block0 = "\n\n";

    /**
     * Static initialisers run in textual order. encodedBytesOk (true) and originalEncoding are
     * declared above the first toBytes call, so both hold their values before any block is
     * encoded. If the flag were declared after the blocks, its own initialiser would run later and
     * reset a false result back to true.
     */
    private static byte[] toBytes(String block) {
        try {
            // On the unsupported-charset path, the matching blockNBytes field is left null and the
            // shared flag is cleared. Every later write passes both the byte array and the string,
            // and the flag tells the writer whether the byte form can be used.
            return block.getBytes(originalEncoding);
        } catch (java.io.UnsupportedEncodingException u) {
            encodedBytesOk = false;
            return null;
        }
    }
     private static final byte[] block0Bytes = toBytes(block0);
    private static final String block1 = "\n";
     private static final byte[] block1Bytes = toBytes(block1);
    private static final String block2 = "\n    <!-- Header details -->\n    ";
     private static final byte[] block2Bytes = toBytes(block2);
    private static final String block3 = "\n\n    <!-- Search fields -->\n    ";
     private static final byte[] block3Bytes = toBytes(block3);
    private static final String block4 = "\n\n     <!--  table of alert destinations  -->\n    ";
     private static final byte[] block4Bytes = toBytes(block4);
    private static final String block5 = "\n        ";
     private static final byte[] block5Bytes = toBytes(block5);
    private static final String block6 = "\n\n            ";
     private static final byte[] block6Bytes = toBytes(block6);
    private static final String block7 = "\n\n        ";
     private static final byte[] block7Bytes = toBytes(block7);
    private static final String block8 = "\n    ";
     private static final byte[] block8Bytes = toBytes(block8);
    /**
     * Blocks 9, 10 and 11 enclose four quoted script arguments, with block10 as the separator each
     * time. For example, with the form name searchform the emitted call reads
     * updateHeaderCheckBoxAndButtonState('searchform', '<rewritten resourcename>',
     * 'headerCheckBoxName', '<rewritten delete>');.
     */
    private static final String block9 = "\n    <script type=\"text/javascript\">\n        updateHeaderCheckBoxAndButtonState('";
     private static final byte[] block9Bytes = toBytes(block9);
    private static final String block10 = "', '";
     private static final byte[] block10Bytes = toBytes(block10);
    private static final String block11 = "');\n    </script>\n";
     private static final byte[] block11Bytes = toBytes(block11);
    private static weblogic.jsp.internal.jsp.JspFunctionMapper functionMapper = weblogic.jsp.internal.jsp.JspFunctionMapper.getInstance();


    /*  begin service method */
    public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
        throws javax.servlet.ServletException, java.io.IOException {

        javax.servlet.ServletConfig config = getServletConfig();
        config.getServletContext();
        javax.servlet.jsp.tagext.JspTag __parent = null;
        javax.servlet.jsp.tagext.JspTag __activeTag = null;
        javax.servlet.jsp.JspWriter out = null;
        Object page = this;
        weblogic.servlet.jsp.ByteWriter writer = null;
        javax.servlet.jsp.PageContext pageContext = null;

        // The page context names the error page that handlePageException forwards to, requires a
        // session, and uses an 8192-byte auto-flushing buffer. While fewer than 8192 bytes have
        // been written, nothing is committed, so an error page can still replace the partial
        // output.
        pageContext = javax.servlet.jsp.JspFactory.getDefaultFactory().getPageContext(this, request, response, "/jsp/main/ErrorPage.jsp", true, 8192, true);

        // The declared charset matches originalEncoding, so the UTF-8 bytes written below are
        // decoded correctly by the browser.
        response.setHeader("Content-Type", "text/html; charset=UTF-8");
        out = pageContext.getOut();
        // The writer is used through ByteWriter, which accepts the pre-encoded bytes together with
        // the string. It must be re-cast every time out changes when a body is pushed or popped.
        writer = (weblogic.servlet.jsp.ByteWriter) out;
        writer.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
        // The top-level writer is kept so that the error path can pop any number of nested body
        // buffers until out is this writer again.
        javax.servlet.jsp.JspWriter originalOut = out;

        // Passing true creates a session when none exists, so the filter lookup, ReturnLocation
        // and tooltip calls below always receive a non-null session.
        javax.servlet.http.HttpSession session = request.getSession(true);


        try {

        /* write template text */
        writer.write(block0Bytes, block0);
        // Runs of block0 and block1 write only blank lines and have no effect on the page's
        // structure. They come ahead of the script section, so they go out even if later code
        // fails, unless the error page resets the buffer.
        writer.write(block1Bytes, block1);
        writer.write(block1Bytes, block1);
        writer.write(block1Bytes, block1);
        writer.write(block1Bytes, block1);
        writer.write(block1Bytes, block1);
        writer.write(block1Bytes, block1);
        writer.write(block1Bytes, block1);
        writer.write(block0Bytes, block0);
        writer.write(block1Bytes, block1);
        writer.write(block1Bytes, block1);
        writer.write(block1Bytes, block1);
        writer.write(block0Bytes, block0);
        /* write script content */

    ReturnLocation.clear(session);

    // The back-link tooltip is stored in the session after the return location has been cleared,
    // so this summary page's text is the value held when the request ends.
    Text backToolTip = Constants.TEXT_BACK_TO_SUMMARY_ALERT_DESTINATIONS;
    ReturnLocation.setBackToolTip(session, backToolTip);

    // With no search yet, the attribute is absent and both searched values become null, which the
    // helpers receive as no restriction. An attribute of another type would fail this cast with
    // ClassCastException, which goes to the error page.
    Filter filter = (Filter)session.getAttribute("OBJECT_SEARCH_FILTER");
    String searchedName = filter != null ? filter.getName() : null;
    String searchedPath = filter != null ? filter.getPath() : null;

    // Both filters are built from the same session values, so the search fields come back
    // pre-filled with the last search. The list is handed to the search-filters tag, with name
    // first and path second.
    List<SearchFilter> searchFileds = new LinkedList<SearchFilter>();
    searchFileds.add(Utils.getNameSearchFilter(searchedName, pageContext));
    searchFileds.add(Utils.getPathSearchFilter(searchedPath, pageContext));

    // The empty list is the value in place until the lookup below replaces it.
    List<ResourceMetadata> mds = new ArrayList<ResourceMetadata>();
    ResourceQuery query = new ResourceQuery("AlertDestination");
    // Null and the empty string are treated alike: neither narrows the query by name. The path
    // check below follows the same rule.
    if (searchedName != null && searchedName.length() != 0) {
        query.setLocalName(searchedName);
    }
    if (searchedPath != null && searchedPath.length() != 0) {
        query.setPath(searchedPath);
    }
    try {
        // The filter from the session is passed to the lookup. If the lookup throws, the failure
        // goes to the error page rather than showing the table's no-data text.
        mds = DestinationsHelper.getDestinationsMetadata(request, filter, Collections.EMPTY_LIST);
    } catch (Exception e) {
        // The original exception is kept as the cause of the ServletException. The outer catch
        // then passes it to handlePageException.
        throw new javax.servlet.ServletException(e);
    }

    final CommandId viewAction = Actions.ACTION_VIEW_ALL;
    // The return URL re-runs this view with refreshSort=true. The name, path and delete delegates
    // all receive the same URL, so their links lead back to this summary.
    final String returnUrl = ActionUrl.getURL(pageContext, viewAction, "refreshSort", "true");
    // The same table id is given to the checkbox delegate, the table tag and the rows-per-page
    // lookup, so the header checkbox, the row checkboxes and the saved page size all refer to one
    // table. Changing it in one place alone would break the link between them.
    String tableId = "ResAlertDestinations";

    final CommandId deleteCommandId = Actions.ACTION_MANAGE_RESOURCE;
    // All four delegates share this row count. For example, 3 destinations give rowCount 3, and 0
    // gives an empty table that shows the no-data text set on the table tag.
    int rowCount = mds.size();
    // The checkbox delegate is tied to the manage-resource command, which is also checked below to
    // decide whether deleting is allowed.
    SimpleTableColumn.Delegate chkDlg = new CommonDelegatesUtil.ResSummaryCheckboxDelegate(rowCount, tableId, deleteCommandId);
    SimpleTableColumn.Delegate nameDlg = new CommonDelegatesUtil.ResourcesNameSummaryDelegate(rowCount, Text.NAME, returnUrl);
    SimpleTableColumn.Delegate pathDlg = new CommonDelegatesUtil.ProjectOrFolderPathDelegate(rowCount, returnUrl);
    SimpleTableColumn.Delegate optionsDlg = new CommonDelegatesUtil.DeleteResourceDelegate(rowCount, returnUrl);

    final DestinationsText title = DestinationsText.ALERT_DESTINATIONS_SUMMARY_TITLE;
    DestinationsText desc = DestinationsText.ALERT_DESTINATIONS_SUMMARY_DESC;
    DestinationsText iconTitle = DestinationsText.LABEL_ALERT_DESTINATIONS;
    Icon icon = Icon.ICON_RESOURCES_ALERT_DESTINATIONS;
    String formName = "searchform";
    
    // When the manage-resource command is enabled, the delete button's tooltip is the delete text;
    // otherwise it is help text saying deletion is disabled. get(request) resolves the chosen text
    // for this request. The same check below sets the button's disabled flag, so the tooltip and
    // the button state agree.
    String deleteTitle = (deleteCommandId.isCommandEnabled(request) ?
                DestinationsText.DESTINATIONS_DELETE :
                com.bea.alsb.console.projects.Constants.TEXT_HELP_DELETE_DISABLED).get(request);


    // Page size comes from the saved preferences for this table id and is passed to the table as
    // its maximum number of rows.
    final int maxrows = Utils.getRowsPerPageForTable(request, tableId);

        /* write template text */
        writer.write(block1Bytes, block1);
        /* write tag taglib:com.bea.alsb.console.common.taglibs.core.PageStart */
        PageStart pageStart0 = null;
        int evalTag0 = 0;
        // The variable was set to null just above, so this branch always runs and each request
        // gets a fresh handler, with container injection applied before any setter.
        if (pageStart0 == null) {
            pageStart0=new PageStart();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, pageStart0);
        }
        pageStart0.setPageContext(pageContext);
        pageStart0.setParent(null);
        pageStart0.setBrowserTitle(title);
        pageStart0.setJspId("Resources_ViewAllAlertDestinations");
        __activeTag=pageStart0;
        // PageStart is handled as bodiless: its start result is stored but never checked, and only
        // the end result can change the flow.
        evalTag0=pageStart0.doStartTag();
        // SKIP_PAGE ends the request here. The handler is released and nothing after the page
        // start is written.
        if (pageStart0.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            __activeTag=null;
            _releaseTags(pageContext, pageStart0);
            return;
        }
        // __activeTag moves back to the parent (null at top level), so an exception after this
        // point does not clean up a handler that has already been released.
        __activeTag=pageStart0.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, pageStart0);
        pageStart0.release();
        /* write template text */
        writer.write(block0Bytes, block0);
        /* write tag taglib:com.bea.alsb.console.common.taglibs.form.SummaryTableFormTag */
        SummaryTableFormTag iter1 = null;
        int evalTag1 = 0;
        if (iter1 == null) {
            iter1=new SummaryTableFormTag();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, iter1);
        }
        iter1.setPageContext(pageContext);
        iter1.setParent(null);
        iter1.setAction(viewAction);
        iter1.setName(formName);
        // Field names go through rewriteName before use. The same mapping is applied below to the
        // resourcename and delete names passed to the script, so focus and script refer to the
        // names that are actually rendered.
        iter1.setInitialFocus(Utils.rewriteName(pageContext,"srname"));
        iter1.setSummaryTitle(title);
        __activeTag=iter1;
        evalTag1=iter1.doStartTag();
        // The form body is processed unless the tag returns SKIP_BODY. In that case the header,
        // filters, table, buttons and script are all omitted, but the form's end tag still runs.
        if (evalTag1!=javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            try {
                /* buffer body */
                if (evalTag1==javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                    // With a buffered body, out becomes a BodyContent and every write until the
                    // matching popBody goes into that buffer. The writer is re-cast immediately so
                    // template bytes follow the same target.
                    out=pageContext.pushBody();
                    writer = (weblogic.servlet.jsp.ByteWriter) out;
                    iter1.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
                    iter1.doInitBody();
                }
                // The do-while renders the body at least once and repeats it while doAfterBody
                // returns EVAL_BODY_AGAIN. Each pass builds all nested handlers afresh and writes
                // the whole form contents again.
                do {
                        /* write template text */
                        writer.write(block2Bytes, block2);
                        /* write tag taglib:com.bea.alsb.console.common.taglibs.core.TaskPageHeader */
                        TaskPageHeader iter2 = null;
                        int evalTag2 = 0;
                        if (iter2 == null) {
                            iter2=new TaskPageHeader();
                            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, iter2);
                        }
                        iter2.setPageContext(pageContext);
                        // The form handler is set as parent, so the header can reach its enclosing
                        // form through getParent.
                        iter2.setParent(iter1);
                        iter2.setIcon(icon);
                        iter2.setTitle(title);
                        iter2.setIconTitle(iconTitle);
                        iter2.setDescription(desc);
                        __activeTag=iter2;
                        evalTag2=iter2.doStartTag();
                        if (iter2.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                            __activeTag=null;
                            _releaseTags(pageContext, iter2);
                            return;
                        }
                        __activeTag=iter2.getParent();
                        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, iter2);
                        iter2.release();
                        /* write template text */
                        writer.write(block3Bytes, block3);
                        /* write tag taglib:com.bea.alsb.console.taglibs.core.ResourceSearchFilters */
                        com.bea.alsb.console.taglibs.core.ResourceSearchFilters iter3 = null;
                        int evalTag3 = 0;
                        if (iter3 == null) {
                            iter3=new com.bea.alsb.console.taglibs.core.ResourceSearchFilters();
                            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, iter3);
                        }
                        iter3.setPageContext(pageContext);
                        iter3.setParent(iter1);
                        // These are the two pre-filled filters built from the session values, in
                        // name-then-path order.
                        iter3.setSearchFields(searchFileds);
                        __activeTag=iter3;
                        evalTag3=iter3.doStartTag();
                        if (iter3.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                            __activeTag=null;
                            _releaseTags(pageContext, iter3);
                            return;
                        }
                        __activeTag=iter3.getParent();
                        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, iter3);
                        iter3.release();
                        /* write template text */
                        writer.write(block4Bytes, block4);
                        /* write tag taglib:com.bea.alsb.console.common.taglibs.form.Element */
                        Element iter4 = null;
                        int evalTag4 = 0;
                        if (iter4 == null) {
                            iter4=new Element();
                            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, iter4);
                        }
                        iter4.setPageContext(pageContext);
                        iter4.setParent(iter1);
                        // convertType turns the literal attribute into the declared String type.
                        // For a string literal the value stays the same.
                        iter4.setType((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType( "newrowcell" , java.lang.String.class, "type"));
                        __activeTag=iter4;
                        evalTag4=iter4.doStartTag();
                        // The cell element wraps the table. Its body and buffering follow the same
                        // rules as the form's.
                        if (evalTag4!=javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                            try {
                                /* buffer body */
                                if (evalTag4==javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                    out=pageContext.pushBody();
                                    writer = (weblogic.servlet.jsp.ByteWriter) out;
                                    iter4.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
                                    iter4.doInitBody();
                                }
                                do {
                                        /* write template text */
                                        writer.write(block5Bytes, block5);
                                        /* write tag taglib:com.bea.alsb.console.common.taglibs.table.SimpleTableTag */
                                        SimpleTableTag iter5 = null;
                                        int evalTag5 = 0;
                                        if (iter5 == null) {
                                            iter5=new SimpleTableTag();
                                            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, iter5);
                                        }
                                        iter5.setPageContext(pageContext);
                                        iter5.setParent(iter4);
                                        iter5.setId(tableId);
                                        // The table iterates the loaded metadata list. When that
                                        // list is empty, the resolved no-data text is shown
                                        // instead of rows.
                                        iter5.setCollection(mds);
                                        iter5.setMaxRows(maxrows);
                                        iter5.setNullOrEmptyString(Text.NO_DATA_ALERT_DESTINATION.get(request));
                                        // The literal "true" switches on per-table preferences,
                                        // which is what the rows-per-page lookup above reads.
                                        iter5.setPreferences(Boolean.valueOf(weblogic.utils.StringUtils.valueOf(  "true" )));
                                        // The form name matches the one set on the form tag and
                                        // the one printed into the closing script, so the table,
                                        // its checkboxes and the script all address one form.
                                        iter5.setFormName(formName);
                                        // Sorting and paging go through a separate view-all
                                        // action, while the form itself posts to viewAction.
                                        iter5.setSortLink(Actions.ACTION_VIEW_ALL_PG_OR_SORT);
                                        __activeTag=iter5;
                                        evalTag5=iter5.doStartTag();
                                        if (evalTag5!=javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                            try {
                                                /* buffer body */
                                                if (evalTag5==javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                                    out=pageContext.pushBody();
                                                    writer = (weblogic.servlet.jsp.ByteWriter) out;
                                                    iter5.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
                                                    iter5.doInitBody();
                                                }
                                                // Column tags are declared inside the table's body.
                                                // If the table repeats its body, all four columns
                                                // are declared again on each pass. The widths add up
                                                // to the whole table: 1% + 45% + 52% + 2% = 100%.
                                                do {
                                                        /* write template text */
                                                        writer.write(block6Bytes, block6);
                                                        /* write tag taglib:com.bea.alsb.console.common.taglibs.table.SimpleColumnTag */
                                                        SimpleColumnTag iter6 = null;
                                                        int evalTag6 = 0;
                                                        if (iter6 == null) {
                                                            iter6=new SimpleColumnTag();
                                                            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, iter6);
                                                        }
                                                        iter6.setPageContext(pageContext);
                                                        iter6.setParent(iter5);
                                                        iter6.setAttribute((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType( "checkboxColumn" , java.lang.String.class, "attribute"));
                                                        iter6.setWidth((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType( "1%" , java.lang.String.class, "width"));
                                                        iter6.setDelegate(chkDlg);
                                                        // The checkbox column's preference comes from the
                                                        // ColumnPreference enum, while the other columns use
                                                        // string literals. The name column is "required" and
                                                        // the path and options columns are "show".
                                                        iter6.setPreference(Utils.ColumnPreference.SHOW_ONLY.toString());
                                                        iter6.setAlign((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType( "center" , java.lang.String.class, "align"));
                                                        __activeTag=iter6;
                                                        evalTag6=iter6.doStartTag();
                                                        if (iter6.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                            __activeTag=null;
                                                            _releaseTags(pageContext, iter6);
                                                            return;
                                                        }
                                                        __activeTag=iter6.getParent();
                                                        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, iter6);
                                                        iter6.release();
                                                        /* write template text */
                                                        writer.write(block6Bytes, block6);
                                                        /* write tag taglib:com.bea.alsb.console.common.taglibs.table.SimpleColumnTag */
                                                        SimpleColumnTag iter7 = null;
                                                        int evalTag7 = 0;
                                                        if (iter7 == null) {
                                                            iter7=new SimpleColumnTag();
                                                            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, iter7);
                                                        }
                                                        iter7.setPageContext(pageContext);
                                                        iter7.setParent(iter5);
                                                        iter7.setAttribute((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType( "nameColumn" , java.lang.String.class, "attribute"));
                                                        iter7.setWidth((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType( "45%" , java.lang.String.class, "width"));
                                                        iter7.setDelegate(nameDlg);
                                                        iter7.setPreference((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType( "required" , java.lang.String.class, "preference"));
                                                        // Name and path columns both start in ascending
                                                        // order. Requests for a different sort arrive
                                                        // through the sort link set on the table.
                                                        iter7.setSorting((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType( "asc" , java.lang.String.class, "sorting"));
                                                        __activeTag=iter7;
                                                        evalTag7=iter7.doStartTag();
                                                        if (iter7.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                            __activeTag=null;
                                                            _releaseTags(pageContext, iter7);
                                                            return;
                                                        }
                                                        __activeTag=iter7.getParent();
                                                        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, iter7);
                                                        iter7.release();
                                                        /* write template text */
                                                        writer.write(block6Bytes, block6);
                                                        /* write tag taglib:com.bea.alsb.console.common.taglibs.table.SimpleColumnTag */
                                                        SimpleColumnTag iter8 = null;
                                                        int evalTag8 = 0;
                                                        if (iter8 == null) {
                                                            iter8=new SimpleColumnTag();
                                                            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, iter8);
                                                        }
                                                        iter8.setPageContext(pageContext);
                                                        iter8.setParent(iter5);
                                                        iter8.setAttribute((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType( "pathColumn" , java.lang.String.class, "attribute"));
                                                        iter8.setWidth((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType( "52%" , java.lang.String.class, "width"));
                                                        iter8.setDelegate(pathDlg);
                                                        iter8.setPreference((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType( "show" , java.lang.String.class, "preference"));
                                                        iter8.setSorting((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType( "asc" , java.lang.String.class, "sorting"));
                                                        __activeTag=iter8;
                                                        evalTag8=iter8.doStartTag();
                                                        if (iter8.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                            __activeTag=null;
                                                            _releaseTags(pageContext, iter8);
                                                            return;
                                                        }
                                                        __activeTag=iter8.getParent();
                                                        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, iter8);
                                                        iter8.release();
                                                        /* write template text */
                                                        writer.write(block6Bytes, block6);
                                                        /* write tag taglib:com.bea.alsb.console.common.taglibs.table.SimpleColumnTag */
                                                        SimpleColumnTag iter9 = null;
                                                        int evalTag9 = 0;
                                                        if (iter9 == null) {
                                                            iter9=new SimpleColumnTag();
                                                            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, iter9);
                                                        }
                                                        iter9.setPageContext(pageContext);
                                                        iter9.setParent(iter5);
                                                        iter9.setAttribute((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType( "optionsColumn" , java.lang.String.class, "attribute"));
                                                        iter9.setWidth((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType( "2%" , java.lang.String.class, "width"));
                                                        // The options column uses the delete delegate built
                                                        // with the same return URL, so a delete started from
                                                        // a row comes back to this summary.
                                                        iter9.setDelegate(optionsDlg);
                                                        iter9.setPreference((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType( "show" , java.lang.String.class, "preference"));
                                                        iter9.setAlign((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType( "center" , java.lang.String.class, "align"));
                                                        __activeTag=iter9;
                                                        evalTag9=iter9.doStartTag();
                                                        if (iter9.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                            __activeTag=null;
                                                            _releaseTags(pageContext, iter9);
                                                            return;
                                                        }
                                                        __activeTag=iter9.getParent();
                                                        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, iter9);
                                                        iter9.release();
                                                        /* write template text */
                                                        writer.write(block7Bytes, block7);
                                                } while (iter5.doAfterBody()==javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
                                            } finally {
                                                // The finally block pops only when this tag pushed a
                                                // body, keeping every push matched by one pop even
                                                // if the body throws. For example, if the form, cell
                                                // and table all buffer, three buffers are pushed and
                                                // these finally blocks pop them in reverse order.
                                                if (evalTag5==javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                                    out=pageContext.popBody();
                                                    writer = (weblogic.servlet.jsp.ByteWriter) out;
                                                }
                                            }
                                        }
                                        // The table's end tag runs after its body buffer is
                                        // popped, so whatever it writes goes to the enclosing
                                        // writer, which is the cell's buffer when that one is
                                        // open.
                                        if (iter5.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                            __activeTag=null;
                                            _releaseTags(pageContext, iter5);
                                            return;
                                        }
                                        __activeTag=iter5.getParent();
                                        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, iter5);
                                        iter5.release();
                                        /* write template text */
                                        writer.write(block8Bytes, block8);
                                } while (iter4.doAfterBody()==javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
                            } finally {
                                // This restores the writer for the cell element, one level out
                                // from the table.
                                if (evalTag4==javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                    out=pageContext.popBody();
                                    writer = (weblogic.servlet.jsp.ByteWriter) out;
                                }
                            }
                        }
                        if (iter4.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                            __activeTag=null;
                            _releaseTags(pageContext, iter4);
                            return;
                        }
                        __activeTag=iter4.getParent();
                        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, iter4);
                        iter4.release();
                        /* write template text */
                        writer.write(block8Bytes, block8);
                        /* write tag taglib:com.bea.alsb.console.common.taglibs.form.Element */
                        Element iter10 = null;
                        int evalTag10 = 0;
                        if (iter10 == null) {
                            iter10=new Element();
                            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, iter10);
                        }
                        iter10.setPageContext(pageContext);
                        iter10.setParent(iter1);
                        iter10.setType((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType( "newrowcell" , java.lang.String.class, "type"));
                        // The second cell holds the button row, with a fixed height of 32 and its
                        // own style class.
                        iter10.setHeight((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType( "32" , java.lang.String.class, "height"));
                        iter10.setClass((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType( "buttons_no_top_border" , java.lang.String.class, "class"));
                        __activeTag=iter10;
                        evalTag10=iter10.doStartTag();
                        if (evalTag10!=javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                            try {
                                /* buffer body */
                                if (evalTag10==javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                    out=pageContext.pushBody();
                                    writer = (weblogic.servlet.jsp.ByteWriter) out;
                                    iter10.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
                                    iter10.doInitBody();
                                }
                                do {
                                        /* write template text */
                                        writer.write(block5Bytes, block5);
                                        /* write tag taglib:com.bea.alsb.console.common.taglibs.form.ActionButton */
                                        ActionButton iter11 = null;
                                        int evalTag11 = 0;
                                        if (iter11 == null) {
                                            iter11=new ActionButton();
                                            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, iter11);
                                        }
                                        iter11.setPageContext(pageContext);
                                        iter11.setParent(iter10);
                                        // The button is rendered on its own, with the literal
                                        // "true" setting button-only mode.
                                        iter11.setButtonOnly(Boolean.valueOf(weblogic.utils.StringUtils.valueOf(  "true" )));
                                        // The button is disabled whenever the manage-resource
                                        // command is not enabled. This uses the same check that
                                        // chose the tooltip text, so a disabled button always
                                        // shows the disabled-help text.
                                        iter11.setDisabled(!deleteCommandId.isCommandEnabled(request));
                                        iter11.setLabel(Text.DELETE);
                                        iter11.setName("delete");
                                        // The click target comes from ResourceHelper, not from the
                                        // form's action, so the delete request goes to its own
                                        // URL.
                                        iter11.setAction(ResourceHelper.getDeleteResourcesUrl(pageContext));
                                        iter11.setTitle(deleteTitle);
                                        __activeTag=iter11;
                                        evalTag11=iter11.doStartTag();
                                        if (iter11.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                            __activeTag=null;
                                            _releaseTags(pageContext, iter11);
                                            return;
                                        }
                                        __activeTag=iter11.getParent();
                                        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, iter11);
                                        iter11.release();
                                        /* write template text */
                                        writer.write(block8Bytes, block8);
                                } while (iter10.doAfterBody()==javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
                            } finally {
                                if (evalTag10==javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                    out=pageContext.popBody();
                                    writer = (weblogic.servlet.jsp.ByteWriter) out;
                                }
                            }
                        }
                        if (iter10.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                            __activeTag=null;
                            _releaseTags(pageContext, iter10);
                            return;
                        }
                        __activeTag=iter10.getParent();
                        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, iter10);
                        iter10.release();
                        /* write template text */
                        writer.write(block9Bytes, block9);
                        // String.valueOf turns a null into "null" instead of throwing. Here the
                        // value is the form name set above.
                        out.print(String.valueOf(formName));
                        /* write template text */
                        writer.write(block10Bytes, block10);
                        // The rewritten row checkbox name is passed, so the script matches the
                        // names the checkbox delegate actually rendered.
                        out.print(String.valueOf(Utils.rewriteName(pageContext, "resourcename")));
                        /* write template text */
                        writer.write(block10Bytes, block10);
                        // The header checkbox name is written as a fixed literal, so it must match
                        // whatever name the table gives its header checkbox.
                        out.print(String.valueOf("headerCheckBoxName"));
                        /* write template text */
                        writer.write(block10Bytes, block10);
                        // The rewritten delete name matches the name given to the action button,
                        // so the script can find the button when updating its state.
                        out.print(String.valueOf(Utils.rewriteName(pageContext, "delete")));
                        /* write template text */
                        writer.write(block11Bytes, block11);
                } while (iter1.doAfterBody()==javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
            } finally {
                // This is the last pop for the form's buffer, so afterwards out is the top-level
                // writer again, provided every inner push was matched.
                if (evalTag1==javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                    out=pageContext.popBody();
                    writer = (weblogic.servlet.jsp.ByteWriter) out;
                }
            }
        }
        // The form's end tag writes the buffered form body, or closing markup, to the top-level
        // writer.
        if (iter1.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            __activeTag=null;
            _releaseTags(pageContext, iter1);
            return;
        }
        __activeTag=iter1.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, iter1);
        iter1.release();
        /* write template text */
        writer.write(block0Bytes, block0);
        // pageEnd receives __activeTag by value, so the assignments it makes do not change this
        // method's variable. A true result means PageEnd requested SKIP_PAGE, and the final
        // newline is then not written.
        if (pageEnd(request, response, pageContext, __activeTag, __parent)) return;
        /* write template text */
        writer.write(block1Bytes, block1);
        } catch (java.lang.Throwable _jspx_ex) {
            // A SkipPageException ends the request quietly, without the error page. Any other
            // throwable goes through cleanup and then to the error page.
            if ((_jspx_ex instanceof javax.servlet.jsp.SkipPageException) == false) {
                /* abnormally close any open output stream before trying error page  */
                while (out!=null && out!=originalOut) {
                    // Nested body buffers are popped until out is the top-level writer again. For
                    // example, a failure inside the table with three buffers open pops three
                    // times, so the error output is not trapped in a tag buffer.
                    out = pageContext.popBody();
                }
                // __activeTag holds the innermost handler still open. Starting the release there
                // also reaches every enclosing handler through its parents.
                _releaseTags(pageContext, __activeTag);
                // handlePageException forwards to the error page named when the page context was
                // created, or rethrows when it cannot do so.
                pageContext.handlePageException(_jspx_ex);
            }
        }
    }

    /* page end
     */

    private boolean pageEnd(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response, javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag __activeTag, javax.servlet.jsp.tagext.JspTag __parent) throws java.lang.Throwable {
        // This method is called only after the form's buffer has been popped, so getOut returns
        // the top-level writer and PageEnd writes straight into the response.
        javax.servlet.jsp.JspWriter out = pageContext.getOut();
        weblogic.servlet.jsp.ByteWriter writer = (weblogic.servlet.jsp.ByteWriter)out;

        /* insert a page end tag once the top-level page has been fully processed
         */
        /* write tag taglib:com.bea.alsb.console.common.taglibs.core.PageEnd */
        PageEnd pageEnd1 = null;
        int evalTag = 0;
        // A fresh PageEnd handler is made and injected on every call, just like the other
        // handlers.
        if (pageEnd1 == null) {
            pageEnd1=new PageEnd();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, pageEnd1);
        }
        pageEnd1.setPageContext(pageContext);
        pageEnd1.setParent(null);
        __activeTag=pageEnd1;
        // PageEnd is handled as bodiless as well: only its end result affects the flow.
        evalTag=pageEnd1.doStartTag();
        if (pageEnd1.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            __activeTag=null;
            _releaseTags(pageContext, pageEnd1);
            // Returning true tells the service method to stop immediately after this handler has
            // been released.
            return true;
        }
        __activeTag=pageEnd1.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, pageEnd1);
        pageEnd1.release();
        // Returning false lets the service method write the final template text and finish
        // normally.
        return false;
    }
}
