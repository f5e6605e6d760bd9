// Stand-in for the application server's diagnostics runtime bean of a server (weblogic.management.runtime).
package weblogic.management.runtime;

public interface WLDFRuntimeMBean {
    WLDFAccessRuntimeMBean getWLDFAccessRuntime();
}
