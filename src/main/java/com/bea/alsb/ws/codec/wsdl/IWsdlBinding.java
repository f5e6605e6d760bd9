/*
 * Describes a WSDL binding of XML or SOAP type by name, with its operations listed or looked up by
 * name.
 */
package com.bea.alsb.ws.codec.wsdl;

import com.bea.alsb.ws.codec.CodecException;

import java.util.List;

import javax.xml.namespace.QName;

public interface IWsdlBinding<O extends IWsdlOperation> {
    enum Type {XML, SOAP}
    
    Type    getType();
    QName   getName();
    List<O> getOperations();
    O       getOperation(String name) throws CodecException;
}
