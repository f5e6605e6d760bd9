/*
 * Sends a service's outbound request through a DISI dispatcher request and hands the returned
 * response or fault back through a DISI client response transport. dispatch gets or builds the
 * DispatcherRequest and registers request info in a static store under a fresh GUID. It then turns
 * the payload into a MessageContext according to the binding type and whether SOAP conversion can
 * be bypassed, attaches an RM delivery satellite when an RM policy applies, and sends the request,
 * under the caller's subject when there is one. dispatch puts a wait object into the dispatch
 * options under "wait.till.send.completes" and signals it in its finally block. _handleResponse
 * blocks on that same object, so a response or fault is handled only after the send has returned,
 * and its info is stored under its own GUID in the same store.
 */
package com.bea.wli.sb.service.disi.handlerchain.handlers;

import com.bea.alsb.platform.PlatformFactory;
import com.bea.alsb.platform.TransactionService;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.messages.ServiceLogger;
import com.bea.wli.sb.security.service.PolicyBindingMode;
import com.bea.wli.sb.security.spi.SecurableInboundService;
import com.bea.wli.sb.security.spi.SecurableOutboundService;
import com.bea.wli.sb.security.wss.provider.WSSProviderFactory;
import com.bea.wli.sb.service.PolicyBindingProperty;
import com.bea.wli.sb.service.Service;
import com.bea.wli.sb.service.disi.DISIServiceCache;
import com.bea.wli.sb.service.disi.DISIUtil;
import com.bea.wli.sb.service.disi.OSBClientRequestTransport;
import com.bea.wli.sb.service.disi.OSBDispatcherResponse;
import com.bea.wli.sb.service.handlerchain.Handler;
import com.bea.wli.sb.service.handlerchain.HandlerException;
import com.bea.wli.sb.service.handlerchain.handlers.Utils;
import com.bea.wli.sb.services.bindings.config.ServiceTypeChoice;
import com.bea.wli.sb.services.dispatcher.DispatchContext;
import com.bea.wli.sb.services.dispatcher.DispatchException;
import com.bea.wli.sb.services.dispatcher.MessageExchangePattern;
import com.bea.wli.sb.services.dispatcher.callback.CallbackContext;
import com.bea.wli.sb.services.dispatcher.message.FaultMessage;
import com.bea.wli.sb.services.dispatcher.message.ResponseMessage;
import com.bea.wli.sb.sources.SAAJSource;
import com.bea.wli.sb.sources.Source;
import com.bea.wli.sb.sources.TransformException;
import com.bea.wli.sb.sources.TransformOptions;
import com.bea.wli.sb.transports.RequestMetaData;
import com.bea.wli.sb.transports.ResponseMetaData;
import com.bea.wli.sb.transports.TransportException;
import com.bea.wli.sb.util.Guid;
import com.bea.wli.sb.util.ResourcePatternUtil;
import com.oracle.webservices.api.disi.ClientResponseTransport;
import com.oracle.webservices.api.disi.ClientTransportFeature;
import com.oracle.webservices.api.disi.DispatcherRequest;
import com.oracle.webservices.api.disi.JRFDISIServiceFactory;
import com.oracle.webservices.api.disi.PolicySubjectFeature;
import com.oracle.webservices.api.disi.context.ClientRequestPropertySet;
import com.oracle.webservices.api.message.MessageContext;
import com.oracle.webservices.oracle_internal_api.rm.OutboundDelivered;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.security.PrivilegedExceptionAction;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.transaction.Transaction;
import javax.xml.namespace.QName;
import javax.xml.soap.SOAPMessage;
import javax.xml.ws.WebServiceFeature;

import oracle.security.jps.util.JpsSubject;
import oracle.wsm.metadata.feature.PolicyReferenceFeature;
import oracle.wsm.metadata.feature.PolicySetFeature;
import oracle.wsm.metadata.feature.PropertyFeature;
import oracle.wsm.metadata.feature.internal.DisableGlobalPolicyAttachmentFeature;
import oracle.wsm.policy.util.ResourcePattern;

