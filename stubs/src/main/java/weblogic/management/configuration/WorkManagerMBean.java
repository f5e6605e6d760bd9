// Stand-in for the application server's work manager configuration bean
// (weblogic.management.configuration).
package weblogic.management.configuration;

import weblogic.management.WebLogicMBean;

public interface WorkManagerMBean extends WebLogicMBean {
}
