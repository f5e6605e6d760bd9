package com.bea.wli.sb.uddi;

import com.bea.wli.config.ConfigService;

/**
 * Creates the management beans of the UDDI registries over the config service.
 */
public class UDDIMBeanCreator
{
    private final ConfigService _configService;

    public UDDIMBeanCreator(ConfigService configService)
    {
        _configService = configService;
    }

    public ConfigService getConfigService()
    {
        return _configService;
    }
}
