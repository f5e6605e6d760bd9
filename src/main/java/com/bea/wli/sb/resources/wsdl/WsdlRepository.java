package com.bea.wli.sb.resources.wsdl;

import com.bea.wli.config.ConfigService;
import com.bea.wli.sb.resources.DefaultResourceRepository;
import com.bea.wli.sb.resources.config.WsdlEntryDocument;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.xmlbeans.SchemaTypeSystem;

/**
 * The WSDL resources, and the schemas of the WSDL extension elements the bus understands.
 */
public class WsdlRepository extends DefaultResourceRepository<WsdlEntryDocument>
{
    private static WsdlRepository INSTANCE;

    private final List<SchemaTypeSystem> _loaderExtensions = new ArrayList<SchemaTypeSystem>();

    private final WsdlSTSFactory _stsFactory = new WsdlSTSFactory(this);

    private WsdlRepository(ConfigService configService)
    {
        super(WsdlTypeDef.TYPE_ID, configService);
    }

    public static synchronized void init(ConfigService configService)
    {
        INSTANCE = new WsdlRepository(configService);
    }

    public static synchronized WsdlRepository get()
    {
        if (INSTANCE == null)
        {
            throw new IllegalStateException("The WSDL repository is not initialized");
        }
        return INSTANCE;
    }

    /** Adds the schemas of extension elements that WSDLs may hold (e.g. partner link types). */
    public synchronized void addWsdlLoaderExtension(SchemaTypeSystem extension)
    {
        if (!_loaderExtensions.contains(extension))
        {
            _loaderExtensions.add(extension);
        }
    }

    public synchronized List<SchemaTypeSystem> getWsdlLoaderExtensions()
    {
        return Collections.unmodifiableList(new ArrayList<SchemaTypeSystem>(_loaderExtensions));
    }

    /** Compiles the schemas of the WSDL resources. */
    public WsdlSTSFactory getSTSFactory()
    {
        return _stsFactory;
    }
}
