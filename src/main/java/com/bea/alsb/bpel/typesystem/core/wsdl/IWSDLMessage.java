/*
 * Message definition whose parts can be listed or fetched by name.
 */
package com.bea.alsb.bpel.typesystem.core.wsdl;

import java.util.Collection;

public interface IWSDLMessage extends IWSDLDefinition {
	Collection<? extends IWSDLPart> getParts();
	IWSDLPart getPart(String partName);
}
