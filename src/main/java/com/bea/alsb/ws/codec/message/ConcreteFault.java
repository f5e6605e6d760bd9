/*
 * Holds a fault's payload of type X and a free-text description in plain mutable fields; each
 * getter returns what its setter last stored, or null if nothing was set.
 */
package com.bea.alsb.ws.codec.message;

import com.bea.alsb.ws.codec.CodecException;

public class ConcreteFault<X> implements IConcreteFault<X> {
    protected X    _payload;
    protected String _description;
    
    public String getDescription() {
        return _description;
    }

    public void setDescription(String description) {
        _description = description;
    }
    
    public X getPayload() throws CodecException {
        return _payload;
    }
    
    public void setPayload(X payload) throws CodecException {
        _payload = payload;
    }
}
