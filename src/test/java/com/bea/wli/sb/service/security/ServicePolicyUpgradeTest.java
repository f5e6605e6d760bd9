/*
 * Checks the upgrader that ServicePolicyConfigManager picks for a proxy definition, together with
 * the binding mode PolicyBindingModeHelper derives from it. upgrade returns true only when it
 * rewrites the definition. A second pass over a rewritten definition returns false.
 */
package com.bea.wli.sb.service.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bea.wli.sb.security.service.PolicyBindingMode;
import com.bea.wli.sb.services.ServiceDefinition;

import org.junit.Test;

/**
 * The policy configuration of service definitions written by older versions is brought into this
 * version's form when a project is upgraded; the binding mode of a definition follows from it.
 */
public class ServicePolicyUpgradeTest {

    /**
     * Wraps the given wsPolicy fragment in a proxy coreEntry; an empty string yields a definition
     * without wsPolicy.
     */
    private static ServiceDefinition definition(String wsPolicy) throws Exception {
        return ServiceDefinition.Factory.parse("<xml-fragment xmlns:ser='http://www.bea.com/wli/sb/services'>"
            + "<ser:coreEntry isProxy='true' isEnabled='true'>" + wsPolicy + "</ser:coreEntry></xml-fragment>");
    }

    @Test
    public void aDefinitionWithoutPoliciesIsLeftAsItIs() throws Exception {
        ServiceDefinition def = definition("");
        // Nothing to rewrite, so upgrade returns false and still adds no wsPolicy.
        assertFalse(ServicePolicyConfigManager.getUpgrader(def).upgrade(def));
        assertFalse(def.getCoreEntry().isSetWsPolicy());
    }

    @Test
    public void anOlderFormIsRewrittenOnceAndThenLeftAlone() throws Exception {
        ServiceDefinition def = definition("<ser:wsPolicy><ser:policies/></ser:wsPolicy>");
        // An empty policies element is the older form. Upgrading removes it, and the definition
        // then binds through WSDL policy attachments.
        assertTrue(ServicePolicyConfigManager.getUpgrader(def).upgrade(def));
        assertFalse(def.getCoreEntry().getWsPolicy().isSetPolicies());
        assertEquals(PolicyBindingMode.WLS_WSDL_POLICY_ATTACHMENTS, PolicyBindingModeHelper.toPolicyBindingMode(def));
        // Running the upgrader again changes nothing.
        assertFalse(ServicePolicyConfigManager.getUpgrader(def).upgrade(def));
    }

    @Test
    public void policyManagerPoliciesAreKeptAndBoundByTheServicesConfiguration() throws Exception {
        ServiceDefinition def = definition("<ser:wsPolicy><ser:policies><ser:servicePolicy>"
            + "<ser:owsmPolicyRef>oracle/wss_username_token_service_policy</ser:owsmPolicyRef>"
            + "</ser:servicePolicy></ser:policies></ser:wsPolicy>");
        // An owsmPolicyRef makes the mode custom policy bindings, and the upgrader keeps the
        // reference unchanged.
        assertEquals(PolicyBindingMode.WSM_CUSTOM_POLICY_BINDINGS, PolicyBindingModeHelper.toPolicyBindingMode(def));
        assertFalse(ServicePolicyConfigManager.getUpgrader(def).upgrade(def));
        assertEquals("oracle/wss_username_token_service_policy",
            def.getCoreEntry().getWsPolicy().getPolicies().getServicePolicy().getOwsmPolicyRefArray(0));
        // A wsPolicy with no policies at all binds through WSDL policy attachments.
        assertEquals(PolicyBindingMode.WLS_WSDL_POLICY_ATTACHMENTS,
            PolicyBindingModeHelper.toPolicyBindingMode(definition("<ser:wsPolicy/>")));
    }
}
