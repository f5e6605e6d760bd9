// Stand-in for the application server's machine configuration bean (weblogic.management.configuration):
// a host that runs servers of the domain.
package weblogic.management.configuration;

import weblogic.management.WebLogicMBean;

public interface MachineMBean extends WebLogicMBean {
}
