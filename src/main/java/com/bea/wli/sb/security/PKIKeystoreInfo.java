package com.bea.wli.sb.security;

/**
 * Location and access of a keystore: its file, type and pass phrase.
 */
public class PKIKeystoreInfo {
    private final String _fileName;
    private final String _type;
    private final char[] _passPhrase;

    public PKIKeystoreInfo(String fileName, String type, char[] passPhrase) {
        _fileName = fileName;
        _type = type;
        _passPhrase = passPhrase;
    }

    public String getFileName() {
        return _fileName;
    }

    public String getType() {
        return _type;
    }

    public char[] getPassPhrase() {
        return _passPhrase;
    }
}
