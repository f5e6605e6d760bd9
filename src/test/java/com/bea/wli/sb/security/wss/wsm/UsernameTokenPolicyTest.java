/*
 * Exercises a SOAP proxy bound to the policy manager's username-token service policy over real
 * HTTP. Setup runs once: it writes the policy file under a temp policy home and points
 * oracle.wsm.home at it, writes a one-user realm file and names it in a system property, and picks
 * a free port for the HTTP transport. It then starts the offline starter, and in one session
 * creates a project, a WSDL and the proxy, then commits. Each test builds an envelope, optionally
 * with a username token, posts it and checks the status and body. The proxy's request pipeline
 * replaces the body with q:answer, so a reply shows both that the flow ran and how many header
 * children reached it.
 */
package com.bea.wli.sb.security.wss.wsm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A WSDL-based proxy with the policy manager's username-token policy bound to it: a request
 * without a username token is refused with a SOAP fault, one with a user and password of the
 * realm reaches the message flow (without its security header), one with a wrong password is
 * refused.
 */
public class UsernameTokenPolicyTest
{
    /**
     * Prefix declarations spliced into the proxy fragment's root; every prefix used in the proxy
     * and answer strings must be declared here.
     */
    private static final String NS = "xmlns:ser='http://www.bea.com/wli/sb/services' xmlns:tran='http://www.bea.com/wli/sb/transports' "
        + "xmlns:con='http://www.bea.com/wli/sb/pipeline/config' xmlns:con1='http://www.bea.com/wli/sb/stages/config' "
        + "xmlns:con2='http://www.bea.com/wli/sb/stages/transform/config' xmlns:bnd='http://www.bea.com/wli/sb/services/bindings/config' "
        + "xmlns:http='http://www.bea.com/wli/sb/transports/http' xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance'";

    /**
     * Namespace of the Security header that token() builds.
     */
    private static final String WSSE = "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd";

    /**
     * Set in deploy and used by post; every test talks to this port.
     */
    private static int port;

