package com.bea.wli.security.encryption;

/**
 * Decrypts data encrypted by {@link PBE_EncryptionService} with the same passphrase. A wrong
 * passphrase fails with a {@link PBE_Exception}.
 */
public class PBE_DecryptionService {

  private final char[] _passphrase;

  public PBE_DecryptionService(String passphrase) {
    _passphrase = passphrase.toCharArray();
  }

  public byte[] decrypt(byte[] data) throws PBE_Exception {
    try {
      return PBE.decrypt(_passphrase, data);
    } catch (Exception e) {
      throw new PBE_Exception("Decryption failed (wrong passphrase?)", e);
    }
  }
}
