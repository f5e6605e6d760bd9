/*
 * Sets up a schema, a WSDL importing it and a proxy bound to that WSDL, all in one session
 * committed once before the tests. The test then downloads the proxy's WSDL export from the
 * console as a jar. It reads every jar entry but keeps only .wsdl and .xsd entries, joined as
 * name-and-content text, and searches that text.
 */
package com.bea.alsb.console.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bea.wli.config.ConfigService;
import com.bea.wli.config.Ref;
import com.bea.wli.config.task.impl.CreateResourceTask;
import com.bea.wli.sb.resources.schema.SchemaEntryHelper;
import com.bea.wli.sb.resources.url.UriRewriter;
import com.bea.wli.sb.resources.wsdl.helpers.WsdlEntryHelper;
import com.bea.wli.sb.services.ServiceDefinition;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.http.HttpResponse;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The export link of a WSDL-based proxy downloads a jar with the proxy's effective WSDL and
 * the schema it imports.
 */
public class ExportWsdlTest
{
    private static final Ref WSDL = Ref.makeRef("WSDL", ServicesConsole.PROJECT, "Quote");
    private static final Ref PROXY = Ref.makeRef("ProxyService", ServicesConsole.PROJECT, "QuoteProxy");
    private static final Ref SCHEMA = Ref.makeRef("XMLSchema", ServicesConsole.PROJECT, "QuoteTypes");

    /**
     * Shared by all tests and set once in start.
     */
    private static ServicesConsole console;

    @BeforeClass
    public static void start() throws Exception
    {
        console = ServicesConsole.get();
        // An rpc-style SOAP WSDL with one operation, getQuote. Its embedded schema imports
        // namespace urn:qt from QuoteTypes.xsd, the location the rewriter below gives SCHEMA.
        String wsdl = "<wsdl:definitions xmlns:wsdl='http://schemas.xmlsoap.org/wsdl/' xmlns:soap='http://schemas.xmlsoap.org/wsdl/soap/' "
            + "xmlns:xs='http://www.w3.org/2001/XMLSchema' xmlns:q='urn:q' targetNamespace='urn:q'>"
            + "<wsdl:types><xs:schema targetNamespace='urn:q'><xs:import namespace='urn:qt' schemaLocation='QuoteTypes.xsd'/>"
            + "</xs:schema></wsdl:types>"
            + "<wsdl:message name='getQuoteRequest'><wsdl:part name='symbol' type='xs:string'/></wsdl:message>"
            + "<wsdl:message name='getQuoteResponse'><wsdl:part name='price' type='xs:string'/></wsdl:message>"
            + "<wsdl:portType name='QuotePT'><wsdl:operation name='getQuote'><wsdl:input message='q:getQuoteRequest'/>"
            + "<wsdl:output message='q:getQuoteResponse'/></wsdl:operation></wsdl:portType>"
            + "<wsdl:binding name='QuoteSoap' type='q:QuotePT'><soap:binding style='rpc' transport='http://schemas.xmlsoap.org/soap/http'/>"
            + "<wsdl:operation name='getQuote'><soap:operation soapAction='urn:q:getQuote'/>"
            + "<wsdl:input><soap:body use='literal' namespace='urn:q'/></wsdl:input>"
            + "<wsdl:output><soap:body use='literal' namespace='urn:q'/></wsdl:output></wsdl:operation></wsdl:binding></wsdl:definitions>";
        ConfigService cs = console.configService();
        // All three resources below are created in this session, and it is committed only after
        // the last one.
        cs.getSessionMBean().createSession("wsdlSetup");
        // the WSDL imports the schema resource
        UriRewriter schema = new UriRewriter()
        {
            public String getUri(Ref ref)
            {
                // Maps a ref to its local name plus .xsd, so SCHEMA becomes QuoteTypes.xsd,
                // matching the import's schemaLocation.
                return ref.getLocalName() + ".xsd";
            }

            public Ref getReference(String uri)
            {
                // Every URI resolves to SCHEMA, whatever its text, since it is the only import
                // here.
                return SCHEMA;
            }
        };
        // The schema is created before the WSDL that imports it, both passing the same rewriter.
        CreateResourceTask.createResource(cs, "wsdlSetup", SCHEMA, SchemaEntryHelper.createEntry(SCHEMA, "",
            "<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema' targetNamespace='urn:qt'><xs:element name='quote' type='xs:string'/>"
            + "</xs:schema>", schema, null));
        CreateResourceTask.createResource(cs, "wsdlSetup", WSDL, WsdlEntryHelper.createEntry(WSDL, "", wsdl, schema, null));
        // The proxy binding names the WSDL by full name and the binding QuoteSoap in urn:q, the
        // same name and targetNamespace as in the WSDL.
        CreateResourceTask.createResource(cs, "wsdlSetup", PROXY, ServiceDefinition.Factory.parse(
            "<xml-fragment " + ServicesConsole.NS + " xmlns:bnd='http://www.bea.com/wli/sb/services/bindings/config'>"
            + "<ser:coreEntry isProxy='true' isEnabled='true'>"
            + "<ser:binding type='SOAP' isSoap12='false' xsi:type='bnd:SoapBindingType'><bnd:wsdl ref='" + WSDL.getFullName()
            + "'/><bnd:binding><bnd:name>QuoteSoap</bnd:name><bnd:namespace>urn:q</bnd:namespace></bnd:binding></ser:binding>"
            + "</ser:coreEntry>"
            + "<ser:endpointConfig><tran:provider-id>local</tran:provider-id><tran:inbound>true</tran:inbound></ser:endpointConfig>"
            + "</xml-fragment>"));
        // Committing makes the three resources part of the configuration the console reads before
        // any test runs.
        cs.getSessionMBean().commitSession("wsdlSetup");
    }

