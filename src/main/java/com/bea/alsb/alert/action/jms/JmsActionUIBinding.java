/*
 * Builds the console edit page of a JMS alert action, checks the submitted form and turns it into
 * the action's configuration XML. getEditPage reads the stored JmsActionProviderConfiguration,
 * takes the URIs from its nested EndPointConfiguration and joins them with commas into one text
 * box. validateActionProviderForm and getActionProviderConfiguration both split that box back into
 * URIs through uris, so a saved configuration reappears as the same comma list.
 */
package com.bea.alsb.alert.action.jms;

import com.bea.alsb.alert.action.AlertActionUIBinding;
import com.bea.alsb.presentation.EditField;
import com.bea.alsb.presentation.UIError;
import com.bea.alsb.presentation.UIFactory;
import com.bea.wli.monitoring.alert.action.jms.JmsActionProviderConfiguration;
import com.bea.wli.sb.transports.EndPointConfiguration;
import com.bea.wli.sb.transports.URIType;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlObject;

/**
 * The console's page of a JMS alert action: the destinations alerts are sent to, as
 * jms://host:port/factory/destination URIs separated by commas.
 */
public class JmsActionUIBinding implements AlertActionUIBinding
{
    /**
     * The edit page, each validation error and the lookup in uris all use this name, so changing
     * it in one place alone leaves uris finding no field.
     */
    static final String DESTINATIONS = "destination-uris";

    public EditField[] getEditPage(XmlObject config) throws Exception
    {
        StringBuilder uris = new StringBuilder();
        if (config != null)
        {
            JmsActionProviderConfiguration jms =
                (JmsActionProviderConfiguration) as(config, JmsActionProviderConfiguration.type);
            if (jms.getTransportEndPointConfig() != null && jms.getTransportEndPointConfig().getConfig() != null)
            {
                EndPointConfiguration endpoint =
                    (EndPointConfiguration) as(jms.getTransportEndPointConfig().getConfig(), EndPointConfiguration.type);
                for (URIType uri : endpoint.getURIArray())
                {
                    uris.append(uris.length() > 0 ? "," : "").append(uri.getValue().trim());
                }
            }
        }
        return new EditField[] {
            UIFactory.createEditField(DESTINATIONS, "Destination URIs",
                "The JMS destinations the alerts are sent to (jms://host:port/factory/destination), separated by commas",
                true, UIFactory.createTextBox(uris.toString())),
        };
    }

    public UIError[] validateActionProviderForm(EditField[] fields)
    {
        List<UIError> errors = new ArrayList<UIError>();
        List<String> uris = uris(fields);
        // A blank box, or one holding only commas, gives an empty list, so this is the only error
        // reported for it.
        if (uris.isEmpty())
        {
            errors.add(new UIError(DESTINATIONS, "Enter at least one destination URI"));
        }
        for (String uri : uris)
        {
            try
            {
                if (!"jms".equals(new URI(uri).getScheme()))
                {
                    errors.add(new UIError(DESTINATIONS, "Not a JMS destination URI: " + uri));
                }
            }
            catch (URISyntaxException e)
            {
                errors.add(new UIError(DESTINATIONS, "Not a valid URI: " + uri));
            }
        }
        return errors.toArray(new UIError[errors.size()]);
    }

    public XmlObject getActionProviderConfiguration(EditField[] fields) throws Exception
    {
        // The configuration is built fresh from the form, with provider id "jms" and outbound
        // direction, and nothing of the earlier configuration is kept.
        EndPointConfiguration endpoint = EndPointConfiguration.Factory.newInstance();
        endpoint.setProviderId("jms");
        endpoint.setInbound(false);
        for (String uri : uris(fields))
        {
            endpoint.addNewURI().setValue(uri);
        }
        JmsActionProviderConfiguration jms = JmsActionProviderConfiguration.Factory.newInstance();
        jms.addNewTransportEndPointConfig().setConfig(endpoint);
        return jms;
    }

    private static List<String> uris(EditField[] fields)
    {
        List<String> uris = new ArrayList<String>();
        for (EditField f : fields)
        {
            if (DESTINATIONS.equals(f.getName()))
            {
                String value = UIFactory.getStringValue(f.getObject());
                // A null value is treated as empty, and blank pieces are dropped: "a, ,b" gives
                // [a, b], and "" gives no URIs.
                for (String uri : (value == null ? "" : value).split(","))
                {
                    if (uri.trim().length() > 0)
                    {
                        uris.add(uri.trim());
                    }
                }
            }
        }
        return uris;
    }

    private static XmlObject as(XmlObject xml, SchemaType type)
    {
        // An object already of the generated class is returned unchanged, and any other is
        // reinterpreted as the schema type by changeType.
        return type.getJavaClass().isInstance(xml) ? xml : xml.changeType(type);
    }
}
