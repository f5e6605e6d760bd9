package com.bea.wli.sb.security.spi;

import java.net.URI;

/**
 * A business service as outbound web-service security sees it: besides what every securable
 * service gives, the URIs of its endpoint.
 */
public interface SecurableOutboundService extends SecurableService
{
    /** The URIs the service's requests are sent to, in the order of its endpoint's configuration. */
    URI[] getServiceURIs();
}
