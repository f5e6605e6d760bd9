// Stand-in for the web-service policy manager's agent SDK (oracle.wsm.common.sdk): what an agent is set
// up with (its side, endpoint, policy references, resource pattern and WSDL service).
package oracle.wsm.common.sdk;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import oracle.wsm.policy.model.IPolicyReference;
import oracle.wsm.policy.util.ResourcePattern;

/**
 * Holds an agent's setup as plain fields that are set without checks. The policy-reference list
 * starts empty, and a null passed to its setter becomes a new empty list, so getPolicyReferences
 * never returns null.
 */
public class WSMInitializationContext {
    private IMessageContext.AgentTypeEnum agentType;
    private String endPointAddress;
    private List<IPolicyReference> policyReferences = new ArrayList<IPolicyReference>();
    private ResourcePattern resourcePattern;
    private QName serviceQName;

    public IMessageContext.AgentTypeEnum getAgentType() {
        return agentType;
    }

    public void setAgentType(IMessageContext.AgentTypeEnum agentType) {
        this.agentType = agentType;
    }

    public String getEndPointAddress() {
        return endPointAddress;
    }

    public void setEndPointAddress(String endPointAddress) {
        this.endPointAddress = endPointAddress;
    }

    public List<IPolicyReference> getPolicyReferences() {
        return policyReferences;
    }

    public void setPolicyReferences(List<IPolicyReference> policyReferences) {
        this.policyReferences = policyReferences == null ? new ArrayList<IPolicyReference>() : policyReferences;
    }

    public ResourcePattern getResourcePattern() {
        return resourcePattern;
    }

    public void setResourcePattern(ResourcePattern resourcePattern) {
        this.resourcePattern = resourcePattern;
    }

    public QName getServiceQName() {
        return serviceQName;
    }

    public void setServiceQName(QName serviceQName) {
        this.serviceQName = serviceQName;
    }
}
