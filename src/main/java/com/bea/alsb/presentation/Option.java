/*
 * Pairs a stored value with the text shown for it, plus an optional type string. SelectObject
 * holds an array of these, and UIFactory builds them from parallel arrays without a type.
 */
package com.bea.alsb.presentation;

import java.io.Serializable;

public class Option implements IOption, Serializable
{
    private String  _value;
    private String  _formattedValue;
    private String  _type;

    /**
     * Leaves the type null.
     */
    public Option( String value, String formattedValue )
    {
        _value = value;
        _formattedValue = formattedValue;
    }
    
    public Option( String value, String formattedValue, String type )
    {
        _value = value;
        _formattedValue = formattedValue;
        _type = type;
    }

    public String getValue()
    {
        return _value;
    }

    public String getFormattedValue()
    {
        return _formattedValue;
    }
    
    public String getType() 
    {
        return _type;
    }
}
