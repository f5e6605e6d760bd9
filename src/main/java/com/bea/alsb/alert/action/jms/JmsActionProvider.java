/*
 * Sends an alert, written as a small XML document, to every URI of a JMS action's endpoint in
 * turn, waiting on each one. sendAlert builds one payload and one sender shared by all URIs. For
 * each URI it sets the options, calls sendMessageAsync on the injected service or the transport
 * manager, and waits on a latch that the listener's response or error callback counts down. A
 * timeout or a reported error throws at once, so later URIs are not tried. toXML and element build
 * the escaped message text.
 */
package com.bea.alsb.alert.action.jms;

import com.bea.alsb.alert.Alert;
import com.bea.alsb.alert.action.ActionProvider;
import com.bea.alsb.alert.action.AlertActionUIBinding;
import com.bea.wli.monitoring.alert.action.jms.JmsActionProviderConfiguration;
import com.bea.wli.sb.sources.Source;
import com.bea.wli.sb.sources.StringSource;
import com.bea.wli.sb.sources.Transformer;
import com.bea.wli.sb.transports.CredentialCallback;
import com.bea.wli.sb.transports.EndPointConfiguration;
import com.bea.wli.sb.transports.NoServiceTransportSender;
import com.bea.wli.sb.transports.OutboundTransportMessageContext;
import com.bea.wli.sb.transports.RequestMetaData;
import com.bea.wli.sb.transports.TransportException;
import com.bea.wli.sb.transports.TransportManagerHelper;
import com.bea.wli.sb.transports.TransportOptions;
import com.bea.wli.sb.transports.TransportSendListener;
import com.bea.wli.sb.transports.TransportService;
import com.bea.wli.sb.transports.URIType;

import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlObject;

/**
 * Delivers alerts to JMS destinations, through the bus's transports. The action's configuration
 * ({@link JmsActionProviderConfiguration}) gives the JMS endpoint: its URIs
 * ({@code jms://host:port/factory/destination}) are the destinations, each of which gets the alert
 * as an XML text message.
 */
public class JmsActionProvider implements ActionProvider
{
    /** How long a destination may take to accept the alert. */
    private static final long SEND_TIMEOUT = 60000L;

    /**
     * Null means the transport manager is looked up at each send.
     */
    private final TransportService _transportService;

    /** Sends through the transports of the bus's transport manager. */
    public JmsActionProvider()
    {
        this(null);
    }

    public JmsActionProvider(TransportService transportService)
    {
        _transportService = transportService;
    }

    /** The transports alerts are sent through; null for the transport manager's. */
    public TransportService getTransportService()
    {
        return _transportService;
    }

    public String getActionProviderType()
    {
        return "jms";
    }

    public String getActionProviderDisplayName(Locale locale)
    {
        return "JMS";
    }

    public AlertActionUIBinding getUIBinding(Locale locale)
    {
        return new JmsActionUIBinding();
    }

