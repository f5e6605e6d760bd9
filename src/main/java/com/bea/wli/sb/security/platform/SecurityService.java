package com.bea.wli.sb.security.platform;

import com.bea.wli.sb.security.SecurityModule;

import weblogic.security.acl.internal.AuthenticatedSubject;

/**
 * Access to the started security module of the platform.
 */
public interface SecurityService {

    /**
     * The security module started by {@link SecurityServiceInitializer#start}.
     * @param kernelId the kernel identity of the caller
     * @throws IllegalStateException if security has not been started
     */
    SecurityModule getSecurityService(AuthenticatedSubject kernelId);
}
