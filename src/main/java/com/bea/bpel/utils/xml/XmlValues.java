package com.bea.bpel.utils.xml;

import java.io.StringWriter;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;
import javax.xml.transform.stream.StreamResult;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * The engine keeps element values as XML objects positioned on the element; these helpers copy them and move
 * them to and from DOM trees (where expressions are evaluated).
 */
public final class XmlValues {
    private static final DocumentBuilderFactory DOCUMENT_BUILDERS = DocumentBuilderFactory.newDefaultInstance();
    private static final SAXTransformerFactory TRANSFORMERS = (SAXTransformerFactory) TransformerFactory.newDefaultInstance();

    static {
        DOCUMENT_BUILDERS.setNamespaceAware(true);
    }

    private XmlValues() {
    }

    /** The element of a value: the root element of a document, the object itself otherwise. */
    public static XmlObject element(XmlObject value) {
        XmlCursor cursor = value.newCursor();
        try {
            if (cursor.isStartdoc()) {
                return cursor.toFirstChild() ? cursor.getObject() : null;
            }
            return value;
        } finally {
            cursor.dispose();
        }
    }

    public static QName getName(XmlObject value) {
        XmlCursor cursor = value.newCursor();
        try {
            if (cursor.isStartdoc()) {
                cursor.toFirstChild();
            }
            return cursor.getName();
        } finally {
            cursor.dispose();
        }
    }

    public static String getTextValue(XmlObject value) {
        XmlCursor cursor = value.newCursor();
        try {
            return cursor.getTextValue();
        } finally {
            cursor.dispose();
        }
    }

    /** A copy of the value's element in a document of its own. */
    public static XmlObject copyElement(XmlObject value) {
        XmlObject document = XmlObject.Factory.newInstance();
        XmlCursor source = value.newCursor();
        XmlCursor target = document.newCursor();
        try {
            if (source.isStartdoc()) {
                source.toFirstChild();
            }
            target.toNextToken();
            source.copyXml(target);
        } finally {
            source.dispose();
            target.dispose();
        }
        return element(document);
    }

    /** A new element with the given text content, in a document of its own. */
    public static XmlObject newElement(QName name, String text) {
        XmlObject document = XmlObject.Factory.newInstance();
        XmlCursor cursor = document.newCursor();
        try {
            cursor.toNextToken();
            if (text == null) {
                cursor.insertElement(name);
            } else {
                cursor.insertElementWithText(name, text);
            }
        } finally {
            cursor.dispose();
        }
        return element(document);
    }

    /** A DOM document whose root element is a copy of the value's element. */
    public static Document toDom(XmlObject value) {
        try {
            Document document = DOCUMENT_BUILDERS.newDocumentBuilder().newDocument();
            TransformerHandler handler = TRANSFORMERS.newTransformerHandler();
            handler.setResult(new DOMResult(document));
            XmlObject copy = copyElement(value);
            XmlCursor cursor = copy.newCursor();
            try {
                cursor.toStartDoc();
                cursor.getObject().save(handler, handler);
            } finally {
                cursor.dispose();
            }
            return document;
        } catch (ParserConfigurationException e) {
            throw new IllegalStateException(e.getMessage(), e);
        } catch (TransformerConfigurationException e) {
            throw new IllegalStateException(e.getMessage(), e);
        } catch (SAXException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    /** An empty DOM document. */
    public static Document newDocument() {
        try {
            return DOCUMENT_BUILDERS.newDocumentBuilder().newDocument();
        } catch (ParserConfigurationException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    /**
     * A copy of a DOM element (or of a document's root element) as an element value. The node is written out and
     * read back, so that every namespace it uses is declared whatever DOM it comes from.
     */
    public static XmlObject fromDom(Node node) {
        try {
            Transformer transformer = TRANSFORMERS.newTransformer();
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            StringWriter text = new StringWriter();
            transformer.transform(new DOMSource(node), new StreamResult(text));
            return element(XmlObject.Factory.parse(text.toString()));
        } catch (TransformerException e) {
            throw new IllegalStateException(e.getMessage(), e);
        } catch (XmlException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }
}
