package com.bea.wli.sb.resources;

import com.bea.wli.config.CallContext;
import com.bea.wli.config.ConfigContext;
import com.bea.wli.config.ConfigService;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.spi.TypeDef;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Read access to the resources of one type as the calling thread sees them: in the session of its
 * call context, else in the core configuration.
 * @param <T> the class of the type's values
 */
public class DefaultResourceRepository<T>
{
    private final String _typeId;
    private final ConfigService _configService;

    public DefaultResourceRepository(String typeId, ConfigService configService)
    {
        _typeId = typeId;
        _configService = configService;
    }

    public String getTypeId()
    {
        return _typeId;
    }

    public ConfigService getConfigService()
    {
        return _configService;
    }

    /** The configuration seen by the calling thread. */
    protected ConfigContext getConfigContext()
    {
        return _configService.getConfigContext(CallContext.getCurrentSession());
    }

    /** Whether the resource exists; false also when the caller's session does not. */
    public boolean exists(Ref ref)
    {
        try
        {
            return getConfigContext().exists(ref);
        }
        catch (NotFoundException e)
        {
            return false;
        }
    }

    /** The resource's value itself, which the caller must not change. */
    public T getEntry(Ref ref) throws NotFoundException
    {
        return getEntry(ref, false);
    }

    /**
     * @param copy true for a copy the caller may change
     */
    @SuppressWarnings("unchecked")
    public T getEntry(Ref ref, boolean copy) throws NotFoundException
    {
        return (T) getConfigContext().getResourceData(ref, copy);
    }

    /** The refs of all resources of the type. */
    public Set<Ref> getRefs() throws NotFoundException
    {
        return getConfigContext().getRefs(_typeId);
    }

    /** A key value of the resource (see {@link KeyValueResolver}); null when it has none. */
    public Object getKeyValue(Ref ref, String name) throws NotFoundException
    {
        Object data = getConfigContext().getResourceData(ref, false);
        TypeDef td = _configService.getTypeDef(ref);
        return td.getKeyValues(ref, data).get(name);
    }

    /**
     * The resources of the given types that the resource depends on, directly or through other
     * resources of those types (not the resource itself).
     */
    public Set<Ref> findDependencies(Ref ref, Set<String> typeIds) throws NotFoundException
    {
        Set<Ref> found = new LinkedHashSet<Ref>();
        Set<Ref> visited = new HashSet<Ref>();
        visited.add(ref);
        collect(ref, typeIds, found, visited);
        return found;
    }

    private void collect(Ref ref, Set<String> typeIds, Set<Ref> found, Set<Ref> visited)
        throws NotFoundException
    {
        ConfigContext ctx = getConfigContext();
        if (!ctx.exists(ref))
        {
            return;
        }
        TypeDef td = _configService.getTypeDef(ref);
        for (Ref dep : td.computeExternalReferences(ctx.getResourceData(ref, false)))
        {
            if (typeIds.contains(dep.getTypeId()) && visited.add(dep))
            {
                found.add(dep);
                collect(dep, typeIds, found, visited);
            }
        }
    }
}
