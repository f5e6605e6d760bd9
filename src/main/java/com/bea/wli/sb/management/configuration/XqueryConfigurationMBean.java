package com.bea.wli.sb.management.configuration;

import com.bea.wli.config.Ref;
import com.bea.wli.config.component.CreateException;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.component.UpdateException;
import com.bea.wli.config.component.ValidationException;
import com.bea.wli.sb.common.UserException;
import com.bea.wli.sb.resources.config.XqueryEntryDocument;
import javax.xml.namespace.QName;

/**
 * The XQuery resources of the core configuration or of one session.
 */
public interface XqueryConfigurationMBean
{
    String TYPE = XqueryConfigurationMBean.class.getName();

    XqueryEntryDocument getEntry(Ref ref) throws NotFoundException;

    XqueryEntryDocument createEntry(Ref ref, String description, String xquery)
        throws UserException, CreateException, ValidationException;

    XqueryEntryDocument updateEntry(Ref ref, String description, String xquery)
        throws NotFoundException, UserException, UpdateException, ValidationException;

    /** The external variables the query declares, in the order of their declarations. */
    QName[] getVariables(Ref ref) throws NotFoundException;
}
