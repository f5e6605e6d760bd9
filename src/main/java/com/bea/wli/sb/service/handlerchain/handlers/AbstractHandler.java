/*
 * The common base of the chain's handlers. dispatch passes the next handler a copy of the context
 * whose callback first calls this handler's handleResponse or handleFault, so a response climbs
 * back through every handler that dispatched it, in reverse order. The default handleResponse and
 * handleFault hand the message on unchanged to the callback they were given. A HandlerException
 * thrown on the way back is turned by newFaultContext into a fault message shaped by the service's
 * binding.
 */
package com.bea.wli.sb.service.handlerchain.handlers;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.service.Service;
import com.bea.wli.sb.service.handlerchain.Handler;
import com.bea.wli.sb.service.handlerchain.HandlerException;
import com.bea.wli.sb.services.bindings.config.BindingType;
import com.bea.wli.sb.services.bindings.config.ServiceTypeChoice;
import com.bea.wli.sb.services.bindings.config.SoapBindingType;
import com.bea.wli.sb.services.bindings.config.AnySoapBindingType;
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
import com.bea.wli.sb.sources.Source;
import com.bea.wli.sb.sources.StringSource;
import com.bea.wli.sb.transports.ResponseMetaData;
import com.bea.wli.sb.transports.TransportManager;
import com.bea.wli.sb.transports.TransportManagerImpl;

/**
 * The part every handler of a service's chain has: the service, its binding and transport, the
 * next handler, and the wrapping of the dispatch's callback so that the response and the fault
 * come back through this handler.
 */
public abstract class AbstractHandler implements Handler
{
    /**
     * Read once at construction, together with the ref, binding type and provider id, so a service
     * must be given; a null service fails with a NullPointerException.
     */
    protected final Service _service;
    protected final Ref _ref;
    protected final BindingType _bindingType;
    protected final String _providerId;
    protected final boolean _isInbound;
    /**
     * The next handler down the chain, which receives every request this handler passes on.
     */
    protected final Handler _dispatcher;

    protected AbstractHandler(Service service, boolean isInbound, Handler next)
    {
        _service = service;
        _ref = service.getRef();
        _bindingType = service.getBindingType();
        _providerId = service.getProviderId();
        _isInbound = isInbound;
        _dispatcher = next;
    }

    public Ref getRef()
    {
        return _ref;
    }

    protected static TransportManagerImpl tm()
    {
        return TransportManagerImpl.getInstance();
    }

    /** Passes the request to the next handler, with this handler in the way back. */
    public void dispatch(DispatchContext dispatchContext) throws HandlerException, DispatchException
    {
        _dispatcher.dispatch(wrap(dispatchContext));
    }

    public void handleResponse(DispatchContext dispatchContext, CallbackContext<ResponseMessage> callbackContext)
        throws HandlerException
    {
        // The callback here is the one of the context this handler was dispatched with, that is
        // the previous handler's wrapper or the requester's own callback.
        dispatchContext.getCallback().handleResponse(callbackContext);
    }

    public void handleFault(DispatchContext dispatchContext, CallbackContext<FaultMessage> callbackContext)
        throws HandlerException
    {
        dispatchContext.getCallback().handleFault(callbackContext);
    }

    /** The context with a callback that gives the response and fault to this handler first. */
    protected DispatchContext wrap(final DispatchContext context)
    {
        final DispatchCallback callback = new DispatchCallback() {
            public void handleResponse(CallbackContext<ResponseMessage> cb)
            {
                try
                {
                    AbstractHandler.this.handleResponse(context, cb);
                }
                catch (HandlerException e)
                {
                    // A response this handler rejects becomes a fault, delivered straight to the
                    // outer callback; it does not pass through this handler's own handleFault.
                    // Only HandlerException is caught, so a runtime exception leaves the callback.
                    context.getCallback().handleFault(newFaultContext(context, e));
                }
            }

            public void handleFault(CallbackContext<FaultMessage> cb)
            {
                try
                {
                    AbstractHandler.this.handleFault(context, cb);
                }
                catch (HandlerException e)
                {
                    // A failure while handling a fault replaces that fault with one built from the
                    // new error.
                    context.getCallback().handleFault(newFaultContext(context, e));
                }
            }

            public ResponseMetaDataFactory getResponseMetaDataFactory()
            {
                // The metadata factory is the outer one, so faults built further down use the
                // requester's metadata type.
                return context.getCallback().getResponseMetaDataFactory();
            }
        };
        // Only the callback differs from the given context; source metadata, request and options
        // are delegated to it on each call.
        return new DispatchContext() {
            public SourceMetadata getSourceMetadata()
            {
                return context.getSourceMetadata();
            }

            public RequestMessage getRequest()
            {
                return context.getRequest();
            }

            public DispatchOptions getOptions()
            {
                return context.getOptions();
            }

            public DispatchCallback getCallback()
            {
                return callback;
            }
        };
    }

    /**
     * The fault an error becomes on its way back to the requester: for a SOAP service a SOAP fault,
     * otherwise the error text, with the requester's response metadata marked as an error.
     */
    protected DefaultCallbackContext<FaultMessage> newFaultContext(DispatchContext context, Throwable error)
    {
        // The code comes from the error when it is a handler or dispatch exception; otherwise, or
        // when that code is null, the transport's generic error code is used.
        String code = null;
        if (error instanceof HandlerException)
        {
            code = ((HandlerException) error).getErrorCode();
        }
        else if (error instanceof DispatchException)
        {
            code = ((DispatchException) error).getErrorCode();
        }
        if (code == null)
        {
            code = TransportManager.TRANSPORT_ERROR_GENERIC;
        }
        Source payload;
        // A binding whose type is SOAP is treated as a SoapBindingType to learn its SOAP version;
        // an any-SOAP binding is checked by its class instead.
        if (_bindingType != null && ServiceTypeChoice.SOAP.equals(_bindingType.getType()))
        {
            payload = Utils.newSoapFault(((SoapBindingType) _bindingType).getIsSoap12(), error, false);
        }
        else if (_bindingType instanceof AnySoapBindingType)
        {
            payload = Utils.newSoapFault(((AnySoapBindingType) _bindingType).getIsSoap12(), error, false);
        }
        else
        {
            // String.valueOf turns a null message into the text "null" rather than failing.
            payload = new StringSource(String.valueOf(error.getMessage()), "text/plain");
        }
        ResponseMetaData rmd = null;
        // Without a callback or factory the fault carries no response metadata.
        ResponseMetaDataFactory f = context.getCallback() == null ? null : context.getCallback().getResponseMetaDataFactory();
        if (f != null)
        {
            try
            {
                rmd = f.newInstance();
                rmd.setResponseCode(ResponseMetaData.TRANSPORT_STATUS_ERROR);
                rmd.setResponseMessage(error.getMessage());
            }
            catch (Exception e)
            {
                // A factory or setter that throws leaves the fault without metadata rather than
                // failing the fault itself.
                rmd = null;
            }
        }
        // The fault keeps the request's message id so the requester can match it; with no request
        // the id is null.
        String id = context.getRequest() == null ? null : context.getRequest().getMessageID();
        FaultMessage fault = new FaultMessageImpl(id, rmd, payload, code, error.getMessage());
        return new DefaultCallbackContext<FaultMessage>(fault, new CallbackOptions());
    }
}
