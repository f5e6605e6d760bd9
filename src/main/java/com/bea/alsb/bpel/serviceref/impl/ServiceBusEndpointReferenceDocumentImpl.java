/*
 * Wraps a document whose root is one ServiceBusEndpointReference element in the serviceref
 * namespace. The getter finds the first such element in the inherited XmlBeans store, the setter
 * writes at index 0 through the singleton setter helper, and addNewServiceBusEndpointReference
 * appends a fresh empty element. The getter and appender lock the object's monitor and call
 * check_orphaned before using the store.
 */
package com.bea.alsb.bpel.serviceref.impl;

import com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceDocument;
import com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/* 
   Document holding a single "ServiceBusEndpointReference" element of ServiceBusEndpointReferenceType.
 */
public class ServiceBusEndpointReferenceDocumentImpl extends XmlComplexContentImpl implements ServiceBusEndpointReferenceDocument
{
    private static final long serialVersionUID = 1L;
    
    public ServiceBusEndpointReferenceDocumentImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Every accessor matches on this name, so the element in a parsed document must carry exactly
     * this namespace and local name to be found.
     */
    private static final QName SERVICE_BUS_ENDPOINT_REFERENCE_QNAME = new QName("http://www.bea.com/alsb/bpel/serviceref", "ServiceBusEndpointReference");


    /**
     * Gets the "ServiceBusEndpointReference" element
     */
    public ServiceBusEndpointReferenceType getServiceBusEndpointReference() {
        synchronized (monitor()) {
            check_orphaned();
            ServiceBusEndpointReferenceType target = null;
            // Only index 0 is examined; when the element is absent the store yields null, which
            // the method passes on to the caller.
            target = (ServiceBusEndpointReferenceType) get_store().find_element_user(SERVICE_BUS_ENDPOINT_REFERENCE_QNAME, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "ServiceBusEndpointReference" element
     */
    public void setServiceBusEndpointReference(ServiceBusEndpointReferenceType serviceBusEndpointReference) {
        generatedSetterHelperImpl(serviceBusEndpointReference, SERVICE_BUS_ENDPOINT_REFERENCE_QNAME, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "ServiceBusEndpointReference" element
     */
    public ServiceBusEndpointReferenceType addNewServiceBusEndpointReference() {
        synchronized (monitor()) {
            check_orphaned();
            ServiceBusEndpointReferenceType target = null;
            // No existence check: two calls produce two elements, and
            // getServiceBusEndpointReference keeps returning the first.
            target = (ServiceBusEndpointReferenceType) get_store().add_element_user(SERVICE_BUS_ENDPOINT_REFERENCE_QNAME);
            return target;
        }
    }
}
