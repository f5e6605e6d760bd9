/*
 * Keeps rule resources, named facts and evaluation listeners in memory and evaluates the rules'
 * conditions against the facts. addFact stores a fact, records which rule ids are pending and, if
 * asked, evaluates them at once while holding the engine's lock; the listener calls this produces
 * are collected in a list and run only after the lock is released. apply changes the resources,
 * listeners and enable flags from Operation objects, and clears the stored last result of every
 * rule it adds or deletes. That last result, kept per rule id, is what lets a
 * OnceUntilConditionClears rule fire once and then be reported as skipped until its condition
 * turns false.
 */
package com.bea.alsb.rule;

import com.bea.alsb.expression.EvaluationContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import weblogic.diagnostics.debug.DebugLogger;
import weblogic.i18n.logging.NonCatalogLogger;

/**
 * In memory Engine for evaluating a list of rules
 * <p/>
 *
 */
public final class RuleEngine {
  private static final NonCatalogLogger log = new NonCatalogLogger(RuleEngine.class.getSimpleName());

  // holds the last recorded rule evaluation state for every rule that has been evaluated
  private final Map<String, RuleRuntimeState> runtimeStateMap;

  // map of alerts names to the list of rules for that specific resource (identified by resourceName) in cluster
  private final Map<String, Resource> alertRuleMap;

  // User defined rule evaluation listeners that need to be notified everytime a rule is evaluated
  private final LinkedHashMap<String, RuleEvaluationListener> ruleListeners;

  // General Purpose Fact Table. The fact names should be _globally_ unique cluster wide
  private final Map<String, Object> factTable;

  // The list of rules to be rule evaluated
  private final Set<String> rulesToEvaluate;

  // The instance of the domain
  private final String domainName;

  // flag controlling whether entire rule evaluation should be skipped
  private boolean globalRuleEvaluationEnabled;

  private final DebugLogger debugLogger;

  public RuleEngine(String domainName,
                    DebugLogger debugLogger) {

    this.domainName = domainName;
    this.debugLogger = debugLogger;
    globalRuleEvaluationEnabled = true;

    runtimeStateMap = new HashMap<String, RuleRuntimeState>();
    ruleListeners = new LinkedHashMap<String, RuleEvaluationListener>();

    // Caches for fast access to domain rules
    alertRuleMap = new HashMap<String, Resource>();

    factTable = new HashMap<String, Object>();
    rulesToEvaluate = new HashSet<String>();
  }

  /**
   * A listener call captured during evaluation and made later: listenerMethod 0 calls onRuleTrue,
   * 1 calls onRuleFalse, 2 calls onRuleSkipped with the recorded time, and any other value throws.
   */
  private static class ListenerInvocation {
    private final RuleEvaluationListener listener;
    private final int listenerMethod;
    private final Rule rule;
    private final long time;

    private ListenerInvocation(RuleEvaluationListener listener, int listenerMethod, Rule rule, long time) {
      this.listener = listener;
      this.listenerMethod = listenerMethod;
      this.rule = rule;
      this.time = time;
    }

    private void invokeListener() {
      switch (listenerMethod) {
      case 0:
        listener.onRuleTrue(rule);
        break;
      case 1:
        listener.onRuleFalse(rule);
        break;
      case 2:
        listener.onRuleSkipped(rule, time);
        break;
      default:
        throw new IllegalStateException();
      }
    }
  }

  /**
   * @param factName
   * @param factValue Any thread safe java object.
   * @param ruleIds
   * @param evaluateNow
   */
  public void addFact(String factName, Object factValue, Set<String> ruleIds, boolean evaluateNow) {
    // Filled inside the synchronized block and drained after it, so listener code runs without
    // holding the engine's lock.
    List<ListenerInvocation> invocations = new ArrayList<ListenerInvocation>();
    synchronized (this) {
      factTable.put(factName, factValue);
      // if the ruleIds are null that will result in all the enabled rules to be evaluated
      if (ruleIds == null) {
        rulesToEvaluate.clear();
        // After this the set holds only the null marker, which evaluateResource treats as every
        // rule; ids added by later calls change nothing until the set is cleared.
        rulesToEvaluate.add(null); // null is a special ruleId that says to process all the rules
      } else {
        // Ids accumulate across calls until an evaluation clears them: addFact(a, v, {r1}, false)
        // followed by addFact(b, w, {r2}, true) evaluates both r1 and r2.
        rulesToEvaluate.addAll(ruleIds);
      }

      if (evaluateNow) {
        startRuleEvaluation(invocations);
      }
    }

    for (ListenerInvocation invocation : invocations) {
      try {
        // A failing listener is logged at debug level, and the remaining invocations still run.
        invocation.invokeListener();
      } catch (Exception ex) {
        debugLogger.debug("Failed to invoke Rule Evaluation Listener", ex);
      }
    }
  }

