/*
 * Model of one WSDL document: its target namespace, the workspace file it comes from, and its
 * messages, port types, partner link types, BPEL properties, property aliases and bindings. Every
 * kind is offered as a collection, and every kind except aliases can also be looked up by local
 * name. The find methods take qualified names instead.
 */
package com.bea.alsb.bpel.typesystem.core.wsdl;

import com.bea.alsb.bpel.typesystem.core.bpel.IBPELProperty;
import com.bea.alsb.bpel.typesystem.core.bpel.IBPELPropertyAlias;
import com.bea.alsb.bpel.typesystem.core.bpel.IPartnerLinkType;

import java.util.Collection;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;

public interface IWSDLDefinitions {

	String getTargetNamespace();
	
	IFile getFile();
	
	Collection<? extends IWSDLMessage> getMessages();
	IWSDLMessage getMessage(String messageName);
	
	Collection<? extends IWSDLPortType> getPortTypes();
	IWSDLPortType getPortType(String portTypeName);
	
	Collection<? extends IPartnerLinkType> getPartnerLinkTypes();
	IPartnerLinkType getPartnerLinkType(String partnerLinkTypeName);
	
	Collection<? extends IBPELProperty> getProperties();
	IBPELProperty getProperty(String propertyName);
	
	public Collection<? extends IBPELPropertyAlias> getPropertyAliases();
	
	Collection<? extends IWSDLBinding> getBindings();
	IWSDLBinding getBinding(String bindingName);
	
	IWSDLMessage findMessage(QName qName);
	IWSDLPortType findPortType(QName qName);
	IWSDLBinding findWSDLBinding(QName qName);
}
