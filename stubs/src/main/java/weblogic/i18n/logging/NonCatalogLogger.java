// Stand-in for the application server's plain logger (weblogic.i18n.logging): writes to
// java.util.logging under the given name.
package weblogic.i18n.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

public class NonCatalogLogger {
    private final Logger logger;

    public NonCatalogLogger(String name) {
        this.logger = Logger.getLogger(name);
    }

    /**
     * Emergency, alert, critical and error all become SEVERE in this stub, and notice becomes
     * INFO, so they cannot be told apart, unlike the server, which logs each at its own severity.
     */
    public void emergency(String msg) { logger.log(Level.SEVERE, msg); }
    public void emergency(String msg, Throwable t) { logger.log(Level.SEVERE, msg, t); }
    public void alert(String msg) { logger.log(Level.SEVERE, msg); }
    public void alert(String msg, Throwable t) { logger.log(Level.SEVERE, msg, t); }
    public void critical(String msg) { logger.log(Level.SEVERE, msg); }
    public void critical(String msg, Throwable t) { logger.log(Level.SEVERE, msg, t); }
    public void error(String msg) { logger.log(Level.SEVERE, msg); }
    public void error(String msg, Throwable t) { logger.log(Level.SEVERE, msg, t); }
    public void warning(String msg) { logger.log(Level.WARNING, msg); }
    public void warning(String msg, Throwable t) { logger.log(Level.WARNING, msg, t); }
    public void notice(String msg) { logger.log(Level.INFO, msg); }
    public void notice(String msg, Throwable t) { logger.log(Level.INFO, msg, t); }
    public void info(String msg) { logger.log(Level.INFO, msg); }
    public void info(String msg, Throwable t) { logger.log(Level.INFO, msg, t); }
    public void debug(String msg) { logger.log(Level.FINE, msg); }
    public void debug(String msg, Throwable t) { logger.log(Level.FINE, msg, t); }
    public void trace(String msg) { logger.log(Level.FINEST, msg); }
    public void trace(String msg, Throwable t) { logger.log(Level.FINEST, msg, t); }
}
