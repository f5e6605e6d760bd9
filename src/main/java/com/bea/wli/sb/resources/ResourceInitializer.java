package com.bea.wli.sb.resources;

import com.bea.wli.sb.ALSBLifecycleAdapter;

/**
 * Registers the resource types that no module of their own registers: MQ connections (XML
 * values).
 */
public class ResourceInitializer extends ALSBLifecycleAdapter
{
    public static final String MQ_CONNECTION_TYPE_ID = "MQConnection";

    public String getName()
    {
        return "Resource";
    }

    public void init() throws Exception
    {
        DefaultResourceDescriptor d = new DefaultResourceDescriptor(MQ_CONNECTION_TYPE_ID);
        d.setTypeDef(new DefaultXmlResourceTypeDef(new DefaultTypeDefDescriptor(MQ_CONNECTION_TYPE_ID, ".mqc"), null, null));
        resManager().registerResource(d);
    }
}
