package com.bea.wli.sb.service.handlerchain.handlers;

import com.bea.wli.sb.pipeline.RouterManager;
import com.bea.wli.sb.pipeline.RouterRuntime;
import com.bea.wli.sb.service.ProxyService;
import com.bea.wli.sb.service.handlerchain.Handler;
import com.bea.wli.sb.service.handlerchain.HandlerException;
import com.bea.wli.sb.services.dispatcher.DispatchContext;
import com.bea.wli.sb.services.dispatcher.DispatchException;

/**
 * The end of the chain of a proxy service with a message flow of its own: the request runs the
 * flow, whose reply comes back through the chain.
 */
public class RouterInvoker extends DefaultInboundErrorHandler
{
    private RouterInvoker(ProxyService service)
    {
        super(service, null);
    }

    public static Handler get(ProxyService service)
    {
        return new RouterInvoker(service);
    }

    public void dispatch(DispatchContext dispatchContext) throws HandlerException, DispatchException
    {
        RouterRuntime runtime;
        try
        {
            runtime = RouterManager.get().getRouterRuntime(_ref);
        }
        catch (Exception e)
        {
            throw new HandlerException(e);
        }
        runtime.dispatch(wrap(dispatchContext));
    }
}
