/*
 * Keeps one shared repository of schema entries: init creates it, and get returns it but throws
 * until init has run. Besides the inherited entry access, it reads a schema's native-format
 * version from the root element and holds the factory that compiles schema resources from this
 * repository.
 */
package com.bea.wli.sb.resources.schema;

import com.bea.wli.config.ConfigService;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.sb.resources.DefaultResourceRepository;
import com.bea.wli.sb.resources.config.SchemaEntryDocument;
import com.bea.wli.sb.resources.url.XmlLocations;

import org.w3c.dom.Element;

/**
 * The XML schema resources.
 */
public class SchemaRepository extends DefaultResourceRepository<SchemaEntryDocument>
{
    /** Namespace of the native-format schema annotations. */
    public static final String NXSD_NS = "http://xmlns.oracle.com/pcbpel/nxsd";

    /**
     * Written by init and read by get, both synchronized on the class, so a caller of get sees the
     * instance from the latest init.
     */
    private static SchemaRepository INSTANCE;

    private final SchemaSTSFactory _stsFactory = new SchemaSTSFactory(this);

    private SchemaRepository(ConfigService configService)
    {
        super(SchemaTypeDef.TYPE_ID, configService);
    }

    public static synchronized void init(ConfigService configService)
    {
        // A second call replaces the instance and the compile factory it holds.
        INSTANCE = new SchemaRepository(configService);
    }

    public static synchronized SchemaRepository get()
    {
        if (INSTANCE == null)
        {
            throw new IllegalStateException("The schema repository is not initialized");
        }
        return INSTANCE;
    }

    /**
     * The native-format version the schema declares (its root's nxsd:version attribute), or null
     * when it is no native-format schema.
     */
    public String getNXSDVersion(Ref ref) throws NotFoundException
    {
        String text = getEntry(ref).getSchemaEntry().getSchema();
        try
        {
            Element root = XmlLocations.parse(text).getDocumentElement();
            return root.hasAttributeNS(NXSD_NS, "version") ? root.getAttributeNS(NXSD_NS, "version") : null;
        }
        catch (Exception e)
        {
            // Text that fails to parse counts as a schema without a native-format version, not as
            // an error.
            return null;
        }
    }

    /** Compiles the schema resources. */
    public SchemaSTSFactory getSTSFactory()
    {
        return _stsFactory;
    }
}
