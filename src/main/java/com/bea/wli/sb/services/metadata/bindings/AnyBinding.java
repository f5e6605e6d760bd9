package com.bea.wli.sb.services.metadata.bindings;

/**
 * The binding of a service that takes any SOAP or any XML message.
 */
public class AnyBinding extends Binding
{
    private final boolean _soap12;

    public AnyBinding(Type type, boolean soap12)
    {
        super(type);
        _soap12 = soap12;
    }

    public boolean isSoap12()
    {
        return _soap12;
    }
}
