package com.bea.wli.sb.resources.service;

import com.bea.wli.config.ConfigService;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.sb.management.internal.ServiceDefinitions;
import com.bea.wli.sb.resources.DefaultResourceRepository;
import com.bea.wli.sb.resources.wsdl.EffectiveWSDL;
import com.bea.wli.sb.resources.wsdl.EffectiveWSDLDTD;
import com.bea.wli.sb.service.ServiceMetadataBuilder;
import com.bea.wli.sb.service.WebServicePolicyConfiguration;
import com.bea.wli.sb.service.security.ServicePolicyConfigManager;
import com.bea.wli.sb.services.ServiceDefinition;
import com.bea.wli.sb.services.bindings.config.BindingType;
import com.bea.wli.sb.services.bindings.config.WebServiceBindingType;
import com.bea.wli.sb.util.XmlRefHelper;

import java.util.Iterator;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;

import weblogic.wsee.wsdl.WsdlBinding;
import weblogic.wsee.wsdl.WsdlDefinitions;
import weblogic.wsee.wsdl.WsdlPort;

/**
 * What proxy and business services have in common: the repository of a service's type and its
 * definition.
 */
public abstract class CommonServiceRepository extends DefaultResourceRepository<XmlObject>
{
    protected CommonServiceRepository(String typeId, ConfigService configService)
    {
        super(typeId, configService);
    }

    /** The repository of the service's type (proxy or business service). */
    public static CommonServiceRepository getRepositoryFor(Ref ref)
    {
        if (ProxyServiceRepository.TYPE_ID.equals(ref.getTypeId()))
        {
            return ProxyServiceRepository.get();
        }
        if (BusinessServiceRepository.TYPE_ID.equals(ref.getTypeId()))
        {
            return BusinessServiceRepository.get();
        }
        throw new IllegalArgumentException(ref + " is no proxy or business service");
    }

    /** The definition of the service (as stored; not to be changed). */
    public static ServiceDefinition getConfigurationFor(Ref ref) throws NotFoundException
    {
        return ServiceDefinitions.toDefinition(getRepositoryFor(ref).getEntry(ref));
    }

    /**
     * The WSDL of a WSDL-based service and the binding it uses; for a WSDL resource, the WSDL and
     * its binding when it has exactly one.
     */
    public static ServiceInfo getServiceInfo(Ref ref) throws NotFoundException
    {
        try
        {
            if (ProxyServiceRepository.TYPE_ID.equals(ref.getTypeId()) || BusinessServiceRepository.TYPE_ID.equals(ref.getTypeId()))
            {
                return getEffectiveWSDL(ref);
            }
            WsdlDefinitions wsdl = ServiceMetadataBuilder.wsdl(ref);
            Iterator<WsdlBinding> it = wsdl.getBindings().values().iterator();
            WsdlBinding only = wsdl.getBindings().size() == 1 ? it.next() : null;
            return new ServiceInfo(ref, wsdl, only);
        }
        catch (NotFoundException e)
        {
            throw e;
        }
        catch (RuntimeException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw new IllegalArgumentException("The WSDL of " + ref.getFullName() + " cannot be read: " + e.getMessage(), e);
        }
    }

    /** The WSDL the service is described by and the binding it uses. */
    public static ServiceInfo getEffectiveWSDL(Ref serviceRef) throws Exception
    {
        BindingType b = getConfigurationFor(serviceRef).getCoreEntry().getBinding();
        if (!(b instanceof WebServiceBindingType) || !((WebServiceBindingType) b).isSetWsdl())
        {
            throw new IllegalArgumentException("The service " + serviceRef.getFullName() + " is not WSDL-based");
        }
        WebServiceBindingType ws = (WebServiceBindingType) b;
        Ref wsdlRef = XmlRefHelper.toRef(ws.getWsdl());
        WsdlDefinitions wsdl = ServiceMetadataBuilder.wsdl(wsdlRef);
        WsdlBinding binding = null;
        if (ws.getBinding() != null)
        {
            binding = wsdl.getBindings().get(new QName(ws.getBinding().getNamespace(), ws.getBinding().getName()));
        }
        else if (ws.getPort() != null)
        {
            WsdlPort port = wsdl.getPorts().get(new QName(ws.getPort().getNamespace(), ws.getPort().getName()));
            binding = port == null ? null : port.getBinding();
        }
        return new ServiceInfo(wsdlRef, wsdl, binding);
    }

    /**
     * The effective WSDL of the service as far as its policies go (the WSDL itself is not made):
     * the policies its configuration binds, or for a WSDL-based service without bindings of its
     * own, those its WSDL holds.
     */
    public static EffectiveWSDL getLightweightEffectiveWSDL(Ref serviceRef) throws Exception
    {
        ServiceDefinition def = getConfigurationFor(serviceRef);
        WebServicePolicyConfiguration config = ServicePolicyConfigManager.getConverter(def).convert(def);
        BindingType b = def.getCoreEntry().getBinding();
        if (b instanceof WebServiceBindingType && ((WebServiceBindingType) b).isSetWsdl())
        {
            WsdlDefinitions wsdl = ServiceMetadataBuilder.wsdl(XmlRefHelper.toRef(((WebServiceBindingType) b).getWsdl()));
            return EffectiveWSDLDTD.createEffectiveWSDLForService(serviceRef, wsdl, b, def.getEndpointConfig(), config);
        }
        return EffectiveWSDLDTD.createEffectiveWSDLForNonWSDLService(serviceRef, config);
    }
}
