package com.bea.wli.sb.security.service.binding;

import com.bea.wli.sb.services.bindings.config.BindingType;

import javax.xml.namespace.QName;

/**
 * How a service is bound, as web-service security sees it: the binding of its configuration and,
 * for a WSDL-based service, the WSDL binding or port it names.
 */
public class ServiceBinding
{
    private final BindingType _binding;
    private final QName _wsdlBinding;
    private final QName _wsdlPort;

    public ServiceBinding(BindingType binding, QName wsdlBinding, QName wsdlPort)
    {
        _binding = binding;
        _wsdlBinding = wsdlBinding;
        _wsdlPort = wsdlPort;
    }

    /** The binding of the service's configuration. */
    public BindingType getBindingType()
    {
        return _binding;
    }

    /** The WSDL binding the service names; null when it names a port or is not WSDL-based. */
    public QName getWsdlBinding()
    {
        return _wsdlBinding;
    }

    /** The WSDL port the service names; null when it names a binding or is not WSDL-based. */
    public QName getWsdlPort()
    {
        return _wsdlPort;
    }

    /** Whether the service is described by a WSDL. */
    public boolean isWsdlBased()
    {
        return _wsdlBinding != null || _wsdlPort != null;
    }
}
