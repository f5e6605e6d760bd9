package com.bea.wli.sb.security.platform;

import com.bea.wli.config.ConfigService;
import com.bea.wli.sb.security.SecurityModule;

import weblogic.security.acl.internal.AuthenticatedSubject;

/**
 * Starts and stops the security module of the platform.
 */
public interface SecurityServiceInitializer {

    /**
     * Starts the security module over the config service. With config management enabled the
     * module keeps the service accounts and service key providers of the configuration; with the
     * runtime enabled it also hands out their credentials to running services.
     * @throws IllegalStateException if the module is already started
     */
    SecurityModule start(AuthenticatedSubject kernelId, ConfigService configService,
                         boolean configManagementEnabled, boolean runtimeEnabled);

    /** Stops the module; a later start begins afresh. */
    void shutdown(AuthenticatedSubject kernelId);
}
