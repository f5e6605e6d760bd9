/*
 * Renders an HTML form for creating or editing a resource kept in the HTTP session: a name row, a
 * description text area, a file chooser next to a large text area for the resource body, and Save
 * and Cancel buttons. These sit inside page-start, task-layout and page-end custom tags, and a
 * script warns about unsaved changes. _jspService writes precomputed UTF-8 byte blocks between
 * custom-tag lifecycles, nesting tags as layout, form, table, rows, then fields. Three helper
 * methods each render one tag and return true when that tag asks to skip the rest of the page, and
 * the caller then returns. The static staleness check tells the container when the page source or
 * its included fragment has changed.
 */
package jsp_servlet._jsp._resources._mfl;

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
import com.bea.alsb.console.resources.mfl.Actions;
import com.bea.alsb.console.resources.mfl.Constants;
import com.bea.alsb.console.resources.mfl.forms.MflEditForm;
import com.bea.alsb.console.resources.model.ResourceObject;
import com.bea.alsb.console.struts.ConsoleActionErrors;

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
 * Page servlet that extends JspBase, so the container calls _jspService for each request.
 * Implementing StaleIndicator lets the container call _isStale to decide whether the page must be
 * reloaded.
 */
public final class __editmfltransformstep1 extends JspBase implements StaleIndicator {

    // Walks up the tag hierarchy, destroying and releasing each tag
    private static void releaseTags(PageContext pageContext, JspTag parentTag) {
        // Ends when a tag reports a null parent, so the walk stops at the top-level tag; a null
        // argument does nothing. The catch handler passes __currentTag here, which may be null.
        while (parentTag != null) {
            JspTag thisTag = parentTag;
            DependencyInjectionHelper.preDestroy(pageContext, thisTag);
            // The parent is read before release() because release may reset the tag's own state,
            // including its parent link, and the walk would then stop early.
            if (parentTag instanceof Tag) {
                Tag t = (Tag)parentTag;
                parentTag = t.getParent();
                try {
                    // Errors from release are swallowed so that one faulty tag does not stop the
                    // remaining ancestors from being destroyed and released.
                    t.release();
                } catch (Exception e){/*ignore*/}
                continue;
            }
            // A SimpleTag has no release method, so only the preDestroy call at the top of the
            // loop applies before moving up to its parent.
            parentTag = ((SimpleTag)parentTag).getParent();
        }
    }
    
    /**
     * Casts the servlet context to StaleChecker, so the context must implement that interface or
     * this throws ClassCastException. All the work is done by the static check below.
     */
    public boolean _isStale() {
        boolean stale = _staticIsStale((StaleChecker)getServletConfig().getServletContext());
        return stale;
    }
    /**
     * Reports stale as soon as either resource is reported stale. The page source is checked
     * first, and the included warning fragment only when the page itself is not stale. The literal
     * arguments are handed to the checker unchanged.
     */
    public static boolean _staticIsStale(StaleChecker checker) {
        if (checker.isResourceStale("/jsp/resources/mfl/EditMflTransformStep1.jsp", 1354205244000L, "10.3.6.0", "PST8PDT")) return true;
        if (checker.isResourceStale("/jsp/main/PageChangeWarning.inc", 1354205243000L, "10.3.6.0", "PST8PDT")) return true;
        return false;
    }

    /**
     * Cleared only by toBytes when the charset is unsupported, and passed to the writer on each
     * request so the writer knows whether the byte arrays can be used. It is declared before the
     * block fields, so its initializer runs first in static initialization. If it came later, its
     * `= true` would overwrite a false set by toBytes.
     */
    private static boolean encodedBytesOk = true;
    /**
     * One charset name serves both the static byte blocks and the writer set up in _jspService, so
     * the bytes written match the declared character encoding.
     */
    private static final String originalEncoding = "UTF-8".intern();

    private static final String block0 = "\n\n";
    /**
     * Encodes a static block once at class load. On UnsupportedEncodingException it returns null
     * and clears encodedBytesOk instead of failing class loading. The Java platform is required to
     * support UTF-8, so the catch path is not expected to run.
     */
    private static byte[] toBytes(String outString) {
        try {
            return outString.getBytes(originalEncoding);
        }
        catch (UnsupportedEncodingException uee) {
            encodedBytesOk = false;
        }
        return null;
    }

