package com.bea.wli.sb.resources.schema;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.resources.ResourceConstants;
import com.bea.wli.sb.resources.config.ImportType;
import com.bea.wli.sb.resources.config.IncludeType;
import com.bea.wli.sb.resources.config.SchemaEntryDocument;
import com.bea.wli.sb.resources.schema.sts.SchemaSTSImpl;
import com.bea.wli.sb.resources.schema.sts.SchemaTypeSystem;
import com.bea.wli.sb.resources.url.UriRewriter;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.apache.xmlbeans.SchemaTypeLoader;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.impl.xb.xsdschema.SchemaDocument;

/**
 * Compiles schema resources. Each resource's document gets a URI of its own ("sbresource:/" with
 * its type and full name), and the locations of its imports and includes are written as the URIs
 * of the resources they name, so that they resolve among the documents compiled together.
 */
public class SchemaSTSFactory
{
    private static final String SCHEME = "sbresource";

    private final SchemaRepository _repository;

    SchemaSTSFactory(SchemaRepository repository)
    {
        _repository = repository;
    }

    /** The URI the document of a resource is compiled under. */
    public static String getUri(Ref ref)
    {
        try
        {
            return new URI(SCHEME, null, "/" + ref.getTypeId() + "/" + ref.getFullName(), null).toString();
        }
        catch (URISyntaxException e)
        {
            throw new IllegalArgumentException(e);
        }
    }

    /** Writes the locations of referenced resources as their URIs. */
    public static final UriRewriter URI_REWRITER = new UriRewriter() {
        public String getUri(Ref ref)
        {
            return SchemaSTSFactory.getUri(ref);
        }

        public Ref getReference(String uri)
        {
            return null;
        }
    };

    /** The schema of the resource, its locations written as the URIs of the resources they name. */
    public SchemaDocument getSchema(Ref schemaRef) throws Exception
    {
        String text = SchemaEntryHelper.getSchema(_repository.getEntry(schemaRef), URI_REWRITER, null);
        return SchemaDocument.Factory.parse(text, new XmlOptions().setDocumentSourceName(getUri(schemaRef))
            .setLoadLineNumbers());
    }

    /** The schema resources the resource imports or includes, directly or not, with itself first. */
    public Set<Ref> getSchemaClosure(Collection<Ref> schemaRefs) throws Exception
    {
        Set<Ref> closure = new LinkedHashSet<Ref>();
        List<Ref> todo = new ArrayList<Ref>(schemaRefs);
        while (!todo.isEmpty())
        {
            Ref ref = todo.remove(0);
            if (!closure.add(ref))
            {
                continue;
            }
            SchemaEntryDocument.SchemaEntry entry = _repository.getEntry(ref).getSchemaEntry();
            if (entry.isSetDependencies())
            {
                for (ImportType i : entry.getDependencies().getImportArray())
                {
                    if (i.getRef() != null)
                    {
                        todo.add(ResourceConstants.makeRef(SchemaTypeDef.TYPE_ID, i.getRef()));
                    }
                }
                for (IncludeType i : entry.getDependencies().getIncludeArray())
                {
                    if (i.getRef() != null)
                    {
                        todo.add(ResourceConstants.makeRef(SchemaTypeDef.TYPE_ID, i.getRef()));
                    }
                }
            }
        }
        return closure;
    }

    /** The types of the schema and of the schemas it imports and includes. */
    public SchemaTypeSystem create(Ref schemaRef) throws Exception
    {
        List<XmlObject> schemas = new ArrayList<XmlObject>();
        for (Ref ref : getSchemaClosure(Collections.singleton(schemaRef)))
        {
            schemas.add(getSchema(ref));
        }
        org.apache.xmlbeans.SchemaTypeSystem sts =
            SchemaTypeHelper.compile(schemas.toArray(new XmlObject[schemas.size()]), XmlBeans.getBuiltinTypeSystem());
        SchemaTypeLoader loader = XmlBeans.typeLoaderUnion(new SchemaTypeLoader[] {sts, XmlBeans.getBuiltinTypeSystem()});
        return new SchemaSTSImpl(schemaRef, Collections.singletonList(sts), loader, null, null);
    }
}
