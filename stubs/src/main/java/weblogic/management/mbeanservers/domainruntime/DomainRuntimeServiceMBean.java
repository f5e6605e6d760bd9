// Stand-in for the application server's domain runtime service (weblogic.management.mbeanservers):
// the entry bean of the domain runtime MBean server, finding services and server runtimes.
package weblogic.management.mbeanservers.domainruntime;

import weblogic.management.runtime.ServerRuntimeMBean;

public interface DomainRuntimeServiceMBean {
    String OBJECT_NAME =
        "com.bea:Name=DomainRuntimeService,Type=weblogic.management.mbeanservers.domainruntime.DomainRuntimeServiceMBean";

    /**
     * The bean registered with the keys Name=name and Type=type on the server named by location
     * (null: any server of the domain); null when there is none.
     */
    Object findService(String name, String type, String location);

    /** The runtime bean of the running server of that name; null when it is not running. */
    ServerRuntimeMBean lookupServerRuntime(String serverName);

    /** The name of the server this service runs on (the admin server). */
    String getServerName();
}
