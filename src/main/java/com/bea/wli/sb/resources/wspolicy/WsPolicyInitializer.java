/*
 * Startup hook for the WS-Policy type: init first creates the repository singleton, then registers
 * a descriptor carrying a new WsPolicyTypeDef.
 */
package com.bea.wli.sb.resources.wspolicy;

import com.bea.wli.sb.ALSBLifecycleAdapter;
import com.bea.wli.sb.resources.DefaultResourceDescriptor;

/**
 * Registers the WS-Policy resource type and its repository.
 */
public class WsPolicyInitializer extends ALSBLifecycleAdapter
{
    public String getName()
    {
        return "WS-Policy Resource";
    }

    public void init() throws Exception
    {
        // Each call replaces any earlier repository instance.
        WsPolicyRepository.init(configService());
        DefaultResourceDescriptor d = new DefaultResourceDescriptor(WsPolicyTypeDef.TYPE_ID);
        d.setTypeDef(new WsPolicyTypeDef());
        resManager().registerResource(d);
    }
}
