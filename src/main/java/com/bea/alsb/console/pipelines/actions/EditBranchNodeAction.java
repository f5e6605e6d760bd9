/*
 * Prepares one branch node of a proxy's pipeline flow for editing. It first resolves the
 * RouterInfo kept in the session, reloading it when the request names a different service. It then
 * reads the node at flowNodeId and records its original names. It hands a duplicate of the node,
 * its index and an XQuery type context to the next page through the session attributes
 * "branchnode", "flowNodeId", "oldPipelineBranchNames" and "console.xquery.types.context".
 */
package com.bea.alsb.console.pipelines.actions;

import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.pipelines.PipelinesHelper;
import com.bea.alsb.console.resources.ResourceHelper;
import com.bea.alsb.console.routers.RouterHelper;
import com.bea.alsb.console.routers.RouterInfo;
import com.bea.alsb.console.services.model.ServiceObject;
import com.bea.alsb.console.struts.StrutsUtils;
import com.bea.alsb.console.xquery.types.context.StageTypeContext;
import com.bea.alsb.console.xquery.types.context.TypeContext;
import com.bea.wli.sb.pipeline.config.BranchNodeType;
import com.bea.wli.sb.pipeline.config.BranchTableType;
import com.bea.wli.sb.pipeline.config.BranchType;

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

public class EditBranchNodeAction extends Action
{
    public ActionForward execute(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response)
            throws Exception
    {
        ReturnLocation.pushParentReturnInfo(request);
        
        HttpSession session = request.getSession();
        String sName = request.getParameter("servicename");

        RouterInfo ri = (RouterInfo) session.getAttribute("objectRouterInfo");
        // The cached RouterInfo is reused only when it belongs to the named service: a session
        // holding service "A" with servicename "B" triggers a reload that replaces the session
        // copy. Without servicename, whatever RouterInfo is already in the session is used.
        if (sName != null) {
            if (ri == null || (!ri.getServiceName().equals(sName))) {
                ri = RouterHelper.instance().getRouterInfo(sName, request, response);
                session.setAttribute("objectRouterInfo", ri);
            }

            ResourceHelper.setStatusMsgFromConflicts(request,
                ResourceHelper.getRef("ProxyService", sName));
        }
        // The flow type is set before getPipelineFlowList is read, the same order getRouteNode in
        // EditErrorHandlerAction follows.
        PipelinesHelper.setCurrentFlowType(ri, request);
        // flowNodeId is an index into the flow list and falls back to -1 when absent.
        int nodeId = StrutsUtils.getReqIntValue(request, "flowNodeId", -1);
        List flowList = ri.getPipelineFlowList();
        BranchNodeType node = (BranchNodeType) flowList.get(nodeId);
        if (node != null) {
            // The node's own name maps to the node, and each branch's formatted name maps to its
            // BranchType, so the original entries can be looked up by the names the editor shows.
            Map oldBranchNamesMap = new HashMap();
            oldBranchNamesMap.put(node.getName(), node);
            //get xquery editor's format branch names
            BranchTableType btt = node.getBranchTable();
            for (BranchType bt : btt.getBranchArray()) {
                oldBranchNamesMap.put(ri.getFormattedBranchName(node.getName(), bt.getName()), bt);
            }
            session.setAttribute("oldPipelineBranchNames", oldBranchNamesMap);
        }
        // The session receives the result of duplicateBranchNode, not the flow-list entry itself,
        // and the type context below is built from that edit copy.
        BranchNodeType editVersionNode = PipelinesHelper.duplicateBranchNode(node);
        session.setAttribute("branchnode", editVersionNode);
        session.setAttribute("flowNodeId", String.valueOf(nodeId));
        setupContext(session, request, ri, editVersionNode);
        return mapping.findForward("success");
    }

    /**
     * Builds a StageTypeContext from the router's type context and the node's context, with a null
     * node giving a null context. hasoperations is true only when the service object exists and
     * its type is 1 or 2. The result replaces the session's "console.xquery.types.context".
     */
    private void setupContext(HttpSession session, HttpServletRequest request, RouterInfo ri, BranchNodeType node) {
        ServiceObject svcobj = ri.getServiceObject(request);
        boolean hasoperations = false;

        if (svcobj != null)
        {
            // only these service types expose operations
            switch (svcobj.getType())
            {
                case 1:
                case 2:
                    hasoperations = true;
                    break;
            }
        }

        TypeContext typeCtx = new StageTypeContext(ri.getTypeContext(request), node == null ? null : node.getContext(), false, hasoperations);
        session.setAttribute( "console.xquery.types.context", typeCtx );

    }
}
