/*
 * Renders the ImportServicesSummary.jsp console page, which shows the outcome of a UDDI service
 * import as a sortable table with one button that starts another import. _jspService reads the
 * imported services from the session attribute "createdServices" and builds two action URLs from
 * the current page URL. It then drives nested tag handlers in strict start/body/end order:
 * PageStart, a TaskLayout holding a form, a form table, a simple table with five columns, and a
 * button row. pageEnd closes the page with a PageEnd tag. The local variable t always tracks the
 * innermost open tag so that a failure can release the whole open chain through releaseTags.
 */
package jsp_servlet._jsp._uddi;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.AuthorizationConstants;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskLayout;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.FormTable;
import com.bea.alsb.console.common.taglibs.form.SimpleFormTag;
import com.bea.alsb.console.common.taglibs.table.SimpleColumnTag;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.alsb.console.common.taglibs.table.SimpleTableTag;
import com.bea.alsb.console.uddi.UDDIText;
import com.bea.alsb.console.uddi.UIHelper;
import com.bea.alsb.console.uddi.forms.UDDIBusinessService;
import com.bea.netuix.servlets.controls.portlet.PortletPresentationContext;

import java.io.IOException;
import java.util.Collection;
import java.util.Locale;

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

import weblogic.jsp.internal.jsp.utils.JspRuntimeUtils;
import weblogic.servlet.jsp.DependencyInjectionHelper;

/**
 * Serves a single page; _isStale lets the container ask whether the page source has changed since
 * this class was built.
 */
