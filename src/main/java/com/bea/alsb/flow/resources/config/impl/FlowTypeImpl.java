/*
 * XML Type:  flowType
 * Namespace: http://www.bea.com/alsb/flow/resources/config
 * Java type: com.bea.alsb.flow.resources.config.FlowType
 *
 * Automatically generated - do not modify.
 */
package com.bea.alsb.flow.resources.config.impl;
/**
 * An XML flowType(@http://www.bea.com/alsb/flow/resources/config).
 *
 * This is a complex type.
 */
public class FlowTypeImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.bea.alsb.flow.resources.config.FlowType
{
    private static final long serialVersionUID = 1L;
    
    public FlowTypeImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * The empty namespace URI makes ref an unqualified attribute, so the store matches it by local
     * name alone, unlike the namespaced element names in the other config types.
     */
    private static final javax.xml.namespace.QName REF$0 = 
        new javax.xml.namespace.QName("", "ref");
    
    
    /**
     * Gets the "ref" attribute
     */
    public java.lang.String getRef()
    {
        // Holding the document monitor makes each lookup one step for all threads sharing this
        // document, and in the setters the lookup plus add as well; check_orphaned throws first if
        // this object was cut off from its document.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(REF$0);
            // An absent attribute gives null, so callers can tell a missing ref from one set to an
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
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(REF$0);
            // This is the typed value object held in the store, or null when ref is absent.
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
            // Finding before adding means the attribute is created only on the first set, and
            // later calls overwrite its text.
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
            // Same find-or-create step as setRef, but the value comes from an XmlString through
            // set rather than from plain text.
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(REF$0);
            }
            target.set(ref);
        }
    }
}
