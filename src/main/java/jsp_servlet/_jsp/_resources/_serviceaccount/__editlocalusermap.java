/*
 * Renders the page for editing a service account's local-user-to-remote-user credential mappings
 * as UTF-8 HTML. _jspService reads the service account and its input form from the HTTP session.
 * It writes fixed text blocks and a small JavaScript layer bound to a form named theform, then
 * drives a nest of console tag handlers through the classic start, body, end and release cycle:
 * task layout, form, form table, row, mapping table with four columns, anonymous-access cell,
 * wizard buttons and two hidden fields. The render* helpers run that cycle for single tags and
 * return true when a tag asks to skip the rest of the page. releaseTags and the catch block in
 * _jspService rely on __currentTag to release whatever tag chain is open when rendering stops
 * early or fails. _isStale and _staticIsStale let the container ask whether the named page
 * resource has changed.
 */
package jsp_servlet._jsp._resources._serviceaccount;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskLayout;
import com.bea.alsb.console.common.taglibs.form.DefaultFormRow;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.FormTable;
import com.bea.alsb.console.common.taglibs.form.SimpleFormTag;
import com.bea.alsb.console.common.taglibs.form.SubmitButton;
import com.bea.alsb.console.common.taglibs.table.SimpleColumnTag;
import com.bea.alsb.console.common.taglibs.table.SimpleTableTag;
import com.bea.alsb.console.resources.serviceaccount.Actions;
import com.bea.alsb.console.resources.serviceaccount.Constants;
import com.bea.alsb.console.resources.serviceaccount.ServiceAccountObject;
import com.bea.alsb.console.resources.serviceaccount.UIHelper;
import com.bea.alsb.console.resources.serviceaccount.forms.ServiceAccountInputForm;
import com.bea.alsb.console.taglibs.serviceaccount.AnonymousMapTag;
import com.bea.alsb.console.taglibs.serviceaccount.LocalUserMapTag;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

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
 * Every field is static and holds either a constant text block, its encoded bytes, the encoding
 * flag or the function mapper. All per-request state, including the tag handlers and the current
 * writer, lives in locals of _jspService and is passed to the helpers as arguments.
 */
public final class __editlocalusermap extends JspBase implements StaleIndicator {
    /**
     * Walks from the given tag up through getParent until it reaches null, calling preDestroy on
     * each handler. Only classic Tag handlers get release(); SimpleTag handlers are only stepped
     * over. Callers pass the innermost open tag, either on a SKIP_PAGE path or from the catch
     * block, so one call cleans up the whole open chain. A null tag does nothing.
     */
    private static void releaseTags( PageContext    pageContext,
                                     JspTag         tag ) {
        // The loop ends at the outermost handler. Here that is PageStart, TaskLayout or PageEnd,
        // whose parent is set to null.
        while( tag != null ) {
            DependencyInjectionHelper.preDestroy( pageContext, tag );

            // A JspTag that is not a Tag is cast to SimpleTag in the else branch. Any third kind
            // of JspTag would throw ClassCastException there.
            if( tag instanceof Tag ) {
                Tag tagThatCanBeReleased = (Tag)tag;
                // The parent is read before release() is called, so the walk upward does not
                // depend on what release() leaves in the handler.
                tag = ((Tag) tag).getParent();

                try {
                    // An exception from one handler's release() is dropped so the remaining
                    // ancestors are still walked. This matters on the error path, where
                    // handlePageException must still run afterwards.
                    tagThatCanBeReleased.release();
                }
                catch( Exception ex ) {}
            }
            else {
                // SimpleTag has no release method in the JSP API, so after preDestroy the walk
                // just moves to its parent.
                tag = ((SimpleTag) tag).getParent();
            }
        }
    }


    /**
     * Casts the servlet context to StaleChecker. This works only when the container's context
     * implements that interface, and throws ClassCastException otherwise. The answer comes from
     * _staticIsStale.
     */
    public boolean _isStale() {
        boolean stale = __editlocalusermap._staticIsStale((StaleChecker) getServletConfig().getServletContext());
        return stale;
    }


    /**
     * Returns exactly what the checker reports for this page's resource path. The path, timestamp,
     * version string and time-zone id passed below are fixed, so the checker compares the current
     * resource against that recorded state.
     */
    public static boolean _staticIsStale(StaleChecker checker) {
        if (checker.isResourceStale("/jsp/resources/serviceaccount/EditLocalUserMap.jsp", 1354205244000L, "10.3.6.0", "PST8PDT")) {
            return true;
        }
        return false;
    }


    /**
     * Starts true and turns false only if getBytes meets an unsupported encoding. In that case the
     * block*Bytes arrays are null. _jspService passes this flag to the ByteWriter together with
     * the encoding name, so the writer knows whether the byte arrays can be used.
     */
    private static boolean encodedBytesOk = true;
    /**
     * The declaration order of these two fields and the block fields matters. Static initializers
     * run top to bottom, and every getBytes call below reads originalEncoding. If a block field
     * moved above this line, getBytes would see null and String.getBytes would throw
     * NullPointerException during class initialization. If encodedBytesOk moved below the blocks,
     * its initializer would reset a false back to true.
     */
    private static final String originalEncoding = "UTF-8".intern();

    /**
     * Encodes one text block once, at class initialization, so each request writes ready-made
     * bytes instead of re-encoding the same text. On UnsupportedEncodingException it records the
     * failure and returns null rather than throwing.
     */
    private static byte[] getBytes(String stringBlock) {
        try {
            return stringBlock.getBytes(originalEncoding);
        } catch( UnsupportedEncodingException ex ) {
            encodedBytesOk = false;
            return null;
        }
    }


    /**
     * Each blockN string is paired with blockNBytes, its UTF-8 encoding. _jspService always hands
     * both to ByteWriter.write, never one alone. Blocks 0, 1, 2 and the indentation-only blocks
     * are pure whitespace that keeps the emitted HTML laid out.
     */
    private static final String block0  =
        "\n\n";
    private static final byte[]  block0Bytes = __editlocalusermap.getBytes(block0);


    private static final String block1  =
        "\n";
    private static final byte[]  block1Bytes = __editlocalusermap.getBytes(block1);


    private static final String block2  =
        "\n\n\n";
    private static final byte[]  block2Bytes = __editlocalusermap.getBytes(block2);


    /**
     * Blocks 3 to 18 are fragments of one script element. _jspService splices the form name and
     * the rewritten field names between them, so each fragment ends inside an open JavaScript
     * string literal. Changing a fragment's quotes or brackets breaks the whole script, not just
     * one function.
     */
    private static final String block3  =
        "\n\n<script language=\"javascript\">\n\n    function clearCredMap()\n    {\n        var theForm = document.forms[\"";
    private static final byte[]  block3Bytes = __editlocalusermap.getBytes(block3);


    /**
     * Ends the clearCredMap form lookup and opens the lookup of the local-user field. The field
     * name printed next closes that string.
     */
    private static final String block4  =
        "\"];\n        var localUserElement = theForm.elements[\"";
    private static final byte[]  block4Bytes = __editlocalusermap.getBytes(block4);


    /**
     * clearCredMap re-enables the local-user field and empties it, then looks up the remote-user
     * field. Only the local-user field is re-enabled.
     */
    private static final String block5  =
        "\"]\n        localUserElement.disabled = false;\n        localUserElement.value = \"\";\n\n        var remoteUserElement = theForm.elements[\"";
    private static final byte[]  block5Bytes = __editlocalusermap.getBytes(block5);


    /**
     * After clearing the remote-user field, the script opens the parameter-name literal. That name
     * is filled with the rewritten refresh_entry name.
     */
    private static final String block6  =
        "\"]\n        remoteUserElement.value = \"\"\n\n        var param = \"";
    private static final byte[]  block6Bytes = __editlocalusermap.getBytes(block6);


    /**
     * Finishes clearCredMap by submitting theform with the printed parameter set to "true". It
     * then starts updateEntry, which takes the clicked local user and opens the form lookup.
     */
    private static final String block7  =
        "\";\n        var value = \"true\";\n        submitFormWithParam( theForm.name, param, value);\n    }\n\n    function updateEntry(localUser, remoteUser)\n    {\n        // populate the name field to edit\n        var theForm = document.forms[\"";
    private static final byte[]  block7Bytes = __editlocalusermap.getBytes(block7);


    private static final String block8  =
        "\"];\n        var entryToEditElement = theForm.elements[\"";
    private static final byte[]  block8Bytes = __editlocalusermap.getBytes(block8);


    /**
     * updateEntry copies the local-user name into the hidden field printed just before this block,
     * which is the map_entry_to_update field. It then opens the parameter literal for the
     * edit_entry name.
     */
    private static final String block9  =
        "\"];\n        entryToEditElement.value = localUser;\n\n        var param = \"";
    private static final byte[]  block9Bytes = __editlocalusermap.getBytes(block9);


    /**
     * Ends updateEntry with a submit carrying "true" for edit_entry. It then starts deleteEntry,
     * which follows the same pattern with the delete field and parameter.
     */
    private static final String block10  =
        "\";\n        var value = \"true\";\n\n        submitFormWithParam(theForm.name, param, value);\n    }\n\n    function deleteEntry(localuser)\n    {\n        var theForm = document.forms[\"";
    private static final byte[]  block10Bytes = __editlocalusermap.getBytes(block10);


    private static final String block11  =
        "\"];\n        var entryToDeleteElement = theForm.elements[\"";
    private static final byte[]  block11Bytes = __editlocalusermap.getBytes(block11);


