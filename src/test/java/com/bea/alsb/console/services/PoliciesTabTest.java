/*
 * Sets up, once for the class, a temporary policy-manager repository of XML policy files and, in a
 * committed setup session, three proxies and a WS-Policy resource, then opens a change session for
 * the tests. Each test reads a proxy's policies or security tab through the portal, posts its
 * forms as the page's scripts and buttons would, and reads the tab again to see what was stored.
 * The repository location is passed through the oracle.wsm.home system property, which is set
 * before the console is obtained. One policy file is deleted after the commit, so a proxy is left
 * bound to a policy the manager no longer has.
 */
package com.bea.alsb.console.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bea.wli.config.ConfigService;
import com.bea.wli.config.Ref;
import com.bea.wli.config.task.impl.CreateResourceTask;
import com.bea.wli.sb.resources.config.WsPolicyEntryDocument;
import com.bea.wli.sb.services.ServiceDefinition;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The policies tab of a proxy whose policies the web-service policy manager binds: each
 * attached policy shown with what the policy browser tells of it (category, description,
 * status); a policy the manager does not have is shown with the browser's message. A policy
 * chosen through the tab's chooser is kept by its Update, and so is a WS-Policy resource chosen
 * in the mode of pre-defined policies and WS-Policy resources; an override typed on the security tab
 * is stored. Back from the transport access policy the security tab links returns to the tab, and
 * the return the policies tab gives its policy links shows that tab again.
 */
public class PoliciesTabTest
{
    /**
     * Bound to the HTTP-token policy and to oracle/no_such_policy; only the details test reads it.
     */
    private static final Ref PROXY = Ref.makeRef("ProxyService", ServicesConsole.PROJECT, "GuardedProxy");
    /**
     * Bound to the username-token policy; the chooser, override and transport-access tests all
     * work on its tabs, so their Updates change this one proxy.
     */
    private static final Ref TOKEN_PROXY = Ref.makeRef("ProxyService", ServicesConsole.PROJECT, "TokenProxy");
    /**
     * A SOAP-bound proxy with no policies, on which the WS-Policy resource is chosen.
     */
    private static final Ref SOAP_PROXY = Ref.makeRef("ProxyService", ServicesConsole.PROJECT, "SoapProxy");
    /**
     * The WS-Policy resource created in setup and chosen on SOAP_PROXY's tab.
     */
    private static final Ref SIGNED = Ref.makeRef("Policy", ServicesConsole.PROJECT, "Signed");
    /**
     * Prefix of the proxy portlet's form field names.
     */
    private static final String W = "ProxyServicesPortlet";

    private static ServicesConsole console;

