/*
 * Reads and writes a document whose root is a flowEntry element, along with that element's flow,
 * description and operations children, through the XMLBeans store behind each object. The outer
 * class handles only the root, while FlowEntryImpl handles the children; description and
 * operations have isSet and unset methods, and flow has neither. Most accessors take the
 * document-wide monitor and call check_orphaned before touching the store. As a result, calls on
 * one document from several threads run one at a time, and an object whose element was removed
 * fails instead of reading stale data. The object-valued setters leave this work to the base class
 * helper.
 */
package com.bea.alsb.flow.resources.config.impl;

import com.bea.alsb.flow.resources.config.FlowEntryDocument;
import com.bea.alsb.flow.resources.config.OperationsType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlString;

/**
 * An XML document.
 * This is a document type whose content model is a subtype of xml anyType.
 * This is a complex type.
 */
public class FlowEntryDocumentImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements FlowEntryDocument {
	private static final long serialVersionUID = 1L;

    public FlowEntryDocumentImpl(org.apache.xmlbeans.SchemaType sType) {
        super(sType);
    }

    /**
     * Lookups match both namespace and local name, so a flowEntry element in another namespace is
     * not found.
     */
    private static final QName FLOWENTRY$0 =
            new QName("http://www.bea.com/alsb/flow/resources/config", "flowEntry");


    /**
     * Gets the "flowEntry" element
     */
    public FlowEntryDocument.FlowEntry getFlowEntry() {
        // Holds the document-wide lock across the check and the lookup so no other thread can
        // change the children between them.
        synchronized (monitor()) {
            // Throws if this object has been disconnected from its document, for example after its
            // element was removed.
            check_orphaned();
            FlowEntryDocument.FlowEntry target = null;
            // Index 0 selects the first flowEntry child; the result is null while the document has
            // no root element yet.
            target = (FlowEntryDocument.FlowEntry) get_store().find_element_user(FLOWENTRY$0, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "flowEntry" element
     */
    public void setFlowEntry(FlowEntry flowEntry) {
        // Singleton helper: fills the first flowEntry element from the given object, creating that
        // element when it is missing, so repeated calls keep one root instead of adding more.
        generatedSetterHelperImpl(flowEntry, FLOWENTRY$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "flowEntry" element
     */
    public FlowEntryDocument.FlowEntry addNewFlowEntry() {
        synchronized (monitor()) {
            check_orphaned();
            FlowEntryDocument.FlowEntry target = null;
            // Appends without checking for an existing root; on a document that already has a
            // flowEntry this adds a second one, and getFlowEntry keeps returning the first.
            target = (FlowEntryDocument.FlowEntry) get_store().add_element_user(FLOWENTRY$0);
            return target;
        }
    }

    /**
     * An XML flowEntry(@http://www.bea.com/alsb/flow/resources/config).
     * This is a complex type.
     */
    public static class FlowEntryImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements FlowEntry {
		private static final long serialVersionUID = 1L;

        /**
         * Receives the schema type this element represents and passes it to the base class, which
         * uses it for type checks and validation.
         */
        public FlowEntryImpl(org.apache.xmlbeans.SchemaType sType) {
            super(sType);
        }

        /**
         * The three child element names share the config namespace; every accessor below finds its
         * child by one of these names, not by position among all children.
         */
        private static final QName FLOW$0 =
                new QName("http://www.bea.com/alsb/flow/resources/config", "flow");
        private static final QName DESCRIPTION$2 =
                new QName("http://www.bea.com/alsb/flow/resources/config", "description");
        private static final QName OPERATIONS$4 =
                new QName("http://www.bea.com/alsb/flow/resources/config", "operations");


        /**
         * Gets the "flow" element
         */
        public String getFlow() {
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // Takes the first flow child; null is returned below when there is none, and the
                // element text otherwise.
                target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(FLOW$0, 0);
                if (target == null) {
                    return null;
                }
                return target.getStringValue();
            }
        }

        /**
         * Gets (as xml) the "flow" element
         */
        public XmlString xgetFlow() {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                // Returns the stored XmlString itself, or null when absent, so changes made
                // through it alter this document directly.
                target = (XmlString) get_store().find_element_user(FLOW$0, 0);
                return target;
            }
        }

        /**
         * Sets the "flow" element
         */
        public void setFlow(String flow) {
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // Reuses the first flow element when present and appends one only when absent, so
                // a second call updates the value instead of adding another flow.
                target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(FLOW$0, 0);
                if (target == null) {
                    target = (org.apache.xmlbeans.SimpleValue) get_store().add_element_user(FLOW$0);
                }
                target.setStringValue(flow);
            }
        }

        /**
         * Sets (as xml) the "flow" element
         */
        public void xsetFlow(XmlString flow) {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString) get_store().find_element_user(FLOW$0, 0);
                if (target == null) {
                    target = (XmlString) get_store().add_element_user(FLOW$0);
                }
                // Takes the value of the given XmlString into the stored element found or created
                // above.
                target.set(flow);
            }
        }

        /**
         * Gets the "description" element
         */
        public String getDescription() {
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(DESCRIPTION$2, 0);
                if (target == null) {
                    return null;
                }
                return target.getStringValue();
            }
        }

