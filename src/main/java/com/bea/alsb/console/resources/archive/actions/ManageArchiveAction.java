/*
 * Routes archive management requests by parameter, checked in a fixed order: add, edit, editdeps,
 * expandOrCollapse, then view, with the first one present deciding the outcome. Every request
 * starts by pushing the parent return location, and a request naming none of these pops it and
 * redirects back. The view path reloads the form for the named archive and stores the chosen tab
 * in the session; on failure it leaves an error status message in the session and redirects back.
 */
package com.bea.alsb.console.resources.archive.actions;

import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.resources.ResourceHelper;
import com.bea.alsb.console.resources.archive.ArchiveConstants;
import com.bea.alsb.console.resources.archive.ArchiveHelper;
import com.bea.alsb.console.resources.archive.forms.ArchiveResourceForm;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.sb.resources.archive.summary.ArchiveSummary;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ManageArchiveAction extends Action {
  public ActionForward execute(final ActionMapping mapping,
			       final ActionForm form,
			       final HttpServletRequest request,
			       final HttpServletResponse response)
    throws Exception
  {
    // Pushed before any dispatch so that the popRedirect calls below have a location to return to.
    ReturnLocation.pushParentReturnInfo(request);

    /*
     * If the request was for a new/edit resource then dispatch it.
     */
    final ArchiveResourceForm archiveResourceForm = (ArchiveResourceForm) form;

    // Because the checks run in order, a request carrying both add and view is handled as add.
    if (request.getParameter("add") != null) {
      return add(mapping, form, request);
    }

    if (request.getParameter("edit") != null) {
      return mapping.findForward("edit");
    }

    if (request.getParameter("editdeps") != null) {
      return mapping.findForward("edit_dependencies");
    }

    /* Track resource collapse/expansion. */
    if (request.getParameter("expandOrCollapse") != null) {
      String action = request.getParameter("expandOrCollapse");
      String className = request.getParameter("className");

      if ("expand".equals(action)) {
        archiveResourceForm.getExpandeList().add(className);
      } else {
        archiveResourceForm.getExpandeList().remove(className);
      }

      return mapping.findForward("view");
    }

    if (request.getParameter("view") != null) {
      return view(mapping, form, request, response);
    }

    /*
     * return to pop from the stack of return Actions.
     */
    ReturnLocation.popRedirect(request, response);

    return null;
    }

  /**
   * Clears the form before forwarding to the edit page, so a new archive starts with isNew true
   * and no name, description, type, file or expanded entries left from an earlier view.
   */
  private ActionForward add(final ActionMapping mapping,
			    final ActionForm form,
			    final HttpServletRequest request) {
    final ArchiveResourceForm archiveResourceForm = (ArchiveResourceForm)form;
    archiveResourceForm.reset();
    return mapping.findForward("edit"); 
  }

  /**
   * Loads the archive named by the resourcename parameter into the form and forwards to "view". A
   * NotFoundException becomes a not-found message naming the resource, and any other exception
   * becomes a generic error message.
   */
  private ActionForward view(final ActionMapping mapping,
			     final ActionForm form,
			     final HttpServletRequest request,
			     final HttpServletResponse response)
    throws Exception
  {
    StatusMessage status = null;
    String resname = null;
    ArchiveSummary summary = null;
    ArchiveResourceForm archiveResourceForm = (ArchiveResourceForm) form;
    HttpSession session = request.getSession();

    try {
      boolean bReload = false;
      if (request.getParameter("view") != null) {
        resname = request.getParameter("resourcename");

        // Reset the form
        archiveResourceForm.reset();

        // Populate the form
        archiveResourceForm.setFullName(resname);

        // The full name is kept whole and also split into its local part and parent part, each
        // stored separately on the form.
        String localName = Ref.getLocalNamePart(resname);
        archiveResourceForm.setResourcename(localName);

        // Update the parent full path name
        archiveResourceForm.setParentLocation(Ref.getParentNamePart(resname));
        archiveResourceForm.setNew(Boolean.FALSE);
        Ref ref = Ref.makeRef("Archive", Ref.getNames(resname));
        ResourceHelper.setResourceModificationSessionData(ref, request);
      } else {
        // Refresh resource data if edit/delete was performed
        bReload = true;
        resname = archiveResourceForm.getFullName();
        summary = archiveResourceForm.getArchiveSummary();
      }

      if (bReload) {
        // On reload the summary already held by the form is reused unless the archive was
        // modified, so an unchanged archive is not fetched again.
        if (ResourceHelper.isResourceModified("Archive", resname, request)) {
          // Refresh archive data
          summary = ArchiveHelper.getArchiveSummary(resname, request);
        }
      } else {
        summary = ArchiveHelper.getArchiveSummary(resname, request);
      }

      // Populate resource data
      archiveResourceForm.setArchiveSummary(summary);
      archiveResourceForm.setResourcedesc(summary.getDescription());

      // Default view details page
      String tabType = request.getParameter("view_type");
      // The tab falls back from the request to the session and then to "details": with no
      // view_type parameter and "x" already in the session, "x" is kept; with neither, "details"
      // is used.
      if (tabType == null) {
        tabType = (String) session.getAttribute("view_type");
        if (tabType == null) {
          tabType = "details";
        }
      }

      session.setAttribute("view_type", tabType);

      return mapping.findForward("view");
    } catch (NotFoundException nfe) {
      status = new StatusMessage(StatusMessage.StatusCode.Error,
        ArchiveConstants.TEXT_RESOURCE_NOT_FOUND.get(request, resname));
    } catch (Exception e) {
      status = new StatusMessage(StatusMessage.StatusCode.Error,
        ArchiveConstants.TEXT_UNEXPECTED_ERROR.get(request));
    }

    /*
     * Display exception status message
     */
    session.setAttribute("statusmessage", status);

    // return to pop from the stack of return Actions.
    ReturnLocation.popRedirect(request, response);

    // Returns null because popRedirect has already issued the redirect, so Struts must not forward
    // as well.
    return null;
  }

}
