package com.bea.wli.sb.management.monitoring;

import com.bea.wli.config.Ref;

import java.util.Locale;

/**
 * Resets the monitoring statistics of services, from the moment of the call.
 */
public interface StatisticsCollectorMBean {
  String TYPE = StatisticsCollectorMBean.class.getName();

  void resetServiceStatistics(Ref[] serviceRefs, Locale locale) throws Exception;

  void resetAllServiceStatistics(Locale locale) throws Exception;
}
