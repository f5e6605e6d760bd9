// Stands in for the application server's reliable-messaging API: delivery of an outbound reliable message.
package com.oracle.webservices.oracle_internal_api.rm;

public abstract class OutboundDelivered {
    public abstract Boolean getDelivered();

    public abstract void setDelivered(Boolean delivered);

    public abstract String getMessageIdentity();
}
