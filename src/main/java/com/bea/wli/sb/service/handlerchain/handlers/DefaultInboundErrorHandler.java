package com.bea.wli.sb.service.handlerchain.handlers;

import com.bea.wli.sb.service.ProxyService;
import com.bea.wli.sb.service.handlerchain.Handler;

/**
 * The base of the handlers that end a proxy service's chain: an error of what they hand the
 * request to comes back to the client as a fault of the proxy's binding.
 */
public abstract class DefaultInboundErrorHandler extends AbstractHandler
{
    protected DefaultInboundErrorHandler(ProxyService service, Handler next)
    {
        super(service, true, next);
    }
}
