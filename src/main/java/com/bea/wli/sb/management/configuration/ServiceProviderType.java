package com.bea.wli.sb.management.configuration;

/**
 * The kinds of service key provider.
 */
public enum ServiceProviderType
{
    PROXY_SERVICE_PROVIDER
}
