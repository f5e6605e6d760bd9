/*
 * Renders a popup page that lists OWSM policies for selection. It offers a name and category
 * search, a sortable table with one radio button per policy, browser action buttons that start
 * disabled, and inline JavaScript that hands the chosen policy back to the window that opened the
 * popup. _jspService reads the OwsmPoliciesBrowserForm from the session and builds column
 * delegates from the form's cached policy list. It then runs the tag handlers in nesting order,
 * interleaving pre-encoded UTF-8 text blocks with values printed into the scripts, while
 * exceptionTag tracks the innermost open handler so the catch block can release the chain. The
 * three private render methods each run one bodyless tag on the current writer and return true
 * when the page must stop; _isStale and _staticIsStale let the container ask whether the page
 * resource is stale.
 */
package jsp_servlet._jsp._security;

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
import com.bea.alsb.console.security.Actions;
import com.bea.alsb.console.security.OwsmUIHelper;
import com.bea.alsb.console.security.SecurityHelper;
import com.bea.alsb.console.security.SecurityText;
import com.bea.alsb.console.services.ServiceHelper;
import com.bea.alsb.console.services.forms.OwsmPoliciesBrowserForm;
import com.bea.alsb.console.services.model.PolicyObject;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Collections;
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
 * Serves one page per request through _jspService, and StaleIndicator lets the container call
 * _isStale on an instance. Almost every static field is a final text block or its UTF-8 bytes,
 * built once at class load, so concurrent requests only read them; encodedBytesOk is written only
 * while those blocks are being built.
 */
public final class __owsmpolicybrowser extends JspBase implements StaleIndicator
{
    /**
     * Helper method for release tag handler, either SimpleTag, or Tag. 
     */
    private static void releaseTags(PageContext pageContext, JspTag tag)
    {
        // Walks from the given handler up through its ancestors until getParent yields null, so
        // passing the innermost open tag releases the whole open chain. A null tag makes the loop
        // a no-op, which the catch block relies on when exceptionTag has been cleared or has
        // climbed past the top-level handler.
        while (tag != null) {
            // preDestroy runs for every handler in the chain, classic or simple, mirroring the
            // inject call made when each handler was created.
            DependencyInjectionHelper.preDestroy(pageContext, tag);

            if (tag instanceof Tag) {
                Tag realTag = (Tag) tag;
                // The parent is read before release is called, so the walk can still reach the
                // next ancestor even if release resets the handler's fields.
                tag = realTag.getParent();
                try {
                    // Exceptions from release are swallowed so that one failing handler cannot
                    // stop its ancestors from being released, and cannot replace the exception
                    // that is already being handled.
                    realTag.release();
                } catch(Exception swallow) {}
            } else {
                // SimpleTag has no release method, so for simple tags only the parent link is
                // followed.
                tag = ((SimpleTag) tag).getParent();
            }
        }
    }

    public boolean _isStale() {
        // Casts the container's ServletContext to StaleChecker, so this works only where the
        // context implements that interface; anywhere else the cast throws a ClassCastException.
        boolean stale = _staticIsStale((StaleChecker)getServletConfig().getServletContext());

        return stale;
    }

    /**
     * Static method to check staleness without instantiating the JSP.
     */
    public static boolean _staticIsStale(StaleChecker checker) {
        // Asks the checker about the page resource path, passing the recorded long value, the
        // server version string and the time zone name. A stale answer returns true and any other
        // answer returns false, so no instance of the page is needed to decide.
        if (checker.isResourceStale( "/jsp/security/OwsmPolicyBrowser.jsp", 1354205244000L,  "10.3.6.0", "PST8PDT" )) {
            return true;
        }

        return false;
    }

    /**
     * Starts true and is cleared only if getBytes fails to encode a block. It is handed to the
     * ByteWriter on every request, so the writer knows whether the byte arrays are usable.
     */
    private static boolean encodedBytesOk = true;
    /**
     * One charset name is used both to encode every text block and to tell the writer the page
     * encoding. It matches the charset in the Content-Type header set in _jspService, so the bytes
     * and the header agree.
     */
    private static final String originalEncoding = "UTF-8".intern();
    static private byte[] getBytes(String block) {
        byte[] bytes = null;
        try {
            // Encodes a block once, during class initialization. UTF-8 is a charset every Java
            // platform must support, so the catch branch is not reached in practice; if it were,
            // the method would return null and clear the flag.
            bytes = block.getBytes(originalEncoding);
        }
        catch (UnsupportedEncodingException ex) {
            encodedBytesOk = false;
        }
        return bytes;
    }
    /**
     * Each text block is stored twice, as a String and as its UTF-8 bytes, and ByteWriter.write
     * receives both forms. The bytes are computed once here rather than on every request.
     */
    private final static String block0 = "\n";
    private final static byte[] block0Bytes = getBytes(block0);
    private final static String block1 = "\n\n";
    private final static byte[] block1Bytes = getBytes(block1);
    /**
     * Holds the hidden description infotip markup, an absolutely positioned div with a read-only
     * textarea, followed by the start of the _onSelectResource script. The block ends just inside
     * document.forms[' so the form name printed next completes the selector.
     */
    private final static String block2 = "\n" +
        "    <!-- Infotip for Policy Description -->\n" +
        "    <div id=\"annotation_infotip_div\" style=\"position:absolute; z-index:2; left: 606px; top:241px;\" class=\"tool_tip\">\n" +
        "        <table>\n" +
        "            <tr>\n" +
        "                <td>\n" +
        "                    <textarea class=\"tool_tip_text\" wrap='on' id=\"annotation_infotip_textarea\" cols=\"80\" rows=\"20\" readonly=\"true\"></textarea>\n" +
        "                </td>\n" +
        "            </tr>\n" +
        "        </table>\n" +
        "    </div>\n" +
        "\n" +
        "<script type=\"text/javascript\">\n" +
        "    // Default js function implementation for onSubmit the page\n" +
        "    function _onSelectResource() {\n" +
        "        var formElement = document.forms['";
    private final static byte[] block2Bytes = getBytes(block2);
    /**
     * Closes the form selector and opens the policyType string literal. _jspService prints the
     * OWSMPolicyReference type name between this block and the next, giving var policyType =
     * "<type name>";.
     */
    private final static String block3 = "'];\n" +
        "        var policyType = \"";
    private final static byte[] block3Bytes = getBytes(block3);
    /**
     * Ends the policyType literal and begins var ip = formElement., which the printed ipName
     * completes into a reference to the radio group named by Utils.rewriteName for resourcename.
     */
    private final static String block4 = "\";\n" +
        "        var ip = formElement.";
    private final static byte[] block4Bytes = getBytes(block4);
    /**
     * Finishes _onSelectResource. When getRdoValue finds a checked radio, the function closes the
     * popup and passes the value and policyType to onSelectPolicy in the opener window. It returns
     * false in every case, so when it is used as a submit handler the form is not posted.
     */
    private final static String block5 = ";\n" +
        "        var selectedValue = getRdoValue(ip);\n" +
        "        if (selectedValue) {\n" +
        "            closePopupAndWindow();\n" +
        "            opener.onSelectPolicy(selectedValue, policyType);\n" +
        "        }\n" +
        "        return false;\n" +
        "    }\n" +
        "</script>\n";
    private final static byte[] block5Bytes = getBytes(block5);
    /**
     * Blocks 6 through 14 hold only HTML comments, line breaks and indentation placed between
     * tags, so editing them changes the layout of the output text and nothing else.
     */
    private final static String block6 = "\n" +
        "    <!-- Header details -->\n" +
        "    ";
    private final static byte[] block6Bytes = getBytes(block6);
    private final static String block7 = "\n" +
        "    <!-- Search fields -->\n" +
        "    ";
    private final static byte[] block7Bytes = getBytes(block7);
    private final static String block8 = "\n" +
        "        ";
    private final static byte[] block8Bytes = getBytes(block8);
    private final static String block9 = "\n" +
        "            ";
    private final static byte[] block9Bytes = getBytes(block9);
    private final static String block10 = "\n" +
        "    ";
    private final static byte[] block10Bytes = getBytes(block10);
    private final static String block11 = "\n\n    ";
    private final static byte[] block11Bytes = getBytes(block11);
    private final static String block12 = "\n" +
        "        <!--  table of OWSM Policies  -->\n" +
        "        ";
    private final static byte[] block12Bytes = getBytes(block12);
    private final static String block13 = "\n\n            ";
    private final static byte[] block13Bytes = getBytes(block13);
    private final static String block14 = "\n" +
        "    <!-- Action buttons for browser -->\n" +
        "    ";
    private final static byte[] block14Bytes = getBytes(block14);
    /**
     * Opens the script that toggles the select button, ending inside document.forms[' so the form
     * name can be printed next.
     */
    private final static String block15 = "\n" +
        "\n" +
        "    <script type=\"text/javascript\">\n" +
        "        function enableOrDisableBrowserSubmitButton(){\n" +
        "            var ipRdoName = document.forms['";
    private final static byte[] block15Bytes = getBytes(block15);
    /**
     * A separator written three times, each time joining a printed form name to a printed element
     * name, as in document.forms['searchform'].<name>.
     */
    private final static String block16 = "'].";
    private final static byte[] block16Bytes = getBytes(block16);
    /**
     * The comment inside this block is part of the emitted script text, not a Java comment. The
     * block reads the radio group and starts the branch taken when a radio is checked.
     */
    private final static String block17 = ";\n" +
        "            // enable radio button, if resrource is selected\n" +
        "            if(getRdoValue(ipRdoName)){\n" +
        "                document.forms['";
    private final static byte[] block17Bytes = getBytes(block17);
    /**
     * Clears the select element's disabled flag and looks up the element with id
     * browser.select.button. That element's title receives the localized select text, which is
     * printed next inside a single-quoted literal.
     */
    private final static String block18 = ".disabled = false;\n" +
        "                var selectButton = document.getElementById(\"browser.select.button\");\n" +
        "                if(selectButton){\n" +
        "                    selectButton.title = '";
    private final static byte[] block18Bytes = getBytes(block18);
    /**
     * Closes the title literal and starts the else branch, which disables the same select element
     * when no radio is checked.
     */
    private final static String block19 = "';\n" +
        "                }\n" +
        "            } else {\n" +
        "                document.forms['";
    private final static byte[] block19Bytes = getBytes(block19);
    /**
     * Ends the toggle function and calls it once at once, so the button state matches any radio
     * already checked when the page loads. It then opens the hiliteSelectedTableRow call, whose
     * three arguments _jspService prints.
     */
    private final static String block20 = ".disabled = true;\n" +
        "            }\n" +
        "        }\n" +
        "        enableOrDisableBrowserSubmitButton();\n" +
        "        hiliteSelectedTableRow('";
    private final static byte[] block20Bytes = getBytes(block20);
    /**
     * Separates the arguments of hiliteSelectedTableRow. It is written twice: between the form
     * name and the radio name, and between the radio name and the row id format.
     */
    private final static String block21 = "', '";
    private final static byte[] block21Bytes = getBytes(block21);
    /**
     * Closes the hiliteSelectedTableRow call and the script element.
     */
    private final static String block22 = "');\n" +
        "    </script>\n" +
        "\n";
    private final static byte[] block22Bytes = getBytes(block22);
    /**
     * Written after the form closes. It is a hidden iframe pointing at a clear image, absolutely
     * positioned, placed in the same page as the infotip div emitted in block2.
     */
    private final static String block23 = "\n" +
        "\n" +
        "<iframe id=\"ANNOTATION_INFOTIP_IFRAME\" src=\"/sbconsole/images/sb/clear.gif\"\n" +
        "        scrolling=\"no\"\n" +
        "        style=\"position:absolute;display:none;\" title=\"ANNOTATION_INFOTIP_IFRAME\"\n" +
        "        frameborder=\"0\" >\n" +
        "</iframe>\n" +
        "\n";
    private final static byte[] block23Bytes = getBytes(block23);
    private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();

