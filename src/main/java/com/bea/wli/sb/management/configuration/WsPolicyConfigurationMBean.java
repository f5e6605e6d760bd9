/*
 * Declares reading, creating and updating WS-Policy entries by Ref, which WsPolicyConfiguration
 * implements.
 */
package com.bea.wli.sb.management.configuration;

import com.bea.wli.config.Ref;
import com.bea.wli.config.component.CreateException;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.component.UpdateException;
import com.bea.wli.config.component.ValidationException;
import com.bea.wli.sb.common.UserException;
import com.bea.wli.sb.resources.config.WsPolicyEntryDocument;

/**
 * The WS-Policy resources of the core configuration or of one session.
 */
public interface WsPolicyConfigurationMBean
{
    /**
     * The class name of this interface, which WsPolicyConfiguration passes to its superclass
     * constructor together with its session.
     */
    String TYPE = WsPolicyConfigurationMBean.class.getName();

    WsPolicyEntryDocument getEntry(Ref ref) throws NotFoundException;

    /**
     * The description and policy text are turned into the stored entry document, which is
     * returned.
     */
    WsPolicyEntryDocument createEntry(Ref ref, String description, String policy)
        throws UserException, CreateException, ValidationException;

    WsPolicyEntryDocument updateEntry(Ref ref, String description, String policy)
        throws NotFoundException, UserException, UpdateException, ValidationException;
}
