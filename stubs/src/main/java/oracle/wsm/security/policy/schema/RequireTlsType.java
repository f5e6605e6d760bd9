// Stand-in for the web-service policy manager's security policy schema (oracle.wsm.security.policy.schema):
// the TLS an http-security assertion requires.
package oracle.wsm.security.policy.schema;

public class RequireTlsType {
    private final boolean mutualAuth;
    private final boolean includeTimestamp;

    public RequireTlsType(boolean mutualAuth, boolean includeTimestamp) {
        this.mutualAuth = mutualAuth;
        this.includeTimestamp = includeTimestamp;
    }

    public boolean isMutualAuth() {
        return mutualAuth;
    }

    public boolean isIncludeTimestamp() {
        return includeTimestamp;
    }
}
