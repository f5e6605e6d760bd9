/*
 * Static helpers shared by the codec tests. wsdl() loads a WSDL resource next to this class, and
 * binding() parses one named binding out of it. context() builds a codec context over a
 * namespace-aware DOM builder. xml(), concrete() and text() move XML between strings, DOM elements
 * and concrete messages. The class holds no state and cannot be instantiated, and each helper
 * builds its own factories on every call.
 */
package com.bea.alsb.ws.codec;

import com.bea.alsb.soa.codec.SOACodecContext;
import com.bea.alsb.soa.codec.SOADataHandler;
import com.bea.alsb.ws.codec.internal.wsdl.parser.WsdlBindingParser;
import com.bea.alsb.ws.codec.message.IConcreteMessage;
import com.bea.alsb.ws.codec.wsdl.IWsdlBinding;

import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Element;
import org.xml.sax.InputSource;

import weblogic.wsee.wsdl.WsdlDefinitions;
import weblogic.wsee.wsdl.WsdlFactory;

/** WSDL documents, XML and codec contexts for the codec tests. */
final class CodecFixtures {
    static final String QUOTES_NS = "urn:quotes";
    static final String TYPES_NS = "urn:quotes:types";
    /**
     * The SOAP 1.1 and 1.2 envelope namespaces that the tests build envelopes in and find elements
     * by.
     */
    static final String SOAP11_NS = "http://schemas.xmlsoap.org/soap/envelope/";
    static final String SOAP12_NS = "http://www.w3.org/2003/05/soap-envelope";

    private CodecFixtures() {
    }

    /** Reads a WSDL document beside this class. */
    static WsdlDefinitions wsdl(String name) throws Exception {
        InputStream in = CodecFixtures.class.getResourceAsStream(name);
        InputSource source = new InputSource(in);
        // The resource URL becomes the system id, which is the base against which relative
        // references inside the WSDL resolve.
        source.setSystemId(CodecFixtures.class.getResource(name).toString());
        return WsdlFactory.getInstance().parse(source);
    }

    static IWsdlBinding binding(String wsdl, String namespace, String binding) throws Exception {
        return new WsdlBindingParser().parse(wsdl(wsdl), new QName(namespace, binding));
    }

    static DocumentBuilder documentBuilder() throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Without namespace awareness, DOM elements report a null local name and no namespace URI,
        // and the tests' lookups by namespace and local name would find nothing.
        factory.setNamespaceAware(true);
        return factory.newDocumentBuilder();
    }

    /** The message objects of the SOA direct binding, over DOM. */
    static ICodecContext context() throws Exception {
        return new SOACodecContext(new SOADataHandler(documentBuilder()));
    }

    static Element xml(String text) throws Exception {
        // Each call parses into a new document and returns its root element.
        return documentBuilder().parse(new InputSource(new StringReader(text))).getDocumentElement();
    }

    static IConcreteMessage<Element, ?> concrete(ICodecContext context, String envelope) throws Exception {
        @SuppressWarnings("unchecked")
        IConcreteMessage<Element, ?> message = context.newConcreteMessage();
        // The parsed envelope becomes the wire payload that a codec's unmarshall reads.
        message.setPayload(xml(envelope));
        return message;
    }

    static String text(Element element) throws Exception {
        StringWriter out = new StringWriter();
        javax.xml.transform.Transformer transformer = TransformerFactory.newInstance().newTransformer();
        // Leaving out the XML declaration makes the result start at the element itself, so it can
        // be compared as plain text.
        transformer.setOutputProperty("omit-xml-declaration", "yes");
        transformer.transform(new DOMSource(element), new StreamResult(out));
        return out.toString();
    }
}
