/*
 * Shared helpers for the service-binding handlers. The holder classes stand in for dispatch and
 * callback contexts whose messages are rebuilt rather than edited, so a handler can swap a
 * payload, metadata, details or error message and pass the new context on. Content-type logic
 * ranks the payload's own type first, then a valid Content-Type header, then a binding default
 * from getDefaultContentType, and getRootPayload uses that result to unwrap multipart payloads.
 * Fault helpers walk SOAP 1.1 and 1.2 envelopes with cursors, build SOAP or REST error bodies from
 * a Throwable, and convert SOAP faults to REST errors. Sources queued with addToDisposeList are
 * released by disposeDataSources, which also removes the list.
 */
package com.bea.wli.sb.service.handlerchain.handlers;

import com.bea.wli.common.xquery.x10.XQJUtil;
import com.bea.wli.sb.context.FaultDocument;
import com.bea.wli.sb.context.FaultType;
import com.bea.wli.sb.context.StackTraceDocument;
import com.bea.wli.sb.errors.InvalidEnvelopeDocument;
import com.bea.wli.sb.errors.RestErrorDocument;
import com.bea.wli.sb.errors.RestErrorType;
import com.bea.wli.sb.messages.ServiceLogger;
import com.bea.wli.sb.service.handlerchain.HandlerException;
import com.bea.wli.sb.services.bindings.config.AnySoapBindingType;
import com.bea.wli.sb.services.bindings.config.BindingType;
import com.bea.wli.sb.services.bindings.config.MixedBindingType;
import com.bea.wli.sb.services.bindings.config.MixedMessageType;
import com.bea.wli.sb.services.bindings.config.MixedTypeChoice;
import com.bea.wli.sb.services.bindings.config.ServiceTypeChoice;
import com.bea.wli.sb.services.bindings.config.SoapBindingType;
import com.bea.wli.sb.services.dispatcher.DispatchContext;
import com.bea.wli.sb.services.dispatcher.DispatchException;
import com.bea.wli.sb.services.dispatcher.callback.CallbackContext;
import com.bea.wli.sb.services.dispatcher.impl.DefaultDispatchContext;
import com.bea.wli.sb.services.dispatcher.impl.callback.DefaultCallbackContext;
import com.bea.wli.sb.services.dispatcher.impl.message.FaultMessageImpl;
import com.bea.wli.sb.services.dispatcher.impl.message.RequestMessageImpl;
import com.bea.wli.sb.services.dispatcher.impl.message.ResponseMessageImpl;
import com.bea.wli.sb.services.dispatcher.message.FaultMessage;
import com.bea.wli.sb.services.dispatcher.message.RequestMessage;
import com.bea.wli.sb.services.dispatcher.message.ResponseMessage;
import com.bea.wli.sb.sources.MessageContextSource;
import com.bea.wli.sb.sources.RefCountedSource;
import com.bea.wli.sb.sources.Source;
import com.bea.wli.sb.sources.SourceUtils;
import com.bea.wli.sb.sources.SourceXQJFactory;
import com.bea.wli.sb.sources.StringSource;
import com.bea.wli.sb.sources.TrackPayloadDetails;
import com.bea.wli.sb.sources.Transformer;
import com.bea.wli.sb.sources.XQJSource;
import com.bea.wli.sb.sources.XmlObjectSource;
import com.bea.wli.sb.transports.RequestHeaders;
import com.bea.wli.sb.transports.RequestMetaData;
import com.bea.wli.sb.transports.ResponseHeaders;
import com.bea.wli.sb.transports.ResponseMetaData;
import com.bea.wli.sb.transports.TransportManagerImpl;
import com.bea.wli.sb.transports.Util;
import com.bea.wli.sb.util.ContentTypeUtils;
import com.bea.wli.sb.util.XBeanUtils;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ws.rs.core.MediaType;
import javax.xml.namespace.QName;
import javax.xml.soap.SOAPConstants;
import javax.xml.xquery.XQSequence;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;
import org.glassfish.jersey.message.internal.AcceptableMediaType;
import org.glassfish.jersey.message.internal.HttpHeaderReader;
import org.w3.x2003.x05.soapEnvelope.Reasontext;
import org.xmlsoap.schemas.soap.envelope.Body;
import org.xmlsoap.schemas.soap.envelope.Envelope;
import org.xmlsoap.schemas.soap.envelope.EnvelopeDocument;
import org.xmlsoap.schemas.soap.envelope.Fault;

/**
 *  This class is a utility class that contains methods common to multiple handlers
 */
public class Utils {

    /**
     * Logs at FINE only: invalid Content-Type substitutions and failures while re-parsing a fault
     * element into a typed fault.
     */
    private static final Logger _debugLogger = Logger.getLogger("oracle.osb.debug.service-binding-layer");
    
    private static final String          SOAP_NAMESPACE          = "http://schemas.xmlsoap.org/soap/envelope/";
    private static final String          SOAP12_NAMESPACE        = "http://www.w3.org/2003/05/soap-envelope";
    private static final QName           SOAP_ENVELOPE_QNAME     = new QName(SOAP_NAMESPACE, "Envelope");
    private static final QName           SOAP_HEADER_QNAME       = new QName(SOAP_NAMESPACE, "Header");
    private static final QName           SOAP_BODY_QNAME         = new QName(SOAP_NAMESPACE, "Body");
    private static final QName           SOAP12_ENVELOPE_QNAME   = new QName(SOAP12_NAMESPACE, "Envelope");
    private static final QName           SOAP12_HEADER_QNAME     = new QName(SOAP12_NAMESPACE, "Header");
    private static final QName           SOAP12_BODY_QNAME       = new QName(SOAP12_NAMESPACE, "Body");
    private static final QName           SOAP_FAULT_QNAME        = new QName(SOAP_NAMESPACE, "Fault");
    private static final QName           SOAP12_FAULT_QNAME      = new QName(SOAP12_NAMESPACE, "Fault");
    /**
     * Default SOAP 1.1 fault code used by newSoapFault; SOAP 1.2 faults use the receiver code from
     * SOAPConstants instead.
     */
    private static final QName           FAULT_CODE_SERVER       = new QName(SOAP_NAMESPACE, "Server");
    /**
     * Chosen by newSoapFault instead of Server when the error's details name an invalid Envelope
     * element.
     */
    private static final QName           FAULT_CODE_VERSION_MISMATCH = new QName(SOAP_NAMESPACE, "VersionMismatch");

