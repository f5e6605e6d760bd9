/*
 * Renders the HTML page that creates a new flow resource or edits an existing one. The resource
 * object comes from the session and the form bean from the request; from these it derives the page
 * title, the displayed resource name and the script for the file field. It then writes a nested
 * tree of console tags: page start, then a task layout. Inside the layout sits a form whose table
 * has rows for name, description, flow file and dispatch policy, followed by a row break and save
 * and cancel buttons; page end comes last. Every tag goes through the same life cycle: inject, set
 * page context and parent, doStartTag, optional buffered body loop, doEndTag, preDestroy, release.
 * A SKIP_PAGE result from any doEndTag releases that tag and its ancestors and stops the rest of
 * the output.
 */
package jsp_servlet._jsp._resources._flow;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskLayout;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.FormTable;
import com.bea.alsb.console.common.taglibs.form.SimpleFormRow;
import com.bea.alsb.console.common.taglibs.form.SimpleFormTag;
import com.bea.alsb.console.common.taglibs.form.SubmitButton;
import com.bea.alsb.console.resources.ResourceHelper;
import com.bea.alsb.console.resources.flow.FlowActions;
import com.bea.alsb.console.resources.flow.FlowConsoleMsgsText;
import com.bea.alsb.console.resources.flow.FlowUIConstants;
import com.bea.alsb.console.resources.flow.FlowUIHelper;
import com.bea.alsb.console.resources.flow.forms.EditFlowForm;
import com.bea.alsb.console.resources.model.ResourceObject;
import com.bea.alsb.console.struts.ConsoleActionErrors;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Collections;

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
 * Servlet for the flow create and edit page; JspBase supplies the servlet plumbing, and
 * StaleIndicator lets the container call _isStale to learn whether the page source is newer than
 * this class records.
 */
public final class __editflow extends JspBase implements StaleIndicator {

    /**
     * Walks from the given tag up through its parent chain, calling preDestroy on every tag and
     * release on classic Tag instances; a SimpleTag is only stepped over to its parent. A null
     * argument does nothing, so callers can pass a cleared activeTag without checking it.
     */
    private static void releaseTags(PageContext pageContext, JspTag t) {
        while (t != null) {
            DependencyInjectionHelper.preDestroy(pageContext, t);
            if (t instanceof Tag) {
                Tag tmp = (Tag) t;
                // The parent is read before release is called, so the walk can still continue if
                // release resets the tag's fields.
                t = ((Tag)t).getParent();
                // An exception from one tag's release is swallowed, so the remaining ancestors are
                // still released.
                try { tmp.release(); } catch (Exception e){}
            } else {
                t = ((SimpleTag)t).getParent();
            }
        }
    }

    /**
     * Casts the servlet context to StaleChecker, so this only works in a container whose context
     * implements that interface; any other context throws ClassCastException here.
     */
    public boolean _isStale() {
        final boolean _stale = _staticIsStale((StaleChecker)getServletConfig().getServletContext());
        return _stale;
    }

    public static boolean _staticIsStale(StaleChecker sci) {
        // Asks the checker whether the page resource at this path differs from the timestamp and
        // settings recorded with this class; any stale answer maps straight to true.
        if (sci.isResourceStale("/jsp/resources/flow/EditFlow.jsp",1354205244000L,"10.3.6.0","PST8PDT")) {
            return true;
        }
        return false;
    }

    /**
     * Starts out true in the static block below and becomes false only if a getBytes call hits an
     * unsupported encoding. The static block must stay above the blockN fields: static
     * initialisers run in textual order, so moving it below them would overwrite a false with
     * true.
     */
    private static boolean ENCODED_BYTES_OK;
    private static final String ORIGINAL_ENCODING = "UTF-8".intern();
    /**
     * Encodes a static text block once, at class load. On failure it returns null and clears
     * ENCODED_BYTES_OK, and that flag is handed to the writer with the encoding.
     */
    private static byte[] getBytes(String block) {
        try {
            return block.getBytes(ORIGINAL_ENCODING);
        } catch (UnsupportedEncodingException u) {
            ENCODED_BYTES_OK = false;
            return null;
        }
    }
    static {
        ENCODED_BYTES_OK = true;
    }


/**
 * Each static text block is kept both as a String and as its precomputed UTF-8 bytes; every write
 * passes both to the byte writer, so no per-request encoding of this text is needed.
 */
private static final String block0 = "\n\n";private static final byte[] block0Bytes = getBytes(block0);

private static final String block1 = "\n";private static final byte[] block1Bytes = getBytes(block1);

private static final String block2 = "\n\n\n";private static final byte[] block2Bytes = getBytes(block2);

private static final String block3 = "\n\n    ";private static final byte[] block3Bytes = getBytes(block3);

/**
 * Some blocks carry HTML comments and indentation; these are sent to the browser verbatim as part
 * of the page.
 */
private static final String block4 = "\n\n        <!--  form table  -->\n        ";private static final byte[] block4Bytes = getBytes(block4);

private static final String block5 = "\n\n            <!-- the flow name -->\n            ";private static final byte[] block5Bytes = getBytes(block5);

private static final String block6 = "\n                    ";private static final byte[] block6Bytes = getBytes(block6);

private static final String block7 = "\n            ";private static final byte[] block7Bytes = getBytes(block7);

private static final String block8 = "\n\n            <!-- the flow description -->\n            ";private static final byte[] block8Bytes = getBytes(block8);

private static final String block9 = "\n\n                ";private static final byte[] block9Bytes = getBytes(block9);

private static final String block10 = "\n\n            ";private static final byte[] block10Bytes = getBytes(block10);

private static final String block11 = "\n\n            <!-- the flow text -->\n            ";private static final byte[] block11Bytes = getBytes(block11);

private static final String block12 = "\n\n            <!-- the Dispatch policy text -->\n            ";private static final byte[] block12Bytes = getBytes(block12);

private static final String block13 = "\n                ";private static final byte[] block13Bytes = getBytes(block13);

private static final String block14 = "\n\n        ";private static final byte[] block14Bytes = getBytes(block14);

private static final String block15 = "\n\n        <!-- command buttons -->\n        ";private static final byte[] block15Bytes = getBytes(block15);

