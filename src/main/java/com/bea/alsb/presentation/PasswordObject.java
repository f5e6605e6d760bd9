/*
 * Mutable holder for a password value and its field size, both given at construction; getType
 * reports the fixed code 3 that dispatching code uses to treat this object as a password field.
 */
package com.bea.alsb.presentation;

import java.io.Serializable;

/**
 * Password field. UIFactory's default size is 20.
 */
public class PasswordObject implements UIObject, Constants, IPasswordObject, Serializable
{
    private String _value;
    private int    _size;

    /**
     * Both arguments are stored as given, without checks, so a null value stays null and any int
     * is kept as the size.
     */
    public PasswordObject(String value, int size)
    {
        _value = value;
        _size = size;
    }

    public int getType()
    {
        return 3;
    }

    public String getValue()
    {
        return _value;
    }

    public void setValue(String theValue)
    {
        _value = theValue;
    }

    public int getSize()
    {
        return _size;
    }
}
