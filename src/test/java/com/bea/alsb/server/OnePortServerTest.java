/*
 * Starts the console launcher in a JVM of its own with one port given for both -port and -t3port,
 * then polls its log until it announces the t3 MBean servers and the console on that port. The
 * shared static port stays 0 until that announcement and is what the tests and the t3 helper
 * connect to. The tests reach the domain runtime MBean server over t3 with good and bad
 * credentials and check that the console root redirects to its login page. Teardown ends the
 * process and requires the alerting shutdown line in the log.
 */
package com.bea.alsb.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;
import javax.naming.Context;

import com.bea.alsb.console.launcher.ConsoleLauncher;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The launcher as the IDE's server starts it (a JVM of its own, -t3port equal to -port) serves t3 and the console on
 * its one port, as the server did: the IDE builds the MBean servers' t3 URL and the console's URL from the server's
 * one port. Stopped (SIGTERM, as the IDE's Terminate and Ctrl-C), it shuts the kernel's alerting down.
 */
public class OnePortServerTest {

    /**
     * The launcher's JVM; stays null if setup failed before the launch, which is why stop checks
     * it.
     */
    private static Process process;

    /**
     * Zero until the readiness line is seen; the wait loop in start runs exactly while it is zero.
     */
    private static int port;

    /**
     * Receives the child's merged output; start reads it for readiness and stop reads it for the
     * shutdown line.
     */
    private static File log;

    @BeforeClass
    public static void start() throws Exception {
        // A fresh temporary directory per run keeps the domain and the log apart from earlier
        // runs.
        File dir = Files.createTempDirectory("oneport").toFile();
        log = new File(dir, "server.log");
        // Binding port 0 lets the system pick a free port; the socket is closed at once so the
        // child can bind it. The debugger's port is taken first, then the server's.
        ServerSocket probe = new ServerSocket(0);
        int debuggerPort = probe.getLocalPort();
        probe.close();
        probe = new ServerSocket(0);
        int serverPort = probe.getLocalPort();
        probe.close();
        List<String> cmd = new ArrayList<String>();
        // The child runs on the same Java installation as the test.
        cmd.add(new File(System.getProperty("java.home"), "bin/java").getPath());
        // Opens that JDK-internal package to code on the class path, which cannot reach it
        // otherwise.
        cmd.add("--add-exports");
        cmd.add("java.base/sun.security.action=ALL-UNNAMED");
        // Makes remote RMI objects advertise localhost as their host.
        cmd.add("-Djava.rmi.server.hostname=localhost");
        cmd.add("-Dcom.bea.alsb.debugger.port=" + debuggerPort);
        cmd.add("-cp");
        // The test's own class path, so the launcher and its libraries load in the child.
        cmd.add(System.getProperty("java.class.path"));
        cmd.add(ConsoleLauncher.class.getName());
        // The launcher's first argument is the domain's config directory inside the temporary
        // directory.
        cmd.add(new File(dir, "domain/config").getPath());
        cmd.add("-port");
        cmd.add(String.valueOf(serverPort));
        // The same number as -port, which is the one-port set-up this test covers.
        cmd.add("-t3port");
        cmd.add(String.valueOf(serverPort));
        // Standard error is merged into standard output, and both are appended to the log, so
        // polling the file sees everything the child prints.
        process = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.appendTo(log))
            .start();
        // Polls every 200 ms for at most 120 s; the sleep in the update part also runs once after
        // port is set, before the loop ends.
        for (long end = System.currentTimeMillis() + 120000; port == 0; Thread.sleep(200)) {
            // The file may not exist before the child first writes, so it reads as empty then.
            String out = log.exists() ? new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8) : "";
            // The t3 line is the readiness signal; once it appears, the console line must already
            // be in the log too, or the assertion fails with the whole log as its message.
            if (out.contains("MBean servers at t3://localhost:" + serverPort)) {
                assertTrue(out, out.contains("Console at http://localhost:" + serverPort + "/sbconsole/"));
                port = serverPort;
            } else if (!process.isAlive() || System.currentTimeMillis() > end) {
                fail("the server did not start:\n" + out);
            }
        }
    }

    @AfterClass
    public static void stop() throws Exception {
        if (process != null) {
            // destroy asks the process to end; it is killed forcibly only if it is still alive
            // after 20 s.
            process.destroy();
            if (!process.waitFor(20, TimeUnit.SECONDS)) {
                process.destroyForcibly();
            }
            // Read after the process has ended, so its last output is in the file.
            String out = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
            assertTrue(out, out.contains("Shut down module services Monitoring and Alerting"));
        }
    }

    /**
     * Connects JMX over the t3 protocol to the domain runtime MBean server's JNDI name at the
     * shared port, passing the user and password as JNDI security principal and credentials; the
     * caller must close the connector.
     */
    private static JMXConnector t3(String user, String password) throws Exception {
        Map<String, Object> env = new HashMap<String, Object>();
        // Tells JMXConnectorFactory which package holds the client provider for the "t3" protocol.
        env.put(JMXConnectorFactory.PROTOCOL_PROVIDER_PACKAGES, "weblogic.management.remote");
        env.put(Context.SECURITY_PRINCIPAL, user);
        env.put(Context.SECURITY_CREDENTIALS, password);
        return JMXConnectorFactory.connect(new JMXServiceURL("t3", "localhost", port,
            "/jndi/weblogic.management.mbeanservers.domainruntime"), env);
    }

    @Test
    public void theMBeanServersAndTheConsoleAnswerOnThePort() throws Exception {
        // weblogic/welcome1 is the account both tests treat as valid; any MBean count above zero
        // shows the connection works.
        JMXConnector connector = t3("weblogic", "welcome1");
        try {
            assertTrue(connector.getMBeanServerConnection().getMBeanCount() > 0);
        } finally {
            connector.close();
        }
        HttpURLConnection console = (HttpURLConnection) new URL("http://localhost:" + port + "/sbconsole/").openConnection();
        // Redirects are not followed, so the 303 and its Location header can be checked as the
        // server sent them.
        console.setInstanceFollowRedirects(false);
        assertEquals(303, console.getResponseCode());
        assertTrue(console.getHeaderField("Location"), console.getHeaderField("Location").contains("/sbconsole/jsp/login/"));
    }

    @Test
    public void aWrongPasswordIsRefusedOverT3OnThePort() throws Exception {
        try {
            // A successful connect is closed and then fails the test; only a SecurityException
            // counts as the expected refusal, and any other exception propagates and fails the
            // test.
            t3("weblogic", "wrong").close();
            fail("connected with a wrong password");
        } catch (SecurityException e) {
            // refused by the realm
        }
    }
}
