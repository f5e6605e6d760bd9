/*
 * At lifecycle init, creates the XQuery repository first and then registers a descriptor naming
 * XqueryRef as the reference type and XqueryTypeDef as the type definition.
 */
package com.bea.wli.sb.resources.xquery;

import com.bea.wli.sb.ALSBLifecycleAdapter;
import com.bea.wli.sb.resources.DefaultResourceDescriptor;
import com.bea.wli.sb.resources.config.XqueryRef;

/**
 * Registers the XQuery resource type and its repository.
 */
public class XqueryInitializer extends ALSBLifecycleAdapter
{
    public String getName()
    {
        return "XQuery Resource";
    }

    public void init() throws Exception
    {
        XqueryRepository.init(configService());
        DefaultResourceDescriptor d = new DefaultResourceDescriptor(XqueryTypeDef.TYPE_ID);
        // The XML type registers no reference type; XQuery resources do, because other entries can
        // point at them.
        d.setReferenceType(XqueryRef.class);
        d.setTypeDef(new XqueryTypeDef());
        resManager().registerResource(d);
    }
}
