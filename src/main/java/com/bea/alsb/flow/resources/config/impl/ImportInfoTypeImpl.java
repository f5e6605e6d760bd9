/*
 * Holds two independent repeating lists, wsdl-import and schema-import elements, whose entries
 * each carry one unqualified ref attribute handled by the nested WsdlImportImpl and
 * SchemaImportImpl. Both lists get the same operations: read all, read or replace by index, count,
 * insert at an index, append and remove. Every index refers to position among same-named siblings
 * only. Most operations lock the document-wide monitor and check that the object is still
 * attached, but each call locks separately. So a size or index read in one call can be stale in
 * the next when other threads change the same document.
 */
package com.bea.alsb.flow.resources.config.impl;

import com.bea.alsb.flow.resources.config.ImportInfoType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlString;

/**
 * An XML importInfoType(@http://www.bea.com/alsb/flow/resources/config).
 * This is a complex type.
 */
public class ImportInfoTypeImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements ImportInfoType {
	private static final long serialVersionUID = 1L;

    public ImportInfoTypeImpl(org.apache.xmlbeans.SchemaType sType) {
        super(sType);
    }

    /**
     * Element names for the two lists; the lists are indexed separately, so schema-import index 0
     * is the first schema-import even when wsdl-import elements come before it.
     */
    private static final QName WSDLIMPORT$0 =
            new QName("http://www.bea.com/alsb/flow/resources/config", "wsdl-import");
    private static final QName SCHEMAIMPORT$2 =
            new QName("http://www.bea.com/alsb/flow/resources/config", "schema-import");


