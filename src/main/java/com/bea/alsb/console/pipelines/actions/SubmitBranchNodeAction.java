/*
 * Struts action behind the branch-node edit form of a message flow, working on an editable copy of
 * the node kept in the session under "branchnode". Each request picks one path: submit, cancel,
 * clear, exit-all, or a named command that edits the branch table or the XPath expression. Form
 * fields are copied into the node by updateCurrentNode before any table edit, so values typed on
 * the page survive row inserts, deletes and moves. A deleted branch's pipelines and node names are
 * gathered into the session entry "branchNodeInfo" and are taken out of the RouterInfo by
 * removePipelines. That removal happens only when a submit passes validateBranchTable; cancel and
 * clear drop the gathered entry and leave those pipelines in the router.
 */
package com.bea.alsb.console.pipelines.actions;

import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.pipelines.BranchNodeInfo;
import com.bea.alsb.console.pipelines.Constants;
import com.bea.alsb.console.pipelines.PipelineActions;
import com.bea.alsb.console.pipelines.PipelineInfo;
import com.bea.alsb.console.pipelines.PipelinesHelper;
import com.bea.alsb.console.pipelines.PipelinesUIHelper;
import com.bea.alsb.console.routers.RouterInfo;
import com.bea.alsb.console.struts.StrutsUtils;
import com.bea.alsb.console.xquery.types.context.StageTypeContext;
import com.bea.alsb.console.xquery.types.context.XqueryTypeContext;
import com.bea.wli.sb.pipeline.RouterText;
import com.bea.wli.sb.pipeline.config.BranchNodeType;
import com.bea.wli.sb.pipeline.config.BranchNodeTypeType;
import com.bea.wli.sb.pipeline.config.BranchTableType;
import com.bea.wli.sb.pipeline.config.BranchType;
import com.bea.wli.sb.pipeline.config.PipelineNodeType;
import com.bea.wli.sb.pipeline.config.RouteNodeType;
import com.bea.wli.sb.stages.config.OperatorType;
import com.bea.wli.sb.stages.config.StageContextType;
import com.bea.wli.sb.stages.config.XpathExprType;
import com.bea.wli.sb.util.XBeanUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.xmlbeans.XmlObject;

public class SubmitBranchNodeAction extends Action {

