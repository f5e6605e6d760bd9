package com.bea.bpel.messaging;

import javax.xml.namespace.QName;

/**
 * An endpoint a process talks to, of some reference scheme.
 */
public interface ServiceReference {
    String getReferenceScheme();

    String getNamespace();

    /** Name of the endpoint reference's element. */
    QName getName();

    /** The reference as a WS-BPEL service-ref element. */
    XmlServiceReference toXmlServiceReference();
}
