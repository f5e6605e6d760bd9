/*
 * Starts one service bus kernel per JVM over a temporary directory, with its HTTP transport on a
 * port found free. It also gives tests builders for proxy, business service and message-flow XML,
 * a commit call and an HTTP client. Tests call get() first and build service definitions with the
 * static builders (proxy, business and router wrap the fragments made by xquery, xpath and route).
 * They then pass refs and definitions in pairs to commit, and reach the proxies with post or send
 * at the kernel's port. The kernel, its port and its session counter are shared by every test in
 * the JVM, so tests keep to project and resource names of their own.
 */
package com.bea.wli.sb.runtime;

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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A kernel started as the standalone starter starts it, over a directory of its own, serving its
 * HTTP proxies on a free port; resources go in by a committed session. One per test JVM.
 */
final class Kernel
{
    /**
     * Namespace declarations for every prefix the builders use; each builder puts them on its root
     * xml-fragment so the nested prefixes resolve there.
     */
    static final String NS = "xmlns:ser='http://www.bea.com/wli/sb/services' xmlns:tran='http://www.bea.com/wli/sb/transports' "
        + "xmlns:con='http://www.bea.com/wli/sb/pipeline/config' xmlns:con1='http://www.bea.com/wli/sb/stages/config' "
        + "xmlns:con2='http://www.bea.com/wli/sb/stages/transform/config' xmlns:con3='http://www.bea.com/wli/sb/stages/routing/config' "
        + "xmlns:con4='http://www.bea.com/wli/sb/stages/logging/config' xmlns:ref='http://www.bea.com/wli/sb/reference' "
        + "xmlns:bnd='http://www.bea.com/wli/sb/services/bindings/config' "
        + "xmlns:http='http://www.bea.com/wli/sb/transports/http' xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance'";

    /**
     * The one kernel of the JVM, created lazily by get() and never replaced.
     */
    private static Kernel INSTANCE;
    /**
     * Counts the sessions opened by commit so each gets a distinct name (test1, test2 and so on);
     * it is only touched under commit's lock.
     */
    private static int _sessions;

    final File dir;
    final int port;

    private Kernel() throws Exception
    {
        // A fresh temporary directory holds the install and config trees, so each JVM starts from
        // an empty configuration.
        dir = Files.createTempDirectory("kernel").toFile();
        // The directory is removed recursively when the JVM exits, since the kernel stays up for
        // the whole test run.
        Runtime.getRuntime().addShutdownHook(new Thread() {
            public void run()
            {
                delete(dir);
            }
        });
        port = freePort();
        // The port goes into the system property before start(), so it is in place when the kernel
        // starts.
        System.setProperty("com.bea.wli.sb.transports.http.port", String.valueOf(port));
        // Both subdirectories exist before the starter is given them.
        new File(dir, "install").mkdirs();
        new File(dir, "config").mkdirs();
        new OfflineALSBStarter(new File(dir, "install"), new File(dir, "config")).start();
    }

    /**
     * Removes a file or directory tree depth first, because File.delete fails on a directory that
     * still has children; listFiles returns null for a plain file, which ends the recursion.
     * Failed deletes are ignored.
     */
    private static void delete(File f)
    {
        File[] children = f.listFiles();
        if (children != null)
        {
            for (File c : children)
            {
                delete(c);
            }
        }
        f.delete();
    }

    /**
     * Synchronized so that concurrent first calls still build only one kernel; later calls return
     * the same instance, with its directory and port.
     */
    static synchronized Kernel get() throws Exception
    {
        if (INSTANCE == null)
        {
            INSTANCE = new Kernel();
        }
        return INSTANCE;
    }

