/*
 * Collects the namespace declarations in scope at an XmlBeans element into a new map and wraps it
 * as a NamespaceContextMap; for a document they are read at its root element.
 */
package com.bea.bpel.utils.xml;

import java.util.HashMap;
import java.util.Map;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;

/**
 * Reads the namespace declarations in scope at an element.
 */
public final class NamespaceContextMapFactory {
    private NamespaceContextMapFactory() {
    }

    public static NamespaceContextMap newInstance(XmlObject element) {
        Map<String, String> namespaces = new HashMap<String, String>();
        XmlCursor cursor = element.newCursor();
        try {
            if (cursor.isStartdoc()) {
                cursor.toFirstChild();
            }
            cursor.getAllNamespaces(namespaces);
        } finally {
            // Releases the cursor even when reading fails.
            cursor.dispose();
        }
        return new NamespaceContextMap(namespaces);
    }
}
