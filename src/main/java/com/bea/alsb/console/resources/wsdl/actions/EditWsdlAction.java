/*
 * Handles the submit of the WSDL add and edit form. It copies the form into the ResourceObject
 * that ManageWsdlsAction left in the session under "object", then creates or updates the WSDL
 * through WsdlRepositoryHelper and checks its diagnostics to choose a success or a warning
 * message. Errors go to the "error" forward with the message in request scope; every other outcome
 * stores the message in the session and redirects to the return location pushed earlier.
 */
package com.bea.alsb.console.resources.wsdl.actions;

import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.resources.model.ResourceObject;
import com.bea.alsb.console.resources.wsdl.Constants;
import com.bea.alsb.console.resources.wsdl.WsdlRepositoryHelper;
import com.bea.alsb.console.resources.wsdl.forms.EditWsdlForm;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.sb.resources.config.WsdlEntryDocument;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditWsdlAction extends Action {

    private static final String FORWARD_ERROR = "error";

    public ActionForward execute(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response) throws Exception {

        StatusMessage status = null;

        // Cancel redirects back without touching the repository; returning null tells Struts the
        // response is already handled.
        if (request.getParameter("cancel") != null) {
            ReturnLocation.popRedirect(request, response);
            return null;
        }

        HttpSession session = request.getSession();

        ResourceObject resObj =
                (ResourceObject) session.getAttribute("object");
        // reference to struts action form data
        EditWsdlForm wsdlform = (EditWsdlForm) form;

        // update resource object
        wsdlform.updateResourceObject(resObj);

        // Read after updateResourceObject, so any change that call makes to the object's entry is
        // what gets saved.
        WsdlEntryDocument entryDoc =
                (WsdlEntryDocument) resObj.getEntry();
        String localname = resObj.getName();
        boolean bMoveToOrigin = false;

        // isNew selects create versus update; both branches then run the same diagnostics check on
        // the full name.
        if (resObj.isNew()) {
            try {
                entryDoc = WsdlRepositoryHelper.createEntry(resObj.getFullName(),
                                                            entryDoc,
                                                            request);
                // A create that succeeds but whose diagnostics are not valid is still reported, as
                // a warning with the dependency variant of the text.
                if (WsdlRepositoryHelper.isValid(resObj.getFullName(),request)) {
                    String msg = Constants.TEXT_WSDL_ADD_SUCCESS.get(request,
                                                                     localname);
                    status =
                            new StatusMessage(StatusMessage.StatusCode.Success, msg);
                } else {
                    String msg =
                        Constants.TEXT_WSDL_ADD_SUCCESS_DEP.get(request, localname);
                    status =
                            new StatusMessage(StatusMessage.StatusCode.Warning, msg);
                }
            } catch (Exception e) {
                // Any exception from createEntry or from the validity check lands here, reported
                // with the create error text and the exception message.
                status =
                        new StatusMessage(StatusMessage.StatusCode.Error, Constants.TEXT_RES_CREATE_ERROR.get(request, e.getMessage()));
            }
        } else {
            try {
                entryDoc = WsdlRepositoryHelper.updateEntry(resObj.getFullName(),
                                                         entryDoc,
                                                         request);
                if (WsdlRepositoryHelper.isValid(resObj.getFullName(),request)){
                    String msg = Constants.TEXT_WSDL_UPDATE_SUCCESS.get(request,
                                                                        Utils
                                                                        .encodeHTML(localname));
                    status =
                            new StatusMessage(StatusMessage.StatusCode.Success, msg);
                } else {
                    String msg = Constants.TEXT_WSDL_UPDATE_SUCCESS_DEP.get(request,
                                                                            Utils
                                                                            .encodeHTML(localname));
                    status =
                        new StatusMessage(StatusMessage.StatusCode.Warning, msg);
                }
            } catch (NotFoundException e) {
                // The local name is HTML-encoded before it goes into the not-found message.
                status =
                        new StatusMessage(StatusMessage.StatusCode.Error, Constants.TEXT_UPDATE_RESOURCE_NOT_FOUND.get(request,
                                                                                                                        Utils.encodeHTML(localname)));
                bMoveToOrigin = true; // we want to move to origin page as the specified resource wasn't found
            } catch (Exception e) {
                status =
                        new StatusMessage(StatusMessage.StatusCode.Error, Constants.TEXT_RES_UPDATE_ERROR.get(request, e.getMessage()));
            }
        }

        // Set on every path past the cancel check, the error forward included.
        request.getSession().setAttribute("closepopup", "yes");
        // Only errors other than not-found take the error forward, with the message in request
        // scope since no redirect follows; a failed create ends there, while a not-found update
        // redirects with an Error status kept in the session.
        if (status != null && status.getCode() == StatusMessage.StatusCode.Error && !bMoveToOrigin) {
            request.setAttribute("statusmessage", status);
            return mapping.findForward(FORWARD_ERROR);
        } else {
            // The session carries the message across the redirect, where request attributes would
            // be lost.
            request.getSession().setAttribute("statusmessage", status);
            ReturnLocation.popRedirect(request, response);
            return null;
        }
    }
}
