/*
 * Binding definition exposing a QName type and its resolved port type.
 */
package com.bea.alsb.bpel.typesystem.core.wsdl;

import javax.xml.namespace.QName;

public interface IWSDLBinding extends IWSDLDefinition {
	QName getType();
	IWSDLPortType getPortType();
}
