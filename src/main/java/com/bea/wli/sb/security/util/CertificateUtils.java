package com.bea.wli.sb.security.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;

/**
 * Helpers on certificates.
 */
public final class CertificateUtils {

    private CertificateUtils() {
    }

    /** The MD5 digest of the certificate's encoded form (its MD5 fingerprint). */
    public static byte[] getMD5Fingerprint(Certificate cert) throws CertificateEncodingException {
        try {
            return MessageDigest.getInstance("MD5").digest(cert.getEncoded());
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
