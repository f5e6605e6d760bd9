/*
 * Holds one process-wide MFL repository behind static synchronized methods. Each init call
 * replaces it, and get fails with IllegalStateException until init has run.
 */
package com.bea.wli.sb.resources.mfl;

import com.bea.wli.config.ConfigService;
import com.bea.wli.sb.resources.DefaultResourceRepository;
import com.bea.wli.sb.resources.config.MflEntryDocument;

/**
 * The MFL resources.
 */
public class MflRepository extends DefaultResourceRepository<MflEntryDocument>
{
    private static MflRepository INSTANCE;

    private MflRepository(ConfigService configService)
    {
        super(MflTypeDef.TYPE_ID, configService);
    }

    /**
     * Each call builds a new repository. Sharing the class lock with get means a caller sees a
     * fully constructed instance.
     */
    public static synchronized void init(ConfigService configService)
    {
        INSTANCE = new MflRepository(configService);
    }

    public static synchronized MflRepository get()
    {
        if (INSTANCE == null)
        {
            throw new IllegalStateException("The MFL repository is not initialized");
        }
        return INSTANCE;
    }
}