    @Test
    public void exportLinkDownloadsTheEffectiveWsdl() throws Exception
    {
        // The export action gets the proxy's full name and type id; the body is read as bytes
        // because it is a jar.
        HttpResponse<byte[]> r = console.getBytes(console.portal("ServConf_Proxy_ViewProxy", "ProxyServicesPortlet",
            "/services/ExportServiceWsdl", "servicename", PROXY.getFullName(), "servicetypeid", "ProxyService"));
        assertEquals(200, r.statusCode());
        // orElse("") makes a missing Content-Disposition header fail the check rather than throw.
        assertTrue(r.headers().firstValue("Content-Disposition").orElse(""), 
            r.headers().firstValue("Content-Disposition").orElse("").contains("QuoteProxy_wsdl.jar"));

        StringBuilder wsdls = new StringBuilder();
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(r.body())))
        {
            // getNextEntry returns null after the last entry, which ends the loop.
            for (ZipEntry e = zip.getNextEntry(); e != null; e = zip.getNextEntry())
            {
                ByteArrayOutputStream b = new ByteArrayOutputStream();
                // Each entry is read to its end before the name check.
                zip.transferTo(b);
                if (e.getName().endsWith(".wsdl") || e.getName().endsWith(".xsd"))
                {
                    // The name and content are appended with no separator between entries. So a
                    // check like SCHEMA.getFullName() + ".xsd: " matches an entry name followed
                    // directly by that entry's content.
                    wsdls.append(e.getName()).append(": ").append(b.toString("UTF-8"));
                }
            }
        }
        String text = wsdls.toString();
        // QuoteProxy.wsdl is the entry named after the proxy; the port type and operation names
        // show it holds the WSDL's content.
        assertTrue(text, text.contains("QuoteProxy.wsdl") && text.contains("QuotePT") && text.contains("getQuote"));
        // the schema the WSDL imports is in the jar, where the WSDL's import points
        assertTrue(text, text.contains(SCHEMA.getFullName() + ".xsd: ")
                         && text.contains("schemaLocation=\"../../" + SCHEMA.getFullName() + ".xsd\""));
    }
}
