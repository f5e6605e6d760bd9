package com.bea.wli.sb.management.configuration;

/**
 * A service key provider of proxy services: for each purpose, the alias of a key pair in the
 * server's keystore and its password.
 */
public interface ProxyServiceProvider extends ServiceProvider
{
    /** The alias of the key pair for the purpose; null for none. */
    String getKeyAlias(CredentialPurpose purpose);

    void setKeyPair(CredentialPurpose purpose, String alias, char[] password);

    void clearKeyPair(CredentialPurpose purpose);
}
