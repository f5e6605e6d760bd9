/*
 * Answers a business service request from its result cache when it can, and fills the cache from
 * answers when it cannot. dispatch parses the request payload to XML once and puts it back into
 * the context. It then asks the cache for a result keyed by the service ref, the operation and a
 * token the cache supplies. A hit goes straight to the caller's callback, while a miss or a failed
 * read sends the request on. handleResponse parses the answer, stores a copy with its metadata as
 * a CachedResult, then passes the answer on; variables gives both paths the $operation, $body and
 * $header views the cache reads.
 */
package com.bea.wli.sb.service.handlerchain.handlers;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.context.VariableValuesContext;
import com.bea.wli.sb.service.BusinessService;
import com.bea.wli.sb.service.handlerchain.Handler;
import com.bea.wli.sb.service.handlerchain.HandlerException;
import com.bea.wli.sb.service.resultcache.RequestCachingContext;
import com.bea.wli.sb.service.resultcache.ResponseCachingContext;
import com.bea.wli.sb.service.resultcache.Result;
import com.bea.wli.sb.service.resultcache.ResultCacheKey;
import com.bea.wli.sb.service.resultcache.ServiceResultCache;
import com.bea.wli.sb.service.resultcache.ServiceResultCacheException;
import com.bea.wli.sb.services.bindings.config.AnySoapBindingType;
import com.bea.wli.sb.services.bindings.config.ServiceTypeChoice;
import com.bea.wli.sb.services.dispatcher.DispatchContext;
import com.bea.wli.sb.services.dispatcher.DispatchException;
import com.bea.wli.sb.services.dispatcher.MessageExchangePattern;
import com.bea.wli.sb.services.dispatcher.callback.CallbackContext;
import com.bea.wli.sb.services.dispatcher.callback.CallbackOptions;
import com.bea.wli.sb.services.dispatcher.impl.callback.DefaultCallbackContext;
import com.bea.wli.sb.services.dispatcher.impl.message.ResponseMessageImpl;
import com.bea.wli.sb.services.dispatcher.message.ResponseMessage;
import com.bea.wli.sb.sources.Source;
import com.bea.wli.sb.sources.TransformOptions;
import com.bea.wli.sb.sources.XmlObjectSource;
import com.bea.wli.sb.transports.RequestMetaData;
import com.bea.wli.sb.transports.ResponseMetaData;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;

/**
 * The head of a business service's chain when its results are cached: a request whose cache token
 * (computed from $body, $header and $operation of the request) has an answer in the service's
 * result cache is answered from there, without being sent; otherwise the request goes on and its
 * answer is kept in the cache. The cache is the one split-joins use.
 */
public class ResultCacheHandler extends AbstractHandler
{
    private static final Logger LOG = Logger.getLogger(ResultCacheHandler.class.getName());
    private static final String SOAP11_NS = "http://schemas.xmlsoap.org/soap/envelope/";
    private static final String SOAP12_NS = "http://www.w3.org/2003/05/soap-envelope";

    /**
     * Chooses how variables finds $body and $header: inside a SOAP envelope when true, or by
     * wrapping the payload in a Body when false.
     */
    private final boolean _soap;

    private ResultCacheHandler(BusinessService service, Handler next)
    {
        super(service, false, next);
        // Because && binds tighter than ||, this reads as an any-SOAP binding, or a non-null
        // binding whose type is SOAP.
        _soap = _bindingType instanceof AnySoapBindingType
            || _bindingType != null && ServiceTypeChoice.SOAP.equals(_bindingType.getType());
    }

    /**
     * Each call builds a new handler around the given next handler.
     */
    public static Handler get(BusinessService service, Handler next)
    {
        return new ResultCacheHandler(service, next);
    }

    private ServiceResultCache cache()
    {
        return ((BusinessService) _service).getResultCache();
    }

    public void dispatch(DispatchContext context) throws HandlerException, DispatchException
    {
        // With the cache disabled or no payload, the request goes on unchanged, with no lookup and
        // no hit counting.
        if (!cache().isEnabled() || context.getRequest().getPayload() == null)
        {
            _dispatcher.dispatch(context);
            return;
        }
        // the request's XML, kept for the send
        XmlObject request = xml(context.getRequest().getPayload());
        // The parsed XML replaces the payload, so the request that is sent carries the same XML
        // the lookup used.
        context = new Utils.RequestHolder(context).setPayload(new XmlObjectSource(request)).get();
        final DispatchContext dispatch = context;
        final VariableValuesContext variables = variables(request, context.getOptions().getOperation());
        final RequestMetaData metadata = (RequestMetaData) context.getRequest().getMetaData();
        Result cached = null;
        try
        {
            // A null result means there is no cached answer for this request.
            cached = cache().processRequest(new RequestCachingContext() {
                public ResultCacheKey createKey(String token)
                {
                    // The operation is part of the key, so two operations of one service never
                    // share an entry, even with the same token.
                    return new ResultCacheKey(_ref, dispatch.getOptions().getOperation(), token);
                }

                public RequestMetaData getRequestMetaData()
                {
                    return metadata;
                }

                public VariableValuesContext getVariableValuesContext()
                {
                    return variables;
                }

                public boolean isRequestResponse()
                {
                    // Any pattern other than ONE_WAY counts as request-response, including a null
                    // pattern.
                    return !MessageExchangePattern.ONE_WAY.equals(dispatch.getOptions().getMessageExchangePattern());
                }
            });
        }
        catch (ServiceResultCacheException e)
        {
            // A failed read is only logged, and cached stays null, so the request is still sent as
            // on a miss.
            LOG.log(Level.WARNING, "The result cache of " + _ref.getFullName() + " could not be read: " + e.getMessage(), e);
        }
        if (cached == null)
        {
            _dispatcher.dispatch(wrap(context));
            return;
        }
        // The counter grows only on hits; misses and bypassed requests leave it alone.
        _service.getServiceStats().getCounter("Transport.cache-hit-count").increment();
        // The cast relies on every cached Result being a CachedResult as stored by handleResponse.
        CachedResult r = (CachedResult) cached;
        // The answer goes straight to the caller's callback under the request's message ID,
        // without the request being sent on. A copy is handed out so later changes to it never
        // reach the cached XML.
        context.getCallback().handleResponse(new DefaultCallbackContext<ResponseMessage>(
            new ResponseMessageImpl(context.getRequest().getMessageID(), r.metadata, new XmlObjectSource(r.payload.copy())),
            new CallbackOptions()));
    }

