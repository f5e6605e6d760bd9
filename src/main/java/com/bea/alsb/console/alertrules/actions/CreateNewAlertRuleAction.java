package com.bea.alsb.console.alertrules.actions;

import com.bea.alsb.console.alertrules.AlertRuleHelper;
import com.bea.alsb.console.alertrules.AlertRuleObject;
import com.bea.alsb.console.alertrules.AlertRulesText;
import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.wli.monitoring.statistics.aggregation.AggregationIntervals;
import com.bea.wli.sb.transports.ui.TransportUIFactory;

import java.util.ArrayList;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Initiate a new AlertRuleObject for a new AlertRule
 */
public class CreateNewAlertRuleAction extends Action {

    /**
     * Starts the create-rule wizard. It resets the per-rule session state and loads the choices
     * the later pages offer. It forwards to "error" when the service has no statistics, otherwise
     * to "success".
     */
    @Override
    public ActionForward execute(
        ActionMapping mapping,
        ActionForm form,
        HttpServletRequest request,
        HttpServletResponse response)
        throws Exception {

        // Remember where to return to when done
        ReturnLocation.pushParentReturnInfo(request);
        
        HttpSession session = request.getSession();
                
        // Set it back in the request
        String serviceName = request.getParameter("servicename");
        request.setAttribute("servicename", serviceName);
        
        // Fresh, empty condition holders, so conditions left from an earlier wizard run in this
        // session do not carry into the new rule.
        session.setAttribute("conditions_list",new ArrayList());
        session.setAttribute("conditions_map",new HashMap());
        
        // Create new AlertRuleObject
        AlertRuleObject alertRuleObject = new AlertRuleObject();

        // Get the metric(s) that we can alert on for this service
        TransportUIFactory.Option[] statisticsInfo = AlertRuleHelper.getMetricsForService(serviceName, request);
        // Only a null array counts as no statistics; an empty array carries on to the next step.
        if (statisticsInfo == null) {
            // Display an error if we can't find any stats
            String msg = AlertRulesText.MSG_CANNOT_FIND_STATISTICS.get();
            StatusMessage status = new StatusMessage(StatusMessage.StatusCode.Error, msg);
            request.setAttribute("statusmessage", status);
            
            // On this path no new "object" is stored, but the condition holders above have already
            // been cleared.
            return mapping.findForward("error");
        }

        session.setAttribute("statinfo",statisticsInfo);
        
        // Also get the valid stats (in this cased count)
        TransportUIFactory.Option[] valid_stats = AlertRuleHelper.getValidStatsForFunction(statisticsInfo,"count");        
        session.setAttribute("valid_stats",valid_stats);
        
        
        // Get the action providers and add as a attribute to the session
        TransportUIFactory.Option[] actionProviders = AlertRuleHelper.getActionProviders(request);
        // When this is null, "actionproviders" and "provider_map" keep whatever an earlier request
        // stored in the session.
        if (actionProviders != null) {
            // Add the list to the session
            session.setAttribute("actionproviders", actionProviders);
            
            // Add the map
            HashMap theMap = new HashMap();
            // Maps each provider's value to its display text; if two providers share a value, the
            // last one wins.
            for (TransportUIFactory.Option provider : actionProviders) {
                theMap.put(provider.getValue(), provider.getFormattedValue());
            }  
            
            session.setAttribute("provider_map", theMap);
        }

        // Get valid time frames (default interval is 10 mins)
        Long interval = 10L;
        session.setAttribute("aggr_interval",interval);
        // Hour 0 because the default 10-minute interval has no whole hours.
        Integer[] valid_minutes = AggregationIntervals.getValidIntervalsInMinutesForSelectedHour(0).toArray(new Integer[0]);
        session.setAttribute("valid_minutes",valid_minutes);      
        
        
        // Add the new object to the session
        session.setAttribute("object", alertRuleObject);

        return mapping.findForward("success");
    }
}
