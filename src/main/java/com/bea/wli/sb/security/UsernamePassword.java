package com.bea.wli.sb.security;

/**
 * A user name with its password (the credential of a service account or of an inbound client).
 */
public interface UsernamePassword
{
    String getUsername();

    char[] getPassword();

    String getPasswordString();
}
