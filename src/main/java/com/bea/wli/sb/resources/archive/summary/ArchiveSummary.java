package com.bea.wli.sb.resources.archive.summary;

import com.bea.wli.config.Ref;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.jar.Manifest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * What an archive (a jar) holds: its classes with their methods, its other files, and its
 * special files (those under META-INF, e.g. the manifest); files by name with their size.
 */
public class ArchiveSummary implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final Ref _archive;
    private final String _description;
    private byte[] _manifest;
    private final Map<String, ArchiveClassInfo> _classes = new TreeMap<String, ArchiveClassInfo>();
    private final Map<String, Long> _otherFiles = new LinkedHashMap<String, Long>();
    private final Map<String, Long> _specialFiles = new LinkedHashMap<String, Long>();

    /**
     * @param contents the bytes of the archive
     * @throws IOException if they are not a zip archive or a class file in it cannot be read
     */
    public ArchiveSummary(String description, byte[] contents) throws IOException
    {
        this(null, description, contents);
    }

    /**
     * @param archive the archive resource the contents are of
     * @param contents the bytes of the archive
     * @throws IOException if they are not a zip archive or a class file in it cannot be read
     */
    public ArchiveSummary(Ref archive, String description, byte[] contents) throws IOException
    {
        _archive = archive;
        _description = description;
        ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(contents));
        try
        {
            for (ZipEntry e = zip.getNextEntry(); e != null; e = zip.getNextEntry())
            {
                if (e.isDirectory())
                {
                    continue;
                }
                byte[] bytes = readAll(zip);
                String name = e.getName();
                if (name.toUpperCase().startsWith("META-INF/"))
                {
                    _specialFiles.put(name, Long.valueOf(bytes.length));
                    if (name.equalsIgnoreCase("META-INF/MANIFEST.MF"))
                    {
                        _manifest = bytes;
                    }
                }
                else if (name.endsWith(".class"))
                {
                    ArchiveClassInfo info = ArchiveClassReader.read(bytes);
                    _classes.put(info.getName(), info);
                }
                else
                {
                    _otherFiles.put(name, Long.valueOf(bytes.length));
                }
            }
        }
        finally
        {
            zip.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n = in.read(buf); n > 0; n = in.read(buf))
        {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** The archive resource the summary is of; null when not given. */
    public Ref getArchive()
    {
        return _archive;
    }

    /** The archive's manifest; an empty one when it has none. */
    public Manifest getManifest() throws IOException
    {
        return _manifest == null ? new Manifest() : new Manifest(new ByteArrayInputStream(_manifest));
    }

    public String getDescription()
    {
        return _description;
    }

    /** The names of the classes, sorted. */
    public Collection<String> getClasses()
    {
        return Collections.unmodifiableCollection(new ArrayList<String>(_classes.keySet()));
    }

    /** The classes, sorted by name. */
    public Collection<ArchiveClassInfo> getClassInfos()
    {
        return Collections.unmodifiableCollection(new ArrayList<ArchiveClassInfo>(_classes.values()));
    }

    /** The class of that name, or null. */
    public ArchiveClassInfo getClassInfo(String className)
    {
        return _classes.get(className);
    }

    /** The files that are neither classes nor under META-INF, with their size. */
    public Map<String, Long> getOtherFiles()
    {
        return Collections.unmodifiableMap(_otherFiles);
    }

    /** The files under META-INF, with their size. */
    public Map<String, Long> getSpecialFiles()
    {
        return Collections.unmodifiableMap(_specialFiles);
    }
}