	/**
	 * The checks run in a set order: submit buttons first, then cancel, clear and exit-all, and
	 * only then the "command" parameter. A request carrying both a button and a command is
	 * therefore handled by the button path.
	 */
	public ActionForward execute(ActionMapping mapping,
			 ActionForm form,
			 HttpServletRequest request, 
			 HttpServletResponse response) throws Exception {
	    HttpSession session = request.getSession();
	    RouterInfo ri = (RouterInfo)session.getAttribute("objectRouterInfo");
	    BranchNodeType node = (BranchNodeType)session.getAttribute("branchnode");
	    
	    String cmd = request.getParameter("command");
	    
	    // Either submit button takes the same path; actionSubmitAll only changes which forward is
	    // returned at the end.
	    boolean btSubmit = (request.getParameter("actionSubmit") != null) || (request.getParameter("actionSubmitAll") != null);
	    
	    if (btSubmit){
	    	// When a submit arrives with command "submitxpath", only the XPath from the editor is
	    	// applied and the other form fields are not re-read into the node.
	    	if ("submitxpath".equals(cmd)){
	    		submitXpath(request, node);
	    	}else {
	    		updateCurrentNode(ri, request, node);
	    	}
			
			PipelinesUIHelper.setMessageFlowEditedFlag(session,5,true);
			// Construct Context for X/Query
			StageTypeContext typeCtx = (StageTypeContext)session.getAttribute("console.xquery.types.context");
			StageContextType context = (typeCtx == null ? null : typeCtx.getContext());
			// With no X/Query type context in the session, any context already stored on the node
			// is removed rather than left stale.
			if (context == null) {
				if (node.isSetContext()) {
					node.unsetContext();
				}
			} else {
				node.setContext(context);
			}
			
			// Any validation message sends the user back to the form with the edited copy still in
			// the session; the router is not changed.
			List<StatusMessage> statusMsgList = validateBranchTable(ri, request, node);   	    
	    	if (statusMsgList.size()>0){
	    		request.setAttribute("branchValidationMessages", statusMsgList);
	    		return(mapping.findForward("reenter"));
	    	}
	    	
	    	// Cleared only after validation passes, so a rejected submit keeps the open-time name
	    	// map for the next attempt.
	    	session.removeAttribute("oldPipelineBranchNames");
	    	
	    	//update flow
	    	ri.setFlowNode(node);
	    	
	    	// Must follow setFlowNode: pipelines cached by earlier "deletebranch" commands are
	    	// only now removed from the router, together with their node names.
	    	removePipelines(request, ri);
	    	
	    	session.removeAttribute("branchnode");
	    	session.removeAttribute("flowNodeId");
	    	
	    	if (request.getParameter("actionSubmitAll") != null) {
	    		return(mapping.findForward("forwardSuccessToPipeline"));
	    	}else {
	    		return(mapping.findForward("success"));
	    	}
	    	
	    } else if (request.getParameter("actionCancel") != null) {
	    	session.removeAttribute("branchnode");
	    	session.removeAttribute("flowNodeId");
	    	session.removeAttribute("branchNodeInfo");
	    	PipelinesUIHelper.unsetMessageFlowEditedFlag(session, 2);
	    	PipelinesUIHelper.unsetTreeNodeEditedFlag(session);  // go back to tree view
	    	
	    	return(mapping.findForward("success"));
	    	
	    } else if (request.getParameter("actionClear") != null){
	    	// flowNodeId is stored in the session as a String index into the router's flow list;
	    	// -1 means there is no stored node to restore.
	    	int nodeId = -1;
	    	if (session.getAttribute("flowNodeId") != null) {
	    		nodeId = Integer.parseInt((String)session.getAttribute("flowNodeId"));
	    	}
	    	    	
			if (nodeId != -1){
				List flowList = ri.getPipelineFlowList();
				// Clear discards unsaved edits by putting a fresh duplicate of the router's stored
				// node into the session; the stored node itself is not touched.
				node = (BranchNodeType)flowList.get(nodeId);
				
		    	// clone the original node
				BranchNodeType editVersionNode = PipelinesHelper.duplicateBranchNode( node );
				
		    	session.setAttribute("branchnode", editVersionNode);
			}
			
			// Dropping the cache means branches deleted during this edit keep their pipelines in
			// the router.
			session.removeAttribute("branchNodeInfo");
			PipelinesUIHelper.unsetMessageFlowEditedFlag(session, 2);
			PipelinesUIHelper.unsetTreeNodeEditedFlag(session);  // go back to tree view
	    	
	        return(mapping.findForward("reenter"));
	    } else if (request.getParameter("exitAll") != null){
	    	// Returning null tells Struts the response has already been handled by the redirect,
	    	// so no forward is performed.
	    	Utils.safeRedirect(request, response,PipelinesUIHelper.getCancelAllPipelineUrl(request));
	    	return null;
	    }else if ((cmd != null) && (cmd.trim().length() >0)){
        	
        	PipelinesUIHelper.setMessageFlowEditedFlag(session,6,true);
			
        	BranchTableType table = node.getBranchTable();
        	// branchid names the table row the command applies to; it defaults to -1 when absent.
        	int branchId = StrutsUtils.getReqIntValue(request, "branchid", -1);
        	
        	if ("addbranch".equals(cmd)){
        		//update flow first
        		PipelinesUIHelper.setMessageFlowEditedFlag(session,2,true);
        		// An empty table first gets one branch so updateCurrentNode stores the row-0
        		// fields in it. Example: empty table, branchid -1, so addNewBranch gives one
        		// filled row and insertNewBranch(0) puts a new empty row before it. With branchid
        		// 2 the new row goes to index 3, just after row 2.
        		if (table.getBranchArray() == null || table.getBranchArray().length == 0){
        			table.addNewBranch();
        		}
        		updateCurrentNode(ri, request, node);
        		
        		table.insertNewBranch(branchId+1);
        	}else if ("deletebranch".equals(cmd)){
        		//update flow first
        		PipelinesUIHelper.setMessageFlowEditedFlag(session,2,true);
        		updateCurrentNode(ri, request, node);
        		
        		// The branch's pipeline and route nodes are cached before the row is removed,
        		// because once it is removed they can no longer be found for the later submit.
        		if (branchId != -1 && (table.getBranchArray() != null && table.getBranchArray().length >0)){
        			BranchType branch  = table.getBranchArray(branchId);
        			cachePipelines(request, ri, branch);
        			table.removeBranch(branchId);
        		}
        	}else if ("moveupbranch".equals(cmd)){
        		//update flow first
        		PipelinesUIHelper.setMessageFlowEditedFlag(session,2,true);
        		updateCurrentNode(ri, request, node);

        		// Both branches are read from a duplicate so that writing branch2 into slot
        		// branchId-1 cannot alter branch1 before it is written back into slot branchId.
        		// Example: rows A,B with branchid 1 become B,A.
        		BranchNodeType tmpNode = PipelinesHelper.duplicateBranchNode(node);

        		BranchType branch1 = tmpNode.getBranchTable().getBranchArray(branchId-1);
        		BranchType branch2 = tmpNode.getBranchTable().getBranchArray(branchId);

        		table.setBranchArray(branchId-1, branch2);
        		table.setBranchArray(branchId, branch1);
        		
        	}else if ("movedownbranch".equals(cmd)){
        		//update flow first
        		PipelinesUIHelper.setMessageFlowEditedFlag(session,2,true);
        		updateCurrentNode(ri, request, node);
        		
        		// Same swap as move-up, with the row at branchid and the row after it.
        		BranchNodeType tmpNode = PipelinesHelper.duplicateBranchNode(node);
        		
        		BranchType branch1 = tmpNode.getBranchTable().getBranchArray(branchId);
        		BranchType branch2 = tmpNode.getBranchTable().getBranchArray(branchId+1);
        		
        		table.setBranchArray(branchId, branch2);
        		table.setBranchArray(branchId+1, branch1);
        	}else if ("editxpath".equals(cmd)){
        		updateCurrentNode(ri, request, node);		
        		// The current fields are saved before leaving for the XPath editor; null is
        		// returned because editXpathExpr has already redirected.
        		editXpathExpr(request, response, table);
        		return null;
        	}else if ("submitxpath".equals(cmd)){
        		// Reached when the editor posts back without a submit button: the XPath is applied
        		// and the user returns to the form.
        		submitXpath(request, node);
        		PipelinesUIHelper.setMessageFlowEditedFlag(session,5,true);
        		PipelinesUIHelper.setMessageFlowEditedFlag(session,6,true);	
        	}	
        		
        	return(mapping.findForward("reenter"));
        }else{
        	// No button and no command: nothing is changed and the plain success forward is used.
        	return(mapping.findForward("success"));
        }
	}
	
