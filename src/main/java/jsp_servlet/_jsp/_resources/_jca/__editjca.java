/*
 * Renders the HTML page for creating or editing one JCA resource: a page header, an unload-warning
 * script, a titled layout holding a multipart form with name, description and file-or-text rows,
 * Save and Cancel buttons, and a page footer. _jspService reads the resource from the session and
 * the form and validation result from the request. It then drives each custom tag through
 * setPageContext, setParent, setters, doStartTag, an optional body loop, doEndTag and release. A
 * local currentTag tracks the innermost open tag, so SKIP_PAGE and failures release exactly the
 * open chain. Fixed text lives in static blocks pre-encoded as UTF-8, and two static methods
 * report whether the page or its include changed.
 */
package jsp_servlet._jsp._resources._jca;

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
import com.bea.alsb.console.resources.jca.Actions;
import com.bea.alsb.console.resources.jca.Constants;
import com.bea.alsb.console.resources.jca.forms.EditJcaForm;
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
 * Implements StaleIndicator through _isStale. All per-request state, including every tag, the form
 * and the resource, lives in locals of _jspService. The only fields are static text blocks, their
 * encoded bytes, the encoding flag and a function mapper, so no tag or form object is kept between
 * requests.
 */
public final class __editjca extends JspBase implements StaleIndicator {

    /**
     * Releases a tag and all its ancestors, following getParent() until null. Each tag gets
     * preDestroy; only classic Tags also get release(). A null start does nothing. This is used on
     * SKIP_PAGE and on an unexpected throwable, so the chain is only correct if every tag's parent
     * was set before it ran.
     */
    private static void _releaseTags(PageContext pageContext, JspTag currentTag) {

        // Worked example: if the description text element fails, the walk visits that element,
        // then the description row, the form table, the form and the task layout, whose parent is
        // null. That is five tags, innermost first.
        while (currentTag != null) {
            // preDestroy is called before the type test, so classic and simple tags both get it
            // exactly once per visit.
            DependencyInjectionHelper.preDestroy(pageContext, currentTag);
            if (currentTag instanceof Tag) {
                // t holds the tag being visited, because currentTag is moved to the parent on the
                // next statement, before release is called.
                Tag t = (Tag)currentTag;
                // The parent is read before release(), so the upward walk does not depend on state
                // that release() may reset.
                currentTag = ((Tag)currentTag).getParent();
                try {
                    // A failing release() is ignored, so the remaining ancestors are still
                    // released.
                    t.release();
                } catch (Exception e) {}
            } else {
                // A SimpleTag has no release(). It only gets preDestroy, and the walk continues
                // through its parent.
                currentTag = ((SimpleTag)currentTag).getParent();
            }
        }
    }

    /**
     * Requires the servlet context to implement StaleChecker, or the cast throws
     * ClassCastException.
     */
    public boolean _isStale() {
        // _stale is overwritten by the static check on the next statement, so its false initial
        // value is never what gets returned.
        boolean _stale = false;

        // Delegates to the static form, so the same check can also run with any StaleChecker and
        // no page instance.
        _stale = _staticIsStale((StaleChecker) getServletConfig().getServletContext());

        return _stale;
    }
    /**
     * The page is stale when either the page itself or the included unload-warning fragment
     * changed since its recorded timestamp. The first stale file short-circuits. A new include
     * needs its own check here, or edits to it will not mark the page stale.
     */
    public static boolean _staticIsStale(StaleChecker checker) {

        // The page's own source is checked first, so when it is stale the include is never
        // consulted.
        if (checker.isResourceStale("/jsp/resources/jca/EditJca.jsp",1354205244000L,"10.3.6.0","PST8PDT"))
            return true;
        // Reached only when the page itself reported no change. Both calls pass the same two
        // trailing arguments, and only the path and the numeric argument differ.
        if (checker.isResourceStale("/jsp/main/PageChangeWarning.inc",1354205243000L,"10.3.6.0","PST8PDT"))
            return true;

        // False means that neither listed resource reported a change.
        return false;
    }
    /**
     * Static fields initialize in textual order. This flag must be declared above the block
     * arrays. Declared below them, its "= true" would run after getBytes and overwrite a false it
     * had set.
     */
    private static boolean encodedBytesOk = true;
    /**
     * The charset used to pre-encode every block. It is not a compile-time constant, so it must
     * also precede the block arrays. Otherwise getBytes would run while it is still null and
     * s.getBytes(null) would throw NullPointerException during class initialization. It must match
     * the charset in the Content-Type header set in _jspService.
     */
    private static final String originalEncoding = "UTF-8".intern();
    /**
     * Two newline characters, used as the most common separator between larger pieces of output.
     */
    private static final String block0 = "\n\n";
    /**
     * Returns null and clears encodedBytesOk when the charset is unsupported. Every Java platform
     * must support UTF-8, so the catch is not expected to run.
     */
    private static byte[] getBytes(String s) {
        try {
            // Example: block0, "\n\n", encodes to two bytes of value 10, since each ASCII
            // character is one byte in UTF-8.
            return s.getBytes(originalEncoding);
        } catch (UnsupportedEncodingException e) {
            // Once cleared, the flag is never set back to true. Class initialization finishes
            // before any request runs, so _jspService always reads the final value.
            encodedBytesOk = false;
            // A null result leaves the matching Bytes field null for that block.
            return null;
        }
    }
    /**
     * Each text block is kept both as a String and as its encoded bytes. mbOut.write receives
     * both, so the writer can emit bytes directly or fall back to the string when encodedBytesOk
     * is false.
     */
    private static final byte[] block0Bytes
        = getBytes(block0);
    /**
     * A single newline, used alone or alternating with block0 in the leading whitespace.
     */
    private static final String block1 = "\n";
    /**
     * Encoded at class initialization, right after its string, like every other block.
     */
    private static final byte[] block1Bytes
        = getBytes(block1);
    /**
     * Blocks 2 to 5 assemble one script. The warning text, then the form name twice, are printed
     * between them. The name must equal the name given to the form tag, or document.forms[name]
     * finds no form. The values are printed unescaped inside double-quoted script strings.
     */
    private static final String block2 = "\n\n<script language=\"javascript\">\n\n    function pageStartOnLoad() {\n        window.onbeforeunload = unloadWarning;\n        unloadWarning.text = \"";
    /**
     * Encoded once for all requests. Only the printed values between blocks 2 and 5 vary per
     * request.
     */
    private static final byte[] block2Bytes
        = getBytes(block2);
    /**
     * Closes the quoted warning text on one script line and opens the quoted form name on the
     * next.
     */
    private static final String block3 = "\"\n        unloadWarning.formname = \"";
    private static final byte[] block3Bytes
        = getBytes(block3);
    /**
     * Closes the form-name string and opens a single-quoted key into document.forms. That key is
     * closed by the quote at the start of block5.
     */
    private static final String block4 = "\";\n        document.forms['";
    private static final byte[] block4Bytes
        = getBytes(block4);
    /**
     * localPageOnLoad is called only when the page defines it as a function. Otherwise load
     * finishes after installing the unload warning.
     */
    private static final String block5 = "'].onsubmit = onSubmitNoWarning;\n        if (typeof localPageOnLoad == \"function\") {\n            localPageOnLoad();\n        }\n    }\n</script>\n";
    /**
     * The closing script tag is inside this block, so the script is complete only once block5 has
     * been written.
     */
    private static final byte[] block5Bytes
        = getBytes(block5);
    /**
     * Written at the start of every pass of the task layout body, before the form tag.
     */
    private static final String block6 = "\n\n\n    ";
    private static final byte[] block6Bytes
        = getBytes(block6);
    /**
     * Opens each pass of the form body with an HTML comment marking the form table.
     */
    private static final String block7 = "\n\n        <!--  form table  -->\n        ";
    private static final byte[] block7Bytes
        = getBytes(block7);
    /**
     * Opens each pass of the form table body, before the name row.
     */
    private static final String block8 = "\n\n            <!-- the jca name -->\n            ";
    private static final byte[] block8Bytes
        = getBytes(block8);
    /**
     * Indentation written before each element inside the name row, whether textbox, label or
     * hidden field.
     */
    private static final String block9 = "\n                    ";
    private static final byte[] block9Bytes
        = getBytes(block9);
    /**
     * Closes each pass of the name row body.
     */
    private static final String block10 = "\n            ";
    private static final byte[] block10Bytes
        = getBytes(block10);
    /**
     * Written between the end of the name row and the start of the description row.
     */
    private static final String block11 = "\n\n            <!-- the jca description -->\n            ";
    private static final byte[] block11Bytes
        = getBytes(block11);
    /**
     * Indentation around the elements of both the description row and the body row.
     */
    private static final String block12 = "\n\n                ";
    private static final byte[] block12Bytes
        = getBytes(block12);
    /**
     * Closes each description and body row pass, and also separates the three items in the button
     * group.
     */
    private static final String block13 = "\n\n            ";
    private static final byte[] block13Bytes
        = getBytes(block13);
    /**
     * Written between the description row and the body row that holds the file box and text area.
     */
    private static final String block14 = "\n\n            <!-- the jca file or text -->\n            ";
    private static final byte[] block14Bytes
        = getBytes(block14);
    /**
     * Written after the body row, after the form table, and at the end of each button group pass.
     */
    private static final String block15 = "\n\n        ";
    private static final byte[] block15Bytes
        = getBytes(block15);
    /**
     * Written after the form-level new row and before the button group.
     */
    private static final String block16 = "\n\n        <!-- command buttons -->\n        ";
    private static final byte[] block16Bytes
        = getBytes(block16);
    /**
     * Closes each pass of the form body after the button group.
     */
    private static final String block17 = "\n\n    ";
    private static final byte[] block17Bytes
        = getBytes(block17);
    private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();