    private static final String          CONTENT_TYPE_TEXT_XML   = "text/xml";
    private static final String          CONTENT_TYPE_TEXT_PLAIN = "text/plain";
    private static final String          CONTENT_TYPE_SOAP_XML   = "application/soap+xml";
    /**
     * Fallback for a mixed binding whose message part is neither TEXT nor XML;
     * getDefaultContentType adds no charset to it.
     */
    private static final String          CONTENT_TYPE_BINARY_OCTET_STREAM   = "binary/octet-stream";
    private static final String CONTENT_TYPE_APPLICATION_XML = "application/xml";
    
    /**
     * Holds a DispatchContext whose request cannot be edited in place; each setter builds a new
     * RequestMessageImpl and a new DefaultDispatchContext and swaps the held reference. Callers
     * must call get() again after a setter, because a context read earlier still carries the old
     * request. Setters return this so calls can be chained.
     */
    public static class RequestHolder {
        private DispatchContext _context;

        public RequestHolder(DispatchContext context) {
            _context = context;
        }

        public DispatchContext get() {
            return _context;
        }

        /**
         * Keeps the message ID and request metadata and replaces only the payload; source
         * metadata, options and callback from the old context go into the new one.
         */
        public RequestHolder setPayload(Source payload) throws DispatchException {
            RequestMessage message = new RequestMessageImpl(_context.getRequest().getMessageID(),
                (RequestMetaData) _context.getRequest().getMetaData(), payload);
            _context = new DefaultDispatchContext(_context.getSourceMetadata(), message, _context.getOptions(), _context
                .getCallback());

            return this;
        }

        /**
         * Keeps the message ID and current payload and replaces only the metadata, so a
         * content-type change made here does not alter the payload's own content-type metadata.
         */
        public RequestHolder setMetaData(RequestMetaData requestMetaData) throws DispatchException {
            RequestMessage message = new RequestMessageImpl(_context.getRequest().getMessageID(), requestMetaData,
                _context.getRequest().getPayload());
            _context = new DefaultDispatchContext(_context.getSourceMetadata(), message, _context.getOptions(), _context
                .getCallback());

            return this;
        }
    }

    /**
     * Response-side counterpart of RequestHolder: each setter rebuilds the ResponseMessageImpl and
     * the DefaultCallbackContext with the same options, and wraps any DispatchException in a
     * HandlerException.
     */
    public static class ResponseHolder {
        private CallbackContext<ResponseMessage> _context;

        public ResponseHolder(CallbackContext<ResponseMessage> context) {
            _context = context;
        }

        public CallbackContext<ResponseMessage> get() {
            return _context;
        }

        /**
         * Message ID and metadata come from the current response; only the payload changes.
         */
        public ResponseHolder setPayload(Source payload) throws HandlerException {
            ResponseMessage r = _context.getResponse();

            try {
                ResponseMessageImpl impl = new ResponseMessageImpl(r.getMessageID(), (ResponseMetaData) r.getMetaData(),
                    payload);
                _context = new DefaultCallbackContext(impl, _context.getOptions());
            } catch (DispatchException e) {
                throw new HandlerException(e);
            }

            return this;
        }

        public ResponseHolder setMetaData(ResponseMetaData metadata) throws HandlerException {
            ResponseMessage r = _context.getResponse();

            try {
                ResponseMessageImpl impl = new ResponseMessageImpl(r.getMessageID(), metadata, r.getPayload());
                _context = new DefaultCallbackContext(impl, _context.getOptions());
            } catch (DispatchException e) {
                throw new HandlerException(e);
            }

            return this;
        }
    }

    /**
     * Same rebuild pattern for fault callbacks, with a fault message that also carries error code,
     * error message and details. Each setter replaces exactly one of payload, metadata, details or
     * error message and copies the rest from the current fault. None of them changes the error
     * code.
     */
    public static class FaultHolder {
        private CallbackContext<FaultMessage> _context;

        public FaultHolder(CallbackContext<FaultMessage> context) {
            _context = context;
        }

        public CallbackContext<FaultMessage> get() {
            return _context;
        }

        /**
         * Keeps the error code, error message and details of the current fault alongside the new
         * payload.
         */
        public FaultHolder setPayload(Source payload) throws HandlerException {
            FaultMessage r = _context.getResponse();

            try {
                FaultMessageImpl impl = new FaultMessageImpl(r.getMessageID(), (ResponseMetaData) r.getMetaData(),
                    payload, r.getErrorCode(), r.getErrorMessage(), r.getDetails());
                _context = new DefaultCallbackContext(impl, _context.getOptions());
            } catch (DispatchException e) {
                throw new HandlerException(e);
            }

            return this;
        }

        public FaultHolder setMetaData(ResponseMetaData metadata) throws HandlerException {
            FaultMessage r = _context.getResponse();

            try {
                FaultMessageImpl impl = new FaultMessageImpl(r.getMessageID(), metadata, r.getPayload(), r
                    .getErrorCode(), r.getErrorMessage(), r.getDetails());
                _context = new DefaultCallbackContext(impl, _context.getOptions());
            } catch (DispatchException e) {
                throw new HandlerException(e);
            }

            return this;
        }

        /**
         * Replaces only the details XML; payload and error text are carried over unchanged.
         */
        public FaultHolder setDetails(XmlObject details) throws HandlerException {
            FaultMessage r = _context.getResponse();

            try {
                FaultMessageImpl impl = new FaultMessageImpl(r.getMessageID(), (ResponseMetaData) r.getMetaData(), r
                    .getPayload(), r.getErrorCode(), r.getErrorMessage(), details);
                _context = new DefaultCallbackContext(impl, _context.getOptions());
            } catch (DispatchException e) {
                throw new HandlerException(e);
            }

            return this;
        }

