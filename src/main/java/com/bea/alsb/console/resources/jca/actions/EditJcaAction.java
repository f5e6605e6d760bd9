/*
 * Saves the JCA resource being edited. It copies the form's values into the ResourceObject held
 * under session attribute "object", then creates the repository entry if the object is new or
 * updates it if not. After the write, a validity check chooses a success or warning message, and
 * any failure produces an error message. Most errors go to the "error" forward with the message in
 * request scope, so the form stays shown. A not-found update and all other outcomes put the
 * message on the session and leave through ReturnLocation.popRedirect.
 */
package com.bea.alsb.console.resources.jca.actions;

import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.StatusMessage.StatusCode;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.resources.jca.Constants;
import com.bea.alsb.console.resources.jca.JcaRepositoryHelper;
import com.bea.alsb.console.resources.jca.forms.EditJcaForm;
import com.bea.alsb.console.resources.model.ResourceObject;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.sb.resources.config.JcaEntryDocument;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditJcaAction extends Action {

    /**
     * Forward that shows the form again with its error message when the save failed.
     */
    private static final String FORWARD_ERROR = "error";

    public ActionForward execute (ActionMapping mapping, ActionForm form,
        HttpServletRequest request,HttpServletResponse response)
        throws Exception {

        // check for cancel request
        if (request.getParameter("cancel") != null) {
          // Cancel skips the save entirely; returning null tells Struts the response was already
          // handled by the redirect.
          ReturnLocation.popRedirect(request, response);
          return null;
        }

        HttpSession session = request.getSession();
        // No null check is made, so an earlier request (ManageJcasAction add or edit) must have
        // stored this object in the session.
        ResourceObject resObj = (ResourceObject)session.getAttribute ("object");

        EditJcaForm jcaform = (EditJcaForm) form;
        jcaform.updateResourceObject (resObj);

        // form values have already been copied into resObj
        JcaEntryDocument entryDoc = (JcaEntryDocument)resObj.getEntry();

        // The local name only appears in user messages, where it is HTML-encoded; the full name is
        // what identifies the repository entry.
        String localname = resObj.getName();

        // Hold on to status items - set on session before returning
        StatusMessage status;
        // Becomes true only when an update finds the resource gone, so that error leaves the form
        // instead of staying on it.
        boolean bMoveToOrigin = false;

        if (resObj.isNew ()) {
            try {
                JcaRepositoryHelper.createEntry (resObj.getFullName(), entryDoc, request);

                // The entry is already written whether or not it is valid; isValid only picks
                // between Success and Warning (the _DEP texts).
                if (JcaRepositoryHelper.isValid (resObj.getFullName(), request)) {
                    String msg = Constants.TEXT_JCA_ADD_SUCCESS.
                        get (request, Utils.encodeHTML(localname));
                    status = new StatusMessage(StatusCode.Success, msg);
                }
                else {
                    String msg = Constants.TEXT_JCA_ADD_SUCCESS_DEP.
                        get (request, Utils.encodeHTML(localname));
                    status = new StatusMessage(StatusCode.Warning, msg);
                }
            }
            catch (Exception e) {
                // Any exception from the create or the validity check becomes an Error status; the
                // exception message is passed through without encoding.
                status = new StatusMessage(StatusCode.Error,
                    Constants.TEXT_RES_CREATE_ERROR.get(request, e.getMessage()));
            }
        }
        else {
            try {
                JcaRepositoryHelper.updateEntry (resObj.getFullName(), entryDoc, request);

                if (JcaRepositoryHelper.isValid (resObj.getFullName(), request)) {
                    String msg = Constants.TEXT_JCA_UPDATE_SUCCESS.
                        get (request, Utils.encodeHTML(localname));
                    status = new StatusMessage(StatusCode.Success,msg);
                }
                else {
                    String msg = Constants.TEXT_JCA_UPDATE_SUCCESS_DEP.
                        get (request, Utils.encodeHTML(localname));
                    status = new StatusMessage(StatusCode.Warning,msg);
                }
            }
            catch (NotFoundException ru) {
                status = new StatusMessage (StatusCode.Error,
                                Constants.TEXT_UPDATE_RESOURCE_NOT_FOUND.
                                get (request, Utils.encodeHTML (localname)));
                // The resource no longer exists, so staying on the form to retry cannot help; the
                // flag routes this error to the redirect path.
                bMoveToOrigin = true;
            }
            catch (Exception e) {
                status = new StatusMessage(StatusCode.Error,
                    Constants.TEXT_RES_UPDATE_ERROR.get(request, e.getMessage()));
            }
        }

        // Set on every path past cancel, including the error forward below.
        request.getSession().setAttribute("closepopup", "yes");

        // this is the form not saved case. Need to show errors to user and
        // stay on the form
        if ( (status != null) && (status.getCode() == StatusCode.Error) &&
             !bMoveToOrigin) {
            // Request scope is enough because a forward keeps the same request; the redirect path
            // below needs the session because a redirect starts a new request.
            request.setAttribute("statusmessage", status);
            return mapping.findForward(FORWARD_ERROR);
        }

        request.getSession().setAttribute("statusmessage", status);
        ReturnLocation.popRedirect(request, response);

        return null;
    }
}
