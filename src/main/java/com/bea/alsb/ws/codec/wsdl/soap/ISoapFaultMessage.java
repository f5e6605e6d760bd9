/*
 * A WSDL fault message bound to SOAP, with its use, its namespace and its single fault part.
 */
package com.bea.alsb.ws.codec.wsdl.soap;

import com.bea.alsb.ws.codec.wsdl.IWsdlMessage;
import com.bea.alsb.ws.codec.wsdl.IWsdlPart;

public interface ISoapFaultMessage extends IWsdlMessage {
    SoapConstants.Use getUse();
    String        getNamespace();
    IWsdlPart     getFault();
}
