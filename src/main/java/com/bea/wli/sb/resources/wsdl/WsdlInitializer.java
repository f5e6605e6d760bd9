/*
 * Creates the WSDL repository from the config service, replacing any earlier instance. It then
 * registers a descriptor tying the WSDL type id to its reference class and type definition.
 */
package com.bea.wli.sb.resources.wsdl;

import com.bea.wli.sb.ALSBLifecycleAdapter;
import com.bea.wli.sb.resources.DefaultResourceDescriptor;
import com.bea.wli.sb.resources.config.WsdlRef;

/**
 * Registers the WSDL resource type and its repository.
 */
public class WsdlInitializer extends ALSBLifecycleAdapter
{
    public String getName()
    {
        return "WSDL Resource";
    }

    public void init() throws Exception
    {
        WsdlRepository.init(configService());
        DefaultResourceDescriptor d = new DefaultResourceDescriptor(WsdlTypeDef.TYPE_ID);
        d.setReferenceType(WsdlRef.class);
        d.setTypeDef(new WsdlTypeDef());
        resManager().registerResource(d);
    }
}
