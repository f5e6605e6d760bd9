/*
 * Sends a dispatched request to the transport layer asynchronously and turns the transport's
 * callbacks back into dispatcher responses and faults. dispatch builds a sender from the request
 * and the TransportEndPoint stored in the dispatch options, a listener that wraps the dispatch
 * callback, and TransportOptions copied from the DispatchOptions, then hands all three to
 * tm().sendMessageAsync. The sender exposes payload, metadata, transformer and a credential
 * callback that resolves usernames, subjects and SSL key pairs through the security module. The
 * listener wraps each transport outcome as a ResponseMessage or FaultMessage whose metadata and
 * payload are read from the outbound context only when first asked for.
 */
package com.bea.wli.sb.service.handlerchain.handlers;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.management.configuration.ServiceProvider;
import com.bea.wli.sb.security.CredentialNotFoundException;
import com.bea.wli.sb.security.RequestSecurityContext;
import com.bea.wli.sb.security.SealedObject;
import com.bea.wli.sb.security.SecurityModule;
import com.bea.wli.sb.security.ServiceAccountRuntimeManager;
import com.bea.wli.sb.security.ServiceProviderRuntimeManager;
import com.bea.wli.sb.security.UsernamePassword;
import com.bea.wli.sb.service.Service;
import com.bea.wli.sb.service.handlerchain.Handler;
import com.bea.wli.sb.service.handlerchain.HandlerException;
import com.bea.wli.sb.services.bindings.config.ServiceTypeChoice;
import com.bea.wli.sb.services.dispatcher.DispatchContext;
import com.bea.wli.sb.services.dispatcher.DispatchException;
import com.bea.wli.sb.services.dispatcher.DispatchOptions;
import com.bea.wli.sb.services.dispatcher.Dispatcher;
import com.bea.wli.sb.services.dispatcher.callback.CallbackOptions;
import com.bea.wli.sb.services.dispatcher.callback.DispatchCallback;
import com.bea.wli.sb.services.dispatcher.impl.EnumTranslator;
import com.bea.wli.sb.services.dispatcher.impl.callback.DefaultCallbackContext;
import com.bea.wli.sb.services.dispatcher.message.FaultMessage;
import com.bea.wli.sb.services.dispatcher.message.ResponseMessage;
import com.bea.wli.sb.services.dispatcher.security.SecurityContext;
import com.bea.wli.sb.services.security.RequestSecurityContextImpl;
import com.bea.wli.sb.sources.Source;
import com.bea.wli.sb.sources.Transformer;
import com.bea.wli.sb.transports.CredentialCallback;
import com.bea.wli.sb.transports.OutboundTransportMessageContext;
import com.bea.wli.sb.transports.RequestMetaData;
import com.bea.wli.sb.transports.ResponseMetaData;
import com.bea.wli.sb.transports.ServiceTransportSender;
import com.bea.wli.sb.transports.TransportEndPoint;
import com.bea.wli.sb.transports.TransportException;
import com.bea.wli.sb.transports.TransportManagerImpl;
import com.bea.wli.sb.transports.TransportOptions;
import com.bea.wli.sb.transports.TransportSendListener;
import com.bea.wli.sb.util.ContentTypeUtils;
import com.bea.wli.sb.util.security.SecurityUtils;

import java.security.PrivilegedAction;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.Map;

import javax.security.auth.Subject;

import org.apache.xmlbeans.XmlObject;

import weblogic.security.KeyPairCredential;
import weblogic.security.acl.internal.AuthenticatedSubject;

public class TransportProviderInvoker extends AbstractHandler {
    /**
     * Security module used by every sender this handler builds; it supplies the service account
     * and service provider runtime managers behind the credential callback.
     */
    private final SecurityModule _sm;

    /**
     * Keys under which createTransportOptions stores values in the transport options' opaque data
     * map, so the transport side can read them back by the same names.
     */
    public static final String IS_TRANSACTIONAL = "IS_TRANSACTIONAL";
    public static final String MESSAGE_PATTERN = "MESSAGE_PATTERN";
    public static final String AUTHORIZATION = "Authorization";
    public static final String DISPATCHERS = "Dispatchers";

    private TransportProviderInvoker(Service service, SecurityModule securityModule) throws HandlerException {
        super(service, false, null);
        _sm  = securityModule;
    }

    public static Handler get(Service service, SecurityModule securityModule) throws HandlerException {
        return new TransportProviderInvoker(service, securityModule);
    }

