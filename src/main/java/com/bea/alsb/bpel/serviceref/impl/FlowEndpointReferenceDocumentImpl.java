/*
 * Wraps a document whose root is one FlowEndpointReference element in the serviceref namespace,
 * reading and writing that child through the XmlBeans store inherited from XmlComplexContentImpl.
 * getFlowEndpointReference reads the first matching element, setFlowEndpointReference writes at
 * index 0, and addNewFlowEndpointReference appends a fresh empty one. The getter and the appender
 * hold the object's monitor and call check_orphaned before touching the store.
 */
package com.bea.alsb.bpel.serviceref.impl;

import com.bea.alsb.bpel.serviceref.FlowEndpointReferenceDocument;
import com.bea.alsb.bpel.serviceref.FlowEndpointReferenceType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/* 
   Document holding a single "FlowEndpointReference" element of FlowEndpointReferenceType.
 */
public class FlowEndpointReferenceDocumentImpl extends XmlComplexContentImpl implements FlowEndpointReferenceDocument
{
    private static final long serialVersionUID = 1L;
    
    public FlowEndpointReferenceDocumentImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * The lookup, the set and the add all use this qualified name, so it must match the schema's
     * element name and namespace exactly.
     */
    private static final QName FLOW_ENDPOINT_REFERENCE_QNAME = new QName("http://www.bea.com/alsb/bpel/serviceref", "FlowEndpointReference");


    /**
     * Gets the "FlowEndpointReference" element
     */
    public FlowEndpointReferenceType getFlowEndpointReference() {
        synchronized (monitor()) {
            check_orphaned();
            FlowEndpointReferenceType target = null;
            // Index 0 means only the first matching element is ever read; a null result means no
            // such element exists yet.
            target = (FlowEndpointReferenceType) get_store().find_element_user(FLOW_ENDPOINT_REFERENCE_QNAME, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "FlowEndpointReference" element
     */
    public void setFlowEndpointReference(FlowEndpointReferenceType flowEndpointReference) {
        generatedSetterHelperImpl(flowEndpointReference, FLOW_ENDPOINT_REFERENCE_QNAME, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "FlowEndpointReference" element
     */
    public FlowEndpointReferenceType addNewFlowEndpointReference() {
        synchronized (monitor()) {
            check_orphaned();
            FlowEndpointReferenceType target = null;
            // Appends without checking for an existing element, so calling this after a set leaves
            // two siblings while the getter still returns the first.
            target = (FlowEndpointReferenceType) get_store().add_element_user(FLOW_ENDPOINT_REFERENCE_QNAME);
            return target;
        }
    }
}
