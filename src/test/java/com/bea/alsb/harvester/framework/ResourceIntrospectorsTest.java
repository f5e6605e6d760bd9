/*
 * Sets up one harvester kernel and one config session for the whole class, fills the session with
 * schemas, queries, stylesheets, an MFL, a policy, a WSDL and a split-join flow, and harvests the
 * Orders project. Most tests then look up the artifact of one resource through OSBMetadataManager
 * and check its name, its type and the artifacts it refers to. setUp must finish before any test
 * runs: it sets the homes, starts the kernel on a temporary work folder, initializes
 * MetadataManager with the OSB reader, creates the resources, enters the session and reads. One
 * test instead opens a policy through a "policy:" URL. Another expects the harvest of a query that
 * imports a schema no resource provides to fail.
 */
package com.bea.alsb.harvester.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bea.alsb.harvester.ant.HarvesterSupport;
import com.bea.alsb.harvester.ant.HarvesterUrlHandlerFactory;
import com.bea.alsb.harvester.utils.IntrospectorUtils;
import com.bea.wli.config.CallContext;
import com.bea.wli.config.ConfigService;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.ALSBConfigService;
import com.oracle.oer.integration.harvester.HarvesterSettings;
import com.oracle.oer.sync.framework.MetadataIntrospectionException;
import com.oracle.oer.sync.framework.MetadataManager;
import com.oracle.oer.sync.framework.impl.MetadataIntrospectorBase;
import com.oracle.oer.sync.model.AbstractEntity;
import com.oracle.oer.sync.model.ArtifactEntity;
import com.oracle.oer.sync.model.Entity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * What the harvester's introspectors make of each kind of resource: the artifact of each, of the
 * type of its kind, and the artifacts it refers to; a reference to a resource that is not there
 * fails the harvest.
 */
public class ResourceIntrospectorsTest {

    /**
     * The folder lives for the whole class, because the kernel and work folder that setUp makes
     * once sit under it; JUnit removes it after the last test.
     */
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Names the config session that every resource is created in and that the harvest reads; it is
     * set once in setUp and only read afterwards.
     */
    private static String session;

