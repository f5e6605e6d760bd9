package com.bea.alsb.resources.custom;

import com.bea.wli.sb.resources.ResourceException;

/**
 * The custom resource types of the bus.
 */
public interface ResourceManager
{
    /**
     * Registers the provider's resource type.
     * @throws ResourceException if a type of its id is registered already
     */
    void registerProvider(ResourceProvider provider) throws ResourceException;

    String[] getTypeIds();

    /** The provider of the type, or null. */
    ResourceProvider getProvider(String typeId);
}
