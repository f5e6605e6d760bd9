/*
 * Every encryption draws a fresh random salt and IV and writes salt, then IV, then cipher text.
 * Decryption reads the salt and IV back from those fixed offsets and rebuilds the same cipher from
 * the passphrase, so the constants must agree between writer and reader.
 */
package com.bea.wli.security.encryption;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

/**
 * Password-based encryption shared by the encryption and decryption services: PBKDF2-derived AES
 * through the JDK's PBES2 cipher. The salt and the IV travel in front of the cipher text.
 */
final class PBE {

  static final String ALGORITHM = "PBEWithHmacSHA256AndAES_128";
  static final int ITERATIONS = 10000;
  static final int SALT_LEN = 16;
  static final int IV_LEN = 16;

  private PBE() {
  }

  static byte[] encrypt(char[] passphrase, byte[] data) throws Exception {
    SecureRandom rnd = new SecureRandom();
    byte[] salt = new byte[SALT_LEN];
    byte[] iv = new byte[IV_LEN];
    rnd.nextBytes(salt);
    rnd.nextBytes(iv);
    Cipher c = cipher(Cipher.ENCRYPT_MODE, passphrase, salt, iv);
    byte[] ct = c.doFinal(data);
    // Layout: bytes 0-15 hold the salt, 16-31 the IV, and the rest the cipher text. For example, 5
    // bytes of data padded to one 16-byte block give 48 bytes.
    byte[] out = new byte[SALT_LEN + IV_LEN + ct.length];
    System.arraycopy(salt, 0, out, 0, SALT_LEN);
    System.arraycopy(iv, 0, out, SALT_LEN, IV_LEN);
    System.arraycopy(ct, 0, out, SALT_LEN + IV_LEN, ct.length);
    return out;
  }

  static byte[] decrypt(char[] passphrase, byte[] data) throws Exception {
    // Anything under 32 bytes cannot hold the salt and IV, so it is refused before any key is
    // derived.
    if (data.length < SALT_LEN + IV_LEN) {
      throw new IllegalArgumentException("Encrypted data too short");
    }
    byte[] salt = new byte[SALT_LEN];
    byte[] iv = new byte[IV_LEN];
    System.arraycopy(data, 0, salt, 0, SALT_LEN);
    System.arraycopy(data, SALT_LEN, iv, 0, IV_LEN);
    Cipher c = cipher(Cipher.DECRYPT_MODE, passphrase, salt, iv);
    return c.doFinal(data, SALT_LEN + IV_LEN, data.length - SALT_LEN - IV_LEN);
  }

  private static Cipher cipher(int mode, char[] passphrase, byte[] salt, byte[] iv) throws Exception {
    // The key spec carries only the passphrase. The salt and iteration count reach the cipher
    // through the parameter spec given to init.
    SecretKey key = SecretKeyFactory.getInstance(ALGORITHM).generateSecret(new PBEKeySpec(passphrase));
    Cipher c = Cipher.getInstance(ALGORITHM);
    c.init(mode, key, new PBEParameterSpec(salt, ITERATIONS, new IvParameterSpec(iv)));
    return c;
  }
}
