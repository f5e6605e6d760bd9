/*
 * Validates and applies the rename of one alert rule of a service, posted from the rename page. An
 * empty new name, a name that already exists, or any exception sends the request to the "error"
 * forward. In that case a ValidationResult goes under "vrslt" and the old rule and service names
 * are put back on the request so the page can redraw. A successful rename stores a success status
 * in the session and flags the child window to close.
 */
package com.bea.alsb.console.alertrules.actions;

import com.bea.alsb.console.alertrules.AlertRuleHelper;
import com.bea.alsb.console.alertrules.AlertRulesText;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.support.ValidationResult;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class RenameAlertRuleAction extends Action
{
   public static final String FORWARD_SUCCESS = "success";
   public static final String FORWARD_ERROR = "error";

   public ActionForward execute( ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request,
         HttpServletResponse response ) throws Exception
   {
      String forwardTo = null;

      String newRuleName = request.getParameter( "new_alert_rule_name" );
      String oldRuleName = request.getParameter( "old_alert_rule_name" );
      String serviceName = request.getParameter( "service_name" );

      // A null result from Utils.nullify is taken as a missing name, and this check runs before
      // any lookup, so such a name never reaches renameAlertRule.
      if ( Utils.nullify( newRuleName ) == null )
      {
         String message = AlertRulesText.MSG_NEW_ALERT_RULE_NAME_IS_EMPTY.get( request );
         ValidationResult validation = new ValidationResult();
         validation.addAttrMsg( "new_alert_rule_name", message );

         request.setAttribute( "vrslt", validation );
         request.setAttribute( "old_alert_rule_name", oldRuleName );
         request.setAttribute( "service_name", serviceName );
         forwardTo = FORWARD_ERROR;
      }
      else
      {
         forwardTo = renameAlertRule( actionMapping, request );
      }
      return actionMapping.findForward( forwardTo );
   }

   /**
    * Returns the forward name rather than an ActionForward, leaving the lookup to execute. Any
    * exception from the existence check or the rename becomes a field error on the new name,
    * carrying the exception message.
    */
   public String renameAlertRule( ActionMapping mapping, HttpServletRequest request )
   {
      String newRuleName = request.getParameter( "new_alert_rule_name" );
      String oldRuleName = request.getParameter( "old_alert_rule_name" );
      String serviceName = request.getParameter( "service_name" );
      try
      {
         newRuleName = Utils.nullify( newRuleName );

         // The check uses the value nullify returned, so renaming onto a rule that already exists
         // is refused before the helper's rename is called.
         if ( AlertRuleHelper.ruleExists( serviceName, request, newRuleName ) )
         {
            request.setAttribute( "old_alert_rule_name", oldRuleName );
            request.setAttribute( "service_name", serviceName );
            String message = AlertRulesText.ERROR_ALERT_RULE_EXISTS.get( request );
            ValidationResult validation = new ValidationResult();
            validation.addAttrMsg( "new_alert_rule_name", message );
            request.setAttribute( "vrslt", validation );
            // The entered name is kept so the field shows it again next to the error.
            request.setAttribute( "new_alert_rule_name", newRuleName );
            return FORWARD_ERROR;
         }

         AlertRuleHelper.renameAlertRule( request, serviceName, oldRuleName, newRuleName );
         // After successfully renaming the alert rule, close the child window.
         request.setAttribute( "closeChildWindow", "closeChildWindow" );
         String message = AlertRulesText.MSG_ALERT_RULE_RENAME_SUCCESS.get( request, oldRuleName, newRuleName );
         StatusMessage status = new StatusMessage( StatusMessage.StatusCode.Success, message );
         // Stored on the session, not the request, so the message is still available after this
         // request ends.
         request.getSession().setAttribute( "statusmessage", status );
         return FORWARD_SUCCESS;
      }
      catch ( Exception ex )
      {
         request.setAttribute( "old_alert_rule_name", oldRuleName );
         request.setAttribute( "service_name", serviceName );
         String message = ex.getMessage();
         ValidationResult validation = new ValidationResult();
         validation.addAttrMsg( "new_alert_rule_name", message );
         request.setAttribute( "vrslt", validation );
         request.setAttribute( "new_alert_rule_name", newRuleName );
         return FORWARD_ERROR;
      }
   }
}
