package com.bea.wli.sb.management.configuration;

import com.bea.wli.config.Ref;

import java.io.Serializable;

/**
 * A service key provider: the key pairs it holds, each for one purpose. As the service key
 * provider management bean hands it out, a handle of the resource, new or read from a session:
 * changed by its editor, then saved through the bean. A disposed handle can no longer be used.
 */
public interface ServiceProvider extends Serializable
{
    /** What a key pair of a service key provider is used for. */
    enum CredentialPurpose
    {
        Encryption, DigitalSignature, SSL, WssX509Token
    }

    Ref getRef();

    /** Names the provider (of a handle not saved yet). */
    void setName(String name);

    String getDescription();

    void setDescription(String description);

    /** Gives the handle up. */
    void dispose();
}