    /**
     * Each static text block is stored twice: as a String and as its bytes in originalEncoding.
     * bw.write gets both, so the writer can copy bytes directly or fall back to the String.
     */
    private static final byte[] block0Bytes = toBytes(block0);
    private static final String block1 = "\n";
    private static final byte[] block1Bytes = toBytes(block1);
    /**
     * Opens the unload-warning script. _jspService splits it around three runtime values: the
     * warning text after this block, and the form name after block3 and again after block4. block5
     * closes it. The script installs unloadWarning as the window's onbeforeunload handler, stores
     * the text and form name on it, and sets the form's onsubmit to onSubmitNoWarning so that
     * submitting does not trigger the warning. It then calls localPageOnLoad when a function by
     * that name exists.
     */
    private static final String block2 = "\n\n<script language=\"javascript\">\n\n    function pageStartOnLoad() {\n        window.onbeforeunload = unloadWarning;\n        unloadWarning.text = \"";
    private static final byte[] block2Bytes = toBytes(block2);
    /**
     * Ends the quoted warning text and starts the quoted form name that the script stores on
     * unloadWarning.formname.
     */
    private static final String block3 = "\"\n        unloadWarning.formname = \"";
    private static final byte[] block3Bytes = toBytes(block3);
    /**
     * Ends the formname string and starts the document.forms lookup. The same formName value fills
     * this slot, so the onsubmit handler is attached to the form that the form tag renders.
     */
    private static final String block4 = "\";\n        document.forms['";
    private static final byte[] block4Bytes = toBytes(block4);
    /**
     * Completes the onsubmit assignment and closes pageStartOnLoad and the script element. The
     * optional localPageOnLoad call is skipped without error when no such function exists.
     */
    private static final String block5 = "'].onsubmit = onSubmitNoWarning;\n        if (typeof localPageOnLoad == \"function\") {\n            localPageOnLoad();\n        }\n    }\n</script>\n";
    private static final byte[] block5Bytes = toBytes(block5);
    /**
     * Blocks 6 through 19 hold only whitespace and HTML comments written between tags. They shape
     * the markup's layout and do not affect behaviour.
     */
    private static final String block6 = "\n\n\n    ";
    private static final byte[] block6Bytes = toBytes(block6);
    private static final String block7 = "\n\n        <!--  form table  -->\n        ";
    private static final byte[] block7Bytes = toBytes(block7);
    private static final String block8 = "\n\n            <!-- the Mfl transformation name -->\n            ";
    private static final byte[] block8Bytes = toBytes(block8);
    private static final String block9 = "\n                    ";
    private static final byte[] block9Bytes = toBytes(block9);
    private static final String block10 = "\n            ";
    private static final byte[] block10Bytes = toBytes(block10);
    private static final String block11 = "\n\n            <!-- the Mfl transformation description -->\n            ";
    private static final byte[] block11Bytes = toBytes(block11);
    private static final String block12 = "\n\n                ";
    private static final byte[] block12Bytes = toBytes(block12);
    private static final String block13 = "\n\n            ";
    private static final byte[] block13Bytes = toBytes(block13);
    private static final String block14 = "\n\n            <!-- the Mfl text -->\n            ";
    private static final byte[] block14Bytes = toBytes(block14);
    private static final String block15 = "\n\n                    ";
    private static final byte[] block15Bytes = toBytes(block15);
    private static final String block16 = "\n\n        ";
    private static final byte[] block16Bytes = toBytes(block16);
    private static final String block17 = "\n        ";
    private static final byte[] block17Bytes = toBytes(block17);
    private static final String block18 = "\n\n\n        <!-- command buttons -->\n        ";
    private static final byte[] block18Bytes = toBytes(block18);
    private static final String block19 = "\n\n    ";
    private static final byte[] block19Bytes = toBytes(block19);

    private static JspFunctionMapper fnMap = JspFunctionMapper.getInstance();

