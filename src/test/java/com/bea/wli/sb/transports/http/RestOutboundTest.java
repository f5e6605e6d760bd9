/*
 * Starts Jetty on a free port, serving the Orders servlet under /api. Each test commits into
 * project rest a business service that points there and a proxy whose route sends to it, posts to
 * the proxy with TransportKernel.send and inspects the answer. The servlet echoes what it received
 * (the id taken from the path, the fields parameter, the Accept header, the content type and the
 * body), so the assertions reveal the method, path, query and headers the kernel sent. Every test
 * uses its own service and proxy names within the shared project.
 */
package com.bea.wli.sb.transports.http;

import static com.bea.wli.sb.transports.TransportKernel.XML_BINDING;
import static com.bea.wli.sb.transports.TransportKernel.bizRef;
import static com.bea.wli.sb.transports.TransportKernel.httpProxy;
import static com.bea.wli.sb.transports.TransportKernel.proxyRef;
import static com.bea.wli.sb.transports.TransportKernel.router;
import static com.bea.wli.sb.transports.TransportKernel.service;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.transports.TransportKernel;

import java.io.IOException;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Business services with a REST binding on the HTTP transport, calling a REST service of this
 * machine through the JAX-RS client: the method, relative path and query string the message flow
 * sets on the outbound request, a POST with a JSON body, and a resource that does not exist.
 */
public class RestOutboundTest
{
    /**
     * A REST binding with no WADL, unlike the bindings in SoapToRestTest.
     */
    private static final String REST_BINDING = "<ser:binding type='REST'/>";
    private static TransportKernel k;
    private static Server server;
    private static int port;

    /** The REST service: orders by id, and new orders. */
    public static class Orders extends HttpServlet
    {
        protected void service(HttpServletRequest req, HttpServletResponse resp) throws IOException
        {
            String path = req.getPathInfo() == null ? "" : req.getPathInfo();
            if (!path.startsWith("/orders"))
            {
                resp.sendError(404, "no resource " + path);
                return;
            }
            if ("GET".equals(req.getMethod()))
            {
                resp.setContentType("application/xml");
                // For /orders/42 this prints id='42'. A missing fields parameter or Accept header
                // prints as null.
                resp.getWriter().print("<order id='" + path.substring("/orders/".length()) + "' fields='" + req.getParameter("fields")
                    + "' accept='" + req.getHeader("Accept") + "'/>");
            }
            else if ("POST".equals(req.getMethod()) && req.getContentType() != null && req.getContentType().startsWith("application/json"))
            {
                String body = new String(req.getInputStream().readAllBytes(), "UTF-8");
                resp.setStatus(201);
                resp.setContentType("application/json");
                // The posted body is inserted as is, so the answer is JSON only when the request
                // was.
                resp.getWriter().print("{\"created\":" + body + "}");
            }
            else if ("POST".equals(req.getMethod()))
            {
                String body = new String(req.getInputStream().readAllBytes(), "UTF-8");
                resp.setStatus(201);
                resp.setContentType("application/xml");
                // Only < is escaped, so the posted XML shows as text inside the created element.
                resp.getWriter().print("<created type='" + req.getContentType() + "'>" + body.replace("<", "&lt;") + "</created>");
            }
            else
            {
                resp.sendError(405);
            }
        }
    }

    @BeforeClass
    public static void start() throws Exception
    {
        k = TransportKernel.get();
        // Port 0 lets Jetty pick a port; the real port can only be read from the first connector
        // after start.
        server = new Server(0);
        ServletContextHandler ctx = new ServletContextHandler();
        ctx.setContextPath("/api");
        ctx.addServlet(new ServletHolder(new Orders()), "/*");
        server.setHandler(ctx);
        server.start();
        port = ((org.eclipse.jetty.server.ServerConnector) server.getConnectors()[0]).getLocalPort();
    }

    @AfterClass
    public static void stop() throws Exception
    {
        // Only Jetty is stopped; the shared kernel keeps running for other classes.
        server.stop();
    }

    static String restBusiness(String uri)
    {
        return httpBusiness(REST_BINDING, uri);
    }

    /**
     * An outbound endpoint with no retries and POST as its configured method, which a flow can
     * override (getWithPathAndQueryFromTheMessageFlow sets GET). Business services get no router.
     */
    static String httpBusiness(String binding, String uri)
    {
        return service(false, binding, "<ser:endpointConfig><tran:provider-id>http</tran:provider-id><tran:inbound>false</tran:inbound>"
            + "<tran:URI><tran:value>" + uri + "</tran:value></tran:URI>"
            + "<tran:outbound-properties><tran:load-balancing-algorithm>round-robin</tran:load-balancing-algorithm>"
            + "<tran:retry-count>0</tran:retry-count><tran:retry-interval>0</tran:retry-interval></tran:outbound-properties>"
            + "<tran:provider-specific xsi:type='http:HttpEndPointConfiguration'><http:outbound-properties>"
            + "<http:request-method>POST</http:request-method></http:outbound-properties></tran:provider-specific></ser:endpointConfig>", null);
    }

