package com.bea.wli.sb.transports;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The transport manager of this process: the transports registered by the built-in and plugged-in
 * transport factories.
 */
public final class TransportManagerImpl implements TransportManager
{
    private static final Logger LOG = Logger.getLogger(TransportManagerImpl.class.getName());

    private static TransportManagerImpl INSTANCE;

    private final Map<String, TransportProvider> _providers = new LinkedHashMap<String, TransportProvider>();

    private TransportManagerImpl()
    {
    }

    /** The transport manager, created on first use. */
    public static synchronized TransportManagerImpl getInstance()
    {
        if (INSTANCE == null)
        {
            INSTANCE = new TransportManagerImpl();
        }
        return INSTANCE;
    }

    public static TransportManagerImpl get()
    {
        return getInstance();
    }

    /** Shuts every registered transport down (a failing one is logged) and forgets them. */
    public static synchronized void shutdown()
    {
        if (INSTANCE == null)
        {
            return;
        }
        List<TransportProvider> providers;
        synchronized (INSTANCE)
        {
            providers = new ArrayList<TransportProvider>(INSTANCE._providers.values());
            INSTANCE._providers.clear();
        }
        for (TransportProvider p : providers)
        {
            try
            {
                p.shutdown();
            }
            catch (Exception e)
            {
                LOG.log(Level.WARNING, "Transport " + p.getId() + " failed to shut down", e);
            }
        }
    }

    public synchronized void registerProvider(TransportProvider provider, Object registrationData) throws TransportException
    {
        String id = provider.getId();
        if (_providers.containsKey(id))
        {
            throw new TransportException("A transport with the id " + id + " is registered already");
        }
        _providers.put(id, provider);
    }

    public synchronized TransportProvider getProvider(String id) throws TransportException
    {
        TransportProvider p = _providers.get(id);
        if (p == null)
        {
            throw new TransportException("No transport with the id " + id + " is registered");
        }
        return p;
    }

    public synchronized String[] getAllProviderIds()
    {
        return _providers.keySet().toArray(new String[_providers.size()]);
    }
}
