package com.bea.wli.sb.transports.throttling;

import com.bea.wli.sb.services.dispatcher.callback.DispatchCallback;

/**
 * Limits the messages in flight to a business service: a send is let through, queued or refused.
 */
public interface Throttle
{
    /** Binds the throttle to the callback of the dispatch it governs. */
    void init(DispatchCallback callback);
}
