/*
 * Named fault of an operation, with its message and owning operation.
 */
package com.bea.alsb.bpel.typesystem.core.wsdl;

public interface IWSDLFault
{
    String  getName();
    IWSDLMessage  getMessage();

    IWSDLOperation getEnclosingOperation();
}