        /**
         * Replaces only the error message; the error code stays the one already on the fault.
         */
        public FaultHolder setErrorMessage(String errorMessage) throws HandlerException {
            FaultMessage r = _context.getResponse();

            try {
                FaultMessageImpl impl = new FaultMessageImpl(r.getMessageID(), (ResponseMetaData) r.getMetaData(), r
                    .getPayload(), r.getErrorCode(), errorMessage, r.getDetails());
                _context = new DefaultCallbackContext(impl, _context.getOptions());
            } catch (DispatchException e) {
                throw new HandlerException(e);
            }

            return this;
        }
    }
    
    /**
     * Returns the part a handler should treat as the message body. When the content type is
     * multipart, the payload is transformed into a MessageContextSource, its root message is
     * returned, and the MessageContextSource is stored back through the holder. Later handlers
     * then find the already-parsed form in the context. A null payload returns null and leaves the
     * holder untouched. Any exception, including one from the transformer, is rethrown as a
     * HandlerException.
     */
    static Source getRootPayload(RequestHolder contextHolder, BindingType bindingType) throws HandlerException {
        try {
            DispatchContext context = contextHolder.get();

            Source src = context.getRequest().getPayload();

            // bail out if the payload is null
            if (src == null) {
                return null;
            }

            // The content type can be null, for example when a binding default maps to no type, so
            // it is checked before the multipart test.
            String contentTypeString = Utils.getContentType(context.getRequest(), bindingType);
            if (contentTypeString != null && ContentTypeUtils.isMultipart(contentTypeString)) {
                Transformer transformer = TransportManagerImpl.get().getTransformer();
                MessageContextSource msgCtxSrc = transformer.transform(src, MessageContextSource.class, null);
                src = msgCtxSrc.getMessage();
                // Writes the parsed multipart form into the holder, which replaces the holder's
                // context. The caller's earlier reference to the context still holds the raw
                // payload.
                contextHolder.setPayload(msgCtxSrc);
            }

            return src;
        } catch (Exception e) {
            throw new HandlerException(e);
        }
    }
    
    /**
     * Response-side version of the method above. A callback with no response message, or a
     * response with no payload, returns null before any content-type lookup.
     */
    static Source getRootPayload(ResponseHolder contextHolder, BindingType bindingType) throws HandlerException {
        try {
            CallbackContext context = contextHolder.get();

            ResponseMessage message = (ResponseMessage) context.getResponse();

            Source src = message != null ? message.getPayload(): null;

            // bail out if the payload is null
            if (src == null) {
                return null;
            }

            String contentTypeString = Utils.getContentType(message, bindingType);
            if (contentTypeString != null && ContentTypeUtils.isMultipart(contentTypeString)) {
                Transformer transformer = TransportManagerImpl.get().getTransformer();
                MessageContextSource msgCtxSrc = transformer.transform(src, MessageContextSource.class, null);
                src = msgCtxSrc.getMessage();
                // Stores the parsed multipart source so the response context no longer carries the
                // raw payload.
                contextHolder.setPayload(msgCtxSrc);
            }

            return src;
        } catch (Exception e) {
            throw new HandlerException(e);
        }
    }
    
    /**
     * Attempts to reverse engineer the content type header to set for the
     * message. Falls back to the default content type of the binding if it
     * is not possible to determine the content-type
     * 
     * @param message : request to get the content-type for
     * @param binding : binding info
     * @return
     * @throws DispatchException
     */
    public static String getContentType(RequestMessage message, BindingType binding) throws DispatchException {
        // Result precedence: the payload source's own content type; otherwise the Content-Type
        // header, if ContentTypeUtils judges it valid; otherwise the binding default built with
        // the metadata's character encoding. For example, header "garbage", no encoding and a SOAP
        // 1.1 binding give "text/xml; charset=utf-8".
        String charset = null;
        String contentTypeString = null;

        RequestMetaData rmd = (RequestMetaData) message.getMetaData();
        if (rmd != null) {
            charset = rmd.getCharacterEncoding();
            RequestHeaders headers = rmd.getHeaders();
            if (headers != null) {
                contentTypeString = (String)headers.getHeader("Content-Type");
            }
        }

        // get the content type from the Source payload metadata
        Source source = message.getPayload();
        // A content type declared by the source overrides the header even when the header is
        // present, and it is not checked with isValid.
        String contentType = SourceUtils.getSourceContentType(source);
        if (contentType != null) {
            contentTypeString = contentType;
        } else if (contentTypeString != null) {
            // if a content type was specified, ensure it is valid.  If it
            // is not, use the default content type for the service binding
            if (!ContentTypeUtils.isValid(contentTypeString)) {
                // isRequest is true, so for a mixed binding the default comes from the binding's
                // request part.
                contentType = getDefaultContentType(binding, charset, true);
                
                if (_debugLogger.isLoggable(Level.FINE)) {
                    StringBuilder buf = new StringBuilder(200);
                    buf.append("Request ");
                    buf.append("has invalid value for Content-Type: ");
                    buf.append(contentTypeString);
                    buf.append(". Instead will assume: ");
                    buf.append(contentType);
                    _debugLogger.log(Level.FINE, buf.toString());
                }
                contentTypeString = contentType;
            }
        } else {
            // use default content type for service binding
            contentTypeString = getDefaultContentType(binding, charset, true);
        }
        return contentTypeString;
    }
    
    /**
     * Attempts to reverse engineer the content type header to set for the
     * message. Note that this may not always accurate. Falls back to the
     * default content type of the binding if it is not possible to infer
     * the content-type.
     * 
     * @param message : response to get the content-type for
     * @param binding : binding info
     * @return
     * @throws DispatchException 
     */
    public static String getContentType(ResponseMessage message, BindingType binding) throws DispatchException {
        // Passes a throwaway flag for callers that do not need to know whether a default was used.
        return getContentType(message, binding, new AtomicBoolean(false));
    }   
    
