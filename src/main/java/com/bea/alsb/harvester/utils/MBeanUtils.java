/*
 * Builds proxies for the two registered Service Bus configuration MBean interfaces, and each proxy
 * opens a fresh remote JMX connection for every method call. getMBean looks up the descriptor for
 * the requested interface and wraps it in a dynamic proxy. The proxy's handler builds an
 * ObjectName from that descriptor. On each call the handler reads the URI and credentials from the
 * RemoteQuery, connects over t3 to either the runtime or the domain runtime MBean server, forwards
 * the call through a JMX proxy and then closes the connection. Remote exceptions are unwrapped so
 * callers see the underlying runtime exception or a checked exception the method declares.
 */
package com.bea.alsb.harvester.utils;

import com.bea.alsb.harvester.HarvesterText;
import com.bea.wli.sb.management.configuration.ALSBConfigurationMBean;
import com.bea.wli.sb.management.configuration.ServiceConfigurationMBean;
import com.bea.wli.sb.resources.management.ResourceMBean;
import com.oracle.oer.integration.harvester.Credentials;
import com.oracle.oer.integration.harvester.RemoteQuery;
import com.oracle.oer.sync.framework.MetadataIntrospectionException;
import com.oracle.oer.sync.framework.MetadataLogger;
import com.oracle.oer.sync.framework.MetadataManager;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.lang.reflect.UndeclaredThrowableException;
import java.net.URI;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.management.MBeanServerInvocationHandler;
import javax.management.ObjectName;
import javax.management.RuntimeMBeanException;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;

public class MBeanUtils {

  private final static MetadataLogger LOGGER =
    MetadataManager.getLogger(MBeanUtils.class);

  // Supported MBean types
  private static final Map<Class, MBeanDescriptor> MBEAN_DESCRIPTORS =
    new HashMap<Class, MBeanDescriptor>();

  static {
    // The third argument picks the MBean server: false sends ALSBConfiguration calls to the domain
    // runtime server, and true sends ServiceConfiguration calls to the runtime server (see
    // newConnector).
    MBEAN_DESCRIPTORS.put(ALSBConfigurationMBean.class,
        new MBeanDescriptor("ALSBConfiguration",
                              ALSBConfigurationMBean.TYPE,
                              false));
    MBEAN_DESCRIPTORS.put(ServiceConfigurationMBean.class,
        new MBeanDescriptor("ServiceConfiguration",
                              ServiceConfigurationMBean.TYPE,
                              true));
  }

  /**
   * Only interfaces registered in MBEAN_DESCRIPTORS are accepted, and any other class fails fast
   * with IllegalStateException. The returned proxy holds no connection, so it can be kept and
   * reused, and each method call connects anew.
   */
  public static <M> M getMBean(Class<M> clazz, RemoteQuery query) {
    MBeanDescriptor descriptor = MBEAN_DESCRIPTORS.get(clazz);
    if (descriptor == null) {
      throw new IllegalStateException(
          "MBean " + clazz.getName() + " is not supported.");
    }

    MBeanInvocationHandler<M> handler =
      new MBeanInvocationHandler<M>(clazz, query, descriptor);
    // Proxy also routes toString, equals and hashCode to the handler, so even those open a remote
    // connection.
    return (M)Proxy.newProxyInstance(clazz.getClassLoader(), new Class[] { clazz }, handler);
  }

  /** A helper class describing the properties of an MBean resource */
  private static class MBeanDescriptor {

    /**
     * _name and _type feed ResourceMBean.getObjectName, and _isRuntime selects the JNDI name of
     * the target MBean server.
     */
    private String _name;
    private String _type;
    private boolean _isRuntime;

    private MBeanDescriptor(String name, String type, boolean isRuntime) {
      _name = name;
      _type = type;
      _isRuntime = isRuntime;
    }
  }

  /**
   * MBean invocation handler.
   * When not expecting a runtime invocation target exception, but one occurs,
   * the runtime invocation target exception is unwrapped.
   */
  private static class MBeanInvocationHandler<T> implements InvocationHandler {

    private final Class<T> _clazz;
    private final RemoteQuery _query;
    private final boolean _isRuntime;
    private final ObjectName _objectName;

    private MBeanInvocationHandler(Class<T> clazz,
                                  RemoteQuery query,
                                  MBeanDescriptor descriptor) {
      this._clazz = clazz;
      this._query = query;
      this._isRuntime = descriptor._isRuntime;
      // The ObjectName is computed once per handler, with a null third argument, and reused for
      // every call.
      this._objectName = ResourceMBean.getObjectName(
          descriptor._name, descriptor._type, null);
    }

