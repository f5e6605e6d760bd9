package com.bea.wli.sb.management;

/**
 * A failure of the bus's management layer (e.g. a manager that is not available); unchecked, so
 * that a caller of the transports need not handle what only management callers can act on.
 */
public class BrokerManagementException extends RuntimeException
{
    public BrokerManagementException(String message)
    {
        super(message);
    }

    public BrokerManagementException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public BrokerManagementException(Throwable cause)
    {
        super(cause);
    }
}
