/*
 * Starts creating a new proxy or business service. It records where to return, builds an empty
 * ServiceObject at the requested parent location, and stores it in the session under "object"
 * before forwarding to "success". That is the key EditServiceBindingAction reads and
 * CancelEditServiceAction removes.
 */
package com.bea.alsb.console.services.actions;

import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.services.ServiceHelper;
import com.bea.alsb.console.services.UIHelper;
import com.bea.alsb.console.services.model.ServiceObject;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.util.Refs;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class CreateNewServiceAction extends Action {

	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		// Push current return location info into the ReturnLocation stack
	    ReturnLocation.pushParentReturnInfo(request);
	    
	    // Any value other than "true" (ignoring case), including a missing parameter, makes a
	    // business service.
	    boolean isproxy = Boolean.parseBoolean(request.getParameter("isproxy"));
	    String parentLocation = request.getParameter("parentLocation");
	    Ref location = Refs.makeLocationRef(parentLocation);
	    // Create a new object representing the proxy or business service
	    ServiceObject service = new ServiceObject(location, isproxy);
	    // The default registry check is done against the current request and recorded on the new
	    // service before it is shared.
	    service.setDefaultRegistryExist(ServiceHelper.isDefaultRegistryExist(request));
	    HttpSession session = request.getSession();
	    // The service is stored in the session rather than the request, so it outlives this
	    // forward and is there for the wizard's later requests.
	    session.setAttribute("object", service);
	    session.setAttribute("newrule", "true");	    
	    // Resets the advanced message-handling option state to false in the session for the new
	    // service.
	    UIHelper.setMessageHandlingAdvancedOptionState(false, session);	    	    	    	    	    	    
	    // Forward to the next page
	    return mapping.findForward("success");
	}
}
