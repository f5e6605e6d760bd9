// Stand-in for the UDDI version 3 client API (uddi_org_api_v3, generated from the UDDI v3 WSDL): the request for the services of keys.
package uddi_org_api_v3;

import java.net.URI;

public class Get_ServiceDetail {
    private URI[] serviceKey;

    public URI[] getServiceKey() {
        return serviceKey;
    }

    public void setServiceKey(URI[] serviceKey) {
        this.serviceKey = serviceKey;
    }
}
