/*
 * Starts a separate JVM running RemoteConsoleServer once for the whole class and waits for it to
 * print its t3 port into a log file. It then runs the harvester ant task with a remote query
 * against that port and reads the resulting file repository through RepositoryStore. setUp must
 * finish before harvest runs, because harvest reads the port, settings file and repository folder
 * that setUp stores in static fields. tearDown stops the server by closing its standard input,
 * which the server reads until end of stream. Both tests share the same server and repository.
 */
package com.bea.alsb.harvester.ant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.flashline.crypto.StringEncrypter;
import com.flashline.registry.openapi.entity.Asset;
import com.oracle.oer.integration.harvester.HarvesterSettings;
import com.oracle.oer.sync.framework.MetadataManager;
import com.oracle.oer.sync.framework.impl.MetadataIntrospectorBase;
import com.oracle.oer.sync.model.AbstractEntity;
import com.oracle.oer.sync.model.Entity;
import com.oracle.oer.sync.plugin.writer.oer.OERWriter;
import com.oracle.oer.sync.oer.client.RepositoryStore;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.tools.ant.BuildException;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Harvesting the running configuration of the kernel that the console's launcher runs, in a server
 * JVM of its own ({@link RemoteConsoleServer}): its management beans, reached over JMX (t3) on
 * localhost, export the configuration, which is read as a config jar; the services get their
 * endpoints.
 */
public class HarvesterRemoteQueryTest {

    /**
     * A class rule gives every test of the class the same temporary root, which holds the server
     * log, its domain, the repository, the settings file and the build file.
     */
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The child JVM stays null until setUp starts it, so tearDown checks it before stopping it.
     */
    private static Process server;
    /**
     * The port comes from the server's READY line and makes up the remote query's t3 URI.
     */
    private static int port;
    private static File repository;
    private static File settings;

    @BeforeClass
    public static void setUp() throws Exception {
        File log = new File(tmp.getRoot(), "server.log");
        List<String> cmd = new ArrayList<String>();
        // Starts the java launcher of the same installation as the test, with the test's own class
        // path, so the server loads RemoteConsoleServer and the harvester classes from the same
        // places.
        cmd.add(new File(System.getProperty("java.home"), "bin/java").getPath());
        // Exports the JDK-internal package sun.security.action to code on the class path, which
        // module encapsulation would otherwise deny it.
        cmd.add("--add-exports");
        cmd.add("java.base/sun.security.action=ALL-UNNAMED");
        // The RMI system property makes the remote stubs the server exports carry localhost as
        // their host.
        cmd.add("-Djava.rmi.server.hostname=localhost");
        cmd.add("-cp");
        cmd.add(System.getProperty("java.class.path"));
        cmd.add(RemoteConsoleServer.class.getName());
        // The domain folder is new and empty; RemoteConsoleServer builds its configuration under
        // its config subfolder.
        cmd.add(tmp.newFolder("domain").getPath());
        // Standard error is merged into standard output and appended to the log, so awaitReady
        // polls a single file and its failure messages show everything the server wrote.
        server = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.appendTo(log)).start();
        port = awaitReady(log);

