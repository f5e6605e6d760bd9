/*
 * Renders the editing page for a pipeline's error handler as one block of HTML. It fills templates
 * from pipeline.properties and core.properties with localized text, action URLs and stage data.
 * doStartTag builds the shared save/cancel button strip and places it around the stage list.
 * getStages builds that list from the stages in _pipelineInfo. Each stage is drawn either as an
 * inline edit form or as a read-only row, depending on _pipleineVo. Read-only rows get a context
 * menu from buildStageMenuRows, which also builds the header menu for adding a stage at the top.
 * The setters must supply the pipeline info before the tag runs; reset clears all three values.
 */
package com.bea.alsb.console.taglibs.pipelines;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.OamBaseTag;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.pipelines.Constants;
import com.bea.alsb.console.pipelines.MessageFlowClipboardInfo;
import com.bea.alsb.console.pipelines.PipelineActions;
import com.bea.alsb.console.pipelines.PipelineInfo;
import com.bea.alsb.console.pipelines.PipelineVo;
import com.bea.alsb.console.pipelines.PipelinesUIHelper;
import com.bea.alsb.console.stages.PipelineStage;
import com.bea.alsb.console.stages.StageActions;
import com.bea.wli.sb.pipeline.config.BaseStageType;

import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

public class EditErrorHandlerTag extends OamBaseTag {
    /**
     * Keys of HTML templates. The first group is read from pipeline.properties. The menu row and
     * menu divider keys are read from core.properties.
     */
    private static final String HTML_START = "com.bea.wli.sb.internal.pipelineflow.error.start";
    private static final String HTML_END = "com.bea.wli.sb.internal.pipelineflow.error.end";
    private static final String HTML_ACTION_BUTTONS = "com.bea.wli.sb.internal.pipelineflow.error.edit.action.buttons";
    private static final String HTML_STAGE_START = "com.bea.wli.sb.internal.pipelineflow.error.stage.start";
    private static final String HTML_STAGE_EDIT = "com.bea.wli.sb.internal.pipeline.node.stages.edit";
    private static final String HTML_STAGE_VIEW = "com.bea.wli.sb.internal.pipeline.node.error.stages.view";
    private static final String HTML_STAGE_DIVIDER = "com.bea.wli.sb.internal.pipeline.node.stages.divider";
    private static final String HTML_PIPELINE_ERROR_MSG_ROW = "com.bea.wli.sb.internal.pipeline.errormsg.row";
    private static final String HTML_MENU_ROW_WITH_2_COLUMNS = "com.bea.wli.sb.external.core.menu.rowWith2Columns";
    private static final String HTML_MENU_ROW_WITH_2_COLUMNS_DISABLED = "com.bea.wli.sb.external.core.menu.rowWith2Columns.disabled";
    private static final String HTML_MENU_DIVIDER_WITH_2_COLUMNS = "com.bea.wli.sb.external.core.menu.option.dividerWith2Columns";
    private static final String HTML_IMAGE = "com.bea.wli.sb.internal.pipelines.image.html";
    private static final String HTML_TOP_LINK = "com.bea.wli.sb.internal.pipelineflow.error.toplink";
    
    /**
     * Placeholder names passed to insertValue when a template is filled. The literal "CONTEXT",
     * "NAME", "ACTION1" to "ACTION3", "COMMENT_IMG" and "TEXT" keys are used directly in the
     * methods below.
     */
    private static final String ATTR_URL = "URL";
    private static final String ATTR_DESC_NAME = "DESC_NAME";
    private static final String ATTR_DESC_VALUE = "DESC_VALUE";
    private static final String ATTR_IMG = "IMG";
    private static final String ATTR_ACTION = "ACTION";
    private static final String ATTR_MENU_TITLE = "MENU_TITLE";
    private static final String ATTR_PL_NAME = "PL_NAME";
    private static final String ATTR_STAGE_ID = "STAGE_ID";
    private static final String ATTR_STAGES = "STAGES";
    private static final String ATTR_MAIN_MENU_ROWS = "MAIN_MENU_ROWS";
    private static final String ATTR_VALUE = "VALUE";
    private static final String ATTR_ERROR_MSG = "ERROR_MSG";
    private static final String ATTR_TITLE = "TITLE";
    private static final String ATTR_SAVE = "SAVE";
    private static final String ATTR_SAVE_ALL_BUTTON_NAME = "SAVE_ALL_BUTTON_NAME";
    private static final String ATTR_SAVE_ALL = "SAVE_ALL";
    private static final String ATTR_CANCEL = "CANCEL";
    private static final String ATTR_CLEAR = "CLEAR";
    private static final String ATTR_CANCEL_ALL = "CANCEL_ALL";
    private static final String ATTR_LABEL_NAME = "LABEL_NAME";
    private static final String ATTR_LABEL_DESC = "LABEL_DESC";
    private static final String ATTR_ICON = "ICON";
    private static final String ATTR_ACTION_BUTTONS = "ACTION_BUTTONS";
    private static final String ATTR_CONFIRM_CANCEL_ALL_MSG = "CONFIRM_CANCEL_ALL_MSG";
    private static final String ATTR_JS_FUNCTION = "JS_FUNCTION";
    private static final String ATTR_TOP_LINK = "TOP_LINK";
    
