/*
 * Declares no members; IWSDLDefinition extends it, so definitions are WSDL objects.
 */
package com.bea.alsb.bpel.typesystem.core.wsdl;

public interface IWSDLObject {
}
