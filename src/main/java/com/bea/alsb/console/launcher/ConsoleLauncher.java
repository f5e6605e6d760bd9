package com.bea.alsb.console.launcher;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.management.ManagementFactory;
import java.net.ServerSocket;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.management.remote.JMXAuthenticator;
import javax.management.remote.JMXConnectorServer;
import javax.management.remote.JMXConnectorServerFactory;
import javax.management.remote.JMXPrincipal;
import javax.management.remote.JMXServiceURL;
import javax.security.auth.Subject;

import javax.servlet.DispatcherType;

import org.eclipse.jetty.security.HashLoginService;
import org.eclipse.jetty.server.DetectorConnectionFactory;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.FilterHolder;
import org.eclipse.jetty.webapp.WebAppContext;

import sun.misc.Signal;
import sun.misc.SignalHandler;

import weblogic.management.DomainDir;
import weblogic.management.provider.ManagementService;
import weblogic.security.providers.authentication.DefaultAuthenticatorImpl;
import weblogic.security.service.SecurityServiceManager;

/**
 * Starts the console: the local server of a one-server domain (its MBeans in this process's MBean
 * server), the kernel on the server platform over a configuration directory, and the console web
 * application at /sbconsole in an embedded servlet container on localhost, with FORM login against
 * a realm file of users and roles.
 *
 * <pre>
 * ConsoleLauncher &lt;config dir&gt; [-port N] [-realm FILE] [-policies FILE] [-webapp DIR] [-install DIR] [-t3port N]
 * </pre>
 * With -t3port, the server's runtime and domain runtime MBean servers are also served over t3 on that
 * port (for the IDE's server and the harvester's remote query), to the users of the realm file; a -t3port
 * equal to -port serves them on the console's own port, as the server serves t3 and HTTP on its one listen port.
 * The domain's root directory is the parent of the configuration directory; the console keeps its
 * preferences there under servers/AdminServer/data/console.
 */
public final class ConsoleLauncher {

    public static final String CONTEXT_PATH = "/sbconsole";
    /** The name the console's login configuration gives its realm. */
    private static final String REALM_NAME = "sbconsole";
    private static final String DOMAIN_NAME = "sbdomain";
    private static final String SERVER_NAME = "AdminServer";
    private static final String HOST = "localhost";
    private static final String[] APPLICATIONS = {
        "XBus Kernel", "ALSB Domain Singleton Marker Application", "JMS Reporting Provider", "Message Reporting Purger" };

    private final Server _server;
    private final int _port;
    private final ServerKernel _kernel;

    private ConsoleLauncher(Server server, int port, ServerKernel kernel) {
        _server = server;
        _port = port;
        _kernel = kernel;
    }

    /**
     * Starts the server, the kernel and the console.
     * @param port the port on localhost; 0 for a free one
     * @param policies the role policies of the console's resources; null for the default (the roles
     *        Admin and IntegrationAdmin may do everything)
     */
    public static ConsoleLauncher start(File configDir, int port, File realmFile, File policies, File webappDir,
                                        File installDir) throws Exception {
        return start(configDir, port, realmFile, policies, webappDir, installDir, false);
    }

    /**
     * Starts the server, the kernel and the console; with t3, the MBean servers are served over t3 on the console's
     * port too. A given port takes connections only once all of them serve (a client that waits for the port, as the
     * IDE does for its server, then finds them ready).
     */
    public static ConsoleLauncher start(File configDir, int port, File realmFile, File policies, File webappDir,
                                        File installDir, boolean t3) throws Exception {
        if (!realmFile.isFile()) {
            throw new IllegalArgumentException("No realm file " + realmFile);
        }
        if (!new File(webappDir, "WEB-INF/web.xml").isFile()) {
            throw new IllegalArgumentException("No web application in " + webappDir);
        }
        Server server = new Server();
        ServerConnector connector = new ServerConnector(server);
        connector.setHost(HOST);
        connector.setPort(port);
        server.addConnector(connector);
        if (port == 0) {
            connector.open(); // the free port chosen now, for the server's runtime to know it
        }
        int boundPort = port == 0 ? connector.getLocalPort() : port;

        if (System.getProperty("java.naming.factory.initial") == null) {
            System.setProperty("java.naming.factory.initial", "weblogic.jndi.WLInitialContextFactory");
        }
        configDir = configDir.getAbsoluteFile();
        configDir.mkdirs();
        ManagementService.startLocalServer(DOMAIN_NAME, SERVER_NAME, configDir.getParentFile().getPath(), HOST,
                                           boundPort, APPLICATIONS);
        // the server's own folders, as a server has them once started
        new File(DomainDir.getDataDirForServer(SERVER_NAME)).mkdirs();
        if (policies != null) {
            SecurityServiceManager.loadPolicies(policies);
        }
        // the server's realm: the users of the console's login are those the proxies' policies authenticate
        DefaultAuthenticatorImpl.setRealmFile(realmFile.getAbsoluteFile());
        ServerKernel kernel = new ServerKernel(installDir.getAbsoluteFile(), configDir, SERVER_NAME);
        kernel.start();

        WebAppContext webapp = new WebAppContext();
        webapp.setContextPath(CONTEXT_PATH);
        webapp.setResourceBase(webappDir.getAbsolutePath());
        webapp.setDescriptor(new File(webappDir, "WEB-INF/web.xml").getAbsolutePath());
        webapp.setParentLoaderPriority(true);
        webapp.setThrowUnavailableOnStartupException(true);
        HashLoginService realm = new HashLoginService(REALM_NAME, realmFile.getAbsolutePath());
        webapp.getSecurityHandler().setLoginService(realm);
        webapp.addFilter(new FilterHolder(new RunAsUserFilter()), "/*",
                         EnumSet.of(DispatcherType.REQUEST, DispatcherType.ERROR));
        server.setHandler(webapp);
        if (t3) {
            // the MBean servers' registry listens on a free port of localhost; the console's port passes the t3
            // connections on to it
            ServerSocket free = new ServerSocket(0);
            int registry = free.getLocalPort();
            free.close();
            serveT3(registry, realmFile);
            connector.addFirstConnectionFactory(new DetectorConnectionFactory(new T3ConnectionFactory(HOST, registry)));
        }
        server.start();
        return new ConsoleLauncher(server, boundPort, kernel);
    }

