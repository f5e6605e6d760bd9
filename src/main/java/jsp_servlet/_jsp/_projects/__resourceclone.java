/*
 * Renders the console page for cloning one resource: it shows the resource's current local name, a
 * box for the new name, menus for the target project and folder, Clone and Cancel buttons, and a
 * modal wait popup. _jspService reads a ResourceUtilityForm from the session and a validation
 * result from the request, writes a small script block, then drives a nested tree of custom tags
 * through the classic tag lifecycle. activeTag tracks the innermost open tag, so the catch block
 * and _releaseTags can unwind the chain on failure. The private render helpers each run one leaf
 * tag and return true when that tag asks to skip the rest of the page.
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
 * Serves the page at /jsp/projects/ResourceClone.jsp. As a StaleIndicator it lets the container
 * ask, through _isStale, whether that page resource has changed. Request data is held only in
 * locals of _jspService, so one instance can serve concurrent requests. The only non-final static
 * that changes is encodedBytesOk, and only _getBytes writes it, during class initialization.
 */
public final class __resourceclone extends JspBase implements StaleIndicator
{
    /**
     * Walks from the given tag up through getParent, so passing the innermost open tag handles it
     * and every enclosing tag. Each tag first gets DependencyInjectionHelper.preDestroy. Classic
     * Tag instances then get release(), and any exception from it is swallowed so one failing tag
     * cannot stop the walk or hide the exception already being handled. A null start does nothing.
     * Example: a label Element inside a SimpleFormRow inside a FormTable is handled, then the row,
     * table, form and TaskLayout, and the walk stops at TaskLayout's null parent.
     */
    private static void _releaseTags(final PageContext pageContext, JspTag t) {
        while (t != null) {
            DependencyInjectionHelper.preDestroy(pageContext, t);
            if (t instanceof Tag) {
                final Tag tmp = (Tag)t;
                // The parent is read before release() runs, because release may reset the tag's
                // fields, and the walk would then lose its way up.
                t = ((Tag)t).getParent();
                try {
                    tmp.release();
                }
                catch (Exception ex) {}
            }
            else {
                // Any JspTag that is not a classic Tag is treated as a SimpleTag. It has no
                // release step, so the walk only moves to its parent.
                t = ((SimpleTag)t).getParent();
            }
        }
    }
    
    /**
     * Casts the servlet context to StaleChecker, so this works only when the container's context
     * implements that interface; otherwise the cast throws ClassCastException. The work is
     * delegated to the static method, so the same test can run without an instance.
     */
    public boolean _isStale() {
        final boolean _stale = _staticIsStale((StaleChecker)this.getServletConfig().getServletContext());
        return _stale;
    }
    
    /**
     * Asks the checker whether the page resource at this path is stale, passing the recorded
     * timestamp, server version string and time zone id exactly as written. The if/return pair
     * returns the same value as the call itself.
     */
    public static boolean _staticIsStale(final StaleChecker checker) {
        if (checker.isResourceStale("/jsp/projects/ResourceClone.jsp", 1354205243000L, "10.3.6.0", "PST8PDT")) {
            return true;
        }
        return false;
    }
    
    /**
     * Starts true and is cleared only by _getBytes when encoding fails. The field initializer
     * comes before the static block in the class text, so it is already true before any _getBytes
     * call can clear it. Every request hands it to the writer together with the encoding name.
     */
    private static boolean encodedBytesOk = true;
    /**
     * One charset for every pre-encoded text array and for the writer setup. It matches the
     * charset in the Content-Type header set on each response, so the two must change together.
     */
    private static final String originalEncoding = "UTF-8".intern();
    /**
     * Each staticTextN string has a matching staticTextNBytes array, filled in the static block.
     * The string and its bytes are always passed together to ByteWriter.write. Several strings are
     * reused at more than one place, e.g. this one for each double line break between top-level
     * tags.
     */
    private static final String staticText0 = "\n\n";
    
    /**
     * Encodes page text with the class charset. On UnsupportedEncodingException it clears
     * encodedBytesOk and returns null, so the matching byte array stays null and the flag handed
     * to the writer records the failure. It is called only from the static block.
     */
    private static byte[] _getBytes(final String text) {
        try {
            return text.getBytes(__resourceclone.originalEncoding);
        }
        catch (UnsupportedEncodingException e) {
            __resourceclone.encodedBytesOk = false;
            return null;
        }
    }
    
    private static final byte[] staticText0Bytes;
    private static final String staticText1 = "\n";
    private static final byte[] staticText1Bytes;
    /**
     * Opens the inline script. The closeChildWindow flag is printed right after this text, so the
     * browser sees either if(true) or if(false).
     */
    private static final String staticText2 = "\n<script>\n    if(";
    private static final byte[] staticText2Bytes;
    /**
     * Closes the if condition. When it is true, the browser closes the popup and tells the opener
     * window to refresh with the argument 'clone'. The text then starts onChangeRefreshFolders,
     * whose form lookup name is printed next.
     */
    private static final String staticText3 = "){\n        closePopupAndWindow();\n        opener.refreshWindow('clone');\n    }\n\n    function onChangeRefreshFolders(){\n        var formObj = document.forms['";
    private static final byte[] staticText3Bytes;
    /**
     * The rewritten name of the refreshFolders hidden field is printed between this text and
     * staticText5.
     */
    private static final String staticText4 = "'];\n        formObj.elements['";
    private static final byte[] staticText4Bytes;
    /**
     * Completes onChangeRefreshFolders. It sets the hidden field to the string 'true' and submits
     * the form, so only a submit started by changing the project menu carries true. Any other
     * submit carries the rendered default of false.
     */
    private static final String staticText5 = "'].value = 'true';\n        formObj.submit();\n    }\n\n</script>\n\n";
    private static final byte[] staticText5Bytes;
    /**
     * The strings from here down are mostly line breaks and indentation written between tags. They
     * reproduce the page's layout whitespace, and some carry HTML comments that reach the browser.
     */
    private static final String staticText6 = "\n\n    ";
    private static final byte[] staticText6Bytes;
    private static final String staticText7 = "\n\n        ";
    private static final byte[] staticText7Bytes;
    /**
     * An HTML comment sent to the browser just before the current-name row. Its text is output,
     * not Java.
     */
    private static final String staticText8 = "\n            <!-- the currnet resource name -->\n            ";
    private static final byte[] staticText8Bytes;
    private static final String staticText9 = "\n\n                    ";
    private static final byte[] staticText9Bytes;
    private static final String staticText10 = "\n\n            ";
    private static final byte[] staticText10Bytes;
    private static final String staticText11 = "\n\n            <!-- the new resource name -->\n            ";
    private static final byte[] staticText11Bytes;
    private static final String staticText12 = "\n\n            <!-- the new location -->\n            ";
    private static final byte[] staticText12Bytes;
    private static final String staticText13 = "\n                        ";
    private static final byte[] staticText13Bytes;
    private static final String staticText14 = "\n                    ";
    private static final byte[] staticText14Bytes;
    /**
     * Written after the form-level newrow and before the button group. Its HTML comment also goes
     * to the browser.
     */
    private static final String staticText15 = "\n\n        <!-- command buttons -->\n        ";
    private static final byte[] staticText15Bytes;
    private static final String staticText16 = "\n            ";
    private static final byte[] staticText16Bytes;
    private static JspFunctionMapper functionMapper;
    
