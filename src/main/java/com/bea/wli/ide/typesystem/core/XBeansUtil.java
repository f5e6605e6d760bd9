package com.bea.wli.ide.typesystem.core;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;

/**
 * XMLBeans helpers of the type systems.
 */
public final class XBeansUtil {

    private XBeansUtil() {
    }

    /**
     * The QName an attribute of the object holds (prefix:local resolved against the namespaces in
     * scope of the object's element), or null when the attribute is absent or its prefix is not
     * declared.
     */
    public static QName safeGetQName(XmlObject object, String attributeName) {
        if (object == null) {
            return null;
        }
        XmlCursor cursor = object.newCursor();
        try {
            String value = cursor.getAttributeText(new QName("", attributeName));
            if (value == null) {
                return null;
            }
            value = value.trim();
            int colon = value.indexOf(':');
            String prefix = colon < 0 ? "" : value.substring(0, colon);
            String local = value.substring(colon + 1);
            if (local.length() == 0) {
                return null;
            }
            String namespace = cursor.namespaceForPrefix(prefix);
            if (namespace == null) {
                if (prefix.length() > 0) {
                    return null;
                }
                namespace = "";
            }
            return new QName(namespace, local, prefix);
        } finally {
            cursor.dispose();
        }
    }
}
