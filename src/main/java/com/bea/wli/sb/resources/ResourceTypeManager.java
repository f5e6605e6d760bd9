package com.bea.wli.sb.resources;

import com.bea.wli.config.ConfigService;
import com.bea.wli.sb.ALSBConfigService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlObject;

/**
 * The resource types of the bus. Registering a type registers its type definition, the provider
 * of its management objects and its environment value metadata with the bus's config service,
 * and records the XML type of references to its resources.
 */
public final class ResourceTypeManager
{
    private static final ResourceTypeManager INSTANCE = new ResourceTypeManager();

    private final Map<String, DefaultResourceDescriptor> _descriptors = new LinkedHashMap<String, DefaultResourceDescriptor>();

    private ResourceTypeManager()
    {
    }

    public static ResourceTypeManager get()
    {
        return INSTANCE;
    }

    /**
     * @throws ResourceException if a type of that id is registered already
     */
    public synchronized void registerResource(DefaultResourceDescriptor descriptor) throws ResourceException
    {
        if (_descriptors.containsKey(descriptor.getTypeId()))
        {
            throw new ResourceException("The resource type " + descriptor.getTypeId() + " is registered already");
        }
        ConfigService cs = ALSBConfigService.get().getConfigService();
        if (descriptor.getTypeDef() != null)
        {
            cs.registerTypeDef(descriptor.getTypeDef());
        }
        if (descriptor.getMBeanProvider() != null)
        {
            cs.registerSessionedDataProvider(descriptor.getMBeanProvider());
        }
        for (ResourceEnvValueMetadata md : descriptor.getEnvValueMetadata())
        {
            cs.registerEnvValueMetadata(md);
        }
        _descriptors.put(descriptor.getTypeId(), descriptor);
    }

    public synchronized DefaultResourceDescriptor getDescriptor(String typeId)
    {
        return _descriptors.get(typeId);
    }

    public synchronized List<DefaultResourceDescriptor> getDescriptors()
    {
        return Collections.unmodifiableList(new ArrayList<DefaultResourceDescriptor>(_descriptors.values()));
    }

    /** The environment value metadata of all registered types. */
    public synchronized List<ResourceEnvValueMetadata> getEnvValueMetadata()
    {
        List<ResourceEnvValueMetadata> all = new ArrayList<ResourceEnvValueMetadata>();
        for (DefaultResourceDescriptor d : _descriptors.values())
        {
            all.addAll(d.getEnvValueMetadata());
        }
        return all;
    }

    /** The reference XML types of the registered types, by type id. */
    public synchronized Map<String, SchemaType> getReferenceSchemaTypes()
    {
        Map<String, SchemaType> types = new LinkedHashMap<String, SchemaType>();
        for (DefaultResourceDescriptor d : _descriptors.values())
        {
            if (d.getReferenceType() != null)
            {
                types.put(d.getTypeId(), schemaTypeOf(d.getReferenceType()));
            }
        }
        return types;
    }

    /** The schema type of an XMLBeans interface (its static "type" field). */
    static SchemaType schemaTypeOf(Class<? extends XmlObject> xmlClass)
    {
        try
        {
            Field f = xmlClass.getField("type");
            return (SchemaType) f.get(null);
        }
        catch (Exception e)
        {
            throw new IllegalArgumentException(xmlClass.getName() + " is not an XMLBeans type", e);
        }
    }
}
