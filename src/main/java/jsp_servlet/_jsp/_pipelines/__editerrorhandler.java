/*
 * Renders the console page for editing or viewing a pipeline error handler, writing fixed UTF-8
 * text blocks mixed with request-specific values and driving a nested series of custom tags. Each
 * request reads the error handler's PipelineInfo and PipelineVo from the session and a
 * ValidationResult from the request, then picks edit or view mode from
 * PipelinesUIHelper.isMessageFlowEditable. Output runs in this order: PageStart, an inline script
 * whose functions fill hidden fields of the form "theform" and submit it, a TaskLayout wrapping
 * that form with three hidden fields and either the edit or the view error-handler tag, then
 * PageEnd. Each tag goes through setPageContext, setParent, its setters, doStartTag, doEndTag,
 * preDestroy and release. The activeTag variable tracks the innermost open tag so that a failure
 * can release the open chain before the error page takes over.
 */
package jsp_servlet._jsp._pipelines;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskLayout;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.SimpleFormTag;
import com.bea.alsb.console.pipelines.Constants;
import com.bea.alsb.console.pipelines.PipelineActions;
import com.bea.alsb.console.pipelines.PipelineInfo;
import com.bea.alsb.console.pipelines.PipelineVo;
import com.bea.alsb.console.pipelines.PipelinesUIHelper;
import com.bea.alsb.console.struts.ConsoleActionErrors;
import com.bea.alsb.console.taglibs.pipelines.EditErrorHandlerTag;
import com.bea.alsb.console.taglibs.pipelines.ViewErrorHandlerTag;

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

/**
 * Serves the page through JspBase and, as a StaleIndicator, lets the container ask whether the
 * page resource is stale.
 */
public final class __editerrorhandler extends JspBase implements StaleIndicator {

    // Walks up the tag hierarchy, releasing every classic tag on the way.
    private static void _releaseTags(PageContext pageContext, JspTag t) {
        // The walk stops once getParent returns null, which happens at a top-level tag such as
        // PageStart, TaskLayout or PageEnd here, whose parent is set to null.
        while (t != null) {
            DependencyInjectionHelper.preDestroy(pageContext, t);
            if (t instanceof Tag) {
                Tag tmp = (Tag) t;
                // The parent is read before release() because release is meant to reset the tag's
                // state, after which the parent link could no longer be relied on.
                t = ((Tag) t).getParent();
                // A failing release is swallowed so that one tag's exception does not stop the
                // tags above it from being released.
                try {
                    tmp.release();
                } catch (Exception e) {
                }
            } else {
                // A SimpleTag has no release method, so it only gets preDestroy before the walk
                // moves on to its parent.
                t = ((SimpleTag) t).getParent();
            }
        }
    }

    /**
     * The servlet context is cast to StaleChecker, so this only works in a container whose context
     * implements that interface; the check itself is shared with the static method.
     */
    public boolean _isStale() {
        boolean stale = _staticIsStale((StaleChecker) getServletConfig().getServletContext());
        return stale;
    }

    /**
     * Returns the checker's answer for the page path, passing along the timestamp and the two
     * strings exactly as they are written.
     */
    public static boolean _staticIsStale(StaleChecker checker) {
        if (checker
                .isResourceStale("/jsp/pipelines/EditErrorHandler.jsp", 1354205243000L, "10.3.6.0", "PST8PDT")) {
            return true;
        }

        return false;
    }

    /**
     * Stays true unless _getBytes fails. It is declared before the block arrays, and static
     * initializers run in textual order, so a failure while those arrays are built is kept rather
     * than overwritten.
     */
    private static boolean encodedBytesOk = true;
    /**
     * intern() makes this not a compile-time constant, so it must be declared above the block
     * arrays; otherwise _getBytes would read it as null during class initialization.
     */
    private static final String originalEncoding = "UTF-8".intern();

    /**
     * Encodes a text block once, when the class loads. On UnsupportedEncodingException it records
     * the failure and returns null. UTF-8 is a charset every Java platform must support, so that
     * branch is not expected to run.
     */
    private static byte[] _getBytes(String s) {
        try {
            return s.getBytes(originalEncoding);
        } catch (UnsupportedEncodingException uee) {
            encodedBytesOk = false;
            return null;
        }
    }

