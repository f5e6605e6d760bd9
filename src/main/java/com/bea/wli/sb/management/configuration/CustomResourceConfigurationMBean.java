package com.bea.wli.sb.management.configuration;

import com.bea.alsb.resources.custom.CustomResourceException;
import com.bea.alsb.resources.ui.ResourceUIBinding;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.CreateException;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.component.UpdateException;
import com.bea.wli.config.component.ValidationException;
import com.bea.wli.sb.common.UserException;
import com.bea.wli.sb.management.BrokerManagementException;
import com.bea.wli.sb.resources.custom.ResourceDataObject;

import java.util.Locale;

/**
 * The resources of the custom resource types (those of the providers plugged into the bus) of the
 * core configuration or of one session.
 */
public interface CustomResourceConfigurationMBean
{
    String TYPE = CustomResourceConfigurationMBean.class.getName();

    /** Creates the resource; its type is the provider's. */
    Ref createEntry(Ref ref, ResourceDataObject entry) throws UserException, ValidationException, CreateException;

    void updateEntry(Ref ref, ResourceDataObject entry)
        throws NotFoundException, UserException, ValidationException, UpdateException;

    ResourceDataObject getEntry(Ref ref) throws NotFoundException;

    /** The configuration form of the provider's resources, in the locale. */
    ResourceUIBinding getUIBinding(Locale locale, String providerId)
        throws CustomResourceException, BrokerManagementException;
}
