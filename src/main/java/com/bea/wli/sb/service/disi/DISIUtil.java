/*
 * Converts messages between the web-services MessageContext and the dispatcher's DispatchContext,
 * CallbackContext and Source types, in both directions. Requests go through wrapRequestForInbound
 * or wrapRequestForOutbound. These choose a payload form (a SAAJ message, raw bytes, MIME-wrapped
 * bytes, or the original payload). They then build a wrapper context whose callbacks call back
 * into the current DISIHandler held in DISIRequestInfo. Responses and faults go the other way
 * through wrapResponse, wrapFaultMessage and wrapException, which rewrite Content-Type headers
 * and, for exceptions, build a SOAP 1.1 or 1.2 fault envelope. Security properties move between
 * the two sides under the WSS_CONTEXT_PROPERTIES option key, while per-thread request ids and
 * small holder classes support thread checks, reliable-messaging acceptance and waiting for a
 * dispatch to finish.
 */
package com.bea.wli.sb.service.disi;

import com.bea.alsb.common.catalog.MessageId;
import com.bea.wli.sb.context.StackTraceDocument;
import com.bea.wli.sb.errors.InvalidEnvelopeDocument;
import com.bea.wli.sb.messages.ServiceLogger;
import com.bea.wli.sb.service.Service;
import com.bea.wli.sb.service.ServiceCache;
import com.bea.wli.sb.service.disi.handlerchain.handlers.DISIHandler;
import com.bea.wli.sb.service.handlerchain.Handler;
import com.bea.wli.sb.service.handlerchain.HandlerException;
import com.bea.wli.sb.services.dispatcher.DispatchContext;
import com.bea.wli.sb.services.dispatcher.DispatchException;
import com.bea.wli.sb.services.dispatcher.DispatchOptions;
import com.bea.wli.sb.services.dispatcher.callback.CallbackContext;
import com.bea.wli.sb.services.dispatcher.callback.CallbackOptions;
import com.bea.wli.sb.services.dispatcher.callback.DispatchCallback;
import com.bea.wli.sb.services.dispatcher.callback.ResponseMetaDataFactory;
import com.bea.wli.sb.services.dispatcher.impl.callback.DefaultCallbackContext;
import com.bea.wli.sb.services.dispatcher.impl.message.FaultMessageImpl;
import com.bea.wli.sb.services.dispatcher.message.FaultMessage;
import com.bea.wli.sb.services.dispatcher.message.RequestMessage;
import com.bea.wli.sb.services.dispatcher.message.ResponseMessage;
import com.bea.wli.sb.sources.ByteArraySource;
import com.bea.wli.sb.sources.GenericHeaders;
import com.bea.wli.sb.sources.Headers;
import com.bea.wli.sb.sources.MimeSource;
import com.bea.wli.sb.sources.SAAJSource;
import com.bea.wli.sb.sources.Source;
import com.bea.wli.sb.sources.StreamSource;
import com.bea.wli.sb.sources.XmlObjectSource;
import com.bea.wli.sb.transports.RequestHeaders;
import com.bea.wli.sb.transports.RequestMetaData;
import com.bea.wli.sb.transports.ResponseHeaders;
import com.bea.wli.sb.transports.ResponseMetaData;
import com.bea.wli.sb.transports.TransportManager;
import com.bea.wli.sb.transports.TransportOptions;
import com.bea.wli.sb.util.ContentTypeUtils;
import com.bea.wli.sb.util.XBeanUtils;
import com.oracle.webservices.api.disi.context.ServiceRequestPropertySet;
import com.oracle.webservices.api.disi.context.WSMSecurityPropertySet;
import com.oracle.webservices.api.message.ContentType;
import com.oracle.webservices.api.message.MessageContext;
import com.oracle.webservices.oracle_internal_api.rm.InboundAccepted;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.namespace.QName;
import javax.xml.soap.MimeHeaders;
import javax.xml.soap.Name;
import javax.xml.soap.SOAPConstants;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

import oracle.j2ee.ws.common.disi.MapPropertySet;
import oracle.j2ee.ws.common.wsm.SecurityAgentContextPropertySet;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;
import org.w3.x2003.x05.soapEnvelope.Reasontext;
import org.xmlsoap.schemas.soap.envelope.Body;
import org.xmlsoap.schemas.soap.envelope.Envelope;
import org.xmlsoap.schemas.soap.envelope.EnvelopeDocument;
import org.xmlsoap.schemas.soap.envelope.Fault;

/**
 * Utility methods for the Service Bus DISI implementation.
 */
public class DISIUtil {

    // Constants
    public static final String ORACLE_OSB_DISI_MESSAGEID = "oracle.osb.disi.messageid";
    /**
     * Property key names shared with other code; none of these constants is read inside this
     * class.
     */
    public static final String ORACLE_OSB_DISI_INBOUND_RESPONSE_CALLBACK = "oracle.osb.disi.inbound.response.callback";
    public static final String ORACLE_OSB_DISI_OUTBOUND_RESPONSE_CALLBACK = "oracle.osb.disi.outbound.response.callback";
    public static final String INBOUND_ACCEPTED = "oracle.osb.disi.inbound.rm.InboundAccepted";
    public static final String WAIT_TILL_SEND_COMPLETES = "wait.till.send.completes";
    public static final String DISI_INBOUND_SET_ACCEPTED_LOCK = "oracle.osb.disi.inbound.setaccepted.lock";
    public static final String DISI_INBOUND_SET_ACCEPTED_CALL_STATUS = "oracle.osb.disi.inbound.setaccepted.call.status";

    /**
     * Element names of the SOAP 1.1 and SOAP 1.2 Fault, used by newSoapFault when it adds the
     * fault under the Body.
     */
    private static final javax.xml.namespace.QName SOAP_FAULT_QNAME =
            new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/envelope/", "Fault");
    private static final javax.xml.namespace.QName SOAP12_FAULT_QNAME =
            new javax.xml.namespace.QName("http://www.w3.org/2003/05/soap-envelope", "Fault");
    /**
     * SOAP 1.1 fault codes: Server is the default, and VersionMismatch replaces it when the error
     * details report an invalid Envelope localpart.
     */
    private static final javax.xml.namespace.QName FAULT_CODE_SERVER =
            new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/envelope/", "Server");
    private static final javax.xml.namespace.QName FAULT_CODE_VERSION_MISMATCH =
            new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/envelope/", "VersionMismatch");