    @BeforeClass
    public static void setUp() throws Exception {
        // The homes go under the temporary root before the kernel is started on the work folder,
        // which is made under the same root.
        HarvesterSupport.setHomes(tmp.getRoot());
        File work = tmp.newFolder("work");
        HarvesterSupport.startKernel(work);
        // The same work folder serves as the harvester's work dir, and the single introspection
        // entry names the OSB reader class that MetadataManager.init is given.
        HarvesterSettings settings = HarvesterSettings.Factory.newInstance();
        settings.setWorkDir(work.getPath());
        settings.addNewIntrospection().setReader("com.bea.alsb.harvester.plugin.reader.OSBReader");
        MetadataManager.init(settings);

        // Every resource below is created in the named session rather than in the core config.
        // create passes a file path where createText passes the resource's text itself.
        ConfigService cs = ALSBConfigService.get().getConfigService();
        session = "introspectors";
        cs.getSessionMBean().createSession(session);
        // Common/schemas/common is the one resource outside Orders, which is the only project read
        // at the end of setUp.
        HarvesterSupport.create(cs, session, "XMLSchema", "Common/schemas/common", "Common/schemas/common.xsd");
        HarvesterSupport.create(cs, session, "XMLSchema", "Orders/schemas/orderTypes", "Orders/schemas/orderTypes.xsd");
        HarvesterSupport.create(cs, session, "XMLSchema", "Orders/schemas/order", "Orders/schemas/order.xsd");
        HarvesterSupport.create(cs, session, "Xquery", "Orders/xquery/toInvoice", "Orders/xquery/toInvoice.xq");
        HarvesterSupport.create(cs, session, "XSLT", "Orders/xslt/common", "Orders/xslt/common.xsl");
        HarvesterSupport.create(cs, session, "XSLT", "Orders/xslt/toCsv", "Orders/xslt/toCsv.xsl");
        HarvesterSupport.createText(cs, session, "MFL", "Orders/mfl/order", "Orders/mfl/order.mfl",
            "<?xml version='1.0'?><MessageFormat name='order' version='2.02'><StructFormat name='line'/></MessageFormat>");
        // The query imports a schema at ../schemas/missing.xsd, which no call here creates;
        // aReferenceToAMissingResourceFails expects its harvest to fail and to name
        // Orders/schemas/missing.
        HarvesterSupport.createText(cs, session, "Xquery", "Orders/xquery/broken", "Orders/xquery/broken.xq",
            "import schema namespace m = 'urn:missing' at '../schemas/missing.xsd';\n<none/>");
        // The policy's wsu:Id is SignedBody, the id that aPolicyUrlReadsThePolicyResourceOfItsId
        // opens as policy:SignedBody.
        HarvesterSupport.createText(cs, session, "Policy", "Orders/policies/signed", "Orders/policies/signed.policy",
            "<wsp:Policy xmlns:wsp='http://schemas.xmlsoap.org/ws/2004/09/policy'"
            + " xmlns:wsu='http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd'"
            + " xmlns:sp='http://docs.oasis-open.org/ws-sx/ws-securitypolicy/200702' wsu:Id='SignedBody'>"
            + "<sp:SignedParts><sp:Body/></sp:SignedParts></wsp:Policy>");
        HarvesterSupport.create(cs, session, "WSDL", "Orders/wsdl/OrderService", "Orders/wsdl/OrderService.wsdl");
        // Both the import and the receive point at Orders/wsdl/OrderService, created just above,
        // and the receive names the binding svc:OrderBinding; the split-join test expects the
        // flow's service to carry OrderPortType as its interface.
        HarvesterSupport.createText(cs, session, "FLOW", "Orders/flow/orderFlow", "Orders/flow/orderFlow.flow",
            "<bpel:process name='orderFlow' targetNamespace='urn:example:orders:flow'"
            + " xmlns:bpel='http://docs.oasis-open.org/wsbpel/2.0/process/executable'"
            + " xmlns:flo='http://www.bea.com/alsb/flow/resources/config' xmlns:svc='urn:example:orders:service'>"
            + "<flo:importInfo><flo:wsdl-import ref='Orders/wsdl/OrderService'/></flo:importInfo>"
            + "<bpel:sequence><bpel:receive name='start' partnerLink='client' operation='submit' createInstance='yes'>"
            + "<flo:receiveInfo><flo:wsdl ref='Orders/wsdl/OrderService' binding='svc:OrderBinding'/></flo:receiveInfo>"
            + "</bpel:receive></bpel:sequence></bpel:process>");
        // The read runs inside the session, so CallContext enters it first; only the "Orders"
        // project is read, with null as the third argument.
        CallContext.enterSession(session);
        OSBMetadataManager.get().read(session, Collections.singleton("Orders"), null);
    }

    /**
     * Builds a Ref from a type id and a slash path, for example "Xquery" and
     * "Orders/xquery/toInvoice" split by Ref.getNames, and asks the manager for its artifact. A
     * resource that cannot be harvested surfaces here as MetadataIntrospectionException.
     */
    private static ArtifactEntity artifact(String typeId, String fullName) throws Exception {
        return OSBMetadataManager.get().getArtifact(Ref.makeRef(typeId, Ref.getNames(fullName)));
    }

    /**
     * Keeps the entities' order, so a test can compare the result with a list.
     */
    private static List<String> names(List<Entity> entities) {
        List<String> names = new ArrayList<String>();
        for (Entity e : entities) {
            names.add(e.getName());
        }
        return names;
    }

    /**
     * Lists the names of the artifacts the given artifact refers to through the
     * artifact-to-artifact relation, in relation order; the list is empty when it refers to none.
     */
    private static List<String> referred(ArtifactEntity artifact) {
        List<String> names = new ArrayList<String>();
        for (Entity e : artifact.getRelatedEntities(MetadataIntrospectorBase.REL_ARTIFACT_TO_ARTIFACT)) {
            names.add(e.getName());
        }
        return names;
    }