  public synchronized void removeFact(String factName) {
    factTable.remove(factName);
  }

  public DebugLogger getDebugLogger() {
    return debugLogger;
  }

  /////////////////////////////////////////////////////////////
  //
  // Rule Evaluation related Methods
  //
  /////////////////////////////////////////////////////////////
  private void startRuleEvaluation(List<ListenerInvocation> invocations) {
    // Returns before the try block, so pending rule ids stay queued for the next evaluation after
    // evaluation is re-enabled.
    if (!globalRuleEvaluationEnabled) {
      return;
    }

    final RuleEvaluationStats stats = new RuleEvaluationStats();
    stats.setEvaluationStarted(System.currentTimeMillis());

    try {
      // Resources come from a HashMap, so their order is not defined; an exception in one resource
      // is logged and the others are still evaluated.
      for (Resource rule : this.alertRuleMap.values()) {
        try {
          evaluateResource(rule, stats, invocations);
        } catch (Exception ex) {
          log.error("Failed to evaluate rules", ex);
        }
      }
    } finally {
      // Clearing in finally empties the pending set even when evaluation fails.
      rulesToEvaluate.clear();

      stats.setEvaluationEnded(System.currentTimeMillis());

      if (debugLogger.isDebugEnabled()) {
        StringBuilder sb = new StringBuilder();
        // Counts rules whose condition was evaluated, whether true or false; disabled and inactive
        // rules are not included.
        sb.append("Number of Rules to Evaluate : ").append(stats.getNumRulesEvaluated()).append("\n");
        sb.append("Time To Evaluate Rules      : ").append(
            stats.getEvaluationEnded() - stats.getEvaluationStarted());
        sb.append(" msecs \n");
        debugLogger.debug(sb.toString());
      }
    }
  }

  // Method to Evaluate the Set of Rules of a Resource
  private void evaluateResource(Resource resource, RuleEvaluationStats stats, List<ListenerInvocation> invocations) {
    if (!resource.isEnabled()) {
      if (debugLogger.isDebugEnabled()) {
        debugLogger.debug("Resource " + resource.getResourceId() + " is not enabled for the purpose of rule evaluation");
      }
      return;
    }

    List<Rule> rules = resource.getRules();
    // The null marker set by addFact selects every rule of the resource.
    final boolean doAll = rulesToEvaluate.contains(null);
    for (Rule rule : rules) {
      if (!doAll && !rulesToEvaluate.contains(rule.getRuleId())) {
        continue;
      }

      final boolean shortCircuit = _evaluateSingleRule(rule, stats, invocations);
      if (shortCircuit) {
        if (debugLogger.isDebugEnabled()) {
          debugLogger.debug("Aborting rule evaluation.. StopProcessing or the ONCE flag is set");
        }
        // Stops only the remaining rules of this resource, in list order; other resources are
        // still evaluated.
        break;
      }
    }
  }

