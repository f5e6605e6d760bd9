/*
 * Answers JAXP namespace lookups from a prefix-to-URI map that it keeps as given, so later changes
 * to that map show through every method. A prefix lookup reads the map directly, while the reverse
 * lookups scan each entry for an equal URI.
 */
package com.bea.bpel.utils.xml;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.XMLConstants;
import javax.xml.namespace.NamespaceContext;

/**
 * The namespace declarations in scope at an element, prefix to URI (the default namespace under "").
 */
public class NamespaceContextMap implements NamespaceContext {
    private final Map<String, String> namespaces;

    public NamespaceContextMap(Map<String, String> namespaces) {
        this.namespaces = namespaces;
    }

    public Map<String, String> getNamespaceMap() {
        // A read-only view over the same map, not a snapshot.
        return Collections.unmodifiableMap(namespaces);
    }

    public String getNamespaceURI(String prefix) {
        if (XMLConstants.XML_NS_PREFIX.equals(prefix)) {
            // The xml prefix is answered here, whatever the map holds for it.
            return XMLConstants.XML_NS_URI;
        }
        String uri = namespaces.get(prefix);
        // An unbound prefix yields the empty string rather than null.
        return uri == null ? XMLConstants.NULL_NS_URI : uri;
    }

    public String getPrefix(String namespaceURI) {
        for (Map.Entry<String, String> entry : namespaces.entrySet()) {
            // When several prefixes are bound to one URI, the map's iteration order decides which
            // one comes back.
            if (entry.getValue().equals(namespaceURI)) {
                return entry.getKey();
            }
        }
        return null;
    }

    public Iterator<String> getPrefixes(String namespaceURI) {
        List<String> prefixes = new ArrayList<String>();
        for (Map.Entry<String, String> entry : namespaces.entrySet()) {
            if (entry.getValue().equals(namespaceURI)) {
                prefixes.add(entry.getKey());
            }
        }
        return prefixes.iterator();
    }
}
