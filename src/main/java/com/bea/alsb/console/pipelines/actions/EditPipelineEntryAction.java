package com.bea.alsb.console.pipelines.actions;

import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.pipelines.PipelinesUIHelper;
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

/**
 * Entry action for editing a message flow, from the tree view or from the pipeline pages
 */
public class EditPipelineEntryAction extends Action {

	/**
	 * This method prepares the request attributes and forwards the request to the new page
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) 
											throws Exception 
	{
		// The parent return location is pushed first so later pages can return to it.
		ReturnLocation.pushParentReturnInfo (request);
		
		HttpSession session = request.getSession();

		RouterInfo ri = null;
		String parameter = mapping.getParameter();
		String sName = request.getParameter("servicename");
		// Falls back to a request attribute when the "servicename" parameter is missing or blank.
		if (sName == null || sName.trim().length() == 0)
			sName = (String)request.getAttribute("servicename");
		
		if ("true".equals(request.getParameter("removeMessageFlowTreeNodeEditFlag")))
			PipelinesUIHelper.unsetTreeNodeEditedFlag(session);

		// remember the parent context
		String editPipelineContext = request.getParameter("parentLocation");
		if (editPipelineContext != null)
			session.setAttribute("EDIT_PIPELINE_PARENT_CONTEXT", editPipelineContext);
		
		// With the "TreeView" mapping, a fresh RouterInfo is loaded for a service name given with a
		// new entry or with none in session. Otherwise the session copy is reused and, if it belongs
		// to this service, reset to the main flow. This path always forwards to "success".
		if ("TreeView".equals(parameter))
		{
		    boolean isNew = request.getParameter("isnew") != null;
		    if ((isNew || session.getAttribute("objectRouterInfo") == null) && sName != null && sName.length() > 0)
		    {	 
		        ri = RouterHelper.instance().getRouterInfo(sName, request,response);
			    session.setAttribute("objectRouterInfo",ri);
		    }
		    else
		    {
			    ri = (RouterInfo)session.getAttribute("objectRouterInfo");
			    // we have a RouterInfo for the service we want, use it
			    if (ri != null && sName != null && sName.equals(ri.getServiceName()))
			    {
			    	ri.setBranchName(sName);
			    	ri.setFlowType(ri.getMainFlowType());
			    }
		    }

			return mapping.findForward("success");
		}
		
		boolean initRouterInfo = false;
		// Outside the tree view, "isnew" is read from request attributes, not parameters.
		boolean isNew = request.getAttribute("isnew") != null;
		if (isNew && sName != null && sName.length() > 0)
		{
			initRouterInfo = true;
		}
		else
		{
			// reuse the router info in session unless it is missing or belongs to another service
			ri = (RouterInfo) session.getAttribute("objectRouterInfo");
			
			// Reloads when the session holds no RouterInfo or one for another service. A null
			// service name keeps the existing one.
			if (ri == null || (sName != null && !ri.getServiceName().equals(sName)))
				initRouterInfo = true;
		}
		
		if (initRouterInfo)
		{
			// Message flow data of the previous service is cleared before the new RouterInfo is
			// stored.
			PipelinesUIHelper.clearMessageFlowSessionData(request);
			ri = RouterHelper.instance().getRouterInfo(sName, request,response);
			ri.setFlowType(ri.getMainFlowType());
		    session.setAttribute("objectRouterInfo", ri);
		}
		String refName = ri.getServiceName();
		ResourceHelper.setStatusMsgFromConflicts(request, ResourceHelper.getRef(
				"ProxyService",refName));
		
		if(ri  != null)
		{
			request.setAttribute("objectRouterInfo",ri);
			return mapping.findForward("success");
		}
		else
			return mapping.findForward("failed");
	}
}
