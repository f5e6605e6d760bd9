package com.bea.wli.sb.security;

/**
 * The credential asked for (of a service account, a key provider or the client) is not there.
 */
public class CredentialNotFoundException extends Exception
{
    public CredentialNotFoundException()
    {
        super();
    }

    public CredentialNotFoundException(String message)
    {
        super(message);
    }

    public CredentialNotFoundException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
