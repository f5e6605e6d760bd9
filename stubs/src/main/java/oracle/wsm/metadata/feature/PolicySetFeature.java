// Stands in for the web-service policy manager's client features: the set of policies attached to a client.
package oracle.wsm.metadata.feature;

import javax.xml.ws.WebServiceFeature;

public class PolicySetFeature extends WebServiceFeature {
    private final PolicyReferenceFeature[] references;
    private final PropertyFeature[] properties;

    public PolicySetFeature(PolicyReferenceFeature[] references, PropertyFeature[] properties) {
        this.references = references;
        this.properties = properties;
        this.enabled = true;
    }

    public PolicyReferenceFeature[] getPolicyReferences() {
        return references;
    }

    public PropertyFeature[] getProperties() {
        return properties;
    }

    @Override
    public String getID() {
        return "oracle.wsm.metadata.feature.PolicySetFeature";
    }
}
