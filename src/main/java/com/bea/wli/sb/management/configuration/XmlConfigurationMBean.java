/*
 * Declares reading, creating and updating XML document entries by Ref, which XmlConfiguration
 * implements.
 */
package com.bea.wli.sb.management.configuration;

import com.bea.wli.config.Ref;
import com.bea.wli.config.component.CreateException;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.component.UpdateException;
import com.bea.wli.config.component.ValidationException;
import com.bea.wli.sb.common.UserException;
import com.bea.wli.sb.resources.config.XmlEntryDocument;

/**
 * The XML document resources of the core configuration or of one session.
 */
public interface XmlConfigurationMBean
{
    /**
     * The class name of this interface, which XmlConfiguration passes to its superclass
     * constructor together with its session.
     */
    String TYPE = XmlConfigurationMBean.class.getName();

    XmlEntryDocument getEntry(Ref ref) throws NotFoundException;

    XmlEntryDocument createEntry(Ref ref, String description, String xmlContent)
        throws UserException, CreateException, ValidationException;

    XmlEntryDocument updateEntry(Ref ref, String description, String xmlContent)
        throws NotFoundException, UserException, UpdateException, ValidationException;
}