    @BeforeClass
    public static void start() throws Exception
    {
        // the policy manager's repository: one policy
        File home = Files.createTempDirectory("wsm").toFile();
        // Policy files go in the policies folder under the home; in each one, the wsp:Policy's
        // orawsp:name is the id that the proxies' owsmPolicyRef elements name.
        File dir = new File(home, "policies");
        dir.mkdirs();
        // Its category security and its description are what the details test finds on the tab, as
        // Security and Basic authentication over HTTP.
        Files.write(new File(dir, "http_token.xml").toPath(), ("<wsp:Policy xmlns:wsp='http://schemas.xmlsoap.org/ws/2004/09/policy' "
            + "xmlns:orawsp='urn:oracle:wsm:policy' xmlns:sec='urn:oracle:wsm:security' "
            + "orawsp:name='oracle/wss_http_token_service_policy' orawsp:category='security' orawsp:attachTo='binding.server' "
            + "orawsp:status='enabled' orawsp:description='Basic authentication over HTTP'>"
            + "<sec:http-security orawsp:category='security/authentication' orawsp:Enforced='true'><sec:auth-header mechanism='basic'/>"
            + "</sec:http-security></wsp:Policy>").getBytes("UTF-8"));
        // a second policy, removed from the policy manager once the proxy is bound to it
        File removed = new File(dir, "removed.xml");
        // Kept in a variable so that it can be deleted once setup has committed.
        Files.write(removed.toPath(), ("<wsp:Policy xmlns:wsp='http://schemas.xmlsoap.org/ws/2004/09/policy' "
            + "xmlns:orawsp='urn:oracle:wsm:policy' orawsp:name='oracle/no_such_policy' orawsp:category='management' "
            + "orawsp:attachTo='binding.server' orawsp:status='enabled'/>").getBytes("UTF-8"));
        // a username-token policy whose credential-store key has a default, and a logging policy
        Files.write(new File(dir, "ut.xml").toPath(), ("<wsp:Policy xmlns:wsp='http://schemas.xmlsoap.org/ws/2004/09/policy' "
            + "xmlns:orawsp='urn:oracle:wsm:policy' xmlns:sec='urn:oracle:wsm:security' "
            + "orawsp:name='oracle/wss_username_token_service_policy' orawsp:category='security' orawsp:attachTo='binding.server' "
            + "orawsp:status='enabled'><sec:wss-username-token orawsp:category='security/authentication' orawsp:Enforced='true'>"
            + "<orawsp:bindings><orawsp:Config orawsp:name='ut'><orawsp:PropertySet orawsp:name='props'>"
            + "<orawsp:Property orawsp:name='csf-key' orawsp:type='string' orawsp:contentType='optional'>"
            + "<orawsp:DefaultValue>basic.credentials</orawsp:DefaultValue></orawsp:Property>"
            + "</orawsp:PropertySet></orawsp:Config></orawsp:bindings></sec:wss-username-token></wsp:Policy>").getBytes("UTF-8"));
        // Its name, category, status and description make up the chooser row "oracle/log_policy
        // Management Enabled Logs the messages" that the chooser test looks for.
        Files.write(new File(dir, "log.xml").toPath(), ("<wsp:Policy xmlns:wsp='http://schemas.xmlsoap.org/ws/2004/09/policy' "
            + "xmlns:orawsp='urn:oracle:wsm:policy' orawsp:name='oracle/log_policy' orawsp:category='management' "
            + "orawsp:attachTo='binding.server' orawsp:status='enabled' orawsp:description='Logs the messages'>"
            + "<orawsp:Logging orawsp:category='management/logging' orawsp:Enforced='true'/></wsp:Policy>").getBytes("UTF-8"));
        // Set before ServicesConsole.get, so the home is in place before the console starts and
        // reads any policies.
        System.setProperty("oracle.wsm.home", home.getPath());

        console = ServicesConsole.get();
        ConfigService cs = console.configService();
        // The resources are created in their own named session and committed there, so they are in
        // the configuration before the tests' change session opens.
        cs.getSessionMBean().createSession("policiesSetup");
        // Binds two policy references at service scope: the HTTP-token policy and
        // oracle/no_such_policy, whose file is deleted below.
        CreateResourceTask.createResource(cs, "policiesSetup", PROXY, ServiceDefinition.Factory.parse(
            "<xml-fragment " + ServicesConsole.NS + "><ser:coreEntry isProxy='true' isEnabled='true'>"
            + "<ser:binding type='abstract XML'/><ser:wsPolicy><ser:policies><ser:servicePolicy>"
            + "<ser:owsmPolicyRef>oracle/wss_http_token_service_policy</ser:owsmPolicyRef>"
            + "<ser:owsmPolicyRef>oracle/no_such_policy</ser:owsmPolicyRef>"
            + "</ser:servicePolicy></ser:policies></ser:wsPolicy></ser:coreEntry>"
            + "<ser:endpointConfig><tran:provider-id>local</tran:provider-id><tran:inbound>true</tran:inbound></ser:endpointConfig>"
            + "</xml-fragment>"));
        // Its username-token policy has a csf-key property defaulting to basic.credentials, which
        // the security tab shows and the override test replaces.
        CreateResourceTask.createResource(cs, "policiesSetup", TOKEN_PROXY, ServiceDefinition.Factory.parse(
            "<xml-fragment " + ServicesConsole.NS + "><ser:coreEntry isProxy='true' isEnabled='true'>"
            + "<ser:binding type='abstract XML'/><ser:wsPolicy><ser:policies><ser:servicePolicy>"
            + "<ser:owsmPolicyRef>oracle/wss_username_token_service_policy</ser:owsmPolicyRef>"
            + "</ser:servicePolicy></ser:policies></ser:wsPolicy></ser:coreEntry>"
            + "<ser:endpointConfig><tran:provider-id>local</tran:provider-id><tran:inbound>true</tran:inbound></ser:endpointConfig>"
            + "</xml-fragment>"));
        // a WS-Policy resource with a WS-SecurityPolicy 1.2 assertion, and a SOAP proxy
        WsPolicyEntryDocument signed = WsPolicyEntryDocument.Factory.newInstance();
        // The policy document is stored in the entry as text; its sp:SignedParts assertion signs
        // the SOAP body.
        signed.addNewWsPolicyEntry().setPolicy("<wsp:Policy xmlns:wsp='http://schemas.xmlsoap.org/ws/2004/09/policy' "
            + "xmlns:sp='http://docs.oasis-open.org/ws-sx/ws-securitypolicy/200702'><sp:SignedParts><sp:Body/></sp:SignedParts></wsp:Policy>");
        CreateResourceTask.createResource(cs, "policiesSetup", SIGNED, signed);
        CreateResourceTask.createResource(cs, "policiesSetup", SOAP_PROXY, ServiceDefinition.Factory.parse(
            "<xml-fragment " + ServicesConsole.NS + "><ser:coreEntry isProxy='true' isEnabled='true'>"
            + "<ser:binding type='abstract SOAP'/></ser:coreEntry>"
            + "<ser:endpointConfig><tran:provider-id>local</tran:provider-id><tran:inbound>true</tran:inbound></ser:endpointConfig>"
            + "</xml-fragment>"));
        // Commits everything created above in one step.
        cs.getSessionMBean().commitSession("policiesSetup");
        // Deleting the file only after the commit leaves GuardedProxy referring to a policy the
        // repository lacks, which the details test expects the tab to report.
        removed.delete();
        // Opens the session in which the tests' Updates are made.
        console.createChangeSession();
    }

