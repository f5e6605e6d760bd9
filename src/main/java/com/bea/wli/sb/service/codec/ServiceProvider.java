/*
 * Hands the codec layer a Service made of a parsed WSDL, a binding QName and a feature set, for
 * the service a Ref names. getService reads the service's definition from the repository and then
 * takes one of two paths. A REST binding with a WSDL gets that WSDL and the binding it names, with
 * no features. A web-service binding gets its service WSDL, the binding named directly or through
 * its port, and "MTOM" when XOP/MTOM is enabled. Every failure surfaces as CodecException.
 */
package com.bea.wli.sb.service.codec;

import com.bea.alsb.ws.codec.CodecException;
import com.bea.alsb.ws.codec.internal.spi.IService;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.codec.ICodecServiceProvider;
import com.bea.wli.sb.codec.Service;
import com.bea.wli.sb.resources.service.CommonServiceRepository;
import com.bea.wli.sb.service.ServiceMetadataBuilder;
import com.bea.wli.sb.services.ServiceDefinition;
import com.bea.wli.sb.services.ServiceEntry;
import com.bea.wli.sb.services.bindings.config.BindingType;
import com.bea.wli.sb.services.bindings.config.RestBindingType;
import com.bea.wli.sb.services.bindings.config.WebServiceBindingType;
import com.bea.wli.sb.util.XmlRefHelper;

import java.util.HashSet;
import java.util.Set;

import javax.xml.namespace.QName;

import weblogic.wsee.wsdl.WsdlDefinitions;
import weblogic.wsee.wsdl.WsdlPort;

/**
 * Gives the codec service the WSDL binding of the proxy (or business) services: the WSDL resource
 * of a WSDL-based service and the binding it names (directly or by its port), with MTOM when the
 * service enables XOP/MTOM.
 */
public class ServiceProvider implements ICodecServiceProvider
{
    /**
     * The id this provider reports from getTypeID, kept as given.
     */
    private final String _typeId;

    public ServiceProvider(String typeId)
    {
        _typeId = typeId;
    }

    public String getTypeID()
    {
        return _typeId;
    }

    public IService getService(Ref serviceRef) throws CodecException
    {
        ServiceDefinition def;
        try
        {
            // Any lookup failure is rewrapped as CodecException carrying the same message and the
            // cause.
            def = CommonServiceRepository.getConfigurationFor(serviceRef);
        }
        catch (Exception e)
        {
            throw new CodecException(e.getMessage(), e);
        }
        ServiceEntry entry = def.getCoreEntry();
        BindingType binding = entry.getBinding();
        // Tested before the web-service check, because a RestBindingType with a WSDL is served
        // here while other non-web-service bindings are refused below; this path never adds MTOM.
        if (binding instanceof RestBindingType && ((RestBindingType) binding).isSetWsdl())
        {
            // a REST service called with requests of its WSDL: the binding it names
            RestBindingType rest = (RestBindingType) binding;
            try
            {
                return new Service(ServiceMetadataBuilder.wsdl(XmlRefHelper.toRef(rest.getWsdl())),
                    new QName(rest.getBinding().getNamespace(), rest.getBinding().getName()), new HashSet<String>());
            }
            catch (Exception e)
            {
                throw new CodecException(e.getMessage(), e);
            }
        }
        // Abstract, mixed and WSDL-less REST bindings have no WSDL binding to give.
        if (!(binding instanceof WebServiceBindingType))
        {
            throw new CodecException("The service " + serviceRef.getFullName() + " has no WSDL binding");
        }
        WebServiceBindingType ws = (WebServiceBindingType) binding;
        WsdlDefinitions wsdl;
        try
        {
            // its WSDL resource, or the one the transport of a transport-typed service describes
            wsdl = com.bea.wli.sb.wsdl.WsdlDefinitionHelper.getWsdlDefinitions(serviceRef, def);
        }
        catch (Exception e)
        {
            throw new CodecException(e.getMessage(), e);
        }
        QName bindingName;
        // As in ServiceMetadataBuilder.binding, a named binding wins over a named port.
        if (ws.getBinding() != null)
        {
            bindingName = new QName(ws.getBinding().getNamespace(), ws.getBinding().getName());
        }
        else if (ws.getPort() != null)
        {
            WsdlPort port = wsdl.getPorts().get(new QName(ws.getPort().getNamespace(), ws.getPort().getName()));
            if (port == null)
            {
                throw new CodecException("The WSDL of " + serviceRef.getFullName() + " has no port " + ws.getPort().getName());
            }
            // The port only leads to its binding's QName; the port itself is not passed on.
            bindingName = port.getBinding().getName();
        }
        else
        {
            throw new CodecException("The service " + serviceRef.getFullName() + " names no WSDL binding or port");
        }
        Set<String> features = new HashSet<String>();
        // MTOM is added only when the XOP/MTOM element exists, its flag is set and it is true;
        // otherwise the feature set stays empty.
        if (entry.getXopMtom() != null && entry.getXopMtom().isSetIsEnabled() && entry.getXopMtom().getIsEnabled())
        {
            features.add("MTOM");
        }
        return new Service(wsdl, bindingName, features);
    }
}