    public void dispatch(DispatchContext dispatchContext) throws HandlerException, DispatchException {
        try { 
            // The endpoint is looked up in the generic options map under the TransportEndPoint
            // class name; if nothing is stored there, null is passed to the sender as is.
            TransportEndPoint serviceEndpoint =
                (TransportEndPoint) dispatchContext.getOptions().getOptions().get(
                    TransportEndPoint.class.getName());

            ServiceTransportSender sender =
                new ServiceTransportSenderImpl(dispatchContext, serviceEndpoint, _sm);
            TransportSendListener listener =
                new ServiceTransportListener(dispatchContext.getCallback());

            // Options are built before the Content-Type check, so a rejected SOAP request still
            // goes through option building but is never sent.
            TransportOptions options = createTransportOptions(dispatchContext);

            // For SOAP bindings, verify that the request Content-Type matches the
            // default one for the binding, unless it is multipart.
            if(ServiceTypeChoice.SOAP.equals(_bindingType.getType())) {
                // Only SOAP bindings are checked; any other binding type skips straight to the
                // send.
                String defaultCT=Utils.getDefaultContentType(_bindingType, null, true);
                String contentType = Utils.getContentType(dispatchContext.getRequest(), _bindingType);

                // Parameters after the first ';' are dropped so only the media type is compared;
                // for example a default of "text/xml; charset=utf-8" becomes "text/xml". An index
                // of 0 or -1 leaves the value unchanged.
                int endIndex = defaultCT.indexOf(';');
                if(endIndex > 0) {
                    defaultCT = defaultCT.substring(0, endIndex);
                }

                // The match is a substring test, so "text/xml; charset=iso-8859-1" passes against
                // "text/xml", while any multipart Content-Type passes regardless of the default.
                if(contentType.indexOf(defaultCT) < 0  && !ContentTypeUtils.isMultipart(contentType)) {
                    throw new HandlerException("Unsupported Content-Type: " + contentType + " Supported ones are: [" + defaultCT + "]");
                }
            }

            // The call returns once the send is started; the outcome reaches the dispatch callback
            // later through the listener's onReceiveResponse or onError.
            tm().sendMessageAsync(sender, listener, options);
        } catch (TransportException te) {
            // Only TransportException is translated, keeping its message and error code; the
            // HandlerException thrown for an unsupported Content-Type propagates unchanged.
            throw new DispatchException(te.getMessage(), te.getErrorCode(), te);
        }
    }

    /**
     * Each optional dispatch setting is copied only when present, so an unset value leaves the
     * TransportOptions default in place instead of writing null.
     */
    private TransportOptions createTransportOptions(DispatchContext context) {
        TransportOptions transportOptions = new TransportOptions();
        DispatchOptions dispatchOptions = context.getOptions();

        if (dispatchOptions.getMessageExchangePattern() != null) {
            transportOptions.setMode(
                (TransportOptions.ModeEnum) EnumTranslator.MESSAGE_EXCHANGE_PATTERN.toTransportEnum(
                    dispatchOptions.getMessageExchangePattern()));
        }

        if (dispatchOptions.getQualityOfService() != null) {
            transportOptions.setQoS(
                (TransportOptions.QoSEnum) EnumTranslator.QUALITY_OF_SERVICE.toTransportEnum(
                    dispatchOptions.getQualityOfService()));
        }

        if (dispatchOptions.getOperation() != null) {
            transportOptions.setOperationName(dispatchOptions.getOperation());
        }

        if (dispatchOptions.getURI() != null) {
            transportOptions.setURI(dispatchOptions.getURI());
        }

        // This must run before the puts below, because IS_TRANSACTIONAL, MESSAGE_PATTERN,
        // AUTHORIZATION and DISPATCHERS are all written into the opaque data map it installs.
        transportOptions.setOpaqueData(dispatchOptions.getOpaqueData());

        // The flag is stored only when true; a non-transactional source adds no IS_TRANSACTIONAL
        // entry rather than false.
        if (context.getSourceMetadata().isTransactional()) {
            transportOptions.getOpaqueData().put(IS_TRANSACTIONAL, true);
        }

        if (context.getSourceMetadata().getCommunicationPattern() != null) {
            transportOptions.getOpaqueData().put(MESSAGE_PATTERN,
                EnumTranslator.COMMUNICATION_PATTERN.toTransportEnum(
                    context.getSourceMetadata().getCommunicationPattern()));
        }

        // Client credentials are forwarded only when the security context, its client context and
        // the username/password are all non-null; any null along the chain skips the Authorization
        // entry.
        SecurityContext securityCtx = dispatchOptions.getSecurityContext();
        if (securityCtx != null) {
            SecurityContext.SubjectContext clientCtx = securityCtx.getClientContext();

            if (clientCtx != null) {
                UsernamePassword up = clientCtx.getUsernamePassword();

                if (up != null) {
                    // The username/password pair is wrapped in a SealedObject before it is put in
                    // the opaque data.
                    transportOptions.getOpaqueData().put(AUTHORIZATION, new SealedObject(up));
                }
            }
        }

        if (dispatchOptions.isThrowOnError()) {
            transportOptions.setThrowOnError();
        }

        if (dispatchOptions.isContentStreaming()) {
            transportOptions.put(TransportOptions.Option.CONTENT_STREAMING);
        }

        Map<Ref, Dispatcher> dispatchers = dispatchOptions.getDispatchers();
        if (dispatchers != null) {
            transportOptions.getOpaqueData().put(DISPATCHERS, dispatchers);
        }

        // Every remaining generic dispatch option is copied as a named transport option after all
        // typed settings have been applied.
        for (Map.Entry<String,Object> entry : dispatchOptions.getOptions().entrySet()) {
            transportOptions.put(entry.getKey(), entry.getValue());
        }

        return transportOptions;
    }

