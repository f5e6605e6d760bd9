/*
 * Immutable record of a rule's id, the time in milliseconds it was last evaluated and the
 * condition result at that time; the engine keeps one per rule id and replaces it instead of
 * changing it.
 */
package com.bea.alsb.rule;

import java.io.Serializable;

/**
 * Rule Runtime Metric Data
 * <p/>
 *
 */

final class RuleRuntimeState implements Serializable {

  public RuleRuntimeState(String ruleId, long lastEvaluated, boolean evaluationResult) {
    this.ruleId = ruleId;
    this.lastEvaluated = lastEvaluated;
    this.evaluationResult = evaluationResult;
  }

  public String getRuleId() {
    return ruleId;
  }

  public long getLastEvaluated() {
    return lastEvaluated;
  }

  public boolean getEvaluationResult() {
    return evaluationResult;
  }

  /////////////////////////////////////////////////////////////
  // PrivateFields
  /////////////////////////////////////////////////////////////
  private final String ruleId;
  private final long lastEvaluated;
  private final boolean evaluationResult;
}
