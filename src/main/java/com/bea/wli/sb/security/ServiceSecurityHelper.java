package com.bea.wli.sb.security;

import com.bea.wli.config.Ref;

import weblogic.security.spi.Resource;

/**
 * The protected resources of proxy services, on which their access-control policies are set.
 */
public class ServiceSecurityHelper
{
    /** The resource of the service's messages (of the operation, or all when null). */
    public Resource getProxyServiceResource(Ref proxy, String operation)
    {
        return new ALSBProxyServiceResource(proxy.getParentRef().getFullName(), proxy.getLocalName(), "wss-invoke",
                                            operation);
    }

    /** The resource of the service's transport (the inbound requests it accepts). */
    public Resource getProxyInboundAccessControlResource(Ref proxy)
    {
        return new ALSBProxyServiceResource(proxy.getParentRef().getFullName(), proxy.getLocalName(), "invoke", null);
    }
}
