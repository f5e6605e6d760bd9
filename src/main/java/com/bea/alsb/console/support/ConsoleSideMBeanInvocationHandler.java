/*
 * Reflective handler that forwards each proxied call to an MBean located at construction, either
 * by a sessioned name and type in the domain runtime service or by ObjectName through domain
 * access, then runtime access. Each call runs inside a CallContext session carrying the console
 * locale, and both are cleared afterwards. Failures from the target are unwrapped: the two
 * transaction exceptions are re-created with a localized operation-failed message, runtime
 * exceptions and exceptions the method declares are rethrown as they are, and anything else is
 * rethrown as caught.
 */
package com.bea.alsb.console.support;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.Utils;
import com.bea.wli.config.CallContext;
import com.bea.wli.config.transaction.TransactionAlreadyMarkedAsRollbackException;
import com.bea.wli.config.transaction.TransactionConflictException;
import com.bea.wli.sb.util.server.MBeanUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.UndeclaredThrowableException;
import java.security.AccessController;
import java.util.Locale;

import javax.management.ObjectName;

import weblogic.management.mbeanservers.domainruntime.DomainRuntimeServiceMBean;
import weblogic.management.provider.DomainAccess;
import weblogic.management.provider.ManagementService;
import weblogic.security.acl.internal.AuthenticatedSubject;
import weblogic.security.service.PrivilegedActions;

final class ConsoleSideMBeanInvocationHandler implements InvocationHandler
{
  /**
   * Kernel identity obtained once when the class loads and used for every management-service
   * lookup below.
   */
  private static final AuthenticatedSubject _kernelID =
    (AuthenticatedSubject) AccessController.doPrivileged(PrivilegedActions.getKernelIdentityAction());

  private final Locale _locale;
  private final Object _mbean;

  /**
   * Construction fails with a RuntimeException when the MBean cannot be found, so an instance
   * always holds a target.
   */
  ConsoleSideMBeanInvocationHandler(String session, String mbeanName, String type, Locale l) {
    _locale = l;
    _mbean = getMBean(mbeanName, type, session);
  }

  ConsoleSideMBeanInvocationHandler(ObjectName objectName, Locale l)
  {
    _mbean = getMBean(objectName);
    _locale = l;
  }

  public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
  {
    try {
      return __invoke(method, args);
    }
    catch(Exception e) {
      // Every failure is logged before any translation.
      Utils.debug(e.getMessage(), e);

      // Unwraps one level, so a target failure that arrives inside an UndeclaredThrowableException
      // is handled like a direct InvocationTargetException.
      if (e instanceof UndeclaredThrowableException) {
        UndeclaredThrowableException ute = (UndeclaredThrowableException)e;
        Throwable th = ute.getUndeclaredThrowable();
        if (th instanceof InvocationTargetException) {
          e = (InvocationTargetException)th;
        }
      }

      /*
       * NOTE: only translate the targeted exceptions listed here.
       */
      if (e instanceof InvocationTargetException) {
        InvocationTargetException ite = (InvocationTargetException)e;
        Throwable cause = ite.getTargetException();
        if (cause instanceof TransactionAlreadyMarkedAsRollbackException) {
          // The rollback exception keeps the original as its cause; the conflict exception below
          // carries only the localized message.
          throw new TransactionAlreadyMarkedAsRollbackException(Text.OPERATION_FAILED_MSG.get(_locale), cause);
        } else if (cause instanceof TransactionConflictException) {
          throw new TransactionConflictException(Text.OPERATION_FAILED_MSG.get(_locale));
        }
        else {
          if (cause instanceof RuntimeException)
            throw (RuntimeException)(cause);
          else if(cause != null)  {
            /* Rethrow the actual exception if it is declared by the method. */
            final Class[] exceptions = method.getExceptionTypes();
            // A checked cause is rethrown only when one of the method's declared exception types
            // is assignable from its class.
            for (Class exception : exceptions) {
              if (exception.isAssignableFrom(cause.getClass())) {
                throw cause;
              }
            }
          }
        }
      }
      // Reached for untranslated failures: rethrows the caught exception, or the unwrapped
      // InvocationTargetException when one was found.
      throw e;
    }
  }

  private Object __invoke(Method method, Object[] args) throws Exception
  {
    try {
      // The session is entered with a null argument, and the locale is set on the call context
      // that becomes current.
      CallContext.enterSession(null);
      CallContext.getCurrentCallContext().setConsoleLocale(_locale);

      return method.invoke(_mbean, args);
    }
    finally {
      // The finally block clears the locale and leaves the session even when the target throws, so
      // neither carries over to the next call.
      CallContext.getCurrentCallContext().setConsoleLocale(null);
      CallContext.leaveSession();
    }
  }

  private static Object getMBean(String mbeanName, String mbeanType, String session) {
    DomainAccess da = ManagementService.getDomainAccess(_kernelID);
    DomainRuntimeServiceMBean domainRuntimeMBean = da.getDomainRuntimeService();
    // The lookup uses the name produced from mbeanName and session, not mbeanName alone.
    String serviceName = MBeanUtils.getSessionedName(mbeanName, session);
    Object mbean = domainRuntimeMBean.findService(serviceName, mbeanType, null);
    if (mbean == null)
      throw new RuntimeException("MBean not found. Session: '" + session +
                                 "' Name: '" + mbeanName + "' Type: '" + mbeanType + "'");

    return mbean;
  }

  private static Object getMBean(ObjectName objectName)
  {
    // Domain access is tried first and runtime access second; only when both return null does
    // construction fail.
    Object mbean = ManagementService.getDomainAccess(_kernelID).lookupCustomMBean(objectName);
    if (mbean == null) {
      mbean = ManagementService.getRuntimeAccess(_kernelID).lookupCustomMBean(objectName);
    }
    if (mbean == null) {
      throw new RuntimeException("MBean not found. ObjectName: " + objectName.toString());
    }

    return mbean;
  }

}
