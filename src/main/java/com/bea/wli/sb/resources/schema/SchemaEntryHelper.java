package com.bea.wli.sb.resources.schema;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.resources.ResourceConstants;
import com.bea.wli.sb.resources.ResourceException;
import com.bea.wli.sb.resources.ResourceOptions;
import com.bea.wli.sb.resources.config.ImportType;
import com.bea.wli.sb.resources.config.IncludeType;
import com.bea.wli.sb.resources.config.SchemaDependenciesType;
import com.bea.wli.sb.resources.config.SchemaEntryDocument;
import com.bea.wli.sb.resources.url.UriRewriter;
import com.bea.wli.sb.resources.url.UriUtils;
import com.bea.wli.sb.resources.url.XmlLocations;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Turns a schema's text into its entry (the text, its target namespace, its imports and includes
 * with the schema resources they name) and the entry back into text whose locations name those
 * resources.
 */
public class SchemaEntryHelper
{
    private static final String SCHEMA_LOCATION = "schemaLocation";

    /**
     * @param ref the schema resource, named in errors; may be null
     * @param description the resource's description; empty or null for none
     * @param schema the schema's text
     * @param rewriter resolves the text's locations to resources; null to leave them unresolved
     * @param options resolution and validation options; null for the defaults
     * @throws ResourceException when the text is not XML or, unless validation is skipped, not a
     *         schema
     */
    public static SchemaEntryDocument createEntry(Ref ref, String description, String schema, UriRewriter rewriter,
                                                  ResourceOptions options) throws Exception
    {
        options = ResourceOptions.of(options);
        Element root = parse(ref, schema, options);

        SchemaEntryDocument doc = SchemaEntryDocument.Factory.newInstance();
        SchemaEntryDocument.SchemaEntry entry = doc.addNewSchemaEntry();
        if (description != null && description.length() > 0)
        {
            entry.setDescription(description);
        }
        entry.setSchema(schema);
        if (!XmlLocations.is(root, SchemaTypeDef.XSD_NS, "schema"))
        {
            return doc;
        }
        String tns = XmlLocations.attribute(root, "targetNamespace");
        if (tns != null)
        {
            entry.setTargetNamespace(tns);
        }
        SchemaDependenciesType deps = null;
        for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling())
        {
            if (!(n instanceof Element) || !SchemaTypeDef.XSD_NS.equals(n.getNamespaceURI()))
            {
                continue;
            }
            Element e = (Element) n;
            String location = XmlLocations.attribute(e, SCHEMA_LOCATION);
            if (location == null)
            {
                continue;
            }
            Ref target = UriUtils.toReference(location, rewriter, options);
            if ("import".equals(e.getLocalName()))
            {
                deps = deps == null ? entry.addNewDependencies() : deps;
                ImportType imp = deps.addNewImport();
                String ns = XmlLocations.attribute(e, "namespace");
                if (ns != null)
                {
                    imp.setNamespace(ns);
                }
                imp.setSchemaLocation(location);
                if (target != null && SchemaTypeDef.TYPE_ID.equals(target.getTypeId()))
                {
                    imp.setRef(target.getFullName());
                }
            }
            else if (isInclude(e.getLocalName()))
            {
                deps = deps == null ? entry.addNewDependencies() : deps;
                IncludeType inc = deps.addNewInclude();
                inc.setSchemaLocation(location);
                if (target != null && SchemaTypeDef.TYPE_ID.equals(target.getTypeId()))
                {
                    inc.setRef(target.getFullName());
                }
            }
        }
        return doc;
    }

    /**
     * Sets the resource of each import and include whose location, resolved against the schema's
     * URI, the resolver maps to a schema resource. The others are left as they are.
     */
    public static void resolveDependencies(URI base, SchemaDependenciesType deps, UriUtils.IUriRefResolver resolver)
    {
        for (ImportType imp : deps.getImportArray())
        {
            Ref target = UriUtils.resolve(base, imp.getSchemaLocation(), resolver);
            if (target != null && SchemaTypeDef.TYPE_ID.equals(target.getTypeId()))
            {
                imp.setRef(target.getFullName());
            }
        }
        for (IncludeType inc : deps.getIncludeArray())
        {
            Ref target = UriUtils.resolve(base, inc.getSchemaLocation(), resolver);
            if (target != null && SchemaTypeDef.TYPE_ID.equals(target.getTypeId()))
            {
                inc.setRef(target.getFullName());
            }
        }
    }

    /**
     * The schema's text, its imports and includes of schema resources written with the locations
     * the rewriter gives for them.
     * @param rewriter gives the location of each referenced resource; null to keep the text's
     * @param options with safe rewriting, a location the rewriter cannot give stays as it was
     */
    public static String getSchema(SchemaEntryDocument doc, UriRewriter rewriter, ResourceOptions options)
        throws URISyntaxException
    {
        SchemaEntryDocument.SchemaEntry entry = doc.getSchemaEntry();
        String text = entry.getSchema();
        if (!entry.isSetDependencies() || rewriter == null)
        {
            return text;
        }
        final Map<String, Ref> locations = new HashMap<String, Ref>();
        for (ImportType imp : entry.getDependencies().getImportArray())
        {
            put(locations, imp.getSchemaLocation(), imp.getRef());
        }
        for (IncludeType inc : entry.getDependencies().getIncludeArray())
        {
            put(locations, inc.getSchemaLocation(), inc.getRef());
        }
        return rewriteSchemaLocations(text, locations, rewriter, options);
    }

    /**
     * Rewrites the schemaLocation of the xsd:import, xsd:include, xsd:redefine and xsd:override
     * elements of the text whose location the map names.
     */
    public static String rewriteSchemaLocations(String text, final Map<String, Ref> locations,
                                                final UriRewriter rewriter, final ResourceOptions options)
        throws URISyntaxException
    {
        if (locations.isEmpty())
        {
            return text;
        }
        return XmlLocations.rewrite(text, new XmlLocations.AttributeRewriter() {
            public String rewrite(QName element, Map<QName, String> attributes, QName attribute, String value)
                throws URISyntaxException
            {
                if (SchemaTypeDef.XSD_NS.equals(element.getNamespaceURI())
                    && ("import".equals(element.getLocalPart()) || isInclude(element.getLocalPart()))
                    && SCHEMA_LOCATION.equals(attribute.getLocalPart()) && attribute.getNamespaceURI().length() == 0)
                {
                    Ref target = locations.get(value);
                    return target == null ? null : UriUtils.toLocation(target, value, rewriter, options);
                }
                return null;
            }
        });
    }

    private static void put(Map<String, Ref> locations, String location, String fullName)
    {
        if (location != null && fullName != null && fullName.length() > 0)
        {
            locations.put(location, ResourceConstants.makeRef(SchemaTypeDef.TYPE_ID, fullName));
        }
    }

    private static boolean isInclude(String localName)
    {
        return "include".equals(localName) || "redefine".equals(localName) || "override".equals(localName);
    }

    private static Element parse(Ref ref, String schema, ResourceOptions options) throws ResourceException
    {
        String name = ref == null ? "the schema" : ref.getFullName();
        Element root = XmlLocations.parseRoot(name, schema);
        if (!options.isSkipValidation() && !XmlLocations.is(root, SchemaTypeDef.XSD_NS, "schema"))
        {
            throw XmlLocations.wrongRoot(name, root);
        }
        return root;
    }
}
