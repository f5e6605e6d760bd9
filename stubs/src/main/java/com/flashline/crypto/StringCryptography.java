// Stand-in for the repository client's string encryption contract (com.flashline.crypto): texts such
// as passwords are kept encrypted in settings files and decrypted by the client before use.
package com.flashline.crypto;

public interface StringCryptography {

    String encrypt(String text) throws CryptographyException;

    String decrypt(String text) throws CryptographyException;

    /** A text that cannot be encrypted or decrypted. */
    class CryptographyException extends Exception {
        private static final long serialVersionUID = 1L;

        public CryptographyException(String message) {
            super(message);
        }

        public CryptographyException(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
