package com.bea.wli.sb.uddi.management.configuration;

import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.component.UpdateException;
import com.bea.wli.config.component.ValidationException;
import com.bea.wli.config.task.impl.UpdateResourceTask;
import com.bea.wli.sb.management.internal.ServiceDefinitions;
import com.bea.wli.sb.resources.management.ResourceMBean;
import com.bea.wli.sb.services.ServiceDefinition;

/**
 * The bean of {@link UDDIAutoImportConfigurationMBean}: a service is imported from a registry while
 * its definition holds the registry's UDDI configuration.
 */
public class UDDIAutoImportConfiguration extends ResourceMBean implements UDDIAutoImportConfigurationMBean
{
    public UDDIAutoImportConfiguration(String session)
    {
        super("UDDIAutoImportConfiguration", TYPE, session);
    }

    public void detachBusinessServiceFromRegistry(Ref service) throws NotFoundException, UpdateException, ValidationException
    {
        if (service == null || !"BusinessService".equals(service.getTypeId()))
        {
            throw new IllegalArgumentException("Not a business service: " + service);
        }
        String session = getSession();
        if (session == null)
        {
            throw new IllegalStateException("Changes are made in a session; this is the bean of the core configuration");
        }
        ServiceDefinition def = (ServiceDefinition) ServiceDefinitions.toDefinition(
            getConfigService().getConfigContext(session).getResourceData(service, false)).copy();
        if (def.getCoreEntry() != null && def.getCoreEntry().isSetUddiConfiguration())
        {
            def.getCoreEntry().unsetUddiConfiguration();
            UpdateResourceTask.updateResource(getConfigService(), session, service, def);
        }
    }
}