    /**
     * Attempts to reverse engineer the content type header to set for the
     * message. Note that this may not always accurate. Falls back to the
     * default content type of the binding if it is not possible to infer
     * the content-type.
     * @param message : response to get the content-type for
     * @param binding : binding info
     * @param isDefaultContentType : true if default content-type is returned else false.
     * @return
     * @throws DispatchException 
     */
    public static String getContentType(ResponseMessage message, BindingType binding, AtomicBoolean isDefaultContentType) throws DispatchException {
        // Same precedence as the request version, using the binding's response part for mixed
        // defaults. The flag is set only through getDefaultContentType and the invalid-header
        // branch. Paths that use a source-declared type leave the caller's value untouched, so
        // callers should pass a flag that starts false.
        String charset = null;
        String contentTypeString = null;

        ResponseMetaData rmd = (ResponseMetaData) message.getMetaData();
        if (rmd != null) {
            charset = rmd.getCharacterEncoding();
            ResponseHeaders headers = rmd.getHeaders();
            if (headers != null) {
                contentTypeString = (String)headers.getHeader("Content-Type");
            }
        }
        
        // get the content type from the Source payload metadata
        Source source = message.getPayload();
        String contentType = SourceUtils.getSourceContentType(source);
        if (contentType != null) {
            contentTypeString = contentType;
        } else if (contentTypeString != null) {
            // if a content type was specified, ensure it is valid.  If it
            // is not, use the default content type for the service binding
            if (!ContentTypeUtils.isValid(contentTypeString)) {
                // isRequest is false, so a mixed binding's response part drives the default.
                contentType = getDefaultContentType(binding, charset, false, isDefaultContentType);
                
                if (_debugLogger.isLoggable(Level.FINE)) {
                    StringBuilder buf = new StringBuilder(200);
                    buf.append("Response ");
                    buf.append("has invalid value for Content-Type: ");
                    buf.append(contentTypeString);
                    buf.append(". Instead will assume: ");
                    buf.append(contentType);
                    _debugLogger.log(Level.FINE, buf.toString());
                }
                contentTypeString = contentType;
                // An invalid header replaced by a default still counts as not-default for the
                // caller, even if getDefaultContentType has just set the flag to true.
                isDefaultContentType.set(false);
            }
        } else {
            // use default content type for service binding
            contentTypeString = getDefaultContentType(binding, charset, false, isDefaultContentType);
        }
        return contentTypeString;
    }
    
    /**
     * Sets the given content type onto the given request meta data
     * @param requestMetaData to set the content type value on
     * @param contentTypeString to set on the meta data
     */
    public static void setContentType(RequestMetaData requestMetaData, String contentTypeString) {
        // Null metadata or null headers make this a silent no-op, so no header is added where
        // there is none.
        if (requestMetaData != null) {
            RequestHeaders headers = requestMetaData.getHeaders();
            if (headers != null) {
                headers.setHeader("Content-Type", contentTypeString);
            }
        }
    }

    /**
     * Determines the default content type for the given binding
     * @param bindingType
     * @param charset
     * @param isRequest
     * @return
     */
    static String getDefaultContentType(BindingType bindingType, String charset, boolean isRequest) {
        // Discards the default-used flag.
        return getDefaultContentType(bindingType, charset, isRequest, new AtomicBoolean(false));
    }
    
    /**
     * Determines the default content type for the given binding
     * @param bindingType
     * @param charset
     * @param isRequest
     * @param isDefaultContentType : true is set if default value is used.
     * @return
     */
    static String getDefaultContentType(BindingType bindingType, String charset, boolean isRequest, AtomicBoolean isDefaultContentType) {
        // Maps the binding type's integer value to a media type and appends "; charset=" plus the
        // charset when both are non-null. The charset defaults to utf-8. Examples: case 1 with
        // SOAP 1.2 and no charset gives "application/soap+xml; charset=utf-8". Case 3 whose
        // request part is TEXT, with charset iso-8859-1, gives "text/plain; charset=iso-8859-1". A
        // type value not listed throws IllegalArgumentException.
        String value = null;
        
        if (charset == null) {
            charset = "utf-8";
        }
        
        switch (bindingType.getType().intValue()) {
        case 1:
            // The cast relies on case 1 always holding a SoapBindingType; SOAP 1.2 selects
            // application/soap+xml, otherwise text/xml.
            if (!((SoapBindingType) bindingType).getIsSoap12()) {
                value = CONTENT_TYPE_TEXT_XML;
            } 
            else {
                value = CONTENT_TYPE_SOAP_XML;
            }
            break;

         case 2:
         case 5:
             value = CONTENT_TYPE_TEXT_XML;
             break;
         // A mixed binding picks text/plain or text/xml from the direction's part type. A missing
         // part, or a part of any other type, falls to the octet-stream default below.
         case 3:
             if(isRequest) {
                 MixedMessageType requestMsg = ((MixedBindingType) bindingType).getRequest();
                 if (requestMsg != null) {
                     if (MixedTypeChoice.TEXT.equals(requestMsg.getType())) {
                         value = CONTENT_TYPE_TEXT_PLAIN;
                     } 
                     else if (MixedTypeChoice.XML.equals(requestMsg.getType())) {
                         value = CONTENT_TYPE_TEXT_XML;
                     }
                 }
             } 
             else {
                 MixedMessageType responseMsg = ((MixedBindingType) bindingType).getResponse();
                 if (responseMsg != null) {
                     if (MixedTypeChoice.TEXT.equals(responseMsg.getType())) {
                         value = CONTENT_TYPE_TEXT_PLAIN;
                     } else if (MixedTypeChoice.XML.equals(responseMsg.getType())) {
                         value = CONTENT_TYPE_TEXT_XML;
                     }
                 }
             }
             if (value == null) {
                 value = CONTENT_TYPE_BINARY_OCTET_STREAM;
                 // Clearing the charset keeps a charset parameter off the binary type, giving
                 // plain "binary/octet-stream".
                 charset = null;
                 isDefaultContentType.set(true);
             }
             break;

        case 4:
            // Same SOAP version choice as case 1, but read from an AnySoapBindingType.
            if (!((AnySoapBindingType) bindingType).getIsSoap12()) {
                value = CONTENT_TYPE_TEXT_XML;
            } 
            else {
                value = CONTENT_TYPE_SOAP_XML;
            }
            break;

          case 6:
               value = CONTENT_TYPE_APPLICATION_XML;
              break;

        case 7:
            // No default type for this case; the charset step is skipped, and callers receive
            // null.
            value = null;
            break;

        default:
            throw new IllegalArgumentException("Unknown binding type: " + bindingType.getType());
        }

        if (value != null && charset != null) {
            StringBuilder buf = new StringBuilder(50);
            buf.append(value).append("; charset=").append(charset);
            value = buf.toString();
        }

        return value;
    }
    