    @Test
    public void anXQueryRefersToTheSchemasItImports() throws Exception {
        ArtifactEntity xquery = artifact("Xquery", "Orders/xquery/toInvoice");
        // The artifact name is the resource's last name plus an extension for its kind: toInvoice
        // becomes toInvoice.xquery, and the MFL order becomes order.mfl.
        assertEquals("toInvoice.xquery", xquery.getName());
        assertTrue(IntrospectorUtils.isOfType(xquery, "Xquery"));
        // Only order.xsd is listed even though order.xsd refers on to orderTypes.xsd: referred
        // gives direct references, not the whole chain.
        assertEquals(Collections.singletonList("order.xsd"), referred(xquery));
        // the schema refers to the one it includes, which refers to the one it imports from the other project
        ArtifactEntity order = (ArtifactEntity) xquery.getRelatedEntity(MetadataIntrospectorBase.REL_ARTIFACT_TO_ARTIFACT);
        assertTrue(IntrospectorUtils.isOfType(order, "XMLSchema"));
        assertEquals(Collections.singletonList("orderTypes.xsd"), referred(order));
    }

    @Test
    public void anXsltRefersToTheStylesheetsItIncludes() throws Exception {
        ArtifactEntity xslt = artifact("XSLT", "Orders/xslt/toCsv");
        assertTrue(IntrospectorUtils.isOfType(xslt, "XSLT"));
        assertEquals(Collections.singletonList("common.xsl"), referred(xslt));
        // The manifest entry's relative path is just common.xsl, the included stylesheet that sits
        // beside toCsv.
        assertEquals("common.xsl", xslt.getManifestEntries().get(0).getRelativePath());
    }

    @Test
    public void aSplitJoinFlowIsAServiceOfTheInterfaceOfItsWsdl() throws Exception {
        ArtifactEntity flow = artifact("FLOW", "Orders/flow/orderFlow");
        assertTrue(IntrospectorUtils.isOfType(flow, "FLOW"));
        // The flow's service takes the flow's name, orderFlow; its interface comes from the WSDL
        // that the receive's binding belongs to.
        AbstractEntity service = IntrospectorUtils.getService(flow);
        assertEquals("orderFlow", service.getName());
        assertEquals("Split-Join Service", service.getHarvesterPropertyValue("Service Type"));
        assertEquals(Collections.singletonList("OrderPortType"), names(service.getRelatedEntities(MetadataIntrospectorBase.REL_INTERFACE_TO_SERVICE)));
        // contains rather than equals, so the flow may refer to other artifacts besides the WSDL.
        assertTrue(referred(flow).contains("OrderService.wsdl"));
    }

    @Test
    public void anMflIsAnArtifactOnly() throws Exception {
        ArtifactEntity mfl = artifact("MFL", "Orders/mfl/order");
        assertEquals("order.mfl", mfl.getName());
        assertTrue(IntrospectorUtils.isOfType(mfl, "MFL"));
        // The relationship list is empty: the MFL is harvested with no service, no interface and
        // no referred artifact.
        assertTrue(mfl.getRelationships().isEmpty());
    }

    @Test
    public void aPolicyUrlReadsThePolicyResourceOfItsId() throws Exception {
        // Installing the handlers first lets the "policy:" scheme resolve; without a handler, new
        // URL throws MalformedURLException for an unknown protocol.
        HarvesterUrlHandlerFactory.install();
        InputStream in = new URL("policy:SignedBody").openStream();
        try {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // The text read is used as the assertion message, so a failure shows what came back.
            assertTrue(text, text.contains("SignedParts"));
        } finally {
            in.close();
        }
        try {
            // No resource has the id NoSuchPolicy; the expected IOException may come from
            // openStream or from close.
            new URL("policy:NoSuchPolicy").openStream().close();
            fail("a policy of no resource was read");
        } catch (IOException e) {
            // neither a predefined policy nor a policy resource
        }
    }

    @Test
    public void aReferenceToAMissingResourceFails() throws Exception {
        try {
            artifact("Xquery", "Orders/xquery/broken");
            fail("a query importing a missing schema was harvested");
        } catch (MetadataIntrospectionException e) {
            // Walks the whole cause chain and appends each message, so the missing path is found
            // even when it sits in a wrapped cause rather than in the top exception.
            Throwable t = e;
            StringBuilder messages = new StringBuilder();
            for (; t != null; t = t.getCause()) {
                messages.append(t.getMessage()).append('\n');
            }
            assertTrue(messages.toString(), messages.toString().contains("Orders/schemas/missing"));
        }
    }
}
