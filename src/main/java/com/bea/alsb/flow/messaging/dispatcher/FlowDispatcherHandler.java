/*
 * Delivers an outbound message whose partner reference names a flow to the flow container's own
 * inbound dispatcher. send resolves the reference, then builds an inbound context from the flow's
 * info that carries the caller's security context and transaction. Without a transaction, a
 * listener is handed to the asynchronous receive. With one, the thread calls receive and relays
 * the returned reply itself. On both paths a fault is given a SOAP fault, marshalled by a client
 * codec for the flow, before it reaches the caller's callback; a failure in that step is only
 * logged.
 */
package com.bea.alsb.flow.messaging.dispatcher;

import com.bea.alsb.flow.Text;
import com.bea.alsb.flow.container.FlowContainer;
import com.bea.alsb.flow.extensions.ActionUtils;
import com.bea.alsb.flow.messages.KernelLogLogger;
import com.bea.alsb.flow.messaging.codec.FlowAbstractFaultMessage;
import com.bea.alsb.flow.messaging.codec.FlowClientCodecContext;
import com.bea.alsb.flow.messaging.serviceref.FlowServiceReference;
import com.bea.alsb.flow.resources.flow.info.FlowInfo;
import com.bea.alsb.flow.resources.flow.info.FlowInfoFactory;
import com.bea.alsb.ws.codec.CodecException;
import com.bea.alsb.ws.codec.CodecService;
import com.bea.alsb.ws.codec.IClientCodec;
import com.bea.alsb.ws.codec.ICodecContext;
import com.bea.alsb.ws.codec.ICodecFactory;
import com.bea.alsb.ws.codec.message.IConcreteFault;
import com.bea.bpel.messaging.DispatchException;
import com.bea.bpel.messaging.InboundCallbackListener;
import com.bea.bpel.messaging.InboundDispatcher;
import com.bea.bpel.messaging.InboundDispatcherContext;
import com.bea.bpel.messaging.OutboundCallbackListener;
import com.bea.bpel.messaging.OutboundDispatcherService;
import com.bea.bpel.messaging.Reply;
import com.bea.bpel.messaging.ServiceReference;
import com.bea.bpel.messaging.UnsupportedReferenceException;
import com.bea.bpel.messaging.XmlServiceReference;
import com.bea.bpel.services.messaging.OutboundDispatcherServiceHandler;
import com.bea.bpel.state.messaging.Fault;
import com.bea.bpel.state.messaging.Message;

import org.apache.xmlbeans.XmlObject;

public class FlowDispatcherHandler implements OutboundDispatcherServiceHandler
{
    /**
     * The same reference name is registered twice: once qualified by the service-reference
     * namespace URI and once bare. getKeys returns this array itself.
     */
    private OutboundDispatcherServiceHandler.HandlerKey[] _keys =
        new OutboundDispatcherServiceHandler.HandlerKey[] {
      new OutboundDispatcherServiceHandler.HandlerKey("http://www.bea.com/alsb/bpel/serviceref", FlowServiceReference.NAME),
      new OutboundDispatcherServiceHandler.HandlerKey(FlowServiceReference.NAME),
    };

    public String getName() { return "Flow Dispatcher Handler"; }

    public OutboundDispatcherServiceHandler.HandlerKey[] getKeys() { return _keys; }

    public void send( Message message, OutboundDispatcherService.OutboundContext context, OutboundCallbackListener callback )
        throws UnsupportedReferenceException, DispatchException
    {
        FlowServiceReference svcref = parseServiceReference( context.getPartnerRole() );

        // The context must exist before the path is chosen, because the transaction copied into it
        // decides between the synchronous and asynchronous paths.
        InboundDispatcher.InboundContext inContext = createInboundContext( svcref, context );

        // if there is no transaction, just send without waiting for receipt
        if (inContext.getTransaction() == null) {
            sendMessageAsync(message, callback, svcref, inContext);
        } else {
            sendMessageSync(message, callback, svcref, inContext);
        }
    }

    /**
     * Blocks on receive and relays the reply. A message goes to onResponse; otherwise a fault goes
     * to onFault after addSoapFault. The message is checked first, so a reply carrying both
     * reports only the message. A null reply, or one with neither part, produces no callback.
     */
    private void sendMessageSync(final Message message, final OutboundCallbackListener callback,
        final FlowServiceReference svcref, final InboundDispatcher.InboundContext inContext) throws DispatchException
    {
        final Reply reply = FlowContainer.getInstance().getDispatcher().receive( message, inContext );
        if (reply != null) {
            if (reply.getMessage() != null) {
                callback.onResponse(reply.getMessage(), null);
            } else if (reply.getFault() != null) {
                final Fault fault = reply.getFault();
                addSoapFault(fault, svcref, inContext);
                callback.onFault(fault, null);
            }
        }
    }

    /**
     * The listener is null when callback is null. Responses and faults then reach the caller only
     * through the listener, not through this method's return.
     */
    private void sendMessageAsync(final Message message, final OutboundCallbackListener callback,
        final FlowServiceReference svcref, final InboundDispatcher.InboundContext inContext) throws DispatchException
    {
        final InboundCallbackListener listener = createInboundListener(callback, svcref, inContext);
        FlowContainer.getInstance().getDispatcher().receive(message, inContext, listener);
    }

