/*
 * Builds the JMS endpoint form from an endpoint configuration and turns a submitted form back into
 * a configuration. getEditPage fills the fields, and getViewPage shows those same fields as
 * strings. validateProviderSpecificForm checks the submitted values, and
 * getProviderSpecificConfiguration builds a new JMS configuration from them. The field names below
 * are the keys used in both directions. The response and selector fields are added and read only
 * when the context marks the service as a proxy.
 */
package com.bea.wli.sb.transports.jms;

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

/**
 * The JMS form of a service's endpoint: queue or topic, the message type, and for a proxy the
 * response queue and message selector.
 */
public class JmsUIBinding implements TransportUIBinding
{
    /**
     * These field names are shared by getEditPage and by the readers of the submitted form.
     * Renaming one on only one side breaks the map lookups.
     */
    static final String IS_QUEUE = "jms-destination-type";
    static final String MESSAGE_TYPE = "jms-message-type";
    static final String RESPONSE_REQUIRED = "response-required";
    static final String RESPONSE_URI = "response-URI";
    static final String MESSAGE_SELECTOR = "message-selector";

    private final TransportUIContext _context;

    public JmsUIBinding(TransportUIContext context)
    {
        _context = context;
    }

    public boolean isServiceTypeSupported(BindingTypeInfo binding)
    {
        // Every binding type gets this form.
        return true;
    }

    public TransportEditField[] getEditPage(EndPointConfiguration config, BindingTypeInfo binding) throws TransportException
    {
        // A null configuration (a new service) starts from an empty JMS configuration, so every
        // field shows its default: queue, Text, no response and empty text boxes.
        JmsEndPointConfiguration jms = config == null ? JmsEndPointConfiguration.Factory.newInstance() : JmsUtil.getJmsConfig(config);
        List<TransportEditField> fields = new ArrayList<TransportEditField>();
        // An unset destination type counts as a queue; only an explicit false shows a topic.
        fields.add(TransportUIFactory.createEditField(IS_QUEUE, "Destination Type", "A queue (else a topic)",
            TransportUIFactory.createCheckbox(!jms.isSetIsQueue() || jms.getIsQueue())));
        // a proxy's message type is the type of its responses
        JmsMessageTypeEnum.Enum t = _context.isProxy()
            ? (jms.getInboundProperties() != null ? jms.getInboundProperties().getResponseMessageType() : null)
            : (jms.getOutboundProperties() != null ? jms.getOutboundProperties().getMessageType() : null);
        // An unset type shows as Text. This matches getProviderSpecificConfiguration, which stores
        // a proxy's Text responses by leaving the type unset.
        String type = t != null ? t.toString() : "Text";
        fields.add(TransportUIFactory.createEditField(MESSAGE_TYPE, "Message Type", "Bytes or Text",
            TransportUIFactory.createSelectObject(new String[] {"Bytes", "Text"}, new String[] {"Bytes", "Text"}, type, 0, false)));
        if (_context.isProxy())
        {
            JmsInboundPropertiesType in = jms.getInboundProperties();
            fields.add(TransportUIFactory.createEditField(RESPONSE_REQUIRED, "Is Response Required", "Whether the proxy answers",
                TransportUIFactory.createCheckbox(in != null && in.getResponseRequired())));
            fields.add(TransportUIFactory.createEditField(RESPONSE_URI, "Response URI", "The queue of the responses",
                TransportUIFactory.createTextBox(in != null && in.isSetResponseURI() ? in.getResponseURI() : "")));
            fields.add(TransportUIFactory.createEditField(MESSAGE_SELECTOR, "Message Selector", "The messages the proxy takes",
                TransportUIFactory.createTextBox(in != null && in.isSetMessageSelector() ? in.getMessageSelector() : "")));
        }
        return fields.toArray(new TransportEditField[fields.size()]);
    }

    public TransportEditField[] updateEditPage(TransportEditField[] fields, String name)
    {
        // Changing one field alters no other, so the page is returned as it is.
        return fields;
    }

