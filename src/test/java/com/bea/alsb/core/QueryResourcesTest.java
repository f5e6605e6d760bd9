/*
 * Builds one configuration, Config, with a resource project, Shop, and then queries it through the
 * resource metadata and resource services. Shop holds a schema, a WSDL importing that schema, an
 * XQuery, an XSLT, a SOAP business service on the WSDL's binding, and a jar made from this test's
 * own class file. createResources makes the fixture once and shares it through static fields. Each
 * test only reads it, so their order does not matter. Each test covers one kind of query: Ref and
 * file mapping, lookups by type and reference, WSDL and schema info, the business service's
 * effective WSDL, schema type systems, XQuery variables and XSLT parameters, and the jar's
 * summary.
 */
package com.bea.alsb.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.resources.IResourceMetadataService;
import com.bea.alsb.core.resources.IResourceService;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.resources.archive.summary.ArchiveClassInfo;
import com.bea.wli.sb.resources.archive.summary.ArchiveMethodInfo;
import com.bea.wli.sb.resources.archive.summary.ArchiveSummary;
import com.bea.wli.sb.resources.schema.info.SchemaInfo;
import com.bea.wli.sb.resources.wsdl.info.WsdlInfo;
import com.bea.wli.sb.service.ServiceEffectivePolicy;
import com.bea.wli.sb.services.ServiceDefinition;
import com.bea.wli.sb.stages.transform.SchemaTypeSystem;
import com.bea.wli.sb.util.XBeanUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Query resources and their metadata: resources by type, references and referenced-by, the Ref
 * of a file and the file of a Ref, WSDL and schema information, schema types, XQuery variables, XSLT
 * parameters and Java archive summaries.
 */
@RunWith(InIdeHost.class)
public class QueryResourcesTest {

    /**
     * The configuration that scopes every query below.
     */
    private static IContainer container;

    private static IProject project;

    /**
     * Kept so the tests can compare service results with the files written for them.
     */
    private static IFile schema;

    private static IFile wsdl;

    private static IFile business;

    /** A SOAP business service on the binding OrdersSoap of the WSDL OrderService. */
    private static final String BUSINESS_SERVICE = "<xml-fragment xmlns:ser='http://www.bea.com/wli/sb/services'"
        + " xmlns:con='http://www.bea.com/wli/sb/services/bindings/config' xmlns:tran='http://www.bea.com/wli/sb/transports'"
        + " xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance'><ser:coreEntry isProxy='false' isEnabled='true'>"
        + "<ser:binding type='SOAP' xsi:type='con:SoapBindingType'><con:wsdl ref='Shop/OrderService'/>"
        + "<con:binding><con:name>OrdersSoap</con:name><con:namespace>urn:svc</con:namespace>"
        + "</con:binding></ser:binding></ser:coreEntry><ser:endpointConfig><tran:provider-id>http</tran:provider-id>"
        + "<tran:inbound>false</tran:inbound><tran:URI><tran:value>http://localhost:7001/orders/backend</tran:value>"
        + "</tran:URI><tran:provider-specific xsi:type='http:HttpEndPointConfiguration'"
        + " xmlns:http='http://www.bea.com/wli/sb/transports/http'><http:outbound-properties>"
        + "<http:request-method>POST</http:request-method></http:outbound-properties>"
        + "</tran:provider-specific></ser:endpointConfig></xml-fragment>";

