package com.bea.wli.sb.services.metadata.bindings;

/**
 * The binding of a service as the runtime uses it.
 */
public abstract class Binding
{
    public enum Type
    {
        SOAP, XML, REST, MESSAGING, NATIVE_REST, ANY_XML, ANY_SOAP
    }

    private final Type _type;

    protected Binding(Type type)
    {
        _type = type;
    }

    public Type getType()
    {
        return _type;
    }
}
