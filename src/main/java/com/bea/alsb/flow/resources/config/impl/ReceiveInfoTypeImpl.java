/*
 * XML Type:  receiveInfoType
 * Namespace: http://www.bea.com/alsb/flow/resources/config
 * Java type: com.bea.alsb.flow.resources.config.ReceiveInfoType
 *
 * Automatically generated - do not modify.
 */
package com.bea.alsb.flow.resources.config.impl;
/**
 * An XML receiveInfoType(@http://www.bea.com/alsb/flow/resources/config).
 *
 * This is a complex type.
 */
public class ReceiveInfoTypeImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.bea.alsb.flow.resources.config.ReceiveInfoType
{
    private static final long serialVersionUID = 1L;
    
    public ReceiveInfoTypeImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * The wsdl child is qualified by the config namespace, while its own ref and binding
     * attributes below use the empty namespace.
     */
    private static final javax.xml.namespace.QName WSDL$0 = 
        new javax.xml.namespace.QName("http://www.bea.com/alsb/flow/resources/config", "wsdl");
    
    
    /**
     * Gets the "wsdl" element
     */
    public com.bea.alsb.flow.resources.config.ReceiveInfoType.Wsdl getWsdl()
    {
        // As in the other generated types, the monitor lock makes each store step atomic for
        // threads sharing the document, and check_orphaned throws on a detached object.
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.alsb.flow.resources.config.ReceiveInfoType.Wsdl target = null;
            target = (com.bea.alsb.flow.resources.config.ReceiveInfoType.Wsdl)get_store().find_element_user(WSDL$0, 0);
            // Index 0 reads the first wsdl child; null reports that none exists.
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * True if has "wsdl" element
     */
    public boolean isSetWsdl()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True for any count above zero, so it agrees with getWsdl returning non-null.
            return get_store().count_elements(WSDL$0) != 0;
        }
    }
    
    /**
     * Sets the "wsdl" element
     */
    public void setWsdl(com.bea.alsb.flow.resources.config.ReceiveInfoType.Wsdl wsdl)
    {
        // The singleton helper targets the first wsdl child and adds one only if none exists.
        generatedSetterHelperImpl(wsdl, WSDL$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "wsdl" element
     */
    public com.bea.alsb.flow.resources.config.ReceiveInfoType.Wsdl addNewWsdl()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.alsb.flow.resources.config.ReceiveInfoType.Wsdl target = null;
            // Appends whether or not a wsdl child exists, so use it when isSetWsdl is false; a
            // second child would be hidden from getWsdl, which reads index 0.
            target = (com.bea.alsb.flow.resources.config.ReceiveInfoType.Wsdl)get_store().add_element_user(WSDL$0);
            return target;
        }
    }
    
    /**
     * Unsets the "wsdl" element
     */
    public void unsetWsdl()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first wsdl child along with its ref and binding attributes.
            get_store().remove_element(WSDL$0, 0);
        }
    }
    /**
     * An XML wsdl(@http://www.bea.com/alsb/flow/resources/config).
     *
     * This is a complex type.
     */
    public static class WsdlImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.bea.alsb.flow.resources.config.ReceiveInfoType.Wsdl
    {
        private static final long serialVersionUID = 1L;
        
        public WsdlImpl(org.apache.xmlbeans.SchemaType sType)
        {
            super(sType);
        }
        
        /**
         * Empty namespace URIs make ref and binding unqualified attributes, found by local name on
         * the wsdl element.
         */
        private static final javax.xml.namespace.QName REF$0 = 
            new javax.xml.namespace.QName("", "ref");
        private static final javax.xml.namespace.QName BINDING$2 = 
            new javax.xml.namespace.QName("", "binding");
        
        
        /**
         * Gets the "ref" attribute
         */
        public java.lang.String getRef()
        {
            // WsdlImpl guards each accessor with the same lock and detachment check as the outer
            // type.
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(REF$0);
                // A missing ref gives null rather than an empty string, so unset and empty can be
                // told apart.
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
                // Returns the typed attribute value from the store, or null when ref is absent.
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
                // Finding before adding means the ref attribute is created on the first set and
                // overwritten afterwards.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(REF$0);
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
                // Same find-or-create step as setRef, taking the value from an XmlString via set.
                target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(REF$0);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(REF$0);
                }
                target.set(ref);
            }
        }
        
        /**
         * Gets the "binding" attribute
         */
        public javax.xml.namespace.QName getBinding()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // binding is looked up the same way as ref but read as a qualified name.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(BINDING$2);
                if (target == null)
                {
                    return null;
                }
                // getQNameValue resolves the prefix in the attribute text against the namespace
                // declarations in scope, so binding="tns:B" with xmlns:tns="urn:x" in scope yields
                // the QName with namespace urn:x and local part B.
                return target.getQNameValue();
            }
        }
        
        /**
         * Gets (as xml) the "binding" attribute
         */
        public org.apache.xmlbeans.XmlQName xgetBinding()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlQName target = null;
                // Returns the XmlQName held in the store, or null when binding is absent.
                target = (org.apache.xmlbeans.XmlQName)get_store().find_attribute_user(BINDING$2);
                return target;
            }
        }
        
        /**
         * Sets the "binding" attribute
         */
        public void setBinding(javax.xml.namespace.QName binding)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // Only a missing binding attribute triggers the add; otherwise its value is
                // replaced.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(BINDING$2);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(BINDING$2);
                }
                // setQNameValue takes both the namespace URI and the local part of binding, unlike
                // the plain setStringValue used for ref.
                target.setQNameValue(binding);
            }
        }
        
        /**
         * Sets (as xml) the "binding" attribute
         */
        public void xsetBinding(org.apache.xmlbeans.XmlQName binding)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlQName target = null;
                // Same find-or-create step as setBinding, with the value supplied as an XmlQName.
                target = (org.apache.xmlbeans.XmlQName)get_store().find_attribute_user(BINDING$2);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.XmlQName)get_store().add_attribute_user(BINDING$2);
                }
                target.set(binding);
            }
        }
    }
}
