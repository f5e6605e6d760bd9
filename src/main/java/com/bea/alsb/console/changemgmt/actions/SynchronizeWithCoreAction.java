/*
 * Synchronizes one resource in the current user's session with core, taking the resource's global
 * name from the resourcename request parameter. Without the parameter nothing is done. Failures,
 * including a name that Ref.parseGlobalName rejects, are logged through Utils.debug and shown as
 * an error status. The success forward is returned either way.
 */
package com.bea.alsb.console.changemgmt.actions;

import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.session.SessionHelper;
import com.bea.alsb.console.support.JMXHelper;
import com.bea.wli.config.Ref;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SynchronizeWithCoreAction extends Action {

    public ActionForward execute(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Exception {

        try {
          String strName = request.getParameter("resourcename");
      
          if(strName!= null) {
             // The session comes from JMX rather than from the request, so it is whichever session
             // is current for this user.
             String sessionName = JMXHelper.getSessionForCurrentUser();
             
             //Construct the ref
              Ref resourceRef = Ref.parseGlobalName(strName);
	      SessionHelper.synchronizeWithCore(request, sessionName, resourceRef); 
          }
       } catch(Exception ex) {
            Utils.debug( ex);
            String msg = ex.getMessage();
            StatusMessage status = new StatusMessage(StatusMessage.StatusCode.Error, msg);
            request.setAttribute("statusmessage", status);
       }
        return mapping.findForward("success");
    }
}
