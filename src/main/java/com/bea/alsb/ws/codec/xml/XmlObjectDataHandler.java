package com.bea.alsb.ws.codec.xml;

import com.bea.alsb.ws.codec.CodecException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;

/**
 * This is XML Data handler for XmlObject.
 */
public class XmlObjectDataHandler implements IXmlDataHandler<XmlObject> {
    /**
     * Return qualified name of root element from XML document.
     * @param element XML document root element.
     * @return the qualified name of element or null.
     * @throws CodecException
     */
    @Override
    public QName getName(XmlObject element) throws CodecException {
        if (element == null) {
            return null;
        }

        XmlCursor cursor = element.newCursor();
        try {
            // A document node is treated as its root element, so callers may pass either one.
            if (cursor.isStartdoc()) {
                cursor.toFirstChild();
            }

            return cursor.getName();
        } finally {
            // Cursors are disposed on every path, including the early null returns after creation.
            cursor.dispose();
        }
    }

    /**
     * Returns a single child from the XML
     *
     * @param parent the parent XML object
     * @param name   the qualified name of element
     * @return child
     */
    @Override
    public XmlObject getChild(XmlObject parent, QName name) throws CodecException {
        if (parent == null) {
            return null;
        }

        XmlCursor cursor = parent.newCursor();
        try {
            if (cursor.isStartdoc()) {
                cursor.toFirstChild();
            }
            // Moves to the first child with this exact name; null when there is none.
            if (!cursor.toChild(name)) {
                return null;
            }
            return cursor.getObject();
        } finally {
            cursor.dispose();
        }
    }

    /**
     * Check if element(dom node) has any child elements
     *
     * @param element the parent element
     * @return true if element has children, otherwise false
     */
    public boolean hasChildren(XmlObject element) throws CodecException {
        if (element == null) {
            return false;
        }

        XmlCursor cursor = element.newCursor();
        try {
            if (cursor.isStartdoc()) {
                cursor.toFirstChild();
            }

            // Returns true only when an element child exists; text content alone gives false.
            return cursor.toFirstChild();
        } finally {
            cursor.dispose();
        }
    }

    /**
     * For convenience returns a list of XML child nodes
     * (all, ignoring namespace and local name)
     *
     * @param parent the parent element
     * @return a list of child objects
     */
    @Override
    public List<XmlObject> getChildren(XmlObject parent) throws CodecException {
        if (parent == null) {
            // A null parent gives an immutable empty list, unlike the mutable list returned
            // otherwise.
            return Collections.emptyList();
        }

        XmlCursor cursor = parent.newCursor();
        try {
            if (cursor.isStartdoc()) {
                cursor.toFirstChild();
            }

            List<XmlObject> children = new ArrayList<XmlObject>();
            // Collects every child element in document order, whatever its name. The result is a
            // new list, empty when there are no element children.
            if (cursor.toFirstChild()) {
                do {
                    children.add(cursor.getObject());
                } while (cursor.toNextSibling());
            }

            return children;
        } finally {
            cursor.dispose();
        }
    }

    /**
     * Gets XML value as string.
     *
     * @param element the parent element
     * @return the string value of element or null
     */
    @Override
    public String getTextValue(XmlObject element) throws CodecException {
        if (element == null) {
            return null;
        }

        XmlCursor cursor = element.newCursor();
        try {
            if (cursor.isStartdoc()) {
                cursor.toFirstChild();
            }

            return cursor.getTextValue();
        } finally {
            cursor.dispose();
        }
    }

    /**
     * Gets XML value as qualified name.
     *
     * @param element the parent element
     * @return the QName value of element or null
     */
    @Override
    public QName getQNameValue(XmlObject element) throws CodecException {
        if (element == null) {
            return null;
        }

        XmlCursor cursor = element.newCursor();
        try {
            if (cursor.isStartdoc()) {
                cursor.toFirstChild();
            }

            String text = cursor.getTextValue();
            // Splits at the first colon, so "tns:Order" gives prefix "tns" and local part "Order",
            // with the namespace looked up in the element's scope. Text with no colon, such as
            // "Order", gives a QName with no namespace.
            int prefixIdx = text.indexOf(':');
            if (prefixIdx == -1) {
                return new QName(text);
            }

            String prefix = text.substring(0, prefixIdx);
            String name = text.substring(prefixIdx + 1);
            String ns = cursor.namespaceForPrefix(prefix);
            return new QName(ns, name);
        } finally {
            cursor.dispose();
        }
    }

