package com.bea.wli.sb.resources;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The type id and file extension of a resource type, with the resolvers of its key values and
 * environment values.
 */
public class DefaultTypeDefDescriptor
{
    private final String _typeId;
    private final String _extension;
    private final List<KeyValueResolver> _keyValueResolvers = new ArrayList<KeyValueResolver>();
    private final List<EnvValueResolver> _envValueResolvers = new ArrayList<EnvValueResolver>();

    /**
     * @param extension the extension of the type's files, e.g. ".xsd"
     */
    public DefaultTypeDefDescriptor(String typeId, String extension)
    {
        _typeId = typeId;
        _extension = extension;
    }

    public String getTypeId()
    {
        return _typeId;
    }

    public String getExtension()
    {
        return _extension;
    }

    public void addKeyValueResolver(KeyValueResolver resolver)
    {
        _keyValueResolvers.add(resolver);
    }

    public void addEnvValueResolver(EnvValueResolver resolver)
    {
        _envValueResolvers.add(resolver);
    }

    public List<KeyValueResolver> getKeyValueResolvers()
    {
        return Collections.unmodifiableList(_keyValueResolvers);
    }

    public List<EnvValueResolver> getEnvValueResolvers()
    {
        return Collections.unmodifiableList(_envValueResolvers);
    }
}
