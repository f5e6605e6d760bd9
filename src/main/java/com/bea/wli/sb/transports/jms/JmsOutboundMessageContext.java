/*
 * Carries one outbound JMS request from a business service or a no-service sender. send hands the
 * work to a pooled thread, which looks up the factory and destinations in JNDI, builds the message
 * from the sender's payload and headers, and sends it. One-way requests are reported as answered
 * right away. Request-response ones are registered in the provider's shared correlation table and
 * a timer is armed. Whichever comes first ends the request: the response, through onResponse after
 * the message-driven bean removes the table entry, or the timer, which removes the entry itself
 * and reports an error.
 */
package com.bea.wli.sb.transports.jms;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.sources.ByteArraySource;
import com.bea.wli.sb.sources.Source;
import com.bea.wli.sb.sources.SourceUtils;
import com.bea.wli.sb.sources.StringSource;
import com.bea.wli.sb.sources.TransformOptions;
import com.bea.wli.sb.transports.DefaultResponseHeaders;
import com.bea.wli.sb.transports.DefaultResponseMetaData;
import com.bea.wli.sb.transports.EndPointConfiguration;
import com.bea.wli.sb.transports.NoServiceTransportSender;
import com.bea.wli.sb.transports.OutboundTransportMessageContext;
import com.bea.wli.sb.transports.RequestHeaders;
import com.bea.wli.sb.transports.ResponseHeaders;
import com.bea.wli.sb.transports.ResponseHeadersXML;
import com.bea.wli.sb.transports.ResponseMetaData;
import com.bea.wli.sb.transports.ServiceTransportSender;
import com.bea.wli.sb.transports.TransportException;
import com.bea.wli.sb.transports.TransportManager;
import com.bea.wli.sb.transports.TransportOptions;
import com.bea.wli.sb.transports.TransportProvider;
import com.bea.wli.sb.transports.TransportSendListener;
import com.bea.wli.sb.transports.TransportSender;
import com.bea.wli.sb.util.Guid;

import java.net.URI;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.jms.BytesMessage;
import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.Message;
import javax.jms.MessageProducer;
import javax.jms.Session;
import javax.jms.TextMessage;

/**
 * One outbound JMS request: the message is sent to the destination of the URI (looked up in the
 * JNDI of its provider); when the service expects responses, the response comes back on the
 * response queue with the request's correlation id.
 */
public class JmsOutboundMessageContext implements OutboundTransportMessageContext
{
    /**
     * Default wait for a response in milliseconds (60000, one minute), used when the outbound
     * properties set no expiration.
     */
    private static final long RESPONSE_TIMEOUT = 60000L;

    /** Sends the requests. */
    private static final ExecutorService SENDERS = Executors.newCachedThreadPool(new ThreadFactory() {
        // Numbers the sender threads jms-outbound-1, jms-outbound-2 and so on.
        private final AtomicInteger _n = new AtomicInteger();

        public Thread newThread(Runnable r)
        {
            Thread t = new Thread(r, "jms-outbound-" + _n.incrementAndGet());
            // Daemon threads, so pending sends do not keep the JVM alive.
            t.setDaemon(true);
            return t;
        }
    });

