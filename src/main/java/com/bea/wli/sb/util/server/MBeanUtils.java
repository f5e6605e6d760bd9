package com.bea.wli.sb.util.server;

import com.bea.alsb.platform.weblogic.util.JMXConnectorCache;

import java.io.IOException;

import javax.management.ObjectName;
import javax.management.remote.JMXConnector;

import weblogic.management.jmx.MBeanServerInvocationHandler;
import weblogic.management.mbeanservers.domainruntime.DomainRuntimeServiceMBean;
import weblogic.management.runtime.ServerRuntimeMBean;
import weblogic.management.runtime.WLDFAccessRuntimeMBean;

/**
 * Server-side helpers for the kernel's MBeans: session-scoped MBean names, connections to the
 * server's MBean servers and the servers' diagnostics beans.
 */
public final class MBeanUtils {

    private MBeanUtils() {
    }

    /** The name of an MBean of a session: "Foo" in session "s1" is "Foo.s1"; without a session "Foo". */
    public static String getSessionedName(String nonSessionedName, String session) {
        return (session == null) ? nonSessionedName : nonSessionedName + "." + session;
    }

    /** A connection, cached per user, to the MBean server of the given JNDI name in this server. */
    public static JMXConnector getConnection(String serviceJndiName) throws IOException {
        return JMXConnectorCache.initConnection(serviceJndiName);
    }

    /** A connection, cached per user, to the MBean server of the given JNDI name on the given server. */
    public static JMXConnector initConnection(String serviceJndiName, String protocol, String hostName, int port)
            throws IOException {
        return JMXConnectorCache.initConnection(serviceJndiName, protocol, hostName, port);
    }

    /** A fresh, uncached connection to the MBean server of the given JNDI name in this server. */
    public static JMXConnector initServerSideConnection(String serviceJndiName) throws IOException {
        return JMXConnectorCache.initServerSideConnection(serviceJndiName);
    }

    /**
     * The diagnostics accessor of the named server, reached through the domain runtime service of
     * the MBean server of the given JNDI name; null when the server is not running.
     */
    public static WLDFAccessRuntimeMBean getWLDFAccessor(String serviceJndiName, String serverName) throws Exception {
        JMXConnector connector = getConnection(serviceJndiName);
        DomainRuntimeServiceMBean service = (DomainRuntimeServiceMBean) MBeanServerInvocationHandler
            .newProxyInstance(connector, new ObjectName(DomainRuntimeServiceMBean.OBJECT_NAME));
        ServerRuntimeMBean server = service == null ? null : service.lookupServerRuntime(serverName);
        return server == null ? null : server.getWLDFRuntime().getWLDFAccessRuntime();
    }
}
