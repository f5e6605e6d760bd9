/*
 * Decides whether a WSDL-based service's port declares a WS-Addressing Identity element that
 * carries an X.509 certificate. getInstance first rejects null arguments, abstract SOAP or XML
 * bindings, and bindings with no port set. The private constructor then finds the port by its
 * QName in the WSEE WSDL, converts that WSDL to a WSDL4J Definition, and scans the port's
 * extensibility elements for endpoint references. It records two flags once, during construction,
 * and the two accessors only read them back.
 */
package com.bea.alsb.security.owsm.sdkadapter;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.services.ServiceDefinition;
import com.bea.wli.sb.services.bindings.config.BindingType;
import com.bea.wli.sb.services.bindings.config.QualifiedNameType;
import com.bea.wli.sb.services.bindings.config.ServiceTypeChoice;
import com.bea.wli.sb.services.bindings.config.WebServiceBindingType;
import com.bea.wli.sb.wsdl.WsdlDefinitionHelper;

import java.security.cert.X509Certificate;
import java.util.List;
import java.util.Vector;

import javax.wsdl.Definition;
import javax.wsdl.Port;
import javax.wsdl.Service;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.xml.namespace.QName;

import oracle.j2ee.ws.wsdl.extensions.addressing.EndpointReference;
import oracle.security.xmlsec.dsig.XSKeyInfo;
import oracle.security.xmlsec.keys.X509Data;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import weblogic.wsee.wsdl.WsdlDefinitions;
import weblogic.wsee.wsdl.WsdlException;
import weblogic.wsee.wsdl.WsdlPort;

public class IdentityExtensionValidator {
	public static final String IGNORE_IDENTITY_EXTENSION_PROP 	= "wsm.ignore.identity.wsdl";
	// WS-Addressing Identity extension namespace and element
	public static final String ADDRESSINGIDENTITY_NS 		= "http://schemas.xmlsoap.org/ws/2006/02/addressingidentity";
	public static final String IDENTITY_LOCAL_PART 			= "Identity";
	/**
	 * The local part and namespace that isSameNode compares against the element handed to
	 * validateIdentityCertFromElement.
	 */
	public static final QName ADDRESSINGIDENTITY_QNAME   	= new QName(ADDRESSINGIDENTITY_NS, IDENTITY_LOCAL_PART);
	private static final String KEYINFO_LOCAL_PART			= "KeyInfo";
	
	// to maintain vaidity of object we never return objects that are partially initialized. If there is a error in
	// initialization then exception is thrown hence the object is not returned.
	private boolean _isCertAvailable;
	/**
	 * _isCertAvailable becomes true as soon as any EndpointReference extension is found, even when
	 * the certificate check then returns false. _isValidCert holds the result of that check.
	 */
	private boolean _isValidCert;
	
	// convert WSEE Definitions to WSDL4J Definitions
	private IdentityExtensionValidator(Ref serviceRef, ServiceDefinition def) throws Exception{
		// The cast relies on getInstance having already rejected abstract SOAP and XML bindings
		// and bindings without a port.
		WebServiceBindingType bindingType = (WebServiceBindingType)def.getCoreEntry().getBinding();
		WsdlDefinitions wseeWsdl = WsdlDefinitionHelper.getWsdlDefinitions(serviceRef, def);
   		QualifiedNameType qn = bindingType.getPort();
    	
    	QName qname = new QName(qn.getNamespace(),qn.getName());
    	// If the port is missing, getPortByName throws before any flag is set, so no instance is
    	// returned.
    	WsdlPort wsdlPort = getPortByName(wseeWsdl, qname, bindingType);
		// get the ADDRESSING extension for the port.
		Definition rawWsdlDef = Wsdl4JUtils.convertWseeWsdl2Wsdl4J(wseeWsdl, wsdlPort, false);
		// The service is looked up by the WSEE port's service name, and the port by the local part
		// of the port QName. A null from either lookup makes the next line throw.
		Service service = rawWsdlDef.getService(wsdlPort.getService().getName());
		Port port = service.getPort(wsdlPort.getName().getLocalPart());
		List<ExtensibilityElement> extensibleElems = port.getExtensibilityElements();
		// Each EndpointReference overwrites _isValidCert, so when a port has several references
		// only the last one decides the result.
		for(ExtensibilityElement extensibilityElement: extensibleElems) {
	           if ( extensibilityElement instanceof EndpointReference ) {
	               EndpointReference rawWsdlEndPointRef = (EndpointReference)extensibilityElement;
	               _isCertAvailable = true;
	               _isValidCert = validateIdentityCertFromElement(rawWsdlEndPointRef.getOther());
	           }
		}
	}
	
