// Stand-in for the application server's URL lookup of the domain's servers (weblogic.protocol): the
// URL a server is reached at over a protocol, from its listen address and ports.
package weblogic.protocol;

import java.net.InetAddress;
import java.net.UnknownHostException;

import weblogic.management.configuration.SSLMBean;
import weblogic.management.configuration.ServerMBean;
import weblogic.management.provider.ManagementService;

public final class URLManager {
    private URLManager() {
    }

    /**
     * The URL of the named server over the protocol, e.g. "t3://host:7001"; null when the server is
     * unknown or has no enabled listen port for the protocol (the SSL port for a secure one).
     */
    public static String findURL(String serverName, Protocol protocol) {
        ServerMBean server = ManagementService.getRuntimeAccess(null).getDomain().lookupServer(serverName);
        if (server == null) {
            return null;
        }
        int port;
        if (protocol.isSecure()) {
            SSLMBean ssl = server.getSSL();
            if (ssl == null || !ssl.isEnabled() || !ssl.isListenPortEnabled()) {
                return null;
            }
            port = ssl.getListenPort();
        } else {
            if (!server.isListenPortEnabled()) {
                return null;
            }
            port = server.getListenPort();
        }
        return protocol.getProtocolName() + "://" + host(server) + ":" + port;
    }

    /** The URL administration requests reach the named server at: its default secure URL, else its default URL. */
    public static String findAdministrationURL(String serverName) {
        String url = findURL(serverName, ProtocolManager.getDefaultSecureProtocol());
        return url != null ? url : findURL(serverName, ProtocolManager.getDefaultProtocol());
    }

    /**
     * The URL with the protocol administration requests use on it: there is no separate
     * administration port, so the URL is returned as it is.
     */
    public static String normalizeToAdminProtocol(String url) {
        return url;
    }

    private static String host(ServerMBean server) {
        String host = server.getListenAddress();
        if (host != null && host.trim().length() > 0) {
            return host;
        }
        try {
            return InetAddress.getLocalHost().getHostName();
        } catch (UnknownHostException e) {
            return "localhost";
        }
    }
}
