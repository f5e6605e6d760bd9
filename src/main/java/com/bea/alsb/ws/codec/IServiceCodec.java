/*
 * Service-side counterpart of IClientCodec: marshall and unmarshall convert between abstract and
 * concrete messages, while faults go one way only, from a concrete fault to an abstract one
 * through unmarshallFault.
 */
package com.bea.alsb.ws.codec;

import com.bea.alsb.ws.codec.message.IAbstractFaultMessage;
import com.bea.alsb.ws.codec.message.IAbstractMessage;
import com.bea.alsb.ws.codec.message.IConcreteFault;
import com.bea.alsb.ws.codec.message.IConcreteMessage;

public interface IServiceCodec extends ICodec
{
    public <M extends IConcreteMessage> M marshall(IAbstractMessage message)  throws CodecException;

    public <M extends IAbstractMessage> M unmarshall(IConcreteMessage message)  throws CodecException;
   
    public <M extends IAbstractFaultMessage> M unmarshallFault(IConcreteFault fault) throws CodecException;
}
