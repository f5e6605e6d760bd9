/*
 * Keeps a single XML repository for the process. init creates it, and a later init replaces it.
 * get throws IllegalStateException until init has run.
 */
package com.bea.wli.sb.resources.xml;

import com.bea.wli.config.ConfigService;
import com.bea.wli.sb.resources.DefaultResourceRepository;
import com.bea.wli.sb.resources.config.XmlEntryDocument;

/**
 * The XML resources.
 */
public class XmlRepository extends DefaultResourceRepository<XmlEntryDocument>
{
    /**
     * Only read and written inside the synchronized init and get, so both go through the class
     * lock.
     */
    private static XmlRepository INSTANCE;

    private XmlRepository(ConfigService configService)
    {
        super(XmlTypeDef.TYPE_ID, configService);
    }

    public static synchronized void init(ConfigService configService)
    {
        INSTANCE = new XmlRepository(configService);
    }

    public static synchronized XmlRepository get()
    {
        if (INSTANCE == null)
        {
            throw new IllegalStateException("The XML repository is not initialized");
        }
        return INSTANCE;
    }
}
