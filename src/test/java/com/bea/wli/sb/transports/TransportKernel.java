/*
 * Lazily builds one kernel per JVM. It creates a temporary directory with install and config
 * trees, writes a plugin file that registers the Tuxedo transport factory, publishes a free HTTP
 * port as a system property and then starts the offline starter. Tests describe resources as XML
 * strings with the static helpers (service, httpProxy, router, replaceBody, route), create them
 * through commit, and call the proxies over HTTP with send. get and commit are synchronized, and
 * the session counter is static, so commits from different callers get distinct session names.
 */
package com.bea.wli.sb.transports;

import com.bea.alsb.offline.OfflineALSBStarter;
import com.bea.wli.config.ConfigService;
import com.bea.wli.config.Ref;
import com.bea.wli.config.task.impl.CreateResourceTask;
import com.bea.wli.sb.ALSBConfigService;
import com.bea.wli.sb.resources.config.WsdlEntryDocument;
import com.bea.wli.sb.services.ServiceDefinition;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;

/**
 * A kernel started as the standalone starter starts it, over a directory of its own, serving its
 * HTTP proxies on a free port (its JMS server on another), with the Tuxedo transport plugged in;
 * resources go in by committed sessions.
 * One per test JVM.
 */
public final class TransportKernel
{
    /**
     * Declares every prefix the helper fragments use, so each fragment parses on its own. Prefixes
     * used only by callers, such as bnd, must be declared by those callers.
     */
    public static final String NS = "xmlns:ser='http://www.bea.com/wli/sb/services' xmlns:tran='http://www.bea.com/wli/sb/transports' "
        + "xmlns:con='http://www.bea.com/wli/sb/pipeline/config' xmlns:con1='http://www.bea.com/wli/sb/stages/config' "
        + "xmlns:con2='http://www.bea.com/wli/sb/stages/transform/config' xmlns:con3='http://www.bea.com/wli/sb/stages/routing/config' "
        + "xmlns:ref='http://www.bea.com/wli/sb/reference' xmlns:http='http://www.bea.com/wli/sb/transports/http' "
        + "xmlns:jms='http://www.bea.com/wli/sb/transports/jms' xmlns:tux='http://www.bea.com/wli/sb/transports/tuxedo' xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance'";
    public static final String XML_BINDING = "<ser:binding type='abstract XML'/>";

    /**
     * Null until the first call to get, which creates it; later calls get the same kernel.
     */
    private static TransportKernel INSTANCE;
    /**
     * Only incremented inside the synchronized commit, giving session names test1, test2 and so
     * on.
     */
    private static int _sessions;

    public final File dir;
    public final int port;

    private TransportKernel() throws Exception
    {
        dir = Files.createTempDirectory("kernel").toFile();
        // The port is published as a system property before the starter runs below; send later
        // targets the same port.
        port = freePort();
        System.setProperty("com.bea.wli.sb.transports.http.port", String.valueOf(port));
        // Files.write does not create parent directories, so the plugins directory must exist
        // before the plugin file is written.
        new File(dir, "install/config/plugins").mkdirs();
        new File(dir, "config").mkdirs();
        // the Tuxedo transport comes as a plugin of the kernel
        Files.write(new File(dir, "install/config/plugins/tuxedo.xml").toPath(), ("<plugin xmlns='http://www.bea.com/alsb/offline/extensions'>"
            + "<transport class='com.bea.wli.sb.transports.tuxedo.TuxedoTransportProviderFactory'/></plugin>").getBytes("UTF-8"));
        new OfflineALSBStarter(new File(dir, "install"), new File(dir, "config")).start();
    }

    /**
     * Being synchronized stops two callers from both finding INSTANCE null and starting two
     * kernels.
     */
    public static synchronized TransportKernel get() throws Exception
    {
        if (INSTANCE == null)
        {
            INSTANCE = new TransportKernel();
        }
        return INSTANCE;
    }

    static int freePort() throws Exception
    {
        // Port 0 makes the system pick a free port; the socket is closed in finally once its
        // number has been read.
        ServerSocket s = new ServerSocket(0);
        try
        {
            return s.getLocalPort();
        }
        finally
        {
            s.close();
        }
    }

    /** Creates the project (if new) and the resources (refs and XML values, in order) in one committed session. */
    public synchronized void commit(String project, Object... refsAndValues) throws Exception
    {
        ConfigService cs = ALSBConfigService.get().getConfigService();
        // A fresh session name for every commit, since sessions are created and ended here.
        String s = "test" + (++_sessions);
        cs.getSessionMBean().createSession(s);
        try
        {
            // The project is created only when absent, so several commits into one project (such
            // as rest) succeed.
            if (!cs.getConfigContext(s).getConfigMBean().projectExists(project))
            {
                cs.getConfigContext(s).getConfigMBean().createProject(project, null);
            }
            // refsAndValues alternates a Ref and its XML string. An odd count makes the read at i
            // + 1 throw, which discards the session like any other failure.
            for (int i = 0; i < refsAndValues.length; i += 2)
            {
                Ref ref = (Ref) refsAndValues[i];
                String xml = (String) refsAndValues[i + 1];
                // Only refs of type WSDL are parsed as WSDL entries; every other ref is parsed as
                // a service definition.
                Object value = "WSDL".equals(ref.getTypeId()) ? WsdlEntryDocument.Factory.parse(xml) : ServiceDefinition.Factory.parse(xml);
                CreateResourceTask.createResource(cs, s, ref, value);
            }
            // All resources are created before the commit. Any exception discards the whole
            // session and is rethrown, so none of the listed resources are applied.
            cs.getSessionMBean().commitSession(s);
        }
        catch (Exception e)
        {
            cs.getSessionMBean().discardSession(s);
            throw e;
        }
    }

