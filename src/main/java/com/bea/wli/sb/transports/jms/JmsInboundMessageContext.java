/*
 * Adapts one JMS message received by a proxy to the transport's inbound context. The request
 * metadata is built lazily from the message's standard JMS headers and user properties, and the
 * body is read as text or bytes. The pipeline hands its answer back through setResponseMetaData
 * and setResponsePayload. close then builds and sends the reply when the proxy is configured to
 * require one. The message-driven bean creates a new context for each message it receives.
 */
package com.bea.wli.sb.transports.jms;

import com.bea.wli.sb.sources.ByteArraySource;
import com.bea.wli.sb.sources.Source;
import com.bea.wli.sb.sources.SourceUtils;
import com.bea.wli.sb.sources.StringSource;
import com.bea.wli.sb.sources.TransformOptions;
import com.bea.wli.sb.transports.DefaultResponseHeaders;
import com.bea.wli.sb.transports.DefaultResponseMetaData;
import com.bea.wli.sb.transports.InboundTransportMessageContext;
import com.bea.wli.sb.transports.RequestHeaders;
import com.bea.wli.sb.transports.RequestMetaData;
import com.bea.wli.sb.transports.ResponseHeaders;
import com.bea.wli.sb.transports.ResponseHeadersXML;
import com.bea.wli.sb.transports.ResponseMetaData;
import com.bea.wli.sb.transports.TransportEndPoint;
import com.bea.wli.sb.transports.TransportException;
import com.bea.wli.sb.transports.TransportOptions;
import com.bea.wli.sb.transports.TransportProvider;

import java.net.URI;
import java.util.Enumeration;
import java.util.Iterator;

import javax.jms.BytesMessage;
import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.Message;
import javax.jms.Session;
import javax.jms.TextMessage;

import org.apache.xmlbeans.XmlObject;

/**
 * One message a JMS proxy received: its JMS headers and properties are the request's headers, its
 * body the payload. When the proxy answers, the response goes to the response queue: by
 * correlation id, to the proxy's response URI naming the request's correlation id; by message id,
 * to the request's reply-to destination naming the request's message id.
 */
public class JmsInboundMessageContext implements InboundTransportMessageContext
{
    private final JmsEndPoint _endpoint;
    private final Message _message;
    /**
     * The endpoint's JMS configuration, fetched once in the constructor; the request encoding and
     * all reply settings come from it.
     */
    private final JmsEndPointConfiguration _jms;
    /**
     * Built on the first call of getRequestMetaData and reused afterwards.
     */
    private RequestMetaData _requestMetaData;
    private ResponseMetaData _responseMetaData;
    /**
     * Both response fields may stay null; close then sends a reply with no body, no extra
     * properties and no error flag.
     */
    private Source _responsePayload;

    JmsInboundMessageContext(JmsEndPoint endpoint, Message message)
    {
        _endpoint = endpoint;
        _message = message;
        _jms = endpoint.getJmsConfig().getJmsEndPointConfiguration();
    }

    public TransportEndPoint getEndPoint()
    {
        return _endpoint;
    }

    public URI getURI()
    {
        // Always the first of the endpoint's URIs, even when the endpoint has several.
        return _endpoint.getURI()[0];
    }

    public String getMessageId()
    {
        try
        {
            return _message.getJMSMessageID();
        }
        catch (Exception e)
        {
            // A JMS failure reading the id yields null rather than an exception, so the log
            // messages built in close never throw from here.
            return null;
        }
    }

