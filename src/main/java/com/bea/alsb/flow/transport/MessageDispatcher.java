/*
 * Dispatches a transport request into the flow engine as a template. dispatch first checks the
 * options against the endpoint and unmarshals the payload into an engine Message. It then suspends
 * any caller JTA transaction, builds an inbound context and hands the message to a subclass's
 * dispatchMessage. The subclass may return a PendingReply, whose send runs only after the
 * suspended transaction has been resumed. Each instance takes the InboundDispatcher from the
 * FlowContainer singleton when it is constructed.
 */
package com.bea.alsb.flow.transport;

import com.bea.alsb.flow.container.FlowContainer;
import com.bea.alsb.flow.messaging.DispatchUtils;
import com.bea.alsb.flow.messaging.codec.FlowAbstractMessage;
import com.bea.alsb.flow.transaction.JTATransaction;
import com.bea.alsb.platform.TransactionService;
import com.bea.alsb.ws.codec.CodecException;
import com.bea.alsb.ws.codec.message.ConcreteMessage;
import com.bea.alsb.ws.codec.message.IConcreteMessage;
import com.bea.bpel.messaging.DispatchException;
import com.bea.bpel.messaging.InboundDispatcher;
import com.bea.bpel.messaging.InboundDispatcherContext;
import com.bea.bpel.state.messaging.Message;
import com.bea.wli.sb.sources.XmlObjectSource;
import com.bea.wli.sb.transports.TransportException;
import com.bea.wli.sb.transports.TransportOptions;
import com.bea.wli.sb.transports.TransportSendListener;
import com.bea.wli.sb.transports.TransportSender;

import javax.transaction.SystemException;
import javax.transaction.Transaction;

import org.apache.xmlbeans.XmlObject;

/**
 *
 * @see RequestResponseMessageDispatcher
 * @see OneWayMessageDispatcher
 */
abstract class MessageDispatcher {

    /**
     * Resolved once at class load and shared by every dispatcher.
     */
    private static final TransactionService TX_SERVICE = TransactionService.get();

    protected final FlowTransportProvider provider;
    protected final FlowEndpointInfo info;
    protected final InboundDispatcher dispatcher = FlowContainer.getInstance().getDispatcher();

    MessageDispatcher(FlowTransportProvider provider, FlowEndpointInfo info) {
        this.provider = provider;
        this.info = info;
    }

    /**
     * Validation and unmarshalling run before the transaction is suspended, so their failures
     * leave the caller's transaction untouched. A DispatchException is rewrapped as
     * TransportException, while a TransportException from the subclass passes straight through. In
     * both cases the finally block resumes the transaction first.
     */
    void dispatch(TransportSender sender, TransportSendListener listener, TransportOptions options) throws TransportException {
        // Validate the options
        validate(options);

        // Create flow message payload
        Message message = createRequest(sender);

        // Prepare Qos and transaction
        boolean isBestEffort = isBestEffort(options);
        Transaction suspendedTx = null;

        PendingReply pendingReply = null;
        try {
            // Suspend the current transaction
            suspendedTx = suspendTx();

            // Build the inbound context
            FlowSecurityContext secCtx = new FlowSecurityContext(sender.getCredentialCallback(), options.getOpaqueData());
            // The target process, partner link, operation and timeout all come from the endpoint's
            // configuration, not from the request.
            InboundDispatcher.InboundContext inboundContext = new InboundDispatcherContext(info.getProcessRef(), info.getPartnerLinkRef(), info.getOperation());
            ((InboundDispatcherContext) inboundContext).setTimeout(info.getTimeout());
            ((InboundDispatcherContext) inboundContext).setSecurityContext(secCtx);
            // Only a non-best-effort dispatch hands the caller's suspended transaction, wrapped,
            // to the engine. A best-effort dispatch carries no transaction.
            if (!isBestEffort) {
                ((InboundDispatcherContext) inboundContext).setTransaction(JTATransaction.wrap(suspendedTx));
            }

            // Subclasses dispatch the message
            pendingReply = dispatchMessage(message, inboundContext, sender, listener, options, isBestEffort);

        } catch (DispatchException de) {
            throw new TransportException(de.getMessage(), de);
        } finally {
            // Always resume suspended transaction.
            if (suspendedTx != null) {
                resumeTx(suspendedTx);
            }
        }

        // Runs outside the try and after the resume, so reply delivery happens in the caller's
        // original transactional state. Null means the subclass needs no deferred delivery.
        if (pendingReply != null) {
            pendingReply.send();
        }
    }