    /**
     * Sets up the page context and writer, then reads the session's resource and the request's
     * form and validation data. It emits the page-start tag and warning script, then runs nested
     * tag lifecycles: task layout, form, table with three rows, a new-row element, buttons, and
     * finally page end. Each tag is created, injected, configured, started, ended, pre-destroyed
     * and released in that order. A SKIP_PAGE from any doEndTag releases the open tag chain and
     * returns at once.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException {
        ServletConfig config = getServletConfig();
        config.getServletContext();
        JspTag __currentTag = null;
        Object page = this;
        // Arguments: the error page that receives uncaught exceptions, a session is needed, an
        // 8192-byte buffer, and auto-flush on. handlePageException in the catch block relies on
        // this error page setting.
        PageContext __pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, "/jsp/main/ErrorPage.jsp", true, 8192, true);
        // The header names the same UTF-8 charset that the static blocks were encoded with, so the
        // browser decodes them correctly.
        response.setHeader("Content-Type", "text/html; charset=UTF-8");
        JspWriter out = __pageContext.getOut();
        // The writer must be a ByteWriter so the precomputed byte blocks can be written. bw is
        // cast again every time pushBody or popBody changes out, because static text must go to
        // the current body, not the outer page.
        ByteWriter bw = (ByteWriter) out;
        // Tells the writer which charset the blocks were encoded in and whether encoding succeeded
        // at class load.
        bw.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
        // Kept so the catch block can pop any bodies that were still pushed when an exception
        // occurred.
        JspWriter _originalOut = out;
        // Creates a session if none exists. The page still needs the "object" attribute to be
        // present in that session.
        HttpSession session = request.getSession(true);
        try {
            bw.write(block0Bytes, block0);
            bw.write(block1Bytes, block1);
            bw.write(block0Bytes, block0);
            bw.write(block1Bytes, block1);
            bw.write(block0Bytes, block0);
            // A single name is used for the form tag, both script slots and the two submit
            // buttons. ResourceHelper also uses it to build the file-chooser script, so all of
            // them refer to the same HTML form.
            String formName = "theform";
            // A ResourceObject must be stored in the session under "object". Its isNew,
            // getFullName and getParentLocation methods are called below without a null check.
            ResourceObject object = (ResourceObject) session.getAttribute("object");
            Object actionForm = request.getAttribute("actionform");
            // When the request carries a form of the expected type, such as after a failed submit,
            // it is reused so the user's entries are shown again. Otherwise a new MflEditForm is
            // built from the session's resource.
            MflEditForm theForm = (actionForm instanceof MflEditForm) ? ((MflEditForm) actionForm) : (new MflEditForm(object));
            // Struts stores action errors under this request key. When errors exist, their
            // ValidationResult drives the table's field messages. Otherwise the "vrslt" request
            // attribute is used, which may be null.
            ConsoleActionErrors ERS = (ConsoleActionErrors) request.getAttribute("org.apache.struts.action.ERROR");
            ValidationResult RSLT = (ERS != null) ? (ERS.getValidationResult()) : ((ValidationResult) request.getAttribute("vrslt"));
            // New resource: the new title, a space, then the path text formatted with the parent
            // location. Existing resource: the edit title formatted with the resource's full name.
            // It feeds the task layout's heading, not the browser title.
            String title = object.isNew() ? (Constants.TEXT_NEW_MFL_TITLE.get(request) + " " + Constants.TEXT_PATH.get(request, object.getParentLocation())) : (Constants.TEXT_EDIT_MFL_TITLE.get(request, object.getFullName()));
            // Only a new resource gets a file-chooser script, built from the rewritten
            // "resourcename" field name and the form name. For an existing resource the empty
            // string gives the file field no script.
            String fileOnselect = object.isNew() ? ResourceHelper.getResourceFileFieldFunctions(Utils.rewriteName(__pageContext, "resourcename"), formName) : "";
            bw.write(block0Bytes, block0);

            // Page Start
            PageStart __tag_0 = null;
            // Starts as SKIP_BODY. This tag is only started and ended and its body is never
            // evaluated, so only the doEndTag result matters.
            int __result_0 = Tag.SKIP_BODY;
            if (__tag_0 == null) {
                __tag_0 = new PageStart();
                DependencyInjectionHelper.inject(__pageContext, __tag_0);
            }
            __tag_0.setPageContext(__pageContext);
            __tag_0.setParent(null);
            // The browser title constant and the page id both switch on isNew, so creating and
            // editing show distinct titles and identifiers. TEXT_EDIT_MFL_TITLE1 is used here
            // rather than the formatted title above.
            __tag_0.setBrowserTitle((object.isNew()) ? (Constants.TEXT_NEW_MFL_TITLE) : (Constants.TEXT_EDIT_MFL_TITLE1));
            __tag_0.setJspId((object.isNew()) ? ("Resources_CreateMfl") : ("Resources_EditMfl"));
            // __currentTag always tracks the innermost open tag, so the catch block can release
            // the right chain if a later call throws.
            __currentTag = __tag_0;
            __result_0 = __tag_0.doStartTag();
            __result_0 = __tag_0.doEndTag();
            // SKIP_PAGE means the tag wants the rest of the page dropped. The tag chain is
            // released and the method returns without writing anything more.
            if (__result_0 == Tag.SKIP_PAGE) { __currentTag = null; releaseTags(__pageContext, __tag_0); return; }
            // Moves back to the parent (null here, since this is a top-level tag) before the tag
            // is destroyed and released.
            __currentTag = __tag_0.getParent();
            DependencyInjectionHelper.preDestroy(__pageContext, __tag_0);
            __tag_0.release();
            bw.write(block0Bytes, block0);
            bw.write(block1Bytes, block1);
            bw.write(block1Bytes, block1);

            // unsaved-changes warning script
            String warningText = Text.WARNING_UNSAVED_CHANGES.get(request);
            bw.write(block2Bytes, block2);
            // String.valueOf writes the text "null" rather than throwing when the localized text
            // is missing. The value is inserted inside a quoted JavaScript string without
            // escaping.
            out.print(String.valueOf(warningText));
            bw.write(block3Bytes, block3);
            // The form name fills the unloadWarning.formname slot. The same value follows block4
            // for the document.forms lookup.
            out.print(String.valueOf(formName));
            bw.write(block4Bytes, block4);
            out.print(String.valueOf(formName));
            bw.write(block5Bytes, block5);
            bw.write(block0Bytes, block0);

            // task layout
            TaskLayout __tag_1 = null;
            int __result_1 = Tag.SKIP_BODY;
            if (__tag_1 == null) {
                __tag_1 = new TaskLayout();
                DependencyInjectionHelper.inject(__pageContext, __tag_1);
            }
            __tag_1.setPageContext(__pageContext);
            __tag_1.setParent(null);
            // Configures the layout wrapper with the resource icon, the title computed above and
            // the step description. Everything up to its end tag is its body.
            __tag_1.setIcon(Icon.ICON_RESOURCES_MFL);
            __tag_1.setTitle(title);
            __tag_1.setDescription(Constants.TEXT_EDIT_STEP1_DESC);
            __currentTag = __tag_1;
            __result_1 = __tag_1.doStartTag();
            // The body is written only when doStartTag does not return SKIP_BODY. The end tag at
            // the close of this block runs in both cases.
            if (__result_1 != Tag.SKIP_BODY) {
                try {
                    // For a buffered body, pushBody redirects output into a BodyContent that the
                    // tag processes later. out and bw must both be replaced, or the static blocks
                    // would bypass the buffer.
                    if (__result_1 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                        out = __pageContext.pushBody();
                        bw = (ByteWriter)out;
                        __tag_1.setBodyContent((BodyContent)out);
                        __tag_1.doInitBody();
                    }
                    // The body runs once, then repeats for as long as doAfterBody returns
                    // EVAL_BODY_AGAIN. Every nested tag is created anew on each pass.
                    do {
                        bw.write(block6Bytes, block6);

                        // simple form
                        SimpleFormTag __tag_2 = null;
                        int __result_2 = Tag.SKIP_BODY;
                        if (__tag_2 == null) {
                            __tag_2 = new SimpleFormTag();
                            DependencyInjectionHelper.inject(__pageContext, __tag_2);
                        }
                        __tag_2.setPageContext(__pageContext);
                        __tag_2.setParent(__tag_1);
                        // The form posts to the step-one edit action under formName. Width is set
                        // to 100%, and the enctype attribute is turned on through a
                        // string-to-Boolean conversion.
                        __tag_2.setAction(Actions.ACTION_EDIT_RESOURCE_STEP1);
                        __tag_2.setName(formName);
                        __tag_2.setWidth((String)JspRuntimeUtils.convertType("100%", String.class, "width"));
                        __tag_2.setEnctype(Boolean.valueOf(StringUtils.valueOf("true")));
                        __currentTag = __tag_2;
                        __result_2 = __tag_2.doStartTag();
                        if (__result_2 != Tag.SKIP_BODY) {
                            try {
                                if (__result_2 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                    out = __pageContext.pushBody();
                                    bw = (ByteWriter)out;
                                    __tag_2.setBodyContent((BodyContent)out);
                                    __tag_2.doInitBody();
                                }
                                do {
                                    bw.write(block7Bytes, block7);

                                    // form table
                                    FormTable __tag_3 = null;
                                    int __result_3 = Tag.SKIP_BODY;
                                    if (__tag_3 == null) {
                                        __tag_3 = new FormTable();
                                        DependencyInjectionHelper.inject(__pageContext, __tag_3);
                                    }
                                    __tag_3.setPageContext(__pageContext);
                                    __tag_3.setParent(__tag_2);
                                    // The table receives the validation result, which may be null
                                    // when the request has neither errors nor "vrslt". Its rows
                                    // are rendered as its body.
                                    __tag_3.setValidator(RSLT);
                                    __currentTag = __tag_3;
                                    __result_3 = __tag_3.doStartTag();
                                    if (__result_3 != Tag.SKIP_BODY) {
                                        try {
                                            if (__result_3 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                                out = __pageContext.pushBody();
                                                bw = (ByteWriter)out;
                                                __tag_3.setBodyContent((BodyContent)out);
                                                __tag_3.doInitBody();
                                            }
                                            do {
                                                bw.write(block8Bytes, block8);

                                                // resource name row
                                                SimpleFormRow __tag_4 = null;
                                                int __result_4 = Tag.SKIP_BODY;
                                                if (__tag_4 == null) {
                                                    __tag_4 = new SimpleFormRow();
                                                    DependencyInjectionHelper.inject(__pageContext, __tag_4);
                                                }
                                                __tag_4.setPageContext(__pageContext);
                                                __tag_4.setParent(__tag_3);
                                                // The row is named "resourcename" and marked
                                                // required. Its content depends on whether the
                                                // resource is new.
                                                __tag_4.setName("resourcename");
                                                __tag_4.setLabel(Constants.TEXT_RESOURCE_NAME_LABEL);
                                                __tag_4.setRequired(Boolean.valueOf(StringUtils.valueOf("true")));
                                                __tag_4.setDescription(Constants.TEXT_RESOURCE_NAME_INFO);
                                                __currentTag = __tag_4;
                                                __result_4 = __tag_4.doStartTag();
                                                if (__result_4 != Tag.SKIP_BODY) {
                                                    try {
                                                        if (__result_4 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                                            out = __pageContext.pushBody();
                                                            bw = (ByteWriter)out;
                                                            __tag_4.setBodyContent((BodyContent)out);
                                                            __tag_4.doInitBody();
                                                        }
                                                        do {
                                                            bw.write(block0Bytes, block0);
                                                            // A new resource gets an editable 40-wide textbox
                                                            // filled from the form. An existing one gets a label
                                                            // showing the stored full name, plus a hidden field
                                                            // that still posts the form's name value, so both
                                                            // branches submit a "resourcename" parameter.
                                                            if (object.isNew()) {
                                                                bw.write(block9Bytes, block9);
                                                                Element __tag_5 = null;
                                                                int __result_5 = Tag.SKIP_BODY;
                                                                if (__tag_5 == null) {
                                                                    __tag_5 = new Element();
                                                                    DependencyInjectionHelper.inject(__pageContext, __tag_5);
                                                                }
                                                                __tag_5.setPageContext(__pageContext);
                                                                __tag_5.setParent(__tag_4);
                                                                __tag_5.setType((String)JspRuntimeUtils.convertType("textbox", String.class, "type"));
                                                                __tag_5.setSize(Integer.valueOf(StringUtils.valueOf("40")));
                                                                __tag_5.setName("resourcename");
                                                                // The value comes from the form, not the resource,
                                                                // so entries from a redisplayed submit are kept.
                                                                __tag_5.setValue(theForm.getResourcename());
                                                                __currentTag = __tag_5;
                                                                __result_5 = __tag_5.doStartTag();
                                                                __result_5 = __tag_5.doEndTag();
                                                                if (__result_5 == Tag.SKIP_PAGE) { __currentTag = null; releaseTags(__pageContext, __tag_5); return; }
                                                                __currentTag = __tag_5.getParent();
                                                                DependencyInjectionHelper.preDestroy(__pageContext, __tag_5);
                                                                __tag_5.release();
                                                                bw.write(block0Bytes, block0);
                                                            } else {
                                                                bw.write(block9Bytes, block9);
                                                                Element __tag_6 = null;
                                                                int __result_6 = Tag.SKIP_BODY;
                                                                if (__tag_6 == null) {
                                                                    __tag_6 = new Element();
                                                                    DependencyInjectionHelper.inject(__pageContext, __tag_6);
                                                                }
                                                                __tag_6.setPageContext(__pageContext);
                                                                __tag_6.setParent(__tag_4);
                                                                __tag_6.setType((String)JspRuntimeUtils.convertType("label", String.class, "type"));
                                                                // The label shows the resource's stored full name
                                                                // and is not a form field, so it posts nothing.
                                                                __tag_6.setValue(object.getFullName());
                                                                __currentTag = __tag_6;
                                                                __result_6 = __tag_6.doStartTag();
                                                                __result_6 = __tag_6.doEndTag();
                                                                if (__result_6 == Tag.SKIP_PAGE) { __currentTag = null; releaseTags(__pageContext, __tag_6); return; }
                                                                __currentTag = __tag_6.getParent();
                                                                DependencyInjectionHelper.preDestroy(__pageContext, __tag_6);
                                                                __tag_6.release();
                                                                bw.write(block9Bytes, block9);
                                                                Element __tag_7 = null;
                                                                int __result_7 = Tag.SKIP_BODY;
                                                                if (__tag_7 == null) {
                                                                    __tag_7 = new Element();
                                                                    DependencyInjectionHelper.inject(__pageContext, __tag_7);
                                                                }
                                                                __tag_7.setPageContext(__pageContext);
                                                                __tag_7.setParent(__tag_4);
                                                                __tag_7.setType((String)JspRuntimeUtils.convertType("hidden", String.class, "type"));
                                                                __tag_7.setName("resourcename");
                                                                // The hidden field posts the form's name value. The
                                                                // read-only label above is what the user sees.
                                                                __tag_7.setValue(theForm.getResourcename());
                                                                __currentTag = __tag_7;
                                                                __result_7 = __tag_7.doStartTag();
                                                                __result_7 = __tag_7.doEndTag();
                                                                if (__result_7 == Tag.SKIP_PAGE) { __currentTag = null; releaseTags(__pageContext, __tag_7); return; }
                                                                __currentTag = __tag_7.getParent();
                                                                DependencyInjectionHelper.preDestroy(__pageContext, __tag_7);
                                                                __tag_7.release();
                                                                bw.write(block0Bytes, block0);
                                                            }
                                                            bw.write(block10Bytes, block10);
                                                        } while (__tag_4.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                                    } finally {
                                                        // The body is popped only when it was pushed, which
                                                        // keeps pushBody and popBody paired even when the
                                                        // body throws. out and bw then point back to the
                                                        // enclosing writer.
                                                        if (__result_4 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                                            out = __pageContext.popBody();
                                                            bw = (ByteWriter)out;
                                                        }
                                                    }
                                                }
                                                // doEndTag runs whether the body was skipped or
                                                // evaluated, and a SKIP_PAGE result still aborts the
                                                // page here.
                                                __result_4 = __tag_4.doEndTag();
                                                if (__result_4 == Tag.SKIP_PAGE) { __currentTag = null; releaseTags(__pageContext, __tag_4); return; }
                                                __currentTag = __tag_4.getParent();
                                                DependencyInjectionHelper.preDestroy(__pageContext, __tag_4);
                                                __tag_4.release();
                                                bw.write(block11Bytes, block11);

                                                // resource description row
                                                SimpleFormRow __tag_8 = null;
                                                int __result_8 = Tag.SKIP_BODY;
                                                if (__tag_8 == null) {
                                                    __tag_8 = new SimpleFormRow();
                                                    DependencyInjectionHelper.inject(__pageContext, __tag_8);
                                                }
                                                __tag_8.setPageContext(__pageContext);
                                                __tag_8.setParent(__tag_3);
                                                // Description row, not marked required, holding one
                                                // text area.
                                                __tag_8.setName("resourcedesc");
                                                __tag_8.setLabel(Constants.TEXT_RESOURCE_DESC_LABEL);
                                                __tag_8.setDescription(Constants.TEXT_RESOURCE_DESC_INFO);
                                                __currentTag = __tag_8;
                                                __result_8 = __tag_8.doStartTag();
                                                if (__result_8 != Tag.SKIP_BODY) {
                                                    try {
                                                        if (__result_8 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                                            out = __pageContext.pushBody();
                                                            bw = (ByteWriter)out;
                                                            __tag_8.setBodyContent((BodyContent)out);
                                                            __tag_8.doInitBody();
                                                        }
                                                        do {
                                                            bw.write(block12Bytes, block12);
                                                            Element __tag_9 = null;
                                                            int __result_9 = Tag.SKIP_BODY;
                                                            if (__tag_9 == null) {
                                                                __tag_9 = new Element();
                                                                DependencyInjectionHelper.inject(__pageContext, __tag_9);
                                                            }
                                                            __tag_9.setPageContext(__pageContext);
                                                            __tag_9.setParent(__tag_8);
                                                            // Multiline field of 60 columns by 4 rows with wrap
                                                            // set to "hard", filled from the form's description.
                                                            __tag_9.setType((String)JspRuntimeUtils.convertType("multiline", String.class, "type"));
                                                            __tag_9.setName("resourcedesc");
                                                            __tag_9.setCols(Integer.valueOf(StringUtils.valueOf("60")));
                                                            __tag_9.setRows(Integer.valueOf(StringUtils.valueOf("4")));
                                                            __tag_9.setWrap((String)JspRuntimeUtils.convertType("hard", String.class, "wrap"));
                                                            __tag_9.setValue(theForm.getResourcedesc());
                                                            __currentTag = __tag_9;
                                                            __result_9 = __tag_9.doStartTag();
                                                            __result_9 = __tag_9.doEndTag();
                                                            if (__result_9 == Tag.SKIP_PAGE) { __currentTag = null; releaseTags(__pageContext, __tag_9); return; }
                                                            __currentTag = __tag_9.getParent();
                                                            DependencyInjectionHelper.preDestroy(__pageContext, __tag_9);
                                                            __tag_9.release();
                                                            bw.write(block13Bytes, block13);
                                                        } while (__tag_8.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                                    } finally {
                                                        if (__result_8 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                                            out = __pageContext.popBody();
                                                            bw = (ByteWriter)out;
                                                        }
                                                    }
                                                }
                                                __result_8 = __tag_8.doEndTag();
                                                if (__result_8 == Tag.SKIP_PAGE) { __currentTag = null; releaseTags(__pageContext, __tag_8); return; }
                                                __currentTag = __tag_8.getParent();
                                                DependencyInjectionHelper.preDestroy(__pageContext, __tag_8);
                                                __tag_8.release();
                                                bw.write(block14Bytes, block14);

                                                // MFL text row
                                                SimpleFormRow __tag_10 = null;
                                                int __result_10 = Tag.SKIP_BODY;
                                                if (__tag_10 == null) {
                                                    __tag_10 = new SimpleFormRow();
                                                    DependencyInjectionHelper.inject(__pageContext, __tag_10);
                                                }
                                                __tag_10.setPageContext(__pageContext);
                                                __tag_10.setParent(__tag_3);
                                                // Text row named "resourcetext" and marked required.
                                                // It holds a file chooser, a row break and a large
                                                // text area, in that order.
                                                __tag_10.setName("resourcetext");
                                                __tag_10.setLabel(Constants.TEXT_MFL_LABEL);
                                                __tag_10.setDescription(Constants.TEXT_MFL_INFO);
                                                __tag_10.setRequired(Boolean.valueOf(StringUtils.valueOf("true")));
                                                __currentTag = __tag_10;
                                                __result_10 = __tag_10.doStartTag();
                                                if (__result_10 != Tag.SKIP_BODY) {
                                                    try {
                                                        if (__result_10 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                                            out = __pageContext.pushBody();
                                                            bw = (ByteWriter)out;
                                                            __tag_10.setBodyContent((BodyContent)out);
                                                            __tag_10.doInitBody();
                                                        }
                                                        do {
                                                            bw.write(block15Bytes, block15);
                                                            Element __tag_11 = null;
                                                            int __result_11 = Tag.SKIP_BODY;
                                                            if (__tag_11 == null) {
                                                                __tag_11 = new Element();
                                                                DependencyInjectionHelper.inject(__pageContext, __tag_11);
                                                            }
                                                            __tag_11.setPageContext(__pageContext);
                                                            __tag_11.setParent(__tag_10);
                                                            // File input named "file", 40 wide, with Text.BROWSE
                                                            // as its value. Its event script is fileOnselect,
                                                            // which is empty for an existing resource.
                                                            __tag_11.setType((String)JspRuntimeUtils.convertType("file", String.class, "type"));
                                                            __tag_11.setName("file");
                                                            __tag_11.setValue(Text.BROWSE);
                                                            __tag_11.setSize(Integer.valueOf(StringUtils.valueOf("40")));
                                                            __tag_11.setEvent(fileOnselect);
                                                            __currentTag = __tag_11;
                                                            __result_11 = __tag_11.doStartTag();
                                                            __result_11 = __tag_11.doEndTag();
                                                            if (__result_11 == Tag.SKIP_PAGE) { __currentTag = null; releaseTags(__pageContext, __tag_11); return; }
                                                            __currentTag = __tag_11.getParent();
                                                            DependencyInjectionHelper.preDestroy(__pageContext, __tag_11);
                                                            __tag_11.release();
                                                            bw.write(block9Bytes, block9);
                                                            // Renders a new-row element with horizontal space 10
                                                            // between the file chooser and the text area. A true
                                                            // result means that tag asked to skip the page, so
                                                            // rendering stops. The helper reassigns only its own
                                                            // copy of __currentTag, so the value here stays at
                                                            // this row tag.
                                                            if (writeNewRowElement(request, response, __pageContext, __currentTag, __tag_10)) return;
                                                            bw.write(block12Bytes, block12);
                                                            Element __tag_12 = null;
                                                            int __result_12 = Tag.SKIP_BODY;
                                                            if (__tag_12 == null) {
                                                                __tag_12 = new Element();
                                                                DependencyInjectionHelper.inject(__pageContext, __tag_12);
                                                            }
                                                            __tag_12.setPageContext(__pageContext);
                                                            __tag_12.setParent(__tag_10);
                                                            __tag_12.setType((String)JspRuntimeUtils.convertType("multiline", String.class, "type"));
                                                            __tag_12.setName("resourcetext");
                                                            // Text area of 145 columns by 30 rows with wrap set
                                                            // to "off", filled from the form's resource text.
                                                            __tag_12.setCols(Integer.valueOf(StringUtils.valueOf("145")));
                                                            __tag_12.setRows(Integer.valueOf(StringUtils.valueOf("30")));
                                                            __tag_12.setWrap((String)JspRuntimeUtils.convertType("off", String.class, "wrap"));
                                                            __tag_12.setValue(theForm.getResourcetext());
                                                            __currentTag = __tag_12;
                                                            __result_12 = __tag_12.doStartTag();
                                                            __result_12 = __tag_12.doEndTag();
                                                            if (__result_12 == Tag.SKIP_PAGE) { __currentTag = null; releaseTags(__pageContext, __tag_12); return; }
                                                            __currentTag = __tag_12.getParent();
                                                            DependencyInjectionHelper.preDestroy(__pageContext, __tag_12);
                                                            __tag_12.release();
                                                            bw.write(block13Bytes, block13);
                                                        } while (__tag_10.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                                    } finally {
                                                        if (__result_10 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                                            out = __pageContext.popBody();
                                                            bw = (ByteWriter)out;
                                                        }
                                                    }
                                                }
                                                __result_10 = __tag_10.doEndTag();
                                                if (__result_10 == Tag.SKIP_PAGE) { __currentTag = null; releaseTags(__pageContext, __tag_10); return; }
                                                __currentTag = __tag_10.getParent();
                                                DependencyInjectionHelper.preDestroy(__pageContext, __tag_10);
                                                __tag_10.release();
                                                bw.write(block16Bytes, block16);
                                            } while (__tag_3.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                        } finally {
                                            if (__result_3 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                                out = __pageContext.popBody();
                                                bw = (ByteWriter)out;
                                            }
                                        }
                                    }
                                    __result_3 = __tag_3.doEndTag();
                                    if (__result_3 == Tag.SKIP_PAGE) { __currentTag = null; releaseTags(__pageContext, __tag_3); return; }
                                    __currentTag = __tag_3.getParent();
                                    DependencyInjectionHelper.preDestroy(__pageContext, __tag_3);
                                    __tag_3.release();
                                    bw.write(block17Bytes, block17);
                                    // After the table closes, a new-row element with no spacing
                                    // goes directly under the form, separating the table from the
                                    // buttons. A true result stops the page as above.
                                    if (writeFormNewRow(request, response, __pageContext, __currentTag, __tag_2)) return;
                                    bw.write(block18Bytes, block18);

                                    // command buttons
                                    Element __tag_13 = null;
                                    int __result_13 = Tag.SKIP_BODY;
                                    if (__tag_13 == null) {
                                        __tag_13 = new Element();
                                        DependencyInjectionHelper.inject(__pageContext, __tag_13);
                                    }
                                    __tag_13.setPageContext(__pageContext);
                                    __tag_13.setParent(__tag_2);
                                    // An Element of type "include" wraps the buttons as its body.
                                    // Its body result is handled like the tags above.
                                    __tag_13.setType((String)JspRuntimeUtils.convertType("include", String.class, "type"));
                                    __currentTag = __tag_13;
                                    __result_13 = __tag_13.doStartTag();
                                    if (__result_13 != Tag.SKIP_BODY) {
                                        try {
                                            if (__result_13 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                                out = __pageContext.pushBody();
                                                bw = (ByteWriter)out;
                                                __tag_13.setBodyContent((BodyContent)out);
                                                __tag_13.doInitBody();
                                            }
                                            do {
                                                bw.write(block13Bytes, block13);
                                                SubmitButton __tag_14 = null;
                                                int __result_14 = Tag.SKIP_BODY;
                                                if (__tag_14 == null) {
                                                    __tag_14 = new SubmitButton();
                                                    DependencyInjectionHelper.inject(__pageContext, __tag_14);
                                                }
                                                __tag_14.setPageContext(__pageContext);
                                                __tag_14.setParent(__tag_13);
                                                // Save button named "next" and bound to formName. It
                                                // carries the script string "openPopup('true');" as
                                                // its wait-window setting.
                                                __tag_14.setForm(formName);
                                                __tag_14.setLabel(Text.SAVE);
                                                __tag_14.setName("next");
                                                __tag_14.setWaitwindowurl("openPopup('true');");
                                                __currentTag = __tag_14;
                                                __result_14 = __tag_14.doStartTag();
                                                __result_14 = __tag_14.doEndTag();
                                                if (__result_14 == Tag.SKIP_PAGE) { __currentTag = null; releaseTags(__pageContext, __tag_14); return; }
                                                __currentTag = __tag_14.getParent();
                                                DependencyInjectionHelper.preDestroy(__pageContext, __tag_14);
                                                __tag_14.release();
                                                bw.write(block13Bytes, block13);
                                                Element __tag_15 = null;
                                                int __result_15 = Tag.SKIP_BODY;
                                                if (__tag_15 == null) {
                                                    __tag_15 = new Element();
                                                    DependencyInjectionHelper.inject(__pageContext, __tag_15);
                                                }
                                                __tag_15.setPageContext(__pageContext);
                                                __tag_15.setParent(__tag_13);
                                                __tag_15.setType((String)JspRuntimeUtils.convertType("icon", String.class, "type"));
                                                // Separator icon drawn between the Save and Cancel
                                                // buttons.
                                                __tag_15.setIcon(Icon.ICON_WIZ_SEP);
                                                __currentTag = __tag_15;
                                                __result_15 = __tag_15.doStartTag();
                                                __result_15 = __tag_15.doEndTag();
                                                if (__result_15 == Tag.SKIP_PAGE) { __currentTag = null; releaseTags(__pageContext, __tag_15); return; }
                                                __currentTag = __tag_15.getParent();
                                                DependencyInjectionHelper.preDestroy(__pageContext, __tag_15);
                                                __tag_15.release();
                                                bw.write(block13Bytes, block13);
                                                SubmitButton __tag_16 = null;
                                                int __result_16 = Tag.SKIP_BODY;
                                                if (__tag_16 == null) {
                                                    __tag_16 = new SubmitButton();
                                                    DependencyInjectionHelper.inject(__pageContext, __tag_16);
                                                }
                                                __tag_16.setPageContext(__pageContext);
                                                __tag_16.setParent(__tag_13);
                                                // Cancel button named "cancel" and bound to the same
                                                // form. It has no wait-window script.
                                                __tag_16.setForm(formName);
                                                __tag_16.setLabel(Text.CANCEL);
                                                __tag_16.setName("cancel");
                                                __currentTag = __tag_16;
                                                __result_16 = __tag_16.doStartTag();
                                                __result_16 = __tag_16.doEndTag();
                                                if (__result_16 == Tag.SKIP_PAGE) { __currentTag = null; releaseTags(__pageContext, __tag_16); return; }
                                                __currentTag = __tag_16.getParent();
                                                DependencyInjectionHelper.preDestroy(__pageContext, __tag_16);
                                                __tag_16.release();
                                                bw.write(block16Bytes, block16);
                                            } while (__tag_13.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                        } finally {
                                            if (__result_13 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                                out = __pageContext.popBody();
                                                bw = (ByteWriter)out;
                                            }
                                        }
                                    }
                                    __result_13 = __tag_13.doEndTag();
                                    if (__result_13 == Tag.SKIP_PAGE) { __currentTag = null; releaseTags(__pageContext, __tag_13); return; }
                                    __currentTag = __tag_13.getParent();
                                    DependencyInjectionHelper.preDestroy(__pageContext, __tag_13);
                                    __tag_13.release();
                                    bw.write(block19Bytes, block19);
                                } while (__tag_2.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                            } finally {
                                if (__result_2 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                    out = __pageContext.popBody();
                                    bw = (ByteWriter)out;
                                }
                            }
                        }
                        __result_2 = __tag_2.doEndTag();
                        if (__result_2 == Tag.SKIP_PAGE) { __currentTag = null; releaseTags(__pageContext, __tag_2); return; }
                        __currentTag = __tag_2.getParent();
                        DependencyInjectionHelper.preDestroy(__pageContext, __tag_2);
                        __tag_2.release();
                        bw.write(block0Bytes, block0);
                    } while (__tag_1.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                } finally {
                    if (__result_1 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                        out = __pageContext.popBody();
                        bw = (ByteWriter)out;
                    }
                }
            }
            // The layout's end tag runs after its body and all nested tags are finished. After
            // this the only tag still to render is the page end.
            __result_1 = __tag_1.doEndTag();
            if (__result_1 == Tag.SKIP_PAGE) { __currentTag = null; releaseTags(__pageContext, __tag_1); return; }
            __currentTag = __tag_1.getParent();
            DependencyInjectionHelper.preDestroy(__pageContext, __tag_1);
            __tag_1.release();
            bw.write(block0Bytes, block0);
            // Page end is rendered last, as a top-level tag. A true result means that tag asked to
            // skip the page, so the trailing block is not written.
            if (writePageEnd(request, response, __pageContext, __currentTag, null)) return;
            bw.write(block1Bytes, block1);
        } catch (Throwable t) {
            if (!(t instanceof SkipPageException)) {
                // Pops one body per iteration until the page's own writer is current again, so the
                // error output does not go into a tag's buffer.
                while (out != null && out != _originalOut)
                    out = __pageContext.popBody();
                releaseTags(__pageContext, __currentTag);
                __pageContext.handlePageException(t);
            }
        }
    }

    /**
     * Renders one "newrow" Element with horizontal space 10 under the given form row. It returns
     * true when that element's doEndTag returns SKIP_PAGE, after releasing its chain, and false
     * after the normal destroy and release. The writer is taken from the page context, so it is
     * whatever body is current at the call.
     */
    private boolean writeNewRowElement(ServletRequest request, ServletResponse response, PageContext __pageContext, JspTag __currentTag, SimpleFormRow formRowTAG0) throws Throwable
    {
        JspWriter out = __pageContext.getOut();
        ByteWriter bw = (ByteWriter) out;
        Element __tag_17 = null;
        int __result_17 = Tag.SKIP_BODY;
        if (__tag_17 == null) {
            __tag_17 = new Element();
            DependencyInjectionHelper.inject(__pageContext, __tag_17);
        }
        __tag_17.setPageContext(__pageContext);
        __tag_17.setParent(formRowTAG0);
        __tag_17.setType((String)JspRuntimeUtils.convertType("newrow", String.class, "type"));
        __tag_17.setHspace(Integer.valueOf(StringUtils.valueOf("10")));
        __currentTag = __tag_17;
        __result_17 = __tag_17.doStartTag();
        __result_17 = __tag_17.doEndTag();
        // The chain released starts at this element and walks up through the form row and its
        // ancestors.
        if (__result_17 == Tag.SKIP_PAGE) { __currentTag = null; releaseTags(__pageContext, __tag_17); return true; }
        __currentTag = __tag_17.getParent();
        DependencyInjectionHelper.preDestroy(__pageContext, __tag_17);
        __tag_17.release();
        return false;
    }

