/*
 * Holds a single-line text field's text, display size and read-only flag under type code 0.
 * UIFactory defaults the size to 40, and HintTextBoxObject extends this class with type code 8.
 */
package com.bea.alsb.presentation;

import java.io.Serializable;

public class TextBoxObject implements UIObject, Constants, ITextBoxObject, Serializable
{
    private String _value;
    private int    _size;
    private boolean _readOnly;

    public TextBoxObject(String value, int size, boolean readOnly)
    {
        _value = value;
        _size = size;
        _readOnly = readOnly;
    }

    public int getType()
    {
        return 0;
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

    public boolean isReadOnly()
    {
        return _readOnly;
    }

}