    /**
     * Serves one request. Setup comes first: page context, header, writer and session. Then come
     * the leading text, the state read from session and request, and the derived title and file
     * strings. Last, the tags render top-down. The order matters: the writer must be set up before
     * any write, and the derived values must exist before the tags that use them.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException{
        ServletConfig config = getServletConfig();
        config.getServletContext();
        // Kept naming the innermost tag that has started and not yet been released, or null when
        // none is open. The catch block starts its release walk here.
        JspTag currentTag = null;
        Object page = this;
        // Uncaught errors go to "/jsp/main/ErrorPage.jsp". A session is required, output is
        // buffered in 8192 bytes, and the buffer flushes automatically.
        PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response,
                      "/jsp/main/ErrorPage.jsp", true, 8192, true);
        // The declared charset must match originalEncoding, since the pre-encoded blocks are
        // written as raw bytes.
        response.setHeader("Content-Type", "text/html; charset=UTF-8");
        // This reference is replaced with a BodyContent whenever a tag buffers its body, and
        // restored when that body is popped.
        JspWriter out = pageContext.getOut();
        // The cast requires the container's page writer to be a ByteWriter. It is redone after
        // every push and pop.
        ByteWriter mbOut = ((ByteWriter)out);
        // Tells the writer the charset and whether the pre-encoded arrays can be used.
        mbOut.setInitCharacterEncoding(originalEncoding,encodedBytesOk);
        // Never reassigned. It marks where the unwind loop in the catch block must stop popping.
        JspWriter originalOut = out;
        // Creates a session when none exists, since the resource is read from it.
        HttpSession session = request.getSession(true);

        // Holds the form name, set once and then used by the script, the form tag, both submit
        // buttons and the file-field functions.
        String name;
        ResourceObject res;
        EditJcaForm form;
        String resname;
        String title;
        String file;
        String warningText;

        // Everything from the first write to the page end runs inside this try, so a failure at
        // any step reaches the catch block with currentTag still naming the open chain.
        try {
            // The five writes emit block0, block1, block0, block1, block0: 2 + 1 + 2 + 1 + 2 = 8
            // newline characters before anything else.
            mbOut.write(block0Bytes,block0);
            mbOut.write(block1Bytes,block1);
            mbOut.write(block0Bytes,block0);
            mbOut.write(block1Bytes,block1);
            mbOut.write(block0Bytes,block0);

            // The same literal is passed to ResourceHelper below, so the file-field script refers
            // to this form.
            name = "theform";
            // Precondition: the session attribute "object" holds the ResourceObject being created
            // or edited. If it is absent, res.isNew() below throws NullPointerException, and the
            // catch block sends that to the error page.
            res = (ResourceObject)session.getAttribute("object");

            // A form left on the request under "actionform" is reused, so a redisplayed page keeps
            // the user's input. Anything else, null included, fails instanceof and a fresh form is
            // built from res.
            Object formAttributeObject = request.getAttribute("actionform");
            // Both branches below assign form, so it is non-null after the if.
            form = null;
            if (formAttributeObject instanceof EditJcaForm) {
                form = (EditJcaForm)formAttributeObject;
            } else {
                // The form is built before res.isNew is first called, so when the session holds no
                // resource, this constructor receives null before the NullPointerException
                // described above.
                form = new EditJcaForm(res);
            }

            // The validation result comes from the Struts error object when one is present,
            // otherwise from the "vrslt" attribute. It may be null, and is passed as is to the
            // form table.
            ConsoleActionErrors cae = (ConsoleActionErrors)request.getAttribute("org.apache.struts.action.ERROR");
            // The Struts error object takes priority. "vrslt" is read only when no error object is
            // present, and a value of another type there throws ClassCastException.
            ValidationResult vr = cae != null ?
                cae.getValidationResult() :
                (ValidationResult)request.getAttribute("vrslt");

            // A new resource takes its name from the form, as typed. An existing one shows
            // res.getFullName().
            resname = res.isNew() ? form.getResourcename() : res.getFullName();
            // Example for a new resource: the new-JCA title text, one space, then the path text
            // built from res.getParentLocation(). An existing resource gets the edit title
            // formatted with resname.
            title = res.isNew() ?
                Constants.TEXT_JCA_NEW_JCA_TITLE.get(request) + " " +
                Constants.TEXT_PATH.get(request, res.getParentLocation()) :
                Constants.TEXT_JCA_EDIT_JCA_TITLE.get(request, resname);
            // Only a new resource gets the file-field script functions, bound to the rewritten
            // "resourcename" field of form name. An existing resource gets "", so the file box
            // below carries no event handler.
            file = res.isNew() ? ResourceHelper.getResourceFileFieldFunctions(Utils.rewriteName(pageContext, "resourcename"),name) : "";

            // Separator written after all derived values are ready and before the first tag.
            mbOut.write(block0Bytes,block0);

            // Like every tag below, this starts null, so the following check always creates a
            // fresh instance for this request.
            PageStart pageStartTag=null;
            int _jspx_eval_pageStart=0;

            // Always true at this point, so inject runs on each new instance before any setter is
            // called.
            if (pageStartTag == null){
                pageStartTag = new PageStart();
                // Injection happens before setPageContext, so any injected resource is present
                // when the tag first sees the page.
                DependencyInjectionHelper.inject(pageContext, pageStartTag);
            }

                // The page context and parent are set before any attribute and before doStartTag.
                // The parent link is what _releaseTags later follows.
                pageStartTag.setPageContext(pageContext);
                pageStartTag.setParent(null);

                // Browser title and page id differ between create and edit.
                pageStartTag.setBrowserTitle(res.isNew() ? Constants.TEXT_JCA_NEW_JCA_TITLE : Constants.TEXT_JCA_EDIT_JCA_TITLE1);
                pageStartTag.setJspId(res.isNew() ? "Resources_CreateJca" : "Resources_EditJca");
                // currentTag is set before doStartTag, so an exception thrown inside doStartTag
                // still releases this tag.
                currentTag = pageStartTag;
                // The page start has no body here, so the returned value is stored but only
                // doEndTag decides whether rendering continues.
                _jspx_eval_pageStart = pageStartTag.doStartTag();

            // SKIP_PAGE from doEndTag ends rendering. The tag and its ancestors are released and
            // nothing more is written. currentTag is cleared first, so no later cleanup walks the
            // same chain.
            if (pageStartTag.doEndTag() == Tag.SKIP_PAGE ) {
                currentTag = null;
                _releaseTags(pageContext, pageStartTag);
                return;
            }
            // Moves currentTag back to the parent after each tag finishes. If a later step throws,
            // the catch block then releases only tags that are still open. Every finished tag
            // below follows the same pattern.
            currentTag = pageStartTag.getParent();
            // preDestroy then release, the same order _releaseTags uses, so a tag sees the same
            // sequence on normal and abnormal ends.
            DependencyInjectionHelper.preDestroy(pageContext, pageStartTag);
            pageStartTag.release();

            // Whitespace between the page start output and the script: 2 + 1 + 1 = 4 newlines.
            mbOut.write(block0Bytes,block0);

            mbOut.write(block1Bytes,block1);
            mbOut.write(block1Bytes,block1);

            // The warning text is localized for this request.
            warningText = Text.WARNING_UNSAVED_CHANGES.get(request);

            // Worked output: with name "theform", the script sets unloadWarning.formname to
            // "theform" and assigns onSubmitNoWarning to document.forms['theform'].onsubmit, after
            // the localized warning text.
            mbOut.write(block2Bytes,block2);
            out.print(String.valueOf(warningText));
            mbOut.write(block3Bytes,block3);
            out.print(String.valueOf(name));
            mbOut.write(block4Bytes,block4);
            out.print(String.valueOf(name));
            mbOut.write(block5Bytes,block5);
            // Separator between the script and the task layout.
            mbOut.write(block0Bytes,block0);

            TaskLayout taskLayoutTag=null;
            int _jspx_eval_taskLayout=0;

            // Always true, since the variable was just set to null. A fresh layout is created and
            // injected on each request.
            if (taskLayoutTag == null){
                taskLayoutTag = new TaskLayout();
                DependencyInjectionHelper.inject(pageContext, taskLayoutTag);
                }

                // The layout is a root tag. Its null parent is what ends every release walk that
                // starts inside it.
                taskLayoutTag.setPageContext(pageContext);
                taskLayoutTag.setParent(null);

                // The icon and description are fixed, and only the title differs between create
                // and edit. The title was computed earlier from res.isNew.
                taskLayoutTag.setIcon(Icon.ICON_RESOURCES_JCA);
                taskLayoutTag.setTitle(title);
                taskLayoutTag.setDescription( Constants.TEXT_JCA_EDIT_JCA_DESC );
                currentTag = taskLayoutTag;
                // currentTag is set before doStartTag, so a failure during start releases only the
                // layout.
                _jspx_eval_taskLayout = taskLayoutTag.doStartTag();

                // The body is evaluated unless the tag returns SKIP_BODY. The end tag runs either
                // way.
                if ( _jspx_eval_taskLayout != Tag.SKIP_BODY ) {
                    try {
                        // With EVAL_BODY_BUFFERED the body is written into a pushed BodyContent,
                        // not the enclosing writer. Both out and mbOut must be reassigned, because
                        // every block below is written through mbOut. Updating only out would send
                        // text past the tag.
                        if (_jspx_eval_taskLayout == BodyTag.EVAL_BODY_BUFFERED) {
                            // start of tag body
                            out = pageContext.pushBody();
                            // The writer is reassigned before setBodyContent and doInitBody, so
                            // any text those calls or the body produce goes into the new
                            // BodyContent.
                            mbOut = (ByteWriter)out;
                            taskLayoutTag.setBodyContent((BodyContent)out);
                            taskLayoutTag.doInitBody();
                        }


                        // The body runs at least once and repeats while doAfterBody returns
                        // EVAL_BODY_AGAIN. Each pass emits the whole nested body again, including
                        // new child tag instances.
                        do {
                            // Starts each layout body pass. Everything up to the next doAfterBody
                            // test is emitted once per pass.
                            mbOut.write(block6Bytes,block6);

                            SimpleFormTag formTag=null;
                            int _jspx_eval_form=0;

                            // A fresh form tag is created on every pass of the layout body, so no
                            // state carries over between passes.
                            if (formTag == null){
                                formTag = new SimpleFormTag();
                                DependencyInjectionHelper.inject(pageContext, formTag);
                                }

                                // The page context comes first, matching the order used for every
                                // other tag.
                                formTag.setPageContext(pageContext);
                                // The form's parent is the layout tag, so a failure inside the
                                // form releases the form, then the layout.
                                formTag.setParent(taskLayoutTag);

                                // Both create and edit post to the same action. The action tells
                                // them apart from submitted fields, such as the hidden name for an
                                // existing resource.
                                formTag.setAction(Actions.ACTION_EDIT_JCA);
                                // "theform" ties together the script above, this form tag and both
                                // submit buttons. Renaming it in one place breaks the others.
                                formTag.setName(name);
                                // The literal is passed through convertType as a String before
                                // reaching the width setter.
                                formTag.setWidth((String)JspRuntimeUtils.convertType("100%",String.class,"width"));
                                // The encoding flag is turned on; the form includes a file upload
                                // field.
                                formTag.setEnctype(Boolean.valueOf(StringUtils.valueOf("true")));
                                // The form becomes the innermost open tag, so a failure in its
                                // start or body releases it and then the layout.
                                currentTag = formTag;
                                _jspx_eval_form = formTag.doStartTag();

                                // For EVAL_BODY_INCLUDE the push below is skipped, and the body
                                // writes straight into the current writer, which may be the
                                // layout's BodyContent.
                                if ( _jspx_eval_form != Tag.SKIP_BODY ) {
                                    try {
                                        if (_jspx_eval_form == BodyTag.EVAL_BODY_BUFFERED) {
                                            // start of tag body
                                            out = pageContext.pushBody();
                                            mbOut = (ByteWriter)out;
                                            formTag.setBodyContent((BodyContent)out);
                                            formTag.doInitBody();
                                        }


                                        do {
                                            // Starts each pass of the form body, before the form
                                            // table.
                                            mbOut.write(block7Bytes,block7);

                                            FormTable tableTag=null;
                                            int _jspx_eval_table=0;

                                            if (tableTag == null){
                                                tableTag = new FormTable();
                                                DependencyInjectionHelper.inject(pageContext, tableTag);
                                                }

                                                tableTag.setPageContext(pageContext);
                                                // The table's parent is the form, linking it into
                                                // the chain form, layout.
                                                tableTag.setParent(formTag);

                                                // A null validator is passed as is.
                                                tableTag.setValidator(vr);
                                                currentTag = tableTag;
                                                // The table is now innermost. Its rows below are all
                                                // its children.
                                                _jspx_eval_table = tableTag.doStartTag();

                                                if ( _jspx_eval_table != Tag.SKIP_BODY ) {
                                                    try {
                                                        if (_jspx_eval_table == BodyTag.EVAL_BODY_BUFFERED) {
                                                            // start of tag body
                                                            out = pageContext.pushBody();
                                                            mbOut = (ByteWriter)out;
                                                            tableTag.setBodyContent((BodyContent)out);
                                                            tableTag.doInitBody();
                                                        }


                                                        // Runs the table body at least once, and again while
                                                        // the table's doAfterBody asks for another pass.
                                                        do {
                                                            mbOut.write(block8Bytes,block8);

                                                            SimpleFormRow jcaNameRowTag=null;
                                                            int _jspx_eval_jcaNameRow=0;

                                                            if (jcaNameRowTag == null){
                                                                jcaNameRowTag = new SimpleFormRow();
                                                                DependencyInjectionHelper.inject(pageContext, jcaNameRowTag);
                                                                }

                                                                jcaNameRowTag.setPageContext(pageContext);
                                                                // Row parent is the table, so the release chain from
                                                                // a row is row, table, form, layout.
                                                                jcaNameRowTag.setParent(tableTag);

                                                                // The row name matches the name of the textbox or
                                                                // hidden field inside it, so the row and its input
                                                                // both refer to "resourcename".
                                                                jcaNameRowTag.setName("resourcename");
                                                                jcaNameRowTag.setLabel(Constants.TEXT_RESOURCE_NAME_LABEL);
                                                                // The name row is marked required, and so is the
                                                                // body row. The description row sets no required
                                                                // flag.
                                                                jcaNameRowTag.setRequired(Boolean.valueOf(StringUtils.valueOf("true")));
                                                                jcaNameRowTag.setDescription(Constants.TEXT_RESOURCE_NAME_INFO);
                                                                currentTag = jcaNameRowTag;
                                                                // The row becomes innermost before its start, so a
                                                                // failure in doStartTag releases the row and its
                                                                // three ancestors.
                                                                _jspx_eval_jcaNameRow = jcaNameRowTag.doStartTag();

                                                                if ( _jspx_eval_jcaNameRow != Tag.SKIP_BODY ) {
                                                                    try {
                                                                        if (_jspx_eval_jcaNameRow == BodyTag.EVAL_BODY_BUFFERED) {
                                                                            // start of tag body
                                                                            out = pageContext.pushBody();
                                                                            mbOut = (ByteWriter)out;
                                                                            jcaNameRowTag.setBodyContent((BodyContent)out);
                                                                            jcaNameRowTag.doInitBody();
                                                                        }


                                                                        // One pass of the row body emits either the create
                                                                        // branch or the edit branch, never both.
                                                                        do {
                                                                            mbOut.write(block0Bytes,block0);

                                                                            // A new resource gets an editable textbox prefilled
                                                                            // from the form. An existing one gets a read-only
                                                                            // label showing the full name, plus a hidden field,
                                                                            // so "resourcename" is still submitted.
                                                                            if (res.isNew()) {
                                                                                // Indentation written before the editable textbox in
                                                                                // the create case.
                                                                                mbOut.write(block9Bytes,block9);

                                                                                Element jcaNameTextTag=null;
                                                                                int _jspx_eval_jcaNameText=0;

                                                                                if (jcaNameTextTag == null){
                                                                                    // Each element instance is created fresh, injected,
                                                                                    // then configured, as with the larger tags.
                                                                                    jcaNameTextTag = new Element();
                                                                                    DependencyInjectionHelper.inject(pageContext, jcaNameTextTag);
                                                                                    }

                                                                                    jcaNameTextTag.setPageContext(pageContext);
                                                                                    // Element parent is the row, so releasing from it
                                                                                    // walks element, row, table, form, layout.
                                                                                    jcaNameTextTag.setParent(jcaNameRowTag);

                                                                                    // A 40-wide textbox named "resourcename", filled
                                                                                    // from the form, so a redisplayed form keeps the
                                                                                    // name the user typed.
                                                                                    jcaNameTextTag.setType((String)JspRuntimeUtils.convertType("textbox",String.class,"type"));
                                                                                    jcaNameTextTag.setSize(Integer.valueOf(StringUtils.valueOf("40")));
                                                                                    jcaNameTextTag.setName("resourcename");
                                                                                    jcaNameTextTag.setValue(form.getResourcename());
                                                                                    currentTag = jcaNameTextTag;
                                                                                    // Elements here have no body, so after doStartTag
                                                                                    // only doEndTag decides whether rendering continues.
                                                                                    _jspx_eval_jcaNameText = jcaNameTextTag.doStartTag();

                                                                                // Returning here passes through every enclosing
                                                                                // finally block, so any body pushed by the row,
                                                                                // table, form or layout is popped on the way out.
                                                                                if (jcaNameTextTag.doEndTag() == Tag.SKIP_PAGE ) {
                                                                                    currentTag = null;
                                                                                    _releaseTags(pageContext, jcaNameTextTag);
                                                                                    return;
                                                                                }
                                                                                // currentTag goes back to the row, so a later
                                                                                // failure in this pass starts its release walk at
                                                                                // the row.
                                                                                currentTag = jcaNameTextTag.getParent();
                                                                                DependencyInjectionHelper.preDestroy(pageContext, jcaNameTextTag);
                                                                                jcaNameTextTag.release();

                                                                                // Separator after the textbox, before the branch
                                                                                // ends.
                                                                                mbOut.write(block0Bytes,block0);

                                                                                } else {
                                                                                // Edit case: the same indentation opens the label,
                                                                                // then the hidden field.
                                                                                mbOut.write(block9Bytes,block9);

                                                                                Element nameLabelTag=null;
                                                                                int _jspx_eval_nameLabel=0;

                                                                                if (nameLabelTag == null){
                                                                                    nameLabelTag = new Element();
                                                                                    DependencyInjectionHelper.inject(pageContext, nameLabelTag);
                                                                                    }

                                                                                    nameLabelTag.setPageContext(pageContext);
                                                                                    nameLabelTag.setParent(jcaNameRowTag);

                                                                                    // The label shows resname, which for an existing
                                                                                    // resource is res.getFullName(), and it has no input
                                                                                    // name.
                                                                                    nameLabelTag.setType((String)JspRuntimeUtils.convertType("label",String.class,"type"));
                                                                                    nameLabelTag.setValue(resname);
                                                                                    currentTag = nameLabelTag;
                                                                                    // The label is the innermost open tag while it
                                                                                    // starts and ends.
                                                                                    _jspx_eval_nameLabel = nameLabelTag.doStartTag();

                                                                                if (nameLabelTag.doEndTag() == Tag.SKIP_PAGE ) {
                                                                                    currentTag = null;
                                                                                    _releaseTags(pageContext, nameLabelTag);
                                                                                    return;
                                                                                }
                                                                                // Back to the row before the hidden field is
                                                                                // created, so the label is not in any later release
                                                                                // walk.
                                                                                currentTag = nameLabelTag.getParent();
                                                                                DependencyInjectionHelper.preDestroy(pageContext, nameLabelTag);
                                                                                nameLabelTag.release();

                                                                                // Separates the label from the hidden field.
                                                                                mbOut.write(block9Bytes,block9);

                                                                                Element resourcenameTag=null;
                                                                                int _jspx_eval_resourcename=0;

                                                                                if (resourcenameTag == null){
                                                                                    resourcenameTag = new Element();
                                                                                    DependencyInjectionHelper.inject(pageContext, resourcenameTag);
                                                                                    }

                                                                                    resourcenameTag.setPageContext(pageContext);
                                                                                    resourcenameTag.setParent(jcaNameRowTag);

                                                                                    // The hidden field carries the same name as the
                                                                                    // create-case textbox, so the submitted parameter
                                                                                    // set looks the same in both cases.
                                                                                    resourcenameTag.setType((String)JspRuntimeUtils.convertType("hidden",String.class,"type"));
                                                                                    resourcenameTag.setName("resourcename");
                                                                                    // The hidden field posts res.getName(), while the
                                                                                    // label above shows resname, the full name.
                                                                                    resourcenameTag.setValue(res.getName());
                                                                                    currentTag = resourcenameTag;
                                                                                    _jspx_eval_resourcename = resourcenameTag.doStartTag();

                                                                                // Same stop-and-release rule as the other leaf
                                                                                // elements. The release walk starts at the hidden
                                                                                // field.
                                                                                if (resourcenameTag.doEndTag() == Tag.SKIP_PAGE ) {
                                                                                    currentTag = null;
                                                                                    _releaseTags(pageContext, resourcenameTag);
                                                                                    return;
                                                                                }
                                                                                currentTag = resourcenameTag.getParent();
                                                                                DependencyInjectionHelper.preDestroy(pageContext, resourcenameTag);
                                                                                resourcenameTag.release();

                                                                                // Closes the edit branch with the same separator the
                                                                                // create branch uses.
                                                                                mbOut.write(block0Bytes,block0);

                                                                            }
                                                                            // Closes this row pass. doAfterBody then decides
                                                                            // whether the whole branch runs again.
                                                                            mbOut.write(block10Bytes,block10);
                                                                        } while (jcaNameRowTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                                                    } finally {
                                                                        // Pops only if the row pushed. A row whose body ran
                                                                        // as EVAL_BODY_INCLUDE leaves the writer alone.
                                                                        if (_jspx_eval_jcaNameRow == BodyTag.EVAL_BODY_BUFFERED) {
                                                                            out = pageContext.popBody();
                                                                            mbOut = (ByteWriter)out;
                                                                        }
                                                                    }
                                                                }

                                                                // The end tag runs after the pop, so anything it
                                                                // writes goes to the restored outer writer.
                                                                if (jcaNameRowTag.doEndTag() == Tag.SKIP_PAGE ) {
                                                                    currentTag = null;
                                                                    _releaseTags(pageContext, jcaNameRowTag);
                                                                    return;
                                                                }
                                                                // Back to the table, so the next row starts from the
                                                                // same chain.
                                                                currentTag = jcaNameRowTag.getParent();
                                                                DependencyInjectionHelper.preDestroy(pageContext, jcaNameRowTag);
                                                                jcaNameRowTag.release();

                                                            // Separator between the name row and the description
                                                            // row.
                                                            mbOut.write(block11Bytes,block11);

                                                            SimpleFormRow descRowTag=null;
                                                            int _jspx_eval_descRow=0;

                                                            if (descRowTag == null){
                                                                descRowTag = new SimpleFormRow();
                                                                DependencyInjectionHelper.inject(pageContext, descRowTag);
                                                                }

                                                                descRowTag.setPageContext(pageContext);
                                                                // Another child of the table. The rows are siblings,
                                                                // each released before the next begins.
                                                                descRowTag.setParent(tableTag);

                                                                // The description row sets no required flag, unlike
                                                                // the name and body rows.
                                                                descRowTag.setName("resourcedesc");
                                                                descRowTag.setLabel(Constants.TEXT_RESOURCE_DESC_LABEL);
                                                                descRowTag.setDescription(Constants.TEXT_RESOURCE_DESC_INFO);
                                                                currentTag = descRowTag;
                                                                // The row is innermost during its start, so a start
                                                                // failure releases it and its three ancestors.
                                                                _jspx_eval_descRow = descRowTag.doStartTag();

                                                                if ( _jspx_eval_descRow != Tag.SKIP_BODY ) {
                                                                    try {
                                                                        if (_jspx_eval_descRow == BodyTag.EVAL_BODY_BUFFERED) {
                                                                            // start of tag body
                                                                            out = pageContext.pushBody();
                                                                            // The writer is switched to the pushed body before
                                                                            // the row receives it, as in every buffered case
                                                                            // here.
                                                                            mbOut = (ByteWriter)out;
                                                                            descRowTag.setBodyContent((BodyContent)out);
                                                                            descRowTag.doInitBody();
                                                                        }


                                                                        do {
                                                                            // Indentation before the description text area.
                                                                            mbOut.write(block12Bytes,block12);

                                                                            Element descTextTag=null;
                                                                            int _jspx_eval_descText=0;

                                                                            if (descTextTag == null){
                                                                                descTextTag = new Element();
                                                                                DependencyInjectionHelper.inject(pageContext, descTextTag);
                                                                                }

                                                                                descTextTag.setPageContext(pageContext);
                                                                                // The element's parent is the description row, not
                                                                                // the table.
                                                                                descTextTag.setParent(descRowTag);

                                                                                // Description field: 60 columns, 4 rows, hard wrap,
                                                                                // prefilled from the form.
                                                                                descTextTag.setType((String)JspRuntimeUtils.convertType("multiline",String.class,"type"));
                                                                                descTextTag.setName("resourcedesc");
                                                                                descTextTag.setCols(Integer.valueOf(StringUtils.valueOf("60")));
                                                                                descTextTag.setRows(Integer.valueOf(StringUtils.valueOf("4")));
                                                                                descTextTag.setWrap((String)JspRuntimeUtils.convertType("hard",String.class,"wrap"));
                                                                                // Filled from the form, so a form reused from the
                                                                                // request redisplays the description that was
                                                                                // submitted.
                                                                                descTextTag.setValue(form.getResourcedesc());
                                                                                currentTag = descTextTag;
                                                                                // The text area is now innermost. Its end tag is
                                                                                // tested next.
                                                                                _jspx_eval_descText = descTextTag.doStartTag();

                                                                            // Stops rendering and releases the text area, row,
                                                                            // table, form and layout.
                                                                            if (descTextTag.doEndTag() == Tag.SKIP_PAGE ) {
                                                                                currentTag = null;
                                                                                _releaseTags(pageContext, descTextTag);
                                                                                return;
                                                                            }
                                                                            // Back to the description row, which is still open
                                                                            // for the end of this pass.
                                                                            currentTag = descTextTag.getParent();
                                                                            DependencyInjectionHelper.preDestroy(pageContext, descTextTag);
                                                                            descTextTag.release();

                                                                            // Closes each description row pass before
                                                                            // doAfterBody is asked.
                                                                            mbOut.write(block13Bytes,block13);
                                                                        } while (descRowTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                                                    } finally {
                                                                        // Restores the writer the description row replaced,
                                                                        // if it replaced one.
                                                                        if (_jspx_eval_descRow == BodyTag.EVAL_BODY_BUFFERED) {
                                                                            out = pageContext.popBody();
                                                                            mbOut = (ByteWriter)out;
                                                                        }
                                                                    }
                                                                }

                                                                // The row's end tag runs only after its body and pop
                                                                // are done.
                                                                if (descRowTag.doEndTag() == Tag.SKIP_PAGE ) {
                                                                    currentTag = null;
                                                                    _releaseTags(pageContext, descRowTag);
                                                                    return;
                                                                }
                                                                // currentTag returns to the table before the body
                                                                // row is built.
                                                                currentTag = descRowTag.getParent();
                                                                DependencyInjectionHelper.preDestroy(pageContext, descRowTag);
                                                                descRowTag.release();

                                                            // Separator between the description row and the body
                                                            // row.
                                                            mbOut.write(block14Bytes,block14);

                                                            SimpleFormRow bodyFileRowTag=null;
                                                            int _jspx_eval_bodyFileRow=0;

                                                            if (bodyFileRowTag == null){
                                                                bodyFileRowTag = new SimpleFormRow();
                                                                DependencyInjectionHelper.inject(pageContext, bodyFileRowTag);
                                                                }

                                                                bodyFileRowTag.setPageContext(pageContext);
                                                                // The body row is the third child of the table.
                                                                bodyFileRowTag.setParent(tableTag);

                                                                // The row is named "resourcetext", after the text
                                                                // area it contains, although it also holds the file
                                                                // box.
                                                                bodyFileRowTag.setName("resourcetext");
                                                                bodyFileRowTag.setLabel(Constants.TEXT_JCA_LABEL);
                                                                bodyFileRowTag.setDescription(Constants.TEXT_JCA_INFO);
                                                                bodyFileRowTag.setRequired(Boolean.valueOf(StringUtils.valueOf("true")));
                                                                currentTag = bodyFileRowTag;
                                                                // The body row is innermost during its start.
                                                                _jspx_eval_bodyFileRow = bodyFileRowTag.doStartTag();

                                                                if ( _jspx_eval_bodyFileRow != Tag.SKIP_BODY ) {
                                                                    try {
                                                                        if (_jspx_eval_bodyFileRow == BodyTag.EVAL_BODY_BUFFERED) {
                                                                            // start of tag body
                                                                            out = pageContext.pushBody();
                                                                            mbOut = (ByteWriter)out;
                                                                            bodyFileRowTag.setBodyContent((BodyContent)out);
                                                                            bodyFileRowTag.doInitBody();
                                                                        }


                                                                        do {
                                                                            // Indentation before the file box.
                                                                            mbOut.write(block12Bytes,block12);

                                                                            Element fileBoxTag=null;
                                                                            int _jspx_eval_fileBox=0;

                                                                            if (fileBoxTag == null){
                                                                                fileBoxTag = new Element();
                                                                                DependencyInjectionHelper.inject(pageContext, fileBoxTag);
                                                                                }

                                                                                fileBoxTag.setPageContext(pageContext);
                                                                                // The file box's parent is the body row, so its
                                                                                // release chain is five tags long.
                                                                                fileBoxTag.setParent(bodyFileRowTag);

                                                                                // A file input named "file", labelled with the
                                                                                // browse text and 40 wide. It needs the multipart
                                                                                // encoding set on the form.
                                                                                fileBoxTag.setType((String)JspRuntimeUtils.convertType("file",String.class,"type"));
                                                                                fileBoxTag.setName("file");
                                                                                fileBoxTag.setValue(Text.BROWSE);
                                                                                fileBoxTag.setSize(Integer.valueOf(StringUtils.valueOf("40")));
                                                                                // The event is file. For an existing resource that
                                                                                // is "", so no field functions are attached.
                                                                                fileBoxTag.setEvent(file);
                                                                                currentTag = fileBoxTag;
                                                                                // Like the other elements, only the end-tag result
                                                                                // is acted on.
                                                                                _jspx_eval_fileBox = fileBoxTag.doStartTag();

                                                                            // Ends the page and releases the file box and its
                                                                            // four open ancestors.
                                                                            if (fileBoxTag.doEndTag() == Tag.SKIP_PAGE ) {
                                                                                currentTag = null;
                                                                                _releaseTags(pageContext, fileBoxTag);
                                                                                return;
                                                                            }
                                                                            // Back to the body row before the new-row helper is
                                                                            // called, so the helper receives the row as the open
                                                                            // tag.
                                                                            currentTag = fileBoxTag.getParent();
                                                                            DependencyInjectionHelper.preDestroy(pageContext, fileBoxTag);
                                                                            fileBoxTag.release();

                                                                            // Separator between the file box and the new row.
                                                                            mbOut.write(block12Bytes,block12);

                                                                            // Returns true when the new-row tag asked to skip
                                                                            // the page. Rendering stops at once, and that method
                                                                            // has already released the tags.
                                                                            if (doNewRowInRow(request, response, pageContext, currentTag, bodyFileRowTag)) return;
                                                                            // Indentation before the body text area, written
                                                                            // only if the new row did not end the page.
                                                                            mbOut.write(block12Bytes,block12);

                                                                            Element descText2Tag=null;
                                                                            int _jspx_eval_descText2=0;

                                                                            if (descText2Tag == null){
                                                                                // Fresh text area instance, created and injected as
                                                                                // before.
                                                                                descText2Tag = new Element();
                                                                                DependencyInjectionHelper.inject(pageContext, descText2Tag);
                                                                                }

                                                                                descText2Tag.setPageContext(pageContext);
                                                                                // Parent is the body row, a sibling of the file box
                                                                                // and the new row.
                                                                                descText2Tag.setParent(bodyFileRowTag);

                                                                                // A second multiline field, sharing its name with
                                                                                // the row, "resourcetext".
                                                                                descText2Tag.setType((String)JspRuntimeUtils.convertType("multiline",String.class,"type"));
                                                                                descText2Tag.setName("resourcetext");
                                                                                // Body text field: 145 columns, 30 rows, no wrap,
                                                                                // prefilled from the form text.
                                                                                descText2Tag.setCols(Integer.valueOf(StringUtils.valueOf("145")));
                                                                                descText2Tag.setRows(Integer.valueOf(StringUtils.valueOf("30")));
                                                                                descText2Tag.setWrap((String)JspRuntimeUtils.convertType("off",String.class,"wrap"));
                                                                                // Filled from the form's text, so content submitted
                                                                                // before a redisplay comes back in the box.
                                                                                descText2Tag.setValue(form.getResourcetext());
                                                                                currentTag = descText2Tag;
                                                                                // The text area is now the innermost tag.
                                                                                _jspx_eval_descText2 = descText2Tag.doStartTag();

                                                                            // Ends the page and releases the text area and its
                                                                            // open ancestors.
                                                                            if (descText2Tag.doEndTag() == Tag.SKIP_PAGE ) {
                                                                                currentTag = null;
                                                                                _releaseTags(pageContext, descText2Tag);
                                                                                return;
                                                                            }
                                                                            // Back to the body row, the last open child of the
                                                                            // table in this pass.
                                                                            currentTag = descText2Tag.getParent();
                                                                            DependencyInjectionHelper.preDestroy(pageContext, descText2Tag);
                                                                            descText2Tag.release();

                                                                            // Closes each body row pass.
                                                                            mbOut.write(block13Bytes,block13);
                                                                        } while (bodyFileRowTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                                                    } finally {
                                                                        // Pops only what the body row pushed.
                                                                        if (_jspx_eval_bodyFileRow == BodyTag.EVAL_BODY_BUFFERED) {
                                                                            out = pageContext.popBody();
                                                                            mbOut = (ByteWriter)out;
                                                                        }
                                                                    }
                                                                }

                                                                // The body row's end tag runs after its body is
                                                                // finished and its buffer popped.
                                                                if (bodyFileRowTag.doEndTag() == Tag.SKIP_PAGE ) {
                                                                    currentTag = null;
                                                                    _releaseTags(pageContext, bodyFileRowTag);
                                                                    return;
                                                                }
                                                                // Back to the table, which is now done with its rows
                                                                // for this pass.
                                                                currentTag = bodyFileRowTag.getParent();
                                                                DependencyInjectionHelper.preDestroy(pageContext, bodyFileRowTag);
                                                                bodyFileRowTag.release();

                                                            // Closes each table body pass before the table's
                                                            // doAfterBody is asked.
                                                            mbOut.write(block15Bytes,block15);
                                                        } while (tableTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                                    } finally {
                                                        // Restores the form's writer, or the layout's, if
                                                        // the table had buffered.
                                                        if (_jspx_eval_table == BodyTag.EVAL_BODY_BUFFERED) {
                                                            out = pageContext.popBody();
                                                            mbOut = (ByteWriter)out;
                                                        }
                                                    }
                                                }

                                                // The table's end tag, written to the restored
                                                // writer.
                                                if (tableTag.doEndTag() == Tag.SKIP_PAGE ) {
                                                    currentTag = null;
                                                    _releaseTags(pageContext, tableTag);
                                                    return;
                                                }
                                                // Back to the form, which still has the new row and
                                                // buttons to render.
                                                currentTag = tableTag.getParent();
                                                DependencyInjectionHelper.preDestroy(pageContext, tableTag);
                                                tableTag.release();

                                            // Separator after the table.
                                            mbOut.write(block15Bytes,block15);

                                            // Same contract as the row case: true means the page
                                            // was ended inside the call.
                                            if (doNewRowInForm(request, response, pageContext, currentTag, formTag)) return;
                                            // Written only after the form-level new row has
                                            // finished without ending the page.
                                            mbOut.write(block16Bytes,block16);

                                            // The button group is a child of the form, not of the
                                            // table.
                                            Element buttonsTag=null;
                                            int _jspx_eval_buttons=0;

                                            if (buttonsTag == null){
                                                buttonsTag = new Element();
                                                DependencyInjectionHelper.inject(pageContext, buttonsTag);
                                                }

                                                buttonsTag.setPageContext(pageContext);
                                                // Parent is the form, so a failure among the buttons
                                                // walks button, group, form, layout.
                                                buttonsTag.setParent(formTag);

                                                // An "include" element groups the Save and Cancel
                                                // buttons as its body.
                                                buttonsTag.setType((String)JspRuntimeUtils.convertType("include",String.class,"type"));
                                                currentTag = buttonsTag;
                                                // The group is innermost during its start.
                                                _jspx_eval_buttons = buttonsTag.doStartTag();

                                                // Like the other containers, the group's body runs
                                                // unless it returns SKIP_BODY.
                                                if ( _jspx_eval_buttons != Tag.SKIP_BODY ) {
                                                    try {
                                                        if (_jspx_eval_buttons == BodyTag.EVAL_BODY_BUFFERED) {
                                                            // start of tag body
                                                            out = pageContext.pushBody();
                                                            // The writer switches to the group's buffer before
                                                            // the group receives it.
                                                            mbOut = (ByteWriter)out;
                                                            buttonsTag.setBodyContent((BodyContent)out);
                                                            buttonsTag.doInitBody();
                                                        }


                                                        do {
                                                            // Opens each group pass, before the Save button.
                                                            mbOut.write(block13Bytes,block13);

                                                            SubmitButton saveButtonTag=null;
                                                            int _jspx_eval_saveButton=0;

                                                            if (saveButtonTag == null){
                                                                saveButtonTag = new SubmitButton();
                                                                DependencyInjectionHelper.inject(pageContext, saveButtonTag);
                                                                }

                                                                saveButtonTag.setPageContext(pageContext);
                                                                // The Save button's parent is the group.
                                                                saveButtonTag.setParent(buttonsTag);

                                                                // Both buttons target the form by the same name as
                                                                // the form tag.
                                                                saveButtonTag.setForm(name);
                                                                saveButtonTag.setLabel(Text.SAVE);
                                                                // The submitted name for Save is "next"; Cancel
                                                                // below uses "cancel".
                                                                saveButtonTag.setName("next");
                                                                // Only Save sets a wait-window script. Cancel sets
                                                                // none.
                                                                saveButtonTag.setWaitwindowurl("openPopup('true');");
                                                                currentTag = saveButtonTag;
                                                                // Save is the innermost tag during its start and
                                                                // end.
                                                                _jspx_eval_saveButton = saveButtonTag.doStartTag();

                                                            // Ends the page and releases Save, the group, the
                                                            // form and the layout.
                                                            if (saveButtonTag.doEndTag() == Tag.SKIP_PAGE ) {
                                                                currentTag = null;
                                                                _releaseTags(pageContext, saveButtonTag);
                                                                return;
                                                            }
                                                            // Back to the group before the separator icon.
                                                            currentTag = saveButtonTag.getParent();
                                                            DependencyInjectionHelper.preDestroy(pageContext, saveButtonTag);
                                                            saveButtonTag.release();

                                                            // Separator between Save and the icon.
                                                            mbOut.write(block13Bytes,block13);

                                                            Element iconTag=null;
                                                            int _jspx_eval_icon=0;

                                                            if (iconTag == null){
                                                                iconTag = new Element();
                                                                DependencyInjectionHelper.inject(pageContext, iconTag);
                                                                }

                                                                iconTag.setPageContext(pageContext);
                                                                // The icon sits between the two buttons as the
                                                                // group's second child.
                                                                iconTag.setParent(buttonsTag);

                                                                iconTag.setType((String)JspRuntimeUtils.convertType("icon",String.class,"type"));
                                                                // A fixed separator icon with no name or value.
                                                                iconTag.setIcon(Icon.ICON_WIZ_SEP);
                                                                currentTag = iconTag;
                                                                _jspx_eval_icon = iconTag.doStartTag();

                                                            // Ends the page from the icon, with the same release
                                                            // chain as the buttons.
                                                            if (iconTag.doEndTag() == Tag.SKIP_PAGE ) {
                                                                currentTag = null;
                                                                _releaseTags(pageContext, iconTag);
                                                                return;
                                                            }
                                                            // Back to the group before Cancel.
                                                            currentTag = iconTag.getParent();
                                                            DependencyInjectionHelper.preDestroy(pageContext, iconTag);
                                                            iconTag.release();

                                                            // Separator between the icon and Cancel.
                                                            mbOut.write(block13Bytes,block13);

                                                            SubmitButton cancelButtonTag=null;
                                                            int _jspx_eval_cancelButton=0;

                                                            if (cancelButtonTag == null){
                                                                cancelButtonTag = new SubmitButton();
                                                                DependencyInjectionHelper.inject(pageContext, cancelButtonTag);
                                                                }

                                                                cancelButtonTag.setPageContext(pageContext);
                                                                // Cancel's parent is the group, like Save's.
                                                                cancelButtonTag.setParent(buttonsTag);

                                                                // Cancel names the same form as Save, "theform".
                                                                cancelButtonTag.setForm(name);
                                                                cancelButtonTag.setLabel(Text.CANCEL);
                                                                cancelButtonTag.setName("cancel");
                                                                currentTag = cancelButtonTag;
                                                                // Cancel is innermost during its start and end.
                                                                _jspx_eval_cancelButton = cancelButtonTag.doStartTag();

                                                            // Ends the page and releases Cancel and its open
                                                            // ancestors.
                                                            if (cancelButtonTag.doEndTag() == Tag.SKIP_PAGE ) {
                                                                currentTag = null;
                                                                _releaseTags(pageContext, cancelButtonTag);
                                                                return;
                                                            }
                                                            // Back to the group, whose body pass ends next.
                                                            currentTag = cancelButtonTag.getParent();
                                                            DependencyInjectionHelper.preDestroy(pageContext, cancelButtonTag);
                                                            cancelButtonTag.release();

                                                            // Closes each group pass.
                                                            mbOut.write(block15Bytes,block15);
                                                        } while (buttonsTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                                    } finally {
                                                        // Restores the writer the group replaced, if it
                                                        // replaced one.
                                                        if (_jspx_eval_buttons == BodyTag.EVAL_BODY_BUFFERED) {
                                                            out = pageContext.popBody();
                                                            mbOut = (ByteWriter)out;
                                                        }
                                                    }
                                                }

                                                // The group's end tag runs after its body is popped.
                                                if (buttonsTag.doEndTag() == Tag.SKIP_PAGE ) {
                                                    currentTag = null;
                                                    _releaseTags(pageContext, buttonsTag);
                                                    return;
                                                }
                                                // Back to the form, which now closes its body pass.
                                                currentTag = buttonsTag.getParent();
                                                DependencyInjectionHelper.preDestroy(pageContext, buttonsTag);
                                                buttonsTag.release();

                                            // Closes each form body pass.
                                            mbOut.write(block17Bytes,block17);
                                        } while (formTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                    } finally {
                                        // Restores the layout's writer, or the page writer, if the
                                        // form had buffered.
                                        if (_jspx_eval_form == BodyTag.EVAL_BODY_BUFFERED) {
                                            out = pageContext.popBody();
                                            mbOut = (ByteWriter)out;
                                        }
                                    }
                                }

                                // The form's end tag, written after its body is complete.
                                if (formTag.doEndTag() == Tag.SKIP_PAGE ) {
                                    currentTag = null;
                                    _releaseTags(pageContext, formTag);
                                    return;
                                }
                                // Back to the layout.
                                currentTag = formTag.getParent();
                                DependencyInjectionHelper.preDestroy(pageContext, formTag);
                                formTag.release();

                                // Separator at the end of each layout body pass.
                                mbOut.write(block0Bytes,block0);
                            } while (taskLayoutTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                        } finally {
                            // The pop happens in finally and only if a push happened, so the outer
                            // writer is restored even when the body throws. Popping without a
                            // matching push would unbalance the writer stack.
                            if (_jspx_eval_taskLayout == BodyTag.EVAL_BODY_BUFFERED) {
                                out = pageContext.popBody();
                                mbOut = (ByteWriter)out;
                            }
                        }
                    }

                    // The layout's end tag, written after its body and any pop.
                    if (taskLayoutTag.doEndTag() == Tag.SKIP_PAGE ) {
                        currentTag = null;
                        _releaseTags(pageContext, taskLayoutTag);
                        return;
                    }
                    // The layout was given a null parent, so currentTag becomes null here and no
                    // tag is open.
                    currentTag = taskLayoutTag.getParent();
                    DependencyInjectionHelper.preDestroy(pageContext, taskLayoutTag);
                    taskLayoutTag.release();

                    // Separator between the layout output and the page end.
                    mbOut.write(block0Bytes,block0);

                    // PageEnd is rendered outside the layout with no parent. A true result ends
                    // the page before the trailing text.
                    if (doPageEnd(request, response, pageContext, currentTag, null)) return;
                    // Final newline, written only when the page end did not ask to skip the page.
                    mbOut.write(block1Bytes,block1);
                } catch (java.lang.Throwable t) {
                    // A SkipPageException means a tag asked to end the page, so it is swallowed
                    // and the output written so far stands. Any other throwable first pops every
                    // body pushed above originalOut, so the error handling writes to the page
                    // writer and not to an orphaned BodyContent. It then releases the tag chain
                    // from currentTag upward and hands the throwable to handlePageException, which
                    // routes it to the error page given to getPageContext.
                    if (!(t instanceof SkipPageException)){
                        // unwind any body content still pushed above the page writer
                        while (out != null && out != originalOut)
                            out = pageContext.popBody();
                        _releaseTags(pageContext, currentTag);
                        pageContext.handlePageException(t);
                    }
                }
            }

    /**
     * Renders a "newrow" element under the given row with hspace 10. Returns true only when its
     * end tag returned SKIP_PAGE, after releasing it and its ancestors. The caller must then stop
     * writing.
     */
    private boolean doNewRowInRow(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag subtreeParamTag, SimpleFormRow parentTag) throws Throwable {

        // A local copy used only inside this method. Changes here do not reach the caller.
        JspTag currentTag  = subtreeParamTag;
        // Reads the writer from the page context, which after a pushBody is the innermost
        // BodyContent, so output lands where the caller's would.
        JspWriter out = pageContext.getOut();
        // Same cast as in _jspService.
        ByteWriter mbOut = (ByteWriter)out;


        // Created fresh on every call, so repeated row passes each get their own element.
        Element newRow_3TagRefs_5_16Tag=null;
        int _jspx_eval_newRow_3TagRefs_5_16=0;

        if (newRow_3TagRefs_5_16Tag == null){
            newRow_3TagRefs_5_16Tag = new Element();

        // Injected before any setter, as for the tags in _jspService.
        DependencyInjectionHelper.inject(pageContext, newRow_3TagRefs_5_16Tag);
        }

            newRow_3TagRefs_5_16Tag.setPageContext(pageContext);
            // The parent is the body row passed in, so a SKIP_PAGE here walks new row, body row,
            // table, form, layout.
            newRow_3TagRefs_5_16Tag.setParent(parentTag);

            // A new-row element with a horizontal space of 10.
            newRow_3TagRefs_5_16Tag.setType((String)JspRuntimeUtils.convertType("newrow",String.class,"type"));
            newRow_3TagRefs_5_16Tag.setHspace(Integer.valueOf(StringUtils.valueOf("10")));
            currentTag = newRow_3TagRefs_5_16Tag;
            // No body is run. Only the end-tag result is acted on.
            _jspx_eval_newRow_3TagRefs_5_16 = newRow_3TagRefs_5_16Tag.doStartTag();

            // A true return lets the caller return at once, running its finally blocks to pop
            // pushed bodies.
            if (newRow_3TagRefs_5_16Tag.doEndTag() == Tag.SKIP_PAGE ) {
                currentTag = null;
                _releaseTags(pageContext, newRow_3TagRefs_5_16Tag);
                return true;
            }
            // This only updates the local copy. The caller keeps its own currentTag.
            currentTag = newRow_3TagRefs_5_16Tag.getParent();

            // Normal end: preDestroy then release, the same order as every other tag.
            DependencyInjectionHelper.preDestroy(pageContext, newRow_3TagRefs_5_16Tag);
            newRow_3TagRefs_5_16Tag.release();
        // False tells the caller to continue with the next block.
        return false;
    }

