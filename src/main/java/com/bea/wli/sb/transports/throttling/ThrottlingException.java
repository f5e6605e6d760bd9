package com.bea.wli.sb.transports.throttling;

import com.bea.wli.sb.transports.TransportException;

/**
 * A throttled message was not sent now; the status tells what became of it.
 */
public class ThrottlingException extends TransportException
{
    public enum Status
    {
        /** Waited in the queue longer than allowed. */
        EXPIRED,
        /** The service is at its capacity and has no queue. */
        NOQUEUE,
        /** Dropped from a full queue. */
        DISCARDED,
        /** Refused by the queue. */
        REJECTED,
        /** Every URI of the service is offline. */
        OFFLINE,
        /** Queued: it is sent once there is capacity. */
        QUEUED
    }

    private final Status _status;

    public ThrottlingException(Status status, String message)
    {
        super(message);
        _status = status;
    }

    public Status getStatus()
    {
        return _status;
    }
}