import weblogic.security.acl.internal.AuthenticatedSubject;

/**
 * Handler whose dispatch sends through DISI and whose response and fault callbacks both run
 * through _handleResponse; the false passed to the super constructor is the only setting it adds.
 */
public class OutboundDISIHandler extends DISIHandler {
    /**
     * Static, so every handler instance shares one store; entries are keyed by GUIDs generated per
     * call, so concurrent dispatches and responses get separate keys.
     */
    private static final DISIContextInfoStore contextStore = new DISIContextInfoStore();

    private boolean _enableWaitDisiResponse = true;

    public OutboundDISIHandler(Service service, Handler nextCaller) throws HandlerException{
        super(service, false, nextCaller);

    }

    /**
     * Delivery satellite attached to an RM request context. When the acknowledgment outcome
     * arrives it records the outcome and, if it wraps an inbound RM message, passes the same
     * outcome on to that inbound message.
     */
    static class OutboundDeliveredImpl extends OutboundDelivered {
        private DISIUtil.InboundRMWrapper inboundRMWrapper;
        private final DispatcherRequest dispatcherRequest;
        private final String messageIdentity;
        /**
         * Boxed, and stays null until setDelivered runs, so getDelivered returns null before any
         * acknowledgment.
         */
        private Boolean delivered;
        private Transaction transaction;
        private final String reqId;

        /**
         * Used when the request came from an inbound RM message: the identity is taken from the
         * wrapper, and the transaction that dispatch suspended is kept so setDelivered can resume
         * it.
         */
        public OutboundDeliveredImpl(DISIUtil.InboundRMWrapper inboundRMWrapper, Transaction suspendedTransaction, DispatcherRequest dispatcherRequest, String reqId) {
            this.inboundRMWrapper = inboundRMWrapper;
            this.dispatcherRequest = dispatcherRequest;
            this.transaction = suspendedTransaction;
            this.reqId = reqId;
            this.messageIdentity = inboundRMWrapper.getMessageIdentity();
        }

        /**
         * Used for requests without an inbound RM wrapper: the identity is the request's message
         * ID, and with no wrapper setDelivered only records the value.
         */
        public OutboundDeliveredImpl(final String id, final DispatcherRequest dispatcherRequest, String reqId) {
            this.messageIdentity = id;
            this.dispatcherRequest = dispatcherRequest;
            this.reqId = reqId;
        }

        public Boolean getDelivered() {
            return delivered;
        }

        public void setDelivered(final Boolean receivedAck) {
            // Null is rejected, so once delivered is set it is always true or false.
            if (receivedAck == null) {
                throw new IllegalArgumentException("receivedAck can not be null.");
            }
            if (receivedAck) {
            }
            this.delivered = receivedAck;
            if (this.inboundRMWrapper != null) {
                try {
                    if (this.transaction != null) {
                        // Resumes the transaction that dispatch suspended before sending, so
                        // setAccepted runs inside it; any exception from resume or setAccepted is
                        // logged and not rethrown, so the caller of setDelivered sees no failure.
                        TransactionService.get().resume(transaction);
                    }
                    this.inboundRMWrapper.setAccepted(receivedAck);
                } catch (Exception e) {
                    ServiceLogger.exception("OutboundDeliveredImpl#setDelivered", e);
                }
            }
        }

        public String getMessageIdentity() {
            return messageIdentity;
        }
    }

