package com.bea.wli.sb.transports;

import com.bea.alsb.platform.PlatformFactory;

/**
 * What transports ask of the bus they run in.
 */
public abstract class TransportManagerHelper
{
    public static TransportManager getTransportManager()
    {
        return TransportManagerImpl.getInstance();
    }

    /** Whether the bus runs without an application server. */
    public static boolean isOffline()
    {
        return !PlatformFactory.get().isServerMode();
    }

    /** Whether this instance runs services. */
    public static boolean isRuntimeEnabled()
    {
        return PlatformFactory.get().getInstanceConfiguration().isRuntimeEnabled();
    }
}