	/**
	 * Copies the posted form fields into the node; rows are matched to branches by index through
	 * the _0, _1, ... suffix on each field name.
	 */
	public void updateCurrentNode(RouterInfo ri, HttpServletRequest request, BranchNodeType node){
		String nName = StrutsUtils.getReqStrValue(request,"branch_name_");
		String nDesc = StrutsUtils.getReqStrValue(request,"branch_comment_");
		
		// A blank name or comment leaves the existing value in place, so these fields cannot be
		// cleared from the form.
		if ((nName != null) && (nName.trim().length() >0)){
			node.setName(nName);
		}
		
		if ((nDesc != null) && (nDesc.trim().length() >0)){
			node.setComment(nDesc);
		}
		
		BranchTableType table = node.getBranchTable();
		
		String var = StrutsUtils.getReqStrValue(request, "branchtablevar");
		// Unlike name and comment, a blank variable removes the variable from the table.
		if ((var != null) && (var.trim().length() >0)){
			table.setVariable(var.trim());
		}else{
			if (table.isSetVariable()){
				table.unsetVariable();
			}
		}
		
		BranchType[] branches = table.getBranchArray();
		// With no branches yet, row 0 creates the first branch only if something real was entered.
		// The dashed separator and the localized title entries of the drop-downs count as nothing
		// selected.
		if (branches == null || branches.length == 0){
			String bOp = StrutsUtils.getReqStrValue(request, "branchtable_op_0");
			String bValue = StrutsUtils.getReqStrValue(request, "branchtable_value_0");
			String bLabel = StrutsUtils.getReqStrValue(request, "branchtable_label_0");
			
			if (((bOp!=null) 
					&& !bOp.trim().equals("-----------------")
					&& !bOp.trim().equals(Constants.TEXT_OP_TITLE.get(request)))
					|| (bValue != null && bValue.trim().length() != 0)
					|| ((bLabel!=null) 
						&& bLabel.trim().length() != 0
						&& !bLabel.trim().equals("-----------------")
						&& !bLabel.trim().equals(Constants.TEXT_OPERATION_TITLE.get(request)))
			){
				table.addNewBranch();
				branches = table.getBranchArray();
			}
		}
		
		if (branches != null && branches.length >0){
			int tSize = branches.length;
			for (int i=0; i<tSize; i++){
				String bOp = StrutsUtils.getReqStrValue(request, "branchtable_op_"+i);
				String bValue = StrutsUtils.getReqStrValue(request, "branchtable_value_"+i);
				String bLabel = StrutsUtils.getReqStrValue(request, "branchtable_label_"+i);
				
				// For condition nodes, choosing a placeholder removes the operator element. The
				// value is written as posted, even when it is null.
				if (BranchNodeTypeType.CONDITION == node.getType()){
					if ((bOp == null)
							|| bOp.trim().equals("-----------------") 
							|| bOp.trim().equals(Constants.TEXT_OP_TITLE.get(request))){
						XBeanUtils.removeChild(branches[i], OperatorType.type.getDocumentElementName());
					}else{
						branches[i].setOperator(OperatorType.Enum.forString(bOp));
					}
		
					branches[i].setValue(bValue);
				}
				
				// A placeholder label removes the branch name, which validateBranchTable then
				// reports as not set.
				if ((bLabel == null) 
						|| bLabel.trim().equals("-----------------")
						|| bLabel.trim().equals(Constants.TEXT_OPERATION_TITLE.get(request))){
					if (branches[i].isSetName()){
						branches[i].unsetName();
					}
				}else{
					branches[i].setName(bLabel);
				}
				
				// For operation nodes the label acts as both the branch name and the value it
				// matches, with the operator fixed to EQUALS.
				if (BranchNodeTypeType.OPERATION == node.getType()){
					branches[i].setOperator(OperatorType.EQUALS);
					branches[i].setValue(bLabel);
				}
				
				// Each branch is given a flow element if it has none.
				if (branches[i].getFlow() == null){
					branches[i].addNewFlow();
				}
			}
		}
	}
	