    /**
     * A service implementation of {@link ServiceTransportSender} for triggering the message
     * exchange with a specific service endpoint
     */
    public static class ServiceTransportSenderImpl implements ServiceTransportSender {
        private final Source _payload;
        private final CredentialCallback _credentials;
        private final RequestMetaData _metadata;
        private Transformer _transformer;
        private final TransportEndPoint _endpoint;

        /**
         * Captures the request metadata, payload, transformer and endpoint once at construction,
         * so the getters return these fixed values for the whole send.
         */
        ServiceTransportSenderImpl(DispatchContext dispatchContext,
                                   TransportEndPoint endpoint,
                                   SecurityModule securityModule)
            throws DispatchException
        {
            _metadata = (RequestMetaData) dispatchContext.getRequest().getMetaData();
            _payload  = dispatchContext.getRequest().getPayload();
            DispatchOptions options = dispatchContext.getOptions();
            // The credential callback is built here but consulted by the transport only when it
            // needs authentication material.
            _credentials  = new ServiceCredentialCallback(options.getSecurityContext(), securityModule);
            _transformer = options.getTransformer();

            // When the dispatch options carry no transformer, the transport manager's transformer
            // is used, so getTransformer returns that one instead of null.
            if (_transformer == null) {
                _transformer = tm().getTransformer();
            }

            _endpoint = endpoint;
        }

        public RequestMetaData getMetaData()        { return _metadata; }
        public Source getPayload()                  { return _payload; }
        public Transformer getTransformer()         { return _transformer; }
        public TransportEndPoint getEndPoint()      { return _endpoint; }
        public CredentialCallback getCredentialCallback() {
            return _credentials;
        }
    }

    /**
     * A service implementation of {@link CredentialCallback} for connectivity layer
     * to callback for security credentials to do service transport-level authentication
     * as required   
     */
    public static class ServiceCredentialCallback implements CredentialCallback {
        private final ServiceAccountRuntimeManager _sam;
        private final ServiceProviderRuntimeManager _spm;
        private final SecurityContext _securityContext;
        private final RequestSecurityContext _requestSecurityContext;

        /**
         * The dispatch security context is wrapped once in a RequestSecurityContextImpl, and every
         * service account lookup below goes through that wrapper.
         */
        public ServiceCredentialCallback(SecurityContext securityContext, SecurityModule securityModule) {
            _sam = securityModule.getServiceAccountRuntimeManager();
            _spm = securityModule.getServiceProviderRuntimeManager();
            _securityContext = securityContext;
            _requestSecurityContext = new RequestSecurityContextImpl(securityContext);
        }

        public UsernamePassword getUsernamePassword(Ref serviceAccount)
            throws CredentialNotFoundException
        {
            return _sam.getUsernamePasswordCredential(serviceAccount, _requestSecurityContext);
        }

        public Subject getSubject(Ref serviceAccount) throws CredentialNotFoundException {
            return _sam.getSubject(serviceAccount, _requestSecurityContext);
        }

        /**
         * Without a service account, the subject comes from the client subject held by the request
         * security context.
         */
        public Subject getSubject() throws CredentialNotFoundException {
            AuthenticatedSubject authenticatedSubject = _requestSecurityContext.getClientSubject();
            return authenticatedSubject.getSubject();
        }

        /**
         * A missing service key provider is reported as CredentialNotFoundException, so the
         * provider manager is asked only with a non-null provider and always for the SSL purpose.
         */
        public KeyPairCredential getKeyPair() throws CredentialNotFoundException {
            Ref provider = getServiceKeyProvider();
            if (provider == null) {
                throw new CredentialNotFoundException();
            }
	
            return _spm.getKeyPairCredential(provider, ServiceProvider.CredentialPurpose.SSL);
        }
        
        public Ref getServiceKeyProvider() {
            return _securityContext.getServiceKeyProvider();
        }
        
