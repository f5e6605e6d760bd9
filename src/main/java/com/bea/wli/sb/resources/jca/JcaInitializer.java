/*
 * Sets up the JCA resource type at startup: its repository is built first, and then the type's
 * descriptor, carrying a JcaTypeDef, is registered.
 */
package com.bea.wli.sb.resources.jca;

import com.bea.wli.sb.ALSBLifecycleAdapter;
import com.bea.wli.sb.resources.DefaultResourceDescriptor;

/**
 * Registers the JCA resource type and its repository.
 */
public class JcaInitializer extends ALSBLifecycleAdapter
{
    public String getName()
    {
        return "JCA Resource";
    }

    public void init() throws Exception
    {
        // This runs before registering, because JcaRepository.get throws until init has run.
        JcaRepository.init(configService());
        DefaultResourceDescriptor d = new DefaultResourceDescriptor(JcaTypeDef.TYPE_ID);
        d.setTypeDef(new JcaTypeDef());
        resManager().registerResource(d);
    }
}
