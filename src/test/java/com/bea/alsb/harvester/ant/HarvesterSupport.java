/*
 * Provides the shared fixtures for the harvester ant tests. setHomes sets the home system
 * properties. startKernel initialises MetadataManager and starts the offline OSBInstance;
 * HarvesterTaskTest calls it before sampleJar, which creates its session through
 * ALSBConfigService. sampleInCore builds similar resources in a session it commits, for the remote
 * server. create and createText turn resource text into the typed value CreateResourceTask takes,
 * after creating missing parent folders. settings and runBuild write the XML files the task reads,
 * while task and fileQuery build the task directly in code.
 */
package com.bea.alsb.harvester.ant;

import com.bea.alsb.harvester.container.OSBInstance;
import com.bea.wli.config.ConfigService;
import com.bea.wli.config.Ref;
import com.bea.wli.config.spi.LocationProperties;
import com.bea.wli.config.task.impl.CreateLocationTask;
import com.bea.wli.config.task.impl.CreateResourceTask;
import com.bea.wli.sb.ALSBConfigService;
import com.bea.wli.sb.resources.schema.SchemaEntryHelper;
import com.bea.wli.sb.resources.url.UriRewriter;
import com.bea.wli.sb.resources.wsdl.helpers.WsdlEntryHelper;
import com.flashline.crypto.StringEncrypter;
import com.oracle.oer.integration.harvester.HarvesterSettings;
import com.oracle.oer.sync.framework.MetadataManager;

import java.io.File;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.apache.tools.ant.Project;
import org.apache.xmlbeans.XmlObject;

/**
 * The harvester's kernel, a config jar of the sample projects (a proxy whose WSDL imports a schema
 * that includes one importing a schema of another project), settings files and the ant task.
 */
public final class HarvesterSupport {

    /**
     * Class path prefix of the sample files; resource appends relative paths such as
     * Orders/schemas/order.xsd to it.
     */
    private static final String SAMPLE = "/com/bea/alsb/tools/configjar/sample/";

    private HarvesterSupport() {
    }

    /** Sets osb.home and weblogic.home under the directory (the harvester home is osb.home/harvester). */
    public static void setHomes(File dir) {
        // Both directories are created before their properties are set, so the paths the
        // properties name already exist.
        new File(dir, "wlhome").mkdirs();
        new File(dir, "osbhome/harvester").mkdirs();
        System.setProperty("weblogic.home", new File(dir, "wlhome").getPath());
        System.setProperty("osb.home", new File(dir, "osbhome").getPath());
    }

    /** Starts the harvester's offline kernel, as a harvest with the work directory does. */
    public static void startKernel(File workDir) throws Exception {
        HarvesterSettings settings = HarvesterSettings.Factory.newInstance();
        settings.setWorkDir(workDir.getPath());
        MetadataManager.init(settings);
        OSBInstance.start();
    }

    /** A config jar of the projects Orders and Common made in a session of the kernel, which is then discarded. */
    public static File sampleJar(File jar) throws Exception {
        // The nanoTime suffix keeps session names from colliding when sampleJar runs more than
        // once.
        ConfigService cs = ALSBConfigService.get().getConfigService();
        String session = "sample" + System.nanoTime();
        cs.getSessionMBean().createSession(session);
        // The resources are created in the order in which each refers to the one before: common,
        // orderTypes, order, the WSDL, and then the proxy on that WSDL.
        try {
            create(cs, session, "XMLSchema", "Common/schemas/common", "Common/schemas/common.xsd");
            create(cs, session, "XMLSchema", "Orders/schemas/orderTypes", "Orders/schemas/orderTypes.xsd");
            create(cs, session, "XMLSchema", "Orders/schemas/order", "Orders/schemas/order.xsd");
            create(cs, session, "WSDL", "Orders/wsdl/OrderService", "Orders/wsdl/OrderService.wsdl");
            // With inbound "true", service produces inbound HTTP properties, and the URI is the
            // relative path /orders.
            createText(cs, session, "ProxyService", "Orders/proxy/OrderProxy", "Orders/proxy/OrderProxy.proxy",
                service("proxyServiceEntry", "http", "true", "/orders"));
            // The export comes from the session's own context, so the jar holds the session's
            // uncommitted resources for both projects.
            byte[] bytes = cs.getConfigContext(session).getConfigMBean().exportProjects(
                Arrays.asList(Ref.makeProjectRef("Orders"), Ref.makeProjectRef("Common")), null);
            Files.write(jar.toPath(), bytes);
        } finally {
            // The finally block discards the session on every path, including a failed step, so
            // nothing is committed to the kernel's configuration.
            cs.getSessionMBean().discardSession(session);
        }
        return jar;
    }

