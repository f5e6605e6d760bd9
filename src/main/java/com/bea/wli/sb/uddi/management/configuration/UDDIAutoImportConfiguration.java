/*
 * Decides whether imported business services are in step with their registries and edits them in
 * the bean's session. For each service, getAutoImportEntryForService starts from the interface
 * default, which reads the definition, and then compares the endpoint's first URI with the access
 * point that registryAccessPoint gets by asking the registry. synchronizeImportedServices writes
 * that access point into each listed service, and detachBusinessServiceFromRegistry drops the UDDI
 * configuration. Both of these change resources only through UpdateResourceTask in a non-null
 * session.
 */
package com.bea.wli.sb.uddi.management.configuration;

import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.component.UpdateException;
import com.bea.wli.config.component.ValidationException;
import com.bea.wli.config.task.impl.UpdateResourceTask;
import com.bea.wli.sb.management.internal.ServiceDefinitions;
import com.bea.wli.sb.resources.management.ResourceMBean;
import com.bea.wli.config.resource.Diagnostic;
import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.sb.services.ServiceDefinition;
import com.bea.wli.sb.services.UddiConfigurationType;
import com.bea.wli.sb.uddi.UDDIRegistryEntry;
import com.bea.wli.sb.uddi.auto.AutoImportEntry;
import com.bea.wli.sb.util.Refs;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.bea.uddi.client.UDDIClient;

import uddi_org_api_v3.BindingTemplate;
import uddi_org_api_v3.BusinessService;

/**
 * The bean of {@link UDDIAutoImportConfigurationMBean}: a service is imported from a registry while
 * its definition holds the registry's UDDI configuration. It is in step with the registry while its
 * endpoint's URI is the access point of the binding template it was imported from; synchronizing
 * takes the registry's access point (in the bean's session).
 */
public class UDDIAutoImportConfiguration extends ResourceMBean implements UDDIAutoImportConfigurationMBean
{
    public UDDIAutoImportConfiguration(String session)
    {
        // A null session makes this the bean of the core configuration, which both editing methods
        // reject.
        super("UDDIAutoImportConfiguration", TYPE, session);
    }

    public void detachBusinessServiceFromRegistry(Ref service) throws NotFoundException, UpdateException, ValidationException
    {
        // Only refs of type BusinessService are accepted, and a null ref is rejected the same way.
        if (service == null || !"BusinessService".equals(service.getTypeId()))
        {
            throw new IllegalArgumentException("Not a business service: " + service);
        }
        String session = getSession();
        if (session == null)
        {
            throw new IllegalStateException("Changes are made in a session; this is the bean of the core configuration");
        }
        // The definition read from the session is copied and the copy is edited, so nothing
        // changes until updateResource saves it.
        ServiceDefinition def = (ServiceDefinition) ServiceDefinitions.toDefinition(
            getConfigService().getConfigContext(session).getResourceData(service, false)).copy();
        // A service with no UDDI configuration is left alone: no update happens and no error is
        // raised.
        if (def.getCoreEntry() != null && def.getCoreEntry().isSetUddiConfiguration())
        {
            def.getCoreEntry().unsetUddiConfiguration();
            UpdateResourceTask.updateResource(getConfigService(), session, service, def);
        }
    }

    /** The import state, with whether the registry still offers the same access point. */
    public AutoImportEntry getAutoImportEntryForService(Ref service) throws Exception
    {
        // The interface default decides whether the service counts as imported; only when it
        // returns an entry, already marked in sync, is the registry asked.
        AutoImportEntry entry = UDDIAutoImportConfigurationMBean.super.getAutoImportEntryForService(service);
        if (entry == null)
        {
            return null;
        }
        ServiceDefinition def = ServiceDefinitions.toDefinition(
            getConfigService().getConfigContext(getSession()).getResourceData(service, false));
        try
        {
            String accessPoint = registryAccessPoint(def.getCoreEntry().getUddiConfiguration());
            // uri is null when the endpoint is missing or has no URIs, so any access point from
            // the registry then counts as a change.
            String uri = def.getEndpointConfig() == null || def.getEndpointConfig().sizeOfURIArray() == 0 ? null
                : def.getEndpointConfig().getURIArray(0).getValue();
            if (accessPoint == null)
            {
                entry.setIsInSync(false);
                entry.setChange("The service is no longer offered by the registry");
            }
            else if (!accessPoint.equals(uri))
            {
                entry.setIsInSync(false);
                entry.setChange("Access point " + accessPoint);
            }
        }
        catch (Exception e)
        {
            // When the registry cannot be asked, the entry keeps the in-sync state set by the
            // default and carries only the warning.
            entry.setWarningMessage("The registry cannot be asked: " + e.getMessage());
        }
        return entry;
    }

