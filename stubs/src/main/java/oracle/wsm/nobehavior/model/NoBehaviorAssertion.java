// Stand-in for the web-service policy manager's policy model (oracle.wsm.nobehavior.model): the
// assertion of a policy that does nothing.
package oracle.wsm.nobehavior.model;

import javax.xml.namespace.QName;

public final class NoBehaviorAssertion {
    public static final QName qname = new QName(oracle.wsm.policy.constants.PolicyConstants.ORAWSP_NS, "no-behavior", "orawsp");

    private NoBehaviorAssertion() {
    }
}
