// Stand-in for the application server's plain logger (weblogic.logging), the same as the one in
// weblogic.i18n.logging.
package weblogic.logging;

public class NonCatalogLogger extends weblogic.i18n.logging.NonCatalogLogger {
    public NonCatalogLogger(String name) {
        super(name);
    }
}
