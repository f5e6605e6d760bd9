/*
 * Handles a request to the alert-destination summary page by checking which submit parameter is
 * present, then forwards to "success". A "search" parameter builds a Filter from the trimmed name
 * and path and stores it in the session. A "delete" parameter passes the whole request to
 * ProjectsHelper. Any other request clears the stored search filter through Utils.
 */
package com.bea.alsb.console.resources.alertdestinations.actions;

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

public class ViewAllAlertDestinationsAction extends Action {
    public static final String FORWARD_SUCCESS = "success";

    public ActionForward execute(ActionMapping mapping, ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response) throws Exception {
        HttpSession session = request.getSession();

        Filter filter = new Filter();
        // The checks run in order, so a request that carries both "search" and "delete" is handled
        // as a search only.
        if (request.getParameter("search") != null) {
            // An absent parameter stays null rather than becoming empty, while "  abc " is trimmed
            // to "abc".
            filter.setName(request.getParameter("srname") != null ?
                request.getParameter("srname").trim() : null);
            filter.setPath(request.getParameter("srpath") != null ?
                request.getParameter("srpath").trim() : null);
            session.setAttribute("OBJECT_SEARCH_FILTER", filter);

        } else if (request.getParameter("delete") != null) {
            ProjectsHelper.deleteResources(request);
        } else {
            Utils.removeObjectSearchFilter(request);
        }

        return mapping.findForward(FORWARD_SUCCESS);
    }
}
