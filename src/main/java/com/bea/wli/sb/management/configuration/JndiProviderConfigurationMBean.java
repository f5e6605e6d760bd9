package com.bea.wli.sb.management.configuration;

import com.bea.wli.config.Ref;
import com.bea.wli.config.component.CreateException;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.component.UpdateException;
import com.bea.wli.config.component.ValidationException;
import com.bea.wli.sb.common.UserException;
import com.bea.wli.sb.resources.config.JndiProviderEntry;

/**
 * The foreign JNDI provider resources (in the system project) of the core configuration or of one
 * session.
 */
public interface JndiProviderConfigurationMBean
{
    String TYPE = JndiProviderConfigurationMBean.class.getName();

    JndiProviderEntry getEntry(Ref ref) throws NotFoundException, UserException;

    /** Creates the JNDI provider of the name. */
    Ref createEntry(String name, JndiProviderEntry entry) throws UserException, CreateException, ValidationException;

    void updateEntry(Ref ref, JndiProviderEntry entry)
        throws NotFoundException, UserException, UpdateException, ValidationException;

    /**
     * Connects to the provider (a provider that caches values keeps the connection for the next
     * test); a provider that cannot be reached is a {@link UserException}.
     */
    void test(Ref ref) throws NotFoundException, UserException;

    /** Drops the connection kept for the provider. */
    void reset(Ref ref) throws NotFoundException, UserException;
}
