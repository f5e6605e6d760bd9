/*
 * Checks that web-service security policies from a policy directory apply to a proxy service,
 * through real HTTP calls and console pages. The setup writes a directory with one username-token
 * policy and points a system property at it before getting the shared console. It then commits a
 * WSDL and a proxy, Secured, bound to that policy; the tests depend on both. The first test posts
 * SOAP requests to the proxy with a right and a wrong password. The second opens a session with
 * failing proxies, reads its conflicts, tries to activate it and then discards it, leaving the
 * committed setup unchanged. The third exports the proxy's WSDL and searches it for the policy.
 */
package com.bea.alsb.console.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bea.wli.config.ConfigService;
import com.bea.wli.config.Ref;
import com.bea.wli.config.task.impl.CreateResourceTask;
import com.bea.wli.sb.resources.config.WsdlEntryDocument;
import com.bea.wli.sb.services.ServiceDefinition;
import com.bea.wli.sb.transports.http.HttpTransportProvider;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The policy manager's policies of a proxy in the console's launcher: a username token of a user of
 * the launcher's realm reaches the message flow, a wrong password gets the policy's fault; a policy
 * the manager does not have, or an override naming a credential-store key that does not exist, is a
 * conflict of the session that stops its activation; the exported effective WSDL advertises the
 * proxy's policy.
 */
public class WsPoliciesTest
{
    /**
     * The WS-Security extension namespace, used for the Security header that call builds.
     */
    private static final String WSSE = "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd";
    private static final String BND = " xmlns:bnd='http://www.bea.com/wli/sb/services/bindings/config'";
    /**
     * The WSDL resource that every proxy built by proxy binds to by full name.
     */
    private static final Ref WSDL = Ref.makeRef("WSDL", ServicesConsole.PROJECT, "Names");
    private static final Ref SECURED = Ref.makeRef("ProxyService", ServicesConsole.PROJECT, "Secured");

    private static ServicesConsole console;

    @BeforeClass
    public static void start() throws Exception
    {
        // A fresh temporary directory each run, so the policy file below is the only one in it.
        File home = Files.createTempDirectory("wsm").toFile();
        new File(home, "policies").mkdirs();
        // The policy is attached to the server binding and enforces a username token. The name
        // given here is the one the proxy refers to.
        Files.write(new File(home, "policies/ut.xml").toPath(), ("<wsp:Policy xmlns:wsp='http://schemas.xmlsoap.org/ws/2004/09/policy' "
            + "xmlns:orawsp='urn:oracle:wsm:policy' xmlns:sec='urn:oracle:wsm:security' orawsp:name='oracle/wss_username_token_service_policy' "
            + "orawsp:category='security' orawsp:attachTo='binding.server' orawsp:status='enabled'>"
            + "<sec:wss-username-token orawsp:category='security/authentication' orawsp:Enforced='true'/></wsp:Policy>").getBytes("UTF-8"));
        // This is set before ServicesConsole.get(), so that a console started by that call can
        // find the policy directory.
        System.setProperty("oracle.wsm.home", home.getPath());
        console = ServicesConsole.get();

        String wsdl = "<wsdl:definitions xmlns:wsdl='http://schemas.xmlsoap.org/wsdl/' xmlns:soap='http://schemas.xmlsoap.org/wsdl/soap/' "
            + "xmlns:xs='http://www.w3.org/2001/XMLSchema' xmlns:q='urn:q' targetNamespace='urn:q'>"
            + "<wsdl:types><xs:schema targetNamespace='urn:q' elementFormDefault='qualified'><xs:element name='getName' type='xs:string'/>"
            + "<xs:element name='getNameResponse' type='xs:string'/></xs:schema></wsdl:types>"
            + "<wsdl:message name='in'><wsdl:part name='p' element='q:getName'/></wsdl:message>"
            + "<wsdl:message name='out'><wsdl:part name='p' element='q:getNameResponse'/></wsdl:message>"
            + "<wsdl:portType name='NamesPT'><wsdl:operation name='getName'><wsdl:input message='q:in'/><wsdl:output message='q:out'/>"
            + "</wsdl:operation></wsdl:portType>"
            + "<wsdl:binding name='NamesSoap' type='q:NamesPT'><soap:binding style='document' transport='http://schemas.xmlsoap.org/soap/http'/>"
            + "<wsdl:operation name='getName'><soap:operation soapAction='urn:q:getName'/><wsdl:input><soap:body use='literal'/></wsdl:input>"
            + "<wsdl:output><soap:body use='literal'/></wsdl:output></wsdl:operation></wsdl:binding></wsdl:definitions>";
        ConfigService cs = console.configService();
        // The WSDL is created before the proxy, since the proxy's binding refers to it. One commit
        // then makes both live for every test.
        cs.getSessionMBean().createSession("policySetup");
        CreateResourceTask.createResource(cs, "policySetup", WSDL, WsdlEntryDocument.Factory.parse(
            "<con:wsdlEntry xmlns:con='http://www.bea.com/wli/sb/resources/config'><con:wsdl><![CDATA[" + wsdl
            + "]]></con:wsdl><con:targetNamespace>urn:q</con:targetNamespace></con:wsdlEntry>"));
        CreateResourceTask.createResource(cs, "policySetup", SECURED, ServiceDefinition.Factory.parse(
            proxy("/Svc/secured", "<ser:owsmPolicyRef>oracle/wss_username_token_service_policy</ser:owsmPolicyRef>")));
        cs.getSessionMBean().commitSession("policySetup");
    }

