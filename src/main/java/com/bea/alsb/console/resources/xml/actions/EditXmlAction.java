/*
 * Saves the XML resource edited in the add/edit form, creating it when the session's resource
 * object is new and updating it otherwise. The form copies its values into the "object" session
 * attribute set by ManageXmlsAction, and the entry document inside it is what gets saved. After a
 * successful save the resource's diagnostics decide between a success and a warning message. A
 * plain error returns to the "error" forward with the message on the request. Every other outcome
 * stores the message in the session and redirects to the saved return location.
 */
package com.bea.alsb.console.resources.xml.actions;

import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.resources.model.ResourceObject;
import com.bea.alsb.console.resources.xml.Constants;
import com.bea.alsb.console.resources.xml.XmlHelper;
import com.bea.alsb.console.resources.xml.forms.EditXmlForm;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.sb.resources.config.XmlEntryDocument;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditXmlAction extends Action {
	/**
	 * Name of the forward used to show the form again when saving fails.
	 */
	private final static String FORWARD_ERROR = "error";

  public EditXmlAction() {
  }

  @SuppressWarnings({"ThrowableInstanceNeverThrown"})
  public ActionForward execute(
    ActionMapping mapping,
    ActionForm form,
    HttpServletRequest request,
    HttpServletResponse response) throws Exception {

    // Cancel skips saving and goes straight back to the page that opened the form.
    if(request.getParameter("cancel")!=null){
        ReturnLocation.popRedirect(request, response);
        return null;

    }

    HttpSession session = request.getSession();
    ResourceObject resObj = (ResourceObject) session.getAttribute("object");
    EditXmlForm xmlForm = (EditXmlForm) form;
    // Must run before the entry is read below, so that the saved document holds the values just
    // submitted.
    xmlForm.updateResourceObject(resObj);

    XmlEntryDocument entryDoc = (XmlEntryDocument) resObj.getEntry();
    String localname = resObj.getName();

    StatusMessage status;
    boolean bMoveToOrigin = false;
    // isNew is true for objects built by ManageXmlsAction.add and false for those built by edit.
    if (resObj.isNew()) {
      try {
        XmlHelper.createEntry(resObj.getFullName(),entryDoc,request);
        // The entry is already saved at this point; an invalid result only turns the message into
        // a warning.
        if (XmlHelper.isValid(resObj.getFullName(),request)) {
          String msg =Constants.TEXT_XML_ADD_SUCCESS.get(request, localname); 
          status =new StatusMessage(StatusMessage.StatusCode.Success, msg);
        } else {
          String msg = Constants.TEXT_XML_ADD_SUCCESS_DEP.get(request, localname);
          status =new StatusMessage(StatusMessage.StatusCode.Warning, msg);
        }
      } catch (Exception e) {
        status =new StatusMessage(StatusMessage.StatusCode.Error,
                Constants.TEXT_RES_CREATE_ERROR.get(request,e.getMessage()));
      }
    } else {
      try {
        XmlHelper.updateEntry(resObj.getFullName(),entryDoc,request);
        if (XmlHelper.isValid(resObj.getFullName(), request)) {
          // The update messages put the name through Utils.encodeHTML before inserting it.
          String msg = Constants.TEXT_XML_UPDATE_SUCCESS.get(request, Utils.encodeHTML(localname));
          status = new StatusMessage(StatusMessage.StatusCode.Success, msg);
        } else {
          String msg = Constants.TEXT_XML_UPDATE_SUCCESS_DEP.get(request, Utils.encodeHTML(localname));
          status =new StatusMessage(StatusMessage.StatusCode.Warning, msg);
        }
      } catch (NotFoundException e) {
        status = new StatusMessage(StatusMessage.StatusCode.Error, Constants.TEXT_UPDATE_RESOURCE_NOT_FOUND.get(request, Utils.encodeHTML(localname)));
        bMoveToOrigin = true;
      } catch (Exception e) {
        status = new StatusMessage(StatusMessage.StatusCode.Error, Constants.TEXT_RES_UPDATE_ERROR.get(request, e.getMessage()));
      }
    }

  	// Set on every path that reaches here, including the error forward.
  	request.getSession().setAttribute("closepopup", "yes");
    if (status !=null && status.getCode() == StatusMessage.StatusCode.Error) {
      // Only errors without the flag stop here, with the message stored on the request because no
      // redirect follows.
      if (!bMoveToOrigin)	{
        request.setAttribute("statusmessage",status);
        return mapping.findForward(FORWARD_ERROR);
      }
    }
    // Success, warning and not-found messages go into the session so that they last through the
    // redirect.
    request.getSession().setAttribute("statusmessage",status);
    ReturnLocation.popRedirect(request, response);
    return null;
  }
}
