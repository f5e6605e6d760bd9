// Stand-in for the application server's cluster configuration bean (weblogic.management.configuration).
package weblogic.management.configuration;

public interface ClusterMBean extends TargetMBean {
    ServerMBean[] getServers();

    /** Comma-separated host:port list or DNS name of the cluster; null when not set. */
    String getClusterAddress();

    String getFrontendHost();

    int getFrontendHTTPPort();

    int getFrontendHTTPSPort();
}