    /**
     * deleteEntry stores the local-user name in the map_entry_to_delete hidden field and opens the
     * parameter literal for delete_entry.
     */
    private static final String block12  =
        "\"];\n        entryToDeleteElement.value=localuser;\n\n        var param = \"";
    private static final byte[]  block12Bytes = __editlocalusermap.getBytes(block12);


    /**
     * Ends deleteEntry, then starts doAdd, a keypress handler. It reads the key code from the
     * event in both browser event models and acts only on key 13 (Enter). Unlike the functions
     * above, it passes the form name string directly to submitFormWithParam instead of a form
     * object.
     */
    private static final String block13  =
        "\";\n        var value = \"true\";\n        submitFormWithParam( theForm.name, param, value);\n    }\n\n    // onkeypress in Addmode\n    function doAdd(e)\n    {\n        var key = window.event ? e.keyCode : e.which;\n        if ( key == 13 ){\n            var theForm = \"";
    private static final byte[]  block13Bytes = __editlocalusermap.getBytes(block13);


    /**
     * Shared by doAdd and doUpdate. _jspService writes this block twice, once before the add_entry
     * name and once before the update_entry name.
     */
    private static final String block14  =
        "\";\n            var param = \"";
    private static final byte[]  block14Bytes = __editlocalusermap.getBytes(block14);


    /**
     * Ends doAdd, which returns true so the keypress is not cancelled. It then starts doUpdate
     * with the same Enter-key test, bound to the update parameter.
     */
    private static final String block15  =
        "\";\n            var value = \"true\";\n            submitFormWithParam(theForm, param, value);\n        }\n        return true;\n    }\n\n    // onkeypress in Update mode\n    function doUpdate(e)\n    {\n        var key = window.event ? e.keyCode : e.which;\n        if ( key == 13 ){\n            var theForm = \"";
    private static final byte[]  block15Bytes = __editlocalusermap.getBytes(block15);


    /**
     * Ends doUpdate and starts toggleAnonymousAccess. That function receives a checkbox and looks
     * up a drop-down in theform by the rewritten remoteUserNameForAnonymousAccess name.
     */
    private static final String block16  =
        "\";\n            var value = \"true\";\n            submitFormWithParam(theForm, param, value);\n        }\n        return true;\n    }\n\n    function toggleAnonymousAccess(checkboxCtrl)\n    {\n        var theForm = document.forms[\"";
    private static final byte[]  block16Bytes = __editlocalusermap.getBytes(block16);


    private static final String block17  =
        "\"];\n        var dropDown = theForm.elements[\"";
    private static final byte[]  block17Bytes = __editlocalusermap.getBytes(block17);


    /**
     * The drop-down is enabled exactly when the checkbox is checked, and disabled otherwise. This
     * block closes the script element.
     */
    private static final String block18  =
        "\"];\n        if ( checkboxCtrl.checked == true )\n            dropDown.disabled = false;\n        else\n            dropDown.disabled = true;\n    }\n</script>\n\n";
    private static final byte[]  block18Bytes = __editlocalusermap.getBytes(block18);


    private static final String block19  =
        "\n\n    ";
    private static final byte[]  block19Bytes = __editlocalusermap.getBytes(block19);


    private static final String block20  =
        "\n    ";
    private static final byte[]  block20Bytes = __editlocalusermap.getBytes(block20);


    private static final String block21  =
        "\n\n        ";
    private static final byte[]  block21Bytes = __editlocalusermap.getBytes(block21);


    private static final String block22  =
        "\n\n            ";
    private static final byte[]  block22Bytes = __editlocalusermap.getBytes(block22);


    private static final String block23  =
        "\n                ";
    private static final byte[]  block23Bytes = __editlocalusermap.getBytes(block23);


    private static final String block24  =
        "\n                    ";
    private static final byte[]  block24Bytes = __editlocalusermap.getBytes(block24);


    /**
     * Emits a fixed 20-pixel spacer table row.
     */
    private static final String block25  =
        "\n\n                <!-- form:element type=\"newrow\" hspace=\"20\" / -->\n                <tr><td height=\"20px\">&nbsp;</td></tr>\n\n                ";
    private static final byte[]  block25Bytes = __editlocalusermap.getBytes(block25);


    /**
     * Opens the bordered header box above the mapping table. The tooltip text is printed into the
     * title attribute that this block leaves open. The border omits the bottom edge so the box
     * joins the table below.
     */
    private static final String block26  =
        "\n\n                <tr><td height=\"30px\" width=\"75%\" >\n                    <table width=\"90%\" height=\"100%\" style=\"border:1px solid #A6B3C6; border-bottom:0px\" align=\"center\">\n                        <tr><td align=\"left\" class=\"table_cell_data\">\n                            <span class=\"help\" style=\"font-weight:bold;\" title=\"";
    private static final byte[]  block26Bytes = __editlocalusermap.getBytes(block26);


    private static final String block27  =
        "\">";
    private static final byte[]  block27Bytes = __editlocalusermap.getBytes(block27);


    private static final String block28  =
        "</span>\n                        </td></tr>\n                    </table>\n                </td></tr>\n\n                <tr><td width=\"75%\" align=\"center\">\n                    ";
    private static final byte[]  block28Bytes = __editlocalusermap.getBytes(block28);


    private static final String block29  =
        "\n\n                        ";
    private static final byte[]  block29Bytes = __editlocalusermap.getBytes(block29);


    /**
     * Closes the table row and opens the bordered footer box, which has no top border, holding a
     * plain submit input. Its name attribute is left open for the rewritten delete_selected name.
     */
    private static final String block30  =
        "\n                </td></tr>\n                <tr><td height=\"30px\" width=\"75%\" >\n                    <table width=\"90%\" height=\"100%\" style=\"border:1px solid #A6B3C6; border-top:0px\" align=\"center\">\n                        <tr><td>\n                            <input  type=\"submit\"\n                                    name=\"";
    private static final byte[]  block30Bytes = __editlocalusermap.getBytes(block30);


    private static final String block31  =
        "\"\n                                    value=\"";
    private static final byte[]  block31Bytes = __editlocalusermap.getBytes(block31);


    /**
     * The value attribute has been closed by this point. The text printed after this block
     * therefore lands loose inside the input tag, which is where the " disabled " flag goes.
     */
    private static final String block32  =
        "\"\n                                    class=\"buttonSmall\" ";
    private static final byte[]  block32Bytes = __editlocalusermap.getBytes(block32);


    /**
     * Closes the delete button's input tag and its surrounding footer table and row.
     */
    private static final String block33  =
        " />\n                        </td></tr>\n                    </table>\n                </td></tr>\n\n                ";
    private static final byte[]  block33Bytes = __editlocalusermap.getBytes(block33);


    private static final String block34  =
        "\n\n                ";
    private static final byte[]  block34Bytes = __editlocalusermap.getBytes(block34);


    private static final String block35  =
        "\n\n\n            ";
    private static final byte[]  block35Bytes = __editlocalusermap.getBytes(block35);


    /**
     * Body of the spacer cell written by renderNbspCell: a single non-breaking space, so the cell
     * is not empty.
     */
    private static final String block36  =
        "&nbsp;";
    private static final byte[]  block36Bytes = __editlocalusermap.getBytes(block36);


    /**
     * Introduces the command-button area. Blocks 38 and 39 after it are indentation only.
     */
    private static final String block37  =
        "\n\n        <!-- command buttons -->\n        ";
    private static final byte[]  block37Bytes = __editlocalusermap.getBytes(block37);


    private static final String block38  =
        "\n            ";
    private static final byte[]  block38Bytes = __editlocalusermap.getBytes(block38);


    private static final String block39  =
        "\n        ";
    private static final byte[]  block39Bytes = __editlocalusermap.getBytes(block39);



    private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();

