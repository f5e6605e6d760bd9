/*
 * Writes five policy documents into a temporary home directory, points the policy manager at it
 * through a system property and starts the transport kernel. Each test then queries the policy
 * manager singleton. The tests cover lookup by id and by attach-to filter, reported status, the
 * HTTP-token assertion helpers, and attachment validation against a service reference. They also
 * cover validation of credential-store key overrides and advertising policies into a parsed WSDL.
 * All tests read the files written once in policies(), so adding a policy there can change what
 * the lookups return.
 */
package com.bea.alsb.security.owsm.sdkadapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bea.alsb.security.owsm.sdkadapter.advertisement.OfflinePolicyAdvertisementManager;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.security.wss.PolicyAdvertisementException;
import com.bea.wli.sb.security.wss.wsm.resource.OWSMPolicyBinding;
import com.bea.wli.sb.service.PolicyBinding;
import com.bea.wli.sb.service.ServiceEndpointPolicyScope;
import com.bea.wli.sb.transports.TransportKernel;
import com.bea.wli.sb.security.wss.PolicyFilter;
import com.bea.wli.sb.security.wss.PolicyManager.ValidationError;
import com.bea.wli.sb.wspolicy.IPolicyAssertion;
import com.bea.wli.sb.wspolicy.PolicyInfo;

import java.io.File;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import javax.wsdl.Definition;
import javax.wsdl.factory.WSDLFactory;

import org.junit.BeforeClass;
import org.junit.Test;
import org.xml.sax.InputSource;

import weblogic.wsee.wsdl.WsdlDefinitions;
import weblogic.wsee.wsdl.WsdlFactory;
import weblogic.wsee.wsdl.WsdlPort;

/**
 * The adapter of the web-service policy manager over its stand-in's repository of policy files:
 * policies looked up by id and by filter, an attachment checked (a policy that does not exist, one
 * the bus does not support, one that attaches to clients only), and overrides of credential-store
 * keys checked against the credential store (its keys from the policy manager's home); policies
 * advertised in a service's WSDL.
 */
public class OWSMPolicyManagerTest
{
    /**
     * Three placeholders are filled by String.format: the policy name (also its id in lookups),
     * the attach-to target and the policy body. The status is always written as enabled; a
     * disabled copy is made by replacing text.
     */
    private static final String POLICY = "<wsp:Policy xmlns:wsp='http://schemas.xmlsoap.org/ws/2004/09/policy' "
        + "xmlns:orawsp='urn:oracle:wsm:policy' xmlns:sec='urn:oracle:wsm:security' "
        + "orawsp:name='%s' orawsp:category='security' orawsp:attachTo='%s' orawsp:status='enabled'>%s</wsp:Policy>";

    /**
     * Used as the service whose attachments are validated and whose WSDL is advertised; the tests
     * only pass the reference.
     */
    private static final Ref SERVICE = Ref.makeRef("ProxyService", "policies", "Secured");

