/*
 * Runs `main` in a separate JVM as a live server and lets `setUp` learn its T3 and HTTP ports from
 * the READY line written to a log file. The test then harvests the `Orders` project remotely over
 * T3 and checks the repository for the proxy's service, its endpoint URI, its interface and at
 * least one XSD read from the proxy's `?SCHEMA=` address. The server lasts for the whole class,
 * and `tearDown` stops it by closing its standard input.
 */
package com.bea.alsb.harvester.ant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bea.alsb.console.launcher.ConsoleLauncher;
import com.bea.wli.config.ConfigService;
import com.bea.wli.sb.ALSBConfigService;
import com.flashline.crypto.StringEncrypter;
import com.flashline.registry.openapi.entity.Asset;
import com.oracle.oer.sync.oer.client.RepositoryStore;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A remote harvest of a running server with a WSDL-based proxy: the proxy's effective WSDL is taken at
 * the "?WSDL" address the server gives for it, served by the proxy's HTTP endpoint, and introspected as
 * a WSDL (with the schemas it imports) into the proxy's interface and endpoint.
 */
public class HarvesterProxyWsdlTest {

    /**
     * The class-wide temporary folder holds the server log, the domain, the repository, the
     * settings, the work folder and the build file.
     */
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The server process is started in `setUp` and stopped in `tearDown`.
     */
    private static Process server;
    /**
     * Stays 0 until `setUp` reads the READY line; `setUp` waits on that value.
     */
    private static int t3Port;
    private static int httpPort;

    /**
     * The server: the console launcher's server and kernel, its proxies' HTTP transport on a free port,
     * the sample's schemas and WSDL and a proxy on them at an address of that port; prints
     * "READY &lt;t3 port&gt; &lt;http port&gt;" and ends when its standard input closes.
     */
    public static void main(String[] args) throws Exception {
        // Binding port 0 makes the system pick a free port, which is released at once and used for
        // the proxies' HTTP transport.
        ServerSocket socket = new ServerSocket(0);
        int http = socket.getLocalPort();
        socket.close();
        // The port property is set before `ConsoleLauncher.start` is called.
        System.setProperty("com.bea.wli.sb.transports.http.port", String.valueOf(http));
        File realm = new File("src/main/sbconsole-realm.properties");
        // The server's config goes under `args[0]`, the domain folder that `setUp` passes as the
        // first argument.
        ConsoleLauncher.start(new File(args[0], "config"), 0, realm, new File("src/main/sbconsole-policies.properties"),
            new File("src/main/webapp"), new File("."));
        ConfigService cs = ALSBConfigService.get().getConfigService();
        cs.getSessionMBean().createSession("live");
        // Creates the two schemas, the order schema and then the WSDL in this order, all in the
        // `live` session.
        HarvesterSupport.create(cs, "live", "XMLSchema", "Common/schemas/common", "Common/schemas/common.xsd");
        HarvesterSupport.create(cs, "live", "XMLSchema", "Orders/schemas/orderTypes", "Orders/schemas/orderTypes.xsd");
        HarvesterSupport.create(cs, "live", "XMLSchema", "Orders/schemas/order", "Orders/schemas/order.xsd");
        HarvesterSupport.create(cs, "live", "WSDL", "Orders/wsdl/OrderService", "Orders/wsdl/OrderService.wsdl");
        // The proxy listens at `/orders/live` on the chosen HTTP port, and the test expects
        // exactly this address as its endpoint.
        HarvesterSupport.createText(cs, "live", "ProxyService", "Orders/proxy/OrderProxy", "Orders/proxy/OrderProxy.proxy",
            HarvesterSupport.service("proxyServiceEntry", "http", "true", "http://localhost:" + http + "/orders/live",
                "Orders/wsdl/OrderService"));
        cs.getSessionMBean().commitSession("live");
        // A second free port is picked the same way, this time for T3.
        socket = new ServerSocket(0);
        int t3 = socket.getLocalPort();
        socket.close();
        ConsoleLauncher.serveT3(t3, realm);
        // `setUp` matches this exact format; the flush writes it to the log at once.
        System.out.println("READY " + t3 + " " + http);
        System.out.flush();
        // Blocks until `read` returns -1, which happens when `tearDown` closes the process's
        // input.
        while (System.in.read() >= 0) {
            // until the test closes our input
        }
        System.exit(0);
    }