public final class __importservicessummary extends weblogic.servlet.jsp.JspBase
    implements weblogic.servlet.jsp.StaleIndicator
{
    /**
     * Releases a tag and every ancestor above it, innermost first, by following parent links until
     * a null parent is reached. For each tag it runs the injection helper's preDestroy before
     * release, so injected resources are torn down before the handler is reset.
     */
    private static void releaseTags(PageContext pageContext, JspTag t) {
        while(t != null) {
            DependencyInjectionHelper.preDestroy(pageContext, t);
            // Simple tags have no release method, so only the parent link is followed for them;
            // the cast assumes every non-classic JspTag here is a SimpleTag.
            if (!(t instanceof Tag)) {
                SimpleTag st = (SimpleTag)t;
                t = st.getParent();
            } else {
                Tag tag = (Tag)t;
                t = tag.getParent();
                // Exceptions from release are swallowed so that one failing handler does not stop
                // the rest of the chain from being released.
                try {
                    tag.release();
                } catch(Exception e) {}
            }
        }
    }

    /**
     * Uses the servlet context as the stale checker, so this cast fails if the context does not
     * implement StaleChecker.
     */
    public boolean _isStale() {
        return _staticIsStale((weblogic.servlet.jsp.StaleChecker)
            getServletConfig().getServletContext());
    }

    /**
     * Reports stale only when the checker says the page resource differs from the recorded stamp
     * values; every other case returns false.
     */
    public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker) {
        if (checker.isResourceStale("/jsp/uddi/ImportServicesSummary.jsp", 1354205244000L, "10.3.6.0", "PST8PDT")) return true;
        return false;
    }

    /**
     * Declared before the byte-block fields on purpose: static initializers run in source order,
     * so if this field came later its initializer would reset to true a false that getBytes had
     * already set.
     */
    private static boolean encodedBytesOk = true;
    /**
     * All literal page text is pre-encoded with this charset, and the response header below names
     * the same charset, so the two must stay in step.
     */
    private static final String originalEncoding = "UTF-8".intern();
    private static final String block0 = "\n\n";
    /**
     * Returns null and records the failure in encodedBytesOk when the charset is not supported;
     * the flag is later handed to the writer with the charset name.
     */
    private static byte[] getBytes(String block) {
        try {
            return block.getBytes(originalEncoding);
        } catch (java.io.UnsupportedEncodingException unsupported) {
            encodedBytesOk = false;
            return null;
        }
    }
                /**
                 * Each blockNBytes field holds the pre-encoded form of the whitespace string next
                 * to it, and write calls pass both the bytes and the string.
                 */
                private static final byte[] block0Bytes = getBytes("\n\n");

        private static final String block1 = "\n";
                private static final byte[] block1Bytes = getBytes("\n");

        private static final String block2 = "\n    ";
                private static final byte[] block2Bytes = getBytes("\n    ");

        private static final String block3 = "\n        ";
                private static final byte[] block3Bytes = getBytes("\n        ");

        private static final String block4 = "\n            ";
                private static final byte[] block4Bytes = getBytes("\n            ");

        private static final String block5 = "\n                ";
                private static final byte[] block5Bytes = getBytes("\n                ");

        private static final String block6 = "\n                    ";
                private static final byte[] block6Bytes = getBytes("\n                    ");

        private static final String block7 = "\n\n                    ";
                private static final byte[] block7Bytes = getBytes("\n\n                    ");

        private static final String block8 = "\n\n            ";
                private static final byte[] block8Bytes = getBytes("\n\n            ");

    private static weblogic.jsp.internal.jsp.JspFunctionMapper _functionMapper = weblogic.jsp.internal.jsp.JspFunctionMapper.getInstance();
    


    /**
     * Handles one request. A tag's doStartTag result of 0 (SKIP_BODY) skips its body, 2
     * (EVAL_BODY_BUFFERED) redirects output into a pushed BodyContent, and a doAfterBody result of
     * 2 (EVAL_BODY_AGAIN) repeats the body.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {
        ServletConfig config = getServletConfig();
        config.getServletContext();
        // Holds the innermost tag currently open; it is updated before each doStartTag and reset
        // to the parent after each doEndTag, which keeps the catch block's cleanup accurate.
        JspTag t = null;
        Object page = this;
        // Sets the page's error page, asks for session participation, and uses an 8192-byte buffer
        // with auto-flush on.
        PageContext _bea_wls_internal_pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, "/jsp/main/ErrorPage.jsp", true, 8192, true);

        // Set explicitly so the browser decodes the body as UTF-8, the same charset the literal
        // byte blocks were encoded with.
        response.setHeader("Content-Type","text/html; charset=UTF-8");
        JspWriter out = _bea_wls_internal_pageContext.getOut();
        // The page writer must be a ByteWriter, because literal text is written as pre-encoded
        // bytes rather than characters.
        weblogic.servlet.jsp.ByteWriter printer = (weblogic.servlet.jsp.ByteWriter)out;
        printer.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
        // Kept so the error handler can pop nested body writers until output is back on the
        // original page writer.
        JspWriter _originalOut = out;
        // Passing true creates a session if none exists, so the attribute read below never meets a
        // null session.
        HttpSession session = request.getSession(true);


        try {
            printer.write(block0Bytes, "\n\n");
            printer.write(block0Bytes, "\n\n");
printer.write(block1Bytes, "\n");
printer.write(block1Bytes, "\n");
printer.write(block1Bytes, "\n");
printer.write(block0Bytes, "\n\n");
 
/*
 * Page for displaying the import services summary.
 */

    Locale locale = request.getLocale();
    // Holds the services from the import step; it stays null when the attribute is missing, and
    // the table below receives that null unchanged.
    Collection<UDDIBusinessService> serviceList  = 
        (Collection<UDDIBusinessService>)session.getAttribute("createdServices");
        
    PortletPresentationContext portletPresentationContext = PortletPresentationContext.getPortletPresentationContext(request);
    // Base URL for the action overrides below: the page URL, an ampersand, then the portlet
    // instance label, with the override parameter added straight after the label.
    String mainURL = ActionUrl.createPageURL(request, response) + "&" + portletPresentationContext.getInstanceLabel();
    String getRegistriesForImportURL = mainURL + "_actionOverride=/com/bea/alsb/console/uddi/pageflow/uddiimport/getRegistries_import";
    // Used only by the "import another" button; like the finish command it carries the UDDI import
    // authorization constant.
    final CommandId getRegistriesForImportCommand = new CommandId(getRegistriesForImportURL, null, true, 
                                                                  AuthorizationConstants.UDDI_IMPORT);
    // The finish command is both the form action and the table's sort link, so sorting a column
    // submits to the same action.
    String finishImportServicesURL = mainURL + "_actionOverride=/com/bea/alsb/console/uddi/pageflow/uddiimport/finsihImportServices";
    final CommandId finishImportServicesCommand = new CommandId(finishImportServicesURL, null, true, 
                                                                AuthorizationConstants.UDDI_IMPORT);

    // These column delegates stay null when no service list is present, and the columns then
    // receive null delegates.
    SimpleTableColumn.Delegate statusImageDelegate = null;
    SimpleTableColumn.Delegate diagnosticsMessageDelegate = null;
    SimpleTableColumn.Delegate nameLinkDelegate = null;
    SimpleTableColumn.Delegate serviceTypeDelegate = null;
    // Each delegate is sized from the list, so for three imported services every one is built with
    // 3.
    if (serviceList != null) {
        statusImageDelegate = new UIHelper.DelegateStatusImage(serviceList.size());
        diagnosticsMessageDelegate = new UIHelper.DelegateDiagnosticsMessage(serviceList.size());
        nameLinkDelegate = new UIHelper.ImportServicesDelegateName(serviceList.size());
        serviceTypeDelegate = new UIHelper.ServiceTypeDelegate(serviceList.size());
    }
    
    // Validation results from the request, if any; the form table renders them.
    ValidationResult results = (ValidationResult)request.getAttribute("vrslt"); 
    String formName = "importServicesForm";
    String tableId = "import_services"; 
    // Rows per page are looked up by table id, so the value must agree with the id given to the
    // table tag.
    int maxrows = Utils.getRowsPerPageForTable(request, tableId);
    
