/*
 * Maps an e-mail action's configuration to six console fields and back. getEditPage reads the
 * nested endpoint and provider-specific parts into strings, and validateActionProviderForm checks
 * the submitted values. getActionProviderConfiguration builds a fresh configuration from those
 * values, in the shape EmailActionProvider reads: mailto: URIs, an SMTP server name, and an
 * optional sender, reply-to address and body. Fields are matched by the name constants, so the
 * page, the validator and the builder must share these names.
 */
package com.bea.alsb.alert.action.email;

import com.bea.alsb.alert.action.AlertActionUIBinding;
import com.bea.alsb.presentation.EditField;
import com.bea.alsb.presentation.UIError;
import com.bea.alsb.presentation.UIFactory;
import com.bea.alsb.presentation.UIObject;
import com.bea.wli.monitoring.alert.action.email.EmailActionProviderConfiguration;
import com.bea.wli.sb.transports.EndPointConfiguration;
import com.bea.wli.sb.transports.URIType;
import com.bea.wli.sb.transports.email.EmailEndPointConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlObject;

/**
 * The console's page of an e-mail alert action: the recipients, the SMTP server resource, the
 * sender and reply-to addresses, and the text put before the alert.
 */
public class EmailActionUIBinding implements AlertActionUIBinding
{
    /**
     * Keys of the fields; values() indexes the submitted fields by them.
     */
    static final String RECIPIENTS = "mail-recipients";
    static final String SMTP_SERVER = "smtp-server";
    static final String FROM_NAME = "from-name";
    static final String FROM_ADDRESS = "from-address";
    static final String REPLY_TO_ADDRESS = "reply-to-address";
    static final String EMAIL_BODY = "email-body";

    public EditField[] getEditPage(XmlObject config) throws Exception
    {
        // Defaults to empty strings, so a null configuration gives a blank page and every box gets
        // a non-null value.
        String recipients = "";
        String server = "";
        String fromName = "";
        String fromAddress = "";
        String replyTo = "";
        String body = "";
        if (config != null)
        {
            EmailActionProviderConfiguration email =
                (EmailActionProviderConfiguration) as(config, EmailActionProviderConfiguration.type);
            if (email.isSetEmailBody())
            {
                body = email.getEmailBody();
            }
            // Without an endpoint, only the body is filled in and the other fields stay empty.
            if (email.getTransportEndPointConfig() != null && email.getTransportEndPointConfig().getConfig() != null)
            {
                EndPointConfiguration endpoint =
                    (EndPointConfiguration) as(email.getTransportEndPointConfig().getConfig(), EndPointConfiguration.type);
                StringBuilder sb = new StringBuilder();
                for (URIType uri : endpoint.getURIArray())
                {
                    String value = uri.getValue().trim();
                    if (value.startsWith("mailto:"))
                    {
                        value = value.substring("mailto:".length());
                    }
                    sb.append(sb.length() > 0 ? "," : "").append(value);
                }
                recipients = sb.toString();
                if (endpoint.isSetProviderSpecific())
                {
                    EmailEndPointConfiguration props =
                        (EmailEndPointConfiguration) as(endpoint.getProviderSpecific(), EmailEndPointConfiguration.type);
                    // Unset optional parts are shown as empty strings.
                    server = props.getSmtpServer() == null ? "" : props.getSmtpServer();
                    fromName = props.isSetFromName() ? props.getFromName() : "";
                    fromAddress = props.isSetFromAddress() ? props.getFromAddress() : "";
                    replyTo = props.isSetReplyToAddress() ? props.getReplyToAddress() : "";
                }
            }
        }
        return new EditField[] {
            UIFactory.createEditField(RECIPIENTS, "Mail Recipients",
                "The addresses the alerts are mailed to, separated by commas", true,
                UIFactory.createTextBox(recipients)),
            UIFactory.createEditField(SMTP_SERVER, "SMTP Server",
                "The SMTP server resource the alerts are sent through", true,
                UIFactory.createBrowserTextBox(server, "SMTPServer")),
            UIFactory.createEditField(FROM_NAME, "From Name", "The name of the sender",
                UIFactory.createTextBox(fromName)),
            UIFactory.createEditField(FROM_ADDRESS, "From Address", "The address of the sender",
                UIFactory.createTextBox(fromAddress)),
            UIFactory.createEditField(REPLY_TO_ADDRESS, "Reply To Address", "The address replies go to",
                UIFactory.createTextBox(replyTo)),
            UIFactory.createEditField(EMAIL_BODY, "Mail Body", "The text put before the alert",
                UIFactory.createTextArea(body, 40, 4, false)),
        };
    }

