// Stand-in for the monitoring service's nouns (oracle.dms.instrument): a tree of named nodes, each of a type,
// kept in memory for the life of the process. Creating a noun that exists gives the existing one.
package oracle.dms.instrument;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Noun {
    private static final Map<String, Noun> NOUNS = new ConcurrentHashMap<String, Noun>();

    private final String path;
    private final String type;

    private Noun(String path, String type) {
        this.path = path;
        this.type = type;
    }

    /** The noun of the path ("/a/b/c"), made of the type given when it does not exist yet. */
    public static Noun create(String path, String type) {
        Noun n = new Noun(path, type);
        Noun old = NOUNS.putIfAbsent(path, n);
        return old != null ? old : n;
    }

    public String getName() {
        int i = path.lastIndexOf('/');
        return i < 0 ? path : path.substring(i + 1);
    }

    public String getType() {
        return type;
    }

    public String toString() {
        return path;
    }
}