    /**
     * Image file names put into the HTML_IMAGE template to build the icon of each menu row.
     * ICON_SHIM is not read by any code here.
     */
    private static final String ICON_TRANSFORM_SMALL = "transform_stage_small.gif";
    private static final String ICON_SHIM = "shim.gif";
    private static final String ICON_EDIT = "icon_edit_16.gif";
    private static final String ICON_DELETE = "icon_action_delete.gif";
    private static final String ICON_CUT = "icon_cut.gif";
    private static final String ICON_COPY = "icon_action_copy.gif";
    private static final String ICON_PASTE = "icon_paste.gif";
    private static final String ICON_DOWN = "icon_down.gif";
    private static final String ICON_UP = "icon_up.gif";
    private static final String ICON_PASTE_DISABLED = "icon_paste_disabled.gif";
    
    /**
     * Injected through the setters below and read during rendering. _pipelineInfo is dereferenced
     * without a null check in getStages and buildStageMenuRows, so it must be set before
     * doStartTag. The other two fields may be null; that simply disables edit mode and the error
     * row.
     */
    private PipelineInfo _pipelineInfo;
    private PipelineVo _pipleineVo;
    private ValidationResult _validator;

    /**
     * Drops all three injected values so that data from an earlier use of this tag instance does
     * not leak into the next rendering.
     */
    protected void reset() {
        this._pipelineInfo = null;
        this._pipleineVo = null;
        this._validator = null;
    }

    
    public void setPipelineInfo(PipelineInfo info){
        this._pipelineInfo = info;
    }
    
    public void setPipleineVo(PipelineVo vo){
        this._pipleineVo = vo;
    }
    
    public void setValidator(ValidationResult validator){
        this._validator = validator;
    }
    
    /**
     * Builds the action-button strip once and inserts it into both the start and end templates, so
     * the same buttons appear above and below the stages. Any failure is logged through
     * Utils.debug and rethrown as a JspException. The return value 1 is Tag.EVAL_BODY_INCLUDE, so
     * any tag body is still evaluated.
     */
    public int doStartTag() throws JspException {
        try {
            
            JspWriter writer = this.pageContext.getOut();
            
            StringBuffer html = new StringBuffer();
            
            String start = this.loadHtmlProperties("pipeline.properties", HTML_START);
            start = insertValue(start, "CONTEXT", this.getContextPath());
            
            String actionButtons = this.loadHtmlProperties("pipeline.properties", HTML_ACTION_BUTTONS);
            actionButtons = insertValue(actionButtons, ATTR_SAVE, Text.SAVE.get(this.getRequest()));
            actionButtons = insertValue(actionButtons, ATTR_CANCEL, Text.CANCEL.get(this.getRequest()));
            actionButtons = insertValue(actionButtons, ATTR_CLEAR, Text.CLEAR.get(this.getRequest()));
            actionButtons = insertValue(actionButtons, ATTR_SAVE_ALL, Text.SAVE_ALL.get(this.getRequest()));
            actionButtons = insertValue(actionButtons, ATTR_CANCEL_ALL, Text.CANCEL_ALL.get(this.getRequest()));
            // Of the values put into the button strip, only the cancel-all confirmation text goes
            // through Utils.escapeSpecialChars. The other labels are inserted as returned.
            actionButtons = insertValue(actionButtons, ATTR_CONFIRM_CANCEL_ALL_MSG, Utils.escapeSpecialChars(Constants.TEXT_CONFIRM_CANCEL_ALL_MSG.get(this.getRequest())));
            actionButtons = insertValue(actionButtons, ATTR_URL, PipelinesUIHelper.getCancelAllPipelineUrl(this.getRequest()));
            actionButtons = insertValue(actionButtons, "CONTEXT", this.getContextPath());
            // The save-all button gets its name from rewriteName, like the stage form fields
            // below, rather than a fixed literal.
            actionButtons = insertValue(actionButtons, ATTR_SAVE_ALL_BUTTON_NAME, this.rewriteName("actionSubmitAll"));
            
            start = insertValue(start, ATTR_ACTION_BUTTONS, actionButtons);
            
            html.append(start);
            html.append(this.getStages());
            
            String end = this.loadHtmlProperties("pipeline.properties", HTML_END);
            end = insertValue(end, ATTR_ACTION_BUTTONS, actionButtons);
            html.append(end);
            // The page goes to the JSP writer in one println only after every part has been built.
            // An exception part-way therefore writes nothing.
            writer.println(html);
        }
        catch(Exception e){
            Utils.debug(e);
            throw new JspException(e);
        }
        
        
        return 1;
    }

