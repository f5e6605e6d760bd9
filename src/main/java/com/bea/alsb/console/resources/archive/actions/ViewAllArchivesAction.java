/*
 * Prepares the archive list page. A search request stores a new name and path filter in the
 * session, a delete request removes the selected resources through ProjectsHelper, and any other
 * request clears the stored search filter. Every path forwards to "success".
 */
package com.bea.alsb.console.resources.archive.actions;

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

public class ViewAllArchivesAction extends Action {
  public ActionForward execute(final ActionMapping mapping,
			       final ActionForm form,
			       final HttpServletRequest request,
			       final HttpServletResponse response)
    throws Exception
  {
    HttpSession session = request.getSession();
    Filter filter = new Filter();

    // search takes precedence over delete when both are sent. Each criterion is trimmed when
    // present and left null when absent, so a blank field stores an empty string, not null.
    if (request.getParameter("search") != null) {

      /* store search criteria filter */
      filter.setName((request.getParameter("srname") != null) ? request.getParameter("srname").
                     trim() : null);

      filter.setPath((request.getParameter("srpath") != null) ? request.getParameter("srpath").
                     trim() : null);

      session.setAttribute("OBJECT_SEARCH_FILTER", filter);
    } else if (request.getParameter("delete") != null) {
      ProjectsHelper.deleteResources(request);
    } else {
      // Reset object search filter
      Utils.removeObjectSearchFilter(request);
    }

    return mapping.findForward("success");
  }
}