    /**
     * The WS-Policy namespace is used both by the inline policy and by the reference inserted into
     * the binding.
     */
    private static final String WSP = "http://schemas.xmlsoap.org/ws/2004/09/policy";

    /** An inline policy asking for signed bodies (WS-SecurityPolicy 1.2). */
    private static final String SIGNED_POLICY = "<wsp:Policy xmlns:wsp='" + WSP + "'"
        + " xmlns:wsu='http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd'"
        + " xmlns:sp='http://docs.oasis-open.org/ws-sx/ws-securitypolicy/200702' wsu:Id='Signed'>"
        + "<sp:SignedParts><sp:Body/></sp:SignedParts></wsp:Policy>";

    /**
     * Creates the sample's schemas, WSDL and a business service on it in the core configuration, and a
     * business service on a copy of the WSDL whose binding asks for signed messages.
     */
    public static void sampleInCore() throws Exception {
        // Unlike sampleJar, this session is committed, which leaves the resources in the core
        // configuration that a remote harvest reads; a failure before the commit leaves the
        // session open.
        ConfigService cs = ALSBConfigService.get().getConfigService();
        String session = "core" + System.nanoTime();
        cs.getSessionMBean().createSession(session);
        create(cs, session, "XMLSchema", "Common/schemas/common", "Common/schemas/common.xsd");
        create(cs, session, "XMLSchema", "Orders/schemas/orderTypes", "Orders/schemas/orderTypes.xsd");
        create(cs, session, "XMLSchema", "Orders/schemas/order", "Orders/schemas/order.xsd");
        create(cs, session, "WSDL", "Orders/wsdl/OrderService", "Orders/wsdl/OrderService.wsdl");
        // With inbound "false", service produces outbound properties with POST. The URI is the one
        // HarvesterRemoteQueryTest registers as an endpoint.
        createText(cs, session, "BusinessService", "Orders/business/OrderBackend", "Orders/business/OrderBackend.biz",
            service("businessServiceEntry", "http", "false", "http://localhost:7001/orders/backend"));
        // Copies the sample WSDL text, inserting the policy before each <wsdl:types> and a
        // PolicyReference to #Signed before each "<soap:binding ". String.replace changes every
        // occurrence; if the sample lacked either string, the copy would carry no policy.
        createText(cs, session, "WSDL", "Orders/wsdl/SignedOrderService", "Orders/wsdl/SignedOrderService.wsdl",
            resource("Orders/wsdl/OrderService.wsdl").replace("<wsdl:types>", SIGNED_POLICY + "<wsdl:types>")
                .replace("<soap:binding ", "<wsp:PolicyReference xmlns:wsp='" + WSP + "' URI='#Signed'/><soap:binding "));
        // This service points at the signed copy rather than at the default WSDL.
        createText(cs, session, "BusinessService", "Orders/business/SignedOrderBackend", "Orders/business/SignedOrderBackend.biz",
            service("businessServiceEntry", "http", "false", "http://localhost:7001/orders/signed", "Orders/wsdl/SignedOrderService"));
        cs.getSessionMBean().commitSession(session);
    }

    /** A SOAP service on the sample's WSDL binding, at the URI. */
    private static String service(String root, String transport, String inbound, String uri) {
        // Defaults the WSDL to the sample's OrderService resource.
        return service(root, transport, inbound, uri, "Orders/wsdl/OrderService");
    }

    /** A SOAP service on the binding OrderBinding of the WSDL resource, at the URI. */
    public static String service(String root, String transport, String inbound, String uri, String wsdl) {
        // The caller names the root element, such as proxyServiceEntry or businessServiceEntry.
        // The binding is fixed to OrderBinding in urn:example:orders:service, so the referenced
        // WSDL must define it. Only the exact value "true" for inbound selects inbound properties;
        // any other value gives outbound POST properties. The arguments are inserted without
        // escaping.
        return "<ser:" + root + " xmlns:ser='http://www.bea.com/wli/sb/services'"
            + " xmlns:con='http://www.bea.com/wli/sb/services/bindings/config' xmlns:tran='http://www.bea.com/wli/sb/transports'"
            + " xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance'><ser:coreEntry>"
            + "<ser:binding type='SOAP' xsi:type='con:SoapBindingType'><con:wsdl ref='" + wsdl + "'/>"
            + "<con:binding><con:name>OrderBinding</con:name><con:namespace>urn:example:orders:service</con:namespace>"
            + "</con:binding></ser:binding></ser:coreEntry><ser:endpointConfig><tran:provider-id>" + transport
            + "</tran:provider-id><tran:inbound>" + inbound + "</tran:inbound><tran:URI><tran:value>" + uri
            + "</tran:value></tran:URI><tran:provider-specific xsi:type='http:HttpEndPointConfiguration'"
            + " xmlns:http='http://www.bea.com/wli/sb/transports/http'>"
            + ("true".equals(inbound) ? "<http:inbound-properties/>"
               : "<http:outbound-properties><http:request-method>POST</http:request-method></http:outbound-properties>")
            + "</tran:provider-specific></ser:endpointConfig></ser:" + root + ">";
    }

