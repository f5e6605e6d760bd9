package com.bea.wli.sb.management.configuration;

import com.bea.wli.config.Ref;

import java.net.URI;

/**
 * Management of the proxy and business services, for the core configuration or one session
 * (served by the server's runtime MBean server under the name "ServiceConfiguration").
 */
public interface ServiceConfigurationMBean
{
    String TYPE = ServiceConfigurationMBean.class.getName();

    /** The URIs of the service's endpoint: for a proxy the one it listens at, for a business service those it sends to. */
    String[] getServiceURIs(Ref service) throws Exception;

    /** The URI at which the server serves the service's effective WSDL. */
    URI getEffectiveWsdlURI(Ref service) throws Exception;

    /**
     * A zip of the service's effective WSDL and, when asked, the WSDLs and schemas it refers to,
     * with their references written as paths between the entries; the manifest entry ".rmf" lists
     * every entry (a ResourceManifestDocument), the effective WSDL last, with the service's full
     * name.
     */
    byte[] getServiceResources(Ref service, boolean includeDependencies) throws Exception;
}
