/*
 * Extends IPolicy with access to the held policy infos and a check for having none.
 */
package com.bea.alsb.security.owsm.sdkadapter.advertisement;

import com.bea.wli.sb.wspolicy.IPolicy;
import com.bea.wli.sb.wspolicy.PolicyInfo;

import java.util.Collection;

public interface IOWSMPolicy extends IPolicy {
    Collection<PolicyInfo> getPolicyInfos();
    boolean isEmpty();
}
