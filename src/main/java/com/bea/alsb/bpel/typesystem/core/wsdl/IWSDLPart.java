/*
 * Named message part, described by an XSD element or an XSD type.
 */
package com.bea.alsb.bpel.typesystem.core.wsdl;

import com.bea.wli.ide.typesystem.core.xsd.IXSDElement;
import com.bea.wli.ide.typesystem.core.xsd.IXSDType;

public interface IWSDLPart
{
    String  getName();
    
    IXSDElement  getElement();
    IXSDType getType();
}
