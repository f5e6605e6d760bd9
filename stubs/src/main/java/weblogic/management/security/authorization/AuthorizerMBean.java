// Stand-in for the application server's security provider beans (weblogic.management.security.
// authorization): an authorization provider of a realm.
package weblogic.management.security.authorization;

import weblogic.management.WebLogicMBean;

public interface AuthorizerMBean extends WebLogicMBean {
}
