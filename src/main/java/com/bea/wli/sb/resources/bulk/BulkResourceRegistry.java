/*
 * Keeps a registry of the resource types a bulk load can create, keyed by type id, each mapping a
 * file's bytes to that type's configuration value. A static block registers the built-in types
 * when the class loads, and register lets other code add or replace entries later. Each entry's
 * createValue parses the file. For the types whose documents reference other files, it also
 * rewrites those references through the resolver, against the file's own URI, so they point at
 * resources of the same load. Some types also report those references through getDependencies so
 * callers can tell which further files a value needs. The three public accessors synchronize on
 * the class, so registration and lookup may run on different threads.
 */
package com.bea.wli.sb.resources.bulk;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.resources.archive.ArchiveData;
import com.bea.wli.sb.resources.archive.ArchiveType;
import com.bea.wli.sb.resources.config.JcaEntryDocument;
import com.bea.wli.sb.resources.config.MflEntryDocument;
import com.bea.wli.sb.resources.config.SchemaEntryDocument;
import com.bea.wli.sb.resources.config.WsdlEntryDocument;
import com.bea.wli.sb.resources.config.XmlEntryDocument;
import com.bea.wli.sb.resources.config.XqueryEntryDocument;
import com.bea.wli.sb.resources.config.XsltEntryDocument;
import com.bea.wli.sb.resources.jca.JcaEntryHelper;
import com.bea.wli.sb.resources.schema.SchemaEntryHelper;
import com.bea.wli.sb.resources.url.UriUtils;
import com.bea.wli.sb.resources.wsdl.helpers.WsdlEntryHelper;
import com.bea.wli.sb.resources.wspolicy.WsPolicyEntryHelper;
import com.bea.wli.sb.resources.xquery.XqueryEntryHelper;
import com.bea.wli.sb.resources.xslt.XsltEntryHelper;
import com.bea.wli.sb.util.IOUtils;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The resource types that can be loaded in bulk: the XML-text types (schemas, WSDLs, XQueries,
 * XSLTs, MFLs, WS-Policies, XML documents, JCA bindings) and archives. Other modules may register
 * more.
 */
public final class BulkResourceRegistry
{
    /**
     * Insertion order is kept, so getBulkResources lists the built-in types in the order
     * registered below, followed by any added later.
     */
    private static final Map<String, BulkResource> RESOURCES = new LinkedHashMap<String, BulkResource>();