    /**
     * A FlowServiceReference is returned as is. Any other reference is converted to its XML form
     * and parsed, and the declared UnsupportedReferenceException comes from that conversion or
     * parse.
     */
    private FlowServiceReference parseServiceReference(ServiceReference svcref)
        throws UnsupportedReferenceException
    {
        if (svcref instanceof FlowServiceReference) {
            return (FlowServiceReference)svcref;
        }

        XmlServiceReference xmlSvcRef = svcref.toXmlServiceReference();
        return FlowServiceReference.parse(xmlSvcRef);
    }

    /**
     * Targets the process, partner link and operation recorded for the flow. It also copies the
     * outbound security context and transaction, so the inbound side runs with the same values as
     * the outbound call, including a null transaction.
     */
    private InboundDispatcher.InboundContext createInboundContext(FlowServiceReference svcref,
        OutboundDispatcherService.OutboundContext oubContext)
        throws DispatchException
    {
        FlowInfo info = getFlowInfo(svcref);
        InboundDispatcherContext inContext =
            new InboundDispatcherContext(
                info.getProcessReference(),
                info.getPartnerLinkReference(),
                info.getOperation());

        inContext.setSecurityContext(oubContext.getSecurityContext());
        inContext.setTransaction(oubContext.getTransaction());

        return inContext;
    }

    /**
     * Any exception from the lookup becomes a DispatchException whose text names the flow's full
     * name and the cause's message; the cause is kept.
     */
    private FlowInfo getFlowInfo(FlowServiceReference svcref) throws DispatchException
    {
        try {
            return FlowInfoFactory.get(svcref.getFlowRef());
        } catch (Exception e) {
            String msg = Text.DISPATCH_ERROR_FLOW_INFO.toString(
                new Object[] { svcref.getFlowRef().getFullName(), e.getMessage() });
            throw new DispatchException(msg, e);
        }
    }

    /**
     * Returns null when there is no callback. Each listener method passes null as the callback
     * context instead of forwarding the inbound one.
     */
    private InboundCallbackListener createInboundListener(final OutboundCallbackListener callback,
        final FlowServiceReference svcref, final InboundDispatcher.InboundContext inContext)
    {
        return callback != null
            ? new InboundCallbackListener() {
            public void onResponse(Message message, CallbackContext context) {
                callback.onResponse(message, null);
            }

           // Attaches the SOAP fault before forwarding, as the synchronous path does, so callers
           // see the same fault shape on both paths.
           public void onFault(Fault message, CallbackContext context) {
                addSoapFault(message, svcref, inContext);
                callback.onFault(message, null);
            }

        } : null;
    }

    /**
     * The codec factory is looked up by the flow's ref. Its context holds the inbound process
     * reference and the container's dispatcher. A CodecException is rethrown as a
     * DispatchException with the same message.
     */
    private IClientCodec getCodec(FlowServiceReference svcRef, InboundDispatcher.InboundContext inContext)
        throws DispatchException {

        try {
            ICodecFactory factory = CodecService.get().getCodecFactory(svcRef.getFlowRef());

            ICodecContext context = new FlowClientCodecContext(
                    inContext.getProcessReference(),
                    FlowContainer.getInstance().getDispatcher());

            return factory.newClientCodec(inContext.getOperation(), context);
        }
        catch(CodecException ex) {
            throw new DispatchException(ex.getMessage(), ex);
        }
    }

    /**
     * Best effort: any Throwable, including a DispatchException from codec lookup, is logged and
     * swallowed, so the caller still receives the fault even when no SOAP fault could be attached.
     */
    private void addSoapFault(Fault fault, FlowServiceReference svcref, InboundDispatcher.InboundContext inContext) {
        try {
            IClientCodec codec = getCodec(svcref, inContext);
            // The codec is obtained before the checks below, so its lookup runs even when nothing
            // is marshalled.
            FlowAbstractFaultMessage srcMsg = new FlowAbstractFaultMessage(fault);

            // fault already has Soap fault - do nothing
            if(srcMsg.hasSoapFault())
                return;

            // fault does not have message - nothing to marshall
            if(!srcMsg.hasMessage())
                return;

            IConcreteFault<XmlObject> destMsg = codec.marshallFault(srcMsg);

            // The payload is a full envelope. The wildcard prefixes match Body and Fault in any
            // namespace. If no Fault element matches, indexing [0] throws, and the catch below
            // logs it.
            XmlObject envObj = destMsg.getPayload();

            // convert <soapenv:Envelope> to <soapenv:Fault>
            XmlObject faultObj = ActionUtils.selectPath(envObj, "./*:Body/*:Fault")[0];

            srcMsg.setSoapFault(faultObj);

        }
        catch(Throwable t) {
            // Logs the process reference key and the cause; nothing is rethrown.
            KernelLogLogger.failedDispatchAddSoapFault(inContext.getProcessReference().getKey(), t.getMessage(), t);
        }
    }
}
