package com.bea.wli.sb.service.resultcache;

/**
 * The result cache of a business service cannot look up or keep a result.
 */
public class ServiceResultCacheException extends Exception
{
    private static final long serialVersionUID = -4131874510227645036L;

    public ServiceResultCacheException(String message)
    {
        super(message);
    }

    public ServiceResultCacheException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
