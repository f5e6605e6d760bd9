/*
 * Describes a fault message by qualified name and description; it may carry an abstract message
 * and a SOAP fault of type X, and each has a has method to test for it before it is read.
 */
package com.bea.alsb.ws.codec.message;

import com.bea.alsb.ws.codec.CodecException;

import javax.xml.namespace.QName;

public interface IAbstractFaultMessage<X> {
    QName             getName();
    String            getDescription();
    void              setDescription(String description);
    boolean           hasMessage() throws CodecException;
    IAbstractMessage<X, ?> getMessage() throws CodecException;
    void              setMessage(IAbstractMessage<X, ?> message) throws CodecException;
    boolean           hasSoapFault() throws CodecException;
    X                 getSoapFault() throws CodecException;
    void              setSoapFault(X soapFault) throws CodecException;
}
