/*
 * Renders the console summary page for XML schema resources: it reads the session search filter,
 * builds three search fields, fetches schema metadata and then writes fixed markup fragments
 * interleaved with custom tags. The tags nest as a page start, a summary form holding a header,
 * search filters, a five-column table and a delete button, then a script call and a page end.
 * Every tag goes through the same steps: create, inject, set page context and parent, set
 * attributes, doStartTag, an optional body loop, doEndTag, then preDestroy and release. The
 * variable __oldTag tracks the innermost live tag so the catch block can release it on failure,
 * and out/obc are switched together whenever a body buffer is pushed or popped.
 */
package jsp_servlet._jsp._resources._schema;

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
import com.bea.alsb.console.resources.schema.Actions;
import com.bea.alsb.console.resources.schema.Constants;
import com.bea.alsb.console.resources.schema.SchemaRepositoryHelper;
import com.bea.alsb.console.resources.schema.UIHelper;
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
 * This JSP reflects the summary page for type - schemas.
 */
public final class __viewallschemas extends JspBase implements StaleIndicator {

    /**
     * Walks from the given tag up through its parent chain, running preDestroy on each one and
     * release on classic tags. A null start, as when __oldTag was already reset, does nothing.
     * Exceptions from release are swallowed so that one failing tag does not stop cleanup of its
     * ancestors.
     */
    private static void releaseTags(PageContext pc, JspTag t) {
        while (t != null) {
            DependencyInjectionHelper.preDestroy(pc, t);
            // For a classic tag the parent is read before release is called, because release is
            // allowed to drop the tag's state, and the walk needs the parent afterwards.
            if (t instanceof Tag) {
                Tag t1 = (Tag) t;
                t = t1.getParent();
                try {
                    t1.release();
                } catch (Exception ex) {
                }
            } else {
                // Tag and SimpleTag are the two JspTag subtypes in the JSP API, so a non-Tag here
                // is treated as a SimpleTag. SimpleTag has no release method, so only its parent
                // is followed.
                t = ((SimpleTag) t).getParent();
            }
        }
    }

    /**
     * Delegates to the static check, using the servlet context as the StaleChecker; the cast only
     * succeeds where the container's context implements that interface.
     */
    public boolean _isStale() {
        boolean _stale = _staticIsStale((StaleChecker) this.getServletConfig().getServletContext());
        return _stale;
    }

    /**
     * Checks whether the source JSP of this page has changed since it was compiled.
     */
    public static boolean _staticIsStale(StaleChecker context) {
        // Asks the context whether the resource at this context path no longer matches the stamp
        // values passed with it; any mismatch reports the page as stale.
        if (context.isResourceStale("/jsp/resources/schema/ViewAllSchemas.jsp", 1354205244000L, "10.3.6.0", "PST8PDT")) {
            return true;
        }

        return false;

    }

    // The original encoding in which the file was authored.
    private static boolean encodedBytesOk;
    /**
     * The charset used by toBytes for every static block, and handed to the writer in _jspService
     * together with encodedBytesOk.
     */
    private static final String originalEncoding;

    static {
        // Static initializers run in textual order, so this block has to stay above the block
        // fields: if toBytes ran first, originalEncoding would still be null and getBytes would
        // throw NullPointerException during class loading.
        encodedBytesOk = true;
        // UTF-8 is one of the charsets every Java platform must support, so the catch in toBytes
        // is not expected to fire with this value.
        originalEncoding = "UTF-8".intern();
    }

