// Stand-in for the application server's WSDL extensions (oracle.j2ee.ws.wsdl.extensions.soap): registers the
// SOAP 1.1 and 1.2 extension elements in a WSDL4J registry, with WSDL4J's own serializers and types.
package oracle.j2ee.ws.wsdl.extensions.soap;

import com.ibm.wsdl.extensions.PopulatedExtensionRegistry;

import javax.wsdl.Binding;
import javax.wsdl.BindingFault;
import javax.wsdl.BindingInput;
import javax.wsdl.BindingOperation;
import javax.wsdl.BindingOutput;
import javax.wsdl.Port;
import javax.wsdl.WSDLException;
import javax.wsdl.extensions.ExtensionRegistry;
import javax.xml.namespace.QName;

public final class SOAPExtensions {
    private static final String[] NAMESPACES = {
        "http://schemas.xmlsoap.org/wsdl/soap/", "http://schemas.xmlsoap.org/wsdl/soap12/" };

    private SOAPExtensions() {
    }

    public static void registerSerializersAndTypes(ExtensionRegistry registry) {
        ExtensionRegistry from = new PopulatedExtensionRegistry();
        for (String ns : NAMESPACES) {
            copy(from, registry, Binding.class, new QName(ns, "binding"));
            copy(from, registry, BindingOperation.class, new QName(ns, "operation"));
            copy(from, registry, BindingInput.class, new QName(ns, "body"));
            copy(from, registry, BindingOutput.class, new QName(ns, "body"));
            copy(from, registry, BindingInput.class, new QName(ns, "header"));
            copy(from, registry, BindingOutput.class, new QName(ns, "header"));
            copy(from, registry, BindingFault.class, new QName(ns, "fault"));
            copy(from, registry, Port.class, new QName(ns, "address"));
        }
    }

    private static void copy(ExtensionRegistry from, ExtensionRegistry to, Class parent, QName element) {
        try {
            to.registerSerializer(parent, element, from.querySerializer(parent, element));
            to.registerDeserializer(parent, element, from.queryDeserializer(parent, element));
            to.mapExtensionTypes(parent, element, from.createExtension(parent, element).getClass());
        } catch (WSDLException e) {
            throw new IllegalStateException("No WSDL extension " + element + " in " + parent.getName(), e);
        }
    }
}
