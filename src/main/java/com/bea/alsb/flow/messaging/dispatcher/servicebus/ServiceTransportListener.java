/*
 * Converts the transport outcome of one outbound call back into BPEL terms. A response payload is
 * converted to an XmlObject, wrapped in a concrete message, unmarshalled by the service codec and
 * handed to the callback as a Flow message. A transport error becomes a fault the same way, with a
 * formatted error description. Conversion failures are logged with the process key, partner link
 * name and service reference and replaced by a system invoke execution fault. With no callback,
 * both methods do nothing.
 */
package com.bea.alsb.flow.messaging.dispatcher.servicebus;

import com.bea.alsb.flow.Text;
import com.bea.alsb.flow.messages.KernelLogLogger;
import com.bea.alsb.flow.messaging.DispatchUtils;
import com.bea.alsb.flow.messaging.codec.FlowAbstractFaultMessage;
import com.bea.alsb.flow.messaging.codec.FlowAbstractMessage;
import com.bea.alsb.flow.messaging.dispatcher.ErrorMessageFormatter;
import com.bea.alsb.ws.codec.IServiceCodec;
import com.bea.alsb.ws.codec.message.ConcreteFault;
import com.bea.alsb.ws.codec.message.ConcreteMessage;
import com.bea.alsb.ws.codec.message.IConcreteFault;
import com.bea.alsb.ws.codec.message.IConcreteMessage;
import com.bea.bpel.BPELConstants;
import com.bea.bpel.messaging.OutboundCallbackListener;
import com.bea.bpel.messaging.OutboundDispatcherService;
import com.bea.bpel.state.messaging.Fault;
import com.bea.bpel.state.messaging.Message;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.sources.XmlObjectSource;
import com.bea.wli.sb.transports.OutboundTransportMessageContext;
import com.bea.wli.sb.transports.TransportSendListener;

import org.apache.xmlbeans.XmlObject;

/**
 * Callback to go back from the transport layer to the Flow Messaging layer.
 */
public final class ServiceTransportListener implements TransportSendListener {
    /**
     * Used only to identify the process and partner link when a failure is logged.
     */
    private OutboundDispatcherService.OutboundContext _context;
    private OutboundCallbackListener _callback;
    private Ref _svcRef;
    /**
     * Codec of the target service that maps concrete messages and faults to Flow messaging types.
     */
    private IServiceCodec _codec;

    public ServiceTransportListener(OutboundDispatcherService.OutboundContext context,
                                    OutboundCallbackListener callback,
                                    Ref svcRef,
                                    IServiceCodec codec) {
        super();
        _context = context;
        _callback = callback;
        _svcRef = svcRef;
        _codec = codec;
    }

    public void onReceiveResponse(OutboundTransportMessageContext ctx) {
        if (_callback == null) {
            // No callback to notify.
            return;
        }
        Message message;
        try {
            // extract the opaque response going backward and decode from Transport world to Flow Messaging world
            XmlObjectSource xmlObjSource = DispatchUtils.convert(ctx.getResponsePayload(), ctx.getResponseMetaData(), XmlObjectSource.class);
            XmlObject xmlObj = xmlObjSource == null ? null : xmlObjSource.getXmlObject();
            IConcreteMessage srcMsg = new ConcreteMessage();
            srcMsg.setPayload(xmlObj);
            // The cast relies on this codec returning a Flow message type; a different type is
            // caught below and reported as a fault.
            FlowAbstractMessage destMsg = (FlowAbstractMessage) _codec.unmarshall(srcMsg);
            message = destMsg.getMessage();
            // onResponse is inside the try, so an exception thrown by the callback itself is also
            // caught and reported through onFault.
            _callback.onResponse(message, null);
        }
        catch (Throwable t) {
            KernelLogLogger.failedDispatchOnResponseLoggable(_context.getProcessReference().getKey(),
                                                  _context.getPartnerLinkReference().getName(),
                                                  _svcRef.toString(),
                                                  t.getMessage(),
                                                  t);
            // create fault Message and pass it via callback to propagate it through BPEL system
            Fault fault = _callback.createFault(BPELConstants.SYSTEM_INVOKE_EXECUTION_FAULT);
            fault.setDescription(Text.DISPATCH_ERROR_RESPONSE_MESSAGE.toString(_svcRef.toString(), t.getMessage()));
            _callback.onFault(fault, null);
        }
    }

    public void onError(OutboundTransportMessageContext ctx, String code, String description) {
        if (_callback == null) {
            // No callback to notify.
            return;
        }

        // The formatted code and description become the description of the concrete fault given to
        // the codec; the fallback fault below uses the throwable's message instead.
        final String errorMsg = ErrorMessageFormatter.format(code, description);
        Fault fault;
        try {
            // extract the opaque Fault going backward and decode from Transport world to Flow Messaging world
            XmlObjectSource xmlObjSource = DispatchUtils.convert(ctx.getResponsePayload(), ctx.getResponseMetaData(), XmlObjectSource.class);
            XmlObject xmlObj = xmlObjSource == null ? null : xmlObjSource.getXmlObject();
            IConcreteFault srcMsg = new ConcreteFault();
            srcMsg.setDescription(errorMsg);
            srcMsg.setPayload(xmlObj);
            FlowAbstractFaultMessage destMsg = (FlowAbstractFaultMessage) _codec.unmarshallFault(srcMsg);
            fault = destMsg.getFault();
        }
        catch (Throwable t) {
            KernelLogLogger.failedDispatchOnError(_context.getProcessReference().getKey(),
                                       _context.getPartnerLinkReference().getName(),
                                       _svcRef.toString(),
                                       t.getMessage(),
                                       t);
            // create fault Message and pass it via callback to propagate it through BPEL system
            fault = _callback.createFault(BPELConstants.SYSTEM_INVOKE_EXECUTION_FAULT);
            fault.setDescription(Text.DISPATCH_ERROR_RESPONSE_FAULT.toString(_svcRef.toString(), t.getMessage()));
        }
        // Called once, after the try, with either the decoded fault or the fallback; unlike
        // onResponse above, an exception from onFault here is not caught.
        _callback.onFault(fault, null);
    }

}
