package com.bea.wli.sb.management.configuration;

import com.bea.wli.config.Ref;
import com.bea.wli.config.component.CreateException;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.component.UpdateException;
import com.bea.wli.config.component.ValidationException;
import com.bea.wli.sb.common.UserException;
import com.bea.wli.sb.resources.config.JcaDependenciesType;
import com.bea.wli.sb.resources.config.JcaEntryDocument;

/**
 * The JCA binding resources of the core configuration or of one session.
 */
public interface JcaConfigurationMBean
{
    String TYPE = JcaConfigurationMBean.class.getName();

    JcaEntryDocument getEntry(Ref ref) throws NotFoundException;

    /**
     * Creates the binding from its text; its WSDL, TopLink and XSLT locations name the resources the
     * dependencies give for them (null: those its "servicebus:" locations name).
     */
    JcaEntryDocument createEntry(Ref ref, String description, String jca, JcaDependenciesType dependencies)
        throws UserException, CreateException, ValidationException;

    JcaEntryDocument updateEntry(Ref ref, String description, String jca, JcaDependenciesType dependencies)
        throws NotFoundException, UserException, UpdateException, ValidationException;

    /** Changes the resources the binding's locations name; its text stays. */
    JcaEntryDocument updateDependencies(Ref ref, JcaDependenciesType dependencies)
        throws NotFoundException, UserException, UpdateException;
}
