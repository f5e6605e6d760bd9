/*
 * Adds a per-part SOAP use and namespace to a WSDL part, as used for the header parts of a SOAP
 * message.
 */
package com.bea.alsb.ws.codec.wsdl.soap;

import com.bea.alsb.ws.codec.wsdl.IWsdlPart;

/**
 * SOAP specific WSDL part.
 */
public interface ISoapPart extends IWsdlPart {
    SoapConstants.Use getUse();
    String        getNamespace();
}