printer.write(block0Bytes, "\n\n");

    // The null check just below always passes, since the variable was just set to null, so every
    // request makes and injects a new PageStart handler.
    PageStart t_pagestart_1 = null;
    int __result_0 = 0;
        if (t_pagestart_1 == null) {
            t_pagestart_1 = new PageStart();
            DependencyInjectionHelper.inject(_bea_wls_internal_pageContext, t_pagestart_1);
        }
        t_pagestart_1.setPageContext(_bea_wls_internal_pageContext);
        t_pagestart_1.setParent(null);
        
         t_pagestart_1.setBrowserTitle(UDDIText.UDDI_IMPORT_SERVICE_SUMMARY_TITLE); 
         t_pagestart_1.setJspId("UDDIImport_ImportServicesSummary"); 
    // PageStart has no body here, so only doStartTag and doEndTag run before it is released.
    t = t_pagestart_1;
    __result_0 = t_pagestart_1.doStartTag();
    // If the tag ends the page, it and any ancestors are released and the rest of the page is not
    // rendered.
    if (t_pagestart_1.doEndTag() == Tag.SKIP_PAGE) {
        t = null;
        releaseTags(_bea_wls_internal_pageContext, t_pagestart_1);
        return;
    }
    // PageStart's parent was set to null, so t returns to null, meaning no tag is open.
    t = t_pagestart_1.getParent();
            DependencyInjectionHelper.preDestroy(_bea_wls_internal_pageContext, t_pagestart_1);
        // preDestroy runs before release so injected resources are cleared before the handler is
        // reset.
        t_pagestart_1.release();

