package com.bea.wli.sb.service;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.service.handlerchain.Handler;
import com.bea.wli.sb.service.handlerchain.HandlerException;
import com.bea.wli.sb.service.handlerchain.handlers.InboundMessageContentHandler;
import com.bea.wli.sb.service.handlerchain.handlers.InboundWssHandler;
import com.bea.wli.sb.service.handlerchain.handlers.RouterInvoker;
import com.bea.wli.sb.services.ServiceDefinition;

/**
 * A proxy service at run time: its requests go through the inbound content handling to its
 * message flow.
 */
public class ProxyService extends Service
{
    public ProxyService(Ref ref, ServiceDefinition definition)
    {
        super(ref, definition);
    }

    /**
     * The service the proxy hands its requests to instead of running a message flow of its own,
     * or null when it runs its own (inline) message flow.
     */
    public Ref getInvokeRef()
    {
        return null;
    }

    protected Handler createHandlerChain() throws HandlerException
    {
        try
        {
            return InboundMessageContentHandler.get(this, getMetadata(), InboundWssHandler.get(this, RouterInvoker.get(this)));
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