    /**
     * Encodes one static block with originalEncoding. On UnsupportedEncodingException it clears
     * the shared encodedBytesOk flag and returns null, so every later write gets a null array; the
     * flag tells the writer whether the byte arrays can be used, and every write also passes the
     * string form.
     */
    private static byte[] toBytes(String data) {
        try {
            return data.getBytes(originalEncoding);
        } catch (UnsupportedEncodingException ex) {
            encodedBytesOk = false;
            return null;
        }
    }
    /**
     * Static markup fragments, each paired with its pre-encoded bytes. Several are written more
     * than once: block1, block2, block9, block11, block14 and block16 all appear in more than one
     * spot in _jspService.
     */
    private static final String block0 = "  ";
    private static final byte[] block0Bytes = toBytes(block0);
    private static final String block1 = "\n\n  ";
    private static final byte[] block1Bytes = toBytes(block1);
    private static final String block2 = "\n  ";
    private static final byte[] block2Bytes = toBytes(block2);
    private static final String block3 = "\n  \n  ";
    private static final byte[] block3Bytes = toBytes(block3);
    private static final String block4 = "\n\n";
    private static final byte[] block4Bytes = toBytes(block4);
    private static final String block5 = "\n    <!-- Header details -->\n    ";
    private static final byte[] block5Bytes = toBytes(block5);
    private static final String block6 = "\n\n    <!-- Search fields -->\n    ";
    private static final byte[] block6Bytes = toBytes(block6);
    private static final String block7 = "\n\n    ";
    private static final byte[] block7Bytes = toBytes(block7);
    private static final String block8 = "\n        <!--  table of schemas  -->\n        ";
    private static final byte[] block8Bytes = toBytes(block8);
    private static final String block9 = "\n\n            ";
    private static final byte[] block9Bytes = toBytes(block9);
    private static final String block10 = "\n\n        ";
    private static final byte[] block10Bytes = toBytes(block10);
    private static final String block11 = "\n    ";
    private static final byte[] block11Bytes = toBytes(block11);
    private static final String block12 = "\n        ";
    private static final byte[] block12Bytes = toBytes(block12);
    /**
     * Blocks 13 to 15 wrap a JavaScript call: block13 opens it with the first quote, block14
     * separates arguments with "', '", and block15 closes it. Written with four printed values,
     * they give updateHeaderCheckBoxAndButtonState('searchform', '<rewritten resourcename>',
     * 'headerCheckBoxName', '<rewritten delete>').
     */
    private static final String block13 = "\n    <script type=\"text/javascript\">\n        updateHeaderCheckBoxAndButtonState('";
    private static final byte[] block13Bytes = toBytes(block13);
    private static final String block14 = "', '";
    private static final byte[] block14Bytes = toBytes(block14);
    private static final String block15 = "');\n    </script>\n";
    private static final byte[] block15Bytes = toBytes(block15);
    private static final String block16 = "\n";
    private static final byte[] block16Bytes = toBytes(block16);

    private final static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();