    public static Ref proxyRef(String project, String name)
    {
        return Ref.makeRef("ProxyService", project, name);
    }

    public static Ref bizRef(String project, String name)
    {
        return Ref.makeRef("BusinessService", project, name);
    }

    /** A service of the binding, the endpoint (an endpointConfig element) and the router (or none). */
    public static String service(boolean proxy, String binding, String endpoint, String router)
    {
        // A null router leaves the router element out, as business services need.
        return "<xml-fragment " + NS + "><ser:coreEntry isProxy='" + proxy + "' isEnabled='true'>" + binding + "</ser:coreEntry>"
            + endpoint + (router == null ? "" : router) + "</xml-fragment>";
    }

    /** A proxy over HTTP on the path. */
    public static String httpProxy(String path, String binding, String router)
    {
        // The path given here is the one that send appends to localhost and the kernel's port.
        return service(true, binding, "<ser:endpointConfig><tran:provider-id>http</tran:provider-id><tran:inbound>true</tran:inbound>"
            + "<tran:URI><tran:value>" + path + "</tran:value></tran:URI><tran:provider-specific xsi:type='http:HttpEndPointConfiguration'>"
            + "<http:inbound-properties/></tran:provider-specific></ser:endpointConfig>", router);
    }

    /** A router of one request stage whose actions are given, then a route node of the actions (or none). */
    public static String router(String requestActions, String routeActions)
    {
        // The request pipeline's stage rq holds requestActions and the response stage rs stays
        // empty, and pipeline node pp joins them. For example, router(null, route(ref)) gives an
        // empty request stage followed by a route node holding that route.
        StringBuilder sb = new StringBuilder("<ser:router>");
        sb.append("<con:pipeline name='req' type='request'><con:stage name='rq'><con:context/><con:actions>")
          .append(requestActions == null ? "" : requestActions).append("</con:actions></con:stage></con:pipeline>");
        sb.append("<con:pipeline name='resp' type='response'><con:stage name='rs'><con:context/><con:actions/></con:stage></con:pipeline>");
        sb.append("<con:flow><con:pipeline-node name='pp' request='req' response='resp'/>");
        if (routeActions != null)
        {
            sb.append("<con:route-node name='rn'><con:context/><con:actions>").append(routeActions).append("</con:actions></con:route-node>");
        }
        return sb.append("</con:flow></ser:router>").toString();
    }

    /** A replace of the body's content by the XQuery's result. */
    public static String replaceBody(String xquery)
    {
        // The ampersand is escaped first so the entities made by the later replacements are not
        // escaped twice; for example, <a/> becomes &lt;a/&gt;.
        return "<con2:replace varName='body' contents-only='true'><con2:location><con1:xpathText>.</con1:xpathText></con2:location>"
            + "<con2:expr><con1:xqueryText>" + xquery.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
            + "</con1:xqueryText></con2:expr></con2:replace>";
    }

    public static String route(Ref service)
    {
        // The reference type follows the ref's type id: ProxyService gives ref:ProxyRef, and
        // anything else gives ref:BusinessServiceRef.
        String type = "ProxyService".equals(service.getTypeId()) ? "ref:ProxyRef" : "ref:BusinessServiceRef";
        return "<con3:route><con3:service ref='" + service.getFullName() + "' xsi:type='" + type + "'/></con3:route>";
    }

    /** An HTTP response: its status and body. */
    public static final class Response
    {
        public final int status;
        public final String body;

        Response(int status, String body)
        {
            this.status = status;
            this.body = body;
        }
    }

    public Response send(String method, String path, String body, String contentType, String... headers) throws Exception
    {
        // The path is appended directly after the port, so it must begin with a slash.
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + port + path).openConnection();
        c.setRequestMethod(method);
        // headers holds name and value pairs; a trailing name without a value is skipped because
        // the loop requires i + 1 < length.
        for (int i = 0; i + 1 < headers.length; i += 2)
        {
            c.setRequestProperty(headers[i], headers[i + 1]);
        }
        // With a null body nothing is written and no Content-Type is set.
        if (body != null)
        {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", contentType);
            OutputStream os = c.getOutputStream();
            os.write(body.getBytes("UTF-8"));
            os.close();
        }
        int status = c.getResponseCode();
        // Statuses of 400 and above are read from the error stream, which can be null, and a null
        // stream yields an empty body.
        InputStream in = status >= 400 ? c.getErrorStream() : c.getInputStream();
        String text = in == null ? "" : new String(in.readAllBytes(), "UTF-8");
        return new Response(status, text);
    }
}