    /** The answer goes on, and into the cache. */
    public void handleResponse(final DispatchContext context, CallbackContext<ResponseMessage> callbackContext)
        throws HandlerException
    {
        try
        {
            final ResponseMessage response = callbackContext.getResponse();
            // A response without a payload is not cached and is passed on as it came.
            final XmlObject payload = response.getPayload() == null ? null : xml(response.getPayload());
            final RequestMetaData metadata = (RequestMetaData) context.getRequest().getMetaData();
            if (payload != null)
            {
                // Handlers after this one receive the parsed XML in place of the original payload.
                callbackContext = new Utils.ResponseHolder(callbackContext).setPayload(new XmlObjectSource(payload)).get();
                // A separate copy is cached, so changes made downstream to the passed-on payload
                // do not alter the stored answer.
                final CachedResult result = new CachedResult((ResponseMetaData) response.getMetaData(), payload.copy());
                cache().processResponse(new ResponseCachingContext() {
                    public RequestMetaData getRequestMetaData()
                    {
                        return metadata;
                    }

                    public VariableValuesContext getVariableValuesContext()
                    {
                        // The response variables are built from the answer's XML but keep the
                        // request's operation, and they are rebuilt on each call.
                        return variables(payload, context.getOptions().getOperation());
                    }

                    public Result getResult()
                    {
                        return result;
                    }
                });
            }
        }
        catch (ServiceResultCacheException e)
        {
            // A failed store is only logged, and the answer still goes on below.
            LOG.log(Level.WARNING, "The answer of " + _ref.getFullName() + " could not be cached: " + e.getMessage(), e);
        }
        catch (DispatchException e)
        {
            // A payload that is not XML ends here as a HandlerException, so super.handleResponse
            // is not reached.
            throw new HandlerException(e);
        }
        super.handleResponse(context, callbackContext);
    }

    private static XmlObject xml(Source payload) throws DispatchException
    {
        try
        {
            return tm().getTransformer().transform(payload, XmlObjectSource.class, new TransformOptions()).getXmlObject();
        }
        catch (Exception e)
        {
            // Every failure, runtime ones included, becomes a DispatchException carrying the
            // original message.
            throw new DispatchException("The message is not XML: " + e.getMessage(), e);
        }
    }

    /**
     * The variables of a message: $operation, and $body and $header as the message flow has them
     * (the SOAP envelope's, or a Body holding the XML).
     */
    private VariableValuesContext variables(final XmlObject payload, final String operation)
    {
        return new VariableValuesContext() {
            public Object getVariableValue(String name)
            {
                if ("operation".equals(name))
                {
                    return operation;
                }
                // Any name other than operation, body or header yields null.
                if (!"body".equals(name) && !"header".equals(name))
                {
                    return null;
                }
                XmlCursor c = payload.newCursor();
                try
                {
                    // A cursor on a document starts at STARTDOC, so it first steps onto the root
                    // element whose children are searched below.
                    if (c.isStartdoc())
                    {
                        c.toFirstChild();
                    }
                    if (_soap)
                    {
                        // The namespace follows the service's SOAP version, so a 1.1 envelope on a
                        // 1.2 service gives null for both parts.
                        String ns = _service.isSoap12() ? SOAP12_NS : SOAP11_NS;
                        return c.toChild(new QName(ns, "body".equals(name) ? "Body" : "Header")) ? c.getObject() : null;
                    }
                    // A message that is not SOAP has no header.
                    if ("header".equals(name))
                    {
                        return null;
                    }
                    // Builds a new document holding a soapenv:Body in the SOAP 1.1 namespace, with
                    // a copy of the root element inside. When the payload has no start element,
                    // the Body is left empty.
                    XmlObject body = XmlObject.Factory.newInstance();
                    XmlCursor b = body.newCursor();
                    try
                    {
                        b.toEndDoc();
                        b.beginElement(new QName(SOAP11_NS, "Body", "soapenv"));
                        if (c.isStart())
                        {
                            c.copyXml(b);
                        }
                        // After beginElement the cursor sits inside the new element, and toParent
                        // moves it onto the Body so getObject returns the Body.
                        b.toParent();
                        return b.getObject();
                    }
                    finally
                    {
                        b.dispose();
                    }
                }
                finally
                {
                    // The cursor is disposed on every return path, including the early null
                    // returns.
                    c.dispose();
                }
            }
        };
    }

    /** An answer as the cache keeps it: its metadata and XML. */
    private static final class CachedResult implements Result
    {
        private static final long serialVersionUID = 1L;

        /**
         * Being transient, the metadata is not written when a result is serialized, so a
         * deserialized result holds null metadata.
         */
        final transient ResponseMetaData metadata;
        /**
         * Stored as given; handleResponse already passes in a copy.
         */
        final XmlObject payload;

        CachedResult(ResponseMetaData metadata, XmlObject payload)
        {
            this.metadata = metadata;
            this.payload = payload;
        }
    }
}
