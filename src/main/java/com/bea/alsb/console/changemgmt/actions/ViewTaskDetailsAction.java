/*
 * Shows the execution record of one change-management task, named by the "cmtaskid" request
 * parameter. It asks the config MBean of the current user's session for that record. The record
 * goes onto the request as "object" and this server's name as "server", and the action forwards to
 * "success".
 */
package com.bea.alsb.console.changemgmt.actions;

import com.bea.alsb.console.support.JMXHelper;
import com.bea.alsb.platform.PlatformFactory;
import com.bea.wli.config.task.ExecRecord;

import java.util.Collections;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ViewTaskDetailsAction extends Action {

  public ViewTaskDetailsAction() {
    super();
  }

  public ActionForward execute(ActionMapping mapping, ActionForm form,
                               HttpServletRequest request, HttpServletResponse response) throws Exception {

    String taskId      = request.getParameter("cmtaskid");
    String session     = JMXHelper.getSessionForCurrentUser();
    // The ID is wrapped in a one-element list. Only the first returned record is used, and an
    // empty result makes get(0) throw IndexOutOfBoundsException.
    List<ExecRecord> recs            = JMXHelper.getConfigMBean(session,request).getExecRecords(Collections.singletonList(taskId));
    ExecRecord rec                   = recs.get(0);
    request.setAttribute("object",rec);
    request.setAttribute("server",PlatformFactory.get().getDomainConfiguration().getThisServer().getName());
    
    return mapping.findForward("success");
    }
}
