package com.bea.wli.sb.transports.jms;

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

import javax.jms.BytesMessage;
import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageProducer;
import javax.jms.Session;
import javax.jms.TextMessage;

/**
 * One outbound JMS request: the message is sent to the destination of the URI (looked up in the
 * JNDI of its provider); when the service expects responses, the response is read from the
 * response queue by the request's correlation id.
 */
public class JmsOutboundMessageContext implements OutboundTransportMessageContext
{
    private static final long RESPONSE_TIMEOUT = 60000L;

    private final JmsTransportProvider _provider;
    private final TransportSender _sender;
    private final TransportOptions _options;
    private final EndPointConfiguration _config;
    private final URI _uri;
    private final String _messageId = Guid.generateGuid();
    private ResponseMetaData _responseMetaData;
    private Source _responsePayload;

    public JmsOutboundMessageContext(JmsTransportProvider provider, TransportSender sender, TransportOptions options)
        throws TransportException
    {
        _provider = provider;
        _sender = sender;
        _options = options == null ? new TransportOptions() : options;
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

    /** Sends the message; the listener hears of the response (or of the failure). */
    public void send(TransportSendListener listener) throws TransportException
    {
        JmsEndPointConfiguration jms = JmsUtil.getJmsConfig(_config);
        Connection connection = null;
        try
        {
            Object cf = JmsUtil.jndiLookup(_uri, JmsUtil.getFactoryJndiName(_uri), jms.getJmsServiceAccount(), jms.getIsSecure(),
                jms.getJndiTimeout());
            Object dest = JmsUtil.jndiLookup(_uri, JmsUtil.getDestinationJndiName(_uri), jms.getJmsServiceAccount(),
                jms.getIsSecure(), jms.getJndiTimeout());
            connection = ((ConnectionFactory) cf).createConnection();
            Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
            Message m = message(session, jms.getOutboundProperties());
            m.setJMSCorrelationID(_messageId);
            MessageProducer producer = session.createProducer((Destination) dest);
            if (jms.getOutboundProperties() != null && jms.getOutboundProperties().isSetExpiration())
            {
                producer.setTimeToLive(jms.getOutboundProperties().getExpiration());
            }
            producer.send(m);
            JmsUtil.ResponseQueues responses = JmsUtil.getResponseQueues(jms.getOutboundProperties());
            if (responses == JmsUtil.ResponseQueues.NONE)
            {
                _responseMetaData = new DefaultResponseMetaData<JmsResponseMetaData>(_provider);
                listener.onReceiveResponse(this);
                return;
            }
            String responseUri = responseURI(jms.getOutboundProperties());
            URI ruri = new URI(responseUri);
            Destination rdest = (Destination) JmsUtil.jndiLookup(ruri, JmsUtil.getDestinationJndiName(ruri),
                jms.getJmsServiceAccount(), jms.getIsSecure(), jms.getJndiTimeout());
            connection.start();
            MessageConsumer consumer = session.createConsumer(rdest, "JMSCorrelationID = '" + _messageId + "'");
            Message reply = consumer.receive(RESPONSE_TIMEOUT);
            if (reply == null)
            {
                listener.onError(this, TransportManager.TRANSPORT_ERROR_GENERIC, "No response came on " + responseUri);
                return;
            }
            response(reply);
            listener.onReceiveResponse(this);
        }
        catch (javax.naming.NamingException e)
        {
            listener.onError(this, TransportManager.TRANSPORT_ERROR_CONNECTION, e.getMessage());
        }
        catch (Exception e)
        {
            listener.onError(this, TransportManager.TRANSPORT_ERROR_GENERIC, e.getMessage());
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
                    // the message went out (or failed) already
                }
            }
        }
    }

    /** The response URI of the first request URI. */
    private static String responseURI(JmsOutboundPropertiesType out)
    {
        JmsOutboundResponsePropertiesType r = out.getResponseProperties();
        if (r.isSetCorrelationIdProperties())
        {
            JmsOutboundCorrIDPatternPropertiesType c = r.getCorrelationIdProperties();
            return c.isSetSingleEntry() ? c.getSingleEntry().getResponseURI() : c.getMultipleEntries().getEntryArray(0).getResponseURI();
        }
        JmsOutboundMsgIDPatternPropertiesType m = r.getMessageIdProperties();
        JmsOutboundMsgIdResponsePropsEntryType e = m.isSetSingleEntry() ? m.getSingleEntry() : m.getMultipleEntries().getEntryArray(0);
        return e.getTargetResponseTable().getEntryArray(0).getResponseURI();
    }

    private Message message(Session session, JmsOutboundPropertiesType out) throws Exception
    {
        Source payload = _sender.getPayload();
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
