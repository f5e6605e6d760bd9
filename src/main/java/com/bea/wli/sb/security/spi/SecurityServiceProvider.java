package com.bea.wli.sb.security.spi;

import com.bea.wli.sb.security.platform.SecurityService;
import com.bea.wli.sb.security.platform.SecurityServiceInitializer;

/**
 * Implemented by a platform (server or offline) to hand out the bus's security service for that
 * platform: the initializer that starts the security module, and the service that returns it.
 */
public interface SecurityServiceProvider {

    SecurityService getSecurityService();

    SecurityServiceInitializer getSecurityServiceInitializer();
}
