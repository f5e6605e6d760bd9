// Stands in for the application server's reliable-messaging API: acceptance of an inbound reliable message.
package com.oracle.webservices.oracle_internal_api.rm;

public abstract class InboundAccepted {
    public abstract String getRMSequenceId();

    public abstract long getRMMessageNumber();

    public abstract void setAccepted(boolean accepted) throws Exception;
}
