/*
 * setUp runs once: it sets the homes, starts the offline kernel with a work folder, exports the
 * sample jar from it and writes settings for an empty repository. The test runs the same build
 * file twice. After the first run it checks the assets, their properties and the chain of
 * Referenced By relationships. After the second it checks that the asset and relationship counts
 * and the asset IDs stay the same.
 */
package com.bea.alsb.harvester.ant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.flashline.registry.openapi.entity.Asset;
import com.oracle.oer.sync.oer.client.RepositoryStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Harvesting a config jar with the ant task of a build file: every service and resource of the jar becomes an asset
 * of the repository, with the relationships between them; harvesting it again updates them.
 */
public class HarvesterTaskTest {

    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The jar, repository and settings are filled by setUp and shared by every harvest of the
     * class.
     */
    private static File jar;
    private static File repository;
    private static File settings;

    @BeforeClass
    public static void setUp() throws Exception {
        HarvesterSupport.setHomes(tmp.getRoot());
        File work = tmp.newFolder("work");
        // startKernel comes first because sampleJar creates its session through ALSBConfigService.
        HarvesterSupport.startKernel(work);
        jar = HarvesterSupport.sampleJar(new File(tmp.getRoot(), "sample.jar"));
        repository = tmp.newFolder("repository");
        settings = HarvesterSupport.settings(new File(tmp.getRoot(), "settings.xml"), repository, null);
    }

    /** Runs a build file whose harvester task names the settings and the jar. */
    private static void harvest() throws Exception {
        // The task is given the same work folder the kernel was started with.
        HarvesterSupport.runBuild(new File(tmp.getRoot(), "build.xml"),
            "<harvester harvesterSettings='${settings}' workDir='${work}'><fileQuery file='${jar}'/></harvester>",
            "settings", settings.getPath(), "work", new File(tmp.getRoot(), "work").getPath(), "jar", jar.getPath());
    }

    private static Asset one(RepositoryStore store, String type, String name) {
        List<Asset> found = store.findAssets(type, name);
        assertEquals(type + " " + name + " in " + store.getAssets(), 1, found.size());
        return found.get(0);
    }

    /** The names of the assets the asset is the source of relationships of the type to. */
    private static List<String> related(RepositoryStore store, Asset asset, String relationship) {
        List<String> names = new ArrayList<String>();
        for (Asset a : store.getRelated(asset, relationship, true)) {
            names.add(a.getName());
        }
        return names;
    }

    @Test
    public void harvestRegistersTheServicesAndResourcesAndUpdatesThemTheSecondTime() throws Exception {
        harvest();
        RepositoryStore store = RepositoryStore.open(repository.toURI().toString());

        Asset proxy = one(store, "Artifact: Proxy Service", "OrderProxy.proxy");
        Asset service = one(store, "Service", "OrderProxy");
        Asset wsdl = one(store, "Artifact: WSDL", "OrderService.wsdl");
        Asset order = one(store, "Artifact: XSD", "order.xsd");
        one(store, "Artifact: XSD", "orderTypes.xsd");
        one(store, "Artifact: XSD", "common.xsd");
        Asset ifc = one(store, "Interface", "OrderPortType");

        assertEquals("Orders/proxy/OrderProxy", proxy.getProperty("OSB Name"));
        // The settings give no namespace, yet the service carries the project name Orders as its
        // namespace.
        assertEquals("Orders", service.getNamespace());
        assertEquals("Registered", service.getRegistrationStatus());
        // The submitter is the user named in the settings' credentials.
        assertEquals("admin", service.getSubmittedBy());
        assertTrue(related(store, proxy, "Artifact Describes").contains("OrderProxy"));
        // Together with the next three checks, this follows the reference chain from the proxy
        // through the WSDL and order.xsd to orderTypes.xsd and then common.xsd, each asserted from
        // the referenced side.
        assertTrue(related(store, wsdl, "Referenced By").contains("OrderProxy.proxy"));
        assertTrue(related(store, order, "Referenced By").contains("OrderService.wsdl"));
        assertTrue(related(store, one(store, "Artifact: XSD", "orderTypes.xsd"), "Referenced By").contains("order.xsd"));
        assertTrue(related(store, one(store, "Artifact: XSD", "common.xsd"), "Referenced By").contains("orderTypes.xsd"));
        assertTrue(related(store, ifc, "Interface Of").contains("OrderProxy"));
        assertEquals("urn:example:orders:service", ifc.getNamespace());

        // The counts are taken before the second run so that it can be compared against them.
        int assets = store.getAssets().size();
        int relationships = store.getRelationships().size();

        harvest();
        // The store is reopened to read what the second harvest wrote.
        store = RepositoryStore.open(repository.toURI().toString());
        assertEquals(assets, store.getAssets().size());
        assertEquals(relationships, store.getRelationships().size());
        // Unchanged IDs show that the second harvest updated the existing assets rather than
        // replacing them.
        assertEquals(proxy.getID(), one(store, "Artifact: Proxy Service", "OrderProxy.proxy").getID());
        assertEquals(service.getID(), one(store, "Service", "OrderProxy").getID());
    }
}