  /**
   * @param drl
   * @param stats
   * @return true if no additional rules should be evaluated e,g, stopProcessing or additional rules can be evaluated
   */
  // Method to Evaluate a Single Rule
  private boolean _evaluateSingleRule(Rule drl, final RuleEvaluationStats stats, List<ListenerInvocation> invocations) {
    // okToContinue never changes, so each return of !okToContinue below yields false: a disabled
    // or inactive rule never stops later rules.
    boolean okToContinue = true;

    if (debugLogger.isDebugEnabled()) {
      debugLogger.debug("Considering rule " + drl.getRuleId());
    }

    // A disabled rule returns without touching its stored result.
    if (!drl.isEnabled()) {
      if (debugLogger.isDebugEnabled()) {
        debugLogger.debug("Rule is disabled");
      }
      return !okToContinue;
    }

    GregorianCalendar currentTime = new GregorianCalendar();

    if (!drl.isActive(currentTime)) {
      if (debugLogger.isDebugEnabled()) {
        debugLogger.debug("Rule  is currently not active");
      }

      // Process ONCE flag
      updateRuntimeState(new RuleRuntimeState(drl.getRuleId(), System.currentTimeMillis(), false));
      return !okToContinue;
    }

    if (debugLogger.isDebugEnabled()) {
      debugLogger.debug("Evaluating rule. " + drl.getRuleId());
    }

    final EvaluationContext context = new EvaluationContext(true);
    // Every fact in the table is bound by name for this one evaluation and unbound afterwards.
    for (Map.Entry<String, Object> e : this.factTable.entrySet()) {
      context.bind(e.getKey(), e.getValue());
    }

    boolean result = drl.getCondition().evaluate(context);

    for (String s : factTable.keySet()) {
      context.unbind(s);
    }

    if (debugLogger.isDebugEnabled()) {
      debugLogger.debug("Alert rule condition evaluated to " + result);
    }
    // Taken after the condition is evaluated; used as the time in the stored state and in skipped
    // notifications.
    final long startTime = System.currentTimeMillis();

    if (result) {
      stats.incrNumRulesTrue();

      // Process ONCE flag
      final RuleRuntimeState ruleRt = getRuntimeState(drl.getRuleId());

      // For a OnceUntilConditionClears rule: the first true fires onRuleTrue; a second true finds
      // the stored true and sends onRuleSkipped instead; a false sends onRuleFalse and stores
      // false; the next true fires onRuleTrue again.
      if (drl.xgetRecurrence().equals(Recurrence.OnceUntilConditionClears)) {
        if ((ruleRt != null) && (ruleRt.getEvaluationResult())) {
          if (debugLogger.isDebugEnabled()) {
            debugLogger.debug("Alert will not be fired because condition has not cleared yet.");
          }
          updateRuntimeState(new RuleRuntimeState(drl.getRuleId(), startTime, result));

          // report alert was ignored
          for (RuleEvaluationListener listener : ruleListeners.values()) {
            invocations.add(new ListenerInvocation(listener, 2, drl, startTime));
          }
          // The result is true here, so this stops the resource's remaining rules exactly when the
          // rule has stopProcessing set.
          return drl.isStopProcessing();
        }
      }
      updateRuntimeState(new RuleRuntimeState(drl.getRuleId(), startTime, true));
    } else {
      stats.incrNumRulesFalse();
      updateRuntimeState(new RuleRuntimeState(drl.getRuleId(), startTime, false));
    }

    // invoke listeners
    for (RuleEvaluationListener listener : ruleListeners.values()) {
      if (result) {
        invocations.add(new ListenerInvocation(listener, 0, drl, 0L));
      } else {
        invocations.add(new ListenerInvocation(listener, 1, drl, 0L));
      }
    }

    // A rule with stopProcessing set stops the rest of its resource only when its condition was
    // true.
    return (drl.isStopProcessing() && result);
  }

  /////////////////////////////////////////////////////////////
  //
  // Rule Management Methods
  //
  /////////////////////////////////////////////////////////////

  public void apply(Operation operation) {
    apply(Collections.singletonList(operation));
  }

  /**
   * Applies the operations in three passes whatever the list order: deletes, then adds, then the
   * rest. A delete and an add of the same id therefore leave the new resource present, and an
   * EnableResourceRuleEvaluation finds a resource added in the same call. A null entry reaches the
   * third pass and throws NullPointerException after the first two passes have taken effect.
   */
  public synchronized void apply(List<Operation> operations) {

    // process deletes first
    for (Operation operation : operations) {
      if (operation instanceof Operation.DeleteResource) {
        _apply((Operation.DeleteResource) operation);
      }
    }

    // process adds next
    for (Operation operation : operations) {
      if (operation instanceof Operation.AddOrUpdateResource) {
        _apply((Operation.AddOrUpdateResource) operation);
      }
    }

    // process all others
    for (Operation operation : operations) {
      if (!(operation instanceof Operation.DeleteResource)
          && !(operation instanceof Operation.AddOrUpdateResource)) {
        _apply(operation);
      }
    }
  }

