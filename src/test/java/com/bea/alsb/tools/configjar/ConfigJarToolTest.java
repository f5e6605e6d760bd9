/*
 * Runs the tool once, in this JVM, over the sample tree with its two jar targets. Each test then
 * imports one written jar into its own kernel session and compares exact sets: the projects and
 * resources the jar holds, and the references each resource keeps. Each session is discarded in a
 * finally block so that a failed assertion does not leave it open.
 */
package com.bea.alsb.tools.configjar;

import static com.bea.alsb.tools.configjar.ConfigJarSupport.importInto;
import static com.bea.alsb.tools.configjar.ConfigJarSupport.ref;
import static com.bea.alsb.tools.configjar.ConfigJarSupport.refs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bea.alsb.tools.configjar.container.OSBInstance;
import com.bea.wli.config.Ref;
import com.bea.wli.config.mbeans.ConfigMBean;
import com.bea.wli.config.resource.ResourceQuery;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The tool over the sample tree (two projects: schemas, a WSDL importing a schema, an XQuery, XSLTs,
 * an XML document, a proxy and a business service) writes a jar of the projects and a jar of chosen
 * resources; each, imported into the kernel, gives back its resources with their references.
 */
public class ConfigJarToolTest {

    /**
     * Class-level so that the tree and jars written once in runTool serve both tests.
     */
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();

    private static File dir;

    @BeforeClass
    public static void runTool() throws Exception {
        dir = tmp.getRoot();
        // Must come before execute: the homes are system properties that the kernel's start
        // requires.
        ConfigJarSupport.setHomes(dir);
        ConfigJar.execute(ConfigJarSupport.sampleWithSettings(dir));
    }

    @Test
    public void projectJarHoldsBothProjectsAndTheSystemResourcesWithTheirReferences() throws Exception {
        ConfigMBean mbean = importInto("projects", new File(dir, "out/projects.jar"));
        try {
            assertEquals(refs(Ref.makeProjectRef("Orders"), Ref.makeProjectRef("Common"), Ref.makeProjectRef("System")),
                mbean.getProjects());
            Ref order = ref("XMLSchema", "Orders/schemas/order");
            Ref orderTypes = ref("XMLSchema", "Orders/schemas/orderTypes");
            Ref common = ref("XMLSchema", "Common/schemas/common");
            Ref wsdl = ref("WSDL", "Orders/wsdl/OrderService");
            Ref commonXsl = ref("XSLT", "Orders/xslt/common");
            // The sets are compared with equals, so the jar must hold exactly these eleven
            // resources; the SMTP server is there because the settings set includeSystem.
            assertEquals(refs(order, orderTypes, common, wsdl, commonXsl, ref("XSLT", "Orders/xslt/toCsv"),
                    ref("Xquery", "Orders/xquery/toInvoice"), ref("XML", "Common/xml/settings"),
                    ref("ProxyService", "Orders/proxy/OrderProxy"), ref("BusinessService", "Orders/business/OrderBackend"),
                    ref("SMTPServer", "System/SMTP Servers/mail")),
                mbean.getResources(new ResourceQuery(null)));
            // Dependencies are direct only. Order reaches common through orderTypes, so each
            // schema names just the next one, and the WSDL names order alone.
            assertEquals(refs(orderTypes), mbean.getDependencies(order));
            assertEquals(refs(common), mbean.getDependencies(orderTypes));
            assertEquals(refs(order), mbean.getDependencies(wsdl));
            assertEquals(refs(order), mbean.getDependencies(ref("Xquery", "Orders/xquery/toInvoice")));
            assertEquals(refs(commonXsl), mbean.getDependencies(ref("XSLT", "Orders/xslt/toCsv")));
            assertEquals(refs(wsdl), mbean.getDependencies(ref("ProxyService", "Orders/proxy/OrderProxy")));
            assertEquals(refs(wsdl), mbean.getDependencies(ref("BusinessService", "Orders/business/OrderBackend")));
        } finally {
            OSBInstance.discardSession("projects");
        }
    }

    @Test
    public void resourceJarHoldsTheChosenResourceAndItsDependencies() throws Exception {
        ConfigMBean mbean = importInto("resources", new File(dir, "out/resources.jar"));
        try {
            // The include names only the WSDL, yet the jar also carries the three schemas it
            // reaches through order and orderTypes. It carries nothing else from the projects,
            // such as the XSLTs or the services.
            assertEquals(refs(ref("WSDL", "Orders/wsdl/OrderService"), ref("XMLSchema", "Orders/schemas/order"),
                    ref("XMLSchema", "Orders/schemas/orderTypes"), ref("XMLSchema", "Common/schemas/common")),
                mbean.getResources(new ResourceQuery(null)));
            // Checks that the reference from orderTypes to common is also restored from the other
            // side.
            assertTrue(mbean.getDependents(ref("XMLSchema", "Common/schemas/common"))
                .contains(ref("XMLSchema", "Orders/schemas/orderTypes")));
        } finally {
            OSBInstance.discardSession("resources");
        }
    }
}
