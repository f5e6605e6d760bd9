package com.bea.wli.sb.transports.http.wls.rest;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.sources.Source;
import com.bea.wli.sb.sources.TransformOptions;
import com.bea.wli.sb.transports.EndPointConfiguration;
import com.bea.wli.sb.transports.TransportException;
import com.bea.wli.sb.transports.TransportOptions;
import com.bea.wli.sb.transports.TransportSendListener;
import com.bea.wli.sb.transports.TransportSender;
import com.bea.wli.sb.transports.http.HttpCompressionType;
import com.bea.wli.sb.transports.http.HttpEndPoint;
import com.bea.wli.sb.transports.http.HttpEndPointConfiguration;
import com.bea.wli.sb.transports.http.HttpTransportProvider;
import com.bea.wli.sb.transports.http.compression.CompressionUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Collections;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.client.Client;
import javax.ws.rs.client.ClientBuilder;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.ext.MessageBodyWriter;

import org.glassfish.jersey.client.ClientConfig;
import org.glassfish.jersey.client.ClientProperties;

/**
 * The outbound endpoint of a REST business service on the HTTP transport: its requests go out
 * through a JAX-RS client of its own, configured from the endpoint (timeouts, compression).
 */
public class JerseyEndPoint extends HttpEndPoint
{
    private final Client _client;

    public JerseyEndPoint(HttpTransportProvider provider, Ref ref, EndPointConfiguration config) throws TransportException
    {
        super(provider, ref, config);
        HttpEndPointConfiguration http = getHttpConfig();
        ClientConfig cc = new ClientConfig().register(SourceWriter.class);
        if (http.isSetConnectionTimeout())
        {
            cc.property(ClientProperties.CONNECT_TIMEOUT, Integer.valueOf(http.getConnectionTimeout() * 1000));
        }
        if (http.isSetTimeout())
        {
            cc.property(ClientProperties.READ_TIMEOUT, Integer.valueOf(http.getTimeout() * 1000));
        }
        if (http.getOutboundProperties() != null && http.getOutboundProperties().isSetFollowRedirects())
        {
            cc.property(ClientProperties.FOLLOW_REDIRECTS, Boolean.valueOf(http.getOutboundProperties().getFollowRedirects()));
        }
        _client = ClientBuilder.newClient(cc);
    }

    /** The WADL application of the business service, or null when its REST binding holds none. */
    public com.bea.wli.sb.resources.wadl.model.Application getApplication() throws TransportException
    {
        try
        {
            return com.bea.wli.sb.service.ServiceMetadataBuilder.application(
                com.bea.wli.sb.resources.service.CommonServiceRepository.getConfigurationFor(getServiceRef()).getCoreEntry().getBinding());
        }
        catch (Exception e)
        {
            throw new TransportException(e);
        }
    }

    public Client getClient()
    {
        return _client;
    }

    /** The requests go through the client's default connector. */
    public boolean useCustomConnector()
    {
        return false;
    }

    /** The work manager the replies are delivered on: the transport's default one. */
    public String getDispatchPolicy()
    {
        return null;
    }

    /** The configured request method (POST when none is set). */
    public String getRequestMethod()
    {
        HttpEndPointConfiguration http = getHttpConfig();
        return http.getOutboundProperties() != null && http.getOutboundProperties().getRequestMethod() != null
            ? http.getOutboundProperties().getRequestMethod().toString() : "POST";
    }

    private HttpCompressionType compression()
    {
        return getHttpConfig().getCompression();
    }

    public boolean getCompressionSupport()
    {
        return compression() != null && compression().isSetCompressionSupport() && compression().getCompressionSupport();
    }

    /** Requests are compressed in gzip when compression is on. */
    public String getCompressionAlgorithm()
    {
        return getCompressionSupport() ? CompressionUtil.GZIP : null;
    }

    public boolean getCompressionBuffering()
    {
        return compression() != null && compression().isSetCompressionBuffering() && compression().getCompressionBuffering();
    }

    /** Every header of a response is passed on. */
    public boolean getAllHeaders()
    {
        return true;
    }

    public Collection<String> getUserHeaderArray()
    {
        return Collections.emptyList();
    }

    public void sendMessageAsync(TransportSender sender, TransportSendListener listener, TransportOptions options)
        throws TransportException
    {
        if (sender.getPayload() instanceof com.bea.wli.sb.sources.JaxRSSource && getApplication() != null)
        {
            // a request translated to a method of the service's WADL
            new JerseyOutboundMessageContext(this, sender, options).send(listener);
            return;
        }
        new JerseyBasicOutboundMessageContext(this, sender, options).send(listener);
    }

    /** Writes a payload of the bus as a request entity, in the charset of its media type if it names one. */
    public static class SourceWriter implements MessageBodyWriter<Source>
    {
        public boolean isWriteable(Class<?> type, Type genericType, Annotation[] annotations, MediaType mediaType)
        {
            return Source.class.isAssignableFrom(type);
        }

        public long getSize(Source source, Class<?> type, Type genericType, Annotation[] annotations, MediaType mediaType)
        {
            return -1;
        }

        public void writeTo(Source source, Class<?> type, Type genericType, Annotation[] annotations, MediaType mediaType,
                            MultivaluedMap<String, Object> httpHeaders, OutputStream entityStream) throws IOException
        {
            TransformOptions options = new TransformOptions();
            String charset = mediaType == null ? null : mediaType.getParameters().get(MediaType.CHARSET_PARAMETER);
            if (charset != null)
            {
                options.setCharacterEncoding(charset);
            }
            try
            {
                source.writeTo(entityStream, options);
            }
            catch (IOException e)
            {
                throw e;
            }
            catch (Exception e)
            {
                throw new WebApplicationException(e);
            }
        }
    }
}
