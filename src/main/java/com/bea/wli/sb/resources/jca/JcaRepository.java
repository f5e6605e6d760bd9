/*
 * Holds one process-wide JCA repository behind static synchronized methods. Each init call
 * replaces it, and get fails with IllegalStateException until init has run once.
 */
package com.bea.wli.sb.resources.jca;

import com.bea.wli.config.ConfigService;
import com.bea.wli.sb.resources.DefaultResourceRepository;
import com.bea.wli.sb.resources.config.JcaEntryDocument;

/**
 * The JCA resources.
 */
public class JcaRepository extends DefaultResourceRepository<JcaEntryDocument>
{
    private static JcaRepository INSTANCE;

    private JcaRepository(ConfigService configService)
    {
        super(JcaTypeDef.TYPE_ID, configService);
    }

    /**
     * Each call builds a new repository and drops the old one. Because init and get synchronize on
     * the class, a caller of get sees a fully constructed instance.
     */
    public static synchronized void init(ConfigService configService)
    {
        INSTANCE = new JcaRepository(configService);
    }

    public static synchronized JcaRepository get()
    {
        if (INSTANCE == null)
        {
            throw new IllegalStateException("The JCA repository is not initialized");
        }
        return INSTANCE;
    }
}
