/*
 * Implements the codec service. Codec factories are fetched through a cache; to create one, a
 * service Ref is resolved through the context, parsed into a WSDL binding, and matched to an XML
 * or SOAP factory. The validate methods run the same parse without building a factory, and all
 * three share one parser.
 */
package com.bea.alsb.ws.codec.internal;

import com.bea.alsb.ws.codec.CodecException;
import com.bea.alsb.ws.codec.CodecService;
import com.bea.alsb.ws.codec.ICodecFactory;
import com.bea.alsb.ws.codec.internal.runtime.soap.SoapCodecFactory;
import com.bea.alsb.ws.codec.internal.runtime.xml.XmlCodecFactory;
import com.bea.alsb.ws.codec.internal.spi.ICodecFactoryCache;
import com.bea.alsb.ws.codec.internal.spi.ICodecServiceContext;
import com.bea.alsb.ws.codec.internal.spi.IService;
import com.bea.alsb.ws.codec.internal.wsdl.parser.WsdlBindingParser;
import com.bea.alsb.ws.codec.wsdl.IWsdlBinding;
import com.bea.wli.config.Ref;

import javax.xml.namespace.QName;

import weblogic.wsee.wsdl.WsdlDefinitions;

public class CodecServiceImpl implements CodecService.ICodecService, ICodecFactoryCache.ICacheFactory
{

    private ICodecServiceContext _context;
    private ICodecFactoryCache _cache;
    
    private WsdlBindingParser _parser;
    
    public CodecServiceImpl(ICodecFactoryCache cache, ICodecServiceContext context)
    {
        // Registers this object with the cache as its factory builder, which makes create
        // reachable from the cache; this happens before any field here is assigned.
        cache.setFactory(this);
        _cache = cache;
        _context = context;
        _parser = new WsdlBindingParser();
    }
    
    public ICodecFactory getCodecFactory(Ref service) throws CodecException
    {
        // Delegates entirely to the cache, so whether a factory is reused or rebuilt is decided
        // there.
        return _cache.getCodecFactory(service);
    }

    public IWsdlBinding validateService(Ref service) throws CodecException
    {
        IService srv = _context.getService(service);
        return _parser.parse(srv);
    }

    public IWsdlBinding validateWsdl(Ref wsdl, QName service) throws CodecException
    {
        WsdlDefinitions wsdlDefs = _context.getWsdl(wsdl);
        return _parser.parse(wsdlDefs, service);
    }
    
    public ICodecFactory create(Ref service) throws CodecException
    {
        IService srv = _context.getService(service);
        IWsdlBinding binding = _parser.parse(srv);
        
        // Only XML and SOAP bindings get a factory; any other type throws IllegalStateException
        // rather than CodecException.
        switch (binding.getType())
        {
            case XML:
                return new XmlCodecFactory(binding);
                
            case SOAP:
                return new SoapCodecFactory(binding);
                
            default:
                throw new IllegalStateException("unexpected error, the binding type is not recognized.");
        }
    }
}
