package com.bea.alsb.ws.codec;

import com.bea.alsb.ws.codec.wsdl.IWsdlBinding;

public interface ICodecFactory
{
    /**
     * Return the binding type this factory is generated in.
     * @return The binding type.
     */
    IWsdlBinding.Type getType();
    
    /**
     * Return the wsdl binding this factory is generated for.
     * @return The wsdl binding.
     */
    <B extends IWsdlBinding> B getWsdlBinding();
    
    /**
     * Codecs are created per operation name within this factory's binding. The context supplies
     * the messages they build.
     */
    IClientCodec newClientCodec(String operationName, ICodecContext context) throws CodecException;
    IServiceCodec newServiceCodec(String operationName, ICodecContext context) throws CodecException;
}
