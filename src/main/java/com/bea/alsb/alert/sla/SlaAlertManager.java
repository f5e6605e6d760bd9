/*
 * Turns aggregated monitoring statistics into SLA alerts. The constructor builds a rule engine
 * that holds the derived-stat metadata as a fact and has a listener that reacts to rule outcomes.
 * start() runs a TaskCollector on its own thread and registers a publisher with the local
 * aggregator, so each aggregation tick queues its ExpirationContext. The collector later calls
 * intervalCompleted, which adds the interval's snapshot facts to the engine and then removes them.
 * The listener turns true rules into alerts (counters plus destination delivery) and skipped rules
 * into evaluation-time updates on the store. start() must be called after construction, and
 * shutdown() stops both intake and the collector.
 */
package com.bea.alsb.alert.sla;

import com.bea.alsb.alert.Alert;
import com.bea.alsb.alert.AlertDestinationHandler;
import com.bea.alsb.alert.AlertImpl;
import com.bea.alsb.alert.AlertStore;
import com.bea.alsb.alert.AlertType;
import com.bea.alsb.rule.Operation;
import com.bea.alsb.rule.Rule;
import com.bea.alsb.rule.RuleEngine;
import com.bea.alsb.rule.RuleEvaluationListener;
import com.bea.alsb.ruleengine.messages.RuleEngineLogger;
import com.bea.wli.monitoring.statistics.ALSBStatisticsManager;
import com.bea.wli.monitoring.statistics.RuleInfo;
import com.bea.wli.monitoring.statistics.aggregation.ExpirationContext;
import com.bea.wli.monitoring.statistics.aggregation.Publish;
import com.bea.wli.monitoring.statistics.metadata.DerivedStatMetadataTable;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import weblogic.diagnostics.debug.DebugLogger;

public class SlaAlertManager {

  private final String domainName;

  private final AlertStore alertStore;

  private final DebugLogger debugLogger;

  private final TaskCollector scheduler;

  private final RuleEngine ruleEngine;

  private final AlertDestinationHandler alertDestinationHandler;

  /**
   * Written by shutdown() and read by the publisher callback on the aggregator's thread; volatile
   * makes the change visible there, so later ticks are dropped.
   */
  private volatile boolean shutDown;


  public SlaAlertManager(String domainName, AlertStore alertStore, DebugLogger debugLogger,
      DerivedStatMetadataTable derivedStatMetadataTable,
      AlertDestinationHandler alertDestinationHandler) {

    // Only the domain name is checked. debugLogger and alertDestinationHandler are null-checked
    // before use, but alertStore is not.
    if (domainName == null) {
      throw new IllegalArgumentException("null domain name");
    }

    this.domainName = domainName;
    this.alertStore = alertStore;
    this.debugLogger = debugLogger;

    this.ruleEngine = new RuleEngine(domainName, debugLogger);
    // The metadata table is added once, with an empty affected-rule set and a false flag, and it
    // is never removed. The per-interval facts are different: they are added and removed in
    // intervalCompleted.
    this.ruleEngine.addFact("DerivedStatMD" , derivedStatMetadataTable ,
      Collections.<String>emptySet(), false);
    this.ruleEngine.apply(new Operation.AddRuleListener(
      new RuleListenerForAlertGeneration(this)));

    // The collector keeps a back reference so its tasks can call intervalCompleted. Its loop does
    // not run until start() hands it to a thread.
    this.scheduler = new TaskCollector(this);

    this.alertDestinationHandler = alertDestinationHandler;
  }

  public RuleEngine getRuleEngine() {
    return this.ruleEngine;
  }

  public void start() {
    Thread t = new Thread(this.scheduler);
    t.start();

    Publish aggregationResultPublisher = new Publish() {
      public void doPublish(long tick ,
          ExpirationContext ctx) throws Exception {
        if (SlaAlertManager.this.shutDown) {
          return;
        }
        // The context is only queued here, so rule evaluation happens on the collector's executor
        // and not on the aggregator's publishing thread.
        SlaAlertManager.this.scheduler.addTask("Public Task for tick "+tick ,
          ctx);
      }
    };

    ALSBStatisticsManager.getStatManager().getLocalAggregator().
      registerAggregationResultPublisher(aggregationResultPublisher);
  }

  public void shutdown() {
    // The flag is set before the collector is stopped, so a publish that arrives during shutdown
    // returns early instead of queuing work.
    this.shutDown = true;
    if (this.scheduler != null) {
      this.scheduler.shutdown();
    }
  }

