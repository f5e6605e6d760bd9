/*
 * Implements the XmlErrorDocument interface on XmlBeans' complex-content base. The document holds
 * one XmlError root in its namespace, and each XmlError carries two unqualified string attributes,
 * severity and message. Every accessor locks monitor(), checks that the object is still attached
 * to its store, and then reads or changes the store by QName. Getters return null when the element
 * or attribute is absent. Attribute setters look up the attribute first and add it only when it is
 * missing, so repeated sets overwrite one value.
 */
package com.bea.alsb.financial.xml.impl;

/**
 * A document containing one XmlError(@http://xml.financial.alsb.bea.com) element.
 *
 * This is a complex type.
 */
public class XmlErrorDocumentImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.bea.alsb.financial.xml.XmlErrorDocument
{
    private final static long serialVersionUID = 1L;
    
    /**
     * sType is the schema type this instance is bound to. The base class uses it to govern which
     * content the store accepts.
     */
    public XmlErrorDocumentImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * The qualified element name used for every store lookup. The namespace and local name must
     * match the document exactly, or lookups find nothing.
     */
    private static final javax.xml.namespace.QName XMLERROR$0 = 
        new javax.xml.namespace.QName("http://xml.financial.alsb.bea.com", "XmlError");
    
    
    /**
     * Gets the "XmlError" element
     */
    public com.bea.alsb.financial.xml.XmlErrorDocument.XmlError getXmlError()
    {
        // The lock keeps the store from being changed by another thread between the orphan check
        // and the lookup.
        synchronized (monitor())
        {
            // Fails if this object has been detached from its document, for example after its
            // element was removed.
            check_orphaned();
            com.bea.alsb.financial.xml.XmlErrorDocument.XmlError target = null;
            // Position 0 selects the first XmlError child, which is the document's single root
            // element. The result is null when no root has been added yet.
            target = (com.bea.alsb.financial.xml.XmlErrorDocument.XmlError)get_store().find_element_user(XMLERROR$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "XmlError" element
     */
    public void setXmlError(com.bea.alsb.financial.xml.XmlErrorDocument.XmlError xmlError)
    {
        // The singleton setter helper writes the given element's content into the XmlError at
        // position 0 and creates that element if none exists.
        generatedSetterHelperImpl(xmlError, XMLERROR$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "XmlError" element
     */
    public com.bea.alsb.financial.xml.XmlErrorDocument.XmlError addNewXmlError()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.alsb.financial.xml.XmlErrorDocument.XmlError target = null;
            // Appends a fresh empty XmlError to the store and returns the live object for the
            // caller to fill.
            target = (com.bea.alsb.financial.xml.XmlErrorDocument.XmlError)get_store().add_element_user(XMLERROR$0);
            return target;
        }
    }
    /**
     * An XML XmlError(@http://xml.financial.alsb.bea.com).
     *
     * This is a complex type.
     */
    public static class XmlErrorImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.bea.alsb.financial.xml.XmlErrorDocument.XmlError
    {
    	private final static long serialVersionUID = 1L;
        
        /**
         * Nested implementation of a single XmlError element; sType is passed to the base class as
         * in the document constructor.
         */
        public XmlErrorImpl(org.apache.xmlbeans.SchemaType sType)
        {
            super(sType);
        }
        
        /**
         * Empty namespace URI, so severity is matched as an unqualified attribute.
         */
        private static final javax.xml.namespace.QName SEVERITY$0 = 
            new javax.xml.namespace.QName("", "severity");
        /**
         * Message is likewise matched as an unqualified attribute.
         */
        private static final javax.xml.namespace.QName MESSAGE$2 = 
            new javax.xml.namespace.QName("", "message");
        
        
        /**
         * Gets the "severity" attribute
         */
        public java.lang.String getSeverity()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // find_attribute_user yields null when the attribute is absent, so callers get
                // null, not an empty string, for a missing severity.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(SEVERITY$0);
                if (target == null)
                {
                    return null;
                }
                // A present but empty attribute returns "", which lets callers tell it apart from
                // an absent one (null).
                return target.getStringValue();
            }
        }
        
        /**
         * Gets (as xml) the "severity" attribute
         */
        public org.apache.xmlbeans.XmlString xgetSeverity()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                // Returns the live attribute value or null. Changes made through the returned
                // XmlString change the document.
                target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(SEVERITY$0);
                return target;
            }
        }
        
        /**
         * True if has "severity" attribute
         */
        public boolean isSetSeverity()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // A presence test only; an empty attribute still counts as set.
                return get_store().find_attribute_user(SEVERITY$0) != null;
            }
        }
        
        /**
         * Sets the "severity" attribute
         */
        public void setSeverity(java.lang.String severity)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // Looks up the attribute before adding it, so setting twice overwrites the value
                // and never creates a second severity attribute.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(SEVERITY$0);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(SEVERITY$0);
                }
                // Stores the Java string as the attribute's text.
                target.setStringValue(severity);
            }
        }
        
        /**
         * Sets (as xml) the "severity" attribute
         */
        public void xsetSeverity(org.apache.xmlbeans.XmlString severity)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(SEVERITY$0);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(SEVERITY$0);
                }
                // Copies the XmlString's value into the attribute through the same find-or-add
                // step as setSeverity.
                target.set(severity);
            }
        }
        
        /**
         * Unsets the "severity" attribute
         */
        public void unsetSeverity()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Deletes the severity attribute, after which getSeverity() returns null and
                // isSetSeverity() returns false.
                get_store().remove_attribute(SEVERITY$0);
            }
        }
        
        /**
         * Gets the "message" attribute
         */
        public java.lang.String getMessage()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // Same lookup as getSeverity, under the message name; an absent message gives
                // null.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(MESSAGE$2);
                if (target == null)
                {
                    return null;
                }
                return target.getStringValue();
            }
        }
        
        /**
         * Gets (as xml) the "message" attribute
         */
        public org.apache.xmlbeans.XmlString xgetMessage()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(MESSAGE$2);
                return target;
            }
        }
        
        /**
         * True if has "message" attribute
         */
        public boolean isSetMessage()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // True for any present message attribute, including an empty one.
                return get_store().find_attribute_user(MESSAGE$2) != null;
            }
        }
        
        /**
         * Sets the "message" attribute
         */
        public void setMessage(java.lang.String message)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // Find-or-add keeps a single message attribute; repeated calls replace its text.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(MESSAGE$2);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(MESSAGE$2);
                }
                target.setStringValue(message);
            }
        }
        
        /**
         * Sets (as xml) the "message" attribute
         */
        public void xsetMessage(org.apache.xmlbeans.XmlString message)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                // XmlString variant of setMessage, with the same find-or-add step.
                target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(MESSAGE$2);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(MESSAGE$2);
                }
                target.set(message);
            }
        }
        
        /**
         * Unsets the "message" attribute
         */
        public void unsetMessage()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // After this call, getMessage() returns null and isSetMessage() returns false.
                get_store().remove_attribute(MESSAGE$2);
            }
        }
    }
}
