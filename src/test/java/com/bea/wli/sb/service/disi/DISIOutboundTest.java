/*
 * Sends a SOAP request through a proxy to a business service that has a client policy bound. The
 * business service calls out over HTTP to an Echo servlet running in Jetty on this machine. Setup
 * writes the client policy file under a temp policy home and sets oracle.wsm.home. It then gets
 * the transport kernel and starts Jetty on a free port with Echo under /ws. The test commits both
 * services, sends through the proxy and expects Echo's answer back. Jetty is stopped after the
 * class.
 */
package com.bea.wli.sb.service.disi;

import static com.bea.wli.sb.transports.TransportKernel.bizRef;
import static com.bea.wli.sb.transports.TransportKernel.httpProxy;
import static com.bea.wli.sb.transports.TransportKernel.proxyRef;
import static com.bea.wli.sb.transports.TransportKernel.route;
import static com.bea.wli.sb.transports.TransportKernel.router;
import static com.bea.wli.sb.transports.TransportKernel.service;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bea.wli.sb.transports.TransportKernel;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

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
 * A business service with a policy manager's client policy bound: its requests go through the
 * web-service client (DISI) chain, out on the HTTP transport to a SOAP endpoint of this machine,
 * and the endpoint's answer comes back to the proxy that routed to it.
 */
public class DISIOutboundTest
{
    /**
     * Envelope namespace used by both the request and Echo's reply.
     */
    private static final String SOAP11 = "http://schemas.xmlsoap.org/soap/envelope/";
    private static TransportKernel k;
    private static Server server;
    private static int port;

    /** The SOAP endpoint: echoes the request's body element name in its answer. */
    public static class Echo extends HttpServlet
    {
        /**
         * Replies "pong 7" only when the raw request text contains <ping>7</ping> exactly, and "no
         * ping" otherwise. Seeing "pong 7" therefore proves the request body reached the endpoint.
         */
        protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws IOException
        {
            String body = new String(req.getInputStream().readAllBytes(), "UTF-8");
            resp.setContentType("text/xml; charset=utf-8");
            resp.getWriter().print("<soapenv:Envelope xmlns:soapenv='" + SOAP11 + "'><soapenv:Body><answer>"
                + (body.contains("<ping>7</ping>") ? "pong 7" : "no ping") + "</answer></soapenv:Body></soapenv:Envelope>");
        }
    }

    @BeforeClass
    public static void start() throws Exception
    {
        File home = Files.createTempDirectory("wsm").toFile();
        File dir = new File(home, "policies");
        dir.mkdirs();
        // The policy name here must match the owsmPolicyRef in the business service; attachTo
        // binding.client makes it a client policy.
        Files.write(new File(dir, "no_auth_client.xml").toPath(), ("<wsp:Policy xmlns:wsp='http://schemas.xmlsoap.org/ws/2004/09/policy' "
            + "xmlns:orawsp='urn:oracle:wsm:policy' orawsp:name='oracle/no_authentication_client_policy' orawsp:category='security' "
            + "orawsp:attachTo='binding.client' orawsp:status='enabled'/>").getBytes("UTF-8"));
        // Set before the kernel is obtained.
        System.setProperty("oracle.wsm.home", home.getPath());
        k = TransportKernel.get();
        // Port 0 lets Jetty choose a free port; the real port is known only after start, from the
        // first connector.
        server = new Server(0);
        ServletContextHandler ctx = new ServletContextHandler();
        ctx.setContextPath("/ws");
        ctx.addServlet(new ServletHolder(new Echo()), "/*");
        server.setHandler(ctx);
        server.start();
        port = ((org.eclipse.jetty.server.ServerConnector) server.getConnectors()[0]).getLocalPort();
    }

    @AfterClass
    public static void stop() throws Exception
    {
        server.stop();
    }

    @Test
    public void businessServiceWithClientPolicyIsCalledThroughTheClientChain() throws Exception
    {
        // Abstract SOAP binding with no WSDL, shared by the business service and the proxy.
        String soapBinding = "<ser:binding type='abstract SOAP' xsi:type='bnd:AnySoapBindingType' isSoap12='false' "
            + "xmlns:bnd='http://www.bea.com/wli/sb/services/bindings/config'/>";
        String policy = "<ser:wsPolicy><ser:policies><ser:servicePolicy>"
            + "<ser:owsmPolicyRef>oracle/no_authentication_client_policy</ser:owsmPolicyRef>"
            + "</ser:servicePolicy></ser:policies></ser:wsPolicy>";
        k.commit("disi", bizRef("disi", "Echo"), service(false, soapBinding + policy,
                "<ser:endpointConfig><tran:provider-id>http</tran:provider-id><tran:inbound>false</tran:inbound>"
                + "<tran:URI><tran:value>http://localhost:" + port + "/ws/echo</tran:value></tran:URI>"
                + "<tran:provider-specific xsi:type='http:HttpEndPointConfiguration'><http:outbound-properties>"
                + "<http:request-method>POST</http:request-method></http:outbound-properties></tran:provider-specific></ser:endpointConfig>", null),
            proxyRef("disi", "EchoProxy"), httpProxy("/disi/echo", soapBinding, router(null, route(bizRef("disi", "Echo")))));

        // SOAPAction is an empty quoted string.
        TransportKernel.Response r = k.send("POST", "/disi/echo", "<soapenv:Envelope xmlns:soapenv='" + SOAP11 + "'><soapenv:Body>"
            + "<ping>7</ping></soapenv:Body></soapenv:Envelope>", "text/xml; charset=utf-8", "SOAPAction", "\"\"");

        // Status 200 with "pong 7" shows the request went out and the endpoint's reply came back
        // through the proxy.
        assertEquals(r.body, 200, r.status);
        assertTrue(r.body, r.body.contains("pong 7"));
    }
}