    /**
     * Fills the stage-list template in two layers. First comes a header row with stage id -1,
     * whose menu offers only add and paste at position 0. Then each stage follows, separated by
     * dividers, and finally the top link.
     */
    private String getStages(){
        String html = this.loadHtmlProperties("pipeline.properties", HTML_STAGE_START);
        html = this.insertValue(html, "CONTEXT", this.getContextPath());
        html = this.insertValue(html, ATTR_STAGE_ID, "-1");
        html = this.insertValue(html, ATTR_MAIN_MENU_ROWS, this.buildStageMenuRows(-1, null));
        html = this.insertValue(html, ATTR_TITLE, Constants.TEXT_ERROR_HANDLER.get(this.getRequest()));
        

        
        StringBuffer buffer = new StringBuffer();
        // The divider is added once before the first stage, and only when there is at least one
        // stage. Its CONTEXT slot is filled here, before the loop reuses it.
        String divider = this.loadHtmlProperties("pipeline.properties", HTML_STAGE_DIVIDER);
        ArrayList stages = _pipelineInfo.getStages();
        if(stages != null && stages.size() > 0){
            divider = this.insertValue(divider, "CONTEXT", this.getContextPath());
            buffer.append(divider);
        }

        // Both stage templates are loaded once, outside the loop. Each stage starts from a copy of
        // one of them.
        String edit = this.loadHtmlProperties("pipeline.properties", HTML_STAGE_EDIT);
        String view = this.loadHtmlProperties("pipeline.properties", HTML_STAGE_VIEW);
        if(stages != null && stages.size() > 0){
            // stageId is the position among non-null stages, because it only advances inside the
            // null check. That index names the form fields, goes into every menu URL and is
            // matched against the stage being edited.
            int stageId = 0;
            for(Iterator iter = stages.iterator(); iter != null && iter.hasNext();){
                String dividerHtml = divider;
                dividerHtml = this.insertValue(dividerHtml, "CONTEXT", this.getContextPath());
                PipelineStage  ps = (PipelineStage)iter.next();
                if(ps != null){
                    BaseStageType bs = ps.getStageXml();
                    // Name and comment are HTML-encoded before insertion. A missing value becomes
                    // an empty string, so the templates never receive null for these two slots.
                    String name = (bs.getName() == null) ? "" : Utils.encodeHTML(bs.getName());
                    String comment = (bs.getComment() == null) ? "" : Utils.encodeHTML(bs.getComment());
                    String img = "images/sb/palette_stage_transform.gif";
                    String s = "";
                    
                    // The edit form is used only when the view object marks an error stage as
                    // being edited and its edit index equals this stage's position. For example,
                    // editStageId 2 turns the third non-null stage into a form and leaves the
                    // others as read-only rows.
                    if(_pipleineVo != null && _pipleineVo.isEditErrorStage() && stageId == _pipleineVo.getEditStageId()){
                        s = edit;
                        String msg = "";
                        // The error row is added only when the validator holds at least one
                        // attribute message. It shows the message stored under "STAGE_ERROR_MSG".
                        // Otherwise the ERROR_MSG slot is filled with an empty string.
                        if(_validator != null && _validator.getAttributeMessages() != null && _validator.getAttributeMessages().size() > 0){
                            msg = this.loadHtmlProperties("pipeline.properties", HTML_PIPELINE_ERROR_MSG_ROW);
                            msg = insertValue(msg, ATTR_ERROR_MSG, (String)_validator.getAttributeMessages().get("STAGE_ERROR_MSG"));
                        }
                        s = this.insertValue(s, ATTR_ERROR_MSG, msg);
                        // The input names stage_name_N and stage_comment_N carry the stage
                        // position. The form actions submitStage, clearStage and cancelStage are
                        // fixed names inserted into the template.
                        s = this.insertValue(s, "NAME", rewriteName("stage_name_" + stageId));
                        s = this.insertValue(s, "ACTION1", "submitStage");
                        s = this.insertValue(s, "ACTION2", "clearStage");
                        s = this.insertValue(s, "ACTION3", "cancelStage");
                        s = this.insertValue(s, ATTR_LABEL_NAME, Constants.TEXT_LABEL_NAME.get(this.getRequest()));
                        s = this.insertValue(s, ATTR_LABEL_DESC, Constants.TEXT_LABEL_DESC.get(this.getRequest()));
                        s = this.insertValue(s, ATTR_SAVE, Text.SAVE.get(this.getRequest()));
                        s = this.insertValue(s, ATTR_CANCEL, Text.CANCEL.get(this.getRequest()));
                    }
                    else{
                        // A read-only row shows the comment image built from the encoded comment,
                        // plus the full per-stage menu for this position.
                        s = view;
                        s = this.insertValue(s, "COMMENT_IMG", PipelinesUIHelper.getCommentImgHtml(comment, String.valueOf(stageId), this.getRequest()));
                        
                        s = this.insertValue(s, ATTR_MAIN_MENU_ROWS, this.buildStageMenuRows(stageId, ps));
                    }
                    // These slots are filled in both templates after the branch. The image is
                    // always the transform palette picture, whatever the stage type.
                    s = this.insertValue(s, "CONTEXT", this.getContextPath());
                    s = this.insertValue(s, ATTR_IMG, img);
                    s = this.insertValue(s, ATTR_VALUE, name);
                    s = this.insertValue(s, ATTR_DESC_NAME, this.rewriteName("stage_comment_" + stageId));
                    s = this.insertValue(s, ATTR_DESC_VALUE, comment);
                    s = this.insertValue(s, ATTR_STAGE_ID, stageId);
                    s = this.insertValue(s, ATTR_PL_NAME, "");
                    
                    buffer.append(s);
                    // A divider follows every stage but the last one counted by the list size. For
                    // example, with 3 stages, dividers come after positions 0 and 1, not after 2.
                    if(stageId != stages.size() - 1){
                        buffer.append(dividerHtml);
                    }
                    
                    stageId++;
                }
            }
        }
        
    	// The stage rows and the top link are inserted last, into the header template that was
    	// filled at the start of the method.
    	html = this.insertValue(html, ATTR_STAGES, buffer.toString());
        html = this.insertValue(html, ATTR_TOP_LINK, this.getTopLinkHtml());
        
        return html;
    }


