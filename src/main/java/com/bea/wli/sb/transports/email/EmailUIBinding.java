/*
 * Builds, checks and reads back the e-mail endpoint form. getEditPage fills the fields from the
 * stored EmailEndPointConfiguration, or from an empty one, and offers the SMTPServer resources of
 * the config context as choices. getViewPage reuses those fields as label/value pairs. Validation
 * requires an SMTP server and parses the recipient, sender and reply-to addresses with javax.mail.
 * getProviderSpecificConfiguration turns the trimmed values back into configuration, leaving blank
 * optional parts unset. A mail body field appears only when the configuration sits two levels
 * under an alert e-mail action configuration.
 */
package com.bea.wli.sb.transports.email;

import com.bea.wli.config.Ref;
import com.bea.wli.monitoring.alert.action.email.EmailActionProviderConfiguration;
import com.bea.wli.sb.ALSBConfigService;
import com.bea.wli.sb.services.BindingTypeInfo;
import com.bea.wli.sb.transports.EndPointConfiguration;
import com.bea.wli.sb.transports.TransportException;
import com.bea.wli.sb.transports.ui.TransportEditField;
import com.bea.wli.sb.transports.ui.TransportUIBinding;
import com.bea.wli.sb.transports.ui.TransportUIContext;
import com.bea.wli.sb.transports.ui.TransportUIError;
import com.bea.wli.sb.transports.ui.TransportUIFactory;
import com.bea.wli.sb.transports.ui.TransportUIGenericInfo;
import com.bea.wli.sb.transports.ui.TransportViewField;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;

/**
 * The e-mail form of an endpoint: the SMTP server (one of the configuration's SMTP server
 * resources), the sender's name and address, the reply-to address; for the endpoint of an alert
 * destination's e-mail action, also the text put before the alert.
 */
public class EmailUIBinding implements TransportUIBinding
{
    /**
     * These names key the object map that the validators and getProviderSpecificConfiguration
     * read, so they must match the names getEditPage gives its fields.
     */
    static final String MAIL_SERVER = "mail-server-address";
    static final String FROM_NAME = "from-name";
    static final String FROM_ADDRESS = "from-address";
    static final String REPLY_TO_ADDRESS = "reply-to-address";
    static final String EMAIL_BODY = "email-body";
    /**
     * Names the main form's URI field, which this binding reads but does not create.
     */
    static final String RECIPIENTS = "uri";

    private final TransportUIContext _context;

    public EmailUIBinding(TransportUIContext context)
    {
        _context = context;
    }

    public boolean isServiceTypeSupported(BindingTypeInfo binding)
    {
        // Only business services get this form; for a proxy the binding reports no support.
        return !_context.isProxy();
    }

    public TransportEditField[] getEditPage(EndPointConfiguration config, BindingTypeInfo binding) throws TransportException
    {
        // A missing configuration or provider part gives an empty configuration, so every field
        // starts blank. A provider part of another XML type is converted by as().
        EmailEndPointConfiguration email = config == null || config.getProviderSpecific() == null
            ? EmailEndPointConfiguration.Factory.newInstance()
            : (EmailEndPointConfiguration) as(config.getProviderSpecific());
        List<TransportUIFactory.Option> servers = new ArrayList<TransportUIFactory.Option>();
        try
        {
            // Each SMTPServer resource becomes an option whose value is its full name, the form
            // stored as the SMTP server, and whose label is its local name.
            for (Ref ref : ALSBConfigService.get().getConfigService().getConfigContext().getRefs("SMTPServer"))
            {
                servers.add(new TransportUIFactory.Option(ref.getFullName(), ref.getLocalName()));
            }
        }
        catch (Exception e)
        {
            // Any failure while listing the resources is rethrown as a TransportException carrying
            // the cause.
            throw new TransportException("The SMTP servers cannot be listed: " + e.getMessage(), e);
        }
        String server = email.getSmtpServer();
        List<TransportEditField> fields = new ArrayList<TransportEditField>();
        // An empty or unset stored server is passed as null, so no option is preselected; the
        // field is marked required.
        fields.add(TransportUIFactory.createEditField(MAIL_SERVER, "SMTP Server", "The SMTP server the mail is sent through", true,
            TransportUIFactory.createSelectObject(servers.toArray(new TransportUIFactory.Option[servers.size()]),
                server == null || server.length() == 0 ? null : server, 0, false)));
        fields.add(TransportUIFactory.createEditField(FROM_NAME, "From Name", "The name of the sender",
            TransportUIFactory.createTextBox(email.isSetFromName() ? email.getFromName() : "")));
        fields.add(TransportUIFactory.createEditField(FROM_ADDRESS, "From Address", "The address of the sender",
            TransportUIFactory.createTextBox(email.isSetFromAddress() ? email.getFromAddress() : "")));
        fields.add(TransportUIFactory.createEditField(REPLY_TO_ADDRESS, "Reply To Address", "The address replies go to",
            TransportUIFactory.createTextBox(email.isSetReplyToAddress() ? email.getReplyToAddress() : "")));
        // Only the endpoint of an alert destination's e-mail action gets the mail body field.
        EmailActionProviderConfiguration alert = alertActionOf(config);
        if (alert != null)
        {
            fields.add(TransportUIFactory.createEditField(EMAIL_BODY, "Mail Body", "The text put before the alert",
                TransportUIFactory.createTextArea(alert.isSetEmailBody() ? alert.getEmailBody() : "", 40, 4, false)));
        }
        return fields.toArray(new TransportEditField[fields.size()]);
    }

