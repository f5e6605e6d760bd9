/*
 * Sends an outbound message whose partner reference names a Service Bus service through the
 * Service Bus transport layer. send resolves the reference, looks up the service's transport
 * endpoint and a service codec, builds request metadata with transport headers taken from the
 * codec, and marshals the message into an XmlObject. It then passes everything to a chain of
 * delegates, with a ServiceTransportListener that holds the caller's callback and the codec for
 * the transport's response. Lookup, codec and transport failures all become DispatchException,
 * with a transport error code prefixed where one exists.
 */
package com.bea.alsb.flow.messaging.dispatcher;

import com.bea.alsb.flow.Text;
import com.bea.alsb.flow.messaging.DispatchUtils;
import com.bea.alsb.flow.messaging.codec.FlowAbstractMessage;
import com.bea.alsb.flow.messaging.codec.FlowServiceCodecContext;
import com.bea.alsb.flow.messaging.dispatcher.servicebus.DispatchContextImpl;
import com.bea.alsb.flow.messaging.dispatcher.servicebus.OutboundDispatcherDelegate;
import com.bea.alsb.flow.messaging.dispatcher.servicebus.ResultCacheDispatcherDelegate;
import com.bea.alsb.flow.messaging.dispatcher.servicebus.ServiceTransportListener;
import com.bea.alsb.flow.messaging.dispatcher.servicebus.TransactionalDispatcherDelegate;
import com.bea.alsb.flow.messaging.dispatcher.servicebus.TransportDispatcherDelegate;
import com.bea.alsb.flow.messaging.serviceref.ServiceBusServiceReference;
import com.bea.alsb.ws.codec.CodecException;
import com.bea.alsb.ws.codec.CodecService;
import com.bea.alsb.ws.codec.ICodecContext;
import com.bea.alsb.ws.codec.ICodecFactory;
import com.bea.alsb.ws.codec.IServiceCodec;
import com.bea.alsb.ws.codec.message.IAbstractMessage;
import com.bea.alsb.ws.codec.message.IConcreteMessage;
import com.bea.bpel.messaging.DispatchException;
import com.bea.bpel.messaging.OutboundCallbackListener;
import com.bea.bpel.messaging.OutboundDispatcherService;
import com.bea.bpel.messaging.ServiceReference;
import com.bea.bpel.messaging.UnsupportedReferenceException;
import com.bea.bpel.messaging.XmlServiceReference;
import com.bea.bpel.services.messaging.OutboundDispatcherServiceHandler;
import com.bea.bpel.state.messaging.Message;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.transports.ALSBTransportManager;
import com.bea.wli.sb.transports.RequestMetaData;
import com.bea.wli.sb.transports.TransportEndPoint;
import com.bea.wli.sb.transports.TransportException;
import com.bea.wli.sb.transports.TransportOptions;
import com.bea.wli.sb.transports.TransportSendListener;

import org.apache.xmlbeans.XmlObject;

public class ServiceBusDispatcherHandler implements OutboundDispatcherServiceHandler
{
    private static final String HANDLER_NAME = "Service Bus Dispatcher Handler";

    /**
     * Registers the reference name under the service-reference namespace URI and bare; getKeys
     * returns this array itself.
     */
    private final OutboundDispatcherServiceHandler.HandlerKey[] keys = new OutboundDispatcherServiceHandler.HandlerKey[] {
      new OutboundDispatcherServiceHandler.HandlerKey(
              "http://www.bea.com/alsb/bpel/serviceref", ServiceBusServiceReference.NAME),
      new OutboundDispatcherServiceHandler.HandlerKey(ServiceBusServiceReference.NAME),
    };

    /**
     * Captured once per handler and shared by endpoint lookup and the innermost delegate.
     */
    private final ALSBTransportManager tpMgr = ALSBTransportManager.getInstance();

    private final OutboundDispatcherDelegate sender;
    {
        // This instance initializer runs after the field initializers above it, so tpMgr is
        // already set. Each send enters the result-cache delegate first, that delegate wraps the
        // transactional one, and the transport delegate is innermost.
        this.sender =
            new ResultCacheDispatcherDelegate(
            new TransactionalDispatcherDelegate(
            new TransportDispatcherDelegate(this.tpMgr)));
    }

    /**
     * Charset appended to Content-Type when the request metadata has no character encoding.
     */
    private static final String DEFAULT_ENCODING = "UTF-8";

    public ServiceBusDispatcherHandler() throws Exception {
    }

    public String getName() { return HANDLER_NAME; }

    public OutboundDispatcherServiceHandler.HandlerKey[] getKeys() { return keys; }

    public void send(Message message, OutboundDispatcherService.OutboundContext context, OutboundCallbackListener cb)
      throws UnsupportedReferenceException, DispatchException
    {
        ServiceBusServiceReference svcref = parseServiceReference(context.getPartnerRole());
        Ref serviceRef = svcref.getServiceRef();

        final TransportEndPoint endpoint = getEndpoint(serviceRef);
        final IServiceCodec codec = getCodec(serviceRef, context.getOperation(), cb);
        // Metadata is built before the request body. A header or metadata failure therefore stops
        // the send before any marshalling happens.
        final RequestMetaData requestData = createMetadata(endpoint, codec);

        // Marshalling happens before the send, so a codec failure raises a DispatchException
        // without any transport call.
        final XmlObject request = createRequest(codec, message);

        // The listener gets the outbound context, callback, service ref and codec to deal with
        // what the transport returns.
        final TransportSendListener listener = new ServiceTransportListener(context, cb, serviceRef, codec);
        // Default options; nothing is set on them here.
        final TransportOptions options = new TransportOptions();
        final OutboundDispatcherDelegate.DispatchContext sendContext = new DispatchContextImpl(context, serviceRef, endpoint);

        try {
            // Only a TransportException is caught here. Its error code, if any, is bracketed
            // before its message, and the original exception is kept as the cause.
            sender.send(requestData, request, listener, options, sendContext);
        } catch (TransportException ex) {
            String msg = ErrorMessageFormatter.format(ex.getErrorCode(), ex.getMessage());
            throw new DispatchException(msg, ex);
        }
    }

