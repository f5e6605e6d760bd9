/*
 * Sends one outbound HTTP request on a pooled daemon thread and reports the outcome to a send
 * listener instead of throwing. The send method picks the URI, makes a context and hands its run
 * method to the SENDERS pool. The run method builds the effective URL and sets the method,
 * redirects, timeouts, headers and body, then reads the status. After that, readResponse fills the
 * response metadata and payload fields before the listener is called. Those two fields are written
 * only by readResponse, so they are set when onReceiveResponse runs or when onError reports a
 * status; on earlier failures they stay null.
 */
package com.bea.wli.sb.transports.http;

import com.bea.wli.sb.sources.ByteArraySource;
import com.bea.wli.sb.sources.Source;
import com.bea.wli.sb.sources.SourceUtils;
import com.bea.wli.sb.sources.TransformOptions;
import com.bea.wli.sb.transports.OutboundTransportMessageContext;
import com.bea.wli.sb.transports.RequestHeaders;
import com.bea.wli.sb.transports.RequestMetaData;
import com.bea.wli.sb.transports.ResponseHeaders;
import com.bea.wli.sb.transports.TransportException;
import com.bea.wli.sb.transports.TransportManager;
import com.bea.wli.sb.transports.TransportOptions;
import com.bea.wli.sb.transports.TransportSendListener;
import com.bea.wli.sb.transports.TransportSender;
import com.bea.wli.sb.util.Guid;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One outbound HTTP request of a business service (or of a call without a service): sent on a
 * thread of the transport, its response (status, headers, body) goes to the listener. A failure to
 * connect is a connection error (so the URI may be failed over); a status of 500 or more is an
 * application error, one of 400 to 499 a transport error (failed over too), both with a readable response.
 */
public class HttpOutboundMessageContext implements OutboundTransportMessageContext
{
    /**
     * A cached pool makes threads on demand and reuses idle ones; the factory numbers them
     * http-outbound-1, http-outbound-2 and so on from the shared counter.
     */
    private static final ExecutorService SENDERS = Executors.newCachedThreadPool(new ThreadFactory() {
        private final AtomicInteger _n = new AtomicInteger();

        public Thread newThread(Runnable r)
        {
            Thread t = new Thread(r, "http-outbound-" + _n.incrementAndGet());
            // Daemon threads, so requests still in flight do not keep the JVM from exiting.
            t.setDaemon(true);
            return t;
        }
    });

    /**
     * A new id for each context, that is, for each request sent.
     */
    private final String _messageId = Guid.generateGuid();
    private final URI _uri;
    /**
     * Null until readResponse has run; stays null when the request fails before a status is read.
     */
    private ResponseMetaDataImpl _responseMetaData;
    /**
     * Also null when the response has no body or an empty one.
     */
    private Source _responsePayload;

    private HttpOutboundMessageContext(URI uri)
    {
        _uri = uri;
    }

    public String getMessageId()
    {
        return _messageId;
    }

    public URI getURI()
    {
        return _uri;
    }

    public com.bea.wli.sb.transports.ResponseMetaData getResponseMetaData()
    {
        return _responseMetaData;
    }

    public Source getResponsePayload()
    {
        return _responsePayload;
    }

    /**
     * The URL a request goes to: the URI, then the relative URI of the request's metadata (joined
     * by one slash), then its query string.
     */
    public static String buildEffectiveUrl(URI uri, RequestMetaDataImpl metaData)
    {
        StringBuilder url = new StringBuilder(uri.toString());
        if (metaData != null && metaData.getRelativeURI() != null && metaData.getRelativeURI().length() > 0)
        {
            String rel = metaData.getRelativeURI();
            boolean slash = url.length() > 0 && url.charAt(url.length() - 1) == '/';
            if (slash && rel.startsWith("/"))
            {
                rel = rel.substring(1);
            }
            else if (!slash && !rel.startsWith("/"))
            {
                url.append('/');
            }
            url.append(rel);
        }
        if (metaData != null && metaData.getQueryString() != null && metaData.getQueryString().length() > 0)
        {
            url.append(url.indexOf("?") < 0 ? '?' : '&').append(metaData.getQueryString());
        }
        return url.toString();
    }

