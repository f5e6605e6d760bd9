/*
 * Sends the XML resource pages to add, view or edit according to which request parameter is
 * present, checked in that order. Each call first pushes the parent return information so that
 * later pages can go back with ReturnLocation.popRedirect. Add and edit put a ResourceObject into
 * the "object" session attribute and set or clear the "edit" flag before forwarding to the shared
 * add/edit page. If no parameter matches, or edit fails, the user is redirected back, and edit
 * failures leave a status message in the session.
 */
package com.bea.alsb.console.resources.xml.actions;

import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.resources.model.ResourceObject;
import com.bea.alsb.console.resources.xml.Constants;
import com.bea.alsb.console.resources.xml.XmlHelper;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.sb.resources.config.XmlEntryDocument;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ManageXmlsAction extends Action {
  private static final String FORWARD_ADD_OR_EDIT = "addOrEdit";
  private static final String FORWARD_VIEW = "view";

  public ActionForward execute(
      ActionMapping mapping,
      ActionForm form,
      HttpServletRequest request,
      HttpServletResponse response)
      throws Exception {

    // Pushed before any branch, so the redirect at the end and EditXmlAction's cancel both go back
    // to the caller.
    ReturnLocation.pushParentReturnInfo(request);

    if (request.getParameter("add") != null) {
      return add(mapping, request);
    } else if (request.getParameter("view") != null) {
      return view(mapping);
    } else if  (request.getParameter("edit") != null) {
      return edit(mapping, request, response);
    }

    ReturnLocation.popRedirect(request, response);
    return null;

  }

  private ActionForward add(ActionMapping mapping,HttpServletRequest request) {
    HttpSession session = request.getSession();
    // Clears any flag left by an earlier edit so that the shared page shows add mode.
    session.removeAttribute("edit");

    String parentLocation = request.getParameter("parentLocation");
    // The true flag marks the object as new, which makes EditXmlAction create rather than update;
    // the name and entry are filled in later by the form.
    ResourceObject resObj = new ResourceObject(true, parentLocation,null,null);
    session.setAttribute("object", resObj);

    return mapping.findForward(FORWARD_ADD_OR_EDIT);
  }

  private ActionForward view(ActionMapping mapping) {
    return mapping.findForward(FORWARD_VIEW);
  }

  private ActionForward edit(ActionMapping mapping,
                             HttpServletRequest request, HttpServletResponse response) throws Exception {
    String resname = request.getParameter("resourcename");
    HttpSession session = request.getSession();
    // Starts empty so that the not-found message still has a value if parsing the name fails.
    String localName = "";
    StatusMessage status;
    try {
      // Read before the fetch so that it is already set when getEntry throws NotFoundException.
      localName = Ref.getLocalNamePart(resname);
      XmlEntryDocument entry = XmlHelper.getEntry(resname,request);
      ResourceObject resObj = new ResourceObject(false,resname, entry);

      // Stored only after the entry has been read, so a failed lookup leaves the session as it
      // was.
      session.setAttribute("edit", Boolean.TRUE);
      session.setAttribute("object", resObj);
      return mapping.findForward(FORWARD_ADD_OR_EDIT);

    } catch (NotFoundException e) {
      status=new StatusMessage(StatusMessage.StatusCode.Error,
              Constants.TEXT_UPDATE_RESOURCE_NOT_FOUND.get(request,localName));
    } catch (Exception e) {
      status=new StatusMessage(StatusMessage.StatusCode.Error,
              Constants.TEXT_UNEXPECTED_ERROR.get(request));
    }
    session.setAttribute("statusmessage",status);
    ReturnLocation.popRedirect(request, response);
    return null;
  }
}
