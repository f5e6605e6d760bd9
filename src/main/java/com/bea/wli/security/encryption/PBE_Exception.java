package com.bea.wli.security.encryption;

/**
 * Password-based encryption or decryption failed, e.g. for a wrong passphrase.
 */
public class PBE_Exception extends Exception {

  private static final long serialVersionUID = 1L;

  public PBE_Exception(String message, Throwable cause) {
    super(message, cause);
  }
}