	/**
	 * Collects every error rather than stopping at the first; an empty list means the node may be
	 * saved.
	 */
	private List<StatusMessage> validateBranchTable(RouterInfo ri, HttpServletRequest request, BranchNodeType node){
		List<StatusMessage> statusMsgList = new ArrayList<StatusMessage>();
		BranchTableType table = node.getBranchTable();
		
		if (BranchNodeTypeType.CONDITION == node.getType()){
			if (!table.isSetVariable()){
				statusMsgList.add(new StatusMessage( StatusMessage.StatusCode.Error, RouterText.VALIDATE_CONDITION_BRANCH_VARIABLE.get(request.getLocale())));
			}
		}
		// the session attribute may be absent
		Object obj = request.getSession().getAttribute( "oldPipelineBranchNames" );
		// When present, this map holds the names that existed when the node was opened; names
		// found in it belong to this node and are not counted as clashes with the router.
		Map oldBranchNamesMap = null;	
		if ( obj != null )	
		{
			oldBranchNamesMap = (Map)obj;		
		}
		
		Map branchNamesMap = new HashMap();
		List clashingNames = new ArrayList();
		
		
		String branchNodeName = node.getName();
		
		// the old map is only needed on open
		if (oldBranchNamesMap != null)
		{
			// A node name not in the open-time map is new, so it clashes if the router already
			// uses it.
			if ( !oldBranchNamesMap.containsKey(branchNodeName) )											
			{			
				if ( ri.isNameExists(branchNodeName) ){
					clashingNames.add(branchNodeName);
				}			
			}
			else			
			{			
				branchNamesMap.put(branchNodeName,node);		 			
			}	
		}
		
			
		BranchType[] branches = table.getBranchArray();
		if (branches != null){		
			for (int i=0; i < branches.length; i++){				
				BranchType branch = branches[i];
				String branchName = branch.getName();
				OperatorType.Enum op = branch.getOperator();
				String bValue = branch.getValue();
				
				if (BranchNodeTypeType.CONDITION == node.getType()){
					if (op == null){
						statusMsgList.add(new StatusMessage( StatusMessage.StatusCode.Error, Constants.TEXT_ERROR_BR_OPERATOR_NOT_SET.get(request,i)));
					}
					
					if (bValue == null || bValue.trim().length()==0){
						statusMsgList.add(new StatusMessage( StatusMessage.StatusCode.Error, Constants.TEXT_ERROR_BR_VALUE_NOT_SET.get(request,i)));
					}					
				}
				
				// The formatted name built from node name and branch name is the key both for
				// duplicates inside this table and for lookups in the router.
				String formatedBranchName = ri.getFormattedBranchName(branchNodeName, branchName);
				
				if ((branchName == null) || (branchName.trim().length()==0)){  	            	
					statusMsgList.add(new StatusMessage( StatusMessage.StatusCode.Error, Constants.TEXT_ERROR_BR_NAME_NOT_SET.get(request,i)));
				}else if (!PipelinesUIHelper.isNameValid(branchName)){
					statusMsgList.add(new StatusMessage( StatusMessage.StatusCode.Error, Constants.TEXT_ERROR_BR_NAME_INVALID.get(request,i)));
				}
				
				// Two branches with the same formatted name put the second one's name on the clash
				// list.
				if(branchNamesMap.containsKey(formatedBranchName)){
					//this is a duplicate name within this branch, since we are in a loop on the branch name flag the error
					clashingNames.add(branchName);					
				}else{
					//its not an error, add the name to the map so we can check the map next time around for duplication
					branchNamesMap.put(formatedBranchName,branch); 				
				}
				
				if (oldBranchNamesMap != null )
				{
					// if it doesn't exist in the (old or edit version of the) map the open of this branch node
					// then check if already in the router flow,
					// This is a new branch name that is not already in the flow
					if ( !oldBranchNamesMap.containsKey(formatedBranchName) )
					{
						// does this branch name already exists
						if (ri.isNameExists(formatedBranchName))
						{
							// A name already listed as a duplicate within the table is not listed
							// a second time for also existing in the router.
							if (!clashingNames.contains(branchName)){
								clashingNames.add(branchName);
							}
						}		
					}
				}	
			}
		}
		
		if (clashingNames.size()>0){
			// Joins the clashing names with commas into one message; for example, a and b give
			// "a,b".
			String branchNames = "";
			
			for (int i=0; i< clashingNames.size();i++){
				branchNames += clashingNames.get(i);
				if (i != (clashingNames.size() - 1)){
					branchNames +=",";
				} 
			}
			
			statusMsgList.add(new StatusMessage( StatusMessage.StatusCode.Error, Constants.TEXT_ERROR_BR_NAME_EXISTS.get(request, branchNames))); 	            	
		}
		
		return statusMsgList;
	}

