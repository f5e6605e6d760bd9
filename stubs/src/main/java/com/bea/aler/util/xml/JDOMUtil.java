// Stand-in for the repository client's JDOM helper (com.bea.aler.util.xml.JDOMUtil): reads a JDOM 1
// document (served library) from a stream, namespace aware, without fetching DTDs.
package com.bea.aler.util.xml;

import java.io.IOException;
import java.io.InputStream;

import org.jdom.Document;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public final class JDOMUtil {

    private JDOMUtil() {
    }

    public static Document createDocument(InputStream stream) throws JDOMException, IOException {
        SAXBuilder builder = new SAXBuilder(false);
        builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        return builder.build(stream);
    }
}