    @BeforeClass
    public static void policies() throws Exception
    {
        // A fresh directory for each run, with the policy files in its policies subdirectory and
        // the credentials file at its top.
        File home = Files.createTempDirectory("wsm").toFile();
        File dir = new File(home, "policies");
        dir.mkdirs();
        // Both server HTTP-token policies carry a basic auth header. The second also requires
        // mutual TLS without a timestamp, which the assertion-helper test checks.
        write(dir, "http_token", String.format(POLICY, "oracle/wss_http_token_service_policy", "binding.server",
            "<sec:http-security orawsp:category='security/authentication' orawsp:Enforced='true'><sec:auth-header mechanism='basic'/>"
            + "</sec:http-security>"));
        write(dir, "http_token_ssl", String.format(POLICY, "oracle/wss_http_token_over_ssl_service_policy", "binding.server",
            "<sec:http-security orawsp:category='security/authentication' orawsp:Enforced='true'><sec:auth-header mechanism='basic'/>"
            + "<sec:require-tls mutual-auth='true' include-timestamp='false'/></sec:http-security>"));
        // Same HTTP-security body, but attached to clients, which the attachment test uses to
        // provoke a mismatch.
        write(dir, "http_token_client", String.format(POLICY, "oracle/wss_http_token_client_policy", "binding.client",
            "<sec:http-security orawsp:category='security/authentication' orawsp:Enforced='true'/>"));
        // Replacing the quoted word enabled changes only the status attribute, because no other
        // part of this text contains 'enabled' in quotes.
        write(dir, "http_token_client_disabled", String.format(POLICY, "oracle/wss_http_token_client_disabled_policy", "binding.client",
            "<sec:http-security orawsp:category='security/authentication' orawsp:Enforced='true'/>").replace("'enabled'", "'disabled'"));
        // A server policy whose only assertion is no-behavior: it exists, but the bus treats it as
        // unsupported.
        write(dir, "no_behavior", String.format(POLICY, "oracle/no_authentication_service_policy", "binding.server",
            "<orawsp:no-behavior orawsp:category='security/authentication'/>"));
        // the credential store's one key of the policy manager's map
        Files.write(new File(home, "credentials.properties").toPath(), "basic.credentials=weblogic:welcome1\n".getBytes("UTF-8"));
        // Set only after every file is written and before the kernel starts, so whatever reads the
        // home finds the full set.
        System.setProperty("oracle.wsm.home", home.getPath());
        // the standalone kernel names the services to the policy manager
        TransportKernel.get();
    }

    private static void write(File dir, String name, String text) throws Exception
    {
        // The file is named after the given name plus .xml and written as UTF-8.
        Files.write(new File(dir, name + ".xml").toPath(), text.getBytes("UTF-8"));
    }

    private static List<String> ids(Collection<PolicyInfo> policies)
    {
        // Keeps the collection's iteration order, so comparing the result with a list also checks
        // order.
        List<String> ids = new ArrayList<String>();
        for (PolicyInfo p : policies)
        {
            ids.add(p.getID());
        }
        return ids;
    }

    @Test
    public void policiesAreLookedUpByIdAndFilter() throws Exception
    {
        OWSMPolicyManager pm = OWSMPolicyManager.getInstance();

        PolicyInfo info = pm.getPolicyByID("oracle/wss_http_token_service_policy");
        PolicyFilter servers = new PolicyFilter();
        servers.attachTo = PolicyInfo.AttachTo.SERVER;

        assertEquals("oracle/wss_http_token_service_policy", info.getID());
        assertEquals(PolicyInfo.AttachTo.SERVER, info.getAttachTo());
        // The no-behavior policy file exists, so policyExists is true for it.
        assertTrue(pm.policyExists("oracle/no_authentication_service_policy"));
        // a policy of an assertion the bus does not support is not offered
        assertFalse(pm.isSupportedPolicy("oracle/no_authentication_service_policy"));
        // Lookup by id answers null for that unsupported policy, even though policyExists reports
        // it.
        assertNull(pm.getPolicyByID("oracle/no_authentication_service_policy"));
        // Of the three server policies, only the two HTTP-token ones come back and the unsupported
        // one is left out. The expected list is in ascending id order: over_ssl sorts before
        // service.
        assertEquals(Arrays.asList("oracle/wss_http_token_over_ssl_service_policy", "oracle/wss_http_token_service_policy"),
            ids(pm.getPolicies(servers)));
    }

    @Test
    public void aDisabledPolicyIsReportedDisabled() throws Exception
    {
        OWSMPolicyManager pm = OWSMPolicyManager.getInstance();

        // The disabled copy differs from the enabled client policy only in its status attribute.
        assertEquals(PolicyInfo.Status.DISABLED, pm.getPolicyByID("oracle/wss_http_token_client_disabled_policy").getStatus());
        assertEquals(PolicyInfo.Status.ENABLED, pm.getPolicyByID("oracle/wss_http_token_client_policy").getStatus());
    }

