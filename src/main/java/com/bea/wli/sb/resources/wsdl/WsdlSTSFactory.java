package com.bea.wli.sb.resources.wsdl;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.resources.ResourceConstants;
import com.bea.wli.sb.resources.config.WsdlEntryDocument;
import com.bea.wli.sb.resources.config.WsdlImportType;
import com.bea.wli.sb.resources.config.WsdlSchemaRefType;
import com.bea.wli.sb.resources.schema.SchemaRepository;
import com.bea.wli.sb.resources.schema.SchemaSTSFactory;
import com.bea.wli.sb.resources.schema.SchemaTypeDef;
import com.bea.wli.sb.resources.schema.SchemaTypeHelper;
import com.bea.wli.sb.resources.schema.sts.SchemaSTSImpl;
import com.bea.wli.sb.resources.schema.sts.SchemaTypeSystem;
import com.bea.wli.sb.resources.wsdl.helpers.WsdlEntryHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.xmlbeans.SchemaTypeLoader;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.impl.xb.xsdschema.SchemaDocument;

/**
 * Compiles the schemas of WSDL resources: those in their types sections, and those of the WSDLs
 * and schema resources they import or reference, as the schema factory compiles schemas.
 */
public class WsdlSTSFactory
{
    private static final String XSD_NS = "http://www.w3.org/2001/XMLSchema";

    private final WsdlRepository _repository;

    WsdlSTSFactory(WsdlRepository repository)
    {
        _repository = repository;
    }

    /**
     * Adds the schemas of the WSDL's types section to the list, each a document of its own with the
     * namespace declarations in scope in the WSDL.
     */
    public void getSchemas(Ref wsdlRef, List<SchemaDocument.Schema> schemas) throws Exception
    {
        String text = WsdlEntryHelper.getWsdl(_repository.getEntry(wsdlRef), SchemaSTSFactory.URI_REWRITER, null);
        getSchemas(text, SchemaSTSFactory.getUri(wsdlRef), schemas);
    }

    /**
     * Adds the schemas of the types section of the WSDL text to the list, each a document of its
     * own (named by the source name and its position) with the namespace declarations in scope.
     */
    public static void getSchemas(String wsdl, String sourceName, List<SchemaDocument.Schema> schemas) throws Exception
    {
        XmlCursor c = XmlObject.Factory.parse(wsdl).newCursor();
        try
        {
            if (!c.toFirstChild())
            {
                return;
            }
            int n = 0;
            for (boolean types = c.toFirstChild(); types; types = c.toNextSibling())
            {
                if (!"types".equals(c.getName().getLocalPart()))
                {
                    continue;
                }
                c.push();
                for (boolean more = c.toFirstChild(); more; more = c.toNextSibling())
                {
                    if (XSD_NS.equals(c.getName().getNamespaceURI()) && "schema".equals(c.getName().getLocalPart()))
                    {
                        schemas.add(copy(c, sourceName + "#schema" + (++n)));
                    }
                }
                c.pop();
            }
        }
        finally
        {
            c.dispose();
        }
    }

    /** The schema element at the cursor as a document, with the namespaces in scope there. */
    private static SchemaDocument.Schema copy(XmlCursor c, String sourceName) throws Exception
    {
        Map<String, String> inScope = new HashMap<String, String>();
        c.getAllNamespaces(inScope);
        SchemaDocument doc = SchemaDocument.Factory.parse(c.xmlText(new XmlOptions().setSaveOuter()),
            new XmlOptions().setDocumentSourceName(sourceName).setLoadLineNumbers());
        XmlCursor d = doc.getSchema().newCursor();
        try
        {
            Map<String, String> declared = new HashMap<String, String>();
            d.getAllNamespaces(declared);
            d.toNextToken();
            for (Map.Entry<String, String> e : inScope.entrySet())
            {
                if (!declared.containsKey(e.getKey()))
                {
                    d.insertNamespace(e.getKey(), e.getValue());
                }
            }
        }
        finally
        {
            d.dispose();
        }
        return doc.getSchema();
    }

    /** The WSDLs the WSDLs import, directly or not, with themselves first. */
    public Set<Ref> getWsdlClosure(Set<Ref> wsdlRefs) throws Exception
    {
        Set<Ref> closure = new LinkedHashSet<Ref>();
        List<Ref> todo = new ArrayList<Ref>(wsdlRefs);
        while (!todo.isEmpty())
        {
            Ref ref = todo.remove(0);
            if (!closure.add(ref))
            {
                continue;
            }
            WsdlEntryDocument.WsdlEntry entry = _repository.getEntry(ref).getWsdlEntry();
            if (entry.isSetDependencies())
            {
                for (WsdlImportType i : entry.getDependencies().getImportArray())
                {
                    if (i.isSetWsdl() && i.getWsdl().getRef() != null)
                    {
                        todo.add(ResourceConstants.makeRef(WsdlTypeDef.TYPE_ID, i.getWsdl().getRef()));
                    }
                }
            }
        }
        return closure;
    }

    /** The schema resources the WSDLs import or reference (not those the schemas import). */
    public Set<Ref> getSchemaRefs(Set<Ref> wsdlRefs) throws Exception
    {
        Set<Ref> refs = new LinkedHashSet<Ref>();
        for (Ref ref : wsdlRefs)
        {
            WsdlEntryDocument.WsdlEntry entry = _repository.getEntry(ref).getWsdlEntry();
            if (!entry.isSetDependencies())
            {
                continue;
            }
            for (WsdlImportType i : entry.getDependencies().getImportArray())
            {
                if (i.isSetSchema() && i.getSchema().getRef() != null)
                {
                    refs.add(ResourceConstants.makeRef(SchemaTypeDef.TYPE_ID, i.getSchema().getRef()));
                }
            }
            for (WsdlSchemaRefType s : entry.getDependencies().getSchemaRefArray())
            {
                if (s.getRef() != null)
                {
                    refs.add(ResourceConstants.makeRef(SchemaTypeDef.TYPE_ID, s.getRef()));
                }
            }
        }
        return refs;
    }

    /**
     * The types of the WSDL's schemas with those of the WSDLs and schemas it depends on; the
     * WSDL's own elements and types are those of its types section.
     */
    public SchemaTypeSystem create(Ref wsdlRef) throws Exception
    {
        List<SchemaDocument.Schema> own = new ArrayList<SchemaDocument.Schema>();
        getSchemas(wsdlRef, own);
        Set<Ref> wsdls = getWsdlClosure(Collections.singleton(wsdlRef));
        List<XmlObject> all = new ArrayList<XmlObject>(own);
        for (Ref ref : wsdls)
        {
            if (!ref.equals(wsdlRef))
            {
                List<SchemaDocument.Schema> imported = new ArrayList<SchemaDocument.Schema>();
                getSchemas(ref, imported);
                all.addAll(imported);
            }
        }
        SchemaSTSFactory schemaFactory = SchemaRepository.get().getSTSFactory();
        for (Ref ref : schemaFactory.getSchemaClosure(getSchemaRefs(wsdls)))
        {
            all.add(schemaFactory.getSchema(ref));
        }
        org.apache.xmlbeans.SchemaTypeSystem sts =
            SchemaTypeHelper.compile(all.toArray(new XmlObject[all.size()]), XmlBeans.getBuiltinTypeSystem());
        SchemaTypeLoader loader = XmlBeans.typeLoaderUnion(new SchemaTypeLoader[] {sts, XmlBeans.getBuiltinTypeSystem()});
        return new SchemaSTSImpl(wsdlRef, Collections.singletonList(sts), loader, null, null);
    }
}
