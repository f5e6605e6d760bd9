package com.bea.wli.sb.resources.archive;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The value of an archive resource: the archive's bytes, its kind, a description and the other
 * archives on its class path.
 */
public class ArchiveData implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final ArchiveType _type;
    private final String _description;
    private final byte[] _contents;
    private final List<ArchiveClassPathEntry> _classPath;

    /**
     * @param classPath the class path entries; null when there are none
     */
    public ArchiveData(ArchiveType type, String description, byte[] contents, List<ArchiveClassPathEntry> classPath)
    {
        _type = type;
        _description = description;
        _contents = contents;
        _classPath = classPath == null ? null : new ArrayList<ArchiveClassPathEntry>(classPath);
    }

    public ArchiveType getType()
    {
        return _type;
    }

    public String getDescription()
    {
        return _description;
    }

    public byte[] getContents()
    {
        return _contents;
    }

    /** The class path entries; null when there are none. */
    public List<ArchiveClassPathEntry> getArchiveClassPathEntryList()
    {
        return _classPath;
    }
}
