// Stand-in for the web-service policy manager's policy model (oracle.wsm.policy.model.impl): a property
// value an attachment gives in place of the policy's.
package oracle.wsm.policy.model.impl;

import oracle.wsm.policy.model.IOverrideProperty;

public class OverrideProperty implements IOverrideProperty {
    private final String name;
    private final String value;

    public OverrideProperty(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public boolean equals(Object o) {
        return o instanceof OverrideProperty && name.equals(((OverrideProperty) o).name)
            && String.valueOf(value).equals(String.valueOf(((OverrideProperty) o).value));
    }

    public int hashCode() {
        return name.hashCode();
    }
}
