package com.bea.wli.sb.resources.jndi.factories;

import com.bea.wli.sb.ALSBLifecycleAdapter;
import com.bea.wli.sb.resources.DefaultResourceDescriptor;
import com.bea.wli.sb.resources.DefaultTypeDefDescriptor;
import com.bea.wli.sb.resources.DefaultXmlResourceTypeDef;

/**
 * Registers the type of the foreign JNDI provider resources (the JNDI contexts that JMS and other transports look up): XML values, stored in the system project.
 */
public class WlsJndiProviderInitializer extends ALSBLifecycleAdapter
{
    public static final String TYPE_ID = "ForeignJNDIProvider";

    public String getName()
    {
        return "JNDI Provider Resource";
    }

    public void init() throws Exception
    {
        DefaultResourceDescriptor d = new DefaultResourceDescriptor(TYPE_ID);
        d.setTypeDef(new DefaultXmlResourceTypeDef(new DefaultTypeDefDescriptor(TYPE_ID, ".jndi"), null, null));
        resManager().registerResource(d);
    }
}
