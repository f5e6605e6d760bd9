package com.bea.wli.sb.pipeline;

import com.bea.wli.config.ConfigService;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.security.SecurityModule;
import com.bea.wli.sb.service.ProxyService;
import com.bea.wli.sb.service.Service;
import com.bea.wli.sb.service.ServiceManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The manager of the message flows (routers) of proxy services: set up by the starter over the
 * config service and the security module; it compiles the flow of a proxy when it first runs and
 * keeps it until the proxy changes.
 */
public final class RouterManager
{
    private static RouterManager INSTANCE;

    private final ConfigService _configService;
    private final SecurityModule _securityModule;
    private final Map<Ref, RouterRuntime> _runtimes = new ConcurrentHashMap<Ref, RouterRuntime>();

    private RouterManager(ConfigService configService, SecurityModule securityModule)
    {
        _configService = configService;
        _securityModule = securityModule;
    }

    public static synchronized void init(ConfigService configService, SecurityModule securityModule)
    {
        INSTANCE = new RouterManager(configService, securityModule);
    }

    public static synchronized RouterManager get()
    {
        if (INSTANCE == null)
        {
            throw new IllegalStateException("The router manager is not initialized");
        }
        return INSTANCE;
    }

    public ConfigService getConfigService()
    {
        return _configService;
    }

    public SecurityModule getSecurityModule()
    {
        return _securityModule;
    }

    /** The running flow of the proxy, compiled on first use. */
    public RouterRuntime getRouterRuntime(Ref proxyRef) throws Exception
    {
        RouterRuntime r = _runtimes.get(proxyRef);
        if (r == null)
        {
            synchronized (this)
            {
                r = _runtimes.get(proxyRef);
                if (r == null)
                {
                    Service s = ServiceManager.getInstance().getService(proxyRef);
                    if (!(s instanceof ProxyService))
                    {
                        throw new IllegalArgumentException(proxyRef + " is no proxy service");
                    }
                    r = new RouterRuntime((ProxyService) s);
                    _runtimes.put(proxyRef, r);
                }
            }
        }
        return r;
    }

    /** Drops the compiled flow of a proxy that changed. */
    public static void forget(Ref proxyRef)
    {
        RouterManager m;
        synchronized (RouterManager.class)
        {
            m = INSTANCE;
        }
        if (m != null)
        {
            RouterRuntime r = m._runtimes.remove(proxyRef);
            if (r != null)
            {
                r.dispose();
            }
        }
    }
}
