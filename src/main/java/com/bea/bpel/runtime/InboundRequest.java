/*
 * Holds one request with its context, an optional callback listener and a single-use future for
 * its reply. answer completes the future at most once, cancels any timeout timer and notifies the
 * callback. timeout answers with a request-timeout fault. await lets a synchronous caller block on
 * the future, bounded by the context's timeout in seconds.
 */
package com.bea.bpel.runtime;

import com.bea.bpel.BPELConstants;
import com.bea.bpel.messaging.DispatchException;
import com.bea.bpel.messaging.InboundCallbackListener;
import com.bea.bpel.messaging.InboundDispatcher;
import com.bea.bpel.messaging.Reply;
import com.bea.bpel.state.messaging.Fault;
import com.bea.bpel.state.messaging.FaultImpl;
import com.bea.bpel.state.messaging.Message;
import com.bea.bpel.timer.Timer;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A request delivered to a process, and the answer owed for it. The answer is given once: by a reply, by the
 * instance's end, or by the caller's timeout, whichever comes first.
 */
final class InboundRequest {
    final Message message;
    final InboundDispatcher.InboundContext context;
    private final InboundCallbackListener callback;
    private final CompletableFuture<Reply> reply = new CompletableFuture<Reply>();
    /**
     * Volatile because the timer is set by the dispatching thread and may be read by whichever
     * thread answers.
     */
    private volatile Timer timeoutTimer;

    InboundRequest(Message message, InboundDispatcher.InboundContext context, InboundCallbackListener callback) {
        this.message = message;
        this.context = context;
        this.callback = callback;
    }

    String getPartnerLinkName() {
        return context.getPartnerLinkReference() == null ? null : context.getPartnerLinkReference().getName();
    }

    boolean isAnswered() {
        return reply.isDone();
    }

    void setTimeoutTimer(Timer timer) {
        // The field is written before isDone is checked, so an answer racing with this call either
        // sees the timer or is seen here, and the timer is cancelled either way.
        timeoutTimer = timer;
        if (reply.isDone()) {
            timer.cancel();
        }
    }

    /** Gives the answer unless one was given already; returns whether this one was taken. */
    boolean answer(Message response, Fault fault, InboundCallbackListener.CallbackContext callbackContext) {
        if (!reply.complete(new Reply(response, fault, callbackContext))) {
            return false;
        }
        Timer timer = timeoutTimer;
        if (timer != null) {
            timer.cancel();
        }
        // A fault takes precedence over a response; with neither, the callback is not called,
        // though the answer still counts as given.
        if (callback != null) {
            if (fault != null) {
                callback.onFault(fault, callbackContext);
            } else if (response != null) {
                callback.onResponse(response, callbackContext);
            }
        }
        return true;
    }

    void timeout() {
        answer(null, new FaultImpl(BPELConstants.SYSTEM_REQUEST_TIMEOUT,
            "The request was not answered within " + context.getTimeout() + " seconds", null), null);
    }

    /** Waits for the answer, at most the context's timeout when it has one. */
    Reply await() throws DispatchException {
        try {
            short timeout = context.getTimeout();
            if (timeout > 0) {
                try {
                    // If the timeout passes, timeout() completes the future with a fault unless an
                    // answer got there first, and the unbounded get below then returns at once.
                    return reply.get(timeout, TimeUnit.SECONDS);
                } catch (TimeoutException e) {
                    timeout();
                }
            }
            return reply.get();
        } catch (InterruptedException e) {
            // Restores the interrupt flag before reporting the failed wait.
            Thread.currentThread().interrupt();
            throw new DispatchException("Interrupted while waiting for the answer of process "
                                        + context.getProcessReference(), e);
        } catch (ExecutionException e) {
            throw new DispatchException(e.getMessage(), e.getCause());
        }
    }
}
