/*
 * Renders a table of the classes held by the session's ArchiveBrowserForm, with a narrow
 * expand/collapse column and a wide, ascending-sorted class column. _jspService writes fixed
 * whitespace blocks and drives three nested tag handlers through the start, body, end and release
 * lifecycle: an Element of type "newrowcell" wraps a SimpleTableTag, which holds two
 * SimpleColumnTag columns. Two column delegates, built from the form's data before any tag starts,
 * render the cells. The local __activeTag always names the innermost open tag, so releaseTags can
 * unwind the parent chain when rendering ends early or throws. _isStale and _staticIsStale let the
 * container ask whether the page resource at a recorded path is stale.
 */
package jsp_servlet._jsp._resources._archive;

import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.table.SimpleColumnTag;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.alsb.console.common.taglibs.table.SimpleTableTag;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;

import weblogic.utils.StringUtils;

/**
 * Implements StaleIndicator so the container can call _isStale on this servlet.
 */
public final class __archivebrowserdetails
    extends weblogic.servlet.jsp.JspBase
    implements weblogic.servlet.jsp.StaleIndicator
{

    /**
     * Walks from jsptag up through its parents, calling preDestroy on each and release on classic
     * Tag handlers. A null start walks nothing.
     */
    private static void releaseTags(PageContext pageContext, JspTag jsptag) {
        // Ends when a handler reports a null parent, which holds for the outermost Element because
        // it is given setParent(null).
        for (JspTag curParent = jsptag; curParent != null;) {
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,
                curParent);
            // The parent is read before release() because release may reset the handler's state,
            // including its parent link.
            if (curParent instanceof Tag) {
                Tag ts = (Tag) curParent;
                curParent = ts.getParent();
                // A failing release is swallowed so the remaining ancestors are still destroyed
                // and released.
                try {
                    ts.release();
                }
                catch (Exception ex) {
                }
            }
            else {
                // SimpleTag handlers have no release method, so only their parent is taken.
                curParent = ((SimpleTag) curParent).getParent();
            }
        }
    }

    /**
     * Requires the servlet context to implement StaleChecker. The cast fails with
     * ClassCastException otherwise.
     */
    public boolean _isStale() {
        boolean _stale = _staticIsStale((weblogic.servlet.jsp.StaleChecker) this
            .getServletConfig().getServletContext());
        return _stale;
    }

    /**
     * Passes the page's resource path and the fixed values recorded with it to the checker, and
     * returns the checker's verdict unchanged.
     */
    public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker) {
        if (checker
            .isResourceStale(
                "/jsp/resources/archive/ArchiveBrowserDetails.jsp",
                1354205243000L,
                "10.3.6.0",
                "PST8PDT")) {
            return true;
        }
        return false;
    }

    /**
     * Starts true and turns false only if toBytes hits an unsupported encoding. It must be
     * declared above the byte-array constants, because static fields initialise in textual order
     * and a later declaration would reset a failure flag back to true.
     */
    private static boolean ___encodedBytesOk_ournl = true;
    /**
     * Not a compile-time constant because of intern(), so it must be assigned before the
     * byte-array fields below call toBytes. Otherwise they would encode with a null charset name.
     */
    private static final String originalEncoding = "UTF-8".intern();

    /**
     * Each whitespace block is kept both as a String and as pre-encoded bytes, and the pair is
     * handed to the writer together.
     */
    private static final String ___wls_st_7co_0_1__0 = "\n";

    /**
     * Encodes a text block once, at class load, so each request can write ready bytes instead of
     * re-encoding.
     */
    private static byte[] toBytes(String block) {
        try {
            return block.getBytes(originalEncoding);
        }
        catch (java.io.UnsupportedEncodingException uee) {
            // Records the failure so setInitCharacterEncoding is told that the byte arrays cannot
            // be used, and returns null for this block.
            ___encodedBytesOk_ournl = false;
            return null;
        }
    }

    /**
     * Single newline. It is written several times, both outside the tags and after the table
     * closes.
     */
    private static final byte[] ___wls_st_7co_0_1_0_0_Bytes = toBytes("\n");

    private static final String ___wls_st_7co_2_3__0 = "\n\n";

    private static final byte[] ___wls_st_7co_2_3_0_0_Bytes = toBytes("\n\n");

    private static final String ___wls_st_7co_4_5__0 = "\n    ";

    private static final byte[] ___wls_st_7co_4_5_0_0_Bytes = toBytes("\n    ");

    private static final String ___wls_st_7co_6_7__0 = "\n\n        ";

    private static final byte[] ___wls_st_7co_6_7_0_0_Bytes = toBytes("\n\n        ");

    private static final String ___wls_st_7co_8_9__0 = "\n\n\n";

    private static final byte[] ___wls_st_7co_8_9_0_0_Bytes = toBytes("\n\n\n");

    /**
     * Shared by every request, and resolved once when the class loads.
     */
    private static weblogic.jsp.internal.jsp.JspFunctionMapper functionMapper = weblogic.jsp.internal.jsp.JspFunctionMapper.getInstance();

    /**
     * Renders the page. The session must already hold an ArchiveBrowserForm under
     * "ArchiveBrowserForm", because bf is dereferenced with no null check. Any throwable other
     * than SkipPageException goes to the catch at the end.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws ServletException,
            java.io.IOException {
        ServletConfig config = getServletConfig();
        config.getServletContext();
        javax.servlet.jsp.JspWriter out = null;

        Object page = this;
        JspTag __activeTag = null;

        // Requests a page context with no error page, session participation on, an 8192-byte
        // buffer and auto-flush on.
        javax.servlet.jsp.PageContext pageContext = javax.servlet.jsp.JspFactory
            .getDefaultFactory().getPageContext(this, request, response, null, true,
                8192, true);
        // Set before the first write so the header is sent with UTF-8 as its charset.
        response.setHeader("Content-Type", "text/html; charset=UTF-8");
        out = pageContext.getOut();
        // Requires the page writer to be a ByteWriter, since every static block is written through
        // its bytes-plus-string write method.
        weblogic.servlet.jsp.ByteWriter __originalOut = (weblogic.servlet.jsp.ByteWriter)out;
        // Passes the encoding name and the toBytes success flag so the writer knows whether the
        // byte arrays are valid.
        __originalOut.setInitCharacterEncoding(originalEncoding,
            ___encodedBytesOk_ournl);
        // Kept so the error path can pop pushed bodies until output is back on this writer.
        JspWriter ______orig_jspWriter_ = out;
        // Creates a session if none exists, so the form lookup below always has a session to read
        // from.
        HttpSession session = request.getSession(true);

        try {
            __originalOut.write(___wls_st_7co_0_1_0_0_Bytes, ___wls_st_7co_0_1__0);
            __originalOut.write(___wls_st_7co_2_3_0_0_Bytes, ___wls_st_7co_2_3__0);
            __originalOut.write(___wls_st_7co_0_1_0_0_Bytes, ___wls_st_7co_0_1__0);
            __originalOut.write(___wls_st_7co_2_3_0_0_Bytes, ___wls_st_7co_2_3__0);

            // Declared final and read once; every tag and delegate below draws its data from this
            // one form instance.
            final com.bea.alsb.console.resources.archive.forms.ArchiveBrowserForm bf = (com.bea.alsb.console.resources.archive.forms.ArchiveBrowserForm)session
                .getAttribute("ArchiveBrowserForm");

            String __wls_st_IDGen_tableid0 = "browse_archive_details_main";
            // The same collection feeds both delegates' size argument and the table's rows. For
            // example, a form with 25 classes gives both delegates 25, while the table is capped
            // at 10 rows per page.
            java.util.Collection collClasses = bf.getClasses();

            // Delegate for the first, icon column: built from the row count, archive summary,
            // expand list, browser-task action and method access.
            SimpleTableColumn.Delegate treeDlg = new com.bea.alsb.console.resources.archive.ArchiveUIHelper.ArchiveDelegateTree(
                collClasses.size(), bf.getArchiveSummary(), bf.getExpandeList(),
                com.bea.alsb.console.resources.archive.ArchiveActions.ACTION_BROWSER_TASK,
                bf.getMethodAccess());
            // Delegate for the class column. It takes the expand list before the summary, the
            // reverse of treeDlg, plus a true flag and the selected class-and-method name.
            SimpleTableColumn.Delegate classDlg = new com.bea.alsb.console.resources.archive.ArchiveUIHelper.ArchiveDelegateClassDetails(
                collClasses.size(), bf.getExpandeList(), bf.getArchiveSummary(), true,
                bf.getClassAndMethodName(), bf.getMethodAccess());

            {
                __originalOut.write(___wls_st_7co_0_1_0_0_Bytes, ___wls_st_7co_0_1__0);

                // The handler is created fresh for each request, so the null check always succeeds
                // and injection always runs before the handler is configured.
                Element __wls_st_nonIDGen_Element0 = null;
                int __wls_st_ReuseTag_Element0 = 0;
                if (__wls_st_nonIDGen_Element0 == null) {
                    __wls_st_nonIDGen_Element0 = new Element();
                    weblogic.servlet.jsp.DependencyInjectionHelper
                        .inject(pageContext, __wls_st_nonIDGen_Element0);

                }
                // Page context and parent must be set before doStartTag. A null parent marks this
                // Element as the top of the chain that releaseTags walks.
                __wls_st_nonIDGen_Element0.setPageContext(pageContext);
                __wls_st_nonIDGen_Element0.setParent(null);
                __wls_st_nonIDGen_Element0
                    .setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils
                        .convertType("newrowcell",
                            java.lang.String.class,
                            "type"));
                // Recorded before doStartTag so an exception thrown inside it still gets this
                // handler released by the catch block.
                __activeTag = __wls_st_nonIDGen_Element0;
                __wls_st_ReuseTag_Element0 = __wls_st_nonIDGen_Element0.doStartTag();
                // With SKIP_BODY the whole table is omitted and control goes straight to doEndTag.
                if (__wls_st_ReuseTag_Element0 != Tag.SKIP_BODY) {
                    try {

                        // Only a buffered body needs a pushed BodyContent. out and __originalOut
                        // are both switched so that body writes land in the buffer the handler
                        // will read.
                        if (__wls_st_ReuseTag_Element0 == BodyTag.EVAL_BODY_BUFFERED) {
                            out = pageContext.pushBody();
                            __originalOut = (weblogic.servlet.jsp.ByteWriter)out;
                            __wls_st_nonIDGen_Element0.setBodyContent((BodyContent)out);
                            __wls_st_nonIDGen_Element0.doInitBody();
                        }

                        // The body runs at least once and repeats while doAfterBody returns 2, the
                        // value that EVAL_BODY_BUFFERED shares with EVAL_BODY_AGAIN.
                        do {
                            __originalOut.write(___wls_st_7co_4_5_0_0_Bytes,
                                ___wls_st_7co_4_5__0);

                            // Like the Element, this table handler is new on each pass of the body
                            // loop and is injected before use.
                            SimpleTableTag __wls_st_Tableport_0_2_IDGen = null;
                            int __wls_st_Tableport_0_2_IDGenStartResult = 0;
                            if (__wls_st_Tableport_0_2_IDGen == null) {
                                __wls_st_Tableport_0_2_IDGen = new SimpleTableTag();
                                weblogic.servlet.jsp.DependencyInjectionHelper
                                    .inject(pageContext,
                                        __wls_st_Tableport_0_2_IDGen);

                            }
                            __wls_st_Tableport_0_2_IDGen.setPageContext(pageContext);
                            // Nesting under the Element lets the table find its enclosing handler
                            // and lets releaseTags climb from it.
                            __wls_st_Tableport_0_2_IDGen.setParent(__wls_st_nonIDGen_Element0);
                            __wls_st_Tableport_0_2_IDGen
                                .setId(__wls_st_IDGen_tableid0);
                            // Rows come from the form's classes. The table needs the sort link,
                            // row cap and form settings below before doStartTag reads them.
                            __wls_st_Tableport_0_2_IDGen.setCollection(collClasses);
                            __wls_st_Tableport_0_2_IDGen
                                .setSortLink(com.bea.alsb.console.resources.archive.ArchiveActions.ACTION_BROWSER_CLASS_PG_SORT);
                            // Parses the literal into a cap of 10 rows.
                            __wls_st_Tableport_0_2_IDGen
                                .setMaxRows(Integer.valueOf(StringUtils.valueOf("10")));
                            // Text shown when the collection is empty, resolved per request so it
                            // can follow the request's locale handling.
                            __wls_st_Tableport_0_2_IDGen
                                .setNullOrEmptyString(com.bea.alsb.console.resources.archive.ArchiveConstants.TEXT_NO_CONFIGURATION
                                    .get(request));
                            __wls_st_Tableport_0_2_IDGen.setFormName("searchform");
                            // Binds the table's links to the form named "searchform" and sets
                            // submission of that form to true.
                            __wls_st_Tableport_0_2_IDGen
                                .setToSubmitForm(Boolean.valueOf(StringUtils.valueOf("true")));
                            // The table becomes the innermost open tag. If it throws, releaseTags
                            // climbs from it to the Element.
                            __activeTag = __wls_st_Tableport_0_2_IDGen;
                            __wls_st_Tableport_0_2_IDGenStartResult = __wls_st_Tableport_0_2_IDGen
                                .doStartTag();
                            // A skipped body leaves the table with no column definitions, and it
                            // goes straight to doEndTag.
                            if (__wls_st_Tableport_0_2_IDGenStartResult != Tag.SKIP_BODY) {
                                try {

                                    if (__wls_st_Tableport_0_2_IDGenStartResult == BodyTag.EVAL_BODY_BUFFERED) {
                                        out = pageContext.pushBody();
                                        __originalOut = (weblogic.servlet.jsp.ByteWriter)out;
                                        __wls_st_Tableport_0_2_IDGen
                                            .setBodyContent((BodyContent)out);
                                        __wls_st_Tableport_0_2_IDGen.doInitBody();
                                    }

                                    // Column definitions are re-declared on each iteration the
                                    // table requests.
                                    do {
                                        __originalOut
                                            .write(
                                                ___wls_st_7co_6_7_0_0_Bytes,
                                                ___wls_st_7co_6_7__0);

                                        // First column, 2% wide, top-aligned. Its attribute is the
                                        // empty string, so its content comes from treeDlg.
                                        SimpleColumnTag __wls_st_SimpleColumnport_0_2_4_IDGen = null;
                                        int __wls_st_SimpleColumnport_0_2_4_IDGenStartResult = 0;
                                        if (__wls_st_SimpleColumnport_0_2_4_IDGen == null) {
                                            __wls_st_SimpleColumnport_0_2_4_IDGen = new SimpleColumnTag();
                                            weblogic.servlet.jsp.DependencyInjectionHelper
                                                .inject(
                                                    pageContext,
                                                    __wls_st_SimpleColumnport_0_2_4_IDGen);

                                        }
                                        __wls_st_SimpleColumnport_0_2_4_IDGen
                                            .setPageContext(pageContext);
                                        __wls_st_SimpleColumnport_0_2_4_IDGen
                                            .setParent(__wls_st_Tableport_0_2_IDGen);
                                        // The attribute is passed through convertType as a String,
                                        // as are the other string attributes on both columns.
                                        __wls_st_SimpleColumnport_0_2_4_IDGen
                                            .setAttribute((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils
                                                .convertType("",
                                                    java.lang.String.class,
                                                    "attribute"));
                                        __wls_st_SimpleColumnport_0_2_4_IDGen
                                            .setDelegate(treeDlg);
                                        // The two columns take 2% and 98%, which together fill
                                        // 100% of the table width.
                                        __wls_st_SimpleColumnport_0_2_4_IDGen
                                            .setWidth((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils
                                                .convertType("2%",
                                                    java.lang.String.class,
                                                    "width"));
                                        __wls_st_SimpleColumnport_0_2_4_IDGen
                                            .setValign((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils
                                                .convertType("top",
                                                    java.lang.String.class,
                                                    "valign"));
                                        __wls_st_SimpleColumnport_0_2_4_IDGen
                                            .setCellClass((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils
                                                .convertType("table_cell_data_plus_minus_icon",
                                                    java.lang.String.class,
                                                    "cellClass"));
                                        // Marked active before doStartTag so a failure there
                                        // releases this column, the table and the Element.
                                        __activeTag = __wls_st_SimpleColumnport_0_2_4_IDGen;
                                        __wls_st_SimpleColumnport_0_2_4_IDGenStartResult = __wls_st_SimpleColumnport_0_2_4_IDGen
                                            .doStartTag();
                                        // The column has no body, so its start result is unused
                                        // and doEndTag follows at once. SKIP_PAGE releases the
                                        // whole chain and returns, and the enclosing finally
                                        // blocks still pop any pushed bodies.
                                        if (__wls_st_SimpleColumnport_0_2_4_IDGen
                                            .doEndTag() == Tag.SKIP_PAGE) {
                                            __activeTag = null;
                                            releaseTags(pageContext,
                                                __wls_st_SimpleColumnport_0_2_4_IDGen);
                                            return;
                                        }
                                        // After a normal end the parent table becomes active
                                        // again, so an error after this point no longer touches
                                        // the released column.
                                        __activeTag = __wls_st_SimpleColumnport_0_2_4_IDGen
                                            .getParent();
                                        weblogic.servlet.jsp.DependencyInjectionHelper
                                            .preDestroy(
                                                pageContext,
                                                __wls_st_SimpleColumnport_0_2_4_IDGen);
                                        // preDestroy runs before release, the same order
                                        // releaseTags uses.
                                        __wls_st_SimpleColumnport_0_2_4_IDGen
                                            .release();
                                        __originalOut
                                            .write(
                                                ___wls_st_7co_6_7_0_0_Bytes,
                                                ___wls_st_7co_6_7__0);

                                        // Second column: bound to the "classColumn" attribute,
                                        // rendered by classDlg and sorted ascending.
                                        SimpleColumnTag __wls_st_SimpleColumnport_1_5_6_IDGen = null;
                                        int __wls_st_SimpleColumnport_1_5_6_IDGenStartResult = 0;
                                        if (__wls_st_SimpleColumnport_1_5_6_IDGen == null) {
                                            __wls_st_SimpleColumnport_1_5_6_IDGen = new SimpleColumnTag();
                                            weblogic.servlet.jsp.DependencyInjectionHelper
                                                .inject(
                                                    pageContext,
                                                    __wls_st_SimpleColumnport_1_5_6_IDGen);

                                        }
                                        __wls_st_SimpleColumnport_1_5_6_IDGen
                                            .setPageContext(pageContext);
                                        __wls_st_SimpleColumnport_1_5_6_IDGen
                                            .setParent(__wls_st_Tableport_0_2_IDGen);
                                        // Names the row property this column shows. The first
                                        // column leaves this empty.
                                        __wls_st_SimpleColumnport_1_5_6_IDGen
                                            .setAttribute((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils
                                                .convertType("classColumn",
                                                    java.lang.String.class,
                                                    "attribute"));
                                        // Takes the remaining 98% of the width, next to the 2%
                                        // icon column.
                                        __wls_st_SimpleColumnport_1_5_6_IDGen
                                            .setWidth((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils
                                                .convertType("98%",
                                                    java.lang.String.class,
                                                    "width"));
                                        __wls_st_SimpleColumnport_1_5_6_IDGen
                                            .setDelegate(classDlg);
                                        // Ascending is the initial sort. The table's sort link
                                        // carries later sort requests.
                                        __wls_st_SimpleColumnport_1_5_6_IDGen
                                            .setSorting((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils
                                                .convertType("asc",
                                                    java.lang.String.class,
                                                    "sorting"));
                                        __wls_st_SimpleColumnport_1_5_6_IDGen
                                            .setCellClass((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils
                                                .convertType("table_cell_data_no_bg_padding",
                                                    java.lang.String.class,
                                                    "cellClass"));
                                        __activeTag = __wls_st_SimpleColumnport_1_5_6_IDGen;
                                        __wls_st_SimpleColumnport_1_5_6_IDGenStartResult = __wls_st_SimpleColumnport_1_5_6_IDGen
                                            .doStartTag();
                                        // Same end-or-abort handling as the first column:
                                        // SKIP_PAGE releases from this column upward and stops
                                        // rendering.
                                        if (__wls_st_SimpleColumnport_1_5_6_IDGen
                                            .doEndTag() == Tag.SKIP_PAGE) {
                                            __activeTag = null;
                                            releaseTags(pageContext,
                                                __wls_st_SimpleColumnport_1_5_6_IDGen);
                                            return;
                                        }
                                        __activeTag = __wls_st_SimpleColumnport_1_5_6_IDGen
                                            .getParent();
                                        weblogic.servlet.jsp.DependencyInjectionHelper
                                            .preDestroy(
                                                pageContext,
                                                __wls_st_SimpleColumnport_1_5_6_IDGen);
                                        __wls_st_SimpleColumnport_1_5_6_IDGen
                                            .release();
                                        // Trailing whitespace inside the table body, written after
                                        // the second column is released.
                                        __originalOut
                                            .write(
                                                ___wls_st_7co_6_7_0_0_Bytes,
                                                ___wls_st_7co_6_7__0);
                                    }
                                    // The table body, with both column declarations, repeats while
                                    // the table asks for another pass.
                                    while (__wls_st_Tableport_0_2_IDGen
                                        .doAfterBody() == BodyTag.EVAL_BODY_BUFFERED);

                                }

                                finally {
                                    // Pops only if this tag pushed a body, keeping pushes and pops
                                    // balanced even when the body throws or returns early.
                                    if (__wls_st_Tableport_0_2_IDGenStartResult == BodyTag.EVAL_BODY_BUFFERED) {
                                        out = pageContext.popBody();
                                        __originalOut = (weblogic.servlet.jsp.ByteWriter)out;
                                    }
                                }
                            }

                            // Ends the table. SKIP_PAGE releases the table and the Element, then
                            // stops.
                            if (__wls_st_Tableport_0_2_IDGen.doEndTag() == Tag.SKIP_PAGE) {
                                __activeTag = null;
                                releaseTags(pageContext, __wls_st_Tableport_0_2_IDGen);
                                return;
                            }
                            // After a normal end the Element is the innermost open tag again.
                            __activeTag = __wls_st_Tableport_0_2_IDGen.getParent();
                            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(
                                pageContext, __wls_st_Tableport_0_2_IDGen);
                            __wls_st_Tableport_0_2_IDGen.release();
                            __originalOut.write(___wls_st_7co_0_1_0_0_Bytes,
                                ___wls_st_7co_0_1__0);
                        }
                        while (__wls_st_nonIDGen_Element0.doAfterBody() == BodyTag.EVAL_BODY_BUFFERED);

                    }

                    finally {
                        // Restores the writer that was current before the Element's buffered body,
                        // so later static writes go to the page output.
                        if (__wls_st_ReuseTag_Element0 == BodyTag.EVAL_BODY_BUFFERED) {
                            out = pageContext.popBody();
                            __originalOut = (weblogic.servlet.jsp.ByteWriter)out;
                        }
                    }
                }

                // Ends the outer Element. Its chain is just itself, since its parent is null.
                if (__wls_st_nonIDGen_Element0.doEndTag() == Tag.SKIP_PAGE) {
                    __activeTag = null;
                    releaseTags(pageContext, __wls_st_nonIDGen_Element0);
                    return;
                }
                // Becomes null here, so a later failure releases no tags.
                __activeTag = __wls_st_nonIDGen_Element0.getParent();
                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,
                    __wls_st_nonIDGen_Element0);
                __wls_st_nonIDGen_Element0.release();
                // Final whitespace block, written once all tags are released.
                __originalOut.write(___wls_st_7co_8_9_0_0_Bytes, ___wls_st_7co_8_9__0);
            }
        }
        catch (Throwable __ex) {
            // SkipPageException ends the page quietly. Every other throwable is reported through
            // the page context after cleanup.
            if (!(__ex instanceof SkipPageException)) {
                // Pops any body content still pushed, until out is the writer captured at the
                // start of the request.
                while (out != null && out != ______orig_jspWriter_) {
                    out = pageContext.popBody();
                }
                // Releases from the innermost still-open tag up to the root. This does nothing
                // when __activeTag is null.
                releaseTags(pageContext, __activeTag);
                pageContext.handlePageException(__ex);
            }
        }
    }

}