printer.write(block0Bytes, "\n\n");

    // The TaskLayout wraps everything up to the PageEnd tag; its body holds the form.
    TaskLayout t_tasklayout_2 = null;
    int __result_1 = 0;
        if (t_tasklayout_2 == null) {
            t_tasklayout_2 = new TaskLayout();
            DependencyInjectionHelper.inject(_bea_wls_internal_pageContext, t_tasklayout_2);
        }
        t_tasklayout_2.setPageContext(_bea_wls_internal_pageContext);
        t_tasklayout_2.setParent(null);
        
        t_tasklayout_2.setIcon(Icon.ICON_UDDI_16);
         t_tasklayout_2.setTitle(UDDIText.UDDI_IMPORT_SERVICE_SUMMARY_TITLE); 
         t_tasklayout_2.setDescription(UDDIText.UDDI_IMPORT_TITLE_HELP); 
    t = t_tasklayout_2;
    __result_1 = t_tasklayout_2.doStartTag();
    // A result of 0 skips the whole body, form and table included, and goes straight to doEndTag.
    if (__result_1 != 0) {
        try {
            // For a buffered body the output writer is swapped for a pushed BodyContent, and both
            // out and printer must be reassigned, or later writes would bypass the tag's buffer.
            if (__result_1 == 2) {
                out = _bea_wls_internal_pageContext.pushBody();
                printer = (weblogic.servlet.jsp.ByteWriter) out;
                t_tasklayout_2.setBodyContent((BodyContent) out);
                t_tasklayout_2.doInitBody();
            }
            // The body is written at least once and repeated while doAfterBody returns 2.
            do {
printer.write(block2Bytes, "\n    ");

    SimpleFormTag t_form_3 = null;
    int __result_2 = 0;
        if (t_form_3 == null) {
            t_form_3 = new SimpleFormTag();
            DependencyInjectionHelper.inject(_bea_wls_internal_pageContext, t_form_3);
        }
        t_form_3.setPageContext(_bea_wls_internal_pageContext);
        // Parent links mirror the nesting, which is what lets releaseTags walk from any inner tag
        // back to the top-level one.
        t_form_3.setParent(t_tasklayout_2);
        
         // Submitting the form goes to the finish-import action.
         t_form_3.setAction(finishImportServicesCommand); 
         t_form_3.setName(formName); 
        
        t_form_3.setWidth((String) JspRuntimeUtils.convertType("100%", java.lang.String.class, "width"));
    t = t_form_3;
    __result_2 = t_form_3.doStartTag();
    if (__result_2 != 0) {
        try {
            if (__result_2 == 2) {
                out = _bea_wls_internal_pageContext.pushBody();
                printer = (weblogic.servlet.jsp.ByteWriter) out;
                t_form_3.setBodyContent((BodyContent) out);
                t_form_3.doInitBody();
            }
            do {
printer.write(block3Bytes, "\n        ");

    FormTable t_table_3 = null;
    int __result_3 = 0;
        if (t_table_3 == null) {
            t_table_3 = new FormTable();
            DependencyInjectionHelper.inject(_bea_wls_internal_pageContext, t_table_3);
        }
        t_table_3.setPageContext(_bea_wls_internal_pageContext);
        t_table_3.setParent(t_form_3);
        
         // The validation result may be null when the request carries none.
         t_table_3.setValidator(results); 
        
        t_table_3.setStyle((String) JspRuntimeUtils.convertType("dummy-class", java.lang.String.class, "style"));
    t = t_table_3;
    __result_3 = t_table_3.doStartTag();
    if (__result_3 != 0) {
        try {
            if (__result_3 == 2) {
                out = _bea_wls_internal_pageContext.pushBody();
                printer = (weblogic.servlet.jsp.ByteWriter) out;
                t_table_3.setBodyContent((BodyContent) out);
                t_table_3.doInitBody();
            }
            do {
printer.write(block4Bytes, "\n            ");

    Element t_elem_4 = null;
    int __result_4 = 0;
        if (t_elem_4 == null) {
            t_elem_4 = new Element();
            DependencyInjectionHelper.inject(_bea_wls_internal_pageContext, t_elem_4);
        }
        t_elem_4.setPageContext(_bea_wls_internal_pageContext);
        t_elem_4.setParent(t_table_3);
        
        // First row of the form table: one cell holding the results table.
        t_elem_4.setType((String) JspRuntimeUtils.convertType("newrowcell", java.lang.String.class, "type"));
    t = t_elem_4;
    __result_4 = t_elem_4.doStartTag();
    if (__result_4 != 0) {
        try {
            if (__result_4 == 2) {
                out = _bea_wls_internal_pageContext.pushBody();
                printer = (weblogic.servlet.jsp.ByteWriter) out;
                t_elem_4.setBodyContent((BodyContent) out);
                t_elem_4.doInitBody();
            }
            do {
printer.write(block5Bytes, "\n                ");

    SimpleTableTag t_simpletable_4 = null;
    int __result_5 = 0;
        if (t_simpletable_4 == null) {
            t_simpletable_4 = new SimpleTableTag();
            DependencyInjectionHelper.inject(_bea_wls_internal_pageContext, t_simpletable_4);
        }
        t_simpletable_4.setPageContext(_bea_wls_internal_pageContext);
        t_simpletable_4.setParent(t_elem_4);
        
         t_simpletable_4.setId(tableId); 
         // The table iterates this collection, which may be null as noted above.
         t_simpletable_4.setCollection(serviceList); 
        
        // Each boolean attribute is passed as a string converted to Boolean, so both settings
        // become true.
        t_simpletable_4.setToSubmitForm(Boolean.valueOf(weblogic.utils.StringUtils.valueOf("true")));
        
        t_simpletable_4.setPreferences(Boolean.valueOf(weblogic.utils.StringUtils.valueOf("true")));
        
        // Caps the visible rows per page at the per-table preference read earlier.
        t_simpletable_4.setMaxRows(maxrows);
        
        // Column sort links use the finish command with this form name, so a sort re-posts the
        // form.
        t_simpletable_4.setSortLink(finishImportServicesCommand);
        
        t_simpletable_4.setFormName(formName);
        
        t_simpletable_4.setWrap((String) JspRuntimeUtils.convertType("force", java.lang.String.class, "wrap"));
    t = t_simpletable_4;
    __result_5 = t_simpletable_4.doStartTag();
    if (__result_5 != 0) {
        try {
            if (__result_5 == 2) {
                out = _bea_wls_internal_pageContext.pushBody();
                printer = (weblogic.servlet.jsp.ByteWriter) out;
                t_simpletable_4.setBodyContent((BodyContent) out);
                t_simpletable_4.doInitBody();
            }
            do {
printer.write(block6Bytes, "\n                    ");

    SimpleColumnTag t_simplecolumn_5 = null;
    int __result_6 = 0;
        if (t_simplecolumn_5 == null) {
            t_simplecolumn_5 = new SimpleColumnTag();
            DependencyInjectionHelper.inject(_bea_wls_internal_pageContext, t_simplecolumn_5);
        }
        t_simplecolumn_5.setPageContext(_bea_wls_internal_pageContext);
        t_simplecolumn_5.setParent(t_simpletable_4);
        
        // First of five columns; the widths 4% + 22% + 22% + 22% + 30% add up to 100% of the
        // table.
        t_simplecolumn_5.setAttribute((String) JspRuntimeUtils.convertType("checkboxColumn", java.lang.String.class, "attribute"));
        
        t_simplecolumn_5.setWidth((String) JspRuntimeUtils.convertType("4%", java.lang.String.class, "width"));
        
        t_simplecolumn_5.setPreference(Utils.ColumnPreference.SHOW_ONLY.toString());
        
        // The status image delegate takes its size from the service list.
        t_simplecolumn_5.setDelegate(statusImageDelegate);
    t = t_simplecolumn_5;
    __result_6 = t_simplecolumn_5.doStartTag();
    if (t_simplecolumn_5.doEndTag() == Tag.SKIP_PAGE) {
        t = null;
        releaseTags(_bea_wls_internal_pageContext, t_simplecolumn_5);
        return;
    }
    t = t_simplecolumn_5.getParent();
            DependencyInjectionHelper.preDestroy(_bea_wls_internal_pageContext, t_simplecolumn_5);
        t_simplecolumn_5.release();

// Each column tag has no body, so start and end are called back to back and the column is released
// before the next one is built.
printer.write(block7Bytes, "\n\n                    ");

    SimpleColumnTag t_simplecolumn_6 = null;
    int __result_7 = 0;
        if (t_simplecolumn_6 == null) {
            t_simplecolumn_6 = new SimpleColumnTag();
            DependencyInjectionHelper.inject(_bea_wls_internal_pageContext, t_simplecolumn_6);
        }
        t_simplecolumn_6.setPageContext(_bea_wls_internal_pageContext);
        t_simplecolumn_6.setParent(t_simpletable_4);
        
        t_simplecolumn_6.setAttribute((String) JspRuntimeUtils.convertType("nameColumn", java.lang.String.class, "attribute"));
        
        t_simplecolumn_6.setWidth((String) JspRuntimeUtils.convertType("22%", java.lang.String.class, "width"));
        
        // The name column renders links through its delegate and is sorted ascending.
        t_simplecolumn_6.setDelegate(nameLinkDelegate);
        
        t_simplecolumn_6.setPreference(Utils.ColumnPreference.REQUIRED.toString());
        
        // Ascending is the initial sort direction of this column.
        t_simplecolumn_6.setSorting((String) JspRuntimeUtils.convertType("asc", java.lang.String.class, "sorting"));
    t = t_simplecolumn_6;
    __result_7 = t_simplecolumn_6.doStartTag();
    if (t_simplecolumn_6.doEndTag() == Tag.SKIP_PAGE) {
        t = null;
        releaseTags(_bea_wls_internal_pageContext, t_simplecolumn_6);
        return;
    }
    t = t_simplecolumn_6.getParent();
            DependencyInjectionHelper.preDestroy(_bea_wls_internal_pageContext, t_simplecolumn_6);
        t_simplecolumn_6.release();

printer.write(block7Bytes, "\n\n                    ");

    SimpleColumnTag t_simplecolumn_7 = null;
    int __result_8 = 0;
        if (t_simplecolumn_7 == null) {
            t_simplecolumn_7 = new SimpleColumnTag();
            DependencyInjectionHelper.inject(_bea_wls_internal_pageContext, t_simplecolumn_7);
        }
        t_simplecolumn_7.setPageContext(_bea_wls_internal_pageContext);
        t_simplecolumn_7.setParent(t_simpletable_4);
        
        t_simplecolumn_7.setAttribute((String) JspRuntimeUtils.convertType("servicePath", java.lang.String.class, "attribute"));
        
        t_simplecolumn_7.setWidth((String) JspRuntimeUtils.convertType("22%", java.lang.String.class, "width"));
        
         // Only the path column sets a header text here.
         t_simplecolumn_7.setHeader(UDDIText.PATH); 
        
        t_simplecolumn_7.setPreference(Utils.ColumnPreference.SHOW.toString());
        
        t_simplecolumn_7.setSorting((String) JspRuntimeUtils.convertType("asc", java.lang.String.class, "sorting"));
    t = t_simplecolumn_7;
    __result_8 = t_simplecolumn_7.doStartTag();
    if (t_simplecolumn_7.doEndTag() == Tag.SKIP_PAGE) {
        t = null;
        releaseTags(_bea_wls_internal_pageContext, t_simplecolumn_7);
        return;
    }
    t = t_simplecolumn_7.getParent();
            DependencyInjectionHelper.preDestroy(_bea_wls_internal_pageContext, t_simplecolumn_7);
        t_simplecolumn_7.release();

printer.write(block7Bytes, "\n\n                    ");

    SimpleColumnTag t_simplecolumn_8 = null;
    int __result_9 = 0;
        if (t_simplecolumn_8 == null) {
            t_simplecolumn_8 = new SimpleColumnTag();
            DependencyInjectionHelper.inject(_bea_wls_internal_pageContext, t_simplecolumn_8);
        }
        t_simplecolumn_8.setPageContext(_bea_wls_internal_pageContext);
        t_simplecolumn_8.setParent(t_simpletable_4);
        
        // The type column shows each service's type through its delegate.
        t_simplecolumn_8.setAttribute((String) JspRuntimeUtils.convertType("typeColumn", java.lang.String.class, "attribute"));
        
        t_simplecolumn_8.setWidth((String) JspRuntimeUtils.convertType("22%", java.lang.String.class, "width"));
        
        t_simplecolumn_8.setPreference(Utils.ColumnPreference.SHOW.toString());
        
        t_simplecolumn_8.setDelegate(serviceTypeDelegate);
        
        t_simplecolumn_8.setSorting((String) JspRuntimeUtils.convertType("asc", java.lang.String.class, "sorting"));
    t = t_simplecolumn_8;
    __result_9 = t_simplecolumn_8.doStartTag();
    if (t_simplecolumn_8.doEndTag() == Tag.SKIP_PAGE) {
        t = null;
        releaseTags(_bea_wls_internal_pageContext, t_simplecolumn_8);
        return;
    }
    t = t_simplecolumn_8.getParent();
            DependencyInjectionHelper.preDestroy(_bea_wls_internal_pageContext, t_simplecolumn_8);
        t_simplecolumn_8.release();

printer.write(block7Bytes, "\n\n                    ");

    SimpleColumnTag t_simplecolumn_9 = null;
    int __result_10 = 0;
        if (t_simplecolumn_9 == null) {
            t_simplecolumn_9 = new SimpleColumnTag();
            DependencyInjectionHelper.inject(_bea_wls_internal_pageContext, t_simplecolumn_9);
        }
        t_simplecolumn_9.setPageContext(_bea_wls_internal_pageContext);
        t_simplecolumn_9.setParent(t_simpletable_4);
        
        t_simplecolumn_9.setAttribute((String) JspRuntimeUtils.convertType("statusColumn", java.lang.String.class, "attribute"));
        
        t_simplecolumn_9.setWidth((String) JspRuntimeUtils.convertType("30%", java.lang.String.class, "width"));
        
        t_simplecolumn_9.setPreference(Utils.ColumnPreference.SHOW.toString());
        
        // The last column shows diagnostic messages through its delegate and takes the remaining
        // 30% of the width.
        t_simplecolumn_9.setDelegate(diagnosticsMessageDelegate);
    t = t_simplecolumn_9;
    __result_10 = t_simplecolumn_9.doStartTag();
    if (t_simplecolumn_9.doEndTag() == Tag.SKIP_PAGE) {
        t = null;
        releaseTags(_bea_wls_internal_pageContext, t_simplecolumn_9);
        return;
    }
    t = t_simplecolumn_9.getParent();
            DependencyInjectionHelper.preDestroy(_bea_wls_internal_pageContext, t_simplecolumn_9);
        t_simplecolumn_9.release();

printer.write(block5Bytes, "\n                ");

            } while (t_simpletable_4.doAfterBody() == 2);
        } finally {
            // Runs even when the body throws, so the pushed BodyContent is always popped and out
            // and printer point again at the enclosing writer.
            if (__result_5 == 2) {
                out = _bea_wls_internal_pageContext.popBody();
                printer = (weblogic.servlet.jsp.ByteWriter) out;
            }
        }
    }
    // The end tag runs after any buffered body has been popped, so the handler can then write its
    // collected content to the restored writer.
    if (t_simpletable_4.doEndTag() == Tag.SKIP_PAGE) {
        t = null;
        releaseTags(_bea_wls_internal_pageContext, t_simpletable_4);
        return;
    }
    // t falls back to the enclosing element cell before the table handler is released.
    t = t_simpletable_4.getParent();
            DependencyInjectionHelper.preDestroy(_bea_wls_internal_pageContext, t_simpletable_4);
        t_simpletable_4.release();

printer.write(block4Bytes, "\n            ");

            } while (t_elem_4.doAfterBody() == 2);
        } finally {
            if (__result_4 == 2) {
                out = _bea_wls_internal_pageContext.popBody();
                printer = (weblogic.servlet.jsp.ByteWriter) out;
            }
        }
    }
    if (t_elem_4.doEndTag() == Tag.SKIP_PAGE) {
        t = null;
        releaseTags(_bea_wls_internal_pageContext, t_elem_4);
        return;
    }
    t = t_elem_4.getParent();
            DependencyInjectionHelper.preDestroy(_bea_wls_internal_pageContext, t_elem_4);
        t_elem_4.release();

// Second row of the form table holds the action button.
printer.write(block8Bytes, "\n\n            ");

    Element t_elem_5 = null;
    int __result_11 = 0;
        if (t_elem_5 == null) {
            t_elem_5 = new Element();
            DependencyInjectionHelper.inject(_bea_wls_internal_pageContext, t_elem_5);
        }
        t_elem_5.setPageContext(_bea_wls_internal_pageContext);
        t_elem_5.setParent(t_table_3);
        
        t_elem_5.setType((String) JspRuntimeUtils.convertType("newrowcell", java.lang.String.class, "type"));
        
        // The height and class values are handed to the element as plain strings.
        t_elem_5.setHeight((String) JspRuntimeUtils.convertType("29", java.lang.String.class, "height"));
        
        t_elem_5.setClass((String) JspRuntimeUtils.convertType("buttons_no_top_border", java.lang.String.class, "class"));
    t = t_elem_5;
    __result_11 = t_elem_5.doStartTag();
    if (__result_11 != 0) {
        try {
            if (__result_11 == 2) {
                out = _bea_wls_internal_pageContext.pushBody();
                printer = (weblogic.servlet.jsp.ByteWriter) out;
                t_elem_5.setBodyContent((BodyContent) out);
                t_elem_5.doInitBody();
            }
            do {
printer.write(block5Bytes, "\n                ");

    Element t_elem_6 = null;
    int __result_12 = 0;
        if (t_elem_6 == null) {
            t_elem_6 = new Element();
            DependencyInjectionHelper.inject(_bea_wls_internal_pageContext, t_elem_6);
        }
        t_elem_6.setPageContext(_bea_wls_internal_pageContext);
        t_elem_6.setParent(t_elem_5);
        
        // A submit control with no cell of its own, placed inside the row cell above it.
        t_elem_6.setType((String) JspRuntimeUtils.convertType("submitcontrolonly", java.lang.String.class, "type"));
        
         t_elem_6.setName("finish"); 
         // The button label is resolved for the request's locale taken at the top of the page.
         t_elem_6.setValue(Text.IMPORT_ANOTHER.get(locale)); 
         // Its own command overrides the form action, so this button goes to the
         // registry-selection action rather than the finish action.
         t_elem_6.setCommandId(getRegistriesForImportCommand); 
    t = t_elem_6;
    __result_12 = t_elem_6.doStartTag();
    if (t_elem_6.doEndTag() == Tag.SKIP_PAGE) {
        t = null;
        releaseTags(_bea_wls_internal_pageContext, t_elem_6);
        return;
    }
    t = t_elem_6.getParent();
            DependencyInjectionHelper.preDestroy(_bea_wls_internal_pageContext, t_elem_6);
        t_elem_6.release();

printer.write(block4Bytes, "\n            ");

            } while (t_elem_5.doAfterBody() == 2);
        } finally {
            if (__result_11 == 2) {
                out = _bea_wls_internal_pageContext.popBody();
                printer = (weblogic.servlet.jsp.ByteWriter) out;
            }
        }
    }
    // Closing the button row; an early return here still releases the form table and the tags
    // above it.
    if (t_elem_5.doEndTag() == Tag.SKIP_PAGE) {
        t = null;
        releaseTags(_bea_wls_internal_pageContext, t_elem_5);
        return;
    }
    t = t_elem_5.getParent();
            DependencyInjectionHelper.preDestroy(_bea_wls_internal_pageContext, t_elem_5);
        t_elem_5.release();

printer.write(block3Bytes, "\n        ");

            } while (t_table_3.doAfterBody() == 2);
        } finally {
            if (__result_3 == 2) {
                out = _bea_wls_internal_pageContext.popBody();
                printer = (weblogic.servlet.jsp.ByteWriter) out;
            }
        }
    }
    if (t_table_3.doEndTag() == Tag.SKIP_PAGE) {
        t = null;
        releaseTags(_bea_wls_internal_pageContext, t_table_3);
        return;
    }
    t = t_table_3.getParent();
            DependencyInjectionHelper.preDestroy(_bea_wls_internal_pageContext, t_table_3);
        t_table_3.release();

printer.write(block2Bytes, "\n    ");

            } while (t_form_3.doAfterBody() == 2);
        } finally {
            if (__result_2 == 2) {
                out = _bea_wls_internal_pageContext.popBody();
                printer = (weblogic.servlet.jsp.ByteWriter) out;
            }
        }
    }
    // Closing the form after its table has ended; nothing of the form remains open after release.
    if (t_form_3.doEndTag() == Tag.SKIP_PAGE) {
        t = null;
        releaseTags(_bea_wls_internal_pageContext, t_form_3);
        return;
    }
    t = t_form_3.getParent();
            DependencyInjectionHelper.preDestroy(_bea_wls_internal_pageContext, t_form_3);
        t_form_3.release();

printer.write(block1Bytes, "\n");

            } while (t_tasklayout_2.doAfterBody() == 2);
        } finally {
            if (__result_1 == 2) {
                out = _bea_wls_internal_pageContext.popBody();
                printer = (weblogic.servlet.jsp.ByteWriter) out;
            }
        }
    }
    // Closing the outermost layout tag; after this t is null again.
    if (t_tasklayout_2.doEndTag() == Tag.SKIP_PAGE) {
        t = null;
        releaseTags(_bea_wls_internal_pageContext, t_tasklayout_2);
        return;
    }
    t = t_tasklayout_2.getParent();
            DependencyInjectionHelper.preDestroy(_bea_wls_internal_pageContext, t_tasklayout_2);
        t_tasklayout_2.release();