    /**
     * Handles each request in three phases. Setup gets the page context, the writer and the
     * session. Data loading reads the service account and input form from the session and derives
     * title, description and delete-button state. Rendering writes text blocks and drives nested
     * tag handlers. Each handler is started, its body is looped while doAfterBody returns 2
     * (EVAL_BODY_AGAIN in the JSP API), it is ended, and it is then released. A SKIP_PAGE from any
     * doEndTag ends the request after releasing the open chain. Any other throwable is handed to
     * the page context's error handling.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {
        ServletConfig config = getServletConfig();
        config.getServletContext();
        Object page = this;
        JspTag __currentTag = null;
        JspFactory __jspxFactory = JspFactory.getDefaultFactory();
        // Arguments: the error page used by handlePageException, true to take part in the session,
        // an 8192-byte output buffer, and true for automatic flushing when that buffer fills.
        PageContext pageContext = __jspxFactory.getPageContext(this, request, response,
                "/jsp/main/ErrorPage.jsp", true, 8192, true);

        // To set content type as the first thing in the page so that
        // ServletResponse.getWriter() can be called in .page directives or
        // other JSP elements included in this page that are executed before
        // the first chunk of output.
        response.setHeader("Content-Type", "text/html; charset=UTF-8");
        // __originalOut stays fixed for the whole request. The catch block pops pushed bodies
        // until out is back to this writer.
        JspWriter __originalOut = pageContext.getOut();
        JspWriter out = __originalOut;
        // The page writer must be a ByteWriter so the pre-encoded blocks can be written as bytes.
        // Any writer of another type fails this cast before rendering starts.
        ByteWriter  byteOut = (ByteWriter)out;
        // Tells the writer the blocks are UTF-8 and whether their byte forms exist. This matches
        // the charset declared in the Content-Type header above.
        byteOut.setInitCharacterEncoding(originalEncoding, encodedBytesOk);

        // Creates a session if none exists. A fresh session, however, has neither attribute read
        // below.
        HttpSession session = request.getSession(true);

        try
        {
            // Leading whitespace written before any logic runs. It goes into the response buffer
            // ahead of the page-start markup.
            byteOut.write (block0Bytes, block0);  // the content
            byteOut.write (block1Bytes, block1);  // the content
            byteOut.write (block1Bytes, block1);  // the content
            byteOut.write (block0Bytes, block0);  // the content
            byteOut.write (block1Bytes, block1);  // the content
            byteOut.write (block1Bytes, block1);  // the content
            byteOut.write (block1Bytes, block1);  // the content

            byteOut.write (block2Bytes, block2);  // the content

            // The service account must already be stored in the session under this key. If it is
            // missing, svcAcct is null and the request fails with a NullPointerException at
            // svcAcct.isNew(). The catch block passes that exception to handlePageException.
            ServiceAccountObject svcAcct =
                (ServiceAccountObject) session.getAttribute("service_account_object");
            // Created on first use from the current service account and stored back, so later
            // requests in the same session reuse this form object. Only its anonymous-access
            // remote user name is read here, by the anonymous-map tag.
            ServiceAccountInputForm inputForm =
                (ServiceAccountInputForm) session.getAttribute("ServiceAccountInputForm");
            if ( null == inputForm ) {
                inputForm = new ServiceAccountInputForm(svcAcct);
                session.setAttribute("ServiceAccountInputForm", inputForm);
            }

            // For a new account, the title is the new-account text, a space, and the path text
            // filled with the parent location. For an existing account, it is the edit text filled
            // with the account's full name. The same string becomes both title and description of
            // the task layout.
            String title = svcAcct.isNew() ?
                Constants.TEXT_NEW_SVCACCOUNT_TITLE.get(request) + " " +
                Constants.TEXT_PATH.get(request, svcAcct.getParentLocation()) :
                    Constants.TEXT_EDIT_SVCACCOUNT_TITLE.get(request, svcAcct.getRef().getFullName());

            String desc = Constants.SVCACCOUNT_LOCAL_USERS_DESC.get(request);
            String subheaderTitle =
                Constants.SVCACCOUNT_USER_MAPPINGS_CONFIGURATION_TITLE.get(request);
            // Printed verbatim inside the delete button's input tag. If the credential map is
            // empty, it becomes " disabled ", and the tag ends as class="buttonSmall"  disabled
            // />. With, say, three entries it stays empty and the button is active.
            String strDeleteButtonDisabled = "";

            if(0 == svcAcct.getCredMap().size()) {
                strDeleteButtonDisabled = " disabled ";
            }

            // Mutates the session-held service account on every render of this page, before any
            // tag reads it.
            svcAcct.setShowWarning(true);
            // Both column delegates receive the mapping count at the moment of rendering. The
            // table below renders the same getCredMap() collection, so the count and the rows
            // match for this request.
            UIHelper.UserMappingDelegateCheckbox checkDlg =
                new UIHelper.UserMappingDelegateCheckbox(svcAcct.getCredMap().size());
            UIHelper.UserMappingOptionsDelegate optionsDlg =
                new UIHelper.UserMappingOptionsDelegate(svcAcct.getCredMap().size());

            // Id given to the mapping table tag further down.
            String tableId = "credMappingTable";

            byteOut.write (block0Bytes, block0);  // the content
            // Each handler variable is set to null and then tested against null, so every request
            // builds fresh handlers. No instance is reused across requests.
            PageStart __pageStart = null;
            int __pageStart_result = Tag.SKIP_BODY;

            if(null == __pageStart) {
                __pageStart = new com.bea.alsb.console.common.taglibs.core.PageStart();
                // Lets the container run injection on the new handler before any property is set.
                // preDestroy after doEndTag is the matching end of that lifecycle.
                DependencyInjectionHelper.inject(pageContext, __pageStart);

            }
            __pageStart.setPageContext(pageContext);
            // A null parent makes PageStart a top-level tag. A releaseTags walk that starts here
            // covers only this tag.
            __pageStart.setParent(null);
            // Browser title and subtitle are set before doStartTag, because the tag reads its
            // properties when it starts. The title passed here is a message constant chosen by
            // isNew, not a resolved string.
            __pageStart.setBrowserTitle(svcAcct.isNew() ? Constants.TEXT_NEW_SVCACCOUNT_TITLE : Constants.TEXT_EDIT_SVCACCOUNT_TITLE1);
            __pageStart.setBrowserSubTitle(subheaderTitle);
            __pageStart.setJspId("Resources_EditServiceAccount");
            // __currentTag always names the innermost handler that has started but not yet been
            // released. The catch block depends on this to release the right chain if a tag
            // throws.
            __currentTag = __pageStart;
            // PageStart has no body here, so its start result is not used and doEndTag follows at
            // once.
            __pageStart_result = __pageStart.doStartTag();
            // SKIP_PAGE from any doEndTag means the tag has taken over the rest of the response.
            // The handler is released and the method returns without writing anything else,
            // including the page-end markup.
            if (__pageStart.doEndTag() == Tag.SKIP_PAGE) {
                __currentTag = null;
                __editlocalusermap.releaseTags(pageContext, __pageStart);
                return;
            }
            // Moves __currentTag back to the parent (null here) before release, so a later failure
            // does not release this tag a second time.
            __currentTag = __pageStart.getParent();
            DependencyInjectionHelper.preDestroy(pageContext,__pageStart);
            __pageStart.release();

            byteOut.write (block3Bytes, block3);  // the content
            // The form name is printed as a fixed literal, while field names below go through
            // Utils.rewriteName. This literal must stay equal to the name given to the form tag
            // with setName("theform"), or document.forms lookups in the script return undefined.
            out.print(String.valueOf("theform")); // text
            byteOut.write (block4Bytes, block4);  // the content
            // Field names printed into the script are run through Utils.rewriteName with this page
            // context. The printed value is what the script later uses to look up elements of
            // theform.
            out.print(String.valueOf(Utils.rewriteName(pageContext, "localUserName"))); // text
            byteOut.write (block5Bytes, block5);  // the content
            out.print(String.valueOf(Utils.rewriteName(pageContext, "remoteUserName"))); // text
            byteOut.write (block6Bytes, block6);  // the content
            // Closes the clearCredMap parameter-name literal. The refresh request therefore
            // arrives with this rewritten name set to "true".
            out.print(String.valueOf(Utils.rewriteName(pageContext, "refresh_entry"))); // text
            byteOut.write (block7Bytes, block7);  // the content
            out.print(String.valueOf("theform")); // text
            byteOut.write (block8Bytes, block8);  // the content
            // Name of the hidden field that updateEntry fills. The matching hidden Element is
            // added near the end of the form with name map_entry_to_update and an empty value.
            out.print(String.valueOf(Utils.rewriteName(pageContext, "map_entry_to_update"))); // text
            byteOut.write (block9Bytes, block9);  // the content
            out.print(String.valueOf(Utils.rewriteName(pageContext, "edit_entry"))); // text
            byteOut.write (block10Bytes, block10);  // the content
            out.print(String.valueOf("theform")); // text
            byteOut.write (block11Bytes, block11);  // the content
            // Name of the hidden field that deleteEntry fills. It pairs with the
            // map_entry_to_delete hidden Element written after the button area.
            out.print(String.valueOf(Utils.rewriteName(pageContext, "map_entry_to_delete"))); // text
            byteOut.write (block12Bytes, block12);  // the content
            out.print(String.valueOf(Utils.rewriteName(pageContext, "delete_entry"))); // text
            byteOut.write (block13Bytes, block13);  // the content
            out.print(String.valueOf("theform")); // text
            byteOut.write (block14Bytes, block14);  // the content
            // doAdd and doUpdate differ only in this parameter: add_entry here and update_entry on
            // the next pass. Block 14 sits between the form name and the parameter in both
            // functions.
            out.print(String.valueOf(Utils.rewriteName(pageContext, "add_entry"))); // text
            byteOut.write (block15Bytes, block15);  // the content
            out.print(String.valueOf("theform")); // text
            byteOut.write (block14Bytes, block14);  // the content
            out.print(String.valueOf(Utils.rewriteName(pageContext, "update_entry"))); // text
            byteOut.write (block16Bytes, block16);  // the content
            out.print(String.valueOf("theform")); // text
            byteOut.write (block17Bytes, block17);  // the content
            // Name of the drop-down that toggleAnonymousAccess enables or disables from its
            // checkbox.
            out.print(String.valueOf(Utils.rewriteName(pageContext, "remoteUserNameForAnonymousAccess"))); // text
            byteOut.write (block18Bytes, block18);  // the content

            // TaskLayout is the outer frame for the rest of the page. The form and the button area
            // are rendered inside its body.
            TaskLayout __taskLayout = null;
            int __taskLayout_result = Tag.SKIP_BODY;

            if(null == __taskLayout) {
                __taskLayout = new com.bea.alsb.console.common.taglibs.core.TaskLayout();
                DependencyInjectionHelper.inject(pageContext, __taskLayout);

            }
            __taskLayout.setPageContext(pageContext);
            __taskLayout.setParent(null);
            __taskLayout.setIcon(Icon.ICON_RESOURCES_SVCACCOUNT);
            __taskLayout.setTitle(title);
            // Description receives the same title string as the title. The separate description
            // text is given to the subheader instead.
            __taskLayout.setDescription(title);
            // StringUtils.valueOf("true") feeds Boolean.valueOf, giving Boolean.TRUE. This
            // attribute form is reused below for other boolean and integer attributes.
            __taskLayout.setSubheader(Boolean.valueOf(StringUtils.valueOf("true")));
            __taskLayout.setSubheaderTitle(subheaderTitle);
            __taskLayout.setSubheaderDesc(desc);
            __currentTag = __taskLayout;
            __taskLayout_result = __taskLayout.doStartTag();
            // When a tag returns SKIP_BODY, its body is never rendered and control goes straight
            // to doEndTag.
            if (__taskLayout_result != Tag.SKIP_BODY) {
                try {
                    // For a buffered body, pushBody replaces the page-context writer. Both out and
                    // byteOut are reassigned so that body writes go into the tag's BodyContent.
                    // doInitBody runs once, before the first pass through the body.
                    if (__taskLayout_result == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.pushBody();
                        byteOut = (ByteWriter)out;
                        __taskLayout.setBodyContent((BodyContent) out);
                        __taskLayout.doInitBody();
                    }
                    // The body is written again for as long as doAfterBody returns 2, the JSP API
                    // value for evaluating the body again. Any other value ends the loop.
                    do {
                        // --- begin body ---

                        byteOut.write (block19Bytes, block19);  // the content

                        byteOut.write (block20Bytes, block20);  // the content
                        // Only SimpleFormTag's name ties the JavaScript lookups above to this
                        // form. Its action is the credential-map submit action, so every button
                        // and scripted submit posts there.
                        SimpleFormTag __simpleForm = null;
                        int __simpleForm_result = Tag.SKIP_BODY;

                        if(null == __simpleForm) {
                            __simpleForm = new com.bea.alsb.console.common.taglibs.form.SimpleFormTag();
                            DependencyInjectionHelper.inject(pageContext, __simpleForm);

                        }
                        __simpleForm.setPageContext(pageContext);
                        __simpleForm.setParent(__taskLayout);
                        __simpleForm.setAction(Actions.ACTION_SUBMIT_CREDENTIAL_MAP);
                        __simpleForm.setName("theform");
                        // JspRuntimeUtils.convertType turns the literal attribute text into the
                        // setter's parameter type, here String, so "100%" passes through
                        // unchanged.
                        __simpleForm.setWidth((java.lang.String)JspRuntimeUtils.convertType("100%",java.lang.String.class,"width"));
                        __currentTag = __simpleForm;
                        __simpleForm_result = __simpleForm.doStartTag();
                        if (__simpleForm_result != Tag.SKIP_BODY) {
                            try {
                                if (__simpleForm_result == BodyTag.EVAL_BODY_BUFFERED) {
                                    out = pageContext.pushBody();
                                    byteOut = (ByteWriter)out;
                                    __simpleForm.setBodyContent((BodyContent) out);
                                    __simpleForm.doInitBody();
                                }
                                do {
                                    // --- begin body ---

                                    byteOut.write (block21Bytes, block21);  // the content

                                    // FormTable holds a single DefaultFormRow, which in turn
                                    // carries the user-mapping panel: the local-user input, the
                                    // header box, the table, the delete button and the
                                    // anonymous-access control.
                                    FormTable __formTable = null;
                                    int __formTable_result = Tag.SKIP_BODY;

                                    if(null == __formTable) {
                                        __formTable = new com.bea.alsb.console.common.taglibs.form.FormTable();
                                        DependencyInjectionHelper.inject(pageContext, __formTable);

                                    }
                                    __formTable.setPageContext(pageContext);
                                    __formTable.setParent(__simpleForm);
                                    __currentTag = __formTable;
                                    __formTable_result = __formTable.doStartTag();
                                    if (__formTable_result != Tag.SKIP_BODY) {
                                        try {
                                            if (__formTable_result == BodyTag.EVAL_BODY_BUFFERED) {
                                                out = pageContext.pushBody();
                                                byteOut = (ByteWriter)out;
                                                __formTable.setBodyContent((BodyContent) out);
                                                __formTable.doInitBody();
                                            }
                                            do {
                                                // --- begin body ---

                                                byteOut.write (block22Bytes, block22);  // the content

                                                DefaultFormRow __row = null;
                                                int __row_result = Tag.SKIP_BODY;

                                                if(null == __row) {
                                                    __row = new com.bea.alsb.console.common.taglibs.form.DefaultFormRow();
                                                    DependencyInjectionHelper.inject(pageContext, __row);

                                                }
                                                __row.setPageContext(pageContext);
                                                __row.setParent(__formTable);
                                                __currentTag = __row;
                                                __row_result = __row.doStartTag();
                                                if (__row_result != Tag.SKIP_BODY) {
                                                    try {
                                                        if (__row_result == BodyTag.EVAL_BODY_BUFFERED) {
                                                            out = pageContext.pushBody();
                                                            byteOut = (ByteWriter)out;
                                                            __row.setBodyContent((BodyContent) out);
                                                            __row.doInitBody();
                                                        }
                                                        do {
                                                            // --- begin body ---

                                                            byteOut.write (block23Bytes, block23);  // the content

                                                            byteOut.write (block23Bytes, block23);  // the content

                                                            // The first newrowcell Element wraps the
                                                            // LocalUserMapTag that holds the local and remote
                                                            // user inputs.
                                                            Element el = null;
                                                            int __element_result = Tag.SKIP_BODY;

                                                            if(null == el) {
                                                                el = new com.bea.alsb.console.common.taglibs.form.Element();
                                                                DependencyInjectionHelper.inject(pageContext, el);

                                                            }
                                                            el.setPageContext(pageContext);
                                                            el.setParent(__row);
                                                            el.setType((java.lang.String)JspRuntimeUtils.convertType("newrowcell",java.lang.String.class,"type"));
                                                            el.setAlign((java.lang.String)JspRuntimeUtils.convertType("center",java.lang.String.class,"align"));
                                                            el.setWidth((java.lang.String)JspRuntimeUtils.convertType("75%",java.lang.String.class,"width"));
                                                            __currentTag = el;
                                                            __element_result = el.doStartTag();
                                                            if (__element_result != Tag.SKIP_BODY) {
                                                                try {
                                                                    if (__element_result == BodyTag.EVAL_BODY_BUFFERED) {
                                                                        out = pageContext.pushBody();
                                                                        byteOut = (ByteWriter)out;
                                                                        el.setBodyContent((BodyContent) out);
                                                                        el.doInitBody();
                                                                    }
                                                                    do {
                                                                        // --- begin body ---

                                                                        byteOut.write (block24Bytes, block24);  // the content
                                                                        LocalUserMapTag localUserMap = null;
                                                                        int localUserMap_result = Tag.SKIP_BODY;

                                                                        if(null == localUserMap) {
                                                                            localUserMap = new com.bea.alsb.console.taglibs.serviceaccount.LocalUserMapTag();
                                                                            DependencyInjectionHelper.inject(pageContext, localUserMap);

                                                                        }
                                                                        localUserMap.setPageContext(pageContext);
                                                                        localUserMap.setParent(el);
                                                                        // Add mode is the opposite of the account's editing
                                                                        // flag. While a map entry is being edited, the tag
                                                                        // is in update mode, which corresponds to the
                                                                        // doUpdate script path instead of doAdd.
                                                                        localUserMap.setAddMode(!svcAcct.isEditingMapEntry());
                                                                        // Same form-name literal as the script and the form
                                                                        // tag.
                                                                        localUserMap.setFormName("theform");
                                                                        __currentTag = localUserMap;
                                                                        localUserMap_result = localUserMap.doStartTag();
                                                                        if (localUserMap.doEndTag() == Tag.SKIP_PAGE) {
                                                                            __currentTag = null;
                                                                            __editlocalusermap.releaseTags(pageContext, localUserMap);
                                                                            return;
                                                                        }
                                                                        __currentTag = localUserMap.getParent();
                                                                        DependencyInjectionHelper.preDestroy(pageContext,localUserMap);
                                                                        localUserMap.release();

                                                                        byteOut.write (block23Bytes, block23);  // the content

                                                                        // --- end body ---
                                                                    } while (el.doAfterBody() == 2);
                                                                } finally {
                                                                    if (__element_result == BodyTag.EVAL_BODY_BUFFERED) {
                                                                        out = pageContext.popBody();
                                                                        byteOut = (ByteWriter)out;
                                                                    }
                                                                }
                                                            }
                                                            if (el.doEndTag() == Tag.SKIP_PAGE) {
                                                                __currentTag = null;
                                                                __editlocalusermap.releaseTags(pageContext, el);
                                                                return;
                                                            }
                                                            __currentTag = el.getParent();
                                                            DependencyInjectionHelper.preDestroy(pageContext,el);
                                                            el.release();

                                                            // Written after the first cell is released, so the
                                                            // spacer row and header box are direct content of
                                                            // the row body, not of the cell.
                                                            byteOut.write (block25Bytes, block25);  // the content

                                                            byteOut.write (block26Bytes, block26);  // the content
                                                            // The tooltip goes into the span's title attribute
                                                            // left open by block 26, and the heading text goes
                                                            // between the span tags.
                                                            out.print(String.valueOf(Constants.LOCAL_USER_MAPPING_TOOLTIP.get(request))); // text
                                                            byteOut.write (block27Bytes, block27);  // the content
                                                            out.print(String.valueOf(Constants.SVCACCOUNT_LOCAL_USER_MAPPINGS.get(request))); // text
                                                            byteOut.write (block28Bytes, block28);  // the content

                                                            // The table's parent is the row, not the cell
                                                            // released above, because that cell was ended before
                                                            // the table starts.
                                                            SimpleTableTag __table = null;
                                                            int __table_result = Tag.SKIP_BODY;

                                                            if(null == __table) {
                                                                __table = new com.bea.alsb.console.common.taglibs.table.SimpleTableTag();
                                                                DependencyInjectionHelper.inject(pageContext, __table);

                                                            }
                                                            __table.setPageContext(pageContext);
                                                            __table.setParent(__row);
                                                            __table.setId(tableId);
                                                            // Rows come from the live credential map on the
                                                            // session-held service account. When it is empty,
                                                            // the table shows the no-user-mappings message set
                                                            // below.
                                                            __table.setCollection(svcAcct.getCredMap());
                                                            __table.setWidth((java.lang.String)JspRuntimeUtils.convertType("90%",java.lang.String.class,"width"));
                                                            __table.setSortLink(Actions.ACTION_SORT_CRED_ENTRIES);
                                                            __table.setNullOrEmptyString(Constants.NO_USER_MAPPINGS.get(request));
                                                            __table.setToSubmitForm(Boolean.valueOf(StringUtils.valueOf("true")));
                                                            __table.setFormName("theform");
                                                            __table.setHeaderStyle((java.lang.String)JspRuntimeUtils.convertType("tableheader_plain",java.lang.String.class,"headerStyle"));
                                                            // Integer.valueOf(StringUtils.valueOf("10")) gives
                                                            // 10, the value passed to setMaxRows.
                                                            __table.setMaxRows(Integer.valueOf(StringUtils.valueOf("10")));
                                                            __currentTag = __table;
                                                            __table_result = __table.doStartTag();
                                                            if (__table_result != Tag.SKIP_BODY) {
                                                                try {
                                                                    if (__table_result == BodyTag.EVAL_BODY_BUFFERED) {
                                                                        out = pageContext.pushBody();
                                                                        byteOut = (ByteWriter)out;
                                                                        __table.setBodyContent((BodyContent) out);
                                                                        __table.doInitBody();
                                                                    }
                                                                    do {
                                                                        // --- begin body ---

                                                                        byteOut.write (block29Bytes, block29);  // the content
                                                                        // Four columns are rendered in order: checkbox,
                                                                        // local user, remote user and options. The checkbox
                                                                        // and options columns use the delegates built from
                                                                        // the mapping count, and the two name columns read
                                                                        // each entry through the named getters.
                                                                        SimpleColumnTag checkboxColumn = null;
                                                                        int checkboxColumn_result = Tag.SKIP_BODY;

                                                                        if(null == checkboxColumn) {
                                                                            checkboxColumn = new com.bea.alsb.console.common.taglibs.table.SimpleColumnTag();
                                                                            DependencyInjectionHelper.inject(pageContext, checkboxColumn);

                                                                        }
                                                                        checkboxColumn.setPageContext(pageContext);
                                                                        checkboxColumn.setParent(__table);
                                                                        // An empty attribute name is given to both delegate
                                                                        // columns. Their cell content is left to checkDlg
                                                                        // and optionsDlg.
                                                                        checkboxColumn.setAttribute((java.lang.String)JspRuntimeUtils.convertType("",java.lang.String.class,"attribute"));
                                                                        checkboxColumn.setWidth((java.lang.String)JspRuntimeUtils.convertType("1%",java.lang.String.class,"width"));
                                                                        checkboxColumn.setDelegate(checkDlg);
                                                                        __currentTag = checkboxColumn;
                                                                        checkboxColumn_result = checkboxColumn.doStartTag();
                                                                        if (checkboxColumn.doEndTag() == Tag.SKIP_PAGE) {
                                                                            __currentTag = null;
                                                                            __editlocalusermap.releaseTags(pageContext, checkboxColumn);
                                                                            return;
                                                                        }
                                                                        __currentTag = checkboxColumn.getParent();
                                                                        DependencyInjectionHelper.preDestroy(pageContext,checkboxColumn);
                                                                        checkboxColumn.release();

                                                                        byteOut.write (block29Bytes, block29);  // the content
                                                                        SimpleColumnTag localUserColumn = null;
                                                                        int localUserColumn_result = Tag.SKIP_BODY;

                                                                        if(null == localUserColumn) {
                                                                            localUserColumn = new com.bea.alsb.console.common.taglibs.table.SimpleColumnTag();
                                                                            DependencyInjectionHelper.inject(pageContext, localUserColumn);

                                                                        }
                                                                        localUserColumn.setPageContext(pageContext);
                                                                        localUserColumn.setParent(__table);
                                                                        localUserColumn.setAttribute((java.lang.String)JspRuntimeUtils.convertType("localUserCol",java.lang.String.class,"attribute"));
                                                                        // The header is passed as a message constant rather
                                                                        // than a string resolved against the request.
                                                                        localUserColumn.setHeader(Constants.SVCACCOUNT_LOCAL_USER_NAME);
                                                                        // Sorting is ascending on both name columns. The
                                                                        // sort link set on the table is the action used for
                                                                        // re-sorting entries.
                                                                        localUserColumn.setGetter((java.lang.String)JspRuntimeUtils.convertType("getLocalUser",java.lang.String.class,"getter"));
                                                                        localUserColumn.setWidth((java.lang.String)JspRuntimeUtils.convertType("30%",java.lang.String.class,"width"));
                                                                        localUserColumn.setSorting((java.lang.String)JspRuntimeUtils.convertType("asc",java.lang.String.class,"sorting"));
                                                                        __currentTag = localUserColumn;
                                                                        localUserColumn_result = localUserColumn.doStartTag();
                                                                        if (localUserColumn.doEndTag() == Tag.SKIP_PAGE) {
                                                                            __currentTag = null;
                                                                            __editlocalusermap.releaseTags(pageContext, localUserColumn);
                                                                            return;
                                                                        }
                                                                        __currentTag = localUserColumn.getParent();
                                                                        DependencyInjectionHelper.preDestroy(pageContext,localUserColumn);
                                                                        localUserColumn.release();

                                                                        byteOut.write (block29Bytes, block29);  // the content
                                                                        SimpleColumnTag remoteUserColumn = null;
                                                                        int remoteUserColumn_result = Tag.SKIP_BODY;

                                                                        if(null == remoteUserColumn) {
                                                                            remoteUserColumn = new com.bea.alsb.console.common.taglibs.table.SimpleColumnTag();
                                                                            DependencyInjectionHelper.inject(pageContext, remoteUserColumn);

                                                                        }
                                                                        remoteUserColumn.setPageContext(pageContext);
                                                                        remoteUserColumn.setParent(__table);
                                                                        remoteUserColumn.setAttribute((java.lang.String)JspRuntimeUtils.convertType("remoteUserCol",java.lang.String.class,"attribute"));
                                                                        remoteUserColumn.setHeader(Constants.SVCACCOUNT_REMOTE_USER_NAME);
                                                                        remoteUserColumn.setGetter((java.lang.String)JspRuntimeUtils.convertType("getRemoteUser",java.lang.String.class,"getter"));
                                                                        remoteUserColumn.setWidth((java.lang.String)JspRuntimeUtils.convertType("50%",java.lang.String.class,"width"));
                                                                        remoteUserColumn.setSorting((java.lang.String)JspRuntimeUtils.convertType("asc",java.lang.String.class,"sorting"));
                                                                        __currentTag = remoteUserColumn;
                                                                        remoteUserColumn_result = remoteUserColumn.doStartTag();
                                                                        if (remoteUserColumn.doEndTag() == Tag.SKIP_PAGE) {
                                                                            __currentTag = null;
                                                                            __editlocalusermap.releaseTags(pageContext, remoteUserColumn);
                                                                            return;
                                                                        }
                                                                        __currentTag = remoteUserColumn.getParent();
                                                                        DependencyInjectionHelper.preDestroy(pageContext,remoteUserColumn);
                                                                        remoteUserColumn.release();

                                                                        byteOut.write (block29Bytes, block29);  // the content
                                                                        SimpleColumnTag optionsColumn = null;
                                                                        int optionsColumn_result = Tag.SKIP_BODY;

                                                                        if(null == optionsColumn) {
                                                                            optionsColumn = new com.bea.alsb.console.common.taglibs.table.SimpleColumnTag();
                                                                            DependencyInjectionHelper.inject(pageContext, optionsColumn);

                                                                        }
                                                                        optionsColumn.setPageContext(pageContext);
                                                                        optionsColumn.setParent(__table);
                                                                        optionsColumn.setAttribute((java.lang.String)JspRuntimeUtils.convertType("",java.lang.String.class,"attribute"));
                                                                        optionsColumn.setWidth((java.lang.String)JspRuntimeUtils.convertType("1%",java.lang.String.class,"width"));
                                                                        optionsColumn.setDelegate(optionsDlg);
                                                                        __currentTag = optionsColumn;
                                                                        optionsColumn_result = optionsColumn.doStartTag();
                                                                        if (optionsColumn.doEndTag() == Tag.SKIP_PAGE) {
                                                                            __currentTag = null;
                                                                            __editlocalusermap.releaseTags(pageContext, optionsColumn);
                                                                            return;
                                                                        }
                                                                        __currentTag = optionsColumn.getParent();
                                                                        DependencyInjectionHelper.preDestroy(pageContext,optionsColumn);
                                                                        optionsColumn.release();

                                                                        byteOut.write (block24Bytes, block24);  // the content

                                                                        // --- end body ---
                                                                    } while (__table.doAfterBody() == 2);
                                                                } finally {
                                                                    if (__table_result == BodyTag.EVAL_BODY_BUFFERED) {
                                                                        out = pageContext.popBody();
                                                                        byteOut = (ByteWriter)out;
                                                                    }
                                                                }
                                                            }
                                                            if (__table.doEndTag() == Tag.SKIP_PAGE) {
                                                                __currentTag = null;
                                                                __editlocalusermap.releaseTags(pageContext, __table);
                                                                return;
                                                            }
                                                            __currentTag = __table.getParent();
                                                            DependencyInjectionHelper.preDestroy(pageContext,__table);
                                                            __table.release();

                                                            // The delete button is plain markup rather than a
                                                            // tag. Its name is rewritten, its label is the
                                                            // localized delete text, and it may carry the
                                                            // disabled flag computed earlier from the map size.
                                                            byteOut.write (block30Bytes, block30);  // the content
                                                            out.print(String.valueOf(Utils.rewriteName(pageContext, "delete_selected"))); // text
                                                            byteOut.write (block31Bytes, block31);  // the content
                                                            out.print(String.valueOf(Text.DELETE.get(request))); // text
                                                            byteOut.write (block32Bytes, block32);  // the content
                                                            out.print(String.valueOf(strDeleteButtonDisabled)); // text
                                                            byteOut.write (block33Bytes, block33);  // the content

                                                            byteOut.write (block34Bytes, block34);  // the content

                                                            // The second newrowcell Element holds the
                                                            // anonymous-access mapping control beneath the
                                                            // table.
                                                            Element el2 = null;
                                                            int __element2_result = Tag.SKIP_BODY;

                                                            if(null == el2) {
                                                                el2 = new com.bea.alsb.console.common.taglibs.form.Element();
                                                                DependencyInjectionHelper.inject(pageContext, el2);

                                                            }
                                                            el2.setPageContext(pageContext);
                                                            el2.setParent(__row);
                                                            el2.setType((java.lang.String)JspRuntimeUtils.convertType("newrowcell",java.lang.String.class,"type"));
                                                            el2.setAlign((java.lang.String)JspRuntimeUtils.convertType("center",java.lang.String.class,"align"));
                                                            el2.setWidth((java.lang.String)JspRuntimeUtils.convertType("75%",java.lang.String.class,"width"));
                                                            __currentTag = el2;
                                                            __element2_result = el2.doStartTag();
                                                            if (__element2_result != Tag.SKIP_BODY) {
                                                                try {
                                                                    if (__element2_result == BodyTag.EVAL_BODY_BUFFERED) {
                                                                        out = pageContext.pushBody();
                                                                        byteOut = (ByteWriter)out;
                                                                        el2.setBodyContent((BodyContent) out);
                                                                        el2.doInitBody();
                                                                    }
                                                                    do {
                                                                        // --- begin body ---

                                                                        byteOut.write (block24Bytes, block24);  // the content
                                                                        AnonymousMapTag anonymousMap = null;
                                                                        int anonymousMap_result = Tag.SKIP_BODY;

                                                                        if(null == anonymousMap) {
                                                                            anonymousMap = new com.bea.alsb.console.taglibs.serviceaccount.AnonymousMapTag();
                                                                            DependencyInjectionHelper.inject(pageContext, anonymousMap);

                                                                        }
                                                                        anonymousMap.setPageContext(pageContext);
                                                                        anonymousMap.setParent(el2);
                                                                        // Edit mode is always on here. The remote user name
                                                                        // comes from the session input form, so a value set
                                                                        // in an earlier request is shown again.
                                                                        anonymousMap.setEditMode(Boolean.valueOf(StringUtils.valueOf("true")));
                                                                        anonymousMap.setRemoteUserName(inputForm.getRemoteUserNameForAnonymousAccess());
                                                                        __currentTag = anonymousMap;
                                                                        anonymousMap_result = anonymousMap.doStartTag();
                                                                        if (anonymousMap.doEndTag() == Tag.SKIP_PAGE) {
                                                                            __currentTag = null;
                                                                            __editlocalusermap.releaseTags(pageContext, anonymousMap);
                                                                            return;
                                                                        }
                                                                        __currentTag = anonymousMap.getParent();
                                                                        DependencyInjectionHelper.preDestroy(pageContext,anonymousMap);
                                                                        anonymousMap.release();

                                                                        byteOut.write (block23Bytes, block23);  // the content

                                                                        // --- end body ---
                                                                    } while (el2.doAfterBody() == 2);
                                                                } finally {
                                                                    if (__element2_result == BodyTag.EVAL_BODY_BUFFERED) {
                                                                        out = pageContext.popBody();
                                                                        byteOut = (ByteWriter)out;
                                                                    }
                                                                }
                                                            }
                                                            if (el2.doEndTag() == Tag.SKIP_PAGE) {
                                                                __currentTag = null;
                                                                __editlocalusermap.releaseTags(pageContext, el2);
                                                                return;
                                                            }
                                                            __currentTag = el2.getParent();
                                                            DependencyInjectionHelper.preDestroy(pageContext,el2);
                                                            el2.release();

                                                            // When the row body loop ends, the row has produced,
                                                            // in order, the input cell, spacer, header box,
                                                            // table, delete button and anonymous cell.
                                                            byteOut.write (block35Bytes, block35);  // the content

                                                            // --- end body ---
                                                        } while (__row.doAfterBody() == 2);
                                                    } finally {
                                                        if (__row_result == BodyTag.EVAL_BODY_BUFFERED) {
                                                            out = pageContext.popBody();
                                                            byteOut = (ByteWriter)out;
                                                        }
                                                    }
                                                }
                                                if (__row.doEndTag() == Tag.SKIP_PAGE) {
                                                    __currentTag = null;
                                                    __editlocalusermap.releaseTags(pageContext, __row);
                                                    return;
                                                }
                                                __currentTag = __row.getParent();
                                                DependencyInjectionHelper.preDestroy(pageContext,__row);
                                                __row.release();

                                                byteOut.write (block21Bytes, block21);  // the content

                                                // --- end body ---
                                            } while (__formTable.doAfterBody() == 2);
                                        } finally {
                                            if (__formTable_result == BodyTag.EVAL_BODY_BUFFERED) {
                                                out = pageContext.popBody();
                                                byteOut = (ByteWriter)out;
                                            }
                                        }
                                    }
                                    if (__formTable.doEndTag() == Tag.SKIP_PAGE) {
                                        __currentTag = null;
                                        __editlocalusermap.releaseTags(pageContext, __formTable);
                                        return;
                                    }
                                    __currentTag = __formTable.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext,__formTable);
                                    __formTable.release();

                                    byteOut.write (block21Bytes, block21);  // the content

                                    // Writes a spacer cell through whatever writer the page
                                    // context currently exposes. A true result means SKIP_PAGE.
                                    // The helper has already released the chain from the spacer up
                                    // through the form and the task layout by following parent
                                    // links, so this method only returns. The finally blocks on
                                    // the way out pop any bodies that were pushed.
                                    if (renderNbspCell(request, response, pageContext, __currentTag, __simpleForm))
                                        return;
                                    byteOut.write (block37Bytes, block37);  // the content
                                    // The button area is an Element of type include. Its body lays
                                    // out previous, separator, finish, separator and cancel, with
                                    // gap elements from the helpers between them.
                                    Element buttons = null;
                                    int __element_result2 = Tag.SKIP_BODY;

                                    if(null == buttons) {
                                        buttons = new com.bea.alsb.console.common.taglibs.form.Element();
                                        DependencyInjectionHelper.inject(pageContext, buttons);

                                    }
                                    buttons.setPageContext(pageContext);
                                    buttons.setParent(__simpleForm);
                                    buttons.setType((java.lang.String)JspRuntimeUtils.convertType("include",java.lang.String.class,"type"));
                                    __currentTag = buttons;
                                    __element_result2 = buttons.doStartTag();
                                    if (__element_result2 != Tag.SKIP_BODY) {
                                        try {
                                            if (__element_result2 == BodyTag.EVAL_BODY_BUFFERED) {
                                                out = pageContext.pushBody();
                                                byteOut = (ByteWriter)out;
                                                buttons.setBodyContent((BodyContent) out);
                                                buttons.doInitBody();
                                            }
                                            do {
                                                // --- begin body ---

                                                byteOut.write (block38Bytes, block38);  // the content
                                                SubmitButton previous = null;
                                                int previous_result = Tag.SKIP_BODY;

                                                if(null == previous) {
                                                    previous = new com.bea.alsb.console.common.taglibs.form.SubmitButton();
                                                    DependencyInjectionHelper.inject(pageContext, previous);

                                                }
                                                previous.setPageContext(pageContext);
                                                previous.setParent(buttons);
                                                previous.setForm("theform");
                                                // The label is composed from a prefix and the
                                                // previous text. The finish label below puts its
                                                // suffix after the text instead.
                                                previous.setLabel(Text.PREV_PREFIX.get(request) + Text.PREV.get(request));
                                                previous.setName("previous");
                                                __currentTag = previous;
                                                previous_result = previous.doStartTag();
                                                if (previous.doEndTag() == Tag.SKIP_PAGE) {
                                                    __currentTag = null;
                                                    __editlocalusermap.releaseTags(pageContext, previous);
                                                    return;
                                                }
                                                __currentTag = previous.getParent();
                                                DependencyInjectionHelper.preDestroy(pageContext,previous);
                                                previous.release();

                                                byteOut.write (block22Bytes, block22);  // the content

                                                // Each gap helper receives the buttons Element as
                                                // parent. A true result means a SKIP_PAGE has
                                                // already been cleaned up inside the helper, so the
                                                // caller just returns.
                                                if (renderGapAfterPrevious(request, response, pageContext, __currentTag, buttons))
                                                    return;
                                                byteOut.write (block38Bytes, block38);  // the content
                                                Element firstSeparator = null;
                                                int firstSeparator_result = Tag.SKIP_BODY;

                                                if(null == firstSeparator) {
                                                    firstSeparator = new com.bea.alsb.console.common.taglibs.form.Element();
                                                    DependencyInjectionHelper.inject(pageContext, firstSeparator);

                                                }
                                                firstSeparator.setPageContext(pageContext);
                                                firstSeparator.setParent(buttons);
                                                firstSeparator.setType((java.lang.String)JspRuntimeUtils.convertType("icon",java.lang.String.class,"type"));
                                                firstSeparator.setIcon(Icon.ICON_WIZ_SEP);
                                                __currentTag = firstSeparator;
                                                firstSeparator_result = firstSeparator.doStartTag();
                                                if (firstSeparator.doEndTag() == Tag.SKIP_PAGE) {
                                                    __currentTag = null;
                                                    __editlocalusermap.releaseTags(pageContext, firstSeparator);
                                                    return;
                                                }
                                                __currentTag = firstSeparator.getParent();
                                                DependencyInjectionHelper.preDestroy(pageContext,firstSeparator);
                                                firstSeparator.release();

                                                byteOut.write (block38Bytes, block38);  // the content

                                                if (renderGapAfterFirstSeparator(request, response, pageContext, __currentTag, buttons))
                                                    return;
                                                byteOut.write (block22Bytes, block22);  // the content
                                                SubmitButton finish = null;
                                                int finish_result = Tag.SKIP_BODY;

                                                if(null == finish) {
                                                    finish = new com.bea.alsb.console.common.taglibs.form.SubmitButton();
                                                    DependencyInjectionHelper.inject(pageContext, finish);

                                                }
                                                finish.setPageContext(pageContext);
                                                finish.setParent(buttons);
                                                finish.setForm("theform");
                                                finish.setLabel(Text.LAST.get(request) + Text.LAST_SUFFIX.get(request));
                                                finish.setName("finish");
                                                __currentTag = finish;
                                                finish_result = finish.doStartTag();
                                                if (finish.doEndTag() == Tag.SKIP_PAGE) {
                                                    __currentTag = null;
                                                    __editlocalusermap.releaseTags(pageContext, finish);
                                                    return;
                                                }
                                                __currentTag = finish.getParent();
                                                DependencyInjectionHelper.preDestroy(pageContext,finish);
                                                finish.release();

                                                byteOut.write (block22Bytes, block22);  // the content

                                                if (renderGapAfterFinish(request, response, pageContext, __currentTag, buttons))
                                                    return;
                                                byteOut.write (block38Bytes, block38);  // the content
                                                Element secondSeparator = null;
                                                int secondSeparator_result = Tag.SKIP_BODY;

                                                if(null == secondSeparator) {
                                                    secondSeparator = new com.bea.alsb.console.common.taglibs.form.Element();
                                                    DependencyInjectionHelper.inject(pageContext, secondSeparator);

                                                }
                                                secondSeparator.setPageContext(pageContext);
                                                secondSeparator.setParent(buttons);
                                                secondSeparator.setType((java.lang.String)JspRuntimeUtils.convertType("icon",java.lang.String.class,"type"));
                                                secondSeparator.setIcon(Icon.ICON_WIZ_SEP);
                                                __currentTag = secondSeparator;
                                                secondSeparator_result = secondSeparator.doStartTag();
                                                if (secondSeparator.doEndTag() == Tag.SKIP_PAGE) {
                                                    __currentTag = null;
                                                    __editlocalusermap.releaseTags(pageContext, secondSeparator);
                                                    return;
                                                }
                                                __currentTag = secondSeparator.getParent();
                                                DependencyInjectionHelper.preDestroy(pageContext,secondSeparator);
                                                secondSeparator.release();

                                                byteOut.write (block38Bytes, block38);  // the content

                                                if (renderGapAfterSecondSeparator(request, response, pageContext, __currentTag, buttons))
                                                    return;
                                                byteOut.write (block22Bytes, block22);  // the content
                                                SubmitButton cancel = null;
                                                int cancel_result = Tag.SKIP_BODY;

                                                if(null == cancel) {
                                                    cancel = new com.bea.alsb.console.common.taglibs.form.SubmitButton();
                                                    DependencyInjectionHelper.inject(pageContext, cancel);

                                                }
                                                cancel.setPageContext(pageContext);
                                                cancel.setParent(buttons);
                                                cancel.setForm("theform");
                                                // Unlike the other two buttons, cancel receives the
                                                // message constant itself rather than a string
                                                // resolved against the request.
                                                cancel.setLabel(Text.CANCEL);
                                                cancel.setName("cancel");
                                                __currentTag = cancel;
                                                cancel_result = cancel.doStartTag();
                                                if (cancel.doEndTag() == Tag.SKIP_PAGE) {
                                                    __currentTag = null;
                                                    __editlocalusermap.releaseTags(pageContext, cancel);
                                                    return;
                                                }
                                                __currentTag = cancel.getParent();
                                                DependencyInjectionHelper.preDestroy(pageContext,cancel);
                                                cancel.release();

                                                byteOut.write (block39Bytes, block39);  // the content

                                                // --- end body ---
                                            } while (buttons.doAfterBody() == 2);
                                        } finally {
                                            if (__element_result2 == BodyTag.EVAL_BODY_BUFFERED) {
                                                out = pageContext.popBody();
                                                byteOut = (ByteWriter)out;
                                            }
                                        }
                                    }
                                    if (buttons.doEndTag() == Tag.SKIP_PAGE) {
                                        __currentTag = null;
                                        __editlocalusermap.releaseTags(pageContext, buttons);
                                        return;
                                    }
                                    __currentTag = buttons.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext,buttons);
                                    buttons.release();

                                    byteOut.write (block21Bytes, block21);  // the content
                                    // The two hidden fields start empty on every render. Only the
                                    // deleteEntry and updateEntry script functions set them, just
                                    // before submitting.
                                    Element entryToDelete = null;
                                    int entryToDelete_result = Tag.SKIP_BODY;

                                    if(null == entryToDelete) {
                                        entryToDelete = new com.bea.alsb.console.common.taglibs.form.Element();
                                        DependencyInjectionHelper.inject(pageContext, entryToDelete);

                                    }
                                    entryToDelete.setPageContext(pageContext);
                                    entryToDelete.setParent(__simpleForm);
                                    entryToDelete.setType((java.lang.String)JspRuntimeUtils.convertType("hidden",java.lang.String.class,"type"));
                                    entryToDelete.setName("map_entry_to_delete");
                                    entryToDelete.setValue(JspRuntimeUtils.convertType("",java.lang.Object.class,"value"));
                                    __currentTag = entryToDelete;
                                    entryToDelete_result = entryToDelete.doStartTag();
                                    if (entryToDelete.doEndTag() == Tag.SKIP_PAGE) {
                                        __currentTag = null;
                                        __editlocalusermap.releaseTags(pageContext, entryToDelete);
                                        return;
                                    }
                                    __currentTag = entryToDelete.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext,entryToDelete);
                                    entryToDelete.release();

                                    byteOut.write (block39Bytes, block39);  // the content
                                    Element entryToUpdate = null;
                                    int entryToUpdate_result = Tag.SKIP_BODY;

                                    if(null == entryToUpdate) {
                                        entryToUpdate = new com.bea.alsb.console.common.taglibs.form.Element();
                                        DependencyInjectionHelper.inject(pageContext, entryToUpdate);

                                    }
                                    entryToUpdate.setPageContext(pageContext);
                                    entryToUpdate.setParent(__simpleForm);
                                    entryToUpdate.setType((java.lang.String)JspRuntimeUtils.convertType("hidden",java.lang.String.class,"type"));
                                    entryToUpdate.setName("map_entry_to_update");
                                    entryToUpdate.setValue(JspRuntimeUtils.convertType("",java.lang.Object.class,"value"));
                                    __currentTag = entryToUpdate;
                                    entryToUpdate_result = entryToUpdate.doStartTag();
                                    if (entryToUpdate.doEndTag() == Tag.SKIP_PAGE) {
                                        __currentTag = null;
                                        __editlocalusermap.releaseTags(pageContext, entryToUpdate);
                                        return;
                                    }
                                    __currentTag = entryToUpdate.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext,entryToUpdate);
                                    entryToUpdate.release();

                                    byteOut.write (block19Bytes, block19);  // the content

                                    // --- end body ---
                                } while (__simpleForm.doAfterBody() == 2);
                            } finally {
                                if (__simpleForm_result == BodyTag.EVAL_BODY_BUFFERED) {
                                    out = pageContext.popBody();
                                    byteOut = (ByteWriter)out;
                                }
                            }
                        }
                        if (__simpleForm.doEndTag() == Tag.SKIP_PAGE) {
                            __currentTag = null;
                            __editlocalusermap.releaseTags(pageContext, __simpleForm);
                            return;
                        }
                        __currentTag = __simpleForm.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext,__simpleForm);
                        __simpleForm.release();

                        byteOut.write (block0Bytes, block0);  // the content

                        // --- end body ---
                    } while (__taskLayout.doAfterBody() == 2);
                } finally {
                    if (__taskLayout_result == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.popBody();
                        byteOut = (ByteWriter)out;
                    }
                }
            }
            if (__taskLayout.doEndTag() == Tag.SKIP_PAGE) {
                __currentTag = null;
                __editlocalusermap.releaseTags(pageContext, __taskLayout);
                return;
            }
            __currentTag = __taskLayout.getParent();
            DependencyInjectionHelper.preDestroy(pageContext,__taskLayout);
            __taskLayout.release();

            byteOut.write (block0Bytes, block0);  // the content

            // PageEnd is rendered after the task layout has been ended and released, at top level.
            // The returned flag is used only to stop, since nothing follows it.
            if (renderPageEnd(request, response, pageContext, __currentTag, null))
                return;
        }
        catch( Throwable __e ) {
            // SkipPageException is the standard signal to stop output quietly, so it skips all
            // cleanup and error forwarding. Every other throwable, including a
            // NullPointerException from a missing session attribute, goes to the error page.
            if (!(__e instanceof SkipPageException)) {
                // Bodies pushed by open buffered tags are popped until out is the page writer
                // again, so the error output is not trapped in a BodyContent. The finally blocks
                // have usually already done this by the time control gets here.
                while( (out != null) && (out != __originalOut) ) {
                    out = pageContext.popBody();
                }
                // Releases from the innermost handler that had started, up through its parents.
                // Handlers that were fully ended are not touched again, because __currentTag had
                // moved past them.
                __editlocalusermap.releaseTags(pageContext, __currentTag);
                pageContext.handlePageException(__e);
            }
            return;
        }
    }

    /**
     * Runs the full tag cycle for one newrowcell Element whose body is a non-breaking space, with
     * the form tag as parent. It gets the writer from pageContext.getOut(), which returns the
     * innermost pushed body if any, so the cell is written where the caller is currently writing.
     * It returns true only when the element's doEndTag returns SKIP_PAGE.
     */
    private boolean renderNbspCell(ServletRequest request,
                                   ServletResponse response,
                                   PageContext pageContext,
                                   JspTag __currentTag,
                                   SimpleFormTag __simpleForm)
        throws Throwable {
        JspWriter out = pageContext.getOut();
        ByteWriter  byteOut = (ByteWriter)out;
        Element el = null;
        int __element_result = Tag.SKIP_BODY;

        if(null == el) {
            el = new com.bea.alsb.console.common.taglibs.form.Element();
            DependencyInjectionHelper.inject(pageContext, el);

        }
        el.setPageContext(pageContext);
        el.setParent(__simpleForm);
        el.setType((java.lang.String)JspRuntimeUtils.convertType("newrowcell",java.lang.String.class,"type"));
        // StringUtils.valueOf("20") parsed by Integer.valueOf gives a horizontal spacing of 20.
        el.setHspace(Integer.valueOf(StringUtils.valueOf("20")));
        el.setClass((java.lang.String)JspRuntimeUtils.convertType("data_row_no_top_border_no_left_padding",java.lang.String.class,"class"));
        __currentTag = el;
        __element_result = el.doStartTag();
        if (__element_result != Tag.SKIP_BODY) {
            try {
                if (__element_result == BodyTag.EVAL_BODY_BUFFERED) {
                    out = pageContext.pushBody();
                    byteOut = (ByteWriter)out;
                    el.setBodyContent((BodyContent) out);
                    el.doInitBody();
                }
                do {
                    // --- begin body ---

                    byteOut.write (block36Bytes, block36);  // the content

                    // --- end body ---
                } while (el.doAfterBody() == 2);
            } finally {
                if (__element_result == BodyTag.EVAL_BODY_BUFFERED) {
                    out = pageContext.popBody();
                    byteOut = (ByteWriter)out;
                }
            }
        }
        // On SKIP_PAGE the chain walk starts at this cell and goes through the form and task
        // layout, because setParent linked them. The caller therefore has nothing left to release.
        if (el.doEndTag() == Tag.SKIP_PAGE) {
            __currentTag = null;
            __editlocalusermap.releaseTags(pageContext, el);
            return true;
        }
        __currentTag = el.getParent();
        DependencyInjectionHelper.preDestroy(pageContext,el);
        el.release();

        return false;
    }

