package com.bea.wli.sb.security.spi;

/**
 * A proxy service as inbound web-service security sees it: besides what every securable service
 * gives, the kind of its binding, and whether its payload is still turned into a SOAP message for
 * the enforcement.
 */
public interface SecurableInboundService extends SecurableService
{
    /**
     * The kind of the service's binding, numbered as the binding types are (2, 3 and 5 are those
     * that carry no SOAP envelope: only transport-level policies apply to them).
     */
    int getBindingType();

    /** Set when the policies can be enforced without turning the payload into a SOAP message. */
    void setBypassPayloadToSoapConversionFlag(boolean bypass);

    /** The URI the proxy is reached at (the first URI of its endpoint), or null when it has none. */
    default java.net.URI getServiceURI()
    {
        try
        {
            com.bea.wli.sb.services.ServiceDefinition def =
                com.bea.wli.sb.resources.service.CommonServiceRepository.getConfigurationFor(getRef());
            return def.getEndpointConfig() == null || def.getEndpointConfig().sizeOfURIArray() == 0
                ? null : java.net.URI.create(def.getEndpointConfig().getURIArray(0).getValue());
        }
        catch (Exception e)
        {
            return null;
        }
    }
}
