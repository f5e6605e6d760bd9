/*
 * Switches the remote user to the session named by the sessionName request parameter. If the
 * switch throws, the exception message is shown as an error status on the error forward.
 */
package com.bea.alsb.console.changemgmt.actions;

import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.session.SessionHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SwitchSessionAction extends Action {

    public ActionForward execute(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Exception {
        String username = request.getRemoteUser();

        String sessionName = request.getParameter("sessionName");

        try {
            // A missing parameter passes null, the same value ProcessChangesAction uses to leave
            // the current session.
            SessionHelper.switchSession(username, sessionName);
        } catch (Exception ex) {
            StatusMessage status = new StatusMessage(StatusMessage.StatusCode.Error, ex.getMessage());
            request.setAttribute("statusmessage", status);
            return mapping.findForward("error");
        }
        return mapping.findForward("success");
    }
}
