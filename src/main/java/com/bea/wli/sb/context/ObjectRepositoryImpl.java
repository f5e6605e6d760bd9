/*
 * Maps generated references to Java objects so that XML can carry a java-content element in their
 * place. The map is guarded by this object's lock, so register and lookup may run on different
 * threads.
 */
package com.bea.wli.sb.context;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The object repository of one message flow.
 */
public class ObjectRepositoryImpl implements ObjectRepository
{
    private final Map<String, Object> _objects = new LinkedHashMap<String, Object>();

    public synchronized JavaContentType registerObject(Object object)
    {
        // Each reference is "jcid:" plus a random UUID, so registering the same object twice
        // yields two different references.
        String ref = "jcid:" + UUID.randomUUID().toString();
        _objects.put(ref, object);
        JavaContentDocument doc = JavaContentDocument.Factory.newInstance();
        JavaContentType jc = doc.addNewJavaContent();
        jc.setRef(ref);
        return jc;
    }

    public synchronized Object lookupObject(String ref)
    {
        // An unknown reference gives null.
        return _objects.get(ref);
    }

    public synchronized String toString()
    {
        return "[ObjectRepository " + _objects.keySet() + "]";
    }
}
