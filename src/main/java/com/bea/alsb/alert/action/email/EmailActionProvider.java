/*
 * Turns an e-mail action's XML configuration and an alert into one JavaMail message and sends it.
 * sendAlert first coerces the configuration to its schema type with as, then the endpoint inside
 * it, then the endpoint's provider-specific part. It then collects the recipients from the
 * endpoint's URIs and looks up the SMTP server resource in the bus configuration. Finally it
 * builds a session, the headers and a plain-text body from text, and hands the message to
 * Transport.send. Each step throws on a missing or unparsable part, and sending is the last step,
 * so nothing is sent unless the whole configuration resolves.
 */
package com.bea.alsb.alert.action.email;

import com.bea.alsb.alert.Alert;
import com.bea.alsb.alert.action.ActionProvider;
import com.bea.alsb.alert.action.AlertActionUIBinding;
import com.bea.wli.config.Ref;
import com.bea.wli.monitoring.alert.action.email.EmailActionProviderConfiguration;
import com.bea.wli.sb.ALSBConfigService;
import com.bea.wli.sb.resources.config.SmtpServerEntry;
import com.bea.wli.sb.resources.config.SmtpServerEntryDocument;
import com.bea.wli.sb.transports.EndPointConfiguration;
import com.bea.wli.sb.transports.URIType;
import com.bea.wli.sb.transports.TransportService;
import com.bea.wli.sb.transports.email.EmailEndPointConfiguration;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlObject;

/**
 * Delivers alerts to e-mail recipients through an SMTP server, through the bus's transports. The
 * action's configuration ({@link EmailActionProviderConfiguration}) gives the recipients (the
 * endpoint's mailto: URIs, each one or more addresses separated by commas), the SMTP server
 * resource and the sender (the endpoint's provider-specific {@link EmailEndPointConfiguration}),
 * and the text put before the alert.
 */
public class EmailActionProvider implements ActionProvider
{
    private final TransportService _transportService;

