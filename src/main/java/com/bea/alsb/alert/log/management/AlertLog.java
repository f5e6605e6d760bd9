/*
 * Exposes alert-log administration as an MBean by turning each call into a request on the alert
 * logger that the injected AlertLogManager returns. Range-based operations first merge the start
 * and end times with the caller's filter through AlertLogFilter.makePredicate. They then either
 * pass that combined filter straight to the logger or wrap it in an AlertLogQuery. Id-based
 * operations forward their arguments unchanged. The logger is fetched from the manager on every
 * call, and the class holds no other state.
 */
package com.bea.alsb.alert.log.management;

import com.bea.alsb.alert.Alert;
import com.bea.alsb.alert.AlertSummary;
import com.bea.alsb.alert.log.AlertLogFilter;
import com.bea.alsb.alert.log.AlertLogManager;
import com.bea.alsb.alert.log.AlertLogQuery;
import com.bea.alsb.alert.log.AlertLogResult;

import java.util.Collection;
import java.util.List;

public class AlertLog implements AlertLogMBean {
  private final AlertLogManager manager;
  
  public AlertLog(AlertLogManager manager) {
    this.manager = manager;
  }

  public AlertLogResult<Integer> getAlertCount(final long startTime, final long endTime,
      final AlertLogFilter filter, final int maxCount) throws Exception {
    AlertLogFilter localFilter = AlertLogFilter.makePredicate(startTime, endTime, filter);
    
    return manager.getAlertLogger().getAlertCount(localFilter, maxCount);
  }

  public AlertLogResult<Integer> deleteAlerts(final long startTime, final long endTime,
      final AlertLogFilter filter) throws Exception {
    AlertLogFilter localFilter = AlertLogFilter.makePredicate(startTime, endTime, filter);
    
    // Builds the same filter as purgeAlerts; the two differ only in the false flag passed here
    // versus true there.
    return manager.getAlertLogger().deleteAlerts(localFilter, false);
  }
  
  public AlertLogResult<Integer> purgeAlerts(long startTime, long endTime,
      AlertLogFilter filter) throws Exception {
    AlertLogFilter localFilter = AlertLogFilter.makePredicate(startTime, endTime, filter);
    return manager.getAlertLogger().deleteAlerts(localFilter, true);
  }

  /* Alert Log Management Helper Methods */
  public AlertLogResult<List<Alert>> getAlerts(final long startTime, final long endTime,
      final AlertLogFilter filter) throws Exception {
    // Delegates to the four-argument overload with -1 as maxCount, so both overloads build the
    // same query.
    return getAlerts(startTime, endTime, filter, -1);
  }

  public AlertLogResult<List<Alert>> getAlerts(final long startTime, final long endTime,
      final AlertLogFilter filter, final int maxCount) throws Exception {
    AlertLogFilter localFilter = AlertLogFilter.makePredicate(startTime, endTime, filter);
    
    // The combined filter becomes a full alert query; getAlertSummary builds its query the same
    // way with makeAlertSummaryQuery and the same null and false arguments.
    AlertLogQuery query = AlertLogQuery.makeAlertQuery(localFilter, null, false, maxCount);
    
    return manager.getAlertLogger().getAlerts(query);
  }
  
  public AlertLogResult<List<AlertSummary>> getAlertSummary(long startTime, long endTime,
      AlertLogFilter filter) throws Exception {
    // Passes -1 as maxCount, the same default the getAlerts overload uses.
    return getAlertSummary(startTime, endTime, filter, -1);
  }

  public AlertLogResult<List<AlertSummary>> getAlertSummary(long startTime, long endTime,
      AlertLogFilter filter, int maxCount) throws Exception {
    AlertLogFilter localFilter = AlertLogFilter.makePredicate(startTime, endTime, filter);
    
    AlertLogQuery query = AlertLogQuery.makeAlertSummaryQuery(localFilter, null, false, maxCount);
    
    return manager.getAlertLogger().getAlertSummary(query);
  }
  
  /**
   * Unlike the range-based deleteAlerts, this targets explicit ids and returns nothing.
   */
  public void deleteAlerts(Collection<String> alertIds) throws Exception {
    manager.getAlertLogger().deleteAlerts(alertIds);
  }
  
  public void updateAlertAnnotation(String alertId, String annotation) throws Exception {
    manager.getAlertLogger().updateAlertAnnotation(alertId, annotation);
  }

  public Alert getAlert(String alertId) throws Exception {
    return manager.getAlertLogger().getAlert(alertId);
  }
}
