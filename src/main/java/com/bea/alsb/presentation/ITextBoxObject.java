package com.bea.alsb.presentation;

/**
 * Single-line text field (type code 0).
 */
public interface ITextBoxObject extends UIObject
{
    String getValue();

    void setValue(String value);

    int getSize();

    boolean isReadOnly();
}
