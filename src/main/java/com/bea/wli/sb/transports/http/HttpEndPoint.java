package com.bea.wli.sb.transports.http;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.transports.EndPointConfiguration;
import com.bea.wli.sb.transports.RequestMetaData;
import com.bea.wli.sb.transports.TransportException;
import com.bea.wli.sb.transports.TransportOptions;
import com.bea.wli.sb.transports.TransportProvider;
import com.bea.wli.sb.transports.TransportSendListener;
import com.bea.wli.sb.transports.TransportSender;
import com.bea.wli.sb.transports.util.AbstractTransportEndPoint;

import org.apache.xmlbeans.XmlObject;

/**
 * The endpoint of a service on the HTTP transport: an inbound one is served at its URI (a path
 * on this server), an outbound one sends requests to its URIs.
 */
public class HttpEndPoint extends AbstractTransportEndPoint
{
    private final HttpTransportProvider _provider;
    private final HttpEndPointConfiguration _httpConfig;

    protected HttpEndPoint(HttpTransportProvider provider, Ref ref, EndPointConfiguration config) throws TransportException
    {
        super(ref, config);
        _provider = provider;
        _httpConfig = HttpUtil.getHttpConfig(config);
    }

    public TransportProvider getProvider()
    {
        return _provider;
    }

    /** The HTTP part of the endpoint's configuration (never null). */
    public HttpEndPointConfiguration getHttpConfig()
    {
        return _httpConfig;
    }

    /** Whether an inbound endpoint takes its requests over HTTPS only. */
    public boolean isHttps()
    {
        return HttpUtil.isHttpsEndpoint(_httpConfig);
    }

    /** How the endpoint's clients authenticate (or it authenticates to its server); null for none. */
    public AuthenticationRuntime getAuthenticationMethod() throws TransportException
    {
        return HttpUtil.getAuthenticationMethod(_httpConfig);
    }

    public MessagePatternEnum getMessagePattern()
    {
        return MessagePatternEnum.SYNCHRONOUS;
    }

    public boolean isTransactional()
    {
        return false;
    }

    /** The encoding of requests that name none, or null. */
    public String getRequestEncoding()
    {
        return _httpConfig.isSetRequestEncoding() ? _httpConfig.getRequestEncoding() : null;
    }

    /** The encoding of the responses, or null for the default. */
    public String getResponseEncoding()
    {
        return _httpConfig.isSetResponseEncoding() ? _httpConfig.getResponseEncoding() : null;
    }

    /** The path of an inbound endpoint on this server (beginning with a slash). */
    public String getPath()
    {
        String p = getURI().length == 0 ? "" : getURI()[0].getPath();
        if (p == null)
        {
            p = "";
        }
        return p.startsWith("/") ? p : "/" + p;
    }

    public RequestMetaData createRequestMetaData() throws TransportException
    {
        return new RequestMetaDataImpl(_provider);
    }

    public RequestMetaData createRequestMetaData(XmlObject xml) throws TransportException
    {
        return new RequestMetaDataImpl(_provider, HttpUtil.getHttpRequestMetaData(xml));
    }

    public void sendMessageAsync(TransportSender sender, TransportSendListener listener, TransportOptions options)
        throws TransportException
    {
        HttpOutboundMessageContext.send(_provider, this, sender, listener, options);
    }
}
