package com.bea.wli.sb.management.configuration;

/**
 * A service key provider: the key pairs it holds, each for one purpose.
 */
public interface ServiceProvider
{
    /** What a key pair of a service key provider is used for. */
    enum CredentialPurpose
    {
        Encryption, DigitalSignature, SSL
    }
}
