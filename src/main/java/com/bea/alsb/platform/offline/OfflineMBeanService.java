/*
 * Keeps MBeans in an in-memory map keyed by JMX ObjectName, standing in for an MBean server. The
 * string overloads build the key from a domain plus Name and Type properties, then call the
 * ObjectName overloads. Both forms therefore reach the same entries, and an object registered
 * under one form can be looked up or removed through the other.
 */
package com.bea.alsb.platform.offline;

import com.bea.alsb.platform.MBeanService;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.management.ObjectName;

/**
 * Offline manager for MBeans.
 *
 */
public class OfflineMBeanService implements MBeanService {
    private static final String MBEAN_NAME_PROPERTY = "Name";
    private static final String MBEAN_TYPE_PROPERTY = "Type";

    // Registered MBeans kept in memory only; not synchronized.
    private Map<ObjectName, Object> _mbeans = new HashMap<ObjectName, Object>();

    /**
     * Replaces any MBean already held under the same name. Nothing is checked or notified.
     */
    public void register(ObjectName objectName, Object mbean) throws Exception {
        _mbeans.put(objectName, mbean);
    }

    public ObjectName register(String jmxDomainName, String mbeanName, String mbeanType, Object mbean) throws Exception {
        ObjectName objectName = getObjectName(jmxDomainName, mbeanName, mbeanType);
        register(objectName, mbean);

        return objectName;
    }

    /**
     * Removing a name that is not held has no effect.
     */
    public void unregister(ObjectName objectName) throws Exception {
        _mbeans.remove(objectName);
    }

    public void unregister(String jmxDomainName, String mbeanName, String mbeanType) throws Exception {
        ObjectName objectName = getObjectName(jmxDomainName, mbeanName, mbeanType);
        unregister(objectName);
    }

    /**
     * The cast is unchecked, so a wrong T fails with ClassCastException at the caller's assignment
     * rather than here. An unknown name yields null.
     */
    public <T> T lookup(ObjectName objectName) throws Exception {
        return (T)_mbeans.get(objectName);
    }

    public <T> T lookup(String jmxDomainName, String mbeanName, String mbeanType) throws Exception {
        ObjectName objectName = getObjectName(jmxDomainName, mbeanName, mbeanType);
        return lookup(objectName);
    }

    /**
     * ObjectName equality ignores property order, so the same three strings always give an equal
     * key. A null name or type throws NullPointerException from Hashtable, and a malformed domain
     * or value makes the ObjectName constructor throw.
     */
    private ObjectName getObjectName(String jmxDomainName, String mbeanName, String mbeanType) throws Exception {
        Hashtable<String, String> h = new Hashtable<String, String>();
        h.put(MBEAN_NAME_PROPERTY, mbeanName);
        h.put(MBEAN_TYPE_PROPERTY, mbeanType);

        return new ObjectName(jmxDomainName, h);
    }

}