    /** The port the console listens on. */
    public int getPort() {
        return _port;
    }

    /** Stops the servlet container and shuts the kernel down; the local server stays until the process ends. */
    public void stop() throws Exception {
        _server.stop();
        _kernel.shutdown();
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 1 || args[0].startsWith("-")) {
            System.out.println("Usage: ConsoleLauncher <config dir> [-port N] [-realm FILE] [-policies FILE]"
                               + " [-webapp DIR] [-install DIR] [-t3port N]");
            System.exit(1);
        }
        File configDir = new File(args[0]);
        int port = 7001;
        File realm = new File("src/main/sbconsole-realm.properties");
        File policies = null;
        File webapp = new File("src/main/webapp");
        File install = new File(".");
        int t3Port = -1;
        for (int i = 1; i < args.length; i++) {
            String opt = args[i];
            if (i + 1 >= args.length) {
                throw new IllegalArgumentException("No value for " + opt);
            }
            String value = args[++i];
            if (opt.equals("-port")) {
                port = Integer.parseInt(value);
            } else if (opt.equals("-realm")) {
                realm = new File(value);
            } else if (opt.equals("-policies")) {
                policies = new File(value);
            } else if (opt.equals("-webapp")) {
                webapp = new File(value);
            } else if (opt.equals("-install")) {
                install = new File(value);
            } else if (opt.equals("-t3port")) {
                t3Port = Integer.parseInt(value);
            } else {
                throw new IllegalArgumentException("Unknown option " + opt);
            }
        }
        if (policies == null) {
            File beside = new File(realm.getAbsoluteFile().getParentFile(), "sbconsole-policies.properties");
            policies = beside.isFile() ? beside : null;
        }
        final ConsoleLauncher launcher = start(configDir, port, realm, policies, webapp, install, t3Port == port);
        // Ctrl-C and SIGTERM stop the console and shut the kernel down, then end the process (not in a shutdown
        // hook, which runs beside the logging's own hook that closes the log)
        SignalHandler stop = new SignalHandler() {
            public void handle(Signal signal) {
                try {
                    launcher.stop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                System.exit(128 + signal.getNumber());
            }
        };
        Signal.handle(new Signal("INT"), stop);
        Signal.handle(new Signal("TERM"), stop);
        System.out.println("Console at http://" + HOST + ":" + launcher.getPort() + CONTEXT_PATH + "/");
        if (t3Port == port) {
            System.out.println("MBean servers at t3://" + HOST + ":" + t3Port);
        } else if (t3Port >= 0) {
            serveT3(t3Port, realm);
            System.out.println("MBean servers at t3://" + HOST + ":" + t3Port);
        }
        launcher._server.join();
    }

    /** Serves the runtime and domain runtime MBean servers over t3 to the users of the realm file. */
    public static void serveT3(int port, final File realmFile) throws Exception {
        Map<String, Object> env = new HashMap<String, Object>();
        env.put(JMXConnectorServerFactory.PROTOCOL_PROVIDER_PACKAGES, "weblogic.management.remote");
        env.put(JMXConnectorServer.AUTHENTICATOR, new JMXAuthenticator() {
            public Subject authenticate(Object credentials) {
                String[] c = (String[]) credentials;
                Properties users = new Properties();
                try {
                    InputStream in = new FileInputStream(realmFile);
                    try {
                        users.load(in);
                    } finally {
                        in.close();
                    }
                } catch (Exception e) {
                    throw new SecurityException("Cannot read the realm " + realmFile, e);
                }
                String entry = users.getProperty(c[0]);
                if (entry == null || !c[1].equals(entry.split(",")[0].trim())) {
                    throw new SecurityException("Invalid user or password");
                }
                return new Subject(true, Collections.singleton(new JMXPrincipal(c[0])), Collections.emptySet(),
                                   Collections.emptySet());
            }
        });
        for (String name : new String[] {"domainruntime", "runtime"}) {
            JMXConnectorServerFactory.newJMXConnectorServer(new JMXServiceURL("t3", HOST, port,
                "/jndi/weblogic.management.mbeanservers." + name), env, ManagementFactory.getPlatformMBeanServer()).start();
        }
    }
}
