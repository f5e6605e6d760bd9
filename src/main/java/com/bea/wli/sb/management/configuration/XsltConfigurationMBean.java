package com.bea.wli.sb.management.configuration;

import com.bea.wli.config.Ref;
import com.bea.wli.config.component.CreateException;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.component.UpdateException;
import com.bea.wli.config.component.ValidationException;
import com.bea.wli.sb.common.UserException;
import com.bea.wli.sb.resources.config.XsltDependenciesType;
import com.bea.wli.sb.resources.config.XsltEntryDocument;

/**
 * The XSLT resources of the core configuration or of one session.
 */
public interface XsltConfigurationMBean
{
    String TYPE = XsltConfigurationMBean.class.getName();

    XsltEntryDocument getEntry(Ref ref) throws NotFoundException;

    /**
     * Creates the stylesheet from its text; its imports and includes name the XSLT resources the
     * dependencies give for their hrefs (null: those its "servicebus:" hrefs name).
     */
    XsltEntryDocument createEntry(Ref ref, String description, String xslt, XsltDependenciesType dependencies)
        throws UserException, CreateException, ValidationException;

    XsltEntryDocument updateEntry(Ref ref, String description, String xslt, XsltDependenciesType dependencies)
        throws NotFoundException, UserException, UpdateException, ValidationException;

    /** Changes the resources the stylesheet's imports and includes name; its text stays. */
    XsltEntryDocument updateDependencies(Ref ref, XsltDependenciesType dependencies)
        throws NotFoundException, UserException, UpdateException;

    /** The names of the stylesheet's top-level parameters. */
    String[] getXsltParamaters(Ref ref) throws NotFoundException;
}
