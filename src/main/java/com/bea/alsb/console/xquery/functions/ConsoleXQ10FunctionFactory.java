/*
 * Lists the functions of one XQuery 1.0 library for the console by querying the XQuery repository
 * inside the caller's session.
 */
package com.bea.alsb.console.xquery.functions;

import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.support.SessionToken;
import com.bea.wli.common.xquery.x10.XQueryLibraryFunctionInfo;
import com.bea.wli.config.CallContext;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.resources.xquery.XqueryRepository;

import java.util.Collection;

import oracle.sb.tooling.common.resources.service.functions.xquery10.XQuery10FunctionFactory;
import oracle.sb.tooling.common.services.ISessionToken;

public class ConsoleXQ10FunctionFactory extends XQuery10FunctionFactory {
  /**
   * Only instance; the constructor is private.
   */
  public static final ConsoleXQ10FunctionFactory FACTORY = new ConsoleXQ10FunctionFactory();

  private ConsoleXQ10FunctionFactory() {
  }

  protected Collection<XQueryLibraryFunctionInfo> getFunctions(Ref libRef, ISessionToken sessionToken) {
    // The cast happens before the try, so a token that is not a SessionToken throws
    // ClassCastException uncaught.
    String session = ((SessionToken)sessionToken).getSession();
    CallContext.enterSession(session);
    try {
      XqueryRepository xqr = XqueryRepository.get();
      Collection<XQueryLibraryFunctionInfo> libFns = xqr.getAllFunctionsInLibrary(libRef);

      return libFns;
    } catch(Exception e) {
      Utils.logConsoleException(e.getMessage(), e);
      // Errors are logged and reported as null, not an empty collection.
      return null;
    } finally {
      // Runs on both return paths, always pairing the enterSession above.
      CallContext.leaveSession();
    }
  }
}
