/*
 * Wraps an inbound dispatcher so that each incoming message gets a fresh correlation, whose
 * process instance ID is a generated GUID, and so that a flow debugger engine is told when that
 * flow starts and completes. Message creation passes straight through to the wrapped dispatcher.
 * Both receive variants replace the caller's context, report the start, and report completion if
 * dispatch throws. The callback variant leaves successful completion to the wrapped callback's
 * response or fault, while the synchronous variant reports it once a non-null reply returns. Start
 * and completion are built from the same decorated context, so the engine sees one instance ID for
 * both.
 */
package com.bea.alsb.flow.debug;

import com.bea.bpel.ProcessReference;
import com.bea.bpel.compiler.ProcessMetaData;
import com.bea.bpel.listener.ProcessStepListener;
import com.bea.bpel.listener.context.ProcessInstance;
import com.bea.bpel.messaging.DispatchException;
import com.bea.bpel.messaging.InboundCallbackListener;
import com.bea.bpel.messaging.InboundDispatcher;
import com.bea.bpel.messaging.PartnerLinkReference;
import com.bea.bpel.messaging.Reply;
import com.bea.bpel.messaging.ServiceReference;
import com.bea.bpel.security.SecurityContext;
import com.bea.bpel.state.messaging.Fault;
import com.bea.bpel.state.messaging.Message;
import com.bea.bpel.transaction.Transaction;
import com.bea.bpel.utils.GUID;

import javax.xml.namespace.QName;

/**
 * A decorator to a regular inbound dispatcher, which notifies a flow debugger engine
 * of the state of the flow.
 */
public class FlowDebuggerDispatcher implements InboundDispatcher {
    private final InboundDispatcher delegate;
    private final FlowDebuggerEngine debugger;

    public FlowDebuggerDispatcher(InboundDispatcher delegate, FlowDebuggerEngine debugger) {
        this.delegate = delegate;
        this.debugger = debugger;
    }

    @Override
    public Message createMessage(ProcessReference processRef, QName messageName) throws DispatchException {
        return delegate.createMessage(processRef, messageName);
    }

    @Override
    public void receive(Message message, InboundContext context, InboundCallbackListener callbackListener) throws DispatchException {
        // The context is replaced first so that the callback wrapper, the start event and the
        // delegate all share the same generated correlation.
        context = decorateContext(context);
        callbackListener = decorateCallbackListener(callbackListener, context);
        onFlowStart(context);
        // A successful dispatch reports no completion here; that happens in
        // FlowDebuggerCallbackListener when a response or fault arrives, and never when the caller
        // passed no callback.
        try {
            delegate.receive(message, context, callbackListener);
        } catch (DispatchException e) {
            onFlowCompleted(context);
            throw e;
        } catch (Throwable t) {
            onFlowCompleted(context);
            throw new RuntimeException(t.getMessage(), t);
        }
    }

    @Override
    public Reply receive(Message message, InboundContext context) throws DispatchException {
        context = decorateContext(context);
        Reply reply;
        onFlowStart(context);
        try {
            reply = delegate.receive(message, context);
        } catch (DispatchException e) {
            onFlowCompleted(context);
            throw e;
        } catch (Throwable t) {
            onFlowCompleted(context);
            throw new RuntimeException(t.getMessage(), t);
        }
        // A null reply does not trigger a completion event from this method.
        if (reply != null) {
            onFlowCompleted(context);
        }
        return reply;
    }

    private void onFlowStart(final InboundContext context) {
        // A lightweight view over the context: getID reads the ID from the decorated correlation
        // on every call, and getProcessMetaData always returns null.
        final ProcessInstance pi = new ProcessInstance() {
            @Override
            public ProcessReference getProcessReference() {
                return context.getProcessReference();
            }

            @Override
            public String getID() {
                return context.getOpaqueCorrelation().getProcessInstanceID();
            }

            @Override
            public ProcessMetaData getProcessMetaData() {
                return null;
            }
        };
        debugger.onFlowStart(pi);
    }

    /**
     * Builds the same kind of view as onFlowStart, so start and completion carry the same ID when
     * given the same decorated context.
     */
    private void onFlowCompleted(final InboundContext context) {
        final ProcessInstance pi = new ProcessInstance() {
            @Override
            public ProcessReference getProcessReference() {
                return context.getProcessReference();
            }

            @Override
            public String getID() {
                return context.getOpaqueCorrelation().getProcessInstanceID();
            }

            @Override
            public ProcessMetaData getProcessMetaData() {
                return null;
            }
        };
        debugger.onFlowCompleted(pi);
    }

    /**
     * Decorates an inbound context with a newly generated correlation,
     * so that it can be employed by the debugger engine.
     */
    private InboundContext decorateContext(InboundContext context) {
        // Each call creates a new GUID and always uses the START phase, so every inbound message
        // is marked as the start of a new instance.
        final OpaqueCorrelation correlation = new OpaqueCorrelation(
            GUID.generateGuid(),
            OpaqueCorrelation.ConversationPhase.START);
        return new FlowDebuggerContext(context, correlation);
    }

    /**
     * Decorates a callback listener of a new inbound context.
     */
    private InboundCallbackListener decorateCallbackListener(InboundCallbackListener callback, InboundContext context) {
        // A null callback stays null, so the delegate still sees that the caller supplied no
        // callback.
        return (callback == null) ? null :
            new FlowDebuggerCallbackListener(callback, context);
    }

    /**
     * Forwards every accessor to the original context except getOpaqueCorrelation, which returns
     * the generated correlation.
     */
    private static class FlowDebuggerContext implements InboundContext {
        private final InboundContext delegate;
        private final OpaqueCorrelation correlation;

        private FlowDebuggerContext(InboundContext delegate, OpaqueCorrelation correlation) {
            this.delegate = delegate;
            this.correlation = correlation;
        }

        @Override
        public ProcessReference getProcessReference() { return delegate.getProcessReference(); }

        @Override
        public PartnerLinkReference getPartnerLinkReference() { return delegate.getPartnerLinkReference(); }

        @Override
        public String getOperation() { return delegate.getOperation(); }

        @Override
        public OpaqueCorrelation getOpaqueCorrelation() { return correlation; }

        @Override
        public ServiceReference getServiceReference() { return delegate.getServiceReference(); }

        @Override
        public short getTimeout() { return delegate.getTimeout(); }

        @Override
        public SecurityContext getSecurityContext() { return delegate.getSecurityContext(); }

        @Override
        public Transaction getTransaction() { return delegate.getTransaction(); }

        @Override
        public ProcessStepListener getProcessStepListener() { return delegate.getProcessStepListener(); }
    }

    /**
     * A decorator to a regular callback listener, which notifies a flow debugger engine
     * of the state of the flow.
     */
    private class FlowDebuggerCallbackListener implements InboundCallbackListener {
        private final InboundCallbackListener delegate;
        /**
         * Holds the decorated context rather than the callback's own context, so completion uses
         * the ID generated at receive time.
         */
        private final InboundContext context;

        private FlowDebuggerCallbackListener(InboundCallbackListener delegate, InboundContext context) {
            this.delegate = delegate;
            this.context = context;
        }

        public void onResponse(Message message, CallbackContext context) {
            // Completion is reported before the response is forwarded, so the engine is notified
            // even if the wrapped callback throws.
            onFlowCompleted(this.context);
            this.delegate.onResponse(message, context);
        }

        public void onFault(Fault message, CallbackContext context) {
            onFlowCompleted(this.context);
            this.delegate.onFault(message, context);
        }
    }
}
