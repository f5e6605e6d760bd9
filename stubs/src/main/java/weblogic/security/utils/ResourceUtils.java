// Stand-in for the application server's security utilities (weblogic.security.utils): turns the id of
// a protected resource ("type=<kind>, key=value, ...", as the resource's toString writes it) back into
// the resource, by the factory registered for its kind.
package weblogic.security.utils;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import weblogic.security.spi.Resource;

public final class ResourceUtils {
    /** Makes a resource of one kind from the keys of its id. */
    public interface ResourceFactory {
        Resource create(Map<String, String> keys);
    }

    private static final Map<String, ResourceFactory> FACTORIES = new ConcurrentHashMap<String, ResourceFactory>();

    private ResourceUtils() {
    }

    /** Registers the factory of the resources whose id says "type=&lt;kind&gt;". */
    public static void registerResourceFactory(String kind, ResourceFactory factory) {
        FACTORIES.put(kind, factory);
    }

    /**
     * The resource of the id; null when the id names no kind with a registered factory.
     * @throws IllegalArgumentException when the id is not of the form "type=&lt;kind&gt;, key=value, ..."
     */
    public static Resource getScopedResource(String id) {
        Map<String, String> keys = parse(id);
        String type = keys.remove("type");
        if (type == null || !type.startsWith("<") || !type.endsWith(">")) {
            throw new IllegalArgumentException("not a resource id: " + id);
        }
        ResourceFactory f = FACTORIES.get(type.substring(1, type.length() - 1));
        return f == null ? null : f.create(keys);
    }

    /** The keys and values of an id; a value may be enclosed in braces when it holds commas. */
    private static Map<String, String> parse(String id) {
        Map<String, String> keys = new LinkedHashMap<String, String>();
        int i = 0;
        while (i < id.length()) {
            int eq = id.indexOf('=', i);
            if (eq < 0) {
                throw new IllegalArgumentException("not a resource id: " + id);
            }
            String key = id.substring(i, eq).trim();
            int end;
            String value;
            if (eq + 1 < id.length() && id.charAt(eq + 1) == '{') {
                end = id.indexOf('}', eq + 1);
                if (end < 0) {
                    throw new IllegalArgumentException("not a resource id: " + id);
                }
                value = id.substring(eq + 2, end);
                end = id.indexOf(',', end);
            } else {
                end = id.indexOf(',', eq);
                value = id.substring(eq + 1, end < 0 ? id.length() : end).trim();
            }
            keys.put(key, value);
            i = end < 0 ? id.length() : end + 1;
        }
        return keys;
    }
}
