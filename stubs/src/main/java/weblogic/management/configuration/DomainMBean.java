// Stand-in for the application server's domain configuration bean (weblogic.management.configuration):
// the servers, clusters, deployed applications, JMS servers and settings of a domain.
package weblogic.management.configuration;

import weblogic.management.WebLogicMBean;

public interface DomainMBean extends WebLogicMBean {
    ServerMBean[] getServers();

    /** The server of that name; null when there is none. */
    ServerMBean lookupServer(String name);

    /** The deployed application of that name; null when there is none. */
    AppDeploymentMBean lookupAppDeployment(String name);

    JMSServerMBean[] getJMSServers();

    /** The JMS module of that name; null when there is none. */
    JMSSystemResourceMBean lookupJMSSystemResource(String name);

    SecurityConfigurationMBean getSecurityConfiguration();

    /** The directory the domain lives in. */
    String getRootDirectory();

    boolean isProductionModeEnabled();

    boolean isExalogicOptimizationsEnabled();

    SelfTuningMBean getSelfTuning();

    /** The context path of the server's administration console, e.g. "console". */
    String getConsoleContextPath();
}
