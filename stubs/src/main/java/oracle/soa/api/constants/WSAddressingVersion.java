// Stand-in for the SOA infrastructure's message API (oracle.soa.api.constants): the WS-Addressing
// versions, each printed as its namespace URI.
package oracle.soa.api.constants;

public enum WSAddressingVersion {
    March2003("http://schemas.xmlsoap.org/ws/2003/03/addressing"),
    August2004("http://schemas.xmlsoap.org/ws/2004/08/addressing"),
    August2005("http://www.w3.org/2005/08/addressing");

    private final String namespace;

    WSAddressingVersion(String namespace) {
        this.namespace = namespace;
    }

    @Override
    public String toString() {
        return namespace;
    }
}
