/*
 * Wraps a WS-BPEL service-ref document so it can serve as a ServiceReference. The reference scheme
 * is read from the service-ref itself, while name and namespace come from its first child element,
 * the endpoint reference.
 */
package com.bea.bpel.messaging;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;
import org.oasisOpen.docs.wsbpel.x20.serviceref.ServiceRefType;

/**
 * A service reference in its XML form: a WS-BPEL service-ref wrapping one endpoint reference element.
 */
public class XmlServiceReference implements ServiceReference {
    private final ServiceRefType serviceRef;

    public XmlServiceReference(ServiceRefType serviceRef) {
        this.serviceRef = serviceRef;
    }

    public ServiceRefType getServiceRef() {
        return serviceRef;
    }

    /** The wrapped endpoint reference element; null when the service-ref is empty. */
    public XmlObject getEndpointReference() {
        // Each call opens a fresh XmlBeans cursor and disposes of it in finally, so no cursor
        // stays open even when navigation throws.
        XmlCursor cursor = serviceRef.newCursor();
        try {
            return cursor.toFirstChild() ? cursor.getObject() : null;
        } finally {
            cursor.dispose();
        }
    }

    public String getReferenceScheme() {
        return serviceRef.getReferenceScheme();
    }

    public String getNamespace() {
        QName name = getName();
        // Null when the service-ref has no child element, because getName then returns null.
        return name == null ? null : name.getNamespaceURI();
    }

    public QName getName() {
        XmlCursor cursor = serviceRef.newCursor();
        try {
            return cursor.toFirstChild() ? cursor.getName() : null;
        } finally {
            cursor.dispose();
        }
    }

    /**
     * Already in XML form, so it returns itself rather than a copy.
     */
    public XmlServiceReference toXmlServiceReference() {
        return this;
    }

    public String toString() {
        return serviceRef.xmlText();
    }
}
