// Stand-in for the application server's network channel bean (weblogic.management.configuration).
package weblogic.management.configuration;

import weblogic.management.WebLogicMBean;

public interface NetworkAccessPointMBean extends WebLogicMBean {
    int getListenPort();

    boolean isTwoWaySSLEnabled();

    boolean isClientCertificateEnforced();
}
