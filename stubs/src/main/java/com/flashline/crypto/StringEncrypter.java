// Stand-in for the repository client's password encrypter (com.flashline.crypto.StringEncrypter):
// an encrypted text is "{AES}" followed by the Base64 of a random 16-byte IV and the AES/CBC cipher
// text of the UTF-8 text, under the client's key. Run as a program it prints the encrypted form of
// its argument, for use in settings files and build files.
package com.flashline.crypto;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class StringEncrypter implements StringCryptography {

    private static final String PREFIX = "{AES}";
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int IV_LENGTH = 16;

    private final SecretKeySpec key;

    public StringEncrypter() {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                .digest("repository client string encrypter".getBytes(StandardCharsets.UTF_8));
            key = new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    /** Whether the text has the encrypted form: the prefix, then Base64 of an IV and whole cipher blocks. */
    public boolean isEncrypted(String text) {
        if (text == null || !text.startsWith(PREFIX)) {
            return false;
        }
        try {
            byte[] data = Base64.getDecoder().decode(text.substring(PREFIX.length()));
            return data.length > IV_LENGTH && (data.length - IV_LENGTH) % 16 == 0;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    public String encrypt(String text) throws CryptographyException {
        if (text == null) {
            throw new CryptographyException("Nothing to encrypt");
        }
        try {
            byte[] iv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            byte[] data = new byte[IV_LENGTH + encrypted.length];
            System.arraycopy(iv, 0, data, 0, IV_LENGTH);
            System.arraycopy(encrypted, 0, data, IV_LENGTH, encrypted.length);
            return PREFIX + Base64.getEncoder().encodeToString(data);
        } catch (GeneralSecurityException e) {
            throw new CryptographyException("Cannot encrypt: " + e.getMessage(), e);
        }
    }

    public String decrypt(String text) throws CryptographyException {
        if (!isEncrypted(text)) {
            throw new CryptographyException("The text is not encrypted");
        }
        try {
            byte[] data = Base64.getDecoder().decode(text.substring(PREFIX.length()));
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(data, 0, IV_LENGTH));
            return new String(cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new CryptographyException("Cannot decrypt: " + e.getMessage(), e);
        }
    }

    /** Prints the encrypted form of each argument on its own line. */
    public static void main(String[] args) throws Exception {
        if (args.length == 0) {
            System.err.println("Usage: StringEncrypter <text> ...");
            System.exit(1);
        }
        StringEncrypter encrypter = new StringEncrypter();
        for (String arg : args) {
            System.out.println(encrypter.encrypt(arg));
        }
    }
}
