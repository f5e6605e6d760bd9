package com.bea.wli.sb.transports;

/**
 * Every URI of an endpoint is taken offline (after failures), so nothing can be sent.
 */
public class AllURIsOfflineException extends TransportException
{
    public AllURIsOfflineException(String message)
    {
        super(message);
    }
}
