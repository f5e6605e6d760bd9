package com.bea.wli.sb.stages;

import com.bea.wli.sb.stages.expressions.ExpressionBuilderImpl;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What every stage of a message flow has in context: the namespaces predeclared for its
 * expressions.
 */
public final class StageContext
{
    private StageContext()
    {
    }

    /** The predeclared namespaces by prefix (a copy the caller may change). */
    public static Map<String, String> getNamespaceMap()
    {
        return new LinkedHashMap<String, String>(ExpressionBuilderImpl.PREDEFINED_NAMESPACES);
    }
}
