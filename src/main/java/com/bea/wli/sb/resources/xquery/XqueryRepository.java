/*
 * Keeps a single XQuery repository for the process, created by init and replaced by any later
 * init. get throws IllegalStateException until init has run.
 */
package com.bea.wli.sb.resources.xquery;

import com.bea.wli.config.ConfigService;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.sb.resources.DefaultResourceRepository;
import com.bea.wli.sb.resources.config.XqueryEntryDocument;

/**
 * The XQuery resources.
 */
public class XqueryRepository extends DefaultResourceRepository<XqueryEntryDocument>
{
    private static XqueryRepository INSTANCE;

    private XqueryRepository(ConfigService configService)
    {
        super(XqueryTypeDef.TYPE_ID, configService);
    }

    public static synchronized void init(ConfigService configService)
    {
        INSTANCE = new XqueryRepository(configService);
    }

    public static synchronized XqueryRepository get()
    {
        if (INSTANCE == null)
        {
            throw new IllegalStateException("The XQuery repository is not initialized");
        }
        return INSTANCE;
    }

    /** Whether the XQuery resource is a library module (not a main module that can be run). */
    public boolean isLibraryModule(Ref ref) throws NotFoundException
    {
        // getEntry throws NotFoundException for an unknown ref. The text test strips comments and
        // looks for a leading module namespace declaration, so "module namespace m = ..." gives
        // true and a query starting with an expression gives false.
        return XqueryTypeDef.isLibraryModule(getEntry(ref).getXqueryEntry().getXquery());
    }
}
