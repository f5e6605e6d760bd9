// Stand-in for the application server's remote JMX connector over its t3 protocol
// (weblogic.management.remote.t3): a t3 service URL t3://host:port/jndi/<name> connects to the JMX
// connector server that a ServerProvider of this package started for the same URL, which is the
// standard RMI connector registered as <name> in the RMI registry at host:port. The JNDI principal and
// credentials of the environment are the connection's user and password.
package weblogic.management.remote.t3;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;

import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXConnectorProvider;
import javax.management.remote.JMXServiceURL;
import javax.naming.Context;

public class ClientProvider implements JMXConnectorProvider {

    public JMXConnector newJMXConnector(JMXServiceURL serviceURL, Map<String, ?> environment) throws IOException {
        Map<String, Object> env = new HashMap<String, Object>();
        if (environment != null) {
            env.putAll(environment);
        }
        env.remove(JMXConnectorFactory.PROTOCOL_PROVIDER_PACKAGES);
        Object user = env.remove(Context.SECURITY_PRINCIPAL);
        Object password = env.remove(Context.SECURITY_CREDENTIALS);
        if (user != null || password != null) {
            env.put(JMXConnector.CREDENTIALS, new String[] {String.valueOf(user), String.valueOf(password)});
        }
        return JMXConnectorFactory.newJMXConnector(rmiURL(serviceURL), env);
    }

    /** The RMI connector URL of a t3 service URL. */
    static JMXServiceURL rmiURL(JMXServiceURL t3) throws MalformedURLException {
        if (!"t3".equals(t3.getProtocol())) {
            throw new MalformedURLException("Protocol not t3: " + t3.getProtocol());
        }
        String path = t3.getURLPath();
        if (!path.startsWith("/jndi/") || path.length() == "/jndi/".length()) {
            throw new MalformedURLException("Not a JNDI name of a JMX server: " + t3);
        }
        return new JMXServiceURL("service:jmx:rmi:///jndi/rmi://" + t3.getHost() + ":" + t3.getPort() + "/"
            + path.substring("/jndi/".length()));
    }
}