    /**
     * Handles one request. It sets up the page context and the UTF-8 writer, reads the session
     * form, then runs the page's tags in order inside one try block, so any failure releases the
     * open tag chain and goes to the page context's exception handling. The method returns early
     * only when a handler's doEndTag answers SKIP_PAGE or a render helper reports that it did.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {
        ServletConfig config = this.getServletConfig(); 
        config.getServletContext();

        // Innermost handler currently open. It is set before each doStartTag and moved to the
        // handler's parent after doEndTag, so the catch block knows where to begin releasing; it
        // stays null until the first handler starts.
        JspTag exceptionTag = null;
        Object page = this;

        // The arguments are this servlet, the request and response, no error page URL, a required
        // session, an 8192-character buffer and auto-flush on. This one pageContext is shared with
        // every helper method and tag handler for the request.
        PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, (String) null, true, 8192, true);
    
        // Declares UTF-8 so the browser decodes the pre-encoded blocks and the printed values with
        // the same charset the blocks were built in.
        response.setHeader("Content-Type", "text/html; charset=UTF-8");
        JspWriter out = pageContext.getOut();
        // The writer must be the container's ByteWriter, because the text blocks are written
        // through its write(bytes, string) method. Any other writer type makes this cast throw
        // before the try block begins.
        ByteWriter byteWriter = (ByteWriter)out;
        // Tells the writer the encoding of the blocks and whether encoding succeeded at class
        // load.
        byteWriter.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
    
        // Kept so the catch block can pop any body buffers still pushed and get back to the
        // page-level writer.
        JspWriter originalOut = out;
        // The argument true creates a session if none exists. A new session has no form attribute,
        // so the form lookup below would then yield null.
        HttpSession session = request.getSession(true);
        try { 
            // These fourteen writes emit only line breaks: twelve single-newline blocks and two
            // double-newline blocks, sixteen newlines in all. The response therefore starts with
            // blank lines before the page start tag renders.
            byteWriter.write(block0Bytes, block0);
            byteWriter.write(block0Bytes, block0);
            byteWriter.write(block0Bytes, block0);
            byteWriter.write(block0Bytes, block0);
            byteWriter.write(block0Bytes, block0);
            byteWriter.write(block0Bytes, block0);
            byteWriter.write(block0Bytes, block0);
            byteWriter.write(block0Bytes, block0);
          byteWriter.write(block1Bytes, block1);
      
            byteWriter.write(block0Bytes, block0);
            byteWriter.write(block0Bytes, block0);
            byteWriter.write(block0Bytes, block0);
            byteWriter.write(block0Bytes, block0);
          byteWriter.write(block1Bytes, block1);
      

        // One name serves the form tag, the table's form binding and every document.forms lookup
        // in both scripts, so changing it here keeps all of them in step.
        String searchFormName = "searchform";
        // Precondition: the session must hold an OwsmPoliciesBrowserForm under this key with a
        // non-null cached policy list. Otherwise a NullPointerException is thrown here or on the
        // next line, before any tag runs, and the catch block passes it to handlePageException.
        OwsmPoliciesBrowserForm form = (OwsmPoliciesBrowserForm) session.getAttribute("OwsmPoliciesBrowserForm");
        // The same list sets the delegates' sizes and is the table's collection, so every delegate
        // is built with the full list size. For example, with 20 cached policies, all five
        // delegates receive 20.
        List<PolicyObject> policies = form.getCachedPolicyList();

        // variables used to populate the table
        String tableId = "browse_wspolicies";
        // The radio-button delegate also receives the table id and the form's current resourcename
        // value. The other four delegates receive only the row count.
        SimpleTableColumn.Delegate policyRadioButtonDelegate = new OwsmUIHelper.OwsmPolicyNameDelegateRadioButton(policies.size(), tableId, form.getResourcename());
        SimpleTableColumn.Delegate policyNameDelegate = new OwsmUIHelper.OwsmPolicyNameDelegate(policies.size());
        SimpleTableColumn.Delegate categoryDelegate = new OwsmUIHelper.OwsmPolicyCategoryDelegate(policies.size());
        SimpleTableColumn.Delegate statusDelegate = new OwsmUIHelper.OwsmPolicyStatusDelegate(policies.size());
        SimpleTableColumn.Delegate descDelegate = new OwsmUIHelper.OwsmPolicyDescriptionDelegate(policies.size());
        

        // ip - the name of the form element whose value determines 
        // if the select button on the OWSM Policy browser should be enabled/disabled
        String ipName = Utils.rewriteName(pageContext, "resourcename");
 
        byteWriter.write(block0Bytes, block0);

        PageStart _jspx_th_site_pageStart_1 = null;
        int _jspx_eval_site_pageStart_1 = 0;

        // The handler variable was set to null just above, so this branch always runs and each
        // request gets a fresh PageStart with dependency injection applied.
        if (_jspx_th_site_pageStart_1 == null) {
            _jspx_th_site_pageStart_1 = new PageStart();
            DependencyInjectionHelper.inject(pageContext,_jspx_th_site_pageStart_1);
        }
        _jspx_th_site_pageStart_1.setPageContext(pageContext);
        _jspx_th_site_pageStart_1.setParent(null);
        // Sets the browser window title to the OWSM policy browser title text. PageStart has no
        // parent because it sits at the top level of the page.
        _jspx_th_site_pageStart_1.setBrowserTitle(SecurityText.OWSM_POLICY_BROWSER_TITLE);

        // The handler is recorded as open before doStartTag, so an exception from either lifecycle
        // call releases this handler.
        exceptionTag = _jspx_th_site_pageStart_1;

        _jspx_eval_site_pageStart_1 = _jspx_th_site_pageStart_1.doStartTag();

        // The start result is not consulted; doEndTag alone decides whether the rest of the page
        // runs. On SKIP_PAGE the chain is released and the method returns without entering the
        // catch block.
        if(_jspx_th_site_pageStart_1.doEndTag() == Tag.SKIP_PAGE) {
            exceptionTag = null;
            releaseTags(pageContext, _jspx_th_site_pageStart_1);

            return;
        } else {
            // A top-level handler has a null parent, so exceptionTag becomes null until the form
            // tag starts.
            exceptionTag = _jspx_th_site_pageStart_1.getParent();
        }
    
        // On the normal path only this handler is pre-destroyed and released; on the SKIP_PAGE
        // path releaseTags has already done both.
        DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_site_pageStart_1);
        _jspx_th_site_pageStart_1.release();
      // block2 through block5, with three printed values between them, form the _onSelectResource
      // script. With form name searchform and type name T, it renders var formElement =
      // document.forms['searchform']; var policyType = "T"; var ip = formElement.<ipName>;.
      byteWriter.write(block2Bytes, block2);

            out.print(String.valueOf(searchFormName));
        byteWriter.write(block3Bytes, block3);

            // The enum constant's toString becomes the policyType string that the opener receives
            // along with the selected value.
            out.print(String.valueOf(ServiceHelper.PolicyType.OWSMPolicyReference.toString()));
        byteWriter.write(block4Bytes, block4);

            out.print(String.valueOf(ipName));
        byteWriter.write(block5Bytes, block5);

        // The summary-table form wraps the header, the search row, the policy table, the action
        // buttons and the toggle script. Its body runs up to its doAfterBody check near the end of
        // the method.
        SummaryTableFormTag _jspx_th_netui_ts_form_1 = null;
        int _jspx_eval_netui_ts_form_1 = 0;

        if (_jspx_th_netui_ts_form_1 == null) {
            _jspx_th_netui_ts_form_1 = new SummaryTableFormTag();
            DependencyInjectionHelper.inject(pageContext,_jspx_th_netui_ts_form_1);
        }
        _jspx_th_netui_ts_form_1.setPageContext(pageContext);
        _jspx_th_netui_ts_form_1.setParent(null);
        // The form submits to the browse-OWSM-policies task action, which is where the search and
        // view-all submit buttons post.
        _jspx_th_netui_ts_form_1.setAction(Actions.BROWSE_OWSM_POLICIES_TASK);
        // The form is named searchform, which matches the document.forms['searchform'] lookups in
        // both scripts and the table's setFormName.
        _jspx_th_netui_ts_form_1.setName(searchFormName);
        // Initial focus goes to the rewritten name of srname, which is also the name given to the
        // search text box later in the body.
        _jspx_th_netui_ts_form_1.setInitialFocus(Utils.rewriteName(pageContext,"srname"));
        // JspRuntimeUtils.convertType turns the literal attribute text into the String that the
        // setter takes; later attribute setters in this method use the same call.
        _jspx_th_netui_ts_form_1.setStyleClass((java.lang.String) JspRuntimeUtils.convertType("canvas-browser", String.class, "styleClass"));
        _jspx_th_netui_ts_form_1.setSummaryTitle(SecurityText.VIEW_OWSM_POLICIES_TITLE);

        exceptionTag = _jspx_th_netui_ts_form_1;

        _jspx_eval_netui_ts_form_1 = _jspx_th_netui_ts_form_1.doStartTag();

        // SKIP_BODY omits the whole form body. Any other start result runs the body loop, and
        // EVAL_BODY_BUFFERED first redirects output into a body buffer.
        if (_jspx_eval_netui_ts_form_1 != Tag.SKIP_BODY) {
          try {
            if (_jspx_eval_netui_ts_form_1 == BodyTag.EVAL_BODY_BUFFERED) {
                // After pushBody, both out and byteWriter must point at the new BodyContent,
                // because text blocks go through byteWriter and printed values go through out.
                // Leaving either one on the old writer would split the body between two outputs.
                out = pageContext.pushBody();
                byteWriter = (ByteWriter)out;
                _jspx_th_netui_ts_form_1.setBodyContent((BodyContent)out);
                // doInitBody is called only for buffered evaluation, once, before the first pass
                // of the body.
                _jspx_th_netui_ts_form_1.doInitBody();
            }

            // The body repeats while doAfterBody returns EVAL_BODY_AGAIN; any other value ends the
            // loop after the current pass.
            do {
            byteWriter.write(block6Bytes, block6);

                // The header handler has no body, so its start and end run back to back. Its
                // parent is the form handler.
                TaskPageHeader _jspx_th_site_taskPageHeader_1 = null;
                int _jspx_eval_site_taskPageHeader_1 = 0;

                if (_jspx_th_site_taskPageHeader_1 == null) {
                    _jspx_th_site_taskPageHeader_1 = new TaskPageHeader();
                    DependencyInjectionHelper.inject(pageContext,_jspx_th_site_taskPageHeader_1);
                }
                _jspx_th_site_taskPageHeader_1.setPageContext(pageContext);
                _jspx_th_site_taskPageHeader_1.setParent(_jspx_th_netui_ts_form_1);
                // Shows the security icon with the OWSM policy label as its title, plus the
                // browser title and description texts from SecurityText.
                _jspx_th_site_taskPageHeader_1.setIcon(Icon.ICON_SECURITY);
                _jspx_th_site_taskPageHeader_1.setTitle(SecurityText.OWSM_POLICY_BROWSER_TITLE);
                _jspx_th_site_taskPageHeader_1.setIconTitle(SecurityText.OWSM_POLICY_LABEL);
                _jspx_th_site_taskPageHeader_1.setDescription(SecurityText.OWSM_POLICY_BROWSER_DESC);

                exceptionTag = _jspx_th_site_taskPageHeader_1;

                _jspx_eval_site_taskPageHeader_1 = _jspx_th_site_taskPageHeader_1.doStartTag();

                // On SKIP_PAGE the release walk starts at the header and continues to the form,
                // the header's parent. The enclosing finally then pops the form's buffer before
                // the method returns.
                if(_jspx_th_site_taskPageHeader_1.doEndTag() == Tag.SKIP_PAGE) {
                    exceptionTag = null;
                    releaseTags(pageContext, _jspx_th_site_taskPageHeader_1);

                    return;
                } else {
                    // exceptionTag moves back to the form handler, so a later failure in the form
                    // body releases the form and nothing above it.
                    exceptionTag = _jspx_th_site_taskPageHeader_1.getParent();
                }
                DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_site_taskPageHeader_1);
                _jspx_th_site_taskPageHeader_1.release();
            byteWriter.write(block7Bytes, block7);

                Element _jspx_th_site_element_1 = null;
                int _jspx_eval_site_element_1 = 0;

                // element_1 and element_2 are nested include containers, both 100% wide, that lay
                // out the search row. element_1 also carries the policy_no_bottom_border class.
                if (_jspx_th_site_element_1 == null) {
                    _jspx_th_site_element_1 = new Element();
                    DependencyInjectionHelper.inject(pageContext,_jspx_th_site_element_1);
                }
                _jspx_th_site_element_1.setPageContext(pageContext);
                _jspx_th_site_element_1.setParent(_jspx_th_netui_ts_form_1);
                _jspx_th_site_element_1.setType((java.lang.String) JspRuntimeUtils.convertType("include", String.class, "type"));
                _jspx_th_site_element_1.setClass((java.lang.String) JspRuntimeUtils.convertType("policy_no_bottom_border", String.class, "class"));
                _jspx_th_site_element_1.setWidth((java.lang.String) JspRuntimeUtils.convertType("100%", String.class, "width"));

                exceptionTag = _jspx_th_site_element_1;

                _jspx_eval_site_element_1 = _jspx_th_site_element_1.doStartTag();

                // Follows the same body protocol as the form: the body is skipped on SKIP_BODY,
                // buffered on EVAL_BODY_BUFFERED and repeated on EVAL_BODY_AGAIN.
                if (_jspx_eval_site_element_1 != Tag.SKIP_BODY) {
                  try {
                    if (_jspx_eval_site_element_1 == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.pushBody();
                        byteWriter = (ByteWriter)out;
                        _jspx_th_site_element_1.setBodyContent((BodyContent)out);
                        _jspx_th_site_element_1.doInitBody();
                    }

                    do {
                    byteWriter.write(block8Bytes, block8);

                        Element _jspx_th_site_element_2 = null;
                        int _jspx_eval_site_element_2 = 0;

                        if (_jspx_th_site_element_2 == null) {
                            _jspx_th_site_element_2 = new Element();
                            DependencyInjectionHelper.inject(pageContext,_jspx_th_site_element_2);
                        }
                        _jspx_th_site_element_2.setPageContext(pageContext);
                        // The parent is element_1, not the form, so the getParent chain from
                        // element_2 leads to element_1 and then to the form, which is the path
                        // releaseTags follows.
                        _jspx_th_site_element_2.setParent(_jspx_th_site_element_1);
                        _jspx_th_site_element_2.setType((java.lang.String) JspRuntimeUtils.convertType("include", String.class, "type"));
                        _jspx_th_site_element_2.setWidth((java.lang.String) JspRuntimeUtils.convertType("100%", String.class, "width"));

                        exceptionTag = _jspx_th_site_element_2;

                        _jspx_eval_site_element_2 = _jspx_th_site_element_2.doStartTag();

                        if (_jspx_eval_site_element_2 != Tag.SKIP_BODY) {
                          try {
                            if (_jspx_eval_site_element_2 == BodyTag.EVAL_BODY_BUFFERED) {
                                out = pageContext.pushBody();
                                byteWriter = (ByteWriter)out;
                                _jspx_th_site_element_2.setBodyContent((BodyContent)out);
                                _jspx_th_site_element_2.doInitBody();
                            }

                            do {
                            byteWriter.write(block9Bytes, block9);

                                // Renders a null-type element as the first child of the search
                                // row. A true result means that element's doEndTag asked to skip
                                // the page, so _jspService returns at once, and the surrounding
                                // finally blocks still pop every pushed body.
                                if (renderNullElement(request, response, pageContext, exceptionTag, _jspx_th_site_element_2))
                                    return;
                            byteWriter.write(block9Bytes, block9);

                                Element _jspx_th_site_element_3 = null;
                                int _jspx_eval_site_element_3 = 0;

                                if (_jspx_th_site_element_3 == null) {
                                    _jspx_th_site_element_3 = new Element();
                                    DependencyInjectionHelper.inject(pageContext,_jspx_th_site_element_3);
                                }
                                _jspx_th_site_element_3.setPageContext(pageContext);
                                _jspx_th_site_element_3.setParent(_jspx_th_site_element_2);
                                // An icon element showing the search icon; like the other children
                                // of the row, it has no body.
                                _jspx_th_site_element_3.setType((java.lang.String) JspRuntimeUtils.convertType("icon", String.class, "type"));
                                _jspx_th_site_element_3.setIcon(Icon.ICON_SEARCH);

                                exceptionTag = _jspx_th_site_element_3;

                                _jspx_eval_site_element_3 = _jspx_th_site_element_3.doStartTag();

                                if(_jspx_th_site_element_3.doEndTag() == Tag.SKIP_PAGE) {
                                    exceptionTag = null;
                                    releaseTags(pageContext, _jspx_th_site_element_3);

                                    return;
                                } else {
                                    exceptionTag = _jspx_th_site_element_3.getParent();
                                }
                                DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_site_element_3);
                                _jspx_th_site_element_3.release();
                            byteWriter.write(block9Bytes, block9);

                                Element _jspx_th_site_element_4 = null;
                                int _jspx_eval_site_element_4 = 0;

                                if (_jspx_th_site_element_4 == null) {
                                    _jspx_th_site_element_4 = new Element();
                                    DependencyInjectionHelper.inject(pageContext,_jspx_th_site_element_4);
                                }
                                _jspx_th_site_element_4.setPageContext(pageContext);
                                _jspx_th_site_element_4.setParent(_jspx_th_site_element_2);
                                _jspx_th_site_element_4.setType((java.lang.String) JspRuntimeUtils.convertType("label", String.class, "type"));
                                // The heading label's text is resolved with the request, as are
                                // all the Text lookups on this page.
                                _jspx_th_site_element_4.setValue(Text.SEARCH.get(request));
                                _jspx_th_site_element_4.setBold(Boolean.valueOf(StringUtils.valueOf("true")));

                                exceptionTag = _jspx_th_site_element_4;

                                _jspx_eval_site_element_4 = _jspx_th_site_element_4.doStartTag();

                                if(_jspx_th_site_element_4.doEndTag() == Tag.SKIP_PAGE) {
                                    exceptionTag = null;
                                    releaseTags(pageContext, _jspx_th_site_element_4);

                                    return;
                                } else {
                                    exceptionTag = _jspx_th_site_element_4.getParent();
                                }
                                DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_site_element_4);
                                _jspx_th_site_element_4.release();
                            byteWriter.write(block9Bytes, block9);

                                Element _jspx_th_site_element_5 = null;
                                int _jspx_eval_site_element_5 = 0;

                                if (_jspx_th_site_element_5 == null) {
                                    _jspx_th_site_element_5 = new Element();
                                    DependencyInjectionHelper.inject(pageContext,_jspx_th_site_element_5);
                                }
                                _jspx_th_site_element_5.setPageContext(pageContext);
                                _jspx_th_site_element_5.setParent(_jspx_th_site_element_2);
                                _jspx_th_site_element_5.setType((java.lang.String) JspRuntimeUtils.convertType("label", String.class, "type"));
                                // The row's children run in this order: null element, icon,
                                // heading, name label, text box, category label, menu, search
                                // button, view-all button. Each child is separated by block9.
                                _jspx_th_site_element_5.setValue(Text.SEARCH_NAME_LABEL.get(request));

                                exceptionTag = _jspx_th_site_element_5;

                                _jspx_eval_site_element_5 = _jspx_th_site_element_5.doStartTag();

                                if(_jspx_th_site_element_5.doEndTag() == Tag.SKIP_PAGE) {
                                    exceptionTag = null;
                                    releaseTags(pageContext, _jspx_th_site_element_5);

                                    return;
                                } else {
                                    exceptionTag = _jspx_th_site_element_5.getParent();
                                }
                                DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_site_element_5);
                                _jspx_th_site_element_5.release();
                            byteWriter.write(block9Bytes, block9);

                                Element _jspx_th_site_element_6 = null;
                                int _jspx_eval_site_element_6 = 0;

                                if (_jspx_th_site_element_6 == null) {
                                    _jspx_th_site_element_6 = new Element();
                                    DependencyInjectionHelper.inject(pageContext,_jspx_th_site_element_6);
                                }
                                _jspx_th_site_element_6.setPageContext(pageContext);
                                _jspx_th_site_element_6.setParent(_jspx_th_site_element_2);
                                _jspx_th_site_element_6.setType((java.lang.String) JspRuntimeUtils.convertType("textbox", String.class, "type"));
                                // The text box is named srname, the same base name rewritten for
                                // the form's initial focus. It is prefilled with the form's stored
                                // search name, so after a post back the entered term is shown
                                // again.
                                _jspx_th_site_element_6.setName("srname");
                                _jspx_th_site_element_6.setValue(form.getSrname());
                                _jspx_th_site_element_6.setSize(Integer.valueOf(StringUtils.valueOf("30")));

                                exceptionTag = _jspx_th_site_element_6;

                                _jspx_eval_site_element_6 = _jspx_th_site_element_6.doStartTag();

                                if(_jspx_th_site_element_6.doEndTag() == Tag.SKIP_PAGE) {
                                    exceptionTag = null;
                                    releaseTags(pageContext, _jspx_th_site_element_6);

                                    return;
                                } else {
                                    exceptionTag = _jspx_th_site_element_6.getParent();
                                }
                                DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_site_element_6);
                                _jspx_th_site_element_6.release();
                            byteWriter.write(block9Bytes, block9);

                                Element _jspx_th_site_element_7 = null;
                                int _jspx_eval_site_element_7 = 0;

                                if (_jspx_th_site_element_7 == null) {
                                    _jspx_th_site_element_7 = new Element();
                                    DependencyInjectionHelper.inject(pageContext,_jspx_th_site_element_7);
                                }
                                _jspx_th_site_element_7.setPageContext(pageContext);
                                _jspx_th_site_element_7.setParent(_jspx_th_site_element_2);
                                _jspx_th_site_element_7.setType((java.lang.String) JspRuntimeUtils.convertType("label", String.class, "type"));
                                _jspx_th_site_element_7.setValue(Text.SEARCH_CATEGORY_LABEL.get(request));

                                exceptionTag = _jspx_th_site_element_7;

                                _jspx_eval_site_element_7 = _jspx_th_site_element_7.doStartTag();

                                if(_jspx_th_site_element_7.doEndTag() == Tag.SKIP_PAGE) {
                                    exceptionTag = null;
                                    releaseTags(pageContext, _jspx_th_site_element_7);

                                    return;
                                } else {
                                    exceptionTag = _jspx_th_site_element_7.getParent();
                                }
                                DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_site_element_7);
                                _jspx_th_site_element_7.release();
                            byteWriter.write(block9Bytes, block9);

                                Element _jspx_th_site_element_8 = null;
                                int _jspx_eval_site_element_8 = 0;

                                if (_jspx_th_site_element_8 == null) {
                                    _jspx_th_site_element_8 = new Element();
                                    DependencyInjectionHelper.inject(pageContext,_jspx_th_site_element_8);
                                }
                                _jspx_th_site_element_8.setPageContext(pageContext);
                                _jspx_th_site_element_8.setParent(_jspx_th_site_element_2);
                                _jspx_th_site_element_8.setType((java.lang.String) JspRuntimeUtils.convertType("menu", String.class, "type"));
                                _jspx_th_site_element_8.setName("srcategory");
                                // Menu options come from SecurityHelper.getCategoryList for this
                                // request. setCheckedValues receives a one-element list holding
                                // the form's current category; Collections.singletonList accepts
                                // that value even when it is null.
                                _jspx_th_site_element_8.setList(SecurityHelper.getCategoryList(request));
                                _jspx_th_site_element_8.setCheckedValues(Collections.singletonList(form.getSrcategory()));
                                _jspx_th_site_element_8.setSize(Integer.valueOf(StringUtils.valueOf("1")));

                                exceptionTag = _jspx_th_site_element_8;

                                _jspx_eval_site_element_8 = _jspx_th_site_element_8.doStartTag();

                                if(_jspx_th_site_element_8.doEndTag() == Tag.SKIP_PAGE) {
                                    exceptionTag = null;
                                    releaseTags(pageContext, _jspx_th_site_element_8);

                                    return;
                                } else {
                                    exceptionTag = _jspx_th_site_element_8.getParent();
                                }
                                DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_site_element_8);
                                _jspx_th_site_element_8.release();
                            byteWriter.write(block9Bytes, block9);

                                Element _jspx_th_site_element_9 = null;
                                int _jspx_eval_site_element_9 = 0;

                                if (_jspx_th_site_element_9 == null) {
                                    _jspx_th_site_element_9 = new Element();
                                    DependencyInjectionHelper.inject(pageContext,_jspx_th_site_element_9);
                                }
                                _jspx_th_site_element_9.setPageContext(pageContext);
                                _jspx_th_site_element_9.setParent(_jspx_th_site_element_2);
                                // The two submit buttons share the buttonChooserSearch class and
                                // differ only by name, search and srviewall. An HTML form includes
                                // only the clicked submit button's name in the post, so the
                                // receiving action can tell which one was pressed.
                                _jspx_th_site_element_9.setType((java.lang.String) JspRuntimeUtils.convertType("submit", String.class, "type"));
                                _jspx_th_site_element_9.setClass((java.lang.String) JspRuntimeUtils.convertType("buttonChooserSearch", String.class, "class"));
                                _jspx_th_site_element_9.setValue(Text.SEARCH.get(request));
                                _jspx_th_site_element_9.setName("search");

                                exceptionTag = _jspx_th_site_element_9;

                                _jspx_eval_site_element_9 = _jspx_th_site_element_9.doStartTag();

                                if(_jspx_th_site_element_9.doEndTag() == Tag.SKIP_PAGE) {
                                    exceptionTag = null;
                                    releaseTags(pageContext, _jspx_th_site_element_9);

                                    return;
                                } else {
                                    exceptionTag = _jspx_th_site_element_9.getParent();
                                }
                                DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_site_element_9);
                                _jspx_th_site_element_9.release();
                            byteWriter.write(block9Bytes, block9);

                                Element _jspx_th_site_element_10 = null;
                                int _jspx_eval_site_element_10 = 0;

                                if (_jspx_th_site_element_10 == null) {
                                    _jspx_th_site_element_10 = new Element();
                                    DependencyInjectionHelper.inject(pageContext,_jspx_th_site_element_10);
                                }
                                _jspx_th_site_element_10.setPageContext(pageContext);
                                _jspx_th_site_element_10.setParent(_jspx_th_site_element_2);
                                _jspx_th_site_element_10.setType((java.lang.String) JspRuntimeUtils.convertType("submit", String.class, "type"));
                                _jspx_th_site_element_10.setClass((java.lang.String) JspRuntimeUtils.convertType("buttonChooserSearch", String.class, "class"));
                                _jspx_th_site_element_10.setValue(Text.VIEW_ALL.get(request));
                                _jspx_th_site_element_10.setName("srviewall");

                                exceptionTag = _jspx_th_site_element_10;

                                _jspx_eval_site_element_10 = _jspx_th_site_element_10.doStartTag();

                                if(_jspx_th_site_element_10.doEndTag() == Tag.SKIP_PAGE) {
                                    exceptionTag = null;
                                    releaseTags(pageContext, _jspx_th_site_element_10);

                                    return;
                                } else {
                                    exceptionTag = _jspx_th_site_element_10.getParent();
                                }
                                DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_site_element_10);
                                _jspx_th_site_element_10.release();
                            // block8 closes the row's indentation, and then element_2's
                            // doAfterBody decides whether the row's children are rendered again.
                            byteWriter.write(block8Bytes, block8);

                                int evalDoAfterBody = _jspx_th_site_element_2.doAfterBody();
                                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                                    break;
                            } while (true);
                          } finally {
                            // This finally runs on normal exit, early return and exception alike.
                            // Any pushed buffer is popped, and out and byteWriter point back at
                            // the enclosing writer before element_2's doEndTag.
                            if (_jspx_eval_site_element_2 == BodyTag.EVAL_BODY_BUFFERED) {
                                out = pageContext.popBody();
                                byteWriter = (ByteWriter)out;
                            }
                          }
                        }

                        // doEndTag runs even when the body was skipped, as the classic tag
                        // protocol requires.
                        if(_jspx_th_site_element_2.doEndTag() == Tag.SKIP_PAGE) {
                            exceptionTag = null;
                            releaseTags(pageContext, _jspx_th_site_element_2);

                            return;
                        } else {
                            exceptionTag = _jspx_th_site_element_2.getParent();
                        }
                        DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_site_element_2);
                        _jspx_th_site_element_2.release();
                    byteWriter.write(block10Bytes, block10);

                        int evalDoAfterBody = _jspx_th_site_element_1.doAfterBody();
                        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                            break;
                    } while (true);
                  } finally {
                    if (_jspx_eval_site_element_1 == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.popBody();
                        byteWriter = (ByteWriter)out;
                    }
                  }
                }

                // A SKIP_PAGE here releases element_1 and then the form through the parent link
                // before returning.
                if(_jspx_th_site_element_1.doEndTag() == Tag.SKIP_PAGE) {
                    exceptionTag = null;
                    releaseTags(pageContext, _jspx_th_site_element_1);

                    return;
                } else {
                    exceptionTag = _jspx_th_site_element_1.getParent();
                }
                DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_site_element_1);
                _jspx_th_site_element_1.release();
            // block11 separates the search container from the cell that holds the table.
            byteWriter.write(block11Bytes, block11);

                Element _jspx_th_site_element_11 = null;
                int _jspx_eval_site_element_11 = 0;

                if (_jspx_th_site_element_11 == null) {
                    _jspx_th_site_element_11 = new Element();
                    DependencyInjectionHelper.inject(pageContext,_jspx_th_site_element_11);
                }
                _jspx_th_site_element_11.setPageContext(pageContext);
                _jspx_th_site_element_11.setParent(_jspx_th_netui_ts_form_1);
                // A newrowcell element holds the policy table; its parent is the form handler.
                _jspx_th_site_element_11.setType((java.lang.String) JspRuntimeUtils.convertType("newrowcell", String.class, "type"));

                exceptionTag = _jspx_th_site_element_11;

                _jspx_eval_site_element_11 = _jspx_th_site_element_11.doStartTag();

                if (_jspx_eval_site_element_11 != Tag.SKIP_BODY) {
                  try {
                    if (_jspx_eval_site_element_11 == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.pushBody();
                        byteWriter = (ByteWriter)out;
                        _jspx_th_site_element_11.setBodyContent((BodyContent)out);
                        _jspx_th_site_element_11.doInitBody();
                    }

                    do {
                    byteWriter.write(block12Bytes, block12);

                        // The table iterates the cached policy list and renders five columns
                        // through their delegates.
                        SimpleTableTag _jspx_th_netui_data_simpleTable_1 = null;
                        int _jspx_eval_netui_data_simpleTable_1 = 0;

                        if (_jspx_th_netui_data_simpleTable_1 == null) {
                            _jspx_th_netui_data_simpleTable_1 = new SimpleTableTag();
                            DependencyInjectionHelper.inject(pageContext,_jspx_th_netui_data_simpleTable_1);
                        }
                        _jspx_th_netui_data_simpleTable_1.setPageContext(pageContext);
                        _jspx_th_netui_data_simpleTable_1.setParent(_jspx_th_site_element_11);
                        _jspx_th_netui_data_simpleTable_1.setId(tableId);
                        _jspx_th_netui_data_simpleTable_1.setCollection(policies);
                        // When the list is null or empty, the table is given the no-OWSM-policy
                        // text to show instead of rows.
                        _jspx_th_netui_data_simpleTable_1.setNullOrEmptyString(Text.NO_DATA_OWSM_POLICY.get(request));
                        // Column sort links use the page-sort action; with formName and
                        // toSubmitForm set below, the table is tied to the searchform form.
                        _jspx_th_netui_data_simpleTable_1.setSortLink(Actions.BROWSE_OWSM_POLICIES_PG_SORT);
                        _jspx_th_netui_data_simpleTable_1.setTableStyle((java.lang.String) JspRuntimeUtils.convertType("nestBorder", String.class, "tableStyle"));
                        // Passes a row limit of 15 to the table handler.
                        _jspx_th_netui_data_simpleTable_1.setMaxRows(Integer.valueOf(StringUtils.valueOf("15")));
                        _jspx_th_netui_data_simpleTable_1.setWidth((java.lang.String) JspRuntimeUtils.convertType("100%", String.class, "width"));
                        _jspx_th_netui_data_simpleTable_1.setFormName(searchFormName);
                        _jspx_th_netui_data_simpleTable_1.setToSubmitForm(Boolean.valueOf(StringUtils.valueOf("true")));

                        exceptionTag = _jspx_th_netui_data_simpleTable_1;

                        _jspx_eval_netui_data_simpleTable_1 = _jspx_th_netui_data_simpleTable_1.doStartTag();

                        if (_jspx_eval_netui_data_simpleTable_1 != Tag.SKIP_BODY) {
                          try {
                            if (_jspx_eval_netui_data_simpleTable_1 == BodyTag.EVAL_BODY_BUFFERED) {
                                out = pageContext.pushBody();
                                byteWriter = (ByteWriter)out;
                                _jspx_th_netui_data_simpleTable_1.setBodyContent((BodyContent)out);
                                _jspx_th_netui_data_simpleTable_1.doInitBody();
                            }

                            do {
                            byteWriter.write(block13Bytes, block13);

                                SimpleColumnTag _jspx_th_netui_data_simpleColumn_1 = null;
                                int _jspx_eval_netui_data_simpleColumn_1 = 0;

                                if (_jspx_th_netui_data_simpleColumn_1 == null) {
                                    _jspx_th_netui_data_simpleColumn_1 = new SimpleColumnTag();
                                    DependencyInjectionHelper.inject(pageContext,_jspx_th_netui_data_simpleColumn_1);
                                }
                                _jspx_th_netui_data_simpleColumn_1.setPageContext(pageContext);
                                _jspx_th_netui_data_simpleColumn_1.setParent(_jspx_th_netui_data_simpleTable_1);
                                // The radio column has an empty attribute and 1% width, and its
                                // cells come from policyRadioButtonDelegate. The widths of the
                                // five columns add up to 100%: 1 + 49 + 10 + 10 + 30.
                                _jspx_th_netui_data_simpleColumn_1.setAttribute((java.lang.String) JspRuntimeUtils.convertType("", String.class, "attribute"));
                                _jspx_th_netui_data_simpleColumn_1.setWidth((java.lang.String) JspRuntimeUtils.convertType("1%", String.class, "width"));
                                _jspx_th_netui_data_simpleColumn_1.setDelegate(policyRadioButtonDelegate);

                                exceptionTag = _jspx_th_netui_data_simpleColumn_1;

                                _jspx_eval_netui_data_simpleColumn_1 = _jspx_th_netui_data_simpleColumn_1.doStartTag();

                                if(_jspx_th_netui_data_simpleColumn_1.doEndTag() == Tag.SKIP_PAGE) {
                                    exceptionTag = null;
                                    releaseTags(pageContext, _jspx_th_netui_data_simpleColumn_1);

                                    return;
                                } else {
                                    exceptionTag = _jspx_th_netui_data_simpleColumn_1.getParent();
                                }
                                DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_netui_data_simpleColumn_1);
                                _jspx_th_netui_data_simpleColumn_1.release();
                            byteWriter.write(block13Bytes, block13);

                                SimpleColumnTag _jspx_th_netui_data_simpleColumn_2 = null;
                                int _jspx_eval_netui_data_simpleColumn_2 = 0;

                                if (_jspx_th_netui_data_simpleColumn_2 == null) {
                                    _jspx_th_netui_data_simpleColumn_2 = new SimpleColumnTag();
                                    DependencyInjectionHelper.inject(pageContext,_jspx_th_netui_data_simpleColumn_2);
                                }
                                _jspx_th_netui_data_simpleColumn_2.setPageContext(pageContext);
                                _jspx_th_netui_data_simpleColumn_2.setParent(_jspx_th_netui_data_simpleTable_1);
                                _jspx_th_netui_data_simpleColumn_2.setAttribute((java.lang.String) JspRuntimeUtils.convertType("nameCol", String.class, "attribute"));
                                _jspx_th_netui_data_simpleColumn_2.setDelegate(policyNameDelegate);
                                _jspx_th_netui_data_simpleColumn_2.setWidth((java.lang.String) JspRuntimeUtils.convertType("49%", String.class, "width"));
                                // The name, category and status columns are given ascending
                                // sorting; the radio and description columns have no sorting
                                // attribute.
                                _jspx_th_netui_data_simpleColumn_2.setSorting((java.lang.String) JspRuntimeUtils.convertType("asc", String.class, "sorting"));

                                exceptionTag = _jspx_th_netui_data_simpleColumn_2;

                                _jspx_eval_netui_data_simpleColumn_2 = _jspx_th_netui_data_simpleColumn_2.doStartTag();

                                if(_jspx_th_netui_data_simpleColumn_2.doEndTag() == Tag.SKIP_PAGE) {
                                    exceptionTag = null;
                                    releaseTags(pageContext, _jspx_th_netui_data_simpleColumn_2);

                                    return;
                                } else {
                                    exceptionTag = _jspx_th_netui_data_simpleColumn_2.getParent();
                                }
                                DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_netui_data_simpleColumn_2);
                                _jspx_th_netui_data_simpleColumn_2.release();
                            byteWriter.write(block13Bytes, block13);

                                SimpleColumnTag _jspx_th_netui_data_simpleColumn_3 = null;
                                int _jspx_eval_netui_data_simpleColumn_3 = 0;

                                if (_jspx_th_netui_data_simpleColumn_3 == null) {
                                    _jspx_th_netui_data_simpleColumn_3 = new SimpleColumnTag();
                                    DependencyInjectionHelper.inject(pageContext,_jspx_th_netui_data_simpleColumn_3);
                                }
                                _jspx_th_netui_data_simpleColumn_3.setPageContext(pageContext);
                                _jspx_th_netui_data_simpleColumn_3.setParent(_jspx_th_netui_data_simpleTable_1);
                                _jspx_th_netui_data_simpleColumn_3.setAttribute((java.lang.String) JspRuntimeUtils.convertType("categoryCol", String.class, "attribute"));
                                _jspx_th_netui_data_simpleColumn_3.setDelegate(categoryDelegate);
                                _jspx_th_netui_data_simpleColumn_3.setWidth((java.lang.String) JspRuntimeUtils.convertType("10%", String.class, "width"));
                                _jspx_th_netui_data_simpleColumn_3.setSorting((java.lang.String) JspRuntimeUtils.convertType("asc", String.class, "sorting"));

                                exceptionTag = _jspx_th_netui_data_simpleColumn_3;

                                _jspx_eval_netui_data_simpleColumn_3 = _jspx_th_netui_data_simpleColumn_3.doStartTag();

                                if(_jspx_th_netui_data_simpleColumn_3.doEndTag() == Tag.SKIP_PAGE) {
                                    exceptionTag = null;
                                    releaseTags(pageContext, _jspx_th_netui_data_simpleColumn_3);

                                    return;
                                } else {
                                    exceptionTag = _jspx_th_netui_data_simpleColumn_3.getParent();
                                }
                                DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_netui_data_simpleColumn_3);
                                _jspx_th_netui_data_simpleColumn_3.release();
                            byteWriter.write(block13Bytes, block13);

                                SimpleColumnTag _jspx_th_netui_data_simpleColumn_4 = null;
                                int _jspx_eval_netui_data_simpleColumn_4 = 0;

                                if (_jspx_th_netui_data_simpleColumn_4 == null) {
                                    _jspx_th_netui_data_simpleColumn_4 = new SimpleColumnTag();
                                    DependencyInjectionHelper.inject(pageContext,_jspx_th_netui_data_simpleColumn_4);
                                }
                                _jspx_th_netui_data_simpleColumn_4.setPageContext(pageContext);
                                _jspx_th_netui_data_simpleColumn_4.setParent(_jspx_th_netui_data_simpleTable_1);
                                _jspx_th_netui_data_simpleColumn_4.setAttribute((java.lang.String) JspRuntimeUtils.convertType("statusCol", String.class, "attribute"));
                                _jspx_th_netui_data_simpleColumn_4.setDelegate(statusDelegate);
                                _jspx_th_netui_data_simpleColumn_4.setWidth((java.lang.String) JspRuntimeUtils.convertType("10%", String.class, "width"));
                                _jspx_th_netui_data_simpleColumn_4.setSorting((java.lang.String) JspRuntimeUtils.convertType("asc", String.class, "sorting"));

                                exceptionTag = _jspx_th_netui_data_simpleColumn_4;

                                _jspx_eval_netui_data_simpleColumn_4 = _jspx_th_netui_data_simpleColumn_4.doStartTag();

                                if(_jspx_th_netui_data_simpleColumn_4.doEndTag() == Tag.SKIP_PAGE) {
                                    exceptionTag = null;
                                    releaseTags(pageContext, _jspx_th_netui_data_simpleColumn_4);

                                    return;
                                } else {
                                    exceptionTag = _jspx_th_netui_data_simpleColumn_4.getParent();
                                }
                                DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_netui_data_simpleColumn_4);
                                _jspx_th_netui_data_simpleColumn_4.release();
                            byteWriter.write(block13Bytes, block13);

                                SimpleColumnTag _jspx_th_netui_data_simpleColumn_5 = null;
                                int _jspx_eval_netui_data_simpleColumn_5 = 0;

                                if (_jspx_th_netui_data_simpleColumn_5 == null) {
                                    _jspx_th_netui_data_simpleColumn_5 = new SimpleColumnTag();
                                    DependencyInjectionHelper.inject(pageContext,_jspx_th_netui_data_simpleColumn_5);
                                }
                                _jspx_th_netui_data_simpleColumn_5.setPageContext(pageContext);
                                _jspx_th_netui_data_simpleColumn_5.setParent(_jspx_th_netui_data_simpleTable_1);
                                _jspx_th_netui_data_simpleColumn_5.setAttribute((java.lang.String) JspRuntimeUtils.convertType("descCol", String.class, "attribute"));
                                _jspx_th_netui_data_simpleColumn_5.setDelegate(descDelegate);
                                // The description column takes the remaining 30% of the width.
                                _jspx_th_netui_data_simpleColumn_5.setWidth((java.lang.String) JspRuntimeUtils.convertType("30%", String.class, "width"));

                                exceptionTag = _jspx_th_netui_data_simpleColumn_5;

                                _jspx_eval_netui_data_simpleColumn_5 = _jspx_th_netui_data_simpleColumn_5.doStartTag();

                                if(_jspx_th_netui_data_simpleColumn_5.doEndTag() == Tag.SKIP_PAGE) {
                                    exceptionTag = null;
                                    releaseTags(pageContext, _jspx_th_netui_data_simpleColumn_5);

                                    return;
                                } else {
                                    exceptionTag = _jspx_th_netui_data_simpleColumn_5.getParent();
                                }
                                DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_netui_data_simpleColumn_5);
                                _jspx_th_netui_data_simpleColumn_5.release();
                            byteWriter.write(block8Bytes, block8);

                                // If the table handler returns EVAL_BODY_AGAIN, all five column
                                // tags run again inside the same body.
                                int evalDoAfterBody = _jspx_th_netui_data_simpleTable_1.doAfterBody();
                                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                                    break;
                            } while (true);
                          } finally {
                            // Pops the table's body buffer, if one was pushed, before the table's
                            // doEndTag is called on the enclosing writer.
                            if (_jspx_eval_netui_data_simpleTable_1 == BodyTag.EVAL_BODY_BUFFERED) {
                                out = pageContext.popBody();
                                byteWriter = (ByteWriter)out;
                            }
                          }
                        }

                        // A SKIP_PAGE here returns after releasing the table, the newrowcell
                        // element and the form, which releaseTags reaches through getParent.
                        if(_jspx_th_netui_data_simpleTable_1.doEndTag() == Tag.SKIP_PAGE) {
                            exceptionTag = null;
                            releaseTags(pageContext, _jspx_th_netui_data_simpleTable_1);

                            return;
                        } else {
                            exceptionTag = _jspx_th_netui_data_simpleTable_1.getParent();
                        }
                        DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_netui_data_simpleTable_1);
                        _jspx_th_netui_data_simpleTable_1.release();
                    // block10 closes the newrowcell body before its doAfterBody check.
                    byteWriter.write(block10Bytes, block10);

                        int evalDoAfterBody = _jspx_th_site_element_11.doAfterBody();
                        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                            break;
                    } while (true);
                  } finally {
                    if (_jspx_eval_site_element_11 == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.popBody();
                        byteWriter = (ByteWriter)out;
                    }
                  }
                }

                if(_jspx_th_site_element_11.doEndTag() == Tag.SKIP_PAGE) {
                    exceptionTag = null;
                    releaseTags(pageContext, _jspx_th_site_element_11);

                    return;
                } else {
                    exceptionTag = _jspx_th_site_element_11.getParent();
                }
                DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_site_element_11);
                _jspx_th_site_element_11.release();
            // block14 precedes the action buttons, still inside the form body.
            byteWriter.write(block14Bytes, block14);

                // The action buttons start disabled, and the toggle script written next enables
                // the select element once a policy radio is checked. A true result signals
                // SKIP_PAGE, so the method returns.
                if (renderActionButtons(request, response, pageContext, exceptionTag, _jspx_th_netui_ts_form_1))
                    return;
            byteWriter.write(block15Bytes, block15);

                    // The alternating prints and blocks that follow build the toggle script. With
                    // form searchform it reads document.forms['searchform'].<ipName>, then sets
                    // document.forms['searchform'].<select name>.disabled to false or true.
                    out.print(String.valueOf(searchFormName));
            byteWriter.write(block16Bytes, block16);

                    out.print(String.valueOf(ipName));
            byteWriter.write(block17Bytes, block17);

                    out.print(String.valueOf(searchFormName));
            byteWriter.write(block16Bytes, block16);

                    // Both the enable and disable branches print this same rewritten select name,
                    // so the two branches address one form element.
                    out.print(String.valueOf(Utils.rewriteName(pageContext,"select"))); 
            byteWriter.write(block18Bytes, block18);

                    // Localized select text is inserted into a single-quoted script literal and
                    // becomes the select button's tooltip.
                    out.print(String.valueOf(Text.BROWSER_SELECT.get(request)));
            byteWriter.write(block19Bytes, block19);

                    out.print(String.valueOf(searchFormName));
            byteWriter.write(block16Bytes, block16);

                    out.print(String.valueOf(Utils.rewriteName(pageContext,"select")));
            byteWriter.write(block20Bytes, block20);

                    // The three printed values here become the arguments of
                    // hiliteSelectedTableRow('searchform', '<ipName>', '<row id format>').
                    out.print(String.valueOf(searchFormName));
            byteWriter.write(block21Bytes, block21);

                    out.print(String.valueOf(ipName));
            byteWriter.write(block21Bytes, block21);

                    // The third argument is the row id format for tableId, the same id given to
                    // the table and the radio delegate.
                    out.print(String.valueOf(Table.getTableRowIdFormat(tableId)));
            byteWriter.write(block22Bytes, block22);

                // End of one form body pass; EVAL_BODY_AGAIN would render the header, search row,
                // table, buttons and script again.
                int evalDoAfterBody = _jspx_th_netui_ts_form_1.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
          } finally {
            // Restores the page-level writer whether the form body ended normally, returned early
            // or threw.
            if (_jspx_eval_netui_ts_form_1 == BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.popBody();
                byteWriter = (ByteWriter)out;
            }
          }
        }

        // The form's doEndTag runs on the page-level writer after the buffer is popped. SKIP_PAGE
        // stops here, before the iframe and the page end are written.
        if(_jspx_th_netui_ts_form_1.doEndTag() == Tag.SKIP_PAGE) {
            exceptionTag = null;
            releaseTags(pageContext, _jspx_th_netui_ts_form_1);

            return;
        } else {
            // The form's parent is null, so exceptionTag goes back to null for the iframe block
            // and the page end.
            exceptionTag = _jspx_th_netui_ts_form_1.getParent();
        }
    
        DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_netui_ts_form_1);
        _jspx_th_netui_ts_form_1.release();
      // block23 is written directly to the page-level writer after the form closes.
      byteWriter.write(block23Bytes, block23);

        // PageEnd produces the last output. The method ends after this call whatever it returns,
        // since nothing follows it in the try block.
        if (!renderPageEnd(request, response, pageContext, exceptionTag, null))
            return;
            
        } catch (Throwable e) {
            // SkipPageException is a normal way for a tag to stop the page, so it is swallowed
            // with no cleanup and no error handling.
            if (!(e instanceof SkipPageException)){
                // Pops body buffers until the writer is the one obtained at the start; the null
                // check ends the loop if popBody yields no writer.
                while (out != null && out != originalOut) {
                    out = pageContext.popBody();
                }

                // Releases from the innermost handler that was open at the failure up to the top
                // level. When exceptionTag is null, nothing is released.
                releaseTags(pageContext, exceptionTag);

                // Hands the exception to the page context, which applies the container's error
                // handling for this page.
                pageContext.handlePageException(e);
            }
        }
    }
    
    /**
     * Runs one bodyless null-type Element under the given parent and reports whether its doEndTag
     * asked to skip the page. It writes through pageContext.getOut(), the writer currently on top,
     * so its output lands in whatever body buffer the caller has pushed.
     */
    private boolean renderNullElement(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag,Element parent ) throws Throwable
    {
        // The local exceptionTag starts at the caller's open handler. An exception thrown here
        // propagates to _jspService's catch, which releases from that method's own exceptionTag.
        JspTag exceptionTag = activeTag;
        JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter)out;