    private static IPolicyAssertion httpToken(String policyId) throws Exception
    {
        // Returns the first assertion the helper recognises as an HTTP token, or null when none
        // matches.
        for (IPolicyAssertion a : OWSMPolicyManager.getInstance().getPolicyByID(policyId).getPolicyAssertions())
        {
            if (PolicyAssertionHelper.hasHttpTokenAssertion(a))
            {
                return a;
            }
        }
        return null;
    }

    @Test
    public void httpTokenAssertionsTellTheirHeaderAndTransportSecurity() throws Exception
    {
        IPolicyAssertion plain = httpToken("oracle/wss_http_token_service_policy");
        IPolicyAssertion overSsl = httpToken("oracle/wss_http_token_over_ssl_service_policy");

        // The values follow the bodies written in policies(): a basic auth header on both, and
        // require-tls with mutual-auth true and include-timestamp false only on the over-SSL
        // policy.
        assertTrue(PolicyAssertionHelper.isBasicAuthHeader(PolicyAssertionHelper.getAuthHeader(plain)));
        assertFalse(PolicyAssertionHelper.isSSLEnabled(plain));
        assertTrue(PolicyAssertionHelper.isSSLEnabled(overSsl));
        assertTrue(PolicyAssertionHelper.isMutualAuthEnabled(overSsl));
        assertFalse(PolicyAssertionHelper.isIncludeTimestampEnabled(overSsl));
    }

    @Test
    public void attachmentOfAPolicyThatDoesNotExistIsRefused() throws Exception
    {
        PolicyFilter servers = new PolicyFilter();
        servers.attachTo = PolicyInfo.AttachTo.SERVER;

        // A LinkedHashSet keeps the two ids in order. The existing policy passes, and only the
        // missing one yields an error, whose message names it.
        List<ValidationError> errors = OWSMPolicyManager.getInstance().validatePolicyAttachment(servers, SERVICE,
            new LinkedHashSet<String>(Arrays.asList("oracle/wss_http_token_service_policy", "oracle/no_such_policy")));

        assertEquals(errors.toString(), 1, errors.size());
        assertTrue(errors.toString(), errors.get(0).getErrorMessage().contains("oracle/no_such_policy"));
    }

    @Test
    public void validAttachmentHasNoErrorsAndAClientPolicyOnAServiceIsRefused() throws Exception
    {
        PolicyFilter servers = new PolicyFilter();
        servers.attachTo = PolicyInfo.AttachTo.SERVER;
        OWSMPolicyManager pm = OWSMPolicyManager.getInstance();

        // An existing server policy checked against the server filter gives no errors.
        assertTrue(pm.validatePolicyAttachment(servers, SERVICE,
            new LinkedHashSet<String>(Arrays.asList("oracle/wss_http_token_service_policy"))).isEmpty());
        // The client policy exists but attaches to clients, so checked against the server filter
        // it gives exactly one mismatch error.
        List<ValidationError> errors = pm.validatePolicyAttachment(servers, SERVICE,
            new LinkedHashSet<String>(Arrays.asList("oracle/wss_http_token_client_policy")));
        assertEquals(errors.toString(), 1, errors.size());
        assertEquals("POLICY-ATTACH-MISMATCH", errors.get(0).getErrorCode());
    }

    @Test
    public void overridesNamingUnknownCredentialStoreKeysAreRefused() throws Exception
    {
        OWSMPolicyManager pm = OWSMPolicyManager.getInstance();

        Map<String, Object> known = new HashMap<String, Object>();
        // basic.credentials is the key defined in the credentials file in the home, so this
        // override is accepted. reference.priority beside it adds no error.
        known.put("csf-key", "basic.credentials");
        known.put("reference.priority", "1");
        Map<String, Object> unknown = new HashMap<String, Object>();
        // A key the credential store lacks yields one error whose message names that key.
        unknown.put("csf-key", "no.such.key");

        assertTrue(pm.validatePolicyOverrides(known).isEmpty());
        List<ValidationError> errors = pm.validatePolicyOverrides(unknown);
        assertEquals(errors.toString(), 1, errors.size());
        assertTrue(errors.toString(), errors.get(0).getErrorMessage().contains("no.such.key"));
    }

