/*
 * Holds a message payload of type X and a list of attachments of type A in plain mutable fields,
 * with no validation of either.
 */
package com.bea.alsb.ws.codec.message;

import com.bea.alsb.ws.codec.CodecException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ConcreteMessage<X, A> implements IConcreteMessage<X, A> {
    protected X       _payload;
    protected List<A> _attachments;
    
    public X getPayload() throws CodecException {
        return _payload;
    }
    
    public void setPayload(X payload) throws CodecException {
        _payload = payload;
    }

    public boolean hasAttachments() throws CodecException {
        return _attachments != null && !_attachments.isEmpty();
    }

    public List<A> getAttachments() throws CodecException {
        // A null list reads as an immutable empty list, so callers can iterate without a null
        // check but cannot add to the result.
        return (_attachments == null) ? Collections.emptyList() : _attachments;
    }

    public void setAttachments(List<A> attachments) throws CodecException {
        _attachments = attachments;
    }

    public void addAttachment(A attachment) throws CodecException {
        // The list is created on the first add; a list passed to setAttachments is stored as
        // given, so later adds go into that list.
        if (_attachments == null) {
            _attachments = new ArrayList<A>();
        }
        _attachments.add(attachment);
    }
}
