// Stand-in for the web-service policy manager's policy model (oracle.wsm.policy.model.impl): what policies
// are attached to: a named subject of a type.
package oracle.wsm.policy.model.impl;

import oracle.wsm.policy.model.IPolicySubject;

public class PolicySubject implements IPolicySubject {
    private final String name;
    private String type;

    public PolicySubject(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getSubjectType() {
        return type;
    }

    public void setSubjectType(String type) {
        this.type = type;
    }

    public boolean equals(Object o) {
        return o instanceof PolicySubject && name.equals(((PolicySubject) o).name);
    }

    public int hashCode() {
        return name.hashCode();
    }

    public String toString() {
        return name + (type == null ? "" : " (" + type + ")");
    }
}
