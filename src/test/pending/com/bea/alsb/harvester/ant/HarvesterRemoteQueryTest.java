package com.bea.alsb.harvester.ant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bea.wli.sb.management.configuration.ALSBConfigurationMBean;
import com.bea.wli.sb.management.configuration.ServiceConfigurationMBean;
import com.bea.wli.sb.resources.management.ResourceMBean;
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
import java.lang.management.ManagementFactory;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.management.MBeanServer;
import javax.management.remote.JMXAuthenticator;
import javax.management.remote.JMXConnectorServer;
import javax.management.remote.JMXConnectorServerFactory;
import javax.management.remote.JMXPrincipal;
import javax.management.remote.JMXServiceURL;
import javax.security.auth.Subject;

import org.apache.tools.ant.BuildException;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Harvesting the running configuration of a kernel over JMX: its management beans, served by the JMX
 * connector of the application server stand-in (t3) on localhost, export the configuration, which is
 * read as a config jar; the services get their endpoints.
 */
public class HarvesterRemoteQueryTest {

    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();

    private static final List<JMXConnectorServer> SERVERS = new ArrayList<JMXConnectorServer>();
    private static int port;
    private static File repository;
    private static File settings;

    @BeforeClass
    public static void setUp() throws Exception {
        HarvesterSupport.setHomes(tmp.getRoot());
        HarvesterSupport.startKernel(tmp.newFolder("work"));
        HarvesterSupport.sampleInCore();

        // the kernel's management beans in the MBean server (where the kernel did not register them)
        MBeanServer mbs = ManagementFactory.getPlatformMBeanServer();
        register(mbs, "ALSBConfiguration", ALSBConfigurationMBean.TYPE);
        register(mbs, "ServiceConfiguration", ServiceConfigurationMBean.TYPE);
        ServerSocket socket = new ServerSocket(0);
        port = socket.getLocalPort();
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
            JMXConnectorServer server = JMXConnectorServerFactory.newJMXConnectorServer(new JMXServiceURL("t3",
                "localhost", port, "/jndi/weblogic.management.mbeanservers." + name), env, mbs);
            server.start();
            SERVERS.add(server);
        }
        repository = tmp.newFolder("repository");
        settings = HarvesterSupport.settings(new File(tmp.getRoot(), "settings.xml"), repository, null);
    }

    private static void register(MBeanServer mbs, String name, String type) throws Exception {
        if (!mbs.isRegistered(ResourceMBean.getObjectName(name, type, null))) {
            mbs.registerMBean(ResourceMBean.getResourceMBean(name, type, null), ResourceMBean.getObjectName(name, type, null));
        }
    }

    @AfterClass
    public static void tearDown() throws Exception {
        for (JMXConnectorServer server : SERVERS) {
            server.stop();
        }
    }

    private static void harvest(String password) throws Exception {
        HarvesterTask task = HarvesterSupport.task();
        task.setHarvesterSettings(settings.getPath());
        RemoteQueryComponent query = new RemoteQueryComponent();
        query.setProject(task.getProject());
        query.setUri("t3://localhost:" + port);
        query.setUsername("weblogic");
        query.setPassword(new StringEncrypter().encrypt(password));
        query.setProjects("Orders");
        task.addRemoteQuery(query);
        task.execute();
    }

    private static Asset one(RepositoryStore store, String type, String name) {
        List<Asset> found = store.findAssets(type, name);
        assertEquals(type + " " + name + " in " + store.getAssets(), 1, found.size());
        return found.get(0);
    }

    /** Registers an endpoint asset at the URI, as a harvest of the service it belongs to would have. */
    private static void registerEndpoint(String uri) throws Exception {
        HarvesterSettings registered = HarvesterSettings.Factory.newInstance();
        registered.addNewRepository().setUri(repository.toURI().toString());
        registered.setNamespace("Backend");
        MetadataManager.init(registered);
        AbstractEntity endpoint = new AbstractEntity(MetadataIntrospectorBase.TYPE_ENDPOINT, null, "OrderBackendPort",
            null, null, uri, null);
        endpoint.addHarvesterProperty("Endpoint URI", uri);
        new OERWriter(MetadataManager.getInstance().getConfigManager()).write(Collections.<Entity>singleton(endpoint));
    }

    @Test
    public void theRunningConfigurationIsHarvestedAndItsBusinessServicesMeetTheirEndpoints() throws Exception {
        registerEndpoint("http://localhost:7001/orders/backend");

        harvest("welcome1");

        RepositoryStore store = RepositoryStore.open(repository.toURI().toString());
        Asset service = one(store, "Service", "OrderBackend");
        assertEquals("Business Service", service.getProperty("Service Type"));
        Asset artifact = one(store, "Artifact: Business Service", "OrderBackend.biz");
        assertEquals("Orders/business/OrderBackend", artifact.getProperty("OSB Name"));
        assertEquals(1, store.getRelated(artifact, "Artifact Describes", true).size());
        Asset ifc = one(store, "Interface", "OrderPortType");
        assertEquals(service.getID(), store.getRelated(ifc, "Interface Of", true).get(0).getID());
        one(store, "Artifact: XSD", "common.xsd");

        // the business service calls the endpoint registered before at its URI
        Asset endpoint = one(store, "Endpoint", "OrderBackendPort");
        List<Asset> called = store.getRelated(endpoint, "Called By Business Service", true);
        assertEquals(1, called.size());
        assertEquals(service.getID(), called.get(0).getID());
    }

    @Test
    public void aWrongPasswordCannotConnect() throws Exception {
        try {
            harvest("wrong");
            throw new AssertionError("the harvest connected");
        } catch (BuildException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("Cannot connect to the remote server"));
        }
    }
}
