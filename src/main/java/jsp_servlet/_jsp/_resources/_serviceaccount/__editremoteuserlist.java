/*
 * Builds the HTML response for the remote user step of a multi-step service account editor from
 * session state. _jspService reads service_account_object and the cached input form from the
 * session, works out the titles and the state of the Next, Finish and delete buttons, then streams
 * fixed UTF-8 text blocks, printed values and nested custom tags in page order. Each tag goes
 * through inject, setPageContext, setParent, its attribute setters, doStartTag, an optional
 * buffered body loop, doEndTag, preDestroy and release. Eight private helpers each render one tag
 * and return true on SKIP_PAGE so the caller stops writing.
 */
package jsp_servlet._jsp._resources._serviceaccount;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.resources.serviceaccount.Actions;
import com.bea.alsb.console.resources.serviceaccount.Constants;
import com.bea.alsb.console.resources.serviceaccount.ServiceAccountObject;
import com.bea.alsb.console.resources.serviceaccount.UIHelper;
import com.bea.alsb.console.resources.serviceaccount.forms.ServiceAccountInputForm;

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
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;

import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.DependencyInjectionHelper;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;

/**
 * Renders the remote user list step of the service account editor. It writes the client script,
 * the entry section, the remote user table and the wizard buttons, and keeps tag lifecycle and
 * body buffers paired through every exit path.
 */
public final class __editremoteuserlist extends JspBase implements StaleIndicator {
    /**
     * Releases a tag and every ancestor above it, innermost first. Used on SKIP_PAGE and on
     * failure, when the normal per-tag release further down will not run. A null start does
     * nothing.
     */
    private static void releaseTags(PageContext pageContext, JspTag t){
        // The loop ends when getParent returns null. PageStart, TaskLayout and PageEnd are given a
        // null parent, so every walk stops at one of them. For example, a walk from the name
        // column visits nameCol, the table, the form row, the form table, the form and TaskLayout,
        // then ends.
        while (t != null) {
            // preDestroy runs before release on every tag in the walk. That is the same order the
            // normal path uses after each doEndTag, so a tag sees the same teardown sequence
            // whether the page ends normally or early.
            DependencyInjectionHelper.preDestroy(pageContext,t);
            if (t instanceof Tag) {
                // t2 holds the current tag because t is moved to the parent on the next line, and
                // release is then called through t2.
                Tag t2 = (Tag) t;
                // The parent is read before release() so the climb never depends on what release()
                // leaves behind in the tag.
                t = ((Tag)t).getParent();
                try {
                    // A failure in one release is ignored so the ancestors are still released, and
                    // so it cannot replace the throwable being handled in _jspService.
                    t2.release();
                } catch (Exception e) {}
            } else {
                // A SimpleTag has no release(), so only preDestroy runs for it before moving to
                // its parent.
                t = ((SimpleTag)t).getParent();
            }
        }
    }
    /**
     * Asks the container whether the page resource behind this class has changed.
     */
    public boolean _isStale() {
        // The servlet context is expected to implement StaleChecker. The cast fails otherwise.
        StaleChecker tmpBean = (StaleChecker) getServletConfig().getServletContext();
        boolean result = __editremoteuserlist._staticIsStale(tmpBean);
        return result;
    }
    /**
     * Static so the check can run without an instance, taking the container's StaleChecker
     * directly.
     */
    public static boolean _staticIsStale(StaleChecker servletContext) {
        // Stale when the page resource no longer matches the recorded timestamp, server version
        // string and time zone.
        if (servletContext.isResourceStale("/jsp/resources/serviceaccount/EditRemoteUserList.jsp", 1354205244000L, "10.3.6.0", "PST8PDT")) {
            return true;
        } 
        return false;
    }
    
    /**
     * Cleared by encode() when the platform rejects UTF-8, and never set back. Each request passes
     * it on to the writer.
     */
    private static boolean encodedBytesOk = true;
    /**
     * originalEncoding feeds both encode() and setInitCharacterEncoding in _jspService, so the
     * byte arrays and the writer's declared encoding come from one value. The charset in the
     * Content-Type header is a separate literal and has to be changed together with this one.
     */
    private static final String originalEncoding = "UTF-8".intern();
    /**
     * Turns a fixed text block into UTF-8 bytes once, at class load. It returns null and clears
     * encodedBytesOk when the encoding is unsupported, so callers must accept a null array.
     */
    private static byte[] encode(String s) {
        try {
            // Each call runs once, while the static field that holds its result is initialised.
            // Any encoding failure is therefore settled before the first request reaches
            // _jspService.
            return s.getBytes(originalEncoding);
        } catch (java.io.UnsupportedEncodingException e) {
        }
        // Control only gets here through the empty catch. The flag is static, so a single failed
        // block switches the mode for every later request served by this class.
        encodedBytesOk = false;
        return null;
    }
    
    /**
     * Each text block sits next to its pre-encoded bytes, and write() always gets both. If a block
     * is edited, its partner must be kept as encode() of the same string.
     */
    private static final String text0 = "\n\n";
    /**
     * text0, two newlines, is written at five points: twice in the opening run, before PageStart,
     * at the end of TaskLayout's body and after TaskLayout ends.
     */
    private static final byte[] text0Bytes = encode(text0);
    private static final String text1 = "\n";
    /**
     * text1 is a single newline and is written five times in the opening run, in two groups split
     * by text0.
     */
    private static final byte[] text1Bytes = encode(text1);
    private static final String text2 = "\n\n\n";
    private static final byte[] text2Bytes = encode(text2);
    /**
     * clearRemoteUser empties the remote user name field and submits refresh_entry=true.
     * updateEntry, deleteEntry and clearPasswords fill or clear their named fields before acting.
     */
    private static final String text3 = "\n\n<script type=\"text/javascript\">\n\n    function clearRemoteUser()\n    {\n        var theForm = document.forms[\"";
    /**
     * text3 ends just after the opening quote of document.forms[. The next value written must be
     * the form name, and text4 starts with the closing quote and bracket that end the lookup.
     */
    private static final byte[] text3Bytes = encode(text3);
    private static final String text4 = "\"];\n\n        var remoteUserElement = theForm.elements[\"";
    /**
     * text4 stores the form in theForm and opens the element lookup key. The rewritten
     * remoteUserName printed after it names the field that clearRemoteUser empties.
     */
    private static final byte[] text4Bytes = encode(text4);
    private static final String text5 = "\"]\n        remoteUserElement.value = \"\"\n\n        var param = \"";
    /**
     * text5 empties that field, then opens the param string. The rewritten refresh_entry fills it
     * and becomes the parameter name clearRemoteUser submits.
     */
    private static final byte[] text5Bytes = encode(text5);
    private static final String text6 = "\";\n        var value = \"true\";\n        submitFormWithParam( theForm.name, param, value);\n    }\n\n    function updateEntry( remoteUser)\n    {\n        // populate the name field to edit\n        var theForm = document.forms[\"";
    /**
     * text6 finishes clearRemoteUser by submitting with value "true" through theForm.name. It then
     * starts updateEntry(remoteUser) and stops inside another document.forms[ lookup.
     */
    private static final byte[] text6Bytes = encode(text6);
    private static final String text7 = "\"];\n        var entryToEditElement = theForm.elements[\"";
    private static final byte[] text7Bytes = encode(text7);
    private static final String text8 = "\"];\n        entryToEditElement.value = remoteUser;\n\n        var param = \"";
    /**
     * text8 copies the remoteUser argument into the update field and opens the param string. The
     * rewritten edit_entry fills it.
     */
    private static final byte[] text8Bytes = encode(text8);
    private static final String text9 = "\";\n        var value = \"true\";\n\n        submitFormWithParam(theForm.name, param, value);\n    }\n\n    function deleteEntry(remoteUser)\n    {\n        var theForm = document.forms[\"";
    /**
     * text9 closes updateEntry the same way clearRemoteUser was closed and opens
     * deleteEntry(remoteUser) with the same form lookup pattern.
     */
    private static final byte[] text9Bytes = encode(text9);
    private static final String text10 = "\"];\n        var entryToDeleteElement = theForm.elements[\"";
    private static final byte[] text10Bytes = encode(text10);
    private static final String text11 = "\"];\n        entryToDeleteElement.value=remoteUser;\n\n        var param = \"";
    /**
     * text11 copies the remoteUser argument into the delete field and opens the param string that
     * the rewritten delete_entry fills.
     */
    private static final byte[] text11Bytes = encode(text11);
    private static final String text12 = "\";\n        var value = \"true\";\n        submitFormWithParam( theForm.name, param, value);\n    }\n\n    // called by the onchange event of the remoteusername field in the credmap entry section\n    function clearPasswords()\n    {\n        var theForm = document.forms[\"";
    /**
     * text12 closes deleteEntry and opens clearPasswords. Unlike the three functions before it,
     * clearPasswords only empties two fields and submits nothing.
     */
    private static final byte[] text12Bytes = encode(text12);
    private static final String text13 = "\"];\n        var pswd1 = theForm.elements[\"";
    /**
     * text13 opens the lookup key for the first password field. The rewritten remotePassword is
     * printed into it.
     */
    private static final byte[] text13Bytes = encode(text13);
    private static final String text14 = "\"]\n        pswd1.value = \"\";\n\n        var pswd2 = theForm.elements[\"";
    /**
     * text14 empties the first password field and opens the lookup key for the second, which the
     * rewritten remotePassword2 fills.
     */
    private static final byte[] text14Bytes = encode(text14);
    /**
     * In doAdd and doUpdate theForm holds the form's name, not the form element. That matches the
     * other functions, which pass theForm.name to submitFormWithParam. Key 13 is Enter, and
     * window.event picks keyCode or which depending on the browser.
     */
    private static final String text15 = "\"]\n        pswd2.value = \"\";\n    }\n\n    // onkeypress in Addmode\n    function doAdd(e)\n    {\n        var key = window.event ? e.keyCode : e.which;\n        if ( key == 13 ){\n            var theForm = \"";
    private static final byte[] text15Bytes = encode(text15);
    private static final String text16 = "\";\n            var param = \"";
    private static final byte[] text16Bytes = encode(text16);
    private static final String text17 = "\";\n            var value = \"true\";\n            submitFormWithParam(theForm, param, value);\n        }\n        return true;\n    }\n\n    // onkeypress in Update mode\n    function doUpdate(e)\n    {\n        var key = window.event ? e.keyCode : e.which;\n        if ( key == 13 ){\n            var theForm = \"";
    private static final byte[] text17Bytes = encode(text17);
    private static final String text18 = "\";\n            var value = \"true\";\n            submitFormWithParam(theForm, param, value);\n        }\n        return true;\n    }\n</script>\n";
    private static final byte[] text18Bytes = encode(text18);
    /**
     * text19 to text24, text29, text36 and text37 hold only newlines and spaces. They carry no
     * markup of their own and only set the layout of the emitted source between tag outputs.
     */
    private static final String text19 = "\n\n    ";
    private static final byte[] text19Bytes = encode(text19);
    private static final String text20 = "\n    ";
    private static final byte[] text20Bytes = encode(text20);
    private static final String text21 = "\n\n        ";
    private static final byte[] text21Bytes = encode(text21);
    private static final String text22 = "\n\n            ";
    private static final byte[] text22Bytes = encode(text22);
    private static final String text23 = "\n                ";
    private static final byte[] text23Bytes = encode(text23);
    private static final String text24 = "\n                    ";
    private static final byte[] text24Bytes = encode(text24);
    /**
     * text25 holds an HTML comment and a spacer table row 20px high. It is written raw between the
     * entry section element and the remote users header.
     */
    private static final String text25 = "\n\n                <!-- form:element type=\"newrow\" hspace=\"20\" / -->\n                <tr><td height=\"20px\">&nbsp;</td></tr>\n\n                ";
    private static final byte[] text25Bytes = encode(text25);
    /**
     * text26 opens a row and a 90% wide bordered table with no bottom border. It stops inside the
     * title attribute of a bold span, which the tooltip text fills.
     */
    private static final String text26 = "\n\n                <tr><td height=\"30px\" width=\"75%\" >\n                    <table width=\"90%\" height=\"100%\" style=\"border:1px solid #A6B3C6; border-bottom:0px\" align=\"center\">\n                        <tr><td align=\"left\" class=\"table_cell_data\">\n                            <span class=\"help\" style=\"font-weight:bold;\" title=\"";
    private static final byte[] text26Bytes = encode(text26);
    private static final String text27 = "\">";
    private static final byte[] text27Bytes = encode(text27);
    /**
     * text28 closes the span, the header table and its row, then opens a 75% wide centred cell
     * that the SimpleTableTag output fills.
     */
    private static final String text28 = "</span>\n                        </td></tr>\n                    </table>\n                </td></tr>\n\n                <tr><td width=\"75%\" align=\"center\">\n                    ";
    private static final byte[] text28Bytes = encode(text28);
    private static final String text29 = "\n\n                        ";
    private static final byte[] text29Bytes = encode(text29);
    /**
     * text30 closes that cell and opens a 90% table with no top border, so this footer and the
     * header from text26 frame the remote user table. It stops inside the name attribute of a
     * submit input.
     */
    private static final String text30 = "\n                </td></tr>\n                <tr><td height=\"30px\" width=\"75%\" >\n                    <table width=\"90%\" height=\"100%\" style=\"border:1px solid #A6B3C6; border-top:0px\" align=\"center\">\n                        <tr><td>\n                            <input  type=\"submit\"\n                                    name=\"";
    private static final byte[] text30Bytes = encode(text30);
    private static final String text31 = "\"\n                                    value=\"";
    private static final byte[] text31Bytes = encode(text31);
    private static final String text32 = "\"\n                                    class=\"buttonSmall\" ";
    private static final byte[] text32Bytes = encode(text32);
    /**
     * text33 closes the input tag, then the footer cell, table and row.
     */
    private static final String text33 = " />\n                        </td></tr>\n                    </table>\n                </td></tr>\n\n            ";
    private static final byte[] text33Bytes = encode(text33);
    private static final String text34 = "&nbsp;";
    private static final byte[] text34Bytes = encode(text34);
    /**
     * text35 holds an HTML comment marking where the command button row begins.
     */
    private static final String text35 = "\n\n        <!-- command buttons -->\n        ";
    private static final byte[] text35Bytes = encode(text35);
    private static final String text36 = "\n            ";
    private static final byte[] text36Bytes = encode(text36);
    private static final String text37 = "\n        ";
    private static final byte[] text37Bytes = encode(text37);
    private static weblogic.jsp.internal.jsp.JspFunctionMapper _fnmMap = weblogic.jsp.internal.jsp.JspFunctionMapper.getInstance();
    