    /**
     * Collects every error instead of stopping at the first. Recipients and the SMTP server are
     * required. The from and reply-to addresses are checked only when non-empty, because
     * checkAddresses returns early on an empty string. The name and body are not checked. A valid
     * form gives an empty array.
     */
    public UIError[] validateActionProviderForm(EditField[] fields)
    {
        Map<String, UIObject> values = values(fields);
        List<UIError> errors = new ArrayList<UIError>();
        String recipients = trimmed(UIFactory.getStringValue(values, RECIPIENTS));
        if (recipients.length() == 0)
        {
            errors.add(new UIError(RECIPIENTS, "Enter at least one mail recipient"));
        }
        else
        {
            // The whole comma-separated text is parsed at once, so one bad address rejects the
            // field.
            checkAddresses(RECIPIENTS, recipients, errors);
        }
        if (trimmed(UIFactory.getStringValue(values, SMTP_SERVER)).length() == 0)
        {
            errors.add(new UIError(SMTP_SERVER, "Select the SMTP server the alerts are sent through"));
        }
        checkAddresses(FROM_ADDRESS, trimmed(UIFactory.getStringValue(values, FROM_ADDRESS)), errors);
        checkAddresses(REPLY_TO_ADDRESS, trimmed(UIFactory.getStringValue(values, REPLY_TO_ADDRESS)), errors);
        return errors.toArray(new UIError[errors.size()]);
    }

    /**
     * Builds a new configuration from the field values without validating them, so callers are
     * expected to have run validateActionProviderForm first.
     */
    public XmlObject getActionProviderConfiguration(EditField[] fields) throws Exception
    {
        Map<String, UIObject> values = values(fields);
        EndPointConfiguration endpoint = EndPointConfiguration.Factory.newInstance();
        endpoint.setProviderId("email");
        endpoint.setInbound(false);
        for (String recipient : trimmed(UIFactory.getStringValue(values, RECIPIENTS)).split(","))
        {
            if (recipient.trim().length() > 0)
            {
                endpoint.addNewURI().setValue("mailto:" + recipient.trim());
            }
        }
        EmailEndPointConfiguration props = EmailEndPointConfiguration.Factory.newInstance();
        // Always set, even when empty, so the element exists in every configuration built here.
        props.setSmtpServer(trimmed(UIFactory.getStringValue(values, SMTP_SERVER)));
        // Optional values are set only when non-empty, so the isSet checks in getEditPage and
        // EmailActionProvider treat empty fields as absent.
        String fromName = trimmed(UIFactory.getStringValue(values, FROM_NAME));
        if (fromName.length() > 0)
        {
            props.setFromName(fromName);
        }
        String fromAddress = trimmed(UIFactory.getStringValue(values, FROM_ADDRESS));
        if (fromAddress.length() > 0)
        {
            props.setFromAddress(fromAddress);
        }
        String replyTo = trimmed(UIFactory.getStringValue(values, REPLY_TO_ADDRESS));
        if (replyTo.length() > 0)
        {
            props.setReplyToAddress(replyTo);
        }
        // Always set, so configurations built here pass EmailActionProvider's check for a
        // provider-specific part.
        endpoint.setProviderSpecific(props);
        EmailActionProviderConfiguration email = EmailActionProviderConfiguration.Factory.newInstance();
        email.addNewTransportEndPointConfig().setConfig(endpoint);
        // A whitespace-only body is dropped, but a kept body is stored untrimmed.
        String body = UIFactory.getStringValue(values, EMAIL_BODY);
        if (body != null && body.trim().length() > 0)
        {
            email.setEmailBody(body);
        }
        return email;
    }

    private static void checkAddresses(String field, String addresses, List<UIError> errors)
    {
        if (addresses.length() == 0)
        {
            return;
        }
        try
        {
            // The true flag asks JavaMail for strict address syntax; the exception's message is
            // included in the error shown.
            InternetAddress.parse(addresses, true);
        }
        catch (AddressException e)
        {
            errors.add(new UIError(field, "Not a valid mail address: " + e.getMessage()));
        }
    }

    /**
     * When two fields share a name, the later one wins.
     */
    private static Map<String, UIObject> values(EditField[] fields)
    {
        Map<String, UIObject> values = new java.util.HashMap<String, UIObject>();
        for (EditField f : fields)
        {
            values.put(f.getName(), f.getObject());
        }
        return values;
    }

    private static String trimmed(String s)
    {
        return s == null ? "" : s.trim();
    }

    private static XmlObject as(XmlObject xml, SchemaType type)
    {
        return type.getJavaClass().isInstance(xml) ? xml : xml.changeType(type);
    }
}
