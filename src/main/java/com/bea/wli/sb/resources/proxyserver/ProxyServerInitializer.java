package com.bea.wli.sb.resources.proxyserver;

import com.bea.wli.sb.ALSBLifecycleAdapter;
import com.bea.wli.sb.reference.ProxyServerRef;
import com.bea.wli.sb.resources.DefaultResourceDescriptor;
import com.bea.wli.sb.resources.DefaultTypeDefDescriptor;
import com.bea.wli.sb.resources.DefaultXmlResourceTypeDef;

/**
 * Registers the type of the proxy server resources (the HTTP proxies that outbound HTTP requests go through): XML values, stored in the system project.
 */
public class ProxyServerInitializer extends ALSBLifecycleAdapter
{
    public static final String TYPE_ID = "ProxyServer";

    public String getName()
    {
        return "Proxy Server Resource";
    }

    public void init() throws Exception
    {
        DefaultResourceDescriptor d = new DefaultResourceDescriptor(TYPE_ID);
        d.setReferenceType(ProxyServerRef.class);
        d.setTypeDef(new DefaultXmlResourceTypeDef(new DefaultTypeDefDescriptor(TYPE_ID, ".ps"), null, "proxyServer"));
        resManager().registerResource(d);
    }
}
