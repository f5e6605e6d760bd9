/*
 * XML Type:  LibrariesType
 * Namespace: http://www.bea.com/alsb/offline/extensions
 * Java type: com.bea.alsb.offline.extensions.LibrariesType
 *
 * Automatically generated - do not modify.
 */
package com.bea.alsb.offline.extensions.impl;
/**
 * An XML LibrariesType(@http://www.bea.com/alsb/offline/extensions).
 *
 * This is a complex type.
 */
public class LibrariesTypeImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.bea.alsb.offline.extensions.LibrariesType
{
    private static final long serialVersionUID = 1L;
    
    /**
     * Receives the schema type for this element and passes it to the XMLBeans complex-content
     * base, which keeps the element's children in its store.
     */
    public LibrariesTypeImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Qualified in the extensions namespace, so only "library" children in that namespace are
     * found, counted, added or removed by the methods below.
     */
    private static final javax.xml.namespace.QName LIBRARY$0 = 
        new javax.xml.namespace.QName("http://www.bea.com/alsb/offline/extensions", "library");
    
    
    /**
     * Gets array of all "library" elements
     */
    public com.bea.alsb.offline.extensions.LibrariesType.Library[] getLibraryArray()
    {
        // Each accessor holds the lock from monitor() for the whole lookup, so the store is not
        // changed between the orphan check and the read.
        synchronized (monitor())
        {
            // Fails if this object is no longer attached to its document, before any store access.
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            // Collects every matching child in document order. When there is none, the list stays
            // empty and the method returns a zero-length array, never null.
            get_store().find_all_element_users(LIBRARY$0, targetList);
            // Because the array is sized exactly to the list, toArray fills it in place and
            // returns it with the Library element type.
            com.bea.alsb.offline.extensions.LibrariesType.Library[] result = new com.bea.alsb.offline.extensions.LibrariesType.Library[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "library" element
     */
    public com.bea.alsb.offline.extensions.LibrariesType.Library getLibraryArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.alsb.offline.extensions.LibrariesType.Library target = null;
            // The store returns null when there is no i-th library child, for example i = 3 with
            // three children. That case becomes an IndexOutOfBoundsException instead of a null
            // result.
            target = (com.bea.alsb.offline.extensions.LibrariesType.Library)get_store().find_element_user(LIBRARY$0, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "library" element
     */
    public int sizeOfLibraryArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(LIBRARY$0);
        }
    }
    
    /**
     * Sets array of all "library" element  WARNING: This method is not atomicaly synchronized.
     */
    public void setLibraryArray(com.bea.alsb.offline.extensions.LibrariesType.Library[] libraryArray)
    {
        check_orphaned();
        // Replaces the whole set of library children with the array's entries. This runs outside
        // the monitor lock that the other accessors take.
        arraySetterHelper(libraryArray, LIBRARY$0);
    }
    
    /**
     * Sets ith "library" element
     */
    public void setLibraryArray(int i, com.bea.alsb.offline.extensions.LibrariesType.Library library)
    {
        // Replaces only the element at index i through the XMLBeans helper; the array-item kind
        // makes it address the i-th library child.
        generatedSetterHelperImpl(library, LIBRARY$0, i, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_ARRAYITEM);
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "library" element
     */
    public com.bea.alsb.offline.extensions.LibrariesType.Library insertNewLibrary(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.alsb.offline.extensions.LibrariesType.Library target = null;
            // Creates an empty library at position i and shifts later ones up: with three
            // children, insertNewLibrary(1) puts the new one second and the old second becomes
            // third.
            target = (com.bea.alsb.offline.extensions.LibrariesType.Library)get_store().insert_element_user(LIBRARY$0, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "library" element
     */
    public com.bea.alsb.offline.extensions.LibrariesType.Library addNewLibrary()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.alsb.offline.extensions.LibrariesType.Library target = null;
            // Always appends after the current last library child, so its index equals the
            // previous sizeOfLibraryArray().
            target = (com.bea.alsb.offline.extensions.LibrariesType.Library)get_store().add_element_user(LIBRARY$0);
            return target;
        }
    }
    
    /**
     * Removes the ith "library" element
     */
    public void removeLibrary(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the i-th library child, and every later child moves down one index.
            get_store().remove_element(LIBRARY$0, i);
        }
    }
    /**
     * An XML library(@http://www.bea.com/alsb/offline/extensions).
     *
     * This is a complex type.
     */
    public static class LibraryImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.bea.alsb.offline.extensions.LibrariesType.Library
    {
        private static final long serialVersionUID = 1L;
        
        public LibraryImpl(org.apache.xmlbeans.SchemaType sType)
        {
            super(sType);
        }
        
        /**
         * Empty namespace URI, so "name" is an unqualified attribute, unlike the namespaced
         * "library" element that carries it.
         */
        private static final javax.xml.namespace.QName NAME$0 = 
            new javax.xml.namespace.QName("", "name");
        
        
        /**
         * Gets the "name" attribute
         */
        public java.lang.String getName()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // Returns null when the attribute is absent, so callers can tell a missing name
                // from an empty one.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(NAME$0);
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
                // Like getName, returns null when the attribute is absent; otherwise it returns
                // the typed attribute node.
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
                // The attribute is created on the first set and reused afterwards, so a Library
                // never carries two "name" attributes from these setters.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(NAME$0);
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
                    target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(NAME$0);
                }
                // Gives the existing or newly added attribute node the value of the given
                // XmlString.
                target.set(name);
            }
        }
    }
}
