// Stand-in for the application server's security provider beans (weblogic.management.security.
// authentication): an authentication provider of a realm.
package weblogic.management.security.authentication;

import weblogic.management.WebLogicMBean;

public interface AuthenticationProviderMBean extends WebLogicMBean {
}