    /**
     * A ServiceBusServiceReference is returned as is. Any other reference is converted to XML and
     * parsed, and UnsupportedReferenceException comes from that step.
     */
    private ServiceBusServiceReference parseServiceReference(ServiceReference svcref)
      throws UnsupportedReferenceException
    {
        if (svcref instanceof ServiceBusServiceReference) {
            return (ServiceBusServiceReference)svcref;
        }

        final XmlServiceReference xmlSvcRef = svcref.toXmlServiceReference();
        return ServiceBusServiceReference.parse(xmlSvcRef);
    }

    /**
     * A null endpoint raises a DispatchException whose detail is "typeId: fullName". That
     * exception is not a TransportException, so it passes the catch below unchanged. A
     * TransportException from the lookup is rewrapped with its code prefixed.
     */
    private TransportEndPoint getEndpoint(Ref serviceRef) throws DispatchException {
        try
        {
            final TransportEndPoint endpoint = this.tpMgr.getEndPoint(serviceRef);
            if (endpoint == null)
            {
                final String msg = Text.DISPATCH_NO_TP_ENDPOINT.toString(
                        new Object[] { serviceRef.getTypeId() + ": " + serviceRef.getFullName() });
                throw new DispatchException(msg);
            }
            return endpoint;
        }
        catch(TransportException te)
        {
            String msg = ErrorMessageFormatter.format(te.getErrorCode(), te.getMessage());
            throw new DispatchException(msg, te);
        }
    }

    /**
     * The codec context wraps the caller's callback. A CodecException keeps only its message in
     * the DispatchException.
     */
    private IServiceCodec getCodec(Ref svcRef, String operation, OutboundCallbackListener cb)
        throws DispatchException {

        try
        {
            ICodecFactory factory = CodecService.get().getCodecFactory(svcRef);

            ICodecContext context = new FlowServiceCodecContext(cb);
            return factory.newServiceCodec(operation, context);
        }
        catch(CodecException ex)
        {
            throw new DispatchException(ex.getMessage(), ex);
        }
    }

    /**
     * Wraps the BPEL message as an abstract message and marshals it with the service codec. The
     * payload becomes the request body given to the sender.
     */
    private XmlObject createRequest(IServiceCodec codec, Message message)
        throws DispatchException
    {
        try
        {
            final IAbstractMessage srcMessage = new FlowAbstractMessage(message);
            final IConcreteMessage<XmlObject, Object> dstMessage = codec.marshall(srcMessage);

            // The codec must produce an XmlObject payload.
            return dstMessage.getPayload();
        }
        catch(CodecException ex)
        {
            throw new DispatchException(ex.getMessage(), ex);
        }
    }

    /**
     * Headers are set only when the endpoint returns metadata. Null metadata is returned and
     * passed on to the sender as is. A TransportException here uses a fixed text with the cause's
     * message, with no error-code prefix.
     */
    private RequestMetaData createMetadata(TransportEndPoint endpoint, IServiceCodec codec)
        throws DispatchException
    {
        try {
            final RequestMetaData metadata = endpoint.createRequestMetaData();
            if(metadata != null) {
               setupRequestHeaders(metadata, endpoint, codec);
            }
            return metadata;
        } catch(TransportException te) {
            String msg = Text.DISPATCH_ERROR_CREATING_METADATA.toString(new Object[] { te.getMessage() });
            throw new DispatchException(msg, te);
        }
    }

    /**
     * A header is set only when the endpoint's transport lists it among its request headers and
     * the codec returns a non-null value for it.
     */
    private void setupRequestHeaders(RequestMetaData metadata, TransportEndPoint ep, IServiceCodec codec)
        throws DispatchException
    {
        try {
            final DispatchUtils.TransportInfo transportInfo = DispatchUtils.getTransportInfo(ep);

            if(transportInfo._requestHeaders.contains("Content-Type"))
            {
                String value = codec.getTransportHeader("Content-Type");
                if(value != null)
                {
                    // For example, codec value "text/xml" with no metadata encoding becomes
                    // "text/xml; charset=UTF-8"; with encoding ISO-8859-1 it becomes "text/xml;
                    // charset=ISO-8859-1".
                    String encoding = metadata.getCharacterEncoding() == null
                                      ? DEFAULT_ENCODING
                                      : metadata.getCharacterEncoding();
                    value += "; charset="+encoding;
                    DispatchUtils.setTransportHeader(metadata, "Content-Type", value);
                }
            }

            // SOAPAction is copied from the codec unchanged, with nothing appended.
            if(transportInfo._requestHeaders.contains("SOAPAction"))
            {
                String value = codec.getTransportHeader("SOAPAction");
                if(value != null)
                    DispatchUtils.setTransportHeader(metadata, "SOAPAction", value);
            }
        } catch (TransportException ex) {
            // A failure reading transport info or setting a header becomes a DispatchException
            // carrying only the cause's message, without the error-code prefix used in send.
            throw new DispatchException(ex.getMessage(), ex);
        }
    }
}
