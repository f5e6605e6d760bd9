/*
 * Serves the schema resources through the inherited read, create and update calls under the schema
 * type id. getDefinitions parses the stored schema text and gathers the names of its element,
 * complexType and simpleType children. createEntry and updateEntry both build a fresh entry
 * document from the text with SchemaEntryHelper and a ServiceBusUriRewriter. Each passes that
 * entry's dependencies and the given ones to takeResolution, then stores the entry.
 * updateDependencies instead works on the dependencies of the stored entry and stores it with its
 * text unchanged.
 */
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
import com.bea.wli.sb.resources.schema.SchemaEntryHelper;
import com.bea.wli.sb.resources.schema.SchemaTypeDef;
import com.bea.wli.sb.resources.url.XmlLocations;
import com.bea.wli.sb.resources.url.servicebus.ServiceBusUriRewriter;

import org.w3c.dom.Element;

/**
 * The bean of {@link SchemaConfigurationMBean}.
 */
public class SchemaConfiguration extends ConfigurationSupport implements SchemaConfigurationMBean
{
    public SchemaConfiguration(String session)
    {
        super("SchemaConfiguration", TYPE, session);
    }

    public SchemaEntryDocument getEntry(Ref ref) throws NotFoundException
    {
        return read(ref, SchemaTypeDef.TYPE_ID);
    }

    public SchemaDefinitionsType getDefinitions(Ref ref) throws NotFoundException
    {
        SchemaEntryDocument doc = getEntry(ref);
        SchemaDefinitionsType defs = SchemaDefinitionsType.Factory.newInstance();
        Element root;
        try
        {
            // A stored schema text that fails to parse is rethrown as an IllegalStateException
            // carrying message(e), so this method declares only the NotFoundException of getEntry.
            root = XmlLocations.parseRoot(ref.getFullName(), doc.getSchemaEntry().getSchema());
        }
        catch (Exception e)
        {
            throw new IllegalStateException(message(e), e);
        }
        for (Element e : XmlLocations.children(root, SchemaTypeDef.XSD_NS, "element"))
        {
            defs.addElement(e.getAttribute("name"));
        }
        // Complex and simple types land in the same type list, so the result does not tell the two
        // apart: a schema with element a, complexType T and simpleType S gives elements [a] and
        // types [T, S].
        for (Element e : XmlLocations.children(root, SchemaTypeDef.XSD_NS, "complexType"))
        {
            defs.addType(e.getAttribute("name"));
        }
        for (Element e : XmlLocations.children(root, SchemaTypeDef.XSD_NS, "simpleType"))
        {
            defs.addType(e.getAttribute("name"));
        }
        return defs;
    }

    public SchemaEntryDocument createEntry(Ref ref, String description, String schema,
                                           SchemaDependenciesType dependencies)
        throws UserException, CreateException, ValidationException
    {
        SchemaEntryDocument doc = entry(ref, description, schema, dependencies);
        create(ref, doc);
        return doc;
    }

    public SchemaEntryDocument updateEntry(Ref ref, String description, String schema,
                                           SchemaDependenciesType dependencies)
        throws NotFoundException, UserException, UpdateException, ValidationException
    {
        SchemaEntryDocument doc = entry(ref, description, schema, dependencies);
        update(ref, doc);
        return doc;
    }

    public SchemaEntryDocument updateDependencies(Ref ref, SchemaDependenciesType dependencies)
        throws NotFoundException, UserException, UpdateException
    {
        SchemaEntryDocument doc = getEntry(ref);
        // The stored document is changed in place and then written back, so its schema text and
        // description stay as read.
        takeResolution(doc.getSchemaEntry().getDependencies(), dependencies);
        try
        {
            update(ref, doc);
        }
        catch (ValidationException e)
        {
            throw new UpdateException(message(e), e);
        }
        return doc;
    }

    private static SchemaEntryDocument entry(Ref ref, String description, String schema,
                                             SchemaDependenciesType dependencies) throws UserException
    {
        // The ref is checked against the schema type id before the text is handled; any failure of
        // SchemaEntryHelper.createEntry is rethrown as the error userError builds for the ref.
        checkRef(ref, SchemaTypeDef.TYPE_ID);
        SchemaEntryDocument doc;
        try
        {
            doc = SchemaEntryHelper.createEntry(ref, description, schema, new ServiceBusUriRewriter(), null);
        }
        catch (Exception e)
        {
            throw userError(ref, e);
        }
        // The given dependencies are applied only after the helper has built the entry, onto the
        // dependencies that entry holds.
        takeResolution(doc.getSchemaEntry().getDependencies(), dependencies);
        return doc;
    }
}
