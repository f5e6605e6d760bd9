package com.bea.alsb.statistics;

import com.bea.alsb.common.catalog.CatalogMessageFactory;
import com.bea.alsb.common.catalog.CatalogMessage;
import com.bea.alsb.common.catalog.MessageId;

/**
 * Texts of the statistics framework (not logged).
 */
public class ALSBStatisticsCatalog {
  private static final CatalogMessageFactory FACTORY = new CatalogMessageFactory(
      "com.bea.alsb.statistics.ALSBStatisticsTextLocalizer", MessageId.DEFAULT_PREFIX,
      ALSBStatisticsCatalog.class.getClassLoader());

  /** The description of the session that resets statistics. */
  public static CatalogMessage ResetStatistic() {
    return FACTORY.newInstance("473100", "INFO", null);
  }
}
