// Stand-in for the application server's application deployment bean (weblogic.management.configuration).
package weblogic.management.configuration;

import weblogic.management.WebLogicMBean;

public interface AppDeploymentMBean extends WebLogicMBean {
    /** The servers and clusters the application is deployed to. */
    TargetMBean[] getTargets();
}
