/*
 * Builds default transport endpoint configurations for services edited in the console. It also
 * answers capability questions about transport providers: direction, message patterns, selectors
 * and attachment features. Providers come from the transport manager through
 * getSessionedTransportProvider, which wraps each one so every delegated call runs inside the
 * current user's session, entered before the call and left in a finally block. The same wrapping
 * is applied to the UI bindings, binding-type info and WSDL descriptions those providers return,
 * so objects reached through a wrapper stay bound to the session. The capability checks share one
 * pattern: look up the wrapped provider, read its configuration, and fall back to false or null
 * when that read fails.
 */
package com.bea.alsb.console.services;

import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.services.model.ServiceObject;
import com.bea.alsb.console.support.JMXHelper;
import com.bea.alsb.presentation.CustomHelpProvider;
import com.bea.wli.config.CallContext;
import com.bea.wli.config.Ref;
import com.bea.wli.config.env.NonQualifiedEnvValue;
import com.bea.wli.sb.resources.WsdlDescription;
import com.bea.wli.sb.services.BindingTypeInfo;
import com.bea.wli.sb.services.SelfDescribedBindingTypeInfo;
import com.bea.wli.sb.services.ServiceDefinition;
import com.bea.wli.sb.transports.ALSBTransportManager;
import com.bea.wli.sb.transports.EndPointConfiguration;
import com.bea.wli.sb.transports.EndPointOperations;
import com.bea.wli.sb.transports.LoadBalancingAlgorithmEnum;
import com.bea.wli.sb.transports.MessagePatternChoice;
import com.bea.wli.sb.transports.SelfDescribedTransportProvider;
import com.bea.wli.sb.transports.SoapSelectorChoice;
import com.bea.wli.sb.transports.SupportedMessagePatternsType;
import com.bea.wli.sb.transports.TransportEndPoint;
import com.bea.wli.sb.transports.TransportException;
import com.bea.wli.sb.transports.TransportOptions;
import com.bea.wli.sb.transports.TransportProvider;
import com.bea.wli.sb.transports.TransportProviderConfiguration;
import com.bea.wli.sb.transports.TransportSendListener;
import com.bea.wli.sb.transports.TransportSender;
import com.bea.wli.sb.transports.TransportValidationContext;
import com.bea.wli.sb.transports.URIType;
import com.bea.wli.sb.transports.XmlSelectorChoice;
import com.bea.wli.sb.transports.http.HttpEndPointConfiguration;
import com.bea.wli.sb.transports.http.HttpOutboundPropertiesType;
import com.bea.wli.sb.transports.http.HttpRequestMethodEnum;
import com.bea.wli.sb.transports.ui.SelfDescribedTransportUIBinding;
import com.bea.wli.sb.transports.ui.TransportEditField;
import com.bea.wli.sb.transports.ui.TransportUIBinding;
import com.bea.wli.sb.transports.ui.TransportUIContext;
import com.bea.wli.sb.transports.ui.TransportUIError;
import com.bea.wli.sb.transports.ui.TransportUIGenericInfo;
import com.bea.wli.sb.transports.ui.TransportViewField;
import com.bea.wli.sb.util.BindingTypeInfoUtil;

import java.io.IOException;
import java.io.Reader;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlObject;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

import weblogic.wsee.wsdl.WsdlDefinitions;

/**
 * Holds only static members; the private constructor below blocks instances. The nested Sessioned
 * classes are the decorators its lookups return.
 */
@SuppressWarnings("unchecked")
public class TransportHelper {
    
    /**
     * Provider id that getDefaultEndpoint treats specially. It is the fallback for services that
     * are not transport-typed. Only endpoints with this id get a generated proxy URI and a default
     * HTTP provider-specific block.
     */
    public static final String DEFAULT_PROVIDER_ID = "http";
    public static final String LOCAL_PROVIDER_ID = "local";
    
    // static class
    private TransportHelper() {}
   
