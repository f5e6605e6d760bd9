// Stand-in for the application server's catalog message logger (weblogic.i18n.logging).
package weblogic.i18n.logging;

public interface MessageLogger {
    void log(CatalogMessage message);
}