    /** Sends the request of the sender to the URI of the options (else the endpoint's first). */
    static void send(final HttpTransportProvider provider, final HttpEndPoint endpoint, final TransportSender sender,
                     final TransportSendListener listener, final TransportOptions options) throws TransportException
    {
        // A URI in the options takes precedence over the endpoint's first URI; with neither, the
        // exception is thrown here, on the caller's thread, before any pool thread is used.
        URI uri = options != null && options.getURI() != null ? options.getURI()
            : endpoint.getURI().length > 0 ? endpoint.getURI()[0] : null;
        if (uri == null)
        {
            throw new TransportException("The endpoint of " + endpoint.getServiceRef() + " has no URI");
        }
        final HttpOutboundMessageContext ctx = new HttpOutboundMessageContext(uri);
        // The method returns at once, and the listener hears of the result only from the pool
        // thread.
        SENDERS.execute(new Runnable() {
            public void run()
            {
                ctx.run(provider, endpoint.getHttpConfig(), sender, listener);
            }
        });
    }

    private void run(HttpTransportProvider provider, HttpEndPointConfiguration config, TransportSender sender,
                     TransportSendListener listener)
    {
        // The sent flag is set only once a status has been read. The first finally block
        // disconnects only when it is still false, so the open connection is left for readResponse
        // and disconnected after it.
        HttpURLConnection conn = null;
        boolean sent = false;
        int status;
        try
        {
            // Request metadata adds a relative URI and query only when it is a
            // RequestMetaDataImpl; otherwise the URI is used as it is.
            conn = (HttpURLConnection) new URL(buildEffectiveUrl(_uri, sender.getMetaData() instanceof RequestMetaDataImpl
                ? (RequestMetaDataImpl) sender.getMetaData() : null)).openConnection();
            HttpOutboundPropertiesType out = config.getOutboundProperties();
            // The method defaults to POST when there are no outbound properties or none of them
            // names a method.
            String method = out != null && out.getRequestMethod() != null ? out.getRequestMethod().toString() : "POST";
            conn.setRequestMethod(method);
            // Redirects are followed unless the configuration explicitly sets them off.
            conn.setInstanceFollowRedirects(out == null || !out.isSetFollowRedirects() || out.getFollowRedirects());
            if (config.isSetTimeout())
            {
                // The configured timeouts are in seconds and HttpURLConnection takes milliseconds,
                // so 30 becomes 30000; when unset, the connection keeps its default.
                conn.setReadTimeout(config.getTimeout() * 1000);
            }
            if (config.isSetConnectionTimeout())
            {
                conn.setConnectTimeout(config.getConnectionTimeout() * 1000);
            }
            RequestMetaData rmd = sender.getMetaData();
            // The request encoding is the metadata's character encoding, else the endpoint's
            // request encoding, else null.
            String encoding = rmd != null && rmd.getCharacterEncoding() != null ? rmd.getCharacterEncoding()
                : config.isSetRequestEncoding() ? config.getRequestEncoding() : null;
            boolean hasContentType = false;
            if (rmd != null && rmd.getHeaders() != null)
            {
                RequestHeaders headers = rmd.getHeaders();
                for (Iterator<String> it = headers.getHeaderNames(); it.hasNext();)
                {
                    String name = it.next();
                    Object value = headers.getHeader(name);
                    // Null values are skipped. Content-Length and Host are also skipped, so
                    // HttpURLConnection sets them itself from the body and the URL.
                    if (value != null && !"Content-Length".equalsIgnoreCase(name) && !"Host".equalsIgnoreCase(name))
                    {
                        conn.setRequestProperty(name, HttpUtil.removeCRLFChars(value.toString()));
                        // Remembers whether the caller gave a Content-Type, so that a default is
                        // added only when none was given.
                        hasContentType |= "Content-Type".equalsIgnoreCase(name);
                    }
                }
            }
            Source payload = sender.getPayload();
            // A body is written only when there is a payload and the method is not GET, HEAD or
            // DELETE; the comparison is case-sensitive.
            boolean withBody = payload != null && !"GET".equals(method) && !"HEAD".equals(method) && !"DELETE".equals(method);
            if (withBody)
            {
                if (!hasContentType)
                {
                    String ct = SourceUtils.getSourceContentType(payload);
                    // The default Content-Type is the source's own, else text/xml with the request
                    // encoding, or utf-8 when there is none.
                    conn.setRequestProperty("Content-Type", ct != null ? ct
                        : "text/xml; charset=" + (encoding != null ? encoding : "utf-8"));
                }
                conn.setDoOutput(true);
                if (out != null && out.isSetChunkedStreamingMode() && out.getChunkedStreamingMode())
                {
                    // A chunk length of 0 makes HttpURLConnection use its default chunk size.
                    conn.setChunkedStreamingMode(0);
                }
                OutputStream os = conn.getOutputStream();
                try
                {
                    TransformOptions to = new TransformOptions();
                    if (encoding != null)
                    {
                        to.setCharacterEncoding(encoding);
                    }
                    payload.writeTo(os, to);
                }
                finally
                {
                    os.close();
                }
            }
            // For a request without a body, this call sends the request. Either way it blocks
            // until the status line is read, within the read timeout.
            status = conn.getResponseCode();
            sent = true;
        }
        catch (ConnectException e)
        {
            // Refused connections, unknown hosts, missing routes and socket timeouts are all
            // reported as connection errors; a timeout while waiting for the status also ends
            // here. Each handler returns, so no response is read.
            listener.onError(this, TransportManager.TRANSPORT_ERROR_CONNECTION, e.getMessage());
            return;
        }
        catch (UnknownHostException e)
        {
            listener.onError(this, TransportManager.TRANSPORT_ERROR_CONNECTION, "Unknown host " + e.getMessage());
            return;
        }
        catch (NoRouteToHostException e)
        {
            listener.onError(this, TransportManager.TRANSPORT_ERROR_CONNECTION, e.getMessage());
            return;
        }
        catch (SocketTimeoutException e)
        {
            listener.onError(this, TransportManager.TRANSPORT_ERROR_CONNECTION, e.getMessage());
            return;
        }
        catch (Exception e)
        {
            // Any other failure while building or sending the request is reported as a generic
            // error.
            listener.onError(this, TransportManager.TRANSPORT_ERROR_GENERIC, e.getMessage());
            return;
        }
        finally
        {
            if (!sent && conn != null)
            {
                conn.disconnect();
            }
        }
        try
        {
            // Reached only after a status was read, so conn is not null here.
            readResponse(provider, conn, status);
        }
        catch (Exception e)
        {
            listener.onError(this, TransportManager.TRANSPORT_ERROR_GENERIC, e.getMessage());
            return;
        }
        finally
        {
            // Disconnects whether readResponse succeeded or failed.
            conn.disconnect();
        }
        if (status >= 400)
        {
            // A status of 500 or more is an application error and 400 to 499 a generic one, with a
            // message such as "Response status 404: Not Found". _responseMetaData is set here
            // because readResponse returned normally.
            listener.onError(this, status >= 500 ? TransportManager.TRANSPORT_ERROR_APPLICATION : TransportManager.TRANSPORT_ERROR_GENERIC,
                "Response status " + status + (_responseMetaData.isSetResponseMessage() ? ": " + _responseMetaData.getResponseMessage() : ""));
        }
        else
        {
            listener.onReceiveResponse(this);
        }
    }

