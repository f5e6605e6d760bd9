// Stand-in for the application server's WSDL extensions (oracle.j2ee.ws.wsdl.extensions.addressing): the
// WS-Addressing extension elements. An endpoint reference in a port (WS-Addressing 1.0 or the 2004/08
// submission) is read as an EndpointReference, kept as the element read and written back unchanged; every
// other WS-Addressing element stays an unknown extension element, which WSDL4J reads and writes as it is.
package oracle.j2ee.ws.wsdl.extensions.addressing;

import javax.wsdl.Definition;
import javax.wsdl.Port;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.wsdl.extensions.ExtensionDeserializer;
import javax.wsdl.extensions.ExtensionRegistry;
import javax.wsdl.extensions.UnknownExtensionSerializer;
import javax.xml.namespace.QName;

import org.w3c.dom.Element;

public final class AddressingExtensionRegistry {
    private static final String[] NAMESPACES = {
        "http://www.w3.org/2005/08/addressing", "http://schemas.xmlsoap.org/ws/2004/08/addressing" };

    private AddressingExtensionRegistry() {
    }

    public static void registerSerializersAndTypes(ExtensionRegistry registry) {
        for (String ns : NAMESPACES) {
            QName epr = new QName(ns, "EndpointReference");
            registry.registerDeserializer(Port.class, epr, new ExtensionDeserializer() {
                public ExtensibilityElement unmarshall(Class parentType, QName elementType, Element el, Definition def,
                                                       ExtensionRegistry extReg) {
                    EndpointReference e = new EndpointReference();
                    e.setElementType(elementType);
                    e.setElement(el);
                    return e;
                }
            });
            registry.registerSerializer(Port.class, epr, new UnknownExtensionSerializer());
            registry.mapExtensionTypes(Port.class, epr, EndpointReference.class);
        }
    }
}