    @Override
    public void dispatch(final DispatchContext dispatchContext) throws HandlerException, DispatchException {
        // A business service asks its cached factory for a new instance when the handler has an RM
        // policy; other refs get a freshly built request every time (see getDispatcherRequest).
        DispatcherRequest dispatcherRequest = getDispatcherRequest(dispatchContext, this.hasRMPolicy);
        // The same GUID keys the stored request info, becomes the RM user state id and goes into
        // the OSB request context, which ties later callbacks to this dispatch.
        String requestId = com.bea.wli.sb.util.Guid.generateUID();
        getContextStore().addDISIRequestinfo(requestId,
                new DISIUtil.DISIRequestInfo(OutboundDISIHandler.this._dispatcher,
                        this,
                        dispatchContext));

        boolean sentAsSoapMessage = false;
        try {

            // Stored before any step in the try block that can throw, so the finally block can
            // always signal it; _handleResponse waits on it until notifyOnDispatchCompletion runs.
            dispatchContext.getOptions().getOptions().put(
                    "wait.till.send.completes", new DISIUtil.OutboundDISIWaitOnObject(true));

            com.bea.wli.sb.sources.Source payload = dispatchContext.getRequest().getPayload();
            RequestMetaData metaData = (RequestMetaData) dispatchContext.getRequest().getMetaData();
            // Falls back to utf-8 when the request metadata names no encoding.
            String charset = "utf-8";
            if (metaData.getCharacterEncoding() != null) {
                charset = metaData.getCharacterEncoding();
            }

            MessageContext requestContext;
            DISIUtil.setNonSOAPServiceFlag(_service);

            // Bypass case: the payload is not converted, and an empty SOAP message of the
            // service's SOAP version becomes the request context.
            if (_service.canBypassPayloadToSoapConversion()) {
                String soapVer = (_service.isSoap12()) ? "SOAP 1.2 Protocol" : "SOAP 1.1 Protocol";
                SOAPMessage soap = WSSProviderFactory.getProvider(PolicyBindingMode.WSM_CUSTOM_POLICY_BINDINGS).getMessageFactory(soapVer).createMessage();
                requestContext = dispatcherRequest
                        .createContext(soap);
            } else {
                Source source = dispatchContext.getRequest().getPayload();

                // Non-SOAP bindings stream the payload with its content type and leave
                // sentAsSoapMessage false; a payload that yields no stream gets an empty context.
                if(!ServiceTypeChoice.ABSTRACT_SOAP.equals(_service.getBindingType().getType()) &&
                        !ServiceTypeChoice.SOAP.equals(_service.getBindingType().getType())){
                    InputStream is = getPayload(payload, charset);
                    if (is != null) {
                        String contentType = Utils.getContentType(dispatchContext.getRequest(), _bindingType);
                        requestContext = dispatcherRequest
                                .createContext(is, contentType);
                    }else{
                        requestContext = dispatcherRequest.createContext();
                    }
                }else{
                    // SOAP bindings pass a SAAJ source's SOAPMessage through directly and stream
                    // any other source; sentAsSoapMessage is true whenever a payload was sent,
                    // false only for the empty-context case.
                    if (source instanceof SAAJSource) {
                        requestContext = dispatcherRequest
                                .createContext(((SAAJSource) source).getSOAPMessage());
                        sentAsSoapMessage = true;
                    }
                    else {
                        InputStream is = getPayload(payload, charset);
                        if (is != null) {
                            sentAsSoapMessage = true;
                            String contentType = Utils.getContentType(dispatchContext.getRequest(), _bindingType);
                            requestContext = dispatcherRequest
                                    .createContext(is, contentType);
                        }else{
                            requestContext = dispatcherRequest.createContext();
                    }
                }
            }

        }

            // Only the request-response pattern sets this property; other patterns leave it unset.
            if (MessageExchangePattern.REQUEST_RESPONSE == dispatchContext.getOptions().getMessageExchangePattern()){
                requestContext.put("com.oracle.webservices.api.disi.client.request.request.reply.mep", true);
            }

            ClientRequestPropertySet requestPropertySet =
                    requestContext.getSatellite(ClientRequestPropertySet.class);
            requestPropertySet.setEndpointAddress(getEndPointAddress());

            // With an RM policy the current transaction is suspended before sending. Only the
            // inbound-RM branch hands it to the satellite, which resumes it when the delivery
            // outcome is set.
            if (hasRMPolicy) {
                requestPropertySet.setUserStateId(requestId);
                // construct the satellite and pass it down
                OutboundDeliveredImpl outboundDelivered = null;
                final Transaction suspendedTransaction = TransactionService.get().suspend();
                // Presence of this opaque-data key decides which satellite constructor is used;
                // the inbound wrapper is also marked as having outbound RM enabled.
                if (dispatchContext.getOptions().getOpaqueData().containsKey("oracle.osb.disi.inbound.rm.InboundAccepted")) {
                    final DISIUtil.InboundRMWrapper inboundRMWrapper = (DISIUtil.InboundRMWrapper) dispatchContext.getOptions().getOpaqueData().get("oracle.osb.disi.inbound.rm.InboundAccepted");
                    inboundRMWrapper.setOutboundRmEnabled(true);
                    outboundDelivered =
                            new OutboundDeliveredImpl(inboundRMWrapper, suspendedTransaction, dispatcherRequest, requestId);
                }else{
                    outboundDelivered =
                            new OutboundDeliveredImpl(dispatchContext.getRequest().getMessageID(), dispatcherRequest, requestId);
                }
                requestContext.addSatellite(outboundDelivered);
            }

            // WSS context properties, if any were put in the options, are copied onto the request
            // context along with the passive-WSS flag.
            Map<String, Object> ctxProps = (Map)dispatchContext.getOptions().getOptions().get("WSS_CONTEXT_PROPERTIES");
            DISIUtil.setSecurityContextProperties(ctxProps, requestContext, dispatchContext.getOptions().isPassiveWss());
            // The thread id obtained here is cleared again in the finally block.
            addOSBRequestContext(requestContext, requestId, sentAsSoapMessage, DISIUtil.OutboundRequestThreadId.getId());

            final AuthenticatedSubject currentSubject = dispatchContext.getOptions().getSecurityContext().getClientContext().getSubject();

            final OSBDispatcherResponse osbDispatcherResponse = new OSBDispatcherResponse(hasATPolicy, hasRMPolicy);

            // With a client subject the send runs as that subject through JpsSubject.doAs; without
            // one it runs under the current thread's identity.
            if (currentSubject != null) {
                JpsSubject.doAs(currentSubject.getSubject(),
                        new PrivilegedExceptionAction<Object>() {
                            @Override
                            public Object run() throws Exception {
                                return dispatcherRequest.request(requestContext, osbDispatcherResponse);
                            }
                        });
            }
            else {
                dispatcherRequest.request(requestContext, osbDispatcherResponse);
            }

            // A throwable that the send recorded in the context instead of throwing is rethrown
            // here, so it goes through the same exception mapping as a direct failure.
            if (requestContext != null) {
                Throwable value = (Throwable) DISIUtil.getThrowableFrom(requestContext);
                if (value != null) {
                    throw value;
                }
            }
        } catch (Throwable e) {
            // HandlerException and DispatchException pass through unchanged, an exception whose
            // direct cause is a DispatchException is unwrapped to that cause, and anything else is
            // wrapped. For example, a RuntimeException caused by a DispatchException surfaces as
            // that DispatchException.
            if (e instanceof HandlerException) {
                throw ((HandlerException)e);
            }
            else if (e instanceof DispatchException) {
                throw ((DispatchException)e);
            }
            else if (e.getCause() != null && (e.getCause() instanceof DispatchException)) {
                throw ((DispatchException)e.getCause());
            }
            else {
                throw new HandlerException(e);
            }
        } finally {
            ((DISIUtil.OutboundDISIWaitOnObject)dispatchContext.getOptions().getOptions().get(
                    "wait.till.send.completes")).notifyOnDispatchCompletion();

            // Runs after the completion signal above on both success and failure, releasing any
            // waiting _handleResponse; resetting the id keeps it from carrying over to later work
            // on this thread.
            DISIUtil.OutboundRequestThreadId.resetId();
        }
    }

