package com.bea.wli.sb.uddi.registry;

import com.bea.wli.sb.ALSBLifecycleAdapter;
import com.bea.wli.sb.resources.DefaultResourceDescriptor;
import com.bea.wli.sb.resources.DefaultTypeDefDescriptor;
import com.bea.wli.sb.resources.DefaultXmlResourceTypeDef;

/**
 * Registers the type of the UDDI registry resources (the registries services are published to and imported from): XML values, stored in the system project.
 */
public class UDDIRegistryInitializer extends ALSBLifecycleAdapter
{
    public static final String TYPE_ID = "UDDIRegistry";

    public String getName()
    {
        return "UDDI Registry Resource";
    }

    public void init() throws Exception
    {
        DefaultResourceDescriptor d = new DefaultResourceDescriptor(TYPE_ID);
        d.setTypeDef(new DefaultXmlResourceTypeDef(new DefaultTypeDefDescriptor(TYPE_ID, ".uddi"), null, null));
        resManager().registerResource(d);
    }
}
