/*
 * A WSDL operation whose input, output and fault messages are all XML messages.
 */
package com.bea.alsb.ws.codec.wsdl.xml;

import com.bea.alsb.ws.codec.wsdl.IWsdlOperation;

public interface IXmlOperation extends IWsdlOperation<IXmlMessage, IXmlMessage> {}
