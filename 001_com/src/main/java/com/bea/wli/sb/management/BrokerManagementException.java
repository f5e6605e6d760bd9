package com.bea.wli.sb.management;

/**
 * A failure of the bus's management layer (e.g. a manager that is not available).
 */
public class BrokerManagementException extends Exception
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
