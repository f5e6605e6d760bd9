/*
 * Turns an inbound transport message into a dispatch to its endpoint's service, and routes
 * whatever comes back to the transport. dispatch looks up the service's dispatcher, maps the
 * endpoint pattern and transport options onto source metadata and dispatch options, builds the
 * request from the context, and passes a Reply as the callback. Reply is the single exit: lookup
 * failures, dispatch exceptions, responses and faults all go through its synchronized send. That
 * method answers and closes the context on the first call and ignores any later call.
 */
package com.bea.wli.sb.transports;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.services.ServicesManager;
import com.bea.wli.sb.services.dispatcher.CommunicationPattern;
import com.bea.wli.sb.services.dispatcher.DispatchOptions;
import com.bea.wli.sb.services.dispatcher.Dispatcher;
import com.bea.wli.sb.services.dispatcher.MessageExchangePattern;
import com.bea.wli.sb.services.dispatcher.QualityOfService;
import com.bea.wli.sb.services.dispatcher.callback.CallbackContext;
import com.bea.wli.sb.services.dispatcher.callback.DispatchCallback;
import com.bea.wli.sb.services.dispatcher.callback.ResponseMetaDataFactory;
import com.bea.wli.sb.services.dispatcher.security.SecurityContext;
import com.bea.wli.sb.services.dispatcher.impl.DefaultDispatchContext;
import com.bea.wli.sb.services.dispatcher.impl.DefaultSourceMetadata;
import com.bea.wli.sb.services.dispatcher.impl.message.RequestMessageImpl;
import com.bea.wli.sb.services.dispatcher.message.FaultMessage;
import com.bea.wli.sb.services.dispatcher.message.ResponseMessage;
import com.bea.wli.sb.sources.Source;
import com.bea.wli.sb.sources.StringSource;
import com.bea.wli.sb.util.XBeanUtils;

import java.util.Collection;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import weblogic.security.acl.internal.AuthenticatedSubject;

/**
 * Hands a request a transport received on an inbound endpoint to the endpoint's proxy service,
 * and writes the proxy's response (or fault) back to the transport's message context, which is
 * then closed.
 */
final class InboundDispatch
{
    private static final Logger LOG = Logger.getLogger(InboundDispatch.class.getName());

    private InboundDispatch()
    {
    }

    static void dispatch(final InboundTransportMessageContext context, final TransportOptions options)
        throws TransportException
    {
        TransportEndPoint ep = context.getEndPoint();
        if (ep == null)
        {
            // This exception is thrown before any reply exists, so dispatch does not close the
            // context on this path.
            throw new TransportException("The inbound message names no endpoint");
        }
        Ref serviceRef = ep.getServiceRef();
        // Created before the lookup, so that a failed lookup can still answer the transport and
        // close the context.
        Reply reply = new Reply(context, ep);
        Dispatcher dispatcher;
        try
        {
            dispatcher = ServicesManager.get().getDispatcher(serviceRef);
        }
        catch (Exception e)
        {
            LOG.log(Level.WARNING, "The service " + serviceRef + " cannot be reached", e);
            // The failure reaches the transport as an error reply, and dispatch returns normally
            // instead of throwing.
            reply.error("The service " + serviceRef.getFullName() + " cannot be reached: " + e.getMessage());
            return;
        }
        TransportEndPoint.MessagePatternEnum pattern = ep.getMessagePattern();
        DefaultSourceMetadata source = new DefaultSourceMetadata(serviceRef);
        source.setTransactional(ep.isTransactional());
        DispatchOptions dopts = new DispatchOptions();
        // the client of the request: the subject the transport runs it as
        dopts.setSecurityContext(new SecurityContext(new SecurityContext.SubjectContext(
            AuthenticatedSubject.getFromSubject(weblogic.security.Security.getCurrentSubject()), null), null));
        // The exchange is one-way when either the endpoint is one-way or the caller asked for
        // request only. Otherwise an ASYNCHRONOUS endpoint stays asynchronous, every other pattern
        // is treated as synchronous, and both use request-response.
        if (pattern == TransportEndPoint.MessagePatternEnum.ONE_WAY || options.getMode() == TransportOptions.ModeEnum.REQUEST_ONLY)
        {
            source.setCommunicationPattern(CommunicationPattern.ONE_WAY);
            dopts.setMessageExchangePattern(MessageExchangePattern.ONE_WAY);
        }
        else
        {
            source.setCommunicationPattern(pattern == TransportEndPoint.MessagePatternEnum.ASYNCHRONOUS
                ? CommunicationPattern.ASYNCHRONOUS : CommunicationPattern.SYNCHRONOUS);
            dopts.setMessageExchangePattern(MessageExchangePattern.REQUEST_RESPONSE);
        }
        // Only EXACTLY_ONCE is passed through; any other QoS, null included, becomes best effort.
        dopts.setQualityOfService(options.getQoS() == TransportOptions.QoSEnum.EXACTLY_ONCE
            ? QualityOfService.EXACTLY_ONCE : QualityOfService.BEST_EFFORT);
        dopts.setURI(context.getURI());
        dopts.setTransformer(TransportManagerImpl.getInstance().getTransformer());
        if (options.getOperationName() != null)
        {
            dopts.setOperation(options.getOperationName());
        }
        if (options.isThrowOnError())
        {
            dopts.setThrowOnError(true);
        }
        if (options.getOpaqueData() != null)
        {
            // The entries are added to the opaque data the dispatch options already hold, rather
            // than replacing it.
            dopts.getOpaqueData().putAll(options.getOpaqueData());
        }
        RequestMessageImpl request = new RequestMessageImpl(context.getMessageId(), context.getRequestMetaData(),
            context.getRequestPayload());
        try
        {
            // A response or fault may arrive through the Reply callback; if an exception follows
            // an answer that was already sent, send ignores the error call below.
            dispatcher.dispatch(new DefaultDispatchContext(source, request, dopts, reply));
        }
        catch (Exception e)
        {
            LOG.log(Level.FINE, "The dispatch to " + serviceRef + " failed", e);
            reply.error(e.getMessage());
        }
    }

