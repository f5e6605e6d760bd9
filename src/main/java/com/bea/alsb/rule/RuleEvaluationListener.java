package com.bea.alsb.rule;

/**
 * A Rule Evaluation Listener that gets notified when a rule is evaluated.
 * <p/>
 *
 */

public interface RuleEvaluationListener {
  public String getId();

  public void onRuleTrue(Rule rule);

  public void onRuleFalse(Rule rule);

  /**
   * timestamp is System.currentTimeMillis() at evaluation. This is called instead of onRuleTrue.
   */
  public void onRuleSkipped(Rule rule, long timestamp);
}
