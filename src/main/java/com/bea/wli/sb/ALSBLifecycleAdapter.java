package com.bea.wli.sb;

import com.bea.wli.config.ConfigService;
import com.bea.wli.sb.resources.ResourceTypeManager;
import com.bea.wli.sb.resources.cache.DerivedTypeManager;

/**
 * A module of the bus that does nothing unless told: it keeps its context and gives subclasses
 * the managers they register their resource types with.
 */
public abstract class ALSBLifecycleAdapter implements ALSBLifecycleListener
{
    protected Context _context;

    public void setContext(Context context)
    {
        _context = context;
    }

    public void init() throws Exception
    {
    }

    public void start() throws Exception
    {
    }

    protected ConfigService configService()
    {
        return _context.getConfigService();
    }

    /** The manager of the bus's resource types. */
    protected ResourceTypeManager resManager()
    {
        return ResourceTypeManager.get();
    }

    /** The manager of the types of values derived from resources. */
    protected DerivedTypeManager derivedResManager()
    {
        return DerivedTypeManager.get();
    }

    /** Whether this instance runs services (false offline). */
    protected boolean isRuntimeEnabled()
    {
        return _context.getPlatform().getInstanceConfiguration().isRuntimeEnabled();
    }
}