    /**
     * Create a new XML document with a single root element
     *
     * @param name the root element name
     * @return the new root element
     */
    @Override
    public XmlObject newDocument(QName name) throws CodecException {
        // The new document's cursor starts on the document start, so newElement adds the root. The
        // root element is returned, not the document.
        XmlObject docObj = XmlObject.Factory.newInstance();
        XmlCursor cursor = docObj.newCursor();
        try {
            newElement(cursor, name);
            return cursor.getObject();
        } finally {
            cursor.dispose();
        }
    }

    /**
     * Create a new XML child element.
     *
     * @param parent the parent element
     * @param name   the child element name
     * @return a new child XML element
     */
    @Override
    public XmlObject newChild(XmlObject parent, QName name) throws CodecException {
        XmlCursor cursor = parent.newCursor();
        try {
            newElement(cursor, name);
            return cursor.getObject();
        } finally {
            cursor.dispose();
        }
    }

    /**
     * Create an new element and sets the new element's text value.
     *
     * @param parent the parent element
     * @param name   the new element name
     * @param value  the string element's text value
     * @return a new child element
     */
    @Override
    public XmlObject newChild(XmlObject parent, QName name, String value) throws CodecException {
        XmlCursor cursor = parent.newCursor();
        try {
            newElement(cursor, name);
            // A null value leaves the new element empty.
            if (value != null) {
                cursor.setTextValue(value);
            }
            return cursor.getObject();
        } finally {
            cursor.dispose();
        }
    }

    /**
     * Create a new element and sets the new element's qualified text value
     *
     * @param parent the parent element
     * @param qname  the new element name
     * @param value  the QName element's text value
     * @return a new child object
     */
    @Override
    public XmlObject newChild(XmlObject parent, QName qname, QName value) throws CodecException {
        XmlCursor cursor = parent.newCursor();
        try {
            newElement(cursor, qname);

            if (value != null) {
                String name = value.getLocalPart();
                String ns = nullify(value.getNamespaceURI());
                String prefix = nullify(value.getPrefix());

                // With no namespace only the local part is written. With a namespace but no
                // prefix, a bare local part is written when no prefix is bound or the namespace is
                // the default one.
                if (ns == null) {
                    cursor.setTextValue(name);
                } else if (prefix != null) {
                    String existingNS = cursor.namespaceForPrefix(prefix);
                    // Declare the prefix if unbound; if bound to another namespace, use the namespace's own prefix
                    if (existingNS == null) {
                        cursor.insertNamespace(prefix, ns);
                    } else if (!ns.equals(existingNS)) {
                        prefix = cursor.prefixForNamespace(ns);
                    }
                    cursor.setTextValue(prefix + ":" + name);
                } else {
                    prefix = cursor.prefixForNamespace(ns);
                    if (prefix == null || prefix.length() == 0) {
                        cursor.setTextValue(name);
                    } else {
                        cursor.setTextValue(prefix + ":" + name);
                    }
                }
            }
            return cursor.getObject();
        } finally {
            cursor.dispose();
        }
    }

    /**
     * Adds XML object as a child to parent element.
     *
     * @param parent the parent element
     * @param child  the child element to add
     */
    @Override
    public void addChild(XmlObject parent, XmlObject child) throws CodecException {
        XmlCursor parentCursor = parent.newCursor();
        try {
            parentCursor.toEndToken();
            addChildImpl(parentCursor, child);
        } finally {
            parentCursor.dispose();
        }
    }

    private static void addChildImpl(XmlCursor parentCursor, XmlObject child) {
        XmlCursor childCursor = child.newCursor();

        try {
            // A document node is unwrapped to its root element, so the copied element takes the
            // root's name rather than the document's.
            if (childCursor.isStartdoc()) {
                childCursor.toFirstChild();
            }

            QName name = childCursor.getName();

            // insertElement leaves the cursor after the new element. toParent followed by
            // toLastChild lands on that element, and set copies the child's content into it, so
            // the caller's child object is not attached itself.
            parentCursor.toEndToken();
            parentCursor.insertElement(name);
            parentCursor.toParent();
            // Now setCursor to the newly inserted child element
            parentCursor.toLastChild();
            // Now set the object value of the new child element
            parentCursor.getObject().set(childCursor.getObject());
        } finally {
            childCursor.dispose();
        }
    }

