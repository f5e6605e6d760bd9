package com.bea.wli.sb.security;

/**
 * A credential or keystore entry could not be checked or read.
 */
public class CredentialManagementException extends Exception
{
    private static final long serialVersionUID = 1L;

    public CredentialManagementException(String message)
    {
        super(message);
    }

    public CredentialManagementException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