    @BeforeClass
    public static void deploy() throws Exception
    {
        File dir = Files.createTempDirectory("wsmpolicy").toFile();
        // Policies live in a policies folder below the policy home, so the file goes to
        // wsm/policies and the home is set to wsm.
        File policies = new File(dir, "wsm/policies");
        policies.mkdirs();
        // The orawsp:name written here is the name the proxy's owsmPolicyRef refers to, and the
        // assertion is marked enforced.
        Files.write(new File(policies, "ut.xml").toPath(), ("<wsp:Policy xmlns:wsp='http://schemas.xmlsoap.org/ws/2004/09/policy' "
            + "xmlns:orawsp='urn:oracle:wsm:policy' xmlns:sec='urn:oracle:wsm:security' orawsp:name='oracle/wss_username_token_service_policy' "
            + "orawsp:category='security' orawsp:attachTo='binding.server' orawsp:status='enabled'>"
            + "<sec:wss-username-token orawsp:category='security/authentication' orawsp:Enforced='true'/></wsp:Policy>").getBytes("UTF-8"));
        System.setProperty("oracle.wsm.home", new File(dir, "wsm").getPath());
        File realm = new File(dir, "realm.properties");
        // One realm user; the tests sign in as alice with welcome1, and use wrong as the bad
        // password.
        Files.write(realm.toPath(), "alice: welcome1, Monitors\n".getBytes("UTF-8"));
        // the standalone starter's realm: the file the setting names
        System.setProperty("weblogic.security.realm.file", realm.getPath());

        // Binds port 0 to let the OS choose a free port, reads it, then releases it for the
        // transport to bind.
        ServerSocket s = new ServerSocket(0);
        port = s.getLocalPort();
        s.close();
        // Set before the starter runs, so the HTTP transport listens on the chosen port.
        System.setProperty("com.bea.wli.sb.transports.http.port", String.valueOf(port));
        new File(dir, "install").mkdirs();
        new File(dir, "config").mkdirs();
        new OfflineALSBStarter(new File(dir, "install"), new File(dir, "config")).start();

        // One document-literal operation, getName, whose SOAP action urn:q:getName matches the
        // header that post sends.
        String wsdl = "<wsdl:definitions xmlns:wsdl='http://schemas.xmlsoap.org/wsdl/' xmlns:soap='http://schemas.xmlsoap.org/wsdl/soap/' "
            + "xmlns:xs='http://www.w3.org/2001/XMLSchema' xmlns:q='urn:q' targetNamespace='urn:q'>"
            + "<wsdl:types><xs:schema targetNamespace='urn:q' elementFormDefault='qualified'><xs:element name='getName' type='xs:string'/>"
            + "<xs:element name='getNameResponse' type='xs:string'/></xs:schema></wsdl:types>"
            + "<wsdl:message name='in'><wsdl:part name='p' element='q:getName'/></wsdl:message>"
            + "<wsdl:message name='out'><wsdl:part name='p' element='q:getNameResponse'/></wsdl:message>"
            + "<wsdl:portType name='PT'><wsdl:operation name='getName'><wsdl:input message='q:in'/><wsdl:output message='q:out'/></wsdl:operation></wsdl:portType>"
            + "<wsdl:binding name='QuoteSoap' type='q:PT'><soap:binding style='document' transport='http://schemas.xmlsoap.org/soap/http'/>"
            + "<wsdl:operation name='getName'><soap:operation soapAction='urn:q:getName'/><wsdl:input><soap:body use='literal'/></wsdl:input>"
            + "<wsdl:output><soap:body use='literal'/></wsdl:output></wsdl:operation></wsdl:binding></wsdl:definitions>";
        // Project wsm, name Quote; the proxy binds to it as wsm/Quote.
        Ref wsdlRef = Ref.makeRef("WSDL", "wsm", "Quote");
        String answer = "<con2:replace varName='body' contents-only='true'><con2:location><con1:xpathText>.</con1:xpathText></con2:location>"
            + "<con2:expr><con1:xqueryText>&lt;q:answer xmlns:q='urn:q' headers='{count($header/*/*)}'>{data($body/*)}&lt;/q:answer></con1:xqueryText>"
            + "</con2:expr></con2:replace>";
        // Binds to the WSDL's QuoteSoap binding and attaches the username-token policy by name. It
        // listens on HTTP at /wsm/quote, runs answer in the request pipeline and leaves the
        // response pipeline empty.
        String proxy = "<xml-fragment " + NS + "><ser:coreEntry isProxy='true' isEnabled='true'>"
            + "<ser:binding type='SOAP' isSoap12='false' xsi:type='bnd:SoapBindingType'><bnd:wsdl ref='wsm/Quote'/>"
            + "<bnd:binding><bnd:name>QuoteSoap</bnd:name><bnd:namespace>urn:q</bnd:namespace></bnd:binding></ser:binding>"
            + "<ser:wsPolicy><ser:policies><ser:servicePolicy><ser:owsmPolicyRef>oracle/wss_username_token_service_policy</ser:owsmPolicyRef>"
            + "</ser:servicePolicy></ser:policies></ser:wsPolicy></ser:coreEntry>"
            + "<ser:endpointConfig><tran:provider-id>http</tran:provider-id><tran:inbound>true</tran:inbound><tran:URI><tran:value>/wsm/quote"
            + "</tran:value></tran:URI><tran:provider-specific xsi:type='http:HttpEndPointConfiguration'><http:inbound-properties/>"
            + "</tran:provider-specific></ser:endpointConfig>"
            + "<ser:router><con:pipeline name='req' type='request'><con:stage name='rq'><con:context/><con:actions>" + answer
            + "</con:actions></con:stage></con:pipeline><con:pipeline name='resp' type='response'><con:stage name='rs'><con:context/>"
            + "<con:actions/></con:stage></con:pipeline><con:flow><con:pipeline-node name='pp' request='req' response='resp'/></con:flow>"
            + "</ser:router></xml-fragment>";

        ConfigService cs = ALSBConfigService.get().getConfigService();
        // The project, WSDL and proxy are all created in one session named wsm and become active
        // only at the commit.
        cs.getSessionMBean().createSession("wsm");
        cs.getConfigContext("wsm").getConfigMBean().createProject("wsm", null);
        // The WSDL is created before the proxy that refers to it.
        CreateResourceTask.createResource(cs, "wsm", wsdlRef, WsdlEntryDocument.Factory.parse(
            "<con:wsdlEntry xmlns:con='http://www.bea.com/wli/sb/resources/config'><con:wsdl><![CDATA[" + wsdl
            + "]]></con:wsdl><con:targetNamespace>urn:q</con:targetNamespace></con:wsdlEntry>"));
        CreateResourceTask.createResource(cs, "wsm", Ref.makeRef("ProxyService", "wsm", "Quote"), ServiceDefinition.Factory.parse(proxy));
        cs.getSessionMBean().commitSession("wsm");
    }

