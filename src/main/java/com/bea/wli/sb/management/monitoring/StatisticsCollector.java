/*
 * Resets service statistics by writing reset records into a dedicated configuration session. Both
 * public methods follow the same order: create the session, give it a localized description, enter
 * it on the CallContext, write the records, leave the session in a finally block, and then commit.
 * Any exception discards the session and is rethrown with a catalog message as its text. Both
 * methods synchronize on the instance because they share the fixed session name.
 */
package com.bea.wli.sb.management.monitoring;

import com.bea.alsb.common.catalog.CatalogMessage;
import com.bea.alsb.statistics.ALSBStatisticsCatalog;
import com.bea.alsb.statistics.ALSBStatisticsLogger;
import com.bea.wli.config.CallContext;
import com.bea.wli.config.ConfigService;
import com.bea.wli.config.Ref;
import com.bea.wli.config.mbeans.SessionMBean;
import com.bea.wli.config.task.TaskDescription;
import com.bea.wli.config.task.impl.CreateOrUpdateResourceTask;
import com.bea.wli.config.transaction.TransactionalTask;
import com.bea.wli.monitoring.statistics.ALSBStatisticsManager;
import com.bea.wli.monitoring.statistics.ResetRecordTypeDef;
import com.bea.wli.monitoring.statistics.collection.ResetRecord;
import com.bea.wli.timer.ClusterTimeUnit;

import java.util.Locale;

public class StatisticsCollector implements StatisticsCollectorMBean {
  /**
   * Fixed session name used by both reset methods; two overlapping resets through this instance
   * would collide on it, which the synchronized methods prevent.
   */
  private final static String SESSION = "ResetStatistics";
  
  /**
   * Transactional task that writes one reset record per service ref, all stamped with the same
   * tick passed in.
   */
  private class ResetTask extends TransactionalTask {
    

    private final Ref[] serviceRefs;
    private final long resetTickTime;
    
    private ResetTask(Ref[] serviceRefs, long resetTickTime) {
      // Uses the outer collector's config service for its transaction manager, so it must be
      // created after the collector has its configService.
      super(configService.getTransactionManager(), false, new TaskDescription("StatisticsCollectorMBeanImpl internal reset task"));
      this.serviceRefs = serviceRefs;
      this.resetTickTime = resetTickTime;
    }

    protected Object execute(Object arg) throws Exception {
      // Each ref yields its own record and reset-record ref; an empty array writes nothing but
      // still commits an empty session.
      for (Ref ref : serviceRefs) {
        ResetRecord resetRec = new ResetRecord(ref, resetTickTime);
        Ref resetRef = ResetRecordTypeDef.resourceRefToResetRecordRef(resetRec.getResourceRef());
        CreateOrUpdateResourceTask.createOrUpdate(configService, resetRef, resetRec);
      }
      return null;
    }
    
  }

  private final ConfigService configService;
  
  public StatisticsCollector(ConfigService configService) {
    this.configService = configService;
  }
  
  public synchronized void resetServiceStatistics(Ref[] serviceRefs, Locale locale) throws Exception {
    // The tick is taken once, in cluster minutes, before the session opens, so every record in
    // this reset carries the same time.
    long resetTickTime = ALSBStatisticsManager.getInstance().getClusterTimer().getCurrentTick(ClusterTimeUnit.MINUTES);
    try {
      sm().createSession(SESSION);
      sm().setDescription(SESSION, ALSBStatisticsCatalog.ResetStatistic().getText(locale));
      CallContext.enterSession(SESSION);
      try {
        ResetTask resetTask = new ResetTask(serviceRefs, resetTickTime);
        resetTask.doExecute();
      } finally {
        // Leaving in finally keeps the thread from staying attached to the session when the task
        // fails.
        CallContext.leaveSession();
      }
      sm().commitSession(SESSION);
    } catch (Exception e) {
      // Discarding on failure removes the half-built session, so a later reset can create the same
      // session name again.
      sm().discardSession(SESSION);
      CatalogMessage message = ALSBStatisticsLogger.ResetStatisticTaskFailed(e);
      throw new Exception(message.getMessage(), e);
    }
  }
  
  public synchronized void resetAllServiceStatistics(Locale locale) throws Exception {
    try {
      sm().createSession(SESSION);
      sm().setDescription(SESSION, ALSBStatisticsCatalog.ResetStatistic().getText(locale));
      CallContext.enterSession(SESSION);
      try {
        // Writes a single record with a null resource ref directly, without a ResetTask, and takes
        // its tick inside the session, unlike resetServiceStatistics.
        ResetRecord resetRec = new ResetRecord(null, ALSBStatisticsManager.getInstance().getClusterTimer().getCurrentTick(ClusterTimeUnit.MINUTES));
        Ref resetRef = ResetRecordTypeDef.resourceRefToResetRecordRef(resetRec.getResourceRef());
        CreateOrUpdateResourceTask.createOrUpdate(configService, resetRef, resetRec);
      } finally {
        CallContext.leaveSession();
      }
      sm().commitSession(SESSION);
    } catch (Exception ex) {
      sm().discardSession(SESSION);
      CatalogMessage message = ALSBStatisticsLogger.ResetStatisticTaskFailed(ex);
      throw new Exception(message.getMessage(), ex);
    }
  }
  
  /**
   * Fetched from the config service on each call rather than cached in a field.
   */
  private SessionMBean sm() {
    return configService.getSessionMBean();
  }

}
