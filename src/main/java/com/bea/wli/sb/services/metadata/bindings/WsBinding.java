package com.bea.wli.sb.services.metadata.bindings;

import java.util.Collection;

import weblogic.wsee.wsdl.WsdlBinding;
import weblogic.wsee.wsdl.WsdlDefinitions;

/**
 * The binding of a WSDL-based service (SOAP or XML): the WSDL, its binding and the operations the
 * service offers of it (all when none are named).
 */
public class WsBinding extends Binding
{
    private final WsdlDefinitions _wsdl;
    private final WsdlBinding _binding;
    private final Collection<String> _operations;
    private final boolean _soap12;

    public WsBinding(Type type, WsdlDefinitions wsdl, WsdlBinding binding, Collection<String> operations, boolean soap12)
    {
        super(type);
        _wsdl = wsdl;
        _binding = binding;
        _operations = operations;
        _soap12 = soap12;
    }

    public WsdlDefinitions getWsdlDefinitions()
    {
        return _wsdl;
    }

    public WsdlBinding getWsdlBinding()
    {
        return _binding;
    }

    /** The names of the operations the service offers, or null for all of the binding's. */
    public Collection<String> getOperations()
    {
        return _operations;
    }

    public boolean isSoap12()
    {
        return _soap12;
    }
}
