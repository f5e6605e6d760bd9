/*
 * Converts XML Schema bytes to a SchemaEntryDocument and back. parse creates the entry with the
 * shared options, falling back to a plain entry with the raw text if creation throws, then
 * resolves its dependencies into refs through a resolver built for the XMLSchema type, using the
 * schema's own URI as base. serialize has the helper produce schema text with references rewritten
 * for the identity and encodes it per its XML declaration. A document counts as having location
 * dependencies exactly when its dependencies element is set.
 */
package com.bea.alsb.core.internal.config.service.persistence;

import com.bea.alsb.core.internal.config.service.uri.AbstractUriRefResolver;
import com.bea.alsb.core.internal.config.service.uri.DefaultUriRefResolver;
import com.bea.alsb.core.internal.config.service.uri.DefaultUriRewriter;
import com.bea.wli.sb.resources.config.SchemaEntryDocument;
import com.bea.wli.sb.resources.schema.SchemaEntryHelper;

/**
 * Value representation for Schema
 */
public class SchemaValueRepresentation extends ValueRepresentation
{
    private AbstractUriRefResolver _resolver = new DefaultUriRefResolver(new String[] { "XMLSchema" });

    @Override
    public Object parse(Identity identity, byte[] data) throws Exception
    {
        String xmlStr = getXmlString(data);

        SchemaEntryDocument schemaEntryDoc;
        
        try 
        {
            schemaEntryDoc = SchemaEntryHelper.createEntry(identity.getRef(), "", xmlStr, null, VR_OPTIONS);
        }
        // fall back to a plain entry holding the raw schema text
        catch (Exception e)
        {
            schemaEntryDoc = SchemaEntryDocument.Factory.newInstance();
            schemaEntryDoc.addNewSchemaEntry().setSchema(xmlStr);
        }

        SchemaEntryDocument.SchemaEntry schemaEntry = schemaEntryDoc.getSchemaEntry();

        // The fallback entry never has dependencies set, so only an entry the helper created can
        // reach resolution.
        if (schemaEntry.isSetDependencies())
            SchemaEntryHelper.resolveDependencies(_resolver.getUri(identity.getRef()), schemaEntry.getDependencies(), _resolver);
        
        return schemaEntryDoc;
    }

    @Override
    public byte[] serialize(Identity identity, Object value) throws Exception
    {
        return getXmlBytes(SchemaEntryHelper.getSchema((SchemaEntryDocument) value, new DefaultUriRewriter(identity), VR_OPTIONS));
    }

    @Override
    public boolean isLocationDependent()
    {
        return true;
    }

    @Override
    public boolean hasLocationDependencies(Object object)
    {
        return ((SchemaEntryDocument) object).getSchemaEntry().isSetDependencies();
    }
    
    
}
