package com.bea.alsb.common.catalog;

/**
 * Builds the messages of one catalog: its bundle, code prefix and class loader.
 */
public class CatalogMessageFactory
{
    private final String _bundleName;
    private final String _prefix;
    private final ClassLoader _loader;

    public CatalogMessageFactory(String bundleName, String prefix, ClassLoader loader)
    {
        _bundleName = bundleName;
        _prefix = prefix;
        _loader = loader;
    }

    public CatalogMessage newInstance(String id, String severity, Object[] params)
    {
        return new CatalogMessage(_bundleName, _prefix, id, severity, params, _loader);
    }
}