  /**
   * Builds the alert from the rule's AlertRuleData, with an empty string in one constructor slot.
   * The statistics update and the destination send are each in their own try, so a failure in one
   * is logged and does not stop the other.
   */
  private void generateAlert(Rule rule) {
    AlertRuleData alertRuleData = (AlertRuleData)rule.getUserData();
    Alert alert = new AlertImpl(rule.getRuleId() , alertRuleData.getRuleName(),
      alertRuleData.getConditionString(), alertRuleData.getResourceBoundTo(),
      alertRuleData.getAlertSeverity(), alertRuleData.getDescription() , "" ,
      alertRuleData.getAlertSummary() , domainName,
      alertRuleData.getAlertDestRef());
    String alertId = alert.getAlertID();
    if (this.debugLogger != null && debugLogger.isDebugEnabled()) {
      this.debugLogger.debug("Alert with id '" + alertId +
        "' is being generated for resource: " +
        alertRuleData.getResourceBoundTo() + " rule name: " +
        alertRuleData.getRuleName());
    }
    // The stored id is the one updateAlertEvalTime later passes to the alert store when the rule
    // is skipped.
    alertRuleData.setLastAlertId(alertId);
    try {
      _logStatistics(alertRuleData);
    }
    catch (Exception e) {
      RuleEngineLogger.failedToUpdateStatistics(
        alert.getResourceBoundTo() == null ? "N/A" :
          alert.getResourceBoundTo().toString() ,
        alert.getAlertRuleName() == null ? "N/A" : alert.getAlertRuleName() ,
        alert.getAlertID() , e);
    }
    // Send this alert to alert destination transport
    if (alertDestinationHandler != null) {
      try {
        alertDestinationHandler.sendAlertToDestination(alert);
      }
      catch (Exception e) {
        RuleEngineLogger.failedToSendToAlertDestination(
          alert.getResourceBoundTo() == null ? "N/A" :
            alert.getResourceBoundTo().toString() ,
          alert.getAlertRuleName() == null ? "N/A" :
            alert.getAlertRuleName() ,
          alert.getAlertDestination() == null ? "N/A" :
            alert.getAlertDestination().toString() , e);
      }
    }
  }

  private void updateAlertEvalTime(Rule rule,
      long lastEvaluationTime) {
    // Refers to the last alert generated for this rule. Store failures are only logged, so a
    // skipped-rule callback never throws back into the engine.
    AlertRuleData alertRuleData = (AlertRuleData)rule.getUserData();
    try {
      alertStore.updateAlertEvalTime(AlertType.SLA,
        alertRuleData.getLastAlertId() ,
        lastEvaluationTime);
    }
    catch (Exception e) {
      RuleEngineLogger.exception("Failed to update last evaluation time. " +
        "Rule: " + rule.getRuleId() , e);
    }
  }

  private void _logStatistics(AlertRuleData alertRuleData) {
    try {
      // If one increment throws, the increments after it in this block are skipped. The exception
      // is logged here rather than reaching generateAlert.
      alertRuleData.getSeverityCounter().increment();
      alertRuleData.getSeverityAllCounter().increment();
      alertRuleData.getAlsb25severityAllCounter().increment();
    }
    catch (Exception e) {
      RuleEngineLogger.exception("Failed to generate statistics for alert " +
        "execution" , e);
    }
  }

  void intervalCompleted(ExpirationContext ctx) {

    // A set, so expired entries that map to the same combined id (resource reference plus rule id,
    // via makeRuleId) are passed only once.
    Set<String> rulesAffected = new HashSet<String>();
    List<RuleInfo> ruleInfos =
      ctx.getSnapshot().getExpiredRules(
        ALSBStatisticsManager.getStatManager().getMetadataTable());

    for (RuleInfo info : ruleInfos) {
      rulesAffected.add(AlertRuleData.makeRuleId(info.getResourceRef(),
        info.getRuleId()));
    }

    // ServerNames goes in with no affected rules. ClusterSnapshot then goes in with the affected
    // ids and a true flag. Both are removed right after, so the next interval's facts never mix
    // with this one's.
    this.ruleEngine.addFact("ServerNames",
      ctx.getSnapshot().getAllservers(), Collections.<String>emptySet(), false);
    this.ruleEngine.addFact("ClusterSnapshot" , ctx.getSnapshot() ,
      rulesAffected , true);
    this.ruleEngine.removeFact("ClusterSnapshot");
    this.ruleEngine.removeFact("ServerNames");
  }

  /**
   * Ignores false outcomes and any rule whose user data is not AlertRuleData. It only forwards
   * true and skipped outcomes back to the manager.
   */
  private static class RuleListenerForAlertGeneration implements RuleEvaluationListener {

    private final SlaAlertManager alertEngine;

    public RuleListenerForAlertGeneration(SlaAlertManager alertEngine) {
      this.alertEngine = alertEngine;
    }

    public String getId() {
      return "RuleListenerForAlertGeneration";
    }

    public void onRuleTrue(Rule rule) {

      final Object userData = rule.getUserData();
      if (userData instanceof AlertRuleData) {
        alertEngine.generateAlert(rule);
      }
    }

    public void onRuleFalse(Rule rule) {
      // Ignore
    }

    /**
     * Updates the evaluation time of the rule's last alert when the rule
     * was skipped.
     * @param rule
     * @param currentTime
     */
    public void onRuleSkipped(Rule rule, long currentTime) {
      final Object userData = rule.getUserData();
      if (userData instanceof AlertRuleData) {
        alertEngine.updateAlertEvalTime(rule, currentTime);
      }
    }
  }

}
