/*
 * Implements the XmlErrorsDocument interface: a document with one XmlErrors root, which holds an
 * ordered, repeatable list of XmlError elements from the same namespace. The outer class reads,
 * replaces or adds the root. The nested XmlErrorsImpl offers array and index access to the
 * XmlError children. Each method works on the XmlBeans store by QName, and most do so while
 * holding the object's monitor after checking that the object is still attached.
 */
package com.bea.alsb.financial.xml.impl;

/**
 * A document containing one XmlErrors(@http://xml.financial.alsb.bea.com) element.
 *
 * This is a complex type.
 */
public class XmlErrorsDocumentImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.bea.alsb.financial.xml.XmlErrorsDocument
{
    private final static long serialVersionUID = 1L;
    
    /**
     * sType binds this document to its schema type in the base class.
     */
    public XmlErrorsDocumentImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * The root element's qualified name; store lookups depend on an exact match.
     */
    private static final javax.xml.namespace.QName XMLERRORS$0 = 
        new javax.xml.namespace.QName("http://xml.financial.alsb.bea.com", "XmlErrors");
    
    
    /**
     * Gets the "XmlErrors" element
     */
    public com.bea.alsb.financial.xml.XmlErrorsDocument.XmlErrors getXmlErrors()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.alsb.financial.xml.XmlErrorsDocument.XmlErrors target = null;
            // Reads the first XmlErrors child; the result is null if the document has no root yet.
            target = (com.bea.alsb.financial.xml.XmlErrorsDocument.XmlErrors)get_store().find_element_user(XMLERRORS$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "XmlErrors" element
     */
    public void setXmlErrors(com.bea.alsb.financial.xml.XmlErrorsDocument.XmlErrors xmlErrors)
    {
        // Writes the given content into the single root element at position 0, creating that
        // element when absent.
        generatedSetterHelperImpl(xmlErrors, XMLERRORS$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "XmlErrors" element
     */
    public com.bea.alsb.financial.xml.XmlErrorsDocument.XmlErrors addNewXmlErrors()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.alsb.financial.xml.XmlErrorsDocument.XmlErrors target = null;
            // Appends a new empty XmlErrors root and returns it for adding XmlError children.
            target = (com.bea.alsb.financial.xml.XmlErrorsDocument.XmlErrors)get_store().add_element_user(XMLERRORS$0);
            return target;
        }
    }
    /**
     * An XML XmlErrors(@http://xml.financial.alsb.bea.com).
     *
     * This is a complex type.
     */
    public static class XmlErrorsImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.bea.alsb.financial.xml.XmlErrorsDocument.XmlErrors
    {
    	private final static long serialVersionUID = 1L;
        
        /**
         * Nested implementation of the XmlErrors element, which owns the list of XmlError
         * children.
         */
        public XmlErrorsImpl(org.apache.xmlbeans.SchemaType sType)
        {
            super(sType);
        }
        
        /**
         * The children share the XmlErrors namespace, so this name is namespace-qualified, unlike
         * the attribute names on XmlError.
         */
        private static final javax.xml.namespace.QName XMLERROR$0 = 
            new javax.xml.namespace.QName("http://xml.financial.alsb.bea.com", "XmlError");
        
        
        /**
         * Gets array of all "XmlError" elements
         */
        public com.bea.alsb.financial.xml.XmlErrorDocument.XmlError[] getXmlErrorArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                java.util.List targetList = new java.util.ArrayList();
                // Collects every XmlError child in document order into the list; an element with
                // no errors yields a zero-length array, never null.
                get_store().find_all_element_users(XMLERROR$0, targetList);
                com.bea.alsb.financial.xml.XmlErrorDocument.XmlError[] result = new com.bea.alsb.financial.xml.XmlErrorDocument.XmlError[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }
        
        /**
         * Gets ith "XmlError" element
         */
        public com.bea.alsb.financial.xml.XmlErrorDocument.XmlError getXmlErrorArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.bea.alsb.financial.xml.XmlErrorDocument.XmlError target = null;
                // A missing index shows up as a null lookup and is turned into
                // IndexOutOfBoundsException. For example, with two errors, i = 2 throws.
                target = (com.bea.alsb.financial.xml.XmlErrorDocument.XmlError)get_store().find_element_user(XMLERROR$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }
        
        /**
         * Returns number of "XmlError" element
         */
        public int sizeOfXmlErrorArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Counts only the XmlError children; valid indices run from 0 to this count minus
                // 1.
                return get_store().count_elements(XMLERROR$0);
            }
        }
        
        /**
         * Sets array of all "XmlError" element
         */
        public void setXmlErrorArray(com.bea.alsb.financial.xml.XmlErrorDocument.XmlError[] xmlErrorArray)
        {
            check_orphaned();
            // Replaces the whole list of children with the array's contents in order; the orphan
            // check runs before the helper.
            arraySetterHelper(xmlErrorArray, XMLERROR$0);
        }
        
        /**
         * Sets ith "XmlError" element
         */
        public void setXmlErrorArray(int i, com.bea.alsb.financial.xml.XmlErrorDocument.XmlError xmlError)
        {
            // Overwrites the child at position i in place through the array-item setter helper.
            generatedSetterHelperImpl(xmlError, XMLERROR$0, i, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_ARRAYITEM);
        }
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "XmlError" element
         */
        public com.bea.alsb.financial.xml.XmlErrorDocument.XmlError insertNewXmlError(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.bea.alsb.financial.xml.XmlErrorDocument.XmlError target = null;
                // Inserts a new empty XmlError before position i and returns it; children from i
                // onward move up by one.
                target = (com.bea.alsb.financial.xml.XmlErrorDocument.XmlError)get_store().insert_element_user(XMLERROR$0, i);
                return target;
            }
        }
        
        /**
         * Appends and returns a new empty value (as xml) as the last "XmlError" element
         */
        public com.bea.alsb.financial.xml.XmlErrorDocument.XmlError addNewXmlError()
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.bea.alsb.financial.xml.XmlErrorDocument.XmlError target = null;
                // Appends after the last XmlError, so the new element's index equals the count
                // before the call.
                target = (com.bea.alsb.financial.xml.XmlErrorDocument.XmlError)get_store().add_element_user(XMLERROR$0);
                return target;
            }
        }
        
        /**
         * Removes the ith "XmlError" element
         */
        public void removeXmlError(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removes the child at position i; later children move down by one.
                get_store().remove_element(XMLERROR$0, i);
            }
        }
    }
}
