/*
 * Handles a fired pipeline alert in two steps. It first increments statistics counters for the
 * alert's service. Then, when a destination is given, it hands the alert to the
 * AlertDestinationHandler for delivery. A statistics failure is only logged and never stops
 * delivery. A delivery failure is logged and rethrown to the caller.
 */
package com.bea.alsb.alert.pipeline;

import com.bea.alsb.alert.Alert;
import com.bea.alsb.alert.AlertDestinationHandler;
import com.bea.alsb.alert.AlertStatConstants;
import com.bea.alsb.ruleengine.messages.RuleEngineLogger;
import com.bea.wli.config.Ref;
import com.bea.wli.monitoring.alert.AlertDestination;
import com.bea.wli.monitoring.statistics.ALSBStatisticsManager;
import com.bea.wli.monitoring.statistics.collection.StatUpdater;

public class PipelineAlertManager {
    private final AlertDestinationHandler alertDestinationHandler;

    public PipelineAlertManager(AlertDestinationHandler alertDestinationHandler) {
        this.alertDestinationHandler = alertDestinationHandler;
    }

    public void shutdown() {
    }

    public void processAlert(Alert alert, AlertDestination alertDestination) throws Exception {
        try {
            _logStatistics(alert);
        } catch(Exception e) {
            // Any exception from the counter update ends up here, including a NullPointerException
            // from a null severity. Null resource or rule names are logged as N/A, so building the
            // log call does not itself fail.
            RuleEngineLogger.failedToUpdateStatistics(alert.getResourceBoundTo() == null ? "N/A" : alert.getResourceBoundTo().toString(), 
                    alert.getAlertRuleName() == null ? "N/A" : alert.getAlertRuleName(),
                    alert.getAlertID(), e);
        }
        if(alertDestination != null) {
            try {
                // Statistics have already been counted at this point, so an alert that fails
                // delivery still counts.
                alertDestinationHandler.sendAlertToDestination(alert, alertDestination);
            } catch(Exception e1) {
                // failed to send: log and rethrow
                RuleEngineLogger.failedToSendToAlertDestination(alert.getResourceBoundTo() == null ? "N/A" : alert.getResourceBoundTo().toString(),
                            alert.getAlertRuleName() == null ? "N/A" : alert.getAlertRuleName(),
                            alert.getAlertDestination() == null ? "N/A" : alert.getAlertDestination().toString(),
                            e1);
                throw e1;
            }
        }
    }

    private void _logStatistics(Alert alert) throws Exception {

        String severity = alert.getAlertSeverity().toString();
        Ref serviceRef = alert.getResourceBoundTo();

        String statName = AlertStatConstants.makePipelineAlertStatName(severity);

        // Each alert increments three counters on the same service reference: one named after its
        // severity and two all-severities totals. Each total therefore grows by one per alert,
        // whatever the severity. If an earlier increment throws, the later counters are skipped.
        StatUpdater.Counter severityCounter = ALSBStatisticsManager.getStatManager().getCounterUpdater(serviceRef, statName);
        severityCounter.increment();

        StatUpdater.Counter severityAllCounter = ALSBStatisticsManager.getStatManager().getCounterUpdater(serviceRef, AlertStatConstants.PIPELINE_ALERT_SEVERITY_ALL_STR);
        severityAllCounter.increment();

        StatUpdater.Counter alsb25severityAllCounter = ALSBStatisticsManager.getStatManager().getCounterUpdater(serviceRef, AlertStatConstants.ALERT_SEVERITY_ALL_STR);
        alsb25severityAllCounter.increment();
    }
}
