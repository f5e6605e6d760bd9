/*
 * Runs a console server (RemoteConsoleServer) in a JVM of its own on a temporary domain and waits
 * for it to print READY with its t3 port. Inside the IDE host it then saves a runtime named "wls",
 * defines a remote server "bus" at that port, and creates the ShopConfig container with a Shop
 * project holding one schema. The tests resolve the server through ServerService and check its
 * reported running state and remoteness. Publishing builds a jar from the container's projects,
 * imports it through a server config repository with the shared ACTIVATE options, and checks the
 * result through the server's config and session MBeans. The static process, server and container
 * are set once in setup, and every test depends on them.
 */
package com.bea.alsb.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.InIdeHost;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.repositories.IStatus;
import com.bea.alsb.core.repositories.jar.IServerConfigRepository;
import com.bea.wli.sb.resources.ResourceEnvValueMetadata;
import com.bea.alsb.server.core.ClientMBeanService;
import com.bea.alsb.server.core.IAlsbServer;
import com.bea.alsb.server.core.ServerService;
import com.bea.wli.config.Ref;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.IRuntimeWorkingCopy;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.core.ServerCore;
import org.eclipse.wst.server.core.internal.ServerWorkingCopy;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Publishing a configuration project to a running server: the server is the console's
 * launcher with its kernel in a JVM of its own, its management beans served over JMX (t3) on localhost;
 * the IDE defines it as a server of the workbench, finds it is a server of the bus, and imports the
 * configuration jar of the project into a session of the server, which it activates.
 */
@RunWith(InIdeHost.class)
@SuppressWarnings("restriction")
public class PublishToServerTest {

    /**
     * The console server's JVM, ended in stopServer.
     */
    private static Process process;

    /**
     * The workbench server defined at the printed port; the tests map it to the bus server with
     * ServerService.getAlsbServer.
     */
    private static IServer server;

    /**
     * The ShopConfig container; publish builds its jar from this container's projects.
     */
    private static IContainer container;

    @BeforeClass
    public static void startServerAndProjects() throws Exception {
        // Holds the domain and the log, and later serves as the runtime's location.
        File dir = Files.createTempDirectory("publish").toFile();
        File log = new File(dir, "server.log");
        List<String> cmd = new ArrayList<String>();
        cmd.add(new File(System.getProperty("java.home"), "bin/java").getPath());
        cmd.add("--add-exports");
        cmd.add("java.base/sun.security.action=ALL-UNNAMED");
        cmd.add("-Djava.rmi.server.hostname=localhost");
        cmd.add("-cp");
        cmd.add(System.getProperty("java.class.path"));
        // Unlike the one-port test, this server is given only a domain directory; the port it uses
        // is read from its output.
        cmd.add("com.bea.alsb.harvester.ant.RemoteConsoleServer");
        cmd.add(new File(dir, "domain").getPath());
        process = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.appendTo(log))
            .start();
        // Blocks for at most 120 s until the READY line appears.
        int port = awaitReady(log);

        // The runtime must be saved under the id "wls" before define runs, because define looks it
        // up by that id.
        IRuntimeWorkingCopy runtime = ServerCore.findRuntimeType("oracle.weblogic.runtime.103").createRuntime("wls", null);
        runtime.setLocation(new org.eclipse.core.runtime.Path(dir.getPath()));
        runtime.save(true, null);
        // The name "bus" is what theServerIsFoundAsAServerOfTheBus expects.
        server = define("bus", port);

