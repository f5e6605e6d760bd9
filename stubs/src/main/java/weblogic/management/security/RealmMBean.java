// Stand-in for the application server's security realm bean (weblogic.management.security).
package weblogic.management.security;

import weblogic.management.WebLogicMBean;

public interface RealmMBean extends WebLogicMBean {
}
