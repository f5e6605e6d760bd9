/*
 * Captures the identity of a process element once, when the element is built: its qualified
 * element name, its location and a display name. The display name is the UI name extension
 * attribute when present, otherwise the plain name attribute, else null. toString joins these into
 * a short label for messages.
 */
package com.bea.bpel.runtime;

import com.bea.bpel.BPELConstants;
import com.bea.bpel.listener.context.ProcessElement;
import com.bea.bpel.location.Location;
import com.bea.bpel.utils.model.ProcessVisitorUtils;
import com.bea.bpel.utils.xml.XmlValues;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;

/**
 * An element of a compiled process: its name, display name and place in the document.
 */
public class ElementInfo implements ProcessElement {
    private static final QName NAME_ATTRIBUTE = new QName("name");

    private final QName elementName;
    private final String name;
    private final Location location;

    public ElementInfo(XmlObject element) {
        elementName = XmlValues.getName(element);
        location = ProcessVisitorUtils.getLocation(element);
        // The cursor is disposed in finally, so it is released even when reading an attribute
        // fails.
        XmlCursor cursor = element.newCursor();
        try {
            String displayName = cursor.getAttributeText(BPELConstants.UI_NAME_EXTENSION);
            name = displayName != null ? displayName : cursor.getAttributeText(NAME_ATTRIBUTE);
        } finally {
            cursor.dispose();
        }
    }

    public QName getElementName() {
        return elementName;
    }

    public String getName() {
        return name;
    }

    public Location getLocation() {
        return location;
    }

    /** e.g. "invoke 'CallA' (line 12)". */
    public String toString() {
        StringBuilder text = new StringBuilder(elementName.getLocalPart());
        if (name != null) {
            text.append(" '").append(name).append('\'');
        }
        // A negative line means that no line is known. An unnamed receive with no line prints just
        // "receive".
        if (location.getLine() >= 0) {
            text.append(" (line ").append(location.getLine()).append(')');
        }
        return text.toString();
    }
}
