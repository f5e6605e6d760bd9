package com.bea.wli.sb.service;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.service.handlerchain.Handler;
import com.bea.wli.sb.service.handlerchain.HandlerException;
import com.bea.wli.sb.services.ServiceBindingTypeInfo;
import com.bea.wli.sb.services.ServiceDefinition;
import com.bea.wli.sb.services.bindings.config.BindingType;
import com.bea.wli.sb.services.dispatcher.DispatchContext;
import com.bea.wli.sb.services.dispatcher.DispatchException;
import com.bea.wli.sb.services.dispatcher.Dispatcher;
import com.bea.wli.sb.services.dispatcher.RequestMetaDataFactory;
import com.bea.wli.sb.services.metadata.ServiceMetadata;
import com.bea.wli.sb.services.metadata.bindings.Binding;
import com.bea.wli.sb.services.metadata.bindings.WsBinding;
import com.bea.wli.sb.transports.RequestMetaData;
import com.bea.wli.sb.transports.TransportEndPoint;
import com.bea.wli.sb.transports.TransportManagerImpl;
import com.bea.wli.sb.transports.TransportProvider;

import weblogic.wsee.wsdl.WsdlBinding;

/**
 * A proxy or business service at run time: its definition, its metadata, its statistics and the
 * handler chain its requests are dispatched through.
 */
public abstract class Service
{
    private final Ref _ref;
    private final ServiceDefinition _definition;
    private final ServiceStats _stats;
    private ServiceMetadata _metadata;
    private Dispatcher _dispatcher;
    private volatile boolean _bypassPayloadToSoapConversion;

    protected Service(Ref ref, ServiceDefinition definition)
    {
        _ref = ref;
        _definition = definition;
        _stats = new ServiceStats(ref, definition);
    }

    public Ref getRef()
    {
        return _ref;
    }

    public ServiceDefinition getConfiguration()
    {
        return _definition;
    }

    public BindingType getBindingType()
    {
        return _definition.getCoreEntry().getBinding();
    }

    /** The id of the service's transport ("local" when it has no endpoint). */
    public String getProviderId()
    {
        return _definition.getEndpointConfig() == null ? "local" : _definition.getEndpointConfig().getProviderId();
    }

    public boolean isEnabled()
    {
        return !_definition.getCoreEntry().isSetIsEnabled() || _definition.getCoreEntry().getIsEnabled();
    }

    /** Whether this is a proxy service (else a business service). */
    public boolean isProxy()
    {
        return this instanceof ProxyService;
    }

    /** Whether the service's binding is that of a WSDL. */
    public boolean hasWsdl()
    {
        return getWsdlRef() != null;
    }

    /** The WSDL of the service's binding, or null. */
    public Ref getWsdlRef()
    {
        return new ServiceBindingTypeInfo(getBindingType()).getWsdlRef();
    }

    /** The WSDL binding of the service (of its port), or null when its binding is not a WSDL's. */
    public WsdlBinding getBinding()
    {
        try
        {
            Binding b = getMetadata().getBinding();
            return b instanceof WsBinding ? ((WsBinding) b).getWsdlBinding() : null;
        }
        catch (Exception e)
        {
            return null;
        }
    }

    /**
     * The WADL application a REST service is called through with the WSDL its binding names; null
     * when the binding holds no WADL or no WSDL (its requests then go to the service as they are).
     */
    public com.bea.wli.sb.resources.wadl.model.Application getApplication() throws Exception
    {
        BindingType b = getBindingType();
        return b instanceof com.bea.wli.sb.services.bindings.config.RestBindingType
            && ((com.bea.wli.sb.services.bindings.config.RestBindingType) b).isSetWsdl() ? ServiceMetadataBuilder.application(b) : null;
    }

    public ServiceStats getServiceStats()
    {
        return _stats;
    }

    public synchronized ServiceMetadata getMetadata() throws Exception
    {
        if (_metadata == null)
        {
            _metadata = ServiceMetadataBuilder.build(this);
        }
        return _metadata;
    }

    /** The first handler of the service's chain. */
    protected abstract Handler createHandlerChain() throws HandlerException;

