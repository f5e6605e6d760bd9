package com.bea.wli.sb.management.internal;

import com.bea.wli.config.ConfigService;

/**
 * Creates the bus's management beans over the config service.
 */
public final class ServiceBusMBeanCreator
{
    private static ConfigService _configService;

    private ServiceBusMBeanCreator()
    {
    }

    public static synchronized void init(ConfigService configService)
    {
        _configService = configService;
    }

    /** The config service the management beans work on; null before {@link #init}. */
    public static synchronized ConfigService getConfigService()
    {
        return _configService;
    }
}