    /** Fails the requests whose response does not come in time. */
    private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
        // A single daemon thread runs every time-out task, so the tasks run one at a time.
        public Thread newThread(Runnable r)
        {
            Thread t = new Thread(r, "JMS transport response time-out");
            t.setDaemon(true);
            return t;
        }
    });

    private final JmsTransportProvider _provider;
    private final TransportSender _sender;
    private final TransportOptions _options;
    private final EndPointConfiguration _config;
    private final URI _uri;
    /**
     * A fresh GUID per context; it is the correlation id of one-way and correlation-ID-pattern
     * requests, and the table key of the latter.
     */
    private final String _messageId = Guid.generateGuid();
    private ResponseMetaData _responseMetaData;
    private Source _responsePayload;
    /**
     * Volatile because the sending thread assigns it while the message-driven bean's thread reads
     * it in onResponse.
     */
    private volatile ScheduledFuture<?> _timeout;

    public JmsOutboundMessageContext(JmsTransportProvider provider, TransportSender sender, TransportOptions options)
        throws TransportException
    {
        _provider = provider;
        _sender = sender;
        _options = options == null ? new TransportOptions() : options;
        // A service sender yields its endpoint's configuration and a no-service sender its own;
        // any other sender is rejected.
        if (sender instanceof ServiceTransportSender && ((ServiceTransportSender) sender).getEndPoint() != null)
        {
            _config = ((ServiceTransportSender) sender).getEndPoint().getConfiguration();
        }
        else if (sender instanceof NoServiceTransportSender)
        {
            _config = ((NoServiceTransportSender) sender).getEndPointConfiguration();
        }
        else
        {
            throw new TransportException("The JMS transport cannot send for " + sender);
        }
        // A URI in the options overrides the configured ones; otherwise the first configured URI
        // is used.
        if (_options.getURI() != null)
        {
            _uri = _options.getURI();
        }
        else if (_config.sizeOfURIArray() > 0)
        {
            _uri = JmsUtil.getURIs(_config).get(0);
        }
        else
        {
            throw new TransportException("The JMS endpoint has no URI");
        }
    }

    public String getMessageId()
    {
        return _messageId;
    }

    public URI getURI()
    {
        return _uri;
    }

    public ResponseMetaData getResponseMetaData()
    {
        return _responseMetaData;
    }

    public Source getResponsePayload()
    {
        return _responsePayload;
    }

    /**
     * Sends the message. When the service expects responses, the request waits in the transport's
     * table of requests by its correlation id (the request's own, or the message id the JMS
     * provider gives it) until the application listening on the response queue hands the response
     * over, or until the time-out (the request's expiration, else a minute) fails it; the listener
     * hears of the response or of the failure.
     */
    public void send(final TransportSendListener listener) throws TransportException
    {
        // Any exception from reading the configuration is raised on the calling thread, before the
        // listener is involved.
        final JmsEndPointConfiguration jms = JmsUtil.getJmsConfig(_config);
        // the listener hears of the outcome on another thread than the sender's, as it expects
        SENDERS.execute(new Runnable() {
            public void run()
            {
                send(jms, listener);
            }
        });
    }

    private void send(JmsEndPointConfiguration jms, TransportSendListener listener)
    {
        JmsOutboundPropertiesType out = jms.getOutboundProperties();
        JmsAsyncMessageTable table = _provider.getAsyncMessageTable();
        Connection connection = null;
        String key = null;
        try
        {
            // All JNDI lookups, including the reply-to one below, happen before the request enters
            // the table, so the NamingException handler has nothing to remove.
            Object cf = JmsUtil.jndiLookup(_uri, JmsUtil.getFactoryJndiName(_uri), jms.getJmsServiceAccount(), jms.getIsSecure(),
                jms.getJndiTimeout());
            Object dest = JmsUtil.jndiLookup(_uri, JmsUtil.getDestinationJndiName(_uri), jms.getJmsServiceAccount(),
                jms.getIsSecure(), jms.getJndiTimeout());
            connection = ((ConnectionFactory) cf).createConnection();
            Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
            Message m = message(session, out);
            MessageProducer producer = session.createProducer((Destination) dest);
            // A set expiration is both the message's time to live and the wait for a response;
            // e.g. 5000 makes the message expire after five seconds and fails the request if no
            // answer comes within five seconds.
            long timeout = RESPONSE_TIMEOUT;
            if (out != null && out.isSetExpiration())
            {
                producer.setTimeToLive(out.getExpiration());
                timeout = out.getExpiration();
            }
            // One-way: the GUID still goes out as the correlation id, and the listener gets an
            // empty response at once, on this thread.
            if (JmsUtil.getResponseQueues(out) == JmsUtil.ResponseQueues.NONE)
            {
                m.setJMSCorrelationID(_messageId);
                producer.send(m);
                _responseMetaData = new DefaultResponseMetaData<JmsResponseMetaData>(_provider);
                listener.onReceiveResponse(this);
                return;
            }
            // The reply-to destination is looked up from the response URI that the configuration
            // gives for this request URI.
            final String responseUri = JmsUtil.getResponseURI(out, _uri);
            URI ruri = new URI(responseUri);
            m.setJMSReplyTo((Destination) JmsUtil.jndiLookup(ruri, JmsUtil.getDestinationJndiName(ruri),
                jms.getJmsServiceAccount(), jms.getIsSecure(), jms.getJndiTimeout()));
            // The service ref is used only by the table's diagnostics; no-service senders record
            // null.
            Ref service = _sender instanceof ServiceTransportSender ? ((ServiceTransportSender) _sender).getEndPoint().getServiceRef()
                : null;
            // Correlation-ID pattern: the key is known before sending, so the entry is put first
            // and a fast response always finds it.
            if (JmsUtil.isJMSCorrelationIDPattern(out))
            {
                key = _messageId;
                m.setJMSCorrelationID(key);
                table.put(key, service, listener, this);
                producer.send(m);
            }
            else
            {
                // the response names the request by the message id the provider gives it on sending
                synchronized (table)
                {
                    // The provider assigns the message id only on send, so the entry can be put
                    // only afterwards; the message-driven bean takes the same lock before
                    // removing, so a fast response cannot look before the entry exists.
                    producer.send(m);
                    key = m.getJMSMessageID();
                    table.put(key, service, listener, this);
                }
            }
            final String waiting = key;
            final long wait = timeout;
            // If the response has already arrived, the task later finds no entry and does nothing.
            _timeout = TIMER.schedule(new Runnable() {
                public void run()
                {
                    // Removing the entry decides who reports: if the message-driven bean removed
                    // it first, this task stays silent, so the listener hears only once.
                    JmsAsyncMessageTable.Entry e = _provider.getAsyncMessageTable().remove(waiting);
                    if (e != null)
                    {
                        e.getListener().onError(JmsOutboundMessageContext.this, TransportManager.TRANSPORT_ERROR_GENERIC,
                            "No response came on " + responseUri + " within " + wait + " ms");
                    }
                }
            }, timeout, TimeUnit.MILLISECONDS);
        }
        catch (javax.naming.NamingException e)
        {
            // Lookup failures are reported as connection errors with the exception's message, or
            // its toString text when the message is null.
            listener.onError(this, TransportManager.TRANSPORT_ERROR_CONNECTION, "The JMS destination " + _uri
                + " cannot be reached: " + (e.getMessage() != null ? e.getMessage() : e.toString()));
        }
        catch (Exception e)
        {
            // a request that waits already is failed once, here or by its time-out
            if (key == null || table.remove(key) != null)
            {
                listener.onError(this, TransportManager.TRANSPORT_ERROR_GENERIC, e.getMessage());
            }
        }
        finally
        {
            // The connection is closed on every path, also after a request-response send; the
            // response is received by the message-driven bean, not on this connection.
            if (connection != null)
            {
                try
                {
                    connection.close();
                }
                catch (Exception e)
                {
                    // the message went out (or failed) already
                }
            }
        }
    }

    /** The response of the request came: the listener hears of it. */
    void onResponse(Message reply, TransportSendListener listener)
    {
        if (_timeout != null)
        {
            // cancel(false) does not interrupt a running time-out task; such a task finds the
            // entry already removed by the message-driven bean.
            _timeout.cancel(false);
        }
        try
        {
            response(reply);
        }
        catch (Exception e)
        {
            // An unreadable response is reported as a generic error, and the listener is not told
            // of a response.
            listener.onError(this, TransportManager.TRANSPORT_ERROR_GENERIC, "The response cannot be read: " + e.getMessage());
            return;
        }
        // A reply flagged with the error property, as the inbound side sets for a failed proxy,
        // becomes an application error whose message is the reply's text.
        if (failed(reply))
        {
            // the service answered with an error
            String text = null;
            try
            {
                text = _responsePayload == null ? null : SourceUtils.toString(_responsePayload, null);
            }
            catch (Exception e)
            {
                // the error is told without its text
            }
            listener.onError(this, TransportManager.TRANSPORT_ERROR_APPLICATION, text == null ? "The service failed" : text);
            return;
        }
        listener.onReceiveResponse(this);
    }

    private Message message(Session session, JmsOutboundPropertiesType out) throws Exception
    {
        Source payload = _sender.getPayload();
        // The sender's metadata encoding is applied only when writing bytes; text messages are
        // built without transform options.
        String encoding = _sender.getMetaData() != null ? _sender.getMetaData().getCharacterEncoding() : null;
        Message m;
        if (out != null && JmsMessageTypeEnum.BYTES.equals(out.getMessageType()))
        {
            BytesMessage b = session.createBytesMessage();
            if (payload != null)
            {
                TransformOptions to = new TransformOptions();
                if (encoding != null)
                {
                    to.setCharacterEncoding(encoding);
                }
                b.writeBytes(SourceUtils.toBytes(payload, to));
            }
            m = b;
        }
        else
        {
            m = session.createTextMessage(payload == null ? null : SourceUtils.toString(payload, null));
        }
        RequestHeaders headers = _sender.getMetaData() == null ? null : _sender.getMetaData().getHeaders();
        if (headers != null)
        {
            for (Iterator<String> it = headers.getHeaderNames(); it.hasNext();)
            {
                String name = it.next();
                Object v = headers.getHeader(name);
                // Non-standard headers become string properties; of the standard ones only JMSType
                // is set, and null values are skipped.
                if (v != null && !headers.isStandardHeader(name))
                {
                    m.setStringProperty(name, v.toString());
                }
                else if (v != null && "JMSType".equals(name))
                {
                    m.setJMSType(v.toString());
                }
            }
        }
        return m;
    }

    private static boolean failed(Message reply)
    {
        try
        {
            // The property must exist and be true; a value that cannot be read as a boolean counts
            // as success.
            return reply.propertyExists(JmsTransportProvider.JMS_ERROR_PROPERTY_NAME)
                && reply.getBooleanProperty(JmsTransportProvider.JMS_ERROR_PROPERTY_NAME);
        }
        catch (Exception e)
        {
            return false;
        }
    }

    private void response(Message reply) throws Exception
    {
        DefaultResponseMetaData<JmsResponseMetaData> rmd = new DefaultResponseMetaData<JmsResponseMetaData>(_provider) {
            protected ResponseHeaders createHeaders(TransportProvider provider, ResponseHeadersXML headersXML)
                throws TransportException
            {
                return new DefaultResponseHeaders<JmsResponseHeaders>(provider, headersXML);
            }
        };
        ResponseHeaders headers = rmd.getHeaders();
        // Of the reply's standard headers only the correlation and message ids are kept, followed
        // by every user property as a string.
        headers.setHeader("JMSCorrelationID", reply.getJMSCorrelationID());
        headers.setHeader("JMSMessageID", reply.getJMSMessageID());
        for (Enumeration<?> e = reply.getPropertyNames(); e.hasMoreElements();)
        {
            String name = (String) e.nextElement();
            headers.setHeader(name, String.valueOf(reply.getObjectProperty(name)));
        }
        _responseMetaData = rmd;
        if (reply instanceof TextMessage)
        {
            String text = ((TextMessage) reply).getText();
            // Text and bytes replies set the payload; other message types leave it null.
            _responsePayload = text == null ? null : new StringSource(text, null);
        }
        else if (reply instanceof BytesMessage)
        {
            BytesMessage b = (BytesMessage) reply;
            byte[] bytes = new byte[(int) b.getBodyLength()];
            b.readBytes(bytes);
            _responsePayload = new ByteArraySource(bytes);
        }
    }
}