    public TransportViewField[] getViewPage(EndPointConfiguration config) throws TransportException
    {
        List<TransportViewField> view = new ArrayList<TransportViewField>();
        // getEditPage does not read the binding, so null is enough here. Each edit field becomes a
        // view field holding its value as a string.
        for (TransportEditField f : getEditPage(config, null))
        {
            view.add(new TransportViewField(f.getName(), f.getLabel(), TransportUIFactory.getStringValue(f.getObject())));
        }
        return view.toArray(new TransportViewField[view.size()]);
    }

    public TransportUIError[] validateMainForm(TransportEditField[] fields)
    {
        return new TransportUIError[0];
    }

    public TransportUIError[] validateProviderSpecificForm(TransportEditField[] fields)
    {
        Map<String, TransportUIFactory.TransportUIObject> map = TransportEditField.getObjectMap(fields);
        String type = TransportUIFactory.getStringValue(map, MESSAGE_TYPE);
        // Only the first problem is reported: the message type is checked before the response URI.
        if (type != null && !"Bytes".equals(type) && !"Text".equals(type))
        {
            return new TransportUIError[] { new TransportUIError(MESSAGE_TYPE, "The message type is Bytes or Text") };
        }
        if (TransportUIFactory.getBooleanValue(map, RESPONSE_REQUIRED))
        {
            String uri = TransportUIFactory.getStringValue(map, RESPONSE_URI);
            if (uri == null || !uri.startsWith("jms://"))
            {
                return new TransportUIError[] { new TransportUIError(RESPONSE_URI, "The response URI is a JMS URI") };
            }
        }
        return new TransportUIError[0];
    }

    public JmsEndPointConfiguration getProviderSpecificConfiguration(TransportEditField[] fields)
    {
        Map<String, TransportUIFactory.TransportUIObject> map = TransportEditField.getObjectMap(fields);
        // The result is always a new configuration, so it holds only what the form fields set.
        JmsEndPointConfiguration jms = JmsEndPointConfiguration.Factory.newInstance();
        jms.setIsQueue(TransportUIFactory.getBooleanValue(map, IS_QUEUE));
        if (_context.isProxy())
        {
            JmsInboundPropertiesType in = jms.addNewInboundProperties();
            in.setResponseRequired(TransportUIFactory.getBooleanValue(map, RESPONSE_REQUIRED));
            String uri = TransportUIFactory.getStringValue(map, RESPONSE_URI);
            // A required response with an empty URI leaves both pattern and URI unset. JmsUtil
            // still treats such a proxy as answering by correlation id, so JmsTransportValidation
            // then asks for a response queue.
            if (in.getResponseRequired() && uri != null && uri.length() > 0)
            {
                in.setResponsePattern(JmsResponsePatternEnum.JMS_CORRELATION_ID);
                in.setResponseURI(uri);
            }
            String selector = TransportUIFactory.getStringValue(map, MESSAGE_SELECTOR);
            if (selector != null && selector.length() > 0)
            {
                in.setMessageSelector(selector);
            }
            // the type of the responses (Text when not set)
            if ("Bytes".equals(TransportUIFactory.getStringValue(map, MESSAGE_TYPE)))
            {
                in.setResponseMessageType(JmsMessageTypeEnum.BYTES);
            }
        }
        else
        {
            String type = TransportUIFactory.getStringValue(map, MESSAGE_TYPE);
            // A business service always stores its type: Bytes only for exactly "Bytes", and Text
            // for anything else, including a missing value.
            jms.addNewOutboundProperties().setMessageType("Bytes".equals(type) ? JmsMessageTypeEnum.BYTES : JmsMessageTypeEnum.TEXT);
        }
        return jms;
    }

    public TransportUIGenericInfo getGenericInfo()
    {
        TransportUIGenericInfo info = new TransportUIGenericInfo();
        info.setUriFormat("jms://host:port[,host:port]*/factoryJndiName/destJndiName");
        // The autofill ends after the factory name, leaving the user to append the destination
        // name.
        info.setUriAutofill("jms://localhost:7001/weblogic.jms.XAConnectionFactory/");
        return info;
    }
}
