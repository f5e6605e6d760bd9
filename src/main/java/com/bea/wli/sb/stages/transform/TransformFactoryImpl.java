package com.bea.wli.sb.stages.transform;

/**
 * The factory of the transformations (XQuery, XSLT, MFL) that message-flow actions run, created
 * by {@link #init}.
 */
public final class TransformFactoryImpl
{
    private static TransformFactoryImpl INSTANCE;

    private TransformFactoryImpl()
    {
    }

    public static synchronized void init()
    {
        if (INSTANCE == null)
        {
            INSTANCE = new TransformFactoryImpl();
        }
    }

    public static synchronized TransformFactoryImpl getInstance()
    {
        if (INSTANCE == null)
        {
            throw new IllegalStateException("The transform factory is not initialized");
        }
        return INSTANCE;
    }
}
