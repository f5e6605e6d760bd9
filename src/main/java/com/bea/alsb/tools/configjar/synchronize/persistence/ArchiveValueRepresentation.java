/*
 * Turns archive bytes into archive data that keeps the bytes unchanged and adds class-path
 * references taken from the manifest. parse reads the manifest and splits its Class-Path
 * attribute. Each path is resolved against the archive's own URI, and only entries that map to a
 * resource ref are kept. Any failure along the way is swallowed, so input that is not a zip still
 * becomes a resource, only without class-path entries.
 */
package com.bea.alsb.tools.configjar.synchronize.persistence;

import com.bea.alsb.tools.configjar.synchronize.ResourceTypeCatalog;
import com.bea.alsb.tools.configjar.synchronize.uri.AbstractUriRefResolver;
import com.bea.alsb.tools.configjar.synchronize.uri.DefaultUriRefResolver;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.resources.archive.ArchiveClassPathEntry;
import com.bea.wli.sb.resources.archive.ArchiveData;
import com.bea.wli.sb.resources.archive.ArchiveType;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarInputStream;
import java.util.jar.Manifest;

public class ArchiveValueRepresentation extends ValueRepresentation {

    protected AbstractUriRefResolver _resolver;
    
    public ArchiveValueRepresentation(ResourceTypeCatalog catalog) {
        _resolver = new DefaultUriRefResolver(catalog, "Archive");
    }
    
    @Override
    public Object parse(Identity id, byte[] data) throws Exception {
        // Stays null, not an empty list, when no class-path reference resolves or when reading the
        // archive fails.
        List<ArchiveClassPathEntry> entries = null;
        try {
            Manifest manifest = readManifest(data);
            List<String> paths = getClassPath(manifest);
            List<Ref> refs = getClassPathRefs(id.getRef(), paths);
            if (!refs.isEmpty()) {
                entries = new ArrayList<ArchiveClassPathEntry>();
                for (Ref ref : refs) {
                    entries.add(new ArchiveClassPathEntry(null, ref));
                }
            }
        }
        // that's possible in case of non-zipped input
        catch (Exception ignore) {}
        return new ArchiveData(ArchiveType.jar, "", data, entries);
    }

    private Manifest readManifest(byte[] data) throws IOException {
        // The second argument is false, so entries are read without verifying signatures.
        JarInputStream jis = new JarInputStream(new ByteArrayInputStream(data), false);
        // 'First' MF case
        Manifest manifest = jis.getManifest();
        // getManifest only finds a manifest placed at the start of the archive; otherwise the loop
        // below scans every entry for one, matching its name case-insensitively.
        if (manifest != null) {
            jis.close();
            return manifest;
        }
        // 'Brute force' MF case
        for (;;) {
            JarEntry entry = jis.getNextJarEntry();
            // no Manifest.mf entry
            if (entry == null) {
                jis.close();
                return null;
            }
            String name = entry.getName();
            if ("META-INF/MANIFEST.MF".equalsIgnoreCase(name)) {
                // Reads the content of the current entry, which is the manifest file just found.
                manifest = new Manifest(jis);
                jis.close();
                return manifest;
            }
        }
    }

    private List<String> getClassPath(Manifest manifest) {
        List<String> entries = new ArrayList<String>();
        if (manifest == null) return entries;
        Attributes attributes = manifest.getMainAttributes();
        String classpath = attributes.getValue("Class-Path");
        if (classpath == null) return entries;
        // Splits on each single whitespace character, so runs of spaces yield empty strings that
        // the loop drops: "a.jar  b.jar" gives a.jar and b.jar.
        String[] paths = classpath.split("\\s");
        for (String path: paths) {
            if (path.length() > 0) {
                entries.add(path);
            }
        }
        return entries;
    }

    private List<Ref> getClassPathRefs(Ref srcRef, List<String> entries) {
        List<Ref> refs = new ArrayList<Ref>();
        if (entries.isEmpty()) return refs;
        URI srcUri = _resolver.getUri(srcRef);
        // Archive should be resolvable
        if (srcUri == null) return refs;
        for (String entry: entries) {
            try {
                URI uri = new URI(entry);
                // Class-Path entries are relative to the archive itself: with a source URI of
                // lib/main.jar, the entry ../ext/x.jar resolves to ext/x.jar. Entries that are
                // malformed or that no resolver maps to a ref are skipped.
                uri = srcUri.resolve(uri);
                Ref ref = _resolver.resolve(uri);
                if (ref != null) {
                    refs.add(ref);
                }
            }
            catch (Exception ignore) {}
        }
        return refs;
    }
    
}