        Element _jspx_th_site_element_2 = null;
        int _jspx_eval_site_element_2 = 0;

        if (_jspx_th_site_element_2 == null) {
            _jspx_th_site_element_2 = new Element();
            DependencyInjectionHelper.inject(pageContext,_jspx_th_site_element_2);
        }
        _jspx_th_site_element_2.setPageContext(pageContext);
        _jspx_th_site_element_2.setParent(parent);
        // The type attribute is the literal string null, not a Java null reference.
        _jspx_th_site_element_2.setType((java.lang.String) JspRuntimeUtils.convertType("null", String.class, "type"));

        exceptionTag = _jspx_th_site_element_2;

        _jspx_eval_site_element_2 = _jspx_th_site_element_2.doStartTag();

        if(_jspx_th_site_element_2.doEndTag() == Tag.SKIP_PAGE) {
            exceptionTag = null;
            releaseTags(pageContext, _jspx_th_site_element_2);

            // true tells _jspService to return immediately, after this element's chain has been
            // released.
            return true;
        } else {
            exceptionTag = _jspx_th_site_element_2.getParent();
        }
        DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_site_element_2);
        _jspx_th_site_element_2.release();
        // Returns false on the normal path, after the element has been pre-destroyed and released.
        return false;
    }
    /**
     * Runs the BrowserActionButtons tag under the form handler and returns true only when its
     * doEndTag answers SKIP_PAGE, matching renderNullElement.
     */
    private boolean renderActionButtons(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag,SummaryTableFormTag parent ) throws Throwable
    {
        JspTag exceptionTag = activeTag;
        // This is the form body's writer when the form pushed a buffer, so the buttons render
        // inside the form's output.
        JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter)out;

        BrowserActionButtons _jspx_th_beacon_browser_actionButtons_1 = null;
        int _jspx_eval_beacon_browser_actionButtons_1 = 0;

        if (_jspx_th_beacon_browser_actionButtons_1 == null) {
            _jspx_th_beacon_browser_actionButtons_1 = new BrowserActionButtons();
            DependencyInjectionHelper.inject(pageContext,_jspx_th_beacon_browser_actionButtons_1);
        }
        _jspx_th_beacon_browser_actionButtons_1.setPageContext(pageContext);
        _jspx_th_beacon_browser_actionButtons_1.setParent(parent);
        // The disabled attribute is the string true, so the buttons render disabled until the
        // toggle script clears the select element's disabled flag.
        _jspx_th_beacon_browser_actionButtons_1.setDisabled((java.lang.String) JspRuntimeUtils.convertType("true", String.class, "disabled"));

        exceptionTag = _jspx_th_beacon_browser_actionButtons_1;

        _jspx_eval_beacon_browser_actionButtons_1 = _jspx_th_beacon_browser_actionButtons_1.doStartTag();

        if(_jspx_th_beacon_browser_actionButtons_1.doEndTag() == Tag.SKIP_PAGE) {
            exceptionTag = null;
            releaseTags(pageContext, _jspx_th_beacon_browser_actionButtons_1);

            return true;
        } else {
            exceptionTag = _jspx_th_beacon_browser_actionButtons_1.getParent();
        }
        DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_beacon_browser_actionButtons_1);
        _jspx_th_beacon_browser_actionButtons_1.release();
        return false;
    }
    /**
     * Runs PageEnd with no parent, the top-level counterpart of PageStart, after the form has
     * closed. It returns true on SKIP_PAGE and false otherwise.
     */
    private boolean renderPageEnd(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag,JspTag parent ) throws Throwable
    {
        JspTag exceptionTag = activeTag;
        // getOut returns the page-level writer here, since every body buffer was popped before the
        // form's doEndTag.
        JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter)out;

        PageEnd _jspx_th_site_pageEnd_1 = null;
        int _jspx_eval_site_pageEnd_1 = 0;

        if (_jspx_th_site_pageEnd_1 == null) {
            _jspx_th_site_pageEnd_1 = new PageEnd();
            DependencyInjectionHelper.inject(pageContext,_jspx_th_site_pageEnd_1);
        }
        _jspx_th_site_pageEnd_1.setPageContext(pageContext);
        _jspx_th_site_pageEnd_1.setParent(null);

        exceptionTag = _jspx_th_site_pageEnd_1;

        _jspx_eval_site_pageEnd_1 = _jspx_th_site_pageEnd_1.doStartTag();

        // On SKIP_PAGE only PageEnd itself is released, because it has no parent.
        if(_jspx_th_site_pageEnd_1.doEndTag() == Tag.SKIP_PAGE) {
            exceptionTag = null;
            releaseTags(pageContext, _jspx_th_site_pageEnd_1);

            return true;
        } else {
            exceptionTag = _jspx_th_site_pageEnd_1.getParent();
        }
        DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_site_pageEnd_1);
        _jspx_th_site_pageEnd_1.release();
        return false;
    }
}
