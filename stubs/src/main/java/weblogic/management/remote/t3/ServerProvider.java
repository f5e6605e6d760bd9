// Stand-in for the application server's remote JMX connector over its t3 protocol, server side
// (weblogic.management.remote.t3): a connector server for t3://host:port/jndi/<name> is the standard
// RMI connector server of the MBean server, registered as <name> in the RMI registry at the port
// (created in this process when there is none); an authenticator in the environment checks the users.
package weblogic.management.remote.t3;

import java.io.IOException;
import java.rmi.registry.LocateRegistry;
import java.rmi.server.ExportException;
import java.util.HashMap;
import java.util.Map;

import javax.management.MBeanServer;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXConnectorServer;
import javax.management.remote.JMXConnectorServerFactory;
import javax.management.remote.JMXConnectorServerProvider;
import javax.management.remote.JMXServiceURL;

public class ServerProvider implements JMXConnectorServerProvider {

    public JMXConnectorServer newJMXConnectorServer(JMXServiceURL serviceURL, Map<String, ?> environment,
                                                    MBeanServer mbeanServer) throws IOException {
        JMXServiceURL rmi = ClientProvider.rmiURL(serviceURL);
        try {
            LocateRegistry.createRegistry(serviceURL.getPort());
        } catch (ExportException e) {
            // a registry already listens at the port
        }
        Map<String, Object> env = new HashMap<String, Object>();
        if (environment != null) {
            env.putAll(environment);
        }
        env.remove(JMXConnectorFactory.PROTOCOL_PROVIDER_PACKAGES);
        env.remove(JMXConnectorServerFactory.PROTOCOL_PROVIDER_PACKAGES);
        return JMXConnectorServerFactory.newJMXConnectorServer(rmi, env, mbeanServer);
    }
}