    public TransportEditField[] updateEditPage(TransportEditField[] fields, String name)
    {
        // No field depends on another, so the fields are returned unchanged.
        return fields;
    }

    public TransportViewField[] getViewPage(EndPointConfiguration config) throws TransportException
    {
        List<TransportViewField> view = new ArrayList<TransportViewField>();
        // Called with a null binding. Each edit field becomes a view field with its string value,
        // so the mail body shows here too for an alert action.
        for (TransportEditField f : getEditPage(config, null))
        {
            view.add(new TransportViewField(f.getName(), f.getLabel(), TransportUIFactory.getStringValue(f.getObject())));
        }
        return view.toArray(new TransportViewField[view.size()]);
    }

    /** The recipients (the URI field of the form, when it has one) are mail addresses. */
    public TransportUIError[] validateMainForm(TransportEditField[] fields)
    {
        List<TransportUIError> errors = new ArrayList<TransportUIError>();
        // When the form has no URI field, the value is null and no recipient check is made.
        String recipients = TransportUIFactory.getStringValue(TransportEditField.getObjectMap(fields), RECIPIENTS);
        if (recipients != null)
        {
            checkAddresses(RECIPIENTS, recipients.replace("mailto:", ""), errors);
        }
        return errors.toArray(new TransportUIError[errors.size()]);
    }

    public TransportUIError[] validateProviderSpecificForm(TransportEditField[] fields)
    {
        Map<String, TransportUIFactory.TransportUIObject> map = TransportEditField.getObjectMap(fields);
        List<TransportUIError> errors = new ArrayList<TransportUIError>();
        // A missing or whitespace-only server value counts as unselected.
        if (trimmed(TransportUIFactory.getStringValue(map, MAIL_SERVER)).length() == 0)
        {
            errors.add(new TransportUIError(MAIL_SERVER, "Select the SMTP server the mail is sent through"));
        }
        // Blank sender and reply-to values pass; only non-blank values are parsed.
        checkAddresses(FROM_ADDRESS, TransportUIFactory.getStringValue(map, FROM_ADDRESS), errors);
        checkAddresses(REPLY_TO_ADDRESS, TransportUIFactory.getStringValue(map, REPLY_TO_ADDRESS), errors);
        return errors.toArray(new TransportUIError[errors.size()]);
    }

    public EmailEndPointConfiguration getProviderSpecificConfiguration(TransportEditField[] fields)
    {
        Map<String, TransportUIFactory.TransportUIObject> map = TransportEditField.getObjectMap(fields);
        EmailEndPointConfiguration email = EmailEndPointConfiguration.Factory.newInstance();
        // The server is always set, as the empty string when the field is blank.
        email.setSmtpServer(trimmed(TransportUIFactory.getStringValue(map, MAIL_SERVER)));
        String fromName = trimmed(TransportUIFactory.getStringValue(map, FROM_NAME));
        // Optional elements are set only when non-blank. Blank ones stay unset, and getEditPage
        // later shows them as "".
        if (fromName.length() > 0)
        {
            email.setFromName(fromName);
        }
        String fromAddress = trimmed(TransportUIFactory.getStringValue(map, FROM_ADDRESS));
        if (fromAddress.length() > 0)
        {
            email.setFromAddress(fromAddress);
        }
        String replyTo = trimmed(TransportUIFactory.getStringValue(map, REPLY_TO_ADDRESS));
        if (replyTo.length() > 0)
        {
            email.setReplyToAddress(replyTo);
        }
        return email;
    }

    public TransportUIGenericInfo getGenericInfo()
    {
        TransportUIGenericInfo info = new TransportUIGenericInfo();
        // Shows the URI format hint and pre-fills new URIs with the "mailto:" prefix.
        info.setUriFormat("mailto:name@host");
        info.setUriAutofill("mailto:");
        return info;
    }

    /** The alert destination's e-mail action whose transport endpoint the configuration is, or null. */
    private static EmailActionProviderConfiguration alertActionOf(EndPointConfiguration config)
    {
        if (config == null)
        {
            return null;
        }
        XmlCursor c = config.newCursor();
        try
        {
            // Moves up twice, from the endpoint configuration to its parent's parent. Both moves
            // must succeed, and the object reached is used only if it is an
            // EmailActionProviderConfiguration.
            if (c.toParent() && c.toParent())
            {
                XmlObject parent = c.getObject();
                return parent instanceof EmailActionProviderConfiguration ? (EmailActionProviderConfiguration) parent : null;
            }
            return null;
        }
        finally
        {
            // Disposes of the cursor on every path, including the early returns.
            c.dispose();
        }
    }

    private static void checkAddresses(String field, String addresses, List<TransportUIError> errors)
    {
        // A null or blank value is not an error.
        if (trimmed(addresses).length() == 0)
        {
            return;
        }
        try
        {
            // In strict mode, javax.mail applies RFC 822 syntax to each comma-separated address.
            // The first failure gives this field one error.
            InternetAddress.parse(addresses.trim(), true);
        }
        catch (AddressException e)
        {
            errors.add(new TransportUIError(field, "Not a valid mail address: " + e.getMessage()));
        }
    }

    private static String trimmed(String s)
    {
        // Maps null to "", so callers can call length() and compare without null checks.
        return s == null ? "" : s.trim();
    }

    private static XmlObject as(XmlObject xml)
    {
        // changeType reinterprets a generically typed provider part as EmailEndPointConfiguration;
        // an object already of that type is returned as is.
        return xml instanceof EmailEndPointConfiguration ? xml : xml.changeType(EmailEndPointConfiguration.type);
    }
}
