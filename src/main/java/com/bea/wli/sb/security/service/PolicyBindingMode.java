package com.bea.wli.sb.security.service;

/**
 * How the web-service policies of a service are bound: attached by its WSDL or bound by the
 * service's configuration, for the application server's web-service security; or bound by the
 * service's configuration, for the web-service policy manager.
 */
public enum PolicyBindingMode
{
    WLS_WSDL_POLICY_ATTACHMENTS,
    WLS_CUSTOM_POLICY_BINDINGS,
    WSM_CUSTOM_POLICY_BINDINGS
}
