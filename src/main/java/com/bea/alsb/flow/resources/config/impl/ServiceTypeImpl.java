/*
 * XML Type:  serviceType
 * Namespace: http://www.bea.com/alsb/flow/resources/config
 * Java type: com.bea.alsb.flow.resources.config.ServiceType
 *
 * Automatically generated - do not modify.
 */
package com.bea.alsb.flow.resources.config.impl;
/**
 * An XML serviceType(@http://www.bea.com/alsb/flow/resources/config).
 *
 * This is a complex type.
 */
public class ServiceTypeImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.bea.alsb.flow.resources.config.ServiceType
{
    /**
     * Fixed serialization version; changing it makes previously serialized instances fail to
     * deserialize.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * The schema type is handed to the superclass, which provides the monitor, the backing store
     * and the orphan check that every accessor below relies on.
     */
    public ServiceTypeImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Attribute names use the empty namespace, so "ref" is matched as an unqualified attribute;
     * every ref accessor looks it up in the store by this key.
     */
    private static final javax.xml.namespace.QName REF$0 = 
        new javax.xml.namespace.QName("", "ref");
    /**
     * Unqualified key for the "isProxy" attribute, shared by all six isProxy accessors.
     */
    private static final javax.xml.namespace.QName ISPROXY$2 = 
        new javax.xml.namespace.QName("", "isProxy");
    
    
    /**
     * Gets the "ref" attribute
     */
    public java.lang.String getRef()
    {
        // Every accessor holds the object's monitor while it touches the store, so a find-then-add
        // in a setter cannot interleave with another accessor on the same monitor.
        synchronized (monitor())
        {
            // Runs first in every accessor, so an object detached from its store fails before any
            // lookup.
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(REF$0);
            // A missing attribute reads as null, which tells it apart from an attribute set to the
            // empty string.
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "ref" attribute
     */
    public org.apache.xmlbeans.XmlString xgetRef()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Returns null when the attribute is absent; callers must check before using it.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(REF$0);
            return target;
        }
    }
    
    /**
     * Sets the "ref" attribute
     */
    public void setRef(java.lang.String ref)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(REF$0);
            // The attribute is added only on the first set; later sets overwrite the same
            // attribute, so repeated calls never create duplicates.
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(REF$0);
            }
            target.setStringValue(ref);
        }
    }
    
    /**
     * Sets (as xml) the "ref" attribute
     */
    public void xsetRef(org.apache.xmlbeans.XmlString ref)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(REF$0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(REF$0);
            }
            // Copies the value of the given XmlString into the stored attribute rather than
            // placing the argument itself into the store.
            target.set(ref);
        }
    }
    
    /**
     * Gets the "isProxy" attribute
     */
    public boolean getIsProxy()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ISPROXY$2);
            if (target == null)
            {
                // An absent isProxy reads as false, the same as an explicit false; use
                // isSetIsProxy to tell the two apart.
                return false;
            }
            return target.getBooleanValue();
        }
    }
    
    /**
     * Gets (as xml) the "isProxy" attribute
     */
    public org.apache.xmlbeans.XmlBoolean xgetIsProxy()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlBoolean target = null;
            target = (org.apache.xmlbeans.XmlBoolean)get_store().find_attribute_user(ISPROXY$2);
            // Null when the attribute is absent, unlike getIsProxy, which falls back to false.
            return target;
        }
    }
    
    /**
     * True if has "isProxy" attribute
     */
    public boolean isSetIsProxy()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Tests only whether the attribute is present, without reading or parsing its value.
            return get_store().find_attribute_user(ISPROXY$2) != null;
        }
    }
    
    /**
     * Sets the "isProxy" attribute
     */
    public void setIsProxy(boolean isProxy)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ISPROXY$2);
            // Same find-or-add step as setRef, so setting isProxy twice leaves one attribute
            // holding the last value.
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(ISPROXY$2);
            }
            target.setBooleanValue(isProxy);
        }
    }
    
    /**
     * Sets (as xml) the "isProxy" attribute
     */
    public void xsetIsProxy(org.apache.xmlbeans.XmlBoolean isProxy)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlBoolean target = null;
            target = (org.apache.xmlbeans.XmlBoolean)get_store().find_attribute_user(ISPROXY$2);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlBoolean)get_store().add_attribute_user(ISPROXY$2);
            }
            target.set(isProxy);
        }
    }
    
    /**
     * Unsets the "isProxy" attribute
     */
    public void unsetIsProxy()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After removal, getIsProxy returns false and isSetIsProxy returns false, as if the
            // attribute had never been set.
            get_store().remove_attribute(ISPROXY$2);
        }
    }
}
