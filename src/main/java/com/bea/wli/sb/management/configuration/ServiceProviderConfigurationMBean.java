package com.bea.wli.sb.management.configuration;

import com.bea.wli.config.Ref;
import com.bea.wli.config.component.AlreadyExistsException;
import com.bea.wli.config.component.CreateException;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.component.UpdateException;

import java.util.Collection;

/**
 * The service key provider resources of the core configuration or of one session, edited through
 * handles: a handle is made or read here, changed by its editor and saved here.
 */
public interface ServiceProviderConfigurationMBean
{
    String TYPE = ServiceProviderConfigurationMBean.class.getName();

    Collection<Ref> getServiceProviders();

    ServiceProvider getServiceProvider(Ref ref) throws NotFoundException;

    /** A handle of a new service key provider in the project or folder, created when saved. */
    ServiceProvider makeNewServiceProviderHandle(Ref location, String name, ServiceProviderType type,
                                                 String description) throws AlreadyExistsException;

    /** Creates the handle's service key provider, or updates it when the handle was read. */
    void saveServiceProvider(ServiceProvider handle) throws NotFoundException, CreateException, UpdateException;
}