    /**
     * Renders one Element whose type is the literal string "null", not a null reference, as a gap
     * inside the button area. It has no body, so only start and end are called. It returns true
     * when doEndTag asks to skip the page.
     */
    private boolean renderGapAfterPrevious(ServletRequest request,
                                           ServletResponse response,
                                           PageContext pageContext,
                                           JspTag __currentTag,
                                           Element buttons)
        throws Throwable {
        JspWriter out = pageContext.getOut();
        ByteWriter  byteOut = (ByteWriter)out;
        Element gap = null;
        int gap_result = Tag.SKIP_BODY;

        if(null == gap) {
            gap = new com.bea.alsb.console.common.taglibs.form.Element();
            DependencyInjectionHelper.inject(pageContext, gap);

        }
        gap.setPageContext(pageContext);
        gap.setParent(buttons);
        gap.setType((java.lang.String)JspRuntimeUtils.convertType("null",java.lang.String.class,"type"));
        __currentTag = gap;
        gap_result = gap.doStartTag();
        // On SKIP_PAGE, releaseTags walks from the gap through the buttons Element and on through
        // its ancestors before the caller returns.
        if (gap.doEndTag() == Tag.SKIP_PAGE) {
            __currentTag = null;
            __editlocalusermap.releaseTags(pageContext, gap);
            return true;
        }
        __currentTag = gap.getParent();
        DependencyInjectionHelper.preDestroy(pageContext,gap);
        gap.release();

        return false;
    }

