package com.bea.wli.sb.security.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.security.interfaces.DSAPublicKey;
import java.security.interfaces.ECPublicKey;
import java.security.interfaces.RSAPublicKey;
import java.util.Set;
import java.util.TreeSet;

/**
 * Helpers on certificates.
 */
public final class CertificateUtils {

    /** The object identifier of the key usage extension of X.509 certificates. */
    public static final String KEY_USAGE_OID = "2.5.29.15";

    private CertificateUtils() {
    }

    /** The MD5 digest of the certificate's encoded form (its MD5 fingerprint). */
    public static byte[] getMD5Fingerprint(Certificate cert) throws CertificateEncodingException {
        return digest("MD5", cert);
    }

    /** The SHA-1 digest of the certificate's encoded form (its SHA-1 fingerprint). */
    public static byte[] getSHA1Fingerprint(Certificate cert) throws CertificateEncodingException {
        return digest("SHA-1", cert);
    }

    private static byte[] digest(String algorithm, Certificate cert) throws CertificateEncodingException {
        try {
            return MessageDigest.getInstance(algorithm).digest(cert.getEncoded());
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The key's algorithm with its size, e.g. "RSA (2048 bits)"; the algorithm alone when the size is not known. */
    public static String formattedKeyAlgorithm(PublicKey key) {
        int bits = -1;
        if (key instanceof RSAPublicKey) {
            bits = ((RSAPublicKey) key).getModulus().bitLength();
        } else if (key instanceof DSAPublicKey && ((DSAPublicKey) key).getParams() != null) {
            bits = ((DSAPublicKey) key).getParams().getP().bitLength();
        } else if (key instanceof ECPublicKey) {
            bits = ((ECPublicKey) key).getParams().getCurve().getField().getFieldSize();
        }
        return bits > 0 ? key.getAlgorithm() + " (" + bits + " bits)" : key.getAlgorithm();
    }

    /**
     * The critical extensions of the certificate by object identifier, sorted and separated by
     * ", "; the key usage extension with the usages it sets. Empty when none is critical.
     */
    public static String getKeyUsageExtension(X509Certificate cert) {
        Set<String> oids = cert.getCriticalExtensionOIDs();
        if (oids == null || oids.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String oid : new TreeSet<String>(oids)) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(oid);
            boolean[] usage = cert.getKeyUsage();
            if (KEY_USAGE_OID.equals(oid) && usage != null) {
                StringBuilder usages = new StringBuilder();
                for (KeyUsage u : KeyUsage.values()) {
                    if (u.isSet(usage)) {
                        usages.append(usages.length() > 0 ? ", " : "").append(u.displayValue());
                    }
                }
                sb.append(" (").append(usages).append(')');
            }
        }
        return sb.toString();
    }
}
