/*
 * One operation of a port type, with its input, output, faults and an int kind.
 */
package com.bea.alsb.bpel.typesystem.core.wsdl;

import java.util.Collection;

public interface IWSDLOperation
{
    /**
     * Codes for the four WSDL 1.1 operation kinds, numbered 0 to 3.
     */
    int    REQUEST_RESPONSE   = 0;
    int    ONE_WAY            = 1;
    int    SOLICIT_RESPONSE   = 2;
    int    NOTIFICATION       = 3;

    String  getName();
    
    IWSDLParam  getInput();
    IWSDLParam  getOutput();
    int     getType();

    Collection<? extends IWSDLFault>  getFaults();
    
    IWSDLPortType getEnclosingPortType();
}