    @Test
    public void attachedPoliciesShownWithTheirDetails() throws Exception
    {
        // This tab has its own page label and portlet, so the service-name parameter carries that
        // portlet's prefix, unlike the URLs tab() builds.
        String page = console.get(console.portal("ProxyServicePoliciesTab", "EditServicePoliciesTabPortlet",
            "/services/EditServicePoliciesTab", "EditServicePoliciesTabPortletservicename", PROXY.getGlobalName())).body();
        String text = ServicesConsole.text(page);
        assertTrue(text, text.contains("oracle/wss_http_token_service_policy"));
        assertTrue(text, text.contains("Security"));
        assertTrue(text, text.contains("Basic authentication over HTTP"));
        assertTrue(text, text.contains("oracle/no_such_policy"));
        // The browser's message for an id the manager lacks, shown on the row of that policy.
        assertTrue(text, text.contains("The web-service policy manager has no policy oracle/no_such_policy"));
    }

    /**
     * Gets TOKEN_PROXY's page in the proxy view with the given tab action; each call is a fresh
     * GET.
     */
    private static String tab(String action) throws Exception
    {
        return console.get(console.portal("ServConf_Proxy_ViewProxy", W, action,
            "servicename", TOKEN_PROXY.getGlobalName(), "servicetypeid", "ProxyService")).body();
    }

    @Test
    public void policyChosenThroughTheChooserKeptByUpdate() throws Exception
    {
        String page = tab("/services/EditServicePoliciesTab");
        // the Add button's chooser lists the policy manager's policies
        String chooser = ServicesConsole.unescape(ServicesConsole.find(page, "onOpenChooser\\('[^']*', '[^']*', '([^']*)'"));
        assertTrue(chooser, chooser.contains("_pageLabel=OwsmPolicyBrowser"));
        // The chooser's page as text: one row per policy with name, category, status and
        // description.
        String choices = ServicesConsole.text(console.get(chooser).body());
        assertTrue(choices, choices.contains("oracle/log_policy Management Enabled Logs the messages"));

        // the choice posted as the page's script posts it, then Update
        ServicesConsole.Form form = ServicesConsole.form(page, "policy_form");
        // Posts the fields the page's script fills in when a policy is picked: service scope, the
        // operation sent as the string null, the chosen id and the addPolicy flag.
        page = console.submit(form, W + "scope_for_add_policy", "Service", W + "operation_for_add_policy", "null",
            W + "policyId", "oracle/log_policy", W + "addPolicy", "true").body();
        // The added policy is listed on the page the add returns, before any Update.
        assertTrue(ServicesConsole.text(page), ServicesConsole.text(page).contains("oracle/log_policy Management Enabled Logs the messages"));
        // Update is posted from the page the add returned, so the pending addition is part of what
        // gets stored.
        console.submit(ServicesConsole.form(page, "policy_form"), W + "submit_update", "submit_update");
        String text = ServicesConsole.text(tab("/services/EditServicePoliciesTab"));
        // The policy the proxy was bound to in setup is kept along with the one just added.
        assertTrue(text, text.contains("oracle/wss_username_token_service_policy") && text.contains("oracle/log_policy"));
    }

