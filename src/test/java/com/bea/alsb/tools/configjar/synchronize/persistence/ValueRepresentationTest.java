/*
 * Feeds sample files from the test class path, plus a few inline texts, through the value
 * representations for schemas, WSDLs, XQueries, XSLTs, JCA bindings and archives. It checks the
 * entry documents they return: target namespaces, each import or include with its location, and
 * the ref that location resolves to from the resource's own path. Locations that are absolute
 * URLs, climb out of the tree, or name a file of another type get no ref, and text that is not XML
 * is kept as it stands. The last test creates the parsed values in a standalone config service and
 * checks the kernel's dependency graph.
 */
package com.bea.alsb.tools.configjar.synchronize.persistence;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bea.alsb.tools.configjar.synchronize.ResourceTypeCatalog;
import com.bea.wli.config.ConfigService;
import com.bea.wli.config.Ref;
import com.bea.wli.config.persistence.DefaultPersistenceHandlerFactory;
import com.bea.wli.config.persistence.SimpleLazyPersistenceHandlerFactory;
import com.bea.wli.config.spi.LocationProperties;
import com.bea.wli.config.spi.ProductInfo;
import com.bea.wli.config.standalone.StandaloneConfigService;
import com.bea.wli.config.task.impl.CreateLocationTask;
import com.bea.wli.config.task.impl.CreateResourceTask;
import com.bea.wli.sb.resources.archive.ArchiveData;
import com.bea.wli.sb.resources.config.JcaEntryDocument;
import com.bea.wli.sb.resources.config.SchemaEntryDocument;
import com.bea.wli.sb.resources.config.WsdlEntryDocument;
import com.bea.wli.sb.resources.config.XqueryEntryDocument;
import com.bea.wli.sb.resources.config.XsltEntryDocument;
import com.bea.wli.sb.resources.schema.SchemaTypeDef;
import com.bea.wli.sb.resources.wsdl.WsdlTypeDef;
import com.bea.wli.sb.resources.xquery.XqueryTypeDef;
import com.bea.wli.sb.resources.xslt.XsltTypeDef;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The tool's value representations: each file of the sample tree becomes its resource's value, its
 * relative imports and includes resolved to the resources they name.
 */
public class ValueRepresentationTest {

    /**
     * Class path folder of the sample tree; a full name such as Orders/schemas/order plus the
     * type's extension gives the sample's path.
     */
    private static final String SAMPLE = "/com/bea/alsb/tools/configjar/sample/";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * One catalog shared by every representation this test instance builds.
     */
    private final ResourceTypeCatalog catalog = new ResourceTypeCatalog();

    /**
     * Identity with a ref built from the slash-separated full name and no backing file. For
     * example, Orders/schemas/order gives the names Orders, schemas and order.
     */
    private static ValueRepresentation.Identity id(String typeId, String fullName) {
        final Ref ref = Ref.makeRef(typeId, Ref.getNames(fullName));
        return new ValueRepresentation.Identity() {
            public Ref getRef() {
                return ref;
            }

            public File getFile() {
                return null;
            }
        };
    }

    private static byte[] sample(String path) throws Exception {
        // A missing sample gives a null stream, and the test then fails on the read with a
        // NullPointerException.
        InputStream in = ValueRepresentationTest.class.getResourceAsStream(SAMPLE + path);
        try {
            return in.readAllBytes();
        } finally {
            in.close();
        }
    }

    /**
     * Each helper builds a fresh representation over the shared catalog, parses the sample named
     * by full name plus extension, and casts the result to that type's entry document.
     */
    private SchemaEntryDocument schema(String fullName) throws Exception {
        return (SchemaEntryDocument) new SchemaValueRepresentation(catalog)
            .parse(id("XMLSchema", fullName), sample(fullName + ".xsd"));
    }

    private WsdlEntryDocument wsdl(String fullName) throws Exception {
        return (WsdlEntryDocument) new WsdlValueRepresentation(catalog)
            .parse(id("WSDL", fullName), sample(fullName + ".wsdl"));
    }

