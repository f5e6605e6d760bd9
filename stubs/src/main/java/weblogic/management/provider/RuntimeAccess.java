// Stand-in for the application server's runtime view of the running server
// (weblogic.management.provider): its configuration, its runtime bean and its custom MBeans.
package weblogic.management.provider;

import javax.management.ObjectName;

import weblogic.management.configuration.DomainMBean;
import weblogic.management.configuration.ServerMBean;
import weblogic.management.runtime.ServerRuntimeMBean;

public interface RuntimeAccess {
    DomainMBean getDomain();

    String getDomainName();

    /** The configuration of the server this process runs. */
    ServerMBean getServer();

    String getServerName();

    ServerRuntimeMBean getServerRuntime();

    boolean isAdminServer();

    String getAdminServerName();

    /** Registers a bean of the application in the server's MBean server under the name. */
    void registerCustomBean(ObjectName name, Object bean) throws Exception;

    void unregisterCustomBean(ObjectName name) throws Exception;

    /** The bean registered under the name; null when there is none. */
    Object lookupCustomMBean(ObjectName name);

    /** A bean registered with the keys Name=name and Type=type; null when there is none. */
    Object findService(String name, String type);
}
