// Stand-in for the web-service policy manager's security scenarios (oracle.wsm.security.policy.scenario):
// the assertion of the scenario, by its element name in policies.
package oracle.wsm.security.policy.scenario;

import javax.xml.namespace.QName;

public final class BindingPermissionAuthorizationScenario {
    public static final QName qname = new QName(oracle.wsm.security.policy.scenario.util.ScenarioUtils.SECURITY_NS, "binding-permission-authorization", "sec");

    private BindingPermissionAuthorizationScenario() {
    }
}