    /** A SOAP proxy of the WSDL over HTTP, bound to the policies, answering with the request's text. */
    private static String proxy(String uri, String policies)
    {
        // The policies text goes unchanged inside servicePolicy, so callers can pass policy
        // references and overrides together. The request stage replaces the body's contents with
        // q:answer holding the text of the body's first child. For example, a getName of ORCL
        // becomes <q:answer>ORCL</q:answer>. The XQuery's angle brackets are written as &lt;
        // because the expression sits inside XML.
        return "<xml-fragment " + ServicesConsole.NS + BND + "><ser:coreEntry isProxy='true' isEnabled='true'>"
            + "<ser:binding type='SOAP' isSoap12='false' xsi:type='bnd:SoapBindingType'><bnd:wsdl ref='" + WSDL.getFullName() + "'/>"
            + "<bnd:binding><bnd:name>NamesSoap</bnd:name><bnd:namespace>urn:q</bnd:namespace></bnd:binding></ser:binding>"
            + "<ser:wsPolicy><ser:policies><ser:servicePolicy>" + policies + "</ser:servicePolicy></ser:policies></ser:wsPolicy>"
            + "</ser:coreEntry><ser:endpointConfig><tran:provider-id>http</tran:provider-id><tran:inbound>true</tran:inbound>"
            + "<tran:URI><tran:value>" + uri + "</tran:value></tran:URI>"
            + "<tran:provider-specific xsi:type='http:HttpEndPointConfiguration'><http:inbound-properties/></tran:provider-specific>"
            + "</ser:endpointConfig><ser:router><con:pipeline name='req' type='request'><con:stage name='rq'><con:context/><con:actions>"
            + "<con2:replace varName='body' contents-only='true'><con2:location><con1:xpathText>.</con1:xpathText></con2:location>"
            + "<con2:expr><con1:xqueryText>&lt;q:answer xmlns:q='urn:q'>{data($body/*)}&lt;/q:answer></con1:xqueryText></con2:expr>"
            + "</con2:replace></con:actions></con:stage></con:pipeline><con:pipeline name='resp' type='response'/>"
            + "<con:flow><con:pipeline-node name='pp' request='req' response='resp'/></con:flow></ser:router></xml-fragment>";
    }

    /**
     * User and password go into the UsernameToken as given, with no XML escaping. Each call uses a
     * new client and posts to the Secured proxy's URI on the port of the running HTTP transport.
     */
    private static HttpResponse<String> call(String user, String password) throws Exception
    {
        String envelope = "<e:Envelope xmlns:e='http://schemas.xmlsoap.org/soap/envelope/'><e:Header>"
            + "<wsse:Security xmlns:wsse='" + WSSE + "'><wsse:UsernameToken><wsse:Username>" + user + "</wsse:Username>"
            + "<wsse:Password>" + password + "</wsse:Password></wsse:UsernameToken></wsse:Security></e:Header>"
            + "<e:Body><q:getName xmlns:q='urn:q'>ORCL</q:getName></e:Body></e:Envelope>";
        return HttpClient.newHttpClient().send(
            HttpRequest.newBuilder(URI.create("http://localhost:" + HttpTransportProvider.get().getPort() + "/Svc/secured"))
                .header("Content-Type", "text/xml; charset=utf-8").header("SOAPAction", "urn:q:getName")
                .POST(HttpRequest.BodyPublishers.ofString(envelope)).build(), HttpResponse.BodyHandlers.ofString());
    }

