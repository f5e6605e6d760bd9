package com.bea.wli.sb.transports.jms;

import com.bea.wli.config.ConfigService;
import com.bea.wli.config.Ref;
import com.bea.wli.config.spi.ConfigUpgrader;
import com.bea.wli.sb.services.ServiceDefinition;

/**
 * Upgrades the JMS endpoints of proxy services exported by an older version before they are
 * imported. The endpoint configuration this kernel reads is the one older versions wrote, so their
 * bytes pass unchanged.
 */
public class JmsTransportUpgrader implements ConfigUpgrader
{
    private final ConfigService _configService;

    public JmsTransportUpgrader(ConfigService configService)
    {
        _configService = configService;
    }

    public String getTypeId()
    {
        return "ProxyService";
    }

    public byte[] upgrade(Ref ref, byte[] data, String fromVersion)
    {
        return data;
    }

    /**
     * Upgrades the JMS endpoint of a service definition of an older version (in a project of the
     * IDE); as for exported bytes, there is nothing to change.
     * @return whether the definition was changed
     */
    public static boolean upgrade(ServiceDefinition service)
    {
        return false;
    }
}
