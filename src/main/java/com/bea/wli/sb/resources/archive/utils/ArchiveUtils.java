package com.bea.wli.sb.resources.archive.utils;

import com.bea.wli.config.Ref;
import com.bea.wli.config.project.ResourceMetadata;
import com.bea.wli.sb.resources.archive.ArchiveClassPathEntry;
import com.bea.wli.sb.resources.archive.ArchiveData;
import com.bea.wli.sb.resources.archive.ArchiveRepository;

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
     * The archives on the class path of the archive the metadata is of, in their order, each with
     * the path the class path names it by (null when it names it by the resource only).
     */
    public static Map<Ref, String> getOrderedDependencies(ResourceMetadata md) throws com.bea.wli.config.component.NotFoundException
    {
        Map<Ref, String> deps = new LinkedHashMap<Ref, String>();
        ArchiveData data = ArchiveRepository.get().getEntry(md.getThisRef());
        if (data.getArchiveClassPathEntryList() != null)
        {
            for (ArchiveClassPathEntry e : data.getArchiveClassPathEntryList())
            {
                deps.put(e.getArchiveRef(), e.getPath());
            }
        }
        return deps;
    }
}
