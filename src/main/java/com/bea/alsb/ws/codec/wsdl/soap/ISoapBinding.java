/*
 * A WSDL binding whose operations are SOAP operations, plus its SOAP version.
 */
package com.bea.alsb.ws.codec.wsdl.soap;

import com.bea.alsb.ws.codec.wsdl.IWsdlBinding;

public interface ISoapBinding extends IWsdlBinding<ISoapOperation> {
    SoapConstants.Version getVersion();
}
