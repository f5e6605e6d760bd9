// Stand-in for the platform's PKI security provider ("OraclePKI"): the provider is installed under its
// name, but it reads no keystore type (wallets cannot be read here); JKS and PKCS12 keystores are
// read by the JDK's own providers.
package oracle.security.pki;

import java.security.Provider;

public class OraclePKIProvider extends Provider {
    private static final long serialVersionUID = 1L;

    public OraclePKIProvider() {
        super("OraclePKI", "1.0", "stand-in: no keystore types");
    }
}
