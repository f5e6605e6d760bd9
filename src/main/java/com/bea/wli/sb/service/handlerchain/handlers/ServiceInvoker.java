package com.bea.wli.sb.service.handlerchain.handlers;

import com.bea.alsb.platform.TransactionService;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.resources.service.CommonServiceRepository;
import com.bea.wli.sb.service.ProxyService;
import com.bea.wli.sb.service.handlerchain.Handler;
import com.bea.wli.sb.service.handlerchain.HandlerException;
import com.bea.wli.sb.services.ServicesManager;
import com.bea.wli.sb.services.dispatcher.DispatchContext;
import com.bea.wli.sb.services.dispatcher.DispatchException;
import com.bea.wli.sb.services.dispatcher.DispatchOptions;
import com.bea.wli.sb.services.dispatcher.Dispatcher;
import com.bea.wli.sb.services.dispatcher.RequestMetaDataFactory;
import com.bea.wli.sb.services.dispatcher.callback.CallbackContext;
import com.bea.wli.sb.services.dispatcher.callback.ResponseMetaDataFactory;
import com.bea.wli.sb.services.dispatcher.impl.callback.DefaultCallbackContext;
import com.bea.wli.sb.services.dispatcher.message.FaultMessage;
import com.bea.wli.sb.services.dispatcher.message.ResponseMessage;
import com.bea.wli.sb.transports.RequestMetaData;
import com.bea.wli.sb.transports.ResponseHeaders;
import com.bea.wli.sb.transports.ResponseMetaData;
import com.bea.wli.sb.util.SystemProperties;

import java.net.URI;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.transaction.Transaction;

import weblogic.work.ExecuteThread;
import weblogic.work.SelfTuningWorkManagerImpl;

/**
 * Handler that passes the inbound request to the service named by the proxy's invoke ref. It also
 * puts the inbound dispatch options back when the response or fault comes back through this
 * handler.
 */
public class ServiceInvoker extends DefaultInboundErrorHandler {
    private static final Logger _debugLogger = Logger.getLogger("oracle.osb.debug.transports");

    private final Ref _invokeRef;
    private final Dispatcher _serviceDispatcher;
    private final boolean _propagateMetadata;
    private final boolean _propagateUri;

    /**
     * The target dispatcher and both propagation flags are fixed here, once per handler. Any
     * failure, including a null provider id on either side, is rethrown as a HandlerException.
     */
    private ServiceInvoker(ProxyService service) throws HandlerException {
        super(service, null);
        try {  
            _invokeRef = service.getInvokeRef();
            _serviceDispatcher = ServicesManager.get().getDispatcher(_invokeRef);

            // Proxy and business service targets never receive the inbound URI. They receive
            // inbound metadata only when both services use the same transport provider id. Every
            // other target type receives both.
            if ("BusinessService".equals(_invokeRef.getTypeId()) || "ProxyService".equals(_invokeRef.getTypeId())) {
                // For proxy and business service targets the URI is not propagated;
                // the metadata is propagated only if the transports are the same between
                // the two services.
                _propagateUri = false;
                String snder = _providerId;
                String rcver = CommonServiceRepository.getConfigurationFor(_invokeRef).getEndpointConfig().getProviderId();
          	    _propagateMetadata = snder.equals(rcver);
            } else {
                _propagateUri = true;
                _propagateMetadata = true;
            }
        } catch (Exception ex) {
            throw new HandlerException(ex);
        }
    }

    public static Handler get(ProxyService service) throws HandlerException {
        return new ServiceInvoker(service);
    }

