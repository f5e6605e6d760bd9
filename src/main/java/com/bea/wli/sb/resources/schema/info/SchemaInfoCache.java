package com.bea.wli.sb.resources.schema.info;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.resources.config.SchemaEntryDocument;
import com.bea.wli.sb.resources.schema.SchemaRepository;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The {@link SchemaInfo} of the schema resources as the calling thread sees them (its session, or
 * the core configuration); each is computed once per value of the resource.
 */
public final class SchemaInfoCache
{
    private static final Map<SchemaEntryDocument, SchemaInfo> CACHE = new WeakHashMap<SchemaEntryDocument, SchemaInfo>();

    private SchemaInfoCache()
    {
    }

    public static SchemaInfo getSchemaInfo(Ref schemaRef) throws Exception
    {
        SchemaEntryDocument entry = SchemaRepository.get().getEntry(schemaRef);
        synchronized (CACHE)
        {
            SchemaInfo info = CACHE.get(entry);
            if (info == null)
            {
                info = new SchemaInfo(entry.getSchemaEntry().getSchema());
                CACHE.put(entry, info);
            }
            return info;
        }
    }
}
