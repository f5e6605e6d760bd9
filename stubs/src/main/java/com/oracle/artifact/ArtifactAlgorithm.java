// Stand-in for the repository's artifact fingerprint algorithms (com.oracle.artifact): an artifact's
// fingerprint (SFID) is a SHA-1 digest of its content. XML: of the document's infoset (element and
// attribute names with their namespaces, attributes in name order, text without surrounding white
// space; comments, processing instructions and namespace declarations left out), so that the same
// document written another way has the same fingerprint; content that is not well-formed XML is
// digested as bytes. DEFAULT: of the bytes.
package com.oracle.artifact;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public enum ArtifactAlgorithm {
    XML {
        @Override
        byte[] digestable(byte[] content) {
            Document doc;
            try {
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                factory.setNamespaceAware(true);
                doc = factory.newDocumentBuilder().parse(new ByteArrayInputStream(content));
            } catch (Exception e) {
                return content;
            }
            StringBuilder sb = new StringBuilder();
            write(doc.getDocumentElement(), sb);
            return sb.toString().getBytes(StandardCharsets.UTF_8);
        }
    },
    DEFAULT {
        @Override
        byte[] digestable(byte[] content) {
            return content;
        }
    };

    abstract byte[] digestable(byte[] content);

    /** The fingerprint of the stream's content, as 40 hexadecimal digits; the stream is read to its end, not closed. */
    public String fingerPrint(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n = in.read(buf); n > 0; n = in.read(buf)) {
            bytes.write(buf, 0, n);
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(digestable(bytes.toByteArray()));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    private static void write(Element element, StringBuilder sb) {
        sb.append('<').append(name(element));
        NamedNodeMap attrs = element.getAttributes();
        List<String> attributes = new ArrayList<String>();
        for (int i = 0; i < attrs.getLength(); i++) {
            Attr attr = (Attr) attrs.item(i);
            if ("http://www.w3.org/2000/xmlns/".equals(attr.getNamespaceURI())) {
                continue;
            }
            attributes.add(name(attr) + "=\"" + attr.getValue() + "\"");
        }
        Collections.sort(attributes);
        for (String attribute : attributes) {
            sb.append(' ').append(attribute);
        }
        sb.append('>');
        for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child.getNodeType() == Node.ELEMENT_NODE) {
                write((Element) child, sb);
            } else if (child.getNodeType() == Node.TEXT_NODE || child.getNodeType() == Node.CDATA_SECTION_NODE) {
                sb.append(child.getNodeValue().trim());
            }
        }
        sb.append("</>");
    }

    private static String name(Node node) {
        String local = node.getLocalName() == null ? node.getNodeName() : node.getLocalName();
        return node.getNamespaceURI() == null ? local : "{" + node.getNamespaceURI() + "}" + local;
    }
}
