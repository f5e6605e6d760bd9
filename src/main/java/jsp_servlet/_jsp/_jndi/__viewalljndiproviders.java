/*
 * Renders the admin-console summary page for JNDI providers. It reads the search filter held in
 * the session, fetches provider metadata with the providerUrl and cacheValues attributes, and
 * writes HTML made of a refresh script, a search form, a five-column sortable table and an Add
 * button. _jspService drives the whole page. It interleaves fixed byte blocks with tag handlers
 * nested as form, then row cell, then table, then columns, and hands the new-row element and the
 * page-end tag to two helper methods. Each handler follows the same cycle: create, inject, set
 * page context and parent, doStartTag, doEndTag, then preDestroy and release. __activeTag tracks
 * the innermost live handler so a failure can release the chain from there.
 */
package jsp_servlet._jsp._jndi;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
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
import com.bea.alsb.console.jndi.Actions;
import com.bea.alsb.console.jndi.JndiProviderHelper;
import com.bea.alsb.console.jndi.JndiProviderText;
import com.bea.alsb.console.jndi.JndiProviderUIHelper;
import com.bea.alsb.console.support.SearchFilter;
import com.bea.alsb.console.taglibs.core.ResourceSearchFilters;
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
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;

import weblogic.jsp.internal.jsp.JspFunctionMapper;
import weblogic.jsp.internal.jsp.utils.JspRuntimeUtils;
import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.utils.StringUtils;

/**
 * Every field is static and filled once when the class loads, and _jspService keeps all
 * per-request state in locals. Concurrent requests therefore share only the constant text blocks
 * and their encoded bytes.
 */
@SuppressWarnings({"unused", "ThrowableResultOfMethodCallIgnored", "ReturnInsideFinallyBlock"})
/**
 * JNDI providers
 * Summary page
 */
public final class __viewalljndiproviders extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {


