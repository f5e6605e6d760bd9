/*
 * Renders a popup form that collects a new WSDL name, a new service name and a target location,
 * posting them to the generate-resource action for the resource named in the session's
 * ResourceUtilityForm. _jspService reads that form and the request's error and validation
 * attributes, writes a short inline script, then runs a fixed tree of console tags: PageStart, a
 * task layout holding the form, a wait popup and PageEnd. Static markup is encoded once as UTF-8
 * bytes at class load and written beside its string form. Every tag goes through the same create,
 * start, body, end and release cycle, while one local variable tracks the innermost open tag so
 * the catch block can release whatever is left open. Private helpers write single leaf tags and
 * return true when the page must stop.
 */
package jsp_servlet._jsp._projects;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskLayout;
import com.bea.alsb.console.common.taglibs.form.ActionButton;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.FormTable;
import com.bea.alsb.console.common.taglibs.form.SimpleFormRow;
import com.bea.alsb.console.common.taglibs.form.SimpleFormTag;
import com.bea.alsb.console.common.taglibs.form.SubmitButton;
import com.bea.alsb.console.projects.Actions;
import com.bea.alsb.console.projects.Constants;
import com.bea.alsb.console.projects.ResourceGenerateUIHelper;
import com.bea.alsb.console.projects.forms.ResourceUtilityForm;
import com.bea.alsb.console.struts.ConsoleActionErrors;
import com.bea.alsb.console.taglibs.core.ModalPopupTag;
import com.bea.wli.config.Ref;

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
 * Resource generate popup
 */

public final class __resourcegenerate extends JspBase implements StaleIndicator {
    /**
     * Releases a tag and all its ancestors, innermost first. preDestroy runs for every tag, but
     * only classic Tag instances get release(). Any exception from release() is ignored so the
     * rest of the chain is still released. A null start does nothing.
     */
    private static void _releaseTags(PageContext pageContext, JspTag t) {
        // Worked example: a failure while the first-row label is open starts here with that label,
        // then climbs its row, the table, the form and the layout, and stops at the layout's null
        // parent. That releases five tags, innermost first.
        while (t != null) {
            // Runs before the Tag check, so a SimpleTag in the chain still gets preDestroy even
            // though it has no release() to call.
            DependencyInjectionHelper.preDestroy(pageContext, t);
            if (t instanceof Tag) {
                // tmp holds on to the current tag because t moves to the parent on the next line,
                // and release() must still reach this one.
                Tag tmp = (Tag) t;
                // The parent is read before release(), so the walk does not depend on what
                // release() resets on the tag.
                t = ((Tag) t).getParent();
                // just in case release
                try {tmp.release();} catch (Exception e) {}
            } else {
                // Any JspTag that is not a Tag is taken to be a SimpleTag; any other JspTag type
                // would fail this cast.
                t = ((SimpleTag) t).getParent();
            }
        }
    }

    /**
     * Requires the servlet context to implement StaleChecker; otherwise this cast throws a
     * ClassCastException.
     */
    public boolean _isStale() {
        // The path, stamp, version string and zone id all live in the static method, so this
        // instance method adds only the lookup of the context to check against.
        boolean _stale = _staticIsStale((StaleChecker) getServletConfig().getServletContext());
        return _stale;
    }

    /**
     * True when the checker reports the resource at this path as stale against the stamp recorded
     * here. The path and the stamp must describe the same page.
     */
    public static boolean _staticIsStale(StaleChecker sci) {
        // All four arguments are constants, so any change in the result from one call to the next
        // comes from the checker and not from this class.
        if (sci.isResourceStale("/jsp/projects/ResourceGenerate.jsp", 1354205243000l, "10.3.6.0", "PST8PDT")) return true;
        return false;
    }

    /**
     * Declared before the text blocks for the same ordering reason. If its "= true" initializer
     * ran after a failing toBytes call, it would overwrite the false that call recorded. Every
     * Java platform must support UTF-8, so in practice this stays true and every byte array is
     * non-null.
     */
    static private boolean encodedBytesOk = true;

    /**
     * Must stay above every textBlockNBytes field. Static initializers run in the order they
     * appear, so if this were moved below them, toBytes would call getBytes(null) and class
     * initialization would fail with a NullPointerException.
     */
    private static final String originalEncoding = "UTF-8".intern();
    /**
     * Encodes one fixed markup block once, at class load, in the charset announced in the
     * Content-Type header. On failure it returns null and clears encodedBytesOk instead of
     * throwing, so the class still loads.
     */
    private static byte[] toBytes(String block) {
        // The charset is passed by name, so it is looked up on each call. An unknown name leads
        // into the catch below rather than into an exception from class loading.
        try {
            return block.getBytes(originalEncoding);
        }
        catch (UnsupportedEncodingException e) {
            // Nothing sets this field back to true after class load. One failing block therefore
            // leaves it false for the life of the class, even if later blocks encode without
            // trouble.
            encodedBytesOk = false;
            // Returning null keeps class initialization going, so one bad block cannot stop the
            // remaining blocks, or the class itself, from loading.
            return null;
        }
    }

    /**
     * Fixed markup blocks, each kept both as a string and as its UTF-8 bytes. Several are written
     * in more than one place, for example textBlock1 twice in a row at the start.
     */
    private static final String textBlock0 = "\n\n";
    /**
     * Two line breaks. Written at the very start of the page, between PageStart and the task
     * layout, and at the end of each pass of the layout body.
     */
    private static final byte[] textBlock0Bytes = toBytes(textBlock0);

    /**
     * One line break. It pads the opening text and separates the task layout, the wait popup and
     * PageEnd from one another.
     */
    private static final String textBlock1 = "\n";
    private static final byte[] textBlock1Bytes = toBytes(textBlock1);

    /**
     * Opens the inline script and leaves an if( open, so the value printed next becomes the
     * condition. Example: with closeChildWindow set the browser receives if(true){, and without
     * it, if(false){.
     */
    private static final String textBlock2 = "\n<script>\n    if(";
    private static final byte[] textBlock2Bytes = toBytes(textBlock2);

    /**
     * Inline code that runs while the page is parsed, not on load. opener is the window that
     * opened this popup, and it is asked to refresh with 'generate'.
     */
    private static final String textBlock3 = "){\n        closePopupAndWindow();\n        opener.refreshWindow('generate');\n    }\n\n    function onChangeRefreshFolders(){\n        var formObj = document.forms['";
    /**
     * Ends inside document.forms[' so that the form name printed next, theform, completes the
     * lookup. This text and the form tag's name must therefore agree.
     */
    private static final byte[] textBlock3Bytes = toBytes(textBlock3);

    /**
     * Ends inside formObj.elements[' so that the hidden field's rewritten name, printed next,
     * completes the expression.
     */
    private static final String textBlock4 = "'];\n        formObj.elements['";
    private static final byte[] textBlock4Bytes = toBytes(textBlock4);

    /**
     * Sets the looked-up field to the string 'true', submits the form and closes the script
     * element. Nothing written after this block is inside the script.
     */
    private static final String textBlock5 = "'].value = 'true';\n        formObj.submit();\n    }\n\n</script>\n\n";
    private static final byte[] textBlock5Bytes = toBytes(textBlock5);

    /**
     * This block and blocks 7, 9, 10, 11, 15 and 16 hold only line breaks and spaces. They indent
     * the markup between tags and carry no elements of their own.
     */
    private static final String textBlock6 = "\n\n    ";
    private static final byte[] textBlock6Bytes = toBytes(textBlock6);

    private static final String textBlock7 = "\n\n        ";
    private static final byte[] textBlock7Bytes = toBytes(textBlock7);

    /**
     * Blocks 8, 12, 13, 14 and 17 carry HTML comments, which reach the browser as part of the page
     * source. Each is written just before the part of the form it labels.
     */
    private static final String textBlock8 = "\n            <!-- the current resource name -->\n            ";
    private static final byte[] textBlock8Bytes = toBytes(textBlock8);

    private static final String textBlock9 = "\n\n                    ";
    private static final byte[] textBlock9Bytes = toBytes(textBlock9);

    private static final String textBlock10 = "\n\n            ";
    private static final byte[] textBlock10Bytes = toBytes(textBlock10);

    private static final String textBlock11 = "\n            ";
    private static final byte[] textBlock11Bytes = toBytes(textBlock11);

    /**
     * Written only inside the canGenerateWsdl branch, so its HTML comment appears exactly when the
     * WSDL row does.
     */
    private static final String textBlock12 = "\n            <!-- the wsdl resource name -->\n            ";
    private static final byte[] textBlock12Bytes = toBytes(textBlock12);

    /**
     * Written only inside the canGenerateService branch, so its comment appears exactly when the
     * service row does.
     */
    private static final String textBlock13 = "\n            <!-- the service resource name -->\n            ";
    private static final byte[] textBlock13Bytes = toBytes(textBlock13);

    /**
     * Written on every pass of the table body, just before the location row, since that row has no
     * condition.
     */
    private static final String textBlock14 = "\n            <!-- the new location -->\n            ";
    private static final byte[] textBlock14Bytes = toBytes(textBlock14);

    private static final String textBlock15 = "\n                        ";
    private static final byte[] textBlock15Bytes = toBytes(textBlock15);

    private static final String textBlock16 = "\n                    ";
    private static final byte[] textBlock16Bytes = toBytes(textBlock16);

    /**
     * Written once per pass of the form body, between the newrow element and the button group.
     */
    private static final String textBlock17 = "\n\n        <!-- command buttons -->\n        ";
    private static final byte[] textBlock17Bytes = toBytes(textBlock17);

    private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();

