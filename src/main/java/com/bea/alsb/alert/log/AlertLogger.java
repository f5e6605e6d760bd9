package com.bea.alsb.alert.log;

import com.bea.alsb.alert.Alert;
import com.bea.alsb.alert.AlertSummary;
import com.bea.alsb.alert.log.stream.StreamCache;

import java.rmi.Remote;
import java.util.Collection;
import java.util.List;

/**
 * Log which records all alerts generated
 *
 */
public interface AlertLogger extends StreamCache, Remote {

    /**
     * Get number of records that meet filter criteria, with a cap
     *
     * @param filter filter criteria
     * @param cap maximum number to count
     *
     * @return count of alerts
     */
    public AlertLogResult<Integer> getAlertCount(AlertLogFilter filter, int cap) throws Exception;

    /**
     * Deletes all alerts that meet filter criteria, returns number of alerts deleted
     *
     * @param filter filter criteria
     * @param retryAtBackground Retry at the background if failed
     *
     * @return count of alerts
     */
    public AlertLogResult<Integer> deleteAlerts(AlertLogFilter filter, boolean retryAtBackground) throws Exception;

    /**
     * Get all the alerts from the log that match <code>predicate</code>.  This can be an expensive
     * operation if <code>predicate</code> does not represent a small subset of all the alerts in the
     * log.
     *
     * @param query filter criteria, sortable by a column, ascending or descending, and a limits on max size of returned alerts
     *
     * @return all alerts from the log matching <code>predicate</code>
     */
    public AlertLogResult<List<Alert>> getAlerts(AlertLogQuery query) throws Exception;

    /**
     * Get all the alert summaries from the log that match <code>predicate</code>.  This can be an expensive
     * operation if <code>predicate</code> does not represent a small subset of all the alerts in the
     * log.
     *
     * @param query filter criteria, sortable by a column, ascending or descending, and a limits on max size of returned alerts
     * @return all alert summaries from the log matching <code>predicate</code>
     */
    public AlertLogResult<List<AlertSummary>> getAlertSummary(AlertLogQuery query) throws Exception;

    /**
     * Deletes alerts with the corresponding alert ids.
     *
     * @param alertIds The alert ids to delete
     *
     * @return The number of records deleted
     */
    public AlertLogResult<Integer> deleteAlerts(Collection<String> alertIds) throws Exception;

    /**
     * Updates an alert with an annotation.
     *
     * @param alertId The alert id to update.
     * @param annotation The annotation for the alert.
     */
    public void updateAlertAnnotation(String alertId, String annotation) throws Exception;

    /**
     * Get alert of a given id. Note that this
     * operation requires the entire alert content, eagerly.
     *
     * @return the alert with the corresponding id, or null, if no matching alert exists
     */
    public Alert getAlert(String id) throws Exception;


	/**
	 * Base JNDI name of the per-server alert log service. DistributedAlertLogger looks up each
	 * server's instance as the server name, a dot, then this value, so a server named ms1 is found
	 * under "ms1.com.bea.alsb.internal.monitoring.alert.AlertLogService". Each server's logger
	 * must be bound under that name and every caller must look it up the same way, so changing the
	 * constant changes both ends. Because the interface extends Remote, calls may cross servers,
	 * and every method declares Exception.
	 */
	public static final String JNDI_NAME = "com.bea.alsb.internal.monitoring.alert.AlertLogService";
   
}