    /**
     * Faults take the same path as responses; a FaultMessage callback fits the shared
     * ResponseMessage signature.
     */
    @Override
    public void handleFault(DispatchContext dispatchContext, CallbackContext<FaultMessage> context) throws HandlerException {
        _handleResponse(dispatchContext,context);
    }

    @Override
    public void handleResponse(DispatchContext dispatchContext, CallbackContext<ResponseMessage> context) throws HandlerException {
        _handleResponse( dispatchContext, context);
    }

    /**
     * Blocks until dispatch has signalled completion, registers response info under a new GUID
     * together with previousHandler, and builds the response context with the same payload rules
     * as the request. The context goes to the response callback that was placed in the options
     * under "oracle.osb.disi.outbound.response.callback".
     */
    private void _handleResponse(final DispatchContext dispatchContext, final CallbackContext<? extends ResponseMessage> callbackContext) throws HandlerException {
        ((DISIUtil.OutboundDISIWaitOnObject)dispatchContext.getOptions().getOptions().get(
                "wait.till.send.completes")).waitOnResponse();

        DISIUtil.DISIResponseInfo disiResponseInfo =
                new DISIUtil.DISIResponseInfo<>(dispatchContext, callbackContext, previousHandler);

        String responseId = com.bea.wli.sb.util.Guid.generateUID();
        getContextStore().addDISIResponseInfo(responseId, disiResponseInfo);

        ClientResponseTransport responseCallback = (ClientResponseTransport)dispatchContext.getOptions().getOptions().get("oracle.osb.disi.outbound.response.callback");

        MessageContext responseMessageContext = null;

        try{
            ResponseMetaData metaData = (ResponseMetaData)callbackContext.getResponse().getMetaData();
            Source payload = callbackContext.getResponse().getPayload();
            // Unlike the request side, missing metadata is tolerated here; either missing metadata
            // or a missing encoding gives utf-8.
            String charset = (metaData != null && metaData.getCharacterEncoding() != null) ?
                    metaData.getCharacterEncoding() : "utf-8";

            boolean sentAsSoapMessage = false;

            if (_service.canBypassPayloadToSoapConversion()) {
                String soapVer = (_service.isSoap12()) ? "SOAP 1.2 Protocol" : "SOAP 1.1 Protocol";
                SOAPMessage soap = WSSProviderFactory.getProvider(PolicyBindingMode.WSM_CUSTOM_POLICY_BINDINGS).getMessageFactory(soapVer).createMessage();
                responseMessageContext = responseCallback.createContext(soap);
            } else {
                if(!ServiceTypeChoice.ABSTRACT_SOAP.equals(_service.getBindingType().getType()) &&
                        !ServiceTypeChoice.SOAP.equals(_service.getBindingType().getType())){
                    InputStream is = getPayload(payload, charset);
                    if (is != null) {
                        String contentType = Utils.getContentType(callbackContext.getResponse(), _bindingType);
                        responseMessageContext = responseCallback.createContext(is, contentType);
                    }else{
                        // An empty response still gets a context, but the stored info is flagged
                        // as having no response.
                        responseMessageContext = responseCallback.createContext();
                        disiResponseInfo.setNoResponse(true);
                    }
                }else{
                    if (payload instanceof SAAJSource) {
                        responseMessageContext = responseCallback.createContext(((SAAJSource) payload).getSOAPMessage());
                        sentAsSoapMessage = true;
                    }
                    else {
                        InputStream is = getPayload(payload, charset);
                        if (is != null) {
                            sentAsSoapMessage = true;
                            String contentType = Utils.getContentType(callbackContext.getResponse(), _bindingType);
                            responseMessageContext = responseCallback.createContext(is, contentType);
                        }else{
                            responseMessageContext = responseCallback.createContext();
                            disiResponseInfo.setNoResponse(true);
                        }
                    }
                }
            }
            Map<String, Object> ctxProps = (Map)callbackContext.getOptions().getOptions().get("WSS_CONTEXT_PROPERTIES");
            DISIUtil.setSecurityContextProperties(ctxProps, responseMessageContext, dispatchContext.getOptions().isPassiveWss());
            addOSBResponseContext(responseMessageContext, responseId, sentAsSoapMessage);

            responseCallback.response(responseMessageContext);
        }catch (final Exception e){
            // The response info is removed only when the failure happened before a context was
            // built; once a context exists the entry is left in the store. Either way the error is
            // logged and wrapped.
            if (responseMessageContext == null) {
                getContextStore().removeDISIResponseInfo(responseId);
            }
            ServiceLogger.exception("OutboundDISIHandler#_handleResponse", e);
            throw new HandlerException(e);
        }
    }

