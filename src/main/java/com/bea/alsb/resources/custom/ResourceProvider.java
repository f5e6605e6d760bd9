package com.bea.alsb.resources.custom;

/**
 * A custom resource type plugged into the bus: it names its type, whose resources hold XML.
 */
public interface ResourceProvider
{
    String getTypeId();

    /** The configuration form of the type's resources, in the user's locale. */
    com.bea.alsb.resources.ui.ResourceUIBinding getUIBinding(java.util.Locale locale) throws CustomResourceException;
}
