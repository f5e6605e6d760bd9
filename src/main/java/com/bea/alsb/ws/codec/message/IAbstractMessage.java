/*
 * Describes an abstract message as parts of type X looked up by name, plus a list of SOAP headers
 * of type X and a list of attachments of type A. Headers and attachments can be replaced as a
 * whole or added one at a time, and has methods test for them.
 */
package com.bea.alsb.ws.codec.message;

import com.bea.alsb.ws.codec.CodecException;

import java.util.List;
import java.util.Map;

public interface IAbstractMessage<X, A> {
    void          setPart(String name, X part) throws CodecException;
    X             getPart(String name) throws CodecException;
    Map<String,X> getParts() throws CodecException;
    
    boolean       hasSoapHeaders() throws CodecException;
    List<X>       getSoapHeaders() throws CodecException;
    void          setSoapHeaders(List<X> headers) throws CodecException;
    void          addSoapHeader(X header) throws CodecException;
    
    boolean       hasAttachments() throws CodecException;
    List<A>       getAttachments() throws CodecException;
    void          setAttachments(List<A> attachments) throws CodecException;
    void          addAttachment(A attachment) throws CodecException;
}
