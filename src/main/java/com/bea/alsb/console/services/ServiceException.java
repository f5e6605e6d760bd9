package com.bea.alsb.console.services;

/**
 * A service cannot be configured as asked (e.g. its WSDL lacks the binding or port chosen); the
 * message is shown to the user.
 */
public class ServiceException extends Exception
{
  private static final long serialVersionUID = 1L;

  public ServiceException(String message)
  {
    super(message);
  }

  public ServiceException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
