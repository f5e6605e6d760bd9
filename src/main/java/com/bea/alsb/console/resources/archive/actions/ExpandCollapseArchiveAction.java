/*
 * Handles an expand or collapse click on the archive view: when the request carries
 * expandOrCollapse, the className parameter is added to or removed from the form's expanded list.
 * The request then always forwards to "view", so a request without the parameter just redisplays
 * the page.
 */
package com.bea.alsb.console.resources.archive.actions;

import com.bea.alsb.console.resources.archive.forms.ArchiveResourceForm;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ExpandCollapseArchiveAction extends Action {
  public ActionForward execute(final ActionMapping mapping,
			       final ActionForm form,
			       final HttpServletRequest request,
			       final HttpServletResponse response)
    throws Exception
  {
    ArchiveResourceForm archiveResourceForm = (ArchiveResourceForm) form;

    /*
     * Track resource collapse/expansion.
     */
    if (request.getParameter("expandOrCollapse") != null) {
      String action = request.getParameter("expandOrCollapse");
      String className = request.getParameter("className");

      if ("expand".equals(action)) {
        archiveResourceForm.getExpandeList().add(className);
      } else {
        archiveResourceForm.getExpandeList().remove(className);
      }
    }
    return mapping.findForward("view");
  }
}
