package com.bea.wli.sb.stages;

/**
 * The stage manager of this process, created by {@link #init} before actions are registered.
 */
public final class StageManagerImpl implements StageManager
{
    private static StageManagerImpl INSTANCE;

    private StageManagerImpl()
    {
    }

    public static synchronized void init()
    {
        if (INSTANCE == null)
        {
            INSTANCE = new StageManagerImpl();
        }
    }

    public static synchronized StageManagerImpl getInstance()
    {
        if (INSTANCE == null)
        {
            throw new IllegalStateException("The stage manager is not initialized");
        }
        return INSTANCE;
    }
}
