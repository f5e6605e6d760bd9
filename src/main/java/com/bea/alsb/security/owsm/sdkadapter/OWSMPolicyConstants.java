/*
 * Holds lookup tables filled once in a static initializer when the class loads. They are a set of
 * policy assertion QNames marked unsupported, a set of SAML scenario QNames marked supported, and
 * a set of property names treated as CSF-key overrides. The file also defines the QNames of the
 * WS-Policy Policy, ExactlyOne and All elements.
 */
package com.bea.alsb.security.owsm.sdkadapter;

import java.util.HashSet;
import java.util.Set;

import javax.xml.namespace.QName;

import oracle.wsm.nobehavior.model.NoBehaviorAssertion;
import oracle.wsm.policy.constants.PolicyConstants;
import oracle.wsm.policy.util.WSPolicyVersion;
import oracle.wsm.security.policy.scenario.BindingPermissionAuthorizationScenario;
import oracle.wsm.security.policy.scenario.CoreIdSecurityScenario;
import oracle.wsm.security.policy.scenario.SCAComponentAuthorizationScenario;
import oracle.wsm.security.policy.scenario.SCAComponentPermissionAuthorizationScenario;
import oracle.wsm.security.policy.scenario.STSTrustConfigScenario;
import oracle.wsm.security.policy.scenario.Wss10SamlHOKTokenWithCertsScenario;
import oracle.wsm.security.policy.scenario.Wss10SamlTokenScenario;
import oracle.wsm.security.policy.scenario.Wss10SamlTokenWithCertsScenario;
import oracle.wsm.security.policy.scenario.Wss11SamlWithCertsScenario;
import oracle.wsm.security.policy.scenario.Wss11StsIssuedTokenWithCertsScenario;
import oracle.wsm.security.policy.scenario.WssStsIssuedTokenOverSSLScenario;

public class OWSMPolicyConstants {

	/**
	 * QName equality compares only namespace URI and local part, so the prefixes given below
	 * ("wsaw", "rm", "wsoma") do not affect membership tests.
	 */
	public static final Set<QName> UNSUPPORTED_ASSERTIONS = new HashSet<QName>();
	public static final Set<QName> SUPPORTED_SAML_ASSERTIONS = new HashSet<QName>();
	/**
	 * Holds three of the property names below. The recipient alias and subject-precedence names
	 * are not part of this set.
	 */
	public static final Set<String> CONFIG_OVERRIDES_CSFKEYS = new HashSet<String>();
	
	public static final String KEYSTORE_CSF_KEY_PROP 			= "csf-key";
	public static final String KEYSTORE_ENC_CSF_KEY_PROP 		= "keystore.enc.csf.key";
	public static final String KEYSTORE_SIG_CSF_KEY_PROP 		= "keystore.sig.csf.key";
	public static final String KEYSTORE_RECEPIENT_ALIAS			= "keystore.recipient.alias";
	public static final String SAML_OVERRIDE_SUBJECT_PRECEDENCE = "subject.precedence";

    static {
    
    	// Most entries come from the qname fields of scenario and assertion classes. The rest are
    	// built inline from a namespace and a local name.
    	UNSUPPORTED_ASSERTIONS.add(BindingPermissionAuthorizationScenario.qname);
        UNSUPPORTED_ASSERTIONS.add(NoBehaviorAssertion.qname);
        UNSUPPORTED_ASSERTIONS.add(SCAComponentAuthorizationScenario.qname);
        UNSUPPORTED_ASSERTIONS.add(SCAComponentPermissionAuthorizationScenario.qname);
        UNSUPPORTED_ASSERTIONS.add(WssStsIssuedTokenOverSSLScenario.qname);
        UNSUPPORTED_ASSERTIONS.add(new QName("http://www.w3.org/2006/05/addressing/wsdl", "UsingAddressing", "wsaw"));
        // Both RMAssertion entries stay in the set because their namespaces differ, even though
        // the local name and prefix match.
        UNSUPPORTED_ASSERTIONS.add(new QName("http://schemas.xmlsoap.org/ws/2005/02/rm/policy", "RMAssertion", "rm"));
        UNSUPPORTED_ASSERTIONS.add(new QName("http://docs.oasis-open.org/ws-rx/wsrmp/200702", "RMAssertion", "rm"));
        UNSUPPORTED_ASSERTIONS.add(new QName("http://schemas.xmlsoap.org/ws/2004/09/policy/optimizedmimeserialization", "OptimizedMimeSerialization", "wsoma"));    
        UNSUPPORTED_ASSERTIONS.add(STSTrustConfigScenario.qname);    
        UNSUPPORTED_ASSERTIONS.add(Wss11StsIssuedTokenWithCertsScenario.qname);    
        UNSUPPORTED_ASSERTIONS.add(CoreIdSecurityScenario.qname);    
        
        // Four scenario QNames make up the supported SAML set.
        SUPPORTED_SAML_ASSERTIONS.add(Wss10SamlTokenScenario.qname);
        SUPPORTED_SAML_ASSERTIONS.add(Wss10SamlTokenWithCertsScenario.qname);
        SUPPORTED_SAML_ASSERTIONS.add(Wss11SamlWithCertsScenario.qname);
        SUPPORTED_SAML_ASSERTIONS.add(Wss10SamlHOKTokenWithCertsScenario.qname);
        
        // The three keystore CSF-key property names make up the override set.
        CONFIG_OVERRIDES_CSFKEYS.add(KEYSTORE_CSF_KEY_PROP);
        CONFIG_OVERRIDES_CSFKEYS.add(KEYSTORE_ENC_CSF_KEY_PROP);
        CONFIG_OVERRIDES_CSFKEYS.add(KEYSTORE_SIG_CSF_KEY_PROP);
    }
    
    /**
     * These static fields are initialized after the static block, in textual order. The block does
     * not read them.
     */
    public static final QName OWSM_POLICY_EXTENSION_QNAME = PolicyConstants.QNames.WSP_PolicyQName;
    /**
     * Both QNames are obtained from WSPolicyVersion.resolveAsQName with the same policy namespace
     * string and differ only in local name.
     */
    public static final QName OWSM_EXACTLY_ONE_POLICY_QNAME = WSPolicyVersion.resolveAsQName(
    		"http://schemas.xmlsoap.org/ws/2004/09/policy", "ExactlyOne");
    public static final QName OWSM_ALL_POLICY_QNAME = WSPolicyVersion.resolveAsQName(
    		"http://schemas.xmlsoap.org/ws/2004/09/policy", "All");

}