	/**
	 * Hands control to the XPath editor page: it stores return URLs and the type context in the
	 * session, then redirects.
	 */
	private void editXpathExpr(HttpServletRequest request, 
			HttpServletResponse response,
			BranchTableType table)throws Exception{
		
		XpathExprType xpathType = table.getXpath();
		if (xpathType == null){
			// With no XPath set yet, an empty instance is used so the editor still receives XML
			// text to start from.
			xpathType = XpathExprType.Factory.newInstance();
		}
		
		// The submit URL sends command "submitxpath" back to this action. "cancelxpath" matches no
		// command branch, so it just returns to the form unchanged.
		String submitUrl = ActionUrl.getPlainPageURL(request, 
									"Pipeline_Details", 
									"PipelineDetailsPortlet",
									PipelineActions.SUBMIT_BRANCH_NODE.getActionPathWithPrefix(),
									new String[]{"command"}, new String[]{"submitxpath"});
		
		String cancelUrl = ActionUrl.getPlainPageURL(request, 
									"Pipeline_Details", 
									"PipelineDetailsPortlet",
									PipelineActions.SUBMIT_BRANCH_NODE.getActionPathWithPrefix(),
									new String[]{"command"}, new String[]{"cancelxpath"});
		
		String xpathbuilderUrl = ActionUrl.getXQPageURL(request, 
									"Edit_XPath_Expression", 
									"EditXPathExpressionPortlet",
									null,null);
		
		HttpSession session = request.getSession();
        
        session.setAttribute("xbusSubmitUrl", submitUrl);
        session.setAttribute("xbusReturnUrl", cancelUrl);
        
        // Fetch the static context for X/Query
        StageTypeContext typeCtx =
            (StageTypeContext)session.getAttribute("console.xquery.types.context");
    	// The editor gets the stage's type context wrapped for expression editing, together with
    	// the current expression as XML text.
    	XqueryTypeContext exprCtx = new XqueryTypeContext(typeCtx);
        session.setAttribute("cfgTypes", exprCtx);
        session.setAttribute("cfgExprXml", xpathType.xmlText());

        Utils.safeRedirect(request, response,xpathbuilderUrl);

    }
	
