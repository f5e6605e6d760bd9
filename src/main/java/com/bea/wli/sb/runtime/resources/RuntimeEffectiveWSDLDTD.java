package com.bea.wli.sb.runtime.resources;

import com.bea.alsb.security.owsm.sdkadapter.Wsdl4JUtils;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.resources.service.CommonServiceRepository;
import com.bea.wli.sb.resources.wsdl.EffectiveWSDLDTD;
import com.bea.wli.sb.security.wss.PolicyAdvertisementException;
import com.bea.wli.sb.services.ServiceDefinition;
import com.bea.wli.sb.wsdl.WsdlDefinitionHelper;

import java.util.List;
import java.util.Map;

import javax.wsdl.Definition;

import oracle.wsm.policy.model.IPolicy;

import weblogic.wsee.wsdl.WsdlDefinitions;
import weblogic.wsee.wsdl.WsdlPort;

/**
 * The WSDL of a service as it is given to the web-service policy manager at run time: the
 * service's WSDL reduced to the port the service uses, in the WSDL4J model.
 */
public final class RuntimeEffectiveWSDLDTD
{
    private RuntimeEffectiveWSDLDTD()
    {
    }

    /**
     * The WSDL of a WSDL-based service for the policy manager (its own policy extensions left out
     * when asked). The map is for the policies the caller collects; none are added here.
     */
    public static Definition getOwsmAdvertisedWsdlforSvc(Ref svcRef, boolean removePolicyExt, Map<String, List<IPolicy>> policies)
        throws PolicyAdvertisementException
    {
        try
        {
            ServiceDefinition def = CommonServiceRepository.getConfigurationFor(svcRef);
            WsdlDefinitions wsdl = WsdlDefinitionHelper.getWsdlDefinitions(svcRef, def);
            WsdlPort port = EffectiveWSDLDTD.getPort(wsdl, def.getCoreEntry().getBinding());
            if (port == null)
            {
                throw new PolicyAdvertisementException("The WSDL of " + svcRef.getFullName() + " has no port of the service's binding");
            }
            return Wsdl4JUtils.convertWseeWsdl2Wsdl4J(wsdl, port, removePolicyExt);
        }
        catch (PolicyAdvertisementException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw new PolicyAdvertisementException(e);
        }
    }

    /** A service of any SOAP message has no WSDL of its own to give. */
    public static Definition getOwsmWsdlforAnySoap(Ref svcRef, boolean removePolicyExt, Map<String, List<IPolicy>> policies)
        throws PolicyAdvertisementException
    {
        throw new PolicyAdvertisementException("The service " + svcRef.getFullName() + " takes any SOAP message and has no WSDL");
    }
}
