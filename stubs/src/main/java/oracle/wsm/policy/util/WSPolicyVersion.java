// Stand-in for the web-service policy manager's policy utilities (oracle.wsm.policy.util): the
// versions of WS-Policy and their names.
package oracle.wsm.policy.util;

import javax.xml.namespace.QName;

public enum WSPolicyVersion {
    WSP12("http://schemas.xmlsoap.org/ws/2004/09/policy"), WSP15("http://www.w3.org/ns/ws-policy");

    private final String namespace;

    WSPolicyVersion(String namespace) {
        this.namespace = namespace;
    }

    public String getNamespace() {
        return namespace;
    }

    /** The name of the element of a WS-Policy version's namespace. */
    public static QName resolveAsQName(String namespace, String localPart) {
        for (WSPolicyVersion v : values()) {
            if (v.namespace.equals(namespace)) {
                return new QName(namespace, localPart, "wsp");
            }
        }
        throw new IllegalArgumentException("Not a WS-Policy namespace: " + namespace);
    }
}
