package com.bea.alsb.statistics;

import com.bea.alsb.common.catalog.CatalogLogger;
import com.bea.alsb.common.catalog.CatalogMessage;
import com.bea.alsb.common.catalog.MessageId;

import weblogic.i18n.logging.MessageLoggerRegistry;
import weblogic.logging.Loggable;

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

  /** The message that no statistics came from the servers named, built without logging it. */
  public static Loggable DidNotReceiveStatisticsFromLoggable(String arg0) {
    return new Loggable("473001", new Object[] { arg0 }, "com.bea.alsb.statistics.ALSBStatisticsLogLocalizer",
        MessageLoggerRegistry.findMessageLogger(ALSBStatisticsLogger.class.getName()),
        ALSBStatisticsLogger.class.getClassLoader());
  }
}
