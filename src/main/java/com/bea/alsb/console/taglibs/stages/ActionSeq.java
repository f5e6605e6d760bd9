package com.bea.alsb.console.taglibs.stages;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.HtmlProperties;
import com.bea.alsb.console.common.support.OamBaseTag;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.pipelines.Constants;
import com.bea.alsb.console.pipelines.PipelinesUIHelper;
import com.bea.alsb.console.stages.PipelineStage;
import com.bea.alsb.console.stages.StageHelper;
import com.bea.alsb.console.stages.StageText;
import com.bea.wli.sb.pipeline.config.RouteNodeType;
import com.bea.wli.sb.stages.StageMetadata;
import com.bea.wli.sb.stages.component.HtmlAction;
import com.bea.wli.sb.stages.component.HtmlBuilder;
import com.bea.wli.sb.stages.config.ActionSeqType;
import com.bea.wli.sb.util.XBeanUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

/**
 * This tag generates the whole action sequence UI. It assumes that the 
 * caller will supply an array of HtmlAction objects.  If the sequence
 * contains actions, this tag passes the supplied actions to an HtmlBuilder
 * whose doTag method generates the UI html.  If the sequence is empty,
 * this tag builds the start icon menu.
 *
 */
public class ActionSeq extends OamBaseTag {
	public static final String PROXY_SERVICE_NAME = "PROXY_SERVICE_NAME";
	public static final String IS_WSDL_TYPE_PROXY = "IS_WSDL_TYPE_PROXY";
	
    private HtmlAction[] _actions;
    private ActionSeqType _sequence;
    private Object _node;
    private HashMap _sessionVariables;

    /*
     * HTML template
     */
    private static final String HTML = "com.bea.wli.sb.internal.stages.actions";
    private static final String HTML_ACTION_START_ICON = "com.bea.wli.sb.internal.stages.actions.starticon";
    private static final String HTML_BUTTONS = "com.bea.wli.sb.internal.stages.actions.buttons";

    /*
     * Attribute names
     */    
    private static final String ATTR_ACTIONS_VIEW = "ACTIONS_VIEW";
    private static final String ATTR_URL = "URL";
    private static final String ATTR_SAVE_BUTTON_NAME = "SAVE_BUTTON_NAME";
    private static final String ATTR_SAVE_ALL_BUTTON_NAME = "SAVE_ALL_BUTTON_NAME";
    private static final String ATTR_VALIDATE_BUTTON_NAME = "VALIDATE_BUTTON_NAME";
    private static final String ATTR_CANCEL_BUTTON_NAME = "CANCEL_BUTTON_NAME";
    private static final String ATTR_CLEAR_BUTTON_NAME = "CLEAR_BUTTON_NAME";    
    private static final String ATTR_BUTTONS = "ACTION_BUTTONS";
    private static final String ATTR_ACTION_START_ICON = "ACTION_START_ICON";
    private static final String ATTR_ADD_ACTION_TEXT = "ADD_ACTION_TEXT";
    private static final String ATTR_TITLE_DESC = "TITLE_DESC";
    private static final String ATTR_TOP = "TEXT_TOP";
    private static final String ATTR_TEXT_TOP_TITLE = "TEXT_TOP_TITLE";
    private static final String ATTR_SAVE = "SAVE";
    private static final String ATTR_SAVE_ALL = "SAVE_ALL";
    private static final String ATTR_VALIDATE = "VALIDATE";
    private static final String ATTR_CANCEL = "CANCEL";
    private static final String ATTR_CLEAR = "CLEAR";
    private static final String ATTR_CANCEL_ALL = "CANCEL_ALL";
    private static final String ATTR_CONFIRM_CANCEL_ALL_MSG = "CONFIRM_CANCEL_ALL_MSG";
    
    // error handler text    
    private static final String ATTR_PIPELINE_STAGE_ERRORHANDLER_TEXT = "PIPELINE_STAGE_ERRORHANDLER_TEXT";

    // show comments text
	private static final String ATTR_HIDE_SHOW_COMMENT_LINK = "HIDE_SHOW_COMMENT_LINK";
	
	
    
    public ActionSeq() {

    }

    
    /**
     * Sets the array of HtmlActions
     * @param actions
     */
    public void setActions(HtmlAction[] actions) {
        _actions = actions;
    }

    /**
     * Sets the sequence of actions
     * @param seq
     */
    public void setActionSequence(ActionSeqType seq) {
        _sequence = seq;
    }
    