    private XqueryEntryDocument xquery(String fullName) throws Exception {
        return (XqueryEntryDocument) new XQueryValueRepresentation(catalog)
            .parse(id("Xquery", fullName), sample(fullName + ".xq"));
    }

    private XsltEntryDocument xslt(String fullName) throws Exception {
        return (XsltEntryDocument) new XsltValueRepresentation(catalog)
            .parse(id("XSLT", fullName), sample(fullName + ".xsl"));
    }

    @Test
    public void schemaIncludeAndImportAcrossProjectsNameTheirSchemas() throws Exception {
        SchemaEntryDocument.SchemaEntry order = schema("Orders/schemas/order").getSchemaEntry();
        assertEquals("urn:example:orders", order.getTargetNamespace());
        assertEquals("orderTypes.xsd", order.getDependencies().getIncludeArray(0).getSchemaLocation());
        // orderTypes.xsd sits beside order.xsd, so the include resolves within Orders/schemas.
        assertEquals("Orders/schemas/orderTypes", order.getDependencies().getIncludeArray(0).getRef());

        SchemaEntryDocument.SchemaEntry types = schema("Orders/schemas/orderTypes").getSchemaEntry();
        assertEquals("urn:example:common", types.getDependencies().getImportArray(0).getNamespace());
        // The import resolves across projects, from Orders to the Common project's schema.
        assertEquals("Common/schemas/common", types.getDependencies().getImportArray(0).getRef());
    }

    @Test
    public void wsdlTypesImportNamesTheSchema() throws Exception {
        WsdlEntryDocument.WsdlEntry entry = wsdl("Orders/wsdl/OrderService").getWsdlEntry();
        assertEquals("urn:example:orders:service", entry.getTargetNamespace());
        // Exactly one schema reference is recorded for the WSDL's types section.
        assertEquals(1, entry.getDependencies().sizeOfSchemaRefArray());
        // The location is kept as written. Resolved from Orders/wsdl, the '..' climbs to Orders
        // and then descends into schemas.
        assertEquals("../schemas/order.xsd", entry.getDependencies().getSchemaRefArray(0).getSchemaLocation());
        assertEquals("Orders/schemas/order", entry.getDependencies().getSchemaRefArray(0).getRef());
    }

    @Test
    public void xqueryAndXsltImportsNameTheirResources() throws Exception {
        XqueryEntryDocument.XqueryEntry query = xquery("Orders/xquery/toInvoice").getXqueryEntry();
        // The query has a single dependency, which keeps both the imported namespace and the ref
        // it resolved to.
        assertEquals(1, query.sizeOfDependencyArray());
        assertEquals("urn:example:orders", query.getDependencyArray(0).getNamespace());
        assertEquals("Orders/schemas/order", query.getDependencyArray(0).getRef());

        XsltEntryDocument.XsltEntry stylesheet = xslt("Orders/xslt/toCsv").getXsltEntry();
        // The stylesheet's reference resolves within its own folder, Orders/xslt.
        assertEquals("Orders/xslt/common", stylesheet.getDependencies().getDependencyArray(0).getRef());
    }

    @Test
    public void locationsNamingNoResourceOfAnAllowedTypeStayUnresolved() throws Exception {
        // Three locations that must not resolve: an absolute http URL, a relative path to a WSDL,
        // which is not an allowed schema type, and ../../../ from Orders/schemas, which climbs
        // above the tree's root.
        String text = "<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema'>"
            + "<xs:import namespace='urn:a' schemaLocation='http://example.org/a.xsd'/>"
            + "<xs:import namespace='urn:b' schemaLocation='../wsdl/OrderService.wsdl'/>"
            + "<xs:include schemaLocation='../../../outside.xsd'/>"
            + "</xs:schema>";
        SchemaEntryDocument.SchemaEntry entry = ((SchemaEntryDocument) new SchemaValueRepresentation(catalog)
            .parse(id("XMLSchema", "Orders/schemas/x"), text.getBytes("UTF-8"))).getSchemaEntry();
        // Both imports are still recorded with their namespace and location, only without a ref.
        assertEquals(2, entry.getDependencies().sizeOfImportArray());
        assertFalse(entry.getDependencies().getImportArray(0).isSetRef());
        assertFalse(entry.getDependencies().getImportArray(1).isSetRef());
        assertFalse(entry.getDependencies().getIncludeArray(0).isSetRef());
    }