    /** The service's policy configuration binding the policies at its endpoint. */
    private static OWSMPolicyBinding endpointPolicies(String... ids)
    {
        // All ids go into one binding, which is attached at the service-endpoint scope.
        OWSMPolicyBinding config = new OWSMPolicyBinding();
        PolicyBinding binding = config.createBinding();
        for (String id : ids)
        {
            binding.addPolicy(id);
        }
        config.addPolicyBinding(ServiceEndpointPolicyScope.getInstance(), binding);
        return config;
    }

    private static WsdlDefinitions ordersWsdl() throws Exception
    {
        String ns = "urn:orders";
        // One service with one port, OrderPort, so the port picked in the tests is always that
        // one.
        InputSource in = new InputSource(new StringReader("<definitions xmlns='http://schemas.xmlsoap.org/wsdl/' "
            + "xmlns:soap='http://schemas.xmlsoap.org/wsdl/soap/' xmlns:tns='" + ns + "' targetNamespace='" + ns + "' name='Orders'>"
            + "<portType name='Orders'/><binding name='OrdersBinding' type='tns:Orders'><soap:binding style='document' "
            + "transport='http://schemas.xmlsoap.org/soap/http'/></binding><service name='OrderService'>"
            + "<port name='OrderPort' binding='tns:OrdersBinding'><soap:address location='http://localhost/orders'/></port>"
            + "</service></definitions>"));
        // The target namespace doubles as the system id of the parsed document.
        in.setSystemId(ns);
        return WsdlFactory.getInstance().parse(in);
    }

    @Test
    public void policiesAreAdvertisedInTheServicesWsdl() throws Exception
    {
        WsdlDefinitions wsdl = ordersWsdl();
        WsdlPort port = wsdl.getPorts().values().iterator().next();

        // Advertises the single endpoint policy into the port. The false flag and the empty map
        // are passed unchanged to the manager.
        Definition def = OfflinePolicyAdvertisementManager.getInstance().getOwsmSvcWsdl(SERVICE, wsdl, port,
            endpointPolicies("oracle/wss_http_token_service_policy"), false, new HashMap<String, Object>());

        StringWriter text = new StringWriter();
        WSDLFactory.newInstance().newWSDLWriter().writeWSDL(def, text);
        String w = text.toString();
        // The id appears as written, and also as an Id attribute in which its slash becomes an
        // underscore.
        assertTrue(w, w.contains("oracle/wss_http_token_service_policy") && w.contains("Id=\"oracle_wss_http_token_service_policy\""));
        // The port's PolicyReference points at that Id with a leading #.
        assertTrue(w, w.contains("PolicyReference") && w.contains("URI=\"#oracle_wss_http_token_service_policy\""));
    }

    @Test
    public void advertisingAPolicyThatDoesNotExistFails() throws Exception
    {
        WsdlDefinitions wsdl = ordersWsdl();
        WsdlPort port = wsdl.getPorts().values().iterator().next();
        try
        {
            // An id with no policy file behind it makes the advertisement fail with
            // PolicyAdvertisementException.
            OfflinePolicyAdvertisementManager.getInstance().getOwsmSvcWsdl(SERVICE, wsdl, port, endpointPolicies("oracle/no_such_policy"),
                false, new HashMap<String, Object>());
            org.junit.Assert.fail("a policy that does not exist was advertised");
        }
        catch (PolicyAdvertisementException e)
        {
            // String.valueOf turns a null message into "null", so the check fails instead of
            // throwing NullPointerException.
            assertTrue(String.valueOf(e.getMessage()), String.valueOf(e.getMessage()).contains("oracle/no_such_policy"));
        }
        // inlining is best effort: the WSDL is given back as it was
        assertTrue(wsdl == OfflinePolicyAdvertisementManager.getInstance().inlinePolicies(SERVICE, wsdl, port,
            endpointPolicies("oracle/no_such_policy")));
    }
}
