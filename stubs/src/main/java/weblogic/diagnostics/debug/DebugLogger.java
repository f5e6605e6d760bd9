// Stand-in for the application server's debug logger (weblogic.diagnostics.debug): a named debug
// flag; enabled loggers write to java.util.logging. A logger is enabled when created so, or by the
// system property weblogic.debug.<name>=true.
package weblogic.diagnostics.debug;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DebugLogger {
    private static final Map<String, DebugLogger> REGISTERED = new ConcurrentHashMap<String, DebugLogger>();

    private final String name;
    private final Logger logger;
    private volatile boolean enabled;

    protected DebugLogger(String name, boolean enabled) {
        this.name = name;
        this.logger = Logger.getLogger("debug." + name);
        this.enabled = enabled;
    }

    /** The registered logger of that name, created on first use. */
    public static DebugLogger getDebugLogger(String name) {
        return REGISTERED.computeIfAbsent(name, n -> new DebugLogger(n, Boolean.getBoolean("weblogic.debug." + n)));
    }

    public static DebugLogger createUnregisteredDebugLogger(String name, boolean enabled) {
        return new DebugLogger(name, enabled);
    }

    public String getName() {
        return name;
    }

    public boolean isDebugEnabled() {
        return enabled;
    }

    public void setDebugEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void debug(String msg) {
        debug(msg, null);
    }

    public void debug(String msg, Throwable t) {
        if (enabled) {
            logger.log(Level.INFO, "<Debug> <" + name + "> " + msg, t);
        }
    }
}
