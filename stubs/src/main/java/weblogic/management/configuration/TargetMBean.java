// Stand-in for the application server's deployment target bean (weblogic.management.configuration):
// a server or cluster an application or JMS server is targeted to.
package weblogic.management.configuration;

import weblogic.management.WebLogicMBean;

public interface TargetMBean extends WebLogicMBean {
}
