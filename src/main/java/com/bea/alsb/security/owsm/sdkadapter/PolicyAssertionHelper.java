/*
 * Classifies policy assertions passed in as IPolicyAssertion. Category tests split the assertion's
 * comma-separated category string, trim and lower-case each token, and look for one matching
 * token. QName tests compare the assertion's QName with OWSM scenario names or constant sets. The
 * http-security readers first confirm the QName through hasHttpTokenAssertion, then unwrap the
 * native OWSM assertion from an OWSMPolicyManager.OWSMPolicyAssertion and read its JAXB element.
 * All methods are static, keep no state, and answer false or null for null input.
 */
package com.bea.alsb.security.owsm.sdkadapter;

import com.bea.wli.sb.wspolicy.IPolicyAssertion;

import java.util.StringTokenizer;

import javax.xml.namespace.QName;

import oracle.wsm.policy.constants.PolicyConstants;
import oracle.wsm.policy.model.IAssertion;
import oracle.wsm.security.policy.scenario.BindingAuthorizationScenario;
import oracle.wsm.security.policy.scenario.HttpSecurityScenario;
import oracle.wsm.security.policy.scenario.Wss10MutualAuthWithCertsScenario;
import oracle.wsm.security.policy.scenario.Wss10SamlHOKTokenWithCertsScenario;
import oracle.wsm.security.policy.scenario.Wss10SamlTokenWithCertsScenario;
import oracle.wsm.security.policy.scenario.Wss10UsernameWithCertsScenario;
import oracle.wsm.security.policy.scenario.Wss11MutualAuthWithCertsScenario;
import oracle.wsm.security.policy.scenario.Wss11SamlWithCertsScenario;
import oracle.wsm.security.policy.scenario.Wss11UsernameWithCertsScenario;
import oracle.wsm.security.policy.scenario.WssUsernameTokenScenario;
import oracle.wsm.security.policy.schema.HttpAuthEnumType;
import oracle.wsm.security.policy.schema.HttpHeaderType;
import oracle.wsm.security.policy.schema.HttpSecurityJaxbElem;
import oracle.wsm.security.policy.schema.RequireTlsType;

public class PolicyAssertionHelper {