    private static JspFunctionMapper fnMap = JspFunctionMapper.getInstance();


    /**
     * Handles one request. It builds the page context, sets the UTF-8 content type and ensures a
     * session exists. It then writes the page, with every tag nested in the order the markup
     * requires. Any Throwable other than SkipPageException is caught at the bottom: the catch
     * unwinds pushed bodies, releases the open tags and hands the error to the page context.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException{

        ServletConfig config = getServletConfig();
        config.getServletContext();
        // Tracks the innermost tag that is currently open, so the catch block can release it and
        // every ancestor if an exception escapes mid-page.
        JspTag activeTag = null;

        Object page = this;

        JspFactory jspFactory = JspFactory.getDefaultFactory();
        // The arguments are the error page path for uncaught exceptions, true so the page takes
        // part in the session, an 8192-byte output buffer, and true for auto-flush when that
        // buffer fills.
        PageContext pageContext = jspFactory.getPageContext(this, request, response,
                    "/jsp/main/ErrorPage.jsp", true,
                    8192, true);

        // The content type header names UTF-8 explicitly so the browser decodes the UTF-8 byte
        // blocks written below correctly.
        response.setHeader("Content-Type","text/html; charset=UTF-8");

        JspWriter out = pageContext.getOut();
        // All output goes through byteWriter, which requires the container's JspWriter to be a
        // ByteWriter; the same cast is repeated each time a body is pushed or popped.
        ByteWriter byteWriter = (ByteWriter) out;
        byteWriter.setInitCharacterEncoding(ORIGINAL_ENCODING, ENCODED_BYTES_OK);
        // Remembered so the catch block can pop nested body writers until it is back at the page's
        // own writer.
        Object originalOut = out;
        // Passing true creates a session if none exists; the resource object read just below lives
        // in the session.
        HttpSession session = request.getSession(true);
try {



        // Leading newlines from the page source, emitted before any tag.
        byteWriter.write(block0Bytes, block0);
byteWriter.write(block1Bytes, block1);
byteWriter.write(block1Bytes, block1);
byteWriter.write(block1Bytes, block1);
byteWriter.write(block1Bytes, block1);
byteWriter.write(block1Bytes, block1);
byteWriter.write(block1Bytes, block1);
byteWriter.write(block0Bytes, block0);
byteWriter.write(block1Bytes, block1);
byteWriter.write(block0Bytes, block0);


    // The resource being created or edited is read from the "object" session attribute. There is
    // no null check, so if the attribute is missing the first isNew call throws and the catch
    // block passes the exception to the error page.
    ResourceObject resObj = (ResourceObject)session.getAttribute("object");

    // A form bean already on the request is reused when it is an EditFlowForm; otherwise,
    // including when the attribute is null, a fresh form is built from the resource object.
    Object _form = request.getAttribute("actionform");
    final EditFlowForm form =
        _form instanceof EditFlowForm ?
            (EditFlowForm)_form : new EditFlowForm(resObj);
    // The validation result comes from the action errors when they exist, and otherwise from the
    // "vrslt" request attribute. Either way it may be null, and it is later handed to the form
    // table as its validator.
    ConsoleActionErrors errors = (ConsoleActionErrors) request.getAttribute("org.apache.struts.action.ERROR");
    ValidationResult result = errors != null ? errors.getValidationResult() :
        (ValidationResult)request.getAttribute("vrslt");
    // A new resource shows the name typed into the form; an existing resource shows its full name
    // from the resource object.
    String resname = resObj.isNew() ? form.getResourcename() : resObj.getFullName();
    // For a new resource the title is the new-flow text followed by a path label built from the
    // parent location; for an edit it is the edit text formatted with resname.
    String title = resObj.isNew() ?
            (FlowConsoleMsgsText.TEXT_NEW_FLOW_TITLE.get(request) + " " +
            FlowUIConstants.TEXT_PATH.get(request, resObj.getParentLocation())) :
            FlowConsoleMsgsText.TEXT_EDIT_FLOW_TITLE.get(request, resname);
    // Only new resources get file-field script functions, tied to the rewritten "resourcename"
    // field of "theform". Editing passes an empty string, so the file element below gets no event.
    String fileFieldEvent = resObj.isNew() ?
        ResourceHelper.getResourceFileFieldFunctions(
            Utils.rewriteName(pageContext,"resourcename"),"theform") : "";

byteWriter.write(block2Bytes, block2);

    // The page header tag: browser title and page id are both chosen by whether the resource is
    // new. Its body is not evaluated, so only doEndTag is checked.
    PageStart __jsptag1 = null;
    int __jsptag1__result = 0;
    if (__jsptag1 == null) {
        __jsptag1 = new PageStart();
        DependencyInjectionHelper.inject(pageContext,__jsptag1);
    }
    __jsptag1.setPageContext(pageContext);
    __jsptag1.setParent(null);
    __jsptag1.setBrowserTitle(resObj.isNew() ?
            FlowConsoleMsgsText.TEXT_NEW_FLOW_TITLE:
            FlowConsoleMsgsText.TEXT_EDIT_FLOW_TITLE1);
    __jsptag1.setJspId(resObj.isNew() ? "Resources_CreateFlow" :
            "Resources_EditFlow"); activeTag = __jsptag1;
    __jsptag1__result = __jsptag1.doStartTag();
    // On SKIP_PAGE, activeTag is cleared first so the catch block cannot release the same tags
    // again. releaseTags then frees this tag and its ancestors, and the return drops all remaining
    // output.
    if ( __jsptag1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE ) { activeTag = null; releaseTags(pageContext,__jsptag1); return; }
    // On a normal end, activeTag falls back to the parent (null for this top-level tag). The tag
    // is then destroyed and released before the next sibling starts.
    activeTag = __jsptag1.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,__jsptag1);
    __jsptag1.release();
byteWriter.write(block0Bytes, block0);

    // The task layout wraps everything up to the page end; the flow icon, the computed title and
    // the edit description are passed to it.
    TaskLayout __jsptag2 = null;
    int __jsptag2__result = 0;
    if (__jsptag2 == null) {
        __jsptag2 = new TaskLayout();
        DependencyInjectionHelper.inject(pageContext,__jsptag2);
    }
    __jsptag2.setPageContext(pageContext);
    __jsptag2.setParent(null);
    __jsptag2.setIcon(FlowUIConstants.ICON_FLOW_16);
    __jsptag2.setTitle(title);
    __jsptag2.setDescription(FlowConsoleMsgsText.TEXT_EDIT_FLOW_DESC); activeTag = __jsptag2;
    __jsptag2__result = __jsptag2.doStartTag();
    // The body runs unless doStartTag returns SKIP_BODY. For EVAL_BODY_BUFFERED a BodyContent is
    // pushed and out and byteWriter are redirected to it, so the tag receives its body text. The
    // do/while repeats the body while doAfterBody returns EVAL_BODY_AGAIN, and the finally pops
    // the buffer even when the body throws.
    if (__jsptag2__result != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        try {
            if (__jsptag2__result == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.pushBody();
                // byteWriter has to be reassigned together with out, because every static block is
                // written through byteWriter, not out.
                byteWriter = (ByteWriter) out;
                __jsptag2.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
                __jsptag2.doInitBody();
            }
            do {
byteWriter.write(block3Bytes, block3);

    SimpleFormTag __jsptag3 = null;
    int __jsptag3__result = 0;
    if (__jsptag3 == null) {
        __jsptag3 = new SimpleFormTag();
        DependencyInjectionHelper.inject(pageContext,__jsptag3);
    }
    __jsptag3.setPageContext(pageContext);
    __jsptag3.setParent(__jsptag2);
    __jsptag3.setAction(FlowActions.ACTION_EDIT_FLOW);
    __jsptag3.setName("theform");
    __jsptag3.setWidth(((java.lang.String)JspRuntimeUtils.convertType ("100%", java.lang.String.class, "width")));
    __jsptag3.setEnctype(java.lang.Boolean.valueOf(StringUtils.valueOf("true")));    activeTag = __jsptag3;
    __jsptag3__result = __jsptag3.doStartTag();
    if (__jsptag3__result != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        try {
            if (__jsptag3__result == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.pushBody();
                byteWriter = (ByteWriter) out;
                __jsptag3.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
                __jsptag3.doInitBody();
            }
            do {
byteWriter.write(block4Bytes, block4);

            // The form table receives the validation result, which may be null when no validation
            // has been run.
            FormTable __jsptag4 = null;
            int __jsptag4__result = 0;
            if (__jsptag4 == null) {
                __jsptag4 = new FormTable();
                DependencyInjectionHelper.inject(pageContext,__jsptag4);
            }
            __jsptag4.setPageContext(pageContext);
            __jsptag4.setParent(__jsptag3);
            __jsptag4.setValidator(result); activeTag = __jsptag4;
            __jsptag4__result = __jsptag4.doStartTag();
            if (__jsptag4__result != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                try {
                    if (__jsptag4__result == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.pushBody();
                        byteWriter = (ByteWriter) out;
                        __jsptag4.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
                        __jsptag4.doInitBody();
                    }
                    do {
byteWriter.write(block5Bytes, block5);

                    // The required name row; its name "resourcename" matches the element below
                    // that carries the value, so the label belongs to that field.
                    SimpleFormRow __jsptag5 = null;
                    int __jsptag5__result = 0;
                    if (__jsptag5 == null) {
                        __jsptag5 = new SimpleFormRow();
                        DependencyInjectionHelper.inject(pageContext,__jsptag5);
                    }
                    __jsptag5.setPageContext(pageContext);
                    __jsptag5.setParent(__jsptag4);
                    __jsptag5.setName("resourcename");
                    __jsptag5.setLabel(FlowUIConstants.TEXT_RESOURCE_NAME_LABEL);
                    __jsptag5.setRequired(java.lang.Boolean.valueOf(StringUtils.valueOf("true")));
                    __jsptag5.setDescription(FlowUIConstants.TEXT_RESOURCE_NAME_INFO); activeTag = __jsptag5;
                    __jsptag5__result = __jsptag5.doStartTag();
                    if (__jsptag5__result != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                        try {
                            if (__jsptag5__result == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                out = pageContext.pushBody();
                                byteWriter = (ByteWriter) out;
                                __jsptag5.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
                                __jsptag5.doInitBody();
                            }
                            do {
byteWriter.write(block0Bytes, block0);

                    // A new resource gets an editable 40-column textbox prefilled from the form.
                    // An existing one gets a read-only label with the full name plus a hidden
                    // field, so "resourcename" is still posted with the form.
                    if (resObj.isNew()) {
byteWriter.write(block6Bytes, block6);

                    // Editable name box: its value comes from the form, so a redisplayed form
                    // keeps what the user typed.
                    Element __jsptag6 = null;
                    int __jsptag6__result = 0;
                    if (__jsptag6 == null) {
                        __jsptag6 = new Element();
                        DependencyInjectionHelper.inject(pageContext,__jsptag6);
                    }
                    __jsptag6.setPageContext(pageContext);
                    __jsptag6.setParent(__jsptag5);
                    __jsptag6.setType(((java.lang.String)JspRuntimeUtils.convertType ("textbox", java.lang.String.class, "type")));
                    __jsptag6.setSize(java.lang.Integer.valueOf(StringUtils.valueOf("40")));
                    __jsptag6.setName("resourcename");
                    __jsptag6.setValue(form.getResourcename());                    activeTag = __jsptag6;
                    __jsptag6__result = __jsptag6.doStartTag();
                    if ( __jsptag6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE ) { activeTag = null; releaseTags(pageContext,__jsptag6); return; }
                    activeTag = __jsptag6.getParent();
                    DependencyInjectionHelper.preDestroy(pageContext,__jsptag6);
                    __jsptag6.release();
byteWriter.write(block0Bytes, block0);
 } else {
byteWriter.write(block6Bytes, block6);

                        Element __jsptag7 = null;
                        int __jsptag7__result = 0;
                        if (__jsptag7 == null) {
                            __jsptag7 = new Element();
                            DependencyInjectionHelper.inject(pageContext,__jsptag7);
                        }
                        __jsptag7.setPageContext(pageContext);
                        __jsptag7.setParent(__jsptag5);
                        __jsptag7.setType(((java.lang.String)JspRuntimeUtils.convertType ("label", java.lang.String.class, "type")));
                        __jsptag7.setValue(resname);                        activeTag = __jsptag7;
                        __jsptag7__result = __jsptag7.doStartTag();
                        if ( __jsptag7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE ) { activeTag = null; releaseTags(pageContext,__jsptag7); return; }
                        activeTag = __jsptag7.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext,__jsptag7);
                        __jsptag7.release();
byteWriter.write(block6Bytes, block6);

                        // The hidden field posts the resource's getName value, not the full name
                        // that the label shows.
                        Element __jsptag8 = null;
                        int __jsptag8__result = 0;
                        if (__jsptag8 == null) {
                            __jsptag8 = new Element();
                            DependencyInjectionHelper.inject(pageContext,__jsptag8);
                        }
                        __jsptag8.setPageContext(pageContext);
                        __jsptag8.setParent(__jsptag5);
                        __jsptag8.setType(((java.lang.String)JspRuntimeUtils.convertType ("hidden", java.lang.String.class, "type")));
                        __jsptag8.setName("resourcename");
                        __jsptag8.setValue(resObj.getName());                        activeTag = __jsptag8;
                        __jsptag8__result = __jsptag8.doStartTag();
                        if ( __jsptag8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE ) { activeTag = null; releaseTags(pageContext,__jsptag8); return; }
                        activeTag = __jsptag8.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext,__jsptag8);
                        __jsptag8.release();
byteWriter.write(block0Bytes, block0);
 }
byteWriter.write(block7Bytes, block7);

                            } while(__jsptag5.doAfterBody()==javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                        } finally {
                            // The body buffer is popped only if it was pushed, which keeps the
                            // push and pop of every tag's body in pairs.
                            if (__jsptag5__result == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                out = pageContext.popBody();
                                byteWriter = (ByteWriter) out;
                            }
                        }
                    }
                    // The row's end tag is checked for SKIP_PAGE like every other tag; it is then
                    // released before the description row opens under the same table.
                    if ( __jsptag5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE ) { activeTag = null; releaseTags(pageContext,__jsptag5); return; }
                    activeTag = __jsptag5.getParent();
                    DependencyInjectionHelper.preDestroy(pageContext,__jsptag5);
                    __jsptag5.release();
byteWriter.write(block8Bytes, block8);

                    // Description row; no required flag is set on it, unlike the name row.
                    SimpleFormRow __jsptag9 = null;
                    int __jsptag9__result = 0;
                    if (__jsptag9 == null) {
                        __jsptag9 = new SimpleFormRow();
                        DependencyInjectionHelper.inject(pageContext,__jsptag9);
                    }
                    __jsptag9.setPageContext(pageContext);
                    __jsptag9.setParent(__jsptag4);
                    __jsptag9.setName("resourcedesc");
                    __jsptag9.setLabel(FlowUIConstants.TEXT_RESOURCE_DESC_LABEL);
                    __jsptag9.setDescription(FlowUIConstants.TEXT_RESOURCE_DESC_INFO); activeTag = __jsptag9;
                    __jsptag9__result = __jsptag9.doStartTag();
                    if (__jsptag9__result != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                        try {
                            if (__jsptag9__result == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                out = pageContext.pushBody();
                                byteWriter = (ByteWriter) out;
                                __jsptag9.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
                                __jsptag9.doInitBody();
                            }
                            do {
byteWriter.write(block9Bytes, block9);

                            // Multiline description field of 60 columns by 4 rows, with hard
                            // wrapping, prefilled from the form's description.
                            Element __jsptag10 = null;
                            int __jsptag10__result = 0;
                            if (__jsptag10 == null) {
                                __jsptag10 = new Element();
                                DependencyInjectionHelper.inject(pageContext,__jsptag10);
                            }
                            __jsptag10.setPageContext(pageContext);
                            __jsptag10.setParent(__jsptag9);
                            __jsptag10.setType(((java.lang.String)JspRuntimeUtils.convertType ("multiline", java.lang.String.class, "type")));
                            __jsptag10.setName("resourcedesc");
                            __jsptag10.setCols(java.lang.Integer.valueOf(StringUtils.valueOf("60")));
                            __jsptag10.setRows(java.lang.Integer.valueOf(StringUtils.valueOf("4")));
                            __jsptag10.setWrap(((java.lang.String)JspRuntimeUtils.convertType ("hard", java.lang.String.class, "wrap")));
                            __jsptag10.setValue(form.getResourcedesc());                            activeTag = __jsptag10;
                            __jsptag10__result = __jsptag10.doStartTag();
                            if ( __jsptag10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE ) { activeTag = null; releaseTags(pageContext,__jsptag10); return; }
                            activeTag = __jsptag10.getParent();
                            DependencyInjectionHelper.preDestroy(pageContext,__jsptag10);
                            __jsptag10.release();
byteWriter.write(block10Bytes, block10);

                            } while(__jsptag9.doAfterBody()==javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                        } finally {
                            if (__jsptag9__result == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                out = pageContext.popBody();
                                byteWriter = (ByteWriter) out;
                            }
                        }
                    }
                    if ( __jsptag9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE ) { activeTag = null; releaseTags(pageContext,__jsptag9); return; }
                    activeTag = __jsptag9.getParent();
                    DependencyInjectionHelper.preDestroy(pageContext,__jsptag9);
                    __jsptag9.release();
byteWriter.write(block11Bytes, block11);

                    // Flow content row: required only when creating, so an edit can be saved
                    // without uploading a new file.
                    SimpleFormRow __jsptag11 = null;
                    int __jsptag11__result = 0;
                    if (__jsptag11 == null) {
                        __jsptag11 = new SimpleFormRow();
                        DependencyInjectionHelper.inject(pageContext,__jsptag11);
                    }
                    __jsptag11.setPageContext(pageContext);
                    __jsptag11.setParent(__jsptag4);
                    __jsptag11.setName("resourcetext");
                    __jsptag11.setLabel(FlowConsoleMsgsText.TEXT_FLOW_LABEL);
                    __jsptag11.setDescription(FlowConsoleMsgsText.TEXT_FLOW_INFO);
                    __jsptag11.setRequired(resObj.isNew()); activeTag = __jsptag11;
                    __jsptag11__result = __jsptag11.doStartTag();
                    if (__jsptag11__result != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                        try {
                            if (__jsptag11__result == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                out = pageContext.pushBody();
                                byteWriter = (ByteWriter) out;
                                __jsptag11.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
                                __jsptag11.doInitBody();
                            }
                            do {
byteWriter.write(block9Bytes, block9);

                            Element __jsptag12 = null;
                            int __jsptag12__result = 0;
                            if (__jsptag12 == null) {
                                __jsptag12 = new Element();
                                DependencyInjectionHelper.inject(pageContext,__jsptag12);
                            }
                            __jsptag12.setPageContext(pageContext);
                            __jsptag12.setParent(__jsptag11);
                            __jsptag12.setType(((java.lang.String)JspRuntimeUtils.convertType ("file", java.lang.String.class, "type")));
                            __jsptag12.setName("file");
                            __jsptag12.setValue(Text.BROWSE);
                            __jsptag12.setSize(java.lang.Integer.valueOf(StringUtils.valueOf("40")));
                            __jsptag12.setEvent(fileFieldEvent);                            activeTag = __jsptag12;
                            __jsptag12__result = __jsptag12.doStartTag();
                            if ( __jsptag12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE ) { activeTag = null; releaseTags(pageContext,__jsptag12); return; }
                            activeTag = __jsptag12.getParent();
                            DependencyInjectionHelper.preDestroy(pageContext,__jsptag12);
                            __jsptag12.release();
byteWriter.write(block10Bytes, block10);

                            } while(__jsptag11.doAfterBody()==javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                        } finally {
                            if (__jsptag11__result == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                out = pageContext.popBody();
                                byteWriter = (ByteWriter) out;
                            }
                        }
                    }
                    if ( __jsptag11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE ) { activeTag = null; releaseTags(pageContext,__jsptag11); return; }
                    activeTag = __jsptag11.getParent();
                    DependencyInjectionHelper.preDestroy(pageContext,__jsptag11);
                    __jsptag11.release();
byteWriter.write(block12Bytes, block12);

                    // Dispatch policy row; the row name matches the menu element's name.
                    SimpleFormRow __jsptag13 = null;
                    int __jsptag13__result = 0;
                    if (__jsptag13 == null) {
                        __jsptag13 = new SimpleFormRow();
                        DependencyInjectionHelper.inject(pageContext,__jsptag13);
                    }
                    __jsptag13.setPageContext(pageContext);
                    __jsptag13.setParent(__jsptag4);
                    __jsptag13.setName("schedulerPolicy");
                    __jsptag13.setLabel(FlowConsoleMsgsText.TEXT_FLOW_SC_POLICY_LABEL);
                    __jsptag13.setDescription(FlowConsoleMsgsText.TEXT_FLOW_SC_POLICY_DESC); activeTag = __jsptag13;
                    __jsptag13__result = __jsptag13.doStartTag();
                    if (__jsptag13__result != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                        try {
                            if (__jsptag13__result == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                out = pageContext.pushBody();
                                byteWriter = (ByteWriter) out;
                                __jsptag13.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
                                __jsptag13.doInitBody();
                            }
                            do {
byteWriter.write(block13Bytes, block13);

                            // Single-line menu (size 1) listing the dispatch policies for this
                            // request. The form's current policy is marked as checked;
                            // singletonList accepts null, so a null policy gives a one-element
                            // list that holds null.
                            Element __jsptag14 = null;
                            int __jsptag14__result = 0;
                            if (__jsptag14 == null) {
                                __jsptag14 = new Element();
                                DependencyInjectionHelper.inject(pageContext,__jsptag14);
                            }
                            __jsptag14.setPageContext(pageContext);
                            __jsptag14.setParent(__jsptag13);
                            __jsptag14.setType(((java.lang.String)JspRuntimeUtils.convertType ("menu", java.lang.String.class, "type")));
                            __jsptag14.setName("schedulerPolicy");
                            __jsptag14.setList(FlowUIHelper.getDispatchPolicies(request));
                            __jsptag14.setSize(java.lang.Integer.valueOf(StringUtils.valueOf("1")));
                            __jsptag14.setCheckedValues(Collections.singletonList(form.getSchedulerPolicy()));                            activeTag = __jsptag14;
                            __jsptag14__result = __jsptag14.doStartTag();
                            if ( __jsptag14.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE ) { activeTag = null; releaseTags(pageContext,__jsptag14); return; }
                            activeTag = __jsptag14.getParent();
                            DependencyInjectionHelper.preDestroy(pageContext,__jsptag14);
                            __jsptag14.release();
byteWriter.write(block7Bytes, block7);

                            } while(__jsptag13.doAfterBody()==javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                        } finally {
                            if (__jsptag13__result == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                out = pageContext.popBody();
                                byteWriter = (ByteWriter) out;
                            }
                        }
                    }
                    if ( __jsptag13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE ) { activeTag = null; releaseTags(pageContext,__jsptag13); return; }
                    activeTag = __jsptag13.getParent();
                    DependencyInjectionHelper.preDestroy(pageContext,__jsptag13);
                    __jsptag13.release();
// Trailing whitespace inside the form table, written before the table's body loop checks
// doAfterBody.
byteWriter.write(block14Bytes, block14);

                            } while(__jsptag4.doAfterBody()==javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                        } finally {
                            if (__jsptag4__result == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                out = pageContext.popBody();
                                byteWriter = (ByteWriter) out;
                            }
                        }
                    }
                    if ( __jsptag4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE ) { activeTag = null; releaseTags(pageContext,__jsptag4); return; }
                    activeTag = __jsptag4.getParent();
                    DependencyInjectionHelper.preDestroy(pageContext,__jsptag4);
                    __jsptag4.release();
// The table is closed here, so activeTag is the form tag again when the row break is rendered.
byteWriter.write(block14Bytes, block14);
 // The row break is rendered by a helper that puts the element under the form tag. A true result
 // means it hit SKIP_PAGE and has already released the element, form and layout, so only a return
 // is left.
 if (renderNewRow(request,response,pageContext,activeTag,__jsptag3)) { return; }
byteWriter.write(block15Bytes, block15);

        // Include-type element that groups the command buttons under the form tag.
        Element __jsptag15 = null;
        int __jsptag15__result = 0;
        if (__jsptag15 == null) {
            __jsptag15 = new Element();
            DependencyInjectionHelper.inject(pageContext,__jsptag15);
        }
        __jsptag15.setPageContext(pageContext);
        __jsptag15.setParent(__jsptag3);
        __jsptag15.setType(((java.lang.String)JspRuntimeUtils.convertType ("include", java.lang.String.class, "type"))); activeTag = __jsptag15;
        __jsptag15__result = __jsptag15.doStartTag();
        if (__jsptag15__result != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            try {
                if (__jsptag15__result == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                    out = pageContext.pushBody();
                    byteWriter = (ByteWriter) out;
                    __jsptag15.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
                    __jsptag15.doInitBody();
                }
                do {
byteWriter.write(block10Bytes, block10);

                    // Save button for "theform" named "next"; the wait-window setting holds the
                    // script string "openPopup('true');".
                    SubmitButton __jsptag16 = null;
                    int __jsptag16__result = 0;
                    if (__jsptag16 == null) {
                        __jsptag16 = new SubmitButton();
                        DependencyInjectionHelper.inject(pageContext,__jsptag16);
                    }
                    __jsptag16.setPageContext(pageContext);
                    __jsptag16.setParent(__jsptag15);
                    __jsptag16.setForm("theform");
                    __jsptag16.setLabel(Text.SAVE);
                    __jsptag16.setName("next");
                    __jsptag16.setWaitwindowurl("openPopup('true');"); activeTag = __jsptag16;
                    __jsptag16__result = __jsptag16.doStartTag();
                    if ( __jsptag16.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE ) { activeTag = null; releaseTags(pageContext,__jsptag16); return; }
                    activeTag = __jsptag16.getParent();
                    DependencyInjectionHelper.preDestroy(pageContext,__jsptag16);
                    __jsptag16.release();
byteWriter.write(block10Bytes, block10);

                    // Separator icon placed between the save and cancel buttons.
                    Element __jsptag17 = null;
                    int __jsptag17__result = 0;
                    if (__jsptag17 == null) {
                        __jsptag17 = new Element();
                        DependencyInjectionHelper.inject(pageContext,__jsptag17);
                    }
                    __jsptag17.setPageContext(pageContext);
                    __jsptag17.setParent(__jsptag15);
                    __jsptag17.setType(((java.lang.String)JspRuntimeUtils.convertType ("icon", java.lang.String.class, "type")));
                    __jsptag17.setIcon(Icon.ICON_WIZ_SEP);                    activeTag = __jsptag17;
                    __jsptag17__result = __jsptag17.doStartTag();
                    if ( __jsptag17.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE ) { activeTag = null; releaseTags(pageContext,__jsptag17); return; }
                    activeTag = __jsptag17.getParent();
                    DependencyInjectionHelper.preDestroy(pageContext,__jsptag17);
                    __jsptag17.release();
byteWriter.write(block10Bytes, block10);

                    // Cancel button, submitted through the same form under the name "cancel".
                    SubmitButton __jsptag18 = null;
                    int __jsptag18__result = 0;
                    if (__jsptag18 == null) {
                        __jsptag18 = new SubmitButton();
                        DependencyInjectionHelper.inject(pageContext,__jsptag18);
                    }
                    __jsptag18.setPageContext(pageContext);
                    __jsptag18.setParent(__jsptag15);
                    __jsptag18.setForm("theform");
                    __jsptag18.setLabel(Text.CANCEL);
                    __jsptag18.setName("cancel"); activeTag = __jsptag18;
                    __jsptag18__result = __jsptag18.doStartTag();
                    if ( __jsptag18.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE ) { activeTag = null; releaseTags(pageContext,__jsptag18); return; }
                    activeTag = __jsptag18.getParent();
                    DependencyInjectionHelper.preDestroy(pageContext,__jsptag18);
                    __jsptag18.release();
byteWriter.write(block14Bytes, block14);

                } while(__jsptag15.doAfterBody()==javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
            } finally {
                if (__jsptag15__result == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                    out = pageContext.popBody();
                    byteWriter = (ByteWriter) out;
                }
            }
        }
        if ( __jsptag15.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE ) { activeTag = null; releaseTags(pageContext,__jsptag15); return; }
        activeTag = __jsptag15.getParent();
        DependencyInjectionHelper.preDestroy(pageContext,__jsptag15);
        __jsptag15.release();
byteWriter.write(block3Bytes, block3);

            } while(__jsptag3.doAfterBody()==javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
        } finally {
            if (__jsptag3__result == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.popBody();
                byteWriter = (ByteWriter) out;
            }
        }
    }
    // Closing the form tag after the buttons; a SKIP_PAGE here releases the form and the task
    // layout above it.
    if ( __jsptag3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE ) { activeTag = null; releaseTags(pageContext,__jsptag3); return; }
    activeTag = __jsptag3.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,__jsptag3);
    __jsptag3.release();
byteWriter.write(block0Bytes, block0);

            } while(__jsptag2.doAfterBody()==javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
        } finally {
            if (__jsptag2__result == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.popBody();
                byteWriter = (ByteWriter) out;
            }
        }
    }
    // Closing the task layout; its parent is null, so activeTag becomes null after it.
    if ( __jsptag2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE ) { activeTag = null; releaseTags(pageContext,__jsptag2); return; }
    activeTag = __jsptag2.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,__jsptag2);
    __jsptag2.release();
byteWriter.write(block0Bytes, block0);
 // Page end is rendered by a helper once the layout is closed; a true result means doEndTag asked
 // to skip the rest of the page.
 if (renderPageEnd(request,response,pageContext,activeTag,null)) { return; }
byteWriter.write(block1Bytes, block1);

} catch( java.lang.Throwable t ) {
    if( !(t instanceof SkipPageException)) {
        while( out != null && out != originalOut ) out = pageContext.popBody();
        releaseTags(pageContext,activeTag);
        pageContext.handlePageException( t );
    }
}

}


    /**
     * Writes the "newrow" element as a child of the given form tag. Returns true when its doEndTag
     * returns SKIP_PAGE; by then releaseTags has walked up from the element and released the form
     * and the task layout as well. Otherwise it releases the element and returns false.
     */
    private boolean renderNewRow(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, SimpleFormTag parent) throws Throwable {
    JspTag _parent = activeTag;
    // The writer is taken from the page context rather than passed in, so it is the current one
    // even when a body buffer has been pushed.
    JspWriter out = pageContext.getOut();
    ByteWriter byteWriter = (ByteWriter) out;
    Element __jsptag19 = null;
    int __jsptag19__result = 0;
    if (__jsptag19 == null) {
        __jsptag19 = new Element();
        DependencyInjectionHelper.inject(pageContext,__jsptag19);
    }
    __jsptag19.setPageContext(pageContext);
    __jsptag19.setParent(parent);
    __jsptag19.setType(((java.lang.String)JspRuntimeUtils.convertType ("newrow", java.lang.String.class, "type")));    _parent = __jsptag19;
    __jsptag19__result = __jsptag19.doStartTag();
    if ( __jsptag19.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE ) { _parent = null; releaseTags(pageContext,__jsptag19); return true; }
    _parent = __jsptag19.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,__jsptag19);
    __jsptag19.release();
    return false;
}

    /**
     * Writes the page-end tag with no parent and returns true only when its doEndTag returns
     * SKIP_PAGE. Since the tag has no ancestors, releaseTags frees just this tag.
     */
    private boolean renderPageEnd(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, JspTag parent) throws Throwable {
    JspTag _parent = activeTag;
    JspWriter out = pageContext.getOut();
    ByteWriter byteWriter = (ByteWriter) out;
    PageEnd __jsptag20 = null;
    int __jsptag20__result = 0;
    if (__jsptag20 == null) {
        __jsptag20 = new PageEnd();
        DependencyInjectionHelper.inject(pageContext,__jsptag20);
    }
    __jsptag20.setPageContext(pageContext);
    __jsptag20.setParent(((javax.servlet.jsp.tagext.Tag)null));    _parent = __jsptag20;
    __jsptag20__result = __jsptag20.doStartTag();
    if ( __jsptag20.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE ) { _parent = null; releaseTags(pageContext,__jsptag20); return true; }
    _parent = __jsptag20.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,__jsptag20);
    __jsptag20.release();
    return false;
}

}
