package com.bea.wli.sb.management.internal;

import com.bea.wli.config.ConfigService;

/**
 * Upgraders of alert rules and alert destinations exported by older versions of the bus.
 */
public final class AlertUpgraders
{
    private AlertUpgraders()
    {
    }

    /**
     * Registers the upgraders with the config service. This version's alert rules and destinations are the
     * only format its config jars hold, so there is nothing to upgrade and none is registered.
     */
    public static void init(ConfigService configService)
    {
    }
}