    /**
     * Header contents vary per test; the body is always getName with ORCL.
     */
    private static String envelope(String header)
    {
        return "<soapenv:Envelope xmlns:soapenv='http://schemas.xmlsoap.org/soap/envelope/'><soapenv:Header>" + header
            + "</soapenv:Header><soapenv:Body><q:getName xmlns:q='urn:q'>ORCL</q:getName></soapenv:Body></soapenv:Envelope>";
    }

    private static String token(String user, String password)
    {
        // Plain-text username and password inside a WS-Security header.
        return "<wsse:Security xmlns:wsse='" + WSSE + "'><wsse:UsernameToken><wsse:Username>" + user + "</wsse:Username>"
            + "<wsse:Password>" + password + "</wsse:Password></wsse:UsernameToken></wsse:Security>";
    }

    /**
     * Returns {status, body}. For statuses of 400 and above, HttpURLConnection throws from
     * getInputStream, so the error stream is read instead; a null error stream gives "".
     */
    private static String[] post(String body) throws Exception
    {
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + port + "/wsm/quote").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
        c.setRequestProperty("SOAPAction", "urn:q:getName");
        OutputStream os = c.getOutputStream();
        os.write(body.getBytes("UTF-8"));
        os.close();
        // Sends the request and waits for the status.
        int status = c.getResponseCode();
        InputStream in = status >= 400 ? c.getErrorStream() : c.getInputStream();
        return new String[] {String.valueOf(status), in == null ? "" : new String(in.readAllBytes(), "UTF-8")};
    }

    @Test
    public void requestWithoutUsernameTokenIsRefused() throws Exception
    {
        String[] r = post(envelope(""));

        // The body is the assertion message, so a failure shows the server's reply.
        assertEquals(r[1], "500", r[0]);
        // Without a token the policy refuses with a SOAP fault that names UsernameToken.
        assertTrue(r[1], r[1].contains("Fault") && r[1].contains("UsernameToken"));
        // No answer element, so the message flow never ran.
        assertFalse(r[1], r[1].contains("answer"));
    }

    @Test
    public void requestWithUserOfTheRealmIsAnswered() throws Exception
    {
        String[] r = post(envelope(token("alice", "welcome1")));

        assertEquals(r[1], "200", r[0]);
        // (?s) lets .* cross line breaks. headers="0" shows the Security block did not reach the
        // flow, and ORCL shows the body did.
        assertTrue(r[1], r[1].matches("(?s).*<q:answer[^>]*headers=\"0\"[^>]*>ORCL</q:answer>.*"));
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception
    {
        String[] r = post(envelope(token("alice", "wrong")));

        assertEquals(r[1], "500", r[0]);
        // A wrong password for a known user gives a fault saying the user could not be
        // authenticated.
        assertTrue(r[1], r[1].contains("Fault") && r[1].contains("could not be authenticated"));
    }
}
