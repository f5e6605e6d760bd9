/*
 * Opens the resource-references page. It saves the object, type and full name from the request in
 * the session as ReferenceParams, which UIHelper.getResourceReferencesReturnUrl reads to rebuild
 * this page's URL. Any pending status message is moved into the request, and pressing ok redirects
 * back instead.
 */
package com.bea.alsb.console.resources.actions;

import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.support.ReferenceParams;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ResourceReferenceAction extends Action {
	
	private static final String REF = "ref";

	public ActionForward execute(
			ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		
        // ok is handled before pushing, so the redirect uses the return info pushed when the page
        // was opened.
        if (request.getParameter("ok") != null) {
        	ReturnLocation.popRedirect(request, response);
        	return null;
        }
		
        ReturnLocation.pushParentReturnInfo(request);

        String actionOverride = request.getParameter("_actionOverride");
        String object = request.getParameter("object");
        String resourcetype = request.getParameter("resourcetype");
		String fullname = request.getParameter("fullname");
		
		ReferenceParams refParamsObj = new ReferenceParams("ResourceConf_Resource_Reference", "ResourceRefPortlet", actionOverride, object, resourcetype, fullname);
		request.getSession().setAttribute("refparamobj", refParamsObj);
	
        // Moving the message from the session to the request means it shows on this render only.
        StatusMessage status = (StatusMessage)request.getSession().getAttribute("statusmessage");
		if (status != null) {
			request.setAttribute("statusmessage", status);
			request.getSession().removeAttribute("statusmessage");
		}
			
		return mapping.findForward(REF);
	}
}
