package com.bea.wli.sb.uddi.management.configuration;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.uddi.UDDIRegistryEntry;
import com.bea.wli.sb.uddi.UDDIConfigurationException;

import java.util.Set;

/**
 * The UDDI registry resources (in the system project) of the core configuration or of one session.
 */
public interface UDDIRegistryConfigurationMBean
{
    String TYPE = UDDIRegistryConfigurationMBean.class.getName();

    /** The configuration of the registry resource. */
    UDDIRegistryEntry getRegistryEntry(Ref registry) throws Exception;

    /** The configuration of the default registry; null when there is none. */
    UDDIRegistryEntry getDefaultRegistryEntry() throws Exception;

    /** The default registry; null when there is none. */
    Ref getDefaultRegistryRef() throws Exception;

    /** The registries marked as the default (at most one, unless the configuration is in conflict). */
    Set<Ref> getDefaultRegistryRefs() throws Exception;

    /** Creates a registry resource of the name (in the system project). */
    void createRegistryEntry(String name, UDDIRegistryEntry entry) throws Exception;

    void updateRegistryEntry(Ref registry, UDDIRegistryEntry entry) throws Exception;

    /** Checks that the registry answers at its URLs with the user and password given. */
    void testRegistryEntry(String name, UDDIRegistryEntry entry) throws UDDIConfigurationException;

    /** Makes the registry the default one, services published under the business entity. */
    void selectAsDefaultRegistry(Ref registry, String businessEntityKey, String businessEntityName) throws Exception;

    /** The registry is no longer the default one. */
    void clearDefaultRegistry(Ref registry) throws Exception;
}