    public void sendAlert(Alert alert, XmlObject configuration) throws Exception
    {
        JmsActionProviderConfiguration config =
            (JmsActionProviderConfiguration) as(configuration, JmsActionProviderConfiguration.type);
        final EndPointConfiguration endpoint =
            (EndPointConfiguration) as(config.getTransportEndPointConfig().getConfig(), EndPointConfiguration.type);
        // Without URIs there is no destination, so this fails before any payload is built.
        if (endpoint.sizeOfURIArray() == 0)
        {
            throw new IllegalArgumentException("The JMS action names no destination");
        }
        // Built once; every URI receives the same text with the text/xml content type.
        final Source payload = new StringSource(toXML(alert), "text/xml");
        // Only the endpoint and the payload are supplied; the metadata, transformer and credential
        // callback are returned as null.
        NoServiceTransportSender sender = new NoServiceTransportSender()
        {
            public EndPointConfiguration getEndPointConfiguration()
            {
                return endpoint;
            }

            public RequestMetaData getMetaData()
            {
                return null;
            }

            public Source getPayload()
            {
                return payload;
            }

            public Transformer getTransformer()
            {
                return null;
            }

            public CredentialCallback getCredentialCallback()
            {
                return null;
            }
        };
        for (URIType uri : endpoint.getURIArray())
        {
            // New options for each URI; a malformed value makes new URI throw URISyntaxException,
            // which ends the loop.
            TransportOptions options = new TransportOptions();
            options.setURI(new URI(uri.getValue().trim()));
            // The listener may run on another thread. The one-element array lets the anonymous
            // class record the error, and the latch's await makes the recorded value visible after
            // it returns.
            final String[] error = new String[1];
            final CountDownLatch done = new CountDownLatch(1);
            TransportSendListener listener = new TransportSendListener()
            {
                public void onReceiveResponse(OutboundTransportMessageContext context)
                {
                    done.countDown();
                }

                public void onError(OutboundTransportMessageContext context, String errorCode, String errorMessage)
                {
                    error[0] = errorCode + ": " + errorMessage;
                    done.countDown();
                }
            };
            if (_transportService != null)
            {
                _transportService.sendMessageAsync(sender, listener, options);
            }
            else
            {
                TransportManagerHelper.getTransportManager().sendMessageAsync(sender, listener, options);
            }
            // Each URI may block for up to SEND_TIMEOUT, so an endpoint with three URIs can hold
            // the caller for up to three minutes.
            if (!done.await(SEND_TIMEOUT, TimeUnit.MILLISECONDS))
            {
                throw new TransportException("The alert " + alert.getAlertID() + " was not accepted by " + uri.getValue() + " in time");
            }
            // Reached only after a callback; error[0] is null only when onReceiveResponse fired.
            if (error[0] != null)
            {
                throw new TransportException("The alert " + alert.getAlertID() + " cannot be sent to " + uri.getValue() + ": " + error[0]);
            }
        }
    }

    private static XmlObject as(XmlObject xml, SchemaType type)
    {
        return type.getJavaClass().isInstance(xml) ? xml : xml.changeType(type);
    }

    /** The alert as the text of its message: one element per property it has. */
    private static String toXML(Alert alert)
    {
        // Created on each call rather than shared, because SimpleDateFormat is not thread-safe;
        // the literal Z is correct only because the zone is set to UTC below.
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Elements follow a fixed order, properties that are null are left out, and no XML
        // declaration is written.
        StringBuilder sb = new StringBuilder("<alert>");
        element(sb, "id", alert.getAlertID());
        element(sb, "timestamp", alert.getAlertTimeStamp() == null ? null : iso.format(alert.getAlertTimeStamp()));
        element(sb, "severity", alert.getAlertSeverity() == null ? null : alert.getAlertSeverity().toString());
        element(sb, "type", alert.getAlertType() == null ? null : alert.getAlertType().toString());
        element(sb, "service", alert.getResourceBoundTo() == null ? null : alert.getResourceBoundTo().getFullName());
        element(sb, "rule-name", alert.getAlertRuleName());
        element(sb, "rule-id", alert.getAlertRuleID());
        element(sb, "condition", alert.getRuleCondition());
        element(sb, "summary", alert.getAlertSummary());
        element(sb, "body", alert.getAlertBody());
        element(sb, "annotation", alert.getAnnotation());
        element(sb, "server", alert.getServerName());
        element(sb, "domain", alert.getDomainName());
        Date last = alert.getLastEvaluationTime();
        element(sb, "last-evaluation", last == null ? null : iso.format(last));
        return sb.append("</alert>").toString();
    }

    /**
     * Escapes & before < and >, so the entities it adds are not escaped again: "a<b & c" becomes
     * "a&lt;b &amp; c". A null value writes no element at all, not an empty one.
     */
    private static void element(StringBuilder sb, String name, String value)
    {
        if (value != null)
        {
            sb.append('<').append(name).append('>')
              .append(value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"))
              .append("</").append(name).append('>');
        }
    }
}
