// Stand-in for the IDE host's two-key map (com.bea.ide.common.util): values kept under a pair of keys,
// the inner maps reachable by the first key.
package com.bea.ide.common.util;

import java.util.Map;

public interface DualMap<K1, K2, V> {

    boolean containsKey(K1 key1, K2 key2);

    V get(K1 key1, K2 key2);

    /** The values under key1 by their second key (live), or null when there are none. */
    Map<K2, V> get(K1 key1);

    V put(K1 key1, K2 key2, V value);

    /** Removes every value under key1 and returns them by their second key, or null. */
    Map<K2, V> remove(K1 key1);
}