        HarvesterSupport.setHomes(tmp.getRoot());
        repository = tmp.newFolder("repository");
        // The settings name the repository folder and give no namespace.
        settings = HarvesterSupport.settings(new File(tmp.getRoot(), "settings.xml"), repository, null);
    }

    /** The t3 port the server prints once it is up; fails when it ends first or after two minutes. */
    private static int awaitReady(File log) throws Exception {
        // The deadline is 120000 ms after the first check.
        long end = System.currentTimeMillis() + 120000;
        while (System.currentTimeMillis() < end) {
            // The log may not exist before the child writes to it. Rereading the whole file on
            // each pass finds the READY line wherever it lands; for example, "READY 53211" returns
            // 53211.
            String out = log.exists() ? new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8) : "";
            Matcher m = Pattern.compile("READY (\\d+)").matcher(out);
            if (m.find()) {
                return Integer.parseInt(m.group(1));
            }
            // This check comes after the match, so a server that printed READY and then exited
            // still yields its port. A server that dies without printing it fails at once instead
            // of waiting out the deadline.
            if (!server.isAlive()) {
                throw new AssertionError("the server ended:\n" + out);
            }
            // Polling every 200 ms makes roughly 600 passes before the two minutes run out.
            Thread.sleep(200);
        }
        throw new AssertionError("the server did not start:\n" + new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8));
    }

    @AfterClass
    public static void tearDown() throws Exception {
        if (server != null) {
            // Closing the child's input ends its read loop with end of stream, so the server exits
            // on its own; it is only destroyed if it is still running after 20 seconds.
            server.getOutputStream().close();
            if (!server.waitFor(20, TimeUnit.SECONDS)) {
                server.destroy();
            }
        }
    }

    /** Runs a build file whose harvester task queries the server for the project Orders. */
    private static void harvest(String password) throws Exception {
        // The build file is rewritten on each call. The password is passed through StringEncrypter
        // because the task rejects passwords that are not encrypted, and the URI joins localhost
        // with the port found in setUp.
        HarvesterSupport.runBuild(new File(tmp.getRoot(), "build.xml"),
            "<harvester harvesterSettings='${settings}'>"
            + "<remoteQuery uri='${uri}' username='weblogic' password='${password}' projects='Orders'/></harvester>",
            "settings", settings.getPath(), "uri", "t3://localhost:" + port,
            "password", new StringEncrypter().encrypt(password));
    }

    /**
     * Collects IDs in list order, so callers check membership with contains.
     */
    private static List<Long> ids(List<Asset> assets) {
        List<Long> ids = new ArrayList<Long>();
        for (Asset a : assets) {
            ids.add(a.getID());
        }
        return ids;
    }

    /**
     * Asserts exactly one match; the failure message lists every asset in the store.
     */
    private static Asset one(RepositoryStore store, String type, String name) {
        List<Asset> found = store.findAssets(type, name);
        assertEquals(type + " " + name + " in " + store.getAssets(), 1, found.size());
        return found.get(0);
    }

    /** Registers an endpoint asset at the URI, as a harvest of the service it belongs to would have. */
    private static void registerEndpoint(String uri) throws Exception {
        // Builds settings of its own, with namespace Backend and pointing at the same repository
        // folder, and reinitialises MetadataManager with them. The endpoint is therefore written
        // into the repository the harvest will fill.
        HarvesterSettings registered = HarvesterSettings.Factory.newInstance();
        registered.addNewRepository().setUri(repository.toURI().toString());
        registered.setNamespace("Backend");
        MetadataManager.init(registered);
        // The URI goes into the entity and also into the Endpoint URI harvester property; the test
        // later expects the harvested business service with the same URI to be related to this
        // endpoint.
        AbstractEntity endpoint = new AbstractEntity(MetadataIntrospectorBase.TYPE_ENDPOINT, null, "OrderBackendPort",
            null, null, uri, null);
        endpoint.addHarvesterProperty("Endpoint URI", uri);
        new OERWriter(MetadataManager.getInstance().getConfigManager()).write(Collections.<Entity>singleton(endpoint));
    }

    @Test
    public void theRunningConfigurationIsHarvestedAndItsBusinessServicesMeetTheirEndpoints() throws Exception {
        // This URI equals the one HarvesterSupport.sampleInCore gives OrderBackend on the server,
        // and the endpoint assertions at the end depend on that match.
        registerEndpoint("http://localhost:7001/orders/backend");

        harvest("welcome1");

        RepositoryStore store = RepositoryStore.open(repository.toURI().toString());
        Asset service = one(store, "Service", "OrderBackend");
        assertEquals("Business Service", service.getProperty("Service Type"));
        Asset artifact = one(store, "Artifact: Business Service", "OrderBackend.biz");
        assertEquals("Orders/business/OrderBackend", artifact.getProperty("OSB Name"));
        // The artifact describes exactly one asset.
        assertEquals(1, store.getRelated(artifact, "Artifact Describes", true).size());
        Asset ifc = one(store, "Interface", "OrderPortType");
        // The signed WSDL is a copy of the same WSDL, so both business services share
        // OrderPortType; this is why the check uses contains rather than equality.
        assertTrue(ids(store.getRelated(ifc, "Interface Of", true)).contains(service.getID()));
        // Only the project Orders is queried, yet the schema of the Common project is harvested
        // too, reached through the chain of schema references.
        one(store, "Artifact: XSD", "common.xsd");

        // the service whose WSDL asks for signed messages has runtime policies, the other none
        assertEquals("Yes", one(store, "Service", "SignedOrderBackend").getProperty("Runtime Policies"));
        assertNull(service.getProperty("Runtime Policies"));

        // the business service calls the endpoint registered before at its URI
        Asset endpoint = one(store, "Endpoint", "OrderBackendPort");
        List<Asset> called = store.getRelated(endpoint, "Called By Business Service", true);
        assertEquals(1, called.size());
        assertEquals(service.getID(), called.get(0).getID());
    }

    @Test
    public void aWrongPasswordCannotConnect() throws Exception {
        try {
            // The AssertionError is not a BuildException, so it escapes the catch and fails the
            // test if the harvest connects.
            harvest("wrong");
            throw new AssertionError("the harvest connected");
        } catch (BuildException e) {
            // The message is also the assertion's failure text, so a different error shows what
            // was actually reported.
            assertTrue(e.getMessage(), e.getMessage().startsWith("Cannot connect to the remote server"));
        }
    }
}
