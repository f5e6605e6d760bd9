/*
 * Prepares the provider list page. A search stores a name and path filter in the session, delete
 * removes the selected resources, and any other request clears the filter. Every branch forwards
 * to "success".
 */
package com.bea.alsb.console.providers.actions;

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

public class ViewAllProvidersAction
  extends Action
{

  @Override
  public ActionForward execute(ActionMapping mapping, ActionForm form,
    HttpServletRequest request, HttpServletResponse response)
    throws Exception
  {
    HttpSession session = request.getSession();

    Filter filter = new Filter();
    if (request.getParameter("search") != null) {
      // Both values are trimmed, and a missing parameter leaves a null; for example, srname " p1 "
      // is stored as "p1".
      filter.setName(request.getParameter("srname") != null ?
                     request.getParameter("srname").trim() : null);
      filter.setPath(request.getParameter("srpath") != null ?
                     request.getParameter("srpath").trim() : null);

      // Kept in the session so that the filter also applies to later list views until a request
      // without search or delete clears it.
      session.setAttribute("OBJECT_SEARCH_FILTER", filter);
    } else if (request.getParameter("delete") != null) {
      //Deleting resources....
      ProjectsHelper.deleteResources(request);
    } else {
      Utils.removeObjectSearchFilter(request);
    }

    return mapping.findForward("success");
  }
}