    /**
     * True when any comma-separated category token equals security/authentication, ignoring case
     * and surrounding spaces. For example, "security/msg-protection, Security/Authentication "
     * matches on its second token. A null or empty category gives false.
     */
    public static boolean hasIdentityAssertion(IPolicyAssertion assertion) {
        if (assertion == null) {
            return false;
        }
        String cat = assertion.getCategory();
        if (cat != null) {
            StringTokenizer st = new StringTokenizer(cat, ",");
            while (st.hasMoreTokens()) {
                String token = st.nextToken().trim().toLowerCase();
                if (token.equalsIgnoreCase("security/authentication")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Looks for the security/msg-protection category token, with the same splitting and trimming
     * as hasIdentityAssertion.
     */
    public static boolean hasIntegrityAssertions(IPolicyAssertion assertion) {
        if (assertion == null) {
            return false;
        }
        String cat = assertion.getCategory();
        if (cat != null) {
            StringTokenizer st = new StringTokenizer(cat, ",");
            while (st.hasMoreTokens()) {
                String token = st.nextToken().trim().toLowerCase();
                if (token.equalsIgnoreCase("security/msg-protection")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Tests the same security/msg-protection token as hasIntegrityAssertions, so both return the
     * same value for a given assertion.
     */
    public static boolean hasConfidentialityAssertions(IPolicyAssertion assertion) {
        if (assertion == null) {
            return false;
        }
        String cat = assertion.getCategory();
        if (cat != null) {
            StringTokenizer st = new StringTokenizer(cat, ",");
            while (st.hasMoreTokens()) {
                String token = st.nextToken().trim().toLowerCase();
                if (token.equalsIgnoreCase("security/msg-protection")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Matches a token against the string form of the wsrm constant in
     * PolicyConstants.CATEGORIES_ENUM. Lower-casing the token first has no effect, because the
     * comparison ignores case anyway.
     */
    public static boolean hasRMAssertions(IPolicyAssertion assertion) {
        if (assertion == null) {
            return false;
        }
        String cat = assertion.getCategory();
        if (cat != null) {
            StringTokenizer st = new StringTokenizer(cat, ",");
            while (st.hasMoreTokens()) {
                String token = st.nextToken().trim().toLowerCase();
                if (token.equalsIgnoreCase(PolicyConstants.CATEGORIES_ENUM.wsrm.toString())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Runs the same token scan as hasRMAssertions, against the mtom category constant.
     */
    public static boolean hasMTOMAssertions(IPolicyAssertion assertion) {
        if (assertion == null) {
            return false;
        }
        String cat = assertion.getCategory();
        if (cat != null) {
            StringTokenizer st = new StringTokenizer(cat, ",");
            while (st.hasMoreTokens()) {
                String token = st.nextToken().trim().toLowerCase();
                if (token.equalsIgnoreCase(PolicyConstants.CATEGORIES_ENUM.mtom.toString())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Decided by whether the QName is in OWSMPolicyConstants.SUPPORTED_SAML_ASSERTIONS, not by
     * category.
     */
    public static boolean supportsSAMLToken(IPolicyAssertion assertion) {
        if (assertion == null) {
            return false;
        }
        return OWSMPolicyConstants.SUPPORTED_SAML_ASSERTIONS.contains(assertion.getQName());
    }

    /**
     * A prefix test, not an exact match: any trimmed token starting with security counts, so
     * security/authentication, security/msg-protection and any other security/... category all
     * give true.
     */
    public static boolean hasAnySecurityAssertions(IPolicyAssertion assertion) {
        if (assertion == null) {
            return false;
        }
        String cat = assertion.getCategory();
        if (cat != null) {
            StringTokenizer st = new StringTokenizer(cat, ",");
            while (st.hasMoreTokens()) {
                String token = st.nextToken().trim().toLowerCase();
                if (token.startsWith("security")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True only for the QNames of the Wss10SamlTokenWithCerts, Wss11SamlWithCerts and
     * Wss10SamlHOKTokenWithCerts scenarios.
     */
    public static boolean supportsSAMLIntegrityToken(IPolicyAssertion assertion) {
        if (assertion == null) {
            return false;
        }
        QName qname = assertion.getQName();
        return qname.equals(Wss10SamlTokenWithCertsScenario.qname) || qname.equals(Wss11SamlWithCertsScenario.qname) || qname.equals(Wss10SamlHOKTokenWithCertsScenario.qname);
    }

    /**
     * Only an exact QName match with the username-token scenario counts. The
     * username-with-certificates scenarios are counted by supportsX509Token instead.
     */
    public static boolean supportsUsernameToken(IPolicyAssertion assertion) {
        if (assertion == null) {
            return false;
        }
        return assertion.getQName().equals(WssUsernameTokenScenario.qname);
    }

    /**
     * True for the four certificate-based scenarios: WSS 1.1 and 1.0 mutual auth, and WSS 1.1 and
     * 1.0 username with certificates.
     */
    public static boolean supportsX509Token(IPolicyAssertion assertion) {
        if (assertion == null) {
            return false;
        }
        QName qname = assertion.getQName();
        return qname.equals(Wss11MutualAuthWithCertsScenario.qname) || qname.equals(Wss11UsernameWithCertsScenario.qname) || qname.equals(Wss10UsernameWithCertsScenario.qname) || qname.equals(Wss10MutualAuthWithCertsScenario.qname);
    }

    /**
     * The QName gate that getAuthHeader, isSSLEnabled, isMutualAuthEnabled and
     * isIncludeTimestampEnabled check before they unwrap the native assertion.
     */
    public static boolean hasHttpTokenAssertion(IPolicyAssertion assertion) {
        if (assertion == null) {
            return false;
        }
        QName qname = assertion.getQName();
        return qname.equals(HttpSecurityScenario.qname);
    }

    /**
     * Compared with the logging policy QName from PolicyConstants.QNames.
     */
    public static boolean hasLoggingAssertion(IPolicyAssertion assertion) {
        if (assertion == null) {
            return false;
        }
        QName qName = assertion.getQName();
        return qName.equals(PolicyConstants.QNames.ORALGP_LoggingPolicyQName);
    }

    /**
     * Returns the configured authentication mechanism string of an http-security assertion, for
     * isBasicAuthHeader or isSupportedAuthMechanism to judge. It returns null when the QName is
     * not the http-security one, the wrapper is not an OWSMPolicyAssertion, the native object is
     * not an HttpSecurityScenario, or no auth header or mechanism is set.
     */
    public static String getAuthHeader(IPolicyAssertion assertion) {
        if (assertion == null) {
            return null;
        }

        // Both checks are needed: the QName says which policy this is, and the instanceof test
        // makes the cast to OWSMPolicyAssertion below unable to fail.
        if (PolicyAssertionHelper.hasHttpTokenAssertion(assertion) && (assertion instanceof OWSMPolicyManager.OWSMPolicyAssertion)) {
            IAssertion nativeAssertion = ((OWSMPolicyManager.OWSMPolicyAssertion) assertion).getNativeAssertion();

            if (nativeAssertion instanceof HttpSecurityScenario) {
                HttpSecurityScenario httpPolicy = (HttpSecurityScenario) nativeAssertion;

                HttpSecurityJaxbElem policy = httpPolicy.getAssertionObject();
                HttpHeaderType authHeader = policy.getAuthHeader();

                if (authHeader != null && authHeader.getMechanism() != null) {
                    return authHeader.getMechanism().value();
                }
            }
        }
        return null;
    }

    /**
     * True only for case-insensitive equality with basic; null or any other mechanism gives false.
     */
    public static boolean isBasicAuthHeader(String header) {
        if (header == null) {
            return false;
        }
        if ("basic".equalsIgnoreCase(header)) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Whether an http-security assertion's authentication mechanism is one that inbound
     * enforcement reads from the transport headers alone (basic, SAML 2.0 bearer, SPNEGO, JWT,
     * OAuth 2, OAM), ignoring case.
     */
    public static boolean isSupportedAuthMechanism(String mechanism) {
        if (mechanism == null) {
            return false;
        }
        // Compares against each HttpAuthEnumType constant's value() string, so the accepted set
        // follows that enum exactly.
        for (HttpAuthEnumType t : HttpAuthEnumType.values()) {
            if (t.value().equalsIgnoreCase(mechanism)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The require-tls element being present is enough to mean TLS is required. Its mutual-auth and
     * timestamp flags are read by the next two methods.
     */
    public static boolean isSSLEnabled(IPolicyAssertion assertion) {
        if (assertion == null) {
            return false;
        }

        if (PolicyAssertionHelper.hasHttpTokenAssertion(assertion) && (assertion instanceof OWSMPolicyManager.OWSMPolicyAssertion)) {
            IAssertion nativeAssertion = ((OWSMPolicyManager.OWSMPolicyAssertion) assertion).getNativeAssertion();

            if (nativeAssertion instanceof HttpSecurityScenario) {
                HttpSecurityScenario httpPolicy = (HttpSecurityScenario) nativeAssertion;

                HttpSecurityJaxbElem policy = httpPolicy.getAssertionObject();
                RequireTlsType tlsType = policy.getRequireTls();

                return (tlsType != null);
            }
        }

        return false;
    }

    /**
     * Needs both a require-tls element and its mutual-auth flag set.
     */
    public static boolean isMutualAuthEnabled(IPolicyAssertion assertion) {
        if (assertion == null) {
            return false;
        }

        if (PolicyAssertionHelper.hasHttpTokenAssertion(assertion) && (assertion instanceof OWSMPolicyManager.OWSMPolicyAssertion)) {
            IAssertion nativeAssertion = ((OWSMPolicyManager.OWSMPolicyAssertion) assertion).getNativeAssertion();

            if (nativeAssertion instanceof HttpSecurityScenario) {
                HttpSecurityScenario httpPolicy = (HttpSecurityScenario) nativeAssertion;

                HttpSecurityJaxbElem policy = httpPolicy.getAssertionObject();
                RequireTlsType tlsType = policy.getRequireTls();

                return (tlsType != null && tlsType.isMutualAuth());
            }
        }

        return false;
    }

    /**
     * Needs both a require-tls element and its include-timestamp flag set.
     */
    public static boolean isIncludeTimestampEnabled(IPolicyAssertion assertion) {
        if (assertion == null) {
            return false;
        }

        if (PolicyAssertionHelper.hasHttpTokenAssertion(assertion) && (assertion instanceof OWSMPolicyManager.OWSMPolicyAssertion)) {
            IAssertion nativeAssertion = ((OWSMPolicyManager.OWSMPolicyAssertion) assertion).getNativeAssertion();

            if (nativeAssertion instanceof HttpSecurityScenario) {
                HttpSecurityScenario httpPolicy = (HttpSecurityScenario) nativeAssertion;

                HttpSecurityJaxbElem policy = httpPolicy.getAssertionObject();
                RequireTlsType tlsType = policy.getRequireTls();

                return (tlsType != null && tlsType.isIncludeTimestamp());
            }

        }

        return false;
    }

    /**
     * Only an exact QName match with the binding authorization scenario counts.
     */
    public static boolean hasATZAssertion(IPolicyAssertion assertion) {
        if (assertion == null) {
            return false;
        }

        QName qname = assertion.getQName();
        return qname.equals(BindingAuthorizationScenario.qname);
    }

}
