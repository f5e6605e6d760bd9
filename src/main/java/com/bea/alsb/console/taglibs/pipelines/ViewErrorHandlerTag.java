/*
 * Renders a read-only view of a pipeline's error handler as one HTML string and writes it to the
 * JSP output. The page is built in three parts: a header with action buttons, the list of stages,
 * and a footer that repeats the same buttons. Each part starts from a template loaded from a
 * properties file by key, and its named placeholders are filled in with insertValue.
 * setPipelineInfo must be called before doStartTag, because the stage list and the stage menu rows
 * both read the pipeline info.
 */
package com.bea.alsb.console.taglibs.pipelines;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.OamBaseTag;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.pipelines.Constants;
import com.bea.alsb.console.pipelines.PipelineActions;
import com.bea.alsb.console.pipelines.PipelineInfo;
import com.bea.alsb.console.pipelines.PipelinesUIHelper;
import com.bea.alsb.console.stages.PipelineStage;
import com.bea.alsb.console.stages.StageActions;
import com.bea.wli.sb.pipeline.config.BaseStageType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

public class ViewErrorHandlerTag extends OamBaseTag {

    /**
     * Template keys for the page header, the page footer, the button bar, the stage list wrapper,
     * one stage, the divider between stages, a menu row and the top link.
     */
    private static final String HTML_START = "com.bea.wli.sb.internal.pipelineflow.error.start";
    private static final String HTML_END = "com.bea.wli.sb.internal.pipelineflow.error.end";
    private static final String HTML_ACTION_BUTTONS = "com.bea.wli.sb.internal.pipelineflow.view.action.buttons";
    private static final String HTML_STAGE_START = "com.bea.wli.sb.internal.pipelineflow.error.stage.view.start";
    private static final String HTML_STAGE_VIEW = "com.bea.wli.sb.internal.pipeline.node.error.stages.read.view";
    private static final String HTML_STAGE_DIVIDER = "com.bea.wli.sb.internal.pipeline.node.stages.divider";
    private static final String HTML_MENU_ROW = "com.bea.wli.sb.external.core.menu.rowWith2Columns";
    private static final String HTML_TOP_LINK = "com.bea.wli.sb.internal.pipelineflow.error.toplink";

    /**
     * Inline style for each stage icon, so the cursor shows it can be clicked.
     */
    private static final String IMG_STYLE = "style=\"cursor:pointer;\"";

    /**
     * Names of placeholders in the templates; the same names are also used as string literals in
     * the code below.
     */
    private static final String ATTR_IMG = "IMG";
    private static final String ATTR_MENU_TITLE = "MENU_TITLE";
    private static final String ATTR_PL_NAME = "PL_NAME";
    private static final String ATTR_STAGE_ID = "STAGE_ID";
    private static final String ATTR_STAGES = "STAGES";
    private static final String ATTR_MAIN_MENU_ROWS = "MAIN_MENU_ROWS";
    private static final String ATTR_VALUE = "VALUE";
    private static final String ATTR_TITLE = "TITLE";
    private static final String ATTR_ICON = "ICON";
    private static final String ATTR_ACTION_BUTTONS = "ACTION_BUTTONS";
    private static final String ATTR_JS_FUNCTION = "JS_FUNCTION";
    private static final String ATTR_IMG_STYLE = "IMG_STYLE";
    private static final String ATTR_TOP_LINK = "TOP_LINK";

    /**
     * Supplies the stages and the pipeline name; stays null until setPipelineInfo is called.
     */
    private PipelineInfo _pipelineInfo;

    /**
     * Clears the pipeline info, so a later render cannot pick up a pipeline set earlier.
     */
    protected void reset() {
        _pipelineInfo = null;
    }

    public void setPipelineInfo(PipelineInfo pipelineInfo) {
        _pipelineInfo = pipelineInfo;
    }

