/*
 * Holds the content of a FlowEndpointReferenceType, a single flow child in the serviceref
 * namespace. getFlow reads the first match, setFlow writes at index 0, and addNewFlow appends an
 * empty element. The read and the append hold the object's monitor and call check_orphaned first,
 * so a detached object fails before its store is touched.
 */
package com.bea.alsb.bpel.serviceref.impl;

import com.bea.alsb.bpel.serviceref.FlowEndpointReferenceType;
import com.bea.alsb.bpel.serviceref.FlowType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/* 
   Complex type with a single "flow" element of FlowType.
 */
public class FlowEndpointReferenceTypeImpl extends XmlComplexContentImpl implements FlowEndpointReferenceType
{
    private static final long serialVersionUID = 1L;
    
    public FlowEndpointReferenceTypeImpl(SchemaType sType) {
        super(sType);
    }

    private static final QName FLOW_QNAME = new QName("http://www.bea.com/alsb/bpel/serviceref", "flow");


    /**
     * Gets the "flow" element
     */
    public FlowType getFlow() {
        synchronized (monitor()) {
            check_orphaned();
            FlowType target = null;
            target = (FlowType) get_store().find_element_user(FLOW_QNAME, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "flow" element
     */
    public void setFlow(FlowType flow) {
        // Index 0 with the singleton kind targets the same element getFlow reads, whereas
        // addNewFlow adds another one beside it.
        generatedSetterHelperImpl(flow, FLOW_QNAME, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "flow" element
     */
    public FlowType addNewFlow() {
        synchronized (monitor()) {
            check_orphaned();
            FlowType target = null;
            target = (FlowType) get_store().add_element_user(FLOW_QNAME);
            return target;
        }
    }
}
