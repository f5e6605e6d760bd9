/*
 * Turns a service reference plus a WSDL service name and port name into the key/value terms of a
 * WSM ResourcePattern. A single instance, built when the class loads, holds the any-SOAP service
 * and port QNames used when a service has no WSDL. Both public builders fill a fresh HashMap
 * through setCommonTerms and wrap it in a new ResourcePattern. They differ only in where the names
 * come from and whether the test-client flag can be set. The '/'-to-'~' conversion is shared with
 * DMSNounHelper, so the module term matches the DMS service-path segment.
 */
package com.bea.wli.sb.security.wss.wsm;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.resources.wsdl.EffectiveWSDLDTD;
import com.bea.wli.sb.security.spi.SecurableService;
import com.bea.wli.sb.wsdl.WsdlDefinitionHelper;

import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import oracle.wsm.policy.util.ResourcePattern;

import weblogic.wsee.wsdl.WsdlDefinitions;
import weblogic.wsee.wsdl.WsdlPort;

/**
 * Utility class for populating WSM ResourcePatterns 
 * from OSB ResourceReferences and securable WSDLs
 */
public class ResourcePatternHelper {
    /**
     * Created eagerly in the static initializer, so the any-SOAP WSDL lookup in the constructor
     * runs once, on first use of the class.
     */
    private static ResourcePatternHelper _me = new ResourcePatternHelper();

    private String anySoap_WSDL_NS = "http://www.bea.com/alsb/32/anysoap";
    private QName anySoap_Service_Qname =
        new QName(anySoap_WSDL_NS, "OSBService");
    private QName anySoap_Port_Qname = new QName(anySoap_WSDL_NS, "OSBPort");

    /**
     * Field initializers run before this body, so if loading or reading the any-SOAP WSDL throws,
     * the QNames keep their built-in namespace and local names and class initialization still
     * succeeds.
     */
    private ResourcePatternHelper() {
        try {
            WsdlDefinitions anySoapWsdl =
                WsdlDefinitionHelper.getWsdlForAnySoap();
            WsdlPort port = EffectiveWSDLDTD.getFromTheOnlyBinding(anySoapWsdl);
            anySoap_Port_Qname = port.getName();
            anySoap_Service_Qname = port.getService().getName();
        } catch (Exception e) {
            // Keep the default any-SOAP names
        }
    }

    public static ResourcePatternHelper getInstance() {
        return _me;
    }

    /**
     * Create a WSM ResourcePattern for advertising a WSDL (port).
     */
    public ResourcePattern getResourcePatternForAdvertisement(Ref serviceRef, 
                                                              WsdlPort port) {                                                                  
        Map<String, String> terms = new HashMap<String, String>();
        // Passes false for the test-client flag, so a proxy is described as a service and a
        // business service as a reference.
        setCommonTerms(terms, serviceRef,
                       port.getService().getName().getLocalPart(),
                       port.getName().getLocalPart(), false);
        return new ResourcePattern(terms);
    }

    /**
     * Create a WSM ResourcePattern for enforcement on a Business/Proxy Service.
     * Services without a WSDL use the any-SOAP service and port names.
     */
    public ResourcePattern getResourcePatternForEnforcement(SecurableService service, 
                                                            boolean isTestClient) {
        Map<String, String> terms = new HashMap<String, String>();
        String wsdlServiceName;
        String wsdlPortName;
        if (service.hasWsdl()) {
            wsdlServiceName =
                    service.getPort().getService().getName().getLocalPart();
            wsdlPortName = service.getPort().getName().getLocalPart();
        } else {
            wsdlServiceName = getAnySoapServiceQName().getLocalPart();
            wsdlPortName = getAnySoapPortQName().getLocalPart();
        }
        setCommonTerms(terms, service.getRef(), wsdlServiceName, wsdlPortName, isTestClient);
        return new ResourcePattern(terms);
    }

    private void setCommonTerms(Map<String, String> terms, Ref serviceRef, 
                                String wsdlServiceName, String wsdlPortName,
                                boolean isTestClient) {
        
        String servicePath = serviceRef.getFullName();
        servicePath =  replaceServicePathDelimiter(servicePath);
        String resourceType;

        // Every pattern gets the same five terms: domain, server, project as application, PROXY or
        // BIZ as implementation, and the converted path as module. getOSBServiceType throws
        // IllegalArgumentException for any other type id, which ends the call before a subject
        // term is set.
        terms.put(ResourcePattern.Term.DOMAIN.toString(),
                  WsmContextInitializationHelper.getDomainName());
        terms.put(ResourcePattern.Term.SERVER.toString(),
                  WsmContextInitializationHelper.getServerName());
        terms.put(ResourcePattern.Term.APPLICATION.toString(), serviceRef.getProjectName());
        terms.put(ResourcePattern.Term.IMPLEMENTATION.toString(),
                  WsmContextInitializationHelper.getOSBServiceType(serviceRef));
        terms.put(ResourcePattern.Term.MODULE.toString(), servicePath);

        // Only a proxy that is not a test client becomes WLS_SERVICE with a SERVICE term; business
        // services and test-client calls get WLS_REFERENCE and store the WSDL service name under
        // REFERENCE instead.
        if (serviceRef.getTypeId().equals("ProxyService") && !isTestClient) {
            resourceType = ResourcePattern.SubjectType.WLS_SERVICE.toString();
            terms.put(ResourcePattern.Term.SUBJECT_TYPE.toString(), resourceType);
            terms.put(ResourcePattern.Term.SERVICE.toString(), wsdlServiceName);
        } else {
            resourceType = ResourcePattern.SubjectType.WLS_REFERENCE.toString();
            terms.put(ResourcePattern.Term.SUBJECT_TYPE.toString(), resourceType);
            terms.put(ResourcePattern.Term.REFERENCE.toString(), wsdlServiceName);
        } 

        terms.put(ResourcePattern.Term.PORT.toString(), wsdlPortName);
    }
    
    public QName getAnySoapServiceQName() {
        return anySoap_Service_Qname;
    }

    public QName getAnySoapPortQName() {
        return anySoap_Port_Qname;
    }

    static String replaceServicePathDelimiter(String servicePath) {
        return servicePath.replace('/', '~');
    }
}
