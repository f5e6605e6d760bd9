// Stand-in for the application server's domain-wide view, as the admin server has it
// (weblogic.management.provider).
package weblogic.management.provider;

import javax.management.ObjectName;

import weblogic.management.mbeanservers.domainruntime.DomainRuntimeServiceMBean;
import weblogic.management.runtime.DomainRuntimeMBean;

public interface DomainAccess {
    DomainRuntimeMBean getDomainRuntime();

    DomainRuntimeServiceMBean getDomainRuntimeService();

    /** When the admin server was started, in milliseconds since the epoch. */
    long getActivationTime();

    /** The bean registered under the name; null when there is none. */
    Object lookupCustomMBean(ObjectName name);

    /** A bean registered with the keys Name=name and Type=type; null when there is none. */
    Object findService(String name, String type);
}
