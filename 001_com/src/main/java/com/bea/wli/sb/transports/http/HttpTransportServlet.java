package com.bea.wli.sb.transports.http;

import com.bea.wli.sb.transports.TransportManagerImpl;
import com.bea.wli.sb.transports.TransportOptions;
import com.bea.wli.sb.transports.http.wls.rest.JerseyRestContainer;

import java.io.IOException;
import java.util.concurrent.Semaphore;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Receives the requests to the proxies of the HTTP transport: the request goes, as an inbound
 * message of the endpoint its path names, to the transport manager, and the servlet waits until
 * the proxy's response is written.
 */
public class HttpTransportServlet extends HttpServlet
{
    private static final long serialVersionUID = 1L;

    private final HttpTransportProvider _provider;

    HttpTransportServlet(HttpTransportProvider provider)
    {
        _provider = provider;
    }

    protected void service(HttpServletRequest req, HttpServletResponse resp) throws IOException, ServletException
    {
        HttpEndPoint ep = _provider.findInboundEndPoint(req.getRequestURI());
        if (ep == null)
        {
            resp.sendError(HttpServletResponse.SC_NOT_FOUND, "No proxy service is at " + req.getRequestURI());
            return;
        }
        JerseyRestContainer rest = _provider.getRestContainer(ep);
        if (rest != null)
        {
            rest.service(req, resp, getServletConfig());
            return;
        }
        Semaphore waiter = new Semaphore(0);
        HttpInboundMessageContext ctx = new HttpInboundMessageContext(ep, req, resp, waiter);
        TransportOptions options = new TransportOptions();
        options.getOpaqueData().put("javax.servlet.http.request", req);
        try
        {
            TransportManagerImpl.getInstance().receiveMessage(ctx, options);
        }
        catch (Exception e)
        {
            HttpUtil.debug("The request to " + req.getRequestURI() + " failed", e);
            ctx.close(new TransportOptions());
            if (!resp.isCommitted())
            {
                resp.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.getMessage());
            }
            return;
        }
        try
        {
            waiter.acquire();
        }
        catch (InterruptedException e)
        {
            Thread.currentThread().interrupt();
        }
    }
}
