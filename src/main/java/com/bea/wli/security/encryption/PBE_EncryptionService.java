package com.bea.wli.security.encryption;

/**
 * Encrypts data with a passphrase (exported configuration with sensitive data).
 */
public class PBE_EncryptionService {

  private final char[] _passphrase;

  public PBE_EncryptionService(String passphrase) {
    _passphrase = passphrase.toCharArray();
  }

  public byte[] encrypt(byte[] data) throws PBE_Exception {
    try {
      return PBE.encrypt(_passphrase, data);
    } catch (Exception e) {
      throw new PBE_Exception("Encryption failed: " + e.getMessage(), e);
    }
  }
}
