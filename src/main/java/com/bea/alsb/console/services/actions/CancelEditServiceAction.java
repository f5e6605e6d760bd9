/*
 * Ends an edit of a proxy or business service by dropping the service held in the session under
 * "object" and returning to the page saved on the ReturnLocation stack. When no service was in the
 * session, an error status is left in the session.
 */
package com.bea.alsb.console.services.actions;

import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.services.ServiceText;
import com.bea.alsb.console.services.model.ServiceObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class CancelEditServiceAction extends Action {

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
	
		// determine service type from object
		boolean isProxy = true;
		
	    HttpSession session = request.getSession();

	    ServiceObject svcObj = (ServiceObject)session.getAttribute("object");
	    
	    // The attribute is removed before the null check, so the edit state is cleared on both
	    // paths.
	    session.removeAttribute("object");
	    
	    if ( svcObj == null) {
	        String msg = ServiceText.ERROR_INVALID_SESSION_STATE.get(request);
	        StatusMessage status = new StatusMessage(StatusMessage.StatusCode.Error, msg);
	        session.setAttribute("statusmessage", status);
	        String paramIsProxy = request.getParameter("isproxy");
	        if (paramIsProxy == null) {
	            paramIsProxy = (String) request.getAttribute("isproxy");
	        }
	        // A missing "isproxy" value counts as proxy. For example, "false" gives false, and no
	        // value at all gives true.
	        isProxy = (paramIsProxy == null || Boolean.parseBoolean(paramIsProxy)); 
	    } else {
	        isProxy = svcObj.isProxy();
	    }
	    
       // Returning null makes Struts skip forwarding and leaves the response to the redirect made
       // here.
       ReturnLocation.popRedirect(request, response);
       return null;
       
	}

}
