package com.bea.wli.sb.transports.http;

import com.bea.wli.sb.transports.TransportManagerImpl;
import com.bea.wli.sb.transports.TransportOptions;
import com.bea.wli.sb.transports.http.wls.rest.JerseyRestContainer;

import com.bea.wli.config.ConfigContext;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.ALSBConfigService;
import com.bea.wli.sb.management.configuration.ServiceConfiguration;
import com.bea.wli.sb.resources.config.SchemaEntryDocument;
import com.bea.wli.sb.resources.config.WsdlEntryDocument;
import com.bea.wli.sb.resources.schema.SchemaEntryHelper;
import com.bea.wli.sb.resources.url.UriRewriter;
import com.bea.wli.sb.resources.wsdl.helpers.WsdlEntryHelper;

import java.io.IOException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Semaphore;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Receives the requests to the proxies of the HTTP transport: the request goes, as an inbound
 * message of the endpoint its path names, to the transport manager, and the servlet waits until
 * the proxy's response is written. A GET of the endpoint's "?WSDL" address answers with the
 * service's effective WSDL.
 */
public class HttpTransportServlet extends HttpServlet
{
    private static final long serialVersionUID = 1L;

    private final HttpTransportProvider _provider;

    HttpTransportServlet(HttpTransportProvider provider)
    {
        _provider = provider;
    }

    /**
     * The query of a GET asking for a document of the service: its effective WSDL ("WSDL"), or a
     * WSDL or schema the WSDL references ("WSDL=" or "SCHEMA=" and the resource's full name).
     */
    private static final Pattern DOCUMENT = Pattern.compile("(?i)(WSDL|SCHEMA)(=(.+))?");

    protected void service(HttpServletRequest req, HttpServletResponse resp) throws IOException, ServletException
    {
        HttpEndPoint ep = _provider.findInboundEndPoint(req.getRequestURI());
        if (ep == null)
        {
            resp.sendError(HttpServletResponse.SC_NOT_FOUND, "No proxy service is at " + req.getRequestURI());
            return;
        }
        Matcher document = "GET".equals(req.getMethod()) && req.getQueryString() != null
            ? DOCUMENT.matcher(req.getQueryString()) : null;
        if (document != null && document.matches())
        {
            writeDocument(ep, req, resp, document.group(1), document.group(3));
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

    /**
     * Writes the effective WSDL of the endpoint's service, or a WSDL or schema of the configuration;
     * the documents they reference are named by URLs of the same endpoint.
     */
    private static void writeDocument(HttpEndPoint ep, HttpServletRequest req, HttpServletResponse resp, String kind,
                                      String name) throws IOException
    {
        final String base = req.getRequestURL().toString();
        UriRewriter rewriter = new UriRewriter()
        {
            public String getUri(Ref ref)
            {
                return base + ("WSDL".equals(ref.getTypeId()) ? "?WSDL=" : "?SCHEMA=")
                    + URLEncoder.encode(ref.getFullName(), StandardCharsets.UTF_8);
            }

            public Ref getReference(String uri)
            {
                throw new IllegalStateException("Not used to read locations");
            }
        };
        String text;
        try
        {
            ConfigContext config = ALSBConfigService.get().getConfigService().getConfigContext(null);
            if (name == null && "WSDL".equalsIgnoreCase(kind))
            {
                text = new ServiceConfiguration(null).getEffectiveWsdl(ep.getServiceRef(), rewriter);
            }
            else if (name != null && "WSDL".equalsIgnoreCase(kind))
            {
                Ref ref = Ref.makeRef("WSDL", Ref.getNames(URLDecoder.decode(name, StandardCharsets.UTF_8)));
                text = WsdlEntryHelper.getWsdl((WsdlEntryDocument) config.getResourceData(ref, false), rewriter, null);
            }
            else
            {
                Ref ref = Ref.makeRef("XMLSchema", Ref.getNames(URLDecoder.decode(name, StandardCharsets.UTF_8)));
                text = SchemaEntryHelper.getSchema((SchemaEntryDocument) config.getResourceData(ref, false), rewriter, null);
            }
        }
        catch (Exception e)
        {
            HttpUtil.debug("No document for " + req.getRequestURI() + "?" + req.getQueryString(), e);
            resp.sendError(HttpServletResponse.SC_NOT_FOUND, "No document " + req.getQueryString() + ": " + e.getMessage());
            return;
        }
        resp.setContentType("text/xml; charset=UTF-8");
        resp.getOutputStream().write(text.getBytes(StandardCharsets.UTF_8));
    }
}
