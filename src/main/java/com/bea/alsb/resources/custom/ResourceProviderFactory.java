package com.bea.alsb.resources.custom;

/**
 * Creates a custom resource type's provider and registers it (plugins each have one).
 */
public interface ResourceProviderFactory
{
    /** The id of the resource type the factory registers. */
    String getTypeId();

    void registerProvider(ResourceManager resourceManager) throws Exception;
}
