// Stand-in for the application server's log output stream (weblogic.logging): a named logger.
package weblogic.logging;

public class LogOutputStream extends NonCatalogLogger {
    public LogOutputStream(String name) {
        super(name);
    }
}
