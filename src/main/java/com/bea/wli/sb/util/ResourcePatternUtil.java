package com.bea.wli.sb.util;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.resources.service.CommonServiceRepository;
import com.bea.wli.sb.resources.wsdl.EffectiveWSDLDTD;
import com.bea.wli.sb.security.spi.SecurableService;
import com.bea.wli.sb.security.wss.wsm.ResourcePatternHelper;
import com.bea.wli.sb.services.ServiceDefinition;
import com.bea.wli.sb.services.bindings.config.WebServiceBindingType;
import com.bea.wli.sb.wsdl.WsdlDefinitionHelper;

import java.io.IOException;

import oracle.wsm.policy.util.ResourcePattern;

import weblogic.wsee.wsdl.WsdlPort;

/**
 * Resource patterns that name services as subjects of the policy manager's policies.
 */
public final class ResourcePatternUtil
{
    private static final ResourcePatternUtil _me = new ResourcePatternUtil();

    private ResourcePatternUtil()
    {
    }

    public static ResourcePatternUtil getInstance()
    {
        return _me;
    }

    /**
     * The pattern of a service called by the test console: the service as a client's reference
     * (its WSDL service and port, or those of the any-SOAP WSDL when it has no WSDL).
     */
    public ResourcePattern getPolicySubjectResourcePatternForTestConsole(final Ref serviceRef) throws IOException
    {
        final WsdlPort port;
        try
        {
            ServiceDefinition service = CommonServiceRepository.getConfigurationFor(serviceRef);
            port = service.getCoreEntry().getBinding() instanceof WebServiceBindingType
                   && ((WebServiceBindingType) service.getCoreEntry().getBinding()).isSetWsdl()
                ? EffectiveWSDLDTD.getPort(WsdlDefinitionHelper.getWsdlDefinitions(serviceRef, service),
                                           service.getCoreEntry().getBinding())
                : null;
        }
        catch (Exception e)
        {
            throw new IOException("The service " + serviceRef.getFullName() + " cannot be read: " + e.getMessage(), e);
        }
        return ResourcePatternHelper.getInstance().getResourcePatternForEnforcement(new SecurableService()
        {
            public Ref getRef()
            {
                return serviceRef;
            }

            public boolean hasWsdl()
            {
                return port != null;
            }

            public WsdlPort getPort()
            {
                return port;
            }
        }, true);
    }

    /** The WSDL service and port of a service (those of the any-SOAP WSDL when it has no WSDL port). */
    public ServicePortPair getServiceAndPortFromCore(Ref serviceRef) throws IOException
    {
        WsdlPort port;
        try
        {
            ServiceDefinition service = CommonServiceRepository.getConfigurationFor(serviceRef);
            port = service.getCoreEntry().getBinding() instanceof WebServiceBindingType
                   && ((WebServiceBindingType) service.getCoreEntry().getBinding()).isSetWsdl()
                ? EffectiveWSDLDTD.getPort(WsdlDefinitionHelper.getWsdlDefinitions(serviceRef, service),
                                           service.getCoreEntry().getBinding())
                : null;
        }
        catch (Exception e)
        {
            throw new IOException("The service " + serviceRef.getFullName() + " cannot be read: " + e.getMessage(), e);
        }
        return port != null
            ? new ServicePortPair(port.getService().getName(), port.getName())
            : new ServicePortPair(ResourcePatternHelper.getInstance().getAnySoapServiceQName(),
                                  ResourcePatternHelper.getInstance().getAnySoapPortQName());
    }

    /** A WSDL service name and the name of one of its ports. */
    public static final class ServicePortPair
    {
        private final javax.xml.namespace.QName _service;
        private final javax.xml.namespace.QName _port;

        public ServicePortPair(javax.xml.namespace.QName service, javax.xml.namespace.QName port)
        {
            _service = service;
            _port = port;
        }

        public javax.xml.namespace.QName getService()
        {
            return _service;
        }

        public javax.xml.namespace.QName getPort()
        {
            return _port;
        }
    }
}
