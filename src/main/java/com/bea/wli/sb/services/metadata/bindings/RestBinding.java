/*
 * REST binding backed by a WSDL. It fixes the binding type to REST and keeps the WSDL definitions,
 * the chosen WSDL binding and a collection of operation names exactly as given.
 */
package com.bea.wli.sb.services.metadata.bindings;

import java.util.Collection;

import weblogic.wsee.wsdl.WsdlBinding;
import weblogic.wsee.wsdl.WsdlDefinitions;

/**
 * The binding of a REST service described by a WSDL (each operation a REST method).
 */
public class RestBinding extends Binding
{
    private final WsdlDefinitions _wsdl;
    private final WsdlBinding _binding;
    private final Collection<String> _operations;

    public RestBinding(WsdlDefinitions wsdl, WsdlBinding binding, Collection<String> operations)
    {
        super(Type.REST);
        _wsdl = wsdl;
        _binding = binding;
        // The collection is stored by reference, so any later change the caller makes to it shows
        // through getOperations.
        _operations = operations;
    }

    public WsdlDefinitions getWsdlDefinitions()
    {
        return _wsdl;
    }

    public WsdlBinding getWsdlBinding()
    {
        return _binding;
    }

    public Collection<String> getOperations()
    {
        return _operations;
    }
}
