/*
 * Checked exception for WSDL handling; its four constructors pass message and cause straight to
 * Exception.
 */
package com.bea.alsb.console.resources.wsdl;

public class WsdlException extends Exception {

  public WsdlException() {
  }

  public WsdlException(String message) {
    super(message);
  }

  public WsdlException(String message, Throwable cause) {
    super(message, cause);
  }

  public WsdlException(Throwable cause) {
    super(cause);
  }
}
