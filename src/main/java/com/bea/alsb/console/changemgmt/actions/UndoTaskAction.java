/*
 * Undoes a task inside the current user's session after checkUndo confirms permission, then
 * reloads that session's task records into the request. Result code 0 runs undoTask on the
 * session's configuration MBean, while 1 and 2 produce the different-user and subsequent-change
 * not-authorized messages. A SessionConflictException gets the localized undo-failed text, while
 * other exceptions show their own message. Every path ends on the success forward.
 */
package com.bea.alsb.console.changemgmt.actions;

import com.bea.alsb.console.changemgmt.ChangeHelper;
import com.bea.alsb.console.changemgmt.ChangeMgmtText;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.support.JMXHelper;
import com.bea.wli.config.session.SessionConflictException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UndoTaskAction extends Action {

    public ActionForward execute(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Exception {
        String taskId = request.getParameter("cmtaskid");
        String session = JMXHelper.getSessionForCurrentUser();
        String msg = null;

        // can we undo ?
        try {
            // The user's current session is passed to the check, whereas RedoTaskAction passes
            // null.
            int canUndo = ChangeHelper.checkUndo(taskId, JMXHelper.getUser(), session, request);
            if (canUndo == 0) {
                JMXHelper.getConfigMBean(session, request).undoTask(taskId);

                // tell the user that the undo is successful
                msg = ChangeMgmtText.MSG_TASK_UNDO_SUCCESSFUL.get(request.getLocale());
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
                // Any unknown result code reaches the general catch as an error with a null
                // message.
                throw new IllegalStateException();
            }
        } catch (SessionConflictException ex) {
            Utils.debug(ex);
            msg = ChangeMgmtText.MSG_TASK_UNDO_UNSUCCESSFUL.get(request.getLocale());
            StatusMessage status = new StatusMessage(StatusMessage.StatusCode.Error, msg);
            request.setAttribute("statusmessage", status);
        } catch (Exception e) {
            Utils.debug(e);

            msg = e.getMessage();
            StatusMessage status = new StatusMessage(StatusMessage.StatusCode.Error, msg);
            request.setAttribute("statusmessage", status);

        }

        // reset the change records for the session
        ChangeHelper.ConsoleExecRecord[] recs = ChangeHelper.getTaskInfo(request, session, -1);
        // The records are reloaded after the try, so the list is refreshed even when the undo
        // failed or was refused.
        request.setAttribute("objectlist", recs);

        return mapping.findForward("success");
    }
}
