// Stand-in for the application server's WSDL extensions (oracle.j2ee.ws.wsdl.extensions.schema): registers
// inline XML schemas (xsd:schema in wsdl:types) in a WSDL4J registry, with WSDL4J's own serializer and type.
package oracle.j2ee.ws.wsdl.extensions.schema;

import com.ibm.wsdl.extensions.PopulatedExtensionRegistry;

import javax.wsdl.Types;
import javax.wsdl.WSDLException;
import javax.wsdl.extensions.ExtensionRegistry;
import javax.xml.namespace.QName;

public final class SchemaExtension {
    private static final QName SCHEMA = new QName("http://www.w3.org/2001/XMLSchema", "schema");

    private SchemaExtension() {
    }

    public static void registerSerializersAndTypes(ExtensionRegistry registry) {
        ExtensionRegistry from = new PopulatedExtensionRegistry();
        try {
            registry.registerSerializer(Types.class, SCHEMA, from.querySerializer(Types.class, SCHEMA));
            registry.registerDeserializer(Types.class, SCHEMA, from.queryDeserializer(Types.class, SCHEMA));
            registry.mapExtensionTypes(Types.class, SCHEMA, from.createExtension(Types.class, SCHEMA).getClass());
        } catch (WSDLException e) {
            throw new IllegalStateException("No WSDL schema extension", e);
        }
    }
}