    /** A route to the service whose request carries the outbound request metadata the XQuery makes (ctx:request's content). */
    static String routeWithRequest(Ref service, String requestXQuery, String bodyXQuery)
    {
        // Appends a ctx:request element built from requestXQuery as the last child of $outbound's
        // ctx:transport. It is escaped because it is embedded as text in the configuration XML.
        String insert = "<con2:insert varName='outbound'><con2:location><con1:xpathText>./ctx:transport</con1:xpathText></con2:location>"
            + "<con2:where>last-child</con2:where><con2:expr><con1:xqueryText>" + esc("<ctx:request>{" + requestXQuery + "}</ctx:request>")
            + "</con1:xqueryText></con2:expr></con2:insert>";
        // A null bodyXQuery leaves the body as the proxy received it.
        String body = bodyXQuery == null ? "" : "<con2:replace varName='body' contents-only='true'><con2:location><con1:xpathText>.</con1:xpathText>"
            + "</con2:location><con2:expr><con1:xqueryText>" + esc(bodyXQuery) + "</con1:xqueryText></con2:expr></con2:replace>";
        return "<con3:route><con3:service ref='" + service.getFullName() + "' xsi:type='ref:BusinessServiceRef'/><con3:outboundTransform>"
            + insert + body + "</con3:outboundTransform></con3:route>";
    }

    /**
     * The same escaping as TransportKernel.replaceBody, with & first.
     */
    static String esc(String s)
    {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    @Test
    public void getWithPathAndQueryFromTheMessageFlow() throws Exception
    {
        // The base URI is /api and the relative URI orders/{id} is filled from <id>42</id>, giving
        // GET /api/orders/42?fields=all with the Accept header. The servlet's GET branch then
        // prints the element that the assertions expect.
        k.commit("rest", bizRef("rest", "Orders"), restBusiness("http://localhost:" + port + "/api"),
            proxyRef("rest", "GetOrder"), httpProxy("/rest/get", XML_BINDING, router(null, routeWithRequest(bizRef("rest", "Orders"),
                "(<tran:headers><http:Accept>application/xml</http:Accept></tran:headers>, <http:http-method>GET</http:http-method>,"
                + " <http:query-string>fields=all</http:query-string>, <http:relative-URI>orders/{data($body/id)}</http:relative-URI>)", null))));

        TransportKernel.Response r = k.send("POST", "/rest/get", "<id>42</id>", "text/xml");

        assertEquals(r.body, 200, r.status);
        assertTrue(r.body, r.body.contains("<order id='42' fields='all' accept='application/xml'/>"));
    }

    @Test
    public void postCarriesTheBodyOfTheMessageFlow() throws Exception
    {
        // The URI already ends in /api/orders, and the body becomes <order item='pen'/> with
        // Content-Type application/xml. The servlet's non-JSON POST branch escapes <, and the
        // serializer's double quotes explain the &lt;order item="pen"/> in the expected text.
        k.commit("rest", bizRef("rest", "NewOrders"), restBusiness("http://localhost:" + port + "/api/orders"),
            proxyRef("rest", "PostOrder"), httpProxy("/rest/post", XML_BINDING, router(null, routeWithRequest(bizRef("rest", "NewOrders"),
                "<tran:headers><http:Content-Type>application/xml</http:Content-Type></tran:headers>", "<order item='{data($body/item)}'/>"))));

        TransportKernel.Response r = k.send("POST", "/rest/post", "<item>pen</item>", "text/xml");

        assertEquals(r.body, 200, r.status);
        assertTrue(r.body, r.body.contains("<created type='application/xml'>") && r.body.contains("&lt;order item=\"pen\"/></created>"));
    }

    @Test
    public void jsonPostedToRestProxyIsPostedToTheServiceAndItsAnswerReturned() throws Exception
    {
        // Here the proxy itself has the REST binding and a plain route, so the JSON body passes
        // through to the servlet's JSON branch. Spaces are stripped before comparing, so the check
        // does not depend on spacing.
        k.commit("rest", bizRef("rest", "JsonOrders"), restBusiness("http://localhost:" + port + "/api/orders"),
            proxyRef("rest", "JsonProxy"), httpProxy("/rest/json", REST_BINDING, router(null,
                TransportKernel.route(bizRef("rest", "JsonOrders")))));

        TransportKernel.Response r = k.send("POST", "/rest/json", "{\"item\":\"pen\",\"count\":2}", "application/json");

        assertEquals(r.body, 200, r.status);
        assertTrue(r.body, r.body.replace(" ", "").contains("{\"created\":{\"item\":\"pen\",\"count\":2}}"));
    }

    /** A business service of an XML binding (no JAX-RS client) sends to the relative path and query the flow sets. */
    @Test
    public void xmlPostGoesToThePathAndQueryOfTheMessageFlow() throws Exception
    {
        // The relative URI orders is added to the base /api and the configured POST is kept. The
        // servlet answers through its non-JSON POST branch.
        k.commit("rest", bizRef("rest", "XmlOrders"), httpBusiness(XML_BINDING, "http://localhost:" + port + "/api"),
            proxyRef("rest", "PostXmlOrder"), httpProxy("/rest/xml", XML_BINDING, router(null, routeWithRequest(bizRef("rest", "XmlOrders"),
                "(<http:query-string>fields=all</http:query-string>, <http:relative-URI>orders</http:relative-URI>)", null))));

        TransportKernel.Response r = k.send("POST", "/rest/xml", "<item>pen</item>", "text/xml");

        assertEquals(r.body, 200, r.status);
        assertTrue(r.body, r.body.contains("<created type=") && r.body.contains("pen"));
    }

    @Test
    public void resourceThatDoesNotExistFailsTheRoute() throws Exception
    {
        // /api/nothing falls outside /orders, so the servlet answers 404; the proxy is then
        // expected to answer 500.
        k.commit("rest", bizRef("rest", "Missing"), restBusiness("http://localhost:" + port + "/api/nothing"),
            proxyRef("rest", "GetMissing"), httpProxy("/rest/missing", XML_BINDING, router(null, routeWithRequest(bizRef("rest", "Missing"),
                "<http:http-method>GET</http:http-method>", null))));

        TransportKernel.Response r = k.send("POST", "/rest/missing", "<id/>", "text/xml");

        assertEquals(r.body, 500, r.status);
    }
}
