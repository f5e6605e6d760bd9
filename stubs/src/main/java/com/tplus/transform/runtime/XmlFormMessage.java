// Stand-in for the native-format runtime's XML message definitions (com.tplus.transform.runtime):
// "<name>_XML" holds the same data as message <name> written as XML (the data object's XML form);
// its rules are those of <name>.
package com.tplus.transform.runtime;

import java.io.ByteArrayInputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XmlFormMessage extends AbstractMessage {

    public static final String SUFFIX = "_XML";

    private final AbstractMessage base;

    public XmlFormMessage(AbstractMessage base) {
        super(base.getName() + SUFFIX);
        this.base = base;
    }

    public String getObjectName() {
        return base.getObjectName();
    }

    protected Charset getCharset() {
        return StandardCharsets.UTF_8;
    }

    protected NormalizedObject read(String text, List<Object> errors) throws TransformException {
        Element root;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            DocumentBuilder builder = factory.newDocumentBuilder();
            root = builder.parse(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
        } catch (Exception e) {
            throw new TransformException("Not well-formed XML: " + e.getMessage(), e);
        }
        if (!getObjectName().equals(root.getLocalName() != null ? root.getLocalName() : root.getTagName())) {
            throw new TransformException("Expected root element " + getObjectName() + ", found " + root.getTagName());
        }
        NormalizedObject message = new NormalizedObject(getObjectName());
        readElement(root, message);
        return message;
    }

    /**
     * A child element that holds elements is a section, any other child element a field.
     */
    private static void readElement(Element element, DataObject object) {
        for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof Element) {
                Element childElement = (Element) child;
                List<Element> records = children(childElement);
                if (records.isEmpty()) {
                    object.setField(childElement.getTagName(), childElement.getTextContent());
                } else {
                    DataObjectSection section = object.getSection(childElement.getTagName());
                    for (Element record : records) {
                        DataObject recordObject = new DataObject(record.getTagName());
                        readElement(record, recordObject);
                        section.add(recordObject);
                    }
                }
            }
        }
    }

    private static List<Element> children(Element element) {
        List<Element> children = new java.util.ArrayList<Element>();
        for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof Element) {
                children.add((Element) child);
            }
        }
        return children;
    }

    protected String write(DataObject message, List<Object> errors) {
        return message.toXMLString();
    }

    protected void checkMandatory(DataObject message, List<Object> errors) {
        base.checkMandatory(message, errors);
    }

    protected void checkFormat(DataObject message, List<Object> errors) {
        base.checkFormat(message, errors);
    }
}
