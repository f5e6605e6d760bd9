package com.bea.wli.sb.resources.custom;

import com.bea.alsb.resources.custom.ResourceManager;
import com.bea.alsb.resources.custom.ResourceProvider;
import com.bea.wli.sb.resources.DefaultResourceDescriptor;
import com.bea.wli.sb.resources.DefaultTypeDefDescriptor;
import com.bea.wli.sb.resources.DefaultXmlResourceTypeDef;
import com.bea.wli.sb.resources.ResourceException;
import com.bea.wli.sb.resources.ResourceTypeManager;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The custom resource manager of this process: registering a provider registers its resource
 * type, whose values are XML.
 */
public final class ResourceManagerImpl implements ResourceManager
{
    private static final ResourceManagerImpl INSTANCE = new ResourceManagerImpl();

    private final Map<String, ResourceProvider> _providers = new LinkedHashMap<String, ResourceProvider>();

    private ResourceManagerImpl()
    {
    }

    public static ResourceManagerImpl getInstance()
    {
        return INSTANCE;
    }

    public synchronized void registerProvider(ResourceProvider provider) throws ResourceException
    {
        String typeId = provider.getTypeId();
        if (_providers.containsKey(typeId))
        {
            throw new ResourceException("The custom resource type " + typeId + " is registered already");
        }
        DefaultResourceDescriptor d = new DefaultResourceDescriptor(typeId);
        d.setTypeDef(new DefaultXmlResourceTypeDef(new DefaultTypeDefDescriptor(typeId, "." + typeId), null, null));
        ResourceTypeManager.get().registerResource(d);
        _providers.put(typeId, provider);
    }

    public synchronized String[] getTypeIds()
    {
        return _providers.keySet().toArray(new String[_providers.size()]);
    }

    public synchronized ResourceProvider getProvider(String typeId)
    {
        return _providers.get(typeId);
    }

    /** The registered custom resource types, by type id, as the console shows them in the locale. */
    public synchronized Map<String, CustomResourceMetadata> getProviderMetadata(Locale locale)
    {
        Map<String, CustomResourceMetadata> map = new LinkedHashMap<String, CustomResourceMetadata>();
        for (String typeId : _providers.keySet())
        {
            map.put(typeId, new CustomResourceMetadata(typeId, locale));
        }
        return map;
    }

    /**
     * The search fields of the type's resource list, by field name to label; none, as providers
     * declare none.
     */
    public synchronized Map<String, String> getSearchKeys(Locale locale, String typeId)
    {
        return new LinkedHashMap<String, String>();
    }
}
