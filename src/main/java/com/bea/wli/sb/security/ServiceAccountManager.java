package com.bea.wli.sb.security;

/**
 * Manager of the service account resources of the configuration (type registration, checks of their values), handed out by the {@link SecurityModule}.
 */
public interface ServiceAccountManager {
}