    public RequestMetaData getRequestMetaData() throws TransportException
    {
        // Lazily built and cached: later calls return the same metadata, so the headers are read
        // from the message only once.
        if (_requestMetaData == null)
        {
            try
            {
                RequestMetaData md = _endpoint.createRequestMetaData();
                RequestHeaders h = md.getHeaders();
                // Standard JMS headers are copied under their JMS names; numeric and boolean ones
                // keep their types as boxed values.
                h.setHeader("JMSCorrelationID", _message.getJMSCorrelationID());
                h.setHeader("JMSDeliveryMode", Integer.valueOf(_message.getJMSDeliveryMode()));
                h.setHeader("JMSExpiration", Long.valueOf(_message.getJMSExpiration()));
                h.setHeader("JMSMessageID", _message.getJMSMessageID());
                h.setHeader("JMSPriority", Integer.valueOf(_message.getJMSPriority()));
                h.setHeader("JMSRedelivered", Boolean.valueOf(_message.getJMSRedelivered()));
                // JMSReplyTo is optional and becomes a header only when present, as the
                // destination's toString text.
                if (_message.getJMSReplyTo() != null)
                {
                    h.setHeader("JMSReplyTo", _message.getJMSReplyTo().toString());
                }
                h.setHeader("JMSTimestamp", Long.valueOf(_message.getJMSTimestamp()));
                h.setHeader("JMSType", _message.getJMSType());
                for (Enumeration<?> e = _message.getPropertyNames(); e.hasMoreElements();)
                {
                    String name = (String) e.nextElement();
                    // Every user property follows, converted to its string form.
                    h.setHeader(name, String.valueOf(_message.getObjectProperty(name)));
                }
                if (_jms.isSetRequestEncoding())
                {
                    md.setCharacterEncoding(_jms.getRequestEncoding());
                }
                _requestMetaData = md;
            }
            catch (javax.jms.JMSException e)
            {
                // A JMS failure leaves _requestMetaData null, because it is assigned only at the
                // end, so a later call tries again.
                throw new TransportException("The headers of the JMS message cannot be read: " + e.getMessage(), e);
            }
        }
        return _requestMetaData;
    }

    public Source getRequestPayload() throws TransportException
    {
        try
        {
            if (_message instanceof TextMessage)
            {
                String text = ((TextMessage) _message).getText();
                // A null text means no payload at all, not an empty one.
                return text == null ? null : new StringSource(text);
            }
            if (_message instanceof BytesMessage)
            {
                BytesMessage b = (BytesMessage) _message;
                // The whole body is read in one go into an array sized by getBodyLength, e.g. a
                // 1024-byte body gives a 1024-byte array.
                byte[] bytes = new byte[(int) b.getBodyLength()];
                b.readBytes(bytes);
                return new ByteArraySource(bytes);
            }
            // Map, object, stream and plain messages yield no payload.
            return null;
        }
        catch (javax.jms.JMSException e)
        {
            throw new TransportException("The body of the JMS message cannot be read: " + e.getMessage(), e);
        }
    }

    public ResponseMetaData createResponseMetaData() throws TransportException
    {
        // Fresh, empty response metadata for the pipeline to fill; its headers use the default
        // implementation typed for JMS response headers.
        return new DefaultResponseMetaData<JmsResponseMetaData>(_endpoint.getProvider()) {
            protected ResponseHeaders createHeaders(TransportProvider provider, ResponseHeadersXML headersXML)
                throws TransportException
            {
                return new DefaultResponseHeaders<JmsResponseHeaders>(provider, headersXML);
            }
        };
    }

    public ResponseMetaData createResponseMetaData(XmlObject rmdXML) throws TransportException
    {
        if (!(rmdXML instanceof JmsResponseMetaData))
        {
            // Returns null instead of throwing when the XML is not JMS response metadata.
            return null;
        }
        return new DefaultResponseMetaData<JmsResponseMetaData>(_endpoint.getProvider(), (JmsResponseMetaData) rmdXML) {
            protected ResponseHeaders createHeaders(TransportProvider provider, ResponseHeadersXML headersXML)
                throws TransportException
            {
                return new DefaultResponseHeaders<JmsResponseHeaders>(provider, headersXML);
            }
        };
    }

    public void setResponseMetaData(ResponseMetaData rmd)
    {
        _responseMetaData = rmd;
    }

    public void setResponsePayload(Source src)
    {
        _responsePayload = src;
    }

