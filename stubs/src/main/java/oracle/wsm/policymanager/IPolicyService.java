// Stand-in for the web-service policy manager's API (oracle.wsm.policymanager): what clients of a
// service may attach to call it.
package oracle.wsm.policymanager;

import java.util.List;
import java.util.Map;

import javax.wsdl.Definition;
import javax.xml.namespace.QName;

import oracle.wsm.policy.model.IPolicy;

public interface IPolicyService {
    /**
     * The client policies compatible with each policy the port of the service advertises in the WSDL,
     * by the advertised policy's name.
     */
    Map<String, List<IPolicy>> getCompatibleClientPolicies(String wsdl, QName service, String port) throws PolicyManagerException;

    Map<String, List<IPolicy>> getCompatibleClientPolicies(Definition wsdl, QName service, String port)
        throws PolicyManagerException;
}
