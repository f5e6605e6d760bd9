/*
 * XML Type:  contentSetPattern
 * Namespace: http://www.bea.com/alsb/tools/configjar/config
 * Java type: com.bea.alsb.tools.configjar.config.ContentSetPattern
 *
 * Automatically generated - do not modify.
 */
package com.bea.alsb.tools.configjar.config.impl;
/**
 * An XML contentSetPattern(@http://www.bea.com/alsb/tools/configjar/config).
 *
 * This is a complex type.
 */
public class ContentSetPatternImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.bea.alsb.tools.configjar.config.ContentSetPattern
{
    private static final long serialVersionUID = 1L;
    
    public ContentSetPatternImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * The empty namespace URI makes "name" an unqualified attribute, so getters and setters match
     * it only when it has no namespace prefix.
     */
    private static final javax.xml.namespace.QName NAME$0 = 
        new javax.xml.namespace.QName("", "name");
    
    
    /**
     * Gets the "name" attribute
     */
    public java.lang.String getName()
    {
        // Every accessor locks the store's monitor, so a read cannot interleave with a concurrent
        // set of the same attribute.
        synchronized (monitor())
        {
            // Fails if this object has been detached from its XML store, before any lookup is
            // attempted.
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(NAME$0);
            // An absent attribute yields null, not an empty string, so callers can tell "missing"
            // from "blank".
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "name" attribute
     */
    public org.apache.xmlbeans.XmlString xgetName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(NAME$0);
            // Null when the attribute is absent; otherwise the typed value held by the store.
            return target;
        }
    }
    
    /**
     * Sets the "name" attribute
     */
    public void setName(java.lang.String name)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(NAME$0);
            // The attribute is created only on the first set; later sets find and overwrite the
            // same attribute, so it never appears twice.
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(NAME$0);
            }
            target.setStringValue(name);
        }
    }
    
    /**
     * Sets (as xml) the "name" attribute
     */
    public void xsetName(org.apache.xmlbeans.XmlString name)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(NAME$0);
            if (target == null)
            {
                // Same find-or-add rule as setName, so the typed and plain setters can be mixed on
                // one element.
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(NAME$0);
            }
            target.set(name);
        }
    }
}
