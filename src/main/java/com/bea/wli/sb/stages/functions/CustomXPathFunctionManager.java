package com.bea.wli.sb.stages.functions;

/**
 * The custom XPath functions that expressions of message flows may call.
 */
public abstract class CustomXPathFunctionManager
{
    private static CustomXPathFunctionManager INSTANCE;

    protected CustomXPathFunctionManager()
    {
    }

    /** Installs the process's manager. */
    protected static synchronized void install(CustomXPathFunctionManager manager)
    {
        INSTANCE = manager;
    }

    public static synchronized CustomXPathFunctionManager get()
    {
        if (INSTANCE == null)
        {
            throw new IllegalStateException("The custom XPath function manager is not initialized");
        }
        return INSTANCE;
    }
}