    @Test
    public void wsPolicyResourceChosenThroughTheChooserKeptByUpdate() throws Exception
    {
        // Kept so that the same tab can be read again after the Update.
        String tab = console.portal("ServConf_Proxy_ViewProxy", W, "/services/EditServicePoliciesTab",
            "servicename", SOAP_PROXY.getGlobalName(), "servicetypeid", "ProxyService");
        String page = console.get(tab).body();
        // the mode of pre-defined policies and WS-Policy resources, as its radio button posts it
        page = console.submit(ServicesConsole.form(page, "policy_form"), W + "policyBindingMode", "service-policy-bindings",
            W + "changePolicyType", "service-policy-bindings").body();
        // the Add button's chooser lists the WS-Policy resources
        String chooser = ServicesConsole.unescape(ServicesConsole.find(page, "onOpenChooser\\('[^']*', '[^']*', '([^']*)'"));
        // With the _pageLabel= prefix and the trailing &, only the PolicyBrowser label matches,
        // not OwsmPolicyBrowser or a longer label.
        assertTrue(chooser, chooser.contains("_pageLabel=PolicyBrowser&"));
        String choices = ServicesConsole.text(console.get(chooser).body());
        // A WS-Policy resource's chooser row shows its name, then its project.
        assertTrue(choices, choices.contains("Signed " + ServicesConsole.PROJECT));

        // the choice posted as the page's script posts it, then Update
        page = console.submit(ServicesConsole.form(page, "policy_form"), W + "scope_for_add_policy", "Service",
            W + "operation_for_add_policy", "null", W + "type_for_add_policy", "PolicyReference",
            W + "policyId", SIGNED.getFullName(), W + "addPolicy", "true").body();
        console.submit(ServicesConsole.form(page, "policy_form"), W + "submit_update", "submit_update");
        // Reads the tab again, so the check below sees the stored binding and not the page the
        // Update returned.
        page = console.get(tab).body();
        assertTrue(ServicesConsole.text(page), ServicesConsole.text(page).contains(SIGNED.getFullName()));

        // the return its link gives the policy's page shows this tab again
        String link = ServicesConsole.unescape(ServicesConsole.find(page, "href=\"([^\"]*resourcename=[^\"]*Signed[^\"]*)\""));
        // The link carries its return page in the returntourl parameter, URL-encoded; it is
        // decoded to get the address to open.
        String back = java.net.URLDecoder.decode(ServicesConsole.find(link, "returntourl=([^&]*)"), "UTF-8");
        page = console.get(back).body();
        // The page reached through the return names the proxy.
        assertTrue(back + "\n" + ServicesConsole.text(page), ServicesConsole.text(page).contains(SOAP_PROXY.getFullName()));
        ServicesConsole.form(page, "policy_form");
    }

    @Test
    public void overrideTypedOnTheSecurityTabStored() throws Exception
    {
        String page = tab("/services/EditServiceSecurityTab");
        // The tab shows the policy's csf-key property with its default value, basic.credentials.
        assertTrue(ServicesConsole.text(page), ServicesConsole.text(page).contains("csf-key basic.credentials"));
        // the field of the key's override
        String field = ServicesConsole.find(page, "name=\"(" + W + "PROPERTY_\\d+_0)\"");
        // Submits the override field with a key the credential store does not hold, together with
        // Update.
        console.submit(ServicesConsole.form(page, "security_form"), field, "no.such.key", W + "submit_update", "submit_update");

        ServicesConsole.Form form = ServicesConsole.form(tab("/services/EditServiceSecurityTab"), "security_form");
        // The override is read back from a fresh copy of the tab's form.
        assertEquals(form.toString(), "no.such.key", form.get(field));
        // The change-management conflicts page is read to check that it names the key.
        String conflicts = ServicesConsole.text(console.get(console.portal("ChangeManagement", "ViewChangesPortlet",
            "/changemgmt/ViewConflicts")).body());
        assertTrue(conflicts, conflicts.contains("no.such.key"));
    }

    @Test
    public void backFromTheTransportAccessPolicyToTheSecurityTab() throws Exception
    {
        // Posting edit_transport_policies from the security form opens the transport access policy
        // page.
        String page = console.submit(ServicesConsole.form(tab("/services/EditServiceSecurityTab"), "security_form"),
            W + "edit_transport_policies", "edit_transport_policies").body();
        // The way back is the URL passed to that page's FireUrlHrefEvent call, recognised by
        // BackToParent in it.
        String back = ServicesConsole.find(page, "FireUrlHrefEvent\\('([^']*BackToParent[^']*)'\\)");
        page = console.get(back).body();
        // Having returned, the page names the proxy whose security tab was left.
        assertTrue(ServicesConsole.text(page), ServicesConsole.text(page).contains(TOKEN_PROXY.getFullName()));
        ServicesConsole.form(page, "security_form");
    }
}