    /**
     * For each call the handler opens a connector, creates a JMX proxy with notification support
     * off (the false argument) and invokes the same Method on it. The connector is closed in
     * finally whether the call succeeded or failed.
     */
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
      JMXConnector jmxCon = null;
      try {
        jmxCon = newConnector();
          T mbean = MBeanServerInvocationHandler.newProxyInstance(
              jmxCon.getMBeanServerConnection(),
              _objectName,
              _clazz,
              false);
          if(mbean == null) {
            throw new NullPointerException("MBean is null");
          }
          // Anything the JMX proxy throws comes back from method.invoke wrapped in
          // InvocationTargetException, which the catch block below unwraps.
          return method.invoke(mbean, args);
        }
        catch(Exception e) {
          // Unwrap an invocation target exception hidden in an undeclared throwable
          if(e instanceof UndeclaredThrowableException) {
            // If the undeclared throwable is itself an InvocationTargetException, it is handled
            // exactly like one thrown by method.invoke.
            Throwable th = ((UndeclaredThrowableException)e)
                .getUndeclaredThrowable();
            if(th instanceof InvocationTargetException) {
              e = (InvocationTargetException)th;
            }
          }

          if(e instanceof InvocationTargetException) {
            InvocationTargetException ite = (InvocationTargetException)e;
            Throwable cause = ite.getTargetException();

            // RuntimeMBeanException is the JMX wrapper around a runtime exception raised inside
            // the remote MBean, so its target is rethrown and the caller sees the original
            // exception.
            if(cause instanceof RuntimeMBeanException) {
              cause = ((RuntimeMBeanException)cause).getTargetException();
              throw cause;
            }
            else if(cause instanceof RuntimeException) {
              throw (RuntimeException)cause;
            }
            else if(cause != null) {
              // This should be checked exception
              // Rethrow it only if the MBean method declares it
              for(Class exceptions : method.getExceptionTypes()) {
                // A checked cause is rethrown only if the interface method declares a compatible
                // type. For example, a NotFoundException cause is rethrown as-is when the method
                // declares NotFoundException; otherwise control falls through and the
                // InvocationTargetException itself is thrown below.
                if(exceptions.isAssignableFrom(cause.getClass())) {
                  throw cause;
                }
              }
            }
          }
          // A RuntimeMBeanException that arrived without a reflection wrapper is replaced by the
          // exception it carries.
          if(e instanceof RuntimeMBeanException) {
            e = (Exception)((RuntimeMBeanException)e).getTargetException();
          }

          throw e;
        }
        finally {
          if(jmxCon != null) {
            try {
              jmxCon.close();
            }
            catch(Exception e) {
              // Close failures are only logged at debug level, so they never replace the call's
              // result or exception.
              LOGGER.debug("MBean JMX Connection .close()", e);
            }
          }
        }
    }

    private JMXConnector newConnector() throws Exception {
      URI uri = new URI(_query.getUri());
      if(uri.getHost() == null || uri.getPort() < 0) {
        throw new MetadataIntrospectionException(HarvesterText.ERROR_MBEAN_INVALID_URL.toString());
      }

      Credentials credentials = _query.getCredentials();
      // A missing credentials object, user or password is rejected before any connection is
      // attempted.
      if(credentials == null || credentials.getUser() == null ||
          credentials.getPassword() == null) {
        throw new MetadataIntrospectionException(HarvesterText.ERROR_MBEAN_INVALID_CREDENTIALS.toString());
      }

      String jndi = _isRuntime ?
        "weblogic.management.mbeanservers.runtime" :
        "weblogic.management.mbeanservers.domainruntime";
      JMXServiceURL serviceURL = new JMXServiceURL(
          "t3", uri.getHost(), uri.getPort(), "/jndi/" + jndi);
      Hashtable<String, String> h = new Hashtable<String, String>();
      h.put("java.naming.security.principal", credentials.getUser());
      h.put("java.naming.security.credentials", credentials.getPassword());
      // This tells JMXConnectorFactory which package holds the t3 connector provider, and the two
      // naming entries carry the user and password.
      h.put("jmx.remote.protocol.provider.pkgs", "weblogic.management.remote");
      return JMXConnectorFactory.connect(serviceURL, h);
    }
  }
}