    private void readResponse(HttpTransportProvider provider, HttpURLConnection conn, int status) throws IOException, TransportException
    {
        ResponseMetaDataImpl rmd = new ResponseMetaDataImpl(provider);
        rmd.setHttpResponseCode(status);
        // The transport status follows the same threshold as run: 400 and above is an error.
        rmd.setResponseCode(status >= 400 ? com.bea.wli.sb.transports.ResponseMetaData.TRANSPORT_STATUS_ERROR
            : com.bea.wli.sb.transports.ResponseMetaData.TRANSPORT_STATUS_SUCCESS);
        if (conn.getResponseMessage() != null)
        {
            rmd.setResponseMessage(conn.getResponseMessage());
        }
        ResponseHeaders headers = rmd.getHeaders();
        for (Map.Entry<String, List<String>> e : conn.getHeaderFields().entrySet())
        {
            String name = e.getKey();
            // HttpURLConnection puts the status line under a null key, so it is skipped.
            // Content-Length and Transfer-Encoding are dropped because the body is read whole
            // here.
            if (name == null || e.getValue() == null || e.getValue().isEmpty() || "Content-Length".equalsIgnoreCase(name)
                || "Transfer-Encoding".equalsIgnoreCase(name))
            {
                continue;
            }
            // For a header sent more than once, only its last value is kept.
            headers.setHeader(name, e.getValue().get(e.getValue().size() - 1));
        }
        String contentType = conn.getContentType();
        // The charset parameter of the Content-Type, when present, becomes the response's
        // character encoding.
        String charset = contentType == null ? null : HttpUtil.getCharSetEncoding(contentType);
        if (charset != null)
        {
            rmd.setCharacterEncoding(charset);
        }
        // For an error status the body comes from the error stream, which can be null; a null
        // stream leaves the body null.
        InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
        byte[] body = null;
        if (in != null)
        {
            try
            {
                body = SourceUtils.readAll(in);
            }
            finally
            {
                in.close();
            }
        }
        _responseMetaData = rmd;
        // The payload keeps the response's Content-Type along with its bytes.
        _responsePayload = body == null || body.length == 0 ? null : new ByteArraySource(body, contentType);
    }
}
