/*
 * Prepares the HTTP session before the stage editor opens, either for a stage in a pipeline or for
 * a route node. It first settles the router info, reusing the session copy when the service name
 * matches. When editing starts from the tree, it also records error-handler state. It then stores
 * a parsed working copy of the action sequence, the stage or node, a type context with its copy,
 * and a display label in session attributes, and forwards to "success". With no stageId and no
 * route-node flag, it only sets the type context and redirects to the pipeline details page.
 */
package com.bea.alsb.console.stages.actions;

import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.pipelines.Constants;
import com.bea.alsb.console.pipelines.PipelineInfo;
import com.bea.alsb.console.pipelines.PipelinesHelper;
import com.bea.alsb.console.pipelines.PipelinesUIHelper;
import com.bea.alsb.console.resources.ResourceHelper;
import com.bea.alsb.console.routers.RouterHelper;
import com.bea.alsb.console.routers.RouterInfo;
import com.bea.alsb.console.services.model.ServiceObject;
import com.bea.alsb.console.stages.PipelineStage;
import com.bea.alsb.console.stages.StageHelper;
import com.bea.alsb.console.struts.StrutsUtils;
import com.bea.alsb.console.xquery.types.context.StageTypeContext;
import com.bea.alsb.console.xquery.types.context.TypeContext;
import com.bea.wli.sb.BrokerManagerFactory;
import com.bea.wli.sb.pipeline.config.BaseStageType;
import com.bea.wli.sb.pipeline.config.PipelineFlowType;
import com.bea.wli.sb.pipeline.config.PipelineNodeType;
import com.bea.wli.sb.pipeline.config.PipelineTypeType;
import com.bea.wli.sb.pipeline.config.RouteNodeType;
import com.bea.wli.sb.pipeline.config.RouterType;
import com.bea.wli.sb.stages.config.ActionSeqType;
import com.bea.wli.sb.stages.config.StageContextType;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

// this class is used for both opening and Launching the Stage editor.

public class EditStageAction extends Action {
	public EditStageAction() {
		super();
	}

