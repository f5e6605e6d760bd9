/*
 * Named input or output of an operation, referring to its message.
 */
package com.bea.alsb.bpel.typesystem.core.wsdl;

public interface IWSDLParam
{
    String  getName();
    
    IWSDLMessage  getMessage();
}
