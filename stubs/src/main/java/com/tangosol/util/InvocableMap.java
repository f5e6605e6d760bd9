// Stand-in for the cache's invocable map (com.tangosol.util): a map whose entries processors work on in place.
package com.tangosol.util;

import java.util.Map;

public interface InvocableMap {
    /**
     * One entry of the map as a processor sees it.
     */
    interface Entry {
        /** Whether the entry holds a value. */
        boolean isPresent();

        /** Removes the entry from the map; a synthetic removal is the cache's own (eviction), not the caller's. */
        void remove(boolean synthetic);
    }

    /** Work done on one entry of the map, where the entry is kept. */
    interface EntryProcessor {
        Object process(Entry entry);
    }

    /** Runs the processor on each entry whose value the filter accepts: the results by key. */
    Map invokeAll(Filter filter, EntryProcessor processor);
}
