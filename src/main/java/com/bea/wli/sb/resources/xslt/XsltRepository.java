/*
 * Keeps a single XSLT repository for the process, created by init and replaced by any later init.
 * get throws IllegalStateException until init has run.
 */
package com.bea.wli.sb.resources.xslt;

import com.bea.wli.config.ConfigService;
import com.bea.wli.sb.resources.DefaultResourceRepository;
import com.bea.wli.sb.resources.config.XsltEntryDocument;

/**
 * The XSLT resources.
 */
public class XsltRepository extends DefaultResourceRepository<XsltEntryDocument>
{
    /**
     * Only read and written inside the synchronized init and get, so both go through the class
     * lock.
     */
    private static XsltRepository INSTANCE;

    private XsltRepository(ConfigService configService)
    {
        super(XsltTypeDef.TYPE_ID, configService);
    }

    public static synchronized void init(ConfigService configService)
    {
        INSTANCE = new XsltRepository(configService);
    }

    public static synchronized XsltRepository get()
    {
        if (INSTANCE == null)
        {
            throw new IllegalStateException("The XSLT repository is not initialized");
        }
        return INSTANCE;
    }
}
