// Stand-in for the application server's WSDL extensions (oracle.j2ee.ws.wsdl.extensions.addressing): the
// WS-Addressing extension elements. WSDL4J has no classes for them, so this stand-in registers none and
// WSDL4J keeps them as unknown extension elements (read and written unchanged).
package oracle.j2ee.ws.wsdl.extensions.addressing;

import javax.wsdl.extensions.ExtensionRegistry;

public final class AddressingExtensionRegistry {
    private AddressingExtensionRegistry() {
    }

    public static void registerSerializersAndTypes(ExtensionRegistry registry) {
        // WS-Addressing elements stay unknown extension elements, which WSDL4J reads and writes as they are.
    }
}
