/*
 * Opens a new configuration session that undoes a completed task, after checking whether the
 * current user may undo it. The code treats a checkUndo result of 0 as allowed, 1 as the
 * different-user case and 2 as the subsequent-change case. On 0 it creates a session named after
 * the user containing the undo, makes that session current, and puts its task records in the
 * request. Every outcome, including exceptions, ends on the success forward with a status message.
 */
package com.bea.alsb.console.changemgmt.actions;

import com.bea.alsb.console.changemgmt.ChangeHelper;
import com.bea.alsb.console.changemgmt.ChangeMgmtText;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.session.SessionHelper;
import com.bea.alsb.console.support.JMXHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class RedoTaskAction extends Action {
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception {
        String taskId = request.getParameter("cmtaskid");
        String username = request.getRemoteUser();
        String msg = null;

        // can we undo ?
        try {
            // Passes null as the session, whereas UndoTaskAction passes the user's current
            // session.
            int canUndo = ChangeHelper.checkUndo(taskId, JMXHelper.getUser(), null, request);
            if (canUndo == 0) {
                // The session is created under the user name, which the next call then switches
                // to.
                JMXHelper.getSessionMBean(request).createSessionWithUndo(username, taskId);
                SessionHelper.switchSession(username, username);

                ChangeHelper.ConsoleExecRecord[] recs = ChangeHelper.getTaskInfo(request, username, -1);
                // The new session's task records are put in the request so the page can list them.
                request.setAttribute("objectlist", recs);

                // tell the user that the undo into session is successful
                msg = ChangeMgmtText.MSG_TASK_UNDO_INTO_SESSION_SUCCESSFUL.get(request.getLocale());
                StatusMessage status = new StatusMessage(StatusMessage.StatusCode.Success, msg);
                request.setAttribute("statusmessage", status);
            } else if (canUndo == 2) {
                msg = ChangeMgmtText.MSG_TASK_UNDO_NOTAUTHORIZED_SUBSEQUENT_CHANGE.get(request.getLocale());
                StatusMessage status = new StatusMessage(StatusMessage.StatusCode.Error, msg);
                request.setAttribute("statusmessage", status);
            } else if (canUndo == 1) {
                msg = ChangeMgmtText.MSG_TASK_UNDO_NOTAUTHORIZED_DIFFERENT_USER.get(request.getLocale());
                StatusMessage status = new StatusMessage(StatusMessage.StatusCode.Error, msg);
                request.setAttribute("statusmessage", status);
            } else {
                // Any other result code is unexpected and reaches the catch below as an error with
                // a null message.
                throw new IllegalStateException();
            }
        } catch (Exception e) {
            Utils.debug(e);

            msg = e.getMessage();
            StatusMessage status = new StatusMessage(StatusMessage.StatusCode.Error, msg);
            request.setAttribute("statusmessage", status);

        }

        // The success forward is returned on every path; the status message carries the outcome.
        return mapping.findForward("success");
    }
}