    @Test
    public void usernameTokenOfAUserOfTheLaunchersRealmReachesTheFlow() throws Exception
    {
        // These credentials are expected to authenticate against the console's realm. The body is
        // used as the assertion message so that a failure shows the server's answer.
        HttpResponse<String> right = call("weblogic", "welcome1");
        assertEquals(right.body(), 200, right.statusCode());
        assertTrue(right.body(), right.body().contains(">ORCL</q:answer>"));

        HttpResponse<String> wrong = call("weblogic", "wrong");
        // With a wrong password the request is stopped before the flow, and a SOAP fault with
        // status 500 is expected instead of the answer.
        assertEquals(wrong.body(), 500, wrong.statusCode());
        assertTrue(wrong.body(), wrong.body().contains("Fault") && wrong.body().contains("could not be authenticated"));
    }

    @Test
    public void unknownPolicyOrCredentialKeyIsAConflictThatStopsActivation() throws Exception
    {
        // The resources below go into the session named "weblogic". The same name is used in the
        // activation form and in the discard at the end.
        console.createChangeSession();
        ConfigService cs = console.configService();
        CreateResourceTask.createResource(cs, "weblogic", Ref.makeRef("ProxyService", ServicesConsole.PROJECT, "Unknown"),
            ServiceDefinition.Factory.parse(proxy("/Svc/unknown", "<ser:owsmPolicyRef>oracle/no_such_policy</ser:owsmPolicyRef>")));
        CreateResourceTask.createResource(cs, "weblogic", Ref.makeRef("ProxyService", ServicesConsole.PROJECT, "Overridden"),
            ServiceDefinition.Factory.parse(proxy("/Svc/overridden",
                "<ser:owsmPolicyRef>oracle/wss_username_token_service_policy</ser:owsmPolicyRef>"
                + "<ser:owsmPolicyOverride policy='oracle/wss_username_token_service_policy' name='csf-key' value='no.such.key'/>")));

        // The conflicts page must name both the unknown policy and the credential key that is not
        // in the store. Each proxy adds one conflict.
        String conflicts = ServicesConsole.text(console.get(console.portal("ChangeManagement", "ViewChangesPortlet",
            "/changemgmt/ViewConflicts")).body());
        assertTrue(conflicts, conflicts.contains("oracle/no_such_policy"));
        assertTrue(conflicts, conflicts.contains("no.such.key"));
        // The activation form is posted as the console's page would post it, and the refusal
        // message is expected back.
        String refused = ServicesConsole.text(console.post(console.portal("ChangeManagement", "ViewChangesPortlet",
            "/changemgmt/SessionActivate"), "sessionName", "weblogic", "user", "weblogic", "sessionDesc", "policies",
            "activate", "activate").body());
        assertTrue(refused, refused.contains("Activate error critical conflicts"));
        // A null session reads the committed configuration, so the failing proxy must not have
        // reached it.
        assertFalse(cs.getConfigContext(null).exists(Ref.makeRef("ProxyService", ServicesConsole.PROJECT, "Unknown")));
        // Discarding the session drops both failing proxies, so they cannot affect the other
        // tests.
        cs.getSessionMBean().discardSession("weblogic");
    }

    @Test
    public void exportedEffectiveWsdlAdvertisesThePolicy() throws Exception
    {
        // The export answers with a zip archive of the WSDL and any documents it uses, not with a
        // single document.
        HttpResponse<byte[]> r = console.getBytes(console.portal("ServConf_Proxy_ViewProxy", "ProxyServicesPortlet",
            "/services/ExportServiceWsdl", "servicename", SECURED.getFullName(), "servicetypeid", "ProxyService"));
        assertEquals(200, r.statusCode());
        String wsdl = null;
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(r.body())))
        {
            // Each entry is read to its end before moving on. Only an entry ending in Secured.wsdl
            // is kept; if several match, the last one wins. If none matches, wsdl stays null.
            for (ZipEntry e = zip.getNextEntry(); e != null; e = zip.getNextEntry())
            {
                ByteArrayOutputStream b = new ByteArrayOutputStream();
                zip.transferTo(b);
                if (e.getName().endsWith("Secured.wsdl"))
                {
                    wsdl = b.toString("UTF-8");
                }
            }
        }
        // (?s) lets .* cross line breaks, and the optional prefix accepts any namespace prefix.
        // The Id is the policy name with '/' turned into '_', and the inline policy must still
        // hold the username-token assertion.
        assertTrue(wsdl, wsdl.matches("(?s).*<([\\w]+:)?Policy [^>]*Id=\"oracle_wss_username_token_service_policy\".*wss-username-token.*"));
        // The reference's URI is '#' plus the same Id, tying the binding to the inline policy.
        assertTrue(wsdl, wsdl.matches("(?s).*<([\\w]+:)?PolicyReference [^>]*URI=\"#oracle_wss_username_token_service_policy\".*"));
    }
}
