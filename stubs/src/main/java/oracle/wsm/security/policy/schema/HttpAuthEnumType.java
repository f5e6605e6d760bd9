// Stand-in for the web-service policy manager's security policy schema (oracle.wsm.security.policy.schema):
// the authentication mechanisms an http-security assertion may ask for.
package oracle.wsm.security.policy.schema;

public enum HttpAuthEnumType {
    BASIC("basic"), SAML_20_BEARER("saml20-bearer"), SPNEGO("spnego"), JWT("jwt"), OAUTH_2("oauth2"), OAM("oam");

    private final String value;

    HttpAuthEnumType(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }
}
