package com.bea.alsb.ws.codec;

import com.bea.alsb.ws.codec.wsdl.IWsdlOperation;

/**
 * Common base of client and service codecs. Each instance is bound to the single wsdl operation
 * returned by getOperation().
 */
public interface ICodec
{
    /**
     * Interface fields are implicitly public static final. These are the header names
     * getTransportHeader is described as accepting.
     */
    static final String CONTENT_TYPE = "Content-Type";
    static final String SOAP_ACTION = "SOAPAction";
    
    /**
     * Return the wsdl operation this codec is generated for.
     * 
     * @return The wsdl operation.
     */
    <O extends IWsdlOperation> O getOperation();
    
    
    /**
     * Return the transport header of the specified name. 
     * 
     * <p>If the transport (for instance, HTTP) header does not have the specified name, or the binding type
     * is not the supported transport, then return null.</p>
     * 
     * Currently the interface only supports HTTP, e.g: 
     * <ul>
     * <li>Content-Type</li>
     * <li>SOAP Action</li>
     * </ul> 
     * 
     * @param name
     *      The header name.
     * @return
     *      The header value.
     */
    String getTransportHeader(String name);
}
