package com.bea.alsb.statistics;

import com.bea.alsb.common.catalog.CatalogLogger;
import com.bea.alsb.common.catalog.CatalogMessage;
import com.bea.alsb.common.catalog.MessageId;

/**
 * Catalog messages of the statistics framework. Each method logs its message and returns it.
 */
public class ALSBStatisticsLogger {
  private static final CatalogLogger LOGGER = new CatalogLogger(ALSBStatisticsLogger.class.getName(),
      "com.bea.alsb.statistics.ALSBStatisticsLogLocalizer", MessageId.DEFAULT_PREFIX,
      ALSBStatisticsLogger.class.getClassLoader());

  public static CatalogMessage ResetStatisticTaskFailed(Exception arg0) {
    return LOGGER.log("473000", "ERROR", new Object[] { arg0 });
  }
}
