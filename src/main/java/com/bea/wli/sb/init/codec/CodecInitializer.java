/*
 * Sets up the process's codec service with a context that finds a service through the provider
 * registered for its resource type, and a WSDL through the WSDL helper. Codec factories are cached
 * per reference. A listener on the config service empties the cache whenever a session commit
 * touches a watched resource type. A generation counter keeps a factory built across such a commit
 * out of the cache.
 */
package com.bea.wli.sb.init.codec;

import com.bea.alsb.ws.codec.CodecException;
import com.bea.alsb.ws.codec.CodecService;
import com.bea.alsb.ws.codec.ICodecFactory;
import com.bea.alsb.ws.codec.internal.spi.ICodecFactoryCache;
import com.bea.alsb.ws.codec.internal.spi.ICodecServiceContext;
import com.bea.alsb.ws.codec.internal.spi.IService;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.ALSBConfigService;
import com.bea.wli.sb.codec.ICodecServiceProvider;
import com.bea.wli.sb.resources.DefaultResourceListener;
import com.bea.wli.sb.wsdl.WsdlDefinitionHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import weblogic.wsee.wsdl.WsdlDefinitions;

/**
 * Installs the codec service of this process: services are found through the providers of their
 * resource types, WSDLs in the WSDL repository; the codec factories made for services are kept
 * until a commit changes a service or a WSDL.
 */
public final class CodecInitializer extends CodecService
{
    private CodecInitializer(ICodecFactoryCache cache, ICodecServiceContext context)
    {
        super(cache, context);
    }

    public static void init(ICodecServiceProvider[] providers)
    {
        final Map<String, ICodecServiceProvider> byType = new HashMap<String, ICodecServiceProvider>();
        // Providers are keyed by type ID; with two for one type, the later in the array wins.
        for (ICodecServiceProvider p : providers)
        {
            byType.put(p.getTypeID(), p);
        }
        final Cache cache = new Cache();
        new CodecInitializer(cache, new ICodecServiceContext() {
            public IService getService(Ref serviceRef) throws CodecException
            {
                ICodecServiceProvider p = byType.get(serviceRef.getTypeId());
                if (p == null)
                {
                    // A reference of a type no provider registered fails here rather than later in
                    // the codec.
                    throw new CodecException("No codec service provider for services of type " + serviceRef.getTypeId());
                }
                return p.getService(serviceRef);
            }

            public WsdlDefinitions getWsdl(Ref bindingRef) throws CodecException
            {
                try
                {
                    // its imports read as the resources they reference (servicebus: URLs), as the runtime reads them
                    return WsdlDefinitionHelper.getWsdlDefinitions(bindingRef);
                }
                catch (Exception e)
                {
                    // Any failure reading the WSDL is rethrown as a codec exception with the same
                    // message.
                    throw new CodecException(e.getMessage(), e);
                }
            }
        });
        HashSet<String> watched = new HashSet<String>(byType.keySet());
        // Commits to WSDLs and schemas, not only to services of the provider types, also clear the
        // cache.
        watched.addAll(Arrays.asList("WSDL", "XMLSchema"));
        ALSBConfigService.get().getConfigService().registerResourceLifecycleListener(
            new DefaultResourceListener(false, watched, false) {
                public void changesCommitted(String session, Map scratchPad)
                {
                    cache.clear();
                }
            });
    }

    /** Codec factories by service. */
    private static final class Cache implements ICodecFactoryCache
    {
        private final Map<Ref, ICodecFactory> _factories = new ConcurrentHashMap<Ref, ICodecFactory>();
        private volatile ICacheFactory _factory;
        private int _generation;

        public void setFactory(ICacheFactory factory)
        {
            _factory = factory;
        }

        /**
         * Factories are built outside the lock so a slow build does not hold up clear; two threads
         * may both build one for the same reference, and the later put wins.
         */
        public ICodecFactory getCodecFactory(Ref codecMapRef) throws CodecException
        {
            ICodecFactory f = _factories.get(codecMapRef);
            if (f == null)
            {
                int generation;
                synchronized (this)
                {
                    generation = _generation;
                }
                f = _factory.create(codecMapRef);
                synchronized (this)
                {
                    // Stored only if no clear ran during the build: having read generation 3, a
                    // commit raises it to 4, so the factory is returned to this caller but not
                    // kept.
                    if (generation == _generation)
                    {
                        _factories.put(codecMapRef, f);
                    }
                }
            }
            return f;
        }

        synchronized void clear()
        {
            _generation++;
            _factories.clear();
        }
    }
}
