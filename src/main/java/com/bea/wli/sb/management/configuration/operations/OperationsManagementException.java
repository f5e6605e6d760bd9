package com.bea.wli.sb.management.configuration.operations;

/**
 * A change of the operational settings of services failed; the cause tells why.
 */
public class OperationsManagementException extends Exception
{
    private static final long serialVersionUID = 1L;

    public OperationsManagementException(String message)
    {
        super(message);
    }

    public OperationsManagementException(Throwable cause)
    {
        super(cause != null && cause.getMessage() != null ? cause.getMessage() : String.valueOf(cause), cause);
    }
}
