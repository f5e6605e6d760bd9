package com.bea.alsb.alert;

import com.bea.wli.monitoring.alert.AlertDestination;

/**
 * Delivers alerts. AlertService passes one handler to both the SLA and the pipeline alert
 * managers.
 */
public interface AlertDestinationHandler {
    /**
     * Send alert
     * @param alert Alert to send
     * @throws Exception an Exception exception occured sending alert
     */
    void sendAlertToDestination(Alert alert) throws Exception;

    /**
     * Send alert to the given destination
     * @param alert Alert to send
     * @param destination AlertDestination alert destinations
     * @throws Exception if an exception occurs
     */
    void sendAlertToDestination(Alert alert, AlertDestination destination) throws Exception;
}
