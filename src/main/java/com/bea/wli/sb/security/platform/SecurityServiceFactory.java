/*
 * Finds the security service and its initializer on the platform object itself. Both public
 * methods go through one check that the platform exists and implements SecurityServiceProvider,
 * and then delegate to it.
 */
package com.bea.wli.sb.security.platform;

import com.bea.alsb.platform.Platform;
import com.bea.wli.sb.security.spi.SecurityServiceProvider;

/**
 * Finds the security service of a platform: the platform must implement
 * {@link SecurityServiceProvider}.
 */
public final class SecurityServiceFactory {

    private SecurityServiceFactory() {
    }

    public static SecurityService getSecurityService(Platform platform) {
        return provider(platform).getSecurityService();
    }

    public static SecurityServiceInitializer getSecurityServiceInitializer(Platform platform) {
        return provider(platform).getSecurityServiceInitializer();
    }

    private static SecurityServiceProvider provider(Platform platform) {
        if (platform == null) {
            throw new IllegalStateException("The platform is not initialized");
        }
        // A platform without the interface fails here with its class name in the message, rather
        // than with a ClassCastException at the cast below.
        if (!(platform instanceof SecurityServiceProvider)) {
            throw new IllegalStateException("The platform " + platform.getClass().getName()
                + " provides no security service");
        }
        return (SecurityServiceProvider) platform;
    }
}
