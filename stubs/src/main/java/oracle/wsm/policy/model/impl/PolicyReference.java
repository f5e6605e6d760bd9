// Stand-in for the web-service policy manager's policy model (oracle.wsm.policy.model.impl): a reference
// to a policy by its URI (its name), with the property overrides of the attachment.
package oracle.wsm.policy.model.impl;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import oracle.wsm.policy.model.IOverrideProperty;
import oracle.wsm.policy.model.IPolicyReference;

public class PolicyReference implements IPolicyReference {
    private final String uri;
    private Set<IOverrideProperty> overrides = Collections.emptySet();

    public PolicyReference(String uri) {
        this.uri = uri;
    }

    public String getURI() {
        return uri;
    }

    public String getPolicyURI() {
        return uri;
    }

    public Set<IOverrideProperty> getOverrideProperties() {
        return overrides;
    }

    public void setOverrideProperties(Set<IOverrideProperty> overrides) {
        this.overrides = overrides == null ? Collections.<IOverrideProperty>emptySet() : new LinkedHashSet<IOverrideProperty>(overrides);
    }

    public String toString() {
        return uri;
    }
}
