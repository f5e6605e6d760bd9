/*
 * Contract for a message made of one payload of type X and a list of attachments of type A, which
 * can be replaced whole or added one by one.
 */
package com.bea.alsb.ws.codec.message;

import com.bea.alsb.ws.codec.CodecException;

import java.util.List;

public interface IConcreteMessage<X, A> {
    X             getPayload() throws CodecException;
    void          setPayload(X payload) throws CodecException;
    
    boolean       hasAttachments() throws CodecException;
    List<A>       getAttachments() throws CodecException;
    void          setAttachments(List<A> attachments) throws CodecException;
    void          addAttachment(A attachment) throws CodecException;
}
