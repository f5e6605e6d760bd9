/*
 * Handles the all-schemas listing. A search request stores a Filter built from the trimmed srname,
 * srpath and srnamespace parameters in the session as "OBJECT_SEARCH_FILTER". A delete request is
 * passed to ProjectsHelper.deleteResources, and any other request drops the stored search filter.
 * Each path then forwards to "success".
 */
package com.bea.alsb.console.resources.schema.actions;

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

public class ViewAllSchemas extends Action {
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
        HttpSession session = request.getSession();
        Filter filter = new Filter();
        if (request.getParameter("search") != null) {
            filter.setName(request.getParameter("srname") != null ?
                    request.getParameter("srname").trim() : null);
            filter.setPath(request.getParameter("srpath") != null ?
                    request.getParameter("srpath").trim() : null);
            // Unlike name and path, a blank namespace becomes null rather than an empty string: a
            // value of "  " gives null here, while srname "  " gives "".
            filter.setNamespace(request.getParameter("srnamespace") != null && request.getParameter("srnamespace").trim().length() != 0
                    ? request.getParameter("srnamespace").trim() : null);
            session.setAttribute("OBJECT_SEARCH_FILTER", filter);
        } else if (request.getParameter("delete") != null) { //the delete case
            ProjectsHelper.deleteResources(request);
        } else {
            Utils.removeObjectSearchFilter(request);
        }
        return mapping.findForward("success");
    }
}
