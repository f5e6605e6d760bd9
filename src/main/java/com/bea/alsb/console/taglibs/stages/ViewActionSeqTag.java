package com.bea.alsb.console.taglibs.stages;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.OamBaseTag;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.pipelines.PipelineActions;
import com.bea.alsb.console.pipelines.PipelinesUIHelper;
import com.bea.alsb.console.stages.StageHelper;
import com.bea.alsb.console.stages.StageText;
import com.bea.wli.sb.stages.component.SummaryAction;
import com.bea.wli.sb.stages.component.SummaryBuilder;
import com.bea.wli.sb.stages.config.ActionSeqType;
import com.bea.wli.sb.util.XBeanUtils;

import java.util.HashMap;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

/**
 * This tag generates the summary view of the action sequence UI. It assumes that the 
 * caller will supply an array of SummaryAction objects.  If the sequence
 * contains actions, this tag passes the supplied actions to a SummaryBuilder
 * whose generate method generates the UI html.  If the sequence is empty,
 * this tag will print out a "no action" string.
 *
 */

public class ViewActionSeqTag extends OamBaseTag {

    private SummaryAction[] _actions;
    private ActionSeqType _sequence;
    private HashMap _sessionVariables;

    /*
     * HTML template
     */
    private static final String HTML = "com.bea.wli.sb.stages.actions.view";
    private static final String HTML_BUTTONS = "com.bea.wli.sb.internal.pipelineflow.view.action.buttons";
    private static final String HTML_NO_ACTION = "com.bea.wli.sb.internal.stages.actions.starticon.view";

    /*
     * Attribute names
     */    
    private static final String ATTR_ACTIONS_VIEW = "ACTIONS_VIEW";
    private static final String ATTR_BUTTONS = "ACTION_BUTTONS";
    private static final String ATTR_ACTION_START_ICON = "ACTION_START_ICON";
    private static final String ATTR_TITLE = "TITLE";
    private static final String ATTR_TITLE_DESC = "TITLE_DESC";
    private static final String ATTR_TOP = "TEXT_TOP";
    private static final String ATTR_TEXT_TOP_TITLE = "TEXT_TOP_TITLE";
    
    // error handler text    
    private static final String ATTR_PIPELINE_STAGE_ERRORHANDLER_TEXT = "PIPELINE_STAGE_ERRORHANDLER_TEXT";

    // show comments text
	private static final String ATTR_HIDE_SHOW_COMMENT_LINK = "HIDE_SHOW_COMMENT_LINK";
    

    public ViewActionSeqTag() {

    }

    
	/**
     * Sets the array of SummaryActions
     * @param actions
     */

    public void setActions(SummaryAction[] actions) {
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
     * Sets the session variables hashmap
     * @param sessionVariables
     */
    public void setSessionVariables(HashMap sessionVariables) {
        _sessionVariables = sessionVariables;
    }
    
    @Override
    public int doEndTag() throws JspException {
        return EVAL_PAGE;
    }

    public int doStartTag() throws JspException {
        try {
	        SummaryBuilder builder = null;
            final JspWriter writer = pageContext.getOut();

            // Load html template and substitute all title values
            String html = loadHtmlProperties("stage-actions.properties", HTML);
            // This may be null if the session lacks the attribute.
            String nodeName = (String)getRequest().getSession().getAttribute("nodename_for_builder");
            
            html = insertValue(html, "ICON", getRequest().getContextPath() + "/images/sb/transform_stage_small.gif");
            html = insertValue(html, ATTR_TITLE, StageText.VIEW_STAGE_TITLE.get(getRequest()));

            // set error text            
            html = insertValue(html, ATTR_PIPELINE_STAGE_ERRORHANDLER_TEXT, nodeName);
            
            html = insertValue(html, ATTR_TITLE_DESC, StageText.VIEW_STAGE_DESC.get(getRequest()));

            // load top right button text
            String buttons = loadHtmlProperties("pipeline.properties", HTML_BUTTONS);
            buttons = insertValue(buttons, "CONTEXT", getRequest().getContextPath());
            buttons = insertValue(buttons, "BACK_BUTTON_NAME", rewriteName("cancel"));
            buttons = insertValue(buttons, "BACK_BUTTON_VALUE", Text.BACK.get(getRequest()));
            buttons = insertValue(buttons, "EDIT_SESSION", Text.EDIT.get(getRequest()));

            // Enable edit only if the edit session command is enabled
            String disabled = "disabled";
            if (PipelineActions.EDIT_SESSION_IN_MESSAGE_FLOW.isCommandEnabled(getRequest())) {
            	disabled = "";
            }
            buttons = insertValue(buttons, "EDIT_SESSION_DISABLED", disabled);
            
            // The edit-session URL is built for the "MessageFlowStagePage" page.
            String url = PipelinesUIHelper.getEditSessionUrl(getRequest(), "MessageFlowStagePage");
            buttons = insertValue(buttons, "URL", url); 
            buttons = insertValue(buttons, "EXIT_ALL_BUTTON_NAME", rewriteName("exitAll"));
            buttons = insertValue(buttons, "EXIT_ALL_BUTTON_VALUE", Text.EXIT_ALL.get(getRequest()));

            html = insertValue(html, ATTR_BUTTONS, buttons);

            // Check if comment line should present a Hide or Show comment link
            String links = "";
            boolean seqIsEmpty = _sequence == null || 
                    XBeanUtils.getChildCount(_sequence) <= 0;
            
    		// The hide/show comment link depends only on whether the sequence has children.
    		String showHide = StageHelper.getHideOrShowActionCommentLink(getRequest(), !seqIsEmpty);
    		html = insertValue(html, ATTR_HIDE_SHOW_COMMENT_LINK, showHide);

            
    		String buf;
            
            // A null sequence, or one with no children, shows the no-action text, and no
            // SummaryBuilder is created.
            if (_sequence == null || XBeanUtils.getChildCount(_sequence) == 0) {
                buf = loadHtmlProperties("stage-actions.properties", HTML_NO_ACTION);
                buf = insertValue(buf, "NO_ACTION_TEXT", StageText.NO_ACTION_TEXT.get(getRequest()));
                links = "";
            } else {
                buf = "";                
	            builder = new com.bea.alsb.console.stages.component.SummaryBuilder(_actions,
	                                               Utils.rewriteName(pageContext, ""));
                
	            // Unlike the edit tag, this tag does not add the sequence to the session variable
	            // map; the map is passed on as given.
	            builder.setSessionVariables(_sessionVariables);
	
	            StringBuffer sbuf = new StringBuffer();
	            String nodeId = "S0";
	            // The builder writes the summary of the whole sequence, rooted at id "S0", into
	            // sbuf, and that text becomes the actions view.
	            builder.generate(getRequest(), sbuf, _sequence, nodeId); // generate all UI html for this sequence
	            links = sbuf.toString();                
            }
            html = insertValue(html, ATTR_ACTION_START_ICON, buf);
            html = insertValue(html, ATTR_ACTIONS_VIEW, links.toString());

            html = insertValue(html, ATTR_TOP, Text.TEXT_TOP.get(getRequest()));
            html = insertValue(html, ATTR_TEXT_TOP_TITLE, Text.TEXT_TOP_TITLE.get(getRequest()));

            writer.println(html);
            
        } catch (Exception exc) {
            // A failure is only logged. The page is printed in a single println, so an exception
            // before it leaves no output from this tag, yet the body is still included.
            Utils.debug(exc);
        }

    	return (EVAL_BODY_INCLUDE);
    }
}
