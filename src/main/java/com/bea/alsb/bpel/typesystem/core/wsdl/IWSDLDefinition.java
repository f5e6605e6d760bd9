/*
 * Named WSDL definition with a QName and its enclosing definitions.
 */
package com.bea.alsb.bpel.typesystem.core.wsdl;

import javax.xml.namespace.QName;

public interface IWSDLDefinition extends IWSDLObject {
	String getName();
	QName getQName();
	
	IWSDLDefinitions getEnclosingDefinitions();
	
	
}
