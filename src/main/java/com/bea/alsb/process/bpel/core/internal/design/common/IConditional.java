/*
 * Callbacks that a Condition uses to report language or expression changes.
 */
package com.bea.alsb.process.bpel.core.internal.design.common;

public interface IConditional
{
  public void expressionLanguageChanged();
  public void  expressionChanged();
}
