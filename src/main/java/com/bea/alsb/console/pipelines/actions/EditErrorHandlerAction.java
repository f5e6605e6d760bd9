/*
 * Opens, creates or deletes the error handler pipeline for one of four owners chosen by errorType:
 * the service, a pipeline, a stage or a route node. Each branch reads the handler name from its
 * owner. On a delete request confirmed by isActualDelete, the branch removes the handler pipeline,
 * clears the reference and forwards to "toParent". Otherwise a missing handler is created under a
 * "_onErrorHandler-" plus GUID name, and a PipelineInfo copied from the handler is put in
 * "objectErrorHandler", together with a cancel URL and a display name, before forwarding to
 * "success". "failed" is returned when nothing could be resolved.
 */
package com.bea.alsb.console.pipelines.actions;

import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.pipelines.Constants;
import com.bea.alsb.console.pipelines.PipelineInfo;
import com.bea.alsb.console.pipelines.PipelinesHelper;
import com.bea.alsb.console.pipelines.PipelinesUIHelper;
import com.bea.alsb.console.resources.ResourceHelper;
import com.bea.alsb.console.routers.RouterHelper;
import com.bea.alsb.console.routers.RouterInfo;
import com.bea.alsb.console.stages.PipelineStage;
import com.bea.alsb.console.struts.StrutsUtils;
import com.bea.wli.sb.pipeline.config.BaseStageType;
import com.bea.wli.sb.pipeline.config.PipelineTypeType;
import com.bea.wli.sb.pipeline.config.RouteNodeType;
import com.bea.wli.sb.util.Guid;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditErrorHandlerAction extends Action
{
    public ActionForward execute(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response)
            throws Exception
    {
        ReturnLocation.pushParentReturnInfo(request);
        PipelineInfo editVersion = null;
        HttpSession session = request.getSession();
        //get service name from request
        String sName = request.getParameter("servicename");
        RouterInfo ri = (RouterInfo) session.getAttribute("objectRouterInfo");
        // With servicename present the RouterInfo is reloaded if it belongs to another service;
        // without it the cached RouterInfo's name is used, so new handlers still get an owning
        // service name.
        if(sName != null){
            if (ri == null || (!ri.getServiceName().equals(sName))) {
                 ri = RouterHelper.instance().getRouterInfo(sName, request, response);
                 session.setAttribute("objectRouterInfo", ri);
                 }
            ResourceHelper.setStatusMsgFromConflicts(request, ResourceHelper.getRef("ProxyService", sName));
        }
        else if (ri != null){
            sName = ri.getServiceName();
        }
        // errorType picks the scope, and pipelinename is read for the pipeline and stage scopes.
        String errorType = StrutsUtils.getReqStrValue(request, "errorType");
        String  plName = StrutsUtils.getReqStrValue(request, "pipelinename");       
        // Without any RouterInfo no branch runs and the action falls through to "failed".
        if(ri != null){
        if ("errorTypeService".equals(errorType))
        {
            PipelinesHelper.setCurrentFlowType(ri, request);
            if (sName != null && sName.length() > 0)
            {
                PipelineInfo epi = null;
                String errorHandler = null; 
                // epi stays null when no router type is present or its error handler name matches
                // no pipeline.
                if(ri.getRouterType() != null){
                    errorHandler = ri.getRouterType().getErrorHandler();
                    epi = ri.getPipeline(errorHandler);
                }                    

                // isActualDelete turns true only when this request creates the handler, and it
                // goes into the cancel URL.
                boolean isActualDelete = false;
                //check if service error handler is to be deleted
                if(isDelete("deleteServiceError", request)){
                    //delete error handler
                    if (epi != null && ri.getRouterType().isSetErrorHandler() && isActualDelete(request)){
                        // Both the router's reference and the handler pipeline are removed, and
                        // the message-flow edited flag is raised.
                        ri.getRouterType().unsetErrorHandler();
                        ri.removePipeline(epi);
                        PipelinesUIHelper.setMessageFlowEditedFlag(session, 1, true);                        
                    }
                    //go back to message flow page
                    return getActionForwardToMain(mapping, request);
                }
                // A new handler is named "_onErrorHandler-" followed by a generated GUID, typed
                // ERROR and owned by sName.
                if (epi == null)
                {
                    errorHandler = "_onErrorHandler-" + Guid.generateGuid();
                    epi = new PipelineInfo(errorHandler, PipelineTypeType.ERROR, sName, true);
                    // RouterInfo receives a new PipelineInfo built from epi, while epi itself is
                    // what the edit copy below is taken from.
                    ri.addPipeline(new PipelineInfo(epi));
                    ri.getRouterType().setErrorHandler(errorHandler);
                    isActualDelete = true; //item can be deleted
                    PipelinesUIHelper.setMessageFlowEditedFlag(session, 1, true);                     
                }
                //edit error handler
                editVersion = new PipelineInfo(epi);
                // The cancel URL carries isActualDelete, so the editor's cancel link can
                // distinguish a handler created by this request from an existing one.
                String errorCancelUrl = PipelinesUIHelper.getDeleteServiceErrorHandlerUrl(request, isActualDelete);
                session.setAttribute("ERROR_HANDLER_CANCEL_URL", errorCancelUrl);
                session.setAttribute("FORMATTED_ERROR_HANDLER_CONTEXT_NAME", Constants.TEXT_ERROR_HANDLER_SERVICE.get(request));
            }
        }
        else if ("errorTypePipeline".equals(errorType))
        {
            PipelinesHelper.setCurrentFlowType(ri, request);
            // Pipeline scope: the owning pipeline is looked up by pipelinename, and nothing
            // happens if it isn't found.
            PipelineInfo pi = ri.getPipeline(plName);
            if (pi != null)
            {
                //check if pipeline error handler is to be deleted
                 if(isDelete("deletePipelineError", request)){
                     //delete error handler
                     String errorHandler = pi.getErrorHandler();
                     // The handler is removed only if its pipeline exists and the delete is
                     // confirmed, but the action returns to the main page in every delete case.
                     PipelineInfo epi = ri.getPipeline(errorHandler);

                     if (epi != null && isActualDelete(request))
                      {
                          ri.removePipeline(epi);
                          pi.setErrorHandler(null);
                          PipelinesUIHelper.setMessageFlowEditedFlag(session, 1, true);                                                 
                      }
                    //go back to message flow page  
                    return getActionForwardToMain(mapping, request);
                 }               
                PipelineInfo epi = null;
                String errorHandler = pi.getErrorHandler();
                boolean isActualDelete = false;
                // There are three cases. With no handler name, a handler is created and linked to
                // the pipeline. With a name whose pipeline is missing, a pipeline is recreated
                // under the same name, without setting isActualDelete or the edited flag. With a
                // name whose pipeline exists, that pipeline is edited.
                if (errorHandler == null)
                {
                    errorHandler = "_onErrorHandler-" + Guid.generateGuid();
                    pi.setErrorHandler(errorHandler);
                    epi = new PipelineInfo(errorHandler,PipelineTypeType.ERROR, sName, true);
                    ri.addPipeline(new PipelineInfo(epi));
                    isActualDelete = true;
                    PipelinesUIHelper.setMessageFlowEditedFlag(session, 1, true);                     
                } else
                {
                      epi = ri.getPipeline(errorHandler);
                     if (epi == null)
                    {
                        epi = new PipelineInfo(errorHandler,PipelineTypeType.ERROR,  sName, true);
                        ri.addPipeline(new PipelineInfo(epi));

                    }
                }
                //edit error handler
                if(epi != null){
                  editVersion = new PipelineInfo(epi);
                }              
                String errorCancelUrl = PipelinesUIHelper.getDeletePipelineErrorHandlerUrl(request, plName, isActualDelete);
                session.setAttribute("ERROR_HANDLER_CANCEL_URL", errorCancelUrl);

                String name = "";
                // Request and response pipelines get their own label, and any other pipeline type
                // leaves the name empty.
                if (PipelineTypeType.REQUEST.equals(pi.getType()))
                {
                    name = Constants.TEXT_ERROR_HANDLER_REQ_PL.get(request);
                } else if (PipelineTypeType.RESPONSE.equals(pi.getType()))
                {
                    name = Constants.TEXT_ERROR_HANDLER_RES_PL.get(request);
                }
                session.setAttribute("FORMATTED_ERROR_HANDLER_CONTEXT_NAME", name);
            }
        } else if ("errorTypeStage".equals(errorType))
         {
             // Stage scope needs both the named pipeline and a stageId; stageId defaults to -1
             // when absent.
             int stageId = StrutsUtils.getReqIntValue(request, "stageId", -1);
            PipelineInfo pi = ri.getPipeline(plName);
             if (pi != null && stageId != -1)
             {
                 PipelinesHelper.setCurrentFlowType(ri, request);                 
                 //check if stage error handler is to be deleted
                  if(isDelete("deleteStageError", request)){
                      // Deletion locates the stage by its index in the pipeline's stage list.
                      ArrayList stages = pi.getStages();                         
                      if (stages != null && stages.size() > 0 && stageId != -1)
                        {
                            PipelineStage ps = (PipelineStage) stages.get(stageId);
                            //delete error handler
                            PipelineInfo epi = ri.getPipeline(ps.getStageXml().getErrorHandler());

                            if (epi != null && isActualDelete(request))
                            {
                                ri.removePipeline(epi);
                               ps.getStageXml().unsetErrorHandler();
                               PipelinesUIHelper.setMessageFlowEditedFlag(session, 1, true);                                                    
                            }
                        }
                        //go back to message flow page
                    return getActionForwardToMain(mapping, request);
                  }                 
                 // The handler name lives on the stage's XML, so creating one writes the new name
                 // back into that XML.
                 PipelineStage ps = pi.getStage(stageId);
                 if (ps != null)
                {
                    BaseStageType psXML = ps.getStageXml();
                    String errorHandler = psXML.getErrorHandler();
                    PipelineInfo epi = null;
                    boolean isActualDelete = false;
                    if (errorHandler == null)
                    {
                        errorHandler =  "_onErrorHandler-" + Guid.generateGuid();
                        psXML.setErrorHandler(errorHandler);
                        epi = new PipelineInfo(errorHandler,PipelineTypeType.ERROR, sName, true);
                        ri.addPipeline(new PipelineInfo(epi));
                        isActualDelete = true;
                        PipelinesUIHelper.setMessageFlowEditedFlag(session, 1, true);                         
                    } else
                    {
                        epi = ri.getPipeline(errorHandler);
                        if (epi == null)
                        {
                            epi = new PipelineInfo(errorHandler, PipelineTypeType.ERROR,  sName, true);
                            ri.addPipeline(new PipelineInfo(epi));

                        }
                    }
                    // The stage index is recorded on the handler before the edit copy on the next
                    // line is made, for new and existing handlers alike.
                    epi.setErrorStageId(stageId);
                    //edit error handler
                    editVersion = new PipelineInfo(epi);
                    String errorCancelUrl = PipelinesUIHelper.getDeleteStageErrorHandlerUrl(request, plName, stageId, isActualDelete);
                    session.setAttribute("ERROR_HANDLER_CANCEL_URL", errorCancelUrl);
                    String name = "";
                    if (PipelineTypeType.REQUEST.equals(pi.getType())){
                        // The label includes the stage's name and depends on whether the owning
                        // pipeline is a request or a response pipeline.
                        name = Constants.TEXT_ERROR_HANDLER_REQ_PL_STAGE.get(request, psXML.getName());
                    } else if (PipelineTypeType.RESPONSE.equals(pi.getType())){
                        name = Constants.TEXT_ERROR_HANDLER_RES_PL_STAGE.get(request, psXML.getName());
                    }
                    session.setAttribute("FORMATTED_ERROR_HANDLER_CONTEXT_NAME", name);
                }
             }
        } else if ("errorTypeRouteNode".equals(errorType)){
             int nodeId = StrutsUtils.getReqIntValue(request, "flowNodeId", -1);
             // The flow-list entry at flowNodeId is cast to RouteNodeType.
             RouteNodeType node = getRouteNode(ri, nodeId, request);
            //check if route node error handler is to be deleted
            if(isDelete("deleteRouteNodeError", request)){
                String errorHandler = node.getErrorHandler();
                // The handler name is read before unsetErrorHandler so its pipeline can still be
                // found and removed.
                if(errorHandler != null && node.isSetErrorHandler() && isActualDelete(request)){
                   node.unsetErrorHandler();
                   PipelineInfo epi = ri.getPipeline(errorHandler);
                   ri.removePipeline(epi);
                   PipelinesUIHelper.setMessageFlowEditedFlag(session, 1, true);                                         
                }
               //go back to message flow page
                return getActionForwardToMain(mapping, request);
            }            
            if(node != null){
                String errorHandler = node.getErrorHandler();
                PipelineInfo epi = null;
                boolean isActualDelete = false;
                if (errorHandler == null)
                {
                    errorHandler = "_onErrorHandler-" + Guid.generateGuid();
                    node.setErrorHandler(errorHandler);
                    epi = new PipelineInfo(errorHandler,PipelineTypeType.ERROR, sName, true);
                    ri.addPipeline(new PipelineInfo(epi));
                    isActualDelete = true;
                    PipelinesUIHelper.setMessageFlowEditedFlag(session, 1, true);                     
                } else
                {
                     // Unlike the pipeline and stage scopes, an existing name with no matching
                     // pipeline is not recreated here: epi stays null, no edit copy is made, and
                     // the action ends in "failed".
                     epi = ri.getPipeline(errorHandler);
                }
                 //edit error handler
                 if(epi != null){
                   editVersion = new PipelineInfo(epi);
                 }
                 String errorCancelUrl = PipelinesUIHelper.getDeleteRouteNodeErrorHandlerUrl(request, nodeId, isActualDelete);
                 session.setAttribute("ERROR_HANDLER_CANCEL_URL", errorCancelUrl);
                 session.setAttribute("FORMATTED_ERROR_HANDLER_CONTEXT_NAME", Constants.TEXT_ERROR_HANDLER_RT_NODE.get(request));
            }
       } 

        // The same edit copy goes into both the session and the request;
        // EditErrorHandlerStagesAction later reads it from the session.
        if(editVersion!= null){
            session.setAttribute("objectErrorHandler", editVersion);
            request.setAttribute("objectErrorHandler", editVersion);            
            return mapping.findForward("success");
         }
      }
      // Reached when RouterInfo is missing, errorType is unknown, or no handler pipeline was
      // resolved.
      return mapping.findForward("failed");
    }

    /**
     * Copies RouterInfo and PipelineVo from the session onto the request for the main page, then
     * forwards to "toParent".
     */
    private ActionForward getActionForwardToMain(ActionMapping mapping, HttpServletRequest request) {
        HttpSession session = request.getSession();
        //main page receives RouterInfo and PipelinVo from request
        request.setAttribute("objectRouterInfo", session.getAttribute("objectRouterInfo"));
        request.setAttribute("objectPipelinVo", session.getAttribute("objectPipelinVo"));
        return mapping.findForward("toParent");
    }

    /**
     * Sets the current flow type before reading the flow list, then casts the entry at nodeId to
     * RouteNodeType.
     */
    private  RouteNodeType getRouteNode(RouterInfo rInfo, int nodeId, HttpServletRequest request) {
        PipelinesHelper.setCurrentFlowType(rInfo, request);
        List flowList = rInfo.getPipelineFlowList();
        RouteNodeType node = (RouteNodeType) flowList.get(nodeId);
        return node;
    }
    private boolean isDelete(String errorType, HttpServletRequest request){
        //delete is requested when the parameter named errorType carries its own name as value
        boolean isDelete = false;
        // For example, deleteStageError=deleteStageError counts as a delete, while
        // deleteStageError=true does not.
        if (request.getParameter(errorType) != null &&
           errorType.equals(request.getParameter(errorType))){
               isDelete = true;
         }
        return isDelete;
   }
 private boolean isActualDelete(HttpServletRequest request){
         //the isActualDelete request flag must be true for the error handler to be removed
           boolean isDelete = false;
           // Boolean.valueOf ignores case, so "TRUE" confirms the delete while "yes" or a missing
           // parameter does not.
           if(request.getParameter("isActualDelete") != null && Boolean.TRUE.equals(Boolean.valueOf(request.getParameter("isActualDelete")))){
               isDelete = true;
             }        
           return isDelete;
        }  
}