    @Test
    public void textThatIsNoXmlIsKeptAsItIs() throws Exception {
        // Unparseable input raises nothing: the schema text is kept verbatim and no dependencies
        // element is set.
        String text = "this is <not xml";
        SchemaEntryDocument.SchemaEntry entry = ((SchemaEntryDocument) new SchemaValueRepresentation(catalog)
            .parse(id("XMLSchema", "Orders/broken"), text.getBytes("UTF-8"))).getSchemaEntry();
        assertEquals(text, entry.getSchema());
        assertFalse(entry.isSetDependencies());
    }

    @Test
    public void jcaBindingNamesItsWsdl() throws Exception {
        // A JCA adapter configuration whose wsdlLocation is relative to the resource's folder,
        // Orders/jca.
        String text = "<adapter-config name='ReadFile' adapter='File Adapter' wsdlLocation='../wsdl/ReadFile.wsdl'"
            + " xmlns='http://platform.integration.oracle/blocks/adapter/fw/metadata'>"
            + "<connection-factory location='eis/FileAdapter'/>"
            + "<endpoint-activation portType='Read_ptt' operation='Read'>"
            + "<activation-spec className='oracle.tip.adapter.file.inbound.FileActivationSpec'>"
            + "<property name='PhysicalDirectory' value='/tmp/in'/>"
            + "</activation-spec></endpoint-activation></adapter-config>";
        JcaEntryDocument.JcaEntry entry = ((JcaEntryDocument) new JcaValueRepresentation(catalog)
            .parse(id("JCA", "Orders/jca/ReadFile"), text.getBytes("UTF-8"))).getJcaEntry();
        // ../wsdl/ReadFile.wsdl from Orders/jca resolves to Orders/wsdl/ReadFile. The text names
        // no stylesheet, so the XSLT ref list is empty.
        assertEquals("Orders/wsdl/ReadFile", entry.getJcaDependency().getWsdlRef().getRef());
        assertEquals(0, entry.getJcaDependency().sizeOfXsltRefArray());
    }

    @Test
    public void archiveClassPathNamesOtherArchives() throws Exception {
        Manifest manifest = new Manifest();
        manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
        // Class-Path entries are separated by spaces. The double space yields no empty entry, and
        // the http URL yields no ref, so two entries remain.
        manifest.getMainAttributes().put(Attributes.Name.CLASS_PATH, "util.jar  ../ext/log.jar http://example.org/x.jar");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the stream at once leaves a jar that holds only the manifest.
        new JarOutputStream(bytes, manifest).close();

        ArchiveData data = (ArchiveData) new ArchiveValueRepresentation(catalog)
            .parse(id("Archive", "Orders/lib/app"), bytes.toByteArray());
        // The archive's bytes are kept unchanged as its contents.
        assertArrayEquals(bytes.toByteArray(), data.getContents());
        assertEquals(2, data.getArchiveClassPathEntryList().size());
        // util.jar resolves in the archive's own folder, Orders/lib, and ../ext/log.jar one level
        // up. The .jar extension is dropped from the resource name.
        assertEquals(Ref.makeRef("Archive", "Orders", "lib", "util"), data.getArchiveClassPathEntryList().get(0).getArchiveRef());
        assertEquals(Ref.makeRef("Archive", "Orders", "ext", "log"), data.getArchiveClassPathEntryList().get(1).getArchiveRef());

        ArchiveData plain = (ArchiveData) new ArchiveValueRepresentation(catalog)
            .parse(id("Archive", "Orders/lib/plain"), "no zip".getBytes("UTF-8"));
        // Bytes that are not a zip give no class path list at all: null rather than an empty list.
        assertNull(plain.getArchiveClassPathEntryList());
    }

