// Stand-in for the cache's named cache (com.tangosol.net): a map of this process's memory whose entries may
// expire.
package com.tangosol.net;

import com.tangosol.util.InvocableMap;

public interface NamedCache extends InvocableMap {
    String getCacheName();

    /** Puts the value for the time given (milliseconds; 0 or less: until removed); the value it replaces. */
    Object put(Object key, Object value, long millis);

    /** The value, or null when there is none or it has expired. */
    Object get(Object key);

    Object remove(Object key);

    void clear();
}
