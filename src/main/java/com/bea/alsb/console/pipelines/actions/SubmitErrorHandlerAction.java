/*
 * Handles form submissions from the error-handler editor of a Struts console page, choosing the
 * branch from the "actionSubmit" request value. The error handler being edited (a PipelineInfo),
 * the page's view state (PipelineVo) and the router being edited (RouterInfo) are read from the
 * session at the start of each request. A handler submit copies the handler into the router and
 * marks the message flow as edited, while stage submit and stage cancel change one stage and
 * redisplay the editor through "success". Cancel and exit redirect and return null; other paths
 * drop the session handler and forward to "toParent", or to "forwardSuccessToPipeline" for a
 * submit-all.
 */
package com.bea.alsb.console.pipelines.actions;

import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.pipelines.Constants;
import com.bea.alsb.console.pipelines.PipelineInfo;
import com.bea.alsb.console.pipelines.PipelineVo;
import com.bea.alsb.console.pipelines.PipelinesUIHelper;
import com.bea.alsb.console.routers.RouterInfo;
import com.bea.alsb.console.stages.PipelineStage;
import com.bea.alsb.console.struts.ConsoleActionErrors;
import com.bea.alsb.console.struts.StrutsUtils;
import com.bea.wli.sb.pipeline.config.BaseStageType;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SubmitErrorHandlerAction extends Action {
	
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception {
		HttpSession session = request.getSession();
		PipelineInfo plInfo = (PipelineInfo)session.getAttribute("objectErrorHandler");
		PipelineVo pvo = (PipelineVo)session.getAttribute("objectPipelinVo");
		RouterInfo ri = (RouterInfo)session.getAttribute("objectRouterInfo");
		
		String sub = StrutsUtils.getReqStrValue(request, "actionSubmit");

		// This outer test covers the actions that act on the open editor; "clearErrorHandler" and
		// "exitAll" have their own branches, and any other value falls straight through to the
		// cleanup at the end.
		if ("submitErrorHandler".equals(sub) || "submitStage".equals(sub)
				|| "cancelStage".equals(sub) || "cancelErrorHandler".equals(sub)
				|| request.getParameter("actionSubmitAll") != null) {
			// A submit-all is treated like a handler submit, so the handler's changes reach the
			// router before control moves to the pipeline page at the end of the method.
			if ("submitErrorHandler".equals(sub) || request.getParameter("actionSubmitAll") != null) {
				if (ri != null) {
					ri.updatePipeline(plInfo);
				}
				
				// current changes are saved, mark the message flow as edited
				PipelinesUIHelper.setMessageFlowEditedFlag(session, 5, true);
				PipelinesUIHelper.setMessageFlowEditedFlag(session, 6, true);
				
				// remove error handler cancel url
				if (session.getAttribute("ERROR_HANDLER_CANCEL_URL") != null) {
					session.removeAttribute("ERROR_HANDLER_CANCEL_URL");
				}
			} else if ("submitStage".equals(sub)) {
				// When validation fails the edit state in pvo is kept, so the page reopens with
				// the stage still being edited and the messages set by isStageNameValid.
				boolean result = submitCurrentStage(plInfo, request);
				if (result) {
					pvo.resetEditErrorStage();
					
					PipelinesUIHelper.setMessageFlowEditedFlag(session, 5, true);
					PipelinesUIHelper.setMessageFlowEditedFlag(session, 6, true);

					session.removeAttribute("oldPipelineStageName");
				}	
				request.setAttribute("objectErrorHandler", plInfo);
				// The view receives a new PipelineVo on the request, while the session attribute
				// still refers to pvo.
				request.setAttribute("objectPipelinVo", new PipelineVo());
				return  mapping.findForward("success");	
			} else if ("cancelStage".equals(sub)) {
				StrutsUtils.getReqIntValue(request, "stageId", -1);
		
				// The edited flags are only unset when a stage rename was in progress, shown by
				// the stored old stage name.
				if (session.getAttribute("oldPipelineStageName") != null) {
					session.removeAttribute("oldPipelineStageName");
					
					PipelinesUIHelper.unsetMessageFlowEditedFlag(session, 1);
					PipelinesUIHelper.unsetTreeNodeEditedFlag(session);
				}	
				pvo.resetEditErrorStage();
				
				request.setAttribute("objectErrorHandler", plInfo);
				request.setAttribute("objectPipelinVo", new PipelineVo());
				return  mapping.findForward("success");
				
			} else if ("cancelErrorHandler".equals(sub) || request.getParameter("back") != null) {
				// go back to ERROR_HANDLER_CANCEL_URL
				String errorCancelUrl = (String)session.getAttribute("ERROR_HANDLER_CANCEL_URL");
				// Without a stored cancel URL nothing happens here and control reaches the cleanup
				// and the "toParent" forward.
				if (errorCancelUrl != null) {
					PipelinesUIHelper.unsetMessageFlowEditedFlag(session, 1);
					PipelinesUIHelper.unsetTreeNodeEditedFlag(session);
					
					session.removeAttribute("ERROR_HANDLER_CANCEL_URL");
					if (session.getAttribute("objectErrorHandler") != null) {
						session.removeAttribute("objectErrorHandler");
					}
					
					Utils.safeRedirect(request, response, errorCancelUrl);
					// Returning null tells Struts the response was already written by the
					// redirect, so no forward is processed.
					return null;
				}
			}
		} else if ("clearErrorHandler".equals(sub)) {
			PipelinesUIHelper.unsetMessageFlowEditedFlag(session, 1);
			PipelinesUIHelper.unsetTreeNodeEditedFlag(session);
			// If either session object is missing, clear falls through to the cleanup and
			// "toParent".
			if (plInfo != null && ri != null) {
				// Unsaved edits are dropped by reloading the handler from the router by name; a
				// new PipelineInfo built from it becomes the edit version held in the session.
				plInfo = ri.getPipeline(plInfo.getPipelineName());
				PipelineInfo editVersion = new PipelineInfo(plInfo);
				request.setAttribute("objectErrorHandler", editVersion);
				request.setAttribute("objectPipelinVo", new PipelineVo());
				session.setAttribute("objectErrorHandler", editVersion);
				return mapping.findForward("success");
			}
		} else if (request.getParameter("exitAll") != null) {
			// exit pipeline
			Utils.safeRedirect(request, response, PipelinesUIHelper.getCancelAllPipelineUrl(request));
			return null;
		} 
		// Reached by handler submit, submit-all, a cancel with no stored URL and any unrecognised
		// action, so editing ends and the session edit object is dropped.
		if ( session.getAttribute("objectErrorHandler") != null )
		   session.removeAttribute("objectErrorHandler");
		
		request.setAttribute("objectRouterInfo", ri);
		request.setAttribute("objectPipelinVo", pvo);
		
		//if pipeline is submitted - return for pipeline processing
		if (request.getParameter("actionSubmitAll") != null) {
			return mapping.findForward("forwardSuccessToPipeline");
		}
		
		return mapping.findForward("toParent");		
	}
	
	/**
	 * Fields are named by stage index, e.g. stageId 2 reads "stage_name_2" and "stage_comment_2".
	 * Returns false only when the name fails validation; a missing pipeline or an out-of-range
	 * index returns true without changing anything.
	 */
	private boolean submitCurrentStage(PipelineInfo plInfo, HttpServletRequest request) {
		//Save updated definitions
		int stageId = StrutsUtils.getReqIntValue(request, "stageId", -1);
		
		if (plInfo != null && plInfo.getStages() != null) {
			ArrayList stages = plInfo.getStages();
			String name = StrutsUtils.getReqStrValue(request, "stage_name_" + stageId);

			if (name != null) {
				name = name.trim();
			}
			
			if (!isStageNameValid(stages, name, request)) {
				return false;
			}

			// -1 is the default given to getReqIntValue; with three stages only indices 0 to 2 are
			// applied.
			if (stages != null && stages.size() > stageId && stageId != -1) {
				PipelineStage ps = (PipelineStage)stages.get(stageId);
				if (ps != null) {
					BaseStageType bs = ps.getStageXml();
					if (bs != null) {
						String comment = StrutsUtils.getReqStrValue(request, "stage_comment_" + stageId);
						// Blank values leave the existing name or comment in place rather than
						// clearing them.
						if (name != null && name.trim().length() > 0) {
							bs.setName(name);
						}
						
						if (comment != null && comment.trim().length() > 0) {
							bs.setComment(comment);
						}
					}
				}		   
			}
		} 
		
		return true;
	}
	
	/**
	 * A name equal to the stored old name, ignoring case, is accepted at once. Otherwise it must
	 * be non-blank, pass PipelinesUIHelper.isNameValid and differ from every stage name in the
	 * list; the first failure is recorded under "STAGE_ERROR_MSG".
	 */
	private boolean isStageNameValid(ArrayList stages, String name, HttpServletRequest request) {
		boolean isValid = true;
		ConsoleActionErrors errors = new ConsoleActionErrors();
		
		HttpSession session = request.getSession();
		String oldName = (String)session.getAttribute("oldPipelineStageName");
		
		if (oldName != null && oldName.equalsIgnoreCase(name)) {
			return true;
		}
		
		if (name != null && name.trim().length() != 0) {
			if (!PipelinesUIHelper.isNameValid(name)) {
				errors.addAttrMsg("STAGE_ERROR_MSG", Constants.TEXT_ERROR_NAME_INVALID.get(request));
			} else {
				// The duplicate check is case-sensitive, so "Stage1" clashes with an existing
				// "Stage1" but not with "stage1".
				for (int i = 0; i<stages.size(); i++) {
					PipelineStage ps = (PipelineStage)stages.get(i);
					if (ps != null) {
						BaseStageType bs = ps.getStageXml();
						if (bs != null) {
							if (name.equals(bs.getName())) {
								errors.addAttrMsg("STAGE_ERROR_MSG", Constants.TEXT_ERROR_NAME_EXISTS.get(request));
								break;
							}
						}
					}		   
				}
			}
		} else {
			errors.addAttrMsg("STAGE_ERROR_MSG", Constants.TEXT_ERROR_NAME_SPECIFY.get(request));
		}
		
		if (!errors.isEmpty()) {
			 // The errors go under the Struts error attribute so the redisplayed page can show
			 // them.
			 request.setAttribute("org.apache.struts.action.ERROR", 
				        errors.isEmpty() ? null : errors);
			 isValid = false;
		}
		
		return isValid;
	}
}
