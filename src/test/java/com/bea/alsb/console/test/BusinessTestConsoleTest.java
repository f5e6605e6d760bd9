/*
 * Runs a business service from the test console against a backend that this test starts itself.
 * The setup starts an HTTP server on a free local port whose /ack handler answers with the size of
 * the request body. It then commits a business service whose endpoint URI uses that server's
 * actual port, so the server must be running before the definition is built. The test opens the
 * service's test dialog, submits a payload and checks that the result shows the backend's ack and
 * the order it sent. The server is stopped after the class.
 */
package com.bea.alsb.console.test;

import static org.junit.Assert.assertTrue;

import com.bea.alsb.console.services.ServicesConsole;
import com.bea.wli.config.ConfigService;
import com.bea.wli.config.Ref;
import com.bea.wli.config.task.impl.CreateResourceTask;
import com.bea.wli.sb.services.ServiceDefinition;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A business service tested in the test console: the message goes out through the
 * service's HTTP endpoint to the backend (an HTTP server of the test that acknowledges what it got),
 * and the result page shows the backend's answer.
 */
public class BusinessTestConsoleTest
{
    private static final String W = "ServiceTestDialogPortlet";
    private static final Ref ACK = Ref.makeRef("BusinessService", ServicesConsole.PROJECT, "Ack");
    private static ServicesConsole console;
    private static HttpServer backend;

    @BeforeClass
    public static void start() throws Exception
    {
        console = ServicesConsole.get();
        // Port 0 lets the system pick a free port. The backlog of 0 leaves the queue length to the
        // system default.
        backend = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        // The whole request body is read before answering. The answer is <ack>N</ack>, where N is
        // the byte count received; a 31-byte body gives <ack>31</ack>.
        backend.createContext("/ack", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream got = new ByteArrayOutputStream();
            in.transferTo(got);
            byte[] answer = ("<ack>" + got.size() + "</ack>").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/xml");
            // The exact answer length is declared, so the response is sent with a fixed
            // Content-Length.
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        backend.start();
        String ns = "xmlns:ser='http://www.bea.com/wli/sb/services' xmlns:tran='http://www.bea.com/wli/sb/transports' "
            + "xmlns:http='http://www.bea.com/wli/sb/transports/http' xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance'";
        // An outbound endpoint with an abstract XML binding. A retry count of 0 makes a failed
        // call fail once, without being sent again to the single URI.
        String business = "<xml-fragment " + ns + "><ser:coreEntry isProxy='false' isEnabled='true'>"
            + "<ser:binding type='abstract XML'/></ser:coreEntry>"
            + "<ser:endpointConfig><tran:provider-id>http</tran:provider-id><tran:inbound>false</tran:inbound>"
            + "<tran:URI><tran:value>http://localhost:" + backend.getAddress().getPort() + "/ack</tran:value></tran:URI>"
            + "<tran:outbound-properties><tran:load-balancing-algorithm>round-robin</tran:load-balancing-algorithm>"
            + "<tran:retry-count>0</tran:retry-count></tran:outbound-properties>"
            + "<tran:provider-specific xsi:type='http:HttpEndPointConfiguration'><http:outbound-properties>"
            + "<http:request-method>POST</http:request-method></http:outbound-properties></tran:provider-specific>"
            + "</ser:endpointConfig></xml-fragment>";
        ConfigService cs = console.configService();
        cs.getSessionMBean().createSession("ackSetup");
        CreateResourceTask.createResource(cs, "ackSetup", ACK, ServiceDefinition.Factory.parse(business));
        cs.getSessionMBean().commitSession("ackSetup");
    }

    @AfterClass
    public static void stop()
    {
        // A delay of 0 closes the server at once, without waiting for exchanges still open.
        backend.stop(0);
    }

    @Test
    public void businessServiceRunFromTheTestConsole() throws Exception
    {
        // Every parameter name carries the window label W as a prefix, as the portal expects. The
        // service's full name is URL-encoded because it contains '/'.
        String page = console.get("/testdialog.portal?_nfpb=true&_pageLabel=ServiceTestDialogPage&_windowLabel=" + W
                                  + "&" + W + "_actionOverride=%2Ftest%2FOpenTestDialog"
                                  + "&" + W + "ref_fullname=" + ServicesConsole.enc(ACK.getFullName())
                                  + "&" + W + "ref_type=BusinessService").body();
        assertTrue(ServicesConsole.text(page), page.contains(W + "payloadText"));
        String order = "<order><item price='2'/></order>";
        page = console.submit(ServicesConsole.form(page, "theform"), W + "action", "execute", W + "payloadText", order).body();
        // Whitespace is removed so that the page's formatting does not matter. The attribute is
        // therefore expected in its double-quoted form and with no space, as <itemprice="2"/>.
        String text = ServicesConsole.text(page).replaceAll("\\s", "");
        assertTrue(text, text.contains("<ack>"));
        assertTrue(text, text.contains("<itemprice=\"2\"/></order>"));
    }
}