    /**
     * Returns the named entry cast to a header-style map only when the MessageContext supports
     * that name, and null otherwise, so callers must check for null rather than expect an empty
     * map. The cast is unchecked, so a value of another type fails only where the caller reads its
     * entries.
     */
    public static Map<String, List<String>> get(MessageContext mc, String contextName) {
        return (mc.supports(contextName)) ? (Map<String, List<String>>) mc.get(contextName) : null;
    }

    /**
     * The payload counts as normal only when the request carries an OSBRequestContextPropertySet.
     * Without it, the request takes the protocol-payload path, where the wrapper gets its own
     * DispatchOptions and its callbacks pass the wrapper itself to the handler.
     */
    public static DispatchContext wrapRequestForOutbound(DISIRequestInfo disiRequestInfo,
            MessageContext requestContext) throws Exception {
        return wrapRequest(disiRequestInfo, requestContext,
                requestContext.getSatellite(OSBRequestContextPropertySet.class) != null);
    }

    /**
     * Inbound requests are always wrapped as normal payload, so their callbacks hand the original
     * DispatchContext to the handler.
     */
    public static DispatchContext wrapRequestForInbound(DISIRequestInfo disiRequestInfo,
            MessageContext requestContext) throws Exception {
        return wrapRequest(disiRequestInfo, requestContext, true);
    }

    /**
     * Builds a payload Source from the MessageContext unless the target service has its bypass
     * flag set; in that case the payload already on the original request is reused. The
     * Content-Type update below is made on the metaData object that the new context later returns
     * from getMetaData.
     */
    private static DispatchContext wrapRequest(DISIRequestInfo disiRequestInfo,
            MessageContext requestContext, boolean isNormalPayload) throws Exception {

        DispatchContext dispatchContext = disiRequestInfo.dispatchContext;
        final RequestMetaData metaData = (RequestMetaData)dispatchContext.getRequest().getMetaData();
        InboundAccepted inboundAccepted = requestContext.getSatellite(InboundAccepted.class);
        Source payload;
        String contentType = null;
        // The service is found by the current handler's reference; setNonSOAPServiceFlag is one
        // place that sets the bypass flag tested next.
        Service service = ServiceCache.getInstance().get(disiRequestInfo.currentDispatcher.getRef());

        if (!(service.canBypassPayloadToSoapConversion())) {
            /*
             * When InboundAccepted is non-null, or the request was sent as a SOAP message,
             * read the payload as a SOAP message.
             */
            if ((inboundAccepted != null) || isRequestSentAsSoapMessage(requestContext)) {
                // The SOAP view's own MIME Content-Type becomes the default content type; the
                // multipart test below checks both the context's content type and this SOAP header
                // value.
                SOAPMessage requestMsg = requestContext.getAsSOAPMessage();
                contentType = getContentType(requestMsg);
                // Check the request's "Content-type" to determine whether the message is multipart.
                if (ContentTypeUtils.isMultipart(requestContext.getContentType().getContentType())
                        || ContentTypeUtils.isMultipart(DISIUtil.getContentType(requestContext.getAsSOAPMessage()))) {
                    // Set the payload (and attachments if any) into the Source.
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // A multipart message is serialized whole so that attachments stay with the
                    // envelope. The content type returned by writeTo, which for MIME multipart
                    // carries the boundary parameter, replaces the value taken from the SOAP
                    // headers.
                    ContentType disiContentType = requestContext.writeTo(baos);
                    contentType = disiContentType.getContentType();
                    byte[] payloadBytes = baos.toByteArray();
                    payload = new ByteArraySource(payloadBytes);
                } else {
                    // Set the SOAP message into the Source.
                    if (inboundAccepted != null) {
                        // For a reliable-messaging request, the WS-Addressing headers are removed
                        // from the SAAJ message before it is passed on as the payload.
                        removeWSAHeaders(requestMsg);
                    }
                    payload = new SAAJSource(requestMsg);
                }
            } else {
                // Set the payload as bytes onto the Source.
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // Write out the message, might contain multiple parts
                ContentType disiContentType = requestContext.writeTo(baos);
                // Any request that was not sent as SOAP and has no InboundAccepted is serialized
                // with writeTo. Its exact bytes become a ByteArraySource, and the content type
                // that writeTo reports is recorded.
                contentType = disiContentType.getContentType();
                payload = new ByteArraySource(baos.toByteArray());
            }

            // update the metaData with the contentType as well
            RequestHeaders headers = metaData.getHeaders();
            // If there is a Content-Type header, its value is overwritten. If there is no such
            // header (or no headers at all) and the type is multipart, the bytes are wrapped in a
            // MimeSource with its own Content-Type so the boundary travels with them. A
            // non-multipart type with no header is not recorded anywhere.
            if (contentType != null) {
                if (headers != null && headers.containsHeader("Content-Type")) {
                    try {
                        // A failure to set the header is logged and does not stop the request.
                        headers.setHeader("Content-Type", contentType);
                    } catch (Exception e) {
                        ServiceLogger.exception("OutboundDeliveredImpl#setDelivered", e);
                    }
                } else  if (ContentTypeUtils.isMultipart(contentType)) {
                    Headers hdrs = new GenericHeaders();
                    hdrs.setHeader("Content-Type", contentType);
                    payload = new MimeSource(hdrs, payload);
                }
            }
        } else {
            // Bypass case: the original payload object is passed through without conversion, and
            // the metadata headers are left unchanged.
            payload = dispatchContext.getRequest().getPayload();
        }

        // Both builders reuse the original message ID and the same metaData. They differ in which
        // context their callbacks hand to the handler, and in whether the options can be replaced.
        return isNormalPayload ? createDispatchContextForNormalPayload(disiRequestInfo, dispatchContext, metaData, payload) :
            createDispatchContextForProtocolPayload(disiRequestInfo, requestContext, dispatchContext, metaData, payload);
    }