    /**
     * Builds the whole page in one buffer and prints it in a single call; any failure is only
     * passed to Utils.debug and the tag still returns EVAL_BODY_INCLUDE, so the body is rendered
     * even when the view is missing.
     */
    public int doStartTag() throws JspException {
        try {
            JspWriter writer = pageContext.getOut();
            StringBuffer html = new StringBuffer();

            String start = loadHtmlProperties("pipeline.properties", HTML_START);
            start = insertValue(start, "CONTEXT", getContextPath());


            // action buttons
            String buttons = loadHtmlProperties("pipeline.properties", HTML_ACTION_BUTTONS);
            buttons = insertValue(buttons, "CONTEXT", getRequest().getContextPath());
            buttons = insertValue(buttons, "BACK_BUTTON_NAME", rewriteName("back"));
            buttons = insertValue(buttons, "BACK_BUTTON_VALUE", Text.BACK.get(getRequest()));
            buttons = insertValue(buttons, "EDIT_SESSION", Text.EDIT.get(getRequest()));
            // An empty value leaves the edit button enabled; the text "disabled" becomes the HTML
            // attribute when the edit-session command is not enabled for this request.
            buttons = insertValue(buttons, "EDIT_SESSION_DISABLED", PipelineActions.EDIT_SESSION_IN_MESSAGE_FLOW.isCommandEnabled(getRequest())? "" : "disabled");
            buttons = insertValue(buttons, "URL", PipelinesUIHelper.getEditSessionUrl(getRequest(), "MessageFlowErrorHandlerPage"));
            buttons = insertValue(buttons, "EXIT_ALL_BUTTON_NAME", rewriteName("exitAll"));
            buttons = insertValue(buttons, "EXIT_ALL_BUTTON_VALUE", Text.EXIT_ALL.get(getRequest()));
            // The filled button bar is placed into the header here and again into the footer
            // below, so both bars behave the same.
            start = insertValue(start, "ACTION_BUTTONS", buttons);

            html.append(start);
            html.append(getStages());

            String end = loadHtmlProperties("pipeline.properties", HTML_END);
            end = insertValue(end, "ACTION_BUTTONS", buttons);
            html.append(end);

            writer.println(html);
        } catch (Exception e) {
            Utils.debug(e);
        }
        return EVAL_BODY_INCLUDE;
    }