        /**
         * Gets (as xml) the "description" element
         */
        public XmlString xgetDescription() {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString) get_store().find_element_user(DESCRIPTION$2, 0);
                return target;
            }
        }

        /**
         * True if has "description" element
         */
        public boolean isSetDescription() {
            synchronized (monitor()) {
                check_orphaned();
                // Counts description children rather than reading one, so an element with empty
                // text still counts as set.
                return get_store().count_elements(DESCRIPTION$2) != 0;
            }
        }

        /**
         * Sets the "description" element
         */
        public void setDescription(String description) {
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // Same find-or-append order as setFlow, so this method creates at most one
                // description.
                target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(DESCRIPTION$2, 0);
                if (target == null) {
                    target = (org.apache.xmlbeans.SimpleValue) get_store().add_element_user(DESCRIPTION$2);
                }
                target.setStringValue(description);
            }
        }

        /**
         * Sets (as xml) the "description" element
         */
        public void xsetDescription(XmlString description) {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString) get_store().find_element_user(DESCRIPTION$2, 0);
                if (target == null) {
                    target = (XmlString) get_store().add_element_user(DESCRIPTION$2);
                }
                target.set(description);
            }
        }

        /**
         * Unsets the "description" element
         */
        public void unsetDescription() {
            synchronized (monitor()) {
                check_orphaned();
                // Removes only the first description element; any later ones, if present, keep
                // their place.
                get_store().remove_element(DESCRIPTION$2, 0);
            }
        }

        /**
         * Gets the "operations" element
         */
        public OperationsType getOperations() {
            synchronized (monitor()) {
                check_orphaned();
                OperationsType target = null;
                // Null when there is no operations child; use isSetOperations or addNewOperations
                // before relying on it.
                target = (OperationsType) get_store().find_element_user(OPERATIONS$4, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * True if has "operations" element
         */
        public boolean isSetOperations() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(OPERATIONS$4) != 0;
            }
        }

        /**
         * Sets the "operations" element
         */
        public void setOperations(OperationsType operations) {
            // Singleton helper as in setFlowEntry: fills the first operations child from the given
            // object or creates it when absent.
            generatedSetterHelperImpl(operations, OPERATIONS$4, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
        }

        /**
         * Appends and returns a new empty "operations" element
         */
        public OperationsType addNewOperations() {
            synchronized (monitor()) {
                check_orphaned();
                OperationsType target = null;
                // Appends unconditionally, so calling this when operations already exists adds a
                // second one while getOperations keeps returning the first.
                target = (OperationsType) get_store().add_element_user(OPERATIONS$4);
                return target;
            }
        }

        /**
         * Unsets the "operations" element
         */
        public void unsetOperations() {
            synchronized (monitor()) {
                check_orphaned();
                // Removes the first operations child only.
                get_store().remove_element(OPERATIONS$4, 0);
            }
        }
    }
}
