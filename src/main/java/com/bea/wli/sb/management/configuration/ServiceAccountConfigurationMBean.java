package com.bea.wli.sb.management.configuration;

import com.bea.wli.config.Ref;
import com.bea.wli.config.component.AlreadyExistsException;
import com.bea.wli.config.component.CreateException;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.component.UpdateException;

import java.util.Collection;

/**
 * The service account resources of the core configuration or of one session, edited through
 * handles: a handle is made or read here, changed by its editor and saved here.
 */
public interface ServiceAccountConfigurationMBean
{
    String TYPE = ServiceAccountConfigurationMBean.class.getName();

    Collection<Ref> getServiceAccounts();

    ServiceAccount getServiceAccount(Ref ref) throws NotFoundException;

    /** A handle of a new service account of the type in the project or folder, created when saved. */
    ServiceAccount makeNewServiceAccountHandle(Ref location, String name, ServiceAccountType type, String description)
        throws AlreadyExistsException;

    /** A handle of the type in place of the given one (which is disposed), with its name and description. */
    ServiceAccount changeType(ServiceAccount handle, ServiceAccountType type);

    /** Creates the handle's service account, or updates it when the handle was read. */
    void saveServiceAccount(ServiceAccount handle) throws NotFoundException, CreateException, UpdateException;
}