    public static void create(ConfigService cs, String session, String typeId, String fullName, String file)
            throws Exception {
        // Reads the text from the sample folder at the same relative path it uses as the
        // resource's file name.
        createText(cs, session, typeId, fullName, file, resource(file));
    }

    private static String resource(String file) throws Exception {
        // getResource returns null for a missing sample, and toURI then throws
        // NullPointerException. The File conversion needs a file: URI, so the samples must sit in
        // a directory, not inside a jar.
        return new String(Files.readAllBytes(new File(HarvesterSupport.class.getResource(SAMPLE + file).toURI()).toPath()),
            StandardCharsets.UTF_8);
    }

    public static void createText(ConfigService cs, String session, String typeId, String fullName, String file, String text)
            throws Exception {
        // Builds the reference from the type and the slash-separated names; for example,
        // "Orders/schemas/order" gives the names Orders, schemas and order.
        final Ref ref = Ref.makeRef(typeId, Ref.getNames(fullName));
        // Walks the proper prefixes of the names: for three names, the first prefix is Orders and
        // the second is Orders/schemas, while the last name is the resource itself. Prefixes that
        // already exist, such as Orders from an earlier call, are skipped.
        for (int i = 1; i < ref.getNameCount(); i++) {
            Ref loc = Ref.makeLocationRef(Arrays.copyOf(ref.getNames(), i));
            if (!cs.getConfigContext(session).exists(loc)) {
                CreateLocationTask.createLocation(cs, session, loc, LocationProperties.DEFAULT_PROPS);
            }
        }
        // A base of temp:/root/ plus the file path lets relative locations in the text resolve
        // against the file's own folder.
        final URI base = URI.create("temp:/root/" + file);
        UriRewriter rewriter = new UriRewriter() {
            public String getUri(Ref r) {
                // This rewriter only maps locations to references; asking it for a URI fails with
                // IllegalStateException.
                throw new IllegalStateException();
            }

            public Ref getReference(String location) {
                // For example, with the file Orders/wsdl/OrderService.wsdl and the location
                // ../schemas/order.xsd, resolving gives /root/Orders/schemas/order.xsd, and
                // stripping /root/ leaves Orders/schemas/order.xsd.
                String path = base.resolve(location).getPath().substring("/root/".length());
                // The type follows the extension, and anything other than .wsdl or .xsl counts as
                // XMLSchema.
                String type = path.endsWith(".wsdl") ? "WSDL" : path.endsWith(".xsl") ? "XSLT" : "XMLSchema";
                // Drops the extension, so Orders/schemas/order.xsd becomes an XMLSchema reference
                // to Orders/schemas/order. A path without a dot makes lastIndexOf return -1, and
                // substring then throws.
                return Ref.makeRef(type, Ref.getNames(path.substring(0, path.lastIndexOf('.'))));
            }
        };
        Object value;
        if ("XMLSchema".equals(typeId)) {
            value = SchemaEntryHelper.createEntry(ref, "", text, rewriter, null);
        } else if ("WSDL".equals(typeId)) {
            value = WsdlEntryHelper.createEntry(ref, "", text, rewriter, null);
        } else if ("Xquery".equals(typeId)) {
            com.bea.wli.sb.resources.config.XqueryEntryDocument doc = com.bea.wli.sb.resources.xquery.XqueryEntryHelper.createEntry("", text, null);
            // Only dependencies with a location get a reference, set to the full name that the
            // rewriter derives from that location; the others are left as they are.
            for (com.bea.wli.sb.resources.config.XqueryDependencyType dep : doc.getXqueryEntry().getDependencyArray()) {
                if (dep.getLocation() != null) {
                    dep.setRef(rewriter.getReference(dep.getLocation()).getFullName());
                }
            }
            value = doc;
        } else if ("XSLT".equals(typeId)) {
            value = com.bea.wli.sb.resources.xslt.XsltEntryHelper.createEntry(ref, "", text, rewriter, null);
        } else if ("FLOW".equals(typeId)) {
            com.bea.alsb.flow.resources.config.FlowEntryDocument doc = com.bea.alsb.flow.resources.config.FlowEntryDocument.Factory.newInstance();
            doc.addNewFlowEntry().setFlow(text);
            // The flow text is wrapped in an entry document and then in FlowResourceData, which is
            // the value passed for FLOW.
            value = new com.bea.alsb.flow.resources.flow.FlowResourceData(doc);
        } else if ("Policy".equals(typeId)) {
            com.bea.wli.sb.resources.config.WsPolicyEntryDocument doc = com.bea.wli.sb.resources.config.WsPolicyEntryDocument.Factory.newInstance();
            doc.addNewWsPolicyEntry().setPolicy(text);
            value = doc;
        } else if ("MFL".equals(typeId)) {
            com.bea.wli.sb.resources.config.MflEntryDocument doc = com.bea.wli.sb.resources.config.MflEntryDocument.Factory.newInstance();
            doc.addNewMflEntry().setMfl(text);
            value = doc;
        } else {
            // a service definition, the content of the document's root element
            org.apache.xmlbeans.XmlCursor c = XmlObject.Factory.parse(text).newCursor();
            // Moves the cursor from the document start to the root element; copy detaches that
            // element from the parsed document before it is retyped as ServiceDefinition.
            c.toFirstChild();
            value = c.getObject().copy().changeType(com.bea.wli.sb.services.ServiceDefinition.type);
        }
        // The resource exists only in the session until that session is committed or discarded.
        CreateResourceTask.createResource(cs, session, ref, value);
    }

