/*
 * Handles submission of the first step of the security policy create/edit form. Cancel, or a
 * request with neither cancel nor next, simply returns to the previous location. On next, it
 * copies the form into the policy object the manage action left in the session. It then adds the
 * policy when that object is new, or updates the existing one, and records a success or error
 * status. Errors other than a vanished policy forward to the error page with the status on the
 * request. Success and not-found store the status in the session and redirect back.
 */
package com.bea.alsb.console.security.actions;

import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.resources.model.ResourceObject;
import com.bea.alsb.console.security.Constants;
import com.bea.alsb.console.security.SecurityHelper;
import com.bea.alsb.console.security.SecurityText;
import com.bea.alsb.console.security.forms.EditPolicyForm;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.sb.resources.config.WsPolicyEntryDocument;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Implementation of Strut's {@link org.apache.struts.action.Action} 
 * for Step 1 of the new/edit security policy process.
 */
public class EditSecurityPolicyStep1Action extends Action {
    public EditSecurityPolicyStep1Action() {
        super();
    }

    public ActionForward execute(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        StatusMessage status = null;

        // Cancel is checked before next, so a request carrying both is treated as a cancel.
        if (request.getParameter("cancel") != null) {
            ReturnLocation.popRedirect(request, response);
            return null;
        } 
        else if (request.getParameter("next") != null) {
            // Step 1, pressed next

            HttpSession session = request.getSession();
            // Set by ManageSecurityPoliciesAction on add or edit. It must be present, since its
            // entry is read just below.
            ResourceObject resObj = (ResourceObject) session.getAttribute("ws_policy_object");
            
            EditPolicyForm fileform = (EditPolicyForm)form;
            // The form values are written into the session object first, so the description and
            // policy read from its entry below are the submitted ones.
            fileform.updateResourceObject(resObj);
            WsPolicyEntryDocument entryDoc =
                (WsPolicyEntryDocument) resObj.getEntry();
            WsPolicyEntryDocument.WsPolicyEntry entry = entryDoc.getWsPolicyEntry();
            
            // Set only when an update finds the policy gone. That error then takes the return path
            // instead of the error page.
            boolean bMoveToOrigin = false;
            if (resObj.isNew()) {
                // new policy
                try {
                    // Builds a reference of type Policy from the parts of the object's full name.
                    Ref policyRef =
                        Ref.makeRef("Policy", Ref.getNames(resObj.getFullName()));
                    // Any failure here becomes an error status carrying the exception message;
                    // nothing is rethrown.
                    SecurityHelper.addPolicy(policyRef, entry.getDescription(), entry.getPolicy(), request);
                    status = new StatusMessage(StatusMessage.StatusCode.Success,
                            SecurityText.POLICY_ADD_SUCCESS.get(request, Utils.encodeHTML(resObj.getName())));
                } catch (Exception e) {
                    status = new StatusMessage(StatusMessage.StatusCode.Error,
                            Constants.TEXT_RES_CREATE_ERROR.get(request, e.getMessage()));
                }
            } else {
                // modify existing policy
                try {
                    // Existing policies are located through getSecurityPolicyRef rather than by
                    // building the Ref directly as the add path does.
                    SecurityHelper.updatePolicy(SecurityHelper.getSecurityPolicyRef(resObj.getFullName()), entry.getDescription(), entry.getPolicy(), request);
                    status = new StatusMessage(StatusMessage.StatusCode.Success, 
                            SecurityText.POLICY_UPDATE_SUCCESS.get(request, Utils.encodeHTML(resObj.getName())));
                } catch (NotFoundException e) {
                    status = new StatusMessage(StatusMessage.StatusCode.Error,
                            Constants.TEXT_UPDATE_RESOURCE_NOT_FOUND.get(request, Utils.encodeHTML(resObj.getName())));
                    // The policy was removed in the meantime, so there is nothing left to edit;
                    // the user is sent back and the error is shown there.
                    bMoveToOrigin = true;
                } catch (Exception e) {
                    status = new StatusMessage(StatusMessage.StatusCode.Error,
                            Constants.TEXT_RES_UPDATE_ERROR.get(request, e.getMessage()));
                }
            }
            // Both attributes are set on every next submit, whether it succeeded or failed, before
            // the response is chosen.
            request.setAttribute("multipart_request", request);
            request.getSession().setAttribute("closepopup", "yes");

            // if error
            if ((status != null) &&
                (status.getCode() == StatusMessage.StatusCode.Error) &&
                !bMoveToOrigin) {
                // Stored on the request rather than the session, since the error page is reached
                // by a forward within the same request.
                request.setAttribute("statusmessage", status);
                return mapping.findForward("error");
            } else {
                // success, or the resource is gone: return to the caller
                session.setAttribute("statusmessage", status);
                // Removed only on the return path; the error path leaves it in the session.
                if (session.getAttribute("parentLocation") != null) {
                    session.removeAttribute("parentLocation");
                }
                // The status was put in the session above because it has to survive the redirect
                // to be shown.
                ReturnLocation.popRedirect(request, response);
                return null;
            }
        }
        else {
            // neither cancel nor next: return to the previous location
            ReturnLocation.popRedirect(request, response);
            return null;
        }
    }
}
