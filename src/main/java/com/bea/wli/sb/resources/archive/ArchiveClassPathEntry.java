package com.bea.wli.sb.resources.archive;

import com.bea.wli.config.Ref;

import java.io.Serializable;

/**
 * An entry of an archive's class path: another archive resource.
 */
public class ArchiveClassPathEntry implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final String _path;
    private final Ref _archiveRef;

    /**
     * @param path the entry as the archive's manifest writes it, or null
     * @param archiveRef the archive resource the entry names
     */
    public ArchiveClassPathEntry(String path, Ref archiveRef)
    {
        _path = path;
        _archiveRef = archiveRef;
    }

    public String getPath()
    {
        return _path;
    }

    public Ref getArchiveRef()
    {
        return _archiveRef;
    }
}
