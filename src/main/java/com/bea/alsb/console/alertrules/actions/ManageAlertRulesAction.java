/*
 * Handles the submit of the alert rule list page in one of two ways. It may redirect back to a
 * sort/filter URL carried in the request. Or, when the update button was pressed, it enables or
 * disables rules from the submitted check boxes and puts a status message on the request. Every
 * path that does not redirect ends at the "success" forward.
 */
package com.bea.alsb.console.alertrules.actions;

import com.bea.alsb.console.alertrules.AlertRuleHelper;
import com.bea.alsb.console.alertrules.AlertRulesText;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/* ManageAlertRulesAction
 * performs the update to disable/enable of checked alert rules.
 */
public class ManageAlertRulesAction extends Action 
{

   private static String FORWARD_SUCCESS = "success";

   /* perform the update */
   public ActionForward execute(
      ActionMapping     mapping,
      ActionForm       form,
      HttpServletRequest request,
      HttpServletResponse response
   )
   throws Exception
   {
      // save the sort/filter state as the window is popped up (i.e. close of update window)
      String forwardToUrl = request.getParameter( "sortLinkUrl" );
      // A non-empty sortLinkUrl takes priority over update and reset. The service name is parked
      // in the session because request parameters do not survive a redirect, and
      // ViewAlertRulesAction falls back to that session value and then removes it.
      if ( forwardToUrl != null && !forwardToUrl.equals( "" ) )
      {
         String serviceName = request.getParameter( "servicename" );
         request.getSession().setAttribute( "servicename", serviceName );
         Utils.safeRedirect( request,response,forwardToUrl);
         // Returning null tells Struts the response was already written by the redirect, so no
         // forward is followed.
         return null;
      }
  
      ActionForward forward = mapping.findForward( FORWARD_SUCCESS );
      
      if ( request.getParameter("update") != null )
      { 
         updateAlertRules( request );
      }
      else if ( request.getParameter( "reset") != null )
      {
         return forward;
      }

      return forward;
   }

   /* perform the rule update to enable/disable a rule based on check box updates. */
   public void updateAlertRules( HttpServletRequest request )
   {
      String serviceName = request.getParameter( "servicename" );

      // Browsers post only checked boxes, so selectedRules is the checked subset of allRules and
      // is null when nothing is checked; it is passed on as is.
      String[] selectedRules = request.getParameterValues("alertrulename");
      String[] allRules = request.getParameterValues("hiddenItemName" ); 

      // With no hidden rule names nothing is updated and no status message is set.
      if ( allRules != null && allRules.length > 0 )
      {
          StatusMessage statusMsg;
          try {
              AlertRuleHelper.updateAlertRuleState( request, serviceName, allRules, selectedRules );
              statusMsg = new StatusMessage(StatusMessage.StatusCode.Success, AlertRulesText.ALERT_RULE_UPDATE_MSG.get(request));
          } catch (Exception e)
          {
              statusMsg = new StatusMessage(StatusMessage.StatusCode.Error, AlertRulesText.ERROR_UNEXPECTED.get(request, e.toString()));
          }

          request.setAttribute( "statusmessage", statusMsg );
      }

   }

}