        /**
         * Runs the action as the client subject of the request; the overload that takes a service
         * account runs it as that account's subject instead.
         */
        public <T> T runAsSubject(PrivilegedExceptionAction<T> action) throws PrivilegedActionException, CredentialNotFoundException {
        	AuthenticatedSubject authenticatedSubject = _requestSecurityContext.getClientSubject();
        	return (T) SecurityUtils.executeAs(authenticatedSubject, action);
        }

        public <T> T runAsSubject(Ref serviceAccount,PrivilegedExceptionAction<T> action) throws PrivilegedActionException, CredentialNotFoundException {
        	AuthenticatedSubject authenticatedSubject = _sam.getAuthenticatedSubject(serviceAccount, _requestSecurityContext);
        	return (T) SecurityUtils.executeAs(authenticatedSubject, action);
        }
        
        public <T> T runAsSubject(PrivilegedAction<T> action) throws CredentialNotFoundException {
        	AuthenticatedSubject authenticatedSubject = _requestSecurityContext.getClientSubject();
        	return (T) SecurityUtils.executeAs(authenticatedSubject, action);
        }
    }

    /**
     * Adapts transport completion events to the dispatch callback: a response goes to
     * handleResponse and an error to handleFault, each with options taken from the outbound
     * context.
     */
    public static class ServiceTransportListener implements TransportSendListener {
        private final DispatchCallback _callback;

        ServiceTransportListener(DispatchCallback callback) {
            // The null check only runs when assertions are enabled; otherwise a null callback
            // fails later, on the first response or error.
            assert callback != null;
            _callback = callback;
        }

        public void onReceiveResponse(OutboundTransportMessageContext ctx) {
            // The outbound context is wrapped without reading it; metadata and payload are fetched
            // only if the callback asks for them.
            DefaultCallbackContext<ResponseMessage> callbackContext = new DefaultCallbackContext<ResponseMessage>(
                new ResponseMessageImpl(ctx), createCallbackOptions(ctx));
            _callback.handleResponse(callbackContext);
        }

        public void onError(OutboundTransportMessageContext ctx, String errorCode, String errorMessage) {
            DefaultCallbackContext<FaultMessage> callbackContext = new DefaultCallbackContext<FaultMessage>(
                new FaultMessageImpl(ctx, errorCode, errorMessage), createCallbackOptions(ctx));
            _callback.handleFault(callbackContext);
        }

        /**
         * Callback options carry the outbound URI and the transport manager's transformer, not the
         * transformer used for the request.
         */
        private CallbackOptions createCallbackOptions(OutboundTransportMessageContext ctx) {
            CallbackOptions options = new CallbackOptions();
            options.setURI(ctx.getURI());
            options.setTransformer(TransportManagerImpl.get().getTransformer());

            return options;
        }

        private class ResponseMessageImpl implements ResponseMessage {
            private final OutboundTransportMessageContext _ctx;
            private ResponseMetaData _responseMetaData;
            private Source _responsePayload;

            private ResponseMessageImpl(OutboundTransportMessageContext ctx) {
                _ctx = ctx;
                _responseMetaData = null;
                _responsePayload = null;
            }

            public String getMessageID() {
                return _ctx.getMessageId();
            }

            /**
             * The first call fetches the metadata and caches it; if the context returns null, the
             * next call asks again. Transport failures surface as DispatchException.
             */
            public ResponseMetaData getMetaData() throws DispatchException {
                if (_responseMetaData == null) {
                    try {
                        _responseMetaData = _ctx.getResponseMetaData();
                    } catch (TransportException te) {
                        throw new DispatchException(te);
                    }
                }

                return _responseMetaData;
            }

            /**
             * Payload caching follows the same rule as getMetaData: fetched on first call,
             * refetched only while the stored value is null.
             */
            public Source getPayload() throws DispatchException {
                if (_responsePayload == null) {
                    try {
                        _responsePayload = _ctx.getResponsePayload();
                    } catch (TransportException te) {
                        throw new DispatchException(te);
                    }
                }

                return _responsePayload;
            }
        }

        /**
         * Reuses the response's lazy metadata and payload access and adds the error code and
         * message from onError; getDetails always returns null.
         */
        private class FaultMessageImpl extends ResponseMessageImpl implements FaultMessage {
            private final String  _errorCode;
            private final String  _errorMessage;

            private FaultMessageImpl(OutboundTransportMessageContext ctx, String errorCode, String errorMessage) {
                super(ctx);

                _errorCode = errorCode;
                _errorMessage = errorMessage;
            }

            public String getErrorCode() { return _errorCode; }
            public String getErrorMessage() { return _errorMessage; }
            public XmlObject getDetails() { return null; }
        }
    }
}
