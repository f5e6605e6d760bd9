/*
 * Acts as the handler for dynamic proxies that forward each call to the remote MBean named by
 * objectName. Every call takes a connector from JMXConnectorCache, builds a WebLogic MBean proxy
 * on it and invokes the method through reflection. A failure whose cause chain holds an
 * IOException closes that connector, so its cache entry goes and the next call reconnects. invoke
 * then unwraps the reflection wrappers so callers receive runtime exceptions or the method's
 * declared exceptions directly, logging each one when debug output is enabled.
 */
package com.bea.alsb.platform.weblogic.util;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.UndeclaredThrowableException;

import javax.management.ObjectName;
import javax.management.remote.JMXConnector;

import weblogic.diagnostics.debug.DebugLogger;
import weblogic.management.jmx.MBeanServerInvocationHandler;

public class MBeanInvocationHandler implements InvocationHandler {

  private final String jndiURL;

  private final ObjectName objectName;

  private final int port;

  private final String hostName;

  private final String protocol;

  private final DebugLogger debug;
  
  public MBeanInvocationHandler(final String jndiURL, final String protocol,
		  final String hostName, final int port, final ObjectName objectName, 
          final DebugLogger debug) {
    this.jndiURL = jndiURL;
    this.port = port;
    this.objectName = objectName;
    this.hostName = hostName;
    this.protocol = protocol;
    this.debug = debug;
  }

  public Object invoke(final Object proxy, final Method method, final Object[] args)
          throws Throwable {
    try {
      return __invoke(method, args);
    } catch (Exception e) {
      Exception failure = e;
      // The inner MBean proxy can wrap an InvocationTargetException in an
      // UndeclaredThrowableException, so both wrappers are unwrapped the same way.
      if (failure instanceof UndeclaredThrowableException) {
        Throwable th = ((UndeclaredThrowableException) failure).getUndeclaredThrowable();
        if (th instanceof InvocationTargetException) {
          failure = (InvocationTargetException) th;
        }
      }
      // For example, an IllegalStateException thrown by the MBean arrives inside an
      // InvocationTargetException, and the IllegalStateException itself is rethrown.
      if (failure instanceof InvocationTargetException) {
        InvocationTargetException ite = (InvocationTargetException) failure;
        Throwable cause = ite.getTargetException();
        // Throw the RunTimeExceptions as it is
        if (cause instanceof RuntimeException) {
          if (debug != null && debug.isDebugEnabled()) {
            debug.debug(cause.getMessage(), cause);
          }
          throw (RuntimeException) cause;
        } else if (cause != null) {
          //Check if exception thrown by method and throw it as it is
          for (Class exceptions : method
                  .getExceptionTypes()) {
            // A checked cause is rethrown only if the proxied method declares a compatible type;
            // otherwise control falls through and the wrapper is thrown.
            if (exceptions.isAssignableFrom(cause.getClass())) {
              if (debug != null && debug.isDebugEnabled()) {
                debug.debug(cause.getMessage(), cause);
              }
              throw cause;
            }
          }
        }
      }
      //Fall through - log and rethrow!
      if (debug != null && debug.isDebugEnabled()) {
        debug.debug(failure.getMessage(), failure);
      }
      throw failure;
    }
  }

  private Object __invoke(final Method method, final Object[] args) throws Exception {
    JMXConnector conn = null;
    try {
      // The connector is reused from the cache, but a new MBean proxy is built on each call.
      conn = JMXConnectorCache.initConnection(jndiURL, protocol, hostName, port);
      final Object actualMBean = MBeanServerInvocationHandler.newProxyInstance(
              conn, objectName);
      if (actualMBean == null) {
        throw new Exception("MBean not found. ' ObjectName: '" + objectName
                + "'");
      }
      // The proxy passed to invoke is not used; the call goes to the MBean proxy with the same
      // arguments.
      return method.invoke(actualMBean, args);
    } catch (Exception e) {
      // Only a failure of the connection itself closes it, which sends its close notification and
      // drops it from the cache, so the next call reconnects.
      if (conn != null && isConnectionFailure(e)) {
        try {
          conn.close();
        } catch (Exception ignore) {
          if (debug != null && debug.isDebugEnabled()) {
            debug.debug("Error while closing the connection", ignore);
          }
        }
      }
      throw e;
    }
  }

  public static boolean isConnectionFailure(Throwable t) {
    // Follows getCause to the end of the chain. For example, a RuntimeException whose cause is a
    // ConnectException returns true.
    for (; t != null; t = t.getCause()) {
      if (t instanceof IOException) {
        return true;
      }
    }
    return false;
  }
}
