/*
 * Sets up the MFL resource type at startup: it builds the MFL repository and then registers a
 * descriptor with MflRef as the reference class and an MflTypeDef.
 */
package com.bea.wli.sb.resources.mfl;

import com.bea.wli.sb.ALSBLifecycleAdapter;
import com.bea.wli.sb.resources.DefaultResourceDescriptor;
import com.bea.wli.sb.resources.config.MflRef;

/**
 * Registers the MFL resource type and its repository.
 */
public class MflInitializer extends ALSBLifecycleAdapter
{
    public String getName()
    {
        return "MFL Resource";
    }

    public void init() throws Exception
    {
        // This comes before registration, because MflRepository.get throws until init has run.
        MflRepository.init(configService());
        DefaultResourceDescriptor d = new DefaultResourceDescriptor(MflTypeDef.TYPE_ID);
        d.setReferenceType(MflRef.class);
        d.setTypeDef(new MflTypeDef());
        resManager().registerResource(d);
    }
}
