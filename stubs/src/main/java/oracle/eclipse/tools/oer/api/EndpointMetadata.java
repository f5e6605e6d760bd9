// Stand-in for the IDE host's repository plug-in (oracle.eclipse.tools.oer.api): what the repository
// knows of an endpoint asset: transport, URI, WSDL port ("{namespace}name"), service name and the UDDI
// registries its service is in.
package oracle.eclipse.tools.oer.api;

import java.util.List;

public class EndpointMetadata {
    private final String transportType;
    private final String endpointURI;
    private final String portQName;
    private final String serviceName;
    private final List<RegistryInfo> registries;

    public EndpointMetadata(String transportType, String endpointURI, String portQName, String serviceName,
                            List<RegistryInfo> registries) {
        this.transportType = transportType;
        this.endpointURI = endpointURI;
        this.portQName = portQName;
        this.serviceName = serviceName;
        this.registries = registries;
    }

    public String getTransportType() {
        return transportType;
    }

    public String getEndpointURI() {
        return endpointURI;
    }

    public String getPortQName() {
        return portQName;
    }

    public String getServiceName() {
        return serviceName;
    }

    public List<RegistryInfo> getRegistryInfo() {
        return registries;
    }
}
