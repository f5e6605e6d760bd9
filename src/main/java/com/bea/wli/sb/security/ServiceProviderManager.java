package com.bea.wli.sb.security;

/**
 * Manager of the service key provider resources of the configuration (type registration, checks of their values), handed out by the {@link SecurityModule}.
 */
public interface ServiceProviderManager {
}
