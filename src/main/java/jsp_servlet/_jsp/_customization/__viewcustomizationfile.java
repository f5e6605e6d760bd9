/*
 * Renders the console page that lists the customizations of the previously selected customization
 * file and offers Execute and Cancel buttons. _jspService reads the customization list and the
 * SelectCustomizationFileForm from the session. It then drives a fixed nesting of console tags
 * through the classic tag lifecycle, interleaving pre-encoded static HTML blocks: page start, a
 * script, a task layout holding a form with a checkbox row, a three-column table, a button row,
 * and finally the page end. activeTag tracks the innermost open tag, so that an early SKIP_PAGE
 * return or a thrown error can release the open chain through releaseTags. The two render helpers
 * emit the new-row element and the page end, and return true when the page must stop; _isStale
 * lets the container ask whether the page's source resource has changed.
 */
package jsp_servlet._jsp._customization;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskLayout;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.SimpleFormTag;
import com.bea.alsb.console.common.taglibs.form.SubmitButton;
import com.bea.alsb.console.common.taglibs.table.SimpleColumnTag;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.alsb.console.common.taglibs.table.SimpleTableTag;
import com.bea.alsb.console.customization.Actions;
import com.bea.alsb.console.customization.CustomizationText;
import com.bea.alsb.console.customization.CustomizationUIHelper;
import com.bea.alsb.console.customization.forms.SelectCustomizationFileForm;
import com.bea.wli.config.customization.Customization;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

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
 * Customization console page that lists the customizations of the selected
 * customization file and lets the user execute it.
 */
public final class __viewcustomizationfile extends JspBase implements StaleIndicator {

    /**
     * Walks from t up its parent chain so a page abandoned midway still frees each open ancestor.
     * For every tag it calls the injection helper's preDestroy, and for classic Tag instances also
     * release(). Exceptions from release() are swallowed so one failing tag does not stop the
     * walk. Any JspTag that is not a Tag is treated as a SimpleTag and only stepped past, since
     * SimpleTag has no release(). A null t does nothing.
     */
    private static void releaseTags(PageContext pageContext, JspTag t) {
        while(t != null) {
            DependencyInjectionHelper.preDestroy(pageContext, t);     
            if (t instanceof Tag) {
                Tag t1 = (Tag)t;
                // The parent is read before release(), because release() may reset the tag's
                // state, including its parent link, and the walk would then lose its next step.
                t=((Tag)t).getParent();
                try {
                    t1.release();
                }
                catch(Exception e) {}
            } else {
                t = ((SimpleTag)t).getParent();
            }
        }
    }
    /**
     * Asks the container whether this page is out of date. The servlet context must implement
     * StaleChecker, or the cast throws ClassCastException before any check runs.
     */
    public boolean _isStale() {
        boolean stale = _staticIsStale((StaleChecker)getServletConfig().getServletContext());
        return stale;
    }
    public static boolean _staticIsStale(StaleChecker checker) {
         // True when the checker reports the page's source resource stale against the recorded
         // arguments; the values are passed through exactly as given and not interpreted here.
         if(checker.isResourceStale("/jsp/customization/ViewCustomizationFile.jsp", 1354205243000l, "10.3.6.0", "PST8PDT")) return true;
         return false;
    }
    
    // Static Block0
    private static boolean encodedBytesOk = true;
    /**
     * Charset used both to pre-encode every static block and, together with encodedBytesOk, to
     * initialise the page writer; it matches the UTF-8 charset that _jspService puts in the
     * Content-Type header.
     */
    private static final String originalEncoding = "UTF-8".intern();

