package com.bea.alsb.resources.custom;

/**
 * Gives plugins the custom resource manager the bus installed.
 */
public final class ResourceManagerHelper
{
    private static ResourceManager _resourceManager;

    private ResourceManagerHelper()
    {
    }

    public static synchronized void setResourceManager(ResourceManager resourceManager)
    {
        _resourceManager = resourceManager;
    }

    /**
     * @throws IllegalStateException if none is installed
     */
    public static synchronized ResourceManager getResourceManager()
    {
        if (_resourceManager == null)
        {
            throw new IllegalStateException("The custom resource manager is not installed");
        }
        return _resourceManager;
    }
}
