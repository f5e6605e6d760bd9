package com.bea.wli.sb.svcacl;

import weblogic.management.security.authorization.PolicyEditorMBean;

/**
 * Helpers of the access control of services.
 */
public final class Utils
{
    private Utils()
    {
    }

    /** The id under which the services' policies of an authorization provider are kept: its name. */
    public static String getUniqueProviderID(PolicyEditorMBean provider)
    {
        return provider.getName();
    }
}