    private ByteArrayInputStream readAndBuildIS(String contentType,
                                                TransformOptions options,
                                                Source payload) throws IOException, TransformException {
        InputStream is = payload.getInputStream(options);
        StringBuilder sb = new StringBuilder();
        int read = -1;
        byte[] buff = new byte[8192];
        while ((read = is.read(buff)) != -1) {
            sb.append(new String(buff, 0, read, ((options.getCharacterEncoding() != null) ? options.getCharacterEncoding() : "utf-8")));
        }
        return new ByteArrayInputStream(sb.toString().getBytes());
    }

    /**
     * Business services use the cached DISI service's factory. Any other ref gets a new DISI
     * service with a single port and these features: the OSB client transport, a policy subject
     * for the resource pattern, global policy attachment disabled, and a policy set built from the
     * client policy bindings when there are any.
     */
    private DispatcherRequest getDispatcherRequest(DispatchContext dispatcherCtx, final boolean returnNewInstance) throws HandlerException {
        Ref serviceRef = _service.getRef();
        if("BusinessService".equals(serviceRef.getTypeId())){
            return DISIServiceCache.getInstance().get(getRef()).getDisiDispatcherRequestFactory().create(returnNewInstance);
        }else{
            Map<String, java.util.Set<PolicyBindingProperty>> clientPolicies = dispatcherCtx.getOptions().getSecurityContext().getClientPolicyBindings();
            try{
                ResourcePattern rp = new ResourcePattern(ResourcePatternUtil.getInstance()
                        .getPolicySubjectResourcePatternForTestConsole(getRef()));
                JRFDISIServiceFactory serviceFactory = new JRFDISIServiceFactory();
                com.oracle.webservices.api.disi.Service disiService = serviceFactory
                        .create(new QName("http://example.org",
                                "TestService"));

                // The RM flag for the transport comes from the service's effective policy here,
                // not from the handler's hasRMPolicy field.
                boolean hasRMPolicy =
                        _service.getEffectiveWSPolicy() != null && _service.getEffectiveWSPolicy().hasRMPolicy();
                ClientTransportFeature clientTransportFeature = ClientTransportFeature.builder()
                        .clientRequestTransport(new OSBClientRequestTransport(hasRMPolicy))
                        .enabled(true)
                        .build();

                final ArrayList<WebServiceFeature> allFeatures = new ArrayList<WebServiceFeature>();
                allFeatures.add(clientTransportFeature);
                ResourcePatternUtil.ServicePortPair svcPortPair = ResourcePatternUtil.getInstance().getServiceAndPortFromCore(getRef());
                PolicySubjectFeature.Builder psfBuilder = PolicySubjectFeature.builder().
                        resourcePattern(rp).
                        topologyNodePath(_service.getTopologyPath(true)).
                        advertisementExpression(svcPortPair.getService(), svcPortPair.getPort().getLocalPart());
                PolicySubjectFeature psf = psfBuilder.build();
                allFeatures.add(psf);
                allFeatures.add(new DisableGlobalPolicyAttachmentFeature());
                // Each policy id becomes one PolicyReferenceFeature carrying its binding
                // properties as overrides. For example, ids A with one property and B with three
                // give two references with 1 and 3 overrides. A null or empty map adds no
                // PolicySetFeature.
                if (clientPolicies != null) {
                    List<PolicyReferenceFeature> referenceFeatures = new ArrayList<PolicyReferenceFeature>();
                    Set<String> policyIds = clientPolicies.keySet();
                    if (policyIds.size() > 0 ) {
                        for (String policyId : policyIds) {
                            Set<PolicyBindingProperty> policyBindingProperties = clientPolicies.get(policyId);
                            // A HashSet, so PropertyFeatures that are equal collapse into one
                            // override.
                            Set<PropertyFeature> propertyFeatureSet = new HashSet<PropertyFeature>();
                            for (PolicyBindingProperty key : policyBindingProperties) {
                                String overrideKey = key.getKey();
                                String overrideValue = key.getStringValue();
                                PropertyFeature propertyFeature = new PropertyFeature(overrideKey,overrideValue);
                                propertyFeatureSet.add(propertyFeature);
                            }
                            PropertyFeature[] propertyFeatures =
                                    propertyFeatureSet.toArray(new PropertyFeature[propertyFeatureSet.size()]);
                            PolicyReferenceFeature referenceFeature = new PolicyReferenceFeature(policyId, propertyFeatures);
                            referenceFeatures.add(referenceFeature);
                        }
                        PolicyReferenceFeature[] references = new PolicyReferenceFeature[referenceFeatures.size()];
                        PolicySetFeature policySetFeature = new PolicySetFeature(referenceFeatures.toArray(references), new PropertyFeature[0]);
                        allFeatures.add(policySetFeature);
                    }
                }
                QName portName = svcPortPair.getPort();
                String endpointAddress = getEndPointAddress();
                // The binding URI follows the service's SOAP version, 1.2 or 1.1.
                String soapBinding = _service.isSoap12()? "http://www.w3.org/2003/05/soap/bindings/HTTP/" : "http://schemas.xmlsoap.org/wsdl/soap/http";
                disiService.addPort(portName, soapBinding, endpointAddress);
                return disiService.createDispatcherRequest(portName, allFeatures.toArray(new WebServiceFeature[allFeatures.size()]));
            }catch (Exception ex){
                throw new HandlerException(ex);
            }
        }
    }

