/*
 * Renders a selection popup that lists MFL resources, shown as Ref objects, in a radio-button
 * table with search fields and a select button. It reads everything from the ResourceSummaryForm
 * held in the session as "MflsBrowserForm". The resources are either its search results or its
 * full list, depending on whether a name or path filter is set. _jspService writes fixed HTML and
 * JavaScript fragments and runs a fixed series of custom tags: page start, a summary form wrapping
 * header, search fields, table and buttons, then page end. A chosen row is handed back to the
 * opener window as opener.onSelectMfl(browserId, ref). Every tag follows the same lifecycle, and
 * activeTag tracks the innermost open tag so that a failure can release the whole chain.
 */
package jsp_servlet._jsp._choosers._mfl;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskPageHeader;
import com.bea.alsb.console.common.taglibs.form.BrowserActionButtons;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.SummaryTableFormTag;
import com.bea.alsb.console.common.taglibs.table.SimpleColumnTag;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.alsb.console.common.taglibs.table.SimpleTableTag;
import com.bea.alsb.console.common.taglibs.table.Table;
import com.bea.alsb.console.forms.ResourceSummaryForm;
import com.bea.alsb.console.resources.UIHelper;
import com.bea.alsb.console.resources.mfl.Actions;
import com.bea.alsb.console.resources.mfl.Constants;
import com.bea.alsb.console.resources.mfl.MflUIHelper;
import com.bea.alsb.console.taglibs.core.ResourceSearchFields;
import com.bea.wli.config.Ref;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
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
import weblogic.jsp.internal.jsp.utils.SMAPUtils;
import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.DependencyInjectionHelper;
import weblogic.servlet.jsp.ExpressionInterceptor;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;
import weblogic.utils.StringUtils;

/**
 * A servlet for one page that also reports, through StaleIndicator, whether its JSP source has
 * changed since this class was built, so the container knows when to replace it.
 */
