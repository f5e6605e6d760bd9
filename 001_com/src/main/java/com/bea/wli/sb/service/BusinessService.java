package com.bea.wli.sb.service;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.pipeline.RouterManager;
import com.bea.wli.sb.service.handlerchain.Handler;
import com.bea.wli.sb.service.handlerchain.HandlerException;
import com.bea.wli.sb.service.handlerchain.handlers.LoadBalanceFailover;
import com.bea.wli.sb.service.handlerchain.handlers.OutboundMessagePatternHandler;
import com.bea.wli.sb.service.handlerchain.handlers.OutboundWsdlRestHandler;
import com.bea.wli.sb.service.handlerchain.handlers.TransportProviderInvoker;
import com.bea.wli.sb.service.resultcache.ServiceResultCache;
import com.bea.wli.sb.services.ServiceDefinition;

/**
 * A business service at run time: its requests get their message pattern, are translated to REST
 * (for a REST service called with its WSDL), are balanced over the endpoint's URIs (failing over)
 * and sent by its transport.
 */
public class BusinessService extends Service
{
    private ServiceResultCache _resultCache;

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

    protected Handler createHandlerChain() throws HandlerException
    {
        try
        {
            Handler invoker = TransportProviderInvoker.get(this, RouterManager.get().getSecurityModule());
            return OutboundMessagePatternHandler.get(this, getMetadata(),
                OutboundWsdlRestHandler.get(this, getMetadata(), LoadBalanceFailover.get(this, invoker)));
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