    /**
     * Same gap rendering as after the previous button, placed between the first separator icon and
     * the finish button.
     */
    private boolean renderGapAfterFirstSeparator(ServletRequest request,
                                                 ServletResponse response,
                                                 PageContext pageContext,
                                                 JspTag __currentTag,
                                                 Element buttons)
        throws Throwable {
        JspWriter out = pageContext.getOut();
        ByteWriter  byteOut = (ByteWriter)out;
        Element gap = null;
        int gap_result = Tag.SKIP_BODY;

        if(null == gap) {
            gap = new com.bea.alsb.console.common.taglibs.form.Element();
            DependencyInjectionHelper.inject(pageContext, gap);

        }
        gap.setPageContext(pageContext);
        gap.setParent(buttons);
        gap.setType((java.lang.String)JspRuntimeUtils.convertType("null",java.lang.String.class,"type"));
        __currentTag = gap;
        gap_result = gap.doStartTag();
        if (gap.doEndTag() == Tag.SKIP_PAGE) {
            __currentTag = null;
            __editlocalusermap.releaseTags(pageContext, gap);
            return true;
        }
        __currentTag = gap.getParent();
        DependencyInjectionHelper.preDestroy(pageContext,gap);
        gap.release();

        return false;
    }

    /**
     * Same gap rendering, placed between the finish button and the second separator icon.
     */
    private boolean renderGapAfterFinish(ServletRequest request,
                                         ServletResponse response,
                                         PageContext pageContext,
                                         JspTag __currentTag,
                                         Element buttons)
        throws Throwable {
        JspWriter out = pageContext.getOut();
        ByteWriter  byteOut = (ByteWriter)out;
        Element gap = null;
        int gap_result = Tag.SKIP_BODY;

        if(null == gap) {
            gap = new com.bea.alsb.console.common.taglibs.form.Element();
            DependencyInjectionHelper.inject(pageContext, gap);

        }
        gap.setPageContext(pageContext);
        gap.setParent(buttons);
        gap.setType((java.lang.String)JspRuntimeUtils.convertType("null",java.lang.String.class,"type"));
        __currentTag = gap;
        gap_result = gap.doStartTag();
        if (gap.doEndTag() == Tag.SKIP_PAGE) {
            __currentTag = null;
            __editlocalusermap.releaseTags(pageContext, gap);
            return true;
        }
        __currentTag = gap.getParent();
        DependencyInjectionHelper.preDestroy(pageContext,gap);
        gap.release();

        return false;
    }

