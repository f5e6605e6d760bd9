/*
 * Declares the reads, creations and updates of message-format resources for one configuration
 * view.
 */
package com.bea.wli.sb.management.configuration;

import com.bea.wli.config.Ref;
import com.bea.wli.config.component.CreateException;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.component.UpdateException;
import com.bea.wli.config.component.ValidationException;
import com.bea.wli.sb.common.UserException;
import com.bea.wli.sb.resources.config.MflEntryDocument;

/**
 * The MFL (message format) resources of the core configuration or of one session.
 */
public interface MflConfigurationMBean
{
    /**
     * The bean type name, passed by the implementing bean to its support class.
     */
    String TYPE = MflConfigurationMBean.class.getName();

    MflEntryDocument getEntry(Ref ref) throws NotFoundException;

    /**
     * In the implementation, a null or empty description is left unset and blank format text is
     * refused.
     */
    MflEntryDocument createEntry(Ref ref, String description, String mfl)
        throws UserException, CreateException, ValidationException;

    MflEntryDocument updateEntry(Ref ref, String description, String mfl)
        throws NotFoundException, UserException, UpdateException, ValidationException;
}
