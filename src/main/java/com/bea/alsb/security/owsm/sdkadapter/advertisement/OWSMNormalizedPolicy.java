/*
 * Holds a collection of policy infos and, once in the constructor, turns it into OWSM policy
 * references. Each reference takes its override properties from a map keyed by policy ID. The
 * getters return the stored objects themselves and not copies.
 */
package com.bea.alsb.security.owsm.sdkadapter.advertisement;

import com.bea.wli.sb.service.PolicyBindingProperty;
import com.bea.wli.sb.wspolicy.PolicyInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.wsm.policy.model.IOverrideProperty;
import oracle.wsm.policy.model.IPolicyReference;
import oracle.wsm.policy.model.impl.OverrideProperty;
import oracle.wsm.policy.model.impl.PolicyReference;

public class OWSMNormalizedPolicy implements IOWSMPolicy {
    private Collection<PolicyInfo> _policies;
    private Map<String, Set<PolicyBindingProperty>> _overrides;

    private List<IPolicyReference> _policyReferences;

    /**
     * For policies [A, B] and overrides {A -> {k=v}}, this gives reference A with override k=v and
     * reference B with an empty override set. A null overrides map sets no override set on any
     * reference. A null policies collection leaves the reference list null.
     */
    public OWSMNormalizedPolicy(Collection<PolicyInfo> policies, Map<String, Set<PolicyBindingProperty>> overrides ) {
        _policies = policies;

        _overrides = overrides;
        if (_policies != null) {
            _policyReferences = new ArrayList<IPolicyReference>();
            for (PolicyInfo policyInfo : policies) {
                String policyId = policyInfo.getID();
                IPolicyReference policyReference = new PolicyReference(policyId);
                if (_overrides != null) {
                    Set<IOverrideProperty> wsmOverrides = new HashSet<IOverrideProperty>();
                    Set<PolicyBindingProperty> policyOverrides = _overrides.get(policyId);
                    // A missing or empty entry still gives the reference an empty set, because the
                    // set is assigned below in either case.
                    if (policyOverrides != null && !policyOverrides.isEmpty()) {
                        for(PolicyBindingProperty policyBindingProperty : policyOverrides) {
                            String overrideKey=policyBindingProperty.getKey();
                            String overrideVal=policyBindingProperty.getStringValue();
                            wsmOverrides.add(new OverrideProperty(overrideKey, overrideVal));
                        }
                    }
                    policyReference.setOverrideProperties(wsmOverrides);
                }
                _policyReferences.add(policyReference);
            }
        }
    }

    /**
     * Leaves every field null, so isEmpty returns true and getPolicyReferences returns null.
     */
    public OWSMNormalizedPolicy() {
    }

    public List<IPolicyReference> getPolicyReferences() {
        return _policyReferences;
    }

    public Collection<PolicyInfo> getPolicyInfos() {
        return _policies;
    }

    /**
     * A null collection counts as empty, the same as a collection of size zero.
     */
    public boolean isEmpty() {
        return (_policies == null || _policies.size()==0);
    }
}