    /** A settings file naming the repository folder, its user and (encrypted) password. */
    public static File settings(File file, File repository, String namespace) throws Exception {
        // The repository URI comes from File.toURI. The password is encrypted with
        // StringEncrypter, since the task rejects plain passwords, and the namespace element is
        // written only when one is given.
        String xml = "<h:harvesterSettings xmlns:h='http://www.oracle.com/oer/integration/harvester'>"
            + "<repository><uri>" + repository.toURI() + "</uri><credentials><user>admin</user>"
            + "<password>" + new StringEncrypter().encrypt("secret") + "</password></credentials></repository>"
            + (namespace == null ? "" : "<namespace>" + namespace + "</namespace>")
            + "<registrationStatus>Registered</registrationStatus>"
            + "</h:harvesterSettings>";
        Files.write(file.toPath(), xml.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /**
     * Runs the target "harvest" of a build file that defines the task as "harvester" and holds the
     * target's body, with the user properties given as name, value, name, value...
     */
    public static void runBuild(File buildFile, String targetBody, String... properties) throws Exception {
        // The task is declared under the name harvester by its class name. The target body is
        // inserted verbatim, so its ${...} references resolve against the user properties.
        String xml = "<project name='harvest' default='harvest'>"
            + "<taskdef name='harvester' classname='" + HarvesterTask.class.getName() + "'/>"
            + "<target name='harvest'>" + targetBody + "</target></project>";
        Files.write(buildFile.toPath(), xml.getBytes(StandardCharsets.UTF_8));
        Project project = new Project();
        project.init();
        // Reads the arguments in pairs; the bound i + 1 < length ignores a trailing name without a
        // value. For example, six arguments give three properties and five give two.
        for (int i = 0; i + 1 < properties.length; i += 2) {
            // The user properties are set before the file is parsed and run, so the attributes can
            // refer to them.
            project.setUserProperty(properties[i], properties[i + 1]);
        }
        org.apache.tools.ant.ProjectHelper.configureProject(project, buildFile);
        project.executeTarget("harvest");
    }

    /** The task in a new ant project. */
    public static HarvesterTask task() {
        Project project = new Project();
        project.init();
        // Both of the logger's streams go to standard output, and only warnings and errors are
        // shown.
        org.apache.tools.ant.DefaultLogger logger = new org.apache.tools.ant.DefaultLogger();
        logger.setOutputPrintStream(System.out);
        logger.setErrorPrintStream(System.out);
        logger.setMessageOutputLevel(Project.MSG_WARN);
        project.addBuildListener(logger);
        HarvesterTask task = new HarvesterTask();
        // The project and task name stand in for what a build file would set, so tests can call
        // execute directly.
        task.setProject(project);
        task.setTaskName("harvester");
        return task;
    }

    /**
     * Shares the task's project but does not add the query; callers pass it to addFileQuery
     * themselves.
     */
    public static FileQueryComponent fileQuery(HarvesterTask task, File jar) {
        FileQueryComponent query = new FileQueryComponent();
        query.setProject(task.getProject());
        query.setFile(jar.getPath());
        return query;
    }
}