    @Test
    public void createdResourcesHaveTheResolvedReferencesAsDependencies() throws Exception {
        // A standalone config service over a fresh folder. The four type definitions of the
        // resources created below are registered before start.
        ConfigService cs = StandaloneConfigService.createConfigService("none", "Test Kernel",
            new ProductInfo("Test", "1.0"), tmp.newFolder("config"),
            new SimpleLazyPersistenceHandlerFactory(new DefaultPersistenceHandlerFactory()),
            new StandaloneConfigService.StandaloneSecurityProvider(), null);
        cs.registerTypeDef(new SchemaTypeDef());
        cs.registerTypeDef(new WsdlTypeDef());
        cs.registerTypeDef(new XqueryTypeDef());
        cs.registerTypeDef(new XsltTypeDef());
        cs.start();
        cs.startListeners();
        // Resources are created in session s and read through the core context,
        // getConfigContext(null), after the commit.
        cs.getSessionMBean().createSession("s");

        // Created with each schema ahead of the resources that refer to it.
        create(cs, Ref.makeRef("XMLSchema", "Common", "schemas", "common"), schema("Common/schemas/common"));
        create(cs, Ref.makeRef("XMLSchema", "Orders", "schemas", "orderTypes"), schema("Orders/schemas/orderTypes"));
        create(cs, Ref.makeRef("XMLSchema", "Orders", "schemas", "order"), schema("Orders/schemas/order"));
        create(cs, Ref.makeRef("WSDL", "Orders", "wsdl", "OrderService"), wsdl("Orders/wsdl/OrderService"));
        create(cs, Ref.makeRef("Xquery", "Orders", "xquery", "toInvoice"), xquery("Orders/xquery/toInvoice"));
        cs.getSessionMBean().commitSession("s");

        Ref order = Ref.makeRef("XMLSchema", "Orders", "schemas", "order");
        // The WSDL's only dependency is the order schema, the ref its entry resolved; the query's
        // check below is the same.
        assertEquals(new HashSet<Ref>(Arrays.asList(order)), cs.getConfigContext(null).getConfigMBean()
            .getDependencies(Ref.makeRef("WSDL", "Orders", "wsdl", "OrderService")));
        assertEquals(new HashSet<Ref>(Arrays.asList(order)), cs.getConfigContext(null).getConfigMBean()
            .getDependencies(Ref.makeRef("Xquery", "Orders", "xquery", "toInvoice")));
        // The reverse direction: orderTypes' import of the common schema makes it a dependent of
        // common.
        assertTrue(cs.getConfigContext(null).getConfigMBean()
            .getDependents(Ref.makeRef("XMLSchema", "Common", "schemas", "common"))
            .contains(Ref.makeRef("XMLSchema", "Orders", "schemas", "orderTypes")));
    }

    /**
     * Creates each missing parent location, then the resource. For XMLSchema Orders/schemas/order
     * it checks Orders and then Orders/schemas.
     */
    private static void create(ConfigService cs, Ref ref, Object value) throws Exception {
        // i stops below getNameCount, so the last name, the resource's own, never becomes a
        // location.
        for (int i = 1; i < ref.getNameCount(); i++) {
            Ref location = Ref.makeLocationRef(Arrays.copyOf(ref.getNames(), i));
            if (!cs.getConfigContext("s").exists(location)) {
                CreateLocationTask.createLocation(cs, "s", location, LocationProperties.DEFAULT_PROPS);
            }
        }
        CreateResourceTask.createResource(cs, "s", ref, value);
    }
}
