package com.bea.wli.sb.resources.service;

import com.bea.alsb.security.owsm.sdkadapter.OWSMPolicyManager;
import com.bea.wli.config.ConfigService;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.resource.Diagnostic;
import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.sb.management.internal.ServiceDefinitions;
import com.bea.wli.sb.resources.DefaultResourceRepository;
import com.bea.wli.sb.resources.wsdl.EffectiveWSDL;
import com.bea.wli.sb.resources.wsdl.EffectiveWSDLDTD;
import com.bea.wli.sb.security.service.PolicyBindingMode;
import com.bea.wli.sb.security.wss.PolicyFilter;
import com.bea.wli.sb.security.wss.PolicyManagementException;
import com.bea.wli.sb.security.wss.PolicyManager;
import com.bea.wli.sb.security.wss.provider.WSSProvider;
import com.bea.wli.sb.security.wss.provider.WSSProviderFactory;
import com.bea.wli.sb.service.PolicyBinding;
import com.bea.wli.sb.service.PolicyBindingProperty;
import com.bea.wli.sb.service.ServiceEndpointPolicyScope;
import com.bea.wli.sb.service.ServiceMetadataBuilder;
import com.bea.wli.sb.service.WebServicePolicyConfiguration;
import com.bea.wli.sb.service.security.ServicePolicyConfigManager;
import com.bea.wli.sb.services.ServiceDefinition;
import com.bea.wli.sb.services.bindings.config.BindingType;
import com.bea.wli.sb.services.bindings.config.WebServiceBindingType;
import com.bea.wli.sb.util.XmlRefHelper;
import com.bea.wli.sb.wspolicy.PolicyInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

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

    /**
     * The WSDL the service is described by (a transport-typed service's, the one its transport
     * describes) and the binding it uses.
     */
    public static ServiceInfo getEffectiveWSDL(Ref serviceRef) throws Exception
    {
        ServiceDefinition def = getConfigurationFor(serviceRef);
        BindingType b = def.getCoreEntry().getBinding();
        if (!(b instanceof WebServiceBindingType))
        {
            throw new IllegalArgumentException("The service " + serviceRef.getFullName() + " is not WSDL-based");
        }
        WebServiceBindingType ws = (WebServiceBindingType) b;
        Ref wsdlRef = ws.isSetWsdl() ? XmlRefHelper.toRef(ws.getWsdl()) : null;
        WsdlDefinitions wsdl = com.bea.wli.sb.wsdl.WsdlDefinitionHelper.getWsdlDefinitions(serviceRef, def);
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
     * Adds to the diagnostics the problems of the policy manager's policies the definition binds (as
     * the policy manager finds them): a policy it does not have or does not support for a service of
     * this kind, and a property override naming a credential-store key or keystore alias it does
     * not know. Each stops the commit.
     */
    static void validatePolicies(Ref ref, ServiceDefinition def, Diagnostics diags)
    {
        ServicePolicyConfigManager.Converter converter = ServicePolicyConfigManager.getConverter(def);
        if (converter.getMode() != PolicyBindingMode.WSM_CUSTOM_POLICY_BINDINGS
            || !WSSProviderFactory.isModeSupported(WSSProvider.Type.OWSM))
        {
            return;
        }
        PolicyBinding binding = converter.convert(def).getPolicyBinding(ServiceEndpointPolicyScope.getInstance());
        PolicyManager manager = OWSMPolicyManager.getInstance();
        PolicyFilter filter = new PolicyFilter();
        filter.attachTo = ProxyServiceRepository.TYPE_ID.equals(ref.getTypeId()) ? PolicyInfo.AttachTo.SERVER
                                                                                  : PolicyInfo.AttachTo.CLIENT;
        List<PolicyManager.ValidationError> errors = new ArrayList<PolicyManager.ValidationError>();
        try
        {
            errors.addAll(manager.validatePolicyAttachment(filter, ref, binding.getPolicies()));
        }
        catch (PolicyManagementException e)
        {
            errors.add(new PolicyManager.ValidationError("", e.getMessage()));
        }
        for (Set<PolicyBindingProperty> props : binding.getPolicyPropertiesForAllIds().values())
        {
            Map<String, Object> overrides = new LinkedHashMap<String, Object>();
            for (PolicyBindingProperty p : props)
            {
                overrides.put(p.getKey(), p.getStringValue());
            }
            if (!overrides.isEmpty())
            {
                errors.addAll(manager.validatePolicyOverrides(overrides));
            }
        }
        for (PolicyManager.ValidationError e : errors)
        {
            diags.add(Diagnostic.mkCannotCommit(0, null, "WS-Policy: " + e, null));
        }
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