    /**
     * Subclass hook that hands the message to the engine. It returns the work to run after the
     * transaction is resumed, or null if there is none.
     */
    abstract PendingReply dispatchMessage(Message message,
            InboundDispatcher.InboundContext inboundContext,
            TransportSender sender,
            TransportSendListener listener,
            TransportOptions options,
            boolean bestEffort)
            throws DispatchException, TransportException;

    /**
     * Some validations of URI and operation name
     */
    private void validate(TransportOptions options) throws TransportException {
        // For example, an endpoint configured for "flow:A" rejects options carrying "flow:B" with
        // a localized mismatch error.
        String uri = options.getURI().toString();
        if (!info.getURI().equals(uri)) {
            String msg = FlowText.ERROR_RUNTIME_URI_MISMATCH.get(null, new Object[]{info.getURI(), uri});
            throw new TransportException(msg);
        }
        String operationName = options.getOperationName();
        // A null operation name in the options fails this check, because equals(null) is false.
        if (!info.getOperation().equals(operationName)) {
            String msg = FlowText.ERROR_RUNTIME_OPERATION_MISMATCH.get(null, new Object[]{info.getOperation(), operationName});
            throw new TransportException(msg);
        }
    }

    private boolean isBestEffort(TransportOptions options) {
        // With no QOS option, the dispatch defaults to best effort. Only an explicit BEST_EFFORT
        // value keeps that default, and any other QoS value makes the dispatch transactional.
        boolean bestEffortOnly = true;
        if (options.hasOption("QOS")) {
            bestEffortOnly = options.getQoS() == TransportOptions.QoSEnum.BEST_EFFORT ;
        }
        return bestEffortOnly;
    }

    private Transaction suspendTx() throws TransportException {
        try {
            // Returns null when the thread has no transaction, so dispatch skips the resume.
            // Otherwise the transaction stays detached from the thread until resumeTx.
            if(TX_SERVICE.getTransactionManager().getTransaction() == null) {
                return null;
            } else {
                return TX_SERVICE.getTransactionManager().suspend();
            }
        } catch (SystemException ex) {
            throw new TransportException(ex.getMessage(), ex);
        }
    }

    private void resumeTx(Transaction suspendedTx) throws TransportException {
        try {
            // A failure here is wrapped as TransportException. Because the call comes from a
            // finally block, that exception replaces any exception already propagating out of
            // dispatch.
            TX_SERVICE.resume(suspendedTx);
        } catch (Exception ex) {
            throw new TransportException(ex.getMessage(), ex);
        }
    }

    private Message createRequest(TransportSender sender) throws TransportException {
        try {
            // A null converted source gives a null payload rather than an error, and the codec
            // decides how to handle it.
            XmlObjectSource xmlObjSource = DispatchUtils.convert(
                    sender.getPayload(), sender.getMetaData(), XmlObjectSource.class);
            XmlObject xmlObj = (xmlObjSource == null ? null : xmlObjSource.getXmlObject());

            IConcreteMessage srcMsg = new ConcreteMessage();
            srcMsg.setPayload(xmlObj);

            // The cast assumes the endpoint codec always produces a FlowAbstractMessage. The
            // engine Message inside it is what gets dispatched.
            FlowAbstractMessage destMsg = (FlowAbstractMessage) info.getCodec().unmarshall(srcMsg);
            return destMsg.getMessage();
        } catch (CodecException e) {
            throw new TransportException(e.getMessage(), e);
        }
    }

    /**
     * Deferred delivery work that dispatch runs after it has resumed the caller's transaction.
     */
    protected interface PendingReply {
        void send() throws TransportException;
    }
}
