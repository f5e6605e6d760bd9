// Stand-in for the application server's runtime bean of a running server (weblogic.management.runtime):
// its state, health and start time.
package weblogic.management.runtime;

import weblogic.health.HealthState;
import weblogic.management.WebLogicMBean;

public interface ServerRuntimeMBean extends WebLogicMBean {
    /** The life-cycle state, e.g. "RUNNING", "ADMIN", "SHUTDOWN". */
    String getState();

    HealthState getHealthState();

    /** When the server was started, in milliseconds since the epoch. */
    long getActivationTime();

    /** The server's diagnostics runtime. */
    WLDFRuntimeMBean getWLDFRuntime();
}
