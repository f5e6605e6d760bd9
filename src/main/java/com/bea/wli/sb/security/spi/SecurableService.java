package com.bea.wli.sb.security.spi;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.security.wss.wsm.ResourcePatternHelper;
import com.bea.wli.sb.service.ServiceEffectivePolicy;

import oracle.wsm.policy.util.ResourcePattern;

import weblogic.wsee.wsdl.WsdlPort;

/**
 * A proxy or business service as web-service security sees it: its reference and, when it is
 * WSDL-based, the WSDL port it uses.
 */
public interface SecurableService
{
    Ref getRef();

    /** Whether the service is described by a WSDL (else it takes any SOAP message). */
    boolean hasWsdl();

    /** The WSDL port of the service; null when it has no WSDL. */
    WsdlPort getPort();

    /** Whether the service sends and takes XOP/MTOM-optimized messages (by default it does not). */
    default boolean isXopMtomEnabled()
    {
        return false;
    }

    /** The resource pattern that names the service as a subject of the policy manager's attachments. */
    default ResourcePattern getResourcePatternForPolicySubject()
    {
        return ResourcePatternHelper.getInstance().getResourcePatternForEnforcement(this, false);
    }

    /** The web-service policies of the service; by default none (null). */
    default ServiceEffectivePolicy getEffectiveWSPolicy()
    {
        return null;
    }
}
