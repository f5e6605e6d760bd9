package com.bea.wli.sb.resources.wspolicy;

/**
 * The predefined (canned) WS-Policy documents of the application server, which a policy reference
 * may name by id instead of naming a WS-Policy resource: the policy with id "X" is the class-path
 * resource weblogic/wsee/policy/runtime/X.xml ("X.xml" names the same one).
 */
public class WsPolicyRegistry
{
    public static final String CANNED_POLICY_PACKAGE = "weblogic/wsee/policy/runtime/";

    private final ClassLoader _loader;

    public WsPolicyRegistry(ClassLoader loader)
    {
        _loader = loader;
    }

    /** Whether the id names a predefined policy of the application server. */
    public boolean isCannedPolicy(String policyId)
    {
        if (policyId == null || policyId.length() == 0)
        {
            return false;
        }
        String resource = CANNED_POLICY_PACKAGE + policyId;
        if (!resource.endsWith(".xml"))
        {
            resource += ".xml";
        }
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        return (loader != null && loader.getResource(resource) != null) || _loader.getResource(resource) != null;
    }
}
