// Stand-in for the UDDI version 3 client API (uddi_org_api_v3, generated from the UDDI v3 WSDL): one way a business service is reached.
package uddi_org_api_v3;

import java.net.URI;

/**
 * Unlike the UDDI v3 bindingTemplate, this stub has no field for hostingRedirector or categoryBag.
 */
public class BindingTemplate {
    private URI bindingKey;
    private URI serviceKey;
    private Description[] description;
    private AccessPoint accessPoint;
    private TModelInstanceDetails tModelInstanceDetails;

    public URI getBindingKey() {
        return bindingKey;
    }

    public void setBindingKey(URI bindingKey) {
        this.bindingKey = bindingKey;
    }

    public URI getServiceKey() {
        return serviceKey;
    }

    public void setServiceKey(URI serviceKey) {
        this.serviceKey = serviceKey;
    }

    public Description[] getDescription() {
        return description;
    }

    public void setDescription(Description[] description) {
        this.description = description;
    }

    public AccessPoint getAccessPoint() {
        return accessPoint;
    }

    public void setAccessPoint(AccessPoint accessPoint) {
        this.accessPoint = accessPoint;
    }

    public TModelInstanceDetails getTModelInstanceDetails() {
        return tModelInstanceDetails;
    }

    public void setTModelInstanceDetails(TModelInstanceDetails tModelInstanceDetails) {
        this.tModelInstanceDetails = tModelInstanceDetails;
    }

}
