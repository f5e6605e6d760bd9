// Stand-in for the application server's JMS module configuration bean (weblogic.management.configuration).
package weblogic.management.configuration;

import weblogic.management.WebLogicMBean;

public interface JMSSystemResourceMBean extends WebLogicMBean {
}
