/*
 * Lists the change-management task records for the current user's session and forwards to
 * "success". The records from ChangeHelper go onto the request as "objectlist". A StatusMessage
 * left in the HTTP session is moved onto the request.
 */
package com.bea.alsb.console.changemgmt.actions;

import com.bea.alsb.console.changemgmt.ChangeHelper;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.support.JMXHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ViewChangesAction extends Action {
  public ViewChangesAction() {
    super();
  }

  public ActionForward execute(ActionMapping mapping, ActionForm form,
                               HttpServletRequest request, HttpServletResponse response) throws Exception {
    String session               = JMXHelper.getSessionForCurrentUser();

    // The current user's session name and the constant -1 are passed straight through to
    // ChangeHelper.getTaskInfo.
    ChangeHelper.ConsoleExecRecord[] recs = ChangeHelper.getTaskInfo(request, session,-1);

    request.setAttribute("objectlist",recs);
    // Removing the session attribute after copying it means a status message appears on one page
    // only; the next visit finds none and sets nothing.
    StatusMessage msgObj = (StatusMessage) request.getSession().getAttribute("statusmessage");
    if (msgObj != null) {
      request.setAttribute("statusmessage",msgObj);
      request.getSession().removeAttribute("statusmessage");
    }
    
    return mapping.findForward("success");
  }
}
