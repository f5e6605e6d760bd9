/*
 * Holds the content of a ServiceBusEndpointReferenceType, one service child in the serviceref
 * namespace. getService reads the first match, setService writes at index 0, and addNewService
 * appends an empty element. The reading and appending paths hold the object's monitor and call
 * check_orphaned first.
 */
package com.bea.alsb.bpel.serviceref.impl;

import com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceType;
import com.bea.alsb.bpel.serviceref.ServiceType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/* 
   Complex type with a single "service" element of ServiceType.
 */
public class ServiceBusEndpointReferenceTypeImpl extends XmlComplexContentImpl implements ServiceBusEndpointReferenceType
{
    private static final long serialVersionUID = 1L;
    
    public ServiceBusEndpointReferenceTypeImpl(SchemaType sType) {
        super(sType);
    }

    private static final QName SERVICE_QNAME = new QName("http://www.bea.com/alsb/bpel/serviceref", "service");


    /**
     * Gets the "service" element
     */
    public ServiceType getService() {
        synchronized (monitor()) {
            check_orphaned();
            ServiceType target = null;
            target = (ServiceType) get_store().find_element_user(SERVICE_QNAME, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "service" element
     */
    public void setService(ServiceType service) {
        // Works on index 0, the same element getService returns, rather than adding a sibling as
        // addNewService does.
        generatedSetterHelperImpl(service, SERVICE_QNAME, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "service" element
     */
    public ServiceType addNewService() {
        synchronized (monitor()) {
            check_orphaned();
            ServiceType target = null;
            target = (ServiceType) get_store().add_element_user(SERVICE_QNAME);
            return target;
        }
    }
}
