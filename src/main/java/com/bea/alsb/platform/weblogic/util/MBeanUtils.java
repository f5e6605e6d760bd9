/*
 * Helpers for finding MBeans through the domain runtime service over a JMX connection. The public
 * lookup adds an optional session suffix to the MBean name, builds a proxy for
 * DomainRuntimeServiceMBean at its fixed object name and calls findService on it. getConnection
 * hands back the cached colocated connector for a JNDI name.
 */
package com.bea.alsb.platform.weblogic.util;

import java.io.IOException;

import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.management.remote.JMXConnector;

import weblogic.management.jmx.MBeanServerInvocationHandler;
import weblogic.management.mbeanservers.domainruntime.DomainRuntimeServiceMBean;

public final class MBeanUtils {

  private static Object findDomainRuntimeService(final JMXConnector connection,
          final String mbeanName, final String mbeanType, final String location) {

    DomainRuntimeServiceMBean domainRuntimeSvc = null;

    try {
      ObjectName on = new ObjectName(
              DomainRuntimeServiceMBean.OBJECT_NAME);
      domainRuntimeSvc = (DomainRuntimeServiceMBean) MBeanServerInvocationHandler
              .newProxyInstance(connection, on);
    } catch (MalformedObjectNameException e) {
      // Returns null if the fixed object name cannot be parsed, which callers cannot tell apart
      // from findService finding nothing.
      return null;
    }

    return domainRuntimeSvc.findService(mbeanName, mbeanType, location);
  }

  public static Object findDomainRuntimeService(final JMXConnector connection,
          final String session, final String mbeanName, final String mbeanType, final String location) {
    return findDomainRuntimeService(connection, getSessionedName(mbeanName, session), mbeanType, location);
  }

  public static String getSessionedName(String nonSessionedName, String session) {

    // For example, "Foo" with session "s1" gives "Foo.s1", and a null session leaves the name
    // unchanged.
    return (session == null) ? nonSessionedName : nonSessionedName + "." + session;
  }
  
  public static JMXConnector getConnection(String serviceJndiName) throws IOException{
    // Uses the colocated protocol, so the connector is shared per JNDI name and per current user.
    return JMXConnectorCache.initConnection(serviceJndiName);
  }
}
