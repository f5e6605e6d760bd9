/*
 * Client-side codec: marshall turns an abstract message into a concrete one, unmarshall reverses
 * it, and marshallFault converts an abstract fault into a concrete one. The result type M is
 * inferred at each call site.
 */
package com.bea.alsb.ws.codec;

import com.bea.alsb.ws.codec.message.IAbstractFaultMessage;
import com.bea.alsb.ws.codec.message.IAbstractMessage;
import com.bea.alsb.ws.codec.message.IConcreteFault;
import com.bea.alsb.ws.codec.message.IConcreteMessage;

public interface IClientCodec extends ICodec
{
    public <M extends IAbstractMessage> M unmarshall(IConcreteMessage message) throws CodecException;
    public <M extends IConcreteMessage> M marshall(IAbstractMessage message) throws CodecException;
    
    public <M extends IConcreteFault> M marshallFault(IAbstractFaultMessage fault) throws CodecException;
}