    /**
     * Gets a list of the local part names for the supported headers.
     */
    static Set<String> getSupportedHeaders(SchemaType headersSchema) {
        // Returns local element names only, so headers are matched by local name without
        // namespace.
        return XBeanUtils.getSimpleElementNames(headersSchema);
    }
    
    /**
     * Indicates if the given PS service can have responses, given the binding type.
     */
     static boolean canHaveResponse(BindingType bindingType) {
        // Only a mixed binding with no response part configured is reported as unable to respond;
        // every other binding type returns true.
        if (ServiceTypeChoice.MIXED.equals(bindingType.getType()) && !((MixedBindingType) bindingType).isSetResponse()){
            return false;
        } 
        else {
            return true;
        }
    }

    /**
     * Key in the context options map under which the list of sources awaiting disposal is kept; it
     * must only ever hold an ArrayList of RefCountedSource.
     */
    static final String DISPOSE_DATA_SOURCE = "DISPOSE_DATA_SOURCE";

    /**
     * Creates the list on first use and stores it in the options map, so every handler sharing
     * this context's options adds to the same list. The same source added twice is disposed twice.
     */
    static void addToDisposeList(DispatchContext context, RefCountedSource source) {
        ArrayList<RefCountedSource> listDispose = (ArrayList<RefCountedSource>) context.getOptions().getOptions().get(DISPOSE_DATA_SOURCE);
        if (listDispose == null) {
            listDispose = new ArrayList<RefCountedSource>();
            context.getOptions().getOptions().put(DISPOSE_DATA_SOURCE, listDispose);
        }
        listDispose.add(source);
    }

    static void disposeDataSources(DispatchContext dispatchContext) {
        // remove takes the list out of the options, so a second call finds nothing and does
        // nothing. Each dispose failure is swallowed so that one bad source does not stop the rest
        // from being released.
        ArrayList<RefCountedSource> listDispose = (ArrayList<RefCountedSource>) dispatchContext.getOptions().getOptions().remove(DISPOSE_DATA_SOURCE);
        if (listDispose != null) {
            for (RefCountedSource ds : listDispose) {
                try {
                    ds.dispose();
                } catch (Exception e) {
                    // ignore
                }
            }
        }
    }

    /**
     * Wraps the given payload in a soap body element. If the payload is XML then it is wrapped with the body, otherwise
     * the text content is read from the payload and wrapped in the body as a string of text content.
     * @param payload
     * @param isXml
     * @return
     */
    static Source wrapNonSoapPayload(final Source payload, final boolean isXml) {
        final QName SOAP_BODY_QNAME = new QName(SOAP_NAMESPACE, "Body");
        
        // Wrapping is lazy: nothing is read until getSequence is called, and each call reads the
        // payload again. XML payloads are wrapped as elements inside a SOAP 1.1 Body. Other
        // payloads are read as a string and become the Body's text content. Any failure surfaces
        // as an IOException.
        return new XQJSource() {
            @Override
            public XQSequence getSequence() throws IOException {
                try {
                    XQSequence seq = null;
                    if (isXml) {
                        return SourceXQJFactory.wrapWith(payload, SOAP_BODY_QNAME);
                    }
                    
                    seq = SourceXQJFactory.getSequenceFromString(payload);
                    return XQJUtil.wrapWith(seq, SOAP_BODY_QNAME);
                } catch (Exception e) {
                    throw new IOException(e);
                }
            }
        };
    }

    /**
     * This methods just logs the error prior to failing the pipeline/route.
     * @param e
     */
    public static void logParsingError(Exception e) {
        // Reads the payload details tracked on the current thread, passing a limit of 10000.
        // Clearing them after logging stops a later parse error on the same thread from logging
        // stale details; when nothing was tracked, nothing is logged or cleared.
        String details = TrackPayloadDetails.ThreadLocal.toString(10000);
        
        // only log when details have been tracked
        if (details != null) {
            ServiceLogger.errorParsingPayload(details, e);
            TrackPayloadDetails.ThreadLocal.clear();
        }
    }

    /**
     * Checks whether the given XmlObject is a SOAP Fault. It navigate into the object to look
     * for an element in the SOAP namespace named Fault.
     * If it finds one then it returns an instance of the SOAP Fault.
     * @param xmlPayload
     * @return Fault
     */
    public static Fault checkIfSoap11Fault(XmlObject xmlPayload) {
        // Walks the cursor Envelope, then an optional Header, then Body, and then the Body's first
        // child. It returns a fault only when that first child is a SOAP 1.1 Fault, so a fault
        // placed after another Body element is not found. Any mismatch returns null, and the
        // finally block disposes the cursor on every return path.
        if (xmlPayload == null)
            return null;
        
        XmlCursor cursor = xmlPayload.newCursor();
        try {
            // A cursor on a document starts at STARTDOC, so it is moved forward to reach the root
            // element.
            if (cursor.isStartdoc())
                cursor.toNextToken();
            
            if (!SOAP_ENVELOPE_QNAME.equals(cursor.getName()))
                return null;
            
            if (!cursor.toFirstChild())
                return null;
            
            // After a Header, the cursor moves to the next sibling, which must be the Body or the
            // check below fails.
            if (SOAP_HEADER_QNAME.equals(cursor.getName())) {
                // skip header
                cursor.toNextSibling();
            }
            
            // we are at SOAP_BODY_QNAME
            if (!SOAP_BODY_QNAME.equals(cursor.getName()))
                return null;
            
            if (!cursor.toFirstChild())
                return null;
            
            // we are at SOAP_FAULT_QName
            
            if (!SOAP_FAULT_QNAME.equals(cursor.getName()))
                return null;

            XmlObject obj = cursor.getObject();

            // A payload already typed by the schema is returned as is; otherwise the element is
            // re-parsed against Fault.type.
            if (obj instanceof org.xmlsoap.schemas.soap.envelope.Fault) {
                return (Fault) obj;
            }

            try {
                return (Fault) XBeanUtils.parse(obj, Fault.type);
            } catch (Exception ex) {
                // A fault element that does not parse as a SOAP 1.1 Fault is treated as no fault,
                // not as an error.
                _debugLogger.log(Level.FINE, "Exception while checking whether payload is SOAP Fault", ex);
                return null;
            }
        }
        finally {
            cursor.dispose();
        }
    }
    
