package com.bea.alsb.platform.topology;

import java.util.Set;

import javax.management.ObjectName;
import javax.management.QueryExp;

/**
 * A Target that also answers JNDI and MBean queries. The Class argument gives the expected result
 * type, and every call may throw Exception.
 */
public interface Server extends Target {
    /**
     * Looks up object name in JNDI tree of this server.
     */
    <T> T lookupJNDI(String name, Class<T> type) throws Exception;

    /**
     * Looks up MBean in this server.
     */
    <T> T lookupMBean(ObjectName name, Class<T> type) throws Exception;

    /**
     * Queries for all MBeans matching the provided pattern.
     */
    Set<ObjectName> queryNames(ObjectName name, QueryExp query) throws Exception;
}
