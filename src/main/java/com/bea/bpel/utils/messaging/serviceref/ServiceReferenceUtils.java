package com.bea.bpel.utils.messaging.serviceref;

import com.bea.bpel.utils.xml.XmlValues;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.oasisOpen.docs.wsbpel.x20.serviceref.ServiceRefDocument;
import org.oasisOpen.docs.wsbpel.x20.serviceref.ServiceRefType;

/**
 * Wraps endpoint references in WS-BPEL service-ref elements and reads them back as typed objects.
 */
public final class ServiceReferenceUtils {
    private ServiceReferenceUtils() {
    }

    /** A new service-ref holding a copy of the endpoint reference (an element, or a document's root element). */
    public static ServiceRefType createServiceRef(XmlObject endpointReference) {
        ServiceRefDocument document = ServiceRefDocument.Factory.newInstance();
        ServiceRefType serviceRef = document.addNewServiceRef();
        XmlCursor source = XmlValues.element(endpointReference).newCursor();
        XmlCursor target = serviceRef.newCursor();
        try {
            target.toEndToken();
            source.copyXml(target);
        } finally {
            source.dispose();
            target.dispose();
        }
        return serviceRef;
    }

    /** A copy of the element read as the given (element content) type. */
    public static XmlObject parse(XmlObject element, SchemaType type) throws XmlException {
        XmlObject typed = XmlValues.copyElement(element).changeType(type);
        if (typed == null || !type.isAssignableFrom(typed.schemaType())) {
            throw new XmlException("The element " + XmlValues.getName(element) + " cannot be read as " + type.getName());
        }
        return typed;
    }
}
