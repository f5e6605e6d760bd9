/*
 * Completes the MFL transform edit. It takes the ResourceObject from the session, creates the
 * entry when the object is new, or updates it under the full name stored in "fullNamePath". Cancel
 * and back are handled before anything is saved. A missing resource and any success put the
 * message in the session and pop the return location. Every other error forwards to "error" with
 * the message on the request only.
 */
package com.bea.alsb.console.resources.mfl.actions;

import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.resources.mfl.Constants;
import com.bea.alsb.console.resources.mfl.MflHelper;
import com.bea.alsb.console.resources.model.ResourceObject;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.sb.resources.config.MflEntryDocument;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditMflTransformStep2Action extends Action {
    private static final String FORWARD_BACK = "back";

    private static final String FORWARD_ERROR = "error";

    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception {
        StatusMessage status = null;

        // Use the request kept by the previous step, if there is one
        if (request.getAttribute("multipart_request") != null) {
            // The cancel and back checks come after this swap, so they read the first step's
            // parameters.
            request = (HttpServletRequest) request.getAttribute("multipart_request");
        }

        if (request.getParameter("cancel") != null) {
            ReturnLocation.popRedirect(request, response);
            return null;
        }

        if (request.getParameter("back") != null) {
            return mapping.findForward(FORWARD_BACK);
        }

        HttpSession session = request.getSession();

        ResourceObject resObj = (ResourceObject) session.getAttribute("object");
        // The cast assumes the session object holds an MflEntryDocument; any other entry type
        // fails here with a ClassCastException.
        MflEntryDocument entryDoc = (MflEntryDocument) resObj.getEntry();
        // Set only when the resource to update no longer exists. Its error is then shown at the
        // return location instead of on the error page.
        boolean bMoveToOrigin = false;
        if (resObj.isNew()) {
            try {
                MflHelper.createEntry(resObj.getFullName(), entryDoc, request);
                status = new StatusMessage(StatusMessage.StatusCode.Success, Constants.MFL_ADD_SUCCESS.get(request, resObj.getName()));
            }
            catch (Exception e) {
                status = new StatusMessage(StatusMessage.StatusCode.Error, Constants.TEXT_RES_CREATE_ERROR.get(request, e
                        .getMessage()));
            }
        }
        else {
            try {
                // Updates use the full name that ManageResourceAction.view stored in the session,
                // not resObj.getFullName().
                String resFullName = (String) request.getSession().getAttribute("fullNamePath");
                MflHelper.updateEntry(resFullName, entryDoc, request);
                status = new StatusMessage(StatusMessage.StatusCode.Success, Constants.MFL_UPDATE_SUCCESS.get(request, resObj
                        .getName()));

            }
            catch (NotFoundException e) {
                status = new StatusMessage(StatusMessage.StatusCode.Error, Constants.TEXT_UPDATE_RESOURCE_NOT_FOUND.get(request,
                        resObj.getName()));
                bMoveToOrigin = true;
            }
            catch (Exception e) {
                status = new StatusMessage(StatusMessage.StatusCode.Error, Constants.TEXT_RES_UPDATE_ERROR.get(request, e.getMessage()));
            }
        }

        // Set before the outcome is checked, so it holds for both success and failure.
        request.getSession().setAttribute("closepopup", "yes");
        // For example, an update throwing NotFoundException leaves an Error status with
        // bMoveToOrigin true, so it falls through to the redirect below. Any other exception
        // forwards to "error".
        if ((status != null) && (status.getCode() == StatusMessage.StatusCode.Error)) {
            if (!bMoveToOrigin) {
                request.setAttribute("statusmessage", status);
                return mapping.findForward(FORWARD_ERROR);
            }
        }

        // Stored in the session rather than the request so the message survives the redirect.
        session.setAttribute("statusmessage", status);
        ReturnLocation.popRedirect(request, response);
        return null;
    }
}
