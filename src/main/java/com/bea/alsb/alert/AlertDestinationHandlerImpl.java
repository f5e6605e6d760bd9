package com.bea.alsb.alert;

import com.bea.alsb.alert.action.ActionManager;
import com.bea.alsb.alert.action.ActionProvider;
import com.bea.alsb.ruleengine.messages.RuleEngineLogger;
import com.bea.wli.config.ConfigService;
import com.bea.wli.config.Ref;
import com.bea.wli.monitoring.alert.AlertDestination;
import com.bea.wli.monitoring.alert.BaseActionType;

/**
 * Delivers alerts as their alert destination says: into the alert log (the console's alerts),
 * and through each of the destination's actions (e-mail, JMS...), by the action providers
 * registered with the {@link ActionManager}. An alert without a destination goes into the alert
 * log only. Reporting and SNMP traps have no provider in this process: asking for them is logged
 * as a failure.
 */
public class AlertDestinationHandlerImpl implements AlertDestinationHandler {

    private final ConfigService configService;

    /**
     * @param configService where the alert destinations named by alerts are read
     */
    public AlertDestinationHandlerImpl(ConfigService configService) {
        this.configService = configService;
    }

    public void sendAlertToDestination(Alert alert) throws Exception {
        Ref destinationRef = alert.getAlertDestination();
        if (destinationRef == null) {
            storeAlert(alert);
            return;
        }
        AlertDestination destination =
            (AlertDestination) configService.getConfigContext(null).getResourceData(destinationRef, false);
        sendAlertToDestination(alert, destination);
    }

    /**
     * Every part of the destination is tried; the first failure of an action is thrown after the
     * others ran.
     */
    public void sendAlertToDestination(Alert alert, AlertDestination destination) throws Exception {
        String resource = alert.getResourceBoundTo() == null ? "N/A" : alert.getResourceBoundTo().toString();
        String rule = alert.getAlertRuleName() == null ? "N/A" : alert.getAlertRuleName();
        String destinationName = alert.getAlertDestination() == null ? "N/A" : alert.getAlertDestination().toString();

        if (destination.getAlertToConsole()) {
            storeAlert(alert);
        }
        if (destination.getAlertToReportingDataSet()) {
            RuleEngineLogger.failedToReport(resource, rule, alert.getAlertID(),
                new UnsupportedOperationException("No reporting provider runs in this process"));
        }
        if (destination.getAlertToSNMP()) {
            RuleEngineLogger.failedToGenerateSNMPTrap(resource, rule, alert.getAlertID(),
                new UnsupportedOperationException("No SNMP agent runs in this process"));
        }

        Exception failure = null;
        for (BaseActionType action : destination.getDestinationsArray()) {
            try {
                ActionProvider provider = ActionManager.getInstance().getAction(action.getType());
                if (provider == null) {
                    throw new IllegalStateException("No alert action provider of type " + action.getType());
                }
                provider.sendAlert(alert, action.getConfig());
            } catch (Exception e) {
                RuleEngineLogger.failedToInvokeAlertDestinationAction(resource, rule, destinationName, action.getType(), e);
                if (failure == null) {
                    failure = e;
                }
            }
        }
        if (failure != null) {
            throw failure;
        }
    }

    private void storeAlert(Alert alert) {
        try {
            AlertStore store = AlertService.getInstance().getAlertLogManager().getAlertStore();
            if (store == null) {
                throw new IllegalStateException("This server keeps no alert log");
            }
            store.writeAlert(alert);
        } catch (Exception e) {
            RuleEngineLogger.failedToStoreAlert(
                alert.getResourceBoundTo() == null ? "N/A" : alert.getResourceBoundTo().toString(),
                alert.getAlertRuleName() == null ? "N/A" : alert.getAlertRuleName(), alert.getAlertID(), e);
        }
    }
}
