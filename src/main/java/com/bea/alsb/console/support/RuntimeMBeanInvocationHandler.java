/*
 * Forwards each call on a dynamic proxy to a remote MBean. invoke delegates to __invoke, which
 * opens a JMX connection from the stored JNDI URL, protocol, host and port, builds an MBean proxy
 * for the stored object name and calls the same method on it reflectively. invoke then unwraps
 * failures so callers see the remote exception wherever the method allows it.
 */
package com.bea.alsb.console.support;

import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.platform.weblogic.util.MBeanInvocationHandler;
import com.bea.wli.sb.util.server.MBeanUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.UndeclaredThrowableException;

import javax.management.ObjectName;
import javax.management.remote.JMXConnector;

import weblogic.management.jmx.MBeanServerInvocationHandler;

final class RuntimeMBeanInvocationHandler implements InvocationHandler {

  private String jndiURL;
  private String objectName;
  private int port;
  private String hostName;
  private String protocol;
  
  public RuntimeMBeanInvocationHandler(String jndiURL, String protocol, String hostName, int port, String objectName) {
      this.jndiURL = jndiURL;
      this.port = port;
      this.objectName = objectName;
      this.hostName = hostName;
      this.protocol = protocol;
  }

  public Object invoke(Object proxy, final Method method, final Object []args) throws Throwable {
    try {
      return __invoke(method, args);
    } catch (Exception e) {
      // An UndeclaredThrowableException that holds an InvocationTargetException is unwrapped to
      // that inner exception, so both shapes are handled alike below.
      if (e instanceof UndeclaredThrowableException) {
         Throwable th = ((UndeclaredThrowableException) e).getUndeclaredThrowable();
         if (th instanceof InvocationTargetException) {
           e = (InvocationTargetException) th;  
         }
      }
      if (e instanceof InvocationTargetException) {
        Throwable cause = ((InvocationTargetException)e).getTargetException();

        // Runtime exceptions need no declaration, so they are logged and rethrown as they are.
        if (cause instanceof RuntimeException) {
          Utils.logConsoleException(cause.toString(), (RuntimeException)cause);
          throw (RuntimeException)cause;
        } else if (cause != null) {
          // only rethrow the cause if the method declares its type
          for (Class exceptions: method.getExceptionTypes()) {
            // For example, a method that declares IOException lets a FileNotFoundException through
            // unchanged; an undeclared checked cause falls through to the rethrow below, because
            // throwing it from a proxy would make the JVM wrap it in UndeclaredThrowableException.
            if (exceptions.isAssignableFrom(cause.getClass())) {
                throw cause;
            }
          }
          
        }

      }
      // Anything not rethrown above is logged and rethrown as the exception in hand.
      Utils.logConsoleException(e.getMessage(), e);
      throw e;
    }
  }

  private Object __invoke(final Method method, final Object []args) throws Exception {
      JMXConnector conn = null;

      try {
          // A new connection is opened on every call.
          conn = MBeanUtils.initConnection(jndiURL, protocol, hostName, port);
          Object actualMBean = MBeanServerInvocationHandler.newProxyInstance(conn,new ObjectName(objectName));
          if (actualMBean != null) {
              return method.invoke(actualMBean, args);
          }
          // Reaching this line means the proxy was null; this exception then passes through the
          // catch below like any other.
          throw new Exception("MBean not found. ' ObjectName: '" + objectName + "'");
      }
      catch (Exception e) {
          // On a failure of the connection itself it is closed before the exception is rethrown. A
          // close error is only logged at debug level and does not replace the original exception.
          if (conn != null && MBeanInvocationHandler.isConnectionFailure(e)) {
              try { conn.close();}
              catch (Exception ignore){ Utils.debug("Error while closing the connection", ignore);}
          }
          throw e;
      }
  }

}
