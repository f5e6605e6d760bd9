/*
 * Picks one of three steps for the service account list page from the request parameters: a search
 * stores a name and path filter in the session, a delete passes the request to
 * ProjectsHelper.deleteResources, and any other request calls Utils.removeObjectSearchFilter.
 * Every branch then forwards to "success".
 */
package com.bea.alsb.console.resources.serviceaccount.actions;

import com.bea.alsb.console.common.support.Filter;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.projects.ProjectsHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ViewAllServiceAccounts extends Action {

    public ActionForward execute(ActionMapping      mapping,
                                 ActionForm         form,
                                 HttpServletRequest request,
                                 HttpServletResponse response) throws Exception {
        HttpSession session = request.getSession();
        Filter filter = new Filter();

        // Only the presence of a parameter matters, not its value, and "search" wins when "delete"
        // is also sent.
        if (request.getParameter("search") != null) {
            // A missing parameter leaves null in the filter, while a present one is trimmed, so "
            // abc " becomes "abc" and an all-blank value becomes an empty string.
            filter.setName(request.getParameter("srname") != null ? request.getParameter("srname").trim() : null);
            filter.setPath(request.getParameter("srpath") != null ? request.getParameter("srpath").trim() : null);
            // A new Filter object replaces any filter stored earlier under this key.
            session.setAttribute("OBJECT_SEARCH_FILTER", filter);
        } else if (request.getParameter("delete") != null) {
            ProjectsHelper.deleteResources(request);
        } else {
            Utils.removeObjectSearchFilter(request);
        }

        return mapping.findForward("success");
    }
}