    @BeforeClass
    public static void createResources() throws Exception {
        container = AlsbCore.getContainerService().createContainer("Config");
        // The project name Shop becomes the first path part of every Ref below, as in
        // Shop/types/order for the schema.
        project = AlsbCore.getProjectService().createALSBProject("Shop", null, container, new NullProgressMonitor());
        // The types folder exists before the schema is written into it; write would create it too.
        project.getFolder("types").create(true, true, null);
        // The schema declares the complex type OrderType and the global element order of that
        // type, both in urn:order.
        schema = WorkspaceSyncTest.write(project, "types/order.xsd",
            "<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema' targetNamespace='urn:order' xmlns:o='urn:order'"
                + " elementFormDefault='qualified'><xs:complexType name='OrderType'><xs:sequence>"
                + "<xs:element name='id' type='xs:int'/></xs:sequence></xs:complexType>"
                + "<xs:element name='order' type='o:OrderType'/></xs:schema>");
        // The inline schema imports urn:order from types/order.xsd, relative to the WSDL, which
        // gives the WSDL-to-schema reference checked later; the binding OrdersSoap is the one the
        // business service names.
        wsdl = WorkspaceSyncTest.write(project, "OrderService.wsdl",
            "<definitions xmlns='http://schemas.xmlsoap.org/wsdl/' xmlns:xs='http://www.w3.org/2001/XMLSchema'"
                + " xmlns:soap='http://schemas.xmlsoap.org/wsdl/soap/' xmlns:tns='urn:svc' xmlns:o='urn:order'"
                + " targetNamespace='urn:svc'><types><xs:schema targetNamespace='urn:svc' elementFormDefault='qualified'>"
                + "<xs:import namespace='urn:order' schemaLocation='types/order.xsd'/>"
                + "<xs:element name='ack' type='xs:string'/></xs:schema></types>"
                + "<message name='in'><part name='p' element='o:order'/></message>"
                + "<message name='out'><part name='p' element='tns:ack'/></message>"
                + "<portType name='Orders'><operation name='submit'><input message='tns:in'/><output message='tns:out'/>"
                + "</operation></portType><binding name='OrdersSoap' type='tns:Orders'>"
                + "<soap:binding style='document' transport='http://schemas.xmlsoap.org/soap/http'/>"
                + "<operation name='submit'><soap:operation soapAction='submit'/><input><soap:body use='literal'/></input>"
                + "<output><soap:body use='literal'/></output></operation></binding>"
                + "<service name='OrderService'><port name='OrdersPort' binding='tns:OrdersSoap'>"
                + "<soap:address location='http://localhost/orders'/></port></service></definitions>");
        // Two external variables: $order without a namespace, and $o:rate in urn:order; the
        // variables test expects them in this order.
        WorkspaceSyncTest.write(project, "total.xq", "(: the order total :)\ndeclare namespace o = \"urn:order\";\n"
            + "declare variable $order as element() external;\ndeclare variable $o:rate external;\n"
            + "<total>{ $order }</total>");
        // Two top-level parameters, title then lang, in that order.
        WorkspaceSyncTest.write(project, "render.xsl", "<xsl:stylesheet version='1.0'"
            + " xmlns:xsl='http://www.w3.org/1999/XSL/Transform'><xsl:param name='title'/><xsl:param name='lang'/>"
            + "<xsl:template match='/'><html/></xsl:template></xsl:stylesheet>");
        // The service's wsdl ref Shop/OrderService points at the WSDL above, so the service
        // resolves to its OrdersSoap binding.
        business = WorkspaceSyncTest.write(project, "OrderBiz.biz", BUSINESS_SERVICE);
        IFile jar = project.getFile("util.jar");
        // The jar is created directly rather than through write; the waitForSync below covers it.
        jar.create(new java.io.ByteArrayInputStream(jarOf(QueryResourcesTest.class)), true, null);
        WorkspaceSyncTest.waitForSync();
    }

    /** A jar holding the class file of the given class. */
    static byte[] jarOf(Class<?> c) throws Exception {
        // The result holds three entries: the manifest, which JarOutputStream writes first from
        // the Manifest passed to its constructor, the class file, and config/settings.txt.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        java.util.jar.Manifest manifest = new java.util.jar.Manifest();
        manifest.getMainAttributes().put(java.util.jar.Attributes.Name.MANIFEST_VERSION, "1.0");
        JarOutputStream out = new JarOutputStream(bytes, manifest);
        // Binary class name to resource path: com.bea.alsb.core.QueryResourcesTest becomes
        // com/bea/alsb/core/QueryResourcesTest.class.
        String name = c.getName().replace('.', '/') + ".class";
        out.putNextEntry(new JarEntry(name));
        // Read through the loader of InIdeHost, which sits in the same package;
        // getResourceAsStream gives null when that loader cannot find the name.
        InputStream in = InIdeHost.class.getClassLoader().getResourceAsStream(name);
        out.write(in.readAllBytes());
        in.close();
        out.closeEntry();
        // A non-class entry, which the summary lists among its other files.
        out.putNextEntry(new JarEntry("config/settings.txt"));
        out.write("a=b".getBytes("UTF-8"));
        out.closeEntry();
        out.close();
        return bytes.toByteArray();
    }

    /** A method for the archive summary to list. */
    public static String concat(String a, int[] b) {
        // The string followed by the array's length: concat("x", new int[3]) gives x3; the summary
        // test looks it up by the key concat(java.lang.String,[I).
        return a + b.length;
    }