        container = AlsbCore.getContainerService().createContainer("ShopConfig");
        IProject project = AlsbCore.getProjectService().createALSBProject("Shop", null, container, new NullProgressMonitor());
        // order.xsd declares element order in urn:order; the tests look it up as the XMLSchema ref
        // Shop/order.
        IFile schema = project.getFile("order.xsd");
        schema.create(new ByteArrayInputStream(("<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema' targetNamespace='urn:order'>"
            + "<xs:element name='order' type='xs:string'/></xs:schema>").getBytes(StandardCharsets.UTF_8)), true, null);
        // Waits for the auto-build to finish, so the project is built before any test packages it.
        Job.getJobManager().join(ResourcesPlugin.FAMILY_AUTO_BUILD, null);
    }

    /** The t3 port the server prints once it is up. */
    private static int awaitReady(File log) throws Exception {
        // Polls every 200 ms for at most 120 s. The first "READY n" in the log gives the port: a
        // line "READY 7001" yields 7001.
        long end = System.currentTimeMillis() + 120000;
        while (System.currentTimeMillis() < end) {
            String out = log.exists() ? new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8) : "";
            Matcher m = Pattern.compile("READY (\\d+)").matcher(out);
            if (m.find()) {
                return Integer.parseInt(m.group(1));
            }
            // A child that ended before READY fails setup with its whole log as the message.
            if (!process.isAlive()) {
                throw new AssertionError("the server ended:\n" + out);
            }
            Thread.sleep(200);
        }
        throw new AssertionError("the server did not start");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        if (process != null) {
            // The server is first asked to end by closing its standard input; destroy is used only
            // if it has not exited within 20 s.
            process.getOutputStream().close();
            if (!process.waitFor(20, TimeUnit.SECONDS)) {
                process.destroy();
            }
        }
    }

    /**
     * Builds the repository context for one publish: the target server, the session name, the jar
     * bytes, and an empty list of resources to delete, so nothing is removed on the server.
     */
    private static IServerConfigRepository.IServerRepositoryContext publishContext(final IAlsbServer alsb,
        final String session, final byte[] jar) {
        return new IServerConfigRepository.IServerRepositoryContext() {
            public IAlsbServer getServer() {
                return alsb;
            }

            public String getSession() {
                return session;
            }

            public Collection<IResource> getResourcesToDelete() {
                return Collections.emptyList();
            }

            public byte[] getJarContent() {
                return jar;
            }
        };
    }

    /**
     * The import options shared by every publish: dependencies included, no pass phrase, no
     * preserved environment values and no customization file; the session is activated with the
     * given description and discarded if activation fails.
     */
    private static final IServerConfigRepository.IServerImportContext ACTIVATE =
        new IServerConfigRepository.IServerImportContext() {
            public boolean isIncludeDependencies() {
                return true;
            }

            public String getPassPhrase() {
                return null;
            }

            public Set<ResourceEnvValueMetadata.Category> getPreservedEnvValues() {
                return Collections.emptySet();
            }

            public File getCustomizationFile() {
                return null;
            }

            public boolean isActivate() {
                return true;
            }

            public boolean discardSessionOnActivationError() {
                return true;
            }

            public String getActivationDescription() {
                return "published from the IDE";
            }
        };

    /** A server of the bus of the workbench at the port, as the user defines it. */
    private static IServer define(String name, int port) throws Exception {
        // Depends on the runtime saved in setup; called before it, runtime would be null.
        IRuntime runtime = ServerCore.findRuntime("wls");
        IServerWorkingCopy wc = ServerCore.findServerType("oracle.weblogic.server.103").createServer(name, null, runtime,
            null);
        wc.setName(name);
        wc.setHost("localhost");
        // Attributes are set by key through the internal working copy class: remote, port, user
        // name and password.
        ServerWorkingCopy attributes = (ServerWorkingCopy) wc;
        attributes.setAttribute("remote", true);
        attributes.setAttribute("port", port);
        attributes.setAttribute("username", "weblogic");
        attributes.setAttribute("password", "welcome1");
        // Saving with force returns the saved server, which the caller then uses.
        return wc.save(true, null);
    }

    /** Whether the server comes to the state within ten seconds. */
    private static boolean reaches(IAlsbServer alsb, boolean running) throws Exception {
        // Polls isRunning every 100 ms for at most 10 s and returns the final comparison, so a
        // state reached right at the deadline still counts.
        long end = System.currentTimeMillis() + 10000;
        while (alsb.isRunning() != running && System.currentTimeMillis() < end) {
            Thread.sleep(100);
        }
        return alsb.isRunning() == running;
    }

    @Test
    public void aRunningServerIsReportedRunningAndOneThatIsNotAsStopped() throws Exception {
        assertTrue(reaches(ServerService.getInstance().getAlsbServer(server), true));
        // The port is bound and released at once, so nothing listens on it and the server "down"
        // defined there has nothing to reach.
        ServerSocket probe = new ServerSocket(0);
        int closed = probe.getLocalPort();
        probe.close();
        IAlsbServer down = ServerService.getInstance().getAlsbServer(define("down", closed));
        assertNotNull(down);
        assertTrue(reaches(down, false));
        // The list returned for true must hold bus but not the unreachable server.
        assertFalse(ServerService.getInstance().getAlsbServers(true).contains(down));
        assertTrue(ServerService.getInstance().getAlsbServers(true).contains(ServerService.getInstance().getAlsbServer(server)));
    }

    @Test
    public void theServerIsFoundAsAServerOfTheBus() throws Exception {
        IAlsbServer alsb = ServerService.getInstance().getAlsbServer(server);
        assertNotNull(alsb);
        assertTrue(alsb.isRemote());
        assertEquals("bus", alsb.getName());
    }

    /** Publishes the configuration project's jar in a session of the server, activated. */
    private static void publish(IAlsbServer alsb, String session) throws Exception {
        // The jar covers every project of the container at the time of the call, so files added
        // later are included in the next publish.
        byte[] jar = AlsbCore.getRepositoryService().getConfigFactory(container)
            .createForProjects(container.getProjects(false), false);
        IServerConfigRepository repository = AlsbCore.getRepositoryService().create(container,
            publishContext(alsb, session, jar));
        try {
            // The status text becomes the assertion message, so a failed import shows why it
            // failed.
            IStatus<?> status = repository.doImport(null, ACTIVATE, new NullProgressMonitor());
            assertEquals(String.valueOf(status), IStatus.Code.OK, status.getCode());
        } finally {
            // Disposed in finally, even when the status assertion fails.
            repository.dispose();
        }
    }

    @Test
    public void aChangedProjectIsPublishedAgain() throws Exception {
        IAlsbServer alsb = ServerService.getInstance().getAlsbServer(server);
        // A first publish, then a new schema, then a second publish under a different session
        // name. Each publish has its own session, so a session left behind cannot clash with a
        // later one.
        publish(alsb, "publish-2");
        IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("Shop");
        project.getFile("invoice.xsd").create(new ByteArrayInputStream(("<xs:schema"
            + " xmlns:xs='http://www.w3.org/2001/XMLSchema' targetNamespace='urn:invoice'>"
            + "<xs:element name='invoice' type='xs:string'/></xs:schema>").getBytes(StandardCharsets.UTF_8)), true, null);
        // The build must finish before the second jar is built, or invoice.xsd could be left out.
        Job.getJobManager().join(ResourcesPlugin.FAMILY_AUTO_BUILD, null);
        publish(alsb, "publish-3");
        ClientMBeanService mbeans = new ClientMBeanService(alsb);
        // Both schemas must exist afterwards: the second jar is built from the whole container, so
        // order is published again alongside invoice.
        assertTrue(mbeans.getConfigMBean(null).exists(Ref.makeRef("XMLSchema", "Shop", "invoice")));
        assertTrue(mbeans.getConfigMBean(null).exists(Ref.makeRef("XMLSchema", "Shop", "order")));
    }

    @Test
    public void aConfigurationProjectIsPublishedAndActivated() throws Exception {
        IAlsbServer alsb = ServerService.getInstance().getAlsbServer(server);
        // invoice.xsd added by the other publishing test stays in the project, but this test
        // checks only order, so the order in which the tests run does not matter.
        publish(alsb, "publish-1");
        ClientMBeanService mbeans = new ClientMBeanService(alsb);
        assertTrue("the schema is in the server's core configuration",
            mbeans.getConfigMBean(null).exists(Ref.makeRef("XMLSchema", "Shop", "order")));
        // The session must be gone once activation has ended it.
        assertFalse("the session ended with its activation", mbeans.getSessionMBean().sessionExists("publish-1"));
    }
}
