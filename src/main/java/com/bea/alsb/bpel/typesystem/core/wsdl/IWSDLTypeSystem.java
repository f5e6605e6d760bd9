package com.bea.alsb.bpel.typesystem.core.wsdl;

import com.bea.alsb.bpel.typesystem.core.bpel.IBPELProperty;
import com.bea.alsb.bpel.typesystem.core.bpel.IPartnerLinkType;
import com.bea.wli.ide.typesystem.core.ITypeSystemListener;

import java.util.Collection;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;

/**
 * getFlavor must equal the flavor of the factory that made it. On project removal the disposing
 * factory is found by that flavor, and on a mismatch dispose is skipped.
 */
public interface IWSDLTypeSystem {
	/**
	 * Returns a collection of namespace URIs (strings), for which there is at least one resolved WSDL model.
	 */
	public Collection<String> getNamespaceURIs();

	/**
	 * Returns a collection of files with resolved WSDLs. 
	 */
	public Collection<IFile> getFiles();	
	
	/**
	 * Returns a collection of files with resolved WSDLs for given namespace URI.
	 */
	public Collection<IFile> getFiles(String namespaceURI);

	public Collection<? extends IWSDLDefinitions> getDefinitions(String namespaceURI);
	public IWSDLDefinitions getDefinitions(IFile file);
	
	/**
	 * inFile gives the file from which the qualified name is resolved.
	 */
	public IWSDLMessage findMessage(QName qName, IFile inFile);
	public IWSDLPortType findPortType(QName qName, IFile inFile);
	public IWSDLBinding findWSDLBinding(QName qName, IFile inFile);
	
	/**
	 * Faults are looked up by plain port type and operation names.
	 */
	public Collection<? extends IWSDLFault> findFaults(String portTypeName, String operationName);
	
	public IPartnerLinkType findPartnerLinkType(QName qName);

	public IBPELProperty findProperty(QName qName);

	/**
	 * These three return the properties tied to the given element, type or message name.
	 */
	public Collection<? extends IBPELProperty> findPropertiesForElement(QName qName);
	public Collection<? extends IBPELProperty> findPropertiesForType(QName qName);
	public Collection<? extends IBPELProperty> findPropertiesForMessage(QName qName);
	

	
    /**
     * Listeners are notified of changes to this type system.
     */
    public void addListener(ITypeSystemListener listener);
    
    public void removeListener(ITypeSystemListener listener);
    
    /**
     * Returns flavor supported by this type system.
     */
    public String getFlavor();
    
}
