// Stand-in for the application server's security service registry (weblogic.security.service): the
// one realm of the server, its authorization service and the subject of the running thread.
package weblogic.security.service;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import weblogic.security.Security;
import weblogic.security.acl.internal.AuthenticatedSubject;

public final class SecurityServiceManager {
    private static final String DEFAULT_REALM = "myrealm";
    private static final AuthorizationManager AUTHORIZATION = new AuthorizationManager();

    private SecurityServiceManager() {
    }

    /** The subject the thread runs as (see {@link Security#runAs}). */
    public static AuthenticatedSubject getCurrentSubject(AuthenticatedSubject kernelId) {
        return AuthenticatedSubject.getFromSubject(Security.getCurrentSubject());
    }

    public static String getDefaultRealmName() {
        return DEFAULT_REALM;
    }

    /** The service of the type in the realm; null for a realm or type the server does not have. */
    public static SecurityService getSecurityService(AuthenticatedSubject kernelId, String realmName,
                                                     SecurityService.ServiceType type) {
        if (!DEFAULT_REALM.equals(realmName)) {
            return null;
        }
        return type == SecurityService.ServiceType.AUTHORIZE ? AUTHORIZATION : null;
    }

    /**
     * Loads the realm's role policies from a properties file, each line
     * {@code <resource id> = <role>, <role>...}, e.g. {@code Global/ViewConsole = IntegrationMonitor};
     * the key "*" gives the policy of resources that have none up their parents.
     */
    public static void loadPolicies(File file) throws IOException {
        Properties props = new Properties();
        InputStream in = new FileInputStream(file);
        try {
            props.load(in);
        } finally {
            in.close();
        }
        AUTHORIZATION.setPolicies(props);
    }

    /** The roles (groups of the realm) the realm's role policies grant anything to. */
    public static java.util.Set<String> getPolicyRoles() {
        return AUTHORIZATION.getPolicyRoles();
    }
}
