/*
 * Builds a flat, depth-first list of console tree nodes for a service's message flow: pipeline
 * pairs with their request and response pipelines, branch nodes with their branches and default
 * branch, route nodes, stages, and error handlers at service, pipeline, stage and route level.
 * getPipelinesTreeNodes is the entry point; it walks the main flow through addPipelinesFlowNode,
 * which recurses into each branch's sub-flow, then appends the service error handler. Each node
 * gets an id, a label, a javascript link from getNavigationJs, a parent, and icons from the edit
 * or view set chosen by isEdit. Every id created is checked against the preselected id and offered
 * to the hierarchy bean for expansion, and each parent is added to treeList before its children.
 */
package com.bea.alsb.console.pipelines;

import com.bea.alsb.console.common.module.SBHierarchyManagementBean;
import com.bea.alsb.console.common.support.HtmlProperties;
import com.bea.alsb.console.common.utils.tree.TreeNode;
import com.bea.alsb.console.routers.RouterInfo;
import com.bea.alsb.console.stages.PipelineStage;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.sb.pipeline.config.BaseStageType;
import com.bea.wli.sb.pipeline.config.BranchNodeType;
import com.bea.wli.sb.pipeline.config.BranchNodeTypeType;
import com.bea.wli.sb.pipeline.config.BranchTableType;
import com.bea.wli.sb.pipeline.config.BranchType;
import com.bea.wli.sb.pipeline.config.DefaultBranchType;
import com.bea.wli.sb.pipeline.config.PipelineFlowType;
import com.bea.wli.sb.pipeline.config.PipelineNodeType;
import com.bea.wli.sb.pipeline.config.RouteNodeType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class PipelinesTree {
    /**
     * Icon paths used when isEdit is true; each node type uses the same image for its open and
     * closed states.
     */
    public String ICON_ERROR_IMG = "images/sb/icon_error_small_tree.gif";
    public String ICON_PP_IMG = "images/sb/pipeline_pair_small_tree.gif";
    public String ICON_COND_BRANCH_IMG = "images/sb/cond_branch_small_tree.gif";
    public String ICON_OP_BRANCH_IMG = "images/sb/operation_branch_small_tree.gif";
    public String ICON_REST_BRANCH_IMG = "images/sb/rest_branch_small_tree.gif";
    public String ICON_STAGE_IMG = "images/sb/transform_stage_small_tree.gif";
    public String ICON_STAGE_ROUTING_IMG = "images/sb/router_small_tree.gif";
    public String ICON_PL_REQUEST = "images/sb/request_pipeline_small_tree.gif";
    public String ICON_PL_RESPONSE = "images/sb/response_pipeline_small_tree.gif";
    public String ICON_BR_NODE_BR = "images/sb/branch_node_branch.gif";

    /**
     * Chooses between the edit icon set above and the view icon set below for every node this
     * class creates.
     */
    public boolean isEdit = false;

    /**
     * Icon paths used when isEdit is false; each one pairs with the edit icon of the same type
     * above.
     */
    public String ICON_ERROR_IMG_VIEW = "images/sb/icon_error_small_tree_view.gif";
    public String ICON_PP_IMG_VIEW = "images/sb/pipeline_pair_small_tree_view.gif";
    public String ICON_COND_BRANCH_IMG_VIEW = "images/sb/cond_branch_small_tree_view.gif";
    public String ICON_OP_BRANCH_IMG_VIEW = "images/sb/operation_branch_small_tree_view.gif";
    public String ICON_REST_BRANCH_IMG_VIEW = "images/sb/rest_branch_small_tree_view.gif";
    public String ICON_STAGE_IMG_VIEW = "images/sb/transform_stage_small_tree_view.gif";
    public String ICON_STAGE_ROUTING_IMG_VIEW = "images/sb/router_small_tree_view.gif";
    public String ICON_PL_REQUEST_VIEW = "images/sb/request_pipeline_small_tree_view.gif";
    public String ICON_PL_RESPONSE_VIEW = "images/sb/response_pipeline_small_tree_view.gif";
    public String ICON_BR_NODE_BR_VIEW = "images/sb/branch_node_branch_view.gif";
    
    /**
     * May be null; setNodeAsExpanded then skips recording expanded ids.
     */
    private SBHierarchyManagementBean sbHierarchyManagementBean = null;
    
    /**
     * Id the caller wants selected; isSelectedNodeIdValid turns true once any built node carries
     * this id.
     */
    String selectedNodeId;
    boolean isSelectedNodeIdValid = false;

    public PipelinesTree(boolean isEdit, String selectedNodeId, SBHierarchyManagementBean sbHierarchyManagementBean) {
        this.isEdit = isEdit;
        this.sbHierarchyManagementBean = sbHierarchyManagementBean;
        this.selectedNodeId = selectedNodeId;
    }

    /**
     * Meaningful only after the build methods have run, and it stays true once set because nothing
     * resets it.
     */
    public boolean isSelectedNodeIdValid() {
		return isSelectedNodeIdValid;
	}

	/**
	 * ppUrl becomes the link of top-level pipeline pair nodes and their request and response
	 * nodes, while branch and route nodes link to their own edit pages.
	 */
	public void getPipelinesTreeNodes(RouterInfo ri, String ppUrl, List<TreeNode> treeList, TreeNode domain, HttpServletRequest request, HttpServletResponse response) throws NotFoundException
    {
        // Key of the main flow; it is passed down as branchName so edit URLs of top-level nodes
        // refer to the main flow, whereas nodes inside a branch get that branch's label instead.
        String branchName = "plmainrootflowname";
        // The main flow is looked up by name only to check that it exists before getMainFlowType
        // supplies the flow object itself.
        if (ri.getRouterType() != null && ri.getPipelineFlowType("plmainrootflowname") != null)
        {
            PipelineFlowType mainFlow = ri.getMainFlowType();
            addPipelinesFlowNode(ri, mainFlow, branchName, ppUrl, treeList, domain, request, response);
        }

        // Runs even when there is no main flow, and runs after it so the service error handler is
        // the last top-level entry in treeList.
        addServiceErrorHandlerTreeNodes(ri, treeList, branchName, domain, request, response);
    }

    /**
     * Adds the service error handler node under domain, with that handler pipeline's stages
     * beneath it; nothing is added if the router type, the handler name or the handler pipeline is
     * missing.
     */
    public void addServiceErrorHandlerTreeNodes(RouterInfo ri,
                    List<TreeNode> treeList, String branchName, TreeNode domain, HttpServletRequest request, HttpServletResponse response)
        throws NotFoundException
    {
        PipelineInfo pi = null;
        if (ri.getRouterType() != null && ri.getRouterType().getErrorHandler() != null)
            pi = ri.getPipeline(ri.getRouterType().getErrorHandler());
        if (pi == null)
            return;

        String svcErrorNodeName = "svcErrorHandler";

        // Checked before the node is built so that a selected service error handler is recognised
        // like any other node.
        validateSelectedNodeId(svcErrorNodeName);

        TreeNode svcErrorNode =  new TreeNode(svcErrorNodeName,
                Constants.TEXT_SERVICE_ERROR_HANDLER.get(request), getNavigationJs(svcErrorNodeName,
                        PipelinesUIHelper.getEditServiceErrorHandlerUrl(request)), domain);
        setNodeAsExpanded(this.sbHierarchyManagementBean, svcErrorNodeName);
        treeList.add(svcErrorNode);
        svcErrorNode.setIconSrcOpen(isEdit ? ICON_ERROR_IMG : ICON_ERROR_IMG_VIEW);
        svcErrorNode.setIconSrcClosed(isEdit ? ICON_ERROR_IMG : ICON_ERROR_IMG_VIEW);

        if (pi != null)
            addStagesTreeNodes(ri, pi, branchName, "errorTypeService", treeList, svcErrorNode, request, response);
    }

    /**
     * Walks the flow's elements in order and builds one node per pipeline pair, branch node or
     * route node; other element types are ignored. The loop index i is each element's position in
     * the flow list and is passed to the branch and route edit URLs, so it must count every
     * element, including skipped ones.
     */
    public void addPipelinesFlowNode(RouterInfo ri, PipelineFlowType flow, String branchName,
                    String treeLinkUrl, List<TreeNode> treeList, TreeNode domain, HttpServletRequest request, HttpServletResponse response)
        throws NotFoundException
    {
        if (flow == null)
            return;

        List oList = ri.getPipelineFlowList(flow);
        for (int i = 0; i < oList.size(); i++)
        {
            TreeNode flowNode = null;
            Object obj = oList.get(i);
            if (obj instanceof PipelineNodeType)
            {
                PipelineNodeType pnt = (PipelineNodeType)obj;
                // Unnamed elements are skipped without adding anything; i still advances, so later
                // elements keep their real list position in their URLs.
                if (pnt != null && pnt.getName() == null)
                    continue;
                String flowNodeName = PipelinesUIHelper.getPipelinePairTreeId(pnt.getName());

                validateSelectedNodeId(flowNodeName);

                flowNode = new TreeNode(flowNodeName, pnt.getName(), getNavigationJs(flowNodeName,
                        treeLinkUrl), domain);
                setNodeAsExpanded(this.sbHierarchyManagementBean, flowNodeName);

                flowNode.setIconSrcOpen(isEdit ? ICON_PP_IMG : ICON_PP_IMG_VIEW);
                flowNode.setIconSrcClosed(isEdit ? ICON_PP_IMG : ICON_PP_IMG_VIEW);
                treeList.add(flowNode);
                if (pnt != null && pnt.getName() != null)
                {
                    // Without an explicit request pipeline name the pair name plus "_request" is
                    // used; for example, pair "PP1" looks up pipeline "PP1_request".
                    String reqPipelineName = pnt.getRequest();
                    if (reqPipelineName == null)
                        reqPipelineName = pnt.getName()+ "_request";
                    // The request node reuses the pair's link URL and is parented to the pair
                    // node, so it opens the same page as the pair.
                    addRequestPipelineNodes(ri, reqPipelineName, treeLinkUrl, branchName, treeList, flowNode, request, response);

                    // Without an explicit response pipeline name the pair name plus "_response" is
                    // used, mirroring the request case.
                    String resPipelineName = pnt.getResponse();
                    if (resPipelineName == null)
                        resPipelineName = pnt.getName()+ "_response";
                    addResponsePipelineNodes(ri, resPipelineName, treeLinkUrl, branchName, treeList, flowNode, request, response);
                }
            }
            else if (obj instanceof BranchNodeType)
            {
                BranchNodeType bnt = (BranchNodeType)obj;
                if (bnt != null && bnt.getName() == null)
                    continue;

                String flowNodeName = PipelinesUIHelper.getBranchNodeTreeId(((BranchNodeType) obj).getName());

                validateSelectedNodeId(flowNodeName);

                flowNode = new TreeNode(flowNodeName,
                        ((BranchNodeType) obj).getName(),
                        getNavigationJs(flowNodeName,
                                PipelinesUIHelper.getEditBranchNodeUrl(request, branchName, bnt.getName(), i)), domain);

                setNodeAsExpanded(this.sbHierarchyManagementBean, flowNodeName);

                // Conditional branch is the default icon; operation and REST branch types override
                // it.
                String img = isEdit ? ICON_COND_BRANCH_IMG : ICON_COND_BRANCH_IMG_VIEW;
                if (BranchNodeTypeType.OPERATION == bnt.getType())
                    img = isEdit ? ICON_OP_BRANCH_IMG : ICON_OP_BRANCH_IMG_VIEW;
                else if (BranchNodeTypeType.REST == bnt.getType())
                    img = isEdit ? ICON_REST_BRANCH_IMG : ICON_REST_BRANCH_IMG_VIEW;
                flowNode.setIconSrcOpen(img);
                flowNode.setIconSrcClosed(img);
                treeList.add(flowNode);

                // Branches, and the default branch, are only listed when the branch table and its
                // branch array are both present.
                BranchTableType btt = bnt.getBranchTable();
                if (btt != null && btt.getBranchArray() != null)
                {
                    for(int z = 0; z < btt.getBranchArray().length; z++)
                    {
                        BranchType bt = btt.getBranchArray(z);
                        if (bt != null)
                        {
                            // RouterInfo formats the label from the branch node name and branch
                            // name; that label forms the tree id and the edit URL, and becomes
                            // branchName for the recursive call, so nested nodes' URLs point into
                            // this branch.
                            String branchLabel = ri.getFormattedBranchName(bnt.getName(), bt.getName());
                            String branchNodeName = PipelinesUIHelper.getBranchTreeId(branchLabel);
                            String branchUrl = PipelinesUIHelper.getEditBranchNodeFlowUrl(request, branchLabel);

                            validateSelectedNodeId(branchNodeName);

                            // Branch nodes hang under the branch node itself, not under domain,
                            // giving branch node > branch > nested flow nesting.
                            TreeNode branchNode =  new TreeNode(branchNodeName,
                                    bt.getName(), getNavigationJs(branchNodeName, branchUrl), flowNode);
                            
                            setNodeAsExpanded(this.sbHierarchyManagementBean, branchNodeName);

                            branchNode.setIconSrcOpen(isEdit ? ICON_BR_NODE_BR : ICON_BR_NODE_BR_VIEW);
                            branchNode.setIconSrcClosed(isEdit ? ICON_BR_NODE_BR : ICON_BR_NODE_BR_VIEW);
                            treeList.add(branchNode);

                            PipelineFlowType subFlow = bt.getFlow();
                            // Recursion uses branchUrl as the link for pipeline pairs inside this
                            // branch, and branchNode as their parent.
                            if (subFlow != null)
                                addPipelinesFlowNode(ri, subFlow, branchLabel, branchUrl, treeList, branchNode, request, response);
                        }
                    }
                    DefaultBranchType dbt = btt.getDefaultBranch();
                    if (dbt != null)
                    {
                        // Label for the default branch is the branch node name plus "_DEFAULT",
                        // e.g. "BN1_DEFAULT"; the displayed text is the localized default-branch
                        // string instead.
                        String branchLabel = bnt.getName() + "_DEFAULT";
                        String branchNodeName = PipelinesUIHelper.getDefaultTreeId(branchLabel);
                        String branchUrl = PipelinesUIHelper.getEditBranchNodeFlowUrl(request, branchLabel);

                        validateSelectedNodeId(branchNodeName);

                        TreeNode branchNode =  new TreeNode(branchNodeName,
                                Constants.TEXT_DEFAULT_BRANCH.get(request), getNavigationJs(branchNodeName, branchUrl), flowNode);
                        setNodeAsExpanded(this.sbHierarchyManagementBean, branchNodeName);

                        branchNode.setIconSrcOpen(isEdit ? ICON_BR_NODE_BR : ICON_BR_NODE_BR_VIEW);
                        branchNode.setIconSrcClosed(isEdit ? ICON_BR_NODE_BR : ICON_BR_NODE_BR_VIEW);
                        treeList.add(branchNode);
                        PipelineFlowType subFlow = dbt.getFlow();
                        // The default branch's sub-flow is walked like any other branch, with the
                        // default label as its branchName.
                        if (subFlow != null)
                            addPipelinesFlowNode(ri, subFlow, branchLabel, branchUrl, treeList, branchNode, request, response);
                    }
                }
            }
            else if (obj instanceof RouteNodeType)
            {
                RouteNodeType rnt = (RouteNodeType)obj;
                if (rnt != null && rnt.getName() == null)
                    continue;
                String flowNodeName = PipelinesUIHelper.getRouteTreeId(((RouteNodeType) obj).getName());
                // The route edit URL uses the route node's flow index i within the current
                // branchName.
                String routeUrl = getNavigationJs(flowNodeName, PipelinesUIHelper.getEditRouteNodeUrl(request, branchName, i));

                validateSelectedNodeId(flowNodeName);

                flowNode =  new TreeNode(flowNodeName,
                        ((RouteNodeType) obj).getName(), routeUrl, domain);
                setNodeAsExpanded(this.sbHierarchyManagementBean, flowNodeName);

                flowNode.setIconSrcOpen(isEdit ? ICON_STAGE_ROUTING_IMG : ICON_STAGE_ROUTING_IMG_VIEW);
                flowNode.setIconSrcClosed(isEdit ? ICON_STAGE_ROUTING_IMG : ICON_STAGE_ROUTING_IMG_VIEW);
                treeList.add(flowNode);
                // The route error handler node, if any, becomes a child of this route node and
                // reuses index i to address it.
                addRouteNodeErrorHandlerTreeNodes(ri, rnt, treeList, branchName, i, flowNode, request, response);
            }
        }
    }

    /**
     * Adds the request pipeline node under the pair node; the node is added even if no pipeline
     * with this name exists, in which case it has no children.
     */
    public void addRequestPipelineNodes(RouterInfo ri, String pipelineName,
                    String treeLinkUrl, String branchName, List<TreeNode> treeList, TreeNode domain, HttpServletRequest request, HttpServletResponse response)
        throws NotFoundException
    {
        // Id is the "RequestPipeLine_" prefix on the pair-style tree id of the pipeline name,
        // keeping request and response ids distinct for the same pair.
        String requestNodeName = "RequestPipeLine_" + PipelinesUIHelper.getPipelinePairTreeId(pipelineName);

        validateSelectedNodeId(requestNodeName);

        TreeNode requestNode = new TreeNode(requestNodeName, 
                Constants.TEXT_REQUEST_PIPELINE.get(request), getNavigationJs(requestNodeName, treeLinkUrl), domain);
        setNodeAsExpanded(this.sbHierarchyManagementBean, requestNodeName);

        requestNode.setIconSrcOpen(isEdit ? ICON_PL_REQUEST : ICON_PL_REQUEST_VIEW);
        requestNode.setIconSrcClosed(isEdit ? ICON_PL_REQUEST : ICON_PL_REQUEST_VIEW);
        treeList.add(requestNode);

        PipelineInfo pInfo = ri.getPipeline(pipelineName);

        if (pInfo != null)
        {
            addStagesTreeNodes(ri, pInfo, branchName, pipelineName, treeList, requestNode, request, response);
            // Pipeline error handler is added after the stages so it appears last under the
            // request node.
            addPipelineErrorHandlerTreeNodes(ri, pipelineName, branchName, treeList, requestNode, request, response);
        }
    }

    /**
     * Same structure as addRequestPipelineNodes but for the response pipeline, with its own id
     * prefix, label and icon.
     */
    public void addResponsePipelineNodes(RouterInfo ri, String pipelineName, String treeLinkUrl,
                    String branchName, List<TreeNode> treeList, TreeNode domain, HttpServletRequest request, HttpServletResponse response)
        throws NotFoundException
    {
        String responseNodeName = "ResponsePipeLine_" + PipelinesUIHelper.getPipelinePairTreeId(pipelineName);
        validateSelectedNodeId(responseNodeName);

        TreeNode responseNode = new TreeNode(responseNodeName, 
                Constants.TEXT_RESPONSE_PIPELINE.get(request), getNavigationJs(responseNodeName,
                        treeLinkUrl), domain);
        setNodeAsExpanded(this.sbHierarchyManagementBean, responseNodeName);

        responseNode.setIconSrcOpen(isEdit ? ICON_PL_RESPONSE : ICON_PL_RESPONSE_VIEW);
        responseNode.setIconSrcClosed(isEdit ? ICON_PL_RESPONSE : ICON_PL_RESPONSE_VIEW);
        treeList.add(responseNode);
        PipelineInfo pInfo = ri.getPipeline(pipelineName);
        if (pInfo != null)
        {
            addStagesTreeNodes(ri, pInfo, branchName, pipelineName, treeList, responseNode, request, response);
            // As for requests, the error handler node follows the stages under the response node.
            addPipelineErrorHandlerTreeNodes(ri, pipelineName, branchName, treeList, responseNode, request, response);
        }
    }

    /**
     * Adds one child node per stage of the pipeline, each linking to its stage edit page; a stage
     * with an error handler gets an error handler child holding that handler's stages.
     */
    public void addStagesTreeNodes(RouterInfo ri, PipelineInfo pInfo,
            String branchName, String errorType, List<TreeNode> treeList, TreeNode pipeline, HttpServletRequest request, HttpServletResponse response)
        throws NotFoundException
    {
        ArrayList stages = pInfo.getStages();
        if (stages != null && stages.size() > 0)
        {
            Iterator iter = stages.iterator();
            // stageId counts only non-null stages and is passed to the edit URLs; for stages [A,
            // null, B], A gets 0 and B gets 1.
            int stageId = 0;
            while(iter != null && iter.hasNext())
            {
                PipelineStage ps = (PipelineStage)iter.next();
                if (ps != null)
                {
                    TreeNode stageNode;
                    BaseStageType bst = ps.getStageXml();
                    // Stage ids combine the pipeline name and stage name, so equal stage names in
                    // different pipelines get distinct ids.
                    String id = PipelinesUIHelper.getStageTreeId(pInfo.getPipelineName(), bst.getName());
                    String editStageUrl = getNavigationJs(id, PipelinesUIHelper.getEditStageUrl(request, branchName, pInfo.getPipelineName(), stageId));

                    validateSelectedNodeId(id);

                    stageNode = new TreeNode(id, bst.getName(), editStageUrl, pipeline);

                    setNodeAsExpanded(this.sbHierarchyManagementBean, id);

                    stageNode.setIconSrcOpen(isEdit ? ICON_STAGE_IMG : ICON_STAGE_IMG_VIEW);
                    stageNode.setIconSrcClosed(isEdit ? ICON_STAGE_IMG : ICON_STAGE_IMG_VIEW);

                    // The stage's error handler value is a pipeline name, later resolved through
                    // RouterInfo.
                    String errorHandler = bst.getErrorHandler();
                    treeList.add(stageNode);
                    // add the stage's error handler node and its stages
                    if (errorHandler != null && ri != null)
                    {
                        String stageErrorNodeName = PipelinesUIHelper.getStageErrorHandlerTreeId(id);
                        validateSelectedNodeId(stageErrorNodeName);
                        // The stage error node links to the stage's error handler page using the
                        // same pipeline name and stageId as the stage itself.
                        TreeNode stageErrorNode = new TreeNode(stageErrorNodeName, 
                                Constants.TEXT_STAGE_ERROR_HANDLER.get(request),
                                        getNavigationJs(stageErrorNodeName,
                                                PipelinesUIHelper.getStageErrorHandlerUrl(request, branchName, pInfo.getPipelineName(), stageId)), stageNode);

                        setNodeAsExpanded(this.sbHierarchyManagementBean, stageErrorNodeName);

                        stageErrorNode.setIconSrcOpen(isEdit ? ICON_ERROR_IMG : ICON_ERROR_IMG_VIEW);
                        stageErrorNode.setIconSrcClosed(isEdit ? ICON_ERROR_IMG : ICON_ERROR_IMG_VIEW);
                        treeList.add(stageErrorNode);

                        // Handler stages are listed by addStagesErrorHandlerTreeNodes, which does
                        // not look at their own error handlers, so the nesting stops one level
                        // below the stage.
                        PipelineInfo epi = ri.getPipeline(errorHandler);
                        if (epi != null)
                            addStagesErrorHandlerTreeNodes(ri, epi, branchName, treeList, stageErrorNode, request, response);
                    }
                    stageId++;
                }
            }
        }
    }

    /**
     * Same as addStagesTreeNodes but without error handler children; stage links use the handler
     * pipeline's name and each stage's index among non-null stages.
     */
    public void addStagesErrorHandlerTreeNodes(RouterInfo ri, PipelineInfo pInfo,
            String branchName, List<TreeNode> treeList, TreeNode stagesError, HttpServletRequest request, HttpServletResponse response)
        throws NotFoundException
    {
        ArrayList stages = pInfo.getStages();
        if (stages != null && stages.size() > 0)
        {
            Iterator iter = stages.iterator();
            int stageId = 0;
            while(iter != null && iter.hasNext())
            {
                PipelineStage ps = (PipelineStage)iter.next();
                if (ps != null)
                {
                    TreeNode stageNode;
                    BaseStageType bst = ps.getStageXml();
                    String id = PipelinesUIHelper.getStageTreeId(pInfo.getPipelineName(), bst.getName());
                    String editStageUrl = getNavigationJs(id, PipelinesUIHelper.getEditStageUrl(request, branchName, pInfo.getPipelineName(), stageId));

                    validateSelectedNodeId(id);

                    stageNode = new TreeNode(id, bst.getName(), editStageUrl, stagesError);

                    setNodeAsExpanded(this.sbHierarchyManagementBean, id);

                    stageNode.setIconSrcOpen(isEdit ? ICON_STAGE_IMG : ICON_STAGE_IMG_VIEW);
                    stageNode.setIconSrcClosed(isEdit ? ICON_STAGE_IMG : ICON_STAGE_IMG_VIEW);

                    treeList.add(stageNode);
                    stageId++;
                }
            }
        }
    }

    /**
     * Looks the named pipeline up again to read its error handler; returns with nothing added if
     * the pipeline or its handler is missing.
     */
    public void addPipelineErrorHandlerTreeNodes(RouterInfo ri, String plName, String branchName,
                    List<TreeNode> treeList, TreeNode pipeline, HttpServletRequest request, HttpServletResponse response)
        throws NotFoundException
    {
        PipelineInfo epi = ri.getPipeline(plName);
        if (epi == null || epi.getErrorHandler() == null)
            return;

        String pipeLineErrorNodeName = PipelinesUIHelper.getPipelineErrorHandlerTreeId(plName);
        validateSelectedNodeId(pipeLineErrorNodeName);
        // The node sits under the pipeline node and links to the pipeline error handler page for
        // this pipeline name within branchName.
        TreeNode pipeLineErrorNode = new TreeNode(pipeLineErrorNodeName, Constants.TEXT_PIPELINE_ERROR_HANDLER.get(request), getNavigationJs(pipeLineErrorNodeName,
                        PipelinesUIHelper.getPipelineErrorHandlerUrl(request, plName, branchName)), pipeline);

        setNodeAsExpanded(this.sbHierarchyManagementBean, pipeLineErrorNodeName);

        pipeLineErrorNode.setIconSrcOpen(isEdit ? ICON_ERROR_IMG : ICON_ERROR_IMG_VIEW);
        pipeLineErrorNode.setIconSrcClosed(isEdit ? ICON_ERROR_IMG : ICON_ERROR_IMG_VIEW);
        treeList.add(pipeLineErrorNode);

        // Handler stages go through addStagesTreeNodes, so stages inside a pipeline error handler
        // can show their own stage error handlers.
        String errorHandler = epi.getErrorHandler();
        PipelineInfo pipeLineErrorHandler = ri.getPipeline(errorHandler);
        if (pipeLineErrorHandler != null)
            addStagesTreeNodes(ri, pipeLineErrorHandler, branchName, "errorTypePipeline", treeList, pipeLineErrorNode, request, response);
    }

    /**
     * nodeId is the route node's position in its flow list; nothing is added when the route node
     * has no error handler.
     */
    public void addRouteNodeErrorHandlerTreeNodes(RouterInfo ri, RouteNodeType rnt,
            List<TreeNode> treeList, String branchName, int nodeId, TreeNode domain, HttpServletRequest request, HttpServletResponse response)
        throws NotFoundException
    {
        if (rnt.getErrorHandler() == null)
            return;

        String routeErrorNodeName = PipelinesUIHelper.getRouteErrorTreeId(rnt.getName());
        
        validateSelectedNodeId(routeErrorNodeName);
        
        TreeNode routeErrorNode = new TreeNode(routeErrorNodeName,
                Constants.TEXT_ROUTE_NODE_ERROR_HANDLER.get(request), getNavigationJs(routeErrorNodeName,
                        PipelinesUIHelper.getRouteNodeErrorHandlerUrl(request, branchName, nodeId)), domain);

        setNodeAsExpanded(this.sbHierarchyManagementBean, routeErrorNodeName);
        
        treeList.add(routeErrorNode);

        routeErrorNode.setIconSrcOpen(isEdit ? ICON_ERROR_IMG : ICON_ERROR_IMG_VIEW);
        routeErrorNode.setIconSrcClosed(isEdit ? ICON_ERROR_IMG : ICON_ERROR_IMG_VIEW);

        // The route's error handler name is resolved to a pipeline; if none is found the error
        // node stays without children.
        PipelineInfo pi = ri.getPipeline(rnt.getErrorHandler());
        if (pi != null)
            addStagesTreeNodes(ri, pi, branchName, "errorTypeRouteNode", treeList, routeErrorNode, request, response);
    }

    /**
     * Wraps the URL in a javascript link that calls the page's confirm-before-navigate dialog with
     * the node id and URL, e.g. javascript:showConfirmDialogForNavigation("id", "url").
     */
    public String getNavigationJs(String nodeId, String newUrl)
    {
        // The URL is encoded for a JavaScript string before being placed inside the double-quoted
        // argument.
        newUrl = HtmlProperties.encodeStringForJavaScript(newUrl);
        return "javascript:showConfirmDialogForNavigation(\"" + nodeId + "\", \"" + newUrl + "\")";
    }

	/**
	 * Records the id as expanded only when a bean was given and it currently accepts additions.
	 */
	private void setNodeAsExpanded(SBHierarchyManagementBean bean, String nodeId) {
		if (bean != null && bean.canAddNodesToExpandedList())
			bean.addNodeAsExpanded(nodeId);
	}
	
	// records whether the preselected node id exists in the built tree
	private void validateSelectedNodeId(String localNodeId) {
		// A null selectedNodeId never matches, so the flag stays false when no node was
		// preselected.
		if (localNodeId.equals(this.selectedNodeId))
			isSelectedNodeIdValid = true;
	}
}
