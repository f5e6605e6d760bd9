package com.bea.alsb.console.alertrules.actions;

import com.bea.alsb.console.alertrules.AlertRuleHelper;
import com.bea.alsb.console.alertrules.AlertRuleObject;
import com.bea.alsb.console.alertrules.AlertRuleViewObject;
import com.bea.alsb.console.alertrules.AlertRulesText;
import com.bea.alsb.console.alertrules.forms.AlertRuleDetailsForm;
import com.bea.alsb.console.common.support.OSBDateFormatter;
import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.dashboard.DashboardUtils;
import com.bea.alsb.console.support.JMXHelper;
import com.bea.wli.config.Ref;
import com.bea.wli.config.reference.AlertDestinationRef;
import com.bea.wli.monitoring.alert.AlertRecurrenceEnum;
import com.bea.wli.monitoring.alert.AlertRule;
import com.bea.wli.monitoring.alert.AlertSeverityEnum;
import com.bea.wli.monitoring.alert.BaseConditionType;
import com.bea.wli.sb.management.configuration.AlertRuleConfigurationMBean;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Final wizard step. The navigation buttons only route elsewhere; otherwise the rule is saved
 * through the alert rule MBean and the user is sent back to the page pushed by the create or edit
 * action.
 */
public class EditAlertRuleSummaryAction extends Action {
    
    /**
     * Save the newly created Alert Rule or update an existing one
     */
    @Override
    public ActionForward execute(
        ActionMapping mapping,
        ActionForm form,
        HttpServletRequest request,
        HttpServletResponse response)
        throws Exception {
        
        HttpSession session = request.getSession();
                
        String serviceName = request.getParameter("servicename");

        if (serviceName == null) {
            // Try to get from the request attibute
            serviceName = (String)request.getAttribute("servicename");            
        }
        
        // Store in the request
        request.setAttribute("servicename", serviceName);
                
        // Return / Cancel
        if (request.getParameter("cancel") != null) {
            // Only "object" is dropped on cancel; the condition holders stay until the next create
            // or edit resets them.
            session.removeAttribute("object"); 
            return mapping.findForward("cancel");
        }

        // Conditions back button
        if (request.getParameter("submit_back") != null) {
            // The buttons are checked in order and the first one present wins; none of them saves
            // anything.
            return mapping.findForward("rule_conditions");
        }

        // Ok button
        if (request.getParameter("submit_ok") != null) {
            return mapping.findForward("success");
        }
        
        // Edit details of the alert rule
        if (request.getParameter("rule_details") != null) {
            return mapping.findForward("rule_details");                
        }
           
        // Re-edit the conditions of the alert rule
        if (request.getParameter("submit_edit") != null) {
            // The submitted value itself is the forward name, so it must match a forward
            // configured for this mapping.
            return mapping.findForward(request.getParameter("submit_edit"));
        }
        
        // Get the rule being edited from the session
        AlertRuleObject alertRuleObject = (AlertRuleObject)session.getAttribute("object");

        // Get the mbean
        String sessionId = JMXHelper.getSessionForCurrentUser();
        AlertRuleConfigurationMBean alertMBean = JMXHelper.getAlertRuleConfigurationMBean(sessionId, request);

        String msg = null;
        // Without an MBean nothing is saved and no message is set, but the session is still
        // cleared and the redirect still happens.
        if (alertMBean != null) {
            if (alertRuleObject.isNewRule()){
                // Create the new alert rule
                createNewRule(alertMBean, alertRuleObject, request);
                
                msg = AlertRulesText.MSG_ALERTRULE_CREATED.get(request.getLocale(), new Object[]{alertRuleObject.getAlertDetails().getRuleName()});
                StatusMessage status = new StatusMessage(StatusMessage.StatusCode.Success, msg);
                // Stored in the session rather than the request, so it is still there after the
                // redirect below.
                request.getSession().setAttribute("statusmessage", status);              
            }
            else {
                // Update existing alert rule
                updateRule(alertMBean, alertRuleObject, request);

                msg = AlertRulesText.MSG_ALERTRULE_UPDATED.get(request.getLocale(), new Object[]{alertRuleObject.getAlertDetails().getRuleName()});
                StatusMessage status = new StatusMessage(StatusMessage.StatusCode.Success, msg);   
                request.getSession().setAttribute("statusmessage", status);
            }
        }
            
        // Remove from session
        session.removeAttribute("conditions_list");                
        session.removeAttribute("conditions_map");
        session.removeAttribute("object");

        // Redirect back to the parent page
        ReturnLocation.popRedirect(request, response);
        
        // Null tells Struts the response has already been handled by the redirect above.
        return null;
    }

