package com.bea.wli.sb.management.query;

import com.bea.wli.config.resource.ResourceQuery;

/**
 * Search for WS-Policy resources, also by the kinds of assertions the policies hold.
 */
public class WsPolicyQuery extends ResourceQuery
{
    private static final long serialVersionUID = 1L;

    /** Key value: the policy holds assertions of the server's own security policy language (Boolean). */
    public static final String HAS_BEA_SECURITY_ASSERTION = "hasBeaSecurityAssertion";
    /** Key value: the policy holds reliable-messaging assertions (Boolean). */
    public static final String HAS_RM_ASSERTION = "hasRMAssertion";
    /** Key value: the policy holds WS-SecurityPolicy 1.2 assertions (Boolean). */
    public static final String HAS_WSSP12_ASSERTION = "hasWssp12Assertion";

    public WsPolicyQuery()
    {
        super("Policy");
    }

    public void setHasBeaSecurityAssertionFilter(boolean has)
    {
        addKeySearch(HAS_BEA_SECURITY_ASSERTION, Boolean.valueOf(has));
    }

    public void setHasRMAssertionFilter(boolean has)
    {
        addKeySearch(HAS_RM_ASSERTION, Boolean.valueOf(has));
    }

    public void setHasWssp12AssertionFilter(boolean has)
    {
        addKeySearch(HAS_WSSP12_ASSERTION, Boolean.valueOf(has));
    }
}
