package com.bea.wli.sb.resources.custom;

import com.bea.alsb.resources.custom.ResourceManagerHelper;
import com.bea.wli.sb.ALSBLifecycleAdapter;

/**
 * Installs the custom resource manager, with which plugged-in resource types register.
 */
public class CustomResourceInitializer extends ALSBLifecycleAdapter
{
    public String getName()
    {
        return "Custom Resource";
    }

    public void init() throws Exception
    {
        ResourceManagerHelper.setResourceManager(ResourceManagerImpl.getInstance());
    }
}