    public void dispatch(DispatchContext dispatchContext)
        throws HandlerException, DispatchException
    {
        // The message and the transaction lookup are only built when FINE logging is on.
        if (_debugLogger.isLoggable(Level.FINE)) {
            StringBuilder buf = new StringBuilder(100);
            buf.append("Handing off the incoming request to Dispatcher.");
            buf.append("\nService: ");
            buf.append(_invokeRef);
            buf.append(',');
            // A failure while looking up the transaction only shortens the log entry. It never
            // stops the dispatch.
            try {
                Transaction t =  TransactionService.get().getTransactionManager().getTransaction();
                if (t != null) {
                    buf.append("\nTransaction: ").append(t.toString());
                    buf.append(',');
                }
            } catch (Throwable t) {
                // ignore any exception
            }
            
            Thread thread = Thread.currentThread();
            // Only an ExecuteThread exposes a work manager. Other threads log their class name
            // instead.
            if (thread instanceof ExecuteThread) {
                SelfTuningWorkManagerImpl workManager = ((ExecuteThread) thread).getWorkManager();

                buf.append("\nWork Manager: ");
                buf.append((workManager != null) ? workManager.toString() : "null");
            } else {
                buf.append("\nThread Class: ");
                buf.append(thread.getClass().getName());
            }
            
            _debugLogger.log(Level.FINE, buf.toString());
        }
        
        // The user metadata from inbound request can be propagated based on
        // the configuration. If the propagation wasn't selected, use the
        // user metadata that the target service would like to see.
        if (!_propagateMetadata) {
            // With no factory, the inbound metadata is passed on unchanged even though propagation
            // is off.
            RequestMetaDataFactory factory = _serviceDispatcher.getRequestMetaDataFactory();
            if (factory != null) {
                // The inbound user metadata has to be read before the context is rebuilt, because
                // afterwards the request carries the fresh, empty instance.
                Map<String, String> usrMetadata =  ((RequestMetaData)dispatchContext.getRequest().getMetaData()).getUserMetaData();
                RequestMetaData requestMetadata = factory.newInstance();
                dispatchContext = (new Utils.RequestHolder(dispatchContext)).setMetaData(requestMetadata).get();       
                // In resilient mode, x-message-length is the one inbound user header carried over
                // to the fresh metadata.
                if (SystemProperties.isResilient() && usrMetadata.containsKey("x-message-length")) {
                    RequestMetaData reqMetadata = (RequestMetaData)dispatchContext.getRequest().getMetaData();
                    reqMetadata.getUserMetaData().put("x-message-length", usrMetadata.get("x-message-length"));     
                }
            }
        }

        // The call to the dispatcher is asynchronous, so we have to save this context
        // so that we can make it available later when handing off the response
        saveInboundOptions(dispatchContext);

        // If dispatch throws, the inbound options are restored before rethrowing. Otherwise the
        // context would keep only the nested "_InboundDispatchOptions" entry.
        try {
            _serviceDispatcher.dispatch(wrap(dispatchContext));
        } catch (DispatchException ex) {
            restoreInboundOptions(dispatchContext);
            throw ex;
        }
    }

    /**
     * A failure while handing the response on is turned into a fault on the callback rather than
     * thrown to the caller.
     */
    public void handleResponse(DispatchContext dispatchContext, CallbackContext<ResponseMessage> callbackContext) throws HandlerException {
        // Handle metadata for non-propagated responses
        ResponseMetaData metaData =
            processResponse(dispatchContext, callbackContext.getResponse());

        if (metaData != null) {
            // If there is new metadata to be added to the inbound
            // response, then place it on the callback context.
            callbackContext =
                (new Utils.ResponseHolder(callbackContext)).setMetaData(metaData).get();
        }

        try {
            super.handleResponse(dispatchContext, callbackContext);
        }
        catch(Throwable t) {
            // Report the failure to the callback as a fault
            handleException(dispatchContext, t);
        }
    }

    /**
     * Unlike handleResponse, failures from the superclass propagate to the caller here.
     */
    public void handleFault(DispatchContext dispatchContext, CallbackContext<FaultMessage> callbackContext)
        throws HandlerException
    {
        // Handle metadata for non-propagated faults
        ResponseMetaData metaData =
            processResponse(dispatchContext, callbackContext.getResponse());

        if (metaData != null) {
            // If there is new metadata to be added to the inbound
            // fault, then place it on the callback context.
            callbackContext =
                (new Utils.FaultHolder(callbackContext)).setMetaData(metaData).get();
        }

        super.handleFault(dispatchContext, callbackContext);
    }

