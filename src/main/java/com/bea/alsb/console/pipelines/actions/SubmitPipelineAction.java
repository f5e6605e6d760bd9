/*
 * Handles form submissions from a service's message-flow editor, with the router info and view
 * state read from the session. The "actionSubmit" value chooses between saving the whole router
 * through RouterHelper, submitting or cancelling a pipeline stage, clearing the flow, deleting
 * nodes, and renaming the pipeline-pair, branch or route node at index "flowNodeId". A successful
 * save, a pipeline cancel, "back" and "exitAll" clear the message-flow session data and edited
 * flags and redirect to the stored return location. Other paths redisplay the editor through
 * "success" or "reenter". Renames keep RouterInfo's names map in step with the node names, and a
 * rejected name leaves its node in edit mode with errors in the Struts error attribute.
 */
package com.bea.alsb.console.pipelines.actions;

import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.pipelines.Constants;
import com.bea.alsb.console.pipelines.PipelineInfo;
import com.bea.alsb.console.pipelines.PipelineVo;
import com.bea.alsb.console.pipelines.PipelinesUIHelper;
import com.bea.alsb.console.routers.RouterHelper;
import com.bea.alsb.console.routers.RouterInfo;
import com.bea.alsb.console.stages.PipelineStage;
import com.bea.alsb.console.struts.ConsoleActionErrors;
import com.bea.alsb.console.struts.StrutsUtils;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.transaction.TransactionException;
import com.bea.wli.sb.management.BrokerConfigException;
import com.bea.wli.sb.pipeline.config.BaseStageType;
import com.bea.wli.sb.pipeline.config.BranchNodeType;
import com.bea.wli.sb.pipeline.config.BranchTableType;
import com.bea.wli.sb.pipeline.config.BranchType;
import com.bea.wli.sb.pipeline.config.PipelineNodeType;
import com.bea.wli.sb.pipeline.config.RouteNodeType;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SubmitPipelineAction extends Action{
	
    /**
     * Session key counting saves that failed with a TransactionException. While the count is 0 to
     * 2 the user is asked to submit again; from the fourth such failure on, the generic error
     * message is shown instead.
     */
    public static final String TX_MAX_RETRY_COUNT = "TX_MAX_RETRY_COUNT";
	
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception {
		HttpSession session = request.getSession();
		RouterInfo ri = (RouterInfo)session.getAttribute("objectRouterInfo");
		PipelineVo pvo = (PipelineVo)session.getAttribute("objectPipelinVo");
		int nodeId = StrutsUtils.getReqIntValue(request, "flowNodeId", -1);
		String sub = StrutsUtils.getReqStrValue(request, "actionSubmit");
		
		if ("submitPipeline".equals(sub) || "submitStage".equals(sub) 
				 || "cancelStage".equals(sub) || "cancelPipeline".equals(sub) 
				 || request.getParameter("back") != null || request.getParameter("exitAll") != null) {
			
			String svcName = ri.getServiceName();
			
			if ("submitPipeline".equals(sub)) {
				StatusMessage status = null;
				String message = null;
				
				try {
					// A failed save sets status and keeps the user on the editor; a clean save
					// leaves status null and continues to the success message and redirect below.
					RouterHelper.instance().saveRouter(ri, request );
				}catch(BrokerConfigException bce){
					// The cause picks the message: a transaction failure gives the retry prompt, a
					// missing resource redirects back, another cause gives the general error and
					// no cause gives the general retry text.
					Object obj = bce.getCause();
					int retryCount = 0;
					
					if (session.getAttribute(TX_MAX_RETRY_COUNT) != null) {
						retryCount = ((Integer)session.getAttribute(TX_MAX_RETRY_COUNT)).intValue();
					}
					
					if (obj != null) {	
						if (obj instanceof TransactionException && retryCount < 3) {
							message = Constants.TEXT_TX_ERROR_SUBMIT_AGAIN.get(request);
							status = new StatusMessage(StatusMessage.StatusCode.Error, message);
							
							// count this attempt towards the retry limit
							session.setAttribute(TX_MAX_RETRY_COUNT, retryCount + 1);
						} else if (obj instanceof NotFoundException){
							message = com.bea.alsb.console.resources.Constants.TEXT_UPDATE_RESOURCE_NOT_FOUND.get(request,
									Utils.encodeHTML(svcName));
							status = new StatusMessage(StatusMessage.StatusCode.Error, message);
							
							// The message goes into the session rather than the request because
							// the redirect starts a new request.
							request.getSession().setAttribute("statusmessage", status);
							ReturnLocation.popRedirect(request, response);
							return null;
						} else {
							message = Constants.TEXT_GENERAL_ERROR.get(request);
							status = new StatusMessage(StatusMessage.StatusCode.Error, message);
						}
					} else {
						message = Constants.TEXT_GENERAL_ERROR_RETRY.get(request);
						status = new StatusMessage(StatusMessage.StatusCode.Error, message);
					}	
				} catch (Exception ex){
					message = Constants.TEXT_GENERAL_ERROR.get(request);
					status = new StatusMessage(StatusMessage.StatusCode.Error, message);
					Utils.debug(ex);
				}
				
				if (status != null) {
					ri.flushWsdlDefs();
					request.setAttribute("statusmessage", status);
					request.setAttribute("objectRouterInfo", ri);
					request.setAttribute("objectPipelinVo", pvo);					
					return mapping.findForward("success");
				}
			} else if ("submitStage".equals(sub)) {
				// Unlike the error-handler action, the stage fields here are named by pipeline
				// name and index, read in submitCurrentStage.
				boolean result = submitCurrentStage(ri, request);
				
				if (result) {
					pvo.resetEditStage();
					
					// Both stored names are removed so the next stage edit starts without them and
					// validation does not accept them again.
					session.removeAttribute("pipelineStageDefaultName");
					session.removeAttribute("oldPipelineStageName");
					
					PipelinesUIHelper.setMessageFlowEditedFlag(session, 5, true);
					PipelinesUIHelper.setMessageFlowEditedFlag(session, 6, true);
				}
				
				request.setAttribute("objectRouterInfo", ri);
				request.setAttribute("objectPipelinVo", new PipelineVo());
				return  mapping.findForward("success");
			} else if ("cancelStage".equals(sub)) {
				if (session.getAttribute("oldPipelineStageName") != null) {
					session.removeAttribute("oldPipelineStageName");
				}
				
				pvo.resetEditStage();
				
				request.setAttribute("objectRouterInfo", ri);
				request.setAttribute("objectPipelinVo", new PipelineVo());
				
				PipelinesUIHelper.unsetMessageFlowEditedFlag(session, 0);
				PipelinesUIHelper.unsetTreeNodeEditedFlag(session);
				
				return  mapping.findForward("success");
			}
				
			// Reached by a successful submitPipeline, or by cancelPipeline, "back" or "exitAll".
			// Only the save adds the success message, and it is also put in the session so it
			// survives the redirect.
			if ("submitPipeline".equals(sub)) {
				StatusMessage message 
					= new StatusMessage(StatusMessage.StatusCode.Success, Constants.TEXT_EDIT_MESSAGE_FLOW_SUCCESS.get(request));
				request.setAttribute("statusmessage", message);
				session.setAttribute("statusmessage", message);
			}
			
			// remove session data for message flow
			PipelinesUIHelper.clearMessageFlowSessionData(request);	
			
			// remove message flow edited flags
			PipelinesUIHelper.removeMessageFlowEditedFlags(session);
			ReturnLocation.popRedirect(request, response);
			return null;
		} else if ("clearPipeline".equals(sub)) {
			// Clear reopens the editor as new for the same service through the "reenter" forward.
			request.setAttribute("servicename", ri.getServiceName());
			request.setAttribute("isnew","true");
			
			PipelinesUIHelper.removeMessageFlowEditedFlags(session);
			return mapping.findForward("reenter");
		} else if ("deleteppnode".equals(sub)) {
			// Only the pipeline-pair delete uses nodeId; the branch and route deletes take no
			// index. All of them then fall through to redisplay the flow.
			ri.deletePipelinePairNode(nodeId);
			pvo.resetEditNode();
		} else if ("deletebrnode".equals(sub)) {
			ri.deleteBranchNode();
			pvo.resetEditNode();
		} else if ("deleteroutenode".equals(sub)) {
			ri.deleteRouteNode();
			pvo.resetEditNode();
		} else if ("cancelNode".equals(sub)) {
			if (session.getAttribute("oldPipelineNodeName") != null) {
				session.removeAttribute("oldPipelineNodeName");
			}
			pvo.resetEditNode();
		}
		
		List flowList = ri.getPipelineFlowList();
		boolean isNameValid = true;
		int editNodeId = -1;
		
		// check for old pipeline node name
		String oldNodeName = (String)session.getAttribute("oldPipelineNodeName");
		// Only the entry at nodeId is acted on, and only when its type matches the action, e.g.
		// "submitBranch" on a pipeline-pair node changes nothing and just redisplays.
		for (int i = 0; i < flowList.size(); i++) {
			Object obj = flowList.get(i);
			String name, comment;
			
			if (nodeId == i) {
				if (obj instanceof PipelineNodeType && "submitPP".equals(sub)) {
					name = 	request.getParameter("pp_name_" + nodeId);

					if (name != null) {
						name = name.trim();
					}

					comment = 	request.getParameter("pp_comment_" + nodeId);

					// The name is validated unless it equals the stored old name exactly.
					// Resubmitting an unchanged name is therefore not rejected as already
					// existing, while a new node with no old name is always checked.
					if ((oldNodeName == null && !isNameValid(ri, name, request)) || (oldNodeName != null && !oldNodeName.equals(name) && !isNameValid(ri, name, request)))
					{
						isNameValid = false;
						editNodeId = nodeId;
					} else {
						PipelineNodeType node = (PipelineNodeType)obj;
						// The request and response pipeline names are read before setName and then
						// passed, with the renamed node, to updatePipelinePairPipelines.
						String reqPlName = node.getRequest();
						String resPlName = node.getResponse();
						node.setName(name);
						node.setComment(comment);

						PipelinesUIHelper.setMessageFlowEditedFlag(session, 0, true);

						// The names map is re-keyed only when the name differs from the stored old
						// name, so the old key is removed after the new one is added.
						if (oldNodeName != null && !oldNodeName.equals(name)) {
							// add new name to names map and remove old one
							ri.addNameToNamesMap(name, node);
							ri.removeNameFromNamesMap(oldNodeName);

							ri.updatePipelinePairPipelines(node, reqPlName, resPlName);
							String treeId = PipelinesUIHelper.getPipelinePairTreeId(name);
							PipelinesUIHelper.setSelectedNodeId(session, treeId);
						}
						pvo.resetEditNode();

						if (oldNodeName != null) {
							session.removeAttribute("oldPipelineNodeName");
						}	
					}	
				} else if (obj instanceof BranchNodeType && "submitBranch".equals(sub)) {

					name = 	request.getParameter("branch_name_" + nodeId);

					if (name != null) {
						name = name.trim();
					}

					comment = 	request.getParameter("branch_comment_" + nodeId);

					if ((oldNodeName == null && !isNameValid(ri, name, request)) || (oldNodeName != null && !oldNodeName.equals(name) && !isNameValid(ri, name, request))) {
						isNameValid = false;
						editNodeId = nodeId;
					} else {
						BranchNodeType node = (BranchNodeType)obj;
						node.setName(name);
						node.setComment(comment);

						PipelinesUIHelper.setMessageFlowEditedFlag(session, 0, true);

						// add new name to names map for default branch
						ri.addNameToNamesMap(name + "_DEFAULT", node.getBranchTable().getDefaultBranch());

						if (oldNodeName != null && !oldNodeName.equals(name)) {
							// add new name to names map and remove old one
							ri.addNameToNamesMap(name, node);
							ri.removeNameFromNamesMap(oldNodeName);

							BranchTableType branchTable = node.getBranchTable();	    

							// Each branch key moves from getFormattedBranchName(old, branch) to
							// getFormattedBranchName(new, branch), so lookups by the new node name
							// find its branches.
							for (BranchType branch : branchTable.getBranchArray()) {
								if (branch != null) { 
									ri.addNameToNamesMap(ri.getFormattedBranchName(name, branch.getName()), branch);
									ri.removeNameFromNamesMap(ri.getFormattedBranchName(oldNodeName, branch.getName()));
								}
							}

							ri.removeNameFromNamesMap(oldNodeName + "_DEFAULT");

							String treeId = PipelinesUIHelper.getBranchNodeTreeId(name);
							PipelinesUIHelper.setSelectedNodeId(session, treeId);
						}
						pvo.resetEditNode();

						if (oldNodeName != null) {
							session.removeAttribute("oldPipelineNodeName");
						}	
					}	

				} else if (obj instanceof RouteNodeType && "submitRoute".equals(sub)) {

					name = 	request.getParameter("route_name_" + nodeId);

					if (name != null) {
						name = name.trim();
					}

					comment = 	request.getParameter("route_comment_" + nodeId);

					if ((oldNodeName == null && !isNameValid(ri, name, request)) || (oldNodeName != null && !oldNodeName.equals(name) && !isNameValid(ri, name, request))) {
						isNameValid = false;
						editNodeId = nodeId;
					} else {
					RouteNodeType node = (RouteNodeType)obj;
						node.setName(name);
						node.setComment(comment);

						PipelinesUIHelper.setMessageFlowEditedFlag(session, 0, true);

						if (oldNodeName != null && !oldNodeName.equals(name)) {
							// add new name to names map and remove old one
							ri.addNameToNamesMap(name, node);
							ri.removeNameFromNamesMap(oldNodeName);

							String treeId = PipelinesUIHelper.getRouteTreeId(name);
							PipelinesUIHelper.setSelectedNodeId(session, treeId);
						}
						pvo.resetEditNode();

						if (oldNodeName != null) {
							session.removeAttribute("oldPipelineNodeName");
						}	
					}	
				}		 
			}
		}		
		
		// The session PipelineVo is set to edit the rejected node, so the page reopens that node's
		// form next to the error messages.
		if (!isNameValid) {
			pvo = (PipelineVo)session.getAttribute("objectPipelinVo");
			pvo.setEditNode(true);
			pvo.setNodeId(editNodeId);
		}	
		
		request.setAttribute("objectRouterInfo", ri);
		request.setAttribute("objectPipelinVo", pvo);
		
		return  mapping.findForward("success");
	}
	
	/**
	 * Field names join the pipeline name and index with no separator, e.g. pipeline "request" and
	 * stage 1 read "stage_name_request1". Name and comment are written without the blank check the
	 * error-handler action uses. Returns false only when the name is rejected.
	 */
	private boolean submitCurrentStage(RouterInfo ri, HttpServletRequest request) {
		//Save updated definitions
		String plName = StrutsUtils.getReqStrValue(request, "pipelinename");
		int stageId = StrutsUtils.getReqIntValue(request, "stageId", -1);
		
		if (plName != null) {
			PipelineInfo plInfo = ri.getPipeline(plName);
			if (plInfo != null && plInfo.getStages() != null) {
				ArrayList stages = plInfo.getStages();
				String name = StrutsUtils.getReqStrValue(request, "stage_name_" + plName + stageId);

				if (name != null) {
					name = name.trim();
				}
				
				if (!isStageNameValid(stages, name, request)) {
					return false;
				}
				
				if (stages != null && stages.size() > stageId && stageId != -1) {
					PipelineStage ps = (PipelineStage)stages.get(stageId);
					if (ps != null) {
						BaseStageType bs = ps.getStageXml();
						if (bs != null) {
							String comment = StrutsUtils.getReqStrValue(request, "stage_comment_" + plName + stageId);
							bs.setName(name);
							bs.setComment(comment);
						}
					}		   
				}
			} 
		}
		
		return true;
	}
	
	/**
	 * The stage is removed only when both the pipeline is found and the stage index is 0 or more;
	 * the default of -9 covers a missing parameter.
	 */
	private void cancelCurrentStage(RouterInfo ri, HttpServletRequest request) {
		// remove the stage being edited from its pipeline
		String pName = StrutsUtils.getReqStrValue(request, "pipelinename");
		int stageId = StrutsUtils.getReqIntValue(request, "stageId", -9);
		PipelineInfo plInfo = null;
		
		if (pName != null && ri != null) {
			plInfo = ri.getPipeline(pName);
		} 
		
		if (plInfo != null && stageId >= 0) {
			plInfo.removeStageFromPipeline(stageId);
		}	
	}
	
	/**
	 * A node name must be non-blank, pass PipelinesUIHelper.isNameValid and not be reported by
	 * ri.isNameExists. Messages go under "ERROR_MSG", separate from the stage messages.
	 */
	private boolean isNameValid(RouterInfo ri, String name, HttpServletRequest request) {
		boolean isValid = true;
		ConsoleActionErrors errors = new ConsoleActionErrors();
		
		if ((name != null) && (name.trim().length() != 0)) {
			if (!PipelinesUIHelper.isNameValid(name)) {
				errors.addAttrMsg("ERROR_MSG", Constants.TEXT_ERROR_NAME_INVALID.get(request));
			} else if (ri.isNameExists(name)) {
				errors.addAttrMsg("ERROR_MSG", Constants.TEXT_ERROR_NAME_EXISTS.get(request));
			}
		} else {
			errors.addAttrMsg("ERROR_MSG", Constants.TEXT_ERROR_NAME_SPECIFY.get(request));
		}
		
		if (!errors.isEmpty()) {
			 request.setAttribute("org.apache.struts.action.ERROR", 
				        errors.isEmpty() ? null : errors);
			 isValid = false;
		}
		
		return isValid;
	}
	
	/**
	 * Works like the error-handler action's check, but it also accepts the stored default stage
	 * name, ignoring case, without further checks.
	 */
	private boolean isStageNameValid(ArrayList stages, String name, HttpServletRequest request) {
		boolean isValid = true;
		ConsoleActionErrors errors = new ConsoleActionErrors();
		
		HttpSession session = request.getSession();
		String oldName = (String)session.getAttribute("oldPipelineStageName");
		String defaultName = (String)session.getAttribute("pipelineStageDefaultName");
		
		if ((oldName != null && oldName.equalsIgnoreCase(name)) || 
		    (defaultName != null && defaultName.equalsIgnoreCase(name))) {
			return true;
		}
		
		if (name != null && name.trim().length() != 0) {
			if (!PipelinesUIHelper.isNameValid(name)) {
				errors.addAttrMsg("STAGE_ERROR_MSG", Constants.TEXT_ERROR_NAME_INVALID.get(request));
			} else {
				// The duplicate check is case-sensitive and stops at the first match, so only one
				// "exists" message is added.
				for (int i=0; i<stages.size(); i++) {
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
			 request.setAttribute("org.apache.struts.action.ERROR", 
				        errors.isEmpty() ? null : errors);
			 isValid = false;
		}
		
		return isValid;
	}
}
