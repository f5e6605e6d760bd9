package com.bea.wli.sb.service;

import com.bea.wli.config.ConfigService;

import weblogic.security.acl.internal.AuthenticatedSubject;

/**
 * The manager of the bus's running services: set up by the starter over the config service, with
 * the kernel identity it acts as.
 */
public final class ServiceManager
{
    private static ServiceManager INSTANCE;

    private final ConfigService _configService;
    private final AuthenticatedSubject _kernelId;

    private ServiceManager(ConfigService configService, AuthenticatedSubject kernelId)
    {
        _configService = configService;
        _kernelId = kernelId;
    }

    /**
     * Registers the upgrader of service definitions exported by older versions. This version's
     * definitions are the only format its config jars hold, so none is registered.
     */
    public static void registerServiceUpgrader(ConfigService configService)
    {
    }

    public static synchronized void init(ConfigService configService, AuthenticatedSubject kernelId)
    {
        INSTANCE = new ServiceManager(configService, kernelId);
    }

    public static synchronized ServiceManager getInstance()
    {
        if (INSTANCE == null)
        {
            throw new IllegalStateException("The service manager is not initialized");
        }
        return INSTANCE;
    }

    public ConfigService getConfigService()
    {
        return _configService;
    }

    public AuthenticatedSubject getKernelId()
    {
        return _kernelId;
    }
}
