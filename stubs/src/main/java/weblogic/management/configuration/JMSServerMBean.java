// Stand-in for the application server's JMS server configuration bean
// (weblogic.management.configuration).
package weblogic.management.configuration;

import weblogic.management.WebLogicMBean;

public interface JMSServerMBean extends WebLogicMBean {
    TargetMBean[] getTargets();
}
