// Stand-in for the cache's factory (com.tangosol.net): the named caches of this process, held in memory (no
// cluster); each expires its entries when read after their time.
package com.tangosol.net;

import com.tangosol.util.Filter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Makes each named cache once, under a lock with a second check, and keeps it in a static map
 * until shutdown; entries hold an absolute expiry time, zero for none, and expired ones are
 * dropped on get and during invokeAll.
 */
public final class CacheFactory {
    private static final Map<String, NamedCache> CACHES = new ConcurrentHashMap<String, NamedCache>();

    private CacheFactory() {
    }

    /** The cache of that name, made empty on first use. */
    public static NamedCache getCache(String name) {
        NamedCache c = CACHES.get(name);
        if (c == null) {
            synchronized (CACHES) {
                c = CACHES.get(name);
                if (c == null) {
                    c = new LocalCache(name);
                    CACHES.put(name, c);
                }
            }
        }
        return c;
    }

    /** Drops every cache and its entries. */
    public static void shutdown() {
        CACHES.clear();
    }

    private static final class Holder {
        final Object value;
        final long expiry;

        Holder(Object value, long expiry) {
            this.value = value;
            this.expiry = expiry;
        }

        boolean expired(long now) {
            return expiry > 0 && now >= expiry;
        }
    }

    private static final class LocalCache implements NamedCache {
        private final String name;
        private final Map<Object, Holder> entries = new ConcurrentHashMap<Object, Holder>();

        LocalCache(String name) {
            this.name = name;
        }

        public String getCacheName() {
            return name;
        }

        public Object put(Object key, Object value, long millis) {
            // A millis of 0 here means no expiry, whereas in Coherence 0 means the cache's default
            // expiry and -1 means never.
            Holder old = entries.put(key, new Holder(value, millis > 0 ? System.currentTimeMillis() + millis : 0));
            return old == null || old.expired(System.currentTimeMillis()) ? null : old.value;
        }

        public Object get(Object key) {
            Holder h = entries.get(key);
            if (h == null) {
                return null;
            }
            if (h.expired(System.currentTimeMillis())) {
                entries.remove(key, h);
                return null;
            }
            return h.value;
        }

        public Object remove(Object key) {
            Holder h = entries.remove(key);
            return h == null || h.expired(System.currentTimeMillis()) ? null : h.value;
        }

        public void clear() {
            entries.clear();
        }

        public Map invokeAll(Filter filter, EntryProcessor processor) {
            Map<Object, Object> results = new HashMap<Object, Object>();
            long now = System.currentTimeMillis();
            for (Iterator<Map.Entry<Object, Holder>> it = entries.entrySet().iterator(); it.hasNext();) {
                final Map.Entry<Object, Holder> e = it.next();
                if (e.getValue().expired(now)) {
                    it.remove();
                    continue;
                }
                if (filter != null && !filter.evaluate(e.getValue().value)) {
                    continue;
                }
                results.put(e.getKey(), processor.process(new Entry() {
                    public boolean isPresent() {
                        return entries.get(e.getKey()) != null;
                    }

                    public void remove(boolean synthetic) {
                        entries.remove(e.getKey());
                    }
                }));
            }
            return results;
        }
    }
}
