/*
 * Holds the process-wide ICodecService. A subclass constructor builds a CodecServiceImpl from the
 * given cache and context and stores it, and get returns that instance to callers afterwards.
 */
package com.bea.alsb.ws.codec;

import com.bea.alsb.ws.codec.internal.CodecServiceImpl;
import com.bea.alsb.ws.codec.internal.spi.ICodecFactoryCache;
import com.bea.alsb.ws.codec.internal.spi.ICodecServiceContext;
import com.bea.alsb.ws.codec.wsdl.IWsdlBinding;
import com.bea.wli.config.Ref;

import javax.xml.namespace.QName;

public class CodecService
{

    /**
     * Set only by the constructor. The assertions guarding it run only when assertions are
     * enabled; otherwise a second construction replaces it, and a call to get before any
     * construction returns null.
     */
    private static ICodecService INSTANCE;
    
    protected CodecService(ICodecFactoryCache cache, ICodecServiceContext context)
    {
        assert cache != null : "Initializing CodecService with null cache.";
        assert INSTANCE == null : "The CodecService is being re-initialized.";
        INSTANCE = new CodecServiceImpl(cache, context);
    }

    public static ICodecService get()
    {
        assert INSTANCE != null : "Codec Service instance is not initialized.";
        return INSTANCE;
    }
    
    public interface ICodecService
    {
        ICodecFactory getCodecFactory(Ref service) throws CodecException;
        IWsdlBinding validateService(Ref service) throws CodecException;
        IWsdlBinding validateWsdl(Ref wsdl, QName service) throws CodecException;
    }
}
