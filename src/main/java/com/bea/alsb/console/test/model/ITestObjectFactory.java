/*
 * Builds a test object for a reference and configuration, with the current request available for
 * extra lookups.
 */
package com.bea.alsb.console.test.model;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.test.config.ConfigurationType;

import javax.servlet.http.HttpServletRequest;

public interface ITestObjectFactory
{
  ITestObject create(Ref ref, ConfigurationType refData, HttpServletRequest request) throws Exception;
}