    /**
     * Each text block is kept both as a String and as pre-encoded bytes, and every write passes
     * both to the ByteWriter.
     */
    private static final String block0 = "\n\n";
    private static final byte[] block0Bytes = _getBytes("\n\n");

    private static final String block1 = "\n";
    private static final byte[] block1Bytes = _getBytes("\n");

    /**
     * Opens the inline script up to the opening quote of the document.title value, which the
     * formatted title fills in.
     */
    private static final String block2 = "\n\n<script type=\"text/javascript\">\n        // browser title was already set by PipelinesTree.jsp, change here dynamically\n        document.title = \"";
    private static final byte[] block2Bytes = _getBytes("\n\n<script type=\"text/javascript\">\n        // browser title was already set by PipelinesTree.jsp, change here dynamically\n        document.title = \"");

    /**
     * Closes the title string, declares two script globals, and opens submitCurrentNode up to the
     * form name, which is printed next.
     */
    private static final String block3 = "\";\n         // Variable is used determine page context for edititng the error handler;\n         var EDIT_PIPELINE_CURRENT_PAGE_CONTEXT = 'editErrorHandling';\n         // Variable is used to set windows position\n         CanSetWindowPositionsCookie = true;\n\n        function submitCurrentNode(nodeId, action) {\n            var formObj = document.forms['";
    private static final byte[] block3Bytes = _getBytes("\";\n         // Variable is used determine page context for edititng the error handler;\n         var EDIT_PIPELINE_CURRENT_PAGE_CONTEXT = 'editErrorHandling';\n         // Variable is used to set windows position\n         CanSetWindowPositionsCookie = true;\n\n        function submitCurrentNode(nodeId, action) {\n            var formObj = document.forms['");

    /**
     * Reused after every printed form name: it closes the forms lookup and opens an elements
     * lookup, whose field name is printed next.
     */
    private static final String block4 = "'];\n            formObj.elements['";
    private static final byte[] block4Bytes = _getBytes("'];\n            formObj.elements['");

    private static final String block5 = "'].value = nodeId;\n            formObj.elements['";
    private static final byte[] block5Bytes = _getBytes("'].value = nodeId;\n            formObj.elements['");

    /**
     * Ends submitCurrentNode with a submit and opens submitCurrentStage, which takes a stage id,
     * an action and a pipeline name.
     */
    private static final String block6 = "'].value = action;\n            formObj.submit();\n        }\n\n        function submitCurrentStage(stageId, action, plName) {\n            var formObj = document.forms['";
    private static final byte[] block6Bytes = _getBytes("'].value = action;\n            formObj.submit();\n        }\n\n        function submitCurrentStage(stageId, action, plName) {\n            var formObj = document.forms['");

    private static final String block7 = "'].value = stageId;\n            formObj.elements['";
    private static final byte[] block7Bytes = _getBytes("'].value = stageId;\n            formObj.elements['");

    private static final String block8 = "'].value = action;\n            formObj.elements['";
    private static final byte[] block8Bytes = _getBytes("'].value = action;\n            formObj.elements['");

    /**
     * Ends submitCurrentStage and opens submitPipeline.
     */
    private static final String block9 = "'].value = plName;\n            formObj.submit();\n        }\n\n        function submitPipeline(){\n            var formObj = document.forms['";
    private static final byte[] block9Bytes = _getBytes("'].value = plName;\n            formObj.submit();\n        }\n\n        function submitPipeline(){\n            var formObj = document.forms['");

    /**
     * Opens a double-quoted value assignment; the action literal printed after it is closed by the
     * next block.
     */
    private static final String block10 = "'].value = \"";
    private static final byte[] block10Bytes = _getBytes("'].value = \"");

    /**
     * Closes submitPipeline and opens clearPipeline; block12 and block13 follow the same pattern
     * for cancelPipeline and for closing the script.
     */
    private static final String block11 = "\";\n        }\n\n        function clearPipeline(){\n            var formObj = document.forms['";
    private static final byte[] block11Bytes = _getBytes("\";\n        }\n\n        function clearPipeline(){\n            var formObj = document.forms['");

    private static final String block12 = "\";\n        }\n\n        function cancelPipeline(){\n            var formObj = document.forms['";
    private static final byte[] block12Bytes = _getBytes("\";\n        }\n\n        function cancelPipeline(){\n            var formObj = document.forms['");

    private static final String block13 = "\";\n        }\n\n</script>\n\n";
    private static final byte[] block13Bytes = _getBytes("\";\n        }\n\n</script>\n\n");

