// Stand-in for the application server's SSL configuration bean of a server
// (weblogic.management.configuration).
package weblogic.management.configuration;

public interface SSLMBean {
    boolean isEnabled();

    boolean isListenPortEnabled();

    int getListenPort();

    boolean isTwoWaySSLEnabled();

    boolean isClientCertificateEnforced();

    String getServerPrivateKeyAlias();

    String getServerPrivateKeyPassPhrase();
}