    /**
     * Renders the resource generate popup in this order: a script block, PageStart, a task layout
     * holding the form, the modal wait popup, then PageEnd. Reads ResourceUtilityForm from the
     * session, and the request attributes closeChildWindow, the Struts errors key and "vrslt".
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {
        ServletConfig config = getServletConfig();
        config.getServletContext();
        // Starts as null, so a failure before PageStart begins, such as a missing session form,
        // reaches the catch block with no tag to release.
        JspTag __jsp_tag_starteval = null;
        Object page = this;
        // After the servlet and the exchange come: no error page URL, a session is needed, an
        // 8192-byte buffer, and auto-flush on. Output past 8192 bytes is therefore flushed to the
        // client instead of raising a buffer overflow.
        PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);

        // This charset must match originalEncoding. The static blocks are written as UTF-8 bytes,
        // and a different declared charset would make the browser misread any non-ASCII text in
        // them.
        response.setHeader("Content-Type", "text/html; charset=UTF-8");
        // Kept as Object so it can be reassigned to each pushed BodyContent and compared by
        // reference with originalOut in the catch block.
        Object out = pageContext.getOut();
        // These lines sit before the try. A writer that is not a ByteWriter therefore fails with a
        // ClassCastException that leaves _jspService without the catch block's popping, releasing
        // or page-exception handling.
        ByteWriter o = (ByteWriter) out;
        // Tells the writer which charset the pre-encoded blocks use and whether they can be used
        // at all. Every o.write call passes both the bytes and the string, so a null byte array
        // still has its text counterpart beside it.
        o.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
        // Captured before any pushBody, so it names the writer the catch block must get back to.
        Object originalOut = out;
        // getSession(true) creates a session when none exists. A fresh session holds no
        // ResourceUtilityForm, so that case ends in the error path above.
        HttpSession session = request.getSession(true);

        // These locals are assigned only inside the try, after the opening whitespace, so a
        // failure while reading them still ends in the catch block.
        ResourceUtilityForm utilityForm;
        String resGenType;
        ConsoleActionErrors errors;
        ValidationResult result = null;
        String localName;
        String waitMessage;
        Text title;

        // Every failure in here, including a missing session form or a failing tag, reaches the
        // catch below with the writer stack and the open tags in whatever state it left them.
        try {
            // Six line breaks in all, two, one, one and two, are written before the session is
            // read. They are already in the response if the form lookup below fails.
            o.write(textBlock0Bytes, textBlock0);
            o.write(textBlock1Bytes, textBlock1);
            o.write(textBlock1Bytes, textBlock1);
            o.write(textBlock0Bytes, textBlock0);

            // Only the presence of the attribute counts. Any non-null value, even Boolean.FALSE,
            // makes this true.
            boolean isCloseChildWindow = (request.getAttribute("closeChildWindow") != null);

            // The form is expected in the session under this key. If it is absent, the next line
            // throws a NullPointerException, which the catch block passes to the page context's
            // error handling.
            utilityForm = (ResourceUtilityForm) session.getAttribute("ResourceUtilityForm");
            // Read once and passed unchanged to every ResourceGenerateUIHelper call. One value
            // therefore decides the icon, title, first-row label, optional rows and button title
            // together, and a null is passed on as it is.
            resGenType = utilityForm.getResourceGenerateType();

            // Use the action errors if present, otherwise the validation result stored under "vrslt"
            errors = (ConsoleActionErrors) request.getAttribute("org.apache.struts.action.ERROR");
            // The Struts errors object wins when present, even if its own validation result is
            // null. "vrslt" is read only when there is no errors object.
            result = (errors != null) ? errors.getValidationResult() : (ValidationResult) request.getAttribute("vrslt");

            // localName feeds both the wait message and the read-only label in the first row.
            localName = Ref.getLocalNamePart(utilityForm.getResourceFullName());

            // Computed, like the values above it, before the first tag runs. A failure here comes
            // after only the opening whitespace and before any script is written.
            waitMessage = Constants.TEXT_GENERATE_RESOURCE_STATUS.get(request, localName);
            // One title serves as the browser title, the layout title and the layout description.
            title = ResourceGenerateUIHelper.getGenerateResourceTitle(resGenType);
            // The script is built from four text pieces with three values printed between them:
            // the close flag, the form name and the hidden field's rewritten name.
            o.write(textBlock2Bytes, textBlock2);
            ((JspWriter) out).print(String.valueOf(isCloseChildWindow));
            // The server renders the whole form whichever value was printed. Only the browser
            // decides, from the printed condition, whether to close the popup and ask the opener
            // to refresh.
            o.write(textBlock3Bytes, textBlock3);
            ((JspWriter) out).print(String.valueOf("theform"));
            // The hidden field is given the plain name refreshFolders below, while the script uses
            // the rewritten name. The lookup works only if the element renders under that same
            // rewritten name.
            o.write(textBlock4Bytes, textBlock4);
            ((JspWriter) out).print(String.valueOf(Utils.rewriteName(pageContext, "refreshFolders")));
            // Closes the script. From here on the markup comes from tags and from the whitespace
            // and comment blocks.
            o.write(textBlock5Bytes, textBlock5);

            PageStart J2TK_pageStart_1 = null;
            if (J2TK_pageStart_1 == null) {
                // inject runs before setPageContext and the attribute setters. Every tag on the
                // page is prepared in this same order.
                J2TK_pageStart_1 = new PageStart();
                DependencyInjectionHelper.inject(pageContext, J2TK_pageStart_1);
            }
            J2TK_pageStart_1.setPageContext(pageContext);
            // A null parent marks a page-level tag, so a release walk that starts here stops after
            // this one tag.
            J2TK_pageStart_1.setParent(null);
            J2TK_pageStart_1.setBrowserTitle(title);
            // Recorded before doStartTag, so a failure inside the tag still releases it from the
            // catch block. Every tag in this page follows the same cycle: create, inject, set page
            // context and parent, set attributes, start, end, preDestroy, release.
            __jsp_tag_starteval = J2TK_pageStart_1;
            // The return value is not read. This tag has no body here, so only doEndTag's answer
            // decides whether the page goes on.
            J2TK_pageStart_1.doStartTag();
            // SKIP_PAGE ends the page. The tag and its ancestors are released here and nothing
            // further is written, not even the popup or PageEnd.
            if (J2TK_pageStart_1.doEndTag() == Tag.SKIP_PAGE) {
                // Cleared before the release walk. If preDestroy throws inside the walk, the catch
                // block finds null and does not walk the same tags a second time.
                __jsp_tag_starteval = null;
                _releaseTags(pageContext, J2TK_pageStart_1);
                // Returning here bypasses the catch block, so no error handling runs and the page
                // ends with whatever it has written so far.
                return;
            }
            // Once a tag has ended normally, its parent is again the innermost open tag. The catch
            // block therefore releases only the tags still open.
            __jsp_tag_starteval = J2TK_pageStart_1.getParent();
            // preDestroy comes before release(), the same order _releaseTags uses.
            DependencyInjectionHelper.preDestroy(pageContext, J2TK_pageStart_1);
            J2TK_pageStart_1.release();
            // Two line breaks between the PageStart output and the task layout.
            o.write(textBlock0Bytes, textBlock0);

            TaskLayout J2TK_taskLayout_2 = null;
            if (J2TK_taskLayout_2 == null) {
                J2TK_taskLayout_2 = new TaskLayout();
                DependencyInjectionHelper.inject(pageContext, J2TK_taskLayout_2);
            }
            J2TK_taskLayout_2.setPageContext(pageContext);
            J2TK_taskLayout_2.setParent(null);
            // The icon is chosen by resGenType, in step with the title and description set on the
            // next lines.
            J2TK_taskLayout_2.setIcon(ResourceGenerateUIHelper.getGenerateResourceIcon(resGenType));
            J2TK_taskLayout_2.setTitle(title);
            J2TK_taskLayout_2.setDescription(title);
            // A fixed style name that varies neither with resGenType nor with the request.
            J2TK_taskLayout_2.setStyle((String)JspRuntimeUtils.convertType("canvas-browser2", String.class, "style"));
            // Set before doStartTag, as with PageStart, so an exception thrown from the layout's
            // start still leads to the layout's release.
            __jsp_tag_starteval = J2TK_taskLayout_2;
            // This return value decides the body. SKIP_BODY omits it, EVAL_BODY_BUFFERED captures
            // it in a pushed BodyContent, and any other value writes straight to the current
            // writer.
            int J2TK_taskLayout_2_eval = J2TK_taskLayout_2.doStartTag();
            if (J2TK_taskLayout_2_eval != Tag.SKIP_BODY) {
                try {
                    if (J2TK_taskLayout_2_eval == BodyTag.EVAL_BODY_BUFFERED) {
                        // After pushBody, out and o must both point at the new BodyContent,
                        // because every write in the body goes through o. The catch block also
                        // relies on out to know how far to pop.
                        out = pageContext.pushBody();
                        o = (ByteWriter) out;
                        // setBodyContent must come before doInitBody, so the tag already holds its
                        // buffer when it is asked to prepare the body.
                        J2TK_taskLayout_2.setBodyContent((BodyContent) out);
                        // doInitBody runs once, before the first pass. A repeat requested by
                        // doAfterBody does not run it again.
                        J2TK_taskLayout_2.doInitBody();
                    }
                    // The body runs at least once and repeats while doAfterBody returns
                    // EVAL_BODY_AGAIN. Every nested tag is created afresh on each pass, so a
                    // repeat writes the whole form content again.
                    do {
                        // Each pass starts with this padding. With EVAL_BODY_BUFFERED it lands in
                        // the layout's BodyContent, and otherwise in the page's own writer.
                        o.write(textBlock6Bytes, textBlock6);

                        SimpleFormTag J2TK_simpleForm_3 = null;
                        if (J2TK_simpleForm_3 == null) {
                            J2TK_simpleForm_3 = new SimpleFormTag();
                            DependencyInjectionHelper.inject(pageContext, J2TK_simpleForm_3);
                        }
                        J2TK_simpleForm_3.setPageContext(pageContext);
                        // Parenting the form under the layout lets any release walk that starts
                        // inside the form climb up to the layout.
                        J2TK_simpleForm_3.setParent(J2TK_taskLayout_2);
                        // The same action receives both the Generate button's submit and the
                        // project menu's refresh submit; the hidden refreshFolders field is what
                        // differs.
                        J2TK_simpleForm_3.setAction(Actions.ACTION_GENERATE_RESOURCE);
                        // theform must match both the name printed into the script and the form
                        // named on the Generate button.
                        J2TK_simpleForm_3.setName("theform");
                        J2TK_simpleForm_3.setWidth((String)JspRuntimeUtils.convertType("100%", String.class, "width"));
                        // The focus target is the WSDL name box, which is rendered only when
                        // canGenerateWsdl(resGenType) is true.
                        J2TK_simpleForm_3.setInitialFocus(Utils.rewriteName(pageContext, "newWsdlName"));
                        __jsp_tag_starteval = J2TK_simpleForm_3;
                        int J2TK_simpleForm_3_eval = J2TK_simpleForm_3.doStartTag();
                        // Same body protocol as the layout: skip the body, write it directly, or
                        // buffer it into a pushed BodyContent that the matching finally pops.
                        if (J2TK_simpleForm_3_eval != Tag.SKIP_BODY) {
                            try {
                                if (J2TK_simpleForm_3_eval == BodyTag.EVAL_BODY_BUFFERED) {
                                    out = pageContext.pushBody();
                                    o = (ByteWriter) out;
                                    J2TK_simpleForm_3.setBodyContent((BodyContent) out);
                                    J2TK_simpleForm_3.doInitBody();
                                }
                                do {
                                    // First write of each form-body pass, ahead of the hidden
                                    // field.
                                    o.write(textBlock7Bytes, textBlock7);

                                    Element J2TK_element_4 = null;
                                    if (J2TK_element_4 == null) {
                                        J2TK_element_4 = new Element();
                                        DependencyInjectionHelper.inject(pageContext, J2TK_element_4);
                                    }
                                    J2TK_element_4.setPageContext(pageContext);
                                    J2TK_element_4.setParent(J2TK_simpleForm_3);
                                    // A hidden input, so the field goes out with every submit of
                                    // the form without being shown.
                                    J2TK_element_4.setType((String)JspRuntimeUtils.convertType("hidden", String.class, "type"));
                                    J2TK_element_4.setName("refreshFolders");
                                    // Rendered as "false" on every page and changed only by
                                    // onChangeRefreshFolders(). A submit from the project menu
                                    // therefore carries true, and any other submit carries false.
                                    J2TK_element_4.setValue(JspRuntimeUtils.convertType("false", Object.class, "value"));
                                    __jsp_tag_starteval = J2TK_element_4;
                                    // The start result is not read. This element is written with
                                    // no body, so only doEndTag decides whether the page goes on.
                                    J2TK_element_4.doStartTag();
                                    if (J2TK_element_4.doEndTag() == Tag.SKIP_PAGE) {
                                        __jsp_tag_starteval = null;
                                        _releaseTags(pageContext, J2TK_element_4);
                                        return;
                                    }
                                    // With the hidden field closed, the form is again the
                                    // innermost open tag.
                                    __jsp_tag_starteval = J2TK_element_4.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext, J2TK_element_4);
                                    J2TK_element_4.release();
                                    // Padding between the hidden field and the table.
                                    o.write(textBlock7Bytes, textBlock7);

                                    FormTable J2TK_formTable_5 = null;
                                    if (J2TK_formTable_5 == null) {
                                        J2TK_formTable_5 = new FormTable();
                                        DependencyInjectionHelper.inject(pageContext, J2TK_formTable_5);
                                    }
                                    J2TK_formTable_5.setPageContext(pageContext);
                                    // The table hangs under the form, beside the hidden field and
                                    // not inside it.
                                    J2TK_formTable_5.setParent(J2TK_simpleForm_3);
                                    // May be null when neither the errors object nor "vrslt"
                                    // supplied a validation result.
                                    J2TK_formTable_5.setValidator(result);
                                    __jsp_tag_starteval = J2TK_formTable_5;
                                    // The table body holds every labelled row. If this start
                                    // returns SKIP_BODY, no rows or menus are written, yet the
                                    // newrow and the buttons after the table still are, unless the
                                    // table's doEndTag returns SKIP_PAGE.
                                    int J2TK_formTable_5_eval = J2TK_formTable_5.doStartTag();
                                    if (J2TK_formTable_5_eval != Tag.SKIP_BODY) {
                                        try {
                                            if (J2TK_formTable_5_eval == BodyTag.EVAL_BODY_BUFFERED) {
                                                out = pageContext.pushBody();
                                                o = (ByteWriter) out;
                                                J2TK_formTable_5.setBodyContent((BodyContent) out);
                                                J2TK_formTable_5.doInitBody();
                                            }
                                            do {
                                                // Opens each table pass with the HTML comment for
                                                // the source-name row.
                                                o.write(textBlock8Bytes, textBlock8);

                                                SimpleFormRow J2TK_form_row_6 = null;
                                                if (J2TK_form_row_6 == null) {
                                                    J2TK_form_row_6 = new SimpleFormRow();
                                                    DependencyInjectionHelper.inject(pageContext, J2TK_form_row_6);
                                                }
                                                J2TK_form_row_6.setPageContext(pageContext);
                                                // Every row, the optional ones included, takes the
                                                // table as parent. Rows are therefore siblings, and
                                                // a release walk from any row goes through the
                                                // table, the form and the layout.
                                                J2TK_form_row_6.setParent(J2TK_formTable_5);
                                                // Label and description depend on resGenType, as do
                                                // the layout icon, the title and the submit button's
                                                // title.
                                                J2TK_form_row_6.setLabel(ResourceGenerateUIHelper.getGenerateResourceSrcName(resGenType));
                                                J2TK_form_row_6.setDescription(ResourceGenerateUIHelper.getGenerateResourceSrcNameDesc(resGenType));
                                                __jsp_tag_starteval = J2TK_form_row_6;
                                                // Row bodies follow the same skip, direct or
                                                // buffered protocol as the outer tags.
                                                int J2TK_form_row_6_eval = J2TK_form_row_6.doStartTag();
                                                if (J2TK_form_row_6_eval != Tag.SKIP_BODY) {
                                                    try {
                                                        if (J2TK_form_row_6_eval == BodyTag.EVAL_BODY_BUFFERED) {
                                                            out = pageContext.pushBody();
                                                            o = (ByteWriter) out;
                                                            J2TK_form_row_6.setBodyContent((BodyContent) out);
                                                            J2TK_form_row_6.doInitBody();
                                                        }
                                                        do {
                                                            o.write(textBlock9Bytes, textBlock9);

                                                            Element J2TK_element_7 = null;
                                                            if (J2TK_element_7 == null) {
                                                                J2TK_element_7 = new Element();
                                                                DependencyInjectionHelper.inject(pageContext, J2TK_element_7);
                                                            }
                                                            J2TK_element_7.setPageContext(pageContext);
                                                            J2TK_element_7.setParent(J2TK_form_row_6);
                                                            // No name is set on this element, so it has no field
                                                            // name of its own. Only the text of localName is
                                                            // shown.
                                                            J2TK_element_7.setType((String)JspRuntimeUtils.convertType("label", String.class, "type"));
                                                            // Shown as a read-only label rather than an input.
                                                            J2TK_element_7.setValue(localName);
                                                            __jsp_tag_starteval = J2TK_element_7;
                                                            J2TK_element_7.doStartTag();
                                                            if (J2TK_element_7.doEndTag() == Tag.SKIP_PAGE) {
                                                                __jsp_tag_starteval = null;
                                                                _releaseTags(pageContext, J2TK_element_7);
                                                                return;
                                                            }
                                                            // Once the label closes, the row is again the
                                                            // innermost open tag.
                                                            __jsp_tag_starteval = J2TK_element_7.getParent();
                                                            DependencyInjectionHelper.preDestroy(pageContext, J2TK_element_7);
                                                            J2TK_element_7.release();
                                                            o.write(textBlock10Bytes, textBlock10);
                                                        } while (J2TK_form_row_6.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                                    } finally {
                                                        // Pops only if this row pushed. Being in finally, it
                                                        // balances the pushBody above even when the body
                                                        // returns early.
                                                        if (J2TK_form_row_6_eval == BodyTag.EVAL_BODY_BUFFERED) {
                                                            out = pageContext.popBody();
                                                            o = (ByteWriter) out;
                                                        }
                                                    }
                                                }
                                                // doEndTag runs after the pop, so at that point the
                                                // current writer is the one that enclosed the row.
                                                if (J2TK_form_row_6.doEndTag() == Tag.SKIP_PAGE) {
                                                    __jsp_tag_starteval = null;
                                                    _releaseTags(pageContext, J2TK_form_row_6);
                                                    return;
                                                }
                                                // The table is innermost again and ready for the
                                                // next row.
                                                __jsp_tag_starteval = J2TK_form_row_6.getParent();
                                                DependencyInjectionHelper.preDestroy(pageContext, J2TK_form_row_6);
                                                J2TK_form_row_6.release();
                                                // Padding after the source row, before the optional
                                                // rows.
                                                o.write(textBlock11Bytes, textBlock11);

                                                // The WSDL name row appears only for generate types
                                                // that can produce a WSDL. The service name row
                                                // below follows the same rule with
                                                // canGenerateService. The two checks are
                                                // independent, so a type may show both rows, one or
                                                // neither.
                                                if (ResourceGenerateUIHelper.canGenerateWsdl(resGenType)) {
                                                    // The WSDL comment and its row are written together
                                                    // inside this branch, so both appear or neither
                                                    // does.
                                                    o.write(textBlock12Bytes, textBlock12);

                                                    SimpleFormRow J2TK_form_row_8 = null;
                                                    if (J2TK_form_row_8 == null) {
                                                        J2TK_form_row_8 = new SimpleFormRow();
                                                        DependencyInjectionHelper.inject(pageContext, J2TK_form_row_8);
                                                    }
                                                    J2TK_form_row_8.setPageContext(pageContext);
                                                    J2TK_form_row_8.setParent(J2TK_formTable_5);
                                                    // The row name newWsdlName is the same name used by
                                                    // the textbox inside the row and by the form's
                                                    // initial focus.
                                                    J2TK_form_row_8.setName("newWsdlName");
                                                    J2TK_form_row_8.setLabel(Constants.TEXT_NEW_WSDL_NAME);
                                                    J2TK_form_row_8.setDescription(Constants.TEXT_NEW_WSDL_NAME_DESC);
                                                    // Marks the row required, like the service name row;
                                                    // the location row is not marked.
                                                    J2TK_form_row_8.setRequired(Boolean.valueOf(StringUtils.valueOf("true")));
                                                    __jsp_tag_starteval = J2TK_form_row_8;
                                                    int J2TK_form_row_8_eval = J2TK_form_row_8.doStartTag();
                                                    if (J2TK_form_row_8_eval != Tag.SKIP_BODY) {
                                                        try {
                                                            if (J2TK_form_row_8_eval == BodyTag.EVAL_BODY_BUFFERED) {
                                                                out = pageContext.pushBody();
                                                                o = (ByteWriter) out;
                                                                J2TK_form_row_8.setBodyContent((BodyContent) out);
                                                                J2TK_form_row_8.doInitBody();
                                                            }
                                                            do {
                                                                o.write(textBlock9Bytes, textBlock9);

                                                                Element J2TK_element_9 = null;
                                                                if (J2TK_element_9 == null) {
                                                                    J2TK_element_9 = new Element();
                                                                    DependencyInjectionHelper.inject(pageContext, J2TK_element_9);
                                                                }
                                                                J2TK_element_9.setPageContext(pageContext);
                                                                J2TK_element_9.setParent(J2TK_form_row_8);
                                                                // A textbox, unlike the label in the first row, so
                                                                // this value can be edited and is sent with the
                                                                // form.
                                                                J2TK_element_9.setType((String)JspRuntimeUtils.convertType("textbox", String.class, "type"));
                                                                // Sent as newWsdlName, the same name the row and the
                                                                // initial focus use.
                                                                J2TK_element_9.setName("newWsdlName");
                                                                // Prefilled from the session form, so a redisplay,
                                                                // such as after a folder refresh, shows the form's
                                                                // current value.
                                                                J2TK_element_9.setValue(utilityForm.getNewWsdlName());
                                                                // Textbox width of 40, parsed from the literal "40";
                                                                // the service name box uses the same width.
                                                                J2TK_element_9.setSize(Integer.valueOf(StringUtils.valueOf("40")));
                                                                __jsp_tag_starteval = J2TK_element_9;
                                                                J2TK_element_9.doStartTag();
                                                                if (J2TK_element_9.doEndTag() == Tag.SKIP_PAGE) {
                                                                    __jsp_tag_starteval = null;
                                                                    _releaseTags(pageContext, J2TK_element_9);
                                                                    return;
                                                                }
                                                                __jsp_tag_starteval = J2TK_element_9.getParent();
                                                                DependencyInjectionHelper.preDestroy(pageContext, J2TK_element_9);
                                                                J2TK_element_9.release();
                                                                o.write(textBlock10Bytes, textBlock10);
                                                            } while (J2TK_form_row_8.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                                        } finally {
                                                            if (J2TK_form_row_8_eval == BodyTag.EVAL_BODY_BUFFERED) {
                                                                out = pageContext.popBody();
                                                                o = (ByteWriter) out;
                                                            }
                                                        }
                                                    }
                                                    // Ending the row can still stop the page, in which
                                                    // case the WSDL branch never reaches its trailing
                                                    // padding.
                                                    if (J2TK_form_row_8.doEndTag() == Tag.SKIP_PAGE) {
                                                        __jsp_tag_starteval = null;
                                                        _releaseTags(pageContext, J2TK_form_row_8);
                                                        return;
                                                    }
                                                    __jsp_tag_starteval = J2TK_form_row_8.getParent();
                                                    DependencyInjectionHelper.preDestroy(pageContext, J2TK_form_row_8);
                                                    J2TK_form_row_8.release();
                                                    // This padding belongs to the WSDL branch. The next
                                                    // write happens either way, so when the row is shown
                                                    // two separate line-break blocks follow it.
                                                    o.write(textBlock11Bytes, textBlock11);
                                                }
                                                // Written whether or not either optional row is
                                                // shown, so some padding always stands before the
                                                // service and location rows.
                                                o.write(textBlock11Bytes, textBlock11);

                                                // Still inside the same table pass, so when both
                                                // optional rows are shown the service row follows
                                                // the WSDL row and comes before the location row.
                                                if (ResourceGenerateUIHelper.canGenerateService(resGenType)) {
                                                    o.write(textBlock13Bytes, textBlock13);

                                                    SimpleFormRow J2TK_form_row_10 = null;
                                                    if (J2TK_form_row_10 == null) {
                                                        J2TK_form_row_10 = new SimpleFormRow();
                                                        DependencyInjectionHelper.inject(pageContext, J2TK_form_row_10);
                                                    }
                                                    J2TK_form_row_10.setPageContext(pageContext);
                                                    J2TK_form_row_10.setParent(J2TK_formTable_5);
                                                    // newServiceName names both this row and the textbox
                                                    // inside it.
                                                    J2TK_form_row_10.setName("newServiceName");
                                                    J2TK_form_row_10.setLabel(Constants.TEXT_NEW_SERVICE_NAME);
                                                    J2TK_form_row_10.setDescription(Constants.TEXT_NEW_SERVICE_NAME_DESC);
                                                    // Parsed from the literal true, so whenever this row
                                                    // is shown it is marked required.
                                                    J2TK_form_row_10.setRequired(Boolean.valueOf(StringUtils.valueOf("true")));
                                                    __jsp_tag_starteval = J2TK_form_row_10;
                                                    int J2TK_form_row_10_eval = J2TK_form_row_10.doStartTag();
                                                    if (J2TK_form_row_10_eval != Tag.SKIP_BODY) {
                                                        try {
                                                            if (J2TK_form_row_10_eval == BodyTag.EVAL_BODY_BUFFERED) {
                                                                out = pageContext.pushBody();
                                                                o = (ByteWriter) out;
                                                                J2TK_form_row_10.setBodyContent((BodyContent) out);
                                                                J2TK_form_row_10.doInitBody();
                                                            }
                                                            do {
                                                                o.write(textBlock9Bytes, textBlock9);

                                                                Element J2TK_element_11 = null;
                                                                if (J2TK_element_11 == null) {
                                                                    J2TK_element_11 = new Element();
                                                                    DependencyInjectionHelper.inject(pageContext, J2TK_element_11);
                                                                }
                                                                J2TK_element_11.setPageContext(pageContext);
                                                                J2TK_element_11.setParent(J2TK_form_row_10);
                                                                J2TK_element_11.setType((String)JspRuntimeUtils.convertType("textbox", String.class, "type"));
                                                                J2TK_element_11.setName("newServiceName");
                                                                // Prefilled from the session form, as the WSDL name
                                                                // is. Whatever the getter returns, null included, is
                                                                // passed to the element as it is.
                                                                J2TK_element_11.setValue(utilityForm.getNewServiceName());
                                                                J2TK_element_11.setSize(Integer.valueOf(StringUtils.valueOf("40")));
                                                                __jsp_tag_starteval = J2TK_element_11;
                                                                J2TK_element_11.doStartTag();
                                                                if (J2TK_element_11.doEndTag() == Tag.SKIP_PAGE) {
                                                                    __jsp_tag_starteval = null;
                                                                    _releaseTags(pageContext, J2TK_element_11);
                                                                    return;
                                                                }
                                                                __jsp_tag_starteval = J2TK_element_11.getParent();
                                                                DependencyInjectionHelper.preDestroy(pageContext, J2TK_element_11);
                                                                J2TK_element_11.release();
                                                                o.write(textBlock10Bytes, textBlock10);
                                                            } while (J2TK_form_row_10.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                                        } finally {
                                                            if (J2TK_form_row_10_eval == BodyTag.EVAL_BODY_BUFFERED) {
                                                                out = pageContext.popBody();
                                                                o = (ByteWriter) out;
                                                            }
                                                        }
                                                    }
                                                    // As with the WSDL row, a SKIP_PAGE here ends the
                                                    // page before the location row is written.
                                                    if (J2TK_form_row_10.doEndTag() == Tag.SKIP_PAGE) {
                                                        __jsp_tag_starteval = null;
                                                        _releaseTags(pageContext, J2TK_form_row_10);
                                                        return;
                                                    }
                                                    __jsp_tag_starteval = J2TK_form_row_10.getParent();
                                                    DependencyInjectionHelper.preDestroy(pageContext, J2TK_form_row_10);
                                                    J2TK_form_row_10.release();
                                                    o.write(textBlock11Bytes, textBlock11);
                                                }
                                                // The location row is always rendered, whatever the
                                                // generate type.
                                                o.write(textBlock14Bytes, textBlock14);

                                                SimpleFormRow J2TK_form_row_12 = null;
                                                if (J2TK_form_row_12 == null) {
                                                    J2TK_form_row_12 = new SimpleFormRow();
                                                    DependencyInjectionHelper.inject(pageContext, J2TK_form_row_12);
                                                }
                                                J2TK_form_row_12.setPageContext(pageContext);
                                                J2TK_form_row_12.setParent(J2TK_formTable_5);
                                                // newResourcePath names both this row and the folder
                                                // menu inside it, so the location value comes from
                                                // that menu.
                                                J2TK_form_row_12.setName("newResourcePath");
                                                J2TK_form_row_12.setLabel(Constants.TEXT_LOCATION);
                                                J2TK_form_row_12.setDescription(Constants.TEXT_NEW_LOCATION_DESC);
                                                __jsp_tag_starteval = J2TK_form_row_12;
                                                // The row body holds, in order, the project include,
                                                // the sub-folder include, a spaced newrow, the
                                                // project menu and the folder menu.
                                                int J2TK_form_row_12_eval = J2TK_form_row_12.doStartTag();
                                                if (J2TK_form_row_12_eval != Tag.SKIP_BODY) {
                                                    try {
                                                        if (J2TK_form_row_12_eval == BodyTag.EVAL_BODY_BUFFERED) {
                                                            out = pageContext.pushBody();
                                                            o = (ByteWriter) out;
                                                            J2TK_form_row_12.setBodyContent((BodyContent) out);
                                                            J2TK_form_row_12.doInitBody();
                                                        }
                                                        do {
                                                            o.write(textBlock9Bytes, textBlock9);

                                                            Element J2TK_element_13 = null;
                                                            if (J2TK_element_13 == null) {
                                                                J2TK_element_13 = new Element();
                                                                DependencyInjectionHelper.inject(pageContext, J2TK_element_13);
                                                            }
                                                            J2TK_element_13.setPageContext(pageContext);
                                                            // The include hangs under the location row, and its
                                                            // icon and label hang under the include.
                                                            J2TK_element_13.setParent(J2TK_form_row_12);
                                                            // Groups the project icon with its label. The next
                                                            // include does the same for the sub-folder icon and
                                                            // label.
                                                            J2TK_element_13.setType((String)JspRuntimeUtils.convertType("include", String.class, "type"));
                                                            __jsp_tag_starteval = J2TK_element_13;
                                                            // If the include skips its body, neither the project
                                                            // icon nor the project label is written, but the
                                                            // include still ends and is released normally.
                                                            int J2TK_element_13_eval = J2TK_element_13.doStartTag();
                                                            if (J2TK_element_13_eval != Tag.SKIP_BODY) {
                                                                try {
                                                                    if (J2TK_element_13_eval == BodyTag.EVAL_BODY_BUFFERED) {
                                                                        out = pageContext.pushBody();
                                                                        o = (ByteWriter) out;
                                                                        J2TK_element_13.setBodyContent((BodyContent) out);
                                                                        J2TK_element_13.doInitBody();
                                                                    }
                                                                    do {
                                                                        o.write(textBlock15Bytes, textBlock15);
                                                                        // True means the icon tag asked to skip the rest of
                                                                        // the page and has already been released with its
                                                                        // ancestors, so this page stops writing at once. The
                                                                        // other helper calls follow the same rule.
                                                                        if (writeProjectIcon(request, response, pageContext, __jsp_tag_starteval, J2TK_element_13)) {
                                                                            return;
                                                                        }
                                                                        // Padding between the icon and the label, written
                                                                        // only when the icon did not stop the page.
                                                                        o.write(textBlock15Bytes, textBlock15);

                                                                        Element J2TK_element_14 = null;
                                                                        if (J2TK_element_14 == null) {
                                                                            J2TK_element_14 = new Element();
                                                                            DependencyInjectionHelper.inject(pageContext, J2TK_element_14);
                                                                        }
                                                                        J2TK_element_14.setPageContext(pageContext);
                                                                        // Worked example: a release walk from this label
                                                                        // climbs through the include, the location row, the
                                                                        // table, the form and the layout, six tags in all.
                                                                        J2TK_element_14.setParent(J2TK_element_13);
                                                                        J2TK_element_14.setType((String)JspRuntimeUtils.convertType("label", String.class, "type"));
                                                                        J2TK_element_14.setValue(Constants.TEXT_PROJECT);
                                                                        __jsp_tag_starteval = J2TK_element_14;
                                                                        J2TK_element_14.doStartTag();
                                                                        if (J2TK_element_14.doEndTag() == Tag.SKIP_PAGE) {
                                                                            __jsp_tag_starteval = null;
                                                                            _releaseTags(pageContext, J2TK_element_14);
                                                                            return;
                                                                        }
                                                                        __jsp_tag_starteval = J2TK_element_14.getParent();
                                                                        DependencyInjectionHelper.preDestroy(pageContext, J2TK_element_14);
                                                                        J2TK_element_14.release();
                                                                        o.write(textBlock16Bytes, textBlock16);
                                                                    } while (J2TK_element_13.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                                                } finally {
                                                                    if (J2TK_element_13_eval == BodyTag.EVAL_BODY_BUFFERED) {
                                                                        out = pageContext.popBody();
                                                                        o = (ByteWriter) out;
                                                                    }
                                                                }
                                                            }
                                                            if (J2TK_element_13.doEndTag() == Tag.SKIP_PAGE) {
                                                                __jsp_tag_starteval = null;
                                                                _releaseTags(pageContext, J2TK_element_13);
                                                                return;
                                                            }
                                                            // The location row is innermost again before the
                                                            // second include starts.
                                                            __jsp_tag_starteval = J2TK_element_13.getParent();
                                                            DependencyInjectionHelper.preDestroy(pageContext, J2TK_element_13);
                                                            J2TK_element_13.release();
                                                            o.write(textBlock9Bytes, textBlock9);

                                                            Element J2TK_element_15 = null;
                                                            if (J2TK_element_15 == null) {
                                                                J2TK_element_15 = new Element();
                                                                DependencyInjectionHelper.inject(pageContext, J2TK_element_15);
                                                            }
                                                            J2TK_element_15.setPageContext(pageContext);
                                                            J2TK_element_15.setParent(J2TK_form_row_12);
                                                            // Same include shape as the project one, here
                                                            // holding the sub-folder icon and label.
                                                            J2TK_element_15.setType((String)JspRuntimeUtils.convertType("include", String.class, "type"));
                                                            __jsp_tag_starteval = J2TK_element_15;
                                                            int J2TK_element_15_eval = J2TK_element_15.doStartTag();
                                                            if (J2TK_element_15_eval != Tag.SKIP_BODY) {
                                                                try {
                                                                    if (J2TK_element_15_eval == BodyTag.EVAL_BODY_BUFFERED) {
                                                                        out = pageContext.pushBody();
                                                                        o = (ByteWriter) out;
                                                                        J2TK_element_15.setBodyContent((BodyContent) out);
                                                                        J2TK_element_15.doInitBody();
                                                                    }
                                                                    do {
                                                                        o.write(textBlock15Bytes, textBlock15);
                                                                        // The include is passed as the parent, so the
                                                                        // helper's icon nests inside it just as the project
                                                                        // icon nests inside the first include.
                                                                        if (writeSubFolderIcon(request, response, pageContext, __jsp_tag_starteval, J2TK_element_15)) {
                                                                            return;
                                                                        }
                                                                        o.write(textBlock15Bytes, textBlock15);

                                                                        Element J2TK_element_16 = null;
                                                                        if (J2TK_element_16 == null) {
                                                                            J2TK_element_16 = new Element();
                                                                            DependencyInjectionHelper.inject(pageContext, J2TK_element_16);
                                                                        }
                                                                        J2TK_element_16.setPageContext(pageContext);
                                                                        J2TK_element_16.setParent(J2TK_element_15);
                                                                        J2TK_element_16.setType((String)JspRuntimeUtils.convertType("label", String.class, "type"));
                                                                        // Fixed label text from Constants, not taken from
                                                                        // the session form.
                                                                        J2TK_element_16.setValue(Constants.TEXT_SUB_FOLDER);
                                                                        __jsp_tag_starteval = J2TK_element_16;
                                                                        J2TK_element_16.doStartTag();
                                                                        if (J2TK_element_16.doEndTag() == Tag.SKIP_PAGE) {
                                                                            __jsp_tag_starteval = null;
                                                                            _releaseTags(pageContext, J2TK_element_16);
                                                                            return;
                                                                        }
                                                                        __jsp_tag_starteval = J2TK_element_16.getParent();
                                                                        DependencyInjectionHelper.preDestroy(pageContext, J2TK_element_16);
                                                                        J2TK_element_16.release();
                                                                        o.write(textBlock16Bytes, textBlock16);
                                                                    } while (J2TK_element_15.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                                                } finally {
                                                                    if (J2TK_element_15_eval == BodyTag.EVAL_BODY_BUFFERED) {
                                                                        out = pageContext.popBody();
                                                                        o = (ByteWriter) out;
                                                                    }
                                                                }
                                                            }
                                                            if (J2TK_element_15.doEndTag() == Tag.SKIP_PAGE) {
                                                                __jsp_tag_starteval = null;
                                                                _releaseTags(pageContext, J2TK_element_15);
                                                                return;
                                                            }
                                                            __jsp_tag_starteval = J2TK_element_15.getParent();
                                                            DependencyInjectionHelper.preDestroy(pageContext, J2TK_element_15);
                                                            J2TK_element_15.release();
                                                            o.write(textBlock9Bytes, textBlock9);

                                                            // The location row is passed as parent, so the
                                                            // spaced newrow sits inside that row, between the
                                                            // two includes and the two menus.
                                                            if (writeSpacedNewRow(request, response, pageContext, __jsp_tag_starteval, J2TK_form_row_12)) {
                                                                return;
                                                            }
                                                            o.write(textBlock9Bytes, textBlock9);

                                                            Element J2TK_element_17 = null;
                                                            if (J2TK_element_17 == null) {
                                                                J2TK_element_17 = new Element();
                                                                DependencyInjectionHelper.inject(pageContext, J2TK_element_17);
                                                            }
                                                            J2TK_element_17.setPageContext(pageContext);
                                                            J2TK_element_17.setParent(J2TK_form_row_12);
                                                            // A menu rather than a textbox, so the values it
                                                            // offers come only from the session form's project
                                                            // list.
                                                            J2TK_element_17.setType((String)JspRuntimeUtils.convertType("menu", String.class, "type"));
                                                            // Sent as projectName with every submit, including
                                                            // the refresh submit that a change of project
                                                            // triggers.
                                                            J2TK_element_17.setName("projectName");
                                                            // Changing the selected project calls
                                                            // onChangeRefreshFolders() from the script block,
                                                            // which resubmits the form with refreshFolders set
                                                            // to true.
                                                            J2TK_element_17.setList(utilityForm.getProjectList());
                                                            // Both menus use size 10, parsed from the literal
                                                            // "10".
                                                            J2TK_element_17.setSize(Integer.valueOf(StringUtils.valueOf("10")));
                                                            // singletonList accepts null, so with no project
                                                            // chosen the checked list is [null], of size 1, not
                                                            // an empty list.
                                                            J2TK_element_17.setCheckedValues(Collections.singletonList(utilityForm.getProjectName()));
                                                            // The event text names the function defined in the
                                                            // inline script above. Renaming either one breaks
                                                            // the folder refresh on a change of project.
                                                            J2TK_element_17.setEvent((String)JspRuntimeUtils.convertType("onchange='onChangeRefreshFolders()'", String.class, "event"));
                                                            __jsp_tag_starteval = J2TK_element_17;
                                                            J2TK_element_17.doStartTag();
                                                            if (J2TK_element_17.doEndTag() == Tag.SKIP_PAGE) {
                                                                __jsp_tag_starteval = null;
                                                                _releaseTags(pageContext, J2TK_element_17);
                                                                return;
                                                            }
                                                            __jsp_tag_starteval = J2TK_element_17.getParent();
                                                            DependencyInjectionHelper.preDestroy(pageContext, J2TK_element_17);
                                                            J2TK_element_17.release();
                                                            o.write(textBlock9Bytes, textBlock9);

                                                            Element J2TK_element_18 = null;
                                                            if (J2TK_element_18 == null) {
                                                                J2TK_element_18 = new Element();
                                                                DependencyInjectionHelper.inject(pageContext, J2TK_element_18);
                                                            }
                                                            J2TK_element_18.setPageContext(pageContext);
                                                            J2TK_element_18.setParent(J2TK_form_row_12);
                                                            J2TK_element_18.setType((String)JspRuntimeUtils.convertType("menu", String.class, "type"));
                                                            J2TK_element_18.setName("newResourcePath");
                                                            // Offers whatever folder list the session form holds
                                                            // when the page renders. Nothing on this page builds
                                                            // or changes that list.
                                                            J2TK_element_18.setList(utilityForm.getFolderList());
                                                            J2TK_element_18.setSize(Integer.valueOf(StringUtils.valueOf("10")));
                                                            // As with the project menu, exactly one checked
                                                            // value, possibly null. The element name matches the
                                                            // row name newResourcePath, so the row's label and
                                                            // validation refer to this menu.
                                                            J2TK_element_18.setCheckedValues(Collections.singletonList(utilityForm.getNewResourcePath()));
                                                            __jsp_tag_starteval = J2TK_element_18;
                                                            J2TK_element_18.doStartTag();
                                                            if (J2TK_element_18.doEndTag() == Tag.SKIP_PAGE) {
                                                                __jsp_tag_starteval = null;
                                                                _releaseTags(pageContext, J2TK_element_18);
                                                                return;
                                                            }
                                                            __jsp_tag_starteval = J2TK_element_18.getParent();
                                                            DependencyInjectionHelper.preDestroy(pageContext, J2TK_element_18);
                                                            J2TK_element_18.release();
                                                            o.write(textBlock10Bytes, textBlock10);
                                                        } while (J2TK_form_row_12.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                                    } finally {
                                                        if (J2TK_form_row_12_eval == BodyTag.EVAL_BODY_BUFFERED) {
                                                            out = pageContext.popBody();
                                                            o = (ByteWriter) out;
                                                        }
                                                    }
                                                }
                                                if (J2TK_form_row_12.doEndTag() == Tag.SKIP_PAGE) {
                                                    __jsp_tag_starteval = null;
                                                    _releaseTags(pageContext, J2TK_form_row_12);
                                                    return;
                                                }
                                                // The table is innermost again, which ends this pass
                                                // of the table body.
                                                __jsp_tag_starteval = J2TK_form_row_12.getParent();
                                                DependencyInjectionHelper.preDestroy(pageContext, J2TK_form_row_12);
                                                J2TK_form_row_12.release();
                                                o.write(textBlock7Bytes, textBlock7);
                                            } while (J2TK_formTable_5.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                        } finally {
                                            if (J2TK_formTable_5_eval == BodyTag.EVAL_BODY_BUFFERED) {
                                                out = pageContext.popBody();
                                                o = (ByteWriter) out;
                                            }
                                        }
                                    }
                                    // A SKIP_PAGE from the table releases the table, the form and
                                    // the layout, and the newrow, the buttons, the popup and
                                    // PageEnd are never written.
                                    if (J2TK_formTable_5.doEndTag() == Tag.SKIP_PAGE) {
                                        __jsp_tag_starteval = null;
                                        _releaseTags(pageContext, J2TK_formTable_5);
                                        return;
                                    }
                                    __jsp_tag_starteval = J2TK_formTable_5.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext, J2TK_formTable_5);
                                    J2TK_formTable_5.release();
                                    o.write(textBlock7Bytes, textBlock7);

                                    // The form is passed as parent, so this newrow sits between
                                    // the table and the buttons and outside the table.
                                    if (writeNewRow(request, response, pageContext, __jsp_tag_starteval, J2TK_simpleForm_3)) {
                                        return;
                                    }
                                    o.write(textBlock17Bytes, textBlock17);

                                    Element J2TK_element_19 = null;
                                    if (J2TK_element_19 == null) {
                                        J2TK_element_19 = new Element();
                                        DependencyInjectionHelper.inject(pageContext, J2TK_element_19);
                                    }
                                    J2TK_element_19.setPageContext(pageContext);
                                    // The button group hangs under the form, so its buttons are
                                    // part of the form's markup.
                                    J2TK_element_19.setParent(J2TK_simpleForm_3);
                                    // Groups the command buttons in this order: Generate, a
                                    // null-type element, the separator icon, another null-type
                                    // element, Cancel.
                                    J2TK_element_19.setType((String)JspRuntimeUtils.convertType("include", String.class, "type"));
                                    __jsp_tag_starteval = J2TK_element_19;
                                    int J2TK_element_19_eval = J2TK_element_19.doStartTag();
                                    if (J2TK_element_19_eval != Tag.SKIP_BODY) {
                                        try {
                                            if (J2TK_element_19_eval == BodyTag.EVAL_BODY_BUFFERED) {
                                                out = pageContext.pushBody();
                                                o = (ByteWriter) out;
                                                J2TK_element_19.setBodyContent((BodyContent) out);
                                                J2TK_element_19.doInitBody();
                                            }
                                            do {
                                                o.write(textBlock10Bytes, textBlock10);

                                                SubmitButton J2TK_submit_button_20 = null;
                                                if (J2TK_submit_button_20 == null) {
                                                    J2TK_submit_button_20 = new SubmitButton();
                                                    DependencyInjectionHelper.inject(pageContext, J2TK_submit_button_20);
                                                }
                                                J2TK_submit_button_20.setPageContext(pageContext);
                                                J2TK_submit_button_20.setParent(J2TK_element_19);
                                                // theform ties this button to the form declared
                                                // above, so the two names must stay equal.
                                                J2TK_submit_button_20.setForm("theform");
                                                // The label is fixed, while the title set next
                                                // varies with resGenType.
                                                J2TK_submit_button_20.setLabel(Constants.TEXT_GENERATE_TITLE);
                                                J2TK_submit_button_20.setTitle(ResourceGenerateUIHelper.getGenerateResourceSubmitTitle(resGenType));
                                                // The name generate is a separate literal from the
                                                // one in the script's refreshWindow call, so
                                                // changing one does not change the other.
                                                J2TK_submit_button_20.setName((String)JspRuntimeUtils.convertType("generate", String.class, "name"));
                                                // Script the button runs on submit. The modal popup
                                                // written after the layout carries waitMessage.
                                                J2TK_submit_button_20.setWaitwindowurl((String)JspRuntimeUtils.convertType("openPopup('true');", String.class, "waitwindowurl"));
                                                __jsp_tag_starteval = J2TK_submit_button_20;
                                                J2TK_submit_button_20.doStartTag();
                                                if (J2TK_submit_button_20.doEndTag() == Tag.SKIP_PAGE) {
                                                    __jsp_tag_starteval = null;
                                                    _releaseTags(pageContext, J2TK_submit_button_20);
                                                    return;
                                                }
                                                __jsp_tag_starteval = J2TK_submit_button_20.getParent();
                                                DependencyInjectionHelper.preDestroy(pageContext, J2TK_submit_button_20);
                                                J2TK_submit_button_20.release();
                                                o.write(textBlock10Bytes, textBlock10);

                                                // The button group itself is passed as the parent,
                                                // so the null element sits among the buttons.
                                                if (writeNullElement(request, response, pageContext, __jsp_tag_starteval, J2TK_element_19)) {
                                                    return;
                                                }
                                                o.write(textBlock11Bytes, textBlock11);

                                                Element J2TK_element_21 = null;
                                                if (J2TK_element_21 == null) {
                                                    J2TK_element_21 = new Element();
                                                    DependencyInjectionHelper.inject(pageContext, J2TK_element_21);
                                                }
                                                J2TK_element_21.setPageContext(pageContext);
                                                J2TK_element_21.setParent(J2TK_element_19);
                                                J2TK_element_21.setType((String)JspRuntimeUtils.convertType("icon", String.class, "type"));
                                                // A fixed separator icon, placed between the two
                                                // null-type elements.
                                                J2TK_element_21.setIcon(Icon.ICON_WIZ_SEP);
                                                __jsp_tag_starteval = J2TK_element_21;
                                                J2TK_element_21.doStartTag();
                                                if (J2TK_element_21.doEndTag() == Tag.SKIP_PAGE) {
                                                    __jsp_tag_starteval = null;
                                                    _releaseTags(pageContext, J2TK_element_21);
                                                    return;
                                                }
                                                __jsp_tag_starteval = J2TK_element_21.getParent();
                                                DependencyInjectionHelper.preDestroy(pageContext, J2TK_element_21);
                                                J2TK_element_21.release();
                                                o.write(textBlock11Bytes, textBlock11);

                                                if (writeNullElementAfterIcon(request, response, pageContext, __jsp_tag_starteval, J2TK_element_19)) {
                                                    return;
                                                }
                                                o.write(textBlock10Bytes, textBlock10);

                                                ActionButton J2TK_action_22 = null;
                                                if (J2TK_action_22 == null) {
                                                    J2TK_action_22 = new ActionButton();
                                                    DependencyInjectionHelper.inject(pageContext, J2TK_action_22);
                                                }
                                                J2TK_action_22.setPageContext(pageContext);
                                                J2TK_action_22.setParent(J2TK_element_19);
                                                J2TK_action_22.setLabel(Text.CANCEL);
                                                // Cancel closes the popup through the same
                                                // closePopupAndWindow() the script calls when
                                                // closeChildWindow is set.
                                                J2TK_action_22.setAction(JspRuntimeUtils.convertType("javaScript:closePopupAndWindow();", Object.class, "action"));
                                                // Text.CANCEL serves as both the label and the title
                                                // of this button.
                                                J2TK_action_22.setTitle(Text.CANCEL);
                                                __jsp_tag_starteval = J2TK_action_22;
                                                J2TK_action_22.doStartTag();
                                                if (J2TK_action_22.doEndTag() == Tag.SKIP_PAGE) {
                                                    __jsp_tag_starteval = null;
                                                    _releaseTags(pageContext, J2TK_action_22);
                                                    return;
                                                }
                                                __jsp_tag_starteval = J2TK_action_22.getParent();
                                                DependencyInjectionHelper.preDestroy(pageContext, J2TK_action_22);
                                                J2TK_action_22.release();
                                                o.write(textBlock7Bytes, textBlock7);
                                            } while (J2TK_element_19.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                        } finally {
                                            if (J2TK_element_19_eval == BodyTag.EVAL_BODY_BUFFERED) {
                                                out = pageContext.popBody();
                                                o = (ByteWriter) out;
                                            }
                                        }
                                    }
                                    // A SKIP_PAGE from the button group releases it, the form and
                                    // the layout, and neither the wait popup nor PageEnd is
                                    // written.
                                    if (J2TK_element_19.doEndTag() == Tag.SKIP_PAGE) {
                                        __jsp_tag_starteval = null;
                                        _releaseTags(pageContext, J2TK_element_19);
                                        return;
                                    }
                                    __jsp_tag_starteval = J2TK_element_19.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext, J2TK_element_19);
                                    J2TK_element_19.release();
                                    o.write(textBlock6Bytes, textBlock6);
                                } while (J2TK_simpleForm_3.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                            } finally {
                                if (J2TK_simpleForm_3_eval == BodyTag.EVAL_BODY_BUFFERED) {
                                    out = pageContext.popBody();
                                    o = (ByteWriter) out;
                                }
                            }
                        }
                        // Ending the form can still stop the page. The release walk then covers
                        // the form and the layout.
                        if (J2TK_simpleForm_3.doEndTag() == Tag.SKIP_PAGE) {
                            __jsp_tag_starteval = null;
                            _releaseTags(pageContext, J2TK_simpleForm_3);
                            return;
                        }
                        __jsp_tag_starteval = J2TK_simpleForm_3.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, J2TK_simpleForm_3);
                        J2TK_simpleForm_3.release();
                        // Last write of each layout pass. On a repeat, the next pass begins again
                        // with its own padding and a new form tag.
                        o.write(textBlock0Bytes, textBlock0);
                    } while (J2TK_taskLayout_2.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                } finally {
                    // Pops only when this tag pushed a body. It runs in finally so the writer
                    // stack stays balanced even if the body throws or returns early, and so out
                    // and o point back at the enclosing writer.
                    if (J2TK_taskLayout_2_eval == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.popBody();
                        o = (ByteWriter) out;
                    }
                }
            }
            // doEndTag runs even when the body was skipped, and only after any pushed body has
            // been popped.
            if (J2TK_taskLayout_2.doEndTag() == Tag.SKIP_PAGE) {
                // The layout's parent is null, so this walk releases only the layout, and neither
                // the popup nor PageEnd is written.
                __jsp_tag_starteval = null;
                _releaseTags(pageContext, J2TK_taskLayout_2);
                return;
            }
            // The layout's parent is null, so no tag is open from here until the popup starts.
            __jsp_tag_starteval = J2TK_taskLayout_2.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, J2TK_taskLayout_2);
            J2TK_taskLayout_2.release();
            // One line break between the closed layout and the wait popup.
            o.write(textBlock1Bytes, textBlock1);

            // Written after the task layout has closed, so it sits outside the form. It has no
            // parent, like the other page-level tags.
            ModalPopupTag J2TK_popup_23 = null;
            if (J2TK_popup_23 == null) {
                J2TK_popup_23 = new ModalPopupTag();
                DependencyInjectionHelper.inject(pageContext, J2TK_popup_23);
            }
            J2TK_popup_23.setPageContext(pageContext);
            J2TK_popup_23.setParent(null);
            // waitMessage was built from localName before any markup, so the popup gets it without
            // reading the form again.
            J2TK_popup_23.setMessage(waitMessage);
            __jsp_tag_starteval = J2TK_popup_23;
            J2TK_popup_23.doStartTag();
            if (J2TK_popup_23.doEndTag() == Tag.SKIP_PAGE) {
                __jsp_tag_starteval = null;
                _releaseTags(pageContext, J2TK_popup_23);
                return;
            }
            // The popup's parent is null, so no tag is open once it closes.
            __jsp_tag_starteval = J2TK_popup_23.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, J2TK_popup_23);
            J2TK_popup_23.release();
            o.write(textBlock1Bytes, textBlock1);
            // PageEnd is the last tag of the page and, like PageStart, has no parent.
            if (writePageEnd(request, response, pageContext, __jsp_tag_starteval, null)) {
                return;
            }
        } catch (Throwable t) {
            // SkipPageException means a tag asked to end the page quietly, so it is swallowed with
            // no cleanup and no error page. For anything else the order matters. First every
            // pushed body is popped so the error goes to the response writer, then the open tags
            // are released, then the page context handles the error.
            if (!(t instanceof SkipPageException)) {
                // Pops until the current writer is again the one obtained at the start. Each
                // buffered tag pushed exactly one body, so this undoes whatever nesting was open
                // when the failure hit. The null check stops the loop if the stack runs out first.
                for (; out != null && out != originalOut; out = pageContext.popBody()) {}
                // __jsp_tag_starteval holds the innermost tag still open, so releasing from it
                // walks up through every enclosing tag. If it is null, nothing is released.
                _releaseTags(pageContext, __jsp_tag_starteval);
                // Runs last, after the pops and releases, so the page context again sees the
                // writer it handed out at the start.
                pageContext.handlePageException(t);
            }
            // The Throwable is not rethrown here. Anything further that happens is up to
            // handlePageException.
            return;
        }
    }

    /**
     * Writes the project icon as a child of the given include element. Returns true when the icon
     * asked to skip the page, after releasing it and its ancestors, and the caller must then
     * return without writing more. The writer comes from the page context, so it is whichever body
     * is current.
     */
    private boolean writeProjectIcon(ServletRequest request,
                                  ServletResponse response,
                                  PageContext pageContext,
                                  JspTag inTag,
                                  Element parent) throws Throwable {
        // This tracking variable is a local copy; changes to it do not reach the caller, whose own
        // variable still holds the tag it passed in.
        JspTag __jsp_tag_starteval = inTag;
        // getOut returns whatever writer is current when the helper is called, such as a
        // BodyContent pushed by the enclosing include, so the helper needs no writer argument.
        JspWriter out = pageContext.getOut();
        ByteWriter o = (ByteWriter) out;

        Element J2TK_element_24 = null;
        if (J2TK_element_24 == null) {
            J2TK_element_24 = new Element();
            DependencyInjectionHelper.inject(pageContext, J2TK_element_24);
        }
        J2TK_element_24.setPageContext(pageContext);
        J2TK_element_24.setParent(parent);
        J2TK_element_24.setType((String)JspRuntimeUtils.convertType("icon", String.class, "type"));
        // A fixed icon name, project, converted for the icon attribute.
        J2TK_element_24.setIcon(JspRuntimeUtils.convertType("project", Object.class, "icon"));
        // absmiddle aligns the icon vertically with the label text written beside it.
        J2TK_element_24.setAlign((String)JspRuntimeUtils.convertType("absmiddle", String.class, "align"));
        __jsp_tag_starteval = J2TK_element_24;
        J2TK_element_24.doStartTag();
        // The release walk here starts at the icon and climbs through the include, the location
        // row, the table, the form and the layout.
        if (J2TK_element_24.doEndTag() == Tag.SKIP_PAGE) {
            __jsp_tag_starteval = null;
            _releaseTags(pageContext, J2TK_element_24);
            // true tells the caller to return at once. The caller's finally blocks still pop any
            // pushed bodies on the way out.
            return true;
        }
        __jsp_tag_starteval = J2TK_element_24.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, J2TK_element_24);
        J2TK_element_24.release();
        // false means the icon ended normally and the caller keeps writing.
        return false;
    }

    /**
     * Same contract as writeProjectIcon, with the sub_folder icon.
     */
    private boolean writeSubFolderIcon(ServletRequest request,
                                  ServletResponse response,
                                  PageContext pageContext,
                                  JspTag inTag,
                                  Element parent) throws Throwable {
        JspTag __jsp_tag_starteval = inTag;
        JspWriter out = pageContext.getOut();
        ByteWriter o = (ByteWriter) out;

        Element J2TK_element_25 = null;
        if (J2TK_element_25 == null) {
            J2TK_element_25 = new Element();
            DependencyInjectionHelper.inject(pageContext, J2TK_element_25);
        }
        J2TK_element_25.setPageContext(pageContext);
        J2TK_element_25.setParent(parent);
        J2TK_element_25.setType((String)JspRuntimeUtils.convertType("icon", String.class, "type"));
        // This icon name, sub_folder, is the only difference from writeProjectIcon.
        J2TK_element_25.setIcon(JspRuntimeUtils.convertType("sub_folder", Object.class, "icon"));
        J2TK_element_25.setAlign((String)JspRuntimeUtils.convertType("absmiddle", String.class, "align"));
        __jsp_tag_starteval = J2TK_element_25;
        J2TK_element_25.doStartTag();
        if (J2TK_element_25.doEndTag() == Tag.SKIP_PAGE) {
            __jsp_tag_starteval = null;
            _releaseTags(pageContext, J2TK_element_25);
            return true;
        }
        __jsp_tag_starteval = J2TK_element_25.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, J2TK_element_25);
        J2TK_element_25.release();
        return false;
    }

    /**
     * Writes a newrow element with hspace 4 inside the location row, between the two labelled
     * icons and the two menus. A true result has the same meaning as in writeProjectIcon.
     */
    private boolean writeSpacedNewRow(ServletRequest request,
                                  ServletResponse response,
                                  PageContext pageContext,
                                  JspTag inTag,
                                  SimpleFormRow parent) throws Throwable {
        JspTag __jsp_tag_starteval = inTag;
        JspWriter out = pageContext.getOut();
        ByteWriter o = (ByteWriter) out;

        Element J2TK_element_26 = null;
        if (J2TK_element_26 == null) {
            J2TK_element_26 = new Element();
            DependencyInjectionHelper.inject(pageContext, J2TK_element_26);
        }
        J2TK_element_26.setPageContext(pageContext);
        J2TK_element_26.setParent(parent);
        // A newrow with a horizontal space of 4, parsed from the literal. writeNewRow writes the
        // same type without any spacing.
        J2TK_element_26.setType((String)JspRuntimeUtils.convertType("newrow", String.class, "type"));
        J2TK_element_26.setHspace(Integer.valueOf(StringUtils.valueOf("4")));
        __jsp_tag_starteval = J2TK_element_26;
        J2TK_element_26.doStartTag();
        if (J2TK_element_26.doEndTag() == Tag.SKIP_PAGE) {
            __jsp_tag_starteval = null;
            _releaseTags(pageContext, J2TK_element_26);
            return true;
        }
        __jsp_tag_starteval = J2TK_element_26.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, J2TK_element_26);
        J2TK_element_26.release();
        return false;
    }

    /**
     * Writes a newrow element directly under the form, between the form table and the command
     * buttons. Same true-means-stop contract.
     */
    private boolean writeNewRow(ServletRequest request,
                                  ServletResponse response,
                                  PageContext pageContext,
                                  JspTag inTag,
                                  SimpleFormTag parent) throws Throwable {
        JspTag __jsp_tag_starteval = inTag;
        JspWriter out = pageContext.getOut();
        ByteWriter o = (ByteWriter) out;

        Element J2TK_element_27 = null;
        if (J2TK_element_27 == null) {
            J2TK_element_27 = new Element();
            DependencyInjectionHelper.inject(pageContext, J2TK_element_27);
        }
        J2TK_element_27.setPageContext(pageContext);
        J2TK_element_27.setParent(parent);
        J2TK_element_27.setType((String)JspRuntimeUtils.convertType("newrow", String.class, "type"));
        __jsp_tag_starteval = J2TK_element_27;
        J2TK_element_27.doStartTag();
        if (J2TK_element_27.doEndTag() == Tag.SKIP_PAGE) {
            __jsp_tag_starteval = null;
            // The walk from here releases the newrow, the form and the layout, the only tags open
            // around it.
            _releaseTags(pageContext, J2TK_element_27);
            return true;
        }
        __jsp_tag_starteval = J2TK_element_27.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, J2TK_element_27);
        J2TK_element_27.release();
        return false;
    }

    /**
     * The null-type element before the separator icon. Same true-means-stop contract.
     */
    private boolean writeNullElement(ServletRequest request,
                                  ServletResponse response,
                                  PageContext pageContext,
                                  JspTag inTag,
                                  Element parent) throws Throwable {
        JspTag __jsp_tag_starteval = inTag;
        JspWriter out = pageContext.getOut();
        ByteWriter o = (ByteWriter) out;

        Element J2TK_element_28 = null;
        if (J2TK_element_28 == null) {
            J2TK_element_28 = new Element();
            DependencyInjectionHelper.inject(pageContext, J2TK_element_28);
        }
        J2TK_element_28.setPageContext(pageContext);
        J2TK_element_28.setParent(parent);
        // The type is the four-letter string null, not a Java null.
        J2TK_element_28.setType((String)JspRuntimeUtils.convertType("null", String.class, "type"));
        __jsp_tag_starteval = J2TK_element_28;
        J2TK_element_28.doStartTag();
        if (J2TK_element_28.doEndTag() == Tag.SKIP_PAGE) {
            __jsp_tag_starteval = null;
            _releaseTags(pageContext, J2TK_element_28);
            // The walk releases this element, the button group, the form and the layout, four tags
            // in all.
            return true;
        }
        __jsp_tag_starteval = J2TK_element_28.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, J2TK_element_28);
        J2TK_element_28.release();
        return false;
    }

    /**
     * The null-type element after the separator icon. Its body matches writeNullElement; only its
     * position among the buttons differs.
     */
    private boolean writeNullElementAfterIcon(ServletRequest request,
                                  ServletResponse response,
                                  PageContext pageContext,
                                  JspTag inTag,
                                  Element parent) throws Throwable {
        JspTag __jsp_tag_starteval = inTag;
        JspWriter out = pageContext.getOut();
        ByteWriter o = (ByteWriter) out;

        Element J2TK_element_29 = null;
        if (J2TK_element_29 == null) {
            J2TK_element_29 = new Element();
            DependencyInjectionHelper.inject(pageContext, J2TK_element_29);
        }
        J2TK_element_29.setPageContext(pageContext);
        J2TK_element_29.setParent(parent);
        J2TK_element_29.setType((String)JspRuntimeUtils.convertType("null", String.class, "type"));
        __jsp_tag_starteval = J2TK_element_29;
        J2TK_element_29.doStartTag();
        if (J2TK_element_29.doEndTag() == Tag.SKIP_PAGE) {
            __jsp_tag_starteval = null;
            _releaseTags(pageContext, J2TK_element_29);
            return true;
        }
        __jsp_tag_starteval = J2TK_element_29.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, J2TK_element_29);
        J2TK_element_29.release();
        return false;
    }

    /**
     * Writes PageEnd with no parent; the parent argument is not used. Same true-means-stop
     * contract.
     */
    private boolean writePageEnd(ServletRequest request,
                                  ServletResponse response,
                                  PageContext pageContext,
                                  JspTag inTag,
                                  JspTag parent) throws Throwable {
        JspTag __jsp_tag_starteval = inTag;
        JspWriter out = pageContext.getOut();
        ByteWriter o = (ByteWriter) out;

        PageEnd J2TK_pageEnd_30 = null;
        if (J2TK_pageEnd_30 == null) {
            J2TK_pageEnd_30 = new PageEnd();
            DependencyInjectionHelper.inject(pageContext, J2TK_pageEnd_30);
        }
        J2TK_pageEnd_30.setPageContext(pageContext);
        J2TK_pageEnd_30.setParent(null);
        __jsp_tag_starteval = J2TK_pageEnd_30;
        J2TK_pageEnd_30.doStartTag();
        if (J2TK_pageEnd_30.doEndTag() == Tag.SKIP_PAGE) {
            __jsp_tag_starteval = null;
            // With a null parent, the walk releases only PageEnd itself.
            _releaseTags(pageContext, J2TK_pageEnd_30);
            return true;
        }
        __jsp_tag_starteval = J2TK_pageEnd_30.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, J2TK_pageEnd_30);
        J2TK_pageEnd_30.release();
        // false tells _jspService that PageEnd ended normally, after which it leaves the try with
        // nothing more to write.
        return false;
    }

}