    /** The dispatcher of the service, which runs its handler chain. */
    public synchronized Dispatcher getDispatcher() throws HandlerException
    {
        if (_dispatcher == null)
        {
            final Handler head = createHandlerChain();
            _dispatcher = new Dispatcher() {
                public void dispatch(DispatchContext context) throws DispatchException
                {
                    try
                    {
                        // the endpoint of the service goes with the request to the transport
                        TransportEndPoint ep = TransportManagerImpl.getInstance().getOriginalEndPoint(_ref);
                        if (ep != null)
                        {
                            context.getOptions().getOptions().put(TransportEndPoint.class.getName(), ep);
                        }
                        head.dispatch(context);
                    }
                    catch (HandlerException e)
                    {
                        throw new DispatchException(e.getMessage(), e.getErrorCode(), e);
                    }
                }

                public RequestMetaDataFactory getRequestMetaDataFactory()
                {
                    return new RequestMetaDataFactory() {
                        public RequestMetaData newInstance() throws DispatchException
                        {
                            try
                            {
                                TransportEndPoint ep = TransportManagerImpl.getInstance().getOriginalEndPoint(_ref);
                                if (ep != null)
                                {
                                    return ep.createRequestMetaData();
                                }
                                TransportProvider p = TransportManagerImpl.getInstance().getProvider(getProviderId());
                                return new com.bea.wli.sb.transports.DefaultRequestMetaData<com.bea.wli.sb.transports.RequestMetaDataXML>(p);
                            }
                            catch (Exception e)
                            {
                                throw new DispatchException(e);
                            }
                        }
                    };
                }
            };
        }
        return _dispatcher;
    }

    /** Whether the service's messages are SOAP 1.2 envelopes. */
    public boolean isSoap12()
    {
        try
        {
            return com.bea.wli.sb.context.BindingInfo.of(getMetadata().getBinding(), true).isSoap12();
        }
        catch (Exception e)
        {
            return false;
        }
    }

    /**
     * The policies that apply to the service's messages; null when none is known for it. The
     * policy manager's policies bound to the service (by its configuration) are known.
     */
    public ServiceEffectivePolicy getEffectiveWSPolicy()
    {
        com.bea.wli.sb.service.security.ServicePolicyConfigManager.Converter c =
            com.bea.wli.sb.service.security.ServicePolicyConfigManager.getConverter(_definition);
        if (c.getMode() != com.bea.wli.sb.security.service.PolicyBindingMode.WSM_CUSTOM_POLICY_BINDINGS)
        {
            return null;
        }
        WebServicePolicyConfiguration config = c.convert(_definition);
        PolicyBinding binding = config.getPolicyBinding(ServiceEndpointPolicyScope.getInstance());
        try
        {
            com.bea.alsb.security.owsm.sdkadapter.OWSMPolicyManager pm = com.bea.alsb.security.owsm.sdkadapter.OWSMPolicyManager.getInstance();
            java.util.List<String> texts = new java.util.ArrayList<String>();
            for (String id : binding.getPolicies())
            {
                java.io.StringWriter w = new java.io.StringWriter();
                pm.getPolicyContent(id, w);
                texts.add(w.toString());
            }
            return new ServiceEffectivePolicy(new com.bea.wli.sb.wspolicy.PolicyMetadata(texts,
                new com.bea.alsb.security.owsm.sdkadapter.advertisement.OWSMNormalizedPolicy(
                    pm.getPolicies(new java.util.ArrayList<String>(binding.getPolicies())),
                    binding.getPolicyPropertiesForAllIds())), config);
        }
        catch (com.bea.wli.sb.security.wss.PolicyManagementException e)
        {
            throw new IllegalStateException("The policies of " + _ref + " cannot be read: " + e.getMessage(), e);
        }
    }

    /** The transport endpoint the service's messages go through. */
    public TransportEndPoint getTransportEndPoint()
    {
        return TransportManagerImpl.getInstance().getOriginalEndPoint(_ref);
    }

    /** The monitoring path of the service's port (as a client's reference when asked for). */
    public String getTopologyPath(boolean asReference)
    {
        return com.bea.wli.sb.security.wss.wsm.DMSNounHelper.getTopologyPath(new com.bea.wli.sb.security.spi.SecurableService()
        {
            public Ref getRef()
            {
                return _ref;
            }

            public boolean hasWsdl()
            {
                return Service.this.hasWsdl();
            }

            public weblogic.wsee.wsdl.WsdlPort getPort()
            {
                return null;
            }
        }, asReference);
    }

    /** Whether the payload goes to the web-service client stack as it is, not turned into SOAP. */
    public boolean canBypassPayloadToSoapConversion()
    {
        return _bypassPayloadToSoapConversion;
    }

    public void setBypassPayloadToSoapConversionFlag(boolean bypass)
    {
        _bypassPayloadToSoapConversion = bypass;
    }

    public String toString()
    {
        return getClass().getSimpleName() + "[" + _ref + "]";
    }
}
