package com.bea.wli.sb.security.util;

/**
 * The usages the key usage extension of an X.509 certificate can grant, in the order of their
 * bits (RFC 5280).
 */
public enum KeyUsage {
    DIGITAL_SIGNATURE("digitalSignature"),
    NON_REPUDIATION("nonRepudiation"),
    KEY_ENCIPHERMENT("keyEncipherment"),
    DATA_ENCIPHERMENT("dataEncipherment"),
    KEY_AGREEMENT("keyAgreement"),
    KEY_CERT_SIGN("keyCertSign"),
    CRL_SIGN("cRLSign"),
    ENCIPHER_ONLY("encipherOnly"),
    DECIPHER_ONLY("decipherOnly");

    private final String _displayValue;

    KeyUsage(String displayValue) {
        _displayValue = displayValue;
    }

    /** Whether the key usage bits (as X509Certificate.getKeyUsage() gives them) grant this usage. */
    public boolean isSet(boolean[] keyUsage) {
        return keyUsage != null && ordinal() < keyUsage.length && keyUsage[ordinal()];
    }

    /** The usage's name as the standard writes it. */
    public String displayValue() {
        return _displayValue;
    }
}
