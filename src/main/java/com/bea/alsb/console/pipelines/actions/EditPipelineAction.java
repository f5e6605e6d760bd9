/*
 * Applies one message-flow tree command to the RouterInfo held in the session, then optionally
 * expands or collapses a named node in the session PipelineVo. The command comes from the
 * menuaction parameter and is ignored when the request is a pipeline tree expand or collapse.
 * Added nodes get a name from RouterInfo.getNextNodeName and go just after the flow index given in
 * flowNodeId, and that name's tree id becomes the selected node. At the end the PipelineVo goes
 * back into the session, the RouterInfo, which deleteMessageFlow may replace, goes on the request,
 * and the request is forwarded to "success".
 */
package com.bea.alsb.console.pipelines.actions;

import com.bea.alsb.console.pipelines.Constants;
import com.bea.alsb.console.pipelines.PipelineVo;
import com.bea.alsb.console.pipelines.PipelinesUIHelper;
import com.bea.alsb.console.routers.RouterHelper;
import com.bea.alsb.console.routers.RouterInfo;
import com.bea.alsb.console.struts.StrutsUtils;
import com.bea.wli.sb.pipeline.config.BranchNodeType;
import com.bea.wli.sb.pipeline.config.BranchNodeTypeType;
import com.bea.wli.sb.pipeline.config.BranchTableType;
import com.bea.wli.sb.pipeline.config.DefaultBranchType;
import com.bea.wli.sb.pipeline.config.PipelineFlowType;
import com.bea.wli.sb.pipeline.config.PipelineNodeType;
import com.bea.wli.sb.pipeline.config.RouteNodeType;
import com.bea.wli.sb.pipeline.config.RouterType;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Applies message flow tree menu actions (add, delete, rename, move, cut, copy, paste) to the router info
 */
public class EditPipelineAction extends Action {

