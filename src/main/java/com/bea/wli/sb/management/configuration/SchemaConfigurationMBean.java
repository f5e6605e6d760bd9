package com.bea.wli.sb.management.configuration;

import com.bea.wli.config.Ref;
import com.bea.wli.config.component.CreateException;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.component.UpdateException;
import com.bea.wli.config.component.ValidationException;
import com.bea.wli.sb.common.UserException;
import com.bea.wli.sb.resources.config.SchemaDefinitionsType;
import com.bea.wli.sb.resources.config.SchemaDependenciesType;
import com.bea.wli.sb.resources.config.SchemaEntryDocument;

/**
 * The XML schema resources of the core configuration or of one session.
 */
public interface SchemaConfigurationMBean
{
    String TYPE = SchemaConfigurationMBean.class.getName();

    SchemaEntryDocument getEntry(Ref ref) throws NotFoundException;

    /** The global elements and types the schema defines. */
    SchemaDefinitionsType getDefinitions(Ref ref) throws NotFoundException;

    /**
     * Creates the schema from its text; its imports and includes name the schema resources the
     * dependencies give for their locations (null: those its "servicebus:" locations name).
     */
    SchemaEntryDocument createEntry(Ref ref, String description, String schema, SchemaDependenciesType dependencies)
        throws UserException, CreateException, ValidationException;

    SchemaEntryDocument updateEntry(Ref ref, String description, String schema, SchemaDependenciesType dependencies)
        throws NotFoundException, UserException, UpdateException, ValidationException;

    /** Changes the resources the schema's imports and includes name; its text stays. */
    SchemaEntryDocument updateDependencies(Ref ref, SchemaDependenciesType dependencies)
        throws NotFoundException, UserException, UpdateException;
}
