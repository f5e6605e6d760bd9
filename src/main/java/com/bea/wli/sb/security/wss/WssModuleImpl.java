package com.bea.wli.sb.security.wss;

/**
 * Settings of the web-service security module.
 */
public final class WssModuleImpl
{
    private WssModuleImpl()
    {
    }

    /**
     * Whether the handlers dump whole messages and contexts in their (FINE) debug output: set with
     * -Dcom.bea.wli.sb.security.wss.verbose=true.
     */
    public static boolean isVerbose()
    {
        return Boolean.getBoolean("com.bea.wli.sb.security.wss.verbose");
    }
}
