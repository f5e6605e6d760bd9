// Stands in for the web-service policy manager's client features: turns off globally attached policies for a client.
package oracle.wsm.metadata.feature.internal;

import javax.xml.ws.WebServiceFeature;

public class DisableGlobalPolicyAttachmentFeature extends WebServiceFeature {
    public DisableGlobalPolicyAttachmentFeature() {
        this.enabled = true;
    }

    @Override
    public String getID() {
        return "oracle.wsm.metadata.feature.internal.DisableGlobalPolicyAttachmentFeature";
    }
}
