/*
 * Sets up the schema repository, then registers the schema resource type with its reference class
 * and its type definition.
 */
package com.bea.wli.sb.resources.schema;

import com.bea.wli.sb.ALSBLifecycleAdapter;
import com.bea.wli.sb.resources.DefaultResourceDescriptor;
import com.bea.wli.sb.resources.config.SchemaRef;

/**
 * Registers the XML schema resource type and its repository.
 */
public class SchemaInitializer extends ALSBLifecycleAdapter
{
    public String getName()
    {
        return "XML Schema Resource";
    }

    public void init() throws Exception
    {
        // Runs before registration, so SchemaRepository.get stops throwing once this method has
        // run.
        SchemaRepository.init(configService());
        DefaultResourceDescriptor d = new DefaultResourceDescriptor(SchemaTypeDef.TYPE_ID);
        d.setReferenceType(SchemaRef.class);
        d.setTypeDef(new SchemaTypeDef());
        resManager().registerResource(d);
    }
}