    /**
     * Indentation written around the hidden form fields.
     */
    private static final String block14 = "\n\n    ";
    private static final byte[] block14Bytes = _getBytes("\n\n    ");

    private static final String block15 = "\n    ";
    private static final byte[] block15Bytes = _getBytes("\n    ");

    private static JspFunctionMapper fnmap = JspFunctionMapper.getInstance();

    /**
     * Writes the page for one request. Text blocks and tag calls run in page order, so moving a
     * write moves its output. Any SKIP_PAGE from a doEndTag stops output at once after that tag's
     * chain is released.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException,
            IOException {

        ServletConfig config = getServletConfig();

        config.getServletContext();

        JspWriter out = null;
        Object page = this;
        // The arguments set the error page, ask for a session, and set an 8192-byte buffer with
        // auto-flush, per the JspFactory.getPageContext signature.
        PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response,
                "/jsp/main/ErrorPage.jsp", true, 8192, true);

        response.setHeader("Content-Type", "text/html; charset=UTF-8");

        out = pageContext.getOut();
        // This cast runs outside the try, so a writer of another type fails the request without
        // going through handlePageException.
        ByteWriter byteWriter = (ByteWriter) out;
        // Gives the writer the encoding of the pre-encoded block arrays, together with the flag
        // recorded when they were built.
        byteWriter.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
        // Kept so the catch block can pop pushed body buffers until output is back on the page's
        // own writer.
        JspWriter originalOut = out;
        JspTag activeTag = null;

        // getSession(true) creates a session when none exists, so the session attribute reads
        // below never run on a null session.
        HttpSession session = request.getSession(true);

        try {
            byteWriter.write(block0Bytes, block0);
            byteWriter.write(block1Bytes, block1);
            byteWriter.write(block1Bytes, block1);

            byteWriter.write(block0Bytes, block0);
            byteWriter.write(block1Bytes, block1);
            byteWriter.write(block1Bytes, block1);

            byteWriter.write(block0Bytes, block0);
            // These attributes may be absent and are then null; they are passed to the edit or
            // view tag unchanged. A stored value of another type throws ClassCastException, which
            // the catch block sends to the error page.
            PipelineInfo pInfo = (PipelineInfo) session.getAttribute("objectErrorHandler");
            PipelineVo pvo = (PipelineVo) session.getAttribute("objectPipelinVo");
            ConsoleActionErrors errors = (ConsoleActionErrors) request.getAttribute("org.apache.struts.action.ERROR");
            // The validation result comes from the Struts errors object when one is stored under
            // its request key; otherwise it is read from the "vrslt" request attribute, and it is
            // null if both are missing.
            ValidationResult result = (errors != null ? errors.getValidationResult() : (ValidationResult) request
                    .getAttribute("vrslt"));

            boolean isEdit = PipelinesUIHelper.isMessageFlowEditable(request);

            // Left empty when the session holds no formatted context name, so TaskLayout always
            // gets a non-null subtitle.
            String subTitle = "";
            if (session.getAttribute("FORMATTED_ERROR_HANDLER_CONTEXT_NAME") != null) {
                subTitle = (String) session.getAttribute("FORMATTED_ERROR_HANDLER_CONTEXT_NAME");
            }

            // The chosen title is used three times: as PageStart's browser title, inside the
            // script's document.title through DEFAULT_BROWSER_TITLE_FORMAT_0, and as the
            // TaskLayout title.
            String title = isEdit ? Constants.TEXT_ERROR_HANDLER_NAME.get(request) : Constants.TEXT_VIEW_ERROR_HANDLER_NAME
                    .get(request);

            byteWriter.write(block0Bytes, block0);
            PageStart pageStart = null;
            int resultPageStart = Tag.SKIP_BODY;
            if (pageStart == null) {
                pageStart = new PageStart();
                DependencyInjectionHelper.inject(pageContext, pageStart);
            }
            pageStart.setPageContext(pageContext);
            pageStart.setParent(null);
            pageStart.setBrowserTitle(title);
            pageStart.setJspId("Pipelines_EditErrorHandler");
            // activeTag is set before doStartTag so that, if the call throws, the catch block
            // releases this tag.
            activeTag = pageStart;
            resultPageStart = pageStart.doStartTag();
            // A SKIP_PAGE result ends the response here, so neither the script nor PageEnd is
            // written.
            if (pageStart.doEndTag() == Tag.SKIP_PAGE) {
                activeTag = null;
                _releaseTags(pageContext, pageStart);

                return;
            }
            // PageStart's parent is null, so activeTag goes back to null once the tag is finished
            // normally.
            activeTag = pageStart.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, pageStart);
            pageStart.release();
            byteWriter.write(block2Bytes, block2);
            out.print(String.valueOf(Text.DEFAULT_BROWSER_TITLE_FORMAT_0.get(request, title)));
            byteWriter.write(block3Bytes, block3);
            // This literal must match the name given to SimpleFormTag below, or every script
            // function would look up a form that does not exist.
            out.print(String.valueOf("theform"));
            byteWriter.write(block4Bytes, block4);
            // Field names go through Utils.rewriteName with this page context, so the script uses
            // whatever names that method gives for the page. For example,
            // submitCurrentNode(nodeId, action) writes into the fields named for "flowNodeId" and
            // "actionSubmit", then submits.
            out.print(String.valueOf(Utils.rewriteName(pageContext, "flowNodeId")));
            byteWriter.write(block5Bytes, block5);
            out.print(String.valueOf(Utils.rewriteName(pageContext, "actionSubmit")));
            byteWriter.write(block6Bytes, block6);
            out.print(String.valueOf("theform"));
            byteWriter.write(block4Bytes, block4);
            // submitCurrentStage(stageId, action, plName) sets the three hidden fields that the
            // form below writes: stageId, actionSubmit and pipelinename.
            out.print(String.valueOf(Utils.rewriteName(pageContext, "stageId")));
            byteWriter.write(block7Bytes, block7);
            out.print(String.valueOf(Utils.rewriteName(pageContext, "actionSubmit")));
            byteWriter.write(block8Bytes, block8);
            out.print(String.valueOf(Utils.rewriteName(pageContext, "pipelinename")));
            byteWriter.write(block9Bytes, block9);
            out.print(String.valueOf("theform"));
            byteWriter.write(block4Bytes, block4);
            // submitPipeline, clearPipeline and cancelPipeline each write a fixed action literal
            // into actionSubmit: "submitErrorHandler", "clearErrorHandler" and
            // "cancelErrorHandler" respectively.
            out.print(String.valueOf(Utils.rewriteName(pageContext, "actionSubmit")));
            byteWriter.write(block10Bytes, block10);
            out.print(String.valueOf("submitErrorHandler"));
            byteWriter.write(block11Bytes, block11);
            out.print(String.valueOf("theform"));
            byteWriter.write(block4Bytes, block4);
            out.print(String.valueOf(Utils.rewriteName(pageContext, "actionSubmit")));
            byteWriter.write(block10Bytes, block10);
            out.print(String.valueOf("clearErrorHandler"));
            byteWriter.write(block12Bytes, block12);
            out.print(String.valueOf("theform"));
            byteWriter.write(block4Bytes, block4);
            out.print(String.valueOf(Utils.rewriteName(pageContext, "actionSubmit")));
            byteWriter.write(block10Bytes, block10);
            out.print(String.valueOf("cancelErrorHandler"));
            byteWriter.write(block13Bytes, block13);
            TaskLayout taskLayout = null;
            int resultTaskLayout = Tag.SKIP_BODY;
            if (taskLayout == null) {
                taskLayout = new TaskLayout();
                DependencyInjectionHelper.inject(pageContext, taskLayout);
            }
            taskLayout.setPageContext(pageContext);
            taskLayout.setParent(null);
            // Mode drives the icon here, and below it also drives the form action and the tag
            // chosen; for example, isEdit false gives ICON_ERROR_PIPELINE_VIEW,
            // VIEW_SUBMIT_ERROR_HANDLER and ViewErrorHandlerTag.
            taskLayout.setIcon(isEdit ? Icon.ICON_ERROR_PIPELINE : Icon.ICON_ERROR_PIPELINE_VIEW);
            taskLayout.setTitle(title);
            taskLayout.setSubTitle(subTitle);
            taskLayout.setDescription(Constants.TEXT_ERROR_HANDLER_TITLE.get(request));
            activeTag = taskLayout;
            resultTaskLayout = taskLayout.doStartTag();
            // The body is written only when doStartTag does not return SKIP_BODY; TaskLayout's
            // doEndTag still runs either way.
            if (resultTaskLayout != Tag.SKIP_BODY) {
                try {
                    // 2 is the value of EVAL_BODY_BUFFERED. The body then goes into a pushed
                    // BodyContent, and byteWriter is cast again so that block writes reach the
                    // same buffer as out.print.
                    if (resultTaskLayout == 2) {
                        out = pageContext.pushBody();
                        byteWriter = (ByteWriter) out;
                        taskLayout.setBodyContent((BodyContent) out);
                        taskLayout.doInitBody();
                    }
                    // The body runs at least once and repeats while doAfterBody returns 2, the
                    // value of EVAL_BODY_AGAIN.
                    do {
                        byteWriter.write(block0Bytes, block0);
                        SimpleFormTag simpleFormTag = null;
                        int resultSimpleFormTag = Tag.SKIP_BODY;
                        if (simpleFormTag == null) {
                            simpleFormTag = new SimpleFormTag();
                            DependencyInjectionHelper.inject(pageContext, simpleFormTag);
                        }
                        simpleFormTag.setPageContext(pageContext);
                        // With the layout as its parent, _releaseTags can climb from a failing
                        // form-level tag through the form to the layout.
                        simpleFormTag.setParent(taskLayout);
                        simpleFormTag
                                .setAction(isEdit ? PipelineActions.SUBMIT_ERROR_HANDLER : PipelineActions.VIEW_SUBMIT_ERROR_HANDLER);
                        // convertType turns the literal attribute text into the setter's parameter
                        // type, here a String.
                        simpleFormTag.setWidth((String) JspRuntimeUtils.convertType("100%", String.class, "width"));
                        // This name is the one the inline script uses in document.forms to find
                        // the form.
                        simpleFormTag.setName("theform");
                        activeTag = simpleFormTag;
                        resultSimpleFormTag = simpleFormTag.doStartTag();
                        if (resultSimpleFormTag != Tag.SKIP_BODY) {
                            try {
                                // Same buffering rule as for TaskLayout: on EVAL_BODY_BUFFERED the
                                // form body is written into its own pushed BodyContent.
                                if (resultSimpleFormTag == 2) {
                                    out = pageContext.pushBody();
                                    byteWriter = (ByteWriter) out;
                                    simpleFormTag.setBodyContent((BodyContent) out);
                                    simpleFormTag.doInitBody();
                                }
                                do {
                                    byteWriter.write(block14Bytes, block14);
                                    // The three hidden fields start with fixed values ("-9", ""
                                    // and ""). The script functions overwrite them before they
                                    // submit.
                                    Element hiddenStageId = null;
                                    int resultHiddenStageId = Tag.SKIP_BODY;
                                    if (hiddenStageId == null) {
                                        hiddenStageId = new Element();
                                        DependencyInjectionHelper.inject(pageContext, hiddenStageId);
                                    }
                                    hiddenStageId.setPageContext(pageContext);
                                    hiddenStageId.setParent(simpleFormTag);
                                    hiddenStageId.setType((String) JspRuntimeUtils.convertType("hidden", String.class, "type"));
                                    hiddenStageId.setName("stageId");
                                    hiddenStageId.setValue(JspRuntimeUtils.convertType("-9", Object.class, "value"));
                                    activeTag = hiddenStageId;
                                    resultHiddenStageId = hiddenStageId.doStartTag();
                                    if (hiddenStageId.doEndTag() == Tag.SKIP_PAGE) {
                                        activeTag = null;
                                        _releaseTags(pageContext, hiddenStageId);

                                        return;
                                    }
                                    // After a normal end, activeTag goes back to the form, so a
                                    // later failure still releases the form and the layout.
                                    activeTag = hiddenStageId.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext, hiddenStageId);
                                    hiddenStageId.release();
                                    byteWriter.write(block15Bytes, block15);
                                    Element hiddenPipelineName = null;
                                    int resultHiddenPipelineName = Tag.SKIP_BODY;
                                    if (hiddenPipelineName == null) {
                                        hiddenPipelineName = new Element();
                                        DependencyInjectionHelper.inject(pageContext, hiddenPipelineName);
                                    }
                                    hiddenPipelineName.setPageContext(pageContext);
                                    hiddenPipelineName.setParent(simpleFormTag);
                                    hiddenPipelineName.setType((String) JspRuntimeUtils.convertType("hidden", String.class, "type"));
                                    hiddenPipelineName.setName("pipelinename");
                                    hiddenPipelineName.setValue(JspRuntimeUtils.convertType("", Object.class, "value"));
                                    activeTag = hiddenPipelineName;
                                    resultHiddenPipelineName = hiddenPipelineName.doStartTag();
                                    if (hiddenPipelineName.doEndTag() == Tag.SKIP_PAGE) {
                                        activeTag = null;
                                        _releaseTags(pageContext, hiddenPipelineName);

                                        return;
                                    }
                                    activeTag = hiddenPipelineName.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext, hiddenPipelineName);
                                    hiddenPipelineName.release();
                                    byteWriter.write(block15Bytes, block15);
                                    Element hiddenActionSubmit = null;
                                    int resultHiddenActionSubmit = Tag.SKIP_BODY;
                                    if (hiddenActionSubmit == null) {
                                        hiddenActionSubmit = new Element();
                                        DependencyInjectionHelper.inject(pageContext, hiddenActionSubmit);
                                    }
                                    hiddenActionSubmit.setPageContext(pageContext);
                                    hiddenActionSubmit.setParent(simpleFormTag);
                                    hiddenActionSubmit.setType((String) JspRuntimeUtils.convertType("hidden", String.class, "type"));
                                    hiddenActionSubmit.setName("actionSubmit");
                                    hiddenActionSubmit.setValue(JspRuntimeUtils.convertType("", Object.class, "value"));
                                    activeTag = hiddenActionSubmit;
                                    resultHiddenActionSubmit = hiddenActionSubmit.doStartTag();
                                    if (hiddenActionSubmit.doEndTag() == Tag.SKIP_PAGE) {
                                        activeTag = null;
                                        _releaseTags(pageContext, hiddenActionSubmit);

                                        return;
                                    }
                                    activeTag = hiddenActionSubmit.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext, hiddenActionSubmit);
                                    hiddenActionSubmit.release();
                                    byteWriter.write(block0Bytes, block0);
                                    // Edit mode passes the pipeline info, the pipeline value
                                    // object and the validation result to its tag; view mode
                                    // passes only the pipeline info.
                                    if (isEdit) {
                                        byteWriter.write(block15Bytes, block15);
                                        EditErrorHandlerTag editErrorHandlerTag = null;
                                        int resultEditErrorHandlerTag = Tag.SKIP_BODY;
                                        if (editErrorHandlerTag == null) {
                                            editErrorHandlerTag = new EditErrorHandlerTag();
                                            DependencyInjectionHelper.inject(pageContext, editErrorHandlerTag);
                                        }
                                        editErrorHandlerTag.setPageContext(pageContext);
                                        editErrorHandlerTag.setParent(simpleFormTag);
                                        editErrorHandlerTag.setPipelineInfo(pInfo);
                                        editErrorHandlerTag.setPipleineVo(pvo);
                                        editErrorHandlerTag.setValidator(result);
                                        activeTag = editErrorHandlerTag;
                                        resultEditErrorHandlerTag = editErrorHandlerTag.doStartTag();
                                        if (editErrorHandlerTag.doEndTag() == Tag.SKIP_PAGE) {
                                            activeTag = null;
                                            _releaseTags(pageContext, editErrorHandlerTag);

                                            return;
                                        }
                                        activeTag = editErrorHandlerTag.getParent();
                                        DependencyInjectionHelper.preDestroy(pageContext, editErrorHandlerTag);
                                        editErrorHandlerTag.release();
                                        byteWriter.write(block0Bytes, block0);
                                    } else {
                                        byteWriter.write(block15Bytes, block15);
                                        ViewErrorHandlerTag viewErrorHandlerTag = null;
                                        int resultViewErrorHandlerTag = Tag.SKIP_BODY;
                                        if (viewErrorHandlerTag == null) {
                                            viewErrorHandlerTag = new ViewErrorHandlerTag();
                                            DependencyInjectionHelper.inject(pageContext, viewErrorHandlerTag);
                                        }
                                        viewErrorHandlerTag.setPageContext(pageContext);
                                        viewErrorHandlerTag.setParent(simpleFormTag);
                                        viewErrorHandlerTag.setPipelineInfo(pInfo);
                                        activeTag = viewErrorHandlerTag;
                                        resultViewErrorHandlerTag = viewErrorHandlerTag.doStartTag();
                                        if (viewErrorHandlerTag.doEndTag() == Tag.SKIP_PAGE) {
                                            activeTag = null;
                                            _releaseTags(pageContext, viewErrorHandlerTag);

                                            return;
                                        }
                                        activeTag = viewErrorHandlerTag.getParent();
                                        DependencyInjectionHelper.preDestroy(pageContext, viewErrorHandlerTag);
                                        viewErrorHandlerTag.release();
                                        byteWriter.write(block1Bytes, block1);
                                    }
                                    byteWriter.write(block0Bytes, block0);
                                } while (simpleFormTag.doAfterBody() == 2);
                            } finally {
                                // Pops the body pushed for the form even when a return or
                                // exception leaves the loop, so the writer stack stays balanced
                                // and byteWriter matches out again.
                                if (resultSimpleFormTag == 2) {
                                    out = pageContext.popBody();
                                    byteWriter = (ByteWriter) out;
                                }
                            }
                        }
                        // doEndTag runs whether or not the body was evaluated, and a SKIP_PAGE
                        // here stops the page after releasing the form and the layout.
                        if (simpleFormTag.doEndTag() == Tag.SKIP_PAGE) {
                            activeTag = null;
                            _releaseTags(pageContext, simpleFormTag);

                            return;
                        }
                        activeTag = simpleFormTag.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, simpleFormTag);
                        simpleFormTag.release();
                        byteWriter.write(block1Bytes, block1);
                    } while (taskLayout.doAfterBody() == 2);
                } finally {
                    // Restores the layout's enclosing writer in every exit case, matching the
                    // pushBody done for EVAL_BODY_BUFFERED.
                    if (resultTaskLayout == 2) {
                        out = pageContext.popBody();
                        byteWriter = (ByteWriter) out;
                    }
                }
            }
            if (taskLayout.doEndTag() == Tag.SKIP_PAGE) {
                activeTag = null;
                _releaseTags(pageContext, taskLayout);

                return;
            }
            // The layout is top-level, so activeTag is null from here until PageEnd starts.
            activeTag = taskLayout.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, taskLayout);
            taskLayout.release();
            byteWriter.write(block1Bytes, block1);
            // PageEnd is written by the helper; a true result means it asked to skip the rest of
            // the page, so nothing more is written.
            if (_jsp__tag8(request, response, pageContext, activeTag, null)) {
                return;
            }
            byteWriter.write(block1Bytes, block1);
        } catch (Throwable t) {
            // A SkipPageException ends the request quietly; any other Throwable is cleaned up and
            // passed to the page context.
            if (!(t instanceof SkipPageException)) {
                // Pops every pushed body until the page's own writer is current again. Without
                // this, error output could land in an abandoned BodyContent buffer.
                while (out != null && out != originalOut) {
                    out = pageContext.popBody();
                }
                // Releases the innermost open tag and its ancestors; if no tag is open, activeTag
                // is null and the walk does nothing.
                _releaseTags(pageContext, activeTag);
                // handlePageException uses the error page URL given when the page context was
                // obtained.
                pageContext.handlePageException(t);
            }
        }
    }

    /**
     * Writes the top-level PageEnd tag. It returns true after releasing the tag when its doEndTag
     * gives SKIP_PAGE, and false after a normal release.
     */
    private boolean _jsp__tag8(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag,
            JspTag parent) throws Throwable {
        JspTag currentTag = activeTag;
        // By this point every pushed body has been popped, so getOut returns the page-level writer
        // that the rest of the page used.
        JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter) out;
        PageEnd pageEnd = null;
        int resultPageEnd = Tag.SKIP_BODY;
        if (pageEnd == null) {
            pageEnd = new PageEnd();
            DependencyInjectionHelper.inject(pageContext, pageEnd);
        }
        pageEnd.setPageContext(pageContext);
        // A null parent makes PageEnd top-level, so releasing it on SKIP_PAGE touches no other
        // tag.
        pageEnd.setParent(null);
        currentTag = pageEnd;
        resultPageEnd = pageEnd.doStartTag();
        if (pageEnd.doEndTag() == Tag.SKIP_PAGE) {
            currentTag = null;
            _releaseTags(pageContext, pageEnd);

            return true;
        }
        currentTag = pageEnd.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, pageEnd);
        pageEnd.release();
        return false;
    }

}