    /** The access point of the binding template the service was imported from; null when gone. */
    private String registryAccessPoint(UddiConfigurationType uddi) throws Exception
    {
        // An unknown registry name throws, and getAutoImportEntryForService reports that as a
        // warning.
        UDDIRegistryEntry registry = new UDDIRegistryConfiguration(getSession())
            .getRegistryEntry(Refs.makeUDDIRegistryRef(uddi.getRegistryName()));
        if (registry == null)
        {
            throw new IllegalStateException("There is no UDDI registry " + uddi.getRegistryName());
        }
        // Only the inquiry URL is given to the client, because reading service details needs no
        // publish or security URL.
        BusinessService[] found = new UDDIClient(registry.getUrl(), null, null)
            .getServiceDetail(new URI[] { URI.create(uddi.getUddiServiceKey()) });
        // No matching service, or a service with no binding templates, means the registry no
        // longer offers it, so the result is null rather than an error.
        if (found.length == 0 || found[0].getBindingTemplates() == null
            || found[0].getBindingTemplates().getBindingTemplate() == null)
        {
            return null;
        }
        for (BindingTemplate t : found[0].getBindingTemplates().getBindingTemplate())
        {
            // Keys are compared as strings, because the configuration stores the binding key
            // through String.valueOf at import time, and a template with no access point is
            // skipped.
            if (String.valueOf(t.getBindingKey()).equals(uddi.getBindingKey()) && t.getAccessPoint() != null)
            {
                return t.getAccessPoint().get_value();
            }
        }
        return null;
    }

    /** Takes the registry's access points into the services out of step (in the bean's session). */
    public Collection<Diagnostics> synchronizeImportedServices(Collection<AutoImportEntry> entries)
    {
        List<Diagnostics> failed = new ArrayList<Diagnostics>();
        for (AutoImportEntry entry : entries)
        {
            // The ref is rebuilt from the entry's full name, so an entry whose name is not an
            // existing business service fails inside the try and gets its own diagnostics.
            Ref service = Ref.makeRef("BusinessService", Ref.getNames(entry.getServiceName()));
            try
            {
                String session = getSession();
                // The session is checked inside the loop, so without a session every entry fails
                // separately rather than the whole call throwing.
                if (session == null)
                {
                    throw new IllegalStateException("Changes are made in a session");
                }
                ServiceDefinition def = (ServiceDefinition) ServiceDefinitions.toDefinition(
                    getConfigService().getConfigContext(session).getResourceData(service, false)).copy();
                String accessPoint = registryAccessPoint(def.getCoreEntry().getUddiConfiguration());
                if (accessPoint == null)
                {
                    throw new IllegalStateException("The service is no longer offered by the registry");
                }
                if (def.getEndpointConfig() == null)
                {
                    throw new IllegalStateException("The service has no endpoint to take the access point");
                }
                if (def.getEndpointConfig().sizeOfURIArray() == 0)
                {
                    // An empty URI is added so that index 0 exists; the comparison below then
                    // counts it as different and sets it.
                    def.getEndpointConfig().addNewURI();
                }
                // A service whose URI already equals the access point is not saved again, and its
                // import time stays as it was.
                if (!accessPoint.equals(def.getEndpointConfig().getURIArray(0).getValue()))
                {
                    def.getEndpointConfig().getURIArray(0).setValue(accessPoint);
                    def.getCoreEntry().getUddiConfiguration().setTimeImportedFromRegistry(System.currentTimeMillis());
                    UpdateResourceTask.updateResource(getConfigService(), session, service, def);
                }
            }
            catch (Exception e)
            {
                // Diagnostics are returned only for failed entries, so an empty collection means
                // every entry succeeded or needed no change.
                Diagnostics d = new Diagnostics(service);
                d.add(Diagnostic.mkCannotCreate(0, null, "Cannot synchronize " + service.getFullName() + ": "
                    + e.getMessage(), e));
                failed.add(d);
            }
        }
        return failed;
    }
}
