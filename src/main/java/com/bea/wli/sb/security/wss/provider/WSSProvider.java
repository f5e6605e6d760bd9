package com.bea.wli.sb.security.wss.provider;

import com.bea.wli.sb.security.service.PolicyBindingMode;

/**
 * A web-service security provider of the bus: the application server's own web-service security,
 * or the web-service policy manager.
 */
public interface WSSProvider
{
    /** The kinds of provider. */
    enum Type { WLS92, OWSM }

    Type getType();

    /** What works out the effective policies of services whose policies are bound in that mode. */
    SecurityEffectivePolicyProvider getSecurityEffectivePolicyProvider(PolicyBindingMode mode);

    /** The SAAJ message factory of a SOAP version ("SOAP 1.1 Protocol" or "SOAP 1.2 Protocol"). */
    javax.xml.soap.MessageFactory getMessageFactory(String protocol) throws javax.xml.soap.SOAPException;
}
