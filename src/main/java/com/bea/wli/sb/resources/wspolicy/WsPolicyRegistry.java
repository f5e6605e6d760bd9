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

    /** The predefined security policies (neither reliable-messaging nor WS-SecurityPolicy 1.2 ones). */
    public java.util.Set<String> getBeaSecurityPredefinedPolicies()
    {
        java.util.Set<String> ids = new java.util.TreeSet<String>();
        for (String id : getPredefinedPolicies())
        {
            if (!isRM(id) && !isWssp12(id))
            {
                ids.add(id);
            }
        }
        return ids;
    }

    /** The predefined reliable-messaging policies. */
    public java.util.Set<String> getRMPredefinedPolicies()
    {
        java.util.Set<String> ids = new java.util.TreeSet<String>();
        for (String id : getPredefinedPolicies())
        {
            if (isRM(id))
            {
                ids.add(id);
            }
        }
        return ids;
    }

    /** The predefined WS-SecurityPolicy 1.2 policies. */
    public java.util.Set<String> getWssp12PredefinedPolicies()
    {
        java.util.Set<String> ids = new java.util.TreeSet<String>();
        for (String id : getPredefinedPolicies())
        {
            if (isWssp12(id))
            {
                ids.add(id);
            }
        }
        return ids;
    }

    private static boolean isRM(String id)
    {
        return id.contains("Reliability");
    }

    private static boolean isWssp12(String id)
    {
        return id.startsWith("Wssp1.2");
    }

    /** The ids of the policies found in the package of predefined policies, on the class path. */
    private java.util.Set<String> getPredefinedPolicies()
    {
        java.util.Set<String> ids = new java.util.TreeSet<String>();
        try
        {
            java.util.Enumeration<java.net.URL> urls = _loader.getResources(CANNED_POLICY_PACKAGE);
            while (urls.hasMoreElements())
            {
                java.net.URL url = urls.nextElement();
                if ("file".equals(url.getProtocol()))
                {
                    String[] names = new java.io.File(url.toURI()).list();
                    for (String name : names == null ? new String[0] : names)
                    {
                        addId(ids, name);
                    }
                }
                else if ("jar".equals(url.getProtocol()))
                {
                    java.net.JarURLConnection c = (java.net.JarURLConnection) url.openConnection();
                    java.util.Enumeration<java.util.jar.JarEntry> entries = c.getJarFile().entries();
                    while (entries.hasMoreElements())
                    {
                        String name = entries.nextElement().getName();
                        if (name.startsWith(CANNED_POLICY_PACKAGE) && name.indexOf('/', CANNED_POLICY_PACKAGE.length()) < 0)
                        {
                            addId(ids, name.substring(CANNED_POLICY_PACKAGE.length()));
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
            throw new IllegalStateException("Cannot list the predefined policies: " + e.getMessage(), e);
        }
        return ids;
    }

    private static void addId(java.util.Set<String> ids, String fileName)
    {
        if (fileName.endsWith(".xml"))
        {
            ids.add(fileName.substring(0, fileName.length() - ".xml".length()));
        }
    }
}