    /**
     * Sets the node that this stage belongs to
     * @param node
     */
    public void setNode(Object node) {
        _node = node;
    }

    /**
     * Sets the session variables hashmap
     * @param sessionVariables
     */
    public void setSessionVariables(HashMap sessionVariables) {
        _sessionVariables = sessionVariables;
    }

    
    public int doStartTag() throws JspException {
        try {
            HtmlBuilder builder = null;
            final JspWriter writer = pageContext.getOut();

            // Load html template and substitute all title values
            String html = loadHtmlProperties("stage-actions.properties", HTML);
            html = insertValue(html, "CONTEXT", getRequest().getContextPath());   
            // This may be null if the session lacks the attribute, and it is inserted as the error
            // handler text either way.
            String nodeName = (String)getRequest().getSession().getAttribute("nodename_for_builder");

            html = insertValue(html, "ICON", getRequest().getContextPath() + "/images/sb/transform_stage_small.gif");
            html = insertValue(html, "TITLE", StageText.EDIT_STAGE_TITLE.get(getRequest()));

            // set error text
            html = HtmlProperties.insertValue(html, ATTR_PIPELINE_STAGE_ERRORHANDLER_TEXT, nodeName);
                    
            html = insertValue(html, ATTR_TITLE_DESC, StageText.EDIT_STAGE_DESC.get(getRequest()));
            // load top right button text
            String buttons = loadHtmlProperties("stage-actions.properties", HTML_BUTTONS);
            buttons = insertValue(buttons, "CONTEXT", getRequest().getContextPath());
            // Button names are passed through rewriteName, and the visible labels below are
            // localized for the request.
            buttons = insertValue(buttons, ATTR_SAVE_BUTTON_NAME, rewriteName("save"));
            buttons = insertValue(buttons, ATTR_VALIDATE_BUTTON_NAME, rewriteName("validate"));
            buttons = insertValue(buttons, ATTR_CANCEL_BUTTON_NAME, rewriteName("cancel"));
            buttons = insertValue(buttons, ATTR_CLEAR_BUTTON_NAME, rewriteName("clear"));
            buttons = insertValue(buttons, ATTR_SAVE_ALL_BUTTON_NAME, rewriteName("actionSubmitAll"));
            buttons = insertValue(buttons, ATTR_SAVE, Text.SAVE.get(getRequest()));
            buttons = insertValue(buttons, ATTR_VALIDATE, Text.VALIDATE.get(getRequest()));
            buttons = insertValue(buttons, ATTR_CANCEL, Text.CANCEL.get(getRequest()));
            buttons = insertValue(buttons, ATTR_CLEAR, Text.CLEAR.get(getRequest()));
            buttons = insertValue(buttons, ATTR_SAVE_ALL, Text.SAVE_ALL.get(getRequest()));
            buttons = insertValue(buttons, ATTR_CANCEL_ALL, Text.CANCEL_ALL.get(getRequest()));
            // The confirmation text is the only value passed through Utils.escapeSpecialChars
            // before it is inserted into the button template.
            buttons = insertValue(buttons, ATTR_CONFIRM_CANCEL_ALL_MSG, 
                    Utils.escapeSpecialChars(Constants.TEXT_CONFIRM_CANCEL_ALL_MSG.get(getRequest())));
            
            String url = PipelinesUIHelper.getCancelAllPipelineUrl(getRequest());
            buttons = insertValue(buttons, ATTR_URL, url);
            html = insertValue(html, ATTR_BUTTONS, buttons);

            // Check if comment line should present a Hide or Show comment link
            String links = "";
            boolean seqIsEmpty = _sequence == null || 
                                XBeanUtils.getChildCount(_sequence) <= 0;
            
    		// The hide/show comment link depends only on whether the sequence has children.
    		String showHide = StageHelper.getHideOrShowActionCommentLink(getRequest(), !seqIsEmpty);
    		html = insertValue(html, ATTR_HIDE_SHOW_COMMENT_LINK, showHide);
			
    		// Get the metadata info
            List<StageMetadata> allowedStageMetadataList;
            int nodeType;
            if (_node instanceof RouteNodeType) {
    		    allowedStageMetadataList = StageHelper.getRoutingStageMetadata();
    		    // Routing nodes always use node type 0, and pipeline stages use the integer value
    		    // of their pipeline type. The allowed action metadata is chosen by the same
    		    // distinction.
    		    nodeType = 0;
            } else {
                // Any node that is not a RouteNodeType is cast to PipelineStage. A null node
                // passes the cast and then fails on getPipelineType. The catch below reports that
                // failure to the caller, so the tag writes nothing.
                final PipelineStage stage = (PipelineStage) _node;
    		    allowedStageMetadataList =  StageHelper.getPipelineStageMetadata(stage.getPipelineType().toString());
    		    nodeType = stage.getPipelineType().intValue();
            }
    		
            String buf;
            // This is the same emptiness test as seqIsEmpty. A null sequence, or one with no
            // children, shows the start icon menu, leaves builder null and leaves the actions view
            // empty.
            if (_sequence == null || XBeanUtils.getChildCount(_sequence) == 0) {
                buf = loadHtmlProperties("stage-actions.properties", HTML_ACTION_START_ICON);
                buf = insertValue(buf, "TITLE", StageText.ACTION_OPTION_TITLE.get(getRequest()));
                // The start menu and the add-action submenu are built for the same id, "S0A-1",
                // and from the same allowed metadata list.
                buf = insertValue(buf, "START_MENU_LIST", StageHelper.buildStartIconMenu(getRequest(), "S0A-1", allowedStageMetadataList));
                buf = insertValue(buf, "MENU_LIST", StageHelper.buildAddActionSubMenu(getRequest(), "S0A-1","", 1, allowedStageMetadataList));
                buf = insertValue(buf, ATTR_ADD_ACTION_TEXT, StageText.ADD_ACTION.get(getRequest()));
                links = "";                    
            } 
            else {
                buf = "";
                builder = new com.bea.alsb.console.stages.component.HtmlBuilder(_actions,
		                                   Utils.rewriteName(pageContext, ""));
                
                // Set the allowed metadata type and node type
                builder.setAllowedStageMetadata(allowedStageMetadataList);
                builder.setNodeType(nodeType);
                
                // The caller's session variable map is changed in place: the sequence is stored
                // under "seq_" before the builder receives the map. The map must not be null
                // whenever the sequence has children.
                _sessionVariables.put("seq_", _sequence);
                builder.setSessionVariables(_sessionVariables);

                StringBuffer sbuf = new StringBuffer();
                String nodeId = "S0";
                // The builder writes the whole sequence, rooted at id "S0", into sbuf, and that
                // text becomes the actions view.
                builder.doTag(getRequest(), sbuf, _sequence, nodeId); // generate all UI html for this sequence
                links = sbuf.toString();
                
                // Builder errors do not stop rendering. They are published as request attributes:
                // one generic error status message, plus a one-element array whose only entry is
                // the builder's detail list.
                List errMsgDetailsList = builder.getErrorMessageList();
                if(errMsgDetailsList != null && errMsgDetailsList.size() > 0){
                    List[] diagsArray = new List[1];
                    diagsArray[0] = errMsgDetailsList;
                    final List<StatusMessage> msgList = new ArrayList<StatusMessage>();
                    msgList.add(new StatusMessage(StatusMessage.StatusCode.Error, StageText.ACTION_UNEXPECTED_ERROR_MSG.get(getRequest())));
                    // append the diags
                    getRequest().setAttribute("statusmessage", msgList.toArray(new StatusMessage[0]));
                    getRequest().setAttribute("diags", diagsArray);
                }
            }
            html = insertValue(html, ATTR_ACTION_START_ICON, buf);
            html = insertValue(html, ATTR_ACTIONS_VIEW, links.toString());
            html = insertValue(html, ATTR_TOP, Text.TEXT_TOP.get(getRequest()));
            html = insertValue(html, ATTR_TEXT_TOP_TITLE, Text.TEXT_TOP_TITLE.get(getRequest()));

            // The main page must be printed first. The builder's extended html follows it and
            // exists only when the sequence had actions.
            writer.println(html);
            
            // write the extended html produced by the builder after the main html
            if(builder != null) {
            	StringBuffer sbuf = new StringBuffer();
            	builder.doExtendedHtmlTag(sbuf);
            	writer.println(sbuf.toString());
            }
            
        } catch (Exception exc) {
            // A failure is logged and passed to the caller. The page is written in one println near
            // the end, so an exception before that point leaves no partial output from this tag.
            Utils.debug(exc);
            throw new JspException(exc);
        }

        // The body is included only when rendering succeeded.
        return (EVAL_BODY_INCLUDE);
    }
}
