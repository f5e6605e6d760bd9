package com.bea.bpel.utils.model;

import com.bea.bpel.BPELConstants;
import com.bea.bpel.location.Location;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaGlobalElement;
import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlLineNumber;
import org.apache.xmlbeans.XmlObject;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TExtensionAssignOperation;

/**
 * Reads the extension elements of process elements and where elements stand in their document.
 */
public final class ProcessVisitorUtils {
    private ProcessVisitorUtils() {
    }

    /**
     * The first child element of that name, typed by its global element declaration when the document was read
     * without it; null when there is none.
     */
    public static XmlObject getExtension(XmlObject element, QName name) {
        XmlObject[] children = element.selectChildren(name);
        if (children.length == 0) {
            return null;
        }
        return typed(children[0], name);
    }

    /** The extension elements of an extension assign operation, in document order. */
    public static List<XmlObject> getExtensions(TExtensionAssignOperation operation) {
        List<XmlObject> extensions = new ArrayList<XmlObject>();
        XmlCursor cursor = operation.newCursor();
        try {
            if (cursor.toFirstChild()) {
                do {
                    QName name = cursor.getName();
                    if (!BPELConstants.NS_EXECUTABLE.equals(name.getNamespaceURI())) {
                        extensions.add(typed(cursor.getObject(), name));
                    }
                } while (cursor.toNextSibling());
            }
        } finally {
            cursor.dispose();
        }
        return extensions;
    }

    /** Where the element starts in its document, when the document was read with line numbers; else null. */
    public static XmlLineNumber getLineNumber(XmlObject element) {
        XmlCursor cursor = element.newCursor();
        try {
            if (cursor.isStartdoc()) {
                cursor.toFirstChild();
            }
            return (XmlLineNumber) cursor.getBookmark(XmlLineNumber.class);
        } finally {
            cursor.dispose();
        }
    }

    public static Location getLocation(XmlObject element) {
        XmlLineNumber lineNumber = element == null ? null : getLineNumber(element);
        return lineNumber == null ? Location.UNKNOWN : new Location(lineNumber.getLine(), lineNumber.getColumn());
    }

    private static XmlObject typed(XmlObject child, QName name) {
        SchemaType type = child.schemaType();
        if (type.isNoType() || type == XmlObject.type) {
            SchemaGlobalElement global = XmlBeans.getContextTypeLoader().findElement(name);
            if (global != null && global.getType() != type) {
                XmlObject changed = child.changeType(global.getType());
                if (changed != null) {
                    return changed;
                }
            }
        }
        return child;
    }
}
