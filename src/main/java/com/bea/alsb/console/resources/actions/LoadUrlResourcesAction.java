/*
 * Opens the load-from-URL import page. It records where to return, optionally clears earlier
 * import state, and saves the parent location, the default extension list and a marker of which
 * page started the flow in the session.
 */
package com.bea.alsb.console.resources.actions;

import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.resources.ResourceHelper;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class LoadUrlResourcesAction extends Action {
    public ActionForward execute(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response) throws Exception {
        // The return info pushed here is what popRedirect uses when DoLoadUrlResourcesAction
        // handles cancel.
        ReturnLocation.pushParentReturnInfo(request);
        
        HttpSession session = request.getSession();

        if (request.getParameter("isnew") != null) {
            ResourceHelper.cleanupResourcesSessionAttributes(request);
        }
        // Stored for DoLoadUrlResourcesAction, which builds the target location ref from it. A
        // missing parameter stores null.
        String parentLocation = request.getParameter("parentLocation");
		session.setAttribute("parentLocation", parentLocation);

		List<ResourceHelper.ResourceExtensionInfo> extensions = ResourceHelper.getResouceExtensionInfo(ResourceHelper.getResourceDefaultExtensionMap());
		session.setAttribute("resourceExtensions", extensions);
		
		// Read by FinishImportResourcesAction to pick the page used for loading another resource.
		session.setAttribute("resourceFrom", "resourceFromUrlResPage");
		
		return mapping.findForward("success");
	}
}
