/*
 * A WSDL message bound as plain XML, with an optional single payload part.
 */
package com.bea.alsb.ws.codec.wsdl.xml;

import com.bea.alsb.ws.codec.wsdl.IWsdlMessage;
import com.bea.alsb.ws.codec.wsdl.IWsdlPart;

public interface IXmlMessage extends IWsdlMessage {
   boolean   hasPayload();
   IWsdlPart getPayload();
}
