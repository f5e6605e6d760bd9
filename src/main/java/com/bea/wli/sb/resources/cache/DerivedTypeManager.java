/*
 * Keeps the bus's derived type definitions by type id and one shared cache of values computed
 * outside any session, keyed by derived ref and held through soft references. Registering a type
 * stores its definition and adds a lifecycle listener that empties that type's cached entries
 * whenever a resource of a watched type changes. getValue maps the caller's ref to the derived
 * ref, checks it, then either computes the value afresh (inside a session) or serves it from the
 * cache, computing it on a miss. A drop counter shared between getValue and drop keeps a value
 * computed across a change out of the cache.
 */
package com.bea.wli.sb.resources.cache;

import com.bea.wli.config.CallContext;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.resource.ChangeDescriptor;
import com.bea.wli.sb.ALSBConfigService;
import com.bea.wli.sb.resources.DefaultResourceListener;

import java.lang.ref.SoftReference;
import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The derived types of the bus. Values of a soft derived type are computed on demand; those of the
 * core configuration are kept while memory allows and dropped whenever a commit changes a resource
 * of the base type (or of the other types the values depend on). Values seen in a session are
 * computed afresh on each request.
 */
public final class DerivedTypeManager
{
    private static final DerivedTypeManager INSTANCE = new DerivedTypeManager();

    private final Map<String, DefaultDerivedTypeDef<?>> _typeDefs = new ConcurrentHashMap<String, DefaultDerivedTypeDef<?>>();
    private final Map<Ref, SoftReference<Object>> _coreValues = new ConcurrentHashMap<Ref, SoftReference<Object>>();
    private final AtomicLong _dropCount = new AtomicLong();

    private DerivedTypeManager()
    {
    }

    public static DerivedTypeManager get()
    {
        return INSTANCE;
    }

    /**
     * @param dependencyTypeIds further resource types whose changes drop the computed values; null
     *        for none
     */
    public void registerSoftDerivedType(final DefaultDerivedTypeDef<?> typeDef, Collection<String> dependencyTypeIds)
    {
        // putIfAbsent makes registration atomic: of two registrations with the same type id,
        // exactly one stores its definition and the other throws.
        if (_typeDefs.putIfAbsent(typeDef.getTypeId(), typeDef) != null)
        {
            throw new IllegalStateException("The derived type " + typeDef.getTypeId() + " is registered already");
        }
        // The watched set holds the base type plus any extra dependency types; duplicates among
        // them collapse.
        Set<String> watched = new HashSet<String>();
        watched.add(typeDef.getBaseTypeId());
        if (dependencyTypeIds != null)
        {
            watched.addAll(dependencyTypeIds);
        }
        ALSBConfigService.get().getConfigService().registerResourceLifecycleListener(
            new DefaultResourceListener(false, watched, false) {
                public void onCreate(String session, ChangeDescriptor.Create desc, Map scratchPad)
                {
                    drop(typeDef.getTypeId());
                }

                public void onDelete(String session, ChangeDescriptor.Delete desc, Map scratchPad)
                {
                    drop(typeDef.getTypeId());
                }

                public void onUpdate(String session, ChangeDescriptor.Update desc, Map scratchPad)
                {
                    drop(typeDef.getTypeId());
                }

                public void onIdentityChange(String session, ChangeDescriptor.IdentityChange desc, Map scratchPad)
                {
                    drop(typeDef.getTypeId());
                }

                public void onUpdateAndIdentityChange(String session, ChangeDescriptor.UpdateAndIdentityChange desc, Map scratchPad)
                {
                    drop(typeDef.getTypeId());
                }

                // values computed while the commit was under way are dropped too
                public void changesCommitted(String session, Map scratchPad)
                {
                    drop(typeDef.getTypeId());
                }
            });
    }

    public DefaultDerivedTypeDef<?> getTypeDef(String typeId)
    {
        return _typeDefs.get(typeId);
    }

    /** See {@link DefaultDerivedTypeDef#getDerivedValue}. */
    public Object getValue(String typeId, Ref ref) throws NotFoundException
    {
        DefaultDerivedTypeDef<?> td = _typeDefs.get(typeId);
        if (td == null)
        {
            throw new NotFoundException("No derived type " + typeId);
        }
        // Only the type id is swapped and the names are kept, so the resource's own ref and its
        // derived ref give the same cache key.
        Ref derived = td.toDerivedRef(ref);
        if (!td.isValidRef(derived))
        {
            throw new NotFoundException(derived);
        }
        // Inside a session the value is computed and returned without touching the cache, so
        // uncommitted session changes never reach the shared values.
        if (CallContext.getCurrentSession() != null)
        {
            return td.computeData(derived);
        }
        SoftReference<Object> held = _coreValues.get(derived);
        // A soft reference the garbage collector has cleared yields null and counts as a miss.
        Object value = held != null ? held.get() : null;
        if (value == null)
        {
            // If a drop runs while computeData is working, the value may rest on the old
            // configuration. For example, the count is 5 here, a commit raises it to 6, and the
            // check below then removes this entry. The two-argument remove deletes only this
            // thread's entry, not one another thread put meanwhile. The caller still gets its
            // value.
            long drops = _dropCount.get();
            value = td.computeData(derived);
            SoftReference<Object> fresh = new SoftReference<Object>(value);
            _coreValues.put(derived, fresh);
            if (_dropCount.get() != drops)
            {
                _coreValues.remove(derived, fresh);
            }
        }
        return value;
    }

    private void drop(String typeId)
    {
        // The count is raised before the loop, so a computation that began earlier and puts its
        // entry after the loop has passed it still sees the mismatch.
        _dropCount.incrementAndGet();
        // ConcurrentHashMap lets entries be removed while its key set is iterated. Only entries
        // whose derived type id matches are removed; other types keep theirs.
        for (Ref r : _coreValues.keySet())
        {
            if (r.getTypeId().equals(typeId))
            {
                _coreValues.remove(r);
            }
        }
    }
}
