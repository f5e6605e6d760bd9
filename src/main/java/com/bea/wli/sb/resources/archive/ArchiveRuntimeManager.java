package com.bea.wli.sb.resources.archive;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.stages.transform.runtime.ArchiveClassLoader;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * The classes of the jar resources at run time: the class loader of a jar's current value, and the
 * public static methods Java callouts call.
 */
public final class ArchiveRuntimeManager
{
    private static final ArchiveRuntimeManager INSTANCE = new ArchiveRuntimeManager();

    private ArchiveRuntimeManager()
    {
    }

    public static ArchiveRuntimeManager getInstance()
    {
        return INSTANCE;
    }

    /** The loader of the jar resource's classes (and of the jars on its class path). */
    public ClassLoader getClassLoader(Ref archiveRef) throws Exception
    {
        return ArchiveClassLoader.get(archiveRef);
    }

    /**
     * The public static method of the class of the jar resource with the given id: its name and
     * the names of its parameter classes, e.g. "concat(java.lang.String,int)".
     * @throws NoSuchMethodException when the class has no such method
     */
    public Method getMethod(Ref archiveRef, String className, String methodId) throws Exception
    {
        Class<?> c = getClassLoader(archiveRef).loadClass(className);
        for (Method m : c.getMethods())
        {
            if (Modifier.isStatic(m.getModifiers()) && methodId.equals(id(m)))
            {
                return m;
            }
        }
        throw new NoSuchMethodException("The class " + className + " of " + archiveRef.getFullName()
            + " has no public static method " + methodId);
    }

    private static String id(Method m)
    {
        StringBuilder sb = new StringBuilder(m.getName()).append('(');
        Class<?>[] params = m.getParameterTypes();
        for (int i = 0; i < params.length; i++)
        {
            if (i > 0)
            {
                sb.append(',');
            }
            sb.append(params[i].getName());
        }
        return sb.append(')').toString();
    }
}
