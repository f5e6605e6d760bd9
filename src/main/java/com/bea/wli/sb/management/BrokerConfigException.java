package com.bea.wli.sb.management;

/**
 * A change of the bus's configuration made through its management layer failed; the cause is the
 * configuration framework's own exception.
 */
public class BrokerConfigException extends BrokerManagementException
{
    public BrokerConfigException(String message)
    {
        super(message);
    }

    public BrokerConfigException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public BrokerConfigException(Throwable cause)
    {
        super(cause);
    }
}
