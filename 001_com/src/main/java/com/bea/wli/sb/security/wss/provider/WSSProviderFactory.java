package com.bea.wli.sb.security.wss.provider;

/**
 * Which web-service security providers this installation has: the application server's web-service
 * security always; the web-service policy manager when the bus's adapter of it is installed.
 */
public final class WSSProviderFactory
{
    private static final String POLICY_MANAGER_CLASS = "com.bea.alsb.security.owsm.sdkadapter.OWSMPolicyManager";

    private WSSProviderFactory()
    {
    }

    /** Whether services can have their policies bound by the provider of that kind. */
    public static boolean isModeSupported(WSSProvider.Type type)
    {
        if (type == WSSProvider.Type.WLS92)
        {
            return true;
        }
        try
        {
            Class.forName(POLICY_MANAGER_CLASS, false, WSSProviderFactory.class.getClassLoader());
            return true;
        }
        catch (ClassNotFoundException e)
        {
            return false;
        }
    }
}
