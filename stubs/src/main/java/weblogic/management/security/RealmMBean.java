// Stand-in for the application server's security realm bean (weblogic.management.security).
package weblogic.management.security;

import weblogic.management.WebLogicMBean;
import weblogic.management.security.authorization.AuthorizerMBean;

public interface RealmMBean extends WebLogicMBean {
    /**
     * The realm's authorization providers; by default none (the role policies SecurityServiceManager
     * loads are edited by no provider bean). The server's realm has its policy editor.
     */
    default AuthorizerMBean[] getAuthorizers() {
        return new AuthorizerMBean[0];
    }
}
