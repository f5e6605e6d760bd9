package com.bea.bpel.utils.xml;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;

/**
 * Facts about an XML object: the name of its element (the root element for a document).
 */
public class XmlObjectInfo {
    private final XmlObject object;

    public XmlObjectInfo(XmlObject object) {
        this.object = object;
    }

    public QName getName() {
        XmlCursor cursor = object.newCursor();
        try {
            if (cursor.isStartdoc()) {
                cursor.toFirstChild();
            }
            return cursor.getName();
        } finally {
            cursor.dispose();
        }
    }
}
