package com.bea.alsb.console.services;

import static org.junit.Assert.assertTrue;

import com.bea.wli.config.ConfigService;
import com.bea.wli.config.Ref;
import com.bea.wli.config.task.impl.CreateResourceTask;
import com.bea.wli.sb.services.ServiceDefinition;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Job 42: the policies tab of a proxy whose policies the web-service policy manager binds: each
 * attached policy shown with what the policy browser tells of it (category, description,
 * status); a policy the manager does not have is shown with the browser's message.
 */
public class PoliciesTabTest
{
    private static final Ref PROXY = Ref.makeRef("ProxyService", ServicesConsole.PROJECT, "GuardedProxy");

    private static ServicesConsole console;

    @BeforeClass
    public static void start() throws Exception
    {
        // the policy manager's repository: one policy
        File home = Files.createTempDirectory("wsm").toFile();
        File dir = new File(home, "policies");
        dir.mkdirs();
        Files.write(new File(dir, "http_token.xml").toPath(), ("<wsp:Policy xmlns:wsp='http://schemas.xmlsoap.org/ws/2004/09/policy' "
            + "xmlns:orawsp='urn:oracle:wsm:policy' xmlns:sec='urn:oracle:wsm:security' "
            + "orawsp:name='oracle/wss_http_token_service_policy' orawsp:category='security' orawsp:attachTo='binding.server' "
            + "orawsp:status='enabled' orawsp:description='Basic authentication over HTTP'>"
            + "<sec:http-security orawsp:category='security/authentication' orawsp:Enforced='true'><sec:auth-header mechanism='basic'/>"
            + "</sec:http-security></wsp:Policy>").getBytes("UTF-8"));
        // a second policy, removed from the policy manager once the proxy is bound to it
        File removed = new File(dir, "removed.xml");
        Files.write(removed.toPath(), ("<wsp:Policy xmlns:wsp='http://schemas.xmlsoap.org/ws/2004/09/policy' "
            + "xmlns:orawsp='urn:oracle:wsm:policy' orawsp:name='oracle/no_such_policy' orawsp:category='management' "
            + "orawsp:attachTo='binding.server' orawsp:status='enabled'/>").getBytes("UTF-8"));
        System.setProperty("oracle.wsm.home", home.getPath());

        console = ServicesConsole.get();
        ConfigService cs = console.configService();
        cs.getSessionMBean().createSession("policiesSetup");
        CreateResourceTask.createResource(cs, "policiesSetup", PROXY, ServiceDefinition.Factory.parse(
            "<xml-fragment " + ServicesConsole.NS + "><ser:coreEntry isProxy='true' isEnabled='true'>"
            + "<ser:binding type='abstract XML'/><ser:wsPolicy><ser:policies><ser:servicePolicy>"
            + "<ser:owsmPolicyRef>oracle/wss_http_token_service_policy</ser:owsmPolicyRef>"
            + "<ser:owsmPolicyRef>oracle/no_such_policy</ser:owsmPolicyRef>"
            + "</ser:servicePolicy></ser:policies></ser:wsPolicy></ser:coreEntry>"
            + "<ser:endpointConfig><tran:provider-id>local</tran:provider-id><tran:inbound>true</tran:inbound></ser:endpointConfig>"
            + "</xml-fragment>"));
        cs.getSessionMBean().commitSession("policiesSetup");
        removed.delete();
        console.createChangeSession();
    }

    @Test
    public void attachedPoliciesShownWithTheirDetails() throws Exception
    {
        String page = console.get(console.portal("ProxyServicePoliciesTab", "EditServicePoliciesTabPortlet",
            "/services/EditServicePoliciesTab", "EditServicePoliciesTabPortletservicename", PROXY.getGlobalName())).body();
        String text = ServicesConsole.text(page);
        assertTrue(text, text.contains("oracle/wss_http_token_service_policy"));
        assertTrue(text, text.contains("Security"));
        assertTrue(text, text.contains("Basic authentication over HTTP"));
        assertTrue(text, text.contains("oracle/no_such_policy"));
        assertTrue(text, text.contains("The web-service policy manager has no policy oracle/no_such_policy"));
    }
}
