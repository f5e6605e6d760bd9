package com.bea.wli.sb.security;

/**
 * Manager of the key pairs that service key providers give running services, handed out by the {@link SecurityModule}.
 */
public interface ServiceProviderRuntimeManager {
}
