/*
 * Builds the security view of a service binding: the configured binding plus its WSDL binding and
 * port names. The names are filled in only for web-service bindings.
 */
package com.bea.wli.sb.service.security;

import com.bea.wli.sb.security.service.binding.ServiceBinding;
import com.bea.wli.sb.services.bindings.config.BindingType;
import com.bea.wli.sb.services.bindings.config.QualifiedNameType;
import com.bea.wli.sb.services.bindings.config.WebServiceBindingType;

import javax.xml.namespace.QName;

/** Makes the security view of a service's binding from its configuration. */
public final class ServiceBindingHelper
{
    private ServiceBindingHelper()
    {
    }

    public static ServiceBinding toServiceBinding(BindingType binding)
    {
        QName wsdlBinding = null;
        QName wsdlPort = null;
        // For any other binding kind, and for a null binding where instanceof is false, both names
        // stay null. An unset binding or port element also leaves its name null.
        if (binding instanceof WebServiceBindingType)
        {
            WebServiceBindingType ws = (WebServiceBindingType) binding;
            wsdlBinding = ws.isSetBinding() ? qname(ws.getBinding()) : null;
            wsdlPort = ws.isSetPort() ? qname(ws.getPort()) : null;
        }
        return new ServiceBinding(binding, wsdlBinding, wsdlPort);
    }

    private static QName qname(QualifiedNameType name)
    {
        return new QName(name.getNamespace(), name.getName());
    }
}