    /**
     * Checks whether the given XmlObject is a SOAP 1.2 Fault. It navigate into the object to look
     * for an element in the SOAP namespace named Fault.
     * If it finds one then it returns an instance of the SOAP 1.2 Fault.
     * @param xmlPayload
     * @return org.w3.x2003.x05.soapEnvelope.Fault (SOAP 1.2)
     */
    public static org.w3.x2003.x05.soapEnvelope.Fault checkIfSoap12Fault(XmlObject xmlPayload) {
        // SOAP 1.2 version of checkIfSoap11Fault, using the same walk with the 2003/05 envelope
        // namespace.
        if (xmlPayload == null)
            return null;
        
        XmlCursor cursor = xmlPayload.newCursor();
        try {
            if (cursor.isStartdoc())
                cursor.toNextToken();
            
            if (!SOAP12_ENVELOPE_QNAME.equals(cursor.getName()))
                return null;
            
            if (!cursor.toFirstChild())
                return null;
            
            if (SOAP12_HEADER_QNAME.equals(cursor.getName())) {
                // skip header
                cursor.toNextSibling();
            }
            
            // we are at SOAP_BODY_QNAME
            if (!SOAP12_BODY_QNAME.equals(cursor.getName()))
                return null;
            
            if (!cursor.toFirstChild())
                return null;
            
            // we are at SOAP_FAULT_QName
            if (!SOAP12_FAULT_QNAME.equals(cursor.getName()))
                return null;
            
            XmlObject obj = cursor.getObject();

            if (xmlPayload instanceof org.w3.x2003.x05.soapEnvelope.Fault) {
                return (org.w3.x2003.x05.soapEnvelope.Fault) obj;
            }

            try {
                return (org.w3.x2003.x05.soapEnvelope.Fault) XBeanUtils.parse(obj, org.w3.x2003.x05.soapEnvelope.Fault.type);
            }
            catch (Exception ex) {
                _debugLogger.log(Level.FINE, "Exception while checking whether payload is SOAP Fault", ex);
                return null;
            }
        }
        finally {
            cursor.dispose();
        }
    }
    
    /**
     * Looks for a SOAP 1.1 or 1.2 Fault, and gets its fault code if any.
     * @param xml
     * @return the fault code
     */
    public static QName getSoapFaultName(XmlObject xml) {
        // SOAP 1.1 is tried first; the SOAP 1.2 check runs only when the payload is not a 1.1
        // fault. For 1.2 the code comes from Code/Value.
        Fault fault = checkIfSoap11Fault(xml);
        if (fault != null)
            return fault.getFaultcode();
        
        org.w3.x2003.x05.soapEnvelope.Fault fault12 = checkIfSoap12Fault(xml);
        if (fault12 != null)
            return fault12.getCode().getValue();
        
        return null;
    }
    
    /**
     * Looks for SOAP Fault details, and get content of the fault details element.
     * @param xml
     * @return the message contained in the fault details content
     */
    public static XmlObject getSoapFaultDetailsMessage(XmlObject xml) {
        // Returns the single child of the fault's detail element. A missing detail, an empty
        // detail or one with two or more children returns null. For example, a detail holding one
        // pipeline fault element returns that element.
        XmlObject detail = null;
        
        Fault fault = checkIfSoap11Fault(xml);
        if (fault != null)
            detail = fault.getDetail();
        else {
            org.w3.x2003.x05.soapEnvelope.Fault fault12 = checkIfSoap12Fault(xml);
            if (fault12 != null)
                detail = fault12.getDetail();
        }
        
        if (detail != null) {
            XmlObject[] children = XBeanUtils.getChildren(detail);
            if (children.length == 1)
                return children[0];
        }
        
        return null;
    }
    
    /**
     * Takes a fault detail element, moves to its first child, and accepts it only if its name
     * matches the pipeline fault document element. A typed FaultType is returned directly;
     * anything else is re-parsed, and a parse failure returns null.
     */
    public static com.bea.wli.sb.context.FaultType checkIfPipelineFaultType(XmlObject soapFaultDetails) {
        if (soapFaultDetails == null) {
            return null;
        }

        XmlCursor cursor = soapFaultDetails.newCursor();
        try {
            if (!cursor.toFirstChild())
                return null;
            
            // we are at com.bea.wli.sb.context.FaultType
            if (!FaultDocument.type.getDocumentElementName().equals(cursor.getName()))
                return null;
            
            XmlObject xmlPayload = cursor.getObject(); // com.bea.wli.sb.context.FaultType
            
            if (xmlPayload instanceof com.bea.wli.sb.context.FaultType) {
                return (com.bea.wli.sb.context.FaultType) xmlPayload;
            }
            
            try {
                return (com.bea.wli.sb.context.FaultType) XBeanUtils.parse(xmlPayload, FaultType.type);
            }
            catch (Exception ex) {
                _debugLogger.log(Level.FINE, "Exception while checking whether payload is Pipeline Fault", ex);
                return null;
            }
        }
        finally {
            cursor.dispose();
        }
    }
    