	private void submitXpath(HttpServletRequest request, BranchNodeType node){
		BranchTableType table = node.getBranchTable();
		
		XpathExprType xpathType = null;
		// A parse failure, or XPath text that is blank, leaves xpathType null, which removes any
		// XPath from the table.
		String xml = request.getParameter("cfgExpr");
		try{
			xpathType = XpathExprType.Factory.parse(xml);
			if (xpathType != null){
				if ((xpathType.getXpathText() == null) || (xpathType.getXpathText().trim().length() == 0)){
					xpathType =  null;
				}
			}
		}catch(Exception ex){
			//do nothing
		}
		
		if (xpathType == null){
			if (table.isSetXpath()){
				table.unsetXpath();
			}
		}else{
			table.setXpath(xpathType);			
		}
	}
	
	/**
	 * Adds to any cache already in the session, so several deletes before one submit accumulate.
	 */
	private void cachePipelines( HttpServletRequest request, RouterInfo ri, BranchType branch){		
		BranchNodeInfo branchNodeInfo;

		if (request.getSession().getAttribute("branchNodeInfo") != null){
			branchNodeInfo= (BranchNodeInfo)request.getSession().getAttribute("branchNodeInfo");	
		}else{
			branchNodeInfo= new BranchNodeInfo();	
		}
		
		// The .// path finds pipeline nodes at any depth inside the branch. Each one contributes
		// its name and both its request and response pipelines.
		XmlObject[] ppNodes = branch.selectPath("declare namespace ns=\'http://www.bea.com/wli/sb/pipeline/config\';\n.//ns:pipeline-node");
		if ((ppNodes != null) && (ppNodes.length >0)){
			for (XmlObject node:ppNodes){
				PipelineNodeType pnt = (PipelineNodeType)node;
				branchNodeInfo.addNodeName(pnt.getName());
				branchNodeInfo.addPipeline(ri.getPipeline(pnt.getRequest()));
				branchNodeInfo.addPipeline(ri.getPipeline(pnt.getResponse()));
			}
		}
				
		// Route nodes contribute their name, and a pipeline only when an error handler is set.
		XmlObject[] rnNodes = branch.selectPath("declare namespace ns=\'http://www.bea.com/wli/sb/pipeline/config\';\n.//ns:route-node");
		if ((rnNodes != null) && (rnNodes.length >0)){
			for (XmlObject node:rnNodes){
				RouteNodeType rnt = (RouteNodeType)node;
				branchNodeInfo.addNodeName(rnt.getName());
				if (rnt.isSetErrorHandler()){
					branchNodeInfo.addPipeline(ri.getPipeline(rnt.getErrorHandler()));
				}
				
			}
		}
		
		request.getSession().setAttribute("branchNodeInfo", branchNodeInfo);
   
    }
	
	/**
	 * Applies the cache built by cachePipelines to the router, then removes it from the session so
	 * the same removals cannot be repeated.
	 */
	private void removePipelines( HttpServletRequest request, RouterInfo ri){
		if (request.getSession().getAttribute("branchNodeInfo") != null){
			BranchNodeInfo branchNodeInfo= 
				(BranchNodeInfo)request.getSession().getAttribute("branchNodeInfo");
			
			List<PipelineInfo> pipelines = branchNodeInfo.getPipelines();
			
			if (pipelines!=null){
				for (PipelineInfo pi:pipelines){
					ri.removePipeline(pi);
				}
			}
				
			List<String> nodeNames = branchNodeInfo.getNodeNames();
			
			if (nodeNames!=null){
				for (String name:nodeNames){
					ri.removeNameFromNamesMap(name);
				}
			}
		
			request.getSession().removeAttribute("branchNodeInfo");
		}
	}
}
