package com.bea.wli.sb.uddi.management.configuration;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.resources.management.ResourceMBean;
import com.bea.wli.sb.services.ServiceDefinition;
import com.bea.wli.sb.services.UddiConfigurationType;
import com.bea.wli.sb.uddi.UDDIConfigurationException;

import java.net.URI;
import java.net.URISyntaxException;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;

/**
 * The bean of {@link UDDIConfigurationMBean}: a service's UDDI settings are those of its service
 * definition.
 */
public class UDDIConfiguration extends ResourceMBean implements UDDIConfigurationMBean
{
    public UDDIConfiguration(String session)
    {
        super("UDDIConfiguration", TYPE, session);
    }

    public URI getServiceKey(Ref service) throws UDDIConfigurationException
    {
        ServiceDefinition def;
        try
        {
            Object data = getConfigService().getConfigContext(getSession()).getResourceData(service, false);
            def = data instanceof ServiceDefinition ? (ServiceDefinition) data : definition((XmlObject) data);
        }
        catch (Exception e)
        {
            throw new UDDIConfigurationException("Cannot read the service " + service.getFullName() + ": " + e.getMessage(), e);
        }
        UddiConfigurationType uddi = def.getCoreEntry().getUddiConfiguration();
        if (uddi == null || uddi.getUddiServiceKey() == null || uddi.getUddiServiceKey().trim().length() == 0)
        {
            return null;
        }
        try
        {
            return new URI(uddi.getUddiServiceKey().trim());
        }
        catch (URISyntaxException e)
        {
            throw new UDDIConfigurationException("Invalid UDDI service key of " + service.getFullName() + ": "
                + uddi.getUddiServiceKey(), e);
        }
    }

    /** The service definition a service definition document's root element holds. */
    private static ServiceDefinition definition(XmlObject doc)
    {
        XmlCursor c = doc.newCursor();
        try
        {
            if (c.isStartdoc())
            {
                c.toFirstChild();
            }
            return (ServiceDefinition) c.getObject().copy().changeType(ServiceDefinition.type);
        }
        finally
        {
            c.dispose();
        }
    }
}
