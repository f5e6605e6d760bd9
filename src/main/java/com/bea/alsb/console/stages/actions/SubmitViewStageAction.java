/*
 * Handles submissions from the stage editor page. "exitAll" redirects to the cancel-all pipeline
 * URL. "cancel" redirects to the error handler page when "objectErrorHandler" is in the session,
 * or otherwise to the service's pipeline details page. A non-blank "command" can show or hide
 * comments for all actions or for one action. Every other path forwards to "reenter", rebuilding
 * the editor from the session attributes that EditStageAction set.
 */
package com.bea.alsb.console.stages.actions;

import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.pipelines.PipelinesUIHelper;
import com.bea.alsb.console.routers.RouterInfo;
import com.bea.alsb.console.stages.StageHelper;
import com.bea.alsb.console.struts.StrutsUtils;
import com.bea.wli.sb.stages.component.ModelBuilder;
import com.bea.wli.sb.stages.config.ActionSeqType;
import com.bea.wli.sb.stages.config.BaseActionType;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SubmitViewStageAction extends Action {

	public SubmitViewStageAction() {
		super();
	}

	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
        HttpSession session = request.getSession();

        // The window location is recorded on every submission, before any branch is taken.
        StageHelper.setWindowLocation(request);                
        
        // exitAll is checked before cancel, so a request carrying both leaves through cancel-all.
        if (request.getParameter("exitAll") != null) {
        	Utils.safeRedirect(request,response,PipelinesUIHelper.getCancelAllPipelineUrl(request));
            return null;
        }
        if (request.getParameter("cancel") != null) {
            RouterInfo rInfo = (RouterInfo) session.getAttribute("objectRouterInfo");
            boolean isErrorPipeline = false;

            if (session.getAttribute("objectErrorHandler") != null)
                isErrorPipeline = true;

            String returnUrl = null;
            if (isErrorPipeline)
                returnUrl = PipelinesUIHelper.getErrorHandlerPageUrl(request);
            else
                returnUrl = PipelinesUIHelper.getPipelineDetailsPageUrl(rInfo.getServiceName(), request);
	        Utils.safeRedirect(request, response, returnUrl);
			return null;
        }

        // check if we have an action (all buttons are actions)
        String cmd = request.getParameter("command");
        // Blank, whitespace-only and unrecognised commands all fall through to the final reenter.
        if (cmd != null && cmd.trim().length() > 0) {
            // dispatch to the action
            ModelBuilder builder = StageHelper.instance().getModelBuilder(); 

            // get the config model
            ActionSeqType seq = (ActionSeqType) session.getAttribute("xbusStageConfigXML");
            
            // get the active action id
            String actionId = StrutsUtils.getReqStrValue(request, "actionId");
            
            // The all-comments commands store the preference, update every action's state, and
            // refresh actionCommentState in the session, which is the same attribute
            // EditStageAction sets on entry.
            if ("viewAllActionComments".equals(cmd)) {
                StageHelper.setActionCommentPreferences(request, "true");
            	StageHelper.updateAllActionCommentsState(request, true);
                session.setAttribute("actionCommentState", StageHelper.getActionCommentPreferences(request));
            	return mapping.findForward("reenter");
            }

            if ("hideAllActionComments".equals(cmd)) {
                StageHelper.setActionCommentPreferences(request, "false");
            	StageHelper.updateAllActionCommentsState(request, false);
                session.setAttribute("actionCommentState", StageHelper.getActionCommentPreferences(request));
            	return mapping.findForward("reenter");
            }

            if ("viewActionComment".equals(cmd)) {

            	// The action is found by actionId in the session's working copy, and its own id is
            	// the key for the per-action comment state.
            	BaseActionType baseAction = (BaseActionType)builder.getAction(seq, actionId);
            	String uid = baseAction.getId();

			    StageHelper.updateActionCommentState(request, uid, true);
            	return mapping.findForward("reenter");
            }
            
            
            if ("hideActionComment".equals(cmd)) {
        		
            	BaseActionType baseAction = (BaseActionType)builder.getAction(seq, actionId);
            	String uid = baseAction.getId();
            	
				StageHelper.updateActionCommentState(request, uid, false);
				return mapping.findForward("reenter");
            }
        }
        
        // rebuild page
        return mapping.findForward("reenter");
	}
}
