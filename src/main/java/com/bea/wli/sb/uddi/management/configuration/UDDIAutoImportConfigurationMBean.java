package com.bea.wli.sb.uddi.management.configuration;

import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.component.UpdateException;
import com.bea.wli.config.component.ValidationException;
import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.sb.resources.service.BusinessServiceRepository;
import com.bea.wli.sb.services.ServiceDefinition;
import com.bea.wli.sb.services.UddiConfigurationType;
import com.bea.wli.sb.uddi.auto.AutoImportEntry;
import com.bea.wli.sb.uddi.auto.AutoImportInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The business services imported from UDDI registries and kept in step with them, for the core
 * configuration or one session.
 */
public interface UDDIAutoImportConfigurationMBean
{
    String TYPE = UDDIAutoImportConfigurationMBean.class.getName();

    /** Makes the business service one of its own: it is no longer kept in step with its registry. */
    void detachBusinessServiceFromRegistry(Ref service) throws NotFoundException, UpdateException, ValidationException;

    /*
     * Whether an imported service is in step with its registry is told by the registry, asked
     * through the UDDI client (see the bean); the defaults below read the services' definitions
     * alone, where every imported service is in step and there is nothing to synchronize.
     */

    /** The business services imported from registries (those whose definition names the registry). */
    default Collection<AutoImportEntry> getAutoImportEntriesAsSeenInThisSession() throws Exception
    {
        List<AutoImportEntry> entries = new ArrayList<AutoImportEntry>();
        for (Ref service : BusinessServiceRepository.get().getRefs())
        {
            AutoImportEntry entry = getAutoImportEntryForService(service);
            if (entry != null)
            {
                entries.add(entry);
            }
        }
        return entries;
    }

    /** The outcomes of the automatic import runs: none ran. */
    default Collection<AutoImportInfo> getAutoImportInfos()
    {
        return new ArrayList<AutoImportInfo>();
    }

    /** The import state of the business service; null when it was not imported from a registry. */
    default AutoImportEntry getAutoImportEntryForService(Ref service) throws Exception
    {
        if (!BusinessServiceRepository.get().exists(service))
        {
            return null;
        }
        ServiceDefinition def = (ServiceDefinition) BusinessServiceRepository.get().getEntry(service, false);
        if (def.getCoreEntry() == null || !def.getCoreEntry().isSetUddiConfiguration())
        {
            return null;
        }
        UddiConfigurationType uddi = def.getCoreEntry().getUddiConfiguration();
        if (uddi.getRegistryName() == null)
        {
            return null;
        }
        AutoImportEntry entry = new AutoImportEntry();
        entry.setServiceName(service.getFullName());
        entry.setIsInSync(true);
        entry.setChange("");
        entry.setLastImportedTime(uddi.isSetTimeImportedFromRegistry() ? uddi.getTimeImportedFromRegistry() : 0);
        return entry;
    }

    /** Brings the services in step with their registries; the diagnostics of those that failed. */
    default Collection<Diagnostics> synchronizeImportedServices(Collection<AutoImportEntry> entries)
    {
        return new ArrayList<Diagnostics>();
    }
}
