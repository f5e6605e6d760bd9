/*
 * Handles the final page of the resource import wizard. Load another clears the previous load's
 * session state and returns to whichever import page started the flow. A sort-link click redirects
 * to the given URL, and anything else forwards to success.
 */
package com.bea.alsb.console.resources.actions;

import com.bea.alsb.console.common.support.Utils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class FinishImportResourcesAction extends Action {
    public ActionForward execute(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response) throws Exception {

        if (request.getParameter("loadAnother") != null) {
            HttpSession session = request.getSession();
            session.removeAttribute("repname");
            session.removeAttribute("statusmessage");
            session.removeAttribute("resourceItems");
            session.removeAttribute("importResult");
            // resourceFrom is set by LoadUrlResourcesAction or LoadZippedResourcesAction. Any
            // other value, including none, goes back to the zipped page.
            if ("resourceFromUrlResPage".equals(session.getAttribute("resourceFrom"))) {
                session.removeAttribute("actionform");
                return mapping.findForward("backToUrlResources");
            } else {
                // Removing fileData stops the zipped action from reusing the previous archive when
                // no new file is chosen.
                session.removeAttribute("fileData");
                return mapping.findForward("backToZippedResources");
            }
        }
        
        if(request.getParameter("sortLinkUrl") != null)
        {
        	// Redirect to the action link on Resource Table sort
        	String url = request.getParameter("sortLinkUrl");
        	Utils.safeRedirect(request, response, url);
            return null;
        }
        
        return mapping.findForward("success");
    }
}
