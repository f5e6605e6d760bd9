package com.bea.wli.sb.security.wss.provider;

import com.bea.wli.sb.resources.wsdl.EffectiveWSDLDTD;
import com.bea.wli.sb.security.service.PolicyBindingMode;
import com.bea.wli.sb.security.service.binding.ServiceBinding;
import com.bea.wli.sb.service.ServiceEffectivePolicy;
import com.bea.wli.sb.service.WebServicePolicyConfiguration;

import weblogic.wsee.wsdl.WsdlDefinitions;

/**
 * Which web-service security providers this installation has: the application server's web-service
 * security always; the web-service policy manager when the bus's adapter of it is installed.
 */
public final class WSSProviderFactory
{
    private static final String POLICY_MANAGER_CLASS = "com.bea.alsb.security.owsm.sdkadapter.OWSMPolicyManager";

    private WSSProviderFactory()
    {
    }

    /** Whether services can have their policies bound by the provider of that kind. */
    public static boolean isModeSupported(WSSProvider.Type type)
    {
        if (type == WSSProvider.Type.WLS92)
        {
            return true;
        }
        try
        {
            Class.forName(POLICY_MANAGER_CLASS, false, WSSProviderFactory.class.getClassLoader());
            return true;
        }
        catch (ClassNotFoundException e)
        {
            return false;
        }
    }

    /** The provider of that kind. */
    public static WSSProvider getProvider(WSSProvider.Type type)
    {
        return new Provider(type);
    }

    /** The provider that secures services whose policies are bound in that mode. */
    public static WSSProvider getProvider(PolicyBindingMode mode)
    {
        return new Provider(mode == PolicyBindingMode.WSM_CUSTOM_POLICY_BINDINGS ? WSSProvider.Type.OWSM
                                                                                 : WSSProvider.Type.WLS92);
    }

    private static final class Provider implements WSSProvider
    {
        private final Type _type;

        Provider(Type type)
        {
            _type = type;
        }

        public Type getType()
        {
            return _type;
        }

        public javax.xml.soap.MessageFactory getMessageFactory(String protocol) throws javax.xml.soap.SOAPException
        {
            return javax.xml.soap.MessageFactory.newInstance(protocol);
        }

        /**
         * The policies of the configuration, or for WSDL attachments those the WSDL holds (see
         * {@link EffectiveWSDLDTD}).
         */
        public SecurityEffectivePolicyProvider getSecurityEffectivePolicyProvider(PolicyBindingMode mode)
        {
            return new SecurityEffectivePolicyProvider()
            {
                public ServiceEffectivePolicy getEffectivePolicy(WebServicePolicyConfiguration config,
                                                                 ServiceBinding binding, WsdlDefinitions wsdl)
                    throws Exception
                {
                    if (wsdl != null)
                    {
                        return EffectiveWSDLDTD.createEffectiveWSDLForService(null, wsdl, binding.getBindingType(),
                            null, config).getServiceEffectivePolicy();
                    }
                    return EffectiveWSDLDTD.createEffectiveWSDLForNonWSDLService(null, config)
                        .getServiceEffectivePolicy();
                }
            };
        }
    }
}
