package com.bea.alsb.rule;

/**
 * Indicates if a rule should be fired only once when the recurrence condition is
 * met.
 * <p/>
 *
 */

public enum Recurrence {
  /**
   * OnceUntilConditionClears fires once, then reports skips until the condition evaluates false.
   */
  EveryTime, OnceUntilConditionClears
}
