// Stand-in for the application server's security realm bean (weblogic.management.security).
package weblogic.management.security;

import weblogic.management.WebLogicMBean;
import weblogic.management.security.authorization.AuthorizerMBean;

public interface RealmMBean extends WebLogicMBean {
    /**
     * The realm's authorization providers. The stand-in realm authorizes by the role policies
     * SecurityServiceManager loads, which no provider bean edits: none.
     */
    default AuthorizerMBean[] getAuthorizers() {
        return new AuthorizerMBean[0];
    }
}
