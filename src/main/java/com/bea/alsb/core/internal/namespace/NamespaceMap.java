package com.bea.alsb.core.internal.namespace;

import com.bea.alsb.core.namespace.INamespace;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A helper class for mapping namespace URIs to namespaces since namespace URIs
 * are not unique.
 */
public class NamespaceMap {

    /**
     * The one-to-many map being wrapped.
     */
    private Map<String, Collection<INamespace>> map;

    public NamespaceMap() {
        map = new HashMap<String, Collection<INamespace>>();
    }

    /**
     * Returns all the namespaces that have the same URI.
     * 
     * @param uri
     * @return an unmodifiable <code>Collection</code>.
     */
    public Collection<INamespace> get(String uri) {
        // Never returns null. The collection is a read-only view of the live list, so later puts
        // for the same URI show through it.
        Collection<INamespace> namespaces = map.get(uri);
        if (namespaces == null)
            return Collections.emptyList();

        return Collections.unmodifiableCollection(namespaces);
    }

    /**
     * Adds a namespace to the one-to-many mapping.
     * 
     * @param uri
     * @param namespace
     */
    public void put(String uri, INamespace namespace) {
        // No duplicate check: putting the same namespace twice under one URI lists it twice.
        Collection<INamespace> namespaces = map.get(uri);
        if (namespaces == null) {
            namespaces = new ArrayList<INamespace>();
            map.put(uri, namespaces);
        }
        namespaces.add(namespace);
    }

    /**
     * Removes a namespace from the one-to-many mapping.
     * 
     * @param uri
     * @param namespace
     */
    public void remove(String uri, INamespace namespace) {
        // Removes one occurrence only. An emptied list is dropped, so get() then returns an empty
        // list and no empty entries build up.
        Collection<INamespace> namespaces = map.get(uri);
        if (namespaces != null) {
            namespaces.remove(namespace);
            if (namespaces.isEmpty()) {
                // Remove the collection when there are no namespaces left inside
                // for this URI
                map.remove(uri);
            }
        }
    }
}
