/*
 * Describes a WSDL message by its type name, its parts and its attachment parts.
 */
package com.bea.alsb.ws.codec.wsdl;

import java.util.List;

import javax.xml.namespace.QName;

public interface IWsdlMessage {
    QName           getMessageType();
    List<IWsdlPart> getParts();
    boolean         hasAttachments();
    List<IWsdlPart> getAttachments();
}
