package com.bea.alsb.harvester.ant;

import com.bea.alsb.console.launcher.ConsoleLauncher;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.management.ManagementFactory;
import java.net.ServerSocket;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.management.remote.JMXAuthenticator;
import javax.management.remote.JMXConnectorServer;
import javax.management.remote.JMXConnectorServerFactory;
import javax.management.remote.JMXPrincipal;
import javax.management.remote.JMXServiceURL;
import javax.security.auth.Subject;

/**
 * The server a remote harvest reads, in a JVM of its own: the console launcher's server and kernel
 * over a new domain directory, the sample (schemas, WSDL, a business service) committed to its core
 * configuration, and its MBean servers served over t3 on localhost to the users of the console's
 * realm file, as an admin server serves them.
 *
 * <pre>RemoteConsoleServer &lt;domain dir&gt;</pre>
 * prints "READY &lt;t3 port&gt;" once up, and ends when its standard input closes.
 */
public final class RemoteConsoleServer {

    private RemoteConsoleServer() {
    }

    public static void main(String[] args) throws Exception {
        File domain = new File(args[0]);
        final File realm = new File("002_com/src/main/sbconsole-realm.properties");
        ConsoleLauncher.start(new File(domain, "config"), 0, realm, new File("002_com/src/main/sbconsole-policies.properties"),
            new File("002_com/src/main/webapp"), new File("."));
        HarvesterSupport.sampleInCore();

        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        Map<String, Object> env = new HashMap<String, Object>();
        env.put(JMXConnectorServerFactory.PROTOCOL_PROVIDER_PACKAGES, "weblogic.management.remote");
        env.put(JMXConnectorServer.AUTHENTICATOR, new JMXAuthenticator() {
            public Subject authenticate(Object credentials) {
                String[] c = (String[]) credentials;
                if (!c[1].equals(password(realm, c[0]))) {
                    throw new SecurityException("Invalid user or password");
                }
                return new Subject(true, Collections.singleton(new JMXPrincipal(c[0])), Collections.emptySet(),
                    Collections.emptySet());
            }
        });
        for (String name : new String[] {"domainruntime", "runtime"}) {
            JMXConnectorServerFactory.newJMXConnectorServer(new JMXServiceURL("t3", "localhost", port,
                "/jndi/weblogic.management.mbeanservers." + name), env, ManagementFactory.getPlatformMBeanServer()).start();
        }
        System.out.println("READY " + port);
        System.out.flush();
        while (System.in.read() >= 0) {
            // until the test closes our input
        }
        System.exit(0);
    }

    /** The user's password in the realm file (name: password, roles...); null for no such user. */
    private static String password(File realm, String user) {
        Properties users = new Properties();
        try {
            InputStream in = new FileInputStream(realm);
            try {
                users.load(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            throw new SecurityException("Cannot read the realm " + realm, e);
        }
        String entry = users.getProperty(user);
        return entry == null ? null : entry.split(",")[0].trim();
    }
}