    /**
     * Renders one "newrow" Element directly under the given form tag, with no spacing attribute.
     * It returns true for SKIP_PAGE, after releasing the chain from this element upward, and false
     * otherwise.
     */
    private boolean writeFormNewRow(ServletRequest request, ServletResponse response, PageContext __pageContext, JspTag __currentTag, SimpleFormTag simpleFormTAG0) throws Throwable
    {
        JspWriter out = __pageContext.getOut();
        ByteWriter bw = (ByteWriter) out;
        Element __tag_18 = null;
        int __result_18 = Tag.SKIP_BODY;
        if (__tag_18 == null) {
            __tag_18 = new Element();
            DependencyInjectionHelper.inject(__pageContext, __tag_18);
        }
        __tag_18.setPageContext(__pageContext);
        __tag_18.setParent(simpleFormTAG0);
        __tag_18.setType((String)JspRuntimeUtils.convertType("newrow", String.class, "type"));
        __currentTag = __tag_18;
        __result_18 = __tag_18.doStartTag();
        __result_18 = __tag_18.doEndTag();
        if (__result_18 == Tag.SKIP_PAGE) { __currentTag = null; releaseTags(__pageContext, __tag_18); return true; }
        __currentTag = __tag_18.getParent();
        DependencyInjectionHelper.preDestroy(__pageContext, __tag_18);
        __tag_18.release();
        return false;
    }