    /**
     * Builds the context-menu rows for one stage, or for the header when stageId is -1 and ps is
     * null. A real stage first gets "edit stage" and "name and description" entries and a divider.
     * Then every menu gets add and paste, inserting at stageId+1. The header stops there. A stage
     * continues with cut, copy, paste, delete and the optional move-up and move-down entries.
     */
    private String buildStageMenuRows(int stageId, PipelineStage ps) {
        String html = this.loadHtmlProperties("core.properties", HTML_MENU_ROW_WITH_2_COLUMNS);
        String divider = this.loadHtmlProperties("core.properties", HTML_MENU_DIVIDER_WITH_2_COLUMNS);
        String image = this.loadHtmlProperties("pipeline.properties", HTML_IMAGE);
        image = this.insertValue(image, "CONTEXT", this.getContextPath());
        
        StringBuffer buffer = new StringBuffer();
        // The tree node id is needed only for entries that go through getOcAndViewNodeDetails. The
        // header menu never reaches those entries, so it leaves treeId null.
        String treeId = null;
        
        if(ps != null){
            treeId = PipelinesUIHelper.getStageTreeId(_pipelineInfo.getPipelineName(), ps.getStageXml().getName());

            String s = html;
            String img = image;
            img = this.insertValue(img, ATTR_ICON, ICON_TRANSFORM_SMALL);
            s = this.insertValue(s, ATTR_ICON, img);
            s = this.insertValue(s, ATTR_MENU_TITLE, Constants.TEXT_EDIT_STAGE.get(this.getRequest()));
            // The stage-details entry opens the Stage_Details portlet page with the pipeline name
            // and stage position as parameters. The rename entry below instead posts the rename
            // command with the stage's current name.
            String url = ActionUrl.getPlainPageURL(this.getRequest(), "Stage_Details" , "StageDetailsPortlet", StageActions.EDIT_STAGE.getActionPathWithPrefix(), 
                    new String[] {"pipelinename", "stageId"}, new String[] { _pipelineInfo.getPipelineName(), String.valueOf(stageId) });
            s = this.insertValue(s, ATTR_JS_FUNCTION, getFireUrlHrefEventJsFunction(treeId, null, url));
            buffer.append(s);
            
            s = html;
            img = image;
            img = this.insertValue(img, ATTR_ICON, ICON_EDIT);
            s = this.insertValue(s, ATTR_ICON, img);
            s = this.insertValue(s, ATTR_MENU_TITLE, Constants.TEXT_NAME_AND_DESC.get(this.getRequest()));
            url = ActionUrl.getURL(this.getPageContext(), PipelineActions.EDIT_ERROR_STAGES_ACTION, 
                 new String [] {"command", "stageId", "oldPipelineStageName"}, new String[] {"rename", String.valueOf(stageId), ps.getStageXml().getName()});
            s = this.insertValue(s, ATTR_JS_FUNCTION, getFireUrlHrefEventJsFunction(treeId, null, url));
            buffer.append(s);
            
            buffer.append(divider);
        }
        
        String s = html;
        String img = image;
        img = this.insertValue(img, ATTR_ICON, ICON_TRANSFORM_SMALL);
        s = this.insertValue(s, ATTR_ICON, img);
        s = this.insertValue(s, ATTR_MENU_TITLE, Constants.TEXT_ADD_STAGE.get(this.getRequest()));
        // Inserting at stageId+1 places the new stage just after this one. The header's -1 becomes
        // 0, which is the top of the list, and stage 2 inserts at 3.
        String url = ActionUrl.getURL(this.getPageContext(), PipelineActions.EDIT_ERROR_STAGES_ACTION, 
            new String [] {"command", "stageId"}, new String[] {"insert", String.valueOf(stageId+1)});
        s = this.insertValue(s, ATTR_JS_FUNCTION, getFireUrlHrefEventJsFunction(url));
        buffer.append(s);
        
        buffer.append(divider);

        String pasteString = "";
        img = image;
        // Paste is active only if the session clipboard holds a stage. Otherwise the disabled row
        // template is used with the greyed icon and no JavaScript link.
        if(PipelinesUIHelper.isPasteOptionAvailable(pageContext.getSession(),MessageFlowClipboardInfo.CLIPBOARD_OBJECT_TYPE_STAGE)){
            pasteString = html;
            url = ActionUrl.getURL(this.getPageContext(), PipelineActions.EDIT_ERROR_STAGES_ACTION, 
                 new String [] {"command", "stageId"}, new String[] {"paste", String.valueOf(stageId+1)});
            pasteString = this.insertValue(pasteString, ATTR_JS_FUNCTION, getFireUrlHrefEventJsFunction(url));
            
            img = this.insertValue(img, ATTR_ICON, ICON_PASTE);
        }
        else{
            pasteString = this.loadHtmlProperties("core.properties", HTML_MENU_ROW_WITH_2_COLUMNS_DISABLED);
            img = this.insertValue(img, ATTR_ICON, ICON_PASTE_DISABLED);
        }

        pasteString = this.insertValue(pasteString, ATTR_ICON, img);
        pasteString = this.insertValue(pasteString, ATTR_MENU_TITLE, Text.PASTE.get(this.getRequest()));
        // The header menu ends after paste, because cut, copy, delete and move need an existing
        // stage.
        if(stageId == -1){
            buffer.append(pasteString);
            return buffer.toString();
        }
        
        
        s = html;
        img = image;
        img = this.insertValue(img, ATTR_ICON, ICON_CUT);
        s = this.insertValue(s, ATTR_ICON, img);
        s = this.insertValue(s, ATTR_MENU_TITLE, Text.CUT.get(this.getRequest()));
        url = ActionUrl.getURL(this.getPageContext(), PipelineActions.EDIT_ERROR_STAGES_ACTION, 
            new String [] {"command", "stageId"}, new String[] {"cut", String.valueOf(stageId)});
        s = this.insertValue(s, ATTR_JS_FUNCTION, getFireUrlHrefEventJsFunction(url));
        buffer.append(s);
        
        s = html;
        img = image;
        img = this.insertValue(img, ATTR_ICON, ICON_COPY);
        s = this.insertValue(s, ATTR_ICON, img);
        s = this.insertValue(s, ATTR_MENU_TITLE, Text.COPY.get(this.getRequest()));
        url = ActionUrl.getURL(this.getPageContext(), PipelineActions.EDIT_ERROR_STAGES_ACTION, 
             new String [] {"command", "stageId"},new String[] {"copy", String.valueOf(stageId)});
        s = this.insertValue(s, ATTR_JS_FUNCTION, getFireUrlHrefEventJsFunction(url));
        buffer.append(s);

        buffer.append(pasteString);
        

        s = html;
        img = image;
        img = this.insertValue(img, ATTR_ICON, ICON_DELETE);
        s = this.insertValue(s, ATTR_ICON, img);
        s = this.insertValue(s, ATTR_MENU_TITLE, Constants.TEXT_DELETE_STAGE.get(this.getRequest()));
        url = ActionUrl.getURL(this.getPageContext(), PipelineActions.EDIT_ERROR_STAGES_ACTION, 
             new String [] {"command", "stageId"},new String[] {"delete", String.valueOf(stageId)});
        s = this.insertValue(s, ATTR_JS_FUNCTION, getFireUrlHrefEventJsFunction(url));
        buffer.append(s);
        
        // bMove makes sure only one divider precedes the move group. Stage 0 of 3 gets a divider
        // and then move-down. Stage 2 of 3 gets a divider and then move-up. A single stage, 0 of
        // 1, gets neither entry and no divider.
        boolean bMove = false;
        if(stageId != 0){
            buffer.append(divider);

            s = html;
            img = image;
            img = this.insertValue(img, ATTR_ICON, ICON_UP);
            s = this.insertValue(s, ATTR_ICON, img);
            s = this.insertValue(s, ATTR_MENU_TITLE, Constants.TEXT_MOVE_UP.get(this.getRequest()));
            url = ActionUrl.getURL(this.getPageContext(), PipelineActions.EDIT_ERROR_STAGES_ACTION, 
                new String [] {"command", "stageId"},new String[] {"moveup", String.valueOf(stageId)});
            s = this.insertValue(s, ATTR_JS_FUNCTION, getFireUrlHrefEventJsFunction(treeId, null, url));
            buffer.append(s);
            bMove = true;
        }
        
        // Move-down is offered unless this is the last position according to the pipeline's stage
        // count.
        if(stageId+1 != _pipelineInfo.getStageCount()){
            if(!bMove)
                buffer.append(divider);
            
            s = html;
            img = image;
            img = this.insertValue(img, ATTR_ICON, ICON_DOWN);
            s = this.insertValue(s, ATTR_ICON, img);
            s = this.insertValue(s, ATTR_MENU_TITLE, Constants.TEXT_MOVE_DOWN.get(this.getRequest()));
            url = ActionUrl.getURL(this.getPageContext(), PipelineActions.EDIT_ERROR_STAGES_ACTION, 
                new String [] {"command", "stageId"},new String[] {"movedown", String.valueOf(stageId)});
            s = this.insertValue(s, ATTR_JS_FUNCTION, this.getFireUrlHrefEventJsFunction(treeId, null, url));
            buffer.append(s);
        }
        
        return buffer.toString();
    }


    /**
     * Wraps the URL in a JavaScript FireUrlHrefEvent call. It is used for entries that need no
     * tree node.
     */
    private String getFireUrlHrefEventJsFunction(String url){
        return "JavaScript:FireUrlHrefEvent('" + url + "')";
    }
    
    /**
     * Builds the link for entries tied to the stage's tree node by delegating to
     * PipelinesUIHelper.getOcAndViewNodeDetails. nodeName is always passed as null here.
     */
    private String getFireUrlHrefEventJsFunction(String nodeId, String nodeName, String url){
        return PipelinesUIHelper.getOcAndViewNodeDetails(nodeId, nodeName, url);
    }
    
    
    /**
     * Fills the "back to top" link template with the context path and the localized link text and
     * title.
     */
    private String getTopLinkHtml(){
        String top = this.loadHtmlProperties("pipeline.properties", HTML_TOP_LINK);
        top = this.insertValue(top, "CONTEXT", this.getContextPath());
        top = this.insertValue(top, "TEXT", Text.TEXT_TOP.get(this.getRequest()));
        top = this.insertValue(top, ATTR_TITLE, Text.TEXT_TOP_TITLE.get(this.getRequest()));
        return top;
    }
}
