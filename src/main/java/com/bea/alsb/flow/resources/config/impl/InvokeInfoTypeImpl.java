/*
 * XML Type:  invokeInfoType
 * Namespace: http://www.bea.com/alsb/flow/resources/config
 * Java type: com.bea.alsb.flow.resources.config.InvokeInfoType
 *
 * Automatically generated - do not modify.
 */
package com.bea.alsb.flow.resources.config.impl;
/**
 * An XML invokeInfoType(@http://www.bea.com/alsb/flow/resources/config).
 *
 * This is a complex type.
 */
public class InvokeInfoTypeImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.bea.alsb.flow.resources.config.InvokeInfoType
{
    private static final long serialVersionUID = 1L;
    
    public InvokeInfoTypeImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Both names are qualified by the config namespace, so a service or flow child in any other
     * namespace is never matched.
     */
    private static final javax.xml.namespace.QName SERVICE$0 = 
        new javax.xml.namespace.QName("http://www.bea.com/alsb/flow/resources/config", "service");
    private static final javax.xml.namespace.QName FLOW$2 = 
        new javax.xml.namespace.QName("http://www.bea.com/alsb/flow/resources/config", "flow");
    
    
    /**
     * Gets the "service" element
     */
    public com.bea.alsb.flow.resources.config.ServiceType getService()
    {
        // The monitor lock and check_orphaned guard every accessor here as in the other generated
        // types: one atomic store step per call, and an error if this object was detached.
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.alsb.flow.resources.config.ServiceType target = null;
            // Index 0 selects the first service child; with none, the null result below tells
            // callers the element is absent.
            target = (com.bea.alsb.flow.resources.config.ServiceType)get_store().find_element_user(SERVICE$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * True if has "service" element
     */
    public boolean isSetService()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence is any count above zero, so two service children give count 2 and true
            // while getService still returns the first.
            return get_store().count_elements(SERVICE$0) != 0;
        }
    }
    
    /**
     * Sets the "service" element
     */
    public void setService(com.bea.alsb.flow.resources.config.ServiceType service)
    {
        // The singleton helper targets the first service child and adds one only when none exists.
        generatedSetterHelperImpl(service, SERVICE$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "service" element
     */
    public com.bea.alsb.flow.resources.config.ServiceType addNewService()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.alsb.flow.resources.config.ServiceType target = null;
            // This appends even when a service child already exists, and getService reads only
            // index 0, so it suits a node where isSetService is false or after unsetService.
            target = (com.bea.alsb.flow.resources.config.ServiceType)get_store().add_element_user(SERVICE$0);
            return target;
        }
    }
    
    /**
     * Unsets the "service" element
     */
    public void unsetService()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Only the first service child is removed.
            get_store().remove_element(SERVICE$0, 0);
        }
    }
    
    /**
     * Gets the "flow" element
     */
    public com.bea.alsb.flow.resources.config.FlowType getFlow()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.alsb.flow.resources.config.FlowType target = null;
            // The flow getter follows the same first-child rule as getService: index 0, or null
            // when absent.
            target = (com.bea.alsb.flow.resources.config.FlowType)get_store().find_element_user(FLOW$2, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * True if has "flow" element
     */
    public boolean isSetFlow()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(FLOW$2) != 0;
        }
    }
    
    /**
     * Sets the "flow" element
     */
    public void setFlow(com.bea.alsb.flow.resources.config.FlowType flow)
    {
        // Same find-or-create singleton path as setService, keyed by the flow name.
        generatedSetterHelperImpl(flow, FLOW$2, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "flow" element
     */
    public com.bea.alsb.flow.resources.config.FlowType addNewFlow()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.alsb.flow.resources.config.FlowType target = null;
            // Like addNewService, this appends without checking, so a second flow child would be
            // invisible to getFlow.
            target = (com.bea.alsb.flow.resources.config.FlowType)get_store().add_element_user(FLOW$2);
            return target;
        }
    }
    
    /**
     * Unsets the "flow" element
     */
    public void unsetFlow()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first flow child only; any later duplicates stay.
            get_store().remove_element(FLOW$2, 0);
        }
    }
}