    static
    {
        // Schema files become schema entries. Their imports and includes are resolved only when
        // the entry has a dependency element.
        register(new BulkResource("XMLSchema") {
            public Object createValue(Ref ref, byte[] content, URI location, UriUtils.IUriRefResolver resolver)
                throws Exception
            {
                SchemaEntryDocument doc = SchemaEntryHelper.createEntry(ref, "", text(content), null, null);
                if (doc.getSchemaEntry().isSetDependencies())
                {
                    SchemaEntryHelper.resolveDependencies(location, doc.getSchemaEntry().getDependencies(), resolver);
                }
                return doc;
            }

            // The value must be the SchemaEntryDocument that createValue returned; the cast fails
            // for any other type. An entry without dependencies gives an empty list.
            public List<Dependency> getDependencies(Object value)
            {
                List<Dependency> deps = new ArrayList<Dependency>();
                SchemaEntryDocument.SchemaEntry e = ((SchemaEntryDocument) value).getSchemaEntry();
                if (e.isSetDependencies())
                {
                    for (com.bea.wli.sb.resources.config.ImportType i : e.getDependencies().getImportArray())
                    {
                        // Imports and includes both name further schemas, so both are typed
                        // "XMLSchema".
                        deps.add(new Dependency(i.getSchemaLocation(), "XMLSchema"));
                    }
                    for (com.bea.wli.sb.resources.config.IncludeType i : e.getDependencies().getIncludeArray())
                    {
                        deps.add(new Dependency(i.getSchemaLocation(), "XMLSchema"));
                    }
                }
                return deps;
            }
        });
        register(new BulkResource("WSDL") {
            public Object createValue(Ref ref, byte[] content, URI location, UriUtils.IUriRefResolver resolver)
                throws Exception
            {
                WsdlEntryDocument doc = WsdlEntryHelper.createEntry(ref, "", text(content), null, null);
                if (doc.getWsdlEntry().isSetDependencies())
                {
                    WsdlEntryHelper.resolveDependencies(location, doc.getWsdlEntry().getDependencies(), resolver);
                }
                return doc;
            }

            public List<Dependency> getDependencies(Object value)
            {
                List<Dependency> deps = new ArrayList<Dependency>();
                WsdlEntryDocument.WsdlEntry e = ((WsdlEntryDocument) value).getWsdlEntry();
                if (e.isSetDependencies())
                {
                    for (com.bea.wli.sb.resources.config.WsdlImportType i : e.getDependencies().getImportArray())
                    {
                        // A WSDL import that carries a schema names a schema, and any other import
                        // names a WSDL. Schema references found in the WSDL are always typed
                        // "XMLSchema".
                        deps.add(new Dependency(i.getLocation(), i.isSetSchema() ? "XMLSchema" : "WSDL"));
                    }
                    for (com.bea.wli.sb.resources.config.WsdlSchemaRefType s : e.getDependencies().getSchemaRefArray())
                    {
                        deps.add(new Dependency(s.getSchemaLocation(), "XMLSchema"));
                    }
                }
                return deps;
            }
        });
        register(new BulkResource("Xquery") {
            public Object createValue(Ref ref, byte[] content, URI location, UriUtils.IUriRefResolver resolver)
                throws Exception
            {
                // XQuery is the one type given the raw bytes with a byte order mark stripped
                // rather than sniffed text. Its dependency array is resolved with no presence
                // check.
                XqueryEntryDocument doc = XqueryEntryHelper.createEntry("", IOUtils.xqStripBOM(content), null);
                XqueryEntryHelper.resolveDependencies(location, doc.getXqueryEntry().getDependencyArray(), resolver);
                return doc;
            }
        });
        // XSLT references are read from their href, and each is typed "XSLT".
        register(new BulkResource("XSLT") {
            public Object createValue(Ref ref, byte[] content, URI location, UriUtils.IUriRefResolver resolver)
                throws Exception
            {
                XsltEntryDocument doc = XsltEntryHelper.createEntry(ref, "", text(content), null, null);
                if (doc.getXsltEntry().isSetDependencies())
                {
                    XsltEntryHelper.resolveDependencies(location, doc.getXsltEntry().getDependencies(), resolver);
                }
                return doc;
            }

            public List<Dependency> getDependencies(Object value)
            {
                List<Dependency> deps = new ArrayList<Dependency>();
                XsltEntryDocument.XsltEntry e = ((XsltEntryDocument) value).getXsltEntry();
                if (e.isSetDependencies())
                {
                    for (com.bea.wli.sb.resources.config.XsltDependencyType d : e.getDependencies().getDependencyArray())
                    {
                        deps.add(new Dependency(d.getHref(), "XSLT"));
                    }
                }
                return deps;
            }
        });
        // A JCA binding holds at most one dependency. As with XQuery, getDependencies is not
        // overridden, so it reports none.
        register(new BulkResource("JCA") {
            public Object createValue(Ref ref, byte[] content, URI location, UriUtils.IUriRefResolver resolver)
                throws Exception
            {
                JcaEntryDocument doc = JcaEntryHelper.createEntry(ref, "", text(content), null, null);
                if (doc.getJcaEntry().isSetJcaDependency())
                {
                    JcaEntryHelper.resolveDependency(location, doc.getJcaEntry().getJcaDependency(), resolver);
                }
                return doc;
            }
        });
        // MFL, Policy and XML files only wrap their text; location and resolver are unused, and no
        // dependencies are reported.
        register(new BulkResource("MFL") {
            public Object createValue(Ref ref, byte[] content, URI location, UriUtils.IUriRefResolver resolver)
                throws Exception
            {
                MflEntryDocument doc = MflEntryDocument.Factory.newInstance();
                doc.addNewMflEntry().setMfl(text(content));
                return doc;
            }
        });
        register(new BulkResource("Policy") {
            public Object createValue(Ref ref, byte[] content, URI location, UriUtils.IUriRefResolver resolver)
                throws Exception
            {
                return WsPolicyEntryHelper.createEntry("", text(content));
            }
        });
        register(new BulkResource("XML") {
            public Object createValue(Ref ref, byte[] content, URI location, UriUtils.IUriRefResolver resolver)
                throws Exception
            {
                XmlEntryDocument doc = XmlEntryDocument.Factory.newInstance();
                doc.addNewXmlEntry().setXmlContent(text(content));
                return doc;
            }
        });
        register(new BulkResource("Archive") {
            public Object createValue(Ref ref, byte[] content, URI location, UriUtils.IUriRefResolver resolver)
                throws Exception
            {
                // An archive keeps the file's bytes unparsed as jar data; the other constructor
                // arguments are passed as null.
                return new ArchiveData(ArchiveType.jar, null, content, null);
            }
        });
    }

    private BulkResourceRegistry()
    {
    }

    /** The XML text of a file (its encoding sniffed, a byte order mark dropped). */
    static String text(byte[] content) throws Exception
    {
        return IOUtils.xmlStripBOM(content);
    }

    /** Registers a type; one registered for the same type id before is replaced. */
    public static synchronized void register(BulkResource resource)
    {
        // Keyed by type id, so registering an id a second time replaces the earlier entry,
        // including a built-in one.
        RESOURCES.put(resource.getTypeId(), resource);
    }

    /** The registered types. */
    public static synchronized Collection<BulkResource> getBulkResources()
    {
        // The copy is a snapshot, so registrations made after the call do not show in the returned
        // collection.
        return Collections.unmodifiableCollection(new ArrayList<BulkResource>(RESOURCES.values()));
    }

    /** The registered type of that id, or null. */
    public static synchronized BulkResource getBulkResource(String typeId)
    {
        // Null for an unregistered id. BaseBulkRepository turns that into a failed import,
        // recorded in the diagnostics of that resource.
        return RESOURCES.get(typeId);
    }
}
