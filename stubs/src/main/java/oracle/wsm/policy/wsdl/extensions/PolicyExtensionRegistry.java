// Stand-in for the web-service policy manager's WSDL extension registry (oracle.wsm.policy.wsdl.extensions):
// the registry WSDL4J reads and writes WSDL with; here WSDL4J's populated registry (SOAP, SOAP 1.2, HTTP,
// MIME, schema), policy elements being read as unknown extension elements.
package oracle.wsm.policy.wsdl.extensions;

import com.ibm.wsdl.extensions.PopulatedExtensionRegistry;

public class PolicyExtensionRegistry extends PopulatedExtensionRegistry {
    private static final long serialVersionUID = 1L;
}