    /** Sends the response when the proxy answers on a response queue; a failure is logged. */
    public void close(TransportOptions options)
    {
        JmsInboundPropertiesType in = _jms.getInboundProperties();
        // Nothing is sent unless the inbound properties exist and require a response, so one-way
        // proxies return at once.
        if (in == null || !in.getResponseRequired())
        {
            return;
        }
        Connection connection = null;
        try
        {
            Destination dest;
            ConnectionFactory cf;
            String correlationId;
            if (JmsUtil.isJMSMessageIDPattern(in))
            {
                // Message-ID pattern: the reply goes to the requester's JMSReplyTo and carries the
                // request's message id as its correlation id, which the requester matches against.
                URI uri = getURI();
                dest = _message.getJMSReplyTo();
                if (dest == null)
                {
                    // Without a reply-to there is nowhere to send; this exception is caught below
                    // and only logged.
                    throw new TransportException("The request " + getMessageId() + " names no destination to reply to");
                }
                // The factory is the configured response connection factory if set, else the one
                // named by the proxy's first URI, looked up in that URI's JNDI.
                cf = (ConnectionFactory) JmsUtil.jndiLookup(uri, in.isSetResponseCF() ? in.getResponseCF() : JmsUtil.getFactoryJndiName(uri),
                    _jms.getJmsServiceAccount(), _jms.getIsSecure(), _jms.getJndiTimeout());
                correlationId = _message.getJMSMessageID();
            }
            else
            {
                // Correlation-ID pattern: the configured response URI names both the factory and
                // the destination, and the request's own correlation id is echoed back.
                URI uri = new URI(in.getResponseURI());
                cf = (ConnectionFactory) JmsUtil.jndiLookup(uri, JmsUtil.getFactoryJndiName(uri), _jms.getJmsServiceAccount(),
                    _jms.getIsSecure(), _jms.getJndiTimeout());
                dest = (Destination) JmsUtil.jndiLookup(uri, JmsUtil.getDestinationJndiName(uri), _jms.getJmsServiceAccount(),
                    _jms.getIsSecure(), _jms.getJndiTimeout());
                correlationId = _message.getJMSCorrelationID();
            }
            connection = cf.createConnection();
            // A non-transacted, auto-acknowledge session, so the reply goes out as soon as it is
            // sent.
            Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
            // Encoding precedence: the response metadata's encoding, then the configured response
            // encoding, else none; e.g. metadata saying UTF-16 wins over a configured UTF-8.
            String encoding = _responseMetaData != null && _responseMetaData.getCharacterEncoding() != null
                ? _responseMetaData.getCharacterEncoding() : _jms.isSetResponseEncoding() ? _jms.getResponseEncoding() : null;
            Message reply;
            // The encoding is applied only to bytes replies; text replies are converted without
            // transform options.
            if (JmsMessageTypeEnum.BYTES.equals(in.getResponseMessageType()))
            {
                BytesMessage b = session.createBytesMessage();
                if (_responsePayload != null)
                {
                    TransformOptions to = new TransformOptions();
                    if (encoding != null)
                    {
                        to.setCharacterEncoding(encoding);
                    }
                    b.writeBytes(SourceUtils.toBytes(_responsePayload, to));
                }
                reply = b;
            }
            else
            {
                // A null payload gives a text message with null text.
                reply = session.createTextMessage(_responsePayload == null ? null : SourceUtils.toString(_responsePayload, null));
            }
            reply.setJMSCorrelationID(correlationId);
            ResponseHeaders headers = _responseMetaData == null ? null : _responseMetaData.getHeaders();
            if (headers != null)
            {
                // Non-standard response headers become string properties; of the standard ones
                // only JMSType is carried over, and null values are skipped.
                for (Iterator<String> it = headers.getHeaderNames(); it.hasNext();)
                {
                    String name = it.next();
                    Object v = headers.getHeader(name);
                    if (v != null && !headers.isStandardHeader(name))
                    {
                        reply.setStringProperty(name, v.toString());
                    }
                    else if (v != null && "JMSType".equals(name))
                    {
                        reply.setJMSType(v.toString());
                    }
                }
            }
            // Any response code other than success sets the transport's error property, which the
            // requesting side's failed check turns into an application error.
            if (_responseMetaData != null && _responseMetaData.getResponseCode() != ResponseMetaData.TRANSPORT_STATUS_SUCCESS)
            {
                reply.setBooleanProperty(JmsTransportProvider.JMS_ERROR_PROPERTY_NAME, true);
            }
            // The producer is not closed separately; closing the connection in finally also closes
            // its session and producer.
            session.createProducer(dest).send(reply);
        }
        catch (Exception e)
        {
            // Failures are logged twice, as debug detail and as a warning, and then swallowed, so
            // close never throws to its caller.
            JmsTransportProvider.debug("The response to " + getMessageId() + " of " + _endpoint.getServiceRef() + " was not sent", e);
            java.util.logging.Logger.getLogger(JmsInboundMessageContext.class.getName()).log(java.util.logging.Level.WARNING,
                "The response of " + _endpoint.getServiceRef() + " to " + getMessageId() + " was not sent: " + e.getMessage());
        }
        finally
        {
            if (connection != null)
            {
                try
                {
                    connection.close();
                }
                catch (Exception e)
                {
                    // the response went out (or failed) already
                }
            }
        }
    }
}
