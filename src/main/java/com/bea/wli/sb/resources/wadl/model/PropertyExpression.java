package com.bea.wli.sb.resources.wadl.model;

/**
 * A parameter value taken from a user property of the request's metadata ({@code $property.<name>}).
 */
public class PropertyExpression extends Expression
{
    private final String _propertyName;

    PropertyExpression(String text, String propertyName)
    {
        super(text);
        _propertyName = propertyName;
    }

    public String getPropertyName()
    {
        return _propertyName;
    }
}