    @Test
    public void refsAndFilesMapOntoEachOther() throws Exception {
        IResourceMetadataService md = AlsbCore.getResourceMetadataService();
        // A schema's Ref is its type, project and folder path plus the file name without
        // extension: types/order.xsd in Shop gives XMLSchema Shop/types/order.
        Ref ref = md.getRef(schema);
        assertEquals(Ref.makeRef("XMLSchema", "Shop", "types", "order"), ref);
        // getResource reverses getRef within the container.
        assertEquals(schema, md.getResource(ref, container));
        // Folders and projects have Refs of their own, built from the project Ref.
        assertEquals(Ref.makeFolderRef(Ref.makeProjectRef("Shop"), "types"), md.getRef(project.getFolder("types")));
        assertEquals(Ref.makeProjectRef("Shop"), md.getRef(project));
        assertEquals(container, md.getContainer(schema));
    }

    @Test
    public void resourcesByTypeAndTheirReferences() throws Exception {
        IResourceMetadataService md = AlsbCore.getResourceMetadataService();
        Ref schemaRef = md.getRef(schema);
        Ref wsdlRef = md.getRef(wsdl);
        // Each set has exactly one member, since the project holds one WSDL and one schema.
        assertEquals(Collections.singleton(wsdlRef), md.getRefs("WSDL", container));
        assertEquals(Collections.singleton(schema), md.getResources("XMLSchema", container));
        // The xs:import makes the WSDL reference the schema; getReferencedBy is the reverse
        // lookup, by Ref or by file.
        assertEquals(Collections.singleton(schemaRef), md.getReferences(wsdlRef, container));
        assertEquals(Collections.singleton(wsdlRef), md.getReferencedBy(schemaRef, container));
        assertEquals(Collections.singleton(wsdl), md.getReferencedBy(schema, container));
        // The schema's targetNamespace is kept as a key value of its Ref.
        assertEquals("urn:order", md.getKeyValue(schemaRef, container, "targetNamespace"));
    }

    @Test
    public void wsdlAndSchemaInformation() throws Exception {
        IResourceService rs = AlsbCore.getResourceService();
        WsdlInfo info = rs.getWsdlInfo(wsdl);
        assertEquals("urn:svc", info.getTargetNamespace());
        // Every WSDL name is qualified by the WSDL's targetNamespace urn:svc.
        assertEquals(Collections.singleton(new QName("urn:svc", "Orders")), info.getPortTypes());
        assertEquals(Collections.singleton(new QName("urn:svc", "OrdersSoap")), info.getBindings());
        assertEquals(Collections.singleton(new QName("urn:svc", "OrdersPort")), info.getPorts());
        // ack is the only element of the WSDL's own namespace; order, though imported, lives in
        // urn:order and is not in this set.
        assertEquals(Collections.singleton(new QName("urn:svc", "ack")), info.getElements());
        // Two messages, in and out; an unknown name gives null rather than an exception.
        assertEquals(2, info.getMessages().size());
        assertNotNull(info.getMessage(new QName("urn:svc", "in")));
        assertNull(info.getMessage(new QName("urn:svc", "none")));

        SchemaInfo schemaInfo = rs.getSchemaInfo(schema);
        assertEquals("urn:order", schemaInfo.getTargetNamespace());
        assertEquals(Collections.singleton(new QName("urn:order", "order")), schemaInfo.getElements());
        assertEquals(Collections.singleton(new QName("urn:order", "OrderType")), schemaInfo.getTypes());
        assertEquals("urn:svc", rs.getWsdlTargetNamespace(wsdl));
        // The model holds the single binding OrdersSoap.
        assertEquals(1, rs.getWsdlModel(wsdl).getBindings().size());
    }

    /** The effective WSDL of a WSDL-based service: as a model, as a document, as a jar with its schemas; its policies. */
    @Test
    public void theEffectiveWsdlOfAServiceAndItsPolicies() throws Exception {
        IResourceService rs = AlsbCore.getResourceService();
        Ref ref = AlsbCore.getResourceMetadataService().getRef(business);
        // A service at the project root has no folder part: OrderBiz.biz gives BusinessService
        // Shop/OrderBiz.
        assertEquals(Ref.makeRef("BusinessService", "Shop", "OrderBiz"), ref);
        // As a model, the effective WSDL keeps the binding under its qualified name.
        assertTrue(rs.getEffectiveWsdl(ref, container).getBindings().containsKey(new QName("urn:svc", "OrdersSoap")));

        ByteArrayOutputStream text = new ByteArrayOutputStream();
        // Written as a document to the stream; the text must carry the service's endpoint URI and
        // its name.
        rs.getEffectiveWsdl(ref, text, container);
        String effective = text.toString("UTF-8");
        assertTrue(effective, effective.contains("http://localhost:7001/orders/backend"));
        assertTrue(effective, effective.contains("OrderBiz"));

        ByteArrayOutputStream jar = new ByteArrayOutputStream();
        // As a jar, the effective WSDL sits under its Ref path with .wsdl appended.
        rs.getJarredEffectiveWsdl(ref, jar, container);
        List<String> entries = new ArrayList<String>();
        ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(jar.toByteArray()));
        // getNextEntry returns null after the last entry, which ends the loop.
        for (ZipEntry e = zip.getNextEntry(); e != null; e = zip.getNextEntry()) {
            entries.add(e.getName());
        }
        assertTrue(entries.toString(), entries.contains("BusinessService/Shop/OrderBiz.wsdl"));
        assertEquals(entries.toString(), 4, entries.size()); // the WSDL, its schema, the effective WSDL, the manifest

