package com.bea.wli.sb.security.wss;

import com.bea.wli.sb.wspolicy.PolicyInfo;

/**
 * What a search of policies keeps: policies of the side, category, source, WS-SecurityPolicy and
 * WS-Security versions and status set (an unset field keeps every policy).
 */
public class PolicyFilter
{
    public PolicyInfo.AttachTo attachTo;
    public PolicyInfo.Category category;
    public PolicyInfo.Source source;
    public PolicyInfo.WSSPVersion wsspVersion;
    public PolicyInfo.WSSVersion wssVersion;
    public PolicyInfo.Status status;

    /** Whether the policy passes the filter. */
    public boolean accept(PolicyInfo policy)
    {
        return (attachTo == null || policy.getAttachTo() == attachTo || policy.getAttachTo() == PolicyInfo.AttachTo.ANY)
               && (category == null || policy.getCategory() == category)
               && (source == null || policy.getSource() == source)
               && (wsspVersion == null || policy.getWSSPVersion() == wsspVersion)
               && (wssVersion == null || policy.getWSSVersion() == wssVersion)
               && (status == null || policy.getStatus() == status);
    }
}
