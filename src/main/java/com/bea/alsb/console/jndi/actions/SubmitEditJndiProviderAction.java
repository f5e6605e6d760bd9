/*
 * Handles submission of the JNDI provider add/edit form. Cancel redirects back through
 * ReturnLocation, save builds a fresh JndiProviderEntry from the form and creates or updates the
 * provider, and any other request forwards to "error". Save depends on the "provider_object"
 * session attribute left by ManageJndiProviderAction: its isNew flag picks create versus update,
 * and the attribute is removed once a save succeeds.
 */
package com.bea.alsb.console.jndi.actions;

import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.jndi.JndiProviderHelper;
import com.bea.alsb.console.jndi.JndiProviderObject;
import com.bea.alsb.console.jndi.JndiProviderText;
import com.bea.alsb.console.jndi.forms.JndiProviderForm;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.sb.resources.config.JndiProviderEntry;
import com.bea.wli.sb.resources.config.UserPassword;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Manages actions to configure an JNDI provider resource.
 */
public class SubmitEditJndiProviderAction extends Action {

    //Local navigation page paths
    public static final String FORWARD_SUCCESS = "success";
    public static final String FORWARD_ERROR = "error";
    public static final String FORWARD_CANCEL = "cancel";

    /**
     * Manages multiple JNDI providers actions.
     */
    public ActionForward execute(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Exception {
        if (request.getParameter("cancel") != null) {
            ReturnLocation.popRedirect(request, response);
            return null;
        } else if (request.getParameter("save") != null) {
            return save(mapping, form, request, response);
        } else {
            return mapping.findForward(FORWARD_ERROR);
        }
    }

    /**
     * Requires "provider_object" in the session. If it is absent, the isNew call fails inside the
     * try and the generic catch sends the user to the error forward.
     */
    public ActionForward save(ActionMapping mapping, ActionForm form,
        HttpServletRequest request, HttpServletResponse response) throws Exception {
        JndiProviderForm providerForm = (JndiProviderForm)form;
        StatusMessage message = null;
        HttpSession session = request.getSession();
        JndiProviderObject initialJndiProviderObject = (JndiProviderObject)session.getAttribute("provider_object");

        try {
            // The entry is built from scratch from the form fields rather than copied from the
            // session object.
            JndiProviderEntry currEntry = JndiProviderEntry.Factory.newInstance();

            if (providerForm.getDesc() != null) {
                currEntry.setDescription(providerForm.getDesc());
            }
            currEntry.setProviderUrl(providerForm.getProvider_url());

            // A blank or non-numeric timeout throws NumberFormatException, which reaches the
            // generic catch and forwards to "error" with that exception's message.
            currEntry.setRequestTimeout(Long.parseLong(providerForm
                .getRequest_timeout()));

            currEntry.setCacheValues(providerForm.isCacheEnabled());

            String user = providerForm.getUser();

            // only add the UserPassword info if the username is present
            if ((user != null) && (user.trim().length() > 0)) {
                UserPassword userPassword = currEntry.addNewUserPassword();
                userPassword.setUsername(user);

                // only set the entered password if it was changed
                if (providerForm.isPasswordChanged()) {
                    userPassword.setPassword(providerForm.getPassword());
                } else {
                    userPassword.setPassword("");
                }
            }

            // A new provider is created under the name typed into the form. An existing one is
            // updated by the session object's full name, so the form's name plays no part in an
            // update.
            if (initialJndiProviderObject.isNew()) {
                JndiProviderHelper.createJndiProvider(request,
                    providerForm.getName(), currEntry);
                message = new StatusMessage(StatusMessage.StatusCode.Success,
                        JndiProviderText.MSG_CREATE_SUCCESS.get(request, providerForm.getName()));
            } else {
                JndiProviderHelper.updateJndiProvider(request,
                    initialJndiProviderObject.getFullName(), currEntry);
                message = new StatusMessage(StatusMessage.StatusCode.Success,
                        JndiProviderText.MSG_EDIT_SUCCESS.get(request, initialJndiProviderObject.getName()));
            }
            // The attribute is cleared only on success. On an error forward it stays, so a
            // resubmitted form still finds the provider.
            session.removeAttribute("provider_object");
            request.getSession().setAttribute("statusmessage", message);
            ReturnLocation.popRedirect(request, response);
            return null;
        } catch (Exception ex) {
            // The exact class is compared, so subclasses of NotFoundException fall through to the
            // generic branch. Not found redirects back with a session message, while other errors
            // forward with a request message.
            if (ex.getClass().equals(NotFoundException.class)) {
                message = new StatusMessage(
                    StatusMessage.StatusCode.Error,
                    JndiProviderText.MSG_UPDATE_NOT_FOUND.get(request, initialJndiProviderObject.getName()));
                request.getSession().setAttribute("statusmessage", message);
                ReturnLocation.popRedirect(request, response);
                return null;
            }
            message = new StatusMessage(StatusMessage.StatusCode.Error,
                ex.getMessage());
            request.setAttribute("statusmessage", message);
            return mapping.findForward(FORWARD_ERROR);
        }
    }
}