    /**
     * Gives access to the store shared by every OutboundDISIHandler.
     */
    public static DISIContextInfoStore getContextStore() {
        return contextStore;
    }

    /**
     * The base address is "local:" for the local provider, otherwise the protocol's runtime
     * address. Inbound services append their service URI to the base, while outbound services use
     * their first service URI on its own. With no URI, the base plus the ref's full name is used;
     * for example, a local service named "P/Q" gives "local:P/Q".
     */
    private String getEndPointAddress() throws TransportException {
        String protocol = _service.getTransportEndPoint().getProvider().getId();
        String address;
        if (protocol.equals("local")) {
            address = "local:";
        }
        else {
            address = PlatformFactory.get().getTransportService().getProtocol(protocol).getRuntimeAddress();
        }
        String endPointAddress = null;
        if(_service instanceof SecurableInboundService){
            URI uri = ((SecurableInboundService)_service).getServiceURI();
            if(uri != null){
                endPointAddress = address + uri.toASCIIString();
            }
        }else{
            URI uri = ((SecurableOutboundService)_service).getServiceURIs()[0];
            if (uri != null) {
                endPointAddress = uri.toASCIIString();
            }
        }
        if(endPointAddress == null){
            endPointAddress = address + _service.getRef().getFullName();
        }
        return endPointAddress;
    }

    private synchronized void waitOnDisiResponse(){
        while(_enableWaitDisiResponse){
            try {
                this.wait();
            } catch (InterruptedException e) {
            }
        }
    }

    private synchronized void notifyOnDisiResponse(){
        if(_enableWaitDisiResponse){
            this._enableWaitDisiResponse = false;
            this.notifyAll();
        }
    }
}
