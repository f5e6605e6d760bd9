/*
 * Adds a success-only flag to a counter value expression.
 */
package com.bea.alsb.process.bpel.core.design.common;

public interface IBranches extends ICounterValueExpression {
  void setSuccessOnly(boolean successOnly);
  boolean isSuccessOnly();
}
