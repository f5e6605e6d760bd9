/*
 * At lifecycle init, creates the XSLT repository first and then registers a descriptor naming
 * XsltRef as the reference type and XsltTypeDef as the type definition.
 */
package com.bea.wli.sb.resources.xslt;

import com.bea.wli.sb.ALSBLifecycleAdapter;
import com.bea.wli.sb.resources.DefaultResourceDescriptor;
import com.bea.wli.sb.resources.config.XsltRef;

/**
 * Registers the XSLT resource type and its repository.
 */
public class XsltInitializer extends ALSBLifecycleAdapter
{
    public String getName()
    {
        return "XSLT Resource";
    }

    public void init() throws Exception
    {
        XsltRepository.init(configService());
        DefaultResourceDescriptor d = new DefaultResourceDescriptor(XsltTypeDef.TYPE_ID);
        // A reference type is set here, as for XQuery, so entries can point at stylesheets.
        d.setReferenceType(XsltRef.class);
        d.setTypeDef(new XsltTypeDef());
        resManager().registerResource(d);
    }
}
