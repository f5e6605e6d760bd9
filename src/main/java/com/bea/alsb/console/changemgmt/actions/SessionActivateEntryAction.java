package com.bea.alsb.console.changemgmt.actions;

import com.bea.alsb.console.changemgmt.ChangeHelper;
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
 *  This class prepares the activation page for the current user's session.
 *  It runs the pre-activation checks and loads the session name, user and description into the form.
 */

public class SessionActivateEntryAction extends Action
{

   

  public ActionForward execute(ActionMapping mapping, ActionForm form,
      HttpServletRequest request, HttpServletResponse response) throws Exception {
          // This user name is passed to the pre-activation checks and shown on the form.
          String userName = JMXHelper.getUser();

         ActivatePopupForm apForm = (ActivatePopupForm)form;
         // Pre-activation problems are collected here for display only; they never stop the page
         // from loading.
         ArrayList<StatusMessage> statusMsgs = new ArrayList<StatusMessage>();
            
      //validate before activation; any problems are returned in statusMsgs
      ChangeHelper.preValidateActivation(request, userName, statusMsgs); 

          //If any warnings are generated, set the request attribute
          if (  statusMsgs.size()>0) {
              request.setAttribute("statusmessages", statusMsgs);
          }

         //load information necessary for the form to function correctly
         //get the session name
         String sessionName = SessionHelper.getCurrentSession();
         // With no current session the form gets an empty name, and the description is left unset
         // below.
         apForm.setSessionName(sessionName!=null? sessionName: "");
   
            //set the user to the name for the user ( form field will display this too)
         apForm.setUser(userName);
         //get and set the description of the session
         if ( sessionName != null) {
            // The description is read from the session so the activation page shows its current
            // value.
            apForm.setSessionDesc(SessionHelper.getDescription(request, sessionName));
         }
         
         
             
        return  mapping.findForward("success");
       
    }
 
 
}