    /**
     * Create a new Alert Rule
     * 
     * @param alertMBean
     * @param alertRuleObject
     * @throws Exception
     */
    private void createNewRule(AlertRuleConfigurationMBean alertMBean, AlertRuleObject alertRuleObject, HttpServletRequest request)
        throws Exception {
        
        // Create a brand new alert rule and populate it
        AlertRuleDetailsForm ruleForm = alertRuleObject.getAlertDetails();        
        String ruleName = ruleForm.getRuleName();
        
        // Get the service name from the session view object
        AlertRuleViewObject viewObj = (AlertRuleViewObject)request.getSession().getAttribute("view_object");
        // The service comes from "view_object", not from the request, so that object must still be
        // in the session.
        String serviceName = viewObj.getName();
        Ref serviceRef = null;
        serviceRef = Ref.parseGlobalName(serviceName);

        AlertRule newRule = AlertRule.Factory.newInstance();
        newRule.setName(ruleName);
        prepareAlertRule(ruleForm, newRule, request);
        // A rule without a condition is saved with no condition array.
        if (alertRuleObject.getCondition() != null)
            newRule.setConditionArray(new BaseConditionType[] { alertRuleObject.getCondition() });

        alertMBean.createAlertRule(serviceRef, newRule);
    }    

    /**
     * Update an existing  Alert Rule
     *
     * @param alertMBean
     * @param alertRuleObject
     * @throws Exception
     */
    private void updateRule(AlertRuleConfigurationMBean alertMBean, AlertRuleObject alertRuleObject, HttpServletRequest request)
    throws Exception {

        // Get the rule details from the form
        AlertRuleDetailsForm ruleForm = alertRuleObject.getAlertDetails();        
        String ruleName = ruleForm.getRuleName();
        
        // Get the service name from the session view object
        AlertRuleViewObject viewObj = (AlertRuleViewObject)request.getSession().getAttribute("view_object");
        // As with creation, the service is taken from "view_object" in the session.
        String serviceName = viewObj.getName();
        Ref serviceRef = null;
        serviceRef = Ref.parseGlobalName(serviceName);
        
        // Build a replacement rule with the same name
        AlertRule newRule = AlertRule.Factory.newInstance();
        newRule.setName(ruleName);

        // And update the details
        prepareAlertRule(ruleForm, newRule, request);
        if (alertRuleObject.getCondition() != null)
          newRule.setConditionArray(new BaseConditionType[] { alertRuleObject.getCondition() });

        // Fields that prepareAlertRule does not set keep the fresh instance's defaults; nothing is
        // copied from the stored rule.
        alertMBean.updateAlertRule(serviceRef, newRule);
    }
    
    
    /**
     * Initialise or update an existing AlertRule.
     *
     * @param form - submitted form
     * @param rule -  AlertRule to update
     * @throws Exception
     */
    private void prepareAlertRule(AlertRuleDetailsForm form, AlertRule rule, HttpServletRequest request)
        throws Exception {

        // A blank or whitespace-only description is replaced by the BLANK text.
        rule.setDescription((form.getRuleDesc() != null && form.getRuleDesc().trim().length() > 0) ? form.getRuleDesc() : AlertRulesText.BLANK.get(request));

        // A null time leaves the field unset; an empty string is still passed to parseTime.
        if (form.getRuleStartTime() != null) {
          Date sDate = AlertRuleHelper.parseTime(form.getRuleStartTime(),form.getRuleStartTimeAmPm(), request);          
          Calendar startCal =  java.util.GregorianCalendar.getInstance();
          startCal.setTime(sDate);        
          rule.setStartTime(startCal);
        }

        if (form.getRuleEndTime() != null) {
          Date eDate = AlertRuleHelper.parseTime(form.getRuleEndTime(),form.getRuleEndTimeAmPm(), request);          
          Calendar endCal =  java.util.GregorianCalendar.getInstance();
          endCal.setTime(eDate);
          rule.setEndTime(endCal);
        }

        // Set the expiration date using the short date format with a full 4 year pattern
        String formatStr = OSBDateFormatter.getShortDateWith4yrPattern(request.getLocale());        
        // Uses the same locale pattern that EditAlertRuleAction used to fill the form, so the date
        // reads back in the format it was written.
        if (form.getRuleExpirationDate() != null) {
          Date expDate = DashboardUtils.parseDate(form.getRuleExpirationDate(), formatStr);
          Calendar expCal =  java.util.GregorianCalendar.getInstance();
          expCal.setTime(expDate);
          rule.setExpirationDate(expCal);
        }       
        
        if (form.getRuleAlertSeverity() != null) {
        	  AlertSeverityEnum.Enum severity = AlertSeverityEnum.Enum.forString(form.getRuleAlertSeverity());
          rule.setAlertSeverity(severity);
        }        
                
        if (form.getRuleAlertFrequency() != null) {
        	  AlertRecurrenceEnum.Enum freq = AlertRecurrenceEnum.Enum.forString(form.getRuleAlertFrequency());
          rule.setAlertFrequency(freq);
        }      
                
        rule.setEnabled(form.isRuleEnabled());
        rule.setStopProcessing(form.isStopProcessing());
        
        // An empty summary leaves the optional element out (the schema does not allow it nil).
        if (form.getAlertSummary() != null) {
          rule.setAlertSummary(form.getAlertSummary());
        }

        // An empty destination leaves the rule with no alert destination set.
        if (form.getAlertDestination() != null && form.getAlertDestination().length() > 0) {
          AlertDestinationRef ref = AlertDestinationRef.Factory.newInstance();
          ref.setRef(form.getAlertDestination());
          rule.setAlertDestination(ref);
        }
    }
}
