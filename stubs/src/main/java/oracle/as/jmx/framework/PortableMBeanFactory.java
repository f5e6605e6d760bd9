// Stand-in for the server's JMX framework (oracle.as.jmx.framework): the privileged MBean server is the
// platform MBean server of this process, on which the platform security's credential store MBean is
// registered when it is first asked for.
package oracle.as.jmx.framework;

import java.lang.management.ManagementFactory;

import javax.management.MBeanServer;
import javax.management.ObjectName;

import oracle.security.jps.service.credstore.JpsCredentialStore;

public class PortableMBeanFactory {
    public MBeanServer getPrivilegedMBeanServer() throws Exception {
        MBeanServer server = ManagementFactory.getPlatformMBeanServer();
        synchronized (PortableMBeanFactory.class) {
            ObjectName name = new ObjectName(JpsCredentialStore.OBJECT_NAME);
            if (!server.isRegistered(name)) {
                server.registerMBean(new JpsCredentialStore(), name);
            }
        }
        return server;
    }
}
