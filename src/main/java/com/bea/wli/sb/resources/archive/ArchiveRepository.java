/*
 * Holds the single repository of archive values under the Archive type id; init must run before
 * get, which otherwise throws IllegalStateException.
 */
package com.bea.wli.sb.resources.archive;

import com.bea.wli.config.ConfigService;
import com.bea.wli.sb.resources.DefaultResourceRepository;

/**
 * The archive resources.
 */
public class ArchiveRepository extends DefaultResourceRepository<ArchiveData>
{
    private static ArchiveRepository INSTANCE;

    private ArchiveRepository(ConfigService configService)
    {
        super(ArchiveTypeDef.TYPE_ID, configService);
    }

    public static synchronized void init(ConfigService configService)
    {
        // A second call replaces the instance, so callers that kept the earlier one keep working
        // on that older object.
        INSTANCE = new ArchiveRepository(configService);
    }

    public static synchronized ArchiveRepository get()
    {
        if (INSTANCE == null)
        {
            throw new IllegalStateException("The archive repository is not initialized");
        }
        return INSTANCE;
    }
}