    @BeforeClass
    public static void setUp() throws Exception {
        // The child's output and error streams are merged and appended to this log, which `setUp`
        // polls.
        File log = new File(tmp.getRoot(), "server.log");
        List<String> cmd = new ArrayList<String>();
        // Starts the same Java installation with the test's own class path and this class as the
        // main class. It also adds an export of `sun.security.action` and sets the RMI host name
        // to localhost.
        cmd.add(new File(System.getProperty("java.home"), "bin/java").getPath());
        cmd.add("--add-exports");
        cmd.add("java.base/sun.security.action=ALL-UNNAMED");
        cmd.add("-Djava.rmi.server.hostname=localhost");
        cmd.add("-cp");
        cmd.add(System.getProperty("java.class.path"));
        cmd.add(HarvesterProxyWsdlTest.class.getName());
        cmd.add(tmp.newFolder("domain").getPath());
        server = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.appendTo(log)).start();
        // Polls every 200 ms for up to 120 s. It fails early, with the log text, if the process
        // has already ended.
        long end = System.currentTimeMillis() + 120000;
        while (t3Port == 0) {
            String out = log.exists() ? new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8) : "";
            Matcher m = Pattern.compile("READY (\\d+) (\\d+)").matcher(out);
            if (m.find()) {
                t3Port = Integer.parseInt(m.group(1));
                httpPort = Integer.parseInt(m.group(2));
            } else if (!server.isAlive() || System.currentTimeMillis() > end) {
                throw new AssertionError("the server did not start:\n" + out);
            } else {
                Thread.sleep(200);
            }
        }
        // Homes are set only after the server reports READY.
        HarvesterSupport.setHomes(tmp.getRoot());
    }

    @AfterClass
    public static void tearDown() throws Exception {
        if (server != null) {
            // Closing the input ends the server's read loop. If the process has not exited within
            // 20 s, it is destroyed.
            server.getOutputStream().close();
            if (!server.waitFor(20, TimeUnit.SECONDS)) {
                server.destroy();
            }
        }
    }

    /**
     * Requires exactly one asset of the type and name, and on failure reports every asset in the
     * repository.
     */
    private static Asset one(RepositoryStore store, String type, String name) {
        List<Asset> found = store.findAssets(type, name);
        assertEquals(type + " " + name + " in " + store.getAssets(), 1, found.size());
        return found.get(0);
    }

    @Test
    public void theProxysWsdlAddressIsHarvestedAsAWsdl() throws Exception {
        File repository = tmp.newFolder("repository");
        File settings = HarvesterSupport.settings(new File(tmp.getRoot(), "settings.xml"), repository, null);
        // The harvest is a remote query over T3 limited to the `Orders` project, with the password
        // passed encrypted.
        HarvesterSupport.runBuild(new File(tmp.getRoot(), "build.xml"),
            "<harvester harvesterSettings='${settings}' workDir='${work}'>"
            + "<remoteQuery uri='${uri}' username='weblogic' password='${password}' projects='Orders'/></harvester>",
            "settings", settings.getPath(), "work", tmp.newFolder("work").getPath(), "uri", "t3://localhost:" + t3Port,
            "password", new StringEncrypter().encrypt("welcome1"));

        RepositoryStore store = RepositoryStore.open(repository.toURI().toString());
        // This is the URI `main` gives the proxy, so the endpoint asset must carry it unchanged.
        String address = "http://localhost:" + httpPort + "/orders/live";
        Asset service = one(store, "Service", "OrderProxy");
        List<Asset> endpoints = store.getRelated(service, "Deployed At", true);
        assertEquals(1, endpoints.size());
        assertEquals(address, endpoints.get(0).getProperty("Endpoint URI"));
        Asset ifc = one(store, "Interface", "OrderPortType");
        // The first asset related to the interface through "Interface Of" must be the proxy's
        // service.
        assertEquals(service.getID(), store.getRelated(ifc, "Interface Of", true).get(0).getID());
        boolean schemaRead = false;
        // Any XSD asset whose source begins with the proxy's address plus `?SCHEMA=` counts.
        // `String.valueOf` turns a null source into `"null"`, which never matches.
        for (Asset a : store.findAssets("Artifact: XSD", null)) {
            schemaRead |= String.valueOf(a.getArtifactSource()).startsWith(address + "?SCHEMA=");
        }
        assertTrue(store.getAssets().toString(), schemaRead);
    }
}
