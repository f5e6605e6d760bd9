package com.bea.alsb.console.changemgmt.actions;

import com.bea.alsb.console.changemgmt.ChangeHelper;
import com.bea.alsb.console.changemgmt.ChangeMgmtText;
import com.bea.alsb.console.changemgmt.forms.ActivatePopupForm;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.session.SessionHelper;
import com.bea.alsb.console.support.JMXHelper;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 *  This class handles the event for activating a session.
 *  It stores the session description and then activates the current user's session.
 */


public class SessionActivateAction extends Action
{

   

  public ActionForward execute(ActionMapping mapping, ActionForm form,
      HttpServletRequest request, HttpServletResponse response) throws Exception {
         ActionForward forward = null;
           ArrayList<StatusMessage> statusMsgs = new ArrayList<StatusMessage>();  
         boolean okToActivate = true;
         boolean bSuccess = false;


            //retrieve the session name and description
            ActivatePopupForm apForm = (ActivatePopupForm) form;
         //now if the activate button is pressed then activate the session, else do nothing.
         if (  apForm.getActivate() != null) {
            //activate the sesssion
            String sessionName = SessionHelper.getCurrentSession();
            // With no current session the description step is skipped, but activation is still
            // attempted.
            if ( sessionName != null ) {    
               //set    the description in the configuration MBean
               String description = apForm.getSessionDesc();
               try{
                  SessionHelper.setDescription(request,sessionName,description);
               }catch ( Exception ex ) {
                   // A failed description update blocks activation, so the request ends in the
                   // error forward with this message.
                   okToActivate = false;
                   StatusMessage status = new StatusMessage(StatusMessage.StatusCode.Error, ChangeMgmtText.MSG_FAILED_TO_SET_SESSION_DESC.get(request));
                  statusMsgs.add(status);                 
               }
            }
           if ( okToActivate ){
              // activateSession may add its own messages to the same list.
              bSuccess = ChangeHelper.activateSession(  request, JMXHelper.getUser(), statusMsgs ); 
           }
         } else {
            //the form was not correct direct the user to a error page.
            forward = mapping.findForward("error");
         }  
          
          // Messages are attached only when there are any.
          if (statusMsgs.size()>0) {  
              request.setAttribute("statusmessages", statusMsgs);  
          } 
          
         // The forward depends only on bSuccess. Without the activate value bSuccess stays false,
         // so that case also ends in the error forward.
         if ( bSuccess == true ) {         
            forward =  mapping.findForward("success");
         } else {
           //there was a problem during activation of the session
           forward =  mapping.findForward("error");
         }
         return forward;
       
    }
   
 
}
