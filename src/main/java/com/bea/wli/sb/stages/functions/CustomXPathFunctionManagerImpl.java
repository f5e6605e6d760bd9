package com.bea.wli.sb.stages.functions;

/**
 * The custom XPath function manager of this process, created and installed on first use.
 */
public final class CustomXPathFunctionManagerImpl extends CustomXPathFunctionManager
{
    private static CustomXPathFunctionManagerImpl INSTANCE;

    private CustomXPathFunctionManagerImpl()
    {
    }

    public static synchronized CustomXPathFunctionManagerImpl getInstance()
    {
        if (INSTANCE == null)
        {
            INSTANCE = new CustomXPathFunctionManagerImpl();
            install(INSTANCE);
        }
        return INSTANCE;
    }
}
