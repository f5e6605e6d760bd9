package com.bea.wli.sb.security;

/**
 * Manager of the credentials that service accounts give running services, handed out by the {@link SecurityModule}.
 */
public interface ServiceAccountRuntimeManager {
}
