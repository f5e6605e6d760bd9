/*
 * Lists every configuration session returned by the session MBean. It copies each SessionInfo's
 * name, creator, creation date, last-update date and modified-resource count into a console
 * Session, then stores the list in the request under objectlist. Any failure becomes an error
 * status instead, and the success forward is returned in both cases.
 */
package com.bea.alsb.console.changemgmt.actions;

import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.session.Session;
import com.bea.alsb.console.support.JMXHelper;
import com.bea.wli.config.session.SessionInfo;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ViewAllSessionsAction extends Action {
    public ViewAllSessionsAction() {
        super();
    }

    public ActionForward execute(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Exception {

        try {
            List<SessionInfo> infos = JMXHelper.getSessionMBean(request).getSessionInfos();
            List<Session> sessions = new ArrayList<Session>();
            // One Session is built per SessionInfo, keeping the order returned by getSessionInfos.
            for (SessionInfo info : infos) {
                sessions.add(new Session(info.getSessionName(), info.getCreatorUser(), info.getDateCreated(), info.getDateLastUpdated(), info.getNumResourcesModified()));
            }

            request.setAttribute("objectlist", sessions);
            
            StatusMessage status = (StatusMessage)request.getAttribute("statusmessage");
            if (status != null) {
                request.setAttribute("statusmessage", status);                
            }
        } catch (Exception ex) {
            // On failure no objectlist is set; the page gets only the error message.
            StatusMessage status = new StatusMessage(StatusMessage.StatusCode.Error, ex.getMessage());
            request.setAttribute("statusmessage", status);
        }
        return mapping.findForward("success");
    }
}