        // The service definition is parsed from the file itself and passed along with the Ref.
        ServiceDefinition definition = (ServiceDefinition) XBeanUtils.parse(business.getContents(), ServiceDefinition.type,
            null);
        ServiceEffectivePolicy policy = rs.getEffectivePolicy(ref, definition, container);
        // The operation submit has a request policy, yet none of the policies asks for security.
        assertNotNull(policy.getRequestEffectivePolicy("submit"));
        assertFalse("no policy asks for security", policy.hasSecurityPolicy());
    }

    @Test
    public void schemaTypesOfASchemaAndOfAWsdlWithTheSchemasItImports() throws Exception {
        IResourceService rs = AlsbCore.getResourceService();
        // With the schema alone, findElement for order is expected to give a name equal to the
        // QName of OrderType.
        SchemaTypeSystem types = rs.getSchemaTypeSystem(schema);
        assertEquals(new QName("urn:order", "OrderType"), types.findElement(new QName("urn:order", "order")).getName());
        assertNotNull(types.findType(new QName("urn:order", "OrderType")));
        // The WSDL's type system takes in the schemas it imports, so order from urn:order is found
        // next to the WSDL's own ack.
        SchemaTypeSystem wsdlTypes = rs.getSchemaTypeSystem(wsdl);
        assertNotNull("the WSDL's types see the imported schema", wsdlTypes.findElement(new QName("urn:order", "order")));
        assertNotNull(wsdlTypes.findDocument(new QName("urn:svc", "ack")));
        // getElements returns an array; turning it into a set makes the check independent of
        // order.
        assertTrue(new HashSet<QName>(Arrays.asList(wsdlTypes.getElements())).contains(new QName("urn:svc", "ack")));
    }

    @Test
    public void xqueryVariablesAndXsltParameters() throws Exception {
        IResourceService rs = AlsbCore.getResourceService();
        // Variables come back in declaration order, the unprefixed one with an empty namespace;
        // the Refs are built by hand from type, project and file name.
        assertArrayEquals(new QName[] {new QName("order"), new QName("urn:order", "rate")},
            rs.getXQueryVariables(Ref.makeRef("Xquery", "Shop", "total"), container));
        assertArrayEquals(new String[] {"title", "lang"}, rs.getXSLTParameters(Ref.makeRef("XSLT", "Shop", "render"), container));
    }

    @Test
    public void javaArchiveSummary() throws Exception {
        // The Archive Ref for util.jar is Shop/util.
        ArchiveSummary summary = AlsbCore.getResourceService().getArchiveSummary(Ref.makeRef("Archive", "Shop", "util"), container);
        // Only the class file counts as a class; the text file goes to other files, and the
        // manifest to special files.
        assertEquals(Collections.singletonList(QueryResourcesTest.class.getName()), new java.util.ArrayList<String>(summary.getClasses()));
        assertTrue(summary.getOtherFiles().containsKey("config/settings.txt"));
        assertTrue(summary.getSpecialFiles().containsKey("META-INF/MANIFEST.MF"));
        ArchiveClassInfo c = summary.getClassInfo(QueryResourcesTest.class.getName());
        ArchiveMethodInfo m = c.getMethodInfo("concat(java.lang.String,[I)");
        // When the lookup fails, the message shows every method the summary has for the class.
        assertNotNull(String.valueOf(c.getMethodInfos()), m);
        assertEquals(Arrays.asList("java.lang.String", "int[]"), m.getPrettyParameterClassNames());
        assertEquals("public static java.lang.String concat(java.lang.String, int[])", m.getPrettyStringRep());
    }
}
