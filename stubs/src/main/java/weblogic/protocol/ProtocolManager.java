// Stand-in for the application server's protocol registry (weblogic.protocol): the server's default
// protocol (t3) and its secure form (t3s).
package weblogic.protocol;

public final class ProtocolManager {
    private static final Protocol T3 = new Protocol("t3", false);
    private static final Protocol T3S = new Protocol("t3s", true);

    private ProtocolManager() {
    }

    public static Protocol getDefaultProtocol() {
        return T3;
    }

    public static Protocol getDefaultSecureProtocol() {
        return T3S;
    }
}
