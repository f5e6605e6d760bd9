/*
 * Handles the manage-resources form. It pushes return info, deletes the selected resources when
 * delete was pressed, and in every case redirects back through popRedirect, returning null so
 * Struts does no forward.
 */
package com.bea.alsb.console.resources.actions;

import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.projects.ProjectsHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ManageResourcesAction extends Action {
    public ActionForward execute(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response) throws Exception {

        ReturnLocation.pushParentReturnInfo(request);
    	
        if (request.getParameter("delete") != null) {
            return delete(mapping, request, response);
        }
        
    	// Without delete, the push just made is popped at once, so the request simply returns to
    	// the parent page.
    	ReturnLocation.popRedirect(request, response);
    	return null;
    }

    private ActionForward delete(ActionMapping mapping, HttpServletRequest request, HttpServletResponse response) throws Exception {
        ProjectsHelper.deleteResources(request);
    	ReturnLocation.popRedirect(request, response);
        return null;
    }
}
