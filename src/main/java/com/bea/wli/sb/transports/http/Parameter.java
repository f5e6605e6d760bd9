package com.bea.wli.sb.transports.http;

/**
 * A query parameter of an inbound HTTP request: its name and one (decoded) value.
 */
public class Parameter
{
    private final String _name;
    private final String _value;

    public Parameter(String name, String value)
    {
        _name = name;
        _value = value;
    }

    public String getName()
    {
        return _name;
    }

    public String getValue()
    {
        return _value;
    }
}
