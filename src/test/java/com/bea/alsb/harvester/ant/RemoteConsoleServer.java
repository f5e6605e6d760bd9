package com.bea.alsb.harvester.ant;

import com.bea.alsb.console.launcher.ConsoleLauncher;

import java.io.File;
import java.net.ServerSocket;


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
        final File realm = new File("src/main/sbconsole-realm.properties");
        ConsoleLauncher.start(new File(domain, "config"), 0, realm, new File("src/main/sbconsole-policies.properties"),
            new File("src/main/webapp"), new File("."));
        HarvesterSupport.sampleInCore();

        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        ConsoleLauncher.serveT3(port, realm);
        System.out.println("READY " + port);
        System.out.flush();
        while (System.in.read() >= 0) {
            // until the test closes our input
        }
        System.exit(0);
    }
}
