package com.bea.wli.sb.resources.archive.utils;

import com.bea.wli.config.Ref;
import com.bea.wli.config.project.ResourceMetadata;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Helpers of archive resources.
 */
public final class ArchiveUtils
{
    private ArchiveUtils()
    {
    }

    /**
     * The archives on the class path of the archive the metadata is of, in their order, as the
     * metadata (read in the caller's session) names them, each by the resource (no path).
     */
    public static Map<Ref, String> getOrderedDependencies(ResourceMetadata md) throws com.bea.wli.config.component.NotFoundException
    {
        Map<Ref, String> deps = new LinkedHashMap<Ref, String>();
        for (Ref ref : md.getDependencyRefs())
        {
            deps.put(ref, null);
        }
        return deps;
    }
}