    /**
     * Builds a context that serves the new payload and the given metadata but delegates everything
     * else to the original context. Its callback sends responses and faults to the current handler
     * together with the original DispatchContext, not this wrapper.
     */
    private static DispatchContext createDispatchContextForNormalPayload(
            final DISIRequestInfo disiRequestInfo, final DispatchContext dispatchContext,
            final RequestMetaData metaData, Source s) {
        final Source requestPayload = s;

        // The message ID is read from the original request on every call, so it always matches the
        // original.
        final RequestMessage requestMessage = new RequestMessage() {
            @Override
            public String getMessageID() {
                return dispatchContext.getRequest().getMessageID();
            }
            @Override
            public RequestMetaData getMetaData() throws DispatchException {
                return metaData;
            }
            @Override
            public Source getPayload() throws DispatchException {
                return requestPayload;
            }};

        // A HandlerException from the handler is rethrown as an unchecked RuntimeException,
        // because the callback methods declare no checked exceptions.
        final DispatchCallback callback = new DispatchCallback() {
            @Override
            public ResponseMetaDataFactory getResponseMetaDataFactory() {
                // Creating response metadata is delegated to the original callback's factory.
                return dispatchContext.getCallback().getResponseMetaDataFactory();
            }
            @Override
            public void handleResponse(CallbackContext<ResponseMessage> callbackContext) {
                try {
                    disiRequestInfo.currentDispatcher.handleResponse(dispatchContext, callbackContext);
                } catch (HandlerException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void handleFault(CallbackContext<FaultMessage> callbackContext) {
                try {
                    disiRequestInfo.currentDispatcher.handleFault(dispatchContext, callbackContext);
                } catch (HandlerException e) {
                    throw new RuntimeException(e);
                }
            }
        };

        // Source metadata and options are read from the original context on every call, so later
        // changes made through the original context are seen through the wrapper.
        DispatchContext d = new DispatchContext() {
            @Override
            public SourceMetadata getSourceMetadata() {
                return dispatchContext.getSourceMetadata();
            }
            @Override
            public RequestMessage getRequest() {
                return requestMessage;
            }

            @Override
            public DispatchOptions getOptions() {
                return dispatchContext.getOptions();
            }
            @Override
            public DispatchCallback getCallback() {
                return callback;
            }};
        return d;
    }

    /*
     * Wrap the request into a DISIDispatchContext whose callbacks
     * are routed to the current DISI handler
     */
    private static DispatchContext createDispatchContextForProtocolPayload(
            final DISIRequestInfo disiRequestInfo,
            final MessageContext requestContext,
            final DispatchContext dispatchContext, final RequestMetaData metaData,
            final Source s) {
        final Source requestPayload = s;

        final RequestMessage requestMessage = new RequestMessage() {
            @Override
            public String getMessageID() {
                return dispatchContext.getRequest().getMessageID();
            }

            @Override
            public RequestMetaData getMetaData() throws DispatchException {
                return metaData;
            }

            @Override
            public Source getPayload() throws DispatchException {
                return requestPayload;
            }};

        // Without an OSBRequestContextPropertySet, the wrapper gets its own DispatchOptions built
        // from the original, and downstream option changes go to that object. Otherwise
        // dispatchOptions stays null and DISIDispatchContext falls back to the original options.
        DispatchOptions dispatchOptions = null;
        if (requestContext.getSatellite(OSBRequestContextPropertySet.class) == null) {
            // Without an OSB request context, use a copy of the original options
            dispatchOptions = new DispatchOptions(dispatchContext.getOptions());
        }
        // The wrapper is created before the callback so that the callback can pass this same
        // wrapper to the handler; the loop is closed by setCallback below.
        final DISIDispatchContext disiDispatchContext = new DISIDispatchContext(dispatchContext,
            dispatchOptions, requestMessage);

        final DispatchCallback callback = new DispatchCallback() {
            @Override
            public ResponseMetaDataFactory getResponseMetaDataFactory() {
                return dispatchContext.getCallback().getResponseMetaDataFactory();
            }
            @Override
            public void handleResponse(CallbackContext<ResponseMessage> callbackContext) {
                try {
                    disiRequestInfo.currentDispatcher.handleResponse(disiDispatchContext, callbackContext);
                } catch (HandlerException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void handleFault(CallbackContext<FaultMessage> callbackContext) {
                try {
                    disiRequestInfo.currentDispatcher.handleFault(disiDispatchContext, callbackContext);
                } catch (HandlerException e) {
                    throw new RuntimeException(e);
                }
            }
        };
        // Must happen before returning: getCallback on the wrapper returns null until this call.
        disiDispatchContext.setCallback(callback);
        return disiDispatchContext;
    }

    /**
     * Delegating DispatchContext that replaces the request message and the callback, and
     * optionally the options. The callback is assigned after construction through the
     * package-private setCallback, which breaks the cycle between the context and a callback that
     * refers back to it.
     */
    public static class DISIDispatchContext implements DispatchContext {
        private final DispatchContext dispatchContext;
        private DispatchCallback dispatchCallback;
        private DispatchOptions dispatchOptions;
        private final RequestMessage requestMessage;

        public DISIDispatchContext (DispatchContext dispatchContext,
            DispatchOptions dispatchOptions, RequestMessage requestMessage) {
            this.dispatchContext = dispatchContext;
            this.dispatchOptions = dispatchOptions;
            this.requestMessage = requestMessage;
        }
        @Override
        public SourceMetadata getSourceMetadata() {
            return dispatchContext.getSourceMetadata();
        }
        @Override
        public RequestMessage getRequest() {
            return requestMessage;
        }
        @Override
        public DispatchOptions getOptions() {
            // A null override means the original context's options are used, fetched again on
            // every call.
            return  (dispatchOptions == null) ?
                dispatchContext.getOptions() : dispatchOptions;
        }
        @Override
        public DispatchCallback getCallback() {
            return dispatchCallback;
        }
        void setCallback(DispatchCallback dispatchCallback) {
            this.dispatchCallback = dispatchCallback;
        }
    }

    /**
     * Deletes every SOAP header child whose namespace is one of the three listed WS-Addressing
     * URIs, changing the message in place. Children that are not SOAPElement instances, such as
     * text nodes, are skipped, and a message with no header is left as it is.
     */
    public static void removeWSAHeaders(SOAPMessage requestMsg) throws SOAPException
    {
        if (requestMsg.getSOAPHeader() != null &&
              requestMsg.getSOAPHeader().getChildElements() != null) {
            Iterator iter = requestMsg.getSOAPHeader().getChildElements();
            while (iter.hasNext()) {
                Object element = iter.next();
                if (!(element instanceof SOAPElement)) {
                    continue;
                }
                SOAPElement soapElement = (SOAPElement)element;
                Name elementName = soapElement.getElementName();
                String uri = elementName.getURI();
                if ("http://schemas.xmlsoap.org/ws/2004/08/addressing".equals(uri) ||
                        "http://schemas.xmlsoap.org/ws/2005/08/addressing".equals(uri) ||
                        "http://www.w3.org/2005/08/addressing".equals(uri)) {
                    // Removing through the iterator keeps the loop valid while the header's
                    // children change.
                    iter.remove();
                }
            }
        }
    }

    /**
     * Mirrors the request path for a response: a SOAP-sent, single-part response becomes a
     * SAAJSource, and every other response is serialized to bytes. When the response is flagged as
     * absent (isNoResponse), the payload becomes null. A serialized body is dropped only when it
     * is empty, so a reply that writes 0 bytes gives no payload while a non-empty body is kept.
     */
    public static CallbackContext<ResponseMessage> wrapResponse(
            DISIResponseInfo disiResponseInfo, MessageContext disiResponse)
            throws Exception {

        Source payload;
        String contentType = null;
        if (isResponseSentAsSoapMessage(disiResponse)) {
            SOAPMessage soapMessage = disiResponse.getAsSOAPMessage();
            contentType = getContentType(soapMessage);

            if (ContentTypeUtils.isMultipart(disiResponse.getContentType().getContentType())
                    || ContentTypeUtils.isMultipart(contentType)) {
                // Set the payload (and attachments if any) into the Source.
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                ContentType disiContentType = disiResponse.writeTo(baos);
                contentType = disiContentType.getContentType();
                byte[] payloadBytes = baos.toByteArray();
                // A null payload needs both an empty body and the no-response flag; an empty body
                // without the flag still gives an empty ByteArraySource.
                if (payloadBytes.length <= 0 &&
                    disiResponseInfo.isNoResponse()) {
                    payload = null;
                } else {
                    payload = new ByteArraySource(payloadBytes);
                }
            } else {
                // For a single-part SOAP response, the no-response flag alone drops the payload,
                // whatever the envelope holds.
                if (disiResponseInfo.isNoResponse()) {
                    payload = null;
                } else {
                    // Set the SOAP message into the Source.
                    payload = new SAAJSource(soapMessage);
                }
            }
        } else {
            // Set the payload as bytes onto the Source.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Write out the message, might contain multiple parts
            ContentType disiContentType = disiResponse.writeTo(baos);
            contentType = disiContentType.getContentType();
            byte[] payloadBytes = baos.toByteArray();
            if (payloadBytes.length <= 0 &&
                disiResponseInfo.isNoResponse()) {
                payload = null;
            } else {
                // The bytes are taken from the stream a second time; their content equals
                // payloadBytes.
                payload = new ByteArraySource(baos.toByteArray());
            }
        }
        // The original callback's response supplies the metadata, message ID and options for the
        // new context.
        final CallbackContext<? extends ResponseMessage> callbackContext = disiResponseInfo.callbackContext;

        // Modify the response headers for the content type
        ResponseMetaData metaData = (ResponseMetaData)callbackContext.getResponse().getMetaData();
        // Content-Length is deleted because the payload has been re-serialized or replaced. Unlike
        // the request path, Content-Type is set here whether or not the header already existed.
        if (metaData != null) {
          ResponseHeaders headers = metaData.getHeaders();

          if (contentType != null) {
            headers.setHeader("Content-Type", contentType);
          }
          if (headers.containsHeader("Content-Length")) {
            headers.deleteHeader("Content-Length");
          }
        }

        final Source responsePayload = payload;

        // Metadata and message ID are read from the original response on every call, while the
        // payload is the one built above.
        final ResponseMessage responseMessage = new ResponseMessage() {
            @Override
            public String getMessageID() {
                return callbackContext.getResponse().getMessageID();
            }
            @Override
            public ResponseMetaData getMetaData() throws DispatchException {
                return (ResponseMetaData)(callbackContext.getResponse().getMetaData());
            }
            @Override
            public Source getPayload() throws DispatchException {
                return responsePayload;
            }};

        return new DefaultCallbackContext<ResponseMessage>(responseMessage,callbackContext.getOptions());
    }
    /**
     * Name of the header deleted in wrapResponse, where the string literal is used instead.
     */
    public static final String CONTENT_LENGTH = "Content-Length";


    public static boolean containsSoapMessage(Source payload) {
        boolean containsSoapMessage = false;
        return containsSoapMessage;
    }
	
	/*
     * Store WSM's SecurityContext properties into DISI MessageContext.
     */
    public static void setSecurityContextProperties(Map<String, Object> ctxProps, MessageContext msgCtx, boolean isPassiveWss) {
        // Attaches the properties to the MessageContext twice: as a WSMSecurityPropertySet, marked
        // to bypass WSM security when isPassiveWss is set, and as a MapPropertySet that
        // fetchSecurityContextHeaders reads back later. A null map is replaced with an empty one,
        // so both property sets are added in every case.
        if (ctxProps == null) {
            ctxProps = new HashMap<String, Object>();
        }
        WSMSecurityPropertySet wsmSecPropSet = new WSMSecurityPropertySet(ctxProps);
        if (isPassiveWss) {
            wsmSecPropSet.setBypassWSMSecurity(true);
        }
        msgCtx.addSatellite(wsmSecPropSet);
        // When a servlet request entry is present, the request and the response are both pushed
        // into an existing ServiceRequestPropertySet; if the context has none, they stay only in
        // the map. The response is read under its own key and may be null.
        if (ctxProps.containsKey("javax.xml.ws.servlet.request")) {
            HttpServletRequest servletReq = (HttpServletRequest)ctxProps.get("javax.xml.ws.servlet.request");
            HttpServletResponse servletRes = (HttpServletResponse)ctxProps.get("javax.xml.ws.servlet.response");
            ServiceRequestPropertySet serviceRequestPropertySet = msgCtx.getSatellite(ServiceRequestPropertySet.class);
            if (serviceRequestPropertySet != null) {
                serviceRequestPropertySet.setServletRequest(servletReq);
                serviceRequestPropertySet.setServletResponse(servletRes);
            }
        }
        msgCtx.addSatellite(new MapPropertySet(ctxProps));
    }

    /*
     * Read the security context headers from DISI MessageContext
     * and put them into the DispatchContext options.
     */
    public static void fetchSecurityContextHeaders(MessageContext messageContext, DispatchContext dispatchContext) {
        // Stores a newly built map in the dispatch options under WSS_CONTEXT_PROPERTIES, replacing
        // any earlier value there.
        Map<String, Object> securityCtxProps = fetchSecurityContextHeaders(messageContext);
        dispatchContext.getOptions().getOptions().put("WSS_CONTEXT_PROPERTIES", securityCtxProps);
    }

    /*
     * Read the security context headers from DISI MessageContext
     * and put them into the CallbackContext options.
     */
    public static void fetchSecurityContextHeaders(MessageContext messageContext, CallbackContext callbackContext) {
        // Same as the DispatchContext variant, but stores into the callback options;
        // setSecurityServletResponseOnTransportOptions reads the same key from CallbackOptions.
        Map<String, Object> securityCtxProps = fetchSecurityContextHeaders(messageContext);
        callbackContext.getOptions().getOptions().put("WSS_CONTEXT_PROPERTIES", securityCtxProps);
    }

    /*
     * Read the security context headers from DISI MessageContext
     */
    private static Map<String, Object> fetchSecurityContextHeaders(MessageContext messageContext) {

        // Merges three sources in a fixed order, so later ones win on duplicate keys: first the
        // MapPropertySet stored by setSecurityContextProperties, then the servlet request and
        // response, then all SOAP binding message context properties. For example, a servlet
        // response stored in the MapPropertySet is overwritten by the ServiceRequestPropertySet's
        // value, even when that value is null.
        Map<String, Object> securityCtxProps = new HashMap<String, Object>();
        MapPropertySet ps = messageContext.getSatellite(MapPropertySet.class);
        if (ps != null) {
            securityCtxProps.putAll(ps.getProperties());
        }
        //Copy servlet related properties
        ServiceRequestPropertySet servletPropSet =
            messageContext.getSatellite(ServiceRequestPropertySet.class);
        if (servletPropSet != null) {
            HttpServletRequest servletReq = (HttpServletRequest) servletPropSet.getServletRequest();
            HttpServletResponse servletRes = (HttpServletResponse) servletPropSet.getServletResponse();
            securityCtxProps.put("javax.xml.ws.servlet.request", servletReq);
            securityCtxProps.put("javax.xml.ws.servlet.response", servletRes);
        }
        //Copy SOAP message context properties
        SecurityAgentContextPropertySet secutityCtxPropSet =
            messageContext.getSatellite(SecurityAgentContextPropertySet.class);
        if (secutityCtxPropSet != null) {
            securityCtxProps.putAll(secutityCtxPropSet.getSOAPBindingMessageContext().getAllProperties());
        }
        
        return securityCtxProps;
    }

    /**
     * Sets the servlet response found in the WSS context properties
     * into the opaque data of the transport options.
     */
    @SuppressWarnings("unchecked")
    public static void setSecurityServletResponseOnTransportOptions(CallbackOptions options, TransportOptions tpOptions) {
        Map<String, Object> wss_context_properties =
            (Map<String, Object>)options.getOptions().get("WSS_CONTEXT_PROPERTIES");
        // Returns without change when the callback options carry no WSS map or an empty one.
        if ((wss_context_properties == null) || (wss_context_properties.isEmpty())) {
          return;
        }
        Object response = wss_context_properties.get("javax.xml.ws.servlet.response");
        // Only an HttpServletResponse is copied. It goes into the transport opaque data under a
        // different key, and the opaque data map is created and attached first if it is absent.
        if ((response != null) && (response instanceof javax.servlet.http.HttpServletResponse)) {
          Map<String, Object> opaqueData = tpOptions.getOpaqueData();
          if (opaqueData == null) {
            opaqueData = new HashMap<String, Object>();
            tpOptions.setOpaqueData(opaqueData);
          }
          opaqueData.put("javax.servlet.http.response", response);
        }
    }

    /*
     * Wrap the fault MessageContext as a FaultMessage into
     * a CallbackContext.
     */
    public static CallbackContext<FaultMessage> wrapFaultMessage(
        DISIResponseInfo<? extends ResponseMessage> disiResponseInfo, MessageContext disiResponse)
        throws Exception {

        // Without a response on the callback, this falls back to the DispatchContext variant,
        // which builds new error metadata. Otherwise the fault body is serialized to bytes and
        // exposed as a StreamSource. The error code and message are kept only when the existing
        // response is already a FaultMessage; for any other response they stay null.
        ResponseMessage response = disiResponseInfo.callbackContext.getResponse();
        if (response == null) {
            return wrapFaultMessage(disiResponseInfo.dispatchContext, disiResponse);
        }

        ResponseMetaData respMetadata = (ResponseMetaData) response.getMetaData();

        // Set the payload as InputStream onto the Source.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Write out the message, might contain multiple parts
        ContentType disiContentType = disiResponse.writeTo(baos);
        String contentType = disiContentType.getContentType();
        Source responsePayload = new StreamSource(new ByteArrayInputStream(baos.toByteArray()));
        // Modify the response headers for the content type
        ResponseHeaders headers = respMetadata.getHeaders();
        // Only an existing Content-Type header is replaced; this method never adds one.
        setContentTypeHeader(contentType, headers);
        String errorCode = null, errorMessage = null;
        if (response instanceof FaultMessage) {
            errorCode = ((FaultMessage) response).getErrorCode();
            errorMessage = ((FaultMessage) response).getErrorMessage();
        }
        FaultMessageImpl impl = new FaultMessageImpl(respMetadata, responsePayload, errorCode, errorMessage);

        // The callback options come from the existing callback context when it has them; otherwise
        // they are derived from the dispatch options with createCallbackOptions.
        CallbackOptions callbackOptions = null;
        if (disiResponseInfo.callbackContext.getOptions() != null) {
            callbackOptions = disiResponseInfo.callbackContext.getOptions();
        } else {
            callbackOptions = createCallbackOptions(disiResponseInfo.dispatchContext.getOptions());
        }
        return new DefaultCallbackContext<FaultMessage>(impl, callbackOptions);
    }

    /**
     * Does nothing when either argument is null or no Content-Type header exists, so a response
     * without that header still has none afterwards.
     */
    private static void setContentTypeHeader(String contentType,
            ResponseHeaders headers) {
        if (contentType == null || headers == null) {
            return;
        }
        if (headers.containsHeader("Content-Type")) {
            headers.setHeader("Content-Type", contentType);
        }
    }
    /*
     * Wrap the fault MessageContext as a FaultMessage into
     * a CallbackContext.
     * Used when there is no response message.
     */
    public static CallbackContext<FaultMessage> wrapFaultMessage(
        DispatchContext dispatchContext, MessageContext disiResponse)
        throws Exception {

        // New metadata from the response factory is marked with TRANSPORT_STATUS_ERROR. When the
        // factory returns null, the fault carries no metadata and no header is set.
        ResponseMetaData respMetadata =
            dispatchContext.getCallback().getResponseMetaDataFactory().newInstance();
        if (respMetadata != null) {
            respMetadata.setResponseCode(ResponseMetaData.TRANSPORT_STATUS_ERROR);
        }

        // Set the payload as InputStream onto the Source.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Write out the message, might contain multiple parts
        ContentType disiContentType = disiResponse.writeTo(baos);
        String contentType = disiContentType.getContentType();
        Source responsePayload = new StreamSource(new ByteArrayInputStream(baos.toByteArray()));

        // Modify the response headers for the content type
        setContentTypeHeader(contentType, respMetadata != null ? respMetadata.getHeaders() : null);
        // The error code and message are null because there is no earlier response to take them
        // from, and the callback options are new and empty.
        FaultMessageImpl impl = new FaultMessageImpl(respMetadata, responsePayload, null, null);

        return new DefaultCallbackContext<FaultMessage>(impl, new CallbackOptions());
    }

    /**
     * Sets the bypass flag for binding type codes 2, 3 and 5 and leaves it unchanged for any other
     * code; with the flag set, wrapRequest reuses the original payload instead of building a SOAP
     * or byte Source.
     */
    public static void setNonSOAPServiceFlag(Service service) {
        int bt = service.getBindingType().getType().intValue();
        if (bt == 2 || bt == 5 || bt == 3) {
            service.setBypassPayloadToSoapConversionFlag(true);
        }
    }

    /**
     * Returns the first Content-Type value among the message's MIME headers; it returns null when
     * the message has no headers or no such header, and ignores any further values.
     */
    public static String getContentType(SOAPMessage message) {
        String contentTypeString = null;
        MimeHeaders mimeheaders = message.getMimeHeaders();
        if (mimeheaders != null){
            String contentType[] = mimeheaders.getHeader("Content-Type");
            if (contentType != null && contentType.length > 0){
                contentTypeString = contentType[0];
            }
         }
        return contentTypeString;
    }

    /*
     * Convert the Throwable object into a failure callback context
     */
    public static CallbackContext<FaultMessage> wrapException(DispatchContext dispatchContext, boolean isSOAP12, Throwable t) {
        // A failure to create metadata is ignored, so the fault is still built, without metadata,
        // instead of replacing the original error.
        ResponseMetaData respMetadata = null;
        try {
            respMetadata = dispatchContext.getCallback().getResponseMetaDataFactory().newInstance();
        } catch (Exception e) {
            // Do nothing
        }
        // A throwable that is not a DispatchException gets the generic transport error code and no
        // message; a DispatchException supplies its own code and message.
        String errorCode = TransportManager.TRANSPORT_ERROR_GENERIC;
        String errorMessage = null;

        if (t instanceof DispatchException) {
            errorCode = ((DispatchException) t).getErrorCode();
            errorMessage = t.getMessage();
        }
        if (respMetadata != null) {
            // The response code is the id part of the error code parsed as a MessageId and
            // converted to an int; an id that is not numeric makes parseInt throw
            // NumberFormatException.
            respMetadata.setResponseCode(Integer.parseInt(MessageId.parse(errorCode).getId()));
        }

        // The payload is a new SOAP fault envelope built from the throwable, in SOAP 1.2 form only
        // when isSOAP12 is true.
        Source respPayload = newSoapFault(isSOAP12, t);
        FaultMessageImpl impl = new FaultMessageImpl(respMetadata, respPayload, errorCode, errorMessage);

        CallbackOptions options = createCallbackOptions(dispatchContext.getOptions());
        DefaultCallbackContext<FaultMessage> callbackContext =
            new DefaultCallbackContext<FaultMessage>(impl, options);

        return callbackContext;
    }

    /*
     * Create callback options from dispatch options
     */
    public static CallbackOptions createCallbackOptions(DispatchOptions options) {
        // Copies over the URI, the message exchange pattern, the transformer and every option
        // entry. putAll copies the entries into the new map, so the two maps hold the same value
        // objects.
        CallbackOptions callbackOptions = new CallbackOptions();
        callbackOptions.setURI(options.getURI());
        callbackOptions.setMessagePattern(options.getMessageExchangePattern());
        callbackOptions.getOptions().putAll(options.getOptions());
        callbackOptions.setTransformer(options.getTransformer());
        return callbackOptions;
    }

    /*
     * Create a SOAP fault Source message
     */
    private static Source newSoapFault(boolean isSoap12, Throwable error) {
        // Both branches build an Envelope, Body and Fault document with the stack trace as detail;
        // they differ in the fault code and the reason format. When a HandlerException carries
        // InvalidEnvelope details whose localpart text is Envelope, SOAP 1.1 switches its code to
        // VersionMismatch and SOAP 1.2 starts over as SOAP 1.1, so such a fault is always produced
        // in 1.1 form.
        XmlObjectSource source = null;

        if (!isSoap12) {
            EnvelopeDocument newEnvelopeDoc = EnvelopeDocument.Factory.newInstance();
            Envelope newEnvelope = newEnvelopeDoc.addNewEnvelope();
            Body newBody = newEnvelope.addNewBody();

            Fault newFault = Fault.Factory.newInstance();
            QName faultCode = FAULT_CODE_SERVER;
            XmlObject details = getDetails(error);
            if (details != null) {
                XmlCursor cursor = details.newCursor();
                try {
                    QName qn = InvalidEnvelopeDocument.type.getDocumentElementName();
                    // The cursor moves first to the InvalidEnvelope document element and then to
                    // its localpart child in the same namespace; if either move fails, the default
                    // code is kept.
                    if (cursor.toChild(qn) && cursor.toChild(qn.getNamespaceURI(), "localpart")) {
                        if ("Envelope".equals(cursor.getTextValue())) {
                            faultCode = FAULT_CODE_VERSION_MISMATCH;
                        }
                    }
                } finally {
                    // The cursor is disposed in finally, so it is released even if a cursor move
                    // throws.
                    cursor.dispose();
                }
            }
            // The faultstring comes from getFaultReason, and the detail holds a StackTraceDocument
            // with the printed trace.
            newFault.setFaultcode(faultCode);
            newFault.setFaultstring(getFaultReason(error));
            newFault.addNewDetail().set(getStackTrace(error));
            XBeanUtils.addChild(newBody, SOAP_FAULT_QNAME, newFault);
            source = new XmlObjectSource(newEnvelopeDoc);
        } else {
            org.w3.x2003.x05.soapEnvelope.EnvelopeDocument newEnvelopeDoc = org.w3.x2003.x05.soapEnvelope.EnvelopeDocument.Factory.newInstance();
            org.w3.x2003.x05.soapEnvelope.Envelope newEnvelope = newEnvelopeDoc.addNewEnvelope();
            org.w3.x2003.x05.soapEnvelope.Body newBody = newEnvelope.addNewBody();

            org.w3.x2003.x05.soapEnvelope.Fault newFault = org.w3.x2003.x05.soapEnvelope.Fault.Factory.newInstance();
            // The SOAP 1.2 default code is Receiver, which corresponds to the SOAP 1.1 Server
            // code.
            QName faultCode = SOAPConstants.SOAP_RECEIVER_FAULT;
            XmlObject details = getDetails(error);
            if (details != null) {
                XmlCursor cursor = details.newCursor();
                try {
                    QName qn = InvalidEnvelopeDocument.type.getDocumentElementName();
                    if (cursor.toChild(qn) && cursor.toChild(qn.getNamespaceURI(), "localpart")) {
                        if ("Envelope".equals(cursor.getTextValue())) {
                            // The recursive call with false takes the SOAP 1.1 branch, which
                            // repeats the details check and sets VersionMismatch; the finally
                            // block still disposes this cursor.
                            return newSoapFault(false, error);
                        }
                    }
                } finally {
                    cursor.dispose();
                }
            }
            newFault.addNewCode().setValue(faultCode);
            Reasontext txt = newFault.addNewReason().addNewText();
            // The reason text is tagged with the language of the JVM's default locale; the text
            // itself comes from getFaultReason.
            txt.setLang(Locale.getDefault().getLanguage());
            txt.setStringValue(getFaultReason(error));
            newFault.addNewDetail().set(getStackTrace(error));
            XBeanUtils.addChild(newBody, SOAP12_FAULT_QNAME, newFault);
            source = new XmlObjectSource(newEnvelopeDoc);
        }

        return source;
    }

    /**
     * Builds the error code, then a colon, then the message. For a throwable that is neither
     * HandlerException nor DispatchException the code part is empty; for example, a
     * NullPointerException with no message gives ": java.lang.NullPointerException".
     */
    private static String getFaultReason(Throwable error) {
        StringBuilder buf = new StringBuilder(100);
        if (error instanceof com.bea.wli.sb.service.handlerchain.HandlerException) {
            buf.append(((HandlerException) error).getErrorCode());
        } else if (error instanceof DispatchException) {
            buf.append(((DispatchException) error).getErrorCode());
        }
        String errorMsg = error.getLocalizedMessage();
        if (errorMsg == null) {
            errorMsg = error.getClass().getName();
        }
        buf.append(": ");
        buf.append(errorMsg);
        return buf.toString();
    }

    /**
     * Captures the full printed stack trace, including any causes, as text inside a
     * StackTraceDocument.
     */
    private static XmlObject getStackTrace(Throwable error) {
        StringWriter sw = new StringWriter();
        error.printStackTrace(new PrintWriter(sw));
        StackTraceDocument stackTrace = StackTraceDocument.Factory.newInstance();
        stackTrace.setStackTrace(sw.toString());
        return stackTrace;
    }

    /**
     * Only a HandlerException supplies detail XML; any other throwable gives null, so newSoapFault
     * keeps its default fault code.
     */
    private static XmlObject getDetails(Throwable error) {
        if (error instanceof HandlerException) {
            return ((HandlerException) error).getDetails();
        }
        return null;
    }


    /**
     * Per-thread inbound id backed by one shared ReqThreadId, whose values end in -ib; for
     * example, thread 42 whose counter reaches 3 gets 42-3-ib. resetId clears the calling thread's
     * value, so the next getId generates a new one.
     */
    public static final class InboundRequestThreadId {
        private static ReqThreadId instance = new ReqThreadId() { protected String newValue() {return super.newValue()+"-ib";} ;} ;
        public static String getId() { return instance.get(); }
        public static void resetId() { instance.remove(); }
    };
    /**
     * Outbound counterpart with values ending in -ob. Although it extends ReqThreadId, getId and
     * resetId use only the static instance, whose counter is separate from the inbound one.
     */
    public static final class OutboundRequestThreadId extends ReqThreadId {
        private static ReqThreadId instance = new ReqThreadId() { protected String newValue() {return super.newValue()+"-ob";} ;} ;
        public static String getId() { return instance.get(); }
        public static void resetId() { instance.remove(); }
    };
    /**
     * ThreadLocal whose value is the thread's id, a dash, and a counter shared by every thread
     * that uses the same instance, so each generated id differs from the others from that
     * instance.
     */
    private static class ReqThreadId extends ThreadLocal<String> {
        protected AtomicLong id = new AtomicLong();
        @Override
        protected String initialValue() {
            return newValue();
        }
        protected String newValue() {
            // For example, thread 17 with the counter at 4 gets 17-5, before any suffix a subclass
            // appends.
            return Thread.currentThread().getId()+"-"+id.incrementAndGet();
        }
        @Override
        public String get() {
            // A stored value that does not begin with the current thread id and a dash is replaced
            // with a new one, which is also stored. After resetId, the first get calls
            // initialValue and returns a new id.
            String current = super.get();
            if (!current.startsWith(Thread.currentThread().getId()+"-")) {
                current = newValue();
                set(current);
            }
            return current;
        }
    };

    /**
     * Compares the request context's stored thread id with the calling thread's inbound id.
     */
    static boolean isInvokedInSameRequestThreadForInbound(MessageContext messageContext) {
        return isInvokedInSameRequestThread(messageContext, InboundRequestThreadId.getId());
    }

    /**
     * Compares the request context's stored thread id with the calling thread's outbound id.
     */
    static boolean isInvokedInSameRequestThreadForOutbound(MessageContext messageContext) {
        return isInvokedInSameRequestThread(messageContext, OutboundRequestThreadId.getId());
    }

    /**
     * Returns false when there is no OSBRequestContextPropertySet, and true when one exists with
     * its check flag off. Otherwise the stored id must equal the given id; for example, 17-5-ib
     * matches only on thread 17, and only until resetId gives that thread a new id.
     */
    private static boolean isInvokedInSameRequestThread(MessageContext messageContext, String reqThId) {
        OSBRequestContextPropertySet osbRequestContextPropertySet = messageContext.getSatellite(OSBRequestContextPropertySet.class);
        if (osbRequestContextPropertySet == null || osbRequestContextPropertySet.isCheckRequireForInvokedInSameRequestThread()) {
            return (osbRequestContextPropertySet != null && reqThId.equals(
                osbRequestContextPropertySet.getCurrentThreadId()));
        }
        return true;
    }

    /**
     * Creates and attaches an OSBRequestContextPropertySet when none exists, so the throwable is
     * stored in every case; getThrowableFrom reads it back.
     */
    public static void addThrowableToRequestContext(MessageContext messageContext, Throwable value) {
        OSBRequestContextPropertySet osbRequestContextPropertySet = messageContext.getSatellite(OSBRequestContextPropertySet.class);
        if (osbRequestContextPropertySet == null) {
            osbRequestContextPropertySet = new OSBRequestContextPropertySet();
            messageContext.addSatellite(OSBRequestContextPropertySet.class, osbRequestContextPropertySet);
        }
        osbRequestContextPropertySet.setThrowable(value);
    }

    /**
     * Returns null when no property set is attached, or whatever the property set holds, which may
     * be null if nothing was stored.
     */
    public static Object getThrowableFrom(MessageContext messageContext) {
        OSBRequestContextPropertySet osbRequestContextPropertySet = messageContext.getSatellite(OSBRequestContextPropertySet.class);
        if (osbRequestContextPropertySet != null) {
            return osbRequestContextPropertySet.getThrowable();
        }
        return null;
    }

    /**
     * Defaults to false without the property set; wrapRequest then takes the byte path unless an
     * InboundAccepted is present.
     */
    public static boolean isRequestSentAsSoapMessage(MessageContext messageContext) {
        OSBRequestContextPropertySet osbRequestContextPropertySet = messageContext.getSatellite(OSBRequestContextPropertySet.class);
        if (osbRequestContextPropertySet != null) {
            return osbRequestContextPropertySet.getSentAsSoapMessage();
        }
        return false;
    }

    /**
     * Defaults to false for responses too; wrapResponse then serializes the response to bytes.
     */
    public static boolean isResponseSentAsSoapMessage(MessageContext messageContext) {
        OSBResponseContextPropertySet osbResponseContextPropertySet = messageContext.getSatellite(OSBResponseContextPropertySet.class);
        if (osbResponseContextPropertySet != null) {
            return osbResponseContextPropertySet.getSentAsSoapMessage();
        }
        return false;
    }

    /**
     * Holds the handlers and the original context for one request. currentDispatcher supplies the
     * service reference for the cache lookup in wrapRequest and receives the responses and faults
     * that the wrappers route back.
     */
    public static class DISIRequestInfo {
        public final Handler nextDispatcher;
        public final DISIHandler currentDispatcher;
        public final DispatchContext dispatchContext;
        public DISIRequestInfo(Handler nextDispatcher, DISIHandler currentHandler, DispatchContext dispatchContext) {
            this.nextDispatcher = nextDispatcher;
            this.currentDispatcher = currentHandler;
            this.dispatchContext = dispatchContext;
        }
    }

    /**
     * Carries a response back through the handlers. noResponse starts as false; when set, it lets
     * wrapResponse drop the payload. A callbackContext whose response is null makes
     * wrapFaultMessage build its fault from dispatchContext instead.
     */
    public static class DISIResponseInfo<T> {
        public final DispatchContext dispatchContext;
        public final CallbackContext<T> callbackContext;
        public final Handler previousHandler;
        private boolean noResponse;
        public DISIResponseInfo(DispatchContext dispatchContext, CallbackContext<T> callbackContext, Handler previousHandler) {
            this.dispatchContext = dispatchContext;
            this.callbackContext = callbackContext;
            this.previousHandler = previousHandler;
        }

        public boolean isNoResponse() {
            return noResponse;
        }

        public void setNoResponse(boolean noResponse) {
            this.noResponse = noResponse;
        }
    }

    /**
     * Wraps an InboundAccepted for reliable messaging; the outbound flag is volatile, so a value
     * set on one thread is seen by other threads without locking.
     */
    public static class InboundRMWrapper {
        private final InboundAccepted inboundAccepted;
        private volatile boolean outboundRmEnabled;
        public InboundRMWrapper(InboundAccepted inboundAccepted) {
            this.inboundAccepted = inboundAccepted;
        }
        public void setOutboundRmEnabled(boolean outboundRmEnabled) {
            this.outboundRmEnabled = outboundRmEnabled;
        }
        public boolean isOutboundRmEnabled() {
            return this.outboundRmEnabled;
        }
        public String getMessageIdentity() {
            // The identity is the sequence id and the message number joined with '#'; for example,
            // sequence S1 with message 3 gives S1#3.
            return inboundAccepted.getRMSequenceId()+"#"+inboundAccepted.getRMMessageNumber();
        }
        public void setAccepted(boolean accepted) throws Exception {
            // Acceptance is passed straight to InboundAccepted, and any exception it throws
            // reaches the caller.
            inboundAccepted.setAccepted(accepted);
        }
        
    }

    /**
     * One-shot latch. When constructed with true, waitOnResponse blocks until
     * notifyOnDispatchCompletion clears the flag; when constructed with false, waiting returns at
     * once. Once the flag is cleared nothing sets it again, so later waits do not block.
     */
    public static class OutboundDISIWaitOnObject {

        private boolean _enableWaitOnResponse;
        public OutboundDISIWaitOnObject(boolean _enableWaitOnResponse) {
            this._enableWaitOnResponse = _enableWaitOnResponse;
        }
        public synchronized void waitOnResponse() {
            // The flag is checked again after every wake-up, so only notifyOnDispatchCompletion
            // ends the wait.
            while (_enableWaitOnResponse) {
              try {
                wait();
              } catch (InterruptedException e) {
                // ignored; keep waiting
              }
            }
          }
        public synchronized void notifyOnDispatchCompletion() {
            // Both methods synchronize on this object, so the flag change and the wake-up are seen
            // together; notifyAll wakes every thread waiting on it.
            if (_enableWaitOnResponse) {
              _enableWaitOnResponse = false;
              notifyAll();
            }
          }
    }

}