// Both whitespace strings sit between the layout and the page-end tag.
printer.write(block0Bytes, "\n\n");

 // Nothing follows this call inside the try block, so the method ends here whether pageEnd returns
 // true or false.
 if(! pageEnd(request, response, _bea_wls_internal_pageContext, t, null)) { return; } 

        } catch( Throwable e ) {
            // A SkipPageException is swallowed so the page just stops; every other failure is
            // cleaned up and handed to the page context.
            if (!(e instanceof SkipPageException)){
                // unwind any body content writers still pushed
                while(out != null && out != _originalOut) {
                    // Pops every pushed body so that the error output goes to the original page
                    // writer and not into a tag buffer.
                    out = _bea_wls_internal_pageContext.popBody();
                }
                // t still points at the innermost tag open when the failure happened, so this
                // releases it and all its ancestors.
                releaseTags(_bea_wls_internal_pageContext,t);
                // The page context forwards the failure to the error page named when it was
                // created.
                _bea_wls_internal_pageContext.handlePageException(e);
            }
        }

    }

    /**
     * Renders the closing PageEnd tag; it returns true only when that tag ends the page with
     * SKIP_PAGE and false otherwise.
     */
    private boolean pageEnd(ServletRequest request, ServletResponse response, PageContext _bea_wls_internal_pageContext, JspTag incomingTag, JspTag parent)
        throws Throwable
    {
        JspTag t = null;
        t = incomingTag;
        // Reads the current writer from the page context, which is the original page writer since
        // every body was popped before the call.
        JspWriter out = _bea_wls_internal_pageContext.getOut();
        weblogic.servlet.jsp.ByteWriter printer = (weblogic.servlet.jsp.ByteWriter)out;


    PageEnd t_pageend_7 = null;
    int __result = 0;
        if (t_pageend_7 == null) {
            t_pageend_7 = new PageEnd();
            DependencyInjectionHelper.inject(_bea_wls_internal_pageContext, t_pageend_7);
        }
        t_pageend_7.setPageContext(_bea_wls_internal_pageContext);
        t_pageend_7.setParent(null);
        
    // PageEnd has no parent and no body, so only its start and end tags run.
    t = t_pageend_7;
    __result = t_pageend_7.doStartTag();
    // On SKIP_PAGE the tag is released through the parent walk instead of the normal path below.
    if (t_pageend_7.doEndTag() == Tag.SKIP_PAGE) {
        t = null;
        releaseTags(_bea_wls_internal_pageContext, t_pageend_7);
        return true;
    }
    t = t_pageend_7.getParent();
            DependencyInjectionHelper.preDestroy(_bea_wls_internal_pageContext, t_pageend_7);
        t_pageend_7.release();

        // The normal path: the tag has been pre-destroyed and released, and false is returned to
        // the caller.
        return false;
    }
}