  private void _apply(Operation operation) {
    if (operation == null) {
      throw new NullPointerException("null operation");
    }

    if (operation instanceof Operation.DeleteResource) {
      _apply((Operation.DeleteResource) operation);
    } else if (operation instanceof Operation.AddOrUpdateResource) {
      _apply((Operation.AddOrUpdateResource) operation);
    } else if (operation instanceof Operation.EnableGlobalRuleEvaluation) {
      _apply((Operation.EnableGlobalRuleEvaluation) operation);
    } else if (operation instanceof Operation.EnableResourceRuleEvaluation) {
      _apply((Operation.EnableResourceRuleEvaluation) operation);
    } else if (operation instanceof Operation.AddRuleListener) {
      _apply((Operation.AddRuleListener) operation);
    } else if (operation instanceof Operation.RemoveRuleListener) {
      _apply((Operation.RemoveRuleListener) operation);
    } else {
      // Raised for any Operation subclass other than the six handled above.
      throw new IllegalStateException("Unrecognized operation type : " + operation.getClass().getName());
    }
  }

  private void _apply(Operation.DeleteResource operation) {
    // Also drops the stored results of the deleted resource's rules, so a resource added again
    // later starts without history.
    final Resource resource = alertRuleMap.remove(operation.getResourceId());
    if (resource != null) {
      for (Rule rule : resource.getRules()) {
        runtimeStateMap.remove(rule.getRuleId());
      }
    }
  }

  private void _apply(Operation.AddOrUpdateResource operation) {
    alertRuleMap.put(operation.getResource().getResourceId(), operation.getResource());
    for (Rule rule : operation.getResource().getRules()) {
      // Each rule of the new resource starts without a stored result, so a
      // OnceUntilConditionClears rule can fire at its next true evaluation.
      runtimeStateMap.remove(rule.getRuleId());
    }
  }

  private void _apply(Operation.EnableGlobalRuleEvaluation operation) {
    globalRuleEvaluationEnabled = operation.isEnabled();
  }

  private void _apply(Operation.EnableResourceRuleEvaluation operation) {
    final Resource resource = alertRuleMap.get(operation.getResourceId());
    if (resource != null) {
      if (resource.isEnabled() != operation.isEnabled()) {
        // Resource is immutable, so a copy with the new flag and the same rules replaces it; the
        // stored rule results are kept.
        Resource newResource = new Resource(resource.getResourceId(), operation.isEnabled(), resource.getRules());
        alertRuleMap.put(newResource.getResourceId(), newResource);
      }
      // else already in the same state
    }
    // else the resource is not know by the engine yet
  }

  private void _apply(Operation.AddRuleListener operation) {
    // A listener whose id is already present replaces the earlier one and keeps its place in the
    // insertion order that notifications follow.
    ruleListeners.put(operation.getListener().getId(), operation.getListener());
  }

  private void _apply(Operation.RemoveRuleListener operation) {
    ruleListeners.remove(operation.getListenerId());
  }

  /////////////////////////////////////////////////////////////
  //
  // Runtime State Management Methods
  //
  /////////////////////////////////////////////////////////////
  private void updateRuntimeState(RuleRuntimeState ruleState) {
    runtimeStateMap.put(ruleState.getRuleId(), ruleState);
  }

  private RuleRuntimeState getRuntimeState(String drlId) {
    return runtimeStateMap.get(drlId);
  }

  /////////////////////////////////////////////////////////////
  // Private Classes
  /////////////////////////////////////////////////////////////
  private static class RuleEvaluationStats {
    /**
     * Counters and timestamps for one evaluation pass, used only for the debug summary.
     */
    private int numRulesTrue;
    private int numRulesFalse;
    private long evaluationStarted;
    private long evaluationEnded;

    public int getNumRulesEvaluated() {
      return numRulesTrue + numRulesFalse;
    }

    public int getNumRulesTrue() {
      return numRulesTrue;
    }

    public void incrNumRulesTrue() {
      numRulesTrue++;
    }

    public int getNumRulesFalse() {
      return numRulesFalse;
    }

    public void incrNumRulesFalse() {
      numRulesFalse++;
    }

    public long getEvaluationStarted() {
      return evaluationStarted;
    }

    public void setEvaluationStarted(long ms) {
      evaluationStarted = ms;
    }

    public long getEvaluationEnded() {
      return evaluationEnded;
    }

    public void setEvaluationEnded(long ms) {
      evaluationEnded = ms;
    }
  }
}
