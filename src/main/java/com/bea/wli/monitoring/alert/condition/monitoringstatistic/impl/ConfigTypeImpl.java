/*
 * XML Type:  configType
 * Namespace: http://www.bea.com/wli/monitoring/alert/condition/monitoringstatistic
 * Java type: com.bea.wli.monitoring.alert.condition.monitoringstatistic.ConfigType
 *
 * Automatically generated - do not modify.
 */
package com.bea.wli.monitoring.alert.condition.monitoringstatistic.impl;
/**
 * An XML configType(@http://www.bea.com/wli/monitoring/alert/condition/monitoringstatistic).
 *
 * This is a complex type.
 */
public class ConfigTypeImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.bea.wli.monitoring.alert.condition.monitoringstatistic.ConfigType
{
    private static final long serialVersionUID = 1L;
    
    public ConfigTypeImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Namespace-qualified name used for each store lookup of the condition child, so a condition
     * element in another namespace, or in none, is not matched.
     */
    private static final javax.xml.namespace.QName CONDITION$0 = 
        new javax.xml.namespace.QName("http://www.bea.com/wli/monitoring/alert/condition/monitoringstatistic", "condition");
    
    
    /**
     * Gets the "condition" element
     */
    public com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonitoringConditionType getCondition()
    {
        // All store access runs under the monitor shared by the whole XML tree, so concurrent
        // readers and writers of one document see a consistent store.
        synchronized (monitor())
        {
            // check_orphaned throws if this object has been detached from its tree, so a reference
            // to a removed node fails at once instead of reading it.
            check_orphaned();
            com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonitoringConditionType target = null;
            // Index 0 takes the first matching child; when no condition element exists the store
            // returns null, and the getter hands that null back instead of creating one.
            target = (com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonitoringConditionType)get_store().find_element_user(CONDITION$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "condition" element
     */
    public void setCondition(com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonitoringConditionType condition)
    {
        // The singleton setter helper takes the lock itself, replaces the existing condition or
        // adds one when absent.
        generatedSetterHelperImpl(condition, CONDITION$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "condition" element
     */
    public com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonitoringConditionType addNewCondition()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonitoringConditionType target = null;
            // add_element_user appends even when a condition already exists, so two calls leave
            // two condition children while getCondition still returns the first.
            target = (com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonitoringConditionType)get_store().add_element_user(CONDITION$0);
            return target;
        }
    }
}