    // Walks from the given tag up through its parents, so passing an inner tag cleans up every
    // enclosing handler too; a null tag does nothing. Each tag gets preDestroy. Classic Tag
    // handlers are also released, and their parent is read before release so the walk can still
    // continue upward.
    private static void releaseTags(PageContext pageContext, JspTag t) {
        while (t != null) {
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, t);
            if (t instanceof Tag) {
                Tag t2 = (Tag)t;
                t = t2.getParent();
                // An exception from one handler's release is swallowed, so the remaining parents
                // are still visited and cleaned up.
                try {
                    t2.release();
                } catch (Exception e) {
                    // ignore
                }
            } else {
                // A JspTag that is not a classic Tag is treated as a SimpleTag; it gets no release
                // call and the walk simply moves to its parent.
                t = ((SimpleTag)t).getParent();
            }
        }
    }


    // Requires the servlet context to implement StaleChecker; the cast fails with
    // ClassCastException otherwise. The actual check is delegated to the static variant.
    public boolean _isStale() {
        StaleChecker checker = (StaleChecker)getServletConfig().getServletContext();
        return _staticIsStale(checker);
    }

    // Static so the container can ask about staleness without an instance. It reports true exactly
    // when the checker finds the page resource stale against the fixed path, stamp, version string
    // and time-zone id passed here.
    public static boolean _staticIsStale(StaleChecker checker) {
        if (checker.isResourceStale("/jsp/jndi/ViewAllJndiProviders.jsp", 1354205243000L, "10.3.6.0", "PST8PDT")) {
            return true;
        }
        return false;
    }


    // Starts true and is cleared only if UTF-8 encoding fails while the byte blocks are built at
    // class load. It is handed to the writer together with the encoding name at the start of each
    // request.
    private static boolean encodedBytesOk = true;
    // The encoding shared by the byte blocks, the writer setup and the Content-Type header.
    private static final String originalEncoding = "UTF-8".intern();
    private static final String block0 = "\n\n";
    // Encodes one text block as UTF-8. If the encoding is unsupported it clears encodedBytesOk and
    // returns null, so that byte field stays null while its String twin is still available.
    private static byte[] toBytes(String str) {
        try {
            return str.getBytes(originalEncoding);
        }
        catch (java.io.UnsupportedEncodingException u) {
            encodedBytesOk = false;
            return null;
        }
    }
    // Each text block is kept both as a String and as its UTF-8 bytes, and every bwriter.write
    // call passes the pair together.
    private static final byte[] block0Bytes = toBytes(block0);
    private static final String block1 = "\n";
    private static final byte[] block1Bytes = toBytes(block1);
    // Opens a script element and the refreshWindow function, stopping inside the string literal
    // that receives the target address. The request prints refreshUrl right after this block, and
    // block3 closes the literal, the function and the script.
    private static final String block2 =  "\n\n<script language=\"javascript\">\n\n" +
        "    function refreshWindow(type){\n        document.location.href = \"";
    private static final byte[] block2Bytes = toBytes(block2);
    private static final String block3 =  "\";\n    }\n\n</script>\n\n";
    private static final byte[] block3Bytes = toBytes(block3);
    // Written inside the form body just before the page header tag.
    private static final String block4 = "\n    <!-- Header details -->\n    ";
    private static final byte[] block4Bytes = toBytes(block4);
    private static final String block5 = "\n\n    <!-- Search fields -->\n    ";
    private static final byte[] block5Bytes = toBytes(block5);
    private static final String block6 = "\n    \n    ";
    private static final byte[] block6Bytes = toBytes(block6);
    // Written inside the row-cell element just before the table tag.
    private static final String block7 = "\n            <!--  table of service accounts  -->\n            ";
    private static final byte[] block7Bytes = toBytes(block7);
    private static final String block8 = "\n\n                ";
    private static final byte[] block8Bytes = toBytes(block8);
    private static final String block9 = "\n\n            ";
    private static final byte[] block9Bytes = toBytes(block9);
    private static final String block10 = "\n    ";
    private static final byte[] block10Bytes = toBytes(block10);
    private static final String block11 = "\n\n    ";
    private static final byte[] block11Bytes = toBytes(block11);

    private static JspFunctionMapper fnMap = JspFunctionMapper.getInstance();

    // Builds the page in document order. Literal blocks go straight to the byte writer, and each
    // tag handler writes its own markup into whatever writer is current. Any Throwable other than
    // SkipPageException ends in pageContext.handlePageException.
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {
        ServletConfig config = getServletConfig();
        config.getServletContext();
        JspTag __activeTag = null;
        JspBase page = this;
        // Creates the page context with an error page, session support, an 8192-byte buffer and
        // autoflush. Exceptions passed to handlePageException are routed to that error page.
        PageContext pageContext =
        JspFactory.getDefaultFactory().getPageContext(this,
            request, response, "/jsp/main/ErrorPage.jsp", true, 8192, true);
        // The header carries the same UTF-8 charset used to encode the byte blocks, so the browser
        // decodes them correctly.
        response.setHeader("Content-Type", "text/html; charset=UTF-8");
        JspWriter out = pageContext.getOut();
        // The writer must be a ByteWriter, because the page writes pre-encoded byte arrays through
        // it.
        ByteWriter bwriter = (ByteWriter) out;
        bwriter.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
        // Remembered so the catch block can pop any body contents pushed by tags until the writer
        // is back to this one.
        final JspWriter __originalOut = out;
        // Creates a session if none exists; the return location and the search filter are both
        // kept in the session.
        HttpSession session = request.getSession(true);
        try {
            // Whitespace-only blocks written before any computation starts.
            bwriter.write(block0Bytes, block0);
            bwriter.write(block1Bytes, block1);
            bwriter.write(block1Bytes, block1);
            bwriter.write(block1Bytes, block1);
            bwriter.write(block1Bytes, block1);
            bwriter.write(block1Bytes, block1);
            bwriter.write(block1Bytes, block1);
            bwriter.write(block0Bytes, block0);
            bwriter.write(block1Bytes, block1);
            bwriter.write(block1Bytes, block1);
            bwriter.write(block1Bytes, block1);
            bwriter.write(block0Bytes, block0);

            // Clears the stored return location first, then records the tooltip for going back to
            // this summary. Reversing the order would wipe the tooltip just set.
            ReturnLocation.clear(session);
            Text backToolTip = JndiProviderText.TOOLTIP_BACK_TO_SUMMARY;
            ReturnLocation.setBackToolTip(session, backToolTip);

            // Search fields
            Filter filter = (Filter)session.getAttribute("OBJECT_SEARCH_FILTER");
            String searchName = filter != null ? filter.getName() : null;
            String searchUrl = filter != null ? filter.getUrl() : null;

            // The order of this list is the order handed to the search-filter tag: the name filter
            // first, then the provider URL filter.
            List<SearchFilter> searchFileds = new LinkedList<SearchFilter>();
            searchFileds.add(Utils.getNameSearchFilter(searchName, pageContext));

            // Names the metadata attributes to fetch with each provider: providerUrl and
            // cacheValues.
            Collection<String> attrsToReturn = new ArrayList<String>();
            attrsToReturn.add("providerUrl");
            attrsToReturn.add("cacheValues");

            // A TEXT field labelled with the localized provider URL column header. Its input name
            // is "srurl" passed through Utils.rewriteName, and it is prefilled with the URL from
            // the session filter.
            searchFileds.add(new SearchFilter("TEXT",
                JndiProviderText.COL_HEADER_PROVIDER_URL.get(request),
                Utils.rewriteName(pageContext, "srurl"), searchUrl, true));

            // The same session filter narrows the metadata query. Any exception goes on to the
            // outer catch and from there to the error page.
            List<ResourceMetadata> mdList = null;
            try {
                mdList = JndiProviderHelper.getJndiProvidersMetadata(request, filter, attrsToReturn);
            } catch (Exception e) {
                throw e;
            }

            //Table
            String returnUrl = ActionUrl.getURL(pageContext, Actions.VIEW_ALL_JNDI_PROVIDERS, "refreshSort", "true");
            // Every column delegate is given mdList.size(), so the list must already be loaded
            // here. With 3 providers, each delegate is built with 3.
            SimpleTableColumn.Delegate nameDlg = new CommonDelegatesUtil.ResourcesNameSummaryDelegate(mdList.size(),
                Text.NAME, returnUrl);
            SimpleTableColumn.Delegate urlDlg = new JndiProviderUIHelper.JndiProviderDelegateUrl(mdList.size());
            SimpleTableColumn.Delegate cacheDlg = new JndiProviderUIHelper.JndiProviderDelegateCache(mdList.size());
            SimpleTableColumn.Delegate actionsDlg = new JndiProviderUIHelper.JndiProviderDelegateActions(mdList.size());
            SimpleTableColumn.Delegate optionsDlg = new JndiProviderUIHelper.JndiProviderDelegateOptions(mdList.size(), returnUrl);

            // Plain URL of this summary action. It is printed into refreshWindow and also passed
            // as the return target of the add-provider URL.
            String refreshUrl = ActionUrl.makeActionURL(pageContext, Actions.VIEW_ALL_JNDI_PROVIDERS, null, null);
            // Parameter names and values are paired by index, giving add=add and
            // returntourl=refreshUrl. This lets the add flow come back to this summary.
            String addProviderUrl = ActionUrl.makeActionURL(pageContext, Actions.MANAGE_JNDI_PROVIDER,
                new String[] {"add", "returntourl" },
                new String[] {"add", refreshUrl});
            String tableId = "jndi_providers";
            // The row limit is looked up per table id from the request, so it must use the same id
            // that is set on the table tag.
            int maxrows = Utils.getRowsPerPageForTable(request, tableId);
            // Used both as the form's name and as the table's form name, which ties the table's
            // sorting to this form.
            String formName = "searchform";

            /* end String computations */
            bwriter.write(block0Bytes, block0);
            // Page-level start tag with no parent; it receives the browser title and a page id.
            PageStart $_jsp_pageStart1 = null;
            int pageStartResult = 0;
            if ($_jsp_pageStart1 == null) {
                $_jsp_pageStart1 = new PageStart();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, $_jsp_pageStart1);
            }
            $_jsp_pageStart1.setPageContext(pageContext);
            $_jsp_pageStart1.setParent(null);
            $_jsp_pageStart1.setBrowserTitle(JndiProviderText.TITLE_SUMMARY_JNDI_PROVIDERS);
            $_jsp_pageStart1.setJspId("SysAdmin_ViewAllJndiProviders");
            __activeTag = $_jsp_pageStart1;
            pageStartResult = $_jsp_pageStart1.doStartTag();
            // A SKIP_PAGE result means no further output: the tag is released and the method
            // returns early. The outer catch is not reached on this path.
            if ($_jsp_pageStart1.doEndTag() == Tag.SKIP_PAGE) {
                __activeTag = null;
                releaseTags(pageContext, $_jsp_pageStart1);
                return;
            }
            // Reset to the parent, here null, before release, so a later failure does not release
            // this handler a second time.
            __activeTag = $_jsp_pageStart1.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, $_jsp_pageStart1);
            $_jsp_pageStart1.release();
            bwriter.write(block2Bytes, block2);
            // Fills the address literal that block2 left open.
            out.print(String.valueOf(refreshUrl));
            bwriter.write(block3Bytes, block3);
            // The form wraps the header, search filters, table, new-row element and Add button.
            // Its initial focus goes to the rewritten "srname" field.
            SummaryTableFormTag $_jsp_f1 = null;
            int formResult = 0;
            if ($_jsp_f1 == null) {
                $_jsp_f1 = new SummaryTableFormTag();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, $_jsp_f1);
            }
            $_jsp_f1.setPageContext(pageContext);
            $_jsp_f1.setParent(null);
            $_jsp_f1.setAction(Actions.VIEW_ALL_JNDI_PROVIDERS);
            $_jsp_f1.setName(formName);
            $_jsp_f1.setInitialFocus(Utils.rewriteName(pageContext, "srname"));
            $_jsp_f1.setSummaryTitle(JndiProviderText.TITLE_SUMMARY_JNDI_PROVIDERS);
            __activeTag = $_jsp_f1;
            formResult = $_jsp_f1.doStartTag();
            // The body runs unless doStartTag returns SKIP_BODY. With EVAL_BODY_BUFFERED, pushBody
            // switches out to a BodyContent owned by the form, so the body is captured instead of
            // written directly.
            if (formResult != Tag.SKIP_BODY) {
                try {
                    if (formResult == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.pushBody();
                        // bwriter must be recast after every push and pop, because all literal
                        // blocks are written through it.
                        bwriter = (ByteWriter) out;
                        $_jsp_f1.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                        $_jsp_f1.doInitBody();
                    }
                    // The body runs once and repeats for as long as doAfterBody returns
                    // EVAL_BODY_AGAIN.
                    do {
                        bwriter.write(block4Bytes, block4);
                        // Header inside the form. The same summary tooltip text serves as both its
                        // icon title and its description.
                        TaskPageHeader $_jsp_taskSummaryHeader1 = null;
                        int headerResult = 0;
                        if ($_jsp_taskSummaryHeader1 == null) {
                            $_jsp_taskSummaryHeader1 = new TaskPageHeader();
                            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, $_jsp_taskSummaryHeader1);
                        }
                        $_jsp_taskSummaryHeader1.setPageContext(pageContext);
                        $_jsp_taskSummaryHeader1.setParent($_jsp_f1);
                        $_jsp_taskSummaryHeader1.setIcon(Icon.ICON_JNDI_PROVIDERS);
                        $_jsp_taskSummaryHeader1.setTitle(JndiProviderText.TITLE_SUMMARY_JNDI_PROVIDERS);
                        $_jsp_taskSummaryHeader1.setIconTitle(JndiProviderText.TOOLTIP_SUMMARY_JNDI_PROVIDERS);
                        $_jsp_taskSummaryHeader1.setDescription(JndiProviderText.TOOLTIP_SUMMARY_JNDI_PROVIDERS);
                        __activeTag = $_jsp_taskSummaryHeader1;
                        headerResult = $_jsp_taskSummaryHeader1.doStartTag();
                        // Like every nested SKIP_PAGE return here, this return still runs the
                        // enclosing finally blocks, which pop any pushed body contents.
                        if ($_jsp_taskSummaryHeader1.doEndTag() == Tag.SKIP_PAGE) {
                            __activeTag = null;
                            releaseTags(pageContext, $_jsp_taskSummaryHeader1);
                            return;
                        }
                        __activeTag = $_jsp_taskSummaryHeader1.getParent();
                        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, $_jsp_taskSummaryHeader1);
                        $_jsp_taskSummaryHeader1.release();
                        bwriter.write(block5Bytes, block5);
                        // Renders the search fields built earlier under the filter title, tagged
                        // with a JNDI-specific filter type string.
                        ResourceSearchFilters $_jsp_resourceSummarySearchFilters1 = null;
                        int filtersResult = 0;
                        if ($_jsp_resourceSummarySearchFilters1 == null) {
                            $_jsp_resourceSummarySearchFilters1 = new ResourceSearchFilters();
                            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, $_jsp_resourceSummarySearchFilters1);
                        }
                        $_jsp_resourceSummarySearchFilters1.setPageContext(pageContext);
                        $_jsp_resourceSummarySearchFilters1.setParent($_jsp_f1);
                        $_jsp_resourceSummarySearchFilters1.setSearchFields(searchFileds);
                        $_jsp_resourceSummarySearchFilters1.setFilterTitle(JndiProviderText.TEXT_JNDI_PROVIDER_FILTERS_TITLE);
                        $_jsp_resourceSummarySearchFilters1.setType("RESOURCE_SUMMARY_SEARCH_FILTER_TYPE_JNDI");
                        __activeTag = $_jsp_resourceSummarySearchFilters1;
                        filtersResult = $_jsp_resourceSummarySearchFilters1.doStartTag();
                        if ($_jsp_resourceSummarySearchFilters1.doEndTag() == Tag.SKIP_PAGE) {
                            __activeTag = null;
                            releaseTags(pageContext, $_jsp_resourceSummarySearchFilters1);
                            return;
                        }
                        __activeTag = $_jsp_resourceSummarySearchFilters1.getParent();
                        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, $_jsp_resourceSummarySearchFilters1);
                        $_jsp_resourceSummarySearchFilters1.release();
                        bwriter.write(block6Bytes, block6);
                        // An element of type "newrowcell" that holds the provider table.
                        Element $_jsp_f2 = null;
                        int rowCellResult = 0;
                        if ($_jsp_f2 == null) {
                            $_jsp_f2 = new Element();
                            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, $_jsp_f2);
                        }
                        $_jsp_f2.setPageContext(pageContext);
                        $_jsp_f2.setParent($_jsp_f1);
                        // convertType turns the literal into a String for the "type" attribute.
                        $_jsp_f2.setType((String)JspRuntimeUtils.convertType("newrowcell", String.class, "type"));
                        __activeTag = $_jsp_f2;
                        rowCellResult = $_jsp_f2.doStartTag();
                        if (rowCellResult != Tag.SKIP_BODY) {
                            try {
                                if (rowCellResult == BodyTag.EVAL_BODY_BUFFERED) {
                                    out = pageContext.pushBody();
                                    bwriter = (ByteWriter) out;
                                    $_jsp_f2.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                                    $_jsp_f2.doInitBody();
                                }
                                do {
                                    bwriter.write(block7Bytes, block7);
                                    // The table takes its rows from mdList. It shows the localized
                                    // no-data text when there are none, sorts through the summary
                                    // action and uses the stored row limit. The five column widths
                                    // add up to 30+63+5+1+1 = 100 percent.
                                    SimpleTableTag $_jsp_sortableTable1 = null;
                                    int tableResult = 0;
                                    if ($_jsp_sortableTable1 == null) {
                                        $_jsp_sortableTable1 = new SimpleTableTag();
                                        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, $_jsp_sortableTable1);
                                    }
                                    $_jsp_sortableTable1.setPageContext(pageContext);
                                    $_jsp_sortableTable1.setParent($_jsp_f2);
                                    $_jsp_sortableTable1.setId(tableId);
                                    $_jsp_sortableTable1.setCollection(mdList);
                                    $_jsp_sortableTable1.setNullOrEmptyString(Text.NO_DATA_JNDI_PROVIDER.get(request));
                                    $_jsp_sortableTable1.setSortLink(Actions.VIEW_ALL_JNDI_PROVIDERS);
                                    $_jsp_sortableTable1.setFormName(formName);
                                    // Parses the literal "true" to Boolean.TRUE, which turns on
                                    // column preferences for the table.
                                    $_jsp_sortableTable1.setPreferences(Boolean.valueOf(StringUtils.valueOf("true")));
                                    $_jsp_sortableTable1.setMaxRows(maxrows);
                                    __activeTag = $_jsp_sortableTable1;
                                    tableResult = $_jsp_sortableTable1.doStartTag();
                                    if (tableResult != Tag.SKIP_BODY) {
                                        try {
                                            if (tableResult == BodyTag.EVAL_BODY_BUFFERED) {
                                                out = pageContext.pushBody();
                                                bwriter = (ByteWriter) out;
                                                $_jsp_sortableTable1.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                                                $_jsp_sortableTable1.doInitBody();
                                            }
                                            do {
                                                bwriter.write(block8Bytes, block8);
                                                // Name column, marked required so it cannot be
                                                // hidden, sorted ascending and rendered by the name
                                                // delegate.
                                                SimpleColumnTag $_jsp_sortableColumn1 = null;
                                                int column1Result = 0;
                                                if ($_jsp_sortableColumn1 == null) {
                                                    $_jsp_sortableColumn1 = new SimpleColumnTag();
                                                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, $_jsp_sortableColumn1);
                                                }
                                                $_jsp_sortableColumn1.setPageContext(pageContext);
                                                $_jsp_sortableColumn1.setParent($_jsp_sortableTable1);
                                                $_jsp_sortableColumn1.setAttribute((String)JspRuntimeUtils.convertType("nameColumn", String.class, "attribute"));
                                                $_jsp_sortableColumn1.setDelegate(nameDlg);
                                                $_jsp_sortableColumn1.setWidth((String)JspRuntimeUtils.convertType("30%", String.class, "width"));
                                                $_jsp_sortableColumn1.setPreference((String)JspRuntimeUtils.convertType("required", String.class, "preference"));
                                                $_jsp_sortableColumn1.setSorting((String)JspRuntimeUtils.convertType("asc", String.class, "sorting"));
                                                __activeTag = $_jsp_sortableColumn1;
                                                column1Result = $_jsp_sortableColumn1.doStartTag();
                                                if ($_jsp_sortableColumn1.doEndTag() == Tag.SKIP_PAGE) {
                                                    __activeTag = null;
                                                    releaseTags(pageContext, $_jsp_sortableColumn1);
                                                    return;
                                                }
                                                __activeTag = $_jsp_sortableColumn1.getParent();
                                                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, $_jsp_sortableColumn1);
                                                $_jsp_sortableColumn1.release();
                                                bwriter.write(block8Bytes, block8);
                                                // Provider URL column, shown by default, sorted
                                                // ascending and rendered by the URL delegate.
                                                SimpleColumnTag $_jsp_sortableColumn2 = null;
                                                int column2Result = 0;
                                                if ($_jsp_sortableColumn2 == null) {
                                                    $_jsp_sortableColumn2 = new SimpleColumnTag();
                                                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, $_jsp_sortableColumn2);
                                                }
                                                $_jsp_sortableColumn2.setPageContext(pageContext);
                                                $_jsp_sortableColumn2.setParent($_jsp_sortableTable1);
                                                $_jsp_sortableColumn2.setAttribute((String)JspRuntimeUtils.convertType("urlColumn", String.class, "attribute"));
                                                $_jsp_sortableColumn2.setDelegate(urlDlg);
                                                $_jsp_sortableColumn2.setWidth((String)JspRuntimeUtils.convertType("63%", String.class, "width"));
                                                $_jsp_sortableColumn2.setPreference((String)JspRuntimeUtils.convertType("show", String.class, "preference"));
                                                $_jsp_sortableColumn2.setSorting((String)JspRuntimeUtils.convertType("asc", String.class, "sorting"));
                                                __activeTag = $_jsp_sortableColumn2;
                                                column2Result = $_jsp_sortableColumn2.doStartTag();
                                                if ($_jsp_sortableColumn2.doEndTag() == Tag.SKIP_PAGE) {
                                                    __activeTag = null;
                                                    releaseTags(pageContext, $_jsp_sortableColumn2);
                                                    return;
                                                }
                                                __activeTag = $_jsp_sortableColumn2.getParent();
                                                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, $_jsp_sortableColumn2);
                                                $_jsp_sortableColumn2.release();
                                                bwriter.write(block8Bytes, block8);
                                                // Cache column, centered. It sets no sorting
                                                // attribute, unlike the name and URL columns.
                                                SimpleColumnTag $_jsp_sortableColumn3 = null;
                                                int column3Result = 0;
                                                if ($_jsp_sortableColumn3 == null) {
                                                    $_jsp_sortableColumn3 = new SimpleColumnTag();
                                                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, $_jsp_sortableColumn3);
                                                }
                                                $_jsp_sortableColumn3.setPageContext(pageContext);
                                                $_jsp_sortableColumn3.setParent($_jsp_sortableTable1);
                                                $_jsp_sortableColumn3.setAttribute((String)JspRuntimeUtils.convertType("cacheColumn", String.class, "attribute"));
                                                $_jsp_sortableColumn3.setDelegate(cacheDlg);
                                                $_jsp_sortableColumn3.setWidth((String)JspRuntimeUtils.convertType("5%", String.class, "width"));
                                                $_jsp_sortableColumn3.setPreference((String)JspRuntimeUtils.convertType("show", String.class, "preference"));
                                                $_jsp_sortableColumn3.setAlign((String)JspRuntimeUtils.convertType("center", String.class, "align"));
                                                __activeTag = $_jsp_sortableColumn3;
                                                column3Result = $_jsp_sortableColumn3.doStartTag();
                                                if ($_jsp_sortableColumn3.doEndTag() == Tag.SKIP_PAGE) {
                                                    __activeTag = null;
                                                    releaseTags(pageContext, $_jsp_sortableColumn3);
                                                    return;
                                                }
                                                __activeTag = $_jsp_sortableColumn3.getParent();
                                                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, $_jsp_sortableColumn3);
                                                $_jsp_sortableColumn3.release();
                                                bwriter.write(block8Bytes, block8);
                                                // Actions column, one percent wide and centered.
                                                SimpleColumnTag $_jsp_sortableColumn4 = null;
                                                int column4Result = 0;
                                                if ($_jsp_sortableColumn4 == null) {
                                                    $_jsp_sortableColumn4 = new SimpleColumnTag();
                                                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, $_jsp_sortableColumn4);
                                                }
                                                $_jsp_sortableColumn4.setPageContext(pageContext);
                                                $_jsp_sortableColumn4.setParent($_jsp_sortableTable1);
                                                $_jsp_sortableColumn4.setAttribute((String)JspRuntimeUtils.convertType("actionsColumn", String.class, "attribute"));
                                                $_jsp_sortableColumn4.setDelegate(actionsDlg);
                                                $_jsp_sortableColumn4.setWidth((String)JspRuntimeUtils.convertType("1%", String.class, "width"));
                                                $_jsp_sortableColumn4.setPreference((String)JspRuntimeUtils.convertType("show", String.class, "preference"));
                                                $_jsp_sortableColumn4.setAlign((String)JspRuntimeUtils.convertType("center", String.class, "align"));
                                                __activeTag = $_jsp_sortableColumn4;
                                                column4Result = $_jsp_sortableColumn4.doStartTag();
                                                if ($_jsp_sortableColumn4.doEndTag() == Tag.SKIP_PAGE) {
                                                    __activeTag = null;
                                                    releaseTags(pageContext, $_jsp_sortableColumn4);
                                                    return;
                                                }
                                                __activeTag = $_jsp_sortableColumn4.getParent();
                                                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, $_jsp_sortableColumn4);
                                                $_jsp_sortableColumn4.release();
                                                bwriter.write(block8Bytes, block8);
                                                // Options column. Its delegate received the
                                                // refreshSort return URL.
                                                SimpleColumnTag $_jsp_sortableColumn5 = null;
                                                int column5Result = 0;
                                                if ($_jsp_sortableColumn5 == null) {
                                                    $_jsp_sortableColumn5 = new SimpleColumnTag();
                                                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, $_jsp_sortableColumn5);
                                                }
                                                $_jsp_sortableColumn5.setPageContext(pageContext);
                                                $_jsp_sortableColumn5.setParent($_jsp_sortableTable1);
                                                $_jsp_sortableColumn5.setAttribute((String)JspRuntimeUtils.convertType("optionsColumn", String.class, "attribute"));
                                                $_jsp_sortableColumn5.setDelegate(optionsDlg);
                                                $_jsp_sortableColumn5.setWidth((String)JspRuntimeUtils.convertType("1%", String.class, "width"));
                                                $_jsp_sortableColumn5.setPreference((String)JspRuntimeUtils.convertType("show", String.class, "preference"));
                                                $_jsp_sortableColumn5.setAlign((String)JspRuntimeUtils.convertType("center", String.class, "align"));
                                                __activeTag = $_jsp_sortableColumn5;
                                                column5Result = $_jsp_sortableColumn5.doStartTag();
                                                if ($_jsp_sortableColumn5.doEndTag() == Tag.SKIP_PAGE) {
                                                    __activeTag = null;
                                                    releaseTags(pageContext, $_jsp_sortableColumn5);
                                                    return;
                                                }
                                                __activeTag = $_jsp_sortableColumn5.getParent();
                                                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, $_jsp_sortableColumn5);
                                                $_jsp_sortableColumn5.release();
                                                bwriter.write(block9Bytes, block9);
                                            } while ($_jsp_sortableTable1.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                        } finally {
                                            // Pops only when this tag pushed a body. The finally
                                            // restores out and bwriter even on an exception or
                                            // early return, so the outer blocks write to the right
                                            // target.
                                            if (tableResult == BodyTag.EVAL_BODY_BUFFERED) {
                                                out = pageContext.popBody();
                                                bwriter = (ByteWriter) out;
                                            }
                                        }
                                    }
                                    // doEndTag runs after the body loop. It is where the table can
                                    // act on the body it collected.
                                    if ($_jsp_sortableTable1.doEndTag() == Tag.SKIP_PAGE) {
                                        __activeTag = null;
                                        releaseTags(pageContext, $_jsp_sortableTable1);
                                        return;
                                    }
                                    // Same cleanup order as for every tag: hand __activeTag to the
                                    // parent, then preDestroy, then release.
                                    __activeTag = $_jsp_sortableTable1.getParent();
                                    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, $_jsp_sortableTable1);
                                    $_jsp_sortableTable1.release();
                                    bwriter.write(block10Bytes, block10);
                                } while ($_jsp_f2.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                            } finally {
                                // Undoes the row-cell element's pushBody; it is a no-op when no
                                // body was buffered.
                                if (rowCellResult == BodyTag.EVAL_BODY_BUFFERED) {
                                    out = pageContext.popBody();
                                    bwriter = (ByteWriter) out;
                                }
                            }
                        }
                        if ($_jsp_f2.doEndTag() == Tag.SKIP_PAGE) {
                            __activeTag = null;
                            releaseTags(pageContext, $_jsp_f2);
                            return;
                        }
                        __activeTag = $_jsp_f2.getParent();
                        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, $_jsp_f2);
                        $_jsp_f2.release();
                        bwriter.write(block11Bytes, block11);
                        // The helper returns true only when the new-row element asked to skip the
                        // page; this method then returns as well. The helper's own __activeTag
                        // changes stay local to it.
                        if (_jsp_newRowElement(request, response, pageContext, __activeTag, $_jsp_f1))
                            return;
                        bwriter.write(block11Bytes, block11);
                        // Add button. It targets the add-provider URL, which carries the return
                        // address, and uses the create command with the shared Add label.
                        ActionButton $_jsp_sysActionButton1 = null;
                        int addButtonResult = 0;
                        if ($_jsp_sysActionButton1 == null) {
                            $_jsp_sysActionButton1 = new ActionButton();
                            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, $_jsp_sysActionButton1);
                        }
                        $_jsp_sysActionButton1.setPageContext(pageContext);
                        $_jsp_sysActionButton1.setParent($_jsp_f1);
                        $_jsp_sysActionButton1.setAction(addProviderUrl);
                        $_jsp_sysActionButton1.setCommand(Actions.CREATE_JNDI_PROVIDER);
                        $_jsp_sysActionButton1.setLabel(Text.ADD);
                        __activeTag = $_jsp_sysActionButton1;
                        addButtonResult = $_jsp_sysActionButton1.doStartTag();
                        if ($_jsp_sysActionButton1.doEndTag() == Tag.SKIP_PAGE) {
                            __activeTag = null;
                            releaseTags(pageContext, $_jsp_sysActionButton1);
                            return;
                        }
                        __activeTag = $_jsp_sysActionButton1.getParent();
                        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, $_jsp_sysActionButton1);
                        $_jsp_sysActionButton1.release();
                        bwriter.write(block0Bytes, block0);
                    } while ($_jsp_f1.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                } finally {
                    // Restores the writer that was current before the form pushed its body.
                    if (formResult == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.popBody();
                        bwriter = (ByteWriter) out;
                    }
                }
            }
            if ($_jsp_f1.doEndTag() == Tag.SKIP_PAGE) {
                __activeTag = null;
                releaseTags(pageContext, $_jsp_f1);
                return;
            }
            __activeTag = $_jsp_f1.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, $_jsp_f1);
            $_jsp_f1.release();
            bwriter.write(block0Bytes, block0);
            // Writes the page-end tag through the helper, which follows the same convention: true
            // means stop.
            if (_jsp_pageEnd(request, response, pageContext, __activeTag, null))
                return;
            bwriter.write(block1Bytes, block1);
        } catch (Throwable t) {
            // A SkipPageException ends the page silently. Any other failure first unwinds the
            // pushed bodies, then releases the tag chain starting from the innermost live handler,
            // then hands the exception to the error page.
            if (!(t instanceof SkipPageException)) {
                // Pops until out is the original writer again, or until it becomes null.
                while (out != null && out != __originalOut)
                    out = pageContext.popBody();
                releaseTags(pageContext, __activeTag);
                pageContext.handlePageException(t);
            }
        }
    }

    // Emits a "newrow" element under the form with an hspace of 20. It returns true after
    // releasing the element when doEndTag returns SKIP_PAGE, and false after normal cleanup
    // otherwise.
    private boolean _jsp_newRowElement(ServletRequest request, ServletResponse response,
        PageContext pageContext, JspTag activeTag, SummaryTableFormTag $_jsp_f1) throws Throwable
    {
        JspTag __activeTag = activeTag;
        // Taken from the page context, so it is whatever writer is current, which is the form's
        // body content when the form buffered its body.
        final JspWriter out = pageContext.getOut();
        final ByteWriter bwriter = (ByteWriter) out;
        Element $_jsp_f6 = null;
        int newRowResult = 0;
        if ($_jsp_f6 == null) {
            $_jsp_f6 = new Element();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, $_jsp_f6);
        }
        $_jsp_f6.setPageContext(pageContext);
        $_jsp_f6.setParent($_jsp_f1);
        $_jsp_f6.setType((String)JspRuntimeUtils.convertType("newrow", String.class, "type"));
        // Parses the literal "20" to the Integer 20 used as the element's horizontal spacing.
        $_jsp_f6.setHspace(Integer.valueOf(StringUtils.valueOf("20")));
        __activeTag = $_jsp_f6;
        newRowResult = $_jsp_f6.doStartTag();
        if ($_jsp_f6.doEndTag() == Tag.SKIP_PAGE)
            {
                __activeTag = null;
                releaseTags(pageContext, $_jsp_f6);
                return true;
            }
        __activeTag = $_jsp_f6.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, $_jsp_f6);
        $_jsp_f6.release();
        return false;
    }

    // Emits the page-end tag at the top level, with a null parent, after the form has closed. It
    // returns true only when that tag's doEndTag returns SKIP_PAGE.
    private boolean _jsp_pageEnd(ServletRequest request, ServletResponse response,
        PageContext pageContext, JspTag activeTag, JspTag parent) throws Throwable
    {
        JspTag __activeTag = activeTag;
        final JspWriter out = pageContext.getOut();
        final ByteWriter bwriter = (ByteWriter) out;
        PageEnd $_jsp_pageEnd1 = null;
        int pageEndResult = 0;
        if ($_jsp_pageEnd1 == null) {
            $_jsp_pageEnd1 = new PageEnd();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, $_jsp_pageEnd1);
        }
        $_jsp_pageEnd1.setPageContext(pageContext);
        $_jsp_pageEnd1.setParent(null);
        __activeTag = $_jsp_pageEnd1;
        // The tag takes no attributes, so only its start and end results matter here.
        pageEndResult = $_jsp_pageEnd1.doStartTag();
        if ($_jsp_pageEnd1.doEndTag() == Tag.SKIP_PAGE)
            {
                __activeTag = null;
                releaseTags(pageContext, $_jsp_pageEnd1);
                return true;
            }
        __activeTag = $_jsp_pageEnd1.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, $_jsp_pageEnd1);
        $_jsp_pageEnd1.release();
        return false;
    }
}
