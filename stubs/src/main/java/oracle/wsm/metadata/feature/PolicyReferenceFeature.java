// Stands in for the web-service policy manager's client features: a policy attached by its URI, with overrides.
package oracle.wsm.metadata.feature;

import javax.xml.ws.WebServiceFeature;

public class PolicyReferenceFeature extends WebServiceFeature {
    private final String uri;
    private final PropertyFeature[] properties;

    public PolicyReferenceFeature(String uri, PropertyFeature[] properties) {
        this.uri = uri;
        this.properties = properties;
        this.enabled = true;
    }

    public String getUri() {
        return uri;
    }

    public PropertyFeature[] getProperties() {
        return properties;
    }

    @Override
    public String getID() {
        return "oracle.wsm.metadata.feature.PolicyReferenceFeature";
    }
}
