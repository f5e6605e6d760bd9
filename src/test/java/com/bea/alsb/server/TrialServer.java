package com.bea.alsb.server;

import com.bea.alsb.console.launcher.ConsoleLauncher;

import java.io.File;
import java.lang.management.ManagementFactory;
import java.net.ServerSocket;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.management.remote.JMXAuthenticator;
import javax.management.remote.JMXConnectorServer;
import javax.management.remote.JMXConnectorServerFactory;
import javax.management.remote.JMXPrincipal;
import javax.management.remote.JMXServiceURL;
import javax.security.auth.Subject;

/**
 * The console launcher as the workbench's server, in a JVM of its own: the console on a free port, the kernel with
 * its debugger (com.bea.alsb.debugger.port), the MBean servers over t3 to the user weblogic.
 * <pre>TrialServer &lt;domain dir&gt;</pre> prints "READY &lt;t3 port&gt; &lt;console port&gt;"; ends when its input closes.
 */
public final class TrialServer {

    private TrialServer() {
    }

    public static void main(String[] args) throws Exception {
        ConsoleLauncher launcher = ConsoleLauncher.start(new File(args[0], "config"), 0,
            new File("002_com/src/main/sbconsole-realm.properties"), null, new File("002_com/src/main/webapp"), new File("."));
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        Map<String, Object> env = new HashMap<String, Object>();
        env.put(JMXConnectorServerFactory.PROTOCOL_PROVIDER_PACKAGES, "weblogic.management.remote");
        env.put(JMXConnectorServer.AUTHENTICATOR, new JMXAuthenticator() {
            public Subject authenticate(Object credentials) {
                String[] c = (String[]) credentials;
                if (!"weblogic".equals(c[0]) || !"welcome1".equals(c[1])) {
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
        System.out.println("READY " + port + " " + launcher.getPort());
        System.out.flush();
        while (System.in.read() >= 0) {
            // until the test closes our input
        }
        System.exit(0);
    }
}
