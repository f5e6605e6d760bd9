package com.bea.alsb.resources.custom;

/**
 * A custom resource type plugged into the bus: it names its type, whose resources hold XML.
 */
public interface ResourceProvider
{
    String getTypeId();
}
