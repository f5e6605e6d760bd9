// Stand-in for the application server's key pair credential (weblogic.security): a private key
// with its certificate chain.
package weblogic.security;

import java.security.PrivateKey;
import java.security.cert.Certificate;

public class KeyPairCredential {
    private final PrivateKey privateKey;
    private final Certificate[] certificateChain;

    public KeyPairCredential(PrivateKey privateKey, Certificate[] certificateChain) {
        this.privateKey = privateKey;
        this.certificateChain = certificateChain == null ? new Certificate[0] : certificateChain.clone();
    }

    public PrivateKey getPrivateKey() {
        return privateKey;
    }

    public Certificate[] getCertificateChain() {
        return certificateChain.clone();
    }
}
