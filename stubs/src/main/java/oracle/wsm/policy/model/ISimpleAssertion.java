// Stand-in for the web-service policy manager's policy model (oracle.wsm.policy.model): an assertion
// that holds no other assertions.
package oracle.wsm.policy.model;

import javax.xml.namespace.QName;

public interface ISimpleAssertion extends IAssertion {
    /** The attribute naming the assertion's category (e.g. "security/authentication"). */
    QName categoryAttrQName = new QName(oracle.wsm.policy.constants.PolicyConstants.ORAWSP_NS, "category");
    /** The attribute telling whether the assertion is enforced ("true" or "false"). */
    QName enforcedAttrQName = new QName(oracle.wsm.policy.constants.PolicyConstants.ORAWSP_NS, "Enforced");
}
