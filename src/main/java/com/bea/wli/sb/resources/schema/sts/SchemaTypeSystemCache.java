/*
 * Caches one compiled type system per Ref, together with the list of stored values it was compiled
 * from. getSchemaTypeSystem first gathers the current values of the resource and of its dependency
 * closure. It returns the cached system when that list matches the stored one by identity.
 * Otherwise it compiles again and stores the result. WSDL and schema resources are compiled by
 * their repositories' STS factories, and MFL resources by compiling the schema built from them
 * against the built-in types. The map lock is held only around reads and writes, never while
 * compiling.
 */
package com.bea.wli.sb.resources.schema.sts;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.resources.mfl.MflRepository;
import com.bea.wli.sb.resources.mfl.MflSchemaBuilder;
import com.bea.wli.sb.resources.schema.SchemaRepository;
import com.bea.wli.sb.resources.schema.SchemaTypeHelper;
import com.bea.wli.sb.resources.wsdl.WsdlRepository;
import com.bea.wli.sb.resources.wsdl.WsdlSTSFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.xmlbeans.SchemaTypeLoader;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;

/**
 * The compiled types of schema, WSDL and MFL resources as the calling thread sees them (its
 * session, or the core configuration). A type system is compiled again when the value of the
 * resource or of a resource it depends on is not the one it was compiled from.
 */
public final class SchemaTypeSystemCache
{
    private static final class Entry
    {
        /**
         * These are the entry objects, in the order values() produced them. same() compares them
         * position by position.
         */
        final List<Object> values;
        final SchemaTypeSystem sts;

        Entry(List<Object> values, SchemaTypeSystem sts)
        {
            this.values = values;
            this.sts = sts;
        }
    }

    private static final Map<Ref, Entry> CACHE = new HashMap<Ref, Entry>();

    private SchemaTypeSystemCache()
    {
    }

    public static SchemaTypeSystem getSchemaTypeSystem(Ref ref) throws Exception
    {
        List<Object> values = values(ref);
        synchronized (CACHE)
        {
            Entry e = CACHE.get(ref);
            // A hit needs the same count and the same object at each position. Example: schema A
            // includes B, cached with [A1, B1]; after B is saved the list is [A1, B2], so it is
            // compiled again.
            if (e != null && same(e.values, values))
            {
                return e.sts;
            }
        }
        // Compiling outside the lock keeps lookups of other refs from waiting. Two threads missing
        // on the same ref may both compile it, and the last put stays.
        SchemaTypeSystem sts = compile(ref);
        synchronized (CACHE)
        {
            // The stored values are the ones read before compiling, not after.
            CACHE.put(ref, new Entry(values, sts));
        }
        return sts;
    }

    private static boolean same(List<Object> a, List<Object> b)
    {
        if (a.size() != b.size())
        {
            return false;
        }
        for (int i = 0; i < a.size(); i++)
        {
            // This is identity, not equals: a replaced value counts as a change even if its
            // content is equal.
            if (a.get(i) != b.get(i))
            {
                return false;
            }
        }
        return true;
    }

    /** The values (as stored) of the resource and of the resources it depends on. */
    private static List<Object> values(Ref ref) throws Exception
    {
        List<Object> values = new ArrayList<Object>();
        SchemaRepository schemas = SchemaRepository.get();
        if ("MFL".equals(ref.getTypeId()))
        {
            // An MFL resource depends on nothing else, so its own entry is the only value.
            values.add(MflRepository.get().getEntry(ref));
        }
        else if ("WSDL".equals(ref.getTypeId()))
        {
            WsdlSTSFactory factory = WsdlRepository.get().getSTSFactory();
            // For a WSDL, the values are its WSDL closure first, then the schema closure of the
            // schemas those WSDLs refer to.
            Set<Ref> wsdls = factory.getWsdlClosure(Collections.singleton(ref));
            for (Ref w : wsdls)
            {
                values.add(WsdlRepository.get().getEntry(w));
            }
            for (Ref s : schemas.getSTSFactory().getSchemaClosure(factory.getSchemaRefs(wsdls)))
            {
                values.add(schemas.getEntry(s));
            }
        }
        else if ("XMLSchema".equals(ref.getTypeId()))
        {
            for (Ref s : schemas.getSTSFactory().getSchemaClosure(Collections.singleton(ref)))
            {
                values.add(schemas.getEntry(s));
            }
        }
        else
        {
            // Other types fail here, before anything is cached or compiled.
            throw new IllegalArgumentException(ref + " has no schema types");
        }
        return values;
    }

    private static SchemaTypeSystem compile(Ref ref) throws Exception
    {
        if ("WSDL".equals(ref.getTypeId()))
        {
            return WsdlRepository.get().getSTSFactory().create(ref);
        }
        if ("XMLSchema".equals(ref.getTypeId()))
        {
            return SchemaRepository.get().getSTSFactory().create(ref);
        }
        org.apache.xmlbeans.SchemaTypeSystem sts = SchemaTypeHelper.compile(
            new XmlObject[] {MflSchemaBuilder.getSchema(ref)}, XmlBeans.getBuiltinTypeSystem());
        // The union lets lookups find both the MFL's own types and the built-in ones. No warnings
        // or children are passed, so both become empty lists.
        SchemaTypeLoader loader = XmlBeans.typeLoaderUnion(new SchemaTypeLoader[] {sts, XmlBeans.getBuiltinTypeSystem()});
        return new SchemaSTSImpl(ref, Collections.singletonList(sts), loader, null, null);
    }
}
