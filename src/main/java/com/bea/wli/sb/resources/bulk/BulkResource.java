package com.bea.wli.sb.resources.bulk;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.resources.url.UriUtils;

import java.net.URI;
import java.util.Collections;
import java.util.List;

/**
 * A resource type whose resources can be loaded in bulk from files: how a file's bytes become the
 * resource's value, the locations the file references resolved to the other resources loaded with
 * it.
 */
public abstract class BulkResource
{
    /** A location a file references, and the type of the resource it names. */
    public static class Dependency
    {
        public final String _location;
        public final String _typeId;

        public Dependency(String location, String typeId)
        {
            _location = location;
            _typeId = typeId;
        }
    }

    private final String _typeId;

    protected BulkResource(String typeId)
    {
        _typeId = typeId;
    }

    public String getTypeId()
    {
        return _typeId;
    }

    /**
     * The value of the resource a file becomes.
     * @param location the file's URI, against which its relative locations resolve
     * @param resolver maps the URIs of the files loaded together to their resources
     */
    public abstract Object createValue(Ref ref, byte[] content, URI location, UriUtils.IUriRefResolver resolver)
        throws Exception;

    /** The locations the value references that name files to load with it (none by default). */
    public List<Dependency> getDependencies(Object value)
    {
        return Collections.emptyList();
    }
}
