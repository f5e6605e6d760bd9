package com.bea.alsb.console.pipelines.actions;

import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.pipelines.PipelineVo;
import com.bea.alsb.console.pipelines.PipelinesHelper;
import com.bea.alsb.console.resources.ResourceHelper;
import com.bea.alsb.console.routers.RouterHelper;
import com.bea.alsb.console.routers.RouterInfo;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditBranchNodeFlowAction extends Action {

    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception {
        ReturnLocation.pushParentReturnInfo(request);

        HttpSession session = request.getSession();
        String svcName = request.getParameter("servicename");

        RouterInfo ri = (RouterInfo) session.getAttribute("objectRouterInfo");
        // Reloads only when the cached RouterInfo is missing or belongs to another service.
        if (svcName != null) {
            if (ri == null || (!ri.getServiceName().equals(svcName))) {
                ri = RouterHelper.instance().getRouterInfo(svcName, request, response);
                session.setAttribute("objectRouterInfo", ri);
            }

            ResourceHelper.setStatusMsgFromConflicts(request,
                    ResourceHelper.getRef("ProxyService", svcName));
        }
        PipelinesHelper.setCurrentFlowType(ri, request);
        // The page reads RouterInfo from the request, as getActionForwardToMain in
        // EditErrorHandlerAction also arranges.
        request.setAttribute("objectRouterInfo", ri);
        // A fresh PipelineVo replaces any earlier UI state in the session, such as the rename
        // marks set by EditErrorHandlerStagesAction.
        session.setAttribute("objectPipelinVo", new PipelineVo());
        return mapping.findForward("success");
    }
}
