/*
 * Registers a chain of DMS nouns that places a service in the server topology, and returns the
 * deepest path. The path starts at /domain/server from WsmContextInitializationHelper and grows
 * one segment at a time in a single StringBuffer. After each append, the current prefix goes to
 * Noun.create with a type string from OSBDMSEndpointNameHelper, so the nouns run: project, service
 * type, service path, SERVICEs, service name, PORTs, port name. Service and port names come from
 * the WSDL port, or from ResourcePatternHelper's any-SOAP names when the service has no WSDL.
 */
package com.bea.wli.sb.security.wss.wsm;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.security.spi.SecurableService;

import oracle.dms.instrument.Noun;

/**
 * Utility class for creating DMS noun/nodes for a securable service.
 */
public class DMSNounHelper {

    /**
     * Creates the DMS noun/nodes for a securable service and returns the
     * path of the last (port) noun
     * @return Path of the port noun
     */
    public static String getTopologyPath(SecurableService service, 
                                         boolean isTestClient) {
        ResourcePatternHelper rpHelper = ResourcePatternHelper.getInstance();
        
        Ref serviceRef = service.getRef();
        String projectName = serviceRef.getProjectName();
        // Slashes in the full name become '~' so the whole service path stays one segment; for
        // example, a full name P/x/Svc is appended as P~x~Svc.
        String servicePath = serviceRef.getFullName();
        servicePath =
                ResourcePatternHelper.replaceServicePathDelimiter(servicePath);

        String nounDelimiter = "/";
        String topoRoot =
            nounDelimiter + WsmContextInitializationHelper.getDomainName() +
            nounDelimiter + WsmContextInitializationHelper.getServerName();
        // The root itself gets no noun; the first create call is for the project beneath it.
        StringBuffer topologyNodePath = new StringBuffer(topoRoot);

        //Add the noun/node for the project
        topologyNodePath.append(nounDelimiter).append(projectName);
        Noun.create(topologyNodePath.toString(), OSBDMSEndpointNameHelper.getOSBContextNounType());
        // Test-console clients replace the PROXY or BIZ segment with a fixed label, so
        // getOSBServiceType is not called and a ref of another type does not throw here.
        if (isTestClient) {
            //Add the noun/node for the test console proxy client
            topologyNodePath.append(nounDelimiter).append("TESTCONSOLE_PROXYCLIENT");
        } else {
            //Add the noun/node for service type : business/proxy
            topologyNodePath.append(nounDelimiter).append(WsmContextInitializationHelper.getOSBServiceType(serviceRef));
        }
        Noun.create(topologyNodePath.toString(), OSBDMSEndpointNameHelper.getOSBServiceTypeNounType());
        //Add the noun/node for the Service path
        topologyNodePath.append(nounDelimiter).append(servicePath);
        Noun.create(topologyNodePath.toString(), OSBDMSEndpointNameHelper.getOSBServicePathNounType());

        topologyNodePath.append(nounDelimiter).append("SERVICEs");
        Noun.create(topologyNodePath.toString(), OSBDMSEndpointNameHelper.getOSBServicesNounType());

        if (service.hasWsdl()) {
            topologyNodePath.append(nounDelimiter).append(service.getPort().getService().getName().getLocalPart());
            Noun.create(topologyNodePath.toString(), OSBDMSEndpointNameHelper.getOSBServiceNameNounType());
            topologyNodePath.append(nounDelimiter).append("PORTs");
            Noun.create(topologyNodePath.toString(), OSBDMSEndpointNameHelper.getOSBPortsNounType());
            topologyNodePath.append(nounDelimiter).append(service.getPort().getName().getLocalPart());
            Noun.create(topologyNodePath.toString(), OSBDMSEndpointNameHelper.getOSBPortNameNounType());
        } else {
            topologyNodePath.append(nounDelimiter).append(rpHelper.getAnySoapServiceQName().getLocalPart());
            Noun.create(topologyNodePath.toString(), OSBDMSEndpointNameHelper.getOSBServiceNameNounType());
            topologyNodePath.append(nounDelimiter).append("PORTs");
            Noun.create(topologyNodePath.toString(), OSBDMSEndpointNameHelper.getOSBPortsNounType());
            topologyNodePath.append(nounDelimiter).append(rpHelper.getAnySoapPortQName().getLocalPart());
            Noun.create(topologyNodePath.toString(), OSBDMSEndpointNameHelper.getOSBPortNameNounType());
        }

        // For a proxy without a WSDL, in project P on domain D and server S, using the default
        // any-SOAP names, this reads /D/S/P/PROXY/P~x~Svc/SERVICEs/OSBService/PORTs/OSBPort.
        return topologyNodePath.toString();
    }
}