    /**
     * Renders a "newrow" element directly under the form, with no spacing. Returns true only when
     * the page must end, as for the row variant.
     */
    private boolean doNewRowInForm(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag subtreeParamTag, SimpleFormTag parentTag) throws Throwable {

        // Local copy only, as in the row variant.
        JspTag currentTag  = subtreeParamTag;
        // Picks up the current writer, which is the form's BodyContent if the form buffered.
        JspWriter out = pageContext.getOut();
        ByteWriter mbOut = (ByteWriter)out;


        // A fresh element on each call.
        Element newRow_4TagRefs_12_9Tag=null;
        int _jspx_eval_newRow_4TagRefs_12_9=0;

        if (newRow_4TagRefs_12_9Tag == null){
            newRow_4TagRefs_12_9Tag = new Element();

        // Injected before configuration.
        DependencyInjectionHelper.inject(pageContext, newRow_4TagRefs_12_9Tag);
        }

            newRow_4TagRefs_12_9Tag.setPageContext(pageContext);
            // The parent is the form passed in, so the release chain is new row, form, layout.
            newRow_4TagRefs_12_9Tag.setParent(parentTag);

            // Only the type is set. No hspace is given, unlike the row variant.
            newRow_4TagRefs_12_9Tag.setType((String)JspRuntimeUtils.convertType("newrow",String.class,"type"));
            currentTag = newRow_4TagRefs_12_9Tag;
            // Started and then ended. There is no body.
            _jspx_eval_newRow_4TagRefs_12_9 = newRow_4TagRefs_12_9Tag.doStartTag();

            // Returns true after releasing the element and the form and layout above it.
            if (newRow_4TagRefs_12_9Tag.doEndTag() == Tag.SKIP_PAGE ) {
                currentTag = null;
                _releaseTags(pageContext, newRow_4TagRefs_12_9Tag);
                return true;
            }
            // Local only. The caller's currentTag is unchanged.
            currentTag = newRow_4TagRefs_12_9Tag.getParent();

            // Normal release when the page continues.
            DependencyInjectionHelper.preDestroy(pageContext, newRow_4TagRefs_12_9Tag);
            newRow_4TagRefs_12_9Tag.release();
        // False lets the caller write the button group next.
        return false;
    }

