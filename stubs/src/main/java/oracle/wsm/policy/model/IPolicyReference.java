// Stand-in for the web-service policy manager's policy model (oracle.wsm.policy.model): a reference
// to a policy by its URI (its name), with the property overrides of the attachment.
package oracle.wsm.policy.model;

import java.util.Set;

public interface IPolicyReference {
    String getURI();

    /** The URI of the policy referred to (the same as getURI). */
    String getPolicyURI();

    Set<IOverrideProperty> getOverrideProperties();

    void setOverrideProperties(Set<IOverrideProperty> overrides);
}
