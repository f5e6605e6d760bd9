/*
 * Handles the change-management buttons by reading the _button_pushed request parameter. Depending
 * on the button, it enters, leaves or discards the user's configuration session, or sends the
 * browser to the change view or the activation page. Create, edit and activatecancel return the
 * success forward. Exit, discard, activate, activatedone and any unknown value redirect and return
 * null, so Struts writes nothing further. An exception from any branch is logged, stored as an
 * error status in the HTTP session and ends in a redirect to the change view.
 */
package com.bea.alsb.console.changemgmt.actions;

import com.bea.alsb.console.changemgmt.Actions;
import com.bea.alsb.console.changemgmt.ChangeMgmtText;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.session.SessionHelper;
import com.bea.alsb.console.support.JMXHelper;
import com.bea.wli.config.messages.ConfigLogger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

import weblogic.logging.Loggable;

public class ProcessChangesAction extends Action {

    public ActionForward execute(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Exception {
        // Both URLs are built before the try so the catch block can redirect to the change view
        // whichever branch failed.
        String pageUrl_ViewChanges = ActionUrl.getPageURL(request, "ChangeManagement", "ViewChangesPortlet", Actions.VIEW_CHANGES.getActionPathWithPrefix());
        String pageUrl_ActivateSession = ActionUrl.getPageURL(request, "ChangeManagement", "ViewChangesPortlet", Actions.SESSION_ACTIVATE_ENTRY.getActionPathWithPrefix());
        String username = request.getRemoteUser();
        String button_pushed = request.getParameter("_button_pushed");
        // With no button pushed this is a plain page load, so the success forward is returned
        // without touching any session.
        if (button_pushed==null)
            return mapping.findForward("success");

        //create or edit and discard session
        try {
            if (button_pushed.equalsIgnoreCase("create") || button_pushed.equalsIgnoreCase("edit")) {
                if (SessionHelper.sessionExists(username)) {
                    // The session is named after the user, so username is passed as both the user
                    // and the session to switch to.
                    SessionHelper.switchSession(username, username);
                } else {
                    // A new session is created first when none exists for this name; the switch
                    // afterwards makes it current either way.
                    SessionHelper.createSession(request, username);
                    SessionHelper.switchSession(username, username);
                }
                // Marks the HTTP session with an attribute whose value is its own key, set on
                // every create or edit.
                request.getSession().setAttribute("IS_RESOURCE_MODIFICATION_CHECK_REQD", "IS_RESOURCE_MODIFICATION_CHECK_REQD");
                return mapping.findForward("success");
            } else if (button_pushed.equalsIgnoreCase("exit")) {
                // Passing null as the session name detaches the user from the session; unlike
                // discard, discardSession is not called.
                SessionHelper.switchSession(username, null);
                Utils.safeRedirect(request, response, pageUrl_ViewChanges);
            } else if (button_pushed.equalsIgnoreCase("discard")) {
                // Discard looks up the current user's session through JMX. When there is none, the
                // user is only switched out before the redirect.
                String sessionName = JMXHelper.getSessionForCurrentUser();
                if (sessionName != null) {
                    SessionHelper.discardSession(request, sessionName);           
                } else {
                    SessionHelper.switchSession(username, null);
                }
                Utils.safeRedirect(request, response, pageUrl_ViewChanges);
            } else if (button_pushed.equalsIgnoreCase("activate")) {
                // Activation is not performed here; the browser is sent to the activation entry
                // page instead.
                Utils.safeRedirect(request, response, pageUrl_ActivateSession);
            } else if (button_pushed.equalsIgnoreCase("activatedone")) {
                Utils.safeRedirect(request, response, pageUrl_ViewChanges);
            } else if (button_pushed.equalsIgnoreCase("activatecancel")) {
                return mapping.findForward("success");
            } else {
                // any other button goes back to the change view
                Utils.safeRedirect(request, response, pageUrl_ViewChanges);
            }
        } catch (Exception ex) {
            Loggable log = ConfigLogger.sessionUpdateErrorsLoggable(ex.getMessage());
            log.log();

            // An exception with a null or blank message falls back to the localized general error
            // text.
            String msg = ex.getMessage();
            if (msg==null || msg.trim().length() == 0)
                msg = ChangeMgmtText.ERROR_GENERAL.get(request);
            StatusMessage status = new StatusMessage(StatusMessage.StatusCode.Error, msg);
            // The status is kept in the HTTP session rather than the request because the redirect
            // that follows starts a new request.
            request.getSession().setAttribute("statusmessage", status);
            Utils.safeRedirect(request, response, pageUrl_ViewChanges);

        }

        // Null tells Struts the response has already been handled by a redirect.
        return null;
    }
}