    /**
     * Builds the whole page for one request. Order matters: the header and writer encoding are set
     * before any output, the script comes before PageStart, the TaskLayout with the form follows,
     * and the wait popup and PageEnd are written last, outside the layout. If any tag's doEndTag
     * returns 5 (Tag.SKIP_PAGE), or any render helper returns true, the method returns at once and
     * nothing after that point is written.
     */
    @Override
    public void _jspService(final HttpServletRequest request, final HttpServletResponse response) throws ServletException, IOException {
        final ServletConfig config = this.getServletConfig();
        config.getServletContext();
        // The innermost tag that is still open. It is reset to the parent each time a tag
        // finishes, so the catch block releases only tags that are still open.
        JspTag activeTag = null;
        Object page = null;
        page = this;
        // Following JspFactory.getPageContext's parameter order, the arguments are: no error page
        // URL, a session is needed, an 8192-byte buffer, and autoflush on.
        PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
        // Set before the first write, so the browser decodes the page with the same UTF-8 used for
        // the pre-encoded bytes.
        response.setHeader("Content-Type", "text/html; charset=UTF-8");
        JspWriter out = pageContext.getOut();
        // The page writer must be a ByteWriter, or this cast throws. byteWriter is reassigned
        // along with out on every pushBody and popBody, so writes always go to the innermost
        // buffer.
        ByteWriter byteWriter = (ByteWriter)out;
        byteWriter.setInitCharacterEncoding(__resourceclone.originalEncoding, __resourceclone.encodedBytesOk);
        // Kept so the catch block can pop body buffers until the writer is back to the page's own.
        final JspWriter originalOut = out;
        // Creates a session if there is none. A newly created session holds no
        // ResourceUtilityForm, which matters for the form read below.
        final HttpSession session = request.getSession(true);
        try {
            byteWriter.write(__resourceclone.staticText0Bytes, "\n\n");
            byteWriter.write(__resourceclone.staticText1Bytes, "\n");
            byteWriter.write(__resourceclone.staticText1Bytes, "\n");
            byteWriter.write(__resourceclone.staticText0Bytes, "\n\n");
            // Only presence matters: any non-null value makes this true, even Boolean.FALSE.
            // Example: with the attribute set, the script below reads if(true) and closes the
            // window; with it absent, it reads if(false).
            final boolean isCloseChildWindow = request.getAttribute("closeChildWindow") != null;
            // The session form holds the resource's full name, the typed new name, the project and
            // folder lists and the current selections. It must be present. If it is absent, the
            // getResourceFullName call below throws NullPointerException, and the catch block
            // passes that to handlePageException.
            final ResourceUtilityForm utilityForm = (ResourceUtilityForm)session.getAttribute("ResourceUtilityForm");
            // Reads the errors Struts stores under this request key. The value must be a
            // ConsoleActionErrors, or the cast throws ClassCastException.
            final ConsoleActionErrors errors = (ConsoleActionErrors)request.getAttribute("org.apache.struts.action.ERROR");
            // Errors take precedence: their ValidationResult is used when errors exist, else the
            // one stored under "vrslt". Both can be absent, and then result is null; FormTable
            // receives it either way.
            final ValidationResult result = (errors != null) ? errors.getValidationResult() : ((ValidationResult)request.getAttribute("vrslt"));
            // Only the local part of the full name is used, both for the read-only label and for
            // the wait message.
            final String localName = Ref.getLocalNamePart(utilityForm.getResourceFullName());
            // Built once per request from the clone-status text and the local name, then handed to
            // the modal wait popup near the end of the page.
            final String waitMessage = Constants.TEXT_CLONE_RESOURCE_STATUS.get(request, localName);
            // The same text serves as the browser title, the task title and the task description.
            final Text title = Constants.TEXT_CLONE_RESOURCE;
            byteWriter.write(__resourceclone.staticText2Bytes, "\n<script>\n    if(");
            out.print(String.valueOf(isCloseChildWindow));
            byteWriter.write(__resourceclone.staticText3Bytes, "){\n        closePopupAndWindow();\n        opener.refreshWindow('clone');\n    }\n\n    function onChangeRefreshFolders(){\n        var formObj = document.forms['");
            // The literal form name. It matches the name given to SimpleFormTag and the clone
            // button's setForm, and all three must stay equal.
            out.print(String.valueOf("theform"));
            byteWriter.write(__resourceclone.staticText4Bytes, "'];\n        formObj.elements['");
            // Uses Utils.rewriteName with this page context, the same way the form's initial focus
            // name is built. The hidden Element below is given the plain name refreshFolders.
            out.print(String.valueOf(Utils.rewriteName(pageContext, "refreshFolders")));
            byteWriter.write(__resourceclone.staticText5Bytes, "'].value = 'true';\n        formObj.submit();\n    }\n\n</script>\n\n");
            // PageStart is treated as having no body: after doStartTag the code goes straight to
            // doEndTag, and it is a top-level tag with a null parent.
            PageStart pageStart = null;
            int pageStartResult = 0;
            pageStart = new PageStart();
            DependencyInjectionHelper.inject(pageContext, pageStart);
            pageStart.setPageContext(pageContext);
            pageStart.setParent(null);
            pageStart.setBrowserTitle(title);
            activeTag = pageStart;
            pageStartResult = pageStart.doStartTag();
            // 5 is Tag.SKIP_PAGE, meaning the tag asks that nothing more be rendered. The open
            // chain is released and the method returns without writing the rest of the page.
            if (pageStart.doEndTag() == 5) {
                activeTag = null;
                _releaseTags(pageContext, pageStart);
                return;
            }
            // Normal completion: activeTag moves back to the parent (null for this top-level tag),
            // then preDestroy and release run, in that order. Every tag below repeats this same
            // sequence.
            activeTag = pageStart.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, pageStart);
            pageStart.release();
            byteWriter.write(__resourceclone.staticText0Bytes, "\n\n");
            TaskLayout taskLayout = null;
            int taskLayoutResult = 0;
            // The top-level layout with the clone icon and style canvas-browser2. Its body holds
            // the whole form, so skipping that body also skips the form, the table and the
            // buttons.
            taskLayout = new TaskLayout();
            DependencyInjectionHelper.inject(pageContext, taskLayout);
            taskLayout.setPageContext(pageContext);
            taskLayout.setParent(null);
            taskLayout.setIcon(Icon.ICON_CLONE_16);
            taskLayout.setTitle(title);
            taskLayout.setDescription(title);
            taskLayout.setStyle((String)JspRuntimeUtils.convertType("canvas-browser2", String.class, "style"));
            activeTag = taskLayout;
            taskLayoutResult = taskLayout.doStartTag();
            // 0 is Tag.SKIP_BODY, so only doEndTag runs. Any other start result evaluates the
            // body. Only 2 (BodyTag.EVAL_BODY_BUFFERED) pushes a new buffer; 1 writes the body
            // straight into the current writer.
            if (taskLayoutResult != 0) {
                try {
                    if (taskLayoutResult == 2) {
                        // pushBody returns a BodyContent that becomes the current out. The tag
                        // gets it through setBodyContent before doInitBody, as the BodyTag
                        // contract requires.
                        out = pageContext.pushBody();
                        byteWriter = (ByteWriter)out;
                        taskLayout.setBodyContent((BodyContent)out);
                        taskLayout.doInitBody();
                    }
                    // The body runs at least once and repeats while doAfterBody returns 2
                    // (EVAL_BODY_AGAIN). Every nested tag is created anew on each pass, so no tag
                    // instance is reused.
                    do {
                        byteWriter.write(__resourceclone.staticText6Bytes, "\n\n    ");
                        SimpleFormTag form = null;
                        int formResult = 0;
                        // The form is named theform and posts to the clone action at full width.
                        // Its initial focus is the new-name field.
                        form = new SimpleFormTag();
                        DependencyInjectionHelper.inject(pageContext, form);
                        form.setPageContext(pageContext);
                        form.setParent(taskLayout);
                        form.setAction(Actions.ACTION_CLONE_RESOURCE);
                        form.setName("theform");
                        form.setWidth((String)JspRuntimeUtils.convertType("100%", String.class, "width"));
                        // Rewritten the same way as in the script, from "newResourceName". That is
                        // the name of both the new-name row and its textbox.
                        form.setInitialFocus(Utils.rewriteName(pageContext, "newResourceName"));
                        activeTag = form;
                        formResult = form.doStartTag();
                        if (formResult != 0) {
                            try {
                                if (formResult == 2) {
                                    out = pageContext.pushBody();
                                    byteWriter = (ByteWriter)out;
                                    form.setBodyContent((BodyContent)out);
                                    form.doInitBody();
                                }
                                do {
                                    byteWriter.write(__resourceclone.staticText7Bytes, "\n\n        ");
                                    Element refreshFoldersElement = null;
                                    int refreshFoldersElementResult = 0;
                                    // A hidden field named refreshFolders with default value
                                    // false. The only code here that changes it is
                                    // onChangeRefreshFolders, which sets it to true just before
                                    // submitting.
                                    refreshFoldersElement = new Element();
                                    DependencyInjectionHelper.inject(pageContext, refreshFoldersElement);
                                    refreshFoldersElement.setPageContext(pageContext);
                                    refreshFoldersElement.setParent(form);
                                    refreshFoldersElement.setType((String)JspRuntimeUtils.convertType("hidden", String.class, "type"));
                                    refreshFoldersElement.setName("refreshFolders");
                                    refreshFoldersElement.setValue(JspRuntimeUtils.convertType("false", Object.class, "value"));
                                    activeTag = refreshFoldersElement;
                                    refreshFoldersElementResult = refreshFoldersElement.doStartTag();
                                    // Even a tag with no body can end the page: a doEndTag result
                                    // of 5 releases this element and its ancestors, then returns.
                                    // The return passes through each enclosing finally, which pops
                                    // any pushed buffers.
                                    if (refreshFoldersElement.doEndTag() == 5) {
                                        activeTag = null;
                                        _releaseTags(pageContext, refreshFoldersElement);
                                        return;
                                    }
                                    activeTag = refreshFoldersElement.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext, refreshFoldersElement);
                                    refreshFoldersElement.release();
                                    byteWriter.write(__resourceclone.staticText7Bytes, "\n\n        ");
                                    FormTable formTable = null;
                                    int formTableResult = 0;
                                    // The table of labelled rows. It receives the ValidationResult
                                    // chosen earlier, which may be null.
                                    formTable = new FormTable();
                                    DependencyInjectionHelper.inject(pageContext, formTable);
                                    formTable.setPageContext(pageContext);
                                    formTable.setParent(form);
                                    formTable.setValidator(result);
                                    activeTag = formTable;
                                    formTableResult = formTable.doStartTag();
                                    if (formTableResult != 0) {
                                        try {
                                            if (formTableResult == 2) {
                                                out = pageContext.pushBody();
                                                byteWriter = (ByteWriter)out;
                                                formTable.setBodyContent((BodyContent)out);
                                                formTable.doInitBody();
                                            }
                                            do {
                                                // Writes the HTML comment and indentation that come
                                                // before the first row, inside the table body.
                                                byteWriter.write(__resourceclone.staticText8Bytes, "\n            <!-- the currnet resource name -->\n            ");
                                                SimpleFormRow currentNameRow = null;
                                                int currentNameRowResult = 0;
                                                // A row with no field name set. Its only element is
                                                // a label showing localName, so the current name is
                                                // displayed next to its description.
                                                currentNameRow = new SimpleFormRow();
                                                DependencyInjectionHelper.inject(pageContext, currentNameRow);
                                                currentNameRow.setPageContext(pageContext);
                                                currentNameRow.setParent(formTable);
                                                currentNameRow.setLabel(Constants.TEXT_CURRENT_RESOURCE_NAME);
                                                currentNameRow.setDescription(Constants.TEXT_CURRENT_RESOURCE_NAME_MOVE_DESC);
                                                activeTag = currentNameRow;
                                                currentNameRowResult = currentNameRow.doStartTag();
                                                // The same body protocol as the layout. The finally
                                                // below pops only when a buffer was pushed, so
                                                // pushBody and popBody stay balanced even if the
                                                // body throws or returns early.
                                                if (currentNameRowResult != 0) {
                                                    try {
                                                        if (currentNameRowResult == 2) {
                                                            out = pageContext.pushBody();
                                                            byteWriter = (ByteWriter)out;
                                                            currentNameRow.setBodyContent((BodyContent)out);
                                                            currentNameRow.doInitBody();
                                                        }
                                                        do {
                                                            byteWriter.write(__resourceclone.staticText9Bytes, "\n\n                    ");
                                                            Element currentNameElement = null;
                                                            int currentNameElementResult = 0;
                                                            currentNameElement = new Element();
                                                            DependencyInjectionHelper.inject(pageContext, currentNameElement);
                                                            currentNameElement.setPageContext(pageContext);
                                                            currentNameElement.setParent(currentNameRow);
                                                            // The type label with value localName. For a full
                                                            // name whose local part is X, the row shows just X.
                                                            currentNameElement.setType((String)JspRuntimeUtils.convertType("label", String.class, "type"));
                                                            currentNameElement.setValue(localName);
                                                            activeTag = currentNameElement;
                                                            currentNameElementResult = currentNameElement.doStartTag();
                                                            if (currentNameElement.doEndTag() == 5) {
                                                                activeTag = null;
                                                                _releaseTags(pageContext, currentNameElement);
                                                                return;
                                                            }
                                                            activeTag = currentNameElement.getParent();
                                                            DependencyInjectionHelper.preDestroy(pageContext, currentNameElement);
                                                            currentNameElement.release();
                                                            byteWriter.write(__resourceclone.staticText10Bytes, "\n\n            ");
                                                        } while (currentNameRow.doAfterBody() == 2);
                                                    }
                                                    finally {
                                                        // Runs on every exit from the try, including a
                                                        // return from an inner skip-page branch. The popped
                                                        // writer becomes both out and byteWriter again.
                                                        if (currentNameRowResult == 2) {
                                                            out = pageContext.popBody();
                                                            byteWriter = (ByteWriter)out;
                                                        }
                                                    }
                                                }
                                                // The row's own end. A result of 5 releases from
                                                // this row upward, since its inner element has
                                                // already been released.
                                                if (currentNameRow.doEndTag() == 5) {
                                                    activeTag = null;
                                                    _releaseTags(pageContext, currentNameRow);
                                                    return;
                                                }
                                                activeTag = currentNameRow.getParent();
                                                DependencyInjectionHelper.preDestroy(pageContext, currentNameRow);
                                                currentNameRow.release();
                                                byteWriter.write(__resourceclone.staticText11Bytes, "\n\n            <!-- the new resource name -->\n            ");
                                                SimpleFormRow newNameRow = null;
                                                int newNameRowResult = 0;
                                                // The row is named newResourceName, the same name as
                                                // its textbox and as the form's initial focus.
                                                newNameRow = new SimpleFormRow();
                                                DependencyInjectionHelper.inject(pageContext, newNameRow);
                                                newNameRow.setPageContext(pageContext);
                                                newNameRow.setParent(formTable);
                                                newNameRow.setName("newResourceName");
                                                newNameRow.setLabel(Constants.TEXT_NEW_RESOURCE_NAME);
                                                newNameRow.setDescription(Constants.TEXT_NEW_RESOURCE_NAME_DESC);
                                                activeTag = newNameRow;
                                                newNameRowResult = newNameRow.doStartTag();
                                                if (newNameRowResult != 0) {
                                                    try {
                                                        if (newNameRowResult == 2) {
                                                            out = pageContext.pushBody();
                                                            byteWriter = (ByteWriter)out;
                                                            newNameRow.setBodyContent((BodyContent)out);
                                                            newNameRow.doInitBody();
                                                        }
                                                        do {
                                                            byteWriter.write(__resourceclone.staticText9Bytes, "\n\n                    ");
                                                            Element newNameElement = null;
                                                            int newNameElementResult = 0;
                                                            newNameElement = new Element();
                                                            DependencyInjectionHelper.inject(pageContext, newNameElement);
                                                            newNameElement.setPageContext(pageContext);
                                                            newNameElement.setParent(newNameRow);
                                                            // A textbox prefilled from the session form's
                                                            // current new name, so whatever name the form holds
                                                            // is shown again when the page is redisplayed.
                                                            newNameElement.setType((String)JspRuntimeUtils.convertType("textbox", String.class, "type"));
                                                            newNameElement.setName("newResourceName");
                                                            newNameElement.setValue(utilityForm.getNewResourceName());
                                                            // Display size of 40, parsed from its text form into
                                                            // an Integer before being set.
                                                            newNameElement.setSize(Integer.valueOf(StringUtils.valueOf("40")));
                                                            activeTag = newNameElement;
                                                            newNameElementResult = newNameElement.doStartTag();
                                                            if (newNameElement.doEndTag() == 5) {
                                                                activeTag = null;
                                                                _releaseTags(pageContext, newNameElement);
                                                                return;
                                                            }
                                                            activeTag = newNameElement.getParent();
                                                            DependencyInjectionHelper.preDestroy(pageContext, newNameElement);
                                                            newNameElement.release();
                                                            byteWriter.write(__resourceclone.staticText10Bytes, "\n\n            ");
                                                        } while (newNameRow.doAfterBody() == 2);
                                                    }
                                                    finally {
                                                        if (newNameRowResult == 2) {
                                                            out = pageContext.popBody();
                                                            byteWriter = (ByteWriter)out;
                                                        }
                                                    }
                                                }
                                                if (newNameRow.doEndTag() == 5) {
                                                    activeTag = null;
                                                    _releaseTags(pageContext, newNameRow);
                                                    return;
                                                }
                                                activeTag = newNameRow.getParent();
                                                DependencyInjectionHelper.preDestroy(pageContext, newNameRow);
                                                newNameRow.release();
                                                byteWriter.write(__resourceclone.staticText12Bytes, "\n\n            <!-- the new location -->\n            ");
                                                SimpleFormRow newLocationRow = null;
                                                int newLocationRowResult = 0;
                                                // The location row, named newResourcePath like the
                                                // folder menu. Its body lays out the project and
                                                // sub-folder header cells, then a newrow element,
                                                // then the project and folder menus in the same
                                                // order.
                                                newLocationRow = new SimpleFormRow();
                                                DependencyInjectionHelper.inject(pageContext, newLocationRow);
                                                newLocationRow.setPageContext(pageContext);
                                                newLocationRow.setParent(formTable);
                                                newLocationRow.setName("newResourcePath");
                                                newLocationRow.setLabel(Constants.TEXT_LOCATION);
                                                newLocationRow.setDescription(Constants.TEXT_NEW_LOCATION_DESC);
                                                activeTag = newLocationRow;
                                                newLocationRowResult = newLocationRow.doStartTag();
                                                if (newLocationRowResult != 0) {
                                                    try {
                                                        if (newLocationRowResult == 2) {
                                                            out = pageContext.pushBody();
                                                            byteWriter = (ByteWriter)out;
                                                            newLocationRow.setBodyContent((BodyContent)out);
                                                            newLocationRow.doInitBody();
                                                        }
                                                        do {
                                                            byteWriter.write(__resourceclone.staticText9Bytes, "\n\n                    ");
                                                            Element projectIconCell = null;
                                                            int projectIconCellResult = 0;
                                                            // An include-type Element whose body holds the
                                                            // project icon and the project label. The icon is
                                                            // drawn by renderProjectIcon, with this cell as its
                                                            // parent.
                                                            projectIconCell = new Element();
                                                            DependencyInjectionHelper.inject(pageContext, projectIconCell);
                                                            projectIconCell.setPageContext(pageContext);
                                                            projectIconCell.setParent(newLocationRow);
                                                            projectIconCell.setType((String)JspRuntimeUtils.convertType("include", String.class, "type"));
                                                            activeTag = projectIconCell;
                                                            projectIconCellResult = projectIconCell.doStartTag();
                                                            if (projectIconCellResult != 0) {
                                                                try {
                                                                    if (projectIconCellResult == 2) {
                                                                        out = pageContext.pushBody();
                                                                        byteWriter = (ByteWriter)out;
                                                                        projectIconCell.setBodyContent((BodyContent)out);
                                                                        projectIconCell.doInitBody();
                                                                    }
                                                                    do {
                                                                        byteWriter.write(__resourceclone.staticText13Bytes, "\n                        ");
                                                                        // True means the icon tag asked to skip the page,
                                                                        // and the helper has already released that tag's
                                                                        // chain. This method then returns, and the enclosing
                                                                        // finally blocks pop any pushed bodies.
                                                                        if (this.renderProjectIcon(request, response, pageContext, activeTag, projectIconCell)) {
                                                                            return;
                                                                        }
                                                                        byteWriter.write(__resourceclone.staticText13Bytes, "\n                        ");
                                                                        Element projectLabel = null;
                                                                        int projectLabelResult = 0;
                                                                        projectLabel = new Element();
                                                                        DependencyInjectionHelper.inject(pageContext, projectLabel);
                                                                        projectLabel.setPageContext(pageContext);
                                                                        projectLabel.setParent(projectIconCell);
                                                                        projectLabel.setType((String)JspRuntimeUtils.convertType("label", String.class, "type"));
                                                                        // The label text is the project caption, placed in
                                                                        // the same cell right after the icon.
                                                                        projectLabel.setValue(Constants.TEXT_PROJECT);
                                                                        activeTag = projectLabel;
                                                                        projectLabelResult = projectLabel.doStartTag();
                                                                        if (projectLabel.doEndTag() == 5) {
                                                                            activeTag = null;
                                                                            _releaseTags(pageContext, projectLabel);
                                                                            return;
                                                                        }
                                                                        activeTag = projectLabel.getParent();
                                                                        DependencyInjectionHelper.preDestroy(pageContext, projectLabel);
                                                                        projectLabel.release();
                                                                        // Closes this cell's body. The loop repeats only if
                                                                        // the cell's doAfterBody returns 2.
                                                                        byteWriter.write(__resourceclone.staticText14Bytes, "\n                    ");
                                                                    } while (projectIconCell.doAfterBody() == 2);
                                                                }
                                                                finally {
                                                                    if (projectIconCellResult == 2) {
                                                                        out = pageContext.popBody();
                                                                        byteWriter = (ByteWriter)out;
                                                                    }
                                                                }
                                                            }
                                                            if (projectIconCell.doEndTag() == 5) {
                                                                activeTag = null;
                                                                _releaseTags(pageContext, projectIconCell);
                                                                return;
                                                            }
                                                            activeTag = projectIconCell.getParent();
                                                            DependencyInjectionHelper.preDestroy(pageContext, projectIconCell);
                                                            projectIconCell.release();
                                                            byteWriter.write(__resourceclone.staticText9Bytes, "\n\n                    ");
                                                            Element subFolderCell = null;
                                                            int subFolderCellResult = 0;
                                                            // The second header cell, built like the project
                                                            // cell, with the sub-folder icon and the sub-folder
                                                            // label.
                                                            subFolderCell = new Element();
                                                            DependencyInjectionHelper.inject(pageContext, subFolderCell);
                                                            subFolderCell.setPageContext(pageContext);
                                                            subFolderCell.setParent(newLocationRow);
                                                            subFolderCell.setType((String)JspRuntimeUtils.convertType("include", String.class, "type"));
                                                            activeTag = subFolderCell;
                                                            subFolderCellResult = subFolderCell.doStartTag();
                                                            if (subFolderCellResult != 0) {
                                                                try {
                                                                    if (subFolderCellResult == 2) {
                                                                        out = pageContext.pushBody();
                                                                        byteWriter = (ByteWriter)out;
                                                                        subFolderCell.setBodyContent((BodyContent)out);
                                                                        subFolderCell.doInitBody();
                                                                    }
                                                                    do {
                                                                        byteWriter.write(__resourceclone.staticText13Bytes, "\n                        ");
                                                                        // Same contract as the project icon: true means stop
                                                                        // the whole page at once.
                                                                        if (this.renderSubFolderIcon(request, response, pageContext, activeTag, subFolderCell)) {
                                                                            return;
                                                                        }
                                                                        byteWriter.write(__resourceclone.staticText13Bytes, "\n                        ");
                                                                        Element subFolderLabel = null;
                                                                        int subFolderLabelResult = 0;
                                                                        subFolderLabel = new Element();
                                                                        DependencyInjectionHelper.inject(pageContext, subFolderLabel);
                                                                        subFolderLabel.setPageContext(pageContext);
                                                                        subFolderLabel.setParent(subFolderCell);
                                                                        subFolderLabel.setType((String)JspRuntimeUtils.convertType("label", String.class, "type"));
                                                                        subFolderLabel.setValue(Constants.TEXT_SUB_FOLDER);
                                                                        activeTag = subFolderLabel;
                                                                        subFolderLabelResult = subFolderLabel.doStartTag();
                                                                        if (subFolderLabel.doEndTag() == 5) {
                                                                            activeTag = null;
                                                                            _releaseTags(pageContext, subFolderLabel);
                                                                            return;
                                                                        }
                                                                        activeTag = subFolderLabel.getParent();
                                                                        DependencyInjectionHelper.preDestroy(pageContext, subFolderLabel);
                                                                        subFolderLabel.release();
                                                                        byteWriter.write(__resourceclone.staticText14Bytes, "\n                    ");
                                                                    } while (subFolderCell.doAfterBody() == 2);
                                                                }
                                                                finally {
                                                                    if (subFolderCellResult == 2) {
                                                                        out = pageContext.popBody();
                                                                        byteWriter = (ByteWriter)out;
                                                                    }
                                                                }
                                                            }
                                                            if (subFolderCell.doEndTag() == 5) {
                                                                activeTag = null;
                                                                _releaseTags(pageContext, subFolderCell);
                                                                return;
                                                            }
                                                            activeTag = subFolderCell.getParent();
                                                            DependencyInjectionHelper.preDestroy(pageContext, subFolderCell);
                                                            subFolderCell.release();
                                                            byteWriter.write(__resourceclone.staticText9Bytes, "\n\n                    ");
                                                            // Inserts a newrow element, with a horizontal space
                                                            // of 4, between the header cells and the menus.
                                                            if (this.renderLocationNewRow(request, response, pageContext, activeTag, newLocationRow)) {
                                                                return;
                                                            }
                                                            byteWriter.write(__resourceclone.staticText9Bytes, "\n\n                    ");
                                                            Element projectMenu = null;
                                                            int projectMenuResult = 0;
                                                            // A menu named projectName that lists the session
                                                            // form's projects, size 10, with the form's current
                                                            // project checked. Its onchange runs
                                                            // onChangeRefreshFolders, which resubmits the form
                                                            // with refreshFolders set to true.
                                                            projectMenu = new Element();
                                                            DependencyInjectionHelper.inject(pageContext, projectMenu);
                                                            projectMenu.setPageContext(pageContext);
                                                            projectMenu.setParent(newLocationRow);
                                                            projectMenu.setType((String)JspRuntimeUtils.convertType("menu", String.class, "type"));
                                                            projectMenu.setName("projectName");
                                                            projectMenu.setList(utilityForm.getProjectList());
                                                            projectMenu.setSize(Integer.valueOf(StringUtils.valueOf("10")));
                                                            // Collections.singletonList accepts null, so a null
                                                            // project name gives a one-element list holding null
                                                            // rather than throwing.
                                                            projectMenu.setCheckedValues(Collections.singletonList(utilityForm.getProjectName()));
                                                            projectMenu.setEvent((String)JspRuntimeUtils.convertType("onchange='onChangeRefreshFolders()'", String.class, "event"));
                                                            activeTag = projectMenu;
                                                            projectMenuResult = projectMenu.doStartTag();
                                                            if (projectMenu.doEndTag() == 5) {
                                                                activeTag = null;
                                                                _releaseTags(pageContext, projectMenu);
                                                                return;
                                                            }
                                                            activeTag = projectMenu.getParent();
                                                            DependencyInjectionHelper.preDestroy(pageContext, projectMenu);
                                                            projectMenu.release();
                                                            byteWriter.write(__resourceclone.staticText9Bytes, "\n\n                    ");
                                                            Element folderMenu = null;
                                                            int folderMenuResult = 0;
                                                            // Named newResourcePath like its row. It lists the
                                                            // session form's folders, size 10, with the form's
                                                            // current target path checked. Unlike the project
                                                            // menu, it has no change handler.
                                                            folderMenu = new Element();
                                                            DependencyInjectionHelper.inject(pageContext, folderMenu);
                                                            folderMenu.setPageContext(pageContext);
                                                            folderMenu.setParent(newLocationRow);
                                                            folderMenu.setType((String)JspRuntimeUtils.convertType("menu", String.class, "type"));
                                                            folderMenu.setName("newResourcePath");
                                                            folderMenu.setList(utilityForm.getFolderList());
                                                            folderMenu.setSize(Integer.valueOf(StringUtils.valueOf("10")));
                                                            folderMenu.setCheckedValues(Collections.singletonList(utilityForm.getNewResourcePath()));
                                                            activeTag = folderMenu;
                                                            folderMenuResult = folderMenu.doStartTag();
                                                            if (folderMenu.doEndTag() == 5) {
                                                                activeTag = null;
                                                                _releaseTags(pageContext, folderMenu);
                                                                return;
                                                            }
                                                            activeTag = folderMenu.getParent();
                                                            DependencyInjectionHelper.preDestroy(pageContext, folderMenu);
                                                            folderMenu.release();
                                                            byteWriter.write(__resourceclone.staticText10Bytes, "\n\n            ");
                                                        } while (newLocationRow.doAfterBody() == 2);
                                                    }
                                                    finally {
                                                        if (newLocationRowResult == 2) {
                                                            out = pageContext.popBody();
                                                            byteWriter = (ByteWriter)out;
                                                        }
                                                    }
                                                }
                                                if (newLocationRow.doEndTag() == 5) {
                                                    activeTag = null;
                                                    _releaseTags(pageContext, newLocationRow);
                                                    return;
                                                }
                                                activeTag = newLocationRow.getParent();
                                                DependencyInjectionHelper.preDestroy(pageContext, newLocationRow);
                                                newLocationRow.release();
                                                byteWriter.write(__resourceclone.staticText7Bytes, "\n\n        ");
                                            } while (formTable.doAfterBody() == 2);
                                        }
                                        finally {
                                            // Pops the table's buffer if one was pushed. This runs
                                            // before doEndTag, so the table ends while writing to
                                            // the form's writer.
                                            if (formTableResult == 2) {
                                                out = pageContext.popBody();
                                                byteWriter = (ByteWriter)out;
                                            }
                                        }
                                    }
                                    if (formTable.doEndTag() == 5) {
                                        activeTag = null;
                                        _releaseTags(pageContext, formTable);
                                        return;
                                    }
                                    activeTag = formTable.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext, formTable);
                                    formTable.release();
                                    byteWriter.write(__resourceclone.staticText7Bytes, "\n\n        ");
                                    // A plain newrow directly under the form, separating the table
                                    // from the buttons. True from the helper ends the request.
                                    if (this.renderFormNewRow(request, response, pageContext, activeTag, form)) {
                                        return;
                                    }
                                    byteWriter.write(__resourceclone.staticText15Bytes, "\n\n        <!-- command buttons -->\n        ");
                                    Element buttons = null;
                                    int buttonsResult = 0;
                                    // An include-type Element under the form that holds the button
                                    // group: Clone, a spacer, a separator icon, a spacer, then
                                    // Cancel.
                                    buttons = new Element();
                                    DependencyInjectionHelper.inject(pageContext, buttons);
                                    buttons.setPageContext(pageContext);
                                    buttons.setParent(form);
                                    buttons.setType((String)JspRuntimeUtils.convertType("include", String.class, "type"));
                                    activeTag = buttons;
                                    buttonsResult = buttons.doStartTag();
                                    if (buttonsResult != 0) {
                                        try {
                                            if (buttonsResult == 2) {
                                                out = pageContext.pushBody();
                                                byteWriter = (ByteWriter)out;
                                                buttons.setBodyContent((BodyContent)out);
                                                buttons.doInitBody();
                                            }
                                            do {
                                                byteWriter.write(__resourceclone.staticText10Bytes, "\n\n            ");
                                                SubmitButton cloneButton = null;
                                                int cloneButtonResult = 0;
                                                // The submit button for theform, named clone, 140px
                                                // wide. Its label and title use the same clone text
                                                // as the page title. The JavaScript call
                                                // openPopup('true'); is set as its waitwindowurl;
                                                // the page's only wait popup is the ModalPopupTag
                                                // written after the layout.
                                                cloneButton = new SubmitButton();
                                                DependencyInjectionHelper.inject(pageContext, cloneButton);
                                                cloneButton.setPageContext(pageContext);
                                                cloneButton.setParent(buttons);
                                                cloneButton.setForm("theform");
                                                cloneButton.setLabel(Constants.TEXT_CLONE_RESOURCE);
                                                cloneButton.setTitle(Constants.TEXT_CLONE_RESOURCE);
                                                cloneButton.setName((String)JspRuntimeUtils.convertType("clone", String.class, "name"));
                                                cloneButton.setButtonWidth("140px");
                                                cloneButton.setWaitwindowurl((String)JspRuntimeUtils.convertType("openPopup('true');", String.class, "waitwindowurl"));
                                                activeTag = cloneButton;
                                                cloneButtonResult = cloneButton.doStartTag();
                                                if (cloneButton.doEndTag() == 5) {
                                                    activeTag = null;
                                                    _releaseTags(pageContext, cloneButton);
                                                    return;
                                                }
                                                activeTag = cloneButton.getParent();
                                                DependencyInjectionHelper.preDestroy(pageContext, cloneButton);
                                                cloneButton.release();
                                                byteWriter.write(__resourceclone.staticText10Bytes, "\n\n            ");
                                                // A spacer between the Clone button and the
                                                // separator icon. True from the helper ends the
                                                // request.
                                                if (this.renderSpacerAfterClone(request, response, pageContext, activeTag, buttons)) {
                                                    return;
                                                }
                                                byteWriter.write(__resourceclone.staticText16Bytes, "\n            ");
                                                Element wizardSeparator = null;
                                                int wizardSeparatorResult = 0;
                                                // An icon-type Element showing the wizard separator
                                                // icon between the two spacers.
                                                wizardSeparator = new Element();
                                                DependencyInjectionHelper.inject(pageContext, wizardSeparator);
                                                wizardSeparator.setPageContext(pageContext);
                                                wizardSeparator.setParent(buttons);
                                                wizardSeparator.setType((String)JspRuntimeUtils.convertType("icon", String.class, "type"));
                                                wizardSeparator.setIcon(Icon.ICON_WIZ_SEP);
                                                activeTag = wizardSeparator;
                                                wizardSeparatorResult = wizardSeparator.doStartTag();
                                                if (wizardSeparator.doEndTag() == 5) {
                                                    activeTag = null;
                                                    _releaseTags(pageContext, wizardSeparator);
                                                    return;
                                                }
                                                activeTag = wizardSeparator.getParent();
                                                DependencyInjectionHelper.preDestroy(pageContext, wizardSeparator);
                                                wizardSeparator.release();
                                                byteWriter.write(__resourceclone.staticText16Bytes, "\n            ");
                                                // A second spacer, between the separator and Cancel.
                                                // It has the same early-return contract.
                                                if (this.renderSpacerAfterSeparator(request, response, pageContext, activeTag, buttons)) {
                                                    return;
                                                }
                                                byteWriter.write(__resourceclone.staticText10Bytes, "\n\n            ");
                                                ActionButton cancelButton = null;
                                                int cancelButtonResult = 0;
                                                // The Cancel button runs closePopupAndWindow() in
                                                // the browser without submitting the form. That is
                                                // the same function the top script calls when
                                                // closeChildWindow is set.
                                                cancelButton = new ActionButton();
                                                DependencyInjectionHelper.inject(pageContext, cancelButton);
                                                cancelButton.setPageContext(pageContext);
                                                cancelButton.setParent(buttons);
                                                cancelButton.setLabel(Text.CANCEL);
                                                cancelButton.setAction(JspRuntimeUtils.convertType("javaScript:closePopupAndWindow();", Object.class, "action"));
                                                cancelButton.setTitle(Text.CANCEL);
                                                activeTag = cancelButton;
                                                cancelButtonResult = cancelButton.doStartTag();
                                                if (cancelButton.doEndTag() == 5) {
                                                    activeTag = null;
                                                    _releaseTags(pageContext, cancelButton);
                                                    return;
                                                }
                                                activeTag = cancelButton.getParent();
                                                DependencyInjectionHelper.preDestroy(pageContext, cancelButton);
                                                cancelButton.release();
                                                byteWriter.write(__resourceclone.staticText7Bytes, "\n\n        ");
                                            } while (buttons.doAfterBody() == 2);
                                        }
                                        finally {
                                            // Pops the button group's buffer if one was pushed,
                                            // before the group's doEndTag runs.
                                            if (buttonsResult == 2) {
                                                out = pageContext.popBody();
                                                byteWriter = (ByteWriter)out;
                                            }
                                        }
                                    }
                                    if (buttons.doEndTag() == 5) {
                                        activeTag = null;
                                        _releaseTags(pageContext, buttons);
                                        return;
                                    }
                                    activeTag = buttons.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext, buttons);
                                    buttons.release();
                                    byteWriter.write(__resourceclone.staticText6Bytes, "\n\n    ");
                                } while (form.doAfterBody() == 2);
                            }
                            finally {
                                // Pops the form's buffer if one was pushed. Its end tag then
                                // writes into the layout's writer.
                                if (formResult == 2) {
                                    out = pageContext.popBody();
                                    byteWriter = (ByteWriter)out;
                                }
                            }
                        }
                        if (form.doEndTag() == 5) {
                            activeTag = null;
                            _releaseTags(pageContext, form);
                            return;
                        }
                        activeTag = form.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, form);
                        form.release();
                        byteWriter.write(__resourceclone.staticText0Bytes, "\n\n");
                    } while (taskLayout.doAfterBody() == 2);
                }
                finally {
                    if (taskLayoutResult == 2) {
                        out = pageContext.popBody();
                        byteWriter = (ByteWriter)out;
                    }
                }
            }
            // The layout's end. After this, activeTag goes back to null, and the remaining tags
            // are again top-level.
            if (taskLayout.doEndTag() == 5) {
                activeTag = null;
                _releaseTags(pageContext, taskLayout);
                return;
            }
            activeTag = taskLayout.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, taskLayout);
            taskLayout.release();
            byteWriter.write(__resourceclone.staticText1Bytes, "\n");
            ModalPopupTag waitPopup = null;
            int waitPopupResult = 0;
            // A top-level modal popup outside the layout that carries the per-request wait message
            // with the resource's local name.
            waitPopup = new ModalPopupTag();
            DependencyInjectionHelper.inject(pageContext, waitPopup);
            waitPopup.setPageContext(pageContext);
            waitPopup.setParent(null);
            waitPopup.setMessage(waitMessage);
            activeTag = waitPopup;
            waitPopupResult = waitPopup.doStartTag();
            if (waitPopup.doEndTag() == 5) {
                activeTag = null;
                _releaseTags(pageContext, waitPopup);
                return;
            }
            activeTag = waitPopup.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, waitPopup);
            waitPopup.release();
            byteWriter.write(__resourceclone.staticText1Bytes, "\n");
            // Runs last, so PageEnd's output follows everything else on the page. A true result
            // only returns, because nothing is left to write.
            if (this.renderPageEnd(request, response, pageContext, activeTag, null)) {
                return;
            }
        }
        catch (Throwable t) {
            if (!(t instanceof SkipPageException)) {
                // Each popBody returns the enclosing writer. The loop stops at originalOut, so
                // with three nested buffered bodies open, three pops run.
                while (out != null && out != originalOut) {
                    out = pageContext.popBody();
                }
                _releaseTags(pageContext, activeTag);
                pageContext.handlePageException(t);
            }
        }
    }
    
    /**
     * Runs one icon Element under the given cell, showing the project icon with absmiddle
     * alignment. Returns true after releasing the tag and its ancestors if doEndTag gives 5
     * (SKIP_PAGE); otherwise returns false after preDestroy and release.
     */
    private boolean renderProjectIcon(final ServletRequest request, final ServletResponse response, final PageContext pageContext, JspTag activeTag, final Element parent) throws Throwable {
        JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter)out;
        Element projectIcon = null;
        int projectIconResult = 0;
        projectIcon = new Element();
        DependencyInjectionHelper.inject(pageContext, projectIcon);
        projectIcon.setPageContext(pageContext);
        projectIcon.setParent(parent);
        projectIcon.setType((String)JspRuntimeUtils.convertType("icon", String.class, "type"));
        // The icon is given as the string "project", converted to Object, rather than as an Icon
        // constant like the layout and the separator use.
        projectIcon.setIcon(JspRuntimeUtils.convertType("project", Object.class, "icon"));
        projectIcon.setAlign((String)JspRuntimeUtils.convertType("absmiddle", String.class, "align"));
        activeTag = projectIcon;
        projectIconResult = projectIcon.doStartTag();
        if (projectIcon.doEndTag() == 5) {
            activeTag = null;
            _releaseTags(pageContext, projectIcon);
            return true;
        }
        activeTag = projectIcon.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, projectIcon);
        projectIcon.release();
        return false;
    }
    
    /**
     * Same pattern as renderProjectIcon, but for the sub-folder icon in the second header cell.
     * True means the caller must return at once.
     */
    private boolean renderSubFolderIcon(final ServletRequest request, final ServletResponse response, final PageContext pageContext, JspTag activeTag, final Element parent) throws Throwable {
        JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter)out;
        Element subFolderIcon = null;
        int subFolderIconResult = 0;
        subFolderIcon = new Element();
        DependencyInjectionHelper.inject(pageContext, subFolderIcon);
        subFolderIcon.setPageContext(pageContext);
        subFolderIcon.setParent(parent);
        subFolderIcon.setType((String)JspRuntimeUtils.convertType("icon", String.class, "type"));
        subFolderIcon.setIcon(JspRuntimeUtils.convertType("sub_folder", Object.class, "icon"));
        subFolderIcon.setAlign((String)JspRuntimeUtils.convertType("absmiddle", String.class, "align"));
        activeTag = subFolderIcon;
        subFolderIconResult = subFolderIcon.doStartTag();
        if (subFolderIcon.doEndTag() == 5) {
            activeTag = null;
            _releaseTags(pageContext, subFolderIcon);
            return true;
        }
        activeTag = subFolderIcon.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, subFolderIcon);
        subFolderIcon.release();
        return false;
    }
    
    /**
     * Runs a newrow Element inside the location row with a horizontal space of 4, splitting the
     * header cells from the menus. It returns true only on a skip-page end.
     */
    private boolean renderLocationNewRow(final ServletRequest request, final ServletResponse response, final PageContext pageContext, JspTag activeTag, final SimpleFormRow parent) throws Throwable {
        JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter)out;
        Element locationNewRow = null;
        int locationNewRowResult = 0;
        locationNewRow = new Element();
        DependencyInjectionHelper.inject(pageContext, locationNewRow);
        locationNewRow.setPageContext(pageContext);
        locationNewRow.setParent(parent);
        locationNewRow.setType((String)JspRuntimeUtils.convertType("newrow", String.class, "type"));
        locationNewRow.setHspace(Integer.valueOf(StringUtils.valueOf("4")));
        activeTag = locationNewRow;
        locationNewRowResult = locationNewRow.doStartTag();
        if (locationNewRow.doEndTag() == 5) {
            activeTag = null;
            _releaseTags(pageContext, locationNewRow);
            return true;
        }
        activeTag = locationNewRow.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, locationNewRow);
        locationNewRow.release();
        return false;
    }
    
    /**
     * Runs a newrow Element directly under the form with no space set. It returns true only on a
     * skip-page end, after releasing the tag's chain.
     */
    private boolean renderFormNewRow(final ServletRequest request, final ServletResponse response, final PageContext pageContext, JspTag activeTag, final SimpleFormTag parent) throws Throwable {
        JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter)out;
        Element formNewRow = null;
        int formNewRowResult = 0;
        formNewRow = new Element();
        DependencyInjectionHelper.inject(pageContext, formNewRow);
        formNewRow.setPageContext(pageContext);
        formNewRow.setParent(parent);
        formNewRow.setType((String)JspRuntimeUtils.convertType("newrow", String.class, "type"));
        activeTag = formNewRow;
        formNewRowResult = formNewRow.doStartTag();
        if (formNewRow.doEndTag() == 5) {
            activeTag = null;
            _releaseTags(pageContext, formNewRow);
            return true;
        }
        activeTag = formNewRow.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, formNewRow);
        formNewRow.release();
        return false;
    }
    
    /**
     * Runs an Element whose type string is "null" inside the button group, right after the Clone
     * button. Its true/false result follows the same skip-page rule as the other helpers.
     */
    private boolean renderSpacerAfterClone(final ServletRequest request, final ServletResponse response, final PageContext pageContext, JspTag activeTag, final Element parent) throws Throwable {
        JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter)out;
        Element spacerAfterClone = null;
        int spacerAfterCloneResult = 0;
        spacerAfterClone = new Element();
        DependencyInjectionHelper.inject(pageContext, spacerAfterClone);
        spacerAfterClone.setPageContext(pageContext);
        spacerAfterClone.setParent(parent);
        spacerAfterClone.setType((String)JspRuntimeUtils.convertType("null", String.class, "type"));
        activeTag = spacerAfterClone;
        spacerAfterCloneResult = spacerAfterClone.doStartTag();
        if (spacerAfterClone.doEndTag() == 5) {
            activeTag = null;
            _releaseTags(pageContext, spacerAfterClone);
            return true;
        }
        activeTag = spacerAfterClone.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, spacerAfterClone);
        spacerAfterClone.release();
        return false;
    }
    
    /**
     * The same spacer element as renderSpacerAfterClone, placed after the separator icon and
     * before Cancel.
     */
    private boolean renderSpacerAfterSeparator(final ServletRequest request, final ServletResponse response, final PageContext pageContext, JspTag activeTag, final Element parent) throws Throwable {
        JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter)out;
        Element spacerAfterSeparator = null;
        int spacerAfterSeparatorResult = 0;
        spacerAfterSeparator = new Element();
        DependencyInjectionHelper.inject(pageContext, spacerAfterSeparator);
        spacerAfterSeparator.setPageContext(pageContext);
        spacerAfterSeparator.setParent(parent);
        spacerAfterSeparator.setType((String)JspRuntimeUtils.convertType("null", String.class, "type"));
        activeTag = spacerAfterSeparator;
        spacerAfterSeparatorResult = spacerAfterSeparator.doStartTag();
        if (spacerAfterSeparator.doEndTag() == 5) {
            activeTag = null;
            _releaseTags(pageContext, spacerAfterSeparator);
            return true;
        }
        activeTag = spacerAfterSeparator.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, spacerAfterSeparator);
        spacerAfterSeparator.release();
        return false;
    }
    
    /**
     * Runs PageEnd as a top-level tag. The parent argument is not used, and the parent is set to
     * null, as for PageStart. It returns true only when PageEnd's doEndTag gives 5.
     */
    private boolean renderPageEnd(final ServletRequest request, final ServletResponse response, final PageContext pageContext, JspTag activeTag, final JspTag parent) throws Throwable {
        JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter)out;
        PageEnd pageEnd = null;
        int pageEndResult = 0;
        pageEnd = new PageEnd();
        DependencyInjectionHelper.inject(pageContext, pageEnd);
        pageEnd.setPageContext(pageContext);
        pageEnd.setParent(null);
        activeTag = pageEnd;
        pageEndResult = pageEnd.doStartTag();
        if (pageEnd.doEndTag() == 5) {
            activeTag = null;
            _releaseTags(pageContext, pageEnd);
            return true;
        }
        activeTag = pageEnd.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, pageEnd);
        pageEnd.release();
        return false;
    }
    
    static {
        // Runs once at class load, before any request is served. Each text is encoded through
        // _getBytes, so any encoding failure is already recorded in encodedBytesOk when the first
        // page is built.
        staticText0Bytes = _getBytes("\n\n");
        staticText1Bytes = _getBytes("\n");
        staticText2Bytes = _getBytes("\n<script>\n    if(");
        staticText3Bytes = _getBytes("){\n        closePopupAndWindow();\n        opener.refreshWindow('clone');\n    }\n\n    function onChangeRefreshFolders(){\n        var formObj = document.forms['");
        staticText4Bytes = _getBytes("'];\n        formObj.elements['");
        staticText5Bytes = _getBytes("'].value = 'true';\n        formObj.submit();\n    }\n\n</script>\n\n");
        staticText6Bytes = _getBytes("\n\n    ");
        staticText7Bytes = _getBytes("\n\n        ");
        staticText8Bytes = _getBytes("\n            <!-- the currnet resource name -->\n            ");
        staticText9Bytes = _getBytes("\n\n                    ");
        staticText10Bytes = _getBytes("\n\n            ");
        staticText11Bytes = _getBytes("\n\n            <!-- the new resource name -->\n            ");
        staticText12Bytes = _getBytes("\n\n            <!-- the new location -->\n            ");
        staticText13Bytes = _getBytes("\n                        ");
        staticText14Bytes = _getBytes("\n                    ");
        staticText15Bytes = _getBytes("\n\n        <!-- command buttons -->\n        ");
        staticText16Bytes = _getBytes("\n            ");
        // Set last in the static block, after all the byte arrays are filled.
        __resourceclone.functionMapper = JspFunctionMapper.getInstance();
    }
}
