/*
 * Presents the server this code runs in as a topology Server under a name the caller supplies. It
 * answers JNDI, MBean and MBean-name queries through in-process WebLogic APIs under the kernel
 * identity rather than over a network connection. Two instances are equal exactly when their names
 * match.
 */
package com.bea.alsb.platform.weblogic.topology;

import com.bea.alsb.platform.PlatformFactory;
import com.bea.alsb.platform.topology.Server;
import com.bea.alsb.platform.weblogic.util.JMXConnectorCache;
import com.bea.wli.sb.security.platform.SecurityServiceFactory;

import java.security.AccessController;
import java.security.PrivilegedExceptionAction;
import java.util.Set;

import javax.management.ObjectName;
import javax.management.QueryExp;
import javax.management.remote.JMXConnector;

import weblogic.management.provider.ManagementService;
import weblogic.security.Security;
import weblogic.security.acl.internal.AuthenticatedSubject;
import weblogic.security.service.PrivilegedActions;

public class WlsLocalServerImpl implements Server {

    private static final AuthenticatedSubject kernelId =
        (AuthenticatedSubject) AccessController
            .doPrivileged(PrivilegedActions.getKernelIdentityAction());

    private final String name;

    public WlsLocalServerImpl (String name) {
        this.name = name;
    }

    public String getName () {
        return name;
    }

    public <T> T lookupJNDI(String jndiName,
                            final Class<T> intf) throws Exception {
        // The result is an unchecked cast, so a wrong type shows up as a ClassCastException where
        // the caller assigns it.
        return (T) SecurityServiceFactory
            .getSecurityService(PlatformFactory.get())
            .getSecurityService(kernelId)
            .jndiLookup(jndiName);
    }

    /**
     * Tries four sources in order and returns the first non-null result: runtime custom MBeans,
     * domain custom MBeans, then a service found by the Name and Type key properties in runtime
     * access and then in domain access. If none matches, it returns null.
     */
    public <T> T lookupMBean(ObjectName objectName, final Class<T> intf) {
        
        // weblogic.management.runtime.CustomMBean
        Object mbean = ManagementService.getRuntimeAccess(kernelId)
                .lookupCustomMBean(objectName);
        
        if (null == mbean) {
            // weblogic.management.configuration.CustomMBean
            mbean = ManagementService.getDomainAccess(kernelId)
                    .lookupCustomMBean(objectName);
        }
        
        if (null == mbean) {
            // weblogic.management.runtime.CustomMBean
            // weblogic.management.configuration.CustomMBean
            String name = objectName.getKeyProperty("Name");
            String type = objectName.getKeyProperty("Type");
            // Either key property may be absent from the ObjectName, in which case getKeyProperty
            // returns null and that null is passed to findService.
            mbean = ManagementService
                    .getRuntimeAccess(kernelId).findService(name, type);
            if (null == mbean)
                mbean = ManagementService
                        .getDomainAccess(kernelId).findService(name, type);
        }

        return (T) mbean;
    }

    public Set<ObjectName> queryNames(final ObjectName name,
                                      final QueryExp query) throws Exception {
        PrivilegedExceptionAction action = new PrivilegedExceptionAction() {
            public Object run() throws Exception {
                return queryNamesPrivileged(name, query);
            }
        };
        // Runs the query as the kernel subject, so the MBean server checks the kernel's rights
        // instead of the caller's.
        return (Set<ObjectName>) Security.runAs(kernelId.getSubject(), action);
    }

    private Set<ObjectName> queryNamesPrivileged(ObjectName name,
                                                 QueryExp query)
        throws Exception
    {
        // The cached connector is shared with other callers, so it is left open.
        JMXConnector jmxConnector = JMXConnectorCache
                .initConnection("weblogic.management.mbeanservers.runtime");
        // Queries the local runtime MBean server; a null name and a null query match every
        // registered MBean.
        return jmxConnector.getMBeanServerConnection().
                           queryNames( name, query);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        WlsLocalServerImpl that = (WlsLocalServerImpl) o;

        // Equality and the hash code rest on the name alone, so the name must be non-null for
        // either to work.
        if (!name.equals(that.name)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
