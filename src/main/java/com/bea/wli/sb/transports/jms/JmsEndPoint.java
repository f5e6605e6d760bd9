/*
 * Wraps a service's endpoint configuration for the JMS transport. It extracts the JMS part once,
 * at construction, and answers the transport's questions from it: whether the service is one-way
 * or request-response, and how request metadata is built. Sending is not done here but passed to
 * the provider the endpoint was made with.
 */
package com.bea.wli.sb.transports.jms;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.transports.DefaultRequestHeaders;
import com.bea.wli.sb.transports.DefaultRequestMetaData;
import com.bea.wli.sb.transports.EndPointConfiguration;
import com.bea.wli.sb.transports.RequestHeaders;
import com.bea.wli.sb.transports.RequestHeadersXML;
import com.bea.wli.sb.transports.RequestMetaData;
import com.bea.wli.sb.transports.TransportException;
import com.bea.wli.sb.transports.TransportOptions;
import com.bea.wli.sb.transports.TransportProvider;
import com.bea.wli.sb.transports.TransportSendListener;
import com.bea.wli.sb.transports.TransportSender;
import com.bea.wli.sb.transports.util.AbstractTransportEndPoint;

import org.apache.xmlbeans.XmlObject;

/**
 * The endpoint of a service on the JMS transport: its queue or topic, and the JMS part of its
 * configuration.
 */
public class JmsEndPoint extends AbstractTransportEndPoint
{
    /** The JMS part of an endpoint's configuration. */
    public static class JmsConfig
    {
        private final JmsEndPointConfiguration _config;

        /**
         * Holds the extracted JMS configuration; the endpoint creates one at construction and
         * hands the same instance to every caller of getJmsConfig.
         */
        JmsConfig(JmsEndPointConfiguration config)
        {
            _config = config;
        }

        public JmsEndPointConfiguration getJmsEndPointConfiguration()
        {
            return _config;
        }
    }

    private final JmsTransportProvider _provider;
    private final JmsConfig _jmsConfig;

    public JmsEndPoint(Ref ref, EndPointConfiguration config, JmsTransportProvider provider) throws TransportException
    {
        super(ref, config);
        _provider = provider;
        // The JMS configuration is extracted once here; getMessagePattern and the message contexts
        // read this result instead of extracting it again.
        _jmsConfig = new JmsConfig(JmsUtil.getJmsConfig(config));
    }

    public JmsConfig getJmsConfig()
    {
        return _jmsConfig;
    }

    public TransportProvider getProvider()
    {
        return _provider;
    }

    /** A proxy answering on a response queue, and a business service expecting responses, are request-response. */
    public MessagePatternEnum getMessagePattern() throws TransportException
    {
        JmsEndPointConfiguration c = _jmsConfig.getJmsEndPointConfiguration();
        if (isInbound())
        {
            // Inbound: ASYNCHRONOUS only when inbound properties exist and require a response; a
            // missing properties element means one-way.
            return c.getInboundProperties() != null && c.getInboundProperties().getResponseRequired()
                ? MessagePatternEnum.ASYNCHRONOUS : MessagePatternEnum.ONE_WAY;
        }
        // Outbound: any response-queue setting other than NONE makes the business service
        // request-response.
        return JmsUtil.getResponseQueues(c.getOutboundProperties()) == JmsUtil.ResponseQueues.NONE
            ? MessagePatternEnum.ONE_WAY : MessagePatternEnum.ASYNCHRONOUS;
    }

    public boolean isTransactional()
    {
        return false;
    }

    public RequestMetaData createRequestMetaData() throws TransportException
    {
        // An empty metadata object whose headers are the default headers typed for JMS request
        // headers.
        return new DefaultRequestMetaData<JmsRequestMetaData>(_provider) {
            protected RequestHeaders createHeaders(TransportProvider provider, RequestHeadersXML headersXML)
                throws TransportException
            {
                return new DefaultRequestHeaders<JmsRequestHeaders>(provider, headersXML);
            }
        };
    }

    public RequestMetaData createRequestMetaData(XmlObject xml) throws TransportException
    {
        // Only a JmsRequestMetaData document is used; any other XML, or null, is passed on as
        // null.
        return new DefaultRequestMetaData<JmsRequestMetaData>(_provider, xml instanceof JmsRequestMetaData ? (JmsRequestMetaData) xml : null);
    }

    public void sendMessageAsync(TransportSender sender, TransportSendListener listener, TransportOptions options)
        throws TransportException
    {
        // Delegates to the provider given at construction; only the sender, listener and options
        // are passed, not this endpoint.
        _provider.sendMessageAsync(sender, listener, options);
    }

    /** Releases what the endpoint holds (nothing is held between messages). */
    public void cleanUp()
    {
    }
}
