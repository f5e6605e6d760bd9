package com.bea.wli.sb.resources.archive.utils;

import com.bea.wli.sb.resources.archive.summary.ArchiveClassInfo;
import com.bea.wli.sb.resources.archive.summary.ArchiveMethodInfo;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * The methods of an archive's class that a Java callout action can call: its public static
 * methods (of a public class).
 */
public final class JavaCalloutHelper
{
    private JavaCalloutHelper()
    {
    }

    public static List<ArchiveMethodInfo> getJavaCalloutMethods(ArchiveClassInfo classInfo)
    {
        List<ArchiveMethodInfo> methods = new ArrayList<ArchiveMethodInfo>();
        if (Modifier.isPublic(classInfo.getModifiers()))
        {
            for (ArchiveMethodInfo m : classInfo.getMethodInfos())
            {
                if (Modifier.isPublic(m.getModifiers()) && Modifier.isStatic(m.getModifiers()))
                {
                    methods.add(m);
                }
            }
        }
        return methods;
    }

    /** Whether a Java callout action can call the method: it is public and static. */
    public static boolean isJavaCalloutMethod(ArchiveMethodInfo methodInfo)
    {
        return Modifier.isPublic(methodInfo.getModifiers()) && Modifier.isStatic(methodInfo.getModifiers());
    }

    public static boolean hasJavaCalloutMethods(ArchiveClassInfo classInfo)
    {
        return !getJavaCalloutMethods(classInfo).isEmpty();
    }
}
