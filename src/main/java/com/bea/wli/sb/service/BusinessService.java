package com.bea.wli.sb.service;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.pipeline.RouterManager;
import com.bea.wli.sb.security.service.PolicyBindingMode;
import com.bea.wli.sb.security.spi.SecurableOutboundService;
import com.bea.wli.sb.service.disi.handlerchain.handlers.OutboundDISIHandlers;
import com.bea.wli.sb.service.security.ServicePolicyConfigManager;
import com.bea.wli.sb.service.handlerchain.Handler;
import com.bea.wli.sb.service.handlerchain.HandlerException;
import com.bea.wli.sb.service.handlerchain.handlers.LoadBalanceFailover;
import com.bea.wli.sb.service.handlerchain.handlers.OutboundMessagePatternHandler;
import com.bea.wli.sb.service.handlerchain.handlers.OutboundWsdlRestHandler;
import com.bea.wli.sb.service.handlerchain.handlers.ResultCacheHandler;
import com.bea.wli.sb.service.handlerchain.handlers.TransportProviderInvoker;
import com.bea.wli.sb.service.resultcache.ServiceResultCache;
import com.bea.wli.sb.services.ServiceDefinition;
import com.bea.wli.sb.services.ThrottlingType;
import com.bea.wli.sb.transports.URIType;
import com.bea.wli.sb.transports.throttling.ServiceThrottle;

import java.net.URI;

/**
 * A business service at run time: its requests are answered from its result cache when they can
 * be, get their message pattern, are translated to REST
 * (for a REST service called with its WSDL), are balanced over the endpoint's URIs (failing over)
 * and sent by its transport.
 */
public class BusinessService extends Service implements SecurableOutboundService
{
    private ServiceResultCache _resultCache;
    private ServiceThrottle _throttle;
    private boolean _throttleRead;

    public BusinessService(Ref ref, ServiceDefinition definition)
    {
        super(ref, definition);
    }

    /** The cache of the service's results (as its configuration sets it up). */
    public synchronized ServiceResultCache getResultCache()
    {
        if (_resultCache == null)
        {
            _resultCache = new ServiceResultCache(getRef(), getConfiguration().getCoreEntry().getResultCaching());
        }
        return _resultCache;
    }

    /** The throttling of the service's messages (as its operational settings set it up), or null. */
    public synchronized ServiceThrottle getThrottle()
    {
        if (!_throttleRead)
        {
            ThrottlingType settings = getConfiguration().getCoreEntry().getThrottling();
            _throttle = ServiceThrottle.isEnabled(settings) ? new ServiceThrottle(getRef(), settings, getServiceStats()) : null;
            _throttleRead = true;
        }
        return _throttle;
    }

    public URI[] getServiceURIs()
    {
        if (getConfiguration().getEndpointConfig() == null)
        {
            return new URI[0];
        }
        URIType[] types = getConfiguration().getEndpointConfig().getURIArray();
        URI[] uris = new URI[types.length];
        for (int i = 0; i < types.length; i++)
        {
            uris[i] = URI.create(types[i].getValue());
        }
        return uris;
    }

    public weblogic.wsee.wsdl.WsdlPort getPort()
    {
        return null;
    }

    protected Handler createHandlerChain() throws HandlerException
    {
        try
        {
            Handler invoker = TransportProviderInvoker.get(this, RouterManager.get().getSecurityModule());
            Handler sender = LoadBalanceFailover.get(this, invoker);
            // a service with the policy manager's policy bindings sends through the web-service client stack
            if (ServicePolicyConfigManager.getConverter(getConfiguration()).getMode() == PolicyBindingMode.WSM_CUSTOM_POLICY_BINDINGS)
            {
                sender = new OutboundDISIHandlers(this, getMetadata(), sender, RouterManager.get().getSecurityModule());
            }
            return ResultCacheHandler.get(this, OutboundMessagePatternHandler.get(this, getMetadata(),
                OutboundWsdlRestHandler.get(this, getMetadata(), sender)));
        }
        catch (HandlerException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw new HandlerException(e);
        }
    }
}