	/**
	 * Order matters here: the router info must exist before the pipeline lookup, the error-handler
	 * swap must follow populateStageSessionObjects because that is where the handler is stored,
	 * and the route-node branch returns before stageId is used.
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception {

		ReturnLocation.pushParentReturnInfo(request);
		HttpSession session = request.getSession();
        // Comment display preferences are copied into the session and per-action states from an
        // earlier edit are dropped before the editor opens.
        session.setAttribute("actionCommentState",  StageHelper.getActionCommentPreferences(request));
        session.removeAttribute("actionsStates");

        String sName = request.getParameter("servicename");
        RouterInfo rInfo = (RouterInfo) session.getAttribute("objectRouterInfo");
        // Without a servicename parameter, the router info already in the session is used
        // unchanged.
        if (sName != null) {
			// The router info is reloaded only when none is cached or the cached one is for a
			// different service.
			if (rInfo == null || !rInfo.getServiceName().equals(sName)) {
				rInfo = RouterHelper.instance().getRouterInfo(sName,
                        request, response);
				session.setAttribute("objectRouterInfo", rInfo);
			}
			// The conflict status of the proxy service is exposed as actionErrorMsg, and the
			// generic statusmessage request attribute is removed.
			StatusMessage msg = ResourceHelper.setStatusMsgFromConflicts(request, ResourceHelper.getRef("ProxyService", sName));
			request.setAttribute("actionErrorMsg", msg);
			request.removeAttribute("statusmessage");
		}
		
	    String pName = request.getParameter("pipelinename");
	    // pInfo may be null here; the later checks and the route-node branch allow for that.
	    PipelineInfo pInfo = rInfo.getPipeline(pName);

	    boolean isEditFromTree = request.getParameter("editStageFromTree") != null;
	    
        if (isEditFromTree)
            populateStageSessionObjects(rInfo, pInfo, request);

        // during Editing From Tree, if pLine is error Handler,
		// session-Object (Error Handler) would be used instead
	    if (pInfo != null && PipelineTypeType.ERROR.equals(pInfo.getType()))
	        pInfo = (PipelineInfo) session.getAttribute("objectErrorHandler");
	    // A stageId of -1, the default when the parameter is absent, is treated as a new stage.
	    int stageId = StrutsUtils.getReqIntValue(request, "stageId", -1);

	    // === TYPECONTEXT
	    ServiceObject svcobj = rInfo.getServiceObject(request);
	    // Stays false when there is no service object or when its type is anything other than 1 or
	    // 2. Every StageTypeContext built below receives this flag.
	    boolean hasoperations = false;
	    if (svcobj != null) {
	    	// service types 1 and 2 carry operations
	    	switch (svcobj.getType()) {
	    	case 1:
	    	case 2:
	    		hasoperations = true;
	    	}
	    }
	    // === TYPECONTEXT
		
		boolean isEditRouteNode = request.getParameter("isEditRouteNode") != null;
		if (isEditRouteNode) {
			// Must run first: it stores the route node under "stage", which the next line reads
			// back.
			getRouteNodeActions(rInfo, request);
		    RouteNodeType node = (RouteNodeType) session.getAttribute("stage");
		    StageContextType context = node.getContext();
			// === TYPECONTEXT
			TypeContext typeCtx = new StageTypeContext(rInfo.getTypeContext(request), context == null ? null : (StageContextType) context.copy(), false, hasoperations);
			// The type context and its copy are kept under separate keys. Each branch of this
			// method sets the same pair.
			session.setAttribute("orgTypeContext", typeCtx);
			session.setAttribute("console.xquery.types.context", typeCtx.copy(request));
			// Route nodes get a fixed localized label, while stages get theirs from
			// setStageContextDisplayName.
			session.setAttribute("nodename_for_builder", Constants.TEXT_ROUTE_NODE.get(request));
		    return mapping.findForward("success");
		}
		
		if (stageId != -1) {			// not new stage
	        // pInfo must be non-null on this path, since the stage is looked up in it by id.
	        PipelineStage stage = pInfo.getStage(stageId);
	        setStageContextDisplayName(rInfo, pInfo, stage.getStageXml(), request);

	        ActionSeqType seq = stage.getActions();
			// A stage without actions gets an empty sequence attached to the live stage, so there
			// is always something to parse into the edit copy.
			if (seq == null) {
				seq = ActionSeqType.Factory.newInstance();
				stage.setActions(seq);
			}

			// we have to make a copy of the actions so that the
			// edit session does not use the live action list
			// -- capture snaphoshot here
			ActionSeqType editVersionSeq = (ActionSeqType) BrokerManagerFactory.getStageManager().parseConfig(seq,
					ActionSeqType.type, null);
	        session.setAttribute("xbusStageConfigXML", editVersionSeq);
	        session.setAttribute("stage", stage);
	        
			// The stage context is copied before wrapping, so the type context does not share it
			// with the stage XML. The error flag is true only when the pipeline is an error
			// handler.
			StageContextType context = stage.getStageXml().getContext();
			// === TYPECONTEXT
			TypeContext typeCtx = new StageTypeContext(rInfo.getTypeContext(request), context == null ? null : (StageContextType) context.copy(),
					pInfo != null && PipelineTypeType.ERROR.equals(pInfo.getType()),hasoperations);
			session.setAttribute("orgTypeContext", typeCtx);
			session.setAttribute("console.xquery.types.context", typeCtx.copy(request));
			// === TYPECONTEXT
	        return mapping.findForward("success");
		} else {				// new stage
			// === TYPECONTEXT
			TypeContext typeCtx = new StageTypeContext(rInfo.getTypeContext(request), null, false, hasoperations);
			session.setAttribute("orgTypeContext", typeCtx);
			session.setAttribute("console.xquery.types.context", typeCtx.copy(request));
			// New stage: the type context is still set up, but the user is sent back to pipeline
			// details instead of the editor. Returning null tells Struts the response has already
			// been handled.
			Utils.safeRedirect(request, response, PipelinesUIHelper.getPipelineDetailsUrl(request));
			// === TYPECONTEXT
			return null;
		}
	}

	/**
	 * Removing "objectErrorHandler" matters because SubmitViewStageAction's cancel path returns to
	 * the error handler page whenever that attribute is present. The current flow type is set
	 * before the node is looked up in the router's flow list.
	 */
	private ActionSeqType getRouteNodeActions(RouterInfo rInfo, HttpServletRequest request) {
		HttpSession session = request.getSession();
		if (session.getAttribute("objectErrorHandler") != null)
			session.removeAttribute("objectErrorHandler");
		
		PipelinesHelper.setCurrentFlowType(rInfo, request);
	    
		// flowNodeId must be a valid index into the flow list; the -1 default would make List.get
		// throw IndexOutOfBoundsException.
		int nodeId = StrutsUtils.getReqIntValue(request, "flowNodeId", -1);
		List flowList = rInfo.getPipelineFlowList();
		RouteNodeType node = (RouteNodeType) flowList.get(nodeId);

		ActionSeqType seq = node.getActions();
		if (seq == null) {
			seq = ActionSeqType.Factory.newInstance();
			node.setActions(seq);
		}
		
		ActionSeqType editVersionSeq = (ActionSeqType) BrokerManagerFactory.getStageManager().parseConfig(seq,
				ActionSeqType.type, null);

		// we have to make a copy of the actions so that the
		// edit session does not use the live action list
        session.setAttribute("xbusStageConfigXML", editVersionSeq);
        session.setAttribute("stage", node);

        // Returns the live sequence, including any empty one just attached, not the copy stored in
        // the session.
        return node.getActions();
	}

