package com.bea.wli.sb.resources.service;

import com.bea.wli.config.ConfigService;

/**
 * Upgraders of the monitoring settings of services exported by older versions of the bus.
 */
public final class MonitoringUpgraders
{
    private MonitoringUpgraders()
    {
    }

    /**
     * Registers the upgraders with the config service. This version's monitoring settings are the
     * only format its config jars hold, so there is nothing to upgrade and none is registered.
     */
    public static void init(ConfigService configService)
    {
    }
}