    public EmailActionProvider(TransportService transportService)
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
        return "email";
    }

    public String getActionProviderDisplayName(Locale locale)
    {
        return "E-mail";
    }

    public AlertActionUIBinding getUIBinding(Locale locale)
    {
        return new EmailActionUIBinding();
    }

    /**
     * Any exception propagates to the caller; AlertDestinationHandlerImpl logs it per action and
     * still runs the destination's other actions.
     */
    public void sendAlert(Alert alert, XmlObject configuration) throws Exception
    {
        EmailActionProviderConfiguration config =
            (EmailActionProviderConfiguration) as(configuration, EmailActionProviderConfiguration.type);
        EndPointConfiguration endpoint =
            (EndPointConfiguration) as(config.getTransportEndPointConfig().getConfig(), EndPointConfiguration.type);
        // Checked before the coercion below, because without a provider-specific part there is no
        // SMTP server or sender to read, and as would be handed null.
        if (!endpoint.isSetProviderSpecific())
        {
            throw new IllegalArgumentException("The e-mail action names no SMTP server");
        }
        EmailEndPointConfiguration email =
            (EmailEndPointConfiguration) as(endpoint.getProviderSpecific(), EmailEndPointConfiguration.type);

        List<InternetAddress> recipients = new ArrayList<InternetAddress>();
        for (URIType uri : endpoint.getURIArray())
        {
            String value = uri.getValue().trim();
            if (value.startsWith("mailto:"))
            {
                value = value.substring("mailto:".length());
            }
            for (InternetAddress a : InternetAddress.parse(value))
            {
                recipients.add(a);
            }
        }
        // Empty when the endpoint has no URIs or its URIs parse to no address, e.g. a bare
        // "mailto:".
        if (recipients.isEmpty())
        {
            throw new IllegalArgumentException("The e-mail action has no recipient");
        }

        // The provider-specific part stores the server as a name; it is turned into a reference of
        // the SMTPServer resource type, the same type the console's browser box offers.
        Ref serverRef = Ref.makeRef("SMTPServer", Ref.getNames(email.getSmtpServer()));
        Object data = ALSBConfigService.get().getConfigService().getConfigContext(null).getResourceData(serverRef, true);
        // The resource data may come back as the document wrapper or as another XmlObject, so both
        // shapes are accepted.
        final SmtpServerEntry server = data instanceof SmtpServerEntryDocument
            ? ((SmtpServerEntryDocument) data).getSmtpServerEntry()
            : (SmtpServerEntry) as((XmlObject) data, SmtpServerEntry.type);

        Properties props = new Properties();
        props.setProperty("mail.smtp.host", server.getServerURL());
        props.setProperty("mail.smtp.port", String.valueOf(server.getPortNumber()));
        // Authentication is switched on only for a non-empty user name; a missing password is sent
        // as an empty string.
        Authenticator auth = null;
        if (server.getUsername() != null && server.getUsername().length() > 0)
        {
            props.setProperty("mail.smtp.auth", "true");
            auth = new Authenticator()
            {
                protected PasswordAuthentication getPasswordAuthentication()
                {
                    return new PasswordAuthentication(server.getUsername(),
                                                      server.isSetPassword() ? server.getPassword() : "");
                }
            };
        }
        // A new session is built on every call from these properties, so changes to the server
        // resource apply to the next alert.
        Session session = Session.getInstance(props, auth);

        MimeMessage mail = new MimeMessage(session);
        // The sender's name is used only together with an address; without an address, setFrom()
        // takes the sender from the session's defaults.
        if (email.isSetFromAddress())
        {
            mail.setFrom(email.isSetFromName() ? new InternetAddress(email.getFromAddress(), email.getFromName())
                                               : new InternetAddress(email.getFromAddress()));
        }
        else
        {
            mail.setFrom();
        }
        if (email.isSetReplyToAddress())
        {
            // The reply-to value may hold several comma-separated addresses.
            mail.setReplyTo(InternetAddress.parse(email.getReplyToAddress()));
        }
        mail.setRecipients(Message.RecipientType.TO, recipients.toArray(new InternetAddress[recipients.size()]));
        // The subject is the severity's string form, a colon and the summary, encoded as UTF-8.
        mail.setSubject(alert.getAlertSeverity() + ": " + alert.getAlertSummary(), "UTF-8");
        mail.setSentDate(new Date());
        mail.setText(text(config.isSetEmailBody() ? config.getEmailBody() : null, alert), "UTF-8");
        Transport.send(mail);
    }

    /**
     * Returns the object itself when it is already of the type's generated class; otherwise
     * changeType reinterprets it as that schema type.
     */
    private static XmlObject as(XmlObject xml, SchemaType type)
    {
        return type.getJavaClass().isInstance(xml) ? xml : xml.changeType(type);
    }

    /**
     * Builds the body: the optional intro followed by a blank line, fixed lines for ID, time,
     * severity, type and service (empty when the alert has none), Rule and Condition only when
     * set, the summary, and the alert body after a blank line when it is non-empty.
     */
    private static String text(String intro, Alert alert)
    {
        StringBuilder sb = new StringBuilder();
        if (intro != null && intro.length() > 0)
        {
            sb.append(intro).append("\n\n");
        }
        sb.append("Alert: ").append(alert.getAlertID()).append('\n');
        sb.append("Time: ").append(alert.getAlertTimeStamp()).append('\n');
        sb.append("Severity: ").append(alert.getAlertSeverity()).append('\n');
        sb.append("Type: ").append(alert.getAlertType()).append('\n');
        sb.append("Service: ").append(alert.getResourceBoundTo() == null ? "" : alert.getResourceBoundTo().getFullName()).append('\n');
        if (alert.getAlertRuleName() != null)
        {
            sb.append("Rule: ").append(alert.getAlertRuleName()).append('\n');
        }
        if (alert.getRuleCondition() != null)
        {
            sb.append("Condition: ").append(alert.getRuleCondition()).append('\n');
        }
        sb.append("Summary: ").append(alert.getAlertSummary()).append('\n');
        if (alert.getAlertBody() != null && alert.getAlertBody().length() > 0)
        {
            sb.append('\n').append(alert.getAlertBody()).append('\n');
        }
        return sb.toString();
    }
}
