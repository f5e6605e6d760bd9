package com.bea.wli.sb.security;

/**
 * The security provider an operation needs (e.g. the keystore of the server's key pairs) is not
 * configured.
 */
public class ProviderNotFoundException extends Exception
{
    private static final long serialVersionUID = 1L;

    public ProviderNotFoundException(String message)
    {
        super(message);
    }

    public ProviderNotFoundException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