    /**
     * Renders the closing page tag as a top-level tag with a null parent. It returns true when its
     * doEndTag returns SKIP_PAGE, after releasing it, and false after the normal destroy and
     * release.
     */
    private boolean writePageEnd(ServletRequest request, ServletResponse response, PageContext __pageContext, JspTag __currentTag, JspTag parent) throws Throwable
    {
        JspWriter out = __pageContext.getOut();
        ByteWriter bw = (ByteWriter) out;
        PageEnd __tag_19 = null;
        int __result_19 = Tag.SKIP_BODY;
        if (__tag_19 == null) {
            __tag_19 = new PageEnd();
            DependencyInjectionHelper.inject(__pageContext, __tag_19);
        }
        __tag_19.setPageContext(__pageContext);
        // The parent is set to null, so releaseTags stops at this tag when SKIP_PAGE is returned.
        __tag_19.setParent(null);
        __currentTag = __tag_19;
        __result_19 = __tag_19.doStartTag();
        __result_19 = __tag_19.doEndTag();
        if (__result_19 == Tag.SKIP_PAGE) { __currentTag = null; releaseTags(__pageContext, __tag_19); return true; }
        __currentTag = __tag_19.getParent();
        DependencyInjectionHelper.preDestroy(__pageContext, __tag_19);
        __tag_19.release();
        return false;
    }

}