    /**
     * Always restores the inbound options first, even when metadata is propagated. It returns null
     * when metadata is propagated or the requester has no factory, and the caller then keeps the
     * target's own metadata.
     */
    private ResponseMetaData processResponse(DispatchContext dispatchContext, ResponseMessage responseMessage) {
        ResponseMetaData newMetaData = null;

        // Restore the inbound DispatchOptions.
        restoreInboundOptions(dispatchContext);

        if (!_propagateMetadata) {
            // The response metadata from the target service can be propagated based
            // on the configuration. If the propagation wasn't selected, use the
            // response metadata that the requesting service would like to see.
            ResponseMetaDataFactory factory =
                dispatchContext.getCallback().getResponseMetaDataFactory();

            if (factory != null) {
                try {
                    ResponseMetaData origMetaData = 
                        (ResponseMetaData)responseMessage.getMetaData();

                    newMetaData = factory.newInstance();
                        
                    // Only the character encoding, response code, response message and
                    // Content-Type are carried over. All other response headers are dropped.
                    String charset = origMetaData.getCharacterEncoding();
                    if (charset != null) {
                        newMetaData.setCharacterEncoding(charset);
                    }
                    newMetaData.setResponseCode(origMetaData.getResponseCode());
                    if (origMetaData.isSetResponseMessage()) {
                        newMetaData.setResponseMessage(origMetaData.getResponseMessage());
                    }

                    // Content-Type is set only when the requester's factory lists it as supported
                    // and the new metadata exposes a header set.
                    if (factory.getSupportedHeaders().contains("Content-Type")) {
                        ResponseHeaders headers = newMetaData.getHeaders();
                        if (headers != null) {
                            headers.setHeader("Content-Type",
                                              Utils.getContentType(responseMessage, _bindingType));
                        }
                    }
                }
                catch (Exception ex) {
                    // The instance created above is still returned, possibly only partly filled,
                    // so the response goes on with whatever was copied before the failure.
                    if (_debugLogger.isLoggable(Level.FINE)) {
                        _debugLogger.log(Level.FINE, "error setting response metadata");
                    }
                }
            }
        }

        return newMetaData;
    }

    /**
     * Only one level of RuntimeException wrapping is removed. Checked exceptions and causeless
     * runtime exceptions are reported as they are.
     */
    private void handleException(DispatchContext dispatchContext, Throwable error) {
        // Extract the cause if it was wrapped
        if(error instanceof RuntimeException && error.getCause() != null) {
            error = error.getCause();
        }

        // Create the new fault error context
        DefaultCallbackContext<FaultMessage> faultContext =
                newFaultContext(dispatchContext, error);

        // Invoke the callback to handle the fault
        dispatchContext.getCallback().handleFault(faultContext);
    }

    /**
     * Prepare inbound DispatchOptions.  The DispatchOptions are going to be
     * sent to the outbound service so we have to stash any options we want
     * to keep for the duration of the current invocation.  We also need to
     * clear out any other options that we don't want the outbound service to
     * see.
     *
     * @param dispatchContext The current invocation's context, containing
     *                     the inbound DispatchOptions.
     */
    private void saveInboundOptions(DispatchContext dispatchContext) {
        // Afterwards the option map holds a single entry, "_InboundDispatchOptions", which holds
        // everything the inbound side had, including any stashed URI.
        DispatchOptions dispatchOptions =  dispatchContext.getOptions();

        // If the inbound URI isn't propagated, stash it away so that we
        // can reinstate it for the fault or response callback.
        if (!_propagateUri) {
            URI uri = dispatchOptions.getURI();

            if (uri != null) {
                // The URI is put into the map before the copy below, so it travels inside the
                // saved options. Clearing it keeps the target from seeing it.
                dispatchOptions.getOptions().put("_SaveUri", uri);
                dispatchOptions.setURI(null);
            }
        }

        // ConcurrentHashMap rejects null keys and values, so a null option value makes this copy
        // throw a NullPointerException.
        Map<String, Object> otherOptions = dispatchOptions.getOptions();

        // Stash away the inbound DispatchOptions
        Map<String, Object> savedOptions = new ConcurrentHashMap<String, Object>(otherOptions);

        // Clearing must follow the copy. Otherwise the saved options would be empty.
        otherOptions.clear();

        // Install the inbound DispatchOptions in the other DispatchOptions,
        // we can get them back again later.
        otherOptions.put("_InboundDispatchOptions", savedOptions);
    }

    /**
     * Restore inbound DispatchOptions.  Clear the other DispatchOptions and
     * then replace them with the inbound DispatchOptions one.
     */
    private void restoreInboundOptions(DispatchContext dispatchContext) {
        // When nothing was saved, nothing changes. A second call after a restore therefore does
        // nothing, unless the inbound options themselves contained "_InboundDispatchOptions".
        Map<String, Object> dispatchOptions = dispatchContext.getOptions().getOptions();
        Map<String, Object> savedOptions =
            (Map<String, Object>)
                dispatchOptions.get("_InboundDispatchOptions");

        if (savedOptions != null) {
            // "_SaveUri" is removed before putAll so the stash key does not reappear among the
            // restored options.
            URI uri = (URI)savedOptions.remove("_SaveUri");

            dispatchOptions.clear();
            dispatchOptions.putAll(savedOptions);

            // The URI is reinstated only when it had been stashed, which happens only when it is
            // not propagated.
            if (!_propagateUri && (uri != null)) {
                dispatchContext.getOptions().setURI(uri);
            }
        }
    }
}
