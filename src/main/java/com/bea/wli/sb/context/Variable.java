package com.bea.wli.sb.context;

/**
 * A variable a message flow shares with the flows it calls.
 */
public class Variable
{
    private final String _name;
    private Object _value;

    public Variable(String name, Object value)
    {
        _name = name;
        _value = value;
    }

    public String getName()
    {
        return _name;
    }

    public Object getValue()
    {
        return _value;
    }

    public void setValue(Object value)
    {
        _value = value;
    }
}
