// Stand-in for the IDE host's repository plug-in (oracle.eclipse.tools.oer.api): the UDDI registry an
// endpoint's service is published in: the service's key and the registry's URLs by kind ("inquiry"...).
package oracle.eclipse.tools.oer.api;

import java.util.Map;

public class RegistryInfo {
    private final String serviceKey;
    private final Map<String, String> urls;

    public RegistryInfo(String serviceKey, Map<String, String> urls) {
        this.serviceKey = serviceKey;
        this.urls = urls;
    }

    public String getServiceKey() {
        return serviceKey;
    }

    public Map<String, String> getUDDIRegistryURLs() {
        return urls;
    }
}
