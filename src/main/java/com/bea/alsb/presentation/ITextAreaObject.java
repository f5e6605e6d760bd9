package com.bea.alsb.presentation;

/**
 * Multi-line text field (type code 7).
 */
public interface ITextAreaObject extends UIObject
{
    String getValue();

    void setValue(String value);

    int getNumCols();

    int getNumRows();

    boolean getReadOnly();
}