    /**
     * Binding port 0 makes the OS pick a free port; the socket is closed before returning, so
     * nothing listens there until someone binds it. LoadBalanceFailoverTest uses this to get URIs
     * that refuse connections.
     */
    static int freePort() throws Exception
    {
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

    /**
     * Called after get() has started the kernel.
     */
    ConfigService configService()
    {
        return ALSBConfigService.get().getConfigService();
    }

    /** Creates the project (if new) and the resources (refs and XML values, or jar bytes, in order) in one committed session. */
    synchronized void commit(String project, Object... refsAndValues) throws Exception
    {
        ConfigService cs = configService();
        // Under this method's lock the static counter gives every call a new session name, so two
        // commits never share a session.
        String s = "test" + (++_sessions);
        cs.getSessionMBean().createSession(s);
        try
        {
            // The project is created only when missing, so later commits to the same project name
            // skip this step and add to it.
            if (!cs.getConfigContext(s).getConfigMBean().projectExists(project))
            {
                cs.getConfigContext(s).getConfigMBean().createProject(project, null);
            }
            // Arguments go in pairs, a Ref at each even index and its value right after it. With
            // an odd count the last i + 1 read runs past the array, and like any failure here that
            // discards the session.
            for (int i = 0; i < refsAndValues.length; i += 2)
            {
                Ref ref = (Ref) refsAndValues[i];
                // A byte array becomes a jar archive with no class-path entries; every other value
                // must be a String of XML.
                if (refsAndValues[i + 1] instanceof byte[])
                {
                    CreateResourceTask.createResource(cs, s, ref, new com.bea.wli.sb.resources.archive.ArchiveData(
                        com.bea.wli.sb.resources.archive.ArchiveType.jar, null, (byte[]) refsAndValues[i + 1],
                        new java.util.ArrayList<com.bea.wli.sb.resources.archive.ArchiveClassPathEntry>()));
                    continue;
                }
                String xml = (String) refsAndValues[i + 1];
                // The XML is parsed by resource type: WSDL and XMLSchema entries by their own
                // documents, anything else as a service definition. For example, proxyRef gives
                // type ProxyService, so its XML goes to ServiceDefinition.
                Object value = "WSDL".equals(ref.getTypeId()) ? WsdlEntryDocument.Factory.parse(xml)
                    : "XMLSchema".equals(ref.getTypeId()) ? com.bea.wli.sb.resources.config.SchemaEntryDocument.Factory.parse(xml)
                    : ServiceDefinition.Factory.parse(xml);
                CreateResourceTask.createResource(cs, s, ref, value);
            }
            // All pairs of one call are committed together in this single step.
            cs.getSessionMBean().commitSession(s);
        }
        catch (Exception e)
        {
            // On any failure the session is discarded, so no half-created resources stay behind,
            // and the exception goes on to the test.
            cs.getSessionMBean().discardSession(s);
            throw e;
        }
    }

    static Ref proxyRef(String project, String name)
    {
        return Ref.makeRef("ProxyService", project, name);
    }

    static Ref bizRef(String project, String name)
    {
        return Ref.makeRef("BusinessService", project, name);
    }

    /** A proxy service on HTTP (uri a path) or on the local transport (uri null). */
    static String proxy(String uri, String binding, String router)
    {
        // A null uri selects the local transport with no URI, so the proxy gets no HTTP path; any
        // other uri is an HTTP path such as /lb/a.
        String endpoint = uri == null
            ? "<ser:endpointConfig><tran:provider-id>local</tran:provider-id><tran:inbound>true</tran:inbound></ser:endpointConfig>"
            : "<ser:endpointConfig><tran:provider-id>http</tran:provider-id><tran:inbound>true</tran:inbound><tran:URI><tran:value>" + uri
                + "</tran:value></tran:URI><tran:provider-specific xsi:type='http:HttpEndPointConfiguration'><http:inbound-properties/>"
                + "</tran:provider-specific></ser:endpointConfig>";
        // The binding goes inside coreEntry and the router follows the endpoint, all under one
        // xml-fragment that carries NS.
        return "<xml-fragment " + NS + "><ser:coreEntry isProxy='true' isEnabled='true'>" + binding + "</ser:coreEntry>" + endpoint
            + router + "</xml-fragment>";
    }

    /** A business service on HTTP sending to the URIs (round robin, each tried once). */
    static String business(String binding, String... uris)
    {
        // Each URI becomes its own tran:URI element, in the order given; with no URIs the endpoint
        // lists none.
        StringBuilder u = new StringBuilder();
        for (String s : uris)
        {
            u.append("<tran:URI><tran:value>").append(s).append("</tran:value></tran:URI>");
        }
        return "<xml-fragment " + NS + "><ser:coreEntry isProxy='false' isEnabled='true'>" + binding + "</ser:coreEntry>"
            + "<ser:endpointConfig><tran:provider-id>http</tran:provider-id><tran:inbound>false</tran:inbound>" + u
            + "<tran:outbound-properties><tran:load-balancing-algorithm>round-robin</tran:load-balancing-algorithm>"
            + "<tran:retry-count>0</tran:retry-count><tran:retry-interval>0</tran:retry-interval></tran:outbound-properties>"
            + "<tran:provider-specific xsi:type='http:HttpEndPointConfiguration'><http:outbound-properties>"
            + "<http:request-method>POST</http:request-method></http:outbound-properties></tran:provider-specific>"
            + "</ser:endpointConfig></xml-fragment>";
    }

    /**
     * The binding every service in these tests uses: abstract XML, with no WSDL.
     */
    static final String XML_BINDING = "<ser:binding type='abstract XML'/>";

    /** A router of one request stage (and one response stage), then a route node (or none). */
    static String router(String requestActions, String responseActions, String routeActions)
    {
        return router(requestActions, responseActions, routeActions, null, null);
    }

    /** The same, with an error handler pipeline of the actions on the route node (or on the request stage). */
    static String router(String requestActions, String responseActions, String routeActions, String stageHandler,
                         String routeHandler)
    {
        // The pipelines are named req, resp, stageEH and routeEH, and the stage and route node
        // refer to the handlers by those names, so the names must stay in step. Null request or
        // response actions leave an empty stage.
        StringBuilder sb = new StringBuilder("<ser:router>");
        sb.append("<con:pipeline name='req' type='request'><con:stage name='rq'")
          .append(stageHandler == null ? "" : " errorHandler='stageEH'").append("><con:context/><con:actions>")
          .append(requestActions == null ? "" : requestActions).append("</con:actions></con:stage></con:pipeline>");
        sb.append("<con:pipeline name='resp' type='response'><con:stage name='rs'><con:context/><con:actions>")
          .append(responseActions == null ? "" : responseActions).append("</con:actions></con:stage></con:pipeline>");
        if (stageHandler != null)
        {
            sb.append("<con:pipeline name='stageEH' type='error'><con:stage name='eh'><con:context/><con:actions>")
              .append(stageHandler).append("</con:actions></con:stage></con:pipeline>");
        }
        if (routeHandler != null)
        {
            sb.append("<con:pipeline name='routeEH' type='error'><con:stage name='eh'><con:context/><con:actions>")
              .append(routeHandler).append("</con:actions></con:stage></con:pipeline>");
        }
        // The pipeline node always runs req then resp; without route actions the flow has no route
        // node after it.
        sb.append("<con:flow><con:pipeline-node name='pp' request='req' response='resp'/>");
        if (routeActions != null)
        {
            sb.append("<con:route-node name='rn'").append(routeHandler == null ? "" : " errorHandler='routeEH'")
              .append("><con:context/><con:actions>").append(routeActions).append("</con:actions></con:route-node>");
        }
        return sb.append("</con:flow></ser:router>").toString();
    }

    static String xquery(String text)
    {
        // Escapes & first and then < and >, so the ampersands that the later escapes add are not
        // escaped again; for example a<b becomes a&lt;b inside xqueryText. Braces and quotes pass
        // through unchanged.
        return "<con1:xqueryText>" + text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") + "</con1:xqueryText>";
    }

    static String xpath(String text)
    {
        return "<con1:xpathText>" + text + "</con1:xpathText>";
    }

    static String route(Ref service)
    {
        // The reference type follows the ref's type id: a ProxyService ref gives ref:ProxyRef, and
        // any other, such as one from bizRef, gives ref:BusinessServiceRef.
        String type = "ProxyService".equals(service.getTypeId()) ? "ref:ProxyRef" : "ref:BusinessServiceRef";
        return "<con3:route><con3:service ref='" + service.getFullName() + "' xsi:type='" + type + "'/></con3:route>";
    }

    /** An HTTP response: its status, body and headers. */
    static final class Response
    {
        final int status;
        final String body;
        final Map<String, List<String>> headers;

        Response(int status, String body, Map<String, List<String>> headers)
        {
            this.status = status;
            this.body = body;
            this.headers = headers;
        }

        /**
         * Looks the name up case-insensitively and returns its first value, or null when it is
         * absent. The null key that HttpURLConnection uses for the status line never matches, as
         * equalsIgnoreCase(null) is false.
         */
        String header(String name)
        {
            for (Map.Entry<String, List<String>> e : headers.entrySet())
            {
                if (name.equalsIgnoreCase(e.getKey()))
                {
                    return e.getValue().get(0);
                }
            }
            return null;
        }
    }

    Response post(String path, String body, String contentType, String... headers) throws Exception
    {
        return send("POST", path, body, contentType, headers);
    }

    Response send(String method, String path, String body, String contentType, String... headers) throws Exception
    {
        // The URL is localhost at the kernel's port followed by path, so path must start with /.
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + port + path).openConnection();
        c.setRequestMethod(method);
        // Extra headers come as name, value pairs; a trailing name without a value is dropped by
        // the i + 1 bound.
        for (int i = 0; i + 1 < headers.length; i += 2)
        {
            c.setRequestProperty(headers[i], headers[i + 1]);
        }
        // With no body, as for GET, no output stream is opened and contentType goes unused.
        if (body != null)
        {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", contentType);
            OutputStream os = c.getOutputStream();
            os.write(body.getBytes("UTF-8"));
            os.close();
        }
        int status = c.getResponseCode();
        // getInputStream throws for statuses of 400 and up, so those read the error stream
        // instead; it can be null when there is no body, which gives empty text.
        InputStream in = status >= 400 ? c.getErrorStream() : c.getInputStream();
        String text = in == null ? "" : new String(in.readAllBytes(), "UTF-8");
        // The header fields are copied into a LinkedHashMap, which keeps their order.
        return new Response(status, text, new LinkedHashMap<String, List<String>>(c.getHeaderFields()));
    }
}
