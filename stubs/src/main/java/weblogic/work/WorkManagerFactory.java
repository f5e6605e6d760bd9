// Stand-in for the application server's work manager registry (weblogic.work): the server's default
// work manager and the named ones, created when first asked for.
package weblogic.work;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class WorkManagerFactory {
    private static final WorkManagerFactory INSTANCE = new WorkManagerFactory();

    private final WorkManager defaultManager = new SelfTuningWorkManagerImpl("default");
    private final ConcurrentMap<String, WorkManager> named = new ConcurrentHashMap<String, WorkManager>();

    private WorkManagerFactory() {
    }

    public static WorkManagerFactory getInstance() {
        return INSTANCE;
    }

    public WorkManager getDefault() {
        return defaultManager;
    }

    /** The server-wide work manager of that name. */
    public WorkManager find(String name) {
        return lookup(name, name);
    }

    /** The work manager of that name within the application's module. */
    public WorkManager find(String name, String appName, String moduleName) {
        return lookup(appName + "#" + moduleName + "#" + name, name);
    }

    private WorkManager lookup(String key, String name) {
        WorkManager wm = named.get(key);
        if (wm == null) {
            WorkManager created = new SelfTuningWorkManagerImpl(name);
            wm = named.putIfAbsent(key, created);
            if (wm == null) {
                wm = created;
            }
        }
        return wm;
    }
}