    /**
     * Pre-encodes one static block once, at class load. Every Java platform must support UTF-8, so
     * the catch branch is not expected to run. If it did, encodedBytesOk turns false and that
     * block's bytes are null, and the flag is handed to setInitCharacterEncoding along with the
     * charset.
     */
    private static byte[] getBytes(String str) {
        try {
            return str.getBytes(originalEncoding);
        } catch (UnsupportedEncodingException use) {
            encodedBytesOk = false;
            return null;
        }
    }
    /**
     * Each blockN string holds literal page text and blockNBytes its pre-encoded form. _buf.write
     * receives both, so the writer has the bytes and the text for the same block. The blocks are
     * shared by every request and never change after class load.
     */
    private static final String block0 = "\n\n";
    private static final byte[] block0Bytes = getBytes(block0);
    // Static Block1
    private static final String block1 = "\n";
    private static final byte[] block1Bytes = getBytes(block1);
    // Static Block2
    private static final String block2 = "\n\n\n";
    private static final byte[] block2Bytes = getBytes(block2);
    // Static Block3
    private static final String block3 = "\n\n<script language=\"javascript\" type=\"text/javascript\">\n\n    function submitCustomizationForm(formname)\n    {\n        var formObj = document.forms[formname];\n        formObj.action='";
    /**
     * Block3 and block4 wrap the refresh URL that is printed between them. The emitted
     * submitCustomizationForm(formname) sets the named form's action to that URL and submits it,
     * so a submit made through this function goes to the view action instead of the form's own
     * execute action.
     */
    private static final byte[] block3Bytes = getBytes(block3);
    // Static Block4
    private static final String block4 = "';\n        formObj.submit();\n    }\n</script>\n\n";
    private static final byte[] block4Bytes = getBytes(block4);
    // Static Block5
    private static final String block5 = "\n    ";
    private static final byte[] block5Bytes = getBytes(block5);
    // Static Block6
    private static final String block6 = "\n        <tr>\n            <td class=\"table_cell_data_no_bg_no_bottom\" valign=\"middle\">\n                <table  border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n                    <tr><td valign=\"middle\">\n                        <input type=\"checkbox\" style=\"vertical-align:middle;\"\n                               onclick=\"javascript:submitCustomizationForm('";
    /**
     * Blocks 6 to 11 build the checkbox row. The values printed between them fill, in order: the
     * form name passed to submitCustomizationForm, the optional CHECKED attribute, the checkbox
     * name, the tooltip title and the visible label.
     */
    private static final byte[] block6Bytes = getBytes(block6);
    // Static Block7
    private static final String block7 = "')\" ";
    /**
     * Block7 closes the onclick attribute and ends with a space, so the printed boxChecked value
     * stands as its own attribute. For example, "CHECKED" yields
     * onclick="javascript:submitCustomizationForm('theform')" CHECKED, while an empty string
     * leaves only the trailing space.
     */
    private static final byte[] block7Bytes = getBytes(block7);
    // Static Block8
    private static final String block8 = "\n                               name=\"";
    private static final byte[] block8Bytes = getBytes(block8);
    // Static Block9
    private static final String block9 = "\">\n                        <b><span class=\"help\" title=\"";
    private static final byte[] block9Bytes = getBytes(block9);
    // Static Block10
    private static final String block10 = "\">";
    private static final byte[] block10Bytes = getBytes(block10);
    // Static Block11
    private static final String block11 = "</span></b>\n                    </td></tr>\n                </table>\n            </td>\n        </tr>\n";
    private static final byte[] block11Bytes = getBytes(block11);
    // Static Block12
    private static final String block12 = "\n\n        ";
    /**
     * Blocks 12 to 18 are newlines and indentation placed between tags; block13 also carries an
     * HTML comment ahead of the table.
     */
    private static final byte[] block12Bytes = getBytes(block12);
    // Static Block13
    private static final String block13 = "\n                <!--  table of service accounts  -->\n                ";
    private static final byte[] block13Bytes = getBytes(block13);
    // Static Block14
    private static final String block14 = "\n\n                    ";
    private static final byte[] block14Bytes = getBytes(block14);
    // Static Block15
    private static final String block15 = "\n\n                ";
    private static final byte[] block15Bytes = getBytes(block15);
    // Static Block16
    private static final String block16 = "\n        ";
    private static final byte[] block16Bytes = getBytes(block16);
    // Static Block17
    private static final String block17 = "\n            ";
    private static final byte[] block17Bytes = getBytes(block17);
    // Static Block18
    private static final String block18 = "\n\n            ";
    private static final byte[] block18Bytes = getBytes(block18);
    // Function mapper for the page's EL functions.
    private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();
    