	/**
	 * Returns true only when idElem is the Identity element in the addressing-identity namespace
	 * and holds a KeyInfo whose first X509Data yields a non-null first certificate. A null
	 * element, a wrong name, or a missing KeyInfo, X509Data or certificate each give false.
	 */
	private boolean validateIdentityCertFromElement(final Element idElem) throws Exception{
		boolean isIdentityCertValid = false;
		if (null == idElem) {
			return false;
		}
		
		boolean isSameNode = isSameNode(idElem, ADDRESSINGIDENTITY_QNAME);
		
		if (!isSameNode) return false;
       	// getElementsByTagNameNS searches every descendant, not only direct children. item(0)
       	// returns null on an empty list, which the next check handles.
       	Node node = idElem.getElementsByTagNameNS("http://www.w3.org/2000/09/xmldsig#", 
       			KEYINFO_LOCAL_PART).item(0);
       	
        if ((node != null) && (Node.ELEMENT_NODE == node.getNodeType())) {
            XSKeyInfo info = new XSKeyInfo((Element)node);
            List list = info.getX509Data();
            // Only the first X509Data entry and its first certificate are examined. Any others are
            // ignored.
            if (!list.isEmpty()) {
                X509Data data = (X509Data)list.get(0);
                Vector certs = data.getCertificates();
                if (!certs.isEmpty()) {
                    X509Certificate identityData = (X509Certificate)data.getCertificates().get(0);
                    isIdentityCertValid = (null != identityData);
                }
            }
        }
		return isIdentityCertValid;
	}

	/**
	 * The three null checks fail fast with IllegalArgumentException. After them, bindingType is
	 * not used again. The port is looked up in the getPorts() map keyed by QName, so both
	 * namespace and local name must match.
	 */
	private WsdlPort getPortByName(WsdlDefinitions wsdl, QName portName, BindingType bindingType) 
		throws WsdlException
	    {        
	        if (wsdl == null) {
	            throw new IllegalArgumentException("null wsdl definitions");
	        }
	
	        if (portName == null) {
	            throw new IllegalArgumentException("null port QName");
	        }
	
	        if (bindingType == null) {
	            throw new IllegalArgumentException("null bindingType");
	        }
	
	        WsdlPort wsdlPort = (WsdlPort)wsdl.getPorts().get(portName);
	        if (wsdlPort == null) {
	            throw new IllegalArgumentException("no such port: " + portName);
	        }
	        return wsdlPort;
	    }
	
	 /**
	  * Strips any prefix from the DOM node name before comparing, so "ai:Identity" becomes
	  * "Identity". The namespace is then checked separately through getNamespaceURI.
	  */
	 private boolean isSameNode( Element elem, QName qname ) {
       String nodeName = elem.getNodeName();
       if(nodeName.indexOf(":") != -1){
       	String[] nodeNameParts = nodeName.split(":");
       	nodeName = nodeNameParts[1];
       }
       return qname.getLocalPart().equals(nodeName)
           && qname.getNamespaceURI().equals( elem.getNamespaceURI() );
	 }
	 
	/**
	 * The checks run in this order: null reference, null definition, abstract binding type,
	 * missing port. Only after all of them pass is the constructor called, and it may still throw
	 * while reading the WSDL.
	 */
	public static IdentityExtensionValidator getInstance(Ref serviceRef, ServiceDefinition def) throws Exception {
		if (serviceRef == null) {
			throw new IllegalArgumentException("serviceRef can not be null");
		}
		if (def == null) {
			throw new IllegalArgumentException("def can not be null");
		}
		BindingType bindingType = def.getCoreEntry().getBinding();
		// ABSTRACT_SOAP and ABSTRACT_XML bindings have no WSDL port to inspect, so they are
		// refused before the cast below.
		if (bindingType.getType() == ServiceTypeChoice.ABSTRACT_SOAP ||
				bindingType.getType() == ServiceTypeChoice.ABSTRACT_XML) {
			throw new IllegalArgumentException("Identity Extension Validator can be invoked only for WSDL based services");
		}
		WebServiceBindingType wsBindingType = (WebServiceBindingType)bindingType;
		if (!wsBindingType.isSetPort()) {
			throw new IllegalArgumentException("Identity Extension Validator can be invoked only for WSDL based " +
					"services with WSDL Port Binding");
		}
		return new IdentityExtensionValidator(serviceRef, def);
	}
	
	/**
	 * True only if an endpoint reference was found and its Identity element yielded a certificate.
	 */
	public boolean isValidIdentityExtension() {
		return _isValidCert;
	}
	
	/**
	 * True if the port had at least one EndpointReference extension, whatever the certificate
	 * check returned.
	 */
	public boolean isIdentityCertAvailable() {
		return _isCertAvailable;
	}
}
