// Stand-in for the application server's network protocol descriptor (weblogic.protocol): a protocol
// name and whether it runs over SSL.
package weblogic.protocol;

public final class Protocol {
    private final String name;
    private final boolean secure;

    Protocol(String name, boolean secure) {
        this.name = name;
        this.secure = secure;
    }

    public String getProtocolName() {
        return name;
    }

    public boolean isSecure() {
        return secure;
    }

    public String toString() {
        return name;
    }
}
