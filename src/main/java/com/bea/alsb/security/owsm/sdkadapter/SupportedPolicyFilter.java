/*
 * Inspects an OWSM policy's top-level assertions and, for composites, only their direct children.
 * hasDisabledAssertions reports whether any examined assertion is switched off. isSupported
 * rejects the policy as soon as an examined assertion has a null QName or one listed in
 * OWSMPolicyConstants.UNSUPPORTED_ASSERTIONS. Both answer false for a null policy.
 */
package com.bea.alsb.security.owsm.sdkadapter;

import java.util.List;

import javax.xml.namespace.QName;

import oracle.wsm.policy.model.IAndCompositeAssertion;
import oracle.wsm.policy.model.IAssertion;
import oracle.wsm.policy.model.ICompositeAssertion;
import oracle.wsm.policy.model.IPolicy;
import oracle.wsm.policy.model.ISimpleAssertion;
import oracle.wsm.policy.model.ISimpleOracleAssertion;
import oracle.wsm.policy.model.IXorCompositeAssertion;

public class SupportedPolicyFilter {

    /**
     * Any ICompositeAssertion is replaced by its children, so the composite's own enforced state
     * is never read. The OR-accumulation visits every assertion rather than stopping at the first
     * disabled one. An empty policy gives false.
     */
    public static boolean hasDisabledAssertions(IPolicy policy) {
        if (policy == null) {
            return false;
        }
        List<IAssertion> assertions = policy.getAssertions();
        boolean hasDisabledAssertion = false;
        for (IAssertion assertion : assertions) {
            if (assertion instanceof ICompositeAssertion) {
                ICompositeAssertion compositeAssertion = (ICompositeAssertion) assertion;
                List<IAssertion> childAssertions = compositeAssertion.getAssertions();
                if (childAssertions != null) {
                    for (IAssertion child : childAssertions) {
                        hasDisabledAssertion |= isDisabled(child);
                    }
                }
            } else {
                hasDisabledAssertion |= isDisabled(assertion);
            }
        }
        return hasDisabledAssertion;
    }

    /**
     * Oracle assertions answer through isEnforced(). Others read the enforced attribute. A missing
     * attribute counts as enforced, while "false" in any case or with surrounding spaces counts as disabled.
     */
    private static boolean isDisabled(IAssertion assertion) {
        if (assertion == null) {
            return false;
        }

        if (assertion instanceof ISimpleOracleAssertion) {
            ISimpleOracleAssertion simpleOraAssertion = (ISimpleOracleAssertion) assertion;
            return !simpleOraAssertion.isEnforced();
        }

        String val = assertion.getAttribute(ISimpleAssertion.enforcedAttrQName);
        return val != null && (val.trim().equalsIgnoreCase("false"));
    }

    /**
     * An empty assertion list passes as supported. Exactly-one and all composites are opened one
     * level and every child must pass; any other composite is judged by its own QName. A child
     * that is itself a composite is checked only by its own QName, not unpacked.
     */
    public static boolean isSupported(IPolicy _policy) {
        if (_policy == null) {
            return false;
        }

        List<IAssertion> assertions = _policy.getAssertions();
        for (IAssertion assertion : assertions) {
            if (assertion instanceof IXorCompositeAssertion) {
                IXorCompositeAssertion exactlyOneAssertion = (IXorCompositeAssertion) assertion;
                List<IAssertion> childAssertions = exactlyOneAssertion.getAssertions();
                if (childAssertions != null) {
                    for (IAssertion child : childAssertions) {
                        // The first unsupported child ends the check at once with false.
                        if (!isSupported(child.getQName())) {
                            return false;
                        }
                    }
                }
            } else if (assertion instanceof IAndCompositeAssertion) {
                IAndCompositeAssertion allAssertion = (IAndCompositeAssertion) assertion;
                List<IAssertion> childAssertions = allAssertion.getAssertions();
                if (childAssertions != null) {
                    for (IAssertion child : childAssertions) {
                        if (!isSupported(child.getQName())) {
                            return false;
                        }
                    }
                }
            } else {
                if (!isSupported(assertion.getQName())) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * A null QName counts as unsupported; otherwise the QName must be absent from the unsupported
     * set.
     */
    private static boolean isSupported(QName assertionQName) {
        return assertionQName != null && !OWSMPolicyConstants.UNSUPPORTED_ASSERTIONS.contains(assertionQName);
    }
}
