package com.bea.wli.sb.resources.archive.summary;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.resources.archive.ArchiveData;
import com.bea.wli.sb.resources.archive.ArchiveRepository;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The {@link ArchiveSummary} of the archive resources as the calling thread sees them (its
 * session, or the core configuration); each is computed once per value of the resource.
 */
public final class ArchiveSummaryCache
{
    private static final Map<ArchiveData, ArchiveSummary> CACHE = new WeakHashMap<ArchiveData, ArchiveSummary>();

    private ArchiveSummaryCache()
    {
    }

    public static ArchiveSummary getArchiveSummary(Ref archiveRef) throws Exception
    {
        ArchiveData data = ArchiveRepository.get().getEntry(archiveRef);
        synchronized (CACHE)
        {
            ArchiveSummary summary = CACHE.get(data);
            if (summary == null || !archiveRef.equals(summary.getArchive()))
            {
                summary = new ArchiveSummary(archiveRef, data.getDescription(), data.getContents());
                CACHE.put(data, summary);
            }
            return summary;
        }
    }
}
