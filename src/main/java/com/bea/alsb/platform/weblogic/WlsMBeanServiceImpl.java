/*
 * Registers, unregisters and looks up custom MBeans through WebLogic RuntimeAccess under the
 * kernel identity. The overloads that take a JMX domain, name and type build an ObjectName with
 * Name and Type keys and delegate to the ObjectName forms, so both forms address the same bean.
 * For example, ("sb", "Foo", "Bar") becomes domain sb with keys Name=Foo and Type=Bar.
 */
package com.bea.alsb.platform.weblogic;

import com.bea.alsb.platform.MBeanService;

import java.security.AccessController;
import java.util.Hashtable;

import javax.management.ObjectName;

import weblogic.management.provider.ManagementService;
import weblogic.security.acl.internal.AuthenticatedSubject;
import weblogic.security.service.PrivilegedActions;

/**
 * MBeanService implementation for WebLogic Server.
 */
public class WlsMBeanServiceImpl implements MBeanService {

  private static final String MBEAN_NAME_PROPERTY = "Name";
  private static final String MBEAN_TYPE_PROPERTY = "Type";

  private static final AuthenticatedSubject kernelId =
      (AuthenticatedSubject) AccessController.doPrivileged(PrivilegedActions.getKernelIdentityAction());

  @Override
  public ObjectName register(String jmxDomain, String mbeanName, String mbeanType, Object mbean) throws Exception {
    // The built name is returned so that the caller can later unregister or look up the bean by
    // it.
    ObjectName objectName = getObjectName(jmxDomain, mbeanName, mbeanType);
    register(objectName, mbean);
    return objectName;
  }

  @Override
  public void register(ObjectName name, Object mbean) throws Exception {
    ManagementService.getRuntimeAccess(kernelId).registerCustomBean(name, mbean);
  }

  @Override
  public void unregister(ObjectName name) throws Exception {
    ManagementService.getRuntimeAccess(kernelId).unregisterCustomBean(name);
  }

  @Override
  public void unregister(String jmxDomain, String mbeanName, String mbeanType) throws Exception {
    ObjectName objectName = getObjectName(jmxDomain, mbeanName, mbeanType);
    unregister(objectName);
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T> T lookup(ObjectName name) throws Exception {
    // The cast is unchecked, so a wrong T fails with ClassCastException where the caller assigns
    // the result.
    return (T) ManagementService.getRuntimeAccess(kernelId).lookupCustomMBean(name);
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T> T lookup(String jmxDomain, String mbeanName, String mbeanType) throws Exception {
    ObjectName objectName = getObjectName(jmxDomain, mbeanName, mbeanType);
    return (T) lookup(objectName);
  }

  private ObjectName getObjectName(String jmxDomain, String mbeanName, String mbeanType) throws Exception {
    // A null name or type throws NullPointerException from Hashtable.put, and invalid characters
    // make the ObjectName constructor throw MalformedObjectNameException.
    Hashtable<String, String> t = new Hashtable<String, String>();
    t.put(MBEAN_NAME_PROPERTY, mbeanName);
    t.put(MBEAN_TYPE_PROPERTY, mbeanType);
    return new ObjectName(jmxDomain, t);
  }
}
