// Stand-in for the application server's life-cycle runtime bean of a server of the domain
// (weblogic.management.runtime).
package weblogic.management.runtime;

import weblogic.management.WebLogicMBean;

public interface ServerLifeCycleRuntimeMBean extends WebLogicMBean {
    /** The server's life-cycle state, e.g. "RUNNING" or "SHUTDOWN". */
    String getState();
}
