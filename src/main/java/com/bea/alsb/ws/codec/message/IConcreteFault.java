/*
 * Contract for a fault made of a text description and a payload of type X.
 */
package com.bea.alsb.ws.codec.message;

import com.bea.alsb.ws.codec.CodecException;

public interface IConcreteFault<X> {
    String getDescription();
    void   setDescription(String description);
    X      getPayload() throws CodecException;
    void   setPayload(X payload) throws CodecException;
}
