/*
 * Dispatches JCA resource console commands by request parameter. It checks "add", "view", "edit"
 * and "editrefs" in that order, and the first one present runs. Add and edit store a
 * ResourceObject under session attribute "object" for the shared add/edit page, which
 * EditJcaAction then saves; editrefs stores one for the references page, and view only forwards.
 * Each request first calls ReturnLocation.pushParentReturnInfo. Failures, and requests that match
 * no command, end in ReturnLocation.popRedirect.
 */
package com.bea.alsb.console.resources.jca.actions;

import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.StatusMessage.StatusCode;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.resources.jca.Constants;
import com.bea.alsb.console.resources.jca.JcaRepositoryHelper;
import com.bea.alsb.console.resources.model.ResourceObject;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.sb.resources.config.JcaEntryDocument;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ManageJcasAction extends Action {

  /**
   * The add and edit commands share this page; the session "edit" attribute, removed by add and
   * set by edit, tells the two apart.
   */
  private static final String FORWARD_ADD_OR_EDIT = "addOrEdit";
  private static final String FORWARD_VIEW = "view";
  private static final String FORWARD_EDIT_REFS = "editrefs";

  public ActionForward execute (ActionMapping mapping, ActionForm form,
    HttpServletRequest request,HttpServletResponse response)
    throws Exception {

    // marker to allow return resource after hitting cancel button on popup
    ReturnLocation.pushParentReturnInfo (request);

    // When several command parameters arrive together, only the first in this order is handled.
    if (request.getParameter("add") != null) {
      return add (mapping, request);
    }

    if (request.getParameter("view") != null) {
      return view (mapping);
    }

    if (request.getParameter("edit") != null) {
      return edit (mapping, request, response);
    }

    if (request.getParameter("editrefs") != null) {
      return editRefs (mapping, request, response);
    }

    // safety valve. Do if none of above
    ReturnLocation.popRedirect (request, response);
    // Null because popRedirect has already produced the response.
    return null;
  }

  private ActionForward add(ActionMapping mapping, HttpServletRequest request) {
    HttpSession session = request.getSession();
    // Clears the flag left by an earlier edit so the shared page treats this as a new entry.
    session.removeAttribute("edit");
    // use init entry creator but pre-set name space value
    String parentLocation = request.getParameter("parentLocation");
    // The true flag marks the object as new, which makes EditJcaAction call createEntry instead of
    // updateEntry; parentLocation is null if the parameter is absent.
    ResourceObject resObj = new ResourceObject (true, parentLocation,null,null);
    session.setAttribute ("object", resObj);
    return mapping.findForward(FORWARD_ADD_OR_EDIT);
  }

  private ActionForward view(ActionMapping mapping) {
    return mapping.findForward(FORWARD_VIEW);
  }

  private ActionForward edit(ActionMapping mapping, HttpServletRequest
      request,HttpServletResponse response)throws Exception {

    StatusMessage status = null;
    String resname = request.getParameter("resourcename");
    HttpSession session = request.getSession();

    // Stays empty if Ref.getLocalNamePart throws, so the not-found message then shows an empty
    // name.
    String localName = "";

    try {
      localName = Ref.getLocalNamePart(resname);
      JcaEntryDocument entry = JcaRepositoryHelper.getEntry(resname,request);
      ResourceObject resObj = new ResourceObject (false, resname, entry);
      session.setAttribute ("edit", Boolean.TRUE);
      session.setAttribute ("object", resObj);
      return mapping.findForward(FORWARD_ADD_OR_EDIT);
    }
    catch (NotFoundException e) {
      status = new StatusMessage (StatusCode.Error,
                   Constants.TEXT_UPDATE_RESOURCE_NOT_FOUND.get (request, Utils.encodeHTML(localName)));
    }
    catch(Exception e) {
      // Other failures get a generic message without the exception's detail.
      status = new StatusMessage(StatusCode.Error, Constants.TEXT_UNEXPECTED_ERROR.get(request));
    }

    // Stored in the session because the redirect that follows starts a new request.
    session.setAttribute("statusmessage", status);
    ReturnLocation.popRedirect(request,response);

    return null;
  }

  private ActionForward editRefs(ActionMapping mapping, HttpServletRequest
      request,HttpServletResponse response)throws Exception {

    String resname = request.getParameter("resourcename");

    try {

      JcaEntryDocument entry = JcaRepositoryHelper.getEntry(resname,request);
      ResourceObject resObj = new ResourceObject (false, resname, entry);
      HttpSession session = request.getSession();
      session.setAttribute ("object", resObj);
      return  mapping.findForward(FORWARD_EDIT_REFS);

    } catch(Exception e) {
      // Any failure here returns through popRedirect without a status message, unlike edit.
      ReturnLocation.popRedirect(request,response);
    }
    return null;
  }
}
