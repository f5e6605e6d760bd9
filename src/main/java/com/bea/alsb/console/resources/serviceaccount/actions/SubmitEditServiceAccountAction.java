/*
 * Handles the final submit of the service account editor. Cancel disposes the handle and clears
 * the session data. A request without "next" returns to the edit page that matches the account
 * type. "next" saves: the view model's description is copied to the handle, ServiceAccountHelper
 * saves it, then the handle is disposed and the session attributes are removed. The success
 * message goes into the session so that the page reached through ReturnLocation.popRedirect can
 * show it. Failures put an error status on the request and forward to the error page.
 */
package com.bea.alsb.console.resources.serviceaccount.actions;

import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.resources.serviceaccount.Constants;
import com.bea.alsb.console.resources.serviceaccount.ServiceAccountHelper;
import com.bea.alsb.console.resources.serviceaccount.ServiceAccountObject;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.sb.management.configuration.ServiceAccount;
import com.bea.wli.sb.management.configuration.ServiceAccountType;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SubmitEditServiceAccountAction extends Action {

    private static final String FORWARD_ERROR = "error";
    private static final String FORWARD_EDIT_DETAILS = "edit_details";
    private static final String FORWARD_EDIT_STATIC_CREDS = "edit_static_creds";
    private static final String FORWARD_EDIT_LOCAL_USER_MAP = "edit_local_user_map";

    public ActionForward  execute(ActionMapping mapping,
                                  ActionForm form,
                                  HttpServletRequest request,
                                  HttpServletResponse response)
            throws Exception
    {
        HttpSession session = request.getSession();

        StatusMessage status = null;
        // Read before the try so the catch blocks can use the account name in their messages.
        ServiceAccountObject svcAcct = (ServiceAccountObject) session.getAttribute("service_account_object");
        ServiceAccount handle = (ServiceAccount)session.getAttribute("service_account_handle");
        try {
            if(request.getParameter("cancel") != null) {
                // release the handle from the session and remove our data objects
                if(handle != null)
                    handle.dispose();
                session.removeAttribute("ServiceAccountInputForm");
                session.removeAttribute("service_account_handle");
                session.removeAttribute("service_account_object");
                ReturnLocation.popRedirect(request, response);
                return null;
            }
            else if (request.getParameter("next") == null) {
                // the request was to edit instead of save.  forward out
                if (svcAcct.getType() == ServiceAccountType.CREDENTIAL_MAP) {
                    return mapping.findForward(FORWARD_EDIT_LOCAL_USER_MAP);
                } else if (svcAcct.getType() == ServiceAccountType.STATIC) {
                    return mapping.findForward(FORWARD_EDIT_STATIC_CREDS);
                } else {
                    return mapping.findForward(FORWARD_EDIT_DETAILS);
                }
            }

            // at this point, the request was to save the credentials

            // update the handle with the description from the service account object
            handle.setDescription(svcAcct.getDescription());

            ServiceAccountHelper.saveServiceAccount(request, handle);

            // Disposal and session cleanup happen only after a successful save. If the save
            // throws, the handle and view model stay in the session for another attempt.
            handle.dispose();
            // The handle, the input form and the view model are released from the session.
            session.removeAttribute("service_account_handle");
            session.removeAttribute("ServiceAccountInputForm");
            session.removeAttribute("service_account_object");

            if(svcAcct.isNew()) {
                // isNew chooses between the add and update messages. The name is HTML-encoded
                // because it is inserted into markup.
                status = new StatusMessage(StatusMessage.StatusCode.Success,
                                     Constants.SVCACCOUNT_ADD_SUCCESS.get(
                                        request, Utils.encodeHTML(svcAcct.getName())));
            } else {
                status = new StatusMessage(StatusMessage.StatusCode.Success,
                                     Constants.SVCACCOUNT_UPDATE_SUCCESS.get(
                                        request, Utils.encodeHTML(svcAcct.getName())));

            }
        } catch(NotFoundException e) {
           // A NotFoundException gets its own resource-not-found message naming the account. Any
           // other exception shows its own message inside the save-failed text.
           status = new StatusMessage(StatusMessage.StatusCode.Error,
                                     Constants.TEXT_UPDATE_RESOURCE_NOT_FOUND.get(
                                     request,
                                     Utils.encodeHTML(svcAcct.getName())));
            request.setAttribute("statusmessage", status);
            return mapping.findForward(FORWARD_ERROR);
        } catch(Exception ex) {
            // set a failure message on the status object
            status = new StatusMessage(StatusMessage.StatusCode.Error,
                                     Constants.ERROR_SAVING_SVCACCOUNT.get(request, ex.getMessage()));
            request.setAttribute("statusmessage", status);
            return mapping.findForward(FORWARD_ERROR);
        }
        // Stored in the session, not the request, because popRedirect starts a new request through
        // a redirect.
        request.getSession().setAttribute("statusmessage", status);
        ReturnLocation.popRedirect(request, response);
        return null;
    }
}
