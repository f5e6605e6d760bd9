package com.bea.wli.sb;

import com.bea.alsb.platform.Platform;
import com.bea.wli.config.ConfigService;
import com.bea.wli.sb.security.SecurityModule;
import com.bea.wli.sb.transports.TransportService;

/**
 * A module of the bus started by the kernel's starter: it gets its context, then is initialized
 * (registers its resource types) and later started (starts its services), in the starter's order.
 */
public interface ALSBLifecycleListener
{
    /** What the starter hands every module. */
    interface Context
    {
        Platform getPlatform();

        ConfigService getConfigService();

        SecurityModule getSecurityModule();

        TransportService getTransportService();
    }

    /** The module's name, for the log. */
    String getName();

    void setContext(Context context);

    /** Registers the module's resource types, repositories and value representations. */
    void init() throws Exception;

    /** Starts the module's services, once every module is initialized. */
    void start() throws Exception;
}
