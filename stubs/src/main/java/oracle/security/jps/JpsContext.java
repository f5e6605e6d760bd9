// Stand-in for the platform security's context (oracle.security.jps): gives the services of the context.
package oracle.security.jps;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import oracle.security.jps.service.keystore.KeyStoreService;

public class JpsContext {
    private final Map<Class<?>, Object> services = new ConcurrentHashMap<Class<?>, Object>();

    public JpsContext() {
        services.put(KeyStoreService.class, new KeyStoreService());
    }

    /** The context's service of the type, or null when it has none. */
    public <T> T getServiceInstance(Class<T> type) {
        return type.cast(services.get(type));
    }
}
