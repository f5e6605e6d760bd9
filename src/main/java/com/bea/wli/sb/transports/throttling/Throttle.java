package com.bea.wli.sb.transports.throttling;

import com.bea.wli.sb.services.dispatcher.callback.DispatchCallback;

/**
 * Limits the messages in flight to a business service: a send is let through, queued or refused.
 */
public interface Throttle
{
    /** Binds the throttle to the callback of the dispatch it governs. */
    void init(DispatchCallback callback);

    /**
     * Lets the message be sent (once; later calls for it pass), or queues it until there is
     * capacity (status QUEUED: the message is sent later), or refuses it (status NOQUEUE).
     */
    void acquire() throws ThrottlingException;

    /** The send of the message has ended: its capacity goes to a queued message (once). */
    void release();
}
