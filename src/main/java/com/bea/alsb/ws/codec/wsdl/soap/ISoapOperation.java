/*
 * A WSDL operation bound to SOAP, adding the SOAP version, the style and the SOAP action.
 */
package com.bea.alsb.ws.codec.wsdl.soap;

import com.bea.alsb.ws.codec.wsdl.IWsdlOperation;

public interface ISoapOperation extends IWsdlOperation<ISoapMessage, ISoapFaultMessage> {
    SoapConstants.Version getVersion();
    SoapConstants.Style   getStyle();
    String        getSoapAction();
}
