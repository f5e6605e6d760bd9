package com.bea.wli.sb.pipeline;

import com.bea.wli.config.ConfigService;
import com.bea.wli.sb.security.SecurityModule;

/**
 * The manager of the message flows (routers) of proxy services: set up by the starter over the
 * config service and the security module.
 */
public final class RouterManager
{
    private static RouterManager INSTANCE;

    private final ConfigService _configService;
    private final SecurityModule _securityModule;

    private RouterManager(ConfigService configService, SecurityModule securityModule)
    {
        _configService = configService;
        _securityModule = securityModule;
    }

    public static synchronized void init(ConfigService configService, SecurityModule securityModule)
    {
        INSTANCE = new RouterManager(configService, securityModule);
    }

    public static synchronized RouterManager get()
    {
        if (INSTANCE == null)
        {
            throw new IllegalStateException("The router manager is not initialized");
        }
        return INSTANCE;
    }

    public ConfigService getConfigService()
    {
        return _configService;
    }

    public SecurityModule getSecurityModule()
    {
        return _securityModule;
    }
}
