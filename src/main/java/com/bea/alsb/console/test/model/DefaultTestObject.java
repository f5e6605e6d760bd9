/*
 * Holds the tested reference, its test configuration and the latest invocation result for one
 * console test; the nested factory builds it straight from reference and configuration and does
 * not use the request.
 */
package com.bea.alsb.console.test.model;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.test.config.ConfigurationType;
import com.bea.wli.sb.test.config.InvocationResultType;

import javax.servlet.http.HttpServletRequest;

public class DefaultTestObject implements ITestObject
{
  protected Ref                  _ref;
  protected ConfigurationType    _config;
  /**
   * Null until setInvocationResult is called; each call replaces the previous result.
   */
  protected InvocationResultType _result;

  /**
   * Protected, so outside this package and its subclasses, instances come from the nested factory.
   */
  protected DefaultTestObject(Ref ref, ConfigurationType config)
  {
    _ref = ref;
    _config = config;
  }

  public Ref getRef()
  {
    return _ref;
  }

  public ConfigurationType getConfiguration()
  {
    return _config;
  }

  public void setInvocationResult(InvocationResultType result)
  {
    _result = result;
  }

  public InvocationResultType getInvocationResult()
  {
    return _result;
  }

  //===============================
  // FACTORY

  public static class DefaultTestObjectFactory implements ITestObjectFactory
  {
    public ITestObject create(Ref ref, ConfigurationType config, HttpServletRequest request) throws Exception
    {
      return new DefaultTestObject(ref, config);
    }
  }
}