    /**
     * Serves one request and writes the whole page through out and _buf. The two are swapped
     * together whenever a tag asks for a buffered body and restored in the matching finally block.
     * Any Throwable other than SkipPageException ends up in handlePageException.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        ServletConfig config = getServletConfig();
        config.getServletContext();
        JspTag activeTag = null;
        Object page = this;
        // The page context is opened with the console error page, session participation on, an
        // 8192-byte buffer and auto-flush, so handlePageException forwards uncaught errors to that
        // error page.
        PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(
            this, request, response, "/jsp/main/ErrorPage.jsp", true, 8192, true );
        String contentType = "text/html; charset=UTF-8";

        // Sets the header directly with the same UTF-8 charset the static blocks were encoded in,
        // so the bytes written match the charset the browser is told.
        response.setHeader("Content-Type", contentType);

        Object out = pageContext.getOut();
        // The page writer must be a ByteWriter, because the pre-encoded block writes need its
        // write(byte[], String) method. _buf is reassigned in step with out on every push and pop.
        ByteWriter _buf = (ByteWriter)out;
        _buf.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
        // Kept so the catch block can tell which body writers are still pushed and pop them back
        // to the writer the page started with.
        Object _originalOut = out;
        // Creates a session when none exists; everything the page shows comes from attributes that
        // earlier console actions stored there.
        HttpSession session = request.getSession(true);

        try {
            // Writing the leading static blocks
            _buf.write(block0Bytes, block0);
            _buf.write(block0Bytes, block0);
            _buf.write(block1Bytes, block1);
            _buf.write(block1Bytes, block1);
            _buf.write(block1Bytes, block1);
            _buf.write(block1Bytes, block1);
            _buf.write(block1Bytes, block1);
            _buf.write(block1Bytes, block1);
            _buf.write(block0Bytes, block0);
            _buf.write(block1Bytes, block1);
            _buf.write(block1Bytes, block1);
            _buf.write(block1Bytes, block1);
            _buf.write(block0Bytes, block0);

            //
            // Page body begins here
            //
            CustomizationText backToolTip = CustomizationText.TEXT_BACK_TO_CUSTOMIZATIONS_PAGE;
            // Stores the back-link tooltip in the session through ReturnLocation on every request,
            // before any tag renders.
            ReturnLocation.setBackToolTip(session, backToolTip);
            // The list is cast unchecked from the session attribute. A missing attribute yields an
            // empty list, which the table later renders with its no-data text instead of rows.
            ArrayList<Customization> customizations = (ArrayList<Customization>) session.getAttribute("customization_list");
            if (customizations == null) {
                customizations = new ArrayList<>();
            }
            // Both column delegates receive the row count up front; for a missing or empty list
            // they are built with 0.
            SimpleTableColumn.Delegate operationDlg = new CustomizationUIHelper.OperationDelegate(customizations.size());
            SimpleTableColumn.Delegate applyToDlg = new CustomizationUIHelper.ApplyToDelegate(customizations.size());
            // The selected-file form must already be in the session. getFile() is called on it
            // directly, so a missing form or file throws, and the catch block hands the exception
            // to the error page. Only the file name is kept, for the task title.
            SelectCustomizationFileForm selectFileForm = (SelectCustomizationFileForm) session.getAttribute("SelectCustomizationFileForm");
            String fileToExecute = selectFileForm.getFile().getFileName();
            // URL of the view action, printed into the script, so that clicking the checkbox
            // reloads this page instead of executing the file.
            String refreshUrl = ActionUrl.getURL(pageContext, Actions.VIEW_CUSTOMIZATION_FILE);
            // the checkbox is pre-checked when only items changed in the current session are shown
            boolean modifiedInSession = selectFileForm.getSessionSpecific();
            // Becomes a bare HTML attribute on the checkbox input: "CHECKED" when
            // getSessionSpecific() is true, otherwise an empty string that adds nothing.
            String boxChecked = modifiedInSession ? "CHECKED" : "";
            // The same id goes to the table tag and to the rows-per-page lookup, so the page size
            // stored for this table is the one applied to it.
            String tableId = "customizations";
            int maxrows = Utils.getRowsPerPageForTable(request, tableId);
            // The form name is shared by the form tag, the table tag and the checkbox's onclick
            // call. The two submit buttons use the literal "theform" instead, so every one of
            // these must change together.
            String formName = "theform";

            _buf.write(block2Bytes, block2);

            // start <PageStart>
            PageStart pageStartTag = null;
            int _result_1 = Tag.SKIP_BODY;
            if (pageStartTag == null) {
                // Each tag in the page follows one lifecycle: create, inject, set page context and
                // parent, set attributes, doStartTag, an optional body loop, doEndTag, then
                // preDestroy and release. Every request builds fresh tag instances.
                pageStartTag = new PageStart();
                DependencyInjectionHelper.inject(pageContext, pageStartTag);
            }
            // set tag's attributes, and take care of bodies and nesting 
            pageStartTag.setPageContext( pageContext );
            // A null parent marks PageStart as a top-level tag, with no enclosing tag to find.
            pageStartTag.setParent( null );
            {
                pageStartTag.setBrowserTitle(CustomizationText.EXECUTE_SELECTED_CUSTOMIZATION_FILE_TITLE1);
            }
            pageStartTag.setJspId("SysAdmin_View_Customization_File");
            activeTag = pageStartTag;
            // activeTag is set just before doStartTag, so a failure inside the tag releases it.
            // PageStart has no body loop here, and its start result does not change what follows.
            _result_1 = pageStartTag.doStartTag();

            // end of tag
            if ( pageStartTag.doEndTag() == Tag.SKIP_PAGE ) 
            { activeTag = null;
                // SKIP_PAGE from doEndTag ends the request at once. activeTag is cleared so the
                // catch block releases nothing twice, the chain from this tag upward is released,
                // and no further output is written.
                releaseTags(pageContext, pageStartTag); return; }

            // On a normal end the innermost open tag becomes this tag's parent (null here), so the
            // catch block never reaches a tag that has already been released.
            activeTag = pageStartTag.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, pageStartTag);
            // preDestroy comes before release(), the same order releaseTags uses.
            pageStartTag.release();

            // Writing Static Block3
            _buf.write(block3Bytes, block3);

            ((JspWriter) out).print(String.valueOf(refreshUrl));

            // Writing Static Block4
            _buf.write(block4Bytes, block4);

            // start <TaskLayout>
            TaskLayout taskLayoutTag = null;
            int _result_2 = Tag.SKIP_BODY;
            if (taskLayoutTag == null) {
                taskLayoutTag = new TaskLayout();
                DependencyInjectionHelper.inject(pageContext, taskLayoutTag);
            }
            // set tag's attributes, and take care of bodies and nesting 
            taskLayoutTag.setPageContext( pageContext );
            taskLayoutTag.setParent( null );
            {
                taskLayoutTag.setIcon(Icon.ICON_EXPORT);
            }
            // The title is localized for the request with the selected file name filled in.
            taskLayoutTag.setTitle(CustomizationText.EXECUTE_SELECTED_CUSTOMIZATION_FILE_TITLE.get(request, fileToExecute));
            taskLayoutTag.setDescription(CustomizationText.EXECUTE_SELECTED_CUSTOMIZATION_FILE_DESC);
            activeTag = taskLayoutTag;
            // TaskLayout's body holds the whole form, so everything up to its doAfterBody loop
            // renders inside it.
            _result_2 = taskLayoutTag.doStartTag();

            // Body handling that every container tag repeats. SKIP_BODY bypasses the block.
            // EVAL_BODY_BUFFERED pushes a BodyContent, points out and _buf at it, then calls
            // setBodyContent and doInitBody. Any other non-skip result writes the body straight to
            // the current writer.
            if (_result_2 != Tag.SKIP_BODY) {
                try {
                    if (_result_2 == BodyTag.EVAL_BODY_BUFFERED) {
                        // From here until the matching popBody, output goes into the tag's buffer
                        // rather than the enclosing writer; the tag receives it through
                        // setBodyContent.
                        out = pageContext.pushBody();
                        _buf = (ByteWriter)out;
                        taskLayoutTag.setBodyContent((BodyContent) out);
                        taskLayoutTag.doInitBody();
                    }
                    // The do-while runs the body at least once, then repeats it while doAfterBody
                    // returns EVAL_BODY_AGAIN.
                    do {
                        // start writing JSPBodyContent
                        _buf.write(block5Bytes, block5);

                        // start <SimpleFormTag>
                        SimpleFormTag formTag = null;
                        int _result_3 = Tag.SKIP_BODY;
                        if (formTag == null) {
                            formTag = new SimpleFormTag();
                            DependencyInjectionHelper.inject(pageContext, formTag);
                        }
                        // set tag's attributes, and take care of bodies and nesting 
                        formTag.setPageContext( pageContext );
                        // Parent links mirror the markup nesting: the form sits under the task
                        // layout, elements under the form, the table under the row cell, columns
                        // under the table, and buttons under the include element.
                        formTag.setParent( taskLayoutTag );
                        // The form posts to the execute action by default; only the checkbox
                        // script points it at the view action.
                        formTag.setAction(Actions.EXECUTE_CUSTOMIZATION_FILE);
                        formTag.setName(formName);
                        formTag.setWidth((String) JspRuntimeUtils.convertType("100%", String.class, "width"));
                        activeTag = formTag;
                        _result_3 = formTag.doStartTag();

                        if (_result_3 != Tag.SKIP_BODY) {
                            try {
                                if (_result_3 == BodyTag.EVAL_BODY_BUFFERED) {
                                    out = pageContext.pushBody();
                                    _buf = (ByteWriter)out;
                                    formTag.setBodyContent((BodyContent) out);
                                    formTag.doInitBody();
                                }
                                do {
                                    // write static JSPBodyContent block
                                    _buf.write(block6Bytes, block6);

                                    ((JspWriter) out).print(String.valueOf(formName));

                                    _buf.write(block7Bytes, block7);

                                    ((JspWriter) out).print(String.valueOf(boxChecked));

                                    // The checkbox name is what Utils.rewriteName returns for
                                    // "sessionSpecific" and the page context, not the literal
                                    // itself.
                                    _buf.write(block8Bytes, block8);

                                    ((JspWriter) out).print(String.valueOf(Utils.rewriteName(pageContext, "sessionSpecific")));

                                    // write static JSPBodyContent block
                                    _buf.write(block9Bytes, block9);

                                    ((JspWriter) out).print(String.valueOf(CustomizationText.ITEMS_CHANGED_IN_CURRENT_SESSION_DESC.get(request)));

                                    // write static JSPBodyContent block
                                    _buf.write(block10Bytes, block10);

                                    ((JspWriter) out).print(String.valueOf(CustomizationText.ITEMS_CHANGED_IN_CURRENT_SESSION.get(request)));

                                    // write static JSPBodyContent block
                                    _buf.write(block11Bytes, block11);

                                    // write static JSPBodyContent block
                                    _buf.write(block12Bytes, block12);

                                    // start <Element>
                                    Element rowCellTag = null;
                                    int _result_4 = Tag.SKIP_BODY;
                                    if (rowCellTag == null) {
                                        rowCellTag = new Element();
                                        DependencyInjectionHelper.inject(pageContext, rowCellTag);
                                    }
                                    // set tag's attributes, and take care of bodies and nesting 
                                    rowCellTag.setPageContext( pageContext );
                                    rowCellTag.setParent( formTag );
                                    // The "newrowcell" element wraps the customization table,
                                    // which is rendered inside its body.
                                    rowCellTag.setType((String) JspRuntimeUtils.convertType("newrowcell", String.class, "type"));
                                    activeTag = rowCellTag;
                                    _result_4 = rowCellTag.doStartTag();

                                    if (_result_4 != Tag.SKIP_BODY) {
                                        try {
                                            if (_result_4 == BodyTag.EVAL_BODY_BUFFERED) {
                                                out = pageContext.pushBody();
                                                _buf = (ByteWriter)out;
                                                rowCellTag.setBodyContent((BodyContent) out);
                                                rowCellTag.doInitBody();
                                            }
                                            do {
                                                // start writing JSPBodyContent
                                                _buf.write(block13Bytes, block13);

                                                // start <SimpleTableTag>
                                                SimpleTableTag tableTag = null;
                                                int _result_5 = Tag.SKIP_BODY;
                                                if (tableTag == null) {
                                                    tableTag = new SimpleTableTag();
                                                    DependencyInjectionHelper.inject(pageContext, tableTag);
                                                }
                                                // set tag's attributes, and take care of bodies and nesting 
                                                tableTag.setPageContext( pageContext );
                                                tableTag.setParent( rowCellTag );
                                                tableTag.setId(tableId);
                                                // The table iterates the session list; when that
                                                // list is empty, including the case of a missing
                                                // attribute, it shows the no-data text set on the
                                                // next line.
                                                tableTag.setCollection(customizations);
                                                tableTag.setNullOrEmptyString(Text.NO_DATA_CUSTOMIZATION.get(request));
                                                {
                                                    // Sort links on the table target the
                                                    // sort-customizations action.
                                                    tableTag.setSortLink(Actions.SORT_CUSTOMIZATIONS);
                                                }
                                                // Table preferences are turned on by parsing the
                                                // literal "true". The columns below each pass either
                                                // the REQUIRED or the SHOW preference value.
                                                tableTag.setPreferences(Boolean.valueOf(StringUtils.valueOf("true")));
                                                tableTag.setFormName(formName);
                                                tableTag.setMaxRows(maxrows);
                                                activeTag = tableTag;
                                                _result_5 = tableTag.doStartTag();

                                                if (_result_5 != Tag.SKIP_BODY) {
                                                    try {
                                                        if (_result_5 == BodyTag.EVAL_BODY_BUFFERED) {
                                                            out = pageContext.pushBody();
                                                            _buf = (ByteWriter)out;
                                                            tableTag.setBodyContent((BodyContent) out);
                                                            tableTag.doInitBody();
                                                        }
                                                        do {
                                                            // write static JSPBodyContent block
                                                            _buf.write(block14Bytes, block14);

                                                            // start <SimpleColumnTag>
                                                            SimpleColumnTag operationColumnTag = null;
                                                            int _result_6 = Tag.SKIP_BODY;
                                                            if (operationColumnTag == null) {
                                                                operationColumnTag = new SimpleColumnTag();
                                                                DependencyInjectionHelper.inject(pageContext, operationColumnTag);
                                                            }
                                                            // set tag's attributes, and take care of bodies and nesting 
                                                            operationColumnTag.setPageContext( pageContext );
                                                            operationColumnTag.setParent( tableTag );
                                                            // The first column names "operation" as its
                                                            // attribute and renders through operationDlg. It is
                                                            // REQUIRED, sorted ascending and 20% wide.
                                                            operationColumnTag.setAttribute((String) JspRuntimeUtils.convertType("operation", String.class, "attribute"));
                                                            operationColumnTag.setHeader(CustomizationText.COL_HEADER_OPERATION);
                                                            operationColumnTag.setDelegate(operationDlg);
                                                            operationColumnTag.setWidth((String) JspRuntimeUtils.convertType("20%", String.class, "width"));
                                                            operationColumnTag.setValign((String) JspRuntimeUtils.convertType("top", String.class, "valign"));
                                                            operationColumnTag.setPreference(Utils.ColumnPreference.REQUIRED.toString());
                                                            operationColumnTag.setSorting((String) JspRuntimeUtils.convertType("asc", String.class, "sorting"));
                                                            activeTag = operationColumnTag;
                                                            _result_6 = operationColumnTag.doStartTag();

                                                            // end of tag
                                                            if ( operationColumnTag.doEndTag() == Tag.SKIP_PAGE ) 
                                                            { activeTag = null;
                                                                releaseTags(pageContext, operationColumnTag); return; }

                                                            activeTag = operationColumnTag.getParent();
                                                            DependencyInjectionHelper.preDestroy(pageContext, operationColumnTag);
                                                            operationColumnTag.release();

                                                            _buf.write(block14Bytes, block14);

                                                            // start <SimpleColumnTag>
                                                            SimpleColumnTag applyToColumnTag = null;
                                                            int _result_7 = Tag.SKIP_BODY;
                                                            if (applyToColumnTag == null) {
                                                                applyToColumnTag = new SimpleColumnTag();
                                                                DependencyInjectionHelper.inject(pageContext, applyToColumnTag);
                                                            }
                                                            // set tag's attributes, and take care of bodies and nesting 
                                                            applyToColumnTag.setPageContext( pageContext );
                                                            applyToColumnTag.setParent( tableTag );
                                                            // The second column names "applyToColumn" and
                                                            // renders through applyToDlg, at 35% width. The
                                                            // three widths add up to 20 + 35 + 45 = 100%.
                                                            applyToColumnTag.setAttribute((String) JspRuntimeUtils.convertType("applyToColumn", String.class, "attribute"));
                                                            applyToColumnTag.setHeader(CustomizationText.COL_HEADER_APPLY_TO);
                                                            applyToColumnTag.setDelegate(applyToDlg);
                                                            applyToColumnTag.setPreference(Utils.ColumnPreference.SHOW.toString());
                                                            applyToColumnTag.setWidth((String) JspRuntimeUtils.convertType("35%", String.class, "width"));
                                                            activeTag = applyToColumnTag;
                                                            _result_7 = applyToColumnTag.doStartTag();

                                                            // end of tag
                                                            if ( applyToColumnTag.doEndTag() == Tag.SKIP_PAGE ) 
                                                            { activeTag = null;
                                                                releaseTags(pageContext, applyToColumnTag); return; }

                                                            activeTag = applyToColumnTag.getParent();
                                                            DependencyInjectionHelper.preDestroy(pageContext, applyToColumnTag);
                                                            applyToColumnTag.release();

                                                            _buf.write(block14Bytes, block14);

                                                            // start <SimpleColumnTag>
                                                            SimpleColumnTag descriptionColumnTag = null;
                                                            int _result_8 = Tag.SKIP_BODY;
                                                            if (descriptionColumnTag == null) {
                                                                descriptionColumnTag = new SimpleColumnTag();
                                                                DependencyInjectionHelper.inject(pageContext, descriptionColumnTag);
                                                            }
                                                            // set tag's attributes, and take care of bodies and nesting 
                                                            descriptionColumnTag.setPageContext( pageContext );
                                                            descriptionColumnTag.setParent( tableTag );
                                                            // The description column has no delegate set; it is
                                                            // top and left aligned and 45% wide.
                                                            descriptionColumnTag.setAttribute((String) JspRuntimeUtils.convertType("description", String.class, "attribute"));
                                                            descriptionColumnTag.setHeader(CustomizationText.COL_HEADER_DESCRIPTION);
                                                            descriptionColumnTag.setWidth((String) JspRuntimeUtils.convertType("45%", String.class, "width"));
                                                            descriptionColumnTag.setValign((String) JspRuntimeUtils.convertType("top", String.class, "valign"));
                                                            descriptionColumnTag.setPreference(Utils.ColumnPreference.SHOW.toString());
                                                            descriptionColumnTag.setAlign((String) JspRuntimeUtils.convertType("left", String.class, "align"));
                                                            activeTag = descriptionColumnTag;
                                                            _result_8 = descriptionColumnTag.doStartTag();

                                                            // end of tag
                                                            if ( descriptionColumnTag.doEndTag() == Tag.SKIP_PAGE ) 
                                                            { activeTag = null;
                                                                releaseTags(pageContext, descriptionColumnTag); return; }

                                                            activeTag = descriptionColumnTag.getParent();
                                                            DependencyInjectionHelper.preDestroy(pageContext, descriptionColumnTag);
                                                            descriptionColumnTag.release();

                                                            // write static JSPBodyContent block
                                                            _buf.write(block15Bytes, block15);

                                                        } while ( tableTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN );
                                                    } finally {
                                                        // Popping only when this tag pushed a body keeps the
                                                        // writer stack balanced, even when the body loop
                                                        // throws. Afterwards out and _buf point at the
                                                        // enclosing writer again.
                                                        if (_result_5 == BodyTag.EVAL_BODY_BUFFERED) {
                                                            out = pageContext.popBody();
                                                            _buf = (ByteWriter)out;
                                                        }
                                                    }
                                                }

                                                // end of tag
                                                if ( tableTag.doEndTag() == Tag.SKIP_PAGE ) 
                                                { activeTag = null;
                                                    releaseTags(pageContext, tableTag); return; }

                                                // Once the table is released, the innermost open tag
                                                // is again the row cell.
                                                activeTag = tableTag.getParent();
                                                DependencyInjectionHelper.preDestroy(pageContext, tableTag);
                                                tableTag.release();

                                                // write static JSPBodyContent block
                                                _buf.write(block16Bytes, block16);

                                            } while ( rowCellTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN );
                                        } finally {
                                            if (_result_4 == BodyTag.EVAL_BODY_BUFFERED) {
                                                out = pageContext.popBody();
                                                _buf = (ByteWriter)out;
                                            }
                                        }
                                    }

                                    // end of tag
                                    if ( rowCellTag.doEndTag() == Tag.SKIP_PAGE ) 
                                    { activeTag = null;
                                        releaseTags(pageContext, rowCellTag); return; }

                                    // After the row cell ends, activeTag is formTag, and that is
                                    // the value renderNewRow receives.
                                    activeTag = rowCellTag.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext, rowCellTag);
                                    rowCellTag.release();

                                    // write static JSPBodyContent block
                                    _buf.write(block12Bytes, block12);

                                    // The new-row element is rendered in a helper. A true result
                                    // means its doEndTag asked to skip the page, and the request
                                    // stops without writing further blocks.
                                    if (renderNewRow(request, response, pageContext, activeTag, formTag)) return;
                                    _buf.write(block16Bytes, block16);

                                    // start <Element>
                                    Element includeTag = null;
                                    int _result_9 = Tag.SKIP_BODY;
                                    if (includeTag == null) {
                                        includeTag = new Element();
                                        DependencyInjectionHelper.inject(pageContext, includeTag);
                                    }
                                    // set tag's attributes, and take care of bodies and nesting 
                                    includeTag.setPageContext( pageContext );
                                    includeTag.setParent( formTag );
                                    // The "include" element holds the button row.
                                    includeTag.setType((String) JspRuntimeUtils.convertType("include", String.class, "type"));
                                    activeTag = includeTag;
                                    _result_9 = includeTag.doStartTag();

                                    if (_result_9 != Tag.SKIP_BODY) {
                                        try {
                                            if (_result_9 == BodyTag.EVAL_BODY_BUFFERED) {
                                                out = pageContext.pushBody();
                                                _buf = (ByteWriter)out;
                                                includeTag.setBodyContent((BodyContent) out);
                                                includeTag.doInitBody();
                                            }
                                            do {
                                                // start writing JSPBodyContent
                                                _buf.write(block17Bytes, block17);

                                                // start <SubmitButton>
                                                SubmitButton executeButtonTag = null;
                                                int _result_10 = Tag.SKIP_BODY;
                                                if (executeButtonTag == null) {
                                                    executeButtonTag = new SubmitButton();
                                                    DependencyInjectionHelper.inject(pageContext, executeButtonTag);
                                                }
                                                // set tag's attributes, and take care of bodies and nesting 
                                                executeButtonTag.setPageContext( pageContext );
                                                executeButtonTag.setParent( includeTag );
                                                // Buttons name the form with the literal "theform",
                                                // which has to stay equal to formName.
                                                executeButtonTag.setForm("theform");
                                                executeButtonTag.setName("execute");
                                                // Execute carries the execute command, while Cancel
                                                // below sets a name and label but no command.
                                                executeButtonTag.setCommand(Actions.EXECUTE_CUSTOMIZATION_FILE);
                                                executeButtonTag.setLabel(CustomizationText.LABEL_EXECUTE);
                                                activeTag = executeButtonTag;
                                                _result_10 = executeButtonTag.doStartTag();

                                                // end of tag
                                                if ( executeButtonTag.doEndTag() == Tag.SKIP_PAGE ) 
                                                { activeTag = null;
                                                    releaseTags(pageContext, executeButtonTag); return; }

                                                activeTag = executeButtonTag.getParent();
                                                DependencyInjectionHelper.preDestroy(pageContext, executeButtonTag);
                                                executeButtonTag.release();

                                                // write static JSPBodyContent block
                                                _buf.write(block18Bytes, block18);

                                                // start <SubmitButton>
                                                SubmitButton cancelButtonTag = null;
                                                int _result_11 = Tag.SKIP_BODY;
                                                if (cancelButtonTag == null) {
                                                    cancelButtonTag = new SubmitButton();
                                                    DependencyInjectionHelper.inject(pageContext, cancelButtonTag);
                                                }
                                                // set tag's attributes, and take care of bodies and nesting 
                                                cancelButtonTag.setPageContext( pageContext );
                                                cancelButtonTag.setParent( includeTag );
                                                cancelButtonTag.setForm("theform");
                                                cancelButtonTag.setName("cancel");
                                                cancelButtonTag.setLabel(Text.CANCEL);
                                                activeTag = cancelButtonTag;
                                                _result_11 = cancelButtonTag.doStartTag();

                                                // end of tag
                                                if ( cancelButtonTag.doEndTag() == Tag.SKIP_PAGE ) 
                                                { activeTag = null;
                                                    releaseTags(pageContext, cancelButtonTag); return; }

                                                activeTag = cancelButtonTag.getParent();
                                                DependencyInjectionHelper.preDestroy(pageContext, cancelButtonTag);
                                                cancelButtonTag.release();

                                                // write static JSPBodyContent block
                                                _buf.write(block16Bytes, block16);

                                            } while ( includeTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN );
                                        } finally {
                                            if (_result_9 == BodyTag.EVAL_BODY_BUFFERED) {
                                                out = pageContext.popBody();
                                                _buf = (ByteWriter)out;
                                            }
                                        }
                                    }

                                    // end of tag
                                    if ( includeTag.doEndTag() == Tag.SKIP_PAGE ) 
                                    { activeTag = null;
                                        releaseTags(pageContext, includeTag); return; }

                                    // With the include element closed, the form is again the
                                    // innermost open tag.
                                    activeTag = includeTag.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext, includeTag);
                                    includeTag.release();

                                    // write static JSPBodyContent block
                                    _buf.write(block5Bytes, block5);

                                } while ( formTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN );
                            } finally {
                                if (_result_3 == BodyTag.EVAL_BODY_BUFFERED) {
                                    out = pageContext.popBody();
                                    _buf = (ByteWriter)out;
                                }
                            }
                        }

                        // end of tag
                        if ( formTag.doEndTag() == Tag.SKIP_PAGE ) 
                        { activeTag = null;
                            releaseTags(pageContext, formTag); return; }

                        activeTag = formTag.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, formTag);
                        formTag.release();

                        // write static JSPBodyContent block
                        _buf.write(block1Bytes, block1);

                    } while ( taskLayoutTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN );
                } finally {
                    if (_result_2 == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.popBody();
                        _buf = (ByteWriter)out;
                    }
                }
            }

            // end of tag
            if ( taskLayoutTag.doEndTag() == Tag.SKIP_PAGE ) 
            { activeTag = null;
                releaseTags(pageContext, taskLayoutTag); return; }

            // After the task layout ends, activeTag is null again, and that value is passed to
            // renderPageEnd below.
            activeTag = taskLayoutTag.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, taskLayoutTag);
            taskLayoutTag.release();

            // write static JSPBodyContent block
            _buf.write(block1Bytes, block1);

            // The page end is rendered last, at the top level. A true result stops the request
            // before the trailing newline is written.
            if (renderPageEnd(request, response, pageContext, activeTag, null)) return;
            _buf.write(block1Bytes, block1);
            //
            // Page body ends here
            //
        } catch (Throwable e) {
            // SkipPageException ends the page silently, as the JSP contract expects. Any other
            // Throwable pops pushed body writers, releases the open tag chain, and only then
            // passes the error on to the page context.
            if (!(e instanceof SkipPageException)){
                // Pops body writers until out is again the writer the page started with, so the
                // error page does not write into a tag's buffer.
                while (out != null && out != _originalOut)
                    out = pageContext.popBody();
                // activeTag is the innermost tag started but not yet released, so releaseTags
                // frees it and its ancestors. Tags that ended normally have already been left
                // behind by the activeTag updates after each doEndTag.
                releaseTags(pageContext, activeTag);
                pageContext.handlePageException(e);
            }
        } 
    }

    //Generated by <Element>
    private boolean renderNewRow(ServletRequest request, ServletResponse response, 
                                 PageContext pageContext, JspTag activeTag, 
                                 SimpleFormTag parent)
            throws Throwable  {
        // Renders the "newrow" element as a child of the given form tag, with no body. currentTag
        // is local only, so the caller's activeTag stays at the form while this helper runs.
        JspTag currentTag = activeTag;

        // pageContext.getOut() returns the writer on top of the body stack, so output lands in the
        // form's buffer whenever the form pushed one.
        JspWriter out = pageContext.getOut();
        ByteWriter _buf = (ByteWriter)out;

        Element newRowTag = null;
        int _result_1 = Tag.SKIP_BODY;
        if (newRowTag == null) {
            newRowTag = new Element();
            DependencyInjectionHelper.inject(pageContext, newRowTag);
        }
        // set tag's attributes, and take care of bodies and nesting 
        newRowTag.setPageContext( pageContext );
        newRowTag.setParent( parent );
        newRowTag.setType((String) JspRuntimeUtils.convertType("newrow", String.class, "type"));
        // Horizontal spacing for the new row, parsed from the literal "20".
        newRowTag.setHspace(Integer.valueOf(StringUtils.valueOf("20")));
        currentTag = newRowTag;
        _result_1 = newRowTag.doStartTag();

        // end of tag
        if ( newRowTag.doEndTag() == Tag.SKIP_PAGE ) 
        { currentTag = null;
            // On SKIP_PAGE the new-row tag and its ancestors up from the form are released, and
            // true tells the caller to return at once.
            releaseTags(pageContext, newRowTag);return true; }

        currentTag = newRowTag.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, newRowTag);
        newRowTag.release();

        // false means the caller keeps rendering the rest of the page.
        return false;
    }

    //Generated by <PageEnd>
    private boolean renderPageEnd(ServletRequest request, ServletResponse response, 
                                 PageContext pageContext, JspTag activeTag, 
                                 JspTag parent)
            throws Throwable  {
        // Renders the PageEnd tag at the top level, with a null parent and no body. It returns
        // true only when its doEndTag asks to skip the page.
        JspTag currentTag = activeTag;

        JspWriter out = pageContext.getOut();
        ByteWriter _buf = (ByteWriter)out;

        PageEnd pageEndTag = null;
        int _result_1 = Tag.SKIP_BODY;
        if (pageEndTag == null) {
            pageEndTag = new PageEnd();
            DependencyInjectionHelper.inject(pageContext, pageEndTag);
        }
        // set tag's attributes, and take care of bodies and nesting 
        pageEndTag.setPageContext( pageContext );
        pageEndTag.setParent( null );
        currentTag = pageEndTag;
        _result_1 = pageEndTag.doStartTag();

        // end of tag
        if ( pageEndTag.doEndTag() == Tag.SKIP_PAGE ) 
        { currentTag = null;
            // PageEnd has no parent, so releaseTags frees just this one tag before true is
            // returned.
            releaseTags(pageContext, pageEndTag);return true; }

        currentTag = pageEndTag.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, pageEndTag);
        pageEndTag.release();

        return false;
    }

}
