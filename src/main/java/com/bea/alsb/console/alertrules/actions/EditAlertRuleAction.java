package com.bea.alsb.console.alertrules.actions;

import com.bea.alsb.console.alertrules.AlertRuleConditionObject;
import com.bea.alsb.console.alertrules.AlertRuleHelper;
import com.bea.alsb.console.alertrules.AlertRuleObject;
import com.bea.alsb.console.alertrules.AlertRuleViewObject;
import com.bea.alsb.console.alertrules.AlertRulesText;
import com.bea.alsb.console.alertrules.forms.AlertRuleConditionForm;
import com.bea.alsb.console.alertrules.forms.AlertRuleDetailsForm;
import com.bea.alsb.console.common.support.OSBDateFormatter;
import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.wli.config.Ref;
import com.bea.wli.monitoring.alert.AlertRule;
import com.bea.wli.monitoring.alert.BaseConditionType;
import com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonCondExprType;
import com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonitoringConditionType;
import com.bea.wli.monitoring.alert.condition.monitoringstatistic.StatusCondExprType;
import com.bea.wli.monitoring.statistics.aggregation.AggregationIntervals;
import com.bea.wli.sb.transports.ui.TransportUIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Set up editing of an existing alert rule
 */
public class EditAlertRuleAction extends Action {