    /**
     * Builds a fault envelope for a Throwable. SOAP 1.1 uses the Server code, or VersionMismatch
     * when the details flag an invalid Envelope, plus a faultstring from getFaultReason. SOAP 1.2
     * uses the receiver code and a Reason text. Both add a stack-trace detail unless
     * skipStackTraceDetails is set. The fault is added to the Body under the matching Fault QName.
     */
    public static Source newSoapFault(boolean isSoap12, Throwable error, boolean skipStackTraceDetails) {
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
                    // Matches details holding an invalid-envelope element whose localpart child
                    // has text "Envelope". The cursor only moves deeper when the previous step
                    // succeeds.
                    if (cursor.toChild(qn) && cursor.toChild(qn.getNamespaceURI(), "localpart") && "Envelope".equals(cursor.getTextValue())) {
                        faultCode = FAULT_CODE_VERSION_MISMATCH;
                    }
                } finally {
                    cursor.dispose();
                }
            }
            newFault.setFaultcode(faultCode);
            newFault.setFaultstring(getFaultReason(error));
            if (!skipStackTraceDetails) {
                newFault.addNewDetail().set(getStackTrace(error));
            }
            XBeanUtils.addChild(newBody, SOAP_FAULT_QNAME, newFault);
            source = new XmlObjectSource(newEnvelopeDoc);
        } else {
            org.w3.x2003.x05.soapEnvelope.EnvelopeDocument newEnvelopeDoc = org.w3.x2003.x05.soapEnvelope.EnvelopeDocument.Factory.newInstance();
            org.w3.x2003.x05.soapEnvelope.Envelope newEnvelope = newEnvelopeDoc.addNewEnvelope();
            org.w3.x2003.x05.soapEnvelope.Body newBody = newEnvelope.addNewBody();
            org.w3.x2003.x05.soapEnvelope.Fault newFault = org.w3.x2003.x05.soapEnvelope.Fault.Factory.newInstance();
            QName faultCode = SOAPConstants.SOAP_RECEIVER_FAULT;
            XmlObject details = getDetails(error);
            if (details != null) {
                XmlCursor cursor = details.newCursor();
                try {
                    QName qn = InvalidEnvelopeDocument.type.getDocumentElementName();
                    if (cursor.toChild(qn) && cursor.toChild(qn.getNamespaceURI(), "localpart") && "Envelope".equals(cursor.getTextValue())) {
                        // A SOAP 1.2 request whose envelope element was not recognised gets a SOAP
                        // 1.1 VersionMismatch fault instead. The finally block still disposes the
                        // cursor.
                        return newSoapFault(false, error, skipStackTraceDetails);
                    }
                } finally {
                    cursor.dispose();
                }
            }
            newFault.addNewCode().setValue(faultCode);
            Reasontext txt = newFault.addNewReason().addNewText();
            // Only the language part of the default locale is used, for example "en".
            txt.setLang(Locale.getDefault().getLanguage());
            txt.setStringValue(getFaultReason(error));
            if (!skipStackTraceDetails) {
                newFault.addNewDetail().set(getStackTrace(error));
            }
            XBeanUtils.addChild(newBody, SOAP12_FAULT_QNAME, newFault);
            source = new XmlObjectSource(newEnvelopeDoc);
        }

        return source;
    }

    /**
     * Prefixes the error code of a HandlerException or DispatchException. For example, code "E1"
     * with message "bad input" gives "E1: bad input". A null localized message falls back to the
     * class name, such as "java.lang.IllegalStateException".
     */
    private static String getFaultReason(Throwable error) {
        StringBuilder buf = new StringBuilder(100);
        String errorCode = null;
        if (error instanceof HandlerException) {
            errorCode = ((HandlerException) error).getErrorCode();
        } else if (error instanceof DispatchException) {
            errorCode = ((DispatchException) error).getErrorCode();
        }
        if (errorCode != null) {
            buf.append(errorCode).append(": ");
        }
        String errorMsg = error.getLocalizedMessage();
        if (errorMsg == null) {
            errorMsg = error.getClass().getName();
        }
        buf.append(errorMsg);
        return buf.toString();
    }

    private static XmlObject getStackTrace(Throwable error) {
        StringWriter sw = new StringWriter();
        // printStackTrace also writes the cause chain, so the whole chain becomes the text of the
        // stack-trace document.
        error.printStackTrace(new PrintWriter(sw));
        StackTraceDocument stackTrace = StackTraceDocument.Factory.newInstance();
        stackTrace.setStackTrace(sw.toString());
        return stackTrace;
    }

    /**
     * Only a HandlerException can supply details; any other Throwable gives null, which skips the
     * version-mismatch checks in newSoapFault.
     */
    private static XmlObject getDetails(Throwable error) {
        if (error instanceof HandlerException) {
            return ((HandlerException) error).getDetails();
        }
        return null;
    }
    
    /**
     * Returns the Accept header only when it is a String. Missing metadata, missing headers, a
     * non-string value or a DispatchException all give null.
     */
    public static String getAccept(DispatchContext dispatchContext) {
        try {
            RequestMetaData rmd = (RequestMetaData) dispatchContext.getRequest().getMetaData();
            if (rmd == null)
                return null;
            
            RequestHeaders rh = rmd.getHeaders();
            if (rh == null)
                return null;
            
            Object accept = rh.getHeader("Accept");
            if (!(accept instanceof String))
                return null;
            
            return (String) accept;
        }
        catch (DispatchException e) {
            return null;
        }
    }
    
    /**
     * Chooses the error body format from the Accept entries in the order readAcceptMediaType
     * returns them. For each entry, JSON is tested first, then XML, then form-urlencoded, and the
     * first match ends the loop; a wildcard entry therefore selects JSON. An empty list selects
     * JSON. No match, or any exception while building the body, returns null.
     */
    public static Source newRestFault(Throwable error, String accept) {
        boolean isJson = false;
        boolean isXML = false;
        boolean isUrlEnc = false;
        try {
            List<AcceptableMediaType> acceptableTypes = HttpHeaderReader.readAcceptMediaType(accept);

            // default to Json if no Accept hdr
            if ((acceptableTypes == null) || (acceptableTypes.isEmpty())) {
                isJson = true;
            } else {
                for (AcceptableMediaType tryThisMedia : acceptableTypes) {
                    if (tryThisMedia.isCompatible(MediaType.APPLICATION_JSON_TYPE)) {
                        isJson = true;
                        break;
                    }
                    if (tryThisMedia.isCompatible(MediaType.APPLICATION_XML_TYPE)) {
                        isXML = true;
                        break;
                    }
                    if (tryThisMedia.isCompatible(MediaType.APPLICATION_FORM_URLENCODED_TYPE)) {
                        isUrlEnc = true;
                        break;
                    }
                }
            }

            // Grab the error code from the handler exception to pass back to the caller
            String errorCode = null;
            // DispatchException is tested before HandlerException here, while getFaultReason tests
            // HandlerException first.
            if (error instanceof DispatchException) {
                errorCode = ((DispatchException) error).getErrorCode();
            } else if (error instanceof HandlerException) {
                errorCode = ((HandlerException) error).getErrorCode();
            }

            if (isJson) {
                // Populate the response payload with an error message formated with JSON
                /*
                 * Response Body should contain: { "errorMessage" : <error_message>, "errorCode" : <error_code> }
                 */
                StringBuilder buf = new StringBuilder();
                buf.append("{ ");
                buf.append("\"errorMessage\" : \"");
                // Only the first line of the message is kept, with backslashes and quotes escaped;
                // the error code is appended unescaped. For example, message 'bad "x"', a newline
                // and more text, with code "E1", gives { "errorMessage" : "bad \"x\"", "errorCode"
                // : "E1" }.
                String errMsg = error.getMessage() != null ? error.getMessage() : "";
                // keep only the first line of the message, without any detail lines
                int newLine = errMsg.indexOf('\n');
                String errNoDetail = newLine >= 0 ? errMsg.substring(0, newLine) : errMsg;
                buf.append(errNoDetail.replace("\\", "\\\\").replace("\"", "\\\""));
                buf.append("\"");
                if (errorCode != null) {
                    buf.append(", \"errorCode\" : \"");
                    buf.append(errorCode);
                    buf.append("\"");
                }
                buf.append(" }");
                return new StringSource(buf.toString(), MediaType.APPLICATION_JSON);
            } 
            else if (isXML) {
                RestErrorDocument doc = RestErrorDocument.Factory.newInstance();
                RestErrorType type = doc.addNewRestError();
                // The XML form keeps the full message, not only its first line. The source wraps
                // the RestError element itself, not its enclosing document.
                type.setErrorMessage(error.getMessage());
                if (errorCode != null)
                    type.setErrorCode(errorCode);

                return new XmlObjectSource(type, MediaType.APPLICATION_XML);
            }
            else if (isUrlEnc) {
                StringBuilder buf = new StringBuilder();
                buf.append("errorMessage=");
                // The one-argument URLEncoder.encode uses the platform default encoding. For
                // example, "a b&c" with code "E1" gives errorMessage=a+b%26c&errorCode=E1.
                buf.append(URLEncoder.encode(error.getMessage() != null ? error.getMessage() : ""));
                if (errorCode != null) {
                    buf.append("&errorCode=");
                    buf.append(URLEncoder.encode(errorCode));
                }

                return new StringSource(buf.toString(), MediaType.APPLICATION_FORM_URLENCODED);
            }
        }
        catch (Exception e) {
            return null;
        }
        
        return null;
    }
    
    /**
     * Converts a SOAP 1.1 or 1.2 fault payload into a REST error. The message comes from the
     * faultstring, or from the first Reason text for SOAP 1.2. When the fault detail holds a
     * pipeline fault, its error code and reason replace those values. A null payload or a
     * non-fault payload yields an empty RestError element.
     */
    public static RestErrorType newRestFault(XmlObject payload) throws Exception {
        RestErrorDocument doc = RestErrorDocument.Factory.newInstance();
        RestErrorType type = doc.addNewRestError();
        
        String errorMessage = null;
        String errorCode = null;

        if (payload != null) {
            Fault fault = checkIfSoap11Fault(payload);
            if (fault != null) {
                errorMessage = fault.getFaultstring();

                // getDetail may be null when the fault has no detail; checkIfPipelineFaultType
                // returns null in that case.
                com.bea.wli.sb.context.FaultType faultType = checkIfPipelineFaultType(fault.getDetail());
                if (faultType != null) {
                    errorCode = faultType.getErrorCode();
                    errorMessage = faultType.getReason();
                }
            }
            else {
                org.w3.x2003.x05.soapEnvelope.Fault fault12 = checkIfSoap12Fault(payload);
                if (fault12 != null) {
                    errorMessage = fault12.getReason().getTextArray(0).getStringValue();

                    com.bea.wli.sb.context.FaultType faultType = checkIfPipelineFaultType(fault12.getDetail());
                    if (faultType != null) {
                        errorCode = faultType.getErrorCode();
                        errorMessage = faultType.getReason();
                    }
                }
            }

            // A null value leaves the element unset, so an absent reason or code is omitted rather
            // than written as empty.
            if (errorMessage != null) {
                type.setErrorMessage(errorMessage);
            }
            if (errorCode != null) {
                type.setErrorCode(errorCode);
            }
        }
        
        return type;
    }
    
    /**
     * Sets the HTTP Response code associated with the response meta data. Has no
     * effect if response meta data is null or not an HTTP response meta data
     * 
     * @param responseMetaData
     * @param code
     */
    public static void setHttpResponseCode(ResponseMetaData responseMetaData, int code) {
        // The metadata is first unwrapped to reach the transport's own object. Only HTTP response
        // metadata receives the code; any other kind is left unchanged.
        if (responseMetaData != null) {
            ResponseMetaData origRespMD = Util.unwrapResponseMetaData(responseMetaData);
            if (origRespMD instanceof com.bea.wli.sb.transports.http.ResponseMetaData) {
                ((com.bea.wli.sb.transports.http.ResponseMetaData) origRespMD).setHttpResponseCode(code);
            }
        }
    }
    
    /**
     * Gets the HTTP Response code associated with the response meta data. Returns
     * null if response meta data is null, not an HTTP response meta data or has
     * no response code set
     * 
     * @param responseMetaData
     */
    public static Integer getHttpResponseCode(ResponseMetaData responseMetaData) {
        // Returns null when the code was never set, so callers can tell an unset code apart from a
        // real status value.
        if (responseMetaData != null) {
            ResponseMetaData origRespMD = Util.unwrapResponseMetaData(responseMetaData);
            if (origRespMD instanceof com.bea.wli.sb.transports.http.ResponseMetaData) {
                if (((com.bea.wli.sb.transports.http.ResponseMetaData) origRespMD).isSetHttpResponseCode()) {
                    return ((com.bea.wli.sb.transports.http.ResponseMetaData) origRespMD).getHttpResponseCode();
                }
            }
        }
        return null;
    }
}