    /**
     * Returns an endpoint configuration for the service, filled in with defaults. It reuses the
     * service's current endpoint when that still fits and otherwise starts from an empty one. A
     * non-null providerId forces that provider; a null one keeps the stored provider only if
     * isServiceTypeSupported accepts it. Example: a stored "jms" endpoint asked for with
     * providerId "http" is dropped, and a fresh endpoint with id "http" is built. Asked for with
     * null, the same endpoint is kept as a copy if the jms provider supports the service.
     */
    public static EndPointConfiguration getDefaultEndpoint(ServiceObject svcObj, String providerId, 
            HttpServletRequest request) {        
        
        // Starts from the service's stored transport; it is reused only after it passes the
        // provider checks below.
        EndPointConfiguration endpoint = svcObj.getTransport();
        if (endpoint != null) {
            String endpointId = endpoint.getProviderId();            
            if (endpointId != null) {
                if (providerId != null) {          // endpoint may still be valid
                    if (endpointId.equals(providerId)) {
                        // Works on a copy so the defaults added below don't change the
                        // configuration held by the service object.
                        endpoint = (EndPointConfiguration) endpoint.copy();
                    } else {
                        // A different provider was requested, so the stored settings belong to
                        // another transport and are discarded.
                        endpoint = null;
                    }
                } else {            
                    // No provider was requested: the stored one is kept only if it supports both
                    // this service's direction and its type.
                    if (isServiceTypeSupported(endpointId, svcObj, request)) {
                        endpoint = (EndPointConfiguration) endpoint.copy();
                    } else {
                        endpoint = null;
                    }
                }
            } else {
                // A stored endpoint without a provider id is treated as absent.
                endpoint = null;
            }
        }
        
        if (endpoint == null) {         // pick up default value
            // A fresh endpoint carries no URI, properties or provider-specific settings, so every
            // default below applies to it.
            endpoint = EndPointConfiguration.Factory.newInstance();
            if (providerId != null) {
                endpoint.setProviderId(providerId);
            } else {
                // With no requested provider, falls back to http only for non-transport-typed
                // services that http supports. Otherwise the endpoint keeps no provider id, which
                // also skips the URI and provider-specific defaults below.
                if (!svcObj.isTransportTyped() && isServiceTypeSupported(DEFAULT_PROVIDER_ID, svcObj, request)) {
                    endpoint.setProviderId(DEFAULT_PROVIDER_ID);
                }
            }           
        }
        
        // Proxies are inbound endpoints and business services outbound; this is set on every path,
        // including reused copies.
        endpoint.setInbound(svcObj.isProxy());        
        
        // gen a default URI for proxy with http transport
        if (endpoint.sizeOfURIArray() == 0 && endpoint.getProviderId() != null && endpoint.getProviderId().equals(DEFAULT_PROVIDER_ID) && svcObj.isProxy()) {
            // A URI is added only when the endpoint has none, so a URI carried over from the
            // stored configuration is kept.
            URIType uri = endpoint.addNewURI();
            String uriValue = svcObj.getServiceFullName();
            // Spaces become underscores, so "My Proxy" turns into "My_Proxy"; the proxy branch
            // below then prefixes "/" to give "/My_Proxy".
            uriValue = uriValue.replace(' ', '_');
            if (svcObj.isProxy()) {
                uriValue = "/" + uriValue;
            } else {
                uriValue = "http://" + request.getServerName() + ":" + request.getServerPort() + "/" + uriValue;
            }
            uri.setValue(uriValue);
        }
                
        // Makes sure the direction-specific property block exists; an existing block is left as
        // is, so reused settings survive.
        if (svcObj.isProxy()) {
            if (!endpoint.isSetInboundProperties()) {
                endpoint.addNewInboundProperties();
            }
        } else {
            if (!endpoint.isSetOutboundProperties()) {
                EndPointConfiguration.OutboundProperties outProps = endpoint.addNewOutboundProperties();
                // Defaults for a newly created outbound block: round-robin balancing, no retries
                // and a retry interval of 30.
                outProps.setLoadBalancingAlgorithm(LoadBalancingAlgorithmEnum.ROUND_ROBIN);
                outProps.setRetryCount((short) 0);
                outProps.setRetryInterval(30);                   
            }
        }
        
        // Applies only to http endpoints that lack provider-specific settings; other transports
        // get nothing here.
        if (!endpoint.isSetProviderSpecific() && endpoint.getProviderId() != null && 
            endpoint.getProviderId().equals(DEFAULT_PROVIDER_ID)) {            
            HttpEndPointConfiguration httpConfig = HttpEndPointConfiguration.Factory.newInstance();
            // Proxies get an empty inbound http block, while business services get outbound
            // settings.
            if (svcObj.isProxy()) {
                httpConfig.addNewInboundProperties();
            } else {
                HttpOutboundPropertiesType outProps = httpConfig.addNewOutboundProperties();
                // A new outbound http configuration defaults to POST with chunked streaming
                // enabled.
                outProps.setRequestMethod(HttpRequestMethodEnum.POST);
                outProps.setChunkedStreamingMode(true);                
            }
            endpoint.setProviderSpecific(httpConfig);            
        }
        
        return endpoint;
    }
    
    /**
     * Convenience form with no forced provider: keeps a supported stored endpoint or falls back to
     * http, as described above.
     */
    public static EndPointConfiguration getDefaultEndpoint(ServiceObject svcObj, HttpServletRequest request) {
        return TransportHelper.getDefaultEndpoint(svcObj, null, request);
    }
    
    /**
     * Asks the service configuration MBean for every protocol name. Any failure is logged through
     * Utils.debug and yields an empty array, so callers loop zero times instead of handling an
     * exception.
     */
    public static String[] getAllProtocols(HttpServletRequest request) {
        try {
            String sessionId = JMXHelper.getSessionForCurrentUser();
            // The session id ties the MBean lookup to the current user's configuration session.
            return JMXHelper.getServiceConfigurationMBean(sessionId, request).getAllProtocolNames();
        } catch (Exception e) {
            Utils.debug(e);
            return new String[0];
        }
    }
       
    /**
     * True for any non-null name that has a non-whitespace character. For example, "  " trims to
     * "" and fails, while " X-Id " passes. No other character rules are checked.
     */
    public static boolean isHeaderNameValid(String header) {
        if (header == null || header.trim().length() == 0) return false;
        return true;
    }
    
