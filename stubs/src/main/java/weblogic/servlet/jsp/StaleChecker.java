// Stand-in for the application server's JSP runtime (weblogic.servlet.jsp): what a compiled page asks
// whether one of its source files changed after the time stamp it was compiled from.
package weblogic.servlet.jsp;

public interface StaleChecker {
    boolean isResourceStale(String resource, long compiledAt, String compilerVersion, String timeZone);
}
