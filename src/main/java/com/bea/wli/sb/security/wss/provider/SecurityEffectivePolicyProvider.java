package com.bea.wli.sb.security.wss.provider;

import com.bea.wli.sb.security.service.binding.ServiceBinding;
import com.bea.wli.sb.service.ServiceEffectivePolicy;
import com.bea.wli.sb.service.WebServicePolicyConfiguration;

import weblogic.wsee.wsdl.WsdlDefinitions;

/** Works out the policies that apply to a service's messages, for one way of binding policies. */
public interface SecurityEffectivePolicyProvider
{
    /**
     * @param config the policies the service's configuration binds
     * @param binding how the service is bound
     * @param wsdl the service's WSDL; null for a service that is not WSDL-based
     */
    ServiceEffectivePolicy getEffectivePolicy(WebServicePolicyConfiguration config, ServiceBinding binding,
                                              WsdlDefinitions wsdl) throws Exception;
}