    /**
     * Builds the stage list: a leading divider, then each non-null stage followed by a divider
     * except the last one, all wrapped in the stage list template together with the top link.
     */
    private String getStages() {
        String html = loadHtmlProperties("pipeline.properties", HTML_STAGE_START);
        html = insertValue(html, "CONTEXT", getContextPath());
        html = insertValue(html, ATTR_TITLE, Constants.TEXT_ERROR_HANDLER.get(getRequest()));

        StringBuffer buffer = new StringBuffer();

        String divider = loadHtmlProperties("pipeline.properties", HTML_STAGE_DIVIDER);

        ArrayList stages = _pipelineInfo.getStages();
        // The leading divider is added only when there is at least one entry; with a null or empty
        // list, STAGES is filled with an empty string.
        if (stages != null && stages.size() > 0) {
            divider = insertValue(divider, "CONTEXT", getContextPath());
            buffer.append(divider);
        }

        String view = loadHtmlProperties("pipeline.properties", HTML_STAGE_VIEW);

        if (stages != null && stages.size() > 0) {

            int stageId = 0;
            // Index of the last non-null stage, counted among non-null entries only; for example,
            // 4 entries with one null give 4 - 1 - 1 = 2.
            int lastStageId = stages.size() - 1 - Collections.frequency(stages, null);
            for (Iterator iter = stages.iterator(); iter != null && iter.hasNext();) {
                String dividerHtml = divider;
                dividerHtml = insertValue(dividerHtml, "CONTEXT", getContextPath());

                PipelineStage ps = (PipelineStage) iter.next();
                // Null entries are skipped and do not advance stageId, so IDs run 0, 1, 2 over the
                // non-null stages and match lastStageId.
                if (ps != null) {
                    BaseStageType bs = ps.getStageXml();

                    // Name and comment are HTML-encoded before they go into the markup; a null
                    // value becomes an empty string.
                    String name = (bs.getName() == null) ? "" : Utils.encodeHTML(bs.getName());
                    String comment = (bs.getComment() == null) ? "" : Utils.encodeHTML(bs.getComment());
                    String img = "images/sb/palette_stage_transform_view.gif";

                    String s = "";
                    s = view;

                    // The comment icon is keyed by stageId, so each stage gets its own element.
                    s = insertValue(s, "COMMENT_IMG", PipelinesUIHelper.getCommentImgHtml(comment, String.valueOf(stageId), getRequest()));
                    s = insertValue(s, "MAIN_MENU_ROWS", buildStageMenuRows(stageId, ps));
                    s = insertValue(s, "CONTEXT", getContextPath());
                    s = insertValue(s, "IMG", img);
                    s = insertValue(s, "IMG_STYLE", IMG_STYLE);
                    s = insertValue(s, "VALUE", name);
                    s = insertValue(s, "TITLE", comment);
                    s = insertValue(s, "STAGE_ID", stageId);
                    s = insertValue(s, "PL_NAME", "");
                    buffer.append(s);

                    // Adds a divider between stages but not after the last one; in the example
                    // above, no divider follows stage 2.
                    if (stageId != lastStageId) {
                        buffer.append(dividerHtml);
                    }
                    stageId += 1;
                }
            }
        }
        html = insertValue(html, "STAGES", buffer.toString());
        html = insertValue(html, ATTR_TOP_LINK, getTopLinkHtml());

        return html;
    }

    /**
     * Builds one menu row, "view stage", whose script opens the stage details page with the
     * pipeline name and this stageId as request parameters.
     */
    private String buildStageMenuRows(int stageId, PipelineStage ps) {
        String menurow = loadHtmlProperties("core.properties", HTML_MENU_ROW);
        menurow = insertValue(menurow, ATTR_ICON, "&nbsp;");
        StringBuffer buffer = new StringBuffer();

        String s;
        s = menurow;
        // The tree node id is derived from the pipeline name and the raw, unencoded stage name.
        String treeId = PipelinesUIHelper.getStageTreeId(_pipelineInfo.getPipelineName(), ps.getStageXml().getName());
        s = insertValue(s, ATTR_MENU_TITLE, Constants.TEXT_VIEW_STAGE.get(getRequest()));
        String url = ActionUrl.getPlainPageURL(getRequest(), "Stage_Details", "StageDetailsPortlet", StageActions.VIEW_STAGE.getActionPathWithPrefix(),
                new String[]{"pipelinename", "stageId"}, new String[]{_pipelineInfo.getPipelineName(), String.valueOf(stageId)});
        s = insertValue(s, ATTR_JS_FUNCTION, getFireUrlHrefEventJsFunction(treeId, null, url));

        buffer.append(s);
        return buffer.toString();
    }

    /**
     * Forwards to the helper that builds the script, which fires the URL and shows the node
     * details.
     */
    private String getFireUrlHrefEventJsFunction(String nodeId, String nodeName, String url) {
        return PipelinesUIHelper.getOcAndViewNodeDetails(nodeId, nodeName, url);
    }

    /**
     * Fills the template for the link back to the top of the page, using request-localized text
     * and title.
     */
    private String getTopLinkHtml() {
        String top = loadHtmlProperties("pipeline.properties", HTML_TOP_LINK);
        top = insertValue(top, "CONTEXT", getContextPath());
        top = insertValue(top, "TEXT", Text.TEXT_TOP.get(getRequest()));
        top = insertValue(top, "TITLE", Text.TEXT_TOP_TITLE.get(getRequest()));
        return top;
    }
}
