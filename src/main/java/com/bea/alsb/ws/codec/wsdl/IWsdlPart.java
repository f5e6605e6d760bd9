/*
 * Describes a WSDL message part declared either by type or by element.
 */
package com.bea.alsb.ws.codec.wsdl;

import javax.xml.namespace.QName;

public interface IWsdlPart {
    enum Kind {TYPE, ELEMENT}
    String getName();
    Kind   getKind();
    QName  getType();
}