    /**
     * Same gap rendering, placed between the second separator icon and the cancel button.
     */
    private boolean renderGapAfterSecondSeparator(ServletRequest request,
                                                  ServletResponse response,
                                                  PageContext pageContext,
                                                  JspTag __currentTag,
                                                  Element buttons)
        throws Throwable {
        JspWriter out = pageContext.getOut();
        ByteWriter  byteOut = (ByteWriter)out;
        Element gap = null;
        int gap_result = Tag.SKIP_BODY;

        if(null == gap) {
            gap = new com.bea.alsb.console.common.taglibs.form.Element();
            DependencyInjectionHelper.inject(pageContext, gap);

        }
        gap.setPageContext(pageContext);
        gap.setParent(buttons);
        gap.setType((java.lang.String)JspRuntimeUtils.convertType("null",java.lang.String.class,"type"));
        __currentTag = gap;
        gap_result = gap.doStartTag();
        if (gap.doEndTag() == Tag.SKIP_PAGE) {
            __currentTag = null;
            __editlocalusermap.releaseTags(pageContext, gap);
            return true;
        }
        __currentTag = gap.getParent();
        DependencyInjectionHelper.preDestroy(pageContext,gap);
        gap.release();

        return false;
    }

    /**
     * Renders the closing page tag at top level with a null parent and no body. It returns true
     * only when doEndTag asks to skip the page. The parent argument is not used for the tag's
     * parent.
     */
    private boolean renderPageEnd(ServletRequest request,
                                  ServletResponse response,
                                  PageContext pageContext,
                                  JspTag __currentTag,
                                  JspTag parent)
        throws Throwable {
        JspWriter out = pageContext.getOut();
        ByteWriter  byteOut = (ByteWriter)out;
        PageEnd pageEnd = null;
        int pageEnd_result = Tag.SKIP_BODY;

        if(null == pageEnd) {
            pageEnd = new com.bea.alsb.console.common.taglibs.core.PageEnd();
            DependencyInjectionHelper.inject(pageContext, pageEnd);

        }
        pageEnd.setPageContext(pageContext);
        pageEnd.setParent(null);
        __currentTag = pageEnd;
        pageEnd_result = pageEnd.doStartTag();
        // Because the parent is null, releaseTags here releases only the PageEnd handler itself.
        if (pageEnd.doEndTag() == Tag.SKIP_PAGE) {
            __currentTag = null;
            __editlocalusermap.releaseTags(pageContext, pageEnd);
            return true;
        }
        __currentTag = pageEnd.getParent();
        DependencyInjectionHelper.preDestroy(pageContext,pageEnd);
        pageEnd.release();

        return false;
    }
}
