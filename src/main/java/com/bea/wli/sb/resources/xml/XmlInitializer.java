/*
 * Registers the XML resource type with the resource manager at lifecycle init, after creating the
 * XML repository.
 */
package com.bea.wli.sb.resources.xml;

import com.bea.wli.sb.ALSBLifecycleAdapter;
import com.bea.wli.sb.resources.DefaultResourceDescriptor;

/**
 * Registers the XML resource type and its repository.
 */
public class XmlInitializer extends ALSBLifecycleAdapter
{
    public String getName()
    {
        return "XML Resource";
    }

    public void init() throws Exception
    {
        // Creating the repository first means XmlRepository.get() no longer throws by the time the
        // type is registered.
        XmlRepository.init(configService());
        DefaultResourceDescriptor d = new DefaultResourceDescriptor(XmlTypeDef.TYPE_ID);
        d.setTypeDef(new XmlTypeDef());
        resManager().registerResource(d);
    }
}