    /**
     * For convenience adds a list of XML elements as a children to parent
     *
     * @param parent the parent element
     * @param children the list of child elements to add
     */
    @Override
    public void addChildren(XmlObject parent, List<XmlObject> children) throws CodecException {
        XmlCursor parentCursor = parent.newCursor();
        try {
            for (XmlObject child : children) {
                parentCursor.toEndToken();
                addChildImpl(parentCursor, child);
                // addChildImpl leaves the cursor on the child it just added. Without returning to
                // the parent, the next child would be nested inside the previous one rather than
                // added as its sibling.
                parentCursor.toParent();
            }
        } finally {
            parentCursor.dispose();
        }
    }

    /**
     * Replaces all children of element with new content
     *
     * @param dest the target XML document or Element
     * @param src  new source XML document or Element
     */
    @Override
    public void replaceContent(XmlObject dest, XmlObject src) throws CodecException {
        XmlCursor srcCursor = src.newCursor();
        try {
            // A document source is replaced by its root element, so dest receives element content,
            // not a whole document.
            if (srcCursor.isStartdoc() == true) {
                srcCursor.toFirstChild();
                src = srcCursor.getObject();
            }

        } finally {
            srcCursor.dispose();
        }

        // Now replace by new node content
        dest.set(src);
    }

    /**
     * Sets attribute value on XML element unless the attribute is already present.
     *
     * @param element the parent element
     * @param name    the attribute name
     * @param value   the  attribute text value
     */
    @Override
    public void addAttribute(XmlObject element, QName name, String value) throws CodecException {
        XmlCursor cursor = element.newCursor();
        try {
            String existingValue = cursor.getAttributeText(name);
            // An existing attribute is never overwritten; an empty existing value still counts as
            // present.
            if (existingValue == null) {
                cursor.setAttributeText(name, value);
            }
        } finally {
            cursor.dispose();
        }
    }

    /**
     * Sets attribute qualified value on XML element unless the attribute is already present.
     *
     * @param element the parent element
     * @param qname   the qualified name of attribute
     * @param value   the qualified text value of attribute
     */
    @Override
    public void addAttribute(XmlObject element, QName qname, QName value) throws CodecException {
        // The namespace may be declared here even when the delegate then finds the attribute
        // present and keeps the old value.
        XmlCursor cursor = element.newCursor();
        try {
            String name = value.getLocalPart();
            String ns = nullify(value.getNamespaceURI());
            String prefix = nullify(value.getPrefix());
            String text;
            if (ns == null) {
                text = name;
            } else if (prefix != null) {
                String existingNS = cursor.namespaceForPrefix(prefix);
                // Declare the prefix if unbound; if bound to another namespace, use the namespace's own prefix
                if (existingNS == null) {
                    cursor.insertNamespace(prefix, ns);
                } else if (!ns.equals(existingNS)) {
                    prefix = cursor.prefixForNamespace(ns);
                }
                text = prefix + ":" + name;
            } else {
                prefix = cursor.prefixForNamespace(ns);
                if (prefix == null || prefix.length() == 0) {
                    text = name;
                } else {
                    text = prefix + ":" + name;
                }
            }

            addAttribute(element, qname, text);
        } finally {
            cursor.dispose();
        }
    }

    private static String nullify(String str)
    {
        // Whitespace-only strings such as "  " become null, so the empty namespace or prefix that
        // QName reports is treated as absent.
        if (str != null && str.trim().length() == 0) {
            return null;
        }

        return str;
    }

    /**
     * Appends a new element as the last child of the cursor's node, or as the root when the cursor
     * is on a document start. It leaves the cursor on the new element's START token, which is what
     * callers read with getObject.
     */
    private static void newElement(XmlCursor cursor, QName qname) {
        if (cursor.isStartdoc()) {
            cursor.toEndDoc();
        }
        else if (cursor.isStart()) {
            cursor.toEndToken();
        }

        // beginElement leaves the cursor inside the new element, so toParent moves it back onto
        // the new element itself.
        cursor.beginElement(qname);
        cursor.toParent();
        String ns = nullify(qname.getNamespaceURI());
        String prefix = nullify(qname.getPrefix());

        // The prefix is declared only when it is unbound in scope. A prefix already bound, even to
        // a different namespace, is left as it is.
        if (ns != null && prefix != null) {
            String existingNS = cursor.namespaceForPrefix(prefix);
            if (existingNS == null) {
                cursor.insertNamespace(prefix, ns);
            }
        }
    }
}
