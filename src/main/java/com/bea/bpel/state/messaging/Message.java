package com.bea.bpel.state.messaging;

import java.io.Serializable;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;

/**
 * A WSDL message: named parts, each holding an element (element parts) or an element whose content is the value
 * (type parts).
 */
public interface Message extends Serializable {
    /** The WSDL message's name. */
    QName getName();

    /** The part of that name; IllegalArgumentException when the message has no such part. */
    Part getPart(String name);

    /** The parts, in the order the WSDL declares them. */
    List<Part> getParts();

    interface Part extends Serializable {
        String getName();

        /** Null while the part is not set. */
        XmlObject getContent();

        void setContent(XmlObject content);
    }
}