    /**
     * Renders one request. All writing happens inside the single try below. A SKIP_PAGE result
     * from any tag returns early without reaching the catch, and any other throwable except
     * SkipPageException goes to handlePageException after writers are restored and open tags are
     * released.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, java.io.IOException
    {
        ServletConfig config = getServletConfig();
        config.getServletContext();
        PageContext pageContext = null;
        HttpSession session = null;
        // out is typed Object so one variable can hold the page writer and later each BodyContent
        // from pushBody. It is cast to JspWriter for print and to ByteWriter for the paired text
        // writes, and both views refer to the same writer object.
        Object out = null;
        Object page = this;
        
        // The page context is built with the error page for failures, a session, an 8192-byte
        // buffer and auto-flush.
        pageContext = JspFactory.getDefaultFactory().getPageContext(
            this, request, response, "/jsp/main/ErrorPage.jsp", true, 8192,
            true);
        
        // __tag starts null. A failure before the first tag starts, for example isNew on a missing
        // session object, makes releaseTags in the catch block do nothing.
        JspTag __tag = null;
        // The content type is set before any output, while headers can still be changed. It must
        // name UTF-8 to match the encoding of the byte arrays.
        response.setHeader("Content-Type", "text/html; charset=UTF-8");
        // The writer obtained here is kept in vsout for the whole request. Every pushBody below
        // replaces out, and the matching popBody gives the previous writer back.
        out = pageContext.getOut();
        // This cast only holds while the container's page writer is a ByteWriter. Every write in
        // this class relies on it.
        ByteWriter byteBuffers = (ByteWriter)out;
        // The writer gets the encoding and the flag from encode() before any byte array is
        // written. If UTF-8 encoding failed, the byte arrays are null and only the paired strings
        // carry the text.
        byteBuffers.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
        // vsout keeps the page's own writer. The catch block unwinds body buffers down to it.
        Object vsout = out;
        // An existing session is reused, and a new one is created only if none exists.
        session = request.getSession(true);
        // The try covers every write, both session reads and all tags. A ClassCastException on a
        // session attribute is therefore handled the same way as a failing tag.
        try {
            // The eight opening writes emit only newlines, in the order text0, text1, text1,
            // text0, text1, text1, text1, text2. They come before any markup and before any value
            // is computed.
            byteBuffers.write(text0Bytes, text0);
            byteBuffers.write(text1Bytes, text1);
            byteBuffers.write(text1Bytes, text1);
            byteBuffers.write(text0Bytes, text0);
            byteBuffers.write(text1Bytes, text1);
            byteBuffers.write(text1Bytes, text1);
            byteBuffers.write(text1Bytes, text1);
            byteBuffers.write(text2Bytes, text2);

                // The page needs service_account_object in the session. isNew() is called on it
                // with no null check, so without it the first call throws and the catch below
                // sends the request to the error page. getSession(true) above may create a fresh
                // session that holds no such attribute.
                ServiceAccountObject serviceAccountObject = (ServiceAccountObject) session.getAttribute("service_account_object");
                // The cast throws ClassCastException if an object of another type is stored under
                // this key. That lands in the catch block and so on the error page.
                ServiceAccountInputForm serviceAccountInputForm = (ServiceAccountInputForm)session.getAttribute("ServiceAccountInputForm");
                // The input form is created once per session and reused on later renders. It is
                // built from the service account object present at that first render.
                if (serviceAccountInputForm == null) {
                    serviceAccountInputForm = new ServiceAccountInputForm(serviceAccountObject);
                    // Storing the form makes the null check above false on later renders in the
                    // same session. Without this line the form would be rebuilt from the account
                    // object on every render.
                    session.setAttribute("ServiceAccountInputForm",serviceAccountInputForm);
                }

                // A new account shows the title plus the parent location path. An existing one
                // shows its full reference name.
                String title = (serviceAccountObject.isNew()) ? 
                        Constants.TEXT_NEW_SVCACCOUNT_TITLE.get(request) + " " + Constants.TEXT_PATH.get(request, serviceAccountObject.getParentLocation()) :
                        Constants.TEXT_EDIT_SVCACCOUNT_TITLE.get(request, serviceAccountObject.getRef().getFullName());
                // subheaderTitle is resolved once per request and used twice, as the PageStart
                // browser subtitle and as the TaskLayout subheader title, so both show the same
                // text.
                String subheaderTitle = Constants.SVCACCOUNT_REMOTE_USERS_CONFIGURATION_TITLE.get(request);
                // desc is used only as the TaskLayout subheader description.
                String desc = Constants.SVCACCOUNT_REMOTE_USERS_DESC.get(request);

                // Keep track of whether the delete button should be disabled or not
                String strDeleteButtonDisabled ="";
                // The spaces around "disabled" matter because the string is pasted inside the
                // input tag. With an empty list the button ends as class="buttonSmall"  disabled
                // />. With one or more users nothing is added.
                if (serviceAccountObject.getRemoteUserList().size() == 0) strDeleteButtonDisabled = " disabled ";
        
                // This sets the warning flag on the session object each time the page renders, not
                // only on the first visit.
                serviceAccountObject.setShowWarning(true);  // set to true for this page
        
                // delegates for the checkbox and options columns of the table
                UIHelper.RemoteUserDelegateCheckbox checkDlg = new UIHelper.RemoteUserDelegateCheckbox(serviceAccountObject.getRemoteUserList().size());
                // Both delegates get the remote user count as it stands at render time. A change
                // to the list later in the request is not reflected in them.
                UIHelper.RemoteUserOptionsDelegate optionsDlg = new UIHelper.RemoteUserOptionsDelegate(serviceAccountObject.getRemoteUserList().size());
        
                // navigation bar controls; next cannot be pressed until at least one remote user has been added
                boolean nextButtonDisabled = true;  // if the remote user list is empty
                // Next is enabled for any non-empty list: 0 users keeps it disabled, 1 or more
                // enables it.
                if (serviceAccountObject.getRemoteUserList().size() > 0) nextButtonDisabled = false;
        
                // finish cannot be pressed until at least one remote user to password mapping has been provided
                boolean finishButtonDisabled = true;
                // Finish depends on the credential map, not on the remote user list. A list with
                // users but an empty map still leaves Finish disabled.
                if (serviceAccountObject.getCredMap().size() > 0) finishButtonDisabled = false;
        
                // tableId is used once, as the id of the remote user table further down.
                String tableId = "remoteUserTable";
            // Nothing computed above has been written yet. This block separates the opening
            // whitespace from the output of PageStart.
            byteBuffers.write(text0Bytes, text0);

                com.bea.alsb.console.common.taglibs.core.PageStart jspx_th_com_da_lib_layout_pageStart_0 = null;
                int _jspx_eval_com_da_lib_layout_pageStart_0 = 0;
                // The variable is null on the line above, so this block runs on every request. A
                // new PageStart is created and injected before any of its setters are called.
                if (jspx_th_com_da_lib_layout_pageStart_0 == null) {
                    jspx_th_com_da_lib_layout_pageStart_0 = new com.bea.alsb.console.common.taglibs.core.PageStart();
                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,jspx_th_com_da_lib_layout_pageStart_0);
                }
                // setPageContext and setParent come before the attribute setters and doStartTag,
                // the order the JSP tag lifecycle requires. Every tag below follows the same
                // order.
                jspx_th_com_da_lib_layout_pageStart_0.setPageContext(pageContext);
                // A null parent makes PageStart top level, so releaseTags on it releases this tag
                // alone.
                jspx_th_com_da_lib_layout_pageStart_0.setParent(null);
                // The browser title gets the constant objects themselves, not text resolved with
                // get(request) as title above does. The edit case uses
                // TEXT_EDIT_SVCACCOUNT_TITLE1, a different constant from the
                // TEXT_EDIT_SVCACCOUNT_TITLE used to build title.
                jspx_th_com_da_lib_layout_pageStart_0.setBrowserTitle(serviceAccountObject.isNew() ? Constants.TEXT_NEW_SVCACCOUNT_TITLE : Constants.TEXT_EDIT_SVCACCOUNT_TITLE1);
                jspx_th_com_da_lib_layout_pageStart_0.setBrowserSubTitle(subheaderTitle);
                // The page id is a fixed key and is not derived from the account.
                jspx_th_com_da_lib_layout_pageStart_0.setJspId("Resources_EditServiceAccount");
                //  com.bea.alsb.console.common.taglibs.core.PageStart
                __tag = jspx_th_com_da_lib_layout_pageStart_0;
                // The start result is stored but never tested. PageStart is written with no body,
                // so doEndTag follows directly.
                _jspx_eval_com_da_lib_layout_pageStart_0 = jspx_th_com_da_lib_layout_pageStart_0.doStartTag();
                // 5 is Tag.SKIP_PAGE. On it the tag chain is released here and the method returns
                // at once. No later markup is written, and that includes the page end.
                if (jspx_th_com_da_lib_layout_pageStart_0.doEndTag() == 5)  {
                    // Clearing __tag before the release means a throwable from releaseTags reaches
                    // the catch block with nothing left to release, so no tag is released twice.
                    // The same step comes before every early return below.
                    __tag = null;
                    releaseTags(pageContext,jspx_th_com_da_lib_layout_pageStart_0);
                    return;
                }
                // After a normal end __tag falls back to the parent, so a later failure does not
                // release this tag a second time.
                __tag = jspx_th_com_da_lib_layout_pageStart_0.getParent();
                // preDestroy comes before release, as in releaseTags. The next tag is only created
                // once both have run.
                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,jspx_th_com_da_lib_layout_pageStart_0);
                jspx_th_com_da_lib_layout_pageStart_0.release();
            // The script is assembled by splicing "theform" and rewritten field names between
            // fixed text blocks. Each block ends inside a quoted string that the next printed
            // value completes.
            byteBuffers.write(text3Bytes, text3);
            ((JspWriter) out).print(String.valueOf("theform"));
            // Field names go through Utils.rewriteName here. The hidden fields declared later use
            // the raw names remote_user_to_delete and remote_user_to_update, and those raw names
            // must stay the same in both places.
            byteBuffers.write(text4Bytes, text4);
            ((JspWriter) out).print(String.valueOf(com.bea.alsb.console.common.support.Utils.rewriteName(pageContext, "remoteUserName")));
            // By this point clearRemoteUser has found the form and the remote user name field.
            // text5 then clears the field and opens the param string for refresh_entry.
            byteBuffers.write(text5Bytes, text5);
            ((JspWriter) out).print(String.valueOf(com.bea.alsb.console.common.support.Utils.rewriteName(pageContext, "refresh_entry")));
            // text6 ends clearRemoteUser and starts updateEntry, leaving an open document.forms[
            // lookup that the next "theform" fills.
            byteBuffers.write(text6Bytes, text6);
            ((JspWriter) out).print(String.valueOf("theform"));
            // The field that updateEntry fills with the chosen remote user is the rewritten
            // remote_user_to_update, printed next.
            byteBuffers.write(text7Bytes, text7);
            ((JspWriter) out).print(String.valueOf(com.bea.alsb.console.common.support.Utils.rewriteName(pageContext, "remote_user_to_update")));
            // edit_entry becomes the parameter name that updateEntry submits with value "true".
            byteBuffers.write(text8Bytes, text8);
            ((JspWriter) out).print(String.valueOf(com.bea.alsb.console.common.support.Utils.rewriteName(pageContext, "edit_entry")));
            // text9 closes updateEntry and opens deleteEntry with the same form lookup pattern,
            // again filled with "theform".
            byteBuffers.write(text9Bytes, text9);
            ((JspWriter) out).print(String.valueOf("theform"));
            // deleteEntry stores its argument in the rewritten remote_user_to_delete field, which
            // is printed next, and then submits delete_entry.
            byteBuffers.write(text10Bytes, text10);
            ((JspWriter) out).print(String.valueOf(com.bea.alsb.console.common.support.Utils.rewriteName(pageContext, "remote_user_to_delete")));
            byteBuffers.write(text11Bytes, text11);
            ((JspWriter) out).print(String.valueOf(com.bea.alsb.console.common.support.Utils.rewriteName(pageContext, "delete_entry")));
            // text12 closes deleteEntry and opens clearPasswords. Its form lookup is filled with
            // "theform" like the others.
            byteBuffers.write(text12Bytes, text12);
            ((JspWriter) out).print(String.valueOf("theform"));
            // The two password field names printed here and after text14 are the two fields that
            // clearPasswords empties.
            byteBuffers.write(text13Bytes, text13);
            ((JspWriter) out).print(String.valueOf(com.bea.alsb.console.common.support.Utils.rewriteName(pageContext, "remotePassword")));
            byteBuffers.write(text14Bytes, text14);
            ((JspWriter) out).print(String.valueOf(com.bea.alsb.console.common.support.Utils.rewriteName(pageContext, "remotePassword2")));
            // text15 ends clearPasswords and opens doAdd. In doAdd the form variable is a plain
            // string literal, and "theform" is printed into it next.
            byteBuffers.write(text15Bytes, text15);
            ((JspWriter) out).print(String.valueOf("theform"));
            // text16 closes the form name literal and opens the param literal. It is shared by
            // doAdd and doUpdate.
            byteBuffers.write(text16Bytes, text16);
            ((JspWriter) out).print(String.valueOf(com.bea.alsb.console.common.support.Utils.rewriteName(pageContext, "add_entry")));
            // text17 closes doAdd and opens doUpdate, so it is followed by "theform" and text16
            // again, not by a new block.
            byteBuffers.write(text17Bytes, text17);
            ((JspWriter) out).print(String.valueOf("theform"));
            // Second use of text16, this time for doUpdate's update_entry parameter.
            byteBuffers.write(text16Bytes, text16);
            ((JspWriter) out).print(String.valueOf(com.bea.alsb.console.common.support.Utils.rewriteName(pageContext, "update_entry")));
            // text18 closes doUpdate and the script element.
            byteBuffers.write(text18Bytes, text18);

                    // TaskLayout wraps everything written after the script and before the page
                    // end. Its body holds the form and every tag nested inside it.
                    com.bea.alsb.console.common.taglibs.core.TaskLayout jspx_th_com_da_lib_layout_taskLayout_0 = null;
                int _jspx_eval_com_da_lib_layout_taskLayout_0 = 0;
                if (jspx_th_com_da_lib_layout_taskLayout_0 == null) {
                    jspx_th_com_da_lib_layout_taskLayout_0 = new com.bea.alsb.console.common.taglibs.core.TaskLayout();
                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,jspx_th_com_da_lib_layout_taskLayout_0);
                }
                jspx_th_com_da_lib_layout_taskLayout_0.setPageContext(pageContext);
                // With a null parent TaskLayout is the outermost tag of its group, so __tag is
                // back to null once it ends.
                jspx_th_com_da_lib_layout_taskLayout_0.setParent(null);
                jspx_th_com_da_lib_layout_taskLayout_0.setIcon(com.bea.alsb.console.common.support.Icon.ICON_RESOURCES_SVCACCOUNT);
                // title is the text resolved with the request at the top: the new-account title
                // plus its parent path, or the edit title with the full name.
                jspx_th_com_da_lib_layout_taskLayout_0.setTitle(title);
                // Both the title and the description of the task layout are the computed title.
                jspx_th_com_da_lib_layout_taskLayout_0.setDescription(title);
                jspx_th_com_da_lib_layout_taskLayout_0.setSubheader(true);
                jspx_th_com_da_lib_layout_taskLayout_0.setSubheaderTitle(subheaderTitle);
                // desc is the remote users description resolved at the top of the method.
                jspx_th_com_da_lib_layout_taskLayout_0.setSubheaderDesc(desc);
                //  com.bea.alsb.console.common.taglibs.core.TaskLayout
                __tag = jspx_th_com_da_lib_layout_taskLayout_0;
                // From here until TaskLayout's doEndTag, __tag points at TaskLayout or at a tag
                // nested inside it.
                _jspx_eval_com_da_lib_layout_taskLayout_0 = jspx_th_com_da_lib_layout_taskLayout_0.doStartTag();
                // Any value other than SKIP_BODY runs the body. Only EVAL_BODY_BUFFERED also opens
                // a new buffer.
                if (_jspx_eval_com_da_lib_layout_taskLayout_0 != Tag.SKIP_BODY) {
                    try {
                        // Only a buffered body needs its own BodyContent. For EVAL_BODY_INCLUDE
                        // the body writes straight to the enclosing writer.
                        if (_jspx_eval_com_da_lib_layout_taskLayout_0 == BodyTag.EVAL_BODY_BUFFERED) {
                            // pushBody returns a new BodyContent and makes it the page context's
                            // current out. The helper methods read pageContext.getOut(), so they
                            // also write into this buffer while it is open.
                            out = pageContext.pushBody();
                            // Every write below goes through byteBuffers and not through out, so
                            // both must be reassigned together after each pushBody and popBody.
                            // Otherwise text lands in the wrong buffer.
                            byteBuffers = (weblogic.servlet.jsp.ByteWriter)out;
                            // setBodyContent and doInitBody run only on the buffered path, once,
                            // before the first pass of the loop.
                            jspx_th_com_da_lib_layout_taskLayout_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                            jspx_th_com_da_lib_layout_taskLayout_0.doInitBody();
                        }
                        // do/while: the body is written at least once, then again for as long as
                        // doAfterBody asks for EVAL_BODY_AGAIN.
                        do {
                            // The body starts with indentation. On an EVAL_BODY_AGAIN pass
                            // everything from here to the form's end is written again.
                            byteBuffers.write(text19Bytes, text19);
                            byteBuffers.write(text20Bytes, text20);

                                // SimpleFormTag wraps the form table, the spacer cell, the command
                                // button row and the two hidden fields.
                                com.bea.alsb.console.common.taglibs.form.SimpleFormTag jspx_th_com_da_lib_form_form_0 = null;
                            int _jspx_eval_com_da_lib_form_form_0 = 0;
                            if (jspx_th_com_da_lib_form_form_0 == null) {
                                jspx_th_com_da_lib_form_form_0 = new com.bea.alsb.console.common.taglibs.form.SimpleFormTag();
                                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,jspx_th_com_da_lib_form_form_0);
                            }
                            jspx_th_com_da_lib_form_form_0.setPageContext(pageContext);
                            // Each tag's parent is the tag it is written inside. releaseTags
                            // climbs exactly this chain.
                            jspx_th_com_da_lib_form_form_0.setParent(jspx_th_com_da_lib_layout_taskLayout_0);
                            // The form's action is ACTION_SUBMIT_EDIT_REMOTE_USER, which is
                            // separate from the sort link given to the table below.
                            jspx_th_com_da_lib_form_form_0.setAction(Actions.ACTION_SUBMIT_EDIT_REMOTE_USER);
                            // "theform" must stay equal to the literal form name printed into the
                            // script above, to the formName given to RemoteUserTag and the table,
                            // and to every SubmitButton's form. The script looks the form up by
                            // this name.
                            jspx_th_com_da_lib_form_form_0.setName("theform");
                            jspx_th_com_da_lib_form_form_0.setWidth("100%");
                            //  com.bea.alsb.console.common.taglibs.form.SimpleFormTag
                            __tag = jspx_th_com_da_lib_form_form_0;
                            // From here __tag is the form. A failure inside its body releases the
                            // innermost open tag, the form and TaskLayout.
                            _jspx_eval_com_da_lib_form_form_0 = jspx_th_com_da_lib_form_form_0.doStartTag();
                            // SKIP_BODY skips the whole body, including its buffer handling, and
                            // goes straight to doEndTag.
                            if (_jspx_eval_com_da_lib_form_form_0 != Tag.SKIP_BODY) {
                                try {
                                    // The sequence of push, setBodyContent and doInitBody repeats
                                    // for every tag with a body below. Each tag has its own
                                    // finally that pops only if that tag pushed.
                                    if (_jspx_eval_com_da_lib_form_form_0 == BodyTag.EVAL_BODY_BUFFERED) {
                                        out = pageContext.pushBody();
                                        byteBuffers = (weblogic.servlet.jsp.ByteWriter)out;
                                        jspx_th_com_da_lib_form_form_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                                        jspx_th_com_da_lib_form_form_0.doInitBody();
                                    }
                                    do {
                                        byteBuffers.write(text21Bytes, text21);

                                            // FormTable holds one DefaultFormRow. That row holds
                                            // the entry section, the raw header markup, the remote
                                            // user table and the raw delete button.
                                            com.bea.alsb.console.common.taglibs.form.FormTable jspx_th_com_da_lib_form_formTable_0 = null;
                                        int _jspx_eval_com_da_lib_form_formTable_0 = 0;
                                        if (jspx_th_com_da_lib_form_formTable_0 == null) {
                                            jspx_th_com_da_lib_form_formTable_0 = new com.bea.alsb.console.common.taglibs.form.FormTable();
                                            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,jspx_th_com_da_lib_form_formTable_0);
                                        }
                                        jspx_th_com_da_lib_form_formTable_0.setPageContext(pageContext);
                                        // The parent is the form, so a walk that starts inside the
                                        // table passes the form before reaching TaskLayout.
                                        jspx_th_com_da_lib_form_formTable_0.setParent(jspx_th_com_da_lib_form_form_0);
                                        //  com.bea.alsb.console.common.taglibs.form.FormTable
                                        __tag = jspx_th_com_da_lib_form_formTable_0;
                                        _jspx_eval_com_da_lib_form_formTable_0 = jspx_th_com_da_lib_form_formTable_0.doStartTag();
                                        if (_jspx_eval_com_da_lib_form_formTable_0 != Tag.SKIP_BODY) {
                                            try {
                                                if (_jspx_eval_com_da_lib_form_formTable_0 == BodyTag.EVAL_BODY_BUFFERED) {
                                                    out = pageContext.pushBody();
                                                    byteBuffers = (weblogic.servlet.jsp.ByteWriter)out;
                                                    jspx_th_com_da_lib_form_formTable_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                                                    jspx_th_com_da_lib_form_formTable_0.doInitBody();
                                                }
                                                do {
                                                    byteBuffers.write(text22Bytes, text22);

                                                            // This is the only row of the form table. Everything
                                                            // from the entry element through the delete button
                                                            // is written in its body.
                                                            com.bea.alsb.console.common.taglibs.form.DefaultFormRow jspx_th_com_da_lib_form_row_0 = null;
                                                    int _jspx_eval_com_da_lib_form_row_0 = 0;
                                                    if (jspx_th_com_da_lib_form_row_0 == null) {
                                                        jspx_th_com_da_lib_form_row_0 = new com.bea.alsb.console.common.taglibs.form.DefaultFormRow();
                                                        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,jspx_th_com_da_lib_form_row_0);
                                                    }
                                                    jspx_th_com_da_lib_form_row_0.setPageContext(pageContext);
                                                    jspx_th_com_da_lib_form_row_0.setParent(jspx_th_com_da_lib_form_formTable_0);
                                                    //  com.bea.alsb.console.common.taglibs.form.DefaultFormRow
                                                    __tag = jspx_th_com_da_lib_form_row_0;
                                                    _jspx_eval_com_da_lib_form_row_0 = jspx_th_com_da_lib_form_row_0.doStartTag();
                                                    if (_jspx_eval_com_da_lib_form_row_0 != Tag.SKIP_BODY) {
                                                        try {
                                                            if (_jspx_eval_com_da_lib_form_row_0 == BodyTag.EVAL_BODY_BUFFERED) {
                                                                out = pageContext.pushBody();
                                                                byteBuffers = (weblogic.servlet.jsp.ByteWriter)out;
                                                                jspx_th_com_da_lib_form_row_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                                                                jspx_th_com_da_lib_form_row_0.doInitBody();
                                                            }
                                                            do {
                                                                // text23 is written twice in a row before the entry
                                                                // element starts.
                                                                byteBuffers.write(text23Bytes, text23);
                                                                byteBuffers.write(text23Bytes, text23);

                                                                        // This newrowcell element holds only RemoteUserTag,
                                                                        // the section for adding or editing one remote user.
                                                                        com.bea.alsb.console.common.taglibs.form.Element jspx_th_com_da_lib_form_element_0 = null;
                                                                int _jspx_eval_com_da_lib_form_element_0 = 0;
                                                                if (jspx_th_com_da_lib_form_element_0 == null) {
                                                                    jspx_th_com_da_lib_form_element_0 = new com.bea.alsb.console.common.taglibs.form.Element();
                                                                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,jspx_th_com_da_lib_form_element_0);
                                                                }
                                                                jspx_th_com_da_lib_form_element_0.setPageContext(pageContext);
                                                                jspx_th_com_da_lib_form_element_0.setParent(jspx_th_com_da_lib_form_row_0);
                                                                jspx_th_com_da_lib_form_element_0.setType("newrowcell");
                                                                jspx_th_com_da_lib_form_element_0.setAlign("center");
                                                                // The 75% width matches the width="75%" cells in
                                                                // text26, text28 and text30, so the entry cell lines
                                                                // up with the header, table and delete button cells.
                                                                jspx_th_com_da_lib_form_element_0.setWidth("75%");
                                                                //  com.bea.alsb.console.common.taglibs.form.Element
                                                                __tag = jspx_th_com_da_lib_form_element_0;
                                                                _jspx_eval_com_da_lib_form_element_0 = jspx_th_com_da_lib_form_element_0.doStartTag();
                                                                if (_jspx_eval_com_da_lib_form_element_0 != Tag.SKIP_BODY) {
                                                                    try {
                                                                        if (_jspx_eval_com_da_lib_form_element_0 == BodyTag.EVAL_BODY_BUFFERED) {
                                                                            out = pageContext.pushBody();
                                                                            byteBuffers = (weblogic.servlet.jsp.ByteWriter)out;
                                                                            jspx_th_com_da_lib_form_element_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                                                                            jspx_th_com_da_lib_form_element_0.doInitBody();
                                                                        }
                                                                        do {
                                                                            byteBuffers.write(text24Bytes, text24);

                                                                                    // RemoteUserTag is written with no body, so only
                                                                                    // doStartTag and doEndTag run for it.
                                                                                    com.bea.alsb.console.taglibs.serviceaccount.RemoteUserTag remoteUserTag = null;
                                                                                int _jspx_eval_remoteUserTag_0 = 0;
                                                                                if (remoteUserTag == null) {
                                                                                    remoteUserTag = new com.bea.alsb.console.taglibs.serviceaccount.RemoteUserTag();
                                                                                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,remoteUserTag);
                                                                                }
                                                                                remoteUserTag.setPageContext(pageContext);
                                                                                // With the element as parent, a SKIP_PAGE walk from
                                                                                // here goes element_0, row_0, formTable_0, form_0
                                                                                // and TaskLayout, then stops at TaskLayout's null
                                                                                // parent.
                                                                                remoteUserTag.setParent(jspx_th_com_da_lib_form_element_0);
                                                                                // The entry section is in add mode whenever no
                                                                                // remote user is being edited.
                                                                                remoteUserTag.setAddMode(!serviceAccountObject.isEditingRemoteUser());
                                                                                remoteUserTag.setFormName("theform");
                                                                                //  com.bea.alsb.console.taglibs.serviceaccount.RemoteUserTag
                                                                                __tag = remoteUserTag;
                                                                                _jspx_eval_remoteUserTag_0 = remoteUserTag.doStartTag();
                                                                                // A tag without a body goes straight from doStartTag
                                                                                // to doEndTag. Its start result is recorded but not
                                                                                // used to decide anything.
                                                                                if (remoteUserTag.doEndTag() == 5)  {
                                                                                    // On this return the finally blocks of the element,
                                                                                    // row, form table, form and TaskLayout still run as
                                                                                    // control leaves them, so each buffer they pushed is
                                                                                    // popped. releaseTags has already released the tags.
                                                                                    __tag = null;
                                                                                    releaseTags(pageContext,remoteUserTag);
                                                                                    return;
                                                                                }
                                                                                // After this __tag is the element again, which stays
                                                                                // open until its own doEndTag below.
                                                                                __tag = remoteUserTag.getParent();
                                                                                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,remoteUserTag);
                                                                                remoteUserTag.release();
                                                                            // The text after RemoteUserTag is still written into
                                                                            // the element's body.
                                                                            byteBuffers.write(text23Bytes, text23);
                                                                        } while (jspx_th_com_da_lib_form_element_0.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                                                                    } finally {
                                                                        // The pop is paired with the push above and runs
                                                                        // only when a push happened.
                                                                        if (_jspx_eval_com_da_lib_form_element_0 == BodyTag.EVAL_BODY_BUFFERED) {
                                                                            // popBody makes the writer that was current before
                                                                            // the matching push current again and returns it.
                                                                            // byteBuffers is cast again on the next line for the
                                                                            // same reason as after pushBody.
                                                                            out = pageContext.popBody();
                                                                            byteBuffers = (weblogic.servlet.jsp.ByteWriter)out;
                                                                        }

                                                                    }
                                                                }
                                                                // The element's end runs after its buffer is popped,
                                                                // so a buffering element has its whole BodyContent
                                                                // by the time doEndTag runs.
                                                                if (jspx_th_com_da_lib_form_element_0.doEndTag() == 5)  {
                                                                    __tag = null;
                                                                    releaseTags(pageContext,jspx_th_com_da_lib_form_element_0);
                                                                    return;
                                                                }
                                                                // __tag moves to the form row, which is now the
                                                                // innermost open tag.
                                                                __tag = jspx_th_com_da_lib_form_element_0.getParent();
                                                                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,jspx_th_com_da_lib_form_element_0);
                                                                jspx_th_com_da_lib_form_element_0.release();
                                                            // This raw text is written straight into the row's
                                                            // body, between the entry element and the header
                                                            // table. No tag opens or closes it.
                                                            byteBuffers.write(text25Bytes, text25);
                                                            // The header is split around two printed values. The
                                                            // tooltip goes into the span's title attribute after
                                                            // text26, and the remote users label into the span
                                                            // body after text27.
                                                            byteBuffers.write(text26Bytes, text26);
                                                            ((JspWriter) out).print(String.valueOf(Constants.REMOTE_USERS_TOOLTIP.get(request)));
                                                            byteBuffers.write(text27Bytes, text27);
                                                            ((JspWriter) out).print(String.valueOf(Constants.SVCACCOUNT_REMOTE_USERS.get(request)));
                                                            // text28 ends the header and opens the cell that the
                                                            // table tag writes into.
                                                            byteBuffers.write(text28Bytes, text28);

                                                                    // SimpleTableTag lists the remote users. Its body
                                                                    // holds four bodyless SimpleColumnTag children in
                                                                    // this order: checkbox, name, masked password and
                                                                    // options.
                                                                    com.bea.alsb.console.common.taglibs.table.SimpleTableTag remoteUserTable = null;
                                                                int _jspx_eval_remoteUserTable_0 = 0;
                                                                if (remoteUserTable == null) {
                                                                    remoteUserTable = new com.bea.alsb.console.common.taglibs.table.SimpleTableTag();
                                                                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,remoteUserTable);
                                                                }
                                                                remoteUserTable.setPageContext(pageContext);
                                                                // The table's parent is the form row and not the
                                                                // element above, which has already ended and been
                                                                // released.
                                                                remoteUserTable.setParent(jspx_th_com_da_lib_form_row_0);
                                                                // The table id is the same fixed value on every
                                                                // render.
                                                                remoteUserTable.setId(tableId);
                                                                // The table and the delete button state both read
                                                                // the same remote user list during one render.
                                                                remoteUserTable.setCollection(serviceAccountObject.getRemoteUserList());
                                                                // The 90% width matches the header table in text26
                                                                // and the footer table in text30, so all three have
                                                                // the same width inside the 75% cell.
                                                                remoteUserTable.setWidth("90%");
                                                                remoteUserTable.setSortLink(Actions.ACTION_SORT_REMOTE_USERS);
                                                                // This resolved text is shown when the list is null
                                                                // or empty.
                                                                remoteUserTable.setNullOrEmptyString(Constants.NO_REMOTE_USERS.get(request));
                                                                remoteUserTable.setToSubmitForm(true);
                                                                remoteUserTable.setFormName("theform");
                                                                remoteUserTable.setHeaderStyle("tableheader_plain");
                                                                // At most 10 rows per page of the table.
                                                                remoteUserTable.setMaxRows(10);
                                                                //  com.bea.alsb.console.common.taglibs.table.SimpleTableTag
                                                                __tag = remoteUserTable;
                                                                // From here __tag is the table. Each column tag
                                                                // below sets __tag to itself when it starts and back
                                                                // to the table when it ends.
                                                                _jspx_eval_remoteUserTable_0 = remoteUserTable.doStartTag();
                                                                if (_jspx_eval_remoteUserTable_0 != Tag.SKIP_BODY) {
                                                                    try {
                                                                        if (_jspx_eval_remoteUserTable_0 == BodyTag.EVAL_BODY_BUFFERED) {
                                                                            out = pageContext.pushBody();
                                                                            byteBuffers = (weblogic.servlet.jsp.ByteWriter)out;
                                                                            remoteUserTable.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                                                                            remoteUserTable.doInitBody();
                                                                        }
                                                                        do {
                                                                            // text29 comes before each of the four column tags.
                                                                            // After the last column text24 is written instead.
                                                                            byteBuffers.write(text29Bytes, text29);

                                                                                    // Each column is fully configured before its
                                                                                    // doStartTag. The four blocks start in the order
                                                                                    // they appear here, and that is the order passed to
                                                                                    // the table.
                                                                                    com.bea.alsb.console.common.taglibs.table.SimpleColumnTag checkBoxCol = null;
                                                                                int _jspx_eval_checkBoxCol_0 = 0;
                                                                                if (checkBoxCol == null) {
                                                                                    checkBoxCol = new com.bea.alsb.console.common.taglibs.table.SimpleColumnTag();
                                                                                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,checkBoxCol);
                                                                                }
                                                                                checkBoxCol.setPageContext(pageContext);
                                                                                // The column's parent is the table, and it is set
                                                                                // before doStartTag like every other setter.
                                                                                checkBoxCol.setParent(remoteUserTable);
                                                                                // All four columns pass an empty attribute. The name
                                                                                // column reads its cells through setGetter, the
                                                                                // password column through setConstantValue, and the
                                                                                // two narrow columns through delegates.
                                                                                checkBoxCol.setAttribute("");
                                                                                checkBoxCol.setWidth("1%");
                                                                                // The checkbox column has no getter. Its cells come
                                                                                // from checkDlg, which is sized from the list count.
                                                                                checkBoxCol.setDelegate(checkDlg);
                                                                                //  com.bea.alsb.console.common.taglibs.table.SimpleColumnTag
                                                                                __tag = checkBoxCol;
                                                                                _jspx_eval_checkBoxCol_0 = checkBoxCol.doStartTag();
                                                                                if (checkBoxCol.doEndTag() == 5)  {
                                                                                    __tag = null;
                                                                                    releaseTags(pageContext,checkBoxCol);
                                                                                    return;
                                                                                }
                                                                                // __tag goes back to the table, so the next column
                                                                                // starts with the table as the innermost open tag.
                                                                                __tag = checkBoxCol.getParent();
                                                                                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,checkBoxCol);
                                                                                checkBoxCol.release();
                                                                            byteBuffers.write(text29Bytes, text29);

                                                                                    // The name column is the only column with both a
                                                                                    // getter and sorting.
                                                                                    com.bea.alsb.console.common.taglibs.table.SimpleColumnTag nameCol = null;
                                                                                int _jspx_eval_nameCol_0 = 0;
                                                                                if (nameCol == null) {
                                                                                    nameCol = new com.bea.alsb.console.common.taglibs.table.SimpleColumnTag();
                                                                                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,nameCol);
                                                                                }
                                                                                nameCol.setPageContext(pageContext);
                                                                                nameCol.setParent(remoteUserTable);
                                                                                nameCol.setAttribute("");
                                                                                // The header is passed the constant itself, not text
                                                                                // resolved with the request. The password column
                                                                                // does the same with its header.
                                                                                nameCol.setHeader(Constants.SVCACCOUNT_REMOTE_USER_NAME);
                                                                                // The name is read through the getter named
                                                                                // getRemoteUser on each element of the remote user
                                                                                // list. That method name must exist on the element
                                                                                // type.
                                                                                nameCol.setGetter("getRemoteUser");
                                                                                // At 50% this is the widest of the four columns.
                                                                                nameCol.setWidth("50%");
                                                                                // Ascending sort on the name column. Sort requests
                                                                                // go to ACTION_SORT_REMOTE_USERS, and
                                                                                // setToSubmitForm makes them submit "theform".
                                                                                nameCol.setSorting("asc");
                                                                                //  com.bea.alsb.console.common.taglibs.table.SimpleColumnTag
                                                                                __tag = nameCol;
                                                                                _jspx_eval_nameCol_0 = nameCol.doStartTag();
                                                                                if (nameCol.doEndTag() == 5)  {
                                                                                    __tag = null;
                                                                                    releaseTags(pageContext,nameCol);
                                                                                    return;
                                                                                }
                                                                                __tag = nameCol.getParent();
                                                                                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,nameCol);
                                                                                nameCol.release();
                                                                            byteBuffers.write(text29Bytes, text29);

                                                                                    com.bea.alsb.console.common.taglibs.table.SimpleColumnTag passwordCol = null;
                                                                                int _jspx_eval_passwordCol_0 = 0;
                                                                                if (passwordCol == null) {
                                                                                    passwordCol = new com.bea.alsb.console.common.taglibs.table.SimpleColumnTag();
                                                                                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,passwordCol);
                                                                                }
                                                                                passwordCol.setPageContext(pageContext);
                                                                                passwordCol.setParent(remoteUserTable);
                                                                                passwordCol.setAttribute("");
                                                                                passwordCol.setHeader(Constants.SVCACCOUNT_REMOTE_PASSWORD);
                                                                                // The password column has no getter, only this
                                                                                // constant, so every row shows the same mask
                                                                                // whatever is stored.
                                                                                passwordCol.setConstantValue("**********");
                                                                                // Column widths add up to 1% + 50% + 18% + 1% = 70%
                                                                                // of the table.
                                                                                passwordCol.setWidth("18%");
                                                                                //  com.bea.alsb.console.common.taglibs.table.SimpleColumnTag
                                                                                __tag = passwordCol;
                                                                                _jspx_eval_passwordCol_0 = passwordCol.doStartTag();
                                                                                if (passwordCol.doEndTag() == 5)  {
                                                                                    __tag = null;
                                                                                    releaseTags(pageContext,passwordCol);
                                                                                    return;
                                                                                }
                                                                                __tag = passwordCol.getParent();
                                                                                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,passwordCol);
                                                                                passwordCol.release();
                                                                            byteBuffers.write(text29Bytes, text29);

                                                                                    // The options column is set up like the checkbox
                                                                                    // column: empty attribute, 1% width, and a delegate
                                                                                    // built from the same list size.
                                                                                    com.bea.alsb.console.common.taglibs.table.SimpleColumnTag optionsCol = null;
                                                                                int _jspx_eval_optionsCol_0 = 0;
                                                                                if (optionsCol == null) {
                                                                                    optionsCol = new com.bea.alsb.console.common.taglibs.table.SimpleColumnTag();
                                                                                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,optionsCol);
                                                                                }
                                                                                optionsCol.setPageContext(pageContext);
                                                                                optionsCol.setParent(remoteUserTable);
                                                                                optionsCol.setAttribute("");
                                                                                optionsCol.setWidth("1%");
                                                                                // The options cells come from optionsDlg, sized like
                                                                                // checkDlg.
                                                                                optionsCol.setDelegate(optionsDlg);
                                                                                //  com.bea.alsb.console.common.taglibs.table.SimpleColumnTag
                                                                                __tag = optionsCol;
                                                                                _jspx_eval_optionsCol_0 = optionsCol.doStartTag();
                                                                                if (optionsCol.doEndTag() == 5)  {
                                                                                    __tag = null;
                                                                                    releaseTags(pageContext,optionsCol);
                                                                                    return;
                                                                                }
                                                                                __tag = optionsCol.getParent();
                                                                                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,optionsCol);
                                                                                optionsCol.release();
                                                                            // text24 ends the table body's text before the loop
                                                                            // tests doAfterBody.
                                                                            byteBuffers.write(text24Bytes, text24);
                                                                        } while (remoteUserTable.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                                                                    } finally {
                                                                        if (_jspx_eval_remoteUserTable_0 == BodyTag.EVAL_BODY_BUFFERED) {
                                                                            out = pageContext.popBody();
                                                                            byteBuffers = (weblogic.servlet.jsp.ByteWriter)out;
                                                                        }

                                                                    }
                                                                }
                                                                // The table's doEndTag runs after its buffer is
                                                                // popped. On SKIP_PAGE the walk goes table, row,
                                                                // form table, form and TaskLayout.
                                                                if (remoteUserTable.doEndTag() == 5)  {
                                                                    __tag = null;
                                                                    releaseTags(pageContext,remoteUserTable);
                                                                    return;
                                                                }
                                                                // __tag goes back to the form row. The delete button
                                                                // markup that follows is written into the row's
                                                                // body.
                                                                __tag = remoteUserTable.getParent();
                                                                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,remoteUserTable);
                                                                remoteUserTable.release();
                                                            // This delete button is written as raw markup and
                                                            // not through SubmitButton, so its name is rewritten
                                                            // here by hand.
                                                            byteBuffers.write(text30Bytes, text30);
                                                            ((JspWriter) out).print(String.valueOf(com.bea.alsb.console.common.support.Utils.rewriteName(pageContext, "delete_selected")));
                                                            // text31 closes the name attribute and opens value,
                                                            // which receives the delete label resolved for the
                                                            // request.
                                                            byteBuffers.write(text31Bytes, text31);
                                                            ((JspWriter) out).print(String.valueOf(Text.DELETE.get(request)));
                                                            // text32 leaves the tag open after the class
                                                            // attribute, so strDeleteButtonDisabled can add the
                                                            // disabled attribute before text33 closes it.
                                                            byteBuffers.write(text32Bytes, text32);
                                                            ((JspWriter) out).print(String.valueOf(strDeleteButtonDisabled));
                                                            // text33 closes the input and then the footer cell,
                                                            // table and row that text30 opened.
                                                            byteBuffers.write(text33Bytes, text33);
                                                        } while (jspx_th_com_da_lib_form_row_0.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                                                    } finally {
                                                        if (_jspx_eval_com_da_lib_form_row_0 == BodyTag.EVAL_BODY_BUFFERED) {
                                                            out = pageContext.popBody();
                                                            byteBuffers = (weblogic.servlet.jsp.ByteWriter)out;
                                                        }

                                                    }
                                                }
                                                // The row ends after the delete button. SKIP_PAGE
                                                // here walks row_0, formTable_0, form_0 and
                                                // TaskLayout.
                                                if (jspx_th_com_da_lib_form_row_0.doEndTag() == 5)  {
                                                    __tag = null;
                                                    releaseTags(pageContext,jspx_th_com_da_lib_form_row_0);
                                                    return;
                                                }
                                                // __tag moves to the form table, the innermost tag
                                                // still open.
                                                __tag = jspx_th_com_da_lib_form_row_0.getParent();
                                                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,jspx_th_com_da_lib_form_row_0);
                                                jspx_th_com_da_lib_form_row_0.release();
                                            byteBuffers.write(text21Bytes, text21);
                                        } while (jspx_th_com_da_lib_form_formTable_0.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                                    } finally {
                                        if (_jspx_eval_com_da_lib_form_formTable_0 == BodyTag.EVAL_BODY_BUFFERED) {
                                            out = pageContext.popBody();
                                            byteBuffers = (weblogic.servlet.jsp.ByteWriter)out;
                                        }

                                    }
                                }
                                if (jspx_th_com_da_lib_form_formTable_0.doEndTag() == 5)  {
                                    __tag = null;
                                    releaseTags(pageContext,jspx_th_com_da_lib_form_formTable_0);
                                    return;
                                }
                                // __tag is the form again. It is also the value writeSpacerCell
                                // receives as localTag.
                                __tag = jspx_th_com_da_lib_form_formTable_0.getParent();
                                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,jspx_th_com_da_lib_form_formTable_0);
                                jspx_th_com_da_lib_form_formTable_0.release();
                            // This text is written after the form table is released and before the
                            // spacer cell, into the form's body.
                            byteBuffers.write(text21Bytes, text21);
                            // Each write helper returns true only when its tag answered SKIP_PAGE.
                            // By then it has already released the whole chain, so the caller must
                            // return without writing anything more.
                            if( writeSpacerCell(request, response, pageContext, __tag, jspx_th_com_da_lib_form_form_0) ) {
                                // The return ends _jspService. The finally blocks of the form and
                                // TaskLayout pop their buffers as control leaves them.
                                return;
                            }
                            byteBuffers.write(text35Bytes, text35);

                                    // The include element holds, in order: Previous, separator,
                                    // icon, separator, Next, separator, icon, separator, Finish,
                                    // separator, icon, separator, Cancel.
                                    com.bea.alsb.console.common.taglibs.form.Element jspx_th_com_da_lib_form_element_9 = null;
                                int _jspx_eval_com_da_lib_form_element_9 = 0;
                                if (jspx_th_com_da_lib_form_element_9 == null) {
                                    jspx_th_com_da_lib_form_element_9 = new com.bea.alsb.console.common.taglibs.form.Element();
                                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,jspx_th_com_da_lib_form_element_9);
                                }
                                jspx_th_com_da_lib_form_element_9.setPageContext(pageContext);
                                // Its parent is the form, the same as the spacer cell and the two
                                // hidden fields.
                                jspx_th_com_da_lib_form_element_9.setParent(jspx_th_com_da_lib_form_form_0);
                                // An "include" element wraps the command button row. The buttons
                                // and separators inside take it as their parent.
                                jspx_th_com_da_lib_form_element_9.setType("include");
                                //  com.bea.alsb.console.common.taglibs.form.Element
                                __tag = jspx_th_com_da_lib_form_element_9;
                                // From here every button, icon and separator takes element_9 as
                                // its parent. Each separator helper also receives element_9 as
                                // localTag, because __tag is back to element_9 before each call.
                                _jspx_eval_com_da_lib_form_element_9 = jspx_th_com_da_lib_form_element_9.doStartTag();
                                if (_jspx_eval_com_da_lib_form_element_9 != Tag.SKIP_BODY) {
                                    try {
                                        if (_jspx_eval_com_da_lib_form_element_9 == BodyTag.EVAL_BODY_BUFFERED) {
                                            out = pageContext.pushBody();
                                            byteBuffers = (weblogic.servlet.jsp.ByteWriter)out;
                                            jspx_th_com_da_lib_form_element_9.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                                            jspx_th_com_da_lib_form_element_9.doInitBody();
                                        }
                                        do {
                                            byteBuffers.write(text36Bytes, text36);

                                                    // Previous gets no setDisabled call, so it is drawn
                                                    // in whatever state SubmitButton uses by default.
                                                    com.bea.alsb.console.common.taglibs.form.SubmitButton jspx_th_com_da_lib_form_submitButton_5 = null;
                                                int _jspx_eval_com_da_lib_form_submitButton_5 = 0;
                                                if (jspx_th_com_da_lib_form_submitButton_5 == null) {
                                                    jspx_th_com_da_lib_form_submitButton_5 = new com.bea.alsb.console.common.taglibs.form.SubmitButton();
                                                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,jspx_th_com_da_lib_form_submitButton_5);
                                                }
                                                jspx_th_com_da_lib_form_submitButton_5.setPageContext(pageContext);
                                                jspx_th_com_da_lib_form_submitButton_5.setParent(jspx_th_com_da_lib_form_element_9);
                                                jspx_th_com_da_lib_form_submitButton_5.setForm("theform");
                                                // The Previous label is built from a prefix and the
                                                // resolved text.
                                                jspx_th_com_da_lib_form_submitButton_5.setLabel(Text.PREV_PREFIX.get(request) + Text.PREV.get(request));
                                                // The button names previous, next, finish and cancel
                                                // are plain strings passed to SubmitButton. The raw
                                                // delete button above passes its name through
                                                // Utils.rewriteName itself.
                                                jspx_th_com_da_lib_form_submitButton_5.setName("previous");
                                                //  com.bea.alsb.console.common.taglibs.form.SubmitButton
                                                __tag = jspx_th_com_da_lib_form_submitButton_5;
                                                _jspx_eval_com_da_lib_form_submitButton_5 = jspx_th_com_da_lib_form_submitButton_5.doStartTag();
                                                if (jspx_th_com_da_lib_form_submitButton_5.doEndTag() == 5)  {
                                                    __tag = null;
                                                    releaseTags(pageContext,jspx_th_com_da_lib_form_submitButton_5);
                                                    return;
                                                }
                                                // __tag goes back to element_9, which is the value
                                                // passed to writeSeparator15 as localTag.
                                                __tag = jspx_th_com_da_lib_form_submitButton_5.getParent();
                                                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,jspx_th_com_da_lib_form_submitButton_5);
                                                jspx_th_com_da_lib_form_submitButton_5.release();
                                            byteBuffers.write(text22Bytes, text22);
                                            // The helper reads the current out from pageContext,
                                            // so it writes into element_9's buffer when that
                                            // element pushed one.
                                            if( writeSeparator15(request, response, pageContext, __tag, jspx_th_com_da_lib_form_element_9) ) {
                                                return;
                                            }
                                            byteBuffers.write(text36Bytes, text36);

                                                    // Icon elements use ICON_WIZ_SEP and have no body.
                                                    // Each one sits between two separator helpers.
                                                    com.bea.alsb.console.common.taglibs.form.Element jspx_th_com_da_lib_form_element_15 = null;
                                                int _jspx_eval_com_da_lib_form_element_15 = 0;
                                                if (jspx_th_com_da_lib_form_element_15 == null) {
                                                    jspx_th_com_da_lib_form_element_15 = new com.bea.alsb.console.common.taglibs.form.Element();
                                                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,jspx_th_com_da_lib_form_element_15);
                                                }
                                                jspx_th_com_da_lib_form_element_15.setPageContext(pageContext);
                                                jspx_th_com_da_lib_form_element_15.setParent(jspx_th_com_da_lib_form_element_9);
                                                jspx_th_com_da_lib_form_element_15.setType("icon");
                                                jspx_th_com_da_lib_form_element_15.setIcon(com.bea.alsb.console.common.support.Icon.ICON_WIZ_SEP);
                                                //  com.bea.alsb.console.common.taglibs.form.Element
                                                __tag = jspx_th_com_da_lib_form_element_15;
                                                _jspx_eval_com_da_lib_form_element_15 = jspx_th_com_da_lib_form_element_15.doStartTag();
                                                if (jspx_th_com_da_lib_form_element_15.doEndTag() == 5)  {
                                                    __tag = null;
                                                    releaseTags(pageContext,jspx_th_com_da_lib_form_element_15);
                                                    return;
                                                }
                                                __tag = jspx_th_com_da_lib_form_element_15.getParent();
                                                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,jspx_th_com_da_lib_form_element_15);
                                                jspx_th_com_da_lib_form_element_15.release();
                                            byteBuffers.write(text36Bytes, text36);
                                            // Same call pattern as writeSeparator15. __tag is
                                            // element_9 again after the icon was released.
                                            if( writeSeparator17(request, response, pageContext, __tag, jspx_th_com_da_lib_form_element_9) ) {
                                                return;
                                            }
                                            byteBuffers.write(text22Bytes, text22);

                                                    // Next is the only button whose disabled state
                                                    // follows the remote user list.
                                                    com.bea.alsb.console.common.taglibs.form.SubmitButton jspx_th_com_da_lib_form_submitButton_7 = null;
                                                int _jspx_eval_com_da_lib_form_submitButton_7 = 0;
                                                if (jspx_th_com_da_lib_form_submitButton_7 == null) {
                                                    jspx_th_com_da_lib_form_submitButton_7 = new com.bea.alsb.console.common.taglibs.form.SubmitButton();
                                                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,jspx_th_com_da_lib_form_submitButton_7);
                                                }
                                                jspx_th_com_da_lib_form_submitButton_7.setPageContext(pageContext);
                                                jspx_th_com_da_lib_form_submitButton_7.setParent(jspx_th_com_da_lib_form_element_9);
                                                jspx_th_com_da_lib_form_submitButton_7.setForm("theform");
                                                // The label joins two resolved texts with nothing
                                                // between them, text first and suffix second.
                                                // Previous puts its prefix first.
                                                jspx_th_com_da_lib_form_submitButton_7.setLabel(Text.NEXT.get(request) + Text.NEXT_SUFFIX.get(request) );
                                                // Next is disabled while the remote user list is
                                                // empty, as computed above.
                                                jspx_th_com_da_lib_form_submitButton_7.setDisabled(nextButtonDisabled);
                                                jspx_th_com_da_lib_form_submitButton_7.setName("next");
                                                //  com.bea.alsb.console.common.taglibs.form.SubmitButton
                                                __tag = jspx_th_com_da_lib_form_submitButton_7;
                                                _jspx_eval_com_da_lib_form_submitButton_7 = jspx_th_com_da_lib_form_submitButton_7.doStartTag();
                                                if (jspx_th_com_da_lib_form_submitButton_7.doEndTag() == 5)  {
                                                    __tag = null;
                                                    releaseTags(pageContext,jspx_th_com_da_lib_form_submitButton_7);
                                                    return;
                                                }
                                                // __tag goes back to element_9 for the separator
                                                // that follows.
                                                __tag = jspx_th_com_da_lib_form_submitButton_7.getParent();
                                                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,jspx_th_com_da_lib_form_submitButton_7);
                                                jspx_th_com_da_lib_form_submitButton_7.release();
                                            byteBuffers.write(text22Bytes, text22);
                                            if( writeSeparator19(request, response, pageContext, __tag, jspx_th_com_da_lib_form_element_9) ) {
                                                return;
                                            }
                                            byteBuffers.write(text36Bytes, text36);

                                                    // The second separator icon. Its block matches the
                                                    // first apart from the variable name.
                                                    com.bea.alsb.console.common.taglibs.form.Element jspx_th_com_da_lib_form_element_21 = null;
                                                int _jspx_eval_com_da_lib_form_element_21 = 0;
                                                if (jspx_th_com_da_lib_form_element_21 == null) {
                                                    jspx_th_com_da_lib_form_element_21 = new com.bea.alsb.console.common.taglibs.form.Element();
                                                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,jspx_th_com_da_lib_form_element_21);
                                                }
                                                jspx_th_com_da_lib_form_element_21.setPageContext(pageContext);
                                                jspx_th_com_da_lib_form_element_21.setParent(jspx_th_com_da_lib_form_element_9);
                                                jspx_th_com_da_lib_form_element_21.setType("icon");
                                                jspx_th_com_da_lib_form_element_21.setIcon(com.bea.alsb.console.common.support.Icon.ICON_WIZ_SEP);
                                                //  com.bea.alsb.console.common.taglibs.form.Element
                                                __tag = jspx_th_com_da_lib_form_element_21;
                                                _jspx_eval_com_da_lib_form_element_21 = jspx_th_com_da_lib_form_element_21.doStartTag();
                                                if (jspx_th_com_da_lib_form_element_21.doEndTag() == 5)  {
                                                    __tag = null;
                                                    releaseTags(pageContext,jspx_th_com_da_lib_form_element_21);
                                                    return;
                                                }
                                                __tag = jspx_th_com_da_lib_form_element_21.getParent();
                                                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,jspx_th_com_da_lib_form_element_21);
                                                jspx_th_com_da_lib_form_element_21.release();
                                            byteBuffers.write(text36Bytes, text36);
                                            if( writeSeparator21(request, response, pageContext, __tag, jspx_th_com_da_lib_form_element_9) ) {
                                                return;
                                            }
                                            byteBuffers.write(text22Bytes, text22);

                                                    // Finish is the only button whose disabled state
                                                    // follows the credential map.
                                                    com.bea.alsb.console.common.taglibs.form.SubmitButton jspx_th_com_da_lib_form_submitButton_9 = null;
                                                int _jspx_eval_com_da_lib_form_submitButton_9 = 0;
                                                if (jspx_th_com_da_lib_form_submitButton_9 == null) {
                                                    jspx_th_com_da_lib_form_submitButton_9 = new com.bea.alsb.console.common.taglibs.form.SubmitButton();
                                                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,jspx_th_com_da_lib_form_submitButton_9);
                                                }
                                                jspx_th_com_da_lib_form_submitButton_9.setPageContext(pageContext);
                                                jspx_th_com_da_lib_form_submitButton_9.setParent(jspx_th_com_da_lib_form_element_9);
                                                jspx_th_com_da_lib_form_submitButton_9.setForm("theform");
                                                // Same label pattern as Next: the resolved text
                                                // followed by its suffix.
                                                jspx_th_com_da_lib_form_submitButton_9.setLabel(Text.LAST.get(request) + Text.LAST_SUFFIX.get(request));
                                                // Finish is disabled while the credential map is
                                                // empty, as computed above.
                                                jspx_th_com_da_lib_form_submitButton_9.setDisabled(finishButtonDisabled);
                                                jspx_th_com_da_lib_form_submitButton_9.setName("finish");
                                                //  com.bea.alsb.console.common.taglibs.form.SubmitButton
                                                __tag = jspx_th_com_da_lib_form_submitButton_9;
                                                _jspx_eval_com_da_lib_form_submitButton_9 = jspx_th_com_da_lib_form_submitButton_9.doStartTag();
                                                if (jspx_th_com_da_lib_form_submitButton_9.doEndTag() == 5)  {
                                                    __tag = null;
                                                    releaseTags(pageContext,jspx_th_com_da_lib_form_submitButton_9);
                                                    return;
                                                }
                                                __tag = jspx_th_com_da_lib_form_submitButton_9.getParent();
                                                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,jspx_th_com_da_lib_form_submitButton_9);
                                                jspx_th_com_da_lib_form_submitButton_9.release();
                                            byteBuffers.write(text22Bytes, text22);
                                            if( writeSeparator23(request, response, pageContext, __tag, jspx_th_com_da_lib_form_element_9) ) {
                                                return;
                                            }
                                            byteBuffers.write(text36Bytes, text36);

                                                    // The third icon, between Finish's separator and
                                                    // Cancel's separator.
                                                    com.bea.alsb.console.common.taglibs.form.Element jspx_th_com_da_lib_form_element_27 = null;
                                                int _jspx_eval_com_da_lib_form_element_27 = 0;
                                                if (jspx_th_com_da_lib_form_element_27 == null) {
                                                    jspx_th_com_da_lib_form_element_27 = new com.bea.alsb.console.common.taglibs.form.Element();
                                                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,jspx_th_com_da_lib_form_element_27);
                                                }
                                                jspx_th_com_da_lib_form_element_27.setPageContext(pageContext);
                                                jspx_th_com_da_lib_form_element_27.setParent(jspx_th_com_da_lib_form_element_9);
                                                jspx_th_com_da_lib_form_element_27.setType("icon");
                                                jspx_th_com_da_lib_form_element_27.setIcon(com.bea.alsb.console.common.support.Icon.ICON_WIZ_SEP);
                                                //  com.bea.alsb.console.common.taglibs.form.Element
                                                __tag = jspx_th_com_da_lib_form_element_27;
                                                _jspx_eval_com_da_lib_form_element_27 = jspx_th_com_da_lib_form_element_27.doStartTag();
                                                if (jspx_th_com_da_lib_form_element_27.doEndTag() == 5)  {
                                                    __tag = null;
                                                    releaseTags(pageContext,jspx_th_com_da_lib_form_element_27);
                                                    return;
                                                }
                                                __tag = jspx_th_com_da_lib_form_element_27.getParent();
                                                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,jspx_th_com_da_lib_form_element_27);
                                                jspx_th_com_da_lib_form_element_27.release();
                                            byteBuffers.write(text36Bytes, text36);
                                            if( writeSeparator25(request, response, pageContext, __tag, jspx_th_com_da_lib_form_element_9) ) {
                                                return;
                                            }
                                            byteBuffers.write(text22Bytes, text22);

                                                    // Cancel is the last button. Like Previous it gets
                                                    // no setDisabled call.
                                                    com.bea.alsb.console.common.taglibs.form.SubmitButton jspx_th_com_da_lib_form_submitButton_11 = null;
                                                int _jspx_eval_com_da_lib_form_submitButton_11 = 0;
                                                if (jspx_th_com_da_lib_form_submitButton_11 == null) {
                                                    jspx_th_com_da_lib_form_submitButton_11 = new com.bea.alsb.console.common.taglibs.form.SubmitButton();
                                                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,jspx_th_com_da_lib_form_submitButton_11);
                                                }
                                                jspx_th_com_da_lib_form_submitButton_11.setPageContext(pageContext);
                                                jspx_th_com_da_lib_form_submitButton_11.setParent(jspx_th_com_da_lib_form_element_9);
                                                jspx_th_com_da_lib_form_submitButton_11.setForm("theform");
                                                // Cancel receives the Text constant itself, where
                                                // the other buttons get text resolved for the
                                                // request.
                                                jspx_th_com_da_lib_form_submitButton_11.setLabel(Text.CANCEL);
                                                jspx_th_com_da_lib_form_submitButton_11.setName("cancel");
                                                //  com.bea.alsb.console.common.taglibs.form.SubmitButton
                                                __tag = jspx_th_com_da_lib_form_submitButton_11;
                                                _jspx_eval_com_da_lib_form_submitButton_11 = jspx_th_com_da_lib_form_submitButton_11.doStartTag();
                                                if (jspx_th_com_da_lib_form_submitButton_11.doEndTag() == 5)  {
                                                    __tag = null;
                                                    releaseTags(pageContext,jspx_th_com_da_lib_form_submitButton_11);
                                                    return;
                                                }
                                                __tag = jspx_th_com_da_lib_form_submitButton_11.getParent();
                                                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,jspx_th_com_da_lib_form_submitButton_11);
                                                jspx_th_com_da_lib_form_submitButton_11.release();
                                            // text37 ends element_9's body before the loop tests
                                            // doAfterBody.
                                            byteBuffers.write(text37Bytes, text37);
                                        } while (jspx_th_com_da_lib_form_element_9.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                                    } finally {
                                        if (_jspx_eval_com_da_lib_form_element_9 == BodyTag.EVAL_BODY_BUFFERED) {
                                            out = pageContext.popBody();
                                            byteBuffers = (weblogic.servlet.jsp.ByteWriter)out;
                                        }

                                    }
                                }
                                // SKIP_PAGE here walks element_9, the form and TaskLayout.
                                if (jspx_th_com_da_lib_form_element_9.doEndTag() == 5)  {
                                    __tag = null;
                                    releaseTags(pageContext,jspx_th_com_da_lib_form_element_9);
                                    return;
                                }
                                // __tag is the form again for the two hidden elements that follow.
                                __tag = jspx_th_com_da_lib_form_element_9.getParent();
                                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,jspx_th_com_da_lib_form_element_9);
                                jspx_th_com_da_lib_form_element_9.release();
                            byteBuffers.write(text21Bytes, text21);

                                    // Two hidden elements end the form body. Both have no body and
                                    // take the form as their parent.
                                    com.bea.alsb.console.common.taglibs.form.Element jspx_th_com_da_lib_form_element_33 = null;
                                int _jspx_eval_com_da_lib_form_element_33 = 0;
                                if (jspx_th_com_da_lib_form_element_33 == null) {
                                    jspx_th_com_da_lib_form_element_33 = new com.bea.alsb.console.common.taglibs.form.Element();
                                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,jspx_th_com_da_lib_form_element_33);
                                }
                                jspx_th_com_da_lib_form_element_33.setPageContext(pageContext);
                                jspx_th_com_da_lib_form_element_33.setParent(jspx_th_com_da_lib_form_form_0);
                                // The value stays empty until deleteEntry in the script sets it to
                                // the chosen remote user just before submitting.
                                jspx_th_com_da_lib_form_element_33.setType("hidden");
                                jspx_th_com_da_lib_form_element_33.setName("remote_user_to_delete");
                                jspx_th_com_da_lib_form_element_33.setValue("");
                                //  com.bea.alsb.console.common.taglibs.form.Element
                                __tag = jspx_th_com_da_lib_form_element_33;
                                _jspx_eval_com_da_lib_form_element_33 = jspx_th_com_da_lib_form_element_33.doStartTag();
                                if (jspx_th_com_da_lib_form_element_33.doEndTag() == 5)  {
                                    __tag = null;
                                    releaseTags(pageContext,jspx_th_com_da_lib_form_element_33);
                                    return;
                                }
                                __tag = jspx_th_com_da_lib_form_element_33.getParent();
                                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,jspx_th_com_da_lib_form_element_33);
                                jspx_th_com_da_lib_form_element_33.release();
                            byteBuffers.write(text37Bytes, text37);

                                    // The hidden field for updateEntry is built the same way as
                                    // the delete field above.
                                    com.bea.alsb.console.common.taglibs.form.Element jspx_th_com_da_lib_form_element_35 = null;
                                int _jspx_eval_com_da_lib_form_element_35 = 0;
                                if (jspx_th_com_da_lib_form_element_35 == null) {
                                    jspx_th_com_da_lib_form_element_35 = new com.bea.alsb.console.common.taglibs.form.Element();
                                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,jspx_th_com_da_lib_form_element_35);
                                }
                                jspx_th_com_da_lib_form_element_35.setPageContext(pageContext);
                                jspx_th_com_da_lib_form_element_35.setParent(jspx_th_com_da_lib_form_form_0);
                                // The value stays empty until updateEntry in the script sets it to
                                // the chosen remote user just before submitting.
                                jspx_th_com_da_lib_form_element_35.setType("hidden");
                                jspx_th_com_da_lib_form_element_35.setName("remote_user_to_update");
                                jspx_th_com_da_lib_form_element_35.setValue("");
                                //  com.bea.alsb.console.common.taglibs.form.Element
                                __tag = jspx_th_com_da_lib_form_element_35;
                                _jspx_eval_com_da_lib_form_element_35 = jspx_th_com_da_lib_form_element_35.doStartTag();
                                if (jspx_th_com_da_lib_form_element_35.doEndTag() == 5)  {
                                    __tag = null;
                                    releaseTags(pageContext,jspx_th_com_da_lib_form_element_35);
                                    return;
                                }
                                __tag = jspx_th_com_da_lib_form_element_35.getParent();
                                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,jspx_th_com_da_lib_form_element_35);
                                jspx_th_com_da_lib_form_element_35.release();
                            // text19 ends the form body. On EVAL_BODY_AGAIN the whole form body,
                            // from text21 on, is written again.
                            byteBuffers.write(text19Bytes, text19);
                        } while (jspx_th_com_da_lib_form_form_0.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                    } finally {
                        if (_jspx_eval_com_da_lib_form_form_0 == BodyTag.EVAL_BODY_BUFFERED) {
                            out = pageContext.popBody();
                            byteBuffers = (weblogic.servlet.jsp.ByteWriter)out;
                        }

                    }
                }
                // The form ends after its buffer is popped. SKIP_PAGE here walks form_0 and
                // TaskLayout.
                if (jspx_th_com_da_lib_form_form_0.doEndTag() == 5)  {
                    __tag = null;
                    releaseTags(pageContext,jspx_th_com_da_lib_form_form_0);
                    return;
                }
                // __tag becomes TaskLayout, the only tag still open.
                __tag = jspx_th_com_da_lib_form_form_0.getParent();
                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,jspx_th_com_da_lib_form_form_0);
                jspx_th_com_da_lib_form_form_0.release();
            // text0 ends TaskLayout's body before the loop tests doAfterBody.
            byteBuffers.write(text0Bytes, text0);
                    } while (jspx_th_com_da_lib_layout_taskLayout_0.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                } finally {
                    // Restores the enclosing writer even when the body throws. This keeps pushBody
                    // and popBody paired for the catch block's own unwinding.
                    if (_jspx_eval_com_da_lib_layout_taskLayout_0 == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.popBody();
                        byteBuffers = (weblogic.servlet.jsp.ByteWriter)out;
                    }

                }
            }
            if (jspx_th_com_da_lib_layout_taskLayout_0.doEndTag() == 5)  {
                __tag = null;
                releaseTags(pageContext,jspx_th_com_da_lib_layout_taskLayout_0);
                return;
            }
            // TaskLayout's parent is null, so __tag stays null from here on and is passed as
            // localTag to writePageEnd29.
            __tag = jspx_th_com_da_lib_layout_taskLayout_0.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,jspx_th_com_da_lib_layout_taskLayout_0);
            jspx_th_com_da_lib_layout_taskLayout_0.release();
            byteBuffers.write(text0Bytes, text0);
            // Page end is written last and has no parent. A SKIP_PAGE from any earlier tag returns
            // before it is reached.
            if( writePageEnd29(request, response, pageContext, __tag, null) ) {
                // Returning here and reaching the end of the try both end the method. The only
                // difference is that releaseTags has already run for the page end.
                return;
            }
        } catch (java.lang.Throwable t) {
            // SkipPageException is swallowed on purpose: it ends the page quietly, with no error
            // page and no tag cleanup here.
            if (!(t instanceof javax.servlet.jsp.SkipPageException)){
                Object tmp;
                // Unwind any body buffers pushed by tags that were still open when the throwable
                // arrived. Popping stops at vsout, the writer the page started with, so
                // handlePageException writes to the page's own writer and not into a tag's buffer
                // that would be thrown away.
                while (out != null && out != vsout) {
                    tmp = pageContext.popBody();
                    // out takes each popped writer, so the loop condition always tests the writer
                    // that is current now.
                    out = tmp;
                }
                // __tag always points at the innermost tag that has started and not yet been
                // released, or at null. The walk therefore covers exactly the open tags and their
                // ancestors. A tag that finished normally has already been released and is never
                // released twice.
                releaseTags(pageContext,__tag);
                // handlePageException gets the original throwable once writers and tags are dealt
                // with. The error page given to getPageContext at the top is where the container
                // sends it.
                pageContext.handlePageException(t);
            }
        }
    }
    
    /**
     * Writes the spacer cell between the form table and the command buttons as a child of the
     * form. It returns true only on SKIP_PAGE.
     */
    private boolean writeSpacerCell(ServletRequest request, ServletResponse response,
        PageContext pageContext, JspTag localTag, com.bea.alsb.console.common.taglibs.form.SimpleFormTag jspx_th_com_da_lib_form_form_0)
        throws Throwable
    {
        // localTag is copied into a local __tag. Changes here stay inside the helper and do not
        // change the caller's __tag.
        JspTag __tag = localTag;
        // The writer comes from pageContext and not from the caller, because pushBody and popBody
        // update the page context's current out. The helper therefore writes into whatever body
        // buffer the enclosing tag has open.
        JspWriter out = pageContext.getOut();
        // This cast makes the same ByteWriter assumption as _jspService, applied to whatever
        // writer is current at the call.
        ByteWriter byteBuffers = (ByteWriter)out;

        com.bea.alsb.console.common.taglibs.form.Element jspx_th_com_da_lib_form_element_3 = null;
        int _jspx_eval_com_da_lib_form_element_3 = 0;
        if (jspx_th_com_da_lib_form_element_3 == null) {
            jspx_th_com_da_lib_form_element_3 = new com.bea.alsb.console.common.taglibs.form.Element();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,jspx_th_com_da_lib_form_element_3);
        }
        jspx_th_com_da_lib_form_element_3.setPageContext(pageContext);
        // The spacer cell is a child of the form passed in, which is also the caller's innermost
        // open tag.
        jspx_th_com_da_lib_form_element_3.setParent(jspx_th_com_da_lib_form_form_0);
        jspx_th_com_da_lib_form_element_3.setType("newrowcell");
        // Horizontal space of 20 around the spacer cell.
        jspx_th_com_da_lib_form_element_3.setHspace(20);
        jspx_th_com_da_lib_form_element_3.setClass("data_row_no_top_border_no_left_padding");
        //  com.bea.alsb.console.common.taglibs.form.Element
        __tag = jspx_th_com_da_lib_form_element_3;
        _jspx_eval_com_da_lib_form_element_3 = jspx_th_com_da_lib_form_element_3.doStartTag();
        // Unlike the separators, this element has a body, so it gets the full push, loop and pop
        // handling.
        if (_jspx_eval_com_da_lib_form_element_3 != Tag.SKIP_BODY) {
            try {
                if (_jspx_eval_com_da_lib_form_element_3 == BodyTag.EVAL_BODY_BUFFERED) {
                    out = pageContext.pushBody();
                    byteBuffers = (weblogic.servlet.jsp.ByteWriter)out;
                    jspx_th_com_da_lib_form_element_3.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                    jspx_th_com_da_lib_form_element_3.doInitBody();
                }
                do {
                    // The cell body is a single non-breaking space so the cell is never empty.
                    byteBuffers.write(text34Bytes, text34);
                } while (jspx_th_com_da_lib_form_element_3.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
            } finally {
                if (_jspx_eval_com_da_lib_form_element_3 == BodyTag.EVAL_BODY_BUFFERED) {
                    out = pageContext.popBody();
                    byteBuffers = (weblogic.servlet.jsp.ByteWriter)out;
                }

            }
        }
        if (jspx_th_com_da_lib_form_element_3.doEndTag() == 5)  {
            __tag = null;
            releaseTags(pageContext,jspx_th_com_da_lib_form_element_3);
            // Returning true tells _jspService to stop rendering. The release here has already
            // covered this tag and all its ancestors.
            return true;
        }
        // The form becomes the innermost tag again. This value is not returned, because the
        // caller's __tag is already the form.
        __tag = jspx_th_com_da_lib_form_element_3.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,jspx_th_com_da_lib_form_element_3);
        jspx_th_com_da_lib_form_element_3.release();
        // false lets _jspService go on with text35 and the command button element.
        return false;
    }
    /**
     * Writes the separator element after Previous as a child of the button row element. It returns
     * true only on SKIP_PAGE.
     */
    private boolean writeSeparator15(ServletRequest request, ServletResponse response,
        PageContext pageContext, JspTag localTag, com.bea.alsb.console.common.taglibs.form.Element jspx_th_com_da_lib_form_element_9)
        throws Throwable
    {
        JspTag __tag = localTag;
        // Reading out from pageContext means the target is element_9's BodyContent when that
        // element buffered its body, and the page writer otherwise.
        JspWriter out = pageContext.getOut();
        ByteWriter byteBuffers = (ByteWriter)out;

        com.bea.alsb.console.common.taglibs.form.Element jspx_th_com_da_lib_form_element_11 = null;
        int _jspx_eval_com_da_lib_form_element_11 = 0;
        if (jspx_th_com_da_lib_form_element_11 == null) {
            jspx_th_com_da_lib_form_element_11 = new com.bea.alsb.console.common.taglibs.form.Element();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,jspx_th_com_da_lib_form_element_11);
        }
        jspx_th_com_da_lib_form_element_11.setPageContext(pageContext);
        // Its parent is element_9, the command button row element passed in by the caller.
        jspx_th_com_da_lib_form_element_11.setParent(jspx_th_com_da_lib_form_element_9);
        // The type is the four-letter string "null", not a Java null.
        jspx_th_com_da_lib_form_element_11.setType("null");
        //  com.bea.alsb.console.common.taglibs.form.Element
        __tag = jspx_th_com_da_lib_form_element_11;
        // The separator has no body. doStartTag's result is stored and doEndTag follows at once.
        _jspx_eval_com_da_lib_form_element_11 = jspx_th_com_da_lib_form_element_11.doStartTag();
        // SKIP_PAGE here walks this separator, element_9, the form and TaskLayout, then the caller
        // returns.
        if (jspx_th_com_da_lib_form_element_11.doEndTag() == 5)  {
            __tag = null;
            releaseTags(pageContext,jspx_th_com_da_lib_form_element_11);
            return true;
        }
        __tag = jspx_th_com_da_lib_form_element_11.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,jspx_th_com_da_lib_form_element_11);
        jspx_th_com_da_lib_form_element_11.release();
        // false tells the caller to go on with the icon after Previous.
        return false;
    }
    /**
     * Separator between the first icon and Next. It returns true only on SKIP_PAGE.
     */
    private boolean writeSeparator17(ServletRequest request, ServletResponse response,
        PageContext pageContext, JspTag localTag, com.bea.alsb.console.common.taglibs.form.Element jspx_th_com_da_lib_form_element_9)
        throws Throwable
    {
        JspTag __tag = localTag;
        // As in writeSeparator15, out is read from the page context and not taken from the caller.
        JspWriter out = pageContext.getOut();
        ByteWriter byteBuffers = (ByteWriter)out;

        com.bea.alsb.console.common.taglibs.form.Element jspx_th_com_da_lib_form_element_17 = null;
        int _jspx_eval_com_da_lib_form_element_17 = 0;
        if (jspx_th_com_da_lib_form_element_17 == null) {
            jspx_th_com_da_lib_form_element_17 = new com.bea.alsb.console.common.taglibs.form.Element();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,jspx_th_com_da_lib_form_element_17);
        }
        jspx_th_com_da_lib_form_element_17.setPageContext(pageContext);
        // Its parent is element_9, the same parent as the separator before it.
        jspx_th_com_da_lib_form_element_17.setParent(jspx_th_com_da_lib_form_element_9);
        jspx_th_com_da_lib_form_element_17.setType("null");
        //  com.bea.alsb.console.common.taglibs.form.Element
        __tag = jspx_th_com_da_lib_form_element_17;
        // Bodyless like the other separators, so doEndTag comes straight after doStartTag.
        _jspx_eval_com_da_lib_form_element_17 = jspx_th_com_da_lib_form_element_17.doStartTag();
        // A true return from here makes _jspService return before Next is written.
        if (jspx_th_com_da_lib_form_element_17.doEndTag() == 5)  {
            __tag = null;
            releaseTags(pageContext,jspx_th_com_da_lib_form_element_17);
            return true;
        }
        __tag = jspx_th_com_da_lib_form_element_17.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,jspx_th_com_da_lib_form_element_17);
        jspx_th_com_da_lib_form_element_17.release();
        // false lets the caller go on to write Next.
        return false;
    }
    /**
     * Separator after Next. It returns true only on SKIP_PAGE.
     */
    private boolean writeSeparator19(ServletRequest request, ServletResponse response,
        PageContext pageContext, JspTag localTag, com.bea.alsb.console.common.taglibs.form.Element jspx_th_com_da_lib_form_element_9)
        throws Throwable
    {
        JspTag __tag = localTag;
        // The writer is whatever pageContext reports as current, which depends on whether
        // element_9 buffered its body.
        JspWriter out = pageContext.getOut();
        ByteWriter byteBuffers = (ByteWriter)out;

        com.bea.alsb.console.common.taglibs.form.Element jspx_th_com_da_lib_form_element_23 = null;
        int _jspx_eval_com_da_lib_form_element_23 = 0;
        if (jspx_th_com_da_lib_form_element_23 == null) {
            jspx_th_com_da_lib_form_element_23 = new com.bea.alsb.console.common.taglibs.form.Element();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,jspx_th_com_da_lib_form_element_23);
        }
        jspx_th_com_da_lib_form_element_23.setPageContext(pageContext);
        // Its parent is element_9, so a release walk from here goes through the button row
        // element, the form and TaskLayout.
        jspx_th_com_da_lib_form_element_23.setParent(jspx_th_com_da_lib_form_element_9);
        jspx_th_com_da_lib_form_element_23.setType("null");
        //  com.bea.alsb.console.common.taglibs.form.Element
        __tag = jspx_th_com_da_lib_form_element_23;
        // The type is the same literal "null" used by the other separators.
        _jspx_eval_com_da_lib_form_element_23 = jspx_th_com_da_lib_form_element_23.doStartTag();
        if (jspx_th_com_da_lib_form_element_23.doEndTag() == 5)  {
            __tag = null;
            releaseTags(pageContext,jspx_th_com_da_lib_form_element_23);
            // A true return stops _jspService before the second icon is written.
            return true;
        }
        __tag = jspx_th_com_da_lib_form_element_23.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,jspx_th_com_da_lib_form_element_23);
        jspx_th_com_da_lib_form_element_23.release();
        // false lets the caller write the second icon.
        return false;
    }
    /**
     * Separator between the second icon and Finish. It returns true only on SKIP_PAGE.
     */
    private boolean writeSeparator21(ServletRequest request, ServletResponse response,
        PageContext pageContext, JspTag localTag, com.bea.alsb.console.common.taglibs.form.Element jspx_th_com_da_lib_form_element_9)
        throws Throwable
    {
        JspTag __tag = localTag;
        // out is read from pageContext, like every helper, so it follows the current body buffer.
        JspWriter out = pageContext.getOut();
        ByteWriter byteBuffers = (ByteWriter)out;

        com.bea.alsb.console.common.taglibs.form.Element jspx_th_com_da_lib_form_element_29 = null;
        int _jspx_eval_com_da_lib_form_element_29 = 0;
        if (jspx_th_com_da_lib_form_element_29 == null) {
            jspx_th_com_da_lib_form_element_29 = new com.bea.alsb.console.common.taglibs.form.Element();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,jspx_th_com_da_lib_form_element_29);
        }
        jspx_th_com_da_lib_form_element_29.setPageContext(pageContext);
        // Its parent is element_9, like every separator in the row.
        jspx_th_com_da_lib_form_element_29.setParent(jspx_th_com_da_lib_form_element_9);
        jspx_th_com_da_lib_form_element_29.setType("null");
        //  com.bea.alsb.console.common.taglibs.form.Element
        __tag = jspx_th_com_da_lib_form_element_29;
        // No body is evaluated. Only the start and end calls run.
        _jspx_eval_com_da_lib_form_element_29 = jspx_th_com_da_lib_form_element_29.doStartTag();
        if (jspx_th_com_da_lib_form_element_29.doEndTag() == 5)  {
            __tag = null;
            releaseTags(pageContext,jspx_th_com_da_lib_form_element_29);
            // A true return here means Finish is never written.
            return true;
        }
        __tag = jspx_th_com_da_lib_form_element_29.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,jspx_th_com_da_lib_form_element_29);
        jspx_th_com_da_lib_form_element_29.release();
        // false lets the caller go on to write Finish.
        return false;
    }
    /**
     * Separator after Finish. It returns true only on SKIP_PAGE.
     */
    private boolean writeSeparator23(ServletRequest request, ServletResponse response,
        PageContext pageContext, JspTag localTag, com.bea.alsb.console.common.taglibs.form.Element jspx_th_com_da_lib_form_element_9)
        throws Throwable
    {
        JspTag __tag = localTag;
        // The writer comes from pageContext, as in the other helpers.
        JspWriter out = pageContext.getOut();
        ByteWriter byteBuffers = (ByteWriter)out;

        com.bea.alsb.console.common.taglibs.form.Element jspx_th_com_da_lib_form_element_35 = null;
        int _jspx_eval_com_da_lib_form_element_35 = 0;
        if (jspx_th_com_da_lib_form_element_35 == null) {
            jspx_th_com_da_lib_form_element_35 = new com.bea.alsb.console.common.taglibs.form.Element();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,jspx_th_com_da_lib_form_element_35);
        }
        jspx_th_com_da_lib_form_element_35.setPageContext(pageContext);
        // Its parent is element_9. The local variable reuses the name of a hidden field variable
        // in _jspService, but the two are separate locals.
        jspx_th_com_da_lib_form_element_35.setParent(jspx_th_com_da_lib_form_element_9);
        jspx_th_com_da_lib_form_element_35.setType("null");
        //  com.bea.alsb.console.common.taglibs.form.Element
        __tag = jspx_th_com_da_lib_form_element_35;
        _jspx_eval_com_da_lib_form_element_35 = jspx_th_com_da_lib_form_element_35.doStartTag();
        // SKIP_PAGE here stops the page before the third icon and Cancel are written.
        if (jspx_th_com_da_lib_form_element_35.doEndTag() == 5)  {
            __tag = null;
            releaseTags(pageContext,jspx_th_com_da_lib_form_element_35);
            return true;
        }
        __tag = jspx_th_com_da_lib_form_element_35.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,jspx_th_com_da_lib_form_element_35);
        jspx_th_com_da_lib_form_element_35.release();
        // false lets the caller write the third icon.
        return false;
    }
    /**
     * Separator between the third icon and Cancel. It returns true only on SKIP_PAGE.
     */
    private boolean writeSeparator25(ServletRequest request, ServletResponse response,
        PageContext pageContext, JspTag localTag, com.bea.alsb.console.common.taglibs.form.Element jspx_th_com_da_lib_form_element_9)
        throws Throwable
    {
        JspTag __tag = localTag;
        // out comes from pageContext, as in the other separator helpers.
        JspWriter out = pageContext.getOut();
        ByteWriter byteBuffers = (ByteWriter)out;

        com.bea.alsb.console.common.taglibs.form.Element jspx_th_com_da_lib_form_element_41 = null;
        int _jspx_eval_com_da_lib_form_element_41 = 0;
        if (jspx_th_com_da_lib_form_element_41 == null) {
            jspx_th_com_da_lib_form_element_41 = new com.bea.alsb.console.common.taglibs.form.Element();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,jspx_th_com_da_lib_form_element_41);
        }
        jspx_th_com_da_lib_form_element_41.setPageContext(pageContext);
        // Its parent is element_9. This is the last separator in the row.
        jspx_th_com_da_lib_form_element_41.setParent(jspx_th_com_da_lib_form_element_9);
        jspx_th_com_da_lib_form_element_41.setType("null");
        //  com.bea.alsb.console.common.taglibs.form.Element
        __tag = jspx_th_com_da_lib_form_element_41;
        _jspx_eval_com_da_lib_form_element_41 = jspx_th_com_da_lib_form_element_41.doStartTag();
        // A true return here means Cancel is never written.
        if (jspx_th_com_da_lib_form_element_41.doEndTag() == 5)  {
            __tag = null;
            releaseTags(pageContext,jspx_th_com_da_lib_form_element_41);
            return true;
        }
        __tag = jspx_th_com_da_lib_form_element_41.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,jspx_th_com_da_lib_form_element_41);
        jspx_th_com_da_lib_form_element_41.release();
        // false lets the caller write Cancel and end element_9's body.
        return false;
    }
    /**
     * Writes the page end tag at the top level. It returns true only on SKIP_PAGE, after the
     * release has been done here.
     */
    private boolean writePageEnd29(ServletRequest request, ServletResponse response,
        PageContext pageContext, JspTag localTag, JspTag localTag2)
        throws Throwable
    {
        // _jspService passes __tag, which is null after TaskLayout ends, so localTag is null here.
        JspTag __tag = localTag;
        // The writer here is the page's own writer, because every body buffer has been popped by
        // the time the page end is written.
        JspWriter out = pageContext.getOut();
        ByteWriter byteBuffers = (ByteWriter)out;

        // PageEnd is the last tag written. Only the end of _jspService follows it.
        com.bea.alsb.console.common.taglibs.core.PageEnd pageEnd = null;
        int _jspx_eval_com_da_lib_layout_pageEnd_0 = 0;
        if (pageEnd == null) {
            pageEnd = new com.bea.alsb.console.common.taglibs.core.PageEnd();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,pageEnd);
        }
        pageEnd.setPageContext(pageContext);
        // Page end has no enclosing tag, like page start.
        pageEnd.setParent((javax.servlet.jsp.tagext.Tag)null);
        //  com.bea.alsb.console.common.taglibs.core.PageEnd
        __tag = pageEnd;
        // PageEnd has no body, so doEndTag follows doStartTag directly.
        _jspx_eval_com_da_lib_layout_pageEnd_0 = pageEnd.doStartTag();
        // With a null parent, a SKIP_PAGE walk here releases PageEnd alone.
        if (pageEnd.doEndTag() == 5)  {
            __tag = null;
            releaseTags(pageContext,pageEnd);
            return true;
        }
        // getParent returns null, so __tag is null at the end of the helper.
        __tag = pageEnd.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,pageEnd);
        pageEnd.release();
        // false means the page ended normally, and _jspService reaches the end of its try.
        return false;
    }
}
