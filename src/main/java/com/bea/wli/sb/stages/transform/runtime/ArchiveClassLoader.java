/*
 * Loads a jar resource, and the jars named in its archive class path, into an in-memory map from
 * entry name to bytes when it is constructed. Classes and resources are then served from that map,
 * and the parent loader is consulted first or as a fallback. get keeps one loader per Ref and
 * replaces it when the repository returns a different ArchiveData object for that Ref.
 */
package com.bea.wli.sb.stages.transform.runtime;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.resources.archive.ArchiveClassPathEntry;
import com.bea.wli.sb.resources.archive.ArchiveData;
import com.bea.wli.sb.resources.archive.ArchiveRepository;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.jar.JarEntry;
import java.util.jar.JarInputStream;

/**
 * The classes of a jar resource (and of the jar resources its class path names), for the Java
 * callouts: one loader per version of the resource (a new value of the resource gets a new
 * loader).
 */
public final class ArchiveClassLoader extends ClassLoader
{
    /**
     * get is synchronized as well, so the lookup, comparison and replacement happen together.
     */
    private static final Map<Ref, ArchiveClassLoader> LOADERS = new ConcurrentHashMap<Ref, ArchiveClassLoader>();

    /**
     * Kept only for the identity check in get.
     */
    private final ArchiveData _data;
    /**
     * Filled only during construction, by read.
     */
    private final Map<String, byte[]> _entries = new HashMap<String, byte[]>();

    private ArchiveClassLoader(Ref ref, ArchiveData data, ClassLoader parent) throws Exception
    {
        super(parent);
        _data = data;
        read(ref, data, new HashSet<Ref>());
    }

    /** The loader of the current value of the jar resource. */
    public static synchronized ArchiveClassLoader get(Ref ref) throws Exception
    {
        ArchiveData data = ArchiveRepository.get().getEntry(ref);
        ArchiveClassLoader l = LOADERS.get(ref);
        // Compared by reference, so a new data object gets a new loader even if its contents are
        // the same, and the old loader is no longer cached.
        if (l == null || l._data != data)
        {
            // The parent is the loader of the callout runtime classes. The default loadClass asks
            // the parent before findClass, so classes the parent can load come from there.
            l = new ArchiveClassLoader(ref, data, JavaCalloutRuntimeStep.class.getClassLoader());
            LOADERS.put(ref, l);
        }
        return l;
    }

    private void read(Ref ref, ArchiveData data, Set<Ref> seen) throws Exception
    {
        // The seen set lets each jar be read once, even if its class path names itself or the jars
        // form a cycle such as A to B to A.
        if (!seen.add(ref))
        {
            return;
        }
        JarInputStream in = new JarInputStream(new ByteArrayInputStream(data.getContents()));
        try
        {
            JarEntry e;
            while ((e = in.getNextJarEntry()) != null)
            {
                // The first jar to supply a name wins: the root jar first, then the class-path
                // jars depth first in list order.
                if (!e.isDirectory() && !_entries.containsKey(e.getName()))
                {
                    // readAll reads only the current entry, because the JarInputStream reports the
                    // end of each entry.
                    _entries.put(e.getName(), readAll(in));
                }
            }
        }
        finally
        {
            in.close();
        }
        if (data.getArchiveClassPathEntryList() != null)
        {
            for (ArchiveClassPathEntry cp : data.getArchiveClassPathEntryList())
            {
                // Class-path entries without an archive reference are skipped.
                if (cp.getArchiveRef() != null)
                {
                    read(cp.getArchiveRef(), ArchiveRepository.get().getEntry(cp.getArchiveRef()), seen);
                }
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0)
        {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    @Override
    protected Class<?> findClass(String name) throws ClassNotFoundException
    {
        // The class name maps to its entry path; "a.b.Foo" looks up "a/b/Foo.class".
        byte[] b = _entries.get(name.replace('.', '/') + ".class");
        if (b == null)
        {
            throw new ClassNotFoundException(name);
        }
        return defineClass(name, b, 0, b.length);
    }

    @Override
    public InputStream getResourceAsStream(String name)
    {
        // A leading slash is dropped, so "/conf/x.xml" looks up "conf/x.xml"; a name not in the
        // map goes to the inherited lookup.
        byte[] b = _entries.get(name.startsWith("/") ? name.substring(1) : name);
        return b != null ? new ByteArrayInputStream(b) : super.getResourceAsStream(name);
    }
}
