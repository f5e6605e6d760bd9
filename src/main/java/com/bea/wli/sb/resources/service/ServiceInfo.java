package com.bea.wli.sb.resources.service;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.resources.schema.sts.SchemaTypeSystem;
import com.bea.wli.sb.resources.schema.sts.SchemaTypeSystemCache;
import com.bea.wli.sb.services.bindings.config.WebServiceBindingType;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.xml.namespace.QName;

import weblogic.wsee.wsdl.WsdlBinding;
import weblogic.wsee.wsdl.WsdlDefinitions;
import weblogic.wsee.wsdl.WsdlPort;

/**
 * The WSDL side of a WSDL-based service (or of a WSDL resource): the WSDL, the binding the
 * service uses and its operations.
 */
public class ServiceInfo
{
    private final Ref _wsdlRef;
    private final WsdlDefinitions _wsdl;
    private final WsdlBinding _binding;
    private SchemaTypeSystem _typeSystem;

    public ServiceInfo(Ref wsdlRef, WsdlDefinitions wsdl, WsdlBinding binding)
    {
        _wsdlRef = wsdlRef;
        _wsdl = wsdl;
        _binding = binding;
    }

    /**
     * A service whose WSDL is not a resource (a transport describes it), with the types of its
     * schemas; the binding is the one the service's binding names (by binding, else by port).
     */
    public ServiceInfo(WsdlDefinitions wsdl, SchemaTypeSystem typeSystem, WebServiceBindingType binding)
    {
        _wsdlRef = null;
        _wsdl = wsdl;
        _typeSystem = typeSystem;
        WsdlBinding b = null;
        if (binding != null && binding.isSetBinding())
        {
            b = wsdl.getBindings().get(new QName(binding.getBinding().getNamespace(), binding.getBinding().getName()));
        }
        else if (binding != null && binding.isSetPort())
        {
            WsdlPort port = wsdl.getPorts().get(new QName(binding.getPort().getNamespace(), binding.getPort().getName()));
            b = port == null ? null : port.getBinding();
        }
        _binding = b;
    }

    /**
     * The types of the WSDL's schemas (for a WSDL resource, compiled as the calling thread sees it).
     * @throws IllegalStateException when the WSDL's schemas do not compile
     */
    public SchemaTypeSystem getTypeSystem()
    {
        if (_typeSystem == null && _wsdlRef != null)
        {
            try
            {
                return SchemaTypeSystemCache.getSchemaTypeSystem(_wsdlRef);
            }
            catch (Exception e)
            {
                throw new IllegalStateException("The schemas of " + _wsdlRef.getFullName() + " do not compile: " + e.getMessage(), e);
            }
        }
        return _typeSystem;
    }

    public Ref getWsdlRef()
    {
        return _wsdlRef;
    }

    public WsdlDefinitions getWsdl()
    {
        return _wsdl;
    }

    /** The binding of the service (for a WSDL resource, its only binding), or null. */
    public WsdlBinding getWsdlBinding()
    {
        return _binding;
    }

    /** The names of the operations of the binding. */
    public Set<String> getAllOperations()
    {
        if (_binding == null)
        {
            return Collections.emptySet();
        }
        Set<String> ops = new LinkedHashSet<String>();
        for (QName op : _binding.getOperations().keySet())
        {
            ops.add(op.getLocalPart());
        }
        return ops;
    }
}
