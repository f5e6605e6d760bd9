package com.bea.wli.sb.security.spi;

import com.bea.wli.config.Ref;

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
}