    /**
     * Gets array of all "wsdl-import" elements
     */
    public WsdlImport[] getWsdlImportArray() {
        synchronized (monitor()) {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            // Fills the list with every wsdl-import child in document order.
            get_store().find_all_element_users(WSDLIMPORT$0, targetList);
            // Sized from the list, so no entries yields an empty array rather than null; the array
            // is new on each call, while its entries are the stored objects themselves.
            WsdlImport[] result = new WsdlImport[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    /**
     * Gets ith "wsdl-import" element
     */
    public WsdlImport getWsdlImportArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            WsdlImport target = null;
            // The index counts only wsdl-import siblings: with two entries, i = 2 finds nothing
            // and the null is turned into IndexOutOfBoundsException below.
            target = (WsdlImport) get_store().find_element_user(WSDLIMPORT$0, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

    /**
     * Returns number of "wsdl-import" element
     */
    public int sizeOfWsdlImportArray() {
        synchronized (monitor()) {
            check_orphaned();
            // Valid indexes for the get, set and remove methods run from 0 to this count minus
            // one.
            return get_store().count_elements(WSDLIMPORT$0);
        }
    }

    /**
     * Sets array of all "wsdl-import" element
     */
    public void setWsdlImportArray(WsdlImport[] wsdlImportArray) {
        check_orphaned();
        // Replaces the whole list so that the document afterwards holds exactly the given entries
        // in array order; three stored entries and a two-element array leave two.
        arraySetterHelper(wsdlImportArray, WSDLIMPORT$0);
    }

    /**
     * Sets ith "wsdl-import" element
     */
    public void setWsdlImportArray(int i, WsdlImport wsdlImport) {
        // Array-item helper: fills the existing i-th entry from the given object and throws
        // IndexOutOfBoundsException when there is no such entry, so it never appends.
        generatedSetterHelperImpl(wsdlImport, WSDLIMPORT$0, i, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_ARRAYITEM);
    }

    /**
     * Inserts and returns a new empty value (as xml) as the ith "wsdl-import" element
     */
    public WsdlImport insertNewWsdlImport(int i) {
        synchronized (monitor()) {
            check_orphaned();
            WsdlImport target = null;
            // Inserts before the current i-th entry: with [A, B], i = 1 gives [A, new, B] and B
            // moves to index 2.
            target = (WsdlImport) get_store().insert_element_user(WSDLIMPORT$0, i);
            return target;
        }
    }

    /**
     * Appends and returns a new empty value (as xml) as the last "wsdl-import" element
     */
    public WsdlImport addNewWsdlImport() {
        synchronized (monitor()) {
            check_orphaned();
            WsdlImport target = null;
            // The new entry is added after the last wsdl-import and starts empty, with no ref
            // attribute.
            target = (WsdlImport) get_store().add_element_user(WSDLIMPORT$0);
            return target;
        }
    }

    /**
     * Removes the ith "wsdl-import" element
     */
    public void removeWsdlImport(int i) {
        synchronized (monitor()) {
            check_orphaned();
            // Later entries shift down: removing index 0 from [A, B] leaves B at index 0, so
            // removing several by ascending index skips entries; go from the highest index down.
            get_store().remove_element(WSDLIMPORT$0, i);
        }
    }

    /**
     * Gets array of all "schema-import" elements
     */
    public SchemaImport[] getSchemaImportArray() {
        synchronized (monitor()) {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            // Same collection as getWsdlImportArray, applied to schema-import children.
            get_store().find_all_element_users(SCHEMAIMPORT$2, targetList);
            SchemaImport[] result = new SchemaImport[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    /**
     * Gets ith "schema-import" element
     */
    public SchemaImport getSchemaImportArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            SchemaImport target = null;
            // Index counts schema-import siblings only; a missing entry raises
            // IndexOutOfBoundsException below.
            target = (SchemaImport) get_store().find_element_user(SCHEMAIMPORT$2, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

    /**
     * Returns number of "schema-import" element
     */
    public int sizeOfSchemaImportArray() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(SCHEMAIMPORT$2);
        }
    }

    /**
     * Sets array of all "schema-import" element
     */
    public void setSchemaImportArray(SchemaImport[] schemaImportArray) {
        check_orphaned();
        // Replaces all schema-import entries with the given array, in order.
        arraySetterHelper(schemaImportArray, SCHEMAIMPORT$2);
    }

    /**
     * Sets ith "schema-import" element
     */
    public void setSchemaImportArray(int i, SchemaImport schemaImport) {
        // Fills the existing i-th schema-import and never appends; a missing index throws
        // IndexOutOfBoundsException.
        generatedSetterHelperImpl(schemaImport, SCHEMAIMPORT$2, i, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_ARRAYITEM);
    }

    /**
     * Inserts and returns a new empty value (as xml) as the ith "schema-import" element
     */
    public SchemaImport insertNewSchemaImport(int i) {
        synchronized (monitor()) {
            check_orphaned();
            SchemaImport target = null;
            // Inserts before the current i-th schema-import, shifting it and later entries up by
            // one.
            target = (SchemaImport) get_store().insert_element_user(SCHEMAIMPORT$2, i);
            return target;
        }
    }

    /**
     * Appends and returns a new empty value (as xml) as the last "schema-import" element
     */
    public SchemaImport addNewSchemaImport() {
        synchronized (monitor()) {
            check_orphaned();
            SchemaImport target = null;
            // Appended after the last schema-import, empty and without a ref.
            target = (SchemaImport) get_store().add_element_user(SCHEMAIMPORT$2);
            return target;
        }
    }

    /**
     * Removes the ith "schema-import" element
     */
    public void removeSchemaImport(int i) {
        synchronized (monitor()) {
            check_orphaned();
            // Later schema-import entries shift down by one after removal.
            get_store().remove_element(SCHEMAIMPORT$2, i);
        }
    }

    /**
     * An XML wsdl-import(@http://www.bea.com/alsb/flow/resources/config).
     * This is a complex type.
     */
    public static class WsdlImportImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements WsdlImport {
		private static final long serialVersionUID = 1L;

        public WsdlImportImpl(org.apache.xmlbeans.SchemaType sType) {
            super(sType);
        }

        /**
         * Empty namespace URI, so ref is matched as an unqualified attribute, not one in the
         * config namespace.
         */
        private static final QName REF$0 =
                new QName("", "ref");


        /**
         * Gets the "ref" attribute
         */
        public String getRef() {
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // Attributes are unique by name, so no index is needed; null below means the entry
                // has no ref yet, as with a fresh addNewWsdlImport entry.
                target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(REF$0);
                if (target == null) {
                    return null;
                }
                return target.getStringValue();
            }
        }

        /**
         * Gets (as xml) the "ref" attribute
         */
        public XmlString xgetRef() {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                // Returns the stored attribute value itself, or null when absent; changing it
                // changes the document.
                target = (XmlString) get_store().find_attribute_user(REF$0);
                return target;
            }
        }

        /**
         * Sets the "ref" attribute
         */
        public void setRef(String ref) {
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // Reuses the ref attribute when present and creates it only when absent, so the
                // value is replaced rather than duplicated.
                target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(REF$0);
                if (target == null) {
                    target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(REF$0);
                }
                target.setStringValue(ref);
            }
        }

        /**
         * Sets (as xml) the "ref" attribute
         */
        public void xsetRef(XmlString ref) {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString) get_store().find_attribute_user(REF$0);
                if (target == null) {
                    target = (XmlString) get_store().add_attribute_user(REF$0);
                }
                // Takes the value of the given XmlString into the attribute found or created
                // above.
                target.set(ref);
            }
        }
    }

    /**
     * An XML schema-import(@http://www.bea.com/alsb/flow/resources/config).
     * This is a complex type.
     */
    public static class SchemaImportImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements SchemaImport {
		private static final long serialVersionUID = 1L;

        public SchemaImportImpl(org.apache.xmlbeans.SchemaType sType) {
            super(sType);
        }

        /**
         * Separate constant from the one in WsdlImportImpl, with the same unqualified name.
         */
        private static final QName REF$0 =
                new QName("", "ref");


        /**
         * Gets the "ref" attribute
         */
        public String getRef() {
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // Same attribute read as WsdlImportImpl.getRef: null when the schema-import entry
                // has no ref.
                target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(REF$0);
                if (target == null) {
                    return null;
                }
                return target.getStringValue();
            }
        }

        /**
         * Gets (as xml) the "ref" attribute
         */
        public XmlString xgetRef() {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString) get_store().find_attribute_user(REF$0);
                return target;
            }
        }

        /**
         * Sets the "ref" attribute
         */
        public void setRef(String ref) {
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // Find-or-create order as in WsdlImportImpl, keeping one ref attribute per entry.
                target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(REF$0);
                if (target == null) {
                    target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(REF$0);
                }
                target.setStringValue(ref);
            }
        }

        /**
         * Sets (as xml) the "ref" attribute
         */
        public void xsetRef(XmlString ref) {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                // Same find-or-create step, then the value of the XmlString is taken into the
                // attribute.
                target = (XmlString) get_store().find_attribute_user(REF$0);
                if (target == null) {
                    target = (XmlString) get_store().add_attribute_user(REF$0);
                }
                target.set(ref);
            }
        }
    }
}
