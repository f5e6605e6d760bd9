package com.bea.wli.sb.transports.http.wls.rest;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.sources.JaxRSSource;
import com.bea.wli.sb.transports.TransportManagerImpl;
import com.bea.wli.sb.transports.TransportOptions;
import com.bea.wli.sb.transports.TransportEndPoint;
import com.bea.wli.sb.transports.http.HttpEndPoint;
import com.bea.wli.sb.transports.http.HttpTransportProvider;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.container.AsyncResponse;
import javax.ws.rs.core.Response;

/**
 * The base class of the JAX-RS resource classes generated from the WADL of a REST proxy: a
 * resource method hands its request (the JAX-RS payload and the name of its operation) to the
 * proxy through the transport manager; the reply resumes the suspended response.
 */
public class JerseyRestResource
{
    protected void dispatch(Ref serviceRef, String operation, JaxRSSource payload, HttpServletRequest request,
                            AsyncResponse response)
    {
        HttpEndPoint ep = null;
        for (TransportEndPoint e : HttpTransportProvider.get().getEndPoints())
        {
            if (e.isInbound() && serviceRef.equals(e.getServiceRef()))
            {
                ep = (HttpEndPoint) e;
            }
        }
        if (ep == null)
        {
            response.resume(Response.status(Response.Status.NOT_FOUND).build());
            return;
        }
        try
        {
            TransportOptions options = new TransportOptions();
            options.setOperationName(operation);
            options.getOpaqueData().put("javax.servlet.http.request", request);
            TransportManagerImpl.getInstance().receiveMessage(new JerseyInboundMessageContext(ep, payload, request, response), options);
        }
        catch (Exception e)
        {
            response.resume(Response.serverError().entity(String.valueOf(e.getMessage())).type("text/plain").build());
        }
    }
}
