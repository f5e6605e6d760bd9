// Stand-in for the web-service policy manager's security policy schema (oracle.wsm.security.policy.schema):
// the authentication header of an http-security assertion and its mechanism.
package oracle.wsm.security.policy.schema;

public class HttpHeaderType {
    /** The mechanisms of the header; null for a value that is none of them. */
    public enum Mechanism {
        BASIC("basic"), COOKIE("cookie"), JWT("jwt"), OAM("oam"), CUSTOM("custom");

        private final String value;

        Mechanism(String value) {
            this.value = value;
        }

        public String value() {
            return value;
        }

        public static Mechanism fromValue(String v) {
            for (Mechanism m : values()) {
                if (m.value.equalsIgnoreCase(v == null ? "" : v.trim())) {
                    return m;
                }
            }
            return null;
        }
    }

    private final Mechanism mechanism;

    public HttpHeaderType(Mechanism mechanism) {
        this.mechanism = mechanism;
    }

    public Mechanism getMechanism() {
        return mechanism;
    }
}
