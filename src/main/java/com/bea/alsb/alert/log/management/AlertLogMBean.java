/*
 * Declares the management operations on the alert log, all implemented by AlertLog, plus the
 * constants that form its JMX object name.
 */
package com.bea.alsb.alert.log.management;

import com.bea.alsb.alert.Alert;
import com.bea.alsb.alert.AlertSummary;
import com.bea.alsb.alert.log.AlertLogFilter;
import com.bea.alsb.alert.log.AlertLogResult;

import java.util.Collection;
import java.util.List;

/**
 * The purpose of this MBean is to support the administrative operations for deleting
 * alerts from the alert log and querying the alert log.
 */
public interface AlertLogMBean {
  public static final String NAME = "ALertLog";
  public static final String TYPE = AlertLogMBean.class.getName();
  /**
   * Concatenates to "com.bea:Name=ALertLog,Type=com.bea.alsb.alert.log.management.AlertLogMBean",
   * because TYPE is this interface's fully qualified class name, so renaming or moving the
   * interface changes this string.
   */
  public static final String OBJECT_NAME = "com.bea:" + "Name" + "=" + NAME + "," +
                                           "Type" + "=" + TYPE;
  
  /**
   * Range-based operations take a start time, an end time and a filter, which AlertLog merges into
   * a single predicate before counting, querying or deleting.
   */
  AlertLogResult<Integer> getAlertCount(long startTime, long endTime,
      AlertLogFilter filter, int maxCount) throws Exception;

  AlertLogResult<Integer> deleteAlerts(long startTime, long endTime,
      AlertLogFilter filter) throws Exception;
  
  AlertLogResult<Integer> purgeAlerts(long startTime, long endTime,
      AlertLogFilter filter) throws Exception;

  AlertLogResult<List<Alert>> getAlerts(long startTime, long endTime,
      AlertLogFilter filter) throws Exception;
  
  AlertLogResult<List<Alert>> getAlerts(long startTime, long endTime,
      AlertLogFilter filter, int maxCount) throws Exception;

  AlertLogResult<List<AlertSummary>> getAlertSummary(long startTime, long endTime,
      AlertLogFilter filter) throws Exception;
  
  AlertLogResult<List<AlertSummary>> getAlertSummary(long startTime, long endTime,
      AlertLogFilter filter, int maxCount) throws Exception;

  void deleteAlerts(Collection<String> alertIds) throws Exception;
  
  void updateAlertAnnotation(String alertId, String annotation) throws Exception;

  Alert getAlert(String alertId) throws Exception;
}