    /**
     * Handles each request in a fixed order: page context and writer setup, session data and table
     * inputs, the page-start tag, the form tag with all its nested tags, then the page-end tag.
     * Any Throwable other than SkipPageException is routed to the error page.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        ServletConfig config = getServletConfig();
        config.getServletContext();
        JspTag __oldTag = null;         //used for custom tags.
        Object page = this;
        // The page context is created with an error page, with a session required, an 8192-byte
        // buffer and autoflush on. The error page named here is where handlePageException in the
        // catch block forwards failures.
        PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, "/jsp/main/ErrorPage.jsp", true, 8192, true);

        // initialize the page.
        response.setHeader("Content-Type", "text/html; charset=UTF-8");
        JspWriter out = pageContext.getOut();
        // obc is the same object as out, seen through the ByteWriter interface. It is reassigned
        // in step with out after every pushBody and popBody, so raw block writes and print calls
        // always reach the same target.
        ByteWriter obc = (ByteWriter) out;
        obc.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
        // Keeps the top-level writer so the catch block can pop nested body buffers until out is
        // back to this writer.
        JspWriter __cOut = out;

        // get session object 
        HttpSession session = request.getSession(true);

        try {

            // Leading whitespace is written before any tag runs; it goes straight to the page
            // writer because no body buffer has been pushed yet.
            obc.write(block0Bytes, block0);
            obc.write(block1Bytes, block1);
            obc.write(block2Bytes, block2);
            obc.write(block1Bytes, block1);
            obc.write(block2Bytes, block2);
            obc.write(block2Bytes, block2);
            obc.write(block2Bytes, block2);
            obc.write(block3Bytes, block3);

            // Resets the session's return-location data, then stores the tooltip that points back
            // to the XML schema summary page.
            ReturnLocation.clear(session);

            Text backToolTip = Constants.TEXT_BACK_TO_SUMMARY_XML_SCHEMAS_PAGE;
            ReturnLocation.setBackToolTip(session, backToolTip);

            // The filter is null when no search has been stored, and each ternary below then
            // yields null for its field. An attribute of another type makes this cast throw
            // ClassCastException, which reaches the catch block and the error page.
            Filter filter = (Filter) session.getAttribute("OBJECT_SEARCH_FILTER");

            // prepare the list of search fields.
            String searchName = (filter != null ? filter.getName() : null);
            String searchPath = (filter != null ? filter.getPath() : null);
            String searchNameSpace = (filter != null ? filter.getNamespace() : null);
            // The three fields are added in a fixed order, name, path and namespace, and the
            // filter tag receives them as one list. Each helper gets the stored value, which may
            // be null, and the page context.
            List<SearchFilter> searchFileds = new LinkedList<SearchFilter>();
            searchFileds.add(Utils.getNameSearchFilter(searchName, pageContext));
            searchFileds.add(Utils.getPathSearchFilter(searchPath, pageContext));
            searchFileds.add(Utils.getNameSpaceSearchFilter(searchNameSpace, true, pageContext));
            // logic to get the list of schemas to be displayed..


            Collection<String> attrsToReturn = new ArrayList<String>();
            // Only the targetNamespace attribute is requested for each metadata entry returned by
            // the lookup below.
            attrsToReturn.add("targetNamespace");
            // schemas starts as an empty list so that a failed lookup still leaves a usable
            // collection: the delegates then get size 0, and the table shows its no-data text. If
            // the helper itself returned null, the size calls below would throw and the request
            // would go to the error page.
            List<ResourceMetadata> schemas = new ArrayList<ResourceMetadata>();
            try {
                schemas = SchemaRepositoryHelper.getSchemaMetadata(request, filter, attrsToReturn);
            } catch (Exception e) {
                // treat the exception as no data available, and log it.
                config.getServletContext().log("Failed to get XML schema metadata", e);
            }

            // URL of the view-all action with refreshSort=true. It is shared by the name, path and
            // options delegates.
            String returnUrl = ActionUrl.getURL(pageContext, Actions.ACTION_VIEW_ALL, "refreshSort", "true");
            // The same id names the table, keys the rows-per-page preference and is handed to the
            // checkbox delegate, so all three have to agree.
            String tableId = "schemas";
           
            CommandId deleteCommandId = Actions.ACTION_MANAGE_RESOURCE;
            // Every column delegate is built with the same row count. For example, 12 schema
            // entries give each delegate 12, and a failed lookup gives each one 0.
            SimpleTableColumn.Delegate chkDlg = new CommonDelegatesUtil.ResSummaryCheckboxDelegate(schemas.size(), tableId,deleteCommandId); 
            SimpleTableColumn.Delegate nameDlg = new CommonDelegatesUtil.ResourcesNameSummaryDelegate(schemas.size(), Constants.SCHEMA_NAMES_HEADER, returnUrl);
            SimpleTableColumn.Delegate pathDlg = new CommonDelegatesUtil.ProjectOrFolderPathDelegate(schemas.size(), returnUrl);
            SimpleTableColumn.Delegate nameSpaceDlg = new UIHelper.ResSummaryDelegateNameSpace(schemas.size());
            SimpleTableColumn.Delegate optionsDlg = new CommonDelegatesUtil.DeleteResourceDelegate(schemas.size(), returnUrl);
            String formName = "searchform";
            // When the manage-resource command is enabled for this request, the title is the
            // schema delete text; otherwise it is the help text for a disabled delete. The same
            // check disables the delete button further down, so title and state match.
            String deleteTitle = deleteCommandId.isCommandEnabled(request) ? com.bea.alsb.console.resources.schema.Constants.TEXT_SCHEMAS_DELETE.get(request) : com.bea.alsb.console.projects.Constants.TEXT_HELP_DELETE_DISABLED.get(request);

            // The per-page row limit is read from the request for table id "schemas" and passed to
            // the table tag as maxRows.
            int maxrows = Utils.getRowsPerPageForTable(request, tableId);
            obc.write(block4Bytes, block4);

            {   // <com.bea.alsb.console.common.taglibs.core.PageStart>
                // Page start tag, carrying the browser title and the page id. Its doStartTag
                // result is not used; no body is evaluated, and control goes straight to doEndTag.
                PageStart __tag = null;
                int __result = 0;
                if (__tag == null) {
                    __tag = new PageStart();
                    DependencyInjectionHelper.inject(pageContext, __tag);
                }
                __tag.setPageContext(pageContext);
                __tag.setParent(null);
                __tag.setBrowserTitle(Constants.TEXT_SUMMARY_TITLE);
                __tag.setJspId("Resources_ViewAllSchemas");
                __oldTag = __tag;
                __result = __tag.doStartTag();

                // SKIP_PAGE from doEndTag ends the request: __oldTag is cleared, the tag and its
                // ancestors are released, and the method returns without writing the rest of the
                // page.
                if (__tag.doEndTag() == Tag.SKIP_PAGE) {
                    __oldTag = null;
                    releaseTags(pageContext, __tag);
                    return;
                }
                // After a normal end the tracked tag goes back to the parent, null for a top-level
                // tag, so the catch block never releases a tag that has already been released
                // here.
                __oldTag = __tag.getParent();
                DependencyInjectionHelper.preDestroy(pageContext, __tag);
                __tag.release();
            }

            obc.write(block4Bytes, block4);

            {   // <com.bea.alsb.console.common.taglibs.form.SummaryTableFormTag>
                SummaryTableFormTag __tag = null;
                int __result = 0;
                if (__tag == null) {
                    __tag = new SummaryTableFormTag();
                    DependencyInjectionHelper.inject(pageContext, __tag);
                }
                __tag.setPageContext(pageContext);
                __tag.setParent(null);
                // The form posts to the view-all action. The initial focus goes to the search name
                // field, named "srname" after rewriting by Utils.rewriteName.
                __tag.setAction(Actions.ACTION_VIEW_ALL);
                __tag.setName(formName);
                __tag.setInitialFocus(Utils.rewriteName(pageContext,"srname"));
                __tag.setSummaryTitle(Constants.TEXT_SUMMARY_TITLE);
                __oldTag = __tag;
                __result = __tag.doStartTag();

                // The body runs unless doStartTag returns SKIP_BODY. With EVAL_BODY_BUFFERED a
                // BodyContent is pushed and out/obc are pointed at it, so the body text goes to a
                // buffer the tag processes; any other result writes directly to the current
                // writer.
                if (__result != Tag.SKIP_BODY) {
                    try {
                        if (__result == BodyTag.EVAL_BODY_BUFFERED) {
                            out = pageContext.pushBody();
                            obc = (ByteWriter) out;
                            __tag.setBodyContent((BodyContent) out);
                            __tag.doInitBody();
                        }
                        // A do-while runs the body at least once and repeats it for as long as
                        // doAfterBody returns EVAL_BODY_AGAIN. Every nested tag below is therefore
                        // recreated on each pass.
                        do {
                            obc.write(block5Bytes, block5);

                            {   // <com.bea.alsb.console.common.taglibs.core.TaskPageHeader>
                                TaskPageHeader __tag1 = null;
                                int __result1 = 0;
                                if (__tag1 == null) {
                                    __tag1 = new TaskPageHeader();
                                    DependencyInjectionHelper.inject(pageContext, __tag1);
                                }
                                __tag1.setPageContext(pageContext);
                                // The header tag takes the form tag as its parent and is given the
                                // schema icon, the summary title, the icon title and the
                                // description text.
                                __tag1.setParent(__tag);
                                __tag1.setIcon(Icon.ICON_RESOURCES_SCHEMA);
                                __tag1.setTitle(Constants.TEXT_SUMMARY_TITLE);
                                __tag1.setIconTitle(Constants.TEXT_SCHEMA_LABEL);
                                __tag1.setDescription(Constants.TEXT_SUMMARY_DESC);
                                __oldTag = __tag1;
                                __result1 = __tag1.doStartTag();

                                if (__tag1.doEndTag() == Tag.SKIP_PAGE) {
                                    __oldTag = null;
                                    releaseTags(pageContext, __tag1);
                                    return;
                                }
                                __oldTag = __tag1.getParent();
                                DependencyInjectionHelper.preDestroy(pageContext, __tag1);
                                __tag1.release();
                            }

                            obc.write(block6Bytes, block6);

                            {   // <com.bea.alsb.console.taglibs.core.ResourceSearchFilters>
                                ResourceSearchFilters __tag2 = null;
                                int __result2 = 0;
                                if (__tag2 == null) {
                                    __tag2 = new ResourceSearchFilters();
                                    DependencyInjectionHelper.inject(pageContext, __tag2);
                                }
                                __tag2.setPageContext(pageContext);
                                __tag2.setParent(__tag);
                                // The filter tag gets the three search fields built earlier plus a
                                // type string that identifies the schema filter.
                                __tag2.setSearchFields(searchFileds);
                                __tag2.setFilterTitle(Constants.TEXT_SCHEMA_FILTERS_TITLE);
                                __tag2.setType("RESOURCE_SUMMARY_SEARCH_FILTER_TYPE_SCHEMA");
                                __oldTag = __tag2;
                                __result2 = __tag2.doStartTag();

                                if (__tag2.doEndTag() == Tag.SKIP_PAGE) {
                                    __oldTag = null;
                                    releaseTags(pageContext, __tag2);
                                    return;
                                }
                                __oldTag = __tag2.getParent();
                                DependencyInjectionHelper.preDestroy(pageContext, __tag2);
                                __tag2.release();
                            }

                            obc.write(block7Bytes, block7);

                            {   // <com.bea.alsb.console.common.taglibs.form.Element>
                                Element __tag3 = null;
                                int __result3 = 0;
                                if (__tag3 == null) {
                                    __tag3 = new Element();
                                    DependencyInjectionHelper.inject(pageContext, __tag3);
                                }
                                __tag3.setPageContext(pageContext);
                                __tag3.setParent(__tag);
                                // The literal "newrowcell" is passed through the runtime type
                                // conversion into the String-typed attribute.
                                __tag3.setType((java.lang.String) JspRuntimeUtils.convertType("newrowcell", java.lang.String.class, "type"));
                                __oldTag = __tag3;
                                __result3 = __tag3.doStartTag();

                                // This element's body holds the table. It follows the same push,
                                // loop and pop pattern as the form tag, with its own result
                                // variable.
                                if (__result3 != Tag.SKIP_BODY) {
                                    try {
                                        if (__result3 == BodyTag.EVAL_BODY_BUFFERED) {
                                            out = pageContext.pushBody();
                                            obc = (ByteWriter) out;
                                            __tag3.setBodyContent((BodyContent) out);
                                            __tag3.doInitBody();
                                        }
                                        do {
                                            obc.write(block8Bytes, block8);

                                            {   // <com.bea.alsb.console.common.taglibs.table.SimpleTableTag>
                                                SimpleTableTag __tag4 = null;
                                                int __result4 = 0;
                                                if (__tag4 == null) {
                                                    __tag4 = new SimpleTableTag();
                                                    DependencyInjectionHelper.inject(pageContext, __tag4);
                                                }
                                                __tag4.setPageContext(pageContext);
                                                __tag4.setParent(__tag3);
                                                __tag4.setId(tableId);
                                                // The table gets the metadata list as its rows; an
                                                // empty list shows the localized no-data text set on
                                                // the next line.
                                                __tag4.setCollection(schemas);
                                                __tag4.setNullOrEmptyString(Text.NO_DATA_XML_SCHEMA.get(request));
                                                // Sort and paging links go to the page-or-sort
                                                // action. The form name ties the table to the form
                                                // named "searchform", and maxRows applies the
                                                // per-page preference.
                                                __tag4.setSortLink(Actions.ACTION_VIEW_ALL_PG_OR_SORT);
                                                __tag4.setPreferences(Boolean.valueOf(StringUtils.valueOf("true")));
                                                __tag4.setFormName(formName);
                                                __tag4.setMaxRows(maxrows);
                                                __oldTag = __tag4;
                                                __result4 = __tag4.doStartTag();

                                                if (__result4 != Tag.SKIP_BODY) {
                                                    try {
                                                        if (__result4 == BodyTag.EVAL_BODY_BUFFERED) {
                                                            out = pageContext.pushBody();
                                                            obc = (ByteWriter) out;
                                                            __tag4.setBodyContent((BodyContent) out);
                                                            __tag4.doInitBody();
                                                        }
                                                        // Five columns are declared inside the table body in
                                                        // this order: checkbox, name, path, namespace and
                                                        // options. Their widths of 1%, 35%, 37%, 25% and 2%
                                                        // add up to 100%.
                                                        do {
                                                            obc.write(block9Bytes, block9);

                                                            {   // <com.bea.alsb.console.common.taglibs.table.SimpleColumnTag>
                                                                SimpleColumnTag __tag5 = null;
                                                                int __result5 = 0;
                                                                if (__tag5 == null) {
                                                                    __tag5 = new SimpleColumnTag();
                                                                    DependencyInjectionHelper.inject(pageContext, __tag5);
                                                                }
                                                                __tag5.setPageContext(pageContext);
                                                                __tag5.setParent(__tag4);
                                                                __tag5.setAttribute((java.lang.String) JspRuntimeUtils.convertType("checkboxColumn", java.lang.String.class, "attribute"));
                                                                __tag5.setWidth((java.lang.String) JspRuntimeUtils.convertType("1%", java.lang.String.class, "width"));
                                                                // The checkbox column draws its cells through
                                                                // chkDlg, built with the row count, the table id and
                                                                // the delete command, and it uses the SHOW_ONLY
                                                                // column preference.
                                                                __tag5.setDelegate(chkDlg);
                                                                __tag5.setPreference(Utils.ColumnPreference.SHOW_ONLY.toString());
                                                                __tag5.setAlign((java.lang.String) JspRuntimeUtils.convertType("center", java.lang.String.class, "align"));
                                                                __oldTag = __tag5;
                                                                __result5 = __tag5.doStartTag();

                                                                if (__tag5.doEndTag() == Tag.SKIP_PAGE) {
                                                                    __oldTag = null;
                                                                    releaseTags(pageContext, __tag5);
                                                                    return;
                                                                }
                                                                __oldTag = __tag5.getParent();
                                                                DependencyInjectionHelper.preDestroy(pageContext, __tag5);
                                                                __tag5.release();
                                                            }

                                                            obc.write(block9Bytes, block9);

                                                            {   // <com.bea.alsb.console.common.taglibs.table.SimpleColumnTag>
                                                                SimpleColumnTag __tag6 = null;
                                                                int __result6 = 0;
                                                                if (__tag6 == null) {
                                                                    __tag6 = new SimpleColumnTag();
                                                                    DependencyInjectionHelper.inject(pageContext, __tag6);
                                                                }
                                                                __tag6.setPageContext(pageContext);
                                                                __tag6.setParent(__tag4);
                                                                __tag6.setAttribute((java.lang.String) JspRuntimeUtils.convertType("nameColumn", java.lang.String.class, "attribute"));
                                                                // The name column uses the REQUIRED preference and
                                                                // starts sorted ascending. Its delegate carries the
                                                                // schema names header and the return URL.
                                                                __tag6.setDelegate(nameDlg);
                                                                __tag6.setWidth((java.lang.String) JspRuntimeUtils.convertType("35%", java.lang.String.class, "width"));
                                                                __tag6.setPreference(Utils.ColumnPreference.REQUIRED.toString());
                                                                __tag6.setSorting((java.lang.String) JspRuntimeUtils.convertType("asc", java.lang.String.class, "sorting"));
                                                                __oldTag = __tag6;
                                                                __result6 = __tag6.doStartTag();

                                                                if (__tag6.doEndTag() == Tag.SKIP_PAGE) {
                                                                    __oldTag = null;
                                                                    releaseTags(pageContext, __tag6);
                                                                    return;
                                                                }
                                                                __oldTag = __tag6.getParent();
                                                                DependencyInjectionHelper.preDestroy(pageContext, __tag6);
                                                                __tag6.release();
                                                            }

                                                            obc.write(block9Bytes, block9);

                                                            {   // <com.bea.alsb.console.common.taglibs.table.SimpleColumnTag>
                                                                SimpleColumnTag __tag7 = null;
                                                                int __result7 = 0;
                                                                if (__tag7 == null) {
                                                                    __tag7 = new SimpleColumnTag();
                                                                    DependencyInjectionHelper.inject(pageContext, __tag7);
                                                                }
                                                                __tag7.setPageContext(pageContext);
                                                                __tag7.setParent(__tag4);
                                                                __tag7.setAttribute((java.lang.String) JspRuntimeUtils.convertType("pathColumn", java.lang.String.class, "attribute"));
                                                                __tag7.setWidth((java.lang.String) JspRuntimeUtils.convertType("37%", java.lang.String.class, "width"));
                                                                // The path column, like the name column, starts
                                                                // sorted ascending and links back through returnUrl.
                                                                __tag7.setDelegate(pathDlg);
                                                                __tag7.setPreference(Utils.ColumnPreference.SHOW.toString());
                                                                __tag7.setSorting((java.lang.String) JspRuntimeUtils.convertType("asc", java.lang.String.class, "sorting"));
                                                                __oldTag = __tag7;
                                                                __result7 = __tag7.doStartTag();

                                                                if (__tag7.doEndTag() == Tag.SKIP_PAGE) {
                                                                    __oldTag = null;
                                                                    releaseTags(pageContext, __tag7);
                                                                    return;
                                                                }
                                                                __oldTag = __tag7.getParent();
                                                                DependencyInjectionHelper.preDestroy(pageContext, __tag7);
                                                                __tag7.release();
                                                            }

                                                            obc.write(block9Bytes, block9);

                                                            {   // <com.bea.alsb.console.common.taglibs.table.SimpleColumnTag>
                                                                SimpleColumnTag __tag8 = null;
                                                                int __result8 = 0;
                                                                if (__tag8 == null) {
                                                                    __tag8 = new SimpleColumnTag();
                                                                    DependencyInjectionHelper.inject(pageContext, __tag8);
                                                                }
                                                                __tag8.setPageContext(pageContext);
                                                                __tag8.setParent(__tag4);
                                                                __tag8.setAttribute((java.lang.String) JspRuntimeUtils.convertType("namespaceColumn", java.lang.String.class, "attribute"));
                                                                // The namespace column's delegate comes from
                                                                // UIHelper and receives only the row count.
                                                                __tag8.setDelegate(nameSpaceDlg);
                                                                __tag8.setPreference(Utils.ColumnPreference.SHOW.toString());
                                                                __tag8.setWidth((java.lang.String) JspRuntimeUtils.convertType("25%", java.lang.String.class, "width"));
                                                                __oldTag = __tag8;
                                                                __result8 = __tag8.doStartTag();

                                                                if (__tag8.doEndTag() == Tag.SKIP_PAGE) {
                                                                    __oldTag = null;
                                                                    releaseTags(pageContext, __tag8);
                                                                    return;
                                                                }
                                                                __oldTag = __tag8.getParent();
                                                                DependencyInjectionHelper.preDestroy(pageContext, __tag8);
                                                                __tag8.release();
                                                            }

                                                            obc.write(block9Bytes, block9);

                                                            {   // <com.bea.alsb.console.common.taglibs.table.SimpleColumnTag>
                                                                SimpleColumnTag __tag9 = null;
                                                                int __result9 = 0;
                                                                if (__tag9 == null) {
                                                                    __tag9 = new SimpleColumnTag();
                                                                    DependencyInjectionHelper.inject(pageContext, __tag9);
                                                                }
                                                                __tag9.setPageContext(pageContext);
                                                                __tag9.setParent(__tag4);
                                                                __tag9.setAttribute((java.lang.String) JspRuntimeUtils.convertType("optionsColumn", java.lang.String.class, "attribute"));
                                                                // The options column uses the delete-resource
                                                                // delegate, built with the row count and the return
                                                                // URL, and it is centred like the checkbox column.
                                                                __tag9.setDelegate(optionsDlg);
                                                                __tag9.setWidth((java.lang.String) JspRuntimeUtils.convertType("2%", java.lang.String.class, "width"));
                                                                __tag9.setPreference(Utils.ColumnPreference.SHOW.toString());
                                                                __tag9.setAlign((java.lang.String) JspRuntimeUtils.convertType("center", java.lang.String.class, "align"));
                                                                __oldTag = __tag9;
                                                                __result9 = __tag9.doStartTag();

                                                                if (__tag9.doEndTag() == Tag.SKIP_PAGE) {
                                                                    __oldTag = null;
                                                                    releaseTags(pageContext, __tag9);
                                                                    return;
                                                                }
                                                                __oldTag = __tag9.getParent();
                                                                DependencyInjectionHelper.preDestroy(pageContext, __tag9);
                                                                __tag9.release();
                                                            }

                                                            obc.write(block10Bytes, block10);
                                                        } while (__tag4.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                                                    } finally {
                                                        if (__result4 == BodyTag.EVAL_BODY_BUFFERED) {
                                                            out = pageContext.popBody();
                                                            obc = (ByteWriter) out;
                                                        }
                                                    }
                                                }

                                                // The table's end tag is checked for SKIP_PAGE just
                                                // like the others; on a normal end the tracked tag
                                                // goes back to the enclosing element.
                                                if (__tag4.doEndTag() == Tag.SKIP_PAGE) {
                                                    __oldTag = null;
                                                    releaseTags(pageContext, __tag4);
                                                    return;
                                                }
                                                __oldTag = __tag4.getParent();
                                                DependencyInjectionHelper.preDestroy(pageContext, __tag4);
                                                __tag4.release();
                                            }

                                            obc.write(block7Bytes, block7);
                                        } while (__tag3.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                                    } finally {
                                        if (__result3 == BodyTag.EVAL_BODY_BUFFERED) {
                                            out = pageContext.popBody();
                                            obc = (ByteWriter) out;
                                        }
                                    }
                                }

                                if (__tag3.doEndTag() == Tag.SKIP_PAGE) {
                                    __oldTag = null;
                                    releaseTags(pageContext, __tag3);
                                    return;
                                }
                                __oldTag = __tag3.getParent();
                                DependencyInjectionHelper.preDestroy(pageContext, __tag3);
                                __tag3.release();
                            }

                            // Second element row, holding the button: it gets a height of 32 and a
                            // CSS class, and its parent is the form tag.
                            obc.write(block11Bytes, block11);

                            {   // <com.bea.alsb.console.common.taglibs.form.Element>
                                Element __tag10 = null;
                                int __result10 = 0;
                                if (__tag10 == null) {
                                    __tag10 = new Element();
                                    DependencyInjectionHelper.inject(pageContext, __tag10);
                                }
                                __tag10.setPageContext(pageContext);
                                __tag10.setParent(__tag);
                                __tag10.setType((java.lang.String) JspRuntimeUtils.convertType("newrowcell", java.lang.String.class, "type"));
                                __tag10.setHeight((java.lang.String) JspRuntimeUtils.convertType("32", java.lang.String.class, "height"));
                                __tag10.setClass((java.lang.String) JspRuntimeUtils.convertType("buttons_no_top_border", java.lang.String.class, "class"));
                                __oldTag = __tag10;
                                __result10 = __tag10.doStartTag();

                                if (__result10 != Tag.SKIP_BODY) {
                                    try {
                                        if (__result10 == BodyTag.EVAL_BODY_BUFFERED) {
                                            out = pageContext.pushBody();
                                            obc = (ByteWriter) out;
                                            __tag10.setBodyContent((BodyContent) out);
                                            __tag10.doInitBody();
                                        }
                                        do {
                                            obc.write(block12Bytes, block12);

                                            {   // <com.bea.alsb.console.common.taglibs.form.ActionButton>
                                                ActionButton __tag11 = null;
                                                int __result11 = 0;
                                                if (__tag11 == null) {
                                                    __tag11 = new ActionButton();
                                                    DependencyInjectionHelper.inject(pageContext, __tag11);
                                                }
                                                __tag11.setPageContext(pageContext);
                                                __tag11.setParent(__tag10);
                                                // The button is rendered on its own and disabled
                                                // whenever the manage-resource command is not
                                                // enabled, matching deleteTitle.
                                                __tag11.setButtonOnly(Boolean.valueOf(StringUtils.valueOf("true")));
                                                __tag11.setDisabled(!deleteCommandId.isCommandEnabled(request));
                                                __tag11.setLabel(Text.DELETE);
                                                // The name "delete" is the same name that is
                                                // rewritten and passed to the script below, so the
                                                // script call and the button refer to the same
                                                // control.
                                                __tag11.setName("delete");
                                                // The button's action is the delete-resources URL
                                                // built from the page context by ResourceHelper.
                                                __tag11.setAction(ResourceHelper.getDeleteResourcesUrl(pageContext));
                                                __tag11.setTitle(deleteTitle);
                                                __oldTag = __tag11;
                                                __result11 = __tag11.doStartTag();

                                                if (__tag11.doEndTag() == Tag.SKIP_PAGE) {
                                                    __oldTag = null;
                                                    releaseTags(pageContext, __tag11);
                                                    return;
                                                }
                                                __oldTag = __tag11.getParent();
                                                DependencyInjectionHelper.preDestroy(pageContext, __tag11);
                                                __tag11.release();
                                            }

                                            obc.write(block11Bytes, block11);
                                        } while (__tag10.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                                    } finally {
                                        if (__result10 == BodyTag.EVAL_BODY_BUFFERED) {
                                            out = pageContext.popBody();
                                            obc = (ByteWriter) out;
                                        }
                                    }
                                }

                                if (__tag10.doEndTag() == Tag.SKIP_PAGE) {
                                    __oldTag = null;
                                    releaseTags(pageContext, __tag10);
                                    return;
                                }
                                __oldTag = __tag10.getParent();
                                DependencyInjectionHelper.preDestroy(pageContext, __tag10);
                                __tag10.release();
                            }

                            // The script call is written inside the form body after the button
                            // row. The two rewritten names are produced with the same page context
                            // as the form's focus field.
                            obc.write(block13Bytes, block13);
                            // out.print and obc.write reach the same writer object, so printed
                            // values and static blocks come out in the order they are called.
                            out.print(String.valueOf(formName));
                            obc.write(block14Bytes, block14);
                            out.print(String.valueOf(Utils.rewriteName(pageContext, "resourcename")));
                            obc.write(block14Bytes, block14);
                            out.print(String.valueOf("headerCheckBoxName"));
                            obc.write(block14Bytes, block14);
                            out.print(String.valueOf(Utils.rewriteName(pageContext, "delete")));
                            obc.write(block15Bytes, block15);
                        } while (__tag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                    } finally {
                        // Pops the form's body buffer in every case, so the writes that follow the
                        // form go to the top-level writer again.
                        if (__result == BodyTag.EVAL_BODY_BUFFERED) {
                            out = pageContext.popBody();
                            obc = (ByteWriter) out;
                        }
                    }
                }

                // The form's end tag can also stop the page; on a normal end __oldTag goes back to
                // null, since the form has no parent.
                if (__tag.doEndTag() == Tag.SKIP_PAGE) {
                    __oldTag = null;
                    releaseTags(pageContext, __tag);
                    return;
                }
                __oldTag = __tag.getParent();
                DependencyInjectionHelper.preDestroy(pageContext, __tag);
                __tag.release();
            }

            obc.write(block16Bytes, block16);

            // The page end is rendered by a separate method; a true result means its end tag asked
            // to skip the rest of the page, so the final newline is not written.
            if (renderPageEnd(request, response, pageContext, __oldTag, null)) {
                return;
            }

            obc.write(block16Bytes, block16);
        } catch (Throwable __ee) {
            // SkipPageException ends the request quietly. Any other Throwable first pops every
            // body buffer still pushed until out is back to the top-level writer.
            if (!(__ee instanceof SkipPageException)) {
                while (out != null && out != __cOut) {
                    out = pageContext.popBody();
                }
                // The tracked tag chain is released before the failure is handed to the page
                // context, which forwards it to the error page named when the context was created.
                releaseTags(pageContext, __oldTag);
                pageContext.handlePageException(__ee);
            }
        }
    }

    /**
     * Renders the page end tag; returns true when the rest of the page must be skipped.
     */
    private boolean renderPageEnd(ServletRequest request, ServletResponse response,
            PageContext pageContext, JspTag oldTag,
            JspTag parent)
            throws Throwable {
        // The local copy starts from the caller's tracked tag and then follows this tag's
        // lifecycle. If PageEnd throws, the exception reaches the caller's catch, which releases
        // the caller's own __oldTag rather than this tag.
        JspTag __oldTag = oldTag;
        JspWriter out = pageContext.getOut();
        ByteWriter obc = (ByteWriter) out;

        {   // <com.bea.alsb.console.common.taglibs.core.PageEnd>

            PageEnd __tag = null;
            int __result = 0;
            if (__tag == null) {
                __tag = new PageEnd();
                DependencyInjectionHelper.inject(pageContext, __tag);
            }
            // The parent is always set to null here, whatever value is passed in the parent
            // argument.
            __tag.setPageContext(pageContext);
            __tag.setParent(null);

            __oldTag = __tag;
            __result = __tag.doStartTag();
            // SKIP_PAGE releases the page-end tag and returns true so the caller stops writing.
            // Otherwise the tag is released here and the method returns false.
            if (__tag.doEndTag() == Tag.SKIP_PAGE) {
                __oldTag = null;
                releaseTags(pageContext, __tag);
                return true;
            }
            __oldTag = __tag.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, __tag);
            __tag.release();
        }

        return false;
    }
}