public final class __mflbrowser
    extends JspBase
    implements StaleIndicator
{

    /**
     * Releases a tag and then every ancestor reached through getParent, until the chain ends in
     * null. Each tag gets DependencyInjectionHelper.preDestroy first. Classic Tags are then
     * released and any exception from release is discarded, so one failing tag cannot stop the
     * rest of the chain from being freed. SimpleTags are only stepped past, since they have no
     * release method. It is used on SKIP_PAGE exits and in the service method's catch block.
     */
    private static void releaseTags( PageContext pageContext , JspTag tag) {
        while (tag != null) {
            DependencyInjectionHelper.preDestroy(pageContext, tag);
            // The parent must be read before release(), because release may clear the tag's state,
            // including its parent link.
            if (tag instanceof Tag) {
                Tag classicTag = (Tag) tag;
                tag = classicTag.getParent();
                try {
                    classicTag.release();
                }
                catch (Exception e) {
                }
            } else {
                // A JspTag that is not a classic Tag is assumed to be a SimpleTag; any other
                // JspTag type would fail this cast.
                tag = ((SimpleTag) tag).getParent();
            }
        }
    }

    /**
     * Releases exactly one tag after its normal end, with no walk up the parents. Unlike
     * releaseTags, an exception thrown by release() propagates to the caller.
     */
    private static void releaseTagWithInjection( PageContext pageContext , JspTag tag) {
        DependencyInjectionHelper.preDestroy(pageContext, tag);
        if (tag instanceof Tag) {
            Tag classicTag = (Tag) tag;
            classicTag.release();
        }
    }

    /**
     * Asks the servlet context, which must also implement StaleChecker or the cast fails, whether
     * the source page is out of date.
     */
    public boolean _isStale()
    {
        boolean stale = _staticIsStale( (StaleChecker) getServletConfig().getServletContext());
        return stale;
    }

    /**
     * Returns true when the checker reports the JSP path as stale against the build timestamp,
     * container release and time zone recorded here. The boolean is passed through unchanged.
     */
    public static boolean _staticIsStale( StaleChecker checker ) {
        if (checker.isResourceStale("/jsp/choosers/mfl/MflBrowser.jsp",1454228773000L,"12.2.1.4.0","PST8PDT")) return true;
        return false;
    }

    /**
     * Starts as an interceptor that leaves expressions as they are. It is replaced once the
     * servlet is initialised, so any expression printed before _jspInit runs passes through
     * unaltered.
     */
    private ExpressionInterceptor expressionInterceptor = JspRuntimeUtils.getNonOperExpressionInterceptor();

    /**
     * Swaps in the interceptor configured for this servlet. Every scripting expression printed by
     * _jspService goes through it.
     */
    protected void _jspInit() {
        expressionInterceptor = JspRuntimeUtils.getExpressionInterceptor( getServletConfig());
    }

    /**
     * Must stay declared above the block fields. Static initialisers run in source order, so if
     * this came later its "= true" would overwrite a false already set by a failed getBytes call.
     */
    private static boolean encodedBytesOk = true;
    /**
     * Also declared before the blocks for the same ordering reason: if it came later, getBytes
     * would run while it was still null.
     */
    private static final String originalEncoding = "UTF-8".intern();

    /**
     * Pre-encodes a fixed page fragment once, at class load. If UTF-8 is rejected it records the
     * failure in encodedBytesOk and returns null. The writer is then told, in
     * setInitCharacterEncoding, not to rely on the byte arrays.
     */
    private static byte[] getBytes( String value) {
        try {
            return value.getBytes( originalEncoding );
        }
        catch ( UnsupportedEncodingException e) {
            // The flag is sticky: one failure leaves it false for every later block, even though
            // no later call resets it.
            encodedBytesOk = false;
            return null;
        }
    }

    /**
     * Each fixed fragment is kept twice, as text and as its UTF-8 bytes, and both are passed
     * together to ByteWriter.write.
     */
    private static String block0 = "\n";
    private static final byte[] block0Bytes = getBytes( block0);

    private static String block1 = "\n\n";
    private static final byte[] block1Bytes = getBytes( block1);

    /**
     * Blocks 2 to 5 are spliced with the form name, the rewritten radio field name and the browser
     * id. Together they build _onSelectResource, which reads the checked radio value and, only
     * when one is set, closes the popup and calls onSelectMfl on the opener.
     */
    private static String block2 = "\n<script>\n    // Default js function implementation for onSubmit the page\n    function _onSelectResource() {\n        var ip = document.forms['";
    private static final byte[] block2Bytes = getBytes( block2);

    private static String block3 = "'].";
    private static final byte[] block3Bytes = getBytes( block3);

    /**
     * The browser id is printed between the two double quotes that end this block and begin
     * block5. The id therefore lands inside a JavaScript string literal.
     */
    private static String block4 = ";\n        var _selectedRef = getRdoValue(ip);\n        if (_selectedRef) {\n            closePopupAndWindow();\n            opener.onSelectMfl(\"";
    private static final byte[] block4Bytes = getBytes( block4);

    /**
     * Returning false from _onSelectResource keeps the form from being submitted normally after
     * the selection is handed to the opener.
     */
    private static String block5 = "\", _selectedRef);\n        }\n        return false;\n    }\n</script>\n";
    private static final byte[] block5Bytes = getBytes( block5);

    private static String block6 = "\n\n    <!-- Header details -->\n    ";
    private static final byte[] block6Bytes = getBytes( block6);

    private static String block7 = "\n    <!-- Search fields -->\n    ";
    private static final byte[] block7Bytes = getBytes( block7);

    private static String block8 = "\n    ";
    private static final byte[] block8Bytes = getBytes( block8);

    private static String block9 = "\n    <!--  table of MFLs  -->\n    ";
    private static final byte[] block9Bytes = getBytes( block9);

    private static String block10 = "\n\n        ";
    private static final byte[] block10Bytes = getBytes( block10);

    private static String block11 = "\n\n    ";
    private static final byte[] block11Bytes = getBytes( block11);

    private static String block12 = "\n    <!-- Action buttons for browser -->\n    ";
    private static final byte[] block12Bytes = getBytes( block12);

    /**
     * Blocks 13 to 19 build enableOrDisableBrowserSubmitButton. It reads the radio group named by
     * radioSelectionName in form formName, enables the rewritten "select" control when a value is
     * checked and gives it a title, and disables it otherwise.
     */
    private static String block13 = "\n\n    <script>\n        function enableOrDisableBrowserSubmitButton(){\n            var ipRdoName = document.forms['";
    private static final byte[] block13Bytes = getBytes( block13);

    /**
     * The checked-radio test uses the same getRdoValue helper as _onSelectResource, so both
     * scripts agree on what counts as a selection.
     */
    private static String block14 = ";\n            // enable radio button, if resrource is selected\n            if(getRdoValue(ipRdoName)){\n                document.forms['";
    private static final byte[] block14Bytes = getBytes( block14);

    /**
     * The select button is looked up by the element id "browser.select.button". If it is absent
     * only the title update is skipped; the disabled flag is still set through the form.
     */
    private static String block15 = ".disabled = false;\n                var selectButton = document.getElementById(\"browser.select.button\");\n                if(selectButton){\n                    selectButton.title = '";
    private static final byte[] block15Bytes = getBytes( block15);

    private static String block16 = "';\n                }\n            } else {\n                document.forms['";
    private static final byte[] block16Bytes = getBytes( block16);

    /**
     * The script calls the function once right away, so the button state matches any radio already
     * checked when the page loads. It then passes form name, radio name and row id format to
     * hiliteSelectedTableRow.
     */
    private static String block17 = ".disabled = true;\n            }\n        }\n        enableOrDisableBrowserSubmitButton();\n        hiliteSelectedTableRow('";
    private static final byte[] block17Bytes = getBytes( block17);

    private static String block18 = "', '";
    private static final byte[] block18Bytes = getBytes( block18);

    private static String block19 = "');\n    </script>\n";
    private static final byte[] block19Bytes = getBytes( block19);

    private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();

    /**
     * Writes the page in document order. Every tag is created, injected, given the page context
     * and its parent, configured, and then run through doStartTag and doEndTag. SKIP_PAGE from any
     * doEndTag releases that tag's chain and returns at once with the rest of the page unwritten.
     * Each finally block moves activeTag back to the parent and releases the tag.
     */
    public void _jspService(HttpServletRequest request,
        HttpServletResponse response)
        throws ServletException, IOException
    {
        ServletConfig config = getServletConfig();
        config.getServletContext();
        JspTag activeTag = null;
        Object page = this;
        // Buffer of 8192 bytes with autoflush, and the page takes part in a session. The context
        // must be handed back through releasePageContext, which the outer finally does on every
        // path.
        PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
        response.setHeader("Content-Type", "text/html;charset=UTF-8");
        JspWriter out = pageContext.getOut();

        // The container's writer must be a ByteWriter, because the fixed fragments are written as
        // pre-encoded bytes together with their text.
        ByteWriter jsw = (ByteWriter) out;
        jsw.setInitCharacterEncoding( originalEncoding, encodedBytesOk);
        // Kept so the error path can pop any body buffers that are still pushed until it is back
        // at the real response writer.
        JspWriter _jspxFactory_initialOut = out;
        // Creates a session if none exists. The form lookup below still needs the attribute to
        // have been stored earlier.
        HttpSession session = request.getSession(true);
        try {
            response.setContentType("text/html;charset=UTF-8");

            jsw.write( block0Bytes, block0);
            jsw.write( block1Bytes, block1);
            jsw.write( block0Bytes, block0);
            jsw.write( block0Bytes, block0);
            jsw.write( block0Bytes, block0);
            jsw.write( block1Bytes, block1);

            // The same name is used for the summary form tag, the table's form and every
            // document.forms lookup in the scripts; all of them must stay equal for the JavaScript
            // to find the form.
            String formName = "searchform";

            // get ResourceSummaryForm from session
            ResourceSummaryForm summaryForm = (ResourceSummaryForm)
                    session.getAttribute("MflsBrowserForm");
            // The session must already hold the summary form under this attribute, because it is
            // dereferenced without a null check. Its browser id becomes the first argument of
            // onSelectMfl.
            String id = summaryForm.getBrowserId();

            // list of resources for table display
            List<Ref> resources = null;

            // if filter by resource name or path search results
            if ((summaryForm.getSrname() != null && summaryForm.getSrname().trim().length() > 0) ||
                 (summaryForm.getSrpath() != null && summaryForm.getSrpath().trim().length() > 0)) {
                // A filter counts only if it is non-null and not blank after trimming. For
                // example, srname "  " with srpath null falls through to the full list.
                resources = summaryForm.getSearchRefList();
            } else { // everything
                // Either list must be non-null, since its size is read right below to build the
                // column delegates.
                resources = summaryForm.getRefList();
            }

            // table parameters
            final String id_mfl_browse_table = "browse_mfls";
            // radio button selection
            SimpleTableColumn.Delegate rdoDelegate = new MflUIHelper.MflSummaryDelegateRadioButton(resources.size(), id_mfl_browse_table, summaryForm.getResourcename());
            // resource path
            SimpleTableColumn.Delegate pathDelegate = new UIHelper.ResourceDelegatePath(resources.size());

            // The rewritten field name is the one the radio delegate renders. It is reused in
            // every script, so the selection handler, the enable/disable check and row hiliting
            // all address the same radio group.
            final String radioSelectionName = Utils.rewriteName(pageContext, "resourcename");

            jsw.write( block0Bytes, block0);
            PageStart _jspx_th_sce_pageStart_1 = null;
            int _jspx_eval_sce_pageStart_1 = 0;
            if (_jspx_th_sce_pageStart_1 == null) {
                _jspx_th_sce_pageStart_1 = new PageStart();
                DependencyInjectionHelper.inject(pageContext, _jspx_th_sce_pageStart_1);
            }
            _jspx_th_sce_pageStart_1.setPageContext(pageContext);
            _jspx_th_sce_pageStart_1.setParent(null);
            _jspx_th_sce_pageStart_1.setBrowserTitle(Constants.TEXT_MFL_BROWSER_TITLE);
            // activeTag always points to the innermost tag that is open, so the catch block can
            // release from there upward.
            activeTag = _jspx_th_sce_pageStart_1;
            try {
                _jspx_eval_sce_pageStart_1 = _jspx_th_sce_pageStart_1.doStartTag();
                // This tag has no body. Its start result is kept but not used; only the end result
                // decides whether the page goes on.
                if (_jspx_th_sce_pageStart_1.doEndTag() == Tag.SKIP_PAGE) {
                    activeTag = null;
                    releaseTags(pageContext, _jspx_th_sce_pageStart_1);
                    return;
                }
            } finally {
                // Runs even on the SKIP_PAGE return, so a tag already released by releaseTags gets
                // preDestroy and release a second time.
                activeTag = _jspx_th_sce_pageStart_1.getParent();
                releaseTagWithInjection(pageContext, _jspx_th_sce_pageStart_1);
            }
            jsw.write( block2Bytes, block2);

            // Each dynamic value is turned into a string and passed through the expression
            // interceptor before being printed between the fixed script blocks.
            out.print(expressionInterceptor.intercept(String.valueOf(formName), pageContext, ExpressionInterceptor.Type.Scripting));
            jsw.write( block3Bytes, block3);
            out.print(expressionInterceptor.intercept(String.valueOf(radioSelectionName), pageContext, ExpressionInterceptor.Type.Scripting));
            jsw.write( block4Bytes, block4);
            out.print(expressionInterceptor.intercept(String.valueOf(id), pageContext, ExpressionInterceptor.Type.Scripting));
            jsw.write( block5Bytes, block5);
            // The summary form wraps the header, search fields, table and action buttons, and is
            // the parent of each of them.
            SummaryTableFormTag _jspx_th_webui_summaryTableForm_8 = null;
            int _jspx_eval_webui_summaryTableForm_8 = 0;
            if (_jspx_th_webui_summaryTableForm_8 == null) {
                _jspx_th_webui_summaryTableForm_8 = new SummaryTableFormTag();
                DependencyInjectionHelper.inject(pageContext, _jspx_th_webui_summaryTableForm_8);
            }
            _jspx_th_webui_summaryTableForm_8.setPageContext(pageContext);
            _jspx_th_webui_summaryTableForm_8.setParent(null);
            // Submits to the MFL browse task. The initial focus goes to the rewritten "srname"
            // field, the name filter that decides which list is shown.
            _jspx_th_webui_summaryTableForm_8.setAction(Actions.BROWSE_MFLS_TASK);
            _jspx_th_webui_summaryTableForm_8.setName(formName);
            _jspx_th_webui_summaryTableForm_8.setInitialFocus(Utils.rewriteName(pageContext, "srname"));
            _jspx_th_webui_summaryTableForm_8.setStyleClass((String) JspRuntimeUtils.convertType( "canvas-browser", String.class, "styleClass"));
            _jspx_th_webui_summaryTableForm_8.setSummaryTitle(Constants.TEXT_SUMMARY_TITLE);
            activeTag = _jspx_th_webui_summaryTableForm_8;
            try {
                _jspx_eval_webui_summaryTableForm_8 = _jspx_th_webui_summaryTableForm_8.doStartTag();
                // The body runs only if doStartTag does not return SKIP_BODY. For
                // EVAL_BODY_BUFFERED, output is redirected into a new BodyContent until the
                // matching popBody.
                if (_jspx_eval_webui_summaryTableForm_8 != Tag.SKIP_BODY) {
                    try {
                        // After pushBody both out and jsw must be swapped, because fragments go
                        // through jsw and expressions through out; swapping only one would split
                        // the output between two buffers.
                        if (_jspx_eval_webui_summaryTableForm_8 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                            out = pageContext.pushBody();
                            jsw = (ByteWriter)out;
                            _jspx_th_webui_summaryTableForm_8.setBodyContent((BodyContent) out);
                            _jspx_th_webui_summaryTableForm_8.doInitBody();
                        }

                        // The body repeats while doAfterBody returns 2, which is
                        // IterationTag.EVAL_BODY_AGAIN. All nested tags are rebuilt on each pass.
                        do {
                            jsw.write( block6Bytes, block6);
                            TaskPageHeader _jspx_th_webui_taskPageHeader_9 = null;
                            int _jspx_eval_webui_taskPageHeader_9 = 0;
                            if (_jspx_th_webui_taskPageHeader_9 == null) {
                                _jspx_th_webui_taskPageHeader_9 = new TaskPageHeader();
                                DependencyInjectionHelper.inject(pageContext, _jspx_th_webui_taskPageHeader_9);
                            }
                            _jspx_th_webui_taskPageHeader_9.setPageContext(pageContext);
                            // Nested tags get the summary form as their parent, so they can find
                            // it through the ancestor chain and releaseTags can reach it.
                            _jspx_th_webui_taskPageHeader_9.setParent(_jspx_th_webui_summaryTableForm_8);
                            _jspx_th_webui_taskPageHeader_9.setIcon(Icon.ICON_RESOURCES_MFL); // MFL resource
                            _jspx_th_webui_taskPageHeader_9.setTitle(Constants.TEXT_MFL_BROWSER_TITLE);
                            _jspx_th_webui_taskPageHeader_9.setIconTitle(Constants.TEXT_MFL_LABEL);
                            _jspx_th_webui_taskPageHeader_9.setDescription(Constants.TEXT_MFL_BROWSER_DESC);
                            activeTag = _jspx_th_webui_taskPageHeader_9;
                            try {
                                _jspx_eval_webui_taskPageHeader_9 = _jspx_th_webui_taskPageHeader_9.doStartTag();
                                if (_jspx_th_webui_taskPageHeader_9.doEndTag() == Tag.SKIP_PAGE) {
                                    activeTag = null;
                                    releaseTags(pageContext, _jspx_th_webui_taskPageHeader_9);
                                    return;
                                }
                            } finally {
                                activeTag = _jspx_th_webui_taskPageHeader_9.getParent();
                                releaseTagWithInjection(pageContext, _jspx_th_webui_taskPageHeader_9);
                            }
                            jsw.write( block7Bytes, block7);
                            ResourceSearchFields _jspx_th_webui_resourceSearchFields_10 = null;
                            int _jspx_eval_webui_resourceSearchFields_10 = 0;
                            if (_jspx_th_webui_resourceSearchFields_10 == null) {
                                _jspx_th_webui_resourceSearchFields_10 = new ResourceSearchFields();
                                DependencyInjectionHelper.inject(pageContext, _jspx_th_webui_resourceSearchFields_10);
                            }
                            _jspx_th_webui_resourceSearchFields_10.setPageContext(pageContext);
                            _jspx_th_webui_resourceSearchFields_10.setParent(_jspx_th_webui_summaryTableForm_8);
                            // The search fields tag is bound to the same session form whose srname
                            // and srpath chose the list above.
                            _jspx_th_webui_resourceSearchFields_10.setResourceSummaryForm(summaryForm);
                            activeTag = _jspx_th_webui_resourceSearchFields_10;
                            try {
                                _jspx_eval_webui_resourceSearchFields_10 = _jspx_th_webui_resourceSearchFields_10.doStartTag();
                                if (_jspx_th_webui_resourceSearchFields_10.doEndTag() == Tag.SKIP_PAGE) {
                                    activeTag = null;
                                    releaseTags(pageContext, _jspx_th_webui_resourceSearchFields_10);
                                    return;
                                }
                            } finally {
                                activeTag = _jspx_th_webui_resourceSearchFields_10.getParent();
                                releaseTagWithInjection(pageContext, _jspx_th_webui_resourceSearchFields_10);
                            }
                            jsw.write( block8Bytes, block8);
                            Element _jspx_th_webui_element_11 = null;
                            int _jspx_eval_webui_element_11 = 0;
                            if (_jspx_th_webui_element_11 == null) {
                                _jspx_th_webui_element_11 = new Element();
                                DependencyInjectionHelper.inject(pageContext, _jspx_th_webui_element_11);
                            }
                            _jspx_th_webui_element_11.setPageContext(pageContext);
                            _jspx_th_webui_element_11.setParent(_jspx_th_webui_summaryTableForm_8);
                            // This element wraps the table. Its type string is passed through the
                            // attribute type converter as a String.
                            _jspx_th_webui_element_11.setType((String) JspRuntimeUtils.convertType( "newrowcell", String.class, "type"));
                            activeTag = _jspx_th_webui_element_11;
                            try {
                                _jspx_eval_webui_element_11 = _jspx_th_webui_element_11.doStartTag();
                                if (_jspx_eval_webui_element_11 != Tag.SKIP_BODY) {
                                    try {
                                        if (_jspx_eval_webui_element_11 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                            out = pageContext.pushBody();
                                            jsw = (ByteWriter)out;
                                            _jspx_th_webui_element_11.setBodyContent((BodyContent) out);
                                            _jspx_th_webui_element_11.doInitBody();
                                        }

                                        // Same buffered-body pattern as the form, one level
                                        // deeper: out and jsw now point at this element's buffer.
                                        do {
                                            jsw.write( block9Bytes, block9);
                                            SimpleTableTag _jspx_th_webui_simpleTable_12 = null;
                                            int _jspx_eval_webui_simpleTable_12 = 0;
                                            if (_jspx_th_webui_simpleTable_12 == null) {
                                                _jspx_th_webui_simpleTable_12 = new SimpleTableTag();
                                                DependencyInjectionHelper.inject(pageContext, _jspx_th_webui_simpleTable_12);
                                            }
                                            _jspx_th_webui_simpleTable_12.setPageContext(pageContext);
                                            _jspx_th_webui_simpleTable_12.setParent(_jspx_th_webui_element_11);
                                            // Must equal the table id given to the radio delegate
                                            // and the one passed to Table.getTableRowIdFormat.
                                            // Otherwise radio rendering and row hiliting would
                                            // target rows that do not exist.
                                            _jspx_th_webui_simpleTable_12.setId(id_mfl_browse_table);
                                            // The collection chosen above. If it is empty, the
                                            // localised no-data text set next is shown instead of
                                            // rows.
                                            _jspx_th_webui_simpleTable_12.setCollection(resources);
                                            _jspx_th_webui_simpleTable_12.setNullOrEmptyString(Text.NO_DATA_MFL_TRANSFORM.get(request));
                                            _jspx_th_webui_simpleTable_12.setSortLink(Actions.BROWSE_MFLS_PG_SORT);
                                            // At most 15 rows per page. Sort clicks go to the sort
                                            // action and submit the form named formName rather
                                            // than following a plain link.
                                            _jspx_th_webui_simpleTable_12.setMaxRows(Integer.valueOf(StringUtils.valueOf( "15")));
                                            _jspx_th_webui_simpleTable_12.setFormName(formName);
                                            _jspx_th_webui_simpleTable_12.setToSubmitForm(Boolean.valueOf(StringUtils.valueOf( "true")));
                                            activeTag = _jspx_th_webui_simpleTable_12;
                                            try {
                                                _jspx_eval_webui_simpleTable_12 = _jspx_th_webui_simpleTable_12.doStartTag();
                                                // The three column tags in this body describe the
                                                // table's columns; their widths 1%, 49% and 50% add
                                                // up to 100%.
                                                if (_jspx_eval_webui_simpleTable_12 != Tag.SKIP_BODY) {
                                                    try {
                                                        if (_jspx_eval_webui_simpleTable_12 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                                            out = pageContext.pushBody();
                                                            jsw = (ByteWriter)out;
                                                            _jspx_th_webui_simpleTable_12.setBodyContent((BodyContent) out);
                                                            _jspx_th_webui_simpleTable_12.doInitBody();
                                                        }

                                                        do {
                                                            jsw.write( block10Bytes, block10);
                                                            SimpleColumnTag _jspx_th_webui_simpleColumn_13 = null;
                                                            int _jspx_eval_webui_simpleColumn_13 = 0;
                                                            if (_jspx_th_webui_simpleColumn_13 == null) {
                                                                _jspx_th_webui_simpleColumn_13 = new SimpleColumnTag();
                                                                DependencyInjectionHelper.inject(pageContext, _jspx_th_webui_simpleColumn_13);
                                                            }
                                                            _jspx_th_webui_simpleColumn_13.setPageContext(pageContext);
                                                            _jspx_th_webui_simpleColumn_13.setParent(_jspx_th_webui_simpleTable_12);
                                                            // An empty attribute hands the whole Ref to the
                                                            // delegate. The radio delegate was built with the
                                                            // list size, the table id and the currently selected
                                                            // resource name.
                                                            _jspx_th_webui_simpleColumn_13.setAttribute((String) JspRuntimeUtils.convertType( "", String.class, "attribute")); // take the entire bean
                                                            _jspx_th_webui_simpleColumn_13.setWidth((String) JspRuntimeUtils.convertType( "1%", String.class, "width"));
                                                            _jspx_th_webui_simpleColumn_13.setDelegate(rdoDelegate);
                                                            activeTag = _jspx_th_webui_simpleColumn_13;
                                                            try {
                                                                _jspx_eval_webui_simpleColumn_13 = _jspx_th_webui_simpleColumn_13.doStartTag();
                                                                if (_jspx_th_webui_simpleColumn_13.doEndTag() == Tag.SKIP_PAGE) {
                                                                    activeTag = null;
                                                                    releaseTags(pageContext, _jspx_th_webui_simpleColumn_13);
                                                                    return;
                                                                }
                                                            } finally {
                                                                activeTag = _jspx_th_webui_simpleColumn_13.getParent();
                                                                releaseTagWithInjection(pageContext, _jspx_th_webui_simpleColumn_13);
                                                            }
                                                            jsw.write( block10Bytes, block10);
                                                            SimpleColumnTag _jspx_th_webui_simpleColumn_14 = null;
                                                            int _jspx_eval_webui_simpleColumn_14 = 0;
                                                            if (_jspx_th_webui_simpleColumn_14 == null) {
                                                                _jspx_th_webui_simpleColumn_14 = new SimpleColumnTag();
                                                                DependencyInjectionHelper.inject(pageContext, _jspx_th_webui_simpleColumn_14);
                                                            }
                                                            _jspx_th_webui_simpleColumn_14.setPageContext(pageContext);
                                                            _jspx_th_webui_simpleColumn_14.setParent(_jspx_th_webui_simpleTable_12);
                                                            // The header text comes from the request's locale,
                                                            // and cell values are read through the getLocalName
                                                            // getter, sorted ascending.
                                                            _jspx_th_webui_simpleColumn_14.setAttribute(Constants.TEXT_SUMMARY_NAMES_HEADER.get(request));
                                                            _jspx_th_webui_simpleColumn_14.setWidth((String) JspRuntimeUtils.convertType( "49%", String.class, "width"));
                                                            _jspx_th_webui_simpleColumn_14.setGetter((String) JspRuntimeUtils.convertType( "getLocalName", String.class, "getter"));
                                                            _jspx_th_webui_simpleColumn_14.setSorting((String) JspRuntimeUtils.convertType( "asc", String.class, "sorting"));
                                                            activeTag = _jspx_th_webui_simpleColumn_14;
                                                            try {
                                                                _jspx_eval_webui_simpleColumn_14 = _jspx_th_webui_simpleColumn_14.doStartTag();
                                                                if (_jspx_th_webui_simpleColumn_14.doEndTag() == Tag.SKIP_PAGE) {
                                                                    activeTag = null;
                                                                    releaseTags(pageContext, _jspx_th_webui_simpleColumn_14);
                                                                    return;
                                                                }
                                                            } finally {
                                                                activeTag = _jspx_th_webui_simpleColumn_14.getParent();
                                                                releaseTagWithInjection(pageContext, _jspx_th_webui_simpleColumn_14);
                                                            }
                                                            jsw.write( block10Bytes, block10);
                                                            SimpleColumnTag _jspx_th_webui_simpleColumn_15 = null;
                                                            int _jspx_eval_webui_simpleColumn_15 = 0;
                                                            if (_jspx_th_webui_simpleColumn_15 == null) {
                                                                _jspx_th_webui_simpleColumn_15 = new SimpleColumnTag();
                                                                DependencyInjectionHelper.inject(pageContext, _jspx_th_webui_simpleColumn_15);
                                                            }
                                                            _jspx_th_webui_simpleColumn_15.setPageContext(pageContext);
                                                            _jspx_th_webui_simpleColumn_15.setParent(_jspx_th_webui_simpleTable_12);
                                                            _jspx_th_webui_simpleColumn_15.setAttribute((String) JspRuntimeUtils.convertType( "", String.class, "attribute")); // take the entire bean
                                                            _jspx_th_webui_simpleColumn_15.setWidth((String) JspRuntimeUtils.convertType( "50%", String.class, "width"));
                                                            // The path column also receives the whole Ref and
                                                            // renders it through the path delegate built with
                                                            // the list size.
                                                            _jspx_th_webui_simpleColumn_15.setDelegate(pathDelegate);
                                                            _jspx_th_webui_simpleColumn_15.setSorting((String) JspRuntimeUtils.convertType( "asc", String.class, "sorting"));
                                                            activeTag = _jspx_th_webui_simpleColumn_15;
                                                            try {
                                                                _jspx_eval_webui_simpleColumn_15 = _jspx_th_webui_simpleColumn_15.doStartTag();
                                                                if (_jspx_th_webui_simpleColumn_15.doEndTag() == Tag.SKIP_PAGE) {
                                                                    activeTag = null;
                                                                    releaseTags(pageContext, _jspx_th_webui_simpleColumn_15);
                                                                    return;
                                                                }
                                                            } finally {
                                                                activeTag = _jspx_th_webui_simpleColumn_15.getParent();
                                                                releaseTagWithInjection(pageContext, _jspx_th_webui_simpleColumn_15);
                                                            }
                                                            jsw.write( block11Bytes, block11);
                                                        } while (_jspx_th_webui_simpleTable_12.doAfterBody() == 2);
                                                    } finally {
                                                        // Pops only when this tag pushed a buffer, restoring
                                                        // out and jsw to the enclosing writer before the end
                                                        // tag runs.
                                                        if (_jspx_eval_webui_simpleTable_12 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                                            out = pageContext.popBody();
                                                            jsw = (ByteWriter)out;
                                                        }
                                                    }
                                                }
                                                // doEndTag runs after the body buffer has been
                                                // popped, so the tag can emit its buffered content
                                                // to the enclosing writer.
                                                if (_jspx_th_webui_simpleTable_12.doEndTag() == Tag.SKIP_PAGE) {
                                                    activeTag = null;
                                                    releaseTags(pageContext, _jspx_th_webui_simpleTable_12);
                                                    return;
                                                }
                                            } finally {
                                                activeTag = _jspx_th_webui_simpleTable_12.getParent();
                                                releaseTagWithInjection(pageContext, _jspx_th_webui_simpleTable_12);
                                            }
                                            // Execution reaches here only if no SKIP_PAGE
                                            // occurred; the element's body pass continues with
                                            // trailing whitespace.
                                            jsw.write( block8Bytes, block8);
                                        } while (_jspx_th_webui_element_11.doAfterBody() == 2);
                                    } finally {
                                        if (_jspx_eval_webui_element_11 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                            out = pageContext.popBody();
                                            jsw = (ByteWriter)out;
                                        }
                                    }
                                }
                                if (_jspx_th_webui_element_11.doEndTag() == Tag.SKIP_PAGE) {
                                    activeTag = null;
                                    releaseTags(pageContext, _jspx_th_webui_element_11);
                                    return;
                                }
                            } finally {
                                activeTag = _jspx_th_webui_element_11.getParent();
                                releaseTagWithInjection(pageContext, _jspx_th_webui_element_11);
                            }
                            jsw.write( block12Bytes, block12);
                            // Runs in a separate method with the summary form as parent; a true
                            // result means SKIP_PAGE and ends the page. The buttons start
                            // disabled, and the script written next enables them once a radio is
                            // checked.
                            if (writeBrowserActionButtons(request, response, pageContext, activeTag, _jspx_th_webui_summaryTableForm_8)) return;
                            jsw.write( block13Bytes, block13);
                            // The script looks the radio group up by form name and rewritten radio
                            // name, so these values must match what the table rendered.
                            out.print(expressionInterceptor.intercept(String.valueOf(formName), pageContext, ExpressionInterceptor.Type.Scripting));
                            jsw.write( block3Bytes, block3);
                            out.print(expressionInterceptor.intercept(String.valueOf(radioSelectionName), pageContext, ExpressionInterceptor.Type.Scripting));
                            jsw.write( block14Bytes, block14);
                            out.print(expressionInterceptor.intercept(String.valueOf(formName), pageContext, ExpressionInterceptor.Type.Scripting));
                            jsw.write( block3Bytes, block3);
                            // The rewritten "select" name addresses the select control inside the
                            // form, while block15 separately finds it by element id.
                            out.print(expressionInterceptor.intercept(String.valueOf(Utils.rewriteName(pageContext, "select")), pageContext, ExpressionInterceptor.Type.Scripting));
                            jsw.write( block15Bytes, block15);
                            // Localised title given to the select button when it is enabled.
                            out.print(expressionInterceptor.intercept(String.valueOf(Text.BROWSER_SELECT.get(request)), pageContext, ExpressionInterceptor.Type.Scripting));
                            jsw.write( block16Bytes, block16);
                            out.print(expressionInterceptor.intercept(String.valueOf(formName), pageContext, ExpressionInterceptor.Type.Scripting));
                            jsw.write( block3Bytes, block3);
                            out.print(expressionInterceptor.intercept(String.valueOf(Utils.rewriteName(pageContext, "select")), pageContext, ExpressionInterceptor.Type.Scripting));
                            jsw.write( block17Bytes, block17);
                            out.print(expressionInterceptor.intercept(String.valueOf(formName), pageContext, ExpressionInterceptor.Type.Scripting));
                            jsw.write( block18Bytes, block18);
                            out.print(expressionInterceptor.intercept(String.valueOf(radioSelectionName), pageContext, ExpressionInterceptor.Type.Scripting));
                            jsw.write( block18Bytes, block18);
                            // Row id format for table "browse_mfls", used by
                            // hiliteSelectedTableRow to locate the row of the checked radio.
                            out.print(expressionInterceptor.intercept(String.valueOf(Table.getTableRowIdFormat(id_mfl_browse_table)), pageContext, ExpressionInterceptor.Type.Scripting));
                            jsw.write( block19Bytes, block19);
                        } while (_jspx_th_webui_summaryTableForm_8.doAfterBody() == 2);
                    } finally {
                        // Pops the summary form's buffer, if it pushed one, before its end tag.
                        if (_jspx_eval_webui_summaryTableForm_8 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                            out = pageContext.popBody();
                            jsw = (ByteWriter)out;
                        }
                    }
                }
                // Same SKIP_PAGE handling as the other tags: release the chain upward and stop
                // writing.
                if (_jspx_th_webui_summaryTableForm_8.doEndTag() == Tag.SKIP_PAGE) {
                    activeTag = null;
                    releaseTags(pageContext, _jspx_th_webui_summaryTableForm_8);
                    return;
                }
            } finally {
                // With the form closed, activeTag returns to null, its parent, so the page end has
                // no open ancestor.
                activeTag = _jspx_th_webui_summaryTableForm_8.getParent();
                releaseTagWithInjection(pageContext, _jspx_th_webui_summaryTableForm_8);
            }
            jsw.write( block0Bytes, block0);
            // Page end is written by a helper with no parent; true means SKIP_PAGE and ends the
            // request early.
            if (writePageEnd(request, response, pageContext, activeTag, null)) return;
        } catch( Throwable localThrowable ) {
            // Rewrites the stack frames through the class's source map (JSR-45 SMAP), so frames
            // point into the page source rather than this class.
            localThrowable.setStackTrace( SMAPUtils.loadSMAP(getClass()).processStackTrace( localThrowable.getStackTrace()));
            // SkipPageException means a tag asked to stop the page: it returns quietly, with no
            // error handling and no tag release here.
            if (localThrowable instanceof SkipPageException) return ;
            // Unwinds any body buffers left pushed by the failure, so the error output goes to the
            // original response writer.
            while (out != null && out != _jspxFactory_initialOut) {
                out = pageContext.popBody();
            }
            // Releases from the innermost tag open at the time of the failure up through all of
            // its ancestors.
            releaseTags(pageContext, activeTag);
            pageContext.handlePageException( localThrowable);
        } finally {
            // Runs on every exit, including early SKIP_PAGE returns, so the page context is always
            // given back to the factory.
            JspFactory.getDefaultFactory().releasePageContext(pageContext);
        }
    }

    /**
     * Renders the browser action buttons under the given parent. It returns true only when the
     * tag's doEndTag asks to skip the rest of the page. It writes to pageContext.getOut(), which
     * is whatever body buffer is current at the call.
     */
    private boolean writeBrowserActionButtons(ServletRequest request, ServletResponse response,
        PageContext pageContext, JspTag currentTag , JspTag parent)
        throws Throwable {
        JspTag activeTag = currentTag;
        JspWriter out = pageContext.getOut();
        ByteWriter jsw = (ByteWriter)out;

        BrowserActionButtons _jspx_th_webui_browserActionButtons_16 = null;
        int _jspx_eval_webui_browserActionButtons_16 = 0;
        if (_jspx_th_webui_browserActionButtons_16 == null) {
            _jspx_th_webui_browserActionButtons_16 = new BrowserActionButtons();
            DependencyInjectionHelper.inject(pageContext, _jspx_th_webui_browserActionButtons_16);
        }
        _jspx_th_webui_browserActionButtons_16.setPageContext(pageContext);
        // The parent is set through the runtime helper instead of setParent, since it arrives
        // typed as a general JspTag.
        JspRuntimeUtils.setParentForClassicTag(_jspx_th_webui_browserActionButtons_16, parent);
        // The buttons are rendered disabled. Only the enable/disable script written afterwards
        // turns the select button on, once a radio is checked.
        _jspx_th_webui_browserActionButtons_16.setDisabled((String) JspRuntimeUtils.convertType( "true", String.class, "disabled"));
        activeTag = _jspx_th_webui_browserActionButtons_16;
        try {
            _jspx_eval_webui_browserActionButtons_16 = _jspx_th_webui_browserActionButtons_16.doStartTag();
            // On SKIP_PAGE the tag chain is released here and true tells the caller to return
            // without writing anything more.
            if (_jspx_th_webui_browserActionButtons_16.doEndTag() == Tag.SKIP_PAGE) {
                activeTag = null;
                releaseTags(pageContext, _jspx_th_webui_browserActionButtons_16);
                return true;
            }
        } finally {
            activeTag = _jspx_th_webui_browserActionButtons_16.getParent();
            releaseTagWithInjection(pageContext, _jspx_th_webui_browserActionButtons_16);
        }
        // false means the page continues normally.
        return false;
    }

    /**
     * Closes the page opened by PageStart. It follows the same tag lifecycle and the same
     * true-means-SKIP_PAGE contract as writeBrowserActionButtons.
     */
    private boolean writePageEnd(ServletRequest request, ServletResponse response,
        PageContext pageContext, JspTag currentTag , JspTag parent)
        throws Throwable {
        JspTag activeTag = currentTag;
        JspWriter out = pageContext.getOut();
        ByteWriter jsw = (ByteWriter)out;

        PageEnd _jspx_th_sce_pageEnd_17 = null;
        int _jspx_eval_sce_pageEnd_17 = 0;
        if (_jspx_th_sce_pageEnd_17 == null) {
            _jspx_th_sce_pageEnd_17 = new PageEnd();
            DependencyInjectionHelper.inject(pageContext, _jspx_th_sce_pageEnd_17);
        }
        _jspx_th_sce_pageEnd_17.setPageContext(pageContext);
        // The caller passes a null parent, so the page end sits at the top level like PageStart.
        JspRuntimeUtils.setParentForClassicTag(_jspx_th_sce_pageEnd_17, parent);
        activeTag = _jspx_th_sce_pageEnd_17;
        try {
            _jspx_eval_sce_pageEnd_17 = _jspx_th_sce_pageEnd_17.doStartTag();
            if (_jspx_th_sce_pageEnd_17.doEndTag() == Tag.SKIP_PAGE) {
                activeTag = null;
                releaseTags(pageContext, _jspx_th_sce_pageEnd_17);
                return true;
            }
        } finally {
            activeTag = _jspx_th_sce_pageEnd_17.getParent();
            releaseTagWithInjection(pageContext, _jspx_th_sce_pageEnd_17);
        }
        // Normal completion: the service method then finishes and releases the page context.
        return false;
    }
}