    /**
     * Checks only java.net.URI syntax, so relative values such as "/My_Proxy" pass. A value with a
     * space, such as "a b", fails. Null makes the constructor throw, which is caught and also
     * gives false.
     */
    public static boolean isTransportUriValid(String uriStr) {
        try {
            new URI(uriStr);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
    
    // Make sure the current thread has the correct session id ...   
    public static SessionedTransportUIBinding
    getUIBinding(String providerId, Ref serviceRef, boolean isProxy, HttpServletRequest request) { 
        
        // Stays null when providerId is null, when the provider lookup yields null, or when the
        // provider throws; the provider may also return null itself.
        SessionedTransportUIBinding binding = null;
        if (providerId != null) {
            SessionedTransportProvider provider = getSessionedTransportProvider(providerId);
            if (provider != null) {
                // set the context
                TransportUIContext uiCtx = new TransportUIContext();
                uiCtx.setIsProxy(isProxy);
                uiCtx.setLocale(request.getLocale());
                uiCtx.setServiceRef(serviceRef);
                try {
                    // Goes through the session wrapper, so the UI binding is created inside the
                    // user's session and comes back wrapped as well.
                    binding = provider.getUIBinding(uiCtx);
                } catch (Exception e) {
                    Utils.debug(e);
                    binding = null;
                }
            }
        }
        
        return binding;
    }    
    
    /**
     * Decides whether providerId can carry this service, checking direction first. Transport-typed
     * services then need a self-described provider. Other services defer to the provider's UI
     * binding, judged against binding-type info built from the service's reference, definition and
     * WSDL definitions.
     */
    public static boolean isServiceTypeSupported(String providerId, ServiceObject svcObj, 
            HttpServletRequest request) {
        if (!isDirectionSupported(providerId, svcObj.isProxy())) {
            return false;
        }
        boolean typeSupported = false;
        // Transport-typed services are judged only by the provider's kind and direction; their UI
        // binding is never consulted.
        if (svcObj.getBinding().getTransportTyped()) {
            return isTransportTypedSupported(providerId, svcObj.isProxy());
        } else {
            TransportUIBinding uiBinding = svcObj.getTransportUIBinding(providerId, request);
            if (uiBinding == null) {                
                return true;                // always supported if there's no UI
            } else {
                typeSupported = uiBinding.isServiceTypeSupported(getBindingTypeInfo(svcObj.getServiceRef(), svcObj.getServiceDefinition(),
                        svcObj.getWsdlDefinitions(request)));
                return typeSupported;
            }
        }
    }    
    
    /**
     * The instanceof test works on the wrapper. getSessionedTransportProvider wraps self-described
     * providers in SessionedSelfDescribedTransportProvider, which implements that interface; plain
     * providers get a wrapper that does not.
     */
    public static boolean isTransportTypedSupported(String providerId, boolean isProxy) {
        SessionedTransportProvider provider = getSessionedTransportProvider(providerId);
         if (provider != null && provider instanceof SelfDescribedTransportProvider) {             
            // isDirectionSupported looks the provider up again and builds a new wrapper for that
            // check.
            return isDirectionSupported(providerId, isProxy);
        }
        return false;
    }        

    /**
     * Maps the service kind to the provider's declared direction: proxies need inbound support,
     * business services outbound support. A failed configuration read counts as unsupported.
     */
    private static boolean isDirectionSupported(String providerId, boolean isProxy) {
        SessionedTransportProvider provider = getSessionedTransportProvider(providerId);        
        if (provider == null) {
            return false;
        }
        TransportProviderConfiguration providerConfig;
        try {
            providerConfig = provider.getProviderConfiguration();
        } catch (TransportException e) {
            Utils.debug(e);
            return false;
        }
        // direction supported?
        if (isProxy) {
            return providerConfig.getInboundDirectionSupported();
        } else {
            return providerConfig.getOutboundDirectionSupported();
        }
    }
    
    /**
     * Becomes true as soon as any registered protocol offers transport-typed support in the given
     * direction. With no protocols, or if listing them fails, it returns false.
     */
    public static boolean isTransportTypedAvailable(boolean isProxy, HttpServletRequest request) {
        boolean isAvailable = false;
        
        String[] protocols = getAllProtocols(request);
        for (String providerId:protocols) {
            if (isTransportTypedSupported(providerId, isProxy)) {
                isAvailable = true;
                break;
            } 
        }
        return isAvailable;
    }
    
    /**
     * Reports the provider's declare-application-errors flag, or false if the configuration can't
     * be read.
     */
    public static boolean isAppErrorSupported(String providerId) {
        SessionedTransportProvider provider = getSessionedTransportProvider(providerId);        
        if (provider == null) {
            return false;
        }
        TransportProviderConfiguration providerConfig;
        try {
            providerConfig = provider.getProviderConfiguration();
        } catch (TransportException e) {
            Utils.debug(e);
            return false;
        }
        return providerConfig.getDeclareApplicationErrors();
    }
    
    /**
     * Requires the configuration to exist, the XOP/MTOM element to be set and its value to be
     * true. An unset element counts as false.
     */
    public static boolean isXopMtomSupported(String providerId) {
        SessionedTransportProvider provider = getSessionedTransportProvider(providerId);        
        if (provider == null) {
            return false;
        }
        TransportProviderConfiguration providerConfig;
        try {
            providerConfig = provider.getProviderConfiguration();
        } catch (TransportException e) {
            Utils.debug(e);
            return false;
        }
        return (providerConfig != null) && providerConfig.isSetSupportsXopMtom() && providerConfig.getSupportsXopMtom();
    }
    
    /**
     * Applies the same three-part test as isXopMtomSupported to the page-attachments element.
     */
    public static boolean isAttachmentPagingSupported(String providerId) {
        SessionedTransportProvider provider = getSessionedTransportProvider(providerId);        
        if (provider == null) {
            return false;
        }
        TransportProviderConfiguration providerConfig;
        try {
            providerConfig = provider.getProviderConfiguration();
        } catch (TransportException e) {
            Utils.debug(e);
            return false;
        }
        return (providerConfig != null) && providerConfig.isSetSupportsPageAttachments() && providerConfig.getSupportsPageAttachments();
    }    
    
    /**
     * Returns the declared message pattern names as a set, so duplicates collapse and order is
     * lost. Null, not an empty set, means the configuration could not be read or declares no
     * pattern list. A declared but empty list gives an empty set.
     */
    public static Set<String> getSupportedMessagePatterns(String providerId) {
        SessionedTransportProvider provider = getSessionedTransportProvider(providerId);        
        if (provider == null) {
            return null;
        }
        TransportProviderConfiguration providerConfig;
        try {
            providerConfig = provider.getProviderConfiguration();
        } catch (TransportException e) {
            Utils.debug(e);
            return null;
        }
        if (providerConfig != null && providerConfig.isSetSuppportedMessagePatterns()) {
            SupportedMessagePatternsType mp = providerConfig.getSuppportedMessagePatterns();
            MessagePatternChoice.Enum[] mpc = mp.getPatternArray();
            HashSet<String> set = new HashSet<String>(mpc.length);
            for (MessagePatternChoice.Enum e:mpc) {
                set.add(e.toString());
            }
            return set;
        } else {
            return null;
        }
    }
    
    /**
     * Unlike the message patterns, selectors come back as a list that keeps the declared order and
     * any duplicates. Null means the configuration read failed or no SOAP selectors are declared.
     */
    public static List<String> getSupportedSoapSelectors(String providerId) {
        SessionedTransportProvider provider = getSessionedTransportProvider(providerId);        
        if (provider == null) {
            return null;
        }
        TransportProviderConfiguration providerConfig;
        try {
            providerConfig = provider.getProviderConfiguration();
        } catch (TransportException e) {
            Utils.debug(e);
            return null;
        }
        if (!providerConfig.isSetSupportedSoapSelectors()) {
            return null;
        }
        SoapSelectorChoice.Enum[] selectors = providerConfig.getSupportedSoapSelectors().getNameArray();
        List<String> list = new ArrayList<String>(selectors.length);
        for (SoapSelectorChoice.Enum selector:selectors) {
            list.add(selector.toString());
        }
        return list;
    }
    
    /**
     * XML counterpart of getSupportedSoapSelectors, with the same null and ordering rules.
     */
    public static List<String> getSupportedXmlSelectors(String providerId) {
        SessionedTransportProvider provider = getSessionedTransportProvider(providerId);        
        if (provider == null) {
            return null;
        }
        TransportProviderConfiguration providerConfig;
        try {
            providerConfig = provider.getProviderConfiguration();
        } catch (TransportException e) {
            Utils.debug(e);
            return null;
        }
        if (!providerConfig.isSetSupportedXmlSelectors()) {
            return null;
        }
        XmlSelectorChoice.Enum[] selectors = providerConfig.getSupportedXmlSelectors().getNameArray();
        List<String> list = new ArrayList<String>(selectors.length);
        for (XmlSelectorChoice.Enum selector:selectors) {
            list.add(selector.toString());
        }
        return list;
    }    
 
    /**
     * Package-visible helper that computes binding-type info through BindingTypeInfoUtil. It wraps
     * the result so later queries run in the user's session; any exception is logged and yields
     * null.
     */
    static SessionedBindingTypeInfo getBindingTypeInfo(Ref serviceRef, ServiceDefinition serviceDef,
            WsdlDefinitions wsdlDefs) {
        BindingTypeInfo btInfo;
        try {
            btInfo = BindingTypeInfoUtil.getBindingTypeInfo(serviceRef, serviceDef, wsdlDefs);
            return new SessionedBindingTypeInfo(btInfo);
        } catch (Exception e) {
            Utils.debug(e);
            return null;
        }
    }
    
    /**
     * Fetches the provider by id from the transport manager singleton and picks the wrapper by its
     * kind, so self-described providers keep their extra interface. Null is returned only when the
     * lookup or wrapping throws. Each call builds a new wrapper.
     */
    public static SessionedTransportProvider getSessionedTransportProvider(String providerId) {
        SessionedTransportProvider sessionedProvider;
        try {
            ALSBTransportManager manager = ALSBTransportManager.getInstance();
            TransportProvider provider = manager.getProvider(providerId);
            if (provider instanceof SelfDescribedTransportProvider) {
                sessionedProvider = new SessionedSelfDescribedTransportProvider((SelfDescribedTransportProvider) provider);
            } else {
                sessionedProvider = new SessionedTransportProvider(provider);
            }
        } catch (Exception e) {
            Utils.debug(e);
            sessionedProvider = null;
        }
        return sessionedProvider;
    }  
    
    @SuppressWarnings("deprecation")
    public static class SessionedTransportProvider implements TransportProvider {
        
        /**
         * The delegate, fixed at construction and never replaced.
         */
        private TransportProvider _provider;
        
        /**
         * Package-visible; instances come from getSessionedTransportProvider and from the
         * self-described subclass.
         */
        SessionedTransportProvider(TransportProvider provider) {
            _provider = provider;
        }
       
        public String getId() {
            String context = JMXHelper.getSessionForCurrentUser();
            try {
                // enterSession sits inside the try, so leaveSession runs in finally even if
                // entering or the delegated call throws.
                CallContext.enterSession(context);              
                return _provider.getId();
            } finally {
                CallContext.leaveSession();
            }            
        }
        
        public void validateEndPointConfiguration(
                TransportValidationContext context) {
            String sessionId = JMXHelper.getSessionForCurrentUser();
            try {
                CallContext.enterSession(sessionId);              
                _provider.validateEndPointConfiguration(context);
            } finally {
                CallContext.leaveSession();
            }    
        }

        public TransportEndPoint createEndPoint(EndPointOperations.Create context)
                throws TransportException {
            String sessionId = JMXHelper.getSessionForCurrentUser();
            try {
                CallContext.enterSession(sessionId);              
                return _provider.createEndPoint(context);
            } finally {
                CallContext.leaveSession();
            }    
        }
        
        public TransportEndPoint updateEndPoint(EndPointOperations.Update context)
                throws TransportException {
            String sessionId = JMXHelper.getSessionForCurrentUser();
            try {
                CallContext.enterSession(sessionId);              
                return _provider.updateEndPoint(context);
            } finally {
                CallContext.leaveSession();
            }    
        }

        public void suspendEndPoint(EndPointOperations.Suspend context)
                throws TransportException {
            String sessionId = JMXHelper.getSessionForCurrentUser();
            try {
                CallContext.enterSession(sessionId);              
                _provider.suspendEndPoint(context);
            } finally {
                CallContext.leaveSession();
            }                
        }
             
        public void resumeEndPoint(EndPointOperations.Resume context)
                throws TransportException {
            String sessionId = JMXHelper.getSessionForCurrentUser();
            try {
                CallContext.enterSession(sessionId);              
                _provider.resumeEndPoint(context);
            } finally {
                CallContext.leaveSession();
            }    
        }

        public void deleteEndPoint(EndPointOperations.Delete context)
                throws TransportException {
            String sessionId = JMXHelper.getSessionForCurrentUser();
            try {
                CallContext.enterSession(sessionId);              
                _provider.deleteEndPoint(context);
            } finally {
                CallContext.leaveSession();
            }                    
        }

        public void activationComplete(EndPointOperations.CommonOperation context) {
            String sessionId = JMXHelper.getSessionForCurrentUser();
            try {
                CallContext.enterSession(sessionId);              
                _provider.activationComplete(context);
            } finally {
                CallContext.leaveSession();
            }    
        }

        /**
         * Endpoints are returned exactly as the delegate gives them, without a session wrapper.
         */
        public Collection<? extends TransportEndPoint> getEndPoints()
                throws TransportException {
            String context = JMXHelper.getSessionForCurrentUser();
            try {
                CallContext.enterSession(context);              
                return _provider.getEndPoints();
            } finally {
                CallContext.leaveSession();
            }     
        }

        public TransportEndPoint getEndPoint(Ref ref) throws TransportException {
            String context = JMXHelper.getSessionForCurrentUser();
            try {
                CallContext.enterSession(context);              
                return _provider.getEndPoint(ref);
            } finally {
                CallContext.leaveSession();
            }      
        }

        /**
         * Only the call that starts the send runs inside the session; sender, listener and options
         * are passed through unwrapped.
         */
        public void sendMessageAsync(TransportSender sender,
                TransportSendListener listener, 
                TransportOptions options) throws TransportException {
            String context = JMXHelper.getSessionForCurrentUser();
            try {
                CallContext.enterSession(context);              
                _provider.sendMessageAsync(sender, listener, options);
            } finally {
                CallContext.leaveSession();
            }  
        }

        public SchemaType getEndPointConfigurationSchemaType()
                throws TransportException {
            String context = JMXHelper.getSessionForCurrentUser();
            try {
                CallContext.enterSession(context);              
                return _provider.getEndPointConfigurationSchemaType();
            } finally {
                CallContext.leaveSession();
            }      
        }

        public SchemaType getRequestMetaDataSchemaType()
                throws TransportException {
            String context = JMXHelper.getSessionForCurrentUser();
            try {
                CallContext.enterSession(context);              
                return _provider.getRequestMetaDataSchemaType();
            } finally {
                CallContext.leaveSession();
            }      
        }

        public SchemaType getRequestHeadersSchemaType()
                throws TransportException {
            String context = JMXHelper.getSessionForCurrentUser();
            try {
                CallContext.enterSession(context);              
                return _provider.getRequestHeadersSchemaType();
            } finally {
                CallContext.leaveSession();
            }      
        }

        public SchemaType getResponseMetaDataSchemaType()
                throws TransportException {
            String context = JMXHelper.getSessionForCurrentUser();
            try {
                CallContext.enterSession(context);              
                return _provider.getResponseMetaDataSchemaType();
            } finally {
                CallContext.leaveSession();
            }      
        }

        public SchemaType getResponseHeadersSchemaType()
                throws TransportException {
            String context = JMXHelper.getSessionForCurrentUser();
            try {
                CallContext.enterSession(context);              
                return _provider.getResponseHeadersSchemaType();
            } finally {
                CallContext.leaveSession();
            }      
        }

        /**
         * Every capability check in the outer class uses this method. A TransportException from
         * the delegate propagates only after the session has been left.
         */
        public TransportProviderConfiguration getProviderConfiguration()
                throws TransportException {
            String context = JMXHelper.getSessionForCurrentUser();
            try {
                CallContext.enterSession(context);              
                return _provider.getProviderConfiguration();
            } finally {
                CallContext.leaveSession();
            }       
        }

        /**
         * Wraps the binding the provider returns so its calls are bound to the session too. The
         * self-described wrapper is used only when the configuration declares the provider
         * self-described and the binding implements the self-described interface. Otherwise the
         * plain wrapper is used, and a null binding is returned as null.
         */
        public SessionedTransportUIBinding
		getUIBinding(TransportUIContext context) throws TransportException {
            String sessionId = JMXHelper.getSessionForCurrentUser();
		    try {
		        CallContext.enterSession(sessionId);              
		        TransportUIBinding uiBinding = _provider.getUIBinding(context);
		        if (uiBinding == null) {
		            return null;
		        }
		        
		        // Reads the configuration from the raw delegate, not from this wrapper, because
		        // the session is already entered here.
		        if (_provider.getProviderConfiguration().getSelfDescribed() &&
		                 uiBinding instanceof SelfDescribedTransportUIBinding) {
		            return new SessionedSelfDescribedTransportUIBinding((SelfDescribedTransportUIBinding) uiBinding);
		        } else {
		            return new SessionedTransportUIBinding(uiBinding);
		        }
		    } finally {
		        CallContext.leaveSession();
		    }    
		}

        public void shutdown() throws TransportException {
            String context = JMXHelper.getSessionForCurrentUser();
            try {
                CallContext.enterSession(context);              
                _provider.shutdown();
            } finally {
                CallContext.leaveSession();
            } 
        }

        public Collection<NonQualifiedEnvValue> getEnvValues(Ref ref,
                EndPointConfiguration epConfig) throws TransportException {
            String context = JMXHelper.getSessionForCurrentUser();
            try {
                CallContext.enterSession(context);              
                return _provider.getEnvValues(ref, epConfig);
            } finally {
                CallContext.leaveSession();
            }     
        }

        public void setEnvValues(Ref ref, EndPointConfiguration epConfig,
                Collection<NonQualifiedEnvValue> envValues)
                throws TransportException {
            String context = JMXHelper.getSessionForCurrentUser();
            try {
                CallContext.enterSession(context);              
                _provider.setEnvValues(ref, epConfig, envValues);
            } finally {
                CallContext.leaveSession();
            }             
        }

        public Collection<Ref> getExternalReferences(EndPointConfiguration epConfig)
                throws TransportException {
            String context = JMXHelper.getSessionForCurrentUser();
            try {
                CallContext.enterSession(context);              
                return _provider.getExternalReferences(epConfig);
            } finally {
                CallContext.leaveSession();
            }             
        }

        public void setExternalReferences(Map<Ref, Ref> mapRefs,
                EndPointConfiguration epConfig) throws TransportException {
            String context = JMXHelper.getSessionForCurrentUser();
            try {
                CallContext.enterSession(context);              
                _provider.setExternalReferences(mapRefs, epConfig);
            } finally {
                CallContext.leaveSession();
            }               
        }
        
        public Map<String, String> getBusinessServicePropertiesForProxy(Ref ref) throws TransportException {
            String context = JMXHelper.getSessionForCurrentUser();
            try {
                CallContext.enterSession(context);              
                return _provider.getBusinessServicePropertiesForProxy(ref);
            } finally {
                CallContext.leaveSession();
            }       
        }
        
        public XmlObject getProviderSpecificConfiguration(Ref ref, Map<String, String> props) throws TransportException {
            String context = JMXHelper.getSessionForCurrentUser();
            try {
                CallContext.enterSession(context);              
                return _provider.getProviderSpecificConfiguration(ref, props);
            } finally {
                CallContext.leaveSession();
            }    
        }
    }
    
    /**
     * Adds the self-described operations on top of the base decorator and wraps their results so
     * they stay bound to the session.
     */
    public static class SessionedSelfDescribedTransportProvider extends
            SessionedTransportProvider implements SelfDescribedTransportProvider {

        /**
         * Holds the same object as the base class's delegate, typed as the self-described
         * interface so getBindingInfo and the narrower getUIBinding can call it without casts.
         */
        private SelfDescribedTransportProvider _provider;
        
        SessionedSelfDescribedTransportProvider(
                SelfDescribedTransportProvider provider) {
            super(provider);
            _provider = provider;
        }

        public SessionedSelfDescribedBindingTypeInfo
		getBindingInfo(Ref wsdlRef) throws TransportException {
            String context = JMXHelper.getSessionForCurrentUser();
		    try {
		        CallContext.enterSession(context);              
		        // The delegate's binding info is wrapped before the session is left; the wrapper
		        // re-enters the session on each later call.
		        return new SessionedSelfDescribedBindingTypeInfo(_provider.getBindingInfo(wsdlRef));
		    } finally {
		        CallContext.leaveSession();
		    }    
		}

        /**
         * Narrows the base method's return type; the wrapper chosen here is always the
         * self-described one, without consulting the provider configuration.
         */
        public SessionedSelfDescribedTransportUIBinding getUIBinding(TransportUIContext context)
		throws TransportException {
		    String sessionId = JMXHelper.getSessionForCurrentUser();
		    try {
		        CallContext.enterSession(sessionId);              
		        return new SessionedSelfDescribedTransportUIBinding(_provider.getUIBinding(context));
		    } finally {
		        CallContext.leaveSession();
		    }  
		}
    }

    /**
     * Session-bound decorator for a provider's UI binding: form building, validation and
     * configuration extraction each run in the current user's session.
     */
    public static class SessionedTransportUIBinding implements TransportUIBinding {

        private TransportUIBinding _uiBinding;
        
        /**
         * Package-visible; built by the provider wrappers' getUIBinding methods and by the
         * self-described subclass.
         */
        SessionedTransportUIBinding(TransportUIBinding uiBinding) {
            _uiBinding = uiBinding;
        }
        
        public boolean isServiceTypeSupported(BindingTypeInfo binding) {
            String context = JMXHelper.getSessionForCurrentUser();
            try {
                CallContext.enterSession(context);              
                return _uiBinding.isServiceTypeSupported(binding);
            } finally {
                CallContext.leaveSession();
            }     
        }

        public TransportUIGenericInfo getGenericInfo() {
            String context = JMXHelper.getSessionForCurrentUser();
            try {
                CallContext.enterSession(context);              
                return _uiBinding.getGenericInfo();
            } finally {
                CallContext.leaveSession();
            }     
        }

        public TransportEditField[] getEditPage(EndPointConfiguration config,
                BindingTypeInfo binding) throws TransportException {
            
            String context = JMXHelper.getSessionForCurrentUser();
            try {
                CallContext.enterSession(context);              
                return _uiBinding.getEditPage(config, binding);
            } finally {
                CallContext.leaveSession();
            }     
        }

        public TransportEditField[] updateEditPage(TransportEditField[] fields,
                String name) throws TransportException {
            String context = JMXHelper.getSessionForCurrentUser();
            try {
                CallContext.enterSession(context);              
                return _uiBinding.updateEditPage(fields, name);
            } finally {
                CallContext.leaveSession();
            }     
        }

        public TransportViewField[] getViewPage(EndPointConfiguration config)
                throws TransportException {
            String context = JMXHelper.getSessionForCurrentUser();
            try {
                CallContext.enterSession(context);              
                return _uiBinding.getViewPage(config);
            } finally {
                CallContext.leaveSession();
            }     
        }

        public TransportUIError[] validateMainForm(TransportEditField[] fields) {
            String context = JMXHelper.getSessionForCurrentUser();
            try {
                CallContext.enterSession(context);              
                return _uiBinding.validateMainForm(fields);
            } finally {
                CallContext.leaveSession();
            }         
        }

        public TransportUIError[] validateProviderSpecificForm(
                TransportEditField[] fields) {
            String context = JMXHelper.getSessionForCurrentUser();
            try {
                CallContext.enterSession(context);              
                return _uiBinding.validateProviderSpecificForm(fields);
            } finally {
                CallContext.leaveSession();
            }     
        }

        public XmlObject getProviderSpecificConfiguration(
                TransportEditField[] fields) throws TransportException {
            String context = JMXHelper.getSessionForCurrentUser();
            try {
                CallContext.enterSession(context);              
                return _uiBinding.getProviderSpecificConfiguration(fields);
            } finally {
                CallContext.leaveSession();
            }     
        }
        
        /**
         * Tests the wrapped binding, not this wrapper, because the wrapper classes here don't
         * implement CustomHelpProvider.
         */
        public boolean isCustomHelpProvider() {
            return (_uiBinding instanceof CustomHelpProvider);
        }

        /**
         * Returns the wrapped binding's help reader, or null when it offers none. Unlike the other
         * methods, this one doesn't run inside a session.
         */
        public Reader getHelpPage() {
            if (isCustomHelpProvider()) {
                return ((CustomHelpProvider) _uiBinding).getHelpPage();
            }
            return null;
        }        
    }
    
    /**
     * Adds getBindingInfo for self-described UI bindings and wraps its result in the session-bound
     * binding-info decorator.
     */
    public static class SessionedSelfDescribedTransportUIBinding extends
		    SessionedTransportUIBinding implements SelfDescribedTransportUIBinding {
	
	/**
	 * The same object as the base delegate, typed for the self-described call.
	 */
	private SelfDescribedTransportUIBinding _uiBinding;
	
	SessionedSelfDescribedTransportUIBinding(
	        SelfDescribedTransportUIBinding uiBinding) {
        super(uiBinding);
        _uiBinding = uiBinding;
    }
	
	public SessionedSelfDescribedBindingTypeInfo getBindingInfo() throws TransportException {
		
	    String context = JMXHelper.getSessionForCurrentUser();
		try {
		    CallContext.enterSession(context);              
		    return new SessionedSelfDescribedBindingTypeInfo(_uiBinding.getBindingInfo());
		} finally {
		    CallContext.leaveSession();
		}    
	}
    }

    /**
     * Session-bound decorator for binding-type info: each query about type, policies, message
     * types, refs and names runs in the current user's session.
     */
    public static class SessionedBindingTypeInfo implements BindingTypeInfo {
	
        private BindingTypeInfo _btInfo;
    
        SessionedBindingTypeInfo(BindingTypeInfo btInfo) {
            _btInfo = btInfo;
        }
    
        public BindingTypeEnum getType() throws TransportException {
            String context = JMXHelper.getSessionForCurrentUser();
            try {
                CallContext.enterSession(context);              
                return _btInfo.getType();
            } finally {
                CallContext.leaveSession();
            }    
        }
        public boolean hasWSSecurityPolicy() throws TransportException {
            String context = JMXHelper.getSessionForCurrentUser();
            try {
                CallContext.enterSession(context);              
                return _btInfo.hasWSSecurityPolicy();
            } finally {
                CallContext.leaveSession();
            }    
        }
        public boolean hasRMPolicy() throws TransportException {
            String context = JMXHelper.getSessionForCurrentUser();
            try {
                CallContext.enterSession(context);              
                return _btInfo.hasRMPolicy();
            } finally {
                CallContext.leaveSession();
            }    
        }
        public boolean isWSICompliant() throws TransportException {
            String context = JMXHelper.getSessionForCurrentUser();
            try {
                CallContext.enterSession(context);              
                return _btInfo.isWSICompliant();
            } finally {
                CallContext.leaveSession();
            }    
        }
        public MessageTypeEnum getRequestMessageType() throws TransportException {            
            String context = JMXHelper.getSessionForCurrentUser();
            try {
                CallContext.enterSession(context);              
                return _btInfo.getRequestMessageType();
            } finally {
                CallContext.leaveSession();
            }    
        }
        
        public MessageTypeEnum getResponseMessageType() throws TransportException {
            String context = JMXHelper.getSessionForCurrentUser();
            try {
                CallContext.enterSession(context);              
                return _btInfo.getResponseMessageType();
            } finally {
                CallContext.leaveSession();
            }    
        }
        public boolean hasRequestResponseOperations() throws TransportException {
            String context = JMXHelper.getSessionForCurrentUser();
            try {
                CallContext.enterSession(context);              
                return _btInfo.hasRequestResponseOperations();
            } finally {
                CallContext.leaveSession();
            }    
        }
        public Ref getWsdlRef() throws TransportException {
            String context = JMXHelper.getSessionForCurrentUser();
            try {
                CallContext.enterSession(context);              
                return _btInfo.getWsdlRef();
            } finally {
                CallContext.leaveSession();
            }    
        }
        public Ref getRequestRef() throws TransportException {
            String context = JMXHelper.getSessionForCurrentUser();
            try {
                CallContext.enterSession(context);              
                return _btInfo.getRequestRef();
            } finally {
                CallContext.leaveSession();
            }    
        }
        public Ref getResponseRef() throws TransportException {
            String context = JMXHelper.getSessionForCurrentUser();
            try {
                CallContext.enterSession(context);              
                return _btInfo.getResponseRef();
            } finally {
                CallContext.leaveSession();
            }    
        }
        public QName getBindingName() throws TransportException {
            String context = JMXHelper.getSessionForCurrentUser();
            try {
                CallContext.enterSession(context);              
                return _btInfo.getBindingName();
            } finally {
                CallContext.leaveSession();
            }        
        }
        public QName getPortName() throws TransportException {
            String context = JMXHelper.getSessionForCurrentUser();
            try {
                CallContext.enterSession(context);              
                return _btInfo.getPortName();
            } finally {
                CallContext.leaveSession();
            }    
        }
    }

    /**
     * Extends the binding-info decorator with getWsdlDescription, whose result is wrapped so reads
     * of the WSDL source also stay bound to the session.
     */
    public static class SessionedSelfDescribedBindingTypeInfo extends
            SessionedBindingTypeInfo implements SelfDescribedBindingTypeInfo {
	
	private SelfDescribedBindingTypeInfo _btInfo;
	
	SessionedSelfDescribedBindingTypeInfo(
	        SelfDescribedBindingTypeInfo btInfo) {
        super(btInfo);
        _btInfo = btInfo;
    }

	public SessionedWsdlDescription getWsdlDescription() throws IOException {
	    String context = JMXHelper.getSessionForCurrentUser();
		try {
		    CallContext.enterSession(context);              
		    return new SessionedWsdlDescription(_btInfo.getWsdlDescription());
		} finally {
		    CallContext.leaveSession();
		}    
	}
    }
    
    /**
     * Last link in the wrapping chain: a description's WSDL source, entity resolver and binding
     * name are each read inside the current user's session.
     */
    public static class SessionedWsdlDescription implements WsdlDescription {
	
	private WsdlDescription _wsdlDescription;
	
	SessionedWsdlDescription(WsdlDescription wsdlDescription) {
	    _wsdlDescription = wsdlDescription;
	}

	/**
	 * The returned InputSource is not wrapped, so reading from it later happens outside this
	 * session bracket.
	 */
	public InputSource getWsdlSource() {
	    String context = JMXHelper.getSessionForCurrentUser();
	    try {
		    CallContext.enterSession(context);
		    return _wsdlDescription.getWsdlSource();
	    } finally {
		    CallContext.leaveSession();
	    }
	}

	public EntityResolver getEntityResolver() {
	    String context = JMXHelper.getSessionForCurrentUser();
	    try {
		    CallContext.enterSession(context);
		    return _wsdlDescription.getEntityResolver();
	    } finally {
		    CallContext.leaveSession();
	    }
			
	}

	public QName getBindingName() {
	    String context = JMXHelper.getSessionForCurrentUser();
	    try {
		    CallContext.enterSession(context);
		    return _wsdlDescription.getBindingName();
		} finally {
		    CallContext.leaveSession();
		}
			
	    }
	}
}
