// Stand-in for the web-service policy manager's security scenarios (oracle.wsm.security.policy.scenario.util):
// the namespace of the security assertions of policies; the server subject of an agent's subject.
package oracle.wsm.security.policy.scenario.util;

import java.security.Principal;

import javax.security.auth.Subject;

import oracle.security.jps.internal.core.principals.JpsGenericUserImpl;

import weblogic.security.SubjectUtils;

public final class ScenarioUtils {
    /** The namespace of the security assertions (sec:wss-username-token, sec:http-security...). */
    public static final String SECURITY_NS = "urn:oracle:wsm:security";

    private ScenarioUtils() {
    }

    /**
     * The application server's subject for a subject the agent authenticated: its users become the
     * server's user principals; its other principals are kept.
     */
    public static Subject getWebLogicSubject(Subject jpsSubject) {
        if (jpsSubject == null) {
            return null;
        }
        Subject s = new Subject();
        for (Principal p : jpsSubject.getPrincipals()) {
            s.getPrincipals().add(p instanceof JpsGenericUserImpl ? new SubjectUtils.User(p.getName()) : p);
        }
        return s;
    }
}
