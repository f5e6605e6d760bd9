package com.bea.alsb.platform;

import javax.management.ObjectName;

/**
 * Each operation comes in two forms: by ObjectName, or by domain, type and name. The parts form of
 * register returns the ObjectName it built. The type T of lookup is unchecked, so a wrong target
 * type fails as ClassCastException where the result is used.
 */
public interface MBeanService {
    /**
     * Registers new MBean instance.
     * @param domain domain name of MBean
     * @param type type name of MBean
     * @param name name of MBean
     * @param bean object instance
     * @return ObjectName associated with MBean
     * @throws Exception
     */
    ObjectName register(String domain, String type, String name, Object bean) throws Exception;

    /**
     * Registers new MBean instance.
     * @param objName object name of MBean
     * @param bean object instance
     * @throws Exception
     */
    void register(ObjectName objName, Object bean) throws Exception;

    /**
     * Unregisters MBean
     * @param objName object name of MBean
     * @throws Exception
     */
    void unregister(ObjectName objName) throws Exception;

    /**
     * Unregisters MBean
     * @param domain domain name of MBean
     * @param type type name of MBean
     * @param name name of MBean
     * @throws Exception
     */
    void unregister(String domain, String type, String name) throws Exception;

    /**
     * Finds MBean with provided object name.
     * @param objName object name
     * @return MBean proxy instance
     * @throws Exception
     */
    <T> T lookup(ObjectName objName) throws Exception;

    /**
     * Finds MBean with provided object name.
     * @param domain domain name of MBean
     * @param type type name of MBean
     * @param name name of local MBean
     * @return MBean proxy instance
     * @throws Exception
     */
    <T> T lookup(String domain, String type, String name) throws Exception;
}
