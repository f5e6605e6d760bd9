package com.bea.wli.config.importexport;

/**
 * What an export with a passphrase encrypts.
 */
public enum EncryptionScope {
  NoEncryption, EncryptSensitiveDataOnly
}
