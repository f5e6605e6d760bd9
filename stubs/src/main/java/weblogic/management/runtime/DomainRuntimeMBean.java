// Stand-in for the application server's runtime bean of the domain (weblogic.management.runtime).
package weblogic.management.runtime;

import weblogic.management.WebLogicMBean;

public interface DomainRuntimeMBean extends WebLogicMBean {
    /** One life-cycle runtime per server of the domain. */
    ServerLifeCycleRuntimeMBean[] getServerLifeCycleRuntimes();
}
