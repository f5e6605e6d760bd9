/*
 * Moves one alert rule of a service up or down one place in evaluation order and saves the new
 * order through the alert rule configuration MBean. The rule list comes from the "view_object"
 * that ViewAlertRulesAction put in the session. The swap is made on that list, the rule names are
 * read off it in list order, and the whole array is sent to reorderAlertRules. A failure inside
 * the try, from a missing parameter to the MBean call, becomes an Error status message, and the
 * action then forwards to "success".
 */
package com.bea.alsb.console.alertrules.actions;

import com.bea.alsb.console.alertrules.AlertRuleViewObject;
import com.bea.alsb.console.alertrules.AlertRulesText;
import com.bea.alsb.console.alertrules.forms.AlertRuleDetailsForm;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.support.JMXHelper;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.management.configuration.AlertRuleConfigurationMBean;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/* ReorderAlertRulesAction is the action for the request to reorder the order
 * in which the alert rules get evaluated.  */
public class ReorderAlertRulesAction extends Action 
{

   public ActionForward execute(
      ActionMapping mapping,
      ActionForm form,
      HttpServletRequest request,
      HttpServletResponse response
   )
   throws Exception
   {
      String msg = null;  // status message string
      
      // set the service name on the request
      String serviceName = request.getParameter("servicename");
      request.setAttribute("servicename", serviceName );
   
      try
      {
         // retrieve the alert rule to be moved from the request
         String seqNo = request.getParameter("sequence_no");
         String direction = request.getParameter("move_direction");

         // get the rule list from the view object

         AlertRuleViewObject viewObject = (AlertRuleViewObject) request.getSession().getAttribute("view_object");
         ArrayList<AlertRuleDetailsForm> rules = (ArrayList) viewObject.getRules();

         // A missing move_direction throws here and is reported by the catch below. Any value
         // other than the two handled leaves the list as it is, but its order is still saved.
         if ( direction.equals( "move_down" ) )
         {
             for ( int i = 0; i < rules.size(); i++ )
             {
                // For example, with five rules, sequence_no "2" swaps indexes 2 and 3, while "4"
                // is the last rule and nothing moves. A non-numeric value throws
                // NumberFormatException.
                if ( i == Integer.parseInt( seqNo ) && (i != (rules.size()-1)) )
                {
                   swapRulePositions( rules, i, i+1 );
                   break;
                }
             }

             msg = AlertRulesText.MSG_RULE_MOVED_DOWN.get(request.getLocale());
         }
         else if ( direction.equals( "move_up" ) )
         {
             for ( int i = 0; i < rules.size(); i++ )
             {
                // Index 0 is already first, so moving it up changes nothing.
                if (i == Integer.parseInt(seqNo) && i != 0)
                {
                   swapRulePositions(rules, i, i-1);
                   break;
                }
             }
            
             msg = AlertRulesText.MSG_RULE_MOVED_UP.get(request.getLocale());
         }

         String sessionId = JMXHelper.getSessionForCurrentUser();
         AlertRuleConfigurationMBean alertMBean = JMXHelper.getAlertRuleConfigurationMBean( sessionId, request );
         String sName = viewObject.getName();
         Ref serviceRef = Ref.parseGlobalName( sName );

         // The array order is the new evaluation order; names are read after the swap.
         String[] ruleNameArray = new String[rules.size()];
         for ( int i=0; i<rules.size(); i++ )
         {
            ruleNameArray[i] = rules.get(i).getRuleName();
         }

         alertMBean.reorderAlertRules( serviceRef, ruleNameArray );

         StatusMessage status = new StatusMessage( StatusMessage.StatusCode.Success, msg );
         request.setAttribute("statusmessage", status);
      }
      catch (Exception ex)
      {
         msg = ex.getMessage();
         StatusMessage status = new StatusMessage( StatusMessage.StatusCode.Error, msg );
         request.setAttribute("statusmessage", status);
      }


      return mapping.findForward("success");
   }

   /** swap the positions of the two rules given, updating their sequence numbers. */
   public void swapRulePositions( ArrayList rules, int index1, int index2 )
   {

       AlertRuleDetailsForm form1 = new AlertRuleDetailsForm( (AlertRuleDetailsForm) rules.get(index1) );
       form1.setSeqNo( index2 );

       AlertRuleDetailsForm form2 = new AlertRuleDetailsForm( (AlertRuleDetailsForm) rules.get(index2) );
       form2.setSeqNo( index1 );

       rules.set(index1, form2);
       rules.set(index2, form1);

   }

} // end ReorderAlertRulesAction class
