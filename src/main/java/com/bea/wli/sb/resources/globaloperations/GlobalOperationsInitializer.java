package com.bea.wli.sb.resources.globaloperations;

import com.bea.wli.sb.ALSBLifecycleAdapter;
import com.bea.wli.sb.resources.DefaultResourceDescriptor;
import com.bea.wli.sb.resources.DefaultTypeDefDescriptor;
import com.bea.wli.sb.resources.DefaultXmlResourceTypeDef;

/**
 * Registers the type of the global operational settings resource (the domain's monitoring, logging and alerting switches): XML values, stored in the system project.
 */
public class GlobalOperationsInitializer extends ALSBLifecycleAdapter
{
    public static final String TYPE_ID = "Operations";

    public String getName()
    {
        return "Global Operations Resource";
    }

    public void init() throws Exception
    {
        DefaultResourceDescriptor d = new DefaultResourceDescriptor(TYPE_ID);
        d.setTypeDef(new DefaultXmlResourceTypeDef(new DefaultTypeDefDescriptor(TYPE_ID, ".operations"), null, null));
        resManager().registerResource(d);
    }
}