    /** Writes the response of the proxy back to the transport, once. */
    private static final class Reply implements DispatchCallback
    {
        private final InboundTransportMessageContext _context;
        private final TransportEndPoint _endpoint;
        /**
         * Set on the first send and accessed only inside the synchronized send, so the context is
         * answered and closed at most once.
         */
        private boolean _done;

        Reply(InboundTransportMessageContext context, TransportEndPoint endpoint)
        {
            _context = context;
            _endpoint = endpoint;
        }

        public void handleResponse(CallbackContext<ResponseMessage> cb)
        {
            ResponseMessage r = cb.getResponse();
            try
            {
                // The cast runs before send, so metadata of another type ends in error(), which
                // then answers. A null response gives fresh metadata and no payload. Once send has
                // started, a later error call is ignored.
                send(r == null ? null : (ResponseMetaData) r.getMetaData(), r == null ? null : r.getPayload(), false, null);
            }
            catch (Exception e)
            {
                error(e.getMessage());
            }
        }

        public void handleFault(CallbackContext<FaultMessage> cb)
        {
            FaultMessage f = cb.getResponse();
            try
            {
                // A fault is sent as an error with the fault's error message, which becomes the
                // response message only if the metadata has none.
                send(f == null ? null : (ResponseMetaData) f.getMetaData(), f == null ? null : f.getPayload(), true,
                    f == null ? null : f.getErrorMessage());
            }
            catch (Exception e)
            {
                error(e.getMessage());
            }
        }

        void error(String message)
        {
            // The message also becomes a plain-text payload; a null message gives the text null
            // and leaves the response message unset.
            send(null, new StringSource(String.valueOf(message), "text/plain"), true, message);
        }

        private synchronized void send(ResponseMetaData rmd, Source payload, boolean error, String message)
        {
            if (_done)
            {
                return;
            }
            _done = true;
            try
            {
                if (rmd == null)
                {
                    // When the service supplied no metadata, start from the context's own new
                    // response metadata.
                    rmd = _context.createResponseMetaData();
                }
                // An error only replaces a success code; a non-success code the service already
                // set is kept.
                if (error && rmd.getResponseCode() == ResponseMetaData.TRANSPORT_STATUS_SUCCESS)
                {
                    rmd.setResponseCode(ResponseMetaData.TRANSPORT_STATUS_ERROR);
                }
                if (error && message != null && !rmd.isSetResponseMessage())
                {
                    rmd.setResponseMessage(message);
                }
                // A context of the extension type also gets the final metadata and payload through
                // a reply sender, before the setters below are called as for any context.
                if (_context instanceof InboundTransportMessageContextExtension)
                {
                    final ResponseMetaData metaData = rmd;
                    final Source body = payload;
                    ((InboundTransportMessageContextExtension) _context).setReplySender(new TransportReplySender() {
                        public ResponseMetaData getMetaData()
                        {
                            return metaData;
                        }

                        public Source getPayload()
                        {
                            return body;
                        }
                    });
                }
                _context.setResponseMetaData(rmd);
                _context.setResponsePayload(payload);
            }
            catch (Exception e)
            {
                LOG.log(Level.WARNING, "The response to " + _context.getURI() + " could not be set", e);
            }
            finally
            {
                // Closed in finally with default options, so the exchange ends even when setting
                // the response failed.
                _context.close(new TransportOptions());
            }
        }

        public ResponseMetaDataFactory getResponseMetaDataFactory()
        {
            return new ResponseMetaDataFactory() {
                public ResponseMetaData newInstance() throws Exception
                {
                    return _context.createResponseMetaData();
                }

                public Collection<String> getSupportedHeaders()
                {
                    try
                    {
                        // The supported headers are the simple element names of the provider's
                        // response header type, without user-header; any failure yields null
                        // instead of throwing.
                        Set<String> names = XBeanUtils.getSimpleElementNames(_endpoint.getProvider().getResponseHeadersSchemaType());
                        names.remove("user-header");
                        return names;
                    }
                    catch (Exception e)
                    {
                        return null;
                    }
                }
            };
        }
    }
}
