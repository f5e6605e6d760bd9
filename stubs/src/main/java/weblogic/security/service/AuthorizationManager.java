// Stand-in for the application server's authorization service (weblogic.security.service): decides
// access to resources by role policies. A resource is granted to the roles its policy names; a
// resource without a policy takes its parent's, and the top takes the policy "*". A policy the realm's
// authorizer keeps for a resource (an expression, see DefaultAuthorizerImpl) comes before its role policy. Without a policy
// file the roles Admin and IntegrationAdmin are granted every resource.
package weblogic.security.service;

import java.security.Principal;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import weblogic.security.SubjectUtils;
import weblogic.security.acl.internal.AuthenticatedSubject;
import weblogic.security.providers.authorization.DefaultAuthorizerImpl;
import weblogic.security.spi.Resource;

public final class AuthorizationManager implements SecurityService {
    private static final String DEFAULT_POLICY = "*";

    /** Roles by resource id ("path" or "path/action"), and "*" for the top. */
    private final Map<String, Set<String>> policies = new ConcurrentHashMap<String, Set<String>>();

    AuthorizationManager() {
        policies.put(DEFAULT_POLICY, new HashSet<String>(Arrays.asList("Admin", "IntegrationAdmin")));
    }

    /** Replaces the policies with those of the properties: {@code resource id = role, role...}. */
    void setPolicies(Properties props) {
        policies.clear();
        for (String key : props.stringPropertyNames()) {
            Set<String> roles = new HashSet<String>();
            for (String role : props.getProperty(key).split(",")) {
                if (role.trim().length() > 0) {
                    roles.add(role.trim());
                }
            }
            policies.put(key.trim(), roles);
        }
    }

    /** The roles the policies grant anything to. */
    Set<String> getPolicyRoles() {
        Set<String> roles = new HashSet<String>();
        for (Set<String> r : policies.values()) {
            roles.addAll(r);
        }
        return roles;
    }

    /**
     * Whether the subject holds one of the roles the resource's policy grants it (the nearest
     * policy up the resource's parents, else the "*" policy).
     */
    public boolean isAccessAllowed(AuthenticatedSubject subject, Resource resource, ContextHandler handler) {
        if (subject == null || resource == null) {
            return false;
        }
        Set<String> roles = null;
        for (Resource r = resource; r != null && roles == null; r = r.getParentResource()) {
            if (DefaultAuthorizerImpl.getInstance().policyExists(r.getID())) {
                return DefaultAuthorizerImpl.getInstance().isAccessAllowed(subject.getSubject(), r);
            }
            roles = policies.get(r.getID());
        }
        if (roles == null) {
            roles = policies.get(DEFAULT_POLICY);
        }
        if (roles == null) {
            return false;
        }
        for (Principal p : subject.getSubject().getPrincipals()) {
            if (p instanceof SubjectUtils.Group && roles.contains(p.getName())) {
                return true;
            }
        }
        return false;
    }
}
