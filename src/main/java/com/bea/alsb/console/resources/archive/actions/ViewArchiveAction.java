/*
 * Shows one archive: execute pushes the parent return location, then view fills the
 * ArchiveResourceForm with the archive's names, summary, description and dependent resources
 * before forwarding to "success". A request without refreshResourceData is a fresh visit that
 * resets the form from the resourcename parameter. With it, the form's stored name and summary are
 * reused, and the summary is fetched again only if ResourceHelper reports the archive modified. On
 * failure an error status message is put in the session, and popRedirect sends the user back to
 * the pushed location.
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

import java.util.LinkedHashSet;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ViewArchiveAction
  extends Action
{
  ///////////////////////////////////////////////////////////////////////////
  // Action Forwards
  ///////////////////////////////////////////////////////////////////////////

  public static final String FORWARD_SUCCESS = "success";

  ///////////////////////////////////////////////////////////////////////////
  // Action Implementation
  ///////////////////////////////////////////////////////////////////////////

  public ActionForward execute(ActionMapping mapping,
                               ActionForm form,
                               HttpServletRequest request,
                               HttpServletResponse response)
    throws Exception
  {
    // push info on the session stack about how to get back from this view
    ReturnLocation.pushParentReturnInfo(request);

    // The return location must be pushed first, since the error path in view pops it.
    return view(mapping, form, request, response);
  }

  private ActionForward view(ActionMapping mapping,
                             ActionForm form,
                             HttpServletRequest request,
                             HttpServletResponse response)
    throws Exception
  {
    StatusMessage status = null;
    String resname = null;
    ArchiveSummary summary = null;
    ArchiveResourceForm archiveResourceForm = (ArchiveResourceForm) form;
    HttpSession session = request.getSession();

    try {
      boolean bReload = false;

      // If refreshResourceData is absent, this is a first visit, so the form is rebuilt from
      // scratch; reset also clears the expanded list and dependents.
      if (request.getParameter("refreshResourceData") == null) {
        resname = request.getParameter("resourcename");

        // Reset the form
        archiveResourceForm.reset();

        // Populate the form
        archiveResourceForm.setFullName(resname);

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
        // On refresh, fullName and the summary come from the form populated by the earlier visit.
        // reset is not called, so the expanded entries survive.
        resname = archiveResourceForm.getFullName();
        summary = archiveResourceForm.getArchiveSummary();
      }

      if (bReload) {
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

      // get this jar's dependents
      Ref thisJarRef = Ref.makeRef("Archive", Ref.getNames(resname));
      // Dependents are computed again on every request, including refreshes, unlike the summary.
      LinkedHashSet<Ref> dependents = ArchiveHelper.getDependentRefs(request, thisJarRef);
      archiveResourceForm.setDependents(dependents);

      // Default view details page
      String tabType = request.getParameter("view_type");
      // The tab is taken from the request parameter first, then from the tab saved in the session,
      // then "details". The result is written back so the next request without view_type keeps it.
      if (tabType == null) {
        tabType = (String) session.getAttribute("view_type");
        if (tabType == null) {
          tabType = "details";
        }
      }

      session.setAttribute("view_type", tabType);

      return mapping.findForward(FORWARD_SUCCESS);
    } catch (NotFoundException nfe) {
      // Not-found errors name the requested resource; all other exceptions share one generic
      // message.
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

    // Null tells Struts not to forward, since popRedirect already sent a redirect.
    return null;
  }

}
