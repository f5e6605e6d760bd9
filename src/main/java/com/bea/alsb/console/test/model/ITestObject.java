/*
 * Defines the per-test state a console test page reads: the tested reference, its configuration
 * and a settable invocation result.
 */
package com.bea.alsb.console.test.model;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.test.config.ConfigurationType;
import com.bea.wli.sb.test.config.InvocationResultType;

public interface ITestObject
{
  Ref getRef();

  ConfigurationType getConfiguration();

  void setInvocationResult(InvocationResultType result);

  InvocationResultType getInvocationResult();
}
