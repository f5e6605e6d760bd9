/*
 * Port type definition whose operations can be listed or found by operation and message names.
 */
package com.bea.alsb.bpel.typesystem.core.wsdl;

import java.util.Collection;

public interface IWSDLPortType extends IWSDLDefinition {
	Collection<? extends IWSDLOperation> getOperations();
	IWSDLOperation getOperation(String operationName, String inputMessage, String outputMessage);
}
