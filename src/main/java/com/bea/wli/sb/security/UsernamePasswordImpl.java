/*
 * Holds a user name and its own copy of the password characters. Both constructors and getPassword
 * copy the array, so a caller never shares the stored array, and a null password becomes an empty
 * one.
 */
package com.bea.wli.sb.security;

/**
 * A user name with its password.
 */
public class UsernamePasswordImpl implements UsernamePassword, java.io.Serializable
{
    private final String _username;
    private final char[] _password;

    public UsernamePasswordImpl(String username, String password)
    {
        this(username, password == null ? null : password.toCharArray());
    }

    public UsernamePasswordImpl(String username, char[] password)
    {
        _username = username;
        _password = password == null ? new char[0] : password.clone();
    }

    public String getUsername()
    {
        return _username;
    }

    public char[] getPassword()
    {
        return _password.clone();
    }

    public String getPasswordString()
    {
        return new String(_password);
    }

    /**
     * The text carries only the user name, e.g. "[UsernamePassword svc]", so printing the object
     * does not show the password.
     */
    public String toString()
    {
        return "[UsernamePassword " + _username + "]";
    }
}