    /**
     * Renders the top-level PageEnd tag with no parent. Returns true when it asked to skip the
     * rest of the page.
     */
    private boolean doPageEnd(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag subtreeParamTag, JspTag parentTag) throws Throwable {

        // Local copy. The caller passes the value of its own currentTag, which is null at this
        // point.
        JspTag currentTag  = subtreeParamTag;
        // At this point no body is pushed, so this is the page writer.
        JspWriter out = pageContext.getOut();
        ByteWriter mbOut = (ByteWriter)out;


        // The footer tag, created fresh for each request.
        PageEnd pageEndTag=null;
        int _jspx_eval_pageEnd=0;

        if (pageEndTag == null){
            pageEndTag = new PageEnd();

        // Injected before configuration, like every other tag.
        DependencyInjectionHelper.inject(pageContext, pageEndTag);
        }

            pageEndTag.setPageContext(pageContext);
            // The footer is a root tag, so a SKIP_PAGE here releases only itself.
            pageEndTag.setParent(null);

            currentTag = pageEndTag;
            // The footer has no body. Its start value is stored and not tested.
            _jspx_eval_pageEnd = pageEndTag.doStartTag();

            // True means the caller skips the final newline and returns.
            if (pageEndTag.doEndTag() == Tag.SKIP_PAGE ) {
                currentTag = null;
                _releaseTags(pageContext, pageEndTag);
                return true;
            }
            // The footer's parent is null, so the local currentTag becomes null.
            currentTag = pageEndTag.getParent();

            DependencyInjectionHelper.preDestroy(pageContext, pageEndTag);
            // Released on the normal path after preDestroy.
            pageEndTag.release();
        // False lets _jspService write the trailing newline.
        return false;
    }
}
