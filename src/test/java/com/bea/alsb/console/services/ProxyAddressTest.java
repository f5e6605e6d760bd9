/*
 * Creates, in its own committed session, an HTTP-transport SOAP proxy on the WSDL that
 * ExportWsdlTest sets up. The test exports the proxy's WSDL through the console as a zip and reads
 * the port address from the proxy's WSDL entry. That address must not carry the console's port. A
 * SOAP request posted to it must answer 200 with the request's symbol in the body.
 */
package com.bea.alsb.console.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bea.wli.config.ConfigService;
import com.bea.wli.config.Ref;
import com.bea.wli.config.task.impl.CreateResourceTask;
import com.bea.wli.sb.services.ServiceDefinition;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The address the console gives out for an HTTP proxy (its exported WSDL's port address) is where
 * the HTTP transport serves it, not the console's port: a client calling it reaches the proxy.
 */
public class ProxyAddressTest
{
    /**
     * The HTTP proxy that the export and the call are made against.
     */
    private static final Ref PROXY = Ref.makeRef("ProxyService", ServicesConsole.PROJECT, "QuoteHttpProxy");

    private static ServicesConsole console;

    @BeforeClass
    public static void start() throws Exception
    {
        // the WSDL Svc/Quote
        ExportWsdlTest.start();
        console = ServicesConsole.get();
        ConfigService cs = console.configService();
        cs.getSessionMBean().createSession("addressSetup");
        // A SOAP 1.1 binding, QuoteSoap in namespace urn:q of Svc/Quote, served by the http
        // provider at /Svc/QuoteHttpProxy.
        CreateResourceTask.createResource(cs, "addressSetup", PROXY, ServiceDefinition.Factory.parse(
            "<xml-fragment " + ServicesConsole.NS + " xmlns:bnd='http://www.bea.com/wli/sb/services/bindings/config'>"
            + "<ser:coreEntry isProxy='true' isEnabled='true'>"
            + "<ser:binding type='SOAP' isSoap12='false' xsi:type='bnd:SoapBindingType'><bnd:wsdl ref='Svc/Quote'/>"
            + "<bnd:binding><bnd:name>QuoteSoap</bnd:name><bnd:namespace>urn:q</bnd:namespace></bnd:binding></ser:binding>"
            + "</ser:coreEntry>"
            + "<ser:endpointConfig><tran:provider-id>http</tran:provider-id><tran:inbound>true</tran:inbound>"
            + "<tran:URI><tran:value>/Svc/QuoteHttpProxy</tran:value></tran:URI>"
            + "<tran:provider-specific xsi:type='http:HttpEndPointConfiguration'><http:inbound-properties/>"
            + "</tran:provider-specific></ser:endpointConfig></xml-fragment>"));
        // The proxy must be committed before the test exports it and calls it.
        cs.getSessionMBean().commitSession("addressSetup");
    }

    @Test
    public void exportedWsdlNamesWhereTheProxyAnswers() throws Exception
    {
        // Fetched as bytes because the export is a zip archive, not a page.
        HttpResponse<byte[]> r = console.getBytes(console.portal("ServConf_Proxy_ViewProxy", "ProxyServicesPortlet",
            "/services/ExportServiceWsdl", "servicename", PROXY.getFullName(), "servicetypeid", "ProxyService"));
        assertEquals(200, r.statusCode());
        String wsdl = null;
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(r.body())))
        {
            // Each entry is read to its end before moving on. Only the one whose name ends in
            // QuoteHttpProxy.wsdl is kept; the others are read and dropped.
            for (ZipEntry e = zip.getNextEntry(); e != null; e = zip.getNextEntry())
            {
                ByteArrayOutputStream b = new ByteArrayOutputStream();
                zip.transferTo(b);
                if (e.getName().endsWith("QuoteHttpProxy.wsdl"))
                {
                    // Decoded as UTF-8 text.
                    wsdl = b.toString("UTF-8");
                }
            }
        }
        assertNotNull(wsdl);
        // Matches any element whose name ends in :address, such as soap:address, and takes its
        // location attribute.
        String address = ServicesConsole.find(wsdl, ":address [^>]*location=\"([^\"]*)\"");
        assertNotNull(wsdl, address);
        assertTrue(address + " is the console's", !address.contains(":" + console.launcher.getPort() + "/"));

        // a client of the WSDL reaches the proxy there (with no message flow it answers with the request)
        HttpResponse<String> answer = HttpClient.newHttpClient().send(
            HttpRequest.newBuilder(URI.create(address)).header("Content-Type", "text/xml").header("SOAPAction", "\"urn:q:getQuote\"")
                       .POST(HttpRequest.BodyPublishers.ofString("<e:Envelope xmlns:e='http://schemas.xmlsoap.org/soap/envelope/'><e:Body>"
                             + "<q:getQuote xmlns:q='urn:q'><symbol>ACME</symbol></q:getQuote></e:Body></e:Envelope>")).build(),
            HttpResponse.BodyHandlers.ofString());
        // The body is given as the message, so a failure shows what the proxy answered.
        assertEquals(answer.body(), 200, answer.statusCode());
        // The symbol from the request must come back in the answer.
        assertTrue(answer.body(), answer.body().contains("ACME"));
    }
}
