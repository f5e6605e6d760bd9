package com.bea.alsb.presentation;

/**
 * Password field (type code 3).
 */
public interface IPasswordObject extends UIObject
{
    String getValue();

    void setValue(String value);

    int getSize();
}
