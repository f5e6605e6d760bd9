// Stand-in for the application server's WSDL object model (weblogic.wsee.wsdl): reads a WSDL 1.1
// document into the model. The reading itself is wsdl4j's; imports are resolved against the
// source's system id.
package weblogic.wsee.wsdl;

import javax.wsdl.WSDLException;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLReader;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

import weblogic.wsee.wsdl.builder.WsdlDefinitionsBuilder;

public class WsdlFactory {
    private static final WsdlFactory INSTANCE = new WsdlFactory();

    protected WsdlFactory() {
    }

    public static WsdlFactory getInstance() {
        return INSTANCE;
    }

    public WsdlDefinitions parse(InputSource source) throws WsdlException {
        Document document;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            DocumentBuilder builder = factory.newDocumentBuilder();
            builder.setErrorHandler(new DefaultHandler() {
                @Override
                public void fatalError(SAXParseException e) throws SAXException {
                    throw e;
                }
            });
            document = builder.parse(source);
        } catch (Exception e) {
            throw new WsdlException("Cannot read the WSDL document " + source.getSystemId() + ": " + e.getMessage(), e);
        }
        String encoding = document.getXmlEncoding() != null ? document.getXmlEncoding() : document.getInputEncoding();
        try {
            WSDLReader reader = WSDLFactory.newInstance().newWSDLReader();
            reader.setFeature("javax.wsdl.verbose", false);
            return new WsdlDefinitionsBuilder(reader.readWSDL(source.getSystemId(), document),
                    encoding != null ? encoding : "UTF-8");
        } catch (WSDLException e) {
            throw new WsdlException("Invalid WSDL document " + source.getSystemId() + ": " + e.getMessage(), e);
        }
    }
}
