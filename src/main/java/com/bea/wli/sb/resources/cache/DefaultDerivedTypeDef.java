package com.bea.wli.sb.resources.cache;

import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;

/**
 * A type of values computed from a resource (e.g. the interface of a flow computed from the flow),
 * registered with the {@link DerivedTypeManager}. A derived ref has the derived type id and the
 * names of the resource it is computed from.
 * @param <T> the class of the computed values
 */
public abstract class DefaultDerivedTypeDef<T>
{
    private final String _typeId;
    private final String _baseTypeId;

    protected DefaultDerivedTypeDef(String typeId, String baseTypeId)
    {
        _typeId = typeId;
        _baseTypeId = baseTypeId;
    }

    public String getTypeId()
    {
        return _typeId;
    }

    /** The type of the resources the values are computed from. */
    public String getBaseTypeId()
    {
        return _baseTypeId;
    }

    /** Whether a value can be computed for the ref. */
    public abstract boolean isValidRef(Ref ref);

    public abstract T computeData(Ref ref) throws NotFoundException;

    /** The ref of the resource the derived ref's value is computed from. */
    protected Ref fromDerivedRef(Ref ref)
    {
        return Ref.makeRef(_baseTypeId, ref.getNames());
    }

    /** The derived ref of a resource. */
    public Ref toDerivedRef(Ref ref)
    {
        return Ref.makeRef(_typeId, ref.getNames());
    }

    /**
     * The value of the derived type computed for the resource named by {@code ref} (a derived ref
     * or the resource's own), as the calling thread's configuration holds it.
     * @throws NotFoundException if no such derived type is registered or the resource is missing
     */
    public static Object getDerivedValue(String typeId, Ref ref) throws NotFoundException
    {
        return DerivedTypeManager.get().getValue(typeId, ref);
    }
}
