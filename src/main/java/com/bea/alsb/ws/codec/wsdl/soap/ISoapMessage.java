/*
 * A WSDL message as bound to SOAP: its use and namespace, its body parts, and its header parts,
 * which are kept apart from its external header parts.
 */
package com.bea.alsb.ws.codec.wsdl.soap;

import com.bea.alsb.ws.codec.wsdl.IWsdlMessage;
import com.bea.alsb.ws.codec.wsdl.IWsdlPart;

import java.util.List;

public interface ISoapMessage extends IWsdlMessage {
    SoapConstants.Use getUse();
    String        getNamespace();
    List<IWsdlPart> getBody();
    boolean       hasHeaders();
    List<ISoapPart> getHeaders();
    boolean       hasExternalHeaders();
    List<ISoapPart> getExternalHeaders();
}
