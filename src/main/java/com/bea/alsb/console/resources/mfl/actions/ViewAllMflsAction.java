/*
 * Handles the list page of all MFL resources. A search stores a name and path filter in the
 * session under "OBJECT_SEARCH_FILTER". A delete hands the request to
 * ProjectsHelper.deleteResources. Any other request clears the saved search filter. Every path
 * forwards to "success".
 */
package com.bea.alsb.console.resources.mfl.actions;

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

public class ViewAllMflsAction extends Action {
  public ActionForward execute(ActionMapping mapping, ActionForm form,
        HttpServletRequest request, HttpServletResponse response) throws Exception {

    HttpSession session = request.getSession();

    Filter filter = new Filter();
    if (request.getParameter("search") != null) {
        // A missing parameter gives a null field rather than an empty one, and a present one is
        // trimmed, so " abc " becomes "abc".
        filter.setName(request.getParameter("srname") != null ? request.getParameter("srname").trim() : null);
        filter.setPath(request.getParameter("srpath") != null ? request.getParameter("srpath").trim() : null);
        session.setAttribute("OBJECT_SEARCH_FILTER", filter);
    } else if (request.getParameter("delete") != null) {
        // This branch leaves the saved search filter untouched.
        ProjectsHelper.deleteResources(request);
    } else {
        Utils.removeObjectSearchFilter(request);
    }   
    
    return mapping.findForward("success");
}
}