	/**
	 * Called only for edits started from the tree. It sets the current flow type and clears any
	 * earlier error handler. When the pipeline is an error handler, it stores a new PipelineInfo
	 * built from it as "objectErrorHandler", which execute then uses in place of pInfo.
	 */
	private void populateStageSessionObjects(RouterInfo rInfo, PipelineInfo pInfo,
			HttpServletRequest request) {
		HttpSession session = request.getSession();
        // Populate PipelineType XMLObject if any used to determine current
        // Type when Saving Stage Changes
        PipelinesHelper.setCurrentFlowType(rInfo, request);

        if (session.getAttribute("objectErrorHandler") != null)
			session.removeAttribute("objectErrorHandler");
        
        if (pInfo != null && PipelineTypeType.ERROR.equals(pInfo.getType())) {
            PipelineInfo editVersion = new PipelineInfo(pInfo);
            session.setAttribute("objectErrorHandler", editVersion);
        }
	}
	
	/**
	 * Chooses the localized label stored as "nodename_for_builder". Request and response pipeline
	 * stages get a direct label. For an error-handler pipeline, the checks run in order: the
	 * service-level handler, a request or response pipeline's handler, a stage handler inside
	 * those pipelines, then a route node's handler. The label stays null when nothing matches or
	 * pInfo is null.
	 */
	private void setStageContextDisplayName(RouterInfo rInfo, PipelineInfo pInfo,
	                                        BaseStageType bsType, HttpServletRequest request) {
        HttpSession session = request.getSession();
        String name = null;
        if (pInfo != null) {
            String plName = pInfo.getPipelineName();
			if (PipelineTypeType.ERROR.equals(pInfo.getType())) {// inside an Error Handler
                RouterType router = rInfo.getRouterType();
                // if directly in Error Handler
                if (router != null && router.getErrorHandler() != null && router.getErrorHandler().equals(plName)) {
                    // Only inside Error Handler, no where else
                    name = Constants.TEXT_STAGE_SERVICE_ERROR_HANDLER.get(request,bsType.getName());
                }
                else {// if within RequestPipeline or Response Pipeline or RouteNode
                    // Example: if plName is "eh1" and a pipeline node's request pipeline has error
                    // handler "eh1", the request-pipeline label is chosen. Otherwise every stage
                    // of that pipeline is checked through getStageErrorHandlerName.
                    PipelineFlowType flow = rInfo.getFlowType();
                    if (flow != null) {
                        PipelineNodeType[] pnts = flow.getPipelineNodeArray();
                        // Each break leaves this loop at the first match. Within each pipeline
                        // node, the request side is checked before the response side.
                        for (PipelineNodeType pnt : pnts) {
                            if (pnt != null) {
                                if (pnt.getRequest() != null) {
                                    PipelineInfo reqPlInfo = rInfo.getPipeline(pnt.getRequest());
                                    if (reqPlInfo != null) {
                                        if (reqPlInfo.getErrorHandler() != null &&
                                            reqPlInfo.getErrorHandler().equals(plName)) {// if in
                                            // REquest pipeline
                                            name = Constants.
                                                             TEXT_REQ_PL_STAGE_ERROR_HANDLER.get(request, bsType.getName());
                                            break;
                                        }
                                        else {// if inside Request Pipeline Error Handler's stage
                                            name = getStageErrorHandlerName(reqPlInfo, bsType, PipelineTypeType.REQUEST, plName, request);
                                            if (name != null)
                                                break;
                                        }
                                    }
                                }
                                if (pnt.getResponse() != null && pnt.getResponse() != null) {
                                    PipelineInfo resPlInfo = rInfo.getPipeline(pnt.getResponse());
                                    if (resPlInfo != null) {
                                        if (resPlInfo.getErrorHandler() != null &&
                                            resPlInfo.getErrorHandler().equals(plName)) {// if in
                                            // Response pipeline
                                            name = Constants.
                                                             TEXT_RES_PL_STAGE_ERROR_HANDLER.get(request, bsType.getName());
                                            break;
                                        }
                                        else {// if inside Response Pipeline Error Handler's stage
                                            name = getStageErrorHandlerName(resPlInfo, bsType, PipelineTypeType.RESPONSE, plName, request);
                                            if (name != null)
                                                break;
                                        }
                                    }
                                }
                            }
                        }
                        // Route nodes are searched only when no pipeline node produced a label.
                        if (name == null) {
                            RouteNodeType[] rnts = flow.getRouteNodeArray();
                            for (RouteNodeType rnt : rnts) {
                                if (rnt != null && rnt.getErrorHandler() != null &&
                                    rnt.getErrorHandler().equals(plName)) { // if in RouteNode
                                    name = Constants.TEXT_RT_NODE_ERROR_HANDLER.get(request, bsType.getName());
                                    break;
                                }
                            }
                        }
                    }
                }
            } else if (PipelineTypeType.REQUEST.equals(pInfo.getType())) {      // inside Request
                // Pipeline
                name = Constants.TEXT_REQ_PL_STAGE_NAME.get(request, bsType.getName());
            } else if (PipelineTypeType.RESPONSE.equals(pInfo.getType())){ // inside Response
                // pipeline
                name = Constants.TEXT_RES_PL_STAGE_NAME.get(request, bsType.getName());
            }
        }
        // Set even when name is null, which replaces any label left from an earlier edit.
        session.setAttribute("nodename_for_builder", name);
    }
    
