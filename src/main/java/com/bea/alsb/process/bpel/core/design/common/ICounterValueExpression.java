/*
 * Exposes a single expression string, and IBranches extends it with a success-only flag.
 */
package com.bea.alsb.process.bpel.core.design.common;

public interface ICounterValueExpression {
  String getExpressionString();
}
