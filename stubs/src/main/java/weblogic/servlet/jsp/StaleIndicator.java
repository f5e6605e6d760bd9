// Stand-in for the application server's JSP runtime (weblogic.servlet.jsp): a compiled page that can
// tell whether its sources changed since it was compiled.
package weblogic.servlet.jsp;

public interface StaleIndicator {
    boolean _isStale();
}
