// Stand-in for the web-service policy manager's security scenarios (oracle.wsm.security.policy.scenario.util):
// the namespace of the security assertions of policies.
package oracle.wsm.security.policy.scenario.util;

public final class ScenarioUtils {
    /** The namespace of the security assertions (sec:wss-username-token, sec:http-security...). */
    public static final String SECURITY_NS = "urn:oracle:wsm:security";

    private ScenarioUtils() {
    }
}
