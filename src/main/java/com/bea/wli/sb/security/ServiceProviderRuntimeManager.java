package com.bea.wli.sb.security;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.management.configuration.ServiceProvider;

import weblogic.security.KeyPairCredential;

/**
 * Manager of the key pairs that service key providers give running services, handed out by the {@link SecurityModule}.
 */
public interface ServiceProviderRuntimeManager {

    /** The key pair the service key provider holds for the purpose. */
    KeyPairCredential getKeyPairCredential(Ref serviceProvider, ServiceProvider.CredentialPurpose purpose)
        throws CredentialNotFoundException;
}
