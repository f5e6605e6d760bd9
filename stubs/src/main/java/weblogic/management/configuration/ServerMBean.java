// Stand-in for the application server's server configuration bean (weblogic.management.configuration):
// a server's listen address and ports, SSL, channels, keystores and cluster.
package weblogic.management.configuration;

public interface ServerMBean extends TargetMBean {
    String getListenAddress();

    int getListenPort();

    boolean isListenPortEnabled();

    SSLMBean getSSL();

    NetworkAccessPointMBean[] getNetworkAccessPoints();

    /** The machine the server runs on; null when none is configured. */
    MachineMBean getMachine();

    /** The cluster the server belongs to; null when it stands alone. */
    ClusterMBean getCluster();

    /** Which keystores the server uses, e.g. "DemoIdentityAndDemoTrust". */
    String getKeyStores();

    String getCustomIdentityKeyStoreFileName();

    String getCustomIdentityKeyStorePassPhrase();

    String getCustomIdentityKeyStoreType();
}