    /**
     * Loads an existing rule into the session-backed wizard: the AlertRuleObject, its condition,
     * and the hour and minute choices. It forwards to "warning" when the service or the rule
     * cannot be found.
     */
    @Override
    public ActionForward execute(
        ActionMapping mapping,
        ActionForm form,
        HttpServletRequest request,
        HttpServletResponse response)
        throws Exception {

        HttpSession session = request.getSession();

        // Remember where to return to when done
        ReturnLocation.pushParentReturnInfo(request);
        
        ArrayList<AlertRuleConditionObject> conditionsList = new ArrayList<AlertRuleConditionObject>();
        HashMap<String,Object> conditionsMap = new HashMap<String,Object>();        

        String serviceGlobalName = null;        
        // The parameter takes priority; the request attribute covers requests forwarded here from
        // another action.
        serviceGlobalName = request.getParameter("servicename");
        if (serviceGlobalName == null) {
          // Try to get from the request attibute
          serviceGlobalName = (String)request.getAttribute("servicename");  
        }
        
        // Store in the request
        request.setAttribute("servicename", serviceGlobalName);
        
        // Wipe the view_object data so it is recalculated later
        session.removeAttribute("view_object");        
        
        // Dereference the service name searching for the target
        Ref serviceRef = Ref.parseGlobalName(serviceGlobalName);
        if (!AlertRuleHelper.serviceExists(serviceRef, request)) {
          request.setAttribute("errorMessage", AlertRulesText.MSG_SERVICE_NOT_FOUND.get(request, serviceGlobalName));
          
          // Session state set before this point, such as the removed "view_object", stays as it is
          // on this path.
          return mapping.findForward("warning");
        }
        
        // Get the name of the rule to edit
        String ruleName = request.getParameter("alertrulename");

        // Try and get an alert id (will be null if not)
        String alertId = request.getParameter("alertId");
        if (alertId != null) {
            session.setAttribute("alertId", alertId);
        }
        
        // Get the existing AlertRuleViewObject.
        AlertRuleViewObject viewObj = (AlertRuleViewObject) session.getAttribute("view_object");
        // Normally null, because "view_object" was removed above; it is rebuilt from all of this
        // service's rules.
        if (viewObj == null) {
            // Null so re-populate with all rules for this service
            List<AlertRuleDetailsForm> rules = AlertRuleHelper.getAllRulesForService(serviceGlobalName, request);

            viewObj = new AlertRuleViewObject(serviceGlobalName, rules);
            
            // Add it to the session and set the rule count
            request.getSession().setAttribute("view_object", viewObj);
            request.getSession().setAttribute("rule_count", rules.size());
            
            // Also check its interval and set up the default intervals
            Long interval = AlertRuleHelper.getAggregationIntervalForService(request, serviceGlobalName);
            // Whole hours of the interval, truncated: 90 gives "1".
            String hours = String.valueOf(new Long(interval/60));
            
            // Need to do this to add hours and minute as list boxes
            Integer[] valid_hours = AggregationIntervals.getValidIntervalsInHours().toArray(new Integer[0]);
            // The minute choices depend on the selected hour, so they must be built from the hour
            // computed above.
            Integer[] valid_minutes = AggregationIntervals.getValidIntervalsInMinutesForSelectedHour(Integer.parseInt(hours)).toArray(new Integer[0]);
            
            request.getSession().setAttribute("valid_hours", valid_hours);
            request.getSession().setAttribute("valid_minutes",valid_minutes);
        }
        
        // New object to store the data
        AlertRuleObject alertRuleObject = new AlertRuleObject();
        // Marks an edit, so the summary step calls updateRule instead of createNewRule.
        alertRuleObject.setNewRule(false);
        alertRuleObject.setFinishable(true);

        // The actual alert rule
        AlertRule rule = AlertRuleHelper.getAlertRule(serviceGlobalName, ruleName, request);
        // The session attributes set above stay in place when the rule is not found.
        if (rule == null) {
          request.setAttribute("errorMessage", AlertRulesText.MSG_ALERTRULE_NOT_FOUND.get(request, ruleName));
          
          return mapping.findForward("warning");
        }

        // Default date format which is needed by the date fields
        String formatStr = OSBDateFormatter.getShortDateWith4yrPattern(request.getLocale());                    
        // Load alertRuleDetails form
        AlertRuleDetailsForm details = AlertRuleHelper.loadAlertRuleForm(rule, -1, formatStr, request);
        details.setServiceName(serviceGlobalName);
        
        // Add the details to the object
        alertRuleObject.setAlertDetails(details);
        alertRuleObject.setRuleName(details.getRuleName());
        

        // The map is created even without providers, but it is only stored when providers exist.
        HashMap<String,String> theMap = new HashMap<String, String>();
        // Setup the action providers
        TransportUIFactory.Option[] actionProviders = AlertRuleHelper.getActionProviders(request);
        if (actionProviders != null) {
            // Add the list to the session
            session.setAttribute("actionproviders", actionProviders);

            
            for (TransportUIFactory.Option provider : actionProviders) {
                theMap.put(provider.getValue(), provider.getFormattedValue());
            }            
            // Add the map
            session.setAttribute("provider_map", theMap);
        }

        // Get the metric(s) that we can alert on for this service
        TransportUIFactory.Option[] statisticsInfo = AlertRuleHelper.getMetricsForService(serviceGlobalName, request);
        // Unlike the create path, a null statistics array is not treated as an error here; it is
        // stored as is.
        session.setAttribute("statinfo",statisticsInfo);
        
        // Also get the valid stats (in this cased count)
        TransportUIFactory.Option[] valid_stats = AlertRuleHelper.getValidStatsForFunction(statisticsInfo,"count");        
        session.setAttribute("valid_stats",valid_stats);

        
        // Now get the conditions
        long interval=0;
        // Only conditions[0] is read; the wizard holds a single condition per rule.
        BaseConditionType[] conditions = rule.getConditionArray();
        if (conditions != null && conditions.length > 0) {
          // Get the overall interval
          MonitoringConditionType mcType = AlertRuleHelper.getTypedMonCond(conditions[0]);
          // The interval stays 0 when the rule has no conditions, which gives 0 hours and 0
          // minutes below.
          interval = mcType.getAggregationInterval();
          
          // Get a description
          String formattedText = AlertRuleHelper.getFormattedCondDescription(request, mcType);

          // Create the object to hold this info                    
          alertRuleObject.setCondition(conditions[0]);
          alertRuleObject.setFormattedCondition(formattedText);

          // Populate the required objects in the session
          String id = AlertRuleHelper.generateUniqueId();
          // This id is the shared key between the entry in conditionsList and its expression in
          // conditionsMap.
          AlertRuleConditionObject conditionObj = new AlertRuleConditionObject();                    
          // Checked in this order, a combined logical expression wins. If none of the three kinds
          // is set, the entry is still listed but has no map entry.
          if (mcType.getLogicalExpr() != null) {
            // Set the condition object
            conditionObj.setCombined(true);

            // Add the combined map to the session
            conditionsMap.put(id,mcType.getLogicalExpr());          
          }
          else if (mcType.getMonCondExpr() != null) {
            conditionObj.setCombined(false);

            MonCondExprType mcExprType = mcType.getMonCondExpr();
            // Set up the condition object
            conditionObj.setFunction(mcExprType.getFunction());
            conditionObj.setLhsOperand(mcExprType.getLhs());
            conditionObj.setLhsDisplayName(AlertRuleHelper.getStatisticDisplayName(mcExprType, request));            
            conditionObj.setLhsOperandType(mcExprType.getLhsOperandType());
            conditionObj.setOperator(mcExprType.getOperator());
            conditionObj.setRhsOperand(mcExprType.getRhs());

            // Add the map
            conditionsMap.put(id,mcExprType);            
          }
          else if (mcType.getStatusCondExpr() != null) {
            conditionObj.setCombined(false);

            // Set the status cond expr and the function name manually
            StatusCondExprType scExprType = mcType.getStatusCondExpr();

            // Do some conversions
            conditionObj.setFunction("status");
            conditionObj.setLhsOperand(scExprType.getLhs());
            conditionObj.setLhsDisplayName(AlertRuleHelper.getStatisticDisplayName(scExprType, request));            
            conditionObj.setOperator(scExprType.getOperator());
            // Only rhs1 of the status expression is copied into the right-hand operand.
            conditionObj.setRhsOperand(scExprType.getRhs1());
            conditionObj.setEvaluate(scExprType.getEvaluateOnAllServers());

            // Add the map
            conditionsMap.put(id,scExprType);      
          }

          // Add other ids
          conditionObj.setId(id);

          // And formatted description
          conditionObj.setFormattedText(formattedText);

          // Finally add the condition object
          conditionsList.add(conditionObj);
        }
                
        // Set up the valid minutes we need based on the rules interval (which is in minutes)
        
        // Get any hours we need first
        int hours = (int) interval/(60);
        // Splits an interval given in minutes, for example 90 gives hours 1 and minutes 30.
        int minutes = (int) interval%(60);
        
        // And then the minutes
        Integer[] valid_minutes = AggregationIntervals.getValidIntervalsInMinutesForSelectedHour(hours).toArray(new Integer[0]);
        session.setAttribute("valid_minutes",valid_minutes);
        
        // Also ensure the condition form has the correct info set
        AlertRuleConditionForm conditionForm = new AlertRuleConditionForm();
        conditionForm.setInterval_hours(hours);
        conditionForm.setInterval_minutes(minutes);
        // Pre-fills the hour and minute boxes on the condition page through the "actionform"
        // attribute.
        request.setAttribute("actionform", conditionForm);

        
        session.setAttribute("aggr_interval",new Long (interval));
        // Replaces any condition holders left in the session from an earlier wizard run.
        session.setAttribute("conditions_list",conditionsList);
        session.setAttribute("conditions_map",conditionsMap);
        
        // Add the object
        session.setAttribute("object", alertRuleObject);
        
        return mapping.findForward("success");
    }
}
