/*
 * Builds a schema entry document from file bytes. When the helper cannot parse the text, an entry
 * holding only the raw schema is created instead, so a malformed schema is still stored.
 * Dependencies found by the helper are then resolved relative to the schema's own URI, with a
 * resolver built for the XMLSchema type.
 */
package com.bea.alsb.tools.configjar.synchronize.persistence;

import com.bea.alsb.tools.configjar.synchronize.ResourceTypeCatalog;
import com.bea.alsb.tools.configjar.synchronize.uri.AbstractUriRefResolver;
import com.bea.alsb.tools.configjar.synchronize.uri.DefaultUriRefResolver;
import com.bea.wli.sb.resources.config.SchemaEntryDocument;
import com.bea.wli.sb.resources.schema.SchemaEntryHelper;

import java.net.URI;

public class SchemaValueRepresentation extends ValueRepresentation {

    private AbstractUriRefResolver _resolver;

    public SchemaValueRepresentation(ResourceTypeCatalog catalog) {
        _resolver = new DefaultUriRefResolver(catalog, "XMLSchema");
    }

    @Override
    public Object parse(Identity id, byte[] data) throws Exception {
        SchemaEntryDocument entryDoc;
        String schema = getXmlString(data);
        try {
            entryDoc = SchemaEntryHelper.createEntry(id.getRef(), "", schema, null, VR_OPTIONS);
        } catch (Exception e) {
            // parse failure: create entry 'manually'
            entryDoc = SchemaEntryDocument.Factory.newInstance();
            entryDoc.addNewSchemaEntry().setSchema(schema);
        }
        SchemaEntryDocument.SchemaEntry entry = entryDoc.getSchemaEntry();
        // Resolve possible relative references
        if (entry.isSetDependencies()) {
            // The resource's own URI is the base against which relative schema locations in the
            // dependencies are resolved.
            URI uri = _resolver.getUri(id.getRef());
            SchemaEntryHelper.resolveDependencies(uri, entry.getDependencies(), _resolver);
        }
        return entryDoc;
    }

}
