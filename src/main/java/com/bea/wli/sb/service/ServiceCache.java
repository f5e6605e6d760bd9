package com.bea.wli.sb.service;

import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;

/**
 * The running proxy and business services, as the service manager keeps them.
 */
public final class ServiceCache
{
    private static final ServiceCache INSTANCE = new ServiceCache();

    private ServiceCache()
    {
    }

    public static ServiceCache getInstance()
    {
        return INSTANCE;
    }

    /** The running service of the committed configuration, or null when there is no such service. */
    public Service get(Ref serviceRef)
    {
        try
        {
            return ServiceManager.getInstance().getService(serviceRef);
        }
        catch (NotFoundException e)
        {
            return null;
        }
    }
}