    /**
     * Walks the pipeline's stages by index. For the first stage whose error handler equals plName,
     * it returns a label naming both that stage and the edited stage. It returns null when the
     * stage list is null or nothing matches. A match with a type other than REQUEST or RESPONSE
     * yields no label, and scanning continues.
     */
    private String getStageErrorHandlerName(PipelineInfo pInfo, BaseStageType bsType, PipelineTypeType.Enum type, String plName, HttpServletRequest request){
        String name = null;
        List oList = pInfo.getStages();
        if (oList != null) {
            for (int i = 0; i < oList.size(); i++) {	// Cycle through All Stages of Pipeline
                PipelineStage ps = pInfo.getStage(i);
                if (ps != null) {
                    BaseStageType bst = ps.getStageXml();
                    if (bst != null && bst.getErrorHandler() != null &&
                        bst.getErrorHandler().equals(plName)) {
                        if (PipelineTypeType.REQUEST.equals(type)){
                            name = Constants.TEXT_REQ_PL_STAGE_STAGE_ERROR_HANDLER.get(request, bst.getName(), bsType.getName());
                            break;
                        } else if (PipelineTypeType.RESPONSE.equals(type)) {
                            name = Constants.TEXT_RES_PL_STAGE_STAGE_ERROR_HANDLER.get(request, bst.getName(), bsType.getName());
                            break;
                        }
                    }
                }
            }
        }
        return name;
    }
}