	/**
	 * Commands use the session RouterInfo without a null check, so one must already be stored
	 * under "objectRouterInfo" before they run.
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
      throws Exception
    {
		HttpSession session = request.getSession();
		RouterInfo ri = (RouterInfo)session.getAttribute("objectRouterInfo"); 
		// -1 means no node id was sent; add commands use nodeId + 1, so they then insert at index
		// 0.
		int nodeId = StrutsUtils.getReqIntValue(request, "flowNodeId", -1);
		
		PipelineVo pvo; 		
		// The view object is kept across requests so rename state and collapsed node ids carry
		// over; a new one is made only when none is stored yet.
		if (session.getAttribute("objectPipelinVo") != null)
			pvo = (PipelineVo)session.getAttribute("objectPipelinVo");
		else
			pvo = new PipelineVo();
		
		String menuAction = request.getParameter("menuaction");		
		if(menuAction != null && menuAction.trim().length() > 0 && !PipelinesUIHelper.isPipelineTreeExpandOrCollapse(request))
		{ 
			// Copying a route node marks nothing as edited, and renaming sets flag 6 but not flag
			// 0; every other command sets both.
			if (!"copyRouteNode".equals(menuAction) && !"renameplnode".equals(menuAction))
				PipelinesUIHelper.setMessageFlowEditedFlag(session, 0, true);
			if (!"copyRouteNode".equals(menuAction))
				PipelinesUIHelper.setMessageFlowEditedFlag(session, 6, true);	
		
			if("addpair".equals(menuAction))
		    { 
				// The pair node is registered with addNewPipelines before it is inserted at nodeId
				// + 1; for example, nodeId 2 places it at index 3.
				PipelineNodeType node = PipelineNodeType.Factory.newInstance();
					
				String prefix = Constants.TEXT_DEFAULT_PP_NAME.get(request);
					
				String name = ri.getNextNodeName(prefix, node);
				node.setName(name);
				ri.addNewPipelines(node);
				ri.insertPipelinePairNode((nodeId + 1), node);
				
				String treeId = PipelinesUIHelper.getPipelinePairTreeId(name);
				PipelinesUIHelper.setSelectedNodeId(session, treeId);
		    }
		    else if("addopbranch".equals(menuAction) || "createOpBranchNode".equals(menuAction))
		    {
		    	// An operation branch starts with a branch table holding only a default branch,
		    	// which the name-map loop below then looks up by the node's name.
		    	BranchNodeType node = BranchNodeType.Factory.newInstance();		    	
	    		
	    		BranchTableType table = node.addNewBranchTable();
		    	node.setType(BranchNodeTypeType.OPERATION); 
		    	table.addNewDefaultBranch();
		    	
		    	String prefix = Constants.TEXT_DEFAULT_BRANCH_NAME.get(request);
				String name = ri.getNextNodeName(prefix, node);
				node.setName(name);				
				ri.insertBranchNode((nodeId + 1), node);
				
				String treeId = PipelinesUIHelper.getBranchNodeTreeId(name);
				PipelinesUIHelper.setSelectedNodeId(session, treeId);
				
				// The loop finds the new branch node in the flow list and registers its default
				// branch under the new node's name plus "_DEFAULT" (a node named "b" gives
				// "b_DEFAULT").
				List flowList = ri.getPipelineFlowList();
				if (flowList.size() > 0)
				{
					for (int i = 0; i < flowList.size(); i++)
					{
						Object obj = flowList.get(i);
						if (obj instanceof BranchNodeType && name.equals(((BranchNodeType)obj).getName()))
						{
							BranchNodeType bnt = (BranchNodeType)obj;
							DefaultBranchType dbt = bnt.getBranchTable().getDefaultBranch();
							String defaultName = name + "_DEFAULT";
							ri.addNameToNamesMap(defaultName, dbt);
							
							// creating a branch node inside a default branch also gives that branch a new flow
							if ("createOpBranchNode".equals(menuAction))
							{
								// The new empty flow is created on the default branch and handed
								// to RouterInfo together with the incoming nodeId.
								PipelineFlowType flow = dbt.addNewFlow();
								ri.setNewFlowForDefaultBranch(flow, nodeId);
							}
							
						}
					}
				}
		    }
		    else if("addcondbranch".equals(menuAction) || "createCondBranchNode".equals(menuAction))
		    { 
		    	// Same steps as the operation branch but typed CONDITION; here the tree id is
		    	// selected before insertion, which gives the same result because the id depends
		    	// only on the name.
		    	BranchNodeType node = BranchNodeType.Factory.newInstance();
		    	
	    		BranchTableType table = node.addNewBranchTable();
		    	node.setType(BranchNodeTypeType.CONDITION);
		    	table.addNewDefaultBranch();
		    	
		    	String prefix = Constants.TEXT_DEFAULT_BRANCH_NAME.get(request);
				String name = ri.getNextNodeName(prefix, node);
				node.setName(name);
				
				String treeId = PipelinesUIHelper.getBranchNodeTreeId(name);
				PipelinesUIHelper.setSelectedNodeId(session, treeId);
				ri.insertBranchNode((nodeId + 1), node);

				List flowList = ri.getPipelineFlowList();
				if (flowList.size() > 0)
				{
					for (int i = 0; i < flowList.size(); i++)
					{
						Object obj = flowList.get(i);
						if (obj instanceof BranchNodeType && name.equals(((BranchNodeType)obj).getName()))
						{
							BranchNodeType bnt = (BranchNodeType)obj;
							DefaultBranchType dbt = bnt.getBranchTable().getDefaultBranch();
							String defaultName = name + "_DEFAULT";							
							ri.addNameToNamesMap(defaultName, dbt);

							// creating a branch node inside a default branch also gives that branch a new flow
							if ("createCondBranchNode".equals(menuAction))
							{
								PipelineFlowType flow = dbt.addNewFlow();
								ri.setNewFlowForDefaultBranch(flow, nodeId);
							}
						}
					}
				}				
		    }
		    else if("addroute".equals(menuAction) || "convertroutenode".equals(menuAction))
		    { 
		    	// convertroutenode takes the same path as addroute: a new, empty route node is
		    	// inserted at nodeId + 1.
		    	RouteNodeType node = RouteNodeType.Factory.newInstance();
		    		
		    	String prefix = Constants.TEXT_DEFAULT_ROUTE_NAME.get(request);
				String name = ri.getNextNodeName(prefix, node);
				node.setName(name);
				ri.insertRouteNode((nodeId + 1), node);
				String treeId = PipelinesUIHelper.getRouteTreeId(name);
				PipelinesUIHelper.setSelectedNodeId(session, treeId);
		    }
		    else if("deleteppnode".equals(menuAction))
		    { 
		    	// Only the pair delete takes an index; the branch and route deletes below take
		    	// none and act on RouterInfo's current state.
		    	if(nodeId !=-1 )
				    ri.deletePipelinePairNode(nodeId);
		    }
		    else if("deletebrnode".equals(menuAction))
		    { 
				ri.deleteBranchNode();
		    }
		    else if("deleteroutenode".equals(menuAction))
		    { 
				ri.deleteRouteNode();
		    }
		    else if("renameplnode".equals(menuAction) && nodeId != -1)
		    { 
		    	// Rename does not change the flow here; it records the node under edit in the
		    	// PipelineVo and its current name under "oldPipelineNodeName".
		    	pvo.setEditNode(true);
				pvo.setNodeId(nodeId);
				
				// The flow list mixes node types, so the name is read per type; any other type
				// leaves oldName null and the session attribute untouched.
				Object obj = ri.getPipelineFlowList().get(nodeId);
				String oldName = null;
				if (obj instanceof PipelineNodeType)
					oldName = ((PipelineNodeType)obj).getName();
				else if (obj instanceof BranchNodeType)
					oldName = ((BranchNodeType)obj).getName();
				else if (obj instanceof RouteNodeType)
					oldName = ((RouteNodeType)obj).getName();
				
				if (oldName != null)
					session.setAttribute("oldPipelineNodeName", oldName);
		    }
		    else if("moveupplnode".equals(menuAction))
		    { 
		    	if(nodeId !=-1 )
		    		ri.moveUpOrDownPipelineNode(nodeId, true);
		    }
		    else if("movedownplnode".equals(menuAction))
		    { 
		    	if(nodeId !=-1 )
		    		ri.moveUpOrDownPipelineNode(nodeId, false);
		    }
		    else if("copyRouteNode".equals(menuAction) || "cutRouteNode".equals(menuAction))
		    { 
		    	// Only the route node of the current flow is taken; when there is none, cut and
		    	// copy do nothing.
		    	RouteNodeType rnt = ri.getCurrentFlowTypeRouteNodeType();
		    	if (rnt != null)
		    	{
		    		PipelinesUIHelper.copyRouteNode(session, rnt, ri);
		    		// cut: the copied route node is removed from the flow
		    		if ("cutRouteNode".equals(menuAction))
		    		{
		    			ri.deleteRouteNode();
		    		}
		    		else
		    		{
		    			String treeId = PipelinesUIHelper.getRouteTreeId(rnt.getName());
		    			PipelinesUIHelper.setSelectedNodeId(session, treeId);
		    		}
		    	}
		    }
		    else if("pasteRouteNode".equals(menuAction))
		    { 
		    	RouteNodeType newRnt = PipelinesUIHelper.pasteRouteNode(request, nodeId, ri);	    	
		    	if (newRnt != null)
		    	{
		    		String treeId = PipelinesUIHelper.getRouteTreeId(newRnt.getName());
		    		PipelinesUIHelper.setSelectedNodeId(session, treeId);
		    	}
		    }
		    else if ("deleteMessageFlow".equals(menuAction))
		    {
		    	// The router definition is emptied in place by removing its flow, its error
		    	// handler and each pipeline.
		    	RouterType routerType = ri.getRouterType();

	    		// unset flow element
	    		if (routerType.isSetFlow())
	    		{
	    			routerType.unsetFlow();
	    		}
		    	
	    		// unset error handler
	    		if (routerType.isSetErrorHandler())
	    		{
	    			routerType.unsetErrorHandler();
	    		}

	    		// unset the pipelines
	    		int size = routerType.sizeOfPipelineArray();
	    		// Pipelines are removed from the last index down, so each removal leaves the lower
	    		// indexes unchanged; with 3 pipelines it removes 2, then 1, then 0.
	    		for (int i=size-1; i >= 0; i--)
	    		{
	    			routerType.removePipeline(i);
	    		}
	    		
	    		// create the new router info
	    		String serviceName = ri.getServiceName();
	    		// A new RouterInfo is built from the emptied RouterType and replaces the session
	    		// copy; ri is reassigned so the request receives the new one as well.
	    		RouterInfo newRInfo = new RouterInfo(serviceName, routerType);
	    		RouterHelper.instance().constructRouterInfo(newRInfo, routerType);
				session.setAttribute("objectRouterInfo", newRInfo);
				
				ri = newRInfo;
		    }
		 }
		
		String nodeViewAction = request.getParameter("nodeviewaction");		
		String nodeName = StrutsUtils.getReqStrValue(request, "nodeName");
		// Node view actions run after any menu command and independently of it: collapse records
		// the node name in the PipelineVo, and expand removes it.
		if(nodeViewAction != null && nodeViewAction.trim().length() > 0 && nodeName != null)
		{ 
		    if("expandNode".equals(nodeViewAction))
		    { 
		    	pvo.removeNodeViewId(nodeName);
		    }
		    else if("collapseNode".equals(nodeViewAction))
		    { 
		    	pvo.setNodeViewId(nodeName);
		    }
		}
			
		session.setAttribute("objectPipelinVo", pvo);
		request.setAttribute("objectRouterInfo", ri);
		return mapping.findForward("success");
    }    
}
