// Stand-in for the IDE host's two-key map (com.bea.ide.common.util): hash maps of hash maps; the inner
// map keeps the order its second keys were put in.
package com.bea.ide.common.util;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class DualHashMap<K1, K2, V> implements DualMap<K1, K2, V> {

    private final Map<K1, Map<K2, V>> maps = new HashMap<K1, Map<K2, V>>();

    public boolean containsKey(K1 key1, K2 key2) {
        Map<K2, V> inner = maps.get(key1);
        return inner != null && inner.containsKey(key2);
    }

    public V get(K1 key1, K2 key2) {
        Map<K2, V> inner = maps.get(key1);
        return inner == null ? null : inner.get(key2);
    }

    public Map<K2, V> get(K1 key1) {
        return maps.get(key1);
    }

    public V put(K1 key1, K2 key2, V value) {
        Map<K2, V> inner = maps.get(key1);
        if (inner == null) {
            inner = new LinkedHashMap<K2, V>();
            maps.put(key1, inner);
        }
        return inner.put(key2, value);
    }

    public Map<K2, V> remove(K1 key1) {
        return maps.remove(key1);
    }
}
