package com.bea.wli.sb.security;

import com.bea.alsb.platform.PlatformFactory;
import com.bea.wli.sb.security.platform.SecurityService;

/**
 * The security service of the platform this process runs on.
 */
public final class SecurityServiceFactory
{
    private SecurityServiceFactory()
    {
    }

    public static SecurityService getSecurityService()
    {
        return com.bea.wli.sb.security.platform.SecurityServiceFactory.getSecurityService(PlatformFactory.get());
    }
}
