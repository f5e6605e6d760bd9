/*
 * Holds policy infos only and, unlike OWSMNormalizedPolicy, builds no OWSM policy references.
 */
package com.bea.alsb.security.owsm.sdkadapter.advertisement;

import com.bea.wli.sb.wspolicy.PolicyInfo;

import java.util.Collection;

public class OfflineOWSMNormalizedPolicy implements IOWSMPolicy {
    private Collection<PolicyInfo> _policies;

    public OfflineOWSMNormalizedPolicy(Collection<PolicyInfo> policies) {
        _policies = policies;
    }

    /**
     * Leaves _policies null, so isEmpty returns true and getPolicyInfos returns null.
     */
    public OfflineOWSMNormalizedPolicy() {
    }

    public Collection<PolicyInfo> getPolicyInfos() {
        return _policies;
    }

    public boolean isEmpty() {
        return (_policies == null || _policies.size()==0);
    }
}
