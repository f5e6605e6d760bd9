/*
 * A WSDL binding whose operations are plain XML operations; it adds nothing else.
 */
package com.bea.alsb.ws.codec.wsdl.xml;

import com.bea.alsb.ws.codec.wsdl.IWsdlBinding;

public interface IXmlBinding extends IWsdlBinding<IXmlOperation> {}
