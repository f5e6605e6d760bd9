package com.bea.wli.sb.security;

/**
 * Checks of the application server's security realm that the bus's transports depend on.
 */
public interface WLSSecurityConfigHelper {

    /** Whether an identity asserter of the realm accepts X.509 tokens. */
    boolean doesIdentityAsserterSupportX509();

    /** Whether the identity asserter's user name mapper is not configured. */
    boolean isIAUserNameMapperConfigurationMissing();
}
